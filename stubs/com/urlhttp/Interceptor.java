// Stand-in for the com.urlhttp client library (not served by any registry): sees each request before it is sent.
package com.urlhttp;

public interface Interceptor {

    /**
     * Returns the request to pass on; logOpen tells whether the client's log is open.
     */
    Request intercept(Request request, boolean logOpen);
}
