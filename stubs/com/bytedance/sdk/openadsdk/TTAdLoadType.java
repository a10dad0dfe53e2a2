// Stand-in for the Pangle ad SDK (ad service, not rebuilt; no ad server): called members only.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType { LOAD }
