package com.taldevia.util.enums;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * The highlander that translate enums into dictionnaries
 */
@SuppressWarnings("WeakerAccess")
public class EnumMapper {

    private static final Logger LOGGER = Logger.getLogger(EnumMapper.class.getName());

    private final String internalName;
    private static final Map<String, Map<String, EnumMapper>> registry = new HashMap<>();
    private int ordinal;

    /**
     * The constructor of an EnumMapper
     *
     * @param aName must be equal to Enum means String
     */
    protected EnumMapper(String aName, int anOrdinal) {
        internalName = aName;
        String key = this.getClass().getName();
        if (!registry.containsKey(key))
            registry.put(key, new HashMap<>());
        if (!registry.get(key).containsKey(internalName)) {
            registry.get(key).put(internalName, this);
            LOGGER.info("Enum(" + key + ") Value(" + internalName + ")");
        }
        ordinal = anOrdinal;
    }

    /**
     * getName
     *
     * @return the name of the enum in String
     */
    public String name() {
        return internalName;
    }

    /**
     * getOrdinal
     *
     * @return the ordinal of the enum
     */
    public int getOrdinal() {
        return ordinal;
    }

    @Override
    public String toString() {
        return name();
    }

    private static void initialize(Class<?> key) {
        try {
            Class.forName(key.getName(), true, key.getClassLoader());
        } catch (ClassNotFoundException anException) {
            throw new IllegalArgumentException(anException);
        }
    }

    /**
     * Returns a list containing all of the constants of the enum whose type
     * is given by the class object provided explicitly or deduced if it is the
     * case.
     * @param <ENUM> Typage
     * @param key Class Key Explicit
     * @return List of enums, in no particular order.
     */
    public static <ENUM extends EnumMapper> List<ENUM> staticValues(Class<? extends ENUM> key) {
        initialize(key);
        return staticValues(key.getName());
    }

    /**
     * Returns a list containing all of the constants of the enum whose type
     * is given by the class object provided explicitly or deduced if it is the
     * case.
     * @param <ENUM> Typage
     * @param key Class Key Explicit Name
     * @return List of enums, in no particular order.
     */
    public static <ENUM extends EnumMapper> List<ENUM> staticValues(String key) {
        List<ENUM> values = new ArrayList<>();
        for (EnumMapper anItem : registry.get(key).values()) {
            values.add((ENUM) anItem);
        }
        return values;
    }

    /**
     * Returns the EnumMapper value for the corresponding Class key and name
     *
     * @param <ENUM> the value extending from ENUM
     * @param key Class Key
     * @param aName The String name of the enum to find.
     * @return the enum if the name and Class match
     * @throws IllegalArgumentException if there is no value associates to this
     * key and name.
     */
    public static <ENUM extends EnumMapper> ENUM staticValueOf(Class<? extends ENUM> key, String aName) {
        initialize(key);
        return staticValueOf(key.getName(), aName);
    }

    /**
     * Returns the EnumMapper value for the corresponding Class key and name
     *
     * @param <ENUM> the value extending from ENUM
     * @param key Class Key
     * @param aName The String name of the enum to find.
     * @return the enum if the name and Class match
     * @throws IllegalArgumentException if there is no value associates to this
     * key and name.
     */
    public static <ENUM extends EnumMapper> ENUM staticValueOf(String key, String aName) {
        if (!registry.containsKey(key) || !registry.get(key).containsKey(aName)) {
            throw new IllegalArgumentException("Unknown from key(" + key + ") and name(" + aName + ")");
        }
        return (ENUM) registry.get(key).get(aName);
    }
}
