/*
 * Converts Locale objects to and from their toString form, and builds a readable name from the
 * language plus country and variant in parentheses; null input gives null.
 */
package com.taldevia.util.locale;

import com.taldevia.util.Util;
import com.taldevia.util.string.StringUtil;

import java.util.Locale;

public class LocaleUtil {

    public static String formatLocale(Locale aLocale) {
        if(aLocale!=null) {
            return aLocale.toString();
        }
        return null;
    }

    public static Locale parseLocale(String aValue) {
        if(!Util.isEmptyOrNull(aValue)) {
            // Only locales the JVM lists as available can match, compared by toString form such as
            // en_US, so an unmatched string returns null.
            for(Locale aLocale:Locale.getAvailableLocales()) {
                if(StringUtil.equals(aValue, aLocale.toString())) {
                    return aLocale;
                }
            }
        } else {
            return null;
        }
        return null;
    }

    public static String getDisplayName(Locale aLocale) {
        if(aLocale!=null) {
            String aName = aLocale.getDisplayLanguage();
            if(!Util.isEmptyOrNull(aLocale.getDisplayCountry())) {
                // Names come in the default locale, so en_US shown under English gives English
                // (United States).
                aName=aName+" ("+aLocale.getDisplayCountry()+")";
            }
            if(!Util.isEmptyOrNull(aLocale.getDisplayVariant())) {
                aName=aName+" ("+aLocale.getDisplayVariant()+")";
            }
            return aName;
        }
        return null;
    }

}
