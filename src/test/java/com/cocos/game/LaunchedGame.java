/*
 * Base for the Robolectric tests. Before each test it launches AppActivity through setup(), which
 * is create, start, resume and visible, and it keeps the controller for later lifecycle steps.
 * Static helpers read ShadowLog messages by tag and give the scripts sent to the game under the
 * CocosJavascriptJavaBridge tag. idle() runs the tasks queued on the main looper.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** AppActivity as Android launches it, and what the game and the stand-ins were told. */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedGame {
    ActivityController<AppActivity> controller;
    AppActivity activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** The scripts that the game was given. */
    static List<String> scripts() {
        return logs("CocosJavascriptJavaBridge");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
