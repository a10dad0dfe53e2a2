// Stand-in for the Pangle ad SDK (ad service, not rebuilt; no ad server): called members only.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    enum RitScenes { GAME_GIFT_BONUS }
}
