package com.taldevia.lang.flutter.taldevia.annotation;

/**
 * Marks a type or member that the Dart translator leaves out.
 */
public @interface DartIgnore {
}
