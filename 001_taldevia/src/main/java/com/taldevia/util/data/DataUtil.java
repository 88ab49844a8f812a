/*
 * Generic list helpers that pick, index and cross-reference entities through small callback
 * interfaces the caller supplies, usually as lambdas. Each build method walks a list once and
 * returns a new HashSet or HashMap, skipping null keys or foreigns except in buildEntityMap.
 * filterUnreferencedForeigns combines buildEntityMap and buildForeignKeys to prune a foreign list
 * in place, and buildForeignList returns the values of buildForeignMap.
 */
package com.taldevia.util.data;

import com.taldevia.util.collection.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataUtil
{

    /**
     * Predicate used by filter; returning true keeps the entity.
     */
    public interface IDataMatcher<ENTITY>
    {
        boolean matches(ENTITY anEntity);
    }

    /**
     * Copies the entities the matcher accepts into a new list, in their original order, leaving
     * the input untouched; when CollectionUtil.isEmptyOrNull reports the input as empty or null,
     * the matcher is never called and an empty list is returned.
     */
    public static <ENTITY> List<ENTITY> filter(List<ENTITY> entityList, IDataMatcher<ENTITY> aMatcher)
    {
        List<ENTITY> newEntityList = new ArrayList<>();
        if (!CollectionUtil.isEmptyOrNull(entityList) && !CollectionUtil.isEmptyOrNull(entityList))
        {
            for (ENTITY entity : entityList)
            {
                if (aMatcher.matches(entity))
                {
                    newEntityList.add(entity);
                }
            }
        }
        return newEntityList;
    }

    /**
     * Rewrites foreignList in place so it keeps only foreigns whose key is referenced by some
     * entity. Example: foreigns A(key 1), B(key 2), C(key 1) and entities referencing keys 1 and 3
     * leave [C], because C replaced A in the map, B is unreferenced and key 3 has no foreign. The
     * new order follows the HashSet of keys, not the old list.
     */
    public static <FOREIGNKEY, FOREIGN, ENTITY> void filterUnreferencedForeigns(List<FOREIGN> foreignList, List<ENTITY> entityList, IKeyProvider<FOREIGNKEY, FOREIGN> aKeyProvider, IForeignKeyProvider<FOREIGNKEY, ENTITY> anEntityForeignKeyProvider)
    {
        if (!CollectionUtil.isEmptyOrNull(foreignList))
        {
            // Both lookups are built before the clear below, because buildEntityMap reads
            // foreignList and would find it empty afterwards.
            Map<FOREIGNKEY, FOREIGN> foreignMap = DataUtil.buildEntityMap(foreignList, aKeyProvider);
            Set<FOREIGNKEY> foreignKeys = DataUtil.buildForeignKeys(entityList, anEntityForeignKeyProvider);

            // Once cleared, the list stays empty when no entity yields a non-null foreign key.
            foreignList.clear();
            if (!CollectionUtil.isEmptyOrNull(foreignKeys))
            {
                for (FOREIGNKEY foreignKey : foreignKeys)
                {
                    FOREIGN foreign = foreignMap.get(foreignKey);
                    if (foreign != null)
                    {
                        foreignList.add(foreign);
                    }
                }
            }
        }
    }

    /**
     * Returns one foreign per distinct key, in HashMap order; when several entities point to
     * foreigns with the same key, the one from the last such entity is kept.
     */
    public static <ENTITY, FOREIGN, FOREIGNKEY> List<FOREIGN> buildForeignList(List<ENTITY> entityList, IForeignProvider<FOREIGN, ENTITY> aForeignProvider, IKeyProvider<FOREIGNKEY, FOREIGN> aForeignKeyProvider)
    {
        Map<FOREIGNKEY, FOREIGN> foreignMap = buildForeignMap(entityList, aForeignProvider, aForeignKeyProvider);
        return new ArrayList<>(foreignMap.values());
    }

    /**
     * Collects the distinct non-null foreign keys of the entities; an empty or null list gives an
     * empty set.
     */
    public static <FOREIGNKEY, ENTITY> Set<FOREIGNKEY> buildForeignKeys(List<ENTITY> entityList, IForeignKeyProvider<FOREIGNKEY, ENTITY> aForeignKeyProvider)
    {
        Set<FOREIGNKEY>  foreignKeys = new HashSet<>();
        if (!CollectionUtil.isEmptyOrNull(entityList) && !CollectionUtil.isEmptyOrNull(entityList))
        {
            for (ENTITY entity : entityList)
            {
                FOREIGNKEY foreignKey = aForeignKeyProvider.getForeignKey(entity);
                if (foreignKey != null)
                {
                    foreignKeys.add(foreignKey);
                }
            }
        }
        return foreignKeys;
    }

    /**
     * Works like buildForeignKeys but reads each entity's own key; null keys are left out and
     * duplicates collapse.
     */
    public static <ENTITYKEY, ENTITY> Set<ENTITYKEY> buildEntityKeys(List<ENTITY> entityList, IKeyProvider<ENTITYKEY, ENTITY> aKeyProvider)
    {
        Set<ENTITYKEY>  entityKeys = new HashSet<>();
        if (!CollectionUtil.isEmptyOrNull(entityList) && !CollectionUtil.isEmptyOrNull(entityList))
        {

            for (ENTITY entity : entityList)
            {
                ENTITYKEY foreignKey = aKeyProvider.getKey(entity);
                if (foreignKey != null)
                {
                    entityKeys.add(foreignKey);
                }
            }
        }
        return entityKeys;
    }

    /**
     * Maps each foreign reachable from the entities by its key, skipping entities with no foreign
     * and foreigns with no key; a later entity overwrites an earlier one whose foreign has the
     * same key.
     */
    public static <ENTITY, FOREIGN, FOREIGNKEY> Map<FOREIGNKEY, FOREIGN> buildForeignMap(List<ENTITY> entityList, IForeignProvider<FOREIGN, ENTITY> aForeignProvider, IKeyProvider<FOREIGNKEY, FOREIGN> aForeignKeyProvider)
    {
        Map<FOREIGNKEY, FOREIGN> foreignMap = new HashMap<>();
        if (!CollectionUtil.isEmptyOrNull(entityList) && !CollectionUtil.isEmptyOrNull(entityList))
        {
            for (ENTITY entity : entityList)
            {
                FOREIGN foreign = aForeignProvider.getForeign(entity);
                if (foreign != null)
                {
                    FOREIGNKEY foreignKey = aForeignKeyProvider.getKey(foreign);
                    if (foreignKey != null)
                    {
                        foreignMap.put(foreignKey, foreign);
                    }
                }
            }
        }

        return foreignMap;
    }

    public static <ENTITYKEY, ENTITY> Map<ENTITYKEY, ENTITY> buildEntityMap(List<ENTITY> entityList, IKeyProvider<ENTITYKEY, ENTITY> aKeyProvider)
    {
        Map<ENTITYKEY, ENTITY> entityMap = new HashMap<>();
        if (!CollectionUtil.isEmptyOrNull(entityList) && !CollectionUtil.isEmptyOrNull(entityList))
        {
            for (ENTITY entity : entityList)
            {
                // Keys are not null-checked here, and a repeated key keeps the last entity in list
                // order.
                entityMap.put(aKeyProvider.getKey(entity), entity);
            }
        }
        return entityMap;
    }

    /**
     * Returns the related object an entity points to; buildForeignMap skips null results.
     */
    public interface IForeignProvider<FOREIGN, ENTITY>
    {
        FOREIGN getForeign(ENTITY anEntity);
    }

    /**
     * Gives the key of the object an entity refers to; buildForeignKeys ignores null results.
     */
    public interface IForeignKeyProvider<FOREIGNKEY, ENTITY>
    {
        FOREIGNKEY getForeignKey(ENTITY anEntity);
    }

    /**
     * Gives an object's own key; it is used for entities and, in buildForeignMap and
     * filterUnreferencedForeigns, for foreigns.
     */
    public interface IKeyProvider<ENTITYKEY, ENTITY>
    {
        ENTITYKEY getKey(ENTITY anEntity);
    }
}
