/*
 * Robolectric tests of the APK update and runtime-permission flows. Download tests call
 * downLoadApk and then work the ShadowDownloadManager request found through
 * AppActivity.downloadId. They send completion broadcasts with downloadComplete, which also runs
 * the looper so the receiver registered at launch acts. Permission tests call checkSelfPermission
 * or feed onRequestPermissionsResult directly. They check the request, the game script and both
 * buttons of the dialog.
 */
package com.cocos.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

public class UpdateAndPermissionTest extends LaunchedGame {
    /**
     * ShadowDownloadManager only records requests, so nothing is fetched from this address.
     */
    private static final String URL = "http://localhost/app.apk";

    private ShadowDownloadManager downloads() {
        return shadowOf(activity.getSystemService(DownloadManager.class));
    }

    private void downloadComplete(long id) {
        // Broadcast delivery is queued on the main looper, so idle() is needed before the app's
        // receiver sees the id.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
    }

    @Test
    public void downLoadApkRequestsTheApkAndReportsItsProgress() {
        AppActivity.downLoadApk(URL);

        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads().getRequest(AppActivity.downloadId));
        assertEquals(Uri.parse(URL), request.getUri());
        // The destination must be act-release.apk in the app's external Downloads directory.
        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "act-release.apk");
        assertEquals(Uri.fromFile(apk), request.getDestination());
        // 500 of 2000 bytes means 500 * 100 / 2000, so the progress must be 25.
        request.setTotalSize(2000);
        request.setBytesSoFar(500);
        assertEquals(25, AppActivity.getProgress());
    }

    @Test
    public void completedDownloadOpensTheInstallerThroughTheFileProvider() {
        AppActivity.downLoadApk(URL);
        // The status is set to successful before the broadcast is sent.
        shadowOf(downloads().getRequest(AppActivity.downloadId)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        downloadComplete(AppActivity.downloadId);

        Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer must get a content URI from the com.fmgame.killer.fileprovider authority
        // under the path "download", not a file URI. It must also carry the read grant checked
        // below.
        assertEquals("content://com.fmgame.killer.fileprovider/download/act-release.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // A second completion runs with SDK_INT forced to N and must open the same content URI.
        // The finally block restores VANILLA_ICE_CREAM so later tests are not left at N.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N);
        try {
            downloadComplete(AppActivity.downloadId);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
        assertEquals(install.getDataString(), shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void completionOfAnUnknownDownloadDownloadsAgain() {
        AppActivity.downLoadApk(URL);
        long first = AppActivity.downloadId;
        // An id one past the app's own counts as unknown. The app must then make a second request
        // for the same URL under a new downloadId.
        downloadComplete(first + 1);

        assertEquals(2, downloads().getRequestCount());
        assertEquals(Uri.parse(URL), shadowOf(downloads().getRequest(AppActivity.downloadId)).getUri());
        assertTrue(AppActivity.downloadId != first);
    }

    @Test
    public void checkSelfPermissionAsksAndroidUnlessGranted() {
        // While the permission is not granted, the call must return false and request exactly that
        // permission with request code 1. Once it is granted, the call must return true.
        assertFalse(AppActivity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE, 1));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
        assertEquals(1, request.requestCode);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertTrue(AppActivity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE, 1));
    }

    @Test
    public void grantedPermissionsInitialiseTheSdk() {
        // Three results, each PERMISSION_GRANTED (0), must end in initSdkSuccess with "0".
        activity.onRequestPermissionsResult(1, AppActivity.permissions, new int[]{0, 0, 0});

        assertEquals(List.of("androidCallTs.initSdkSuccess((\"0\"));"), scripts());
    }

    @Test
    public void aDeniedPermissionShowsTheDialogThatOpensSettingsOrExits() {
        // The dialog field is cleared first, so the denial path starts with no dialog held.
        AppActivity.mPermissionDialog = null;
        // The -1 in the second slot is PERMISSION_DENIED, which must bring up the dialog.
        activity.onRequestPermissionsResult(1, AppActivity.permissions, new int[]{0, -1, 0});

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("已禁用权限，是否退出应用？", shadowOf(dialog).getMessage());
        assertEquals("去开启", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        // The positive button must open the app-details settings for the app's own package while
        // the app keeps running.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.fmgame.killer.meta", settings.getDataString());
        assertFalse(activity.isFinishing());

        // The checks go on with the same AlertDialog object after showPermissionDialog.
        AppActivity.showPermissionDialog();
        assertEquals("退出游戏", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        // The negative button must finish the activity and kill the process.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
