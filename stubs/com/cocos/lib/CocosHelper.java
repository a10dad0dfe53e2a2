// Stand-in for the Cocos engine's CocosHelper (host engine, not rebuilt): no separate game thread runs
// here, so a task for the game thread runs at once.
package com.cocos.lib;

public class CocosHelper {
    public static void runOnGameThread(Runnable runnable) {
        runnable.run();
    }
}
