// Stand-in for the Pangle ad SDK (ad service, not rebuilt; no ad server): called members only.
// init with an app id returns true and start() succeeds after it; ads load only for the app that started it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static Context initialised;
    private static Context started;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static boolean init(Context context, TTAdConfig config) {
        initialised = config.appId == null || config.appId.isEmpty() ? null : context.getApplicationContext();
        return initialised != null;
    }

    public static void start(Callback callback) {
        if (initialised == null) {
            callback.fail(4000, "TTAdSdk.init was not called with an app id");
        } else {
            started = initialised;
            callback.success();
        }
    }

    static boolean isStarted(Context context) {
        return started != null && started == context.getApplicationContext();
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
