/*
 * Applies a UI language by setting the JVM default locale and updating the given context's
 * resources, and remembers the choice as a language code in the "data" preferences.
 * applySavedLanguage reads that code back; applyLanguage both saves and applies it, so a new
 * choice survives restarts.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

public class LanguageManager {
    private static Locale myLocale;


    public static void applySavedLanguage(Context context) {
        String lang = getSavedLanguage(context);
        // With nothing stored, the code defaults to "en", so a fresh install takes the else branch
        // and gets English rather than the device locale.
        if (lang.equals(""))
        {
            Configuration config = new Configuration();
            Locale locale = Locale.getDefault();
            Locale.setDefault(locale);
            config.locale = locale;
            context.getResources().updateConfiguration(config,context.getResources().getDisplayMetrics());

        }
        else
        {
            applyLanguage(lang, context);
        }

    }

    public static void applyLanguage(String lang, Context context) {


        // An empty code returns before anything is saved, so the saved language and the current
        // locale stay as they were.
        if (lang.equalsIgnoreCase(""))
        {
            return;
        }

        myLocale = new Locale(lang);

        saveLanguage(context,lang);

        Locale.setDefault(myLocale);

        Configuration config = new Configuration();
        config.locale = myLocale;

        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());


    }

    public static void saveLanguage(Context context, String lang) {
        storeLanguage(context,lang);
    }

    public static String getSavedLanguage(Context context) {
        SharedPreferences settings = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        return settings.getString("KEY_LANGUAGE","en");
    }

    public static void storeLanguage(Context context, String lang) {
        if (lang != null && lang != "") {
            SharedPreferences.Editor editor = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
            editor.putString("KEY_LANGUAGE", lang);
            editor.apply();
        }
    }



}
