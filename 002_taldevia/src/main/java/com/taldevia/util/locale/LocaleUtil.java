/*
 * Converts between Locale objects and their toString form, and builds a readable name from a
 * locale's display language, country and variant, returning null for null or empty input.
 */
package com.taldevia.util.locale;

import com.taldevia.util.string.StringUtil;

import java.util.Locale;

public class LocaleUtil {

	public static String formatLocale(Locale aLocale) {
		if (aLocale != null)
			return aLocale.toString();
		else
			return null;
	}
    	
	/**
	 * Scans the JVM's available locales for one whose toString equals the value exactly; there is
	 * no fallback or partial matching.
	 */
	public static Locale parseLocale(String aValue) {
		if (!StringUtil.isEmptyOrNull(aValue))
			for (Locale aLocale : Locale.getAvailableLocales())
				if (StringUtil.equals(aValue, aLocale.toString()))
					return aLocale;
		return null;
	}
	
	
	public static String getDisplayName(Locale aLocale) {
		if (aLocale != null) {
			String aName = aLocale.getDisplayLanguage();
			// Country and variant are each appended in parentheses only when non-empty.
			if (!StringUtil.isEmptyOrNull(aLocale.getDisplayCountry()))
				aName += " ("+aLocale.getDisplayCountry()+")";
			if (!StringUtil.isEmptyOrNull(aLocale.getDisplayVariant()))
				aName += " ("+aLocale.getDisplayVariant()+")";
			return aName;
		}
		else
			return null;
	}

}
