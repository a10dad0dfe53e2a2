// Stand-in for the Pangle ad SDK (ad service, not rebuilt; no ad server): called members only.
// Loads answer on the main thread, as the SDK's do: before TTAdSdk.start they end in onError, after it
// each delivers one StandInAd.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class TTAdManager {
    public static final int ERROR_NOT_STARTED = 4000;

    private static void load(Context context, TTAdNative.ErrorListener listener, Runnable deliver) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TTAdSdk.isStarted(context)) {
                deliver.run();
            } else {
                listener.onError(ERROR_NOT_STARTED, "TTAdSdk is not started");
            }
        });
    }

    public TTAdNative createAdNative(final Context context) {
        return new TTAdNative() {
            @Override
            public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
                load(context, listener, () -> {
                    StandInAd ad = new StandInAd(context, slot, Color.BLACK);
                    listener.onRewardVideoAdLoad(ad);
                    listener.onRewardVideoCached();
                    listener.onRewardVideoCached(ad);
                });
            }

            @Override
            public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
                load(context, listener, () -> {
                    StandInAd ad = new StandInAd(context, slot, Color.BLACK);
                    listener.onFullScreenVideoAdLoad(ad);
                    listener.onFullScreenVideoCached();
                    listener.onFullScreenVideoCached(ad);
                });
            }

            @Override
            public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
                load(context, listener, () -> listener.onNativeExpressAdLoad(
                        Collections.singletonList(new StandInAd(context, slot, Color.rgb(0x15, 0x65, 0xC0)))));
            }

            @Override
            public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
                // The timeout argument is ignored in this stub, so onTimeout is never called; the
                // real SDK calls it when no splash arrives in time.
                load(context, listener, () -> listener.onSplashAdLoad(new StandInAd(context, slot, Color.rgb(0x2E, 0x7D, 0x32))));
            }
        };
    }
}
