package com.bytedance.applog;

// Stand-in for ByteDance's attribution SDK (AppLog): told the device's OAID once it is known.
public interface OaidObserver {
    void onOaidLoaded(Oaid oaid);

    class Oaid {
        public final String id;

        public Oaid(String id) {
            this.id = id;
        }
    }
}
