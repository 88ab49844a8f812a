/*
 * Declares an IterableBase subclass whose constructor ignores the given iterable of iterables.
 * contains returns null, and iterator, length and isEmpty are public fields left null.
 */
package com.taldevia.flutter.collection.collection;

import com.taldevia.flutter.dart.dart_collection.IterableBase;
import com.taldevia.flutter.dart.dart_core.Iterable;
import com.taldevia.flutter.dart.dart_core.Iterator;

public class CombinedIterableView<T> extends IterableBase<T> {
    public CombinedIterableView(Iterable<Iterable<T>> iterables) {
        super();
    }

    protected CombinedIterableView() {
        super();
    }

    @Override
    public Boolean contains(Object element) {
        return null;
    }

    public Boolean isEmpty = null;

    public Iterator<T> iterator = null;

    public Integer length = null;
}
