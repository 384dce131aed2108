/*
 * Keeps the chosen language code in default shared preferences under "app_language" and applies it
 * both as the process-wide default locale and to the given context's resource configuration.
 * setLocale splits three known codes into language and country, uses any other code as a bare
 * language, then saves the result. initLanguage reapplies the saved code, and getCurrentLanguage
 * translates it into short tokens. DEFAULT_LANGUAGE is a mutable static that starts as "zh_CN" and
 * is replaced whenever getDefaultLanguageString runs, so the fallback depends on whether that call
 * happened first.
 */
package ai.torletor.torletor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LangSPUtils {

    private static final String LANGUAGE_PREF_KEY = "app_language";
    private static String DEFAULT_LANGUAGE = "zh_CN"; // 默认值

    public static void setLocale(Context context, String languageCode) {
        String language;
        String country = "";
        // For example, "zh_TW" becomes Locale("zh","TW") and is saved as "zh_TW", while "en"
        // becomes Locale("en","") and is saved as "en".
        if (languageCode.equals("zh_TW")) {
            language = "zh";
            country = "TW";
        } else if (languageCode.equals("zh_CN")) {
            language = "zh";
            country = "CN";
        } else if (languageCode.equals("in_ID")) {
            language = "in";
            country = "ID";
        } else {
            language = languageCode;
        }
        Locale locale = new Locale(language, country);
        // This changes the default for the whole process, not just the passed context.
        Locale.setDefault(locale);

        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);

        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        resources.updateConfiguration(config, dm);

        if (StringUtils.isNotEmpty(country)) {
            saveLanguagePreference(context, language + "_" + country);
        } else {
            saveLanguagePreference(context, language);
        }
    }
    /**
     * Mapping: in_ID→indo, zh_CN→zhCN, zh_TW→zhtw, ja→jp. Any other saved code, such as "en", is
     * returned unchanged.
     */
    public static String getCurrentLanguage(Context context) {
        // 读取保存的语言设置
        String currentLanguage = PreferenceManager.getDefaultSharedPreferences(context).getString(LANGUAGE_PREF_KEY, DEFAULT_LANGUAGE);
        // 转换为特定的语言参数格式
        if (currentLanguage.equals("in_ID")) {
            currentLanguage = "indo";
        }else if (currentLanguage.equals("zh_CN")) {
            currentLanguage = "zhCN";
        }else if (currentLanguage.equals("zh_TW")) {
            currentLanguage = "zhtw";
        }else if (currentLanguage.equals("ja")) {
            currentLanguage = "jp";
        }

        return currentLanguage;
    }
    public static String getCurrentLanguageData(Context context) {
        // 直接返回保存的语言设置
        return PreferenceManager.getDefaultSharedPreferences(context).getString(LANGUAGE_PREF_KEY, DEFAULT_LANGUAGE);
    }

    /**
     * Reads Locale.getDefault(), which setLocale overwrites, so after any setLocale this returns
     * the app's language rather than the device's. A device locale of zh_HK gives "zh_TW", any
     * "in" locale gives "in_ID", and other languages return only the language part.
     */
    public static String getDefaultLanguageString() {
        Locale defaultLocale = Locale.getDefault();
        String language = defaultLocale.getLanguage();
        String country = defaultLocale.getCountry();

        // 根据需要的默认语言代码格式化语言
        if (language.equals("zh")) {
            if (country.equals("CN")) {
                language = "zh_CN";
            } else {
                language = "zh_TW";
            }
        } else if (language.equals("in")) {
            language = "in_ID";
        }
        // Side effect: later fallbacks in getCurrentLanguage, getCurrentLanguageData and
        // resetToDefaultLanguage use this value.
        DEFAULT_LANGUAGE = language;
        return language;
    }

    private static void saveLanguagePreference(Context context, String language) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(LANGUAGE_PREF_KEY, language);
        editor.apply();
    }
    public static void recreateActivity(Activity activity) {
        activity.recreate();
    }
    /**
     * setLocale writes the same code back to preferences after applying it.
     */
    public static void initLanguage(Context context) {
        String savedLanguage = getCurrentLanguageData(context);
        setLocale(context, savedLanguage);
    }
    public static void resetToDefaultLanguage(Context context) {
        setLocale(context, DEFAULT_LANGUAGE);
    }


}
