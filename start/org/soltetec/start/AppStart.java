/*
 * Drives the app under Robolectric from a first start to its live screen. launch takes each screen
 * through the lifecycle, next follows the intent a screen started, and click presses a view and
 * then lets the looper run. show lays the window out at 720 × 1280, saves it as a numbered PNG and
 * prints its visible texts. Time moves only through idle, which advances the looper and the wall
 * clock together, so each step relies on the posts of the step before having run.
 */
package org.soltetec.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quateno.car.ViewIds;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.soltetec.fuelEconomy.PluginActivity;
import org.soltetec.stubs.ConnectivityProbeServer;
import org.soltetec.stubs.DriveReplacementServer;
import org.soltetec.stubs.GeocoderReplacementServer;
import org.soltetec.stubs.HostedPluginApp;

/**
 * The app's start: PluginApp with the Torque stand-in playing the readings file named by
 * -Dfueleconomy.readings, the replacement servers up, then PluginActivity. A first start walks
 * the onboarding (terms, sign-in page, units, first car) as a user would; then the main screen
 * shows the live numbers while the readings play. Each screen shown is written as a PNG to
 * target/start/ and its texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedPluginApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Counts the screens saved so that the PNG names sort in the order shown: the first is
     * 01-terms.png, the next 02-sign-in.png.
     */
    private int shot;

    /**
     * Runs the main looper for the given time in steps of at most 100 ms, each also waited in real
     * time, so that what times itself with the wall clock (the chart's buckets) runs as on a phone.
     */
    private static void idle(long millis) throws InterruptedException {
        // Example: 250 ms runs as steps of 100, 100 and 50, each idled on the looper and then
        // slept.
        for (long step; millis > 0; millis -= step) {
            step = Math.min(millis, 100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            Thread.sleep(step);
        }
    }

    private void show(Activity activity, String name) throws Exception {
        // Lets the posts queued by the last click or launch run before the screen is drawn.
        idle(100);
        View root = activity.getWindow().getDecorView();
        // The decor view gets no size until it is measured and laid out, so without these two
        // calls there would be nothing to draw into the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (" + png + ")");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with all its children, so texts that are not on screen
        // are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Starts a screen as the system does: one that finishes while it is created goes no further. */
    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller =
                Robolectric.buildActivity(screen, intent).create();
        // A screen that called finish in onCreate is returned without being started, so the caller
        // can still read the intent it started.
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        return controller.get();
    }

    private static <T extends Activity> T next(Activity from) {
        // Robolectric hands out each started intent once, so this call consumes it.
        Intent started = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<T> screen = (Class<T>) classOf(started);
        return launch(screen, started);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        idle(50);
    }

    @Test
    public void start() throws Exception {
        // These servers set the system properties the app reads, so they start before any screen
        // is launched.
        new DriveReplacementServer().start();
        new ConnectivityProbeServer().start();
        new GeocoderReplacementServer(java.nio.file.Paths.get("stubs/hosts/places.csv")).start();

        // This first PluginActivity only routes: it starts the terms screen, which next then
        // launches.
        PluginActivity first = launch(PluginActivity.class, null);
        Activity terms = next(first);
        show(terms, "terms");
        click(terms, com.quateno.appintro.ViewIds.done);

        // Pressing done on terms starts PluginActivity again, and this time it routes to the
        // sign-in screen.
        Activity gate = launch(PluginActivity.class, shadowOf(terms).getNextStartedActivity());
        Activity signIn = next(gate);
        idle(500);
        show(signIn, "sign-in");
        // Choosing later leaves sign-in without an account, and sign-in then starts the units
        // screen.
        click(signIn, com.quateno.backend.ViewIds.bt_later);

        Activity units = next(signIn);
        show(units, "units");
        click(units, com.quateno.appintro.ViewIds.done);

        gate = launch(PluginActivity.class, shadowOf(units).getNextStartedActivity());
        Activity setup = next(gate);
        // Drains the intent that setup started while it was being created. The intent read after
        // done at the end is then the one for the main screen.
        shadowOf(setup).getNextStartedActivity();
        show(setup, "first-car");
        ((Spinner) setup.findViewById(ViewIds.sp_manufacturer)).setSelection(17, false);
        ((EditText) setup.findViewById(ViewIds.actv_model)).setText("Corolla");
        ((EditText) setup.findViewById(ViewIds.et_prod_year)).setText("2015");
        // Each click on next moves setup to its next page, and that page's spinners and fields are
        // set only after it.
        click(setup, com.quateno.appintro.ViewIds.next);
        ((Spinner) setup.findViewById(ViewIds.sp_fe_method)).setSelection(2, false);
        ((Spinner) setup.findViewById(ViewIds.sp_engine_type)).setSelection(2, false);
        click(setup, com.quateno.appintro.ViewIds.next);
        ((Spinner) setup.findViewById(ViewIds.sp_fuel_type)).setSelection(1, false);
        ((EditText) setup.findViewById(ViewIds.et_ed)).setText("1.6");
        ((EditText) setup.findViewById(ViewIds.et_tank_capacity)).setText("50");
        ((EditText) setup.findViewById(ViewIds.et_weight)).setText("1300");
        click(setup, com.quateno.appintro.ViewIds.next);
        ((EditText) setup.findViewById(ViewIds.et_plate)).setText("AB-123");
        click(setup, com.quateno.appintro.ViewIds.done);

        PluginActivity main = launch(PluginActivity.class, shadowOf(setup).getNextStartedActivity());
        // Nine steps of 4 s each. Shots are saved at 12, 24 and 36 s (live-12s, live-24s,
        // live-36s), and each one adds 100 ms of idling.
        for (int second = 4; second <= 36; second += 4) {
            idle(4000);
            if (second % 12 == 0) {
                show(main, "live-" + second + "s");
            }
        }
    }
}
