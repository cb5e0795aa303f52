// Stand-in for the com.urlhttp client library (not served by any registry): the answer of one request.
package com.urlhttp;

public interface CallBack {

    void onSuccess(String body);

    /**
     * code is the HTTP status, or -1 when no answer came.
     */
    void onFailure(int code, String message);
}
