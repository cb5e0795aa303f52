// Stand-in for the com.urlhttp client library (not served by any registry): hears the start and end of each call.
package com.urlhttp;

public abstract class EventListener {

    public void callStart(Request request) {
    }

    public void callEnd(Request request) {
    }

    public interface Factory {
        EventListener create(Request request);
    }
}
