/*
 * Empty interface; it declares no methods yet.
 */
package com.taldevia.lang.json;

public interface LangJSONInterface {
}
