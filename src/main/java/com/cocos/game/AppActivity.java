/*
 * Connects the Cocos game's script side to Android through one activity that stores itself in the
 * static field app and exposes static methods for the script to call. Replies go back as
 * "androidCallTs.<call>;" strings that evalString runs on the game thread. onCreate
 * pre-initialises analytics, forwards every lifecycle callback to SDKWrapper and registers a
 * receiver that installs a downloaded APK once DownloadManager reports success. Ads (full-screen,
 * rewarded video, banner) run through the ad SDK after initPangolinSdk, and analytics events go
 * out only after submitPolicyGrantResult sets isInitUmeng. Almost every static method dereferences
 * app, so none of them may run before onCreate has reached initSdk.
 */
package com.cocos.game;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.cocos.service.SDKWrapper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppActivity extends CocosActivity {
    public static final String TAG = "jswrapperJava";

    /**
     * Set in initSdk (and again in getPermission) and read by nearly every static method; it stays
     * null until onCreate has called initSdk, and later instances overwrite it.
     */
    public static AppActivity app;
    /**
     * Holds the channel id that getChannelID returns to the script.
     */
    public static GameConfig gameConfig = new GameConfig();

    View mSplashAdview;

    /**
     * Instance method, so static callers reach it through app; output is dropped when isOpenLog is
     * false.
     */
    public void LogFM(String log) {
        if (isOpenLog) {
            Log.d(TAG, log);
        }
    }

    /**
     * Wraps str as "androidCallTs." + str + ";", so str must be a complete call expression:
     * "logout((\"0\"))" becomes androidCallTs.logout(("0"));. Only the logging runs on the calling
     * thread; the evaluation is posted to the game thread, where the script engine runs.
     */
    public static void evalString(final String str) {
        app.LogFM("javaCallTs:" + str);

        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                String jsString = "androidCallTs." + str + ";";
                CocosJavascriptJavaBridge.evalString(jsString);
            }
        });
    }

    /**
     * Read by LogFM on every call; the direct Log.d, Log.i and Log.e calls elsewhere in this class
     * ignore it.
     */
    public static boolean isOpenLog = true;//游戏正式发布时，log日志是否关闭


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a pre-initialisation with app key and channel, so nothing is collected before
        // consent; the full UMConfigure.init happens later in initChannelSDK.
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", "killer_androidOfficial");
        // From Android 9, processes of one app may not share a WebView data directory, so any
        // process other than the main one gets its own suffix named after the process.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!getPackageName().equals(processName)) { // 判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // SDKWrapper is initialised before initSdk, so app is still unset (or belongs to an older
        // instance) while SDKWrapper initialises.
        SDKWrapper.shared().init(this);
        initSdk();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initSdk on every destroy, before the task-root
        // check, so a non-root instance also releases it.
        unregisterReceiver(downloadFinishReceiver);

        // Only the task-root instance tears down SDKWrapper and the banner ad held in static
        // fields.
        if (!this.isTaskRoot()) {
            return;
        }

        SDKWrapper.shared().onDestroy();
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        if (mttFullVideoAd != null){
            mttFullVideoAd=null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        SDKWrapper.shared().onPause();
        // Ends the "MainScreen" page that onResume starts, so page duration is counted only while
        // the activity is in the foreground.
        MobclickAgent.onPageEnd("MainScreen");

    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.shared().onResume();
        MobclickAgent.onPageStart("MainScreen");
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        SDKWrapper.shared().onRestart();
    }

    @Override
    protected void onStart() {
        // Unlike onStop, SDKWrapper is told before super runs; onSaveInstanceState and
        // onRestoreInstanceState also call it first.
        SDKWrapper.shared().onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.shared().onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        SDKWrapper.shared().onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.shared().onSaveInstanceState(outState);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.shared().onRestoreInstanceState(savedInstanceState);

        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Returns true only if the permission is already granted; otherwise it starts the system
     * request and returns false at once, and the answer arrives later in
     * onRequestPermissionsResult, which reacts only when requestCode equals mRequestCode (1).
     */
    public static boolean checkSelfPermission(final String permission, int requestCode) {
        Log.i(TAG, "checkSelfPermission " + permission + " " + requestCode);
        int checkResult = ContextCompat.checkSelfPermission(app, permission);
        if (checkResult != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(app, new String[]{permission}, requestCode);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.shared().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.shared().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        SDKWrapper.shared().onLowMemory();
        super.onLowMemory();
    }

    /**
     * Runs once from onCreate: publishes this instance as app, keeps the screen on, sets the
     * window layout on Android 9+ and registers the download receiver.
     */
    private void initSdk() {
        app = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        app.LogFM("@!!!!!!!!!!1111");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window = app.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // NEVER keeps the window content out of the display cutout area.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            window.setAttributes(lp);
            //布局延伸至状态栏区域
            View decor = window.getDecorView();

            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        app.LogFM("@!!!!!!!!!!33333");
        // Registered here and unregistered in onDestroy; it listens for every DownloadManager
        // completion broadcast, and onReceive sorts them by download id.
        downloadFinishReceiver = new DownloadFinishReceiver();
        registerReceiver(downloadFinishReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));


    }

    /**
     * Request code of the splash screen started by showFullScreenAd; its result reaches SDKWrapper
     * through onActivityResult.
     */
    private static final int SPLASH_REQUEST_CODE = 1;

    /**
     * Cancelling first means a second call restarts the buzz with its own duration instead of
     * overlapping the running one.
     */
    public static void vibrate(int milliseconds) {

        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);     //获得系统震动服务
        vibrator.cancel();          // 关闭
        vibrator.vibrate(milliseconds);    //开启震动
    }

    /**
     * Returns 0 when the package lookup throws.
     */
    public static int getVersionCode() {
        try {
            PackageManager packageManager = app.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(app.getPackageName(), 0);
            return packInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns an empty string when the lookup throws; on success it equals getPackageName().
     */
    public static String getPackage() {
        try {
            PackageManager packageManager = app.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(app.getPackageName(), 0);
            return packInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getSystemInfo() {
        // Joins OS release and device model with "&"; release 11 on model M gives "11&M".
        return android.os.Build.VERSION.RELEASE + "&" + android.os.Build.MODEL;
    }

    public static int getChannelID() {
        app.LogFM("tsCallJava_getChannelID");
        return gameConfig.channelID;
    }

    /**
     * Hook with an empty body, called by killAppProcess before the activity finishes.
     */
    public static void onKillProcess(Context context) {

    }

    /**
     * Finishing the activity first lets its onDestroy run, then the process is killed so no
     * background SDK thread keeps running.
     */
    public static void killAppProcess() {
        app.LogFM("tsCallJava_killAppProcess");
        onKillProcess(app.getApplicationContext());
        app.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static String getBatteryInfo() {
        return "";
    }

    public static void GVoiceOpenMic() {
        app.LogFM("打开麦克风");
    }

    public static void GVoiceCloseMic() {
        app.LogFM("关闭麦克风");
    }


    /**
     * The clipboard is written on the UI thread, and the clip gets a null label.
     */
    public static void copy(final String data) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cmb = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, data));
            }
        });

    }

    public static void GVoiceOpenSpeaker() {
        app.LogFM("打开喇叭");
    }

    public static void GVoiceCloseSpeaker() {
        app.LogFM("关闭喇叭");
    }

    public static void setMuteById(String id, boolean isMute) {
        app.LogFM("静音玩家" + id);
        app.LogFM("静音玩家" + isMute);

    }

    /**
     * Id of the most recent enqueued APK download; getProgress queries only this id.
     */
    public static long downloadId = 0L;
    /**
     * Shared by getPermission and onRequestPermissionsResult to match the permission request with
     * its answer.
     */
    public static final int mRequestCode = 1;
    public static String[] permissions = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE",
            "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Refilled by getPermission with the permissions that are not yet granted; only its size is
     * used to decide whether to ask.
     */
    public static List<String> mPermissionList = new ArrayList<>();
    public static AlertDialog mPermissionDialog;
    /**
     * URL of the last downLoadApk call, reused to start the download again when a completion
     * broadcast has no known path.
     */
    public static String OriApkPath = "";
    public static String apkPath = "";

    private DownloadFinishReceiver downloadFinishReceiver;

    /**
     * Handles DownloadManager completion broadcasts: a known id with successful status leads to
     * chmod and install, and an id with no recorded path starts the download again.
     */
    public class DownloadFinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 when the extra is missing; mApkPaths.get returns null for any id it does not
            // hold, which sends the flow to the re-download branch.
            long myDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // 根据downloadId获取对应下载的文件路径
            apkPath = mApkPaths.get(myDownloadId);
            app.LogFM("下载完成apk路径：" + apkPath);
            // mApkPaths is recreated on every downLoadApk call, so only the latest download's id
            // resolves to a path here.
            if (apkPath != null && !apkPath.isEmpty()) {
                // try-with-resources closes the cursor on every path; a missing row or any status
                // other than STATUS_SUCCESSFUL returns without installing.
                try (Cursor cursor = mDownloadManager.query(new DownloadManager.Query().setFilterById(myDownloadId))) {
                    if (cursor == null || !cursor.moveToFirst() || cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) != DownloadManager.STATUS_SUCCESSFUL) {
                        return;
                    }
                }
                // The file mode is changed before the installer is opened on the same path.
                setPermission(apkPath);
                AppActivity.installNormal(app, apkPath);
            } else {
                // Falls back to downloading OriApkPath again, which replaces mApkPaths and
                // downloadId.
                downLoadApk(OriApkPath);
                Log.e("DownloadFinishReceiver", "apkPath is null");
            }
        }
    }

    /**
     * Runs "chmod 777 <path>" as a separate process; exec does not wait for it, so installNormal
     * can start before the mode change finishes, and an IOException is only logged.
     */
    public static void setPermission(String filePath) {
        String command = "chmod 777 " + filePath;

        Runtime runtime = Runtime.getRuntime();
        try {
            app.LogFM("提升权限");
            runtime.exec(command);
        } catch (IOException e) {
            app.LogFM("setPermiss" + e.toString());
            e.printStackTrace();
        }
    }

    public static LongSparseArray<String> mApkPaths; // 保存所有下载下来的 apk path
    public static DownloadManager mDownloadManager;
    public static File apkFile;

    /**
     * Each call replaces mApkPaths, so earlier downloads are forgotten, and always targets
     * "act-release.apk" in the app's external Downloads folder. The id-to-path pair is recorded so
     * DownloadFinishReceiver can find the file.
     */
    public static void downLoadApk(String url) {
        OriApkPath = url;
        mApkPaths = new LongSparseArray<>();
        mDownloadManager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "act-release.apk");
        request.setDestinationUri(Uri.fromFile(file));

        downloadId = mDownloadManager.enqueue(request);
        // 保存对应关系
        mApkPaths.put(downloadId, file.getAbsolutePath());
    }

    // 查询当前下载进度（百分比）
    public static int getProgress() {
        // Needs downLoadApk to have run first, since mDownloadManager and downloadId are set
        // there.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = mDownloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                // Bytes so far over total bytes times 100, truncated by the int cast: 3,000,000 of
                // 12,000,000 bytes gives 25.0 and returns 25; when no row is found the method
                // returns 0.
                float progress = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)) * 1.0f
                        / cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)) * 100.0f;
                Log.d(TAG, "downLoadApkPaht:==" + progress);
                return (int) progress;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * The dialog is built on first use and kept in a static field, so later calls show the same
     * instance; one button opens the system app-details settings, the other kills the process.
     */
    public static void showPermissionDialog() {
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(app)
                    .setMessage("已禁用权限，是否退出应用？")
                    .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            Uri packageURI = Uri.parse("package:" + "com.fmgame.killer.meta");
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            app.startActivity(intent);
                        }
                    })
                    .setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            killAppProcess();
                        }
                    })
                    .create();
        }
        mPermissionDialog.show();
    }

    /**
     * Only answers with mRequestCode are handled. A single denied entry shows the exit-or-settings
     * dialog; otherwise initChannelSDK runs, and an empty grantResults array (an interrupted
     * request) also counts as all granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 有权限没有通过
        boolean hasPermissionDismiss = false;
        if (mRequestCode == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                }
            }
            //如果有权限没有被允许
            if (hasPermissionDismiss) {
                showPermissionDialog();
            } else {
                //全部权限通过，可以进行下一步操作。。。
                Log.d(TAG, "所需要的权限都被允许了:");
                initChannelSDK();

            }
        }
    }

    /**
     * Collects the missing permissions, asks only when at least one is missing and goes straight
     * to initChannelSDK when none are.
     */
    private void getPermission() {
        app = this;
        LogFM("@getPermission");
        mPermissionList.clear();

        //判断哪些权限未授予
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {

                mPermissionList.add(permissions[i]);
            }
        }
        app.LogFM("@getPermission111");
        /**
         * 判断是否为空
         */
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            // Requests the whole permissions array, not just the entries in mPermissionList; the
            // answer comes back in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissions, mRequestCode);
        } else {
            //全部权限通过，可以进行下一步操作。。。
            Log.d(TAG, "所需要的权限都被允许了:");
            initChannelSDK();
        }
    }

    /**
     * Needs showPermissionDialog to have built mPermissionDialog first.
     */
    public static void cancelPermissionDialog() {
        mPermissionDialog.cancel();
    }

    /**
     * On the UI thread it records consent, fully initialises analytics, enables process-wide event
     * counting and then tells the script initSdkSuccess. When called off the UI thread, the
     * "initChannelSDKFinish" log can print before that work runs. It does not set isInitUmeng;
     * sendEvent waits for submitPolicyGrantResult.
     */
    private void initChannelSDK() {
        //执行各渠道 的初始化
        app.LogFM("initChannelSDK");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //用户统计
                UMConfigure.submitPolicyGrantResult(app.getApplicationContext(), true);
                UMConfigure.init(app, "YOUR_UMENG_APPKEY", "killer_androidOfficial", UMConfigure.DEVICE_TYPE_PHONE, "");
                // 统计时长，若有子进程，也会被统计在内
                UMConfigure.setProcessEvent(true);
                // Goes through evalString, so the script callback runs on the game thread after
                // the analytics calls above.
                javaCallTs_initSdkSuccess();
            }
        });
        app.LogFM("initChannelSDKFinish");

    }

    public void initFullScreenAd() {
    }



    /**
     * 版本更新 开始
     */
    public static void installNormal(Context context, String downloadApk) {
        try {
            //这里指定是apk文件类型
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File file = new File(downloadApk);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri contentUri = FileProvider.getUriForFile(context, "com.fmgame.killer.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {//7.0以下直接读取文件安装
                intent.setDataAndType(Uri.fromFile(new File(downloadApk)), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        } catch (Exception e) {
            app.LogFM("installNormal" + e.toString());
        }
    }


    /**
     * 绑定QQ群
     */
    public static void joinQQGroup(String key) {
        // The group key is appended to a fixed deep link.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            // startActivity throws when no installed app handles the link; that case is caught and
            // logged, and the success log only means the intent was launched.
            app.startActivity(intent);
            app.LogFM("加群成功");
        } catch (Exception e) {
            app.LogFM("加群失败");
            // 未安装手Q或安装的版本不支持
        }
    }

    /**
     * Empty body: no order or payment result is sent back from this method.
     */
    public static void purchase(
            final String cpOrderID,
            final int productCount,
            final String productID,
            final String productName,
            final String productDesc,
            final int amount,
            final String extraInfo
    ) {

    }

    public static void logoutAccount() {
        app.LogFM("tsCallJava_logoutAccount");
        // Reports logout result 0 to the script right away; no account state is cleared here.
        javaCallTs_logout(0);
    }

    public static void javaCallTs_logout(final int result) {
        // result 0 becomes logout(("0")), which evalString turns into
        // androidCallTs.logout(("0"));.
        String jsString = "logout((\"" + result + "\"))";
        evalString(jsString);
    }

    public static void getOpenID(int type) {
        app.LogFM("tsCallJava_getOpenID type=" + type);
    }


    public static void selfVoiceState() {
    }

    public static void GVoiceInit(String config) throws Exception {
    }

    public static void GVoiceJoinRoom(String openid, int roomID) {
    }

    public static void GVoicePoll() {
    }

    public static void GVoiceQuitRoom() {
        app.LogFM("退出语音房间");
    }

    public static void setIsAgoraPoll(boolean isAgora) {
    }

    public static void uploadUserInfo(String json) {

    }


    /**
     * Sends nothing until submitPolicyGrantResult has set isInitUmeng. data must be a JSON object
     * or the cast throws. Primitive values are sent as their string form and nested values as JSON
     * text: {"lv":3,"item":{"id":1}} becomes lv="3" and item="{\"id\":1}".
     */
    public static void sendEvent(String idEvent, String data) {
        app.LogFM("sendEvent:" + idEvent);
        if (isInitUmeng) {
            app.LogFM("sendEvent:" + idEvent);
            app.LogFM("sendEventData:" + data);
            Map<String, Object> maps = new HashMap<>();
            JsonObject jsonObject = (JsonObject) new JsonParser().parse(data);
            for (String key : jsonObject.keySet()) {
                JsonElement e = jsonObject.get(key);
                String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                maps.put(key, v);
            }
            MobclickAgent.onEventObject(app, idEvent, maps);
        } else {
            app.LogFM("sendEventMiss:" + idEvent);
        }

    }

    public static void initBannerAd() {

    }

    private void initByteDanceOtherSdk() {

    }

    /**
     * Loads a full-screen video on the UI thread and shows it as soon as the ad-carrying cache
     * callback fires; the no-argument cache callback only logs. The script gets no reply on
     * success or on error.
     */
    public static void showInsertAd() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TTAdSdk.getAdManager().createAdNative(app).loadFullScreenVideoAd(new AdSlot.Builder()
                        .setCodeId("YOUR_FULLSCREEN_CODE_ID")
                        .setSupportDeepLink(true)
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .build(), new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        app.LogFM("onError" + message + "===" + code);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        app.LogFM("onFullScreenVideoAdLoad");
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                        app.LogFM("onFullScreenVideoCached");

                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                        // The reference is kept only long enough to show the ad and then cleared,
                        // so onDestroy usually finds it null.
                        mttFullVideoAd = ad;
                        if (mttFullVideoAd != null) {
                            mttFullVideoAd.showFullScreenVideoAd(app, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                            mttFullVideoAd = null;
                        }

                    }
                });
            }
        });


    }

    /**
     * Unlike the banner and full-screen calls, this is not posted to the UI thread; it runs on the
     * caller's thread. The ad is shown as soon as it loads, without waiting for the cache
     * callback. The script hears "0" after a close that followed a granted reward, or the error
     * code when loading fails. A close without a reward sends nothing.
     */
    public static void showVideoAd() {
        app.LogFM("showVideoAdshowVideoAdshowVideoAd");

        ttAdNative = TTAdSdk.getAdManager().createAdNative(app);//baseContext为Activity
        // 请求广告
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_VIDEO_CODE_ID")
                .setAdLoadType(TTAdLoadType.LOAD)//推荐使用，用于接入方主动触发拉去广告
                .build();
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                app.LogFM("videoADERROR" + code + "===" + message);
                // The numeric error code is passed as text, so code 40001 arrives as "40001".
                javaCallTs_showVideoAdCallback(code + "");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                app.LogFM("onRewardVideoAdLoad");
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        app.LogFM("onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        app.LogFM("onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        app.LogFM("onAdClose");
                        // The flag is cleared before replying, so one reward produces one "0"
                        // callback even if close is reported more than once.
                        if (isVideoReward) {
                            isVideoReward = false;
                            javaCallTs_showVideoAdCallback("0");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        app.LogFM("onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        app.LogFM("onVideoError");

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String error) {
                        app.LogFM("onRewardVerify");
                    }

                    @Override
                    public void onSkippedVideo() {
                        app.LogFM("跳过视频");
                    }

                    @Override
                    public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle rewardBundle) {
                        app.LogFM("奖励发放");
                        // Only marks the reward; the script is told later in onAdClose, after the
                        // player leaves the ad.
                        isVideoReward = true;
                    }
                });
                ttRewardVideoAd.showRewardVideoAd(app);
            }

            @Override
            public void onRewardVideoCached() {
                app.LogFM("onRewardVideoCached");

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                app.LogFM("onRewardVideoCached333");
            }
        });
    }

    /**
     * Set by onRewardArrived and consumed by onAdClose; it is static, so it is shared across
     * successive showVideoAd calls.
     */
    public static boolean isVideoReward = false;

    /**
     * position 0 places the banner bottom-centre, 1 bottom-right and 2 bottom-left; any other
     * value leaves gravity unset, so FrameLayout puts the view in its default top-start corner. A
     * new load replaces any banner already shown.
     */
    public static void showBannerAd(final int position) {
        // banner广告
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.LogFM("showBanner");
                // A 300 by 75 dp express size is requested with a single ad.
                TTAdSdk.getAdManager().createAdNative(app).loadBannerExpressAd(new AdSlot.Builder()
                        .setCodeId("YOUR_BANNER_CODE_ID") // 广告id
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        //模版banner 需要设置期望个性化模版广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                        .setExpressViewAcceptedSize(300f, 75f)
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .build(), new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        app.LogFM("onError" + message + "===" + code);

                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        app.LogFM("onNativeExpressAdLoad");
                        // The previous ad is destroyed and its view removed before the new one is
                        // taken, so at most one banner stays attached to the content view.
                        if (mTTAd != null) {
                            mTTAd.destroy();
                        }

                        if (mBannerView != null) {
                            ((ViewGroup) app.findViewById(android.R.id.content)).removeView(mBannerView);
                            mBannerView = null;
                        }


                        // Uses the first ad of the list, matching setAdCount(1).
                        mTTAd = ads.get(0);
                        // 30 * 1000 ms: the banner rotates its creative every 30 seconds.
                        mTTAd.setSlideIntervalTime(30 * 1000);
                        // Rendering is asynchronous; the view is attached only in onRenderSuccess,
                        // and a render failure is only logged.
                        mTTAd.render();
                        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                app.LogFM("广告被点击");
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                app.LogFM("广告展示");
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                app.LogFM(msg + " code:" + code);
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                mBannerView = view;
                                app.LogFM("渲染成功");
                                //返回view的宽高 单位 dp
                                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.WRAP_CONTENT,
                                        FrameLayout.LayoutParams.WRAP_CONTENT);
                                if (position == 0) {
                                    lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                                } else if (position == 1) {
                                    lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                                } else if (position == 2) {
                                    lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                                }
                                mBannerView.setVisibility(View.VISIBLE);
                                // Added on top of the game view inside the activity's content
                                // FrameLayout, using the gravity chosen above.
                                app.addContentView(mBannerView, lp);
                            }
                        });

                    }
                });
            }
        });


    }

    /**
     * Removes the banner view and destroys the ad on the UI thread; mTTAd keeps its reference, so
     * the next load or onDestroy destroys the same object again.
     */
    public static void hideBannerAd() {
        app.LogFM("hideBannerAdhideBannerAd");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerView != null) {
                    ((ViewGroup) app.findViewById(android.R.id.content)).removeView(mBannerView);
                    mBannerView = null;
                }
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
            }
        });

    }

    public static TTNativeExpressAd mTTAd;
    public static View mBannerView = null;


    // 全屏广告
    public static int isShowFullScreen = 1;

    /**
     * Only the value 1 lets showFullScreenAd open the splash screen; other values suppress it.
     */
    public static void isShowFullScreenAd(int isShow) {
        isShowFullScreen = isShow;
    }

    /**
     * Starts mSplashActivity for result with SPLASH_REQUEST_CODE when the flag allows it; it is
     * also triggered automatically once the ad SDK has started.
     */
    public static void showFullScreenAd() {
        app.LogFM("showFullscreenAd");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isShowFullScreen == 1) {
                    app.startActivityForResult(new Intent(app.getApplicationContext(), mSplashActivity.class), SPLASH_REQUEST_CODE);
                    app.LogFM("showFullscreenAd111111");
                }
            }
        });


    }

    public static TTFullScreenVideoAd mttFullVideoAd;

    public static TTAdNative ttAdNative;

    /**
     * On the UI thread, initialises the ad SDK, keeps the init result in isAdInit and then starts
     * it. A successful start immediately calls showFullScreenAd; a failure is only logged. The
     * closing log runs right after start is called, before either callback.
     */
    public static void initPangolinSdk() {

        app.LogFM("initPangolinSdk");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.LogFM("initPangolinSdk1111");
                isAdInit = TTAdSdk.init(app.getApplicationContext(),
                        new TTAdConfig.Builder()
                                .appId("YOUR_PANGLE_APP_ID")
                                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                                .appName("狼人计划")
                                .titleBarTheme(1)
                                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                                .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                                .directDownloadNetworkType(4) //允许直接下载的网络状态
                                .supportMultiProcess(false)
                                .customController(new TTCustomController() {

                                    @Override
                                    public boolean isCanUseLocation() {
                                        // Keeps the SDK's default answer for location access.
                                        return super.isCanUseLocation();
                                    }
                                })
                                .build());
                TTAdSdk.start(new TTAdSdk.Callback() {
                    @Override
                    public void success() {
                        app.LogFM("广告启动成功");
                        showFullScreenAd();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        app.LogFM("广告启动失败" + code + "===" + msg);
                    }
                });

                app.LogFM("广告初始化" + isAdInit);
            }
        });
    }

    public static boolean isAdInit = false;
    /**
     * Gate for sendEvent; it is set only by submitPolicyGrantResult.
     */
    public static boolean isInitUmeng = false;

    //    初始化sdk
    public static void startInitSdk() {
        // Goes straight to initChannelSDK without the permission check in getPermission.
        app.LogFM("startInitSdkstartInitSdkstartInitSdk");

        app.LogFM("app" + app);
        app.initChannelSDK();
    }

    /**
     * Stores grantResult as the sendEvent gate; both logs print the same text whether the value is
     * true or false.
     */
    public static void submitPolicyGrantResult(boolean grantResult) {
        app.LogFM("用户同意隐私协议");
        app.LogFM("友盟初始化完成");
        isInitUmeng = grantResult;
    }

    public static void openStore(final String packageName) {
        // Opens the store listing for this app's own package id; when no store app can handle the
        // market: link, the exception is caught and printed.
        Uri uri = Uri.parse("market://details?id=" + app.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            app.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void share(final String channel, final String title, final String content, final String filePath) {

    }

    public static String getPurchaseParam() {
        // Always returns the same fixed string.
        return "riskControlInfo";
    }

    public static void initVideoAd() {
    }

    public static void initInsertAd() {
    }


    /**
     * Tells the script that SDK initialisation succeeded, with the fixed value "0".
     */
    public static void javaCallTs_initSdkSuccess() {
        String jsString = "initSdkSuccess((\"" + 0 + "\"))";
        evalString(jsString);
    }

    public static void javaCallTs_loginSuccess(final String result) {
        // result is inserted between double quotes as is, so it must not contain a double quote,
        // backslash or line break, or the generated script text changes; the same holds for every
        // javaCallTs_ method below.
        String jsString = "loginSuccess((\"" + result + "\"))";
        evalString(jsString);
    }

    public static void javaCallTs_loginSuccessQQ(final String result) {
        String jsString = "loginSuccessQQ((\"" + result + "\"))";
        evalString(jsString);
    }

    public static void javaCallTs_loginSuccessWechat(final String result) {
        String jsString = "loginSuccessWechat((\"" + result + "\"))";
        evalString(jsString);

    }

    public static void javaCallTs_loginSuccessDouyin(final String result) {
        String jsString = "loginSuccessDouyin((\"" + result + "\"))";
        evalString(jsString);
    }

    public static void javaCallTs_loginSuccess233(final String result) {
        String jsString = "loginSuccess233((\"" + result + "\"))";
        evalString(jsString);
    }

    public static void javaCallTs_loginFailed(final String result) {
        String jsString = "loginFailed((\"" + result + "\"))";
        evalString(jsString);
    }

    public static void javaCallTs_purchaseSuccess(String orderNo) {
        String jsString = "sdkPurchaseSuccess((\"" + orderNo + "\"))";
        evalString(jsString);
    }

    public static void javaCallTs_purchase233CallBack(String orderNo) {
        String jsString = "purchase233CallBack((\"" + orderNo + "\"))";
        evalString(jsString);
    }

    /**
     * showVideoAd passes "0" after a close that followed a granted reward and the load error code
     * otherwise.
     */
    public static void javaCallTs_showVideoAdCallback(final String value) {
        String jsString = "onShowVideoAdCallback((\"" + value + "\"))";
        evalString(jsString);
    }
}
