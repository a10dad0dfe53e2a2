/*
 * Shows a full-screen splash ad before the game and then hands back to it. onCreate makes a bare
 * FrameLayout the whole content view and asks the ad SDK for a splash ad sized to the screen in
 * dp. When the ad loads, its view fills that layout. A load error, a load timeout, a skip and the
 * end of the countdown each lead to goToMainActivity. A click or a show is only logged.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 开屏广告：加载并全屏展示，广告关闭、跳过、失败或超时后回到游戏
 */
public class mSplashActivity extends Activity {
    private static final String TAG = "mSplashActivity";
    /**
     * Milliseconds handed to loadSplashAd as its load timeout.
     */
    private static final int AD_TIME_OUT = 3000;

    private FrameLayout mSplashContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSplashContainer = new FrameLayout(this);
        setContentView(mSplashContainer);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The accepted size is in dp, so pixels are divided by density. A 1080x2400 screen at
        // density 3.0 asks for 360x800.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setExpressViewAcceptedSize(dm.widthPixels / dm.density, dm.heightPixels / dm.density)
                .build();
        TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "onError" + code + "===" + message);
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                Log.d(TAG, "onTimeout");
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // The listener is set before the ad view is added below, so the skip and time-over
                // callbacks are in place before the ad can show.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        goToMainActivity();
                    }
                });
                // Clearing first keeps the ad view as the container's only child, even if a load
                // is delivered into a container that already holds a view.
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(ad.getSplashView(), new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
        }, AD_TIME_OUT);
    }

    // 回到游戏
    private void goToMainActivity() {
        // This only ends this activity and starts nothing. The game shows again only if the
        // activity that started this one is still below it.
        finish();
    }
}
