/*
 * Shared helpers for the category screen tests. prepareStorage sets the environment, makeFile
 * writes files with controlled sizes and times, and open starts a screen and drains the main
 * looper so its scan result has arrived. row, listed and fill then read back what the screen
 * shows. Every screen started through open is held in OPENED until closeAll ends it, so each test
 * class calls closeAll from @After. listed reaches screen fields by reflection, so callers must
 * pass the exact private field names.
 */
package com.talvotia.extractfile.filecompress.zip.features;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.extractfile.filecompress.zip.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import model.FileItem;

/** Files in external storage and the rows of a category screen's list. */
public final class CategoryTestSupport {

    /** A fixed base for last-modified times, so "newer" is decided by the offsets the test gives. */
    private static final long BASE_TIME = 1_600_000_000_000L;

    /**
     * Static, so it spans tests in the same run; closeAll must empty it, or a later test would try
     * to end screens twice.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private CategoryTestSupport() {
    }

    /** Storage mounted, the storage permissions granted, and scans run on the calling thread. */
    public static void prepareStorage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        // Granted on the application's shadow, so every activity of the app sees both permissions.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Background parts of AsyncTasks now run at once on the calling thread, but their results
        // are still posted to the main looper, which is why open calls idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        forgetFileProviderRoots();
    }

    /** FileProvider keeps the roots it has read, and each test has its own storage folders. */
    public static void forgetFileProviderRoots() throws Exception {
        // sCache is a private static map inside FileProvider; reading it by name ties this helper
        // to that library field. Clearing it makes the next URI lookup read the roots again
        // against the current storage folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Writes size bytes to relativePath under external storage, modified minutes after BASE_TIME. */
    public static File makeFile(String relativePath, int size, int minutes) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        // Creates missing folders such as Music; any earlier files there are left in place.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes size zero bytes; only the length matters, for example to the size-sort tests.
            out.write(new byte[size]);
        }
        // The long literal keeps the product in long arithmetic; minutes 30 gives BASE_TIME +
        // 1_800_000 ms.
        file.setLastModified(BASE_TIME + minutes * 60_000L);
        return file;
    }

    /** Opens screen with its scan done. */
    public static <T extends Activity> T open(Class<T> screen) {
        // setup() takes the screen through create, start, resume and becoming visible.
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        OPENED.add(controller);
        // Delivers the scan result that the AsyncTask posted to the main looper.
        idle();
        return controller.get();
    }

    /** Ends the screens a test opened: AppCompat would otherwise recreate them in later tests. */
    public static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            // Follows the lifecycle order; destroying an activity that was not paused and stopped
            // first would skip those callbacks.
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    public static void idle() {
        // Runs every task that is due now on the main looper, including the ones those tasks post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Names in the list the screen's adapter shows, read from the screen's own field. */
    @SuppressWarnings("unchecked")
    public static List<String> listed(Activity activity, String field) throws Exception {
        // getDeclaredField looks only at the screen's own class, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = activity.getClass().getDeclaredField(field);
        f.setAccessible(true);
        List<String> names = new ArrayList<>();
        // Unchecked cast: a field that holds something other than FileItem objects fails only
        // inside this loop, with a ClassCastException.
        for (FileItem item : (List<FileItem>) f.get(activity)) {
            names.add(item.getName());
        }
        return names;
    }

    /** The fill of a view's background shape, in the state the view is in. */
    public static int fill(View view) {
        // getCurrent picks the drawable for the view's present state; a background that is not a
        // GradientDrawable ends in a ClassCastException.
        return ((GradientDrawable) view.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    /** The row that shows name, after laying the list out. */
    public static View row(RecyclerView list, String name) {
        // A fixed 1080 × 4000 px size with EXACTLY specs, so the list creates rows; only rows that
        // fit in those 4000 px exist as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView label = child.findViewById(R.id.tv_item_file_name);
            // contentEquals compares characters, so a styled or spannable label still matches.
            if (name.contentEquals(label.getText())) {
                return child;
            }
        }
        // Raised also when the row exists in the data but lies below the 4000 px that were laid
        // out.
        throw new AssertionError("no row for " + name);
    }
}
