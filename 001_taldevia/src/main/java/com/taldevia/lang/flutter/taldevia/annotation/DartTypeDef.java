package com.taldevia.lang.flutter.taldevia.annotation;

/**
 * Marks an interface that the Dart translator writes as a typedef.
 */
public @interface DartTypeDef {
}
