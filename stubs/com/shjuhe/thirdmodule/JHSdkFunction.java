package com.shjuhe.thirdmodule;

// Stand-in for the aggregator SDK: its third-party module settings.
public class JHSdkFunction {
    private static final JHSdkFunction INSTANCE = new JHSdkFunction();
    private boolean is_debug;

    public static JHSdkFunction getInstance() {
        return INSTANCE;
    }

    public void setIs_debug(boolean is_debug) {
        this.is_debug = is_debug;
    }
}
