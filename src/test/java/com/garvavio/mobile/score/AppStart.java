package com.garvavio.mobile.score;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.activity.main.SplashScreenActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ConfigManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTabHost;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: runs the launcher activity under Robolectric as Android launches it, follows its
 * intent into the main screen and prints what the screen shows, for each client type.
 * Run by start.sh (see README); the tests use {@link #launch(int)}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static final String[] CLIENTS = {"", "足球", "篮球", "网球"};

    /**
     * Starts the score server stand-in in this JVM on the address the hosts file gives the app's host
     * names, answering from the data folder in -Dscore.data (default stubs/data), once for the run:
     * the running stand-in is kept in the JVM's properties, as each Robolectric sandbox loads this
     * class anew.
     */
    public static void serve() {
        if (System.getProperties().get("score.server") != null) return;
        try {
            String address = "127.0.0.1";
            String hosts = System.getProperty("jdk.net.hosts.file");
            if (hosts != null) {
                for (String line : Files.readAllLines(Paths.get(hosts))) {
                    if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                        address = line.trim().split("\\s+")[0];
                        break;
                    }
                }
            }
            Path data = Paths.get(System.getProperty("score.data", "stubs/data")).toAbsolutePath();
            Object server = Class.forName("ScoreServer").getMethod("start", Path.class, String.class, int.class)
                    .invoke(null, data, address, 80);
            System.getProperties().put("score.server", server);
            System.getProperties().put("score.server.data", data);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Sets the client type through the app's own setting, starts the launcher and follows it into the
     * main screen. The app's lists are cleared first and no update service runs, as a new start of
     * the app finds them (a test's service ends with its test).
     */
    public static Score_MainActivity launch(int clientType) {
        serve();
        ConfigManager.SetClientType(ScoreApplication.getContext(), clientType);
        ScoreApplication.getInstance().ResetManager();
        ScoreApplication.bServiceRunning = false;
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null || !Score_MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the launcher did not open Score_MainActivity: " + next);
        }
        Score_MainActivity main = Robolectric.buildActivity(Score_MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The tabs' titles, read from Robolectric's TabHost, which keeps the tab specs itself. */
    @SuppressWarnings("unchecked")
    public static List<String> tabTitles(Activity main) {
        List<String> titles = new ArrayList<String>();
        try {
            Field specs = ShadowTabHost.class.getDeclaredField("tabSpecs");
            specs.setAccessible(true);
            for (TabHost.TabSpec spec : (List<TabHost.TabSpec>) specs.get(Shadow.extract(tabHost(main)))) {
                titles.add(spec.getTag());
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return titles;
    }

    public static TabHost tabHost(Activity main) {
        return (TabHost) main.findViewById(android.R.id.tabhost);
    }

    /**
     * Starts the selected tab's screen from the intent the main screen gave its tab. (Robolectric's
     * TabHost keeps the tabs itself and its LocalActivityManager can't launch, so the screen runs on its own.)
     */
    public static Activity openCurrentTab(Score_MainActivity main) {
        TabHost.TabSpec spec = ((ShadowTabHost) Shadow.extract(tabHost(main))).getCurrentTabSpec();
        return openTab(spec);
    }

    public static Activity openTab(Score_MainActivity main, String title) {
        return openTab(((ShadowTabHost) Shadow.extract(tabHost(main))).getSpecByTag(title));
    }

    @SuppressWarnings("unchecked")
    private static Activity openTab(TabHost.TabSpec spec) {
        Intent intent = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(spec)).getContentAsIntent();
        try {
            Activity a = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            ShadowLooper.idleMainLooper();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the screen's background loads answer (up to about five seconds), running what they post back. */
    public static <T extends Activity> T settle(T activity) {
        return settle(activity, 5000);
    }

    /** Runs what the background loads post back, every 100 ms for about {@code millis} ms. */
    static <T extends Activity> T settle(T activity, int millis) {
        for (int waited = 0; waited < millis; waited += 100) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                break;
            }
        }
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static void collectTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void show() throws Exception {
        for (int type = 1; type <= 3; type++) {
            Score_MainActivity main = launch(type);
            System.out.println("== " + CLIENTS[type] + " (client type " + type + "): " + main.getClass().getSimpleName());
            System.out.println("tabs: " + tabTitles(main));
            Activity current = settle(openCurrentTab(main));
            if (current != null) {
                List<String> texts = new ArrayList<String>();
                collectTexts(current.getWindow().getDecorView(), texts);
                System.out.println("current tab " + current.getClass().getSimpleName() + " shows: " + texts);
            }
            screenshot(current, "start-" + type + ".png");
        }
    }

    /** Saves a picture of the screen as target/name (where Robolectric's native graphics can). */
    public static void screenshot(Activity a, String name) {
        try {
            View root = a.getWindow().getDecorView();
            Bitmap bmp = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bmp));
            File f = new File("target", name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + f.getPath());
        } catch (Throwable t) {
            System.out.println("no screenshot here: " + t);
        }
    }

    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("score.data", args[0]);
        Result r = JUnitCore.runClasses(AppStart.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
