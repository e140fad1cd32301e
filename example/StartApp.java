/*
 * main and the nested Start test share only the start.locale system property: main sets it, starts
 * the server, runs Start through JUnitCore and turns the Result into an exit status, while Start
 * reads it back inside Robolectric's sandbox. The test's steps depend on their order. The locale
 * is stored before LauncherActivity is built, and the routed screen is built from the intent the
 * launcher recorded. Text and pixels are read only after the looper has been idled.
 */
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;
import th.co.telvorix.covid19.LauncherActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: Android's part, played by Robolectric. It starts the stand-in server,
 * launches LauncherActivity from a clean state (an optional argument is the stored locale), opens
 * the screen it routes to, prints its name and visible text and writes a screenshot.
 */
public class StartApp {

    public static void main(String[] args) throws IOException {
        // The sandbox loads this class again, so the locale travels as a system property.
        System.setProperty("start.locale", args.length > 0 ? args[0] : "");
        // JUnitCore records a failing test in the Result rather than throwing, so the server is
        // stopped after either outcome.
        StandInServer server = StandInServer.start();
        Result result = JUnitCore.runClasses(Start.class);
        server.stop();
        if (!result.wasSuccessful()) {
            System.err.println(result.getFailures().get(0).getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics mode makes root.draw paint real pixels into the bitmap for the screenshot.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Start {
        @Test
        public void start() throws IOException, InterruptedException {
            String locale = System.getProperty("start.locale", "");
            if (!locale.isEmpty()) {
                // commit writes synchronously, so the locale is stored before LauncherActivity is
                // created and reads it.
                RuntimeEnvironment.getApplication().getSharedPreferences("covid", Context.MODE_PRIVATE)
                        .edit().putString("locale", locale).commit();
            }
            // setup drives the launcher through its start-up callbacks; Robolectric does not start
            // the next activity itself but records its intent, which getNextStartedActivity hands
            // back.
            Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            Intent next = shadowOf(launcher).getNextStartedActivity();
            // The screen is built with that same intent, so any extras the launcher put on it
            // reach it; if the launcher started nothing, next is null and classOf fails.
            Activity screen = Robolectric.buildActivity(classOf(next), next).setup().get();
            // A moment on the screen, as on a device, so that its images arrive from the server.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Thread.sleep(50);
            }
            View root = screen.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collectText(root, texts);
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            System.out.println("Text: " + texts);

            // The size comes from the laid-out window; a zero width or height makes createBitmap
            // throw IllegalArgumentException.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/start-screen.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file);
        }

        @SuppressWarnings("unchecked")
        private static Class<? extends Activity> classOf(Intent intent) {
            try {
                // The next screen must have been started with an explicit component; the cast to
                // an Activity class is unchecked.
                return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void collectText(View view, List<String> texts) {
            // isShown is false when the view or any ancestor is not visible, so a hidden subtree
            // is skipped as a whole.
            if (!view.isShown()) {
                return;
            }
            // Empty texts are left out; subclasses such as Button and EditText count too,
            // collected depth-first.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collectText(((ViewGroup) view).getChildAt(i), texts);
                }
            }
        }
    }
}
