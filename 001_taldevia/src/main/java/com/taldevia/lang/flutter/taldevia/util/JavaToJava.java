/*
 * Declares an empty public class with no fields or methods.
 */
package com.taldevia.lang.flutter.taldevia.util;

public class JavaToJava {

}
