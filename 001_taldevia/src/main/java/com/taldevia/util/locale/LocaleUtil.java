/*
 * Converts locales to and from their toString form and builds a readable display name; each method
 * returns null for null input, and parsing also returns null for empty input.
 */
package com.taldevia.util.locale;

import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;
import com.taldevia.util.string.StringUtil;

import java.util.Locale;

@DartIgnore
public class LocaleUtil {

	public static String formatLocale(final Locale aLocale) {
		if (aLocale != null) {
			return aLocale.toString();
		}
		return null;
	}

	public static Locale parseLocale(final String aValue) {
		if (!StringUtil.isEmptyOrNull(aValue)) {
			// Only locales the JVM reports as available can match, and the string must equal
			// toString exactly, such as "en_US".
			for (Locale aLocale : Locale.getAvailableLocales()) {
				if (StringUtil.equals(aValue, aLocale.toString())) {
					return aLocale;
				}
			}
			return null;
		} else {
			return null;
		}
	}

	public static String getDisplayName(final Locale aLocale) {
		if (aLocale != null) {
			String aName = aLocale.getDisplayLanguage();
			// Country, then variant, are appended in parentheses when non-empty, giving "English
			// (United States)" under an English default locale.
			if (!StringUtil.isEmptyOrNull(aLocale.getDisplayCountry())) {
				aName += " (" + aLocale.getDisplayCountry() + ")";
			}
			if (!StringUtil.isEmptyOrNull(aLocale.getDisplayVariant())) {
				aName += " (" + aLocale.getDisplayVariant() + ")";
			}
			return aName;
		} else {
			return null;
		}
	}

}
