// Stand-in for the Cocos service SDKWrapper (host engine, not rebuilt): it forwards to no SDK and logs
// each call that reaches it.
package com.cocos.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

public class SDKWrapper {
    private static final SDKWrapper INSTANCE = new SDKWrapper();

    public static SDKWrapper shared() {
        return INSTANCE;
    }

    private static void log(String call) {
        Log.d("SDKWrapper", call);
    }

    public void init(Context context) { log("init"); }
    public void onStart() { log("onStart"); }
    public void onRestart() { log("onRestart"); }
    public void onResume() { log("onResume"); }
    public void onPause() { log("onPause"); }
    public void onStop() { log("onStop"); }
    public void onDestroy() { log("onDestroy"); }
    /**
     * Only the request code goes into the log, so the result code and returned intent leave no
     * trace in this stub.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) { log("onActivityResult " + requestCode); }
    public void onNewIntent(Intent intent) { log("onNewIntent"); }
    public void onSaveInstanceState(Bundle outState) { log("onSaveInstanceState"); }
    public void onRestoreInstanceState(Bundle savedInstanceState) { log("onRestoreInstanceState"); }
    public void onBackPressed() { log("onBackPressed"); }
    public void onConfigurationChanged(Configuration newConfig) { log("onConfigurationChanged"); }
    public void onLowMemory() { log("onLowMemory"); }
}
