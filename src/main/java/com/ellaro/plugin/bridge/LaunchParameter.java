package com.ellaro.plugin.bridge;

import android.app.Activity;

import java.util.Observable;

/**
 * What the host hands the channel plugin when it creates it: the activity, the observable of host
 * events and the two interfaces back to the host.
 */
public class LaunchParameter {
    private final Activity activity;
    private Observable hostObservable;
    private HostToPluginBridge hostToPluginBridge;
    private SDKInterface sdkInterface;

    public LaunchParameter(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public Observable getHostObservable() {
        return hostObservable;
    }

    public void setHostObservable(Observable hostObservable) {
        this.hostObservable = hostObservable;
    }

    public HostToPluginBridge getHostToPluginBridge() {
        return hostToPluginBridge;
    }

    public void setHostToPluginBridge(HostToPluginBridge hostToPluginBridge) {
        this.hostToPluginBridge = hostToPluginBridge;
    }

    public SDKInterface getSdkInterface() {
        return sdkInterface;
    }

    public void setSdkInterface(SDKInterface sdkInterface) {
        this.sdkInterface = sdkInterface;
    }
}
