/*
 * Stores strings, flags and longs in a private preferences file named "remote_fill", each type
 * with its own fixed default for a missing key. Strings are written with commit, which blocks
 * until saved, while flags and longs use apply, which returns at once and writes in the
 * background.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class RemoteFillPrefs {


    public static void putFillString(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("remote_fill", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getFillString(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("remote_fill", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }


    public static void putFillFlag(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("remote_fill", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getFillFlag(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("remote_fill", Context.MODE_PRIVATE);
        // A missing flag reads as true, so callers see it as on until it is explicitly stored as
        // false.
        return sharedPreferences.getBoolean(key, true);
    }


    public static void putFillLong(Context context, String key, Long value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("remote_fill", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // putLong takes a primitive long, so a null value throws NullPointerException when
        // unboxed.
        editor.putLong(key, value);
        editor.apply();
    }

    public static Long getFillLong(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("remote_fill", Context.MODE_PRIVATE);
        // A missing key reads as 15000.
        return sharedPreferences.getLong(key, 15000l);
    }


}
