/*
 * Converts text to and from HTML entity form using a two-way table loaded once, when the class
 * initializes, from the html-encoding.txt resource beside HTMLResources. Each key=value line is
 * stored in both directions, so decodeHTML and encodeHTML apply the same pairs in opposite ways.
 * Each pass walks its map in sorted key order, replacing in place in a StringBuilder.
 */
package com.taldevia.util.html;

import com.taldevia.lang.JavaInterface;
import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;
import com.taldevia.util.Util;
import com.taldevia.util.html.resources.HTMLResources;
import com.taldevia.util.string.StringUtil;

import java.util.TreeMap;
import java.util.logging.Logger;

@DartIgnore
public class HTMLUtil {

    private static final Logger logger = Util.getLogger(HTMLUtil.class);

    /**
     * Maps the text that decodeHTML looks for to its replacement; htmlEncodeMap holds the same
     * pairs reversed.
     */
    private static final TreeMap<String, String> htmlDecodeMap = new TreeMap<String, String>();

    private static final TreeMap<String, String> htmlEncodeMap = new TreeMap<String, String>();


    static {
        // If loading fails, the error is only logged and both maps stay empty, so the methods then
        // handle only the ampersand.
        try {

            registerHtmlCoding();

        } catch (Exception e) {
            Util.logError(logger, e);
        }
    }

    private static void registerHtmlCoding() throws Exception {

        // Parses the resource as lines split at '=', giving key to value.
        final TreeMap<String, String> aMap = new TreeMap<String, String>(StringUtil.parseAsStringMap(JavaInterface.getInstance().getIOInterface().getStreamContent(HTMLResources.class.getResourceAsStream("html-encoding.txt")), '\n', '='));

        for (final String aKey : aMap.keySet()) {
            final String aValue = aMap.get(aKey);
            registerHtmlCoding(aKey, aValue);
        }
    }

    /**
     * Two keys with the same value share one encode entry, and the later registered key wins.
     */
    private static void registerHtmlCoding(final String aKey, final String aValue) {
        htmlDecodeMap.put(aKey, aValue);
        htmlEncodeMap.put(aValue, aKey);
    }

    public static String decodeHTML(final String aContent) {
        if (!StringUtil.isEmptyOrNull(aContent)) {
            final StringBuilder aFormatedContent = new StringBuilder(aContent);

            for (final String aKey : htmlDecodeMap.keySet()) {
                final String aValue = htmlDecodeMap.get(aKey);
                StringUtil.replaceAll(aFormatedContent, aKey, aValue);
            }

            // Unescaped last so an ampersand it produces cannot begin a sequence that the loop
            // above would decode again.
            StringUtil.replaceAll(aFormatedContent, "&amp;", "&");

            return aFormatedContent.toString();
        }

        return aContent;
    }

    public static String encodeHTML(final String aContent) {
        if (!StringUtil.isEmptyOrNull(aContent)) {
            final StringBuilder aFormatedContent = new StringBuilder(aContent);

            // Escaped first so ampersands added by the table replacements below are not escaped
            // twice.
            StringUtil.replaceAll(aFormatedContent, "&", "&amp;");

            for (final String aKey : htmlEncodeMap.keySet()) {
                final String aValue = htmlEncodeMap.get(aKey);
                StringUtil.replaceAll(aFormatedContent, aKey, aValue);
            }

            return aFormatedContent.toString();
        }

        return aContent;
    }

}
