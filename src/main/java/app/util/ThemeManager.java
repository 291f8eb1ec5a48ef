/*
 * Switches between dark and light mode through AppCompatDelegate and keeps the choice as the
 * "APP_MODE" boolean in AppPrefs' package-named store, which applySavedTheme reads back; a missing
 * value means light mode.
 */
package app.util;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

public class ThemeManager {

    public static void  setDarkMode(Context context,boolean value)
    {
        AppPrefs.putBooleanPref(context,"APP_MODE",value);
        // Only the two fixed modes are used, never follow-system.
        AppCompatDelegate.setDefaultNightMode(value ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    public static boolean isDarkMode(Context context)
    {
        return AppPrefs.getBooleanPref(context, "APP_MODE", false);
    }



    public static void applySavedTheme(Context context) {
        boolean appMode = ThemeManager.isDarkMode(context);

        if(appMode)
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }else
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        }

    }


}
