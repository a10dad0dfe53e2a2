/*
 * Robolectric tests of AppActivity's ad paths, run against the ad SDK classes under stubs. Each
 * test starts from the AppActivity launched by LaunchedGame and calls AppActivity's static ad
 * methods. It then runs idle() so the posted loads and ad callbacks run. Finally it checks the
 * activities started, the view tree, the scripts sent to the game and the lines logged under
 * TTAdSdk.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

public class AdsTest extends LaunchedGame {

    @Test
    public void initPangolinSdkStartsTheSplashScreenUnlessTurnedOff() {
        AppActivity.initPangolinSdk();
        // initPangolinSdk must start mSplashActivity for a result with request code 1.
        ShadowActivity.IntentForResult splash = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(mSplashActivity.class.getName(), splash.intent.getComponent().getClassName());
        assertEquals(1, splash.requestCode);

        // With the setting at 0, showFullScreenAd must start nothing. The setting is put back to 1
        // before the check.
        AppActivity.isShowFullScreenAd(0);
        AppActivity.showFullScreenAd();
        AppActivity.isShowFullScreenAd(1);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void splashShowsTheAdFullScreenAndReturnsToTheGameWhenItCloses() {
        AppActivity.initPangolinSdk();
        // The splash is built from the very intent AppActivity started. idle() then lets the load
        // be delivered and the view get attached.
        mSplashActivity splash = Robolectric.buildActivity(mSplashActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();

        ViewGroup content = splash.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the FrameLayout that mSplashActivity set as
        // its content view. That layout's first child is the ad view.
        View ad = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ad.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ad.getLayoutParams().height);
        assertFalse(splash.isFinishing());
        // Three seconds match StandInAd.SPLASH_MILLIS of 3000. After that, onAdTimeOver fires and
        // the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashReturnsToTheGameWhenTheAdFails() {
        // initPangolinSdk is not called here, so TTAdSdk is not started and the load ends in
        // onError. The splash then finishes at once.
        mSplashActivity splash = Robolectric.buildActivity(mSplashActivity.class).setup().get();
        idle();

        assertTrue(splash.isFinishing());
    }

    @Test
    public void rewardVideoTellsTheGameOnCloseAfterTheReward() {
        AppActivity.initPangolinSdk();
        AppActivity.showVideoAd();
        idle();

        // StandInAd runs show, complete, reward and close in one go. The game must get exactly one
        // callback, carrying "0".
        assertEquals(List.of("androidCallTs.onShowVideoAdCallback((\"0\"));"), scripts());
    }

    @Test
    public void rewardVideoLoadErrorGivesTheGameTheErrorCode() {
        // Without initPangolinSdk the load fails with TTAdManager.ERROR_NOT_STARTED, which is
        // 4000. That code reaches the game as a string.
        AppActivity.showVideoAd();
        idle();

        assertEquals(List.of("androidCallTs.onShowVideoAdCallback((\"4000\"));"), scripts());
    }

    @Test
    public void insertAdIsShownOnceWhenCached() {
        AppActivity.initPangolinSdk();
        AppActivity.showInsertAd();
        idle();

        // There must be exactly one show line, and the field that held the loaded ad must be null
        // afterwards.
        assertEquals(1, Collections.frequency(logs("TTAdSdk"), "showFullScreenVideoAd GAME_GIFT_BONUS YOUR_FULLSCREEN_CODE_ID"));
        assertNull(AppActivity.mttFullVideoAd);
    }

    @Test
    public void bannerGoesToTheAskedPositionReplacesTheLastAndHides() {
        AppActivity.initPangolinSdk();
        // Expected gravity for each position: 0 is bottom centre, 1 is bottom right and 2 is
        // bottom left.
        int[] gravities = {Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Gravity.RIGHT | Gravity.BOTTOM, Gravity.LEFT | Gravity.BOTTOM};
        View last = null;
        for (int position = 0; position < gravities.length; position++) {
            AppActivity.showBannerAd(position);
            idle();
            View banner = AppActivity.mBannerView;
            assertSame(activity.findViewById(android.R.id.content), banner.getParent());
            assertEquals(gravities[position], ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
            assertEquals(View.VISIBLE, banner.getVisibility());
            // Showing a new banner must take the previous one out of the content view.
            if (last != null) {
                assertNull(last.getParent());
            }
            last = banner;
        }

        AppActivity.hideBannerAd();
        assertNull(last.getParent());
        assertNull(AppActivity.mBannerView);
        // Three banners were shown, and three destroy lines must be logged for them by the time
        // the last one is hidden.
        assertEquals(3, Collections.frequency(logs("TTAdSdk"), "destroy YOUR_BANNER_CODE_ID"));
    }
}
