package com.shjuhe.sdk.callback;

// Stand-in for the aggregator SDK: splash callback type (no method of it is called here).
public interface OnSplashFinishListener {
}
