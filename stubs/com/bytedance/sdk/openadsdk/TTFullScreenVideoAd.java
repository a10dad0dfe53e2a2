// Stand-in for the Pangle ad SDK (ad service, not rebuilt; no ad server): called members only.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {
    void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String customScene);
}
