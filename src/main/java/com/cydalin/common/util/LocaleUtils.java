package com.cydalin.common.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Locale;

/**
 * @file LocaleUtils.java
 * @brief 关于语言的操作
 */

public class LocaleUtils {
    public static final String[] SUPPORTED_LANGUAGES = new String[] { "zh-cn", "zh-hk", "en-us", "en-ww", "en-au", "en-fi",
            "en-dk", "en-il", "en-za", "en-no", "en-nz", "en-ph", "en-my", "ko-kr", "nl-nl", "pt-pt", "fr-fr", "fr-ch",
            "fr-ca", "es-es", "es-us", "es-co", "de-de", "de-ch", "it-it", "no-no", "tr-tr", "sl-sl", "sv-se",

            "zh-tw", "en-hk", "en-gb", "en-ca", "en-ie", "fi-fi", "da-dk", "he-il", "en-in", "en-sg", "en-id", "en-th",
            "en-xa", "ja-jp", "nl-be", "pt-br", "fr-lu", "fr-be", "es-la", "es-ar", "es-mx", "es-pr", "de-at", "ru-ru",
            "el-gr", "hu-hu", "cs-cz", "pl-pl", "es-cl"

    };

    public static String getLanguageTag(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return matchLanguage(locale);
    }

    /**
     * @brief 根据系统当前的语言得到支持的语言标签
     * @param locale 系统当前语言
     * @return String  语言标签
     */
    public static String matchLanguage(Locale locale) {
        if (locale == null) {
            return null;
        }
        // Locale.toString yields tags such as "en_GB", which become "en-GB" to match the table's
        // form.
        String ll = locale.toString().replace("_", "-");
        // Languages missing from the table fall back to this.
        String bestMatch = "en-us";

        ArrayList<String> matches = new ArrayList<>();

        String language;
        if (ll.indexOf("-") != -1) {
            language = ll.substring(0, ll.indexOf("-"));
        } else {
            language = ll;
        }
        // Collects every supported tag with the same language, in array order.
        for (String s : SUPPORTED_LANGUAGES) {
            if (language.equalsIgnoreCase(s.substring(0, s.indexOf("-")))) {
                matches.add(s);
            }
        }

        if (!matches.isEmpty()) {
            // With no exact match, the first tag in array order wins. For example, "de_LI" maps to
            // "de-de".
            bestMatch = matches.get(0);
        }
        // An exact case-insensitive match of language and country overrides that default, so "en_GB"
        // becomes "en-gb" and "zh_TW_#Hant" becomes "zh-tw".
        for (String s : matches) {
            if (s.equalsIgnoreCase(language + "-" + locale.getCountry())) {
                bestMatch = s;
            }
        }
        return bestMatch;
    }
}
