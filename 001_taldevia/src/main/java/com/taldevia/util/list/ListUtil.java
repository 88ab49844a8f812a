/*
 * Copies the varargs values, in order and with duplicates kept, into a new mutable ArrayList.
 */
package com.taldevia.util.list;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {

	public static <T> List<T> createList(final T... values) {
		List<T> list = new ArrayList<T>();
		for (T value : values) {
			list.add(value);
		}
		return list;
	}
}
