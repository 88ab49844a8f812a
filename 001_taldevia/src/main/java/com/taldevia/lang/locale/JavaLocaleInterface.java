/*
 * Java implementation of LangLocaleInterface, marked with DartIgnore, backed by java.util.Locale.
 */
package com.taldevia.lang.locale;

import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;

import java.util.Locale;

@DartIgnore
public class JavaLocaleInterface implements LangLocaleInterface {

    @Override
    public Locale getDefault() {
        return Locale.getDefault();
    }

    @Override
    public Locale getLocale(String aLanguage) {
        // Only the language is set, with no country or variant, so "fr" gives the locale fr, not
        // fr_FR.
        return new Locale(aLanguage);
    }
}
