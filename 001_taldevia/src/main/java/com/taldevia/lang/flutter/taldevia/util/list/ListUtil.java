package com.taldevia.lang.flutter.taldevia.util.list;

import com.taldevia.flutter.dart.dart_core.List;

import java.util.ArrayList;

/**
 * Tool to create and convert dart list
 *
 */
public class ListUtil {

    /**
     * Convert an Array to a List
     *
     * @param values
     * Array values
     * @return List containing the aggregates
     */
    public static <T> List<T> asList(T[] values) {
        List<T> list = new List<T>();
        for (T value : values) {
            list.add(value);
        }
        return list;
    }

    /**
     * Convert an Array to a List
     *
     * @param values
     * Array values
     * @return List containing the aggregates
     */
    public static <T> List<T> createList(T... values) {
        List<T> list = new List<T>();
        for (T value : values) {
            list.add(value);
        }
        return list;
    }



    /**
     * Convert a dart {@code Iterable} to a dart {@code List}
     *
     * @param aDartList the dart iterable to copy
     * @param <T> element type
     * @return a new dart list with the same elements
     */
    public static <T> List<T> convertToDartList(com.taldevia.flutter.dart.dart_core.Iterable<T> aDartList) {
        List<T> aJavaList = new List<>();
        aDartList.forEach(item->aJavaList.add(item));
        return aJavaList;
    }

    /**
     * Convert a dart {@code Iterable} to java {@code java.util.List}
     *
     * @param aDartList the dart iterable to copy
     * @param <T> element type
     * @return a new java list with the same elements
     */
    public static <T> java.util.List<T> convertToJavaList(com.taldevia.flutter.dart.dart_core.Iterable<T> aDartList) {
        java.util.List<T> aJavaList = new ArrayList<>();
        aDartList.forEach(item->aJavaList.add(item));
        return aJavaList;
    }

}
