// Stand-in for the Cocos engine's CocosActivity (host engine, not rebuilt): the Activity the game runs in,
// with a plain content view where the engine would put its render surface.
package com.cocos.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class CocosActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
