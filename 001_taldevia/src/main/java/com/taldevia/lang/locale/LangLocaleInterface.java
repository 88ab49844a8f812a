/*
 * Declares access to the default locale and to a locale chosen by language.
 */
package com.taldevia.lang.locale;

import java.util.Locale;

public interface LangLocaleInterface {

    public Locale getDefault();

    public Locale getLocale(String aLanguage);
}
