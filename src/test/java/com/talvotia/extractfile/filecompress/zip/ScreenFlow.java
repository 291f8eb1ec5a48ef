/*
 * Helpers for walking the app from its launcher the way a user's first run would. device sets up
 * shared storage and the network state. launcherIntent finds the entry activity in the manifest,
 * and start builds whichever activity an intent names. nextStarted advances the main looper until
 * the app starts another screen, and firstRunStep makes the taps each start screen needs. Callers
 * loop through start, then firstRunStep, then nextStarted, feeding each returned intent back to
 * start until it is null. All methods share the single Robolectric application and its main
 * looper.
 */
package com.talvotia.extractfile.filecompress.zip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

/**
 * Drives the app's screens as the host would: starts activities from the intents the app sends,
 * lets the main looper run (timers included), and does on each start screen what a first run does.
 */
public final class ScreenFlow {

    private ScreenFlow() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The intent of the manifest's MAIN/LAUNCHER activity. */
    public static Intent launcherIntent() {
        // setPackage limits the lookup to this app. If several activities match, the first one is
        // taken.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new AssertionError("the manifest has no LAUNCHER activity");
        }
        // Setting the class name makes the intent explicit, so start can read its component.
        return main.setClassName(app(), found.get(0).activityInfo.name);
    }

    /**
     * A phone with shared storage, online on Wi-Fi or offline. Robolectric's stock networks carry
     * no type names, which the app's online check reads, so both networks are named here.
     */
    public static void device(boolean online) {
        // Registers a shared-storage directory named sdcard.
        ShadowEnvironment.addExternalDir("sdcard");
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi's state follows online, while mobile is always disconnected. The active network is
        // Wi-Fi when online and null when offline, so offline means there is no active network at
        // all.
        NetworkInfo wifi = networkInfo(ConnectivityManager.TYPE_WIFI, "WIFI", online);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                networkInfo(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
        shadowOf(manager).setActiveNetworkInfo(online ? wifi : null);
    }

    private static NetworkInfo networkInfo(int type, String name, boolean connected) {
        // The arguments are the detailed state, the network type, subtype 0, available set to
        // true, and the coarse state matching connected.
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // The name goes into the private field directly because the shadow factory takes no type
        // name.
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            // Only explicit intents work here, since the class is loaded from the intent's
            // component name. A missing class becomes an AssertionError, so callers need not
            // handle a checked exception.
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper, up to maxMillis of its clock, until the app starts an activity;
     * background work (a server's answer) gets real time in between. Null if none was started.
     */
    public static Intent nextStarted(long maxMillis) {
        // Each turn checks first and only then advances the looper clock by 100 ms, so an intent
        // that has already started returns without moving the clock. maxMillis 0 checks exactly
        // once, and 4,500 allows 46 checks, with the last one at 4,500 ms.
        for (long waited = 0; waited <= maxMillis; waited += 100) {
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // A short real-time sleep lets background threads, such as the one awaiting a
                // server's reply, post their results before the next check.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and polling continues.
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        // A missing view is reported by its resource entry name rather than as a null pointer.
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        // Posted work triggered by the click, such as starting the next screen, runs before the
        // caller checks.
        idle();
    }

    /** What a first run does on each start screen; nothing on the others. */
    public static void firstRunStep(Activity activity) {
        // The switch is on simple class names, so this helper needs no imports of the screens. Any
        // other screen falls through to the default and is left alone.
        String name = activity.getClass().getSimpleName();
        switch (name) {
            case "LanguageStartActivity":
                RecyclerView list = activity.findViewById(R.id.recyclerView);
                // Taps the first language row that is laid out, then confirms with iv_done.
                list.getChildAt(0).performClick();
                click(activity, R.id.iv_done);
                break;
            case "IntroActivity":
                // Two taps step the pages to the third title, and the third tap leaves the intro.
                for (int page = 0; page < 3; page++) {
                    click(activity, R.id.btn_next);
                }
                break;
            case "LoadDataActivity":
                click(activity, R.id.tv_get_start);
                break;
            case "PermissionActivity":
                click(activity, R.id.tv_continue);
                break;
            default:
                break;
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File savePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A window that was never laid out has zero size, and createBitmap rejects a zero width or
        // height. In that case the root is measured and laid out at the display's pixel size
        // first.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            int w = activity.getResources().getDisplayMetrics().widthPixels;
            int h = activity.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Parent folders are created so the file can be written under a new directory.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
