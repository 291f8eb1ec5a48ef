/*
 * Reads and writes integer settings in their own private preferences file, separate from the
 * stores in AppPrefs; widthKey holds the key name "WIDTH" for use with these methods.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SizePrefs {


    public static String widthKey = "WIDTH";


    public static int getIntSetting(Context context, String key, int DefaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("2024", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, DefaultValue);
    }

    public static void putIntSetting(Context context, String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("2024", Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putInt(key, value);
        // apply returns before the write reaches disk, though a following getIntSetting already
        // sees the new value.
        sharedPreferencesEditor.apply();
    }


}
