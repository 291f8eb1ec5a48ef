/*
 * Static helpers over two private preference stores: a file named after the app's package holds
 * typed key/value settings, and a file named "data" holds a rated flag and a use counter. Every
 * write here uses commit, so it blocks until the value is saved.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPrefs {

    public static String extraInfo="";
    private static SharedPreferences prefs;
    public static String reviewTitle="Review for Password Manager";
    public static String supportEmail="support@mail.example";

    public static void putBooleanPref(Context context, String key, Boolean value){
        // Each call fetches the store by package name, so values kept here are separate from those
        // in the "data" file used further down.
        SharedPreferences sharedPreferences=context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putBoolean(key,value);
        editor.commit();
    }

    public static Boolean getBooleanPref(Context context, String key, Boolean Default){
        SharedPreferences sharedPreferences=context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

        return sharedPreferences.getBoolean(key,Default);
    }

    public static void putIntPref(Context context, String key, int value){
        SharedPreferences sharedPreferences=context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putInt(key,value);
        editor.commit();
    }

    public static int getIntPref(Context context, String key, int Default){
        SharedPreferences sharedPreferences=context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key,Default);
    }

    public static String getStringPref(Context context, String key, String Default){
        SharedPreferences sharedPreferences=context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.getString(key,Default);
    }

    /**
     * Sets the rated flag for good; nothing in this class clears it again.
     */
    public static void markRated(Context mContext){
        SharedPreferences settings = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=settings.edit();
        editor.putBoolean("rated",true);
        editor.commit();
    }

    public static boolean isRated(Context context) {
        SharedPreferences settings = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        return settings.getBoolean("rated",false);
    }

    public static void incrementCounts(Context mContext){
        SharedPreferences settings = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=settings.edit();
        // Reads the stored count (0 if absent) and writes it plus one, so the first call stores 1
        // and the third stores 3.
        int count=settings.getInt("counts",0);
        editor.putInt("counts",++count);
        editor.commit();
    }

    public static int getCounts(Context mContext) {
        SharedPreferences settings = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
        // The default here is 1, not the 0 that incrementCounts starts from, so this returns 1
        // both before any increment and after the first one.
        return settings.getInt("counts",1);
    }

    public static void initPrefs(Context context)
    {
        // Only the first call binds the shared default preferences; later calls with other
        // contexts keep the first binding.
        if (prefs==null)
            prefs= PreferenceManager.getDefaultSharedPreferences(context);
    }

}
