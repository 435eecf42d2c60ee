/*
 * Launches the app the way a device would and saves a picture of each screen it shows. It asks the
 * package manager for the launch intent, builds that activity under Robolectric, then moves the
 * main looper clock forward 1.5 s so the splash's delayed start runs. It then opens the activity
 * the splash started. show() builds the activity named by an intent and runs posted work. It then
 * draws the window's decor view into a bitmap, writes it as target/screens/<n>-<SimpleName>.png
 * and prints where it went.
 */
package com.norsanor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the manifest's launcher activity under Robolectric as a
 * device would, follows the splash's hand-over, prints each activity shown and writes its screen
 * to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = show(intent, 1);
        // The splash must be shown first so its delayed start is queued; 1500 ms is the point at
        // which HomeTest finds Home started, while 1400 ms is too soon.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // If the splash started nothing, this intent is null and show() fails on it.
        show(shadowOf(splash).getNextStartedActivity(), 2);
    }

    private Activity show(Intent intent, int n) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work posted during setup, such as layout, before the screen is drawn.
        Host.idle();
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; Bitmap.createBitmap rejects a zero
        // width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The number prefix keeps the files in the order the screens appeared.
        File file = new File("target/screens/" + n + "-" + type.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Showing: " + type.getSimpleName() + " (screen in " + file + ")");
        return activity;
    }
}
