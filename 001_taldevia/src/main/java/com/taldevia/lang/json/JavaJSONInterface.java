/*
 * Empty Java implementation of LangJSONInterface, marked with DartIgnore.
 */
package com.taldevia.lang.json;

import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;

@DartIgnore
public class JavaJSONInterface implements LangJSONInterface {
}
