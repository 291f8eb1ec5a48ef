/*
 * Adds nothing to LanguageStartAdapter; no row is marked until the caller passes the saved code to
 * setSelectedCode.
 */
package language;

import android.content.Context;

import java.util.List;

/**
 * The in-app language picker's list: the same rows as at first launch, the saved code marked.
 */
public class LanguageAdapter extends LanguageStartAdapter {

    public LanguageAdapter(List<LanguageItem> languages, OnLanguageClick listener, Context context) {
        super(languages, listener, context);
    }
}
