package com.syratra.emulatorhelper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.syratra.emulatorhelper.activities.MainActivity;
import com.syratra.emulatorhelper.activities.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.Supplier;

import guidedata.GuideDataServer;

/**
 * Runs the app as its users do: the guide data server serves a document the test writes, and the
 * app starts from SplashActivity.
 */
public final class TestApp {

    private static final Path SAMPLE = Paths.get("stubs/guide-data");

    private TestApp() {
    }

    public interface Edit {
        /**
         * May throw JSONException when the sample lacks a path it expects.
         */
        void apply(JSONObject guide) throws JSONException;
    }

    /** An edit that sets these "data" settings: key, value, key, value... */
    public static Edit settings(Object... keysAndValues) {
        // settings() with no arguments changes nothing. "json object" and "data" must exist.
        return guide -> {
            JSONObject data = guide.getJSONObject("json object").getJSONObject("data");
            // Keys must be Strings, and the count must be even, or the last key reads past the
            // end.
            for (int i = 0; i < keysAndValues.length; i += 2) data.put((String) keysAndValues[i], keysAndValues[i + 1]);
        };
    }

    /**
     * Serves from folder the sample document, changed by edit and with its image links on this
     * server, and points the app at it.
     */
    public static GuideDataServer serve(Path folder, Edit edit) throws Exception {
        // Port 0, so this server's real address is always taken from server.url, never assumed.
        GuideDataServer server = new GuideDataServer(folder, 0);
        // Files.copy without REPLACE_EXISTING throws if an image is already there, so folder must
        // be fresh for each call.
        try (var images = Files.newDirectoryStream(SAMPLE, "*.png")) {
            for (Path image : images) Files.copy(image, folder.resolve(image.getFileName()));
        }
        String text = new String(Files.readAllBytes(SAMPLE.resolve("guide.json")), StandardCharsets.UTF_8);
        JSONObject guide = new JSONObject(text.replace("http://127.0.0.1:8765/", server.url("")));
        edit.apply(guide);
        Files.write(folder.resolve("guide.json"), guide.toString().getBytes(StandardCharsets.UTF_8));
        // A JVM-wide property: the last serve decides which server the app uses.
        System.setProperty("guide.data.url", server.url("guide.json"));
        return server;
    }

    /** Starts the app from its launcher activity and returns the main screen that it opens. */
    public static ActivityController<MainActivity> launch() {
        return mainAfter(Robolectric.buildActivity(SplashActivity.class).setup());
    }

    /** Waits for the splash to open the main screen, and opens it. */
    public static ActivityController<MainActivity> mainAfter(ActivityController<SplashActivity> splash) {
        // Robolectric records the splash's started intent but does not start it, so MainActivity
        // is built here from that intent.
        Intent main = idleUntil(() -> shadowOf(splash.get()).getNextStartedActivity());
        return Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    /**
     * Runs the main looper, its clock 10 ms a step, until result gives a value other than null or
     * false, for at most ten seconds.
     */
    public static <T> T idleUntil(Supplier<T> result) {
        // 1000 steps of 10 ms looper time is ten seconds, plus 10 ms real sleep per step for work
        // on other threads.
        for (int step = 0; step < 1000; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            T value = result.get();
            // Only null and Boolean.FALSE mean "not yet", so idleUntil(() -> true) returns after
            // one step.
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the app did not get there in time");
    }
}
