// Replacement for the Umeng analytics SDK's MobclickAgent (not served by a registry): called members only;
// it logs what it is given.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class MobclickAgent {
    public static void onPageStart(String page) {
        Log.i(UMConfigure.TAG, "onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        Log.i(UMConfigure.TAG, "onPageEnd " + page);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> attributes) {
        Log.i(UMConfigure.TAG, "onEventObject " + eventId + " " + attributes);
    }
}
