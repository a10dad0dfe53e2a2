// Stand-in for the Pangle ad SDK (ad service, not rebuilt; no ad server): called members only.
// The ad that a load delivers. Shown, it runs its listener through show, complete, reward and close. A banner
// or splash view is a plain solid placeholder of the asked size, shown once it is in a window; a splash
// closes when its countdown ends.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

final class StandInAd implements TTRewardVideoAd, TTFullScreenVideoAd, TTNativeExpressAd, TTSplashAd {
    static final long SPLASH_MILLIS = 3000;

    private final Context context;
    private final AdSlot slot;
    private final int color;
    private final Handler main = new Handler(Looper.getMainLooper());
    private View view;
    private RewardAdInteractionListener rewardListener;
    private ExpressAdInteractionListener expressListener;
    private AdInteractionListener splashListener;

    StandInAd(Context context, AdSlot slot, int color) {
        this.context = context;
        this.slot = slot;
        this.color = color;
    }

    private void log(String what) {
        Log.d("TTAdSdk", what + " " + slot.codeId);
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        // Show, complete, reward and close all run at once, with no video and no wait, unlike the
        // real reward ad, which calls them over its playback.
        log("showRewardVideoAd");
        if (rewardListener != null) {
            rewardListener.onAdShow();
            rewardListener.onVideoComplete();
            rewardListener.onRewardArrived(true, 0, new Bundle());
            rewardListener.onAdClose();
        }
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String customScene) {
        // In this stub the scene is only logged: nothing is shown, customScene is ignored and no
        // listener is called.
        log("showFullScreenVideoAd " + scene);
    }

    @Override
    public void setSlideIntervalTime(int intervalMillis) {
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        expressListener = listener;
    }

    @Override
    public void render() {
        main.post(() -> {
            if (expressListener != null) {
                expressListener.onRenderSuccess(getSplashView(), slot.width, slot.height);
            }
        });
    }

    @Override
    public void destroy() {
        log("destroy");
    }

    @Override
    public void setSplashInteractionListener(AdInteractionListener listener) {
        splashListener = listener;
    }

    /** The ad's view, banner or splash. */
    @Override
    public View getSplashView() {
        if (view == null) {
            float density = context.getResources().getDisplayMetrics().density;
            view = new View(context);
            view.setBackgroundColor(color);
            view.setMinimumWidth(Math.round(slot.width * density));
            view.setMinimumHeight(Math.round(slot.height * density));
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    main.post(StandInAd.this::shown);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    private void shown() {
        log("shown");
        if (expressListener != null) {
            expressListener.onAdShow(view, 1);
        }
        if (splashListener != null) {
            splashListener.onAdShow(view, 1);
            main.postDelayed(() -> splashListener.onAdTimeOver(), SPLASH_MILLIS);
        }
    }
}
