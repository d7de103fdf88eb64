/*
 * Keeps string properties in a map and marks the owning data model dirty on each put that actually
 * changes the map.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.DataModel;
import com.beltavia.core.datamodel.Properties;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is a property store implementation. The store is used to persist the
 * properties along with a DataModel implementation.
 */
public class PropertyStore implements Properties, Serializable {
    private static final Logger LOG = LoggerFactory.getLogger(PropertyStore.class);
    private final Map<String, String> values = new HashMap<String, String>();
    private final DataModel dataModel;

    public PropertyStore(DataModel dataModel) {
        this.dataModel = dataModel;
    }

    @Override
    public String get(String key) {
        return values.get(key);
    }

    @Override
    public void put(String key, String value) {
        // A non-null value is stored only if it differs from the current one. A null value removes
        // the key, and only an existing key counts as a change. Example: put("k","v") twice
        // dirties the model once.
        if (value != null) {
            if (!value.equals(values.get(key))) {
                values.put(key, value);
                dataModel.setDirty(true);
            }
        } else if (values.containsKey(key)) {
            values.remove(key);
            dataModel.setDirty(true);
        }
    }

    @Override
    public Set<String> getNames() {
        // Returns the map's live key view, so it reflects later puts and removals.
        return values.keySet();
    }

}
