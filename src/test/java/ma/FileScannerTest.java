/*
 * Checks that paths inserted through one FileScanner are read back by a second FileScanner built
 * on the same Robolectric application context. The paths must come back in the order they were
 * inserted, so they outlive the instance that wrote them.
 */
package ma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FileScannerTest {

    @Test
    public void pathsLastAcrossInstancesInInsertOrder() {
        Context context = RuntimeEnvironment.getApplication();
        FileScanner writer = new FileScanner(context);
        // The test treats -1 from insertPath as a failed insert, so any other value counts as
        // stored.
        assertNotEquals(-1, writer.insertPath("/storage/emulated/0/Download/a"));
        // The apostrophe checks that a quote inside a path is stored and read back unchanged.
        assertNotEquals(-1, writer.insertPath("/storage/emulated/0/Download/it's b"));
        // The writer is closed before the reader exists, so the reader can see the paths only
        // through what was stored, not through this object.
        writer.close();

        FileScanner reader = new FileScanner(context);
        assertEquals(Arrays.asList("/storage/emulated/0/Download/a", "/storage/emulated/0/Download/it's b"),
                reader.getPaths());
        reader.close();
    }
}
