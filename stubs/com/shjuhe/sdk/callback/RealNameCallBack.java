package com.shjuhe.sdk.callback;

// Stand-in for the aggregator SDK: real-name check callback type (no method of it is called here).
public interface RealNameCallBack {
}
