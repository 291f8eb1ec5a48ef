/*
 * Binds a list of FileItem rows into item_file views and turns taps, long presses and the more
 * button into listener calls. selectionMode decides both how rows look (checkbox shown, more
 * button hidden) and what a tap means. A long press switches it on and rebinds every row; only the
 * screen switches it off, through setSelectionMode, which does not rebind by itself. The adapter
 * works on the caller's own list, so the screen changes items and selected flags there and then
 * notifies the adapter. When both listeners are set, ApkItemListener gets the more button.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvotia.extractfile.filecompress.zip.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import archive.ArchiveDetector;
import files.FileSizeUtils;
import files.FileTypeUtils;
import model.FileItem;
import resources.DrawableLoader;

/**
 * The file list of every list screen. A long press starts selection mode; while it lasts, taps
 * select instead of open. The screen keeps the selected flags and leaves selection mode itself.
 */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.ViewHolder> {

    public interface ApkItemListener {
        void onItemClick(FileItem item);

        /** Selection mode has just started from a long press on item. */
        void onItemLongClick(FileItem item, View view);

        /** Asks the screen to toggle item's selection. */
        void onItemSelected(FileItem item);

        void onMoreClick(FileItem item, View view);
    }

    /** For lists that only offer the "more" menu. */
    public interface OnMoreClickListener {
        void onMoreClick(FileItem item, View view);
    }

    private final Context context;
    /**
     * The caller's list, used as is: onBindViewHolder and getItemCount index it directly by
     * position.
     */
    private final ArrayList<FileItem> items;
    /**
     * Day/month/year with 24-hour time, in the device's default locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
    private ApkItemListener listener;
    private OnMoreClickListener moreClickListener;
    private boolean selectionMode;

    public FileListAdapter(Context context, ArrayList<FileItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(ApkItemListener listener) {
        this.listener = listener;
    }

    public void setOnMoreClickListener(OnMoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getDate must hold a millisecond count as decimal text, since it is parsed as a long and
        // then formatted as a moment in time.
        FileItem item = items.get(position);
        holder.name.setText(item.getName());
        holder.info.setText(context.getString(R.string.item_file_size_date,
                FileSizeUtils.formatSize(item.getSize(), context),
                dateFormat.format(Long.parseLong(item.getDate()))));
        showIcon(holder, item);
        // Views are recycled, so both visibilities are set on every bind; the checkbox and the
        // more button are never shown together.
        holder.selected.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        holder.selected.setChecked(item.isSelected());
        holder.more.setVisibility(selectionMode ? View.GONE : View.VISIBLE);

        // Listeners are set again on each bind so that a recycled view acts on the item it now
        // shows, not the one it held before.
        holder.itemView.setOnClickListener(v -> onRowClick(item));
        holder.itemView.setOnLongClickListener(v -> onRowLongClick(item, v));
        holder.more.setOnClickListener(v -> onMoreButtonClick(item, v));
    }

    private void onRowClick(FileItem item) {
        // Without an ApkItemListener a tap does nothing, even in selection mode.
        if (listener == null) {
            return;
        }
        if (selectionMode) {
            listener.onItemSelected(item);
        } else {
            listener.onItemClick(item);
        }
    }

    /**
     * Outside selection mode, a long press starts it and selects the pressed row. Inside it, a
     * long press selects like a tap.
     */
    private boolean onRowLongClick(FileItem item, View view) {
        if (listener == null) {
            // Returning false lets the press fall through to the view's default handling.
            return false;
        }
        if (!selectionMode) {
            // The flag is set before the screen hears of the press and before the rebind, so the
            // screen's handler and every rebound row already see selection mode; the rebind then
            // shows checkboxes on all rows.
            selectionMode = true;
            listener.onItemLongClick(item, view);
            notifyDataSetChanged();
        }
        // This runs in both modes, so the first long press also selects the pressed row through
        // the screen.
        listener.onItemSelected(item);
        // Returning true consumes the press, so no ordinary click follows it.
        return true;
    }

    private void onMoreButtonClick(FileItem item, View view) {
        if (listener != null) {
            listener.onMoreClick(item, view);
        } else if (moreClickListener != null) {
            moreClickListener.onMoreClick(item, view);
        }
    }

    private void showIcon(ViewHolder holder, FileItem item) {
        // Clearing any pending Glide load and the old drawable stops a recycled row from showing
        // the previous item's picture.
        Glide.with(context).clear(holder.icon);
        holder.icon.setImageDrawable(null);
        switch (FileTypeUtils.getFileType(item.getName())) {
            case image:
            case video:
                holder.type.setVisibility(View.GONE);
                // Images and videos show a thumbnail loaded from the file's path, with no type
                // label.
                Glide.with(context).load(item.getPath()).into(holder.icon);
                break;
            case music:
                showTypeLabel(holder, item, R.drawable.custom_ll_mp3_avatar);
                break;
            case ppt:
                showTypeLabel(holder, item, R.drawable.custom_ll_ppt_avatar);
                break;
            case doc:
            case excel:
            case pdf:
            case txt:
                showTypeLabel(holder, item, R.drawable.custom_ll_doc_avatar);
                break;
            case rar:
            case zip:
            case sevenZip:
                showTypeLabel(holder, item, R.drawable.custom_ll_avatar_file);
                break;
            default:
                holder.type.setVisibility(View.GONE);
                holder.icon.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.ic_file_default));
                break;
        }
    }

    private void showTypeLabel(ViewHolder holder, FileItem item, int background) {
        holder.type.setVisibility(View.VISIBLE);
        // The label is the name's extension in upper case, e.g. "Report.pdf" gives "PDF"; a name
        // with no dot gives an empty label.
        holder.type.setText(ArchiveDetector.getExtension(item.getName()).toUpperCase(Locale.ROOT));
        holder.type.setBackground(DrawableLoader.getDrawable(context, background));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks each row view up once, when the holder is made, so binds do not search the view tree.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView type;
        final TextView name;
        final TextView info;
        final CheckBox selected;
        final ImageView more;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_item_file_icon);
            type = itemView.findViewById(R.id.tv_item_file_type);
            name = itemView.findViewById(R.id.tv_item_file_name);
            info = itemView.findViewById(R.id.tv_item_file_info);
            selected = itemView.findViewById(R.id.cb_item_file_selected);
            more = itemView.findViewById(R.id.iv_item_file_more);
        }
    }
}
