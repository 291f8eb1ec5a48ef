/*
 * Shows LanguageItem rows in a RecyclerView, each with its name and a radio button. The only
 * changing state is selectedCode: setSelectedCode stores it and redraws every row, and binding
 * checks a row exactly when its code equals that value. A tap runs setSelectedCode before calling
 * the listener, so the mark has already moved when the caller reacts.
 */
package language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.extractfile.filecompress.zip.R;

import java.util.List;

/**
 * Language rows with the selected code marked. A tap marks the row and reports its code.
 */
public class LanguageStartAdapter extends RecyclerView.Adapter<LanguageStartAdapter.ViewHolder> {

    public interface OnLanguageClick {
        void onLanguageClick(String code);
    }

    private final List<LanguageItem> languages;
    private final OnLanguageClick listener;
    private final Context context;
    /**
     * Null until first set, so no row starts checked.
     */
    private String selectedCode;

    public LanguageStartAdapter(List<LanguageItem> languages, OnLanguageClick listener, Context context) {
        this.languages = languages;
        this.listener = listener;
        this.context = context;
    }

    public void setSelectedCode(String code) {
        selectedCode = code;
        // Redraws all rows because both the old and the new checked row change, and their
        // positions aren't kept.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_language_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LanguageItem item = languages.get(position);
        holder.name.setText(item.getName());
        // equals is called on the item's code, so every item needs a non-null code.
        holder.check.setChecked(item.getCode().equals(selectedCode));
        holder.itemView.setOnClickListener(v -> {
            setSelectedCode(item.getCode());
            listener.onLanguageClick(item.getCode());
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final RadioButton check;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_language_name);
            check = itemView.findViewById(R.id.rb_language);
        }
    }
}
