/*
 * Static helpers shared by the flow tests. They poll the main looper until a condition holds,
 * capture the next started intent, and write and read UTF-8 files. They also build the fixed
 * two-entry zip with zip4j and click, type into or check the visibility of views by id. No state
 * is kept between calls.
 */
package com.talvotia.extractfile.filecompress.zip;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Shared steps of the compress and extract flow tests. */
final class FlowSupport {
    private FlowSupport() {
    }

    /** Runs the main looper until the condition holds; AsyncTasks finish on background threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The limit is 30 seconds of wall-clock time, not looper time. fail throws an
        // AssertionError, which ends the loop.
        long end = System.currentTimeMillis() + 30000;
        // The queue is drained once before the first check, so results that were already posted
        // count immediately.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            // A 20 ms real-time pause lets background threads progress before the queue is drained
            // again.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Intent nextStarted(Activity activity) throws InterruptedException {
        // The lambda can only capture an effectively final local, so a one-element array holds the
        // intent found by the last poll. Each getNextStartedActivity call removes the intent it
        // returns, so the found one must be kept here.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static File write(File dir, String name, String text) throws Exception {
        File file = new File(dir, name);
        // mkdirs creates intermediate folders, such as deep for "deep/b.rar". Files.write replaces
        // any existing file of that name.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** A zip holding "dir/x.txt" and "y.txt", encrypted with AES when a password is given. */
    static File makeZip(File zip, String password) throws Exception {
        // With no password the zip is plain. Otherwise the ZipFile carries the password used to
        // encrypt the entries added below.
        ZipFile zipFile = password == null ? new ZipFile(zip) : new ZipFile(zip, password.toCharArray());
        String[][] entries = {{"dir/x.txt", "ex"}, {"y.txt", "why"}};
        for (String[] entry : entries) {
            ZipParameters parameters = new ZipParameters();
            // Streams have no file name, so the entry path is set here. "dir/x.txt" gives the
            // archive a folder level.
            parameters.setFileNameInZip(entry[0]);
            if (password != null) {
                parameters.setEncryptFiles(true);
                parameters.setEncryptionMethod(EncryptionMethod.AES);
            }
            zipFile.addStream(new ByteArrayInputStream(entry[1].getBytes(StandardCharsets.UTF_8)), parameters);
        }
        // Closing finalizes the archive on disk before tests read it.
        zipFile.close();
        return zip;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Only VISIBLE counts as shown. INVISIBLE and GONE both return false.
     */
    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
