/*
 * Java implementation of LangStringInterface, marked with DartIgnore, built on java.lang.String.
 */
package com.taldevia.lang.string;

import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;

import java.util.List;
import java.util.stream.Collectors;

@DartIgnore
public class JavaStringInterface implements LangStringInterface {

    @Override
    public char[] toCharArray(String aValue) {
        return aValue.toCharArray();
    }

    @Override
    public List<String> getLines(String aValue) {
        // String.lines splits on \n, \r or \r\n and drops the terminators, so "a\r\nb\n" gives [a,
        // b] and "" gives an empty list.
        return aValue.lines().collect(Collectors.toList());
    }
}
