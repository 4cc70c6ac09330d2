package com.welbebex.brazil.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.welbebex.brazil.Config;

import java.util.Locale;

/**
 * Applies the language chosen on the language screen ("zh", "en" or "pt", where pt means pt-BR).
 * With no choice stored, the system language is used.
 */
public class LanguageUtil {

    /**
     * Sets the chosen locale on the context's resources and returns a context built with it
     * (for attachBaseContext).
     */
    public static Context setLocal(Context context) {
        Locale locale = getChosenLocale();
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context.createConfigurationContext(config);
    }

    /** The system locale as "language-COUNTRY", e.g. "en-US". */
    public static String getLanguageEnv() {
        Locale locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    /** Sets the chosen locale on the application's resources, after the language was changed. */
    public static void setApplicationLanguage(Activity activity) {
        setLocal(activity.getApplicationContext());
    }

    private static Locale getChosenLocale() {
        String language = DataManager.getInstance().getServeLanguage();
        if (Config.Language.ZH.equals(language)) {
            return Locale.SIMPLIFIED_CHINESE;
        } else if (Config.Language.EN.equals(language)) {
            return Locale.ENGLISH;
        } else if (Config.Language.PT.equals(language)) {
            return new Locale(Config.Language.PT, Config.Language.PT_INFO.BR);
        }
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }
}
