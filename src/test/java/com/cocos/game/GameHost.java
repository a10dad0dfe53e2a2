package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * The start: plays Android and the game's script for AppActivity.
 * Run as {@code mvn -q test -Dtest=GameHost -Dcalls=FILE}. Each line of FILE names a public static method of
 * AppActivity and its arguments, split on spaces, the last taking the rest of the line. GameHost calls it as
 * the script would, runs the main looper, and prints what it returns and each activity the app asked to start.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create().start().resume().visible();
        ShadowActivity activity = shadowOf(controller.get());
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) {
                continue;
            }
            String name = line.trim().split(" ", 2)[0];
            Method method = Arrays.stream(AppActivity.class.getMethods())
                    .filter(m -> m.getName().equals(name) && Modifier.isStatic(m.getModifiers()))
                    .findFirst().orElseThrow(() -> new NoSuchMethodException(name));
            String[] words = line.trim().split(" ", method.getParameterCount() + 1);
            Object[] args = new Object[method.getParameterCount()];
            for (int i = 0; i < args.length; i++) {
                args[i] = convert(method.getParameterTypes()[i], words[i + 1]);
            }
            System.out.println("> " + line);
            try {
                Object result = method.invoke(null, args);
                shadowOf(Looper.getMainLooper()).idle();
                if (method.getReturnType() != void.class) {
                    System.out.println("= " + result);
                }
            } catch (InvocationTargetException e) {
                e.getCause().printStackTrace(System.out);
            }
            ShadowActivity.IntentForResult started;
            while ((started = activity.getNextStartedActivityForResult()) != null) {
                System.out.println("started " + started.intent.toUri(0) + " requestCode=" + started.requestCode);
            }
        }
        controller.pause().stop().destroy();
    }

    private static Object convert(Class<?> type, String word) {
        if (type == boolean.class) {
            return Boolean.parseBoolean(word);
        } else if (type == int.class) {
            return Integer.parseInt(word);
        } else if (type == long.class) {
            return Long.parseLong(word);
        }
        return word;
    }
}
