// Stand-in for androidx.viewbinding.ViewBindings (androidx.viewbinding:viewbinding), which no registry serves.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * Lookups used by the generated binding classes.
 */
public class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Finds the first view with the given id among the children of rootView and their
     * descendants; rootView itself is not matched. Null when rootView is not a ViewGroup or no
     * child holds the id.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            T view = (T) rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
