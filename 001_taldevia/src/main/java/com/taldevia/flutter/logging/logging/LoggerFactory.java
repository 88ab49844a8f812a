/*
 * Offers a static detached(name) factory, which as written returns null.
 */
package com.taldevia.flutter.logging.logging;

public class LoggerFactory {
public static Logger detached(String name) {return null; }
}
