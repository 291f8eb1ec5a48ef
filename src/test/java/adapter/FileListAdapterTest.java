/*
 * Checks how FileListAdapter routes taps, long presses and the more icon on one bound row under
 * Robolectric. setUp builds the adapter over a single FileItem, then creates and binds a holder
 * through a real RecyclerView parent. Each test installs a listener that appends one string per
 * callback, so a single list comparison checks both which callbacks ran and their order.
 */
package adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.extractfile.filecompress.zip.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.FileItem;

@RunWith(RobolectricTestRunner.class)
public class FileListAdapterTest {

    private final List<String> calls = new ArrayList<>();
    private final FileItem item = new FileItem("/sdcard/a.txt", "a.txt", 10, "0", false);
    private FileListAdapter adapter;
    private FileListAdapter.ViewHolder row;

    @Before
    public void setUp() {
        // A set-up Activity gives a themed context for inflating the row layout.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = new FileListAdapter(activity, new ArrayList<>(Arrays.asList(item)));
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        // Holder creation and binding are called directly instead of laying out a list, so each
        // test decides when the row is rebound.
        row = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(row, 0);
        new FrameLayout(activity).addView(row.itemView);
    }

    private void listen() {
        adapter.setListener(new FileListAdapter.ApkItemListener() {
            @Override
            public void onItemClick(FileItem i) {
                calls.add("click " + i.getName());
            }

            @Override
            public void onItemLongClick(FileItem i, View view) {
                calls.add("long " + i.getName());
            }

            @Override
            public void onItemSelected(FileItem i) {
                calls.add("selected " + i.getName());
            }

            @Override
            public void onMoreClick(FileItem i, View view) {
                // Records whether the view handed over is the row's more icon itself.
                calls.add("more " + i.getName() + " " + (view.getId() == R.id.iv_item_file_more));
            }
        });
    }

    @Test
    public void tapOpensUntilLongPressStartsSelectionThenTapSelects() {
        listen();
        // Before any long press, a tap reports an item click and leaves selection mode off.
        row.itemView.performClick();
        assertFalse(adapter.isSelectionMode());

        // performLongClick returns true only when a handler consumed the press. The expected calls
        // show that it reports both the long press and the row as selected.
        assertTrue(row.itemView.performLongClick());
        assertTrue(adapter.isSelectionMode());

        // Rebinding is what applies the new mode to the row: checkbox shown, more icon hidden.
        adapter.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.cb_item_file_selected).getVisibility());
        assertEquals(View.GONE, row.more.getVisibility());
        // In selection mode the same tap reports a selection instead of a click, which gives the
        // second "selected" entry.
        row.itemView.performClick();

        assertEquals(Arrays.asList("click a.txt", "long a.txt", "selected a.txt", "selected a.txt"), calls);
    }

    @Test
    public void moreButtonGoesToTheListenerOrTheMoreOnlyListener() {
        listen();
        row.more.performClick();
        assertEquals(Arrays.asList("more a.txt true"), calls);

        // The main screen's recent list sets only a "more" listener: taps and long presses do nothing.
        calls.clear();
        adapter.setListener(null);
        adapter.setOnMoreClickListener((i, view) -> calls.add("more only " + i.getName()));
        // Without the full listener, performLongClick returns false because the press is not
        // consumed, which is why selection mode stays off.
        assertFalse(row.itemView.performLongClick());
        row.itemView.performClick();
        row.more.performClick();
        assertFalse(adapter.isSelectionMode());
        assertEquals(Arrays.asList("more only a.txt"), calls);
    }
}
