/*
 * A static pass-through to AppCompatResources.getDrawable; whatever that returns, null included,
 * reaches the caller unchanged.
 */
package resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Loads a drawable resource, vector drawables included, on every API level.
 */
public class DrawableLoader {

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
