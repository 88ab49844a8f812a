package com.taldevia.lang.flutter.taldevia.annotation;

/**
 * Gives the name that the Dart translator uses for a member.
 */
public @interface DartName {

    String name();
}
