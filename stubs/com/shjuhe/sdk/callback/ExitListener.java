package com.shjuhe.sdk.callback;

// Stand-in for the aggregator SDK: the answer of the channel's exit UI.
public interface ExitListener {
    void onConfirm();

    void onCancel();
}
