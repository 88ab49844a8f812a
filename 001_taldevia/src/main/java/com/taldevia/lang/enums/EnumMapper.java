/*
 * Emulates enum behaviour for subclasses through a static registry keyed by the runtime class
 * name, which maps each constant name to its instance. The subclass constructor registers the
 * instance. The static lookups first force the class to initialize, so constants created in its
 * static initializers exist, then read from the registry. Unknown classes or names raise
 * IllegalArgumentException listing the known keys.
 */
package com.taldevia.lang.enums;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class EnumMapper {

    private final static Logger LOGGER = Logger.getLogger(EnumMapper.class.getName());

    private final String internalName;
    /**
     * Maps class name to a map from constant name to instance; shared by all subclasses and filled
     * only by the constructor.
     */
    private final static Map<String, Map<String, EnumMapper>> registry = new HashMap<>();
    private int ordinal;

    protected EnumMapper(String aName, int anOrdinal) {
        internalName = aName;
        // getClass() yields the concrete subclass, so this key matches key.getName() in the
        // FromClass lookups.
        final String key = getClass().getName();
        if (!registry.containsKey(key)) {
            registry.put(key, new HashMap<>());
        }
        // The first instance registered under a name wins: a later one with the same name is
        // neither stored nor logged, though it still gets its own name and ordinal.
        if (!getRegistry(key).containsKey(internalName)) {
            getRegistry(key).put(internalName, this);
            LOGGER.info(new StringBuilder("Enum(").append(key).append(") Value(").append(internalName).append(")").toString());
        }
        ordinal = anOrdinal;
    }

    private static Map<String, EnumMapper> getRegistry(String aKey) {
        return registry.get(aKey);
    }

    private static void initialize(Class<?> key) {
        try {
            // Passing true to Class.forName initializes the class, so its static initializers run
            // before the registry is read.
            Class.forName(key.getName(), true, key.getClassLoader());
        } catch (ClassNotFoundException anException) {
            throw new IllegalArgumentException(anException);
        }
    }

    public String name() {
        return internalName;
    }

    public int getOrdinal() {
        return ordinal;
    }

    @Override
    public String toString() {
        return name();
    }

    public static <ENUMTYPE extends EnumMapper> List<ENUMTYPE> staticValuesFromClass(Class<? extends ENUMTYPE> key) {
        initialize(key);
        return staticValuesFromKey(key.getName());
    }

    /**
     * The order follows HashMap iteration, not the ordinal values; the cast to ENUMTYPE is
     * unchecked.
     */
    public static <ENUMTYPE extends EnumMapper> List<ENUMTYPE> staticValuesFromKey(String key) {
        if (registry.containsKey(key)) {
            List<ENUMTYPE> values = new ArrayList<>();
            for (EnumMapper mapper : getRegistry(key).values()) {
                values.add((ENUMTYPE) mapper);
            }
            return values;
        }
        throw new IllegalArgumentException(new StringBuilder("Unknown from key(").append(key).append("), availables keys:").append(registry.keySet()).toString());
    }

    public static <ENUMTYPE extends EnumMapper> ENUMTYPE staticValueOfFromClass(Class<? extends ENUMTYPE> key, String aName) {
        initialize(key);
        return staticValueOfFromKey(key.getName(), aName);
    }

    public static <ENUMTYPE extends EnumMapper> ENUMTYPE staticValueOfFromKey(String key, String aName) {
        // Both the class key and the constant name must already be registered; otherwise the call
        // throws, never returning null.
        if (registry.containsKey(key) && getRegistry(key).containsKey(aName)) {
            return (ENUMTYPE) getRegistry(key).get(aName);
        }
        throw new IllegalArgumentException(new StringBuilder("Unknown from key(").append(key).append(") and name(").append(aName).append("), availables keys:").append(registry.keySet()).toString());
    }
}
