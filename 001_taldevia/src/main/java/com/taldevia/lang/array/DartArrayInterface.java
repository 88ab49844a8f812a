/*
 * Implements LangArrayInterface's list and array helpers on the Dart side. It wraps values into
 * lists and routes array copies through the Dart core List type. It also compares arrays element
 * by element. All five equality methods share one pattern: identical references (including two
 * nulls) are equal, a single null or a length mismatch is unequal, and otherwise the loop stops at
 * the first differing element.
 */
package com.taldevia.lang.array;

import com.taldevia.flutter.dart.dart_core.ListFactory;
import com.taldevia.lang.flutter.taldevia.util.DartToJava;
import com.taldevia.lang.flutter.taldevia.util.JavaToDart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DartArrayInterface implements LangArrayInterface {

    @Override
    public <T> List<T> asListFromSingle(T data) {
        List<T> datas = new ArrayList<>();
        datas.add(data);
        return datas;
    }

    @Override
    public <T> List<T> asList(T[] datas) {
        // Arrays.asList gives a fixed-size list backed by the array: set() writes through to the
        // array, and add or remove throw UnsupportedOperationException.
        return Arrays.asList(datas);
    }

    @Override
    public <T> T[] copyArray(T[] anArray) {
        // Copies by converting the Java array into a Dart List, wrapping it again with
        // ListFactory.of, and converting that back into a Java array with DartToJava.
        com.taldevia.flutter.dart.dart_core.List<T> aList = JavaToDart.<T>toList(anArray);
        return DartToJava.<T>toArray(ListFactory.of(aList));
    }

    @Override
    public boolean equalsIntArray(int[] anArray1, int[] anArray2) {
        boolean aResult = true;
        if (anArray1 == anArray2)
            return true;
        if (anArray1 == null || anArray2 == null) {
            return false;
        }
        final int length = anArray1.length;
        if (anArray2.length != length)
            return false;
        // Testing aResult in the loop condition ends the scan at the first mismatch: for {1,2,3}
        // vs {1,5,3} the loop exits after i=1 and returns false. Two empty arrays skip the loop
        // and return true.
        for (int i = 0; aResult && i < length; i++) {
            aResult = (anArray1[i] == anArray2[i]);
        }
        return aResult;
    }

    @Override
    public boolean equalsDoubleArray(double[] anArray1, double[] anArray2) {
        boolean aResult = true;
        if (anArray1 == anArray2)
            return true;
        if (anArray1 == null || anArray2 == null) {
            return false;
        }
        final int length = anArray1.length;
        if (anArray2.length != length)
            return false;
        for (int i = 0; aResult && i < length; i++) {
            // Primitive == on doubles means NaN never matches itself, and 0.0 matches -0.0.
            aResult = (anArray1[i] == anArray2[i]);
        }
        return aResult;
    }

    @Override
    public boolean equalsLongArray(long[] anArray1, long[] anArray2) {
        boolean aResult = true;
        if (anArray1 == anArray2)
            return true;
        if (anArray1 == null || anArray2 == null) {
            return false;
        }
        final int length = anArray1.length;
        if (anArray2.length != length)
            return false;
        for (int i = 0; aResult && i < length; i++) {
            aResult = (anArray1[i] == anArray2[i]);
        }
        return aResult;
    }

    @Override
    public boolean equalsByteArrays(byte[] anArray1, byte[] anArray2) {
        boolean aResult = true;
        if (anArray1 == anArray2)
            return true;
        if (anArray1 == null || anArray2 == null) {
            return false;
        }
        final int length = anArray1.length;
        if (anArray2.length != length)
            return false;
        for (int i = 0; aResult && i < length; i++) {
            aResult = (anArray1[i] == anArray2[i]);
        }
        return aResult;
    }

    @Override
    public <T> boolean equals(T[] anArray1, T[] anArray2) {
        boolean aResult = true;
        if (anArray1 == anArray2)
            return true;
        if (anArray1 == null || anArray2 == null) {
            return false;
        }
        final int length = anArray1.length;
        if (anArray2.length != length)
            return false;
        for (int i = 0; aResult && i < length; i++) {
            T aData1 = anArray1[i];
            T aData2 = anArray2[i];
            // Null-safe element check: two nulls match, and otherwise the first array's element
            // decides through its own equals().
            aResult = ((aData1 == null) ? (aData2 == null) : (aData1.equals(aData2)));
        }
        return aResult;
    }

}
