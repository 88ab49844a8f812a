/*
 * Extends UnmodifiableMapBase, and its constructor discards the given iterable of maps. Every key
 * lookup returns null, and keys is a public field left null.
 */
package com.taldevia.flutter.collection.collection;

import com.taldevia.flutter.dart.dart_collection.UnmodifiableMapBase;
import com.taldevia.flutter.dart.dart_core.Iterable;
import com.taldevia.flutter.dart.dart_core.Map;

public class CombinedMapView<K, V> extends UnmodifiableMapBase<K, V> {
    public CombinedMapView(Iterable<Map<K, V>> maps) {
        super();
    }

    protected CombinedMapView() {
        super();
    }

    @Override
    public  V operator_getfromindex(Object key) {
        return null;
    }

    public Iterable<K> keys = null;
}
