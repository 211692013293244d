/*
 * Runs the whole app once inside a Robolectric test, so its screens can be inspected without a
 * device. The main looper is advanced by hand, both on Robolectric's clock and in short real
 * pauses, so timed steps and background loads finish before each capture. Each capture goes
 * through show, which lists the visible texts and then lays out and draws the view tree into a
 * PNG.
 */
package com.syratra.emulatorhelper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syratra.emulatorhelper.activities.MainActivity;
import com.syratra.emulatorhelper.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import guidedata.GuideDataServer;

/**
 * The start: serves stubs/guide-data on 127.0.0.1:8765, points the app at it, launches
 * SplashActivity under Robolectric as a phone would, goes on into MainActivity past its intro, and
 * prints each screen's texts and writes its picture to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static final Path SCREENS = Paths.get("target/screens");

    @Test
    public void start() throws Exception {
        Files.createDirectories(SCREENS);
        // The port comes from the guide.port system property, and is 8765 when that is unset.
        int port = Integer.getInteger("guide.port", 8765);
        try (GuideDataServer server = new GuideDataServer(Paths.get("stubs/guide-data"), port)) {
            System.setProperty("guide.data.url", server.url("guide.json"));
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            show("splash", splash.get().getWindow().getDecorView());
            ActivityController<MainActivity> main = TestApp.mainAfter(splash);
            show("main", main.get().getWindow().getDecorView());
            // Past the 4 s intro, then time for the images to arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
            // Image loads run on real threads, so the looper is drained 50 times with 20 ms sleeps
            // between, about one second of wall time, letting their results be posted and then
            // handled.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            show("main-after-intro", main.get().getWindow().getDecorView());
            // Only the most recent dialog is checked, and it is captured only while it is still
            // showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) show("main-popup", dialog.getWindow().getDecorView());
        }
    }

    private static void show(String screen, View root) throws IOException {
        System.out.println("== " + screen);
        printTexts(root);
        // A window that is not laid out yet reports zero size, so 480 by 800 is used instead;
        // EXACTLY forces whichever sizes are chosen.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth() > 0 ? root.getWidth() : 480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight() > 0 ? root.getHeight() : 800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // The bitmap takes the size that layout just gave, so it matches what was measured.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        Path file = SCREENS.resolve(screen + ".png");
        try (FileOutputStream out = new FileOutputStream(file.toFile())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file);
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with its whole subtree, so hidden texts
        // are not printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("   " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }
}
