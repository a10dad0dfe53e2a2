// Stand-in for the Cocos engine's script bridge (host engine, not rebuilt): no script engine runs here,
// so the script that the game would evaluate is logged.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.d("CocosJavascriptJavaBridge", script);
    }
}
