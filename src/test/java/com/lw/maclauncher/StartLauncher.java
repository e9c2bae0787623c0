/*
 * Starts the Launcher once and takes a snapshot of its window. It builds and idles first so posted
 * and delayed work has filled the views. It then measures and lays out the decor view by hand so
 * the view has a size before draw, and only then reads texts and renders. The 480 by 800 pixel
 * size matches the mdpi qualifier, where one dp is one pixel.
 */
package com.lw.maclauncher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the Launcher under Robolectric from the real manifest and
 * resources on a device with DeviceApps installed, prints the texts its window shows and saves
 * target/launcher.png. Not part of the test suite (surefire runs it only when asked for by name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartLauncher {

    @Test
    public void start() throws Exception {
        // Installs the full DeviceApps set. Unlike LauncherSupport.start, this clears no static
        // state and does not pre-accept the terms, so the window shows what a first run shows.
        DeviceApps.install(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Launcher.class).setup().get();
        // Two seconds of main-looper time let the delayed updates land before the snapshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the window to 480 by 800 pixels, whatever its layout params ask for.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Areas the window leaves transparent come out black in the PNG instead of transparent.
        canvas.drawColor(Color.BLACK);
        root.draw(canvas);
        // The path is relative to the working directory. If target does not exist,
        // FileOutputStream throws and the run fails.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/launcher.png");
    }

    private static void printTexts(View view) {
        // A hidden view ends the walk for its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("TEXT: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
