/*
 * Declares splitting a string into characters or into lines.
 */
package com.taldevia.lang.string;

import java.util.List;

public interface LangStringInterface {

    public char[] toCharArray(String aValue);

    public List<String> getLines(String aValue);
}
