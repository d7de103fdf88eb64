/*
 * Keeps an in-memory registry of StringValueIds: a map from each id to its ordered, duplicate-free
 * ValueIds, plus two separate lists of primary and secondary ids. The add methods only grow these
 * collections; lookups match an id's namespace name case-insensitively and return new arrays. An
 * id registered only as primary or secondary is invisible to findByName and getEntries but still
 * counts in getAllNames.
 */
package com.beltavia.jtax.registry;

import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RegistryStore
{
    private static final Logger LOG = LoggerFactory.getLogger(RegistryStore.class);
    
    /**
     * Keyed by StringValueId equals and hashCode; iteration follows HashMap order, not insertion
     * order, so findByName results have no fixed order.
     */
    private Map<StringValueId, List<ValueId>> entries = new HashMap<StringValueId, List<ValueId>>();

    private List<StringValueId> primaryList = new ArrayList<StringValueId>();

    private List<StringValueId> secondaryList = new ArrayList<StringValueId>();
    
    /**
     * The key is registered even when valueIds is empty, leaving an empty list that findByName
     * still reports. Duplicates are skipped by equals, so adding a, b, b to an entry holding a
     * gives a, b.
     */
    public void addEntries(StringValueId stringValueId, ValueId... valueIds)
    {
        List<ValueId> list = entries.get(stringValueId);
        if (list == null)
        {
            list = new ArrayList<ValueId>();
            entries.put(stringValueId, list);
        }
        for (ValueId valueId : valueIds)
        {
            if (!list.contains(valueId))
            {
                list.add(valueId);
            }
        }
    }

    /**
     * Find a value by it's namespace name.
     * 
     * @param namespaceName namespace name
     * @return list of StringValueId's
     */
    public StringValueId[] findByName(String namespaceName)
    {
        List<StringValueId> list = new ArrayList<StringValueId>();
        Set<StringValueId> keys = entries.keySet();
        for (StringValueId stringValueId : keys)
        {
            String name = stringValueId.getNamespace().getName();
            // equalsIgnoreCase, so namespace VAT matches the query vat; a null query matches
            // nothing and yields an empty array.
            if (name.equalsIgnoreCase(namespaceName))
            {
                list.add(stringValueId);
            }
        }
        return list.toArray(new StringValueId[0]);
    }

    /**
     * Find the names of all StringValueId's with a specified namespace name.
     * 
     * @param namespaceName namespace name
     * @return list of StringValueId names
     */
    public String[] namesByName(String namespaceName)
    {
        List<String> list = new ArrayList<String>();
        // Each id returned here already passed the same case-insensitive test, so every one
        // contributes its full name, in findByName order.
        StringValueId[] stringValueIds = findByName(namespaceName);
        for (StringValueId stringValueId : stringValueIds)
        {
            String name = stringValueId.getNamespace().getName();
            if (name.equalsIgnoreCase(namespaceName))
            {
                list.add(stringValueId.getFullName());
            }
        }
        return list.toArray(new String[0]);
    }

    /**
     * Get all ValueId's of a StringValueId.
     * 
     * @param stringValueId StringValueId
     * @return list of ValueId's
     */
    public ValueId[] getEntries(StringValueId stringValueId)
    {
        // An unknown id gives an empty array, never null; the array is a copy, so changing it
        // leaves the stored list untouched.
        List<ValueId> list = entries.get(stringValueId);
        if (list != null)
        {
            return list.toArray(new ValueId[0]);
        }
        return new ValueId[0];
    }

    /**
     * Get the names of all ValueId's of a StringValueId.
     * 
     * @param stringValueId StringValueId
     * @return list of ValueId names
     */
    public String[] entryNames(StringValueId stringValueId)
    {
        ValueId[] valueIds = getEntries(stringValueId);
        if (valueIds != null)
        {
            List<String> list = new ArrayList<String>();
            for (ValueId valueId : valueIds)
            {
                // Names come from ValueId.getFullName, in the order the ValueIds were added.
                list.add(valueId.getFullName());
            }
            return list.toArray(new String[0]);
        }
        return new String[0];
    }

    /**
     * Get all ids.
     * 
     * @return list of names of all namespaces
     */
    public String[] getAllNames()
    {
        List<String> list = new ArrayList<String>();
        List<StringValueId> stringValueIds = new ArrayList<StringValueId>();
        // Namespaces are gathered from all three collections, so an id held only in the primary or
        // secondary list still contributes.
        stringValueIds.addAll(entries.keySet());
        stringValueIds.addAll(primaryList);
        stringValueIds.addAll(secondaryList);
        for (StringValueId stringValueId : stringValueIds)
        {
            String namespace = stringValueId.getNamespace().getName();
            // Duplicates are dropped with case-sensitive equals, unlike in the lookups: namespaces
            // Tax and tax both appear here, while findByName treats them as one.
            if (!list.contains(namespace))
            {
                list.add(namespace);
            }
        }
        return list.toArray(new String[0]);
    }

    /**
     * Searches only primaryList, so results keep insertion order and ignore the entries map.
     */
    public StringValueId[] findPrimaryByName(String namespaceName)
    {
        List<StringValueId> list = new ArrayList<StringValueId>();
        for (StringValueId stringValueId : primaryList)
        {
            String name = stringValueId.getNamespace().getName();
            if (name.equalsIgnoreCase(namespaceName))
            {
                list.add(stringValueId);
            }
        }
        return list.toArray(new StringValueId[0]);
    }

    /**
     * Skips ids already present by equals; an id repeated within one call is added once.
     */
    public void addPrimary(StringValueId... stringValueIds)
    {
        for (StringValueId stringValueId : stringValueIds)
        {
            if (!primaryList.contains(stringValueId))
            {
                primaryList.add(stringValueId);
            }
        }
    }

    /**
     * Same search as findPrimaryByName, over secondaryList.
     */
    public StringValueId[] findSecondaryByName(String namespaceName)
    {
        List<StringValueId> list = new ArrayList<StringValueId>();
        for (StringValueId stringValueId : secondaryList)
        {
            String name = stringValueId.getNamespace().getName();
            if (name.equalsIgnoreCase(namespaceName))
            {
                list.add(stringValueId);
            }
        }
        return list.toArray(new StringValueId[0]);
    }

    /**
     * Same duplicate rule as addPrimary; nothing stops an id from sitting in both lists.
     */
    public void addSecondary(StringValueId... stringValueIds)
    {
        for (StringValueId stringValueId : stringValueIds)
        {
            if (!secondaryList.contains(stringValueId))
            {
                secondaryList.add(stringValueId);
            }
        }
    }

}
