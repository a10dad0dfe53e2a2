/*
 * Robolectric tests of AppActivity's bridge apart from ads. They cover the window prepared at
 * launch, lifecycle forwarding, analytics consent and events, and device and package info. They
 * also cover the clipboard, vibration, process kill, the store and QQ group intents, and scripts
 * sent to the game. Results are read through LaunchedGame's helpers: lines under the UMLog and
 * SDKWrapper tags, and scripts under CocosJavascriptJavaBridge.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Process;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;

public class AppActivityTest extends LaunchedGame {

    @Test
    public void launchPreparesTheWindowAndReportsTheLifecycle() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Launch must keep the screen on and never lay out into a display cutout. It must also set
        // exactly the layout-fullscreen and layout-stable UI flags.
        assertTrue((lp.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER, lp.layoutInDisplayCutoutMode);
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE,
                activity.getWindow().getDecorView().getSystemUiVisibility());
        // A receiver for DownloadManager.ACTION_DOWNLOAD_COMPLETE must already be registered after
        // launch. UpdateAndPermissionTest depends on it.
        assertTrue(shadowOf(activity.getApplication()).hasReceiverForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)));

        // Driving the rest of the lifecycle must produce the six SDKWrapper calls in exactly this
        // order, with init first. The page start and end must reach UMLog.
        controller.pause().stop().destroy();
        assertTrue(logs("UMLog").containsAll(List.of("preInit YOUR_UMENG_APPKEY killer_androidOfficial",
                "onPageStart MainScreen", "onPageEnd MainScreen")));
        assertEquals(List.of("init", "onStart", "onResume", "onPause", "onStop", "onDestroy"), logs("SDKWrapper"));
    }

    @Test
    public void startInitSdkInitialisesAnalyticsAndTellsTheGame() {
        AppActivity.startInitSdk();

        assertTrue(logs("UMLog").containsAll(List.of("submitPolicyGrantResult true",
                "init YOUR_UMENG_APPKEY killer_androidOfficial 1", "setProcessEvent true")));
        // The game must get exactly one script: initSdkSuccess with "0".
        assertEquals(List.of("androidCallTs.initSdkSuccess((\"0\"));"), scripts());
    }

    @Test
    public void sendEventReachesAnalyticsOnlyAfterConsent() {
        // The flag is forced to false first, so the first event is sent before consent. That event
        // must be logged as missed and never reach onEventObject.
        AppActivity.isInitUmeng = false;
        AppActivity.sendEvent("level_up", "{\"lv\":3,\"mode\":\"rank\"}");
        assertTrue(logs(AppActivity.TAG).contains("sendEventMiss:level_up"));
        assertTrue(logs("UMLog").stream().noneMatch(log -> log.startsWith("onEventObject")));

        AppActivity.submitPolicyGrantResult(true);
        AppActivity.sendEvent("level_up", "{\"lv\":3,\"mode\":\"rank\"}");
        // The JSON text reaches analytics as a map. The expected text fixes how that map prints,
        // with mode before lv.
        assertTrue(logs("UMLog").contains("onEventObject level_up {mode=rank, lv=3}"));
    }

    @Test
    public void infoComesFromTheManifestTheDeviceAndTheConfig() {
        ShadowBuild.setVersionRelease("15");
        ShadowBuild.setModel("Pixel 9");

        assertEquals(1, AppActivity.getVersionCode());
        assertEquals("com.fmgame.killer.meta", AppActivity.getPackage());
        // System info is the release and the model joined by "&". "15" and "Pixel 9" give
        // "15&Pixel 9".
        assertEquals("15&Pixel 9", AppActivity.getSystemInfo());
        assertEquals(AppActivity.gameConfig.channelID, AppActivity.getChannelID());
        // Battery info must be the empty string, and the purchase param must be a fixed text.
        assertEquals("", AppActivity.getBatteryInfo());
        assertEquals("riskControlInfo", AppActivity.getPurchaseParam());
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        AppActivity.copy("hello world");

        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("hello world", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void vibrateVibratesForTheGivenTime() {
        AppActivity.vibrate(200);

        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        assertTrue(shadowOf(vibrator).isVibrating());
        // The vibrator must be running for exactly the 200 ms passed in.
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void killAppProcessFinishesAndKillsTheProcess() {
        AppActivity.killAppProcess();

        assertTrue(activity.isFinishing());
        // The activity must be finishing, and the current process id must be recorded as killed.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void openStoreAndJoinQQGroupStartTheirIntents() {
        // The argument "x" does not appear in the URI. The market link names the app's own
        // package.
        AppActivity.openStore("x");
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.fmgame.killer.meta", store.getDataString());

        AppActivity.joinQQGroup("abc");
        String group = shadowOf(activity).getNextStartedActivity().getDataString();
        // The group key is URL-encoded into the url parameter, so "k=abc" ends as "k%3Dabc". A
        // successful start is logged as 加群成功.
        assertTrue(group.startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        assertTrue(group.endsWith("k%3Dabc"));
        assertTrue(logs(AppActivity.TAG).contains("加群成功"));
    }

    @Test
    public void joinQQGroupLogsAFailureWhenNothingHandlesIt() {
        // With checkActivities(true), Robolectric throws when no activity resolves the intent.
        // That drives joinQQGroup into its failure log.
        shadowOf(activity.getApplication()).checkActivities(true);
        AppActivity.joinQQGroup("abc");

        assertTrue(logs(AppActivity.TAG).contains("加群失败"));
    }

    @Test
    public void logoutAndCallbacksReachTheGame() {
        AppActivity.logoutAccount();
        AppActivity.javaCallTs_loginSuccess("tok");

        // Scripts must reach the game in call order, each argument quoted and wrapped in
        // parentheses.
        assertEquals(List.of("androidCallTs.logout((\"0\"));", "androidCallTs.loginSuccess((\"tok\"));"), scripts());
    }
}
