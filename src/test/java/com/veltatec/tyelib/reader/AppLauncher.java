package com.veltatec.tyelib.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: {@code mvn -q test-compile exec:java}. Robolectric is the host (its sandbox comes
 * from its JUnit runner, so main() runs {@link #launch()} through JUnitCore; the name does not end
 * in Test, so surefire leaves it alone). The replacement server (stubs/server) starts on a free
 * port and the app's server setting points at it. The app starts from the manifest's launcher
 * activity with the permissions it asks for already granted, as a user would grant them; every
 * activity it starts is started in turn until the main screen shows. Then the visible view tree,
 * the texts on screen and a screenshot (system property "screenshot").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = new JUnitCore().run(Request.method(AppLauncher.class, "launch"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "app ran OK" : "app FAILED");
        // Robolectric's main thread is a non-daemon thread: exit, or exec:java waits forever.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Every permission the app declares; the splash asks for the ones of this API level. */
    public static void grantPermissions(Application app) throws Exception {
        String[] requested = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(requested);
    }

    /** Runs the main looper until the activity starts another one (at most timeoutMs), or null. */
    public static Intent awaitStartedActivity(Activity activity, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static ActivityController<Activity> start(Intent intent) throws ClassNotFoundException {
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void launch() throws Exception {
        System.out.println("server: " + TestServer.url());
        Application app = RuntimeEnvironment.getApplication();
        grantPermissions(app);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("application: " + app.getClass().getName());
        ActivityController<Activity> current = start(launcher);
        System.out.println("started: " + current.get().getClass().getName());
        Intent next;
        // the splash runs its start-up chain and opens the main screen within 5 s; later screens
        // get 3 s to start another one (and to show what the server sent them)
        long wait = 15000;
        while ((next = awaitStartedActivity(current.get(), wait)) != null) {
            current.pause().stop();
            if (current.get().isFinishing()) {
                current.destroy();
            }
            current = start(next);
            System.out.println("started: " + current.get().getClass().getName());
            wait = 3000;
        }
        Activity shown = current.get();
        View root = shown.getWindow().getDecorView();
        System.out.println("view tree of " + shown.getClass().getName() + ":");
        List<String> texts = new ArrayList<>();
        dump(root, "", texts);
        System.out.println("texts on screen: " + texts);
        String out = System.getProperty("screenshot", "target/app-screenshot.png");
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream fos = new FileOutputStream(new File(out))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("screenshot: " + new File(out).getAbsolutePath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        }
    }

    /** The views on screen (not hidden, not scrolled out of a pager), with ids, sizes and texts. */
    static void dump(View v, String indent, List<String> texts) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = " @" + v.getResources().getResourceEntryName(v.getId());
            } catch (Exception ignored) {
            }
        }
        String text = "";
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            text = " \"" + ((TextView) v).getText() + "\"";
            texts.add(((TextView) v).getText().toString());
        }
        System.out.println(indent + v.getClass().getSimpleName() + id + text + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ", texts);
            }
        }
    }
}
