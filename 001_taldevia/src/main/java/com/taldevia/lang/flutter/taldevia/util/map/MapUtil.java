package com.taldevia.lang.flutter.taldevia.util.map;

import com.taldevia.flutter.dart.dart_core.ListFactory;
import com.taldevia.flutter.dart.dart_core.Map;
import com.taldevia.flutter.dart.dart_core.MapEntry;

/**
 * Tool to interact with dart map
 *
 */
public class MapUtil {


    /**
     * Convert an Array to a Map
     *
     * @param <K>
     * Map key type
     * @param <V>
     * Map value type
     * @param aValue
     * Array containing pair values
     * @return map containing the aggregates
     */
    public static <K, V> Map<K, V> createMap(Entry<K, V>... aValue) {
        Map<K, V> map = new Map<>();
        for (Entry<K, V> entry : aValue) {
            map.addEntries(ListFactory.filled(1, new MapEntry(entry.getKey(), entry.getValue())));
        }
        return map;
    }
}
