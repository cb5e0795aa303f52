package com.ellaro.lib.core;

import java.util.Observable;

/**
 * SDK 核心: holds the one observable of host events that the channel plugin observes.
 */
public class SDKCore {
    private static final EventObservable sEventObservable = new EventObservable();

    public static EventObservable getEventObservable() {
        return sEventObservable;
    }

    public static class EventObservable extends Observable {
        /**
         * Marks a change and hands the event to every observer, on the caller's thread.
         */
        public void post(Object event) {
            setChanged();
            notifyObservers(event);
        }
    }
}
