/*
 * A text view that shows one string from items and remembers its index. setItems replaces the list
 * and shows the first item. A click builds a PopupMenu with one item per string, using the index
 * as the item id, and picking one sets that index.
 */
package com.talvotia.extractfile.filecompress.zip.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows the chosen item of a short list; a tap opens the list in a popup menu to choose another.
 */
public class DropDownView extends AppCompatTextView {
    /**
     * Empty until setItems is called; setSelectedPosition indexes into it directly, so the
     * position must lie within it.
     */
    private String[] items = new String[0];
    private int selectedPosition;

    public DropDownView(Context context) {
        this(context, null);
    }

    public DropDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this::showItems);
    }

    public void setItems(String[] items) {
        this.items = items;
        setSelectedPosition(0);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        setText(items[position]);
    }

    private void showItems(View view) {
        PopupMenu popup = new PopupMenu(getContext(), this);
        for (int i = 0; i < items.length; i++) {
            // Each item's id and order are its index, so the id of the picked item leads straight
            // back to the matching entry in items.
            popup.getMenu().add(Menu.NONE, i, i, items[i]);
        }
        popup.setOnMenuItemClickListener(item -> {
            setSelectedPosition(item.getItemId());
            return true;
        });
        popup.show();
    }
}
