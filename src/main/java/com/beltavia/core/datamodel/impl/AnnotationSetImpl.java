/*
 * Stores annotations in a map keyed by a string built from name, type, page and scope. Exact
 * lookups are served from that map, and partial lookups by scanning it. Annotations report changes
 * back through markChanged, which forwards only a true value, as setDirty(true), to the data
 * model.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.Annotation;
import com.beltavia.core.datamodel.AnnotationSet;
import com.beltavia.core.datamodel.DataModel;
import com.beltavia.core.datamodel.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An implementation of an annotation set.
 */
public class AnnotationSetImpl implements AnnotationSet, Serializable {
    private static final Logger LOG = LoggerFactory.getLogger(AnnotationSetImpl.class);
    private final Map<String, Annotation> annotations = new HashMap<String, Annotation>();
    private final DataModel dataModel;

    public AnnotationSetImpl(DataModel dataModel) {
        this.dataModel = dataModel;
    }

    /**
     * The four parts are concatenated with no separator, and scope contributes its toString text.
     * Example: name n, type note and page 3 give "nnote3" followed by the scope text.
     */
    private final String key(String name, String type, int page, Node scope) {
        return name + type + page + scope;
    }

    @Override
    public Annotation add(String name, String type, int page, Node scope) {
        // A second add with the same four values replaces the earlier annotation in the map.
        // Adding does not itself mark the model dirty.
        AnnotationImpl ref = new AnnotationImpl(this, name, type, page, scope);
        annotations.put(key(name, type, page, scope), ref);
        return ref;
    }

    @Override
    public Annotation find(String name, String type, int page, Node scope) {
        return annotations.get(key(name, type, page, scope));
    }

    @Override
    public Collection<Annotation> findAll(String type, int page, Node scope) {
        // we're using slow serial search.
        List<Annotation> list = new ArrayList<Annotation>();
        // Matches on type, page and scope only, ignoring the name, and returns matches in map
        // iteration order.
        for (Annotation ref : annotations.values()) {
            if (ref.getType().equals(type) && ref.getPage() == page
                    && ref.getScope().equals(scope)) {
                list.add(ref);
            }
        }
        return list;
    }

    public void markChanged(boolean value) {
        if (value) {
            dataModel.setDirty(true);
        }
    }

    @Override
    public Collection<Annotation> getAll() {
        // A read-only view of the map's values, so annotations added later appear in it.
        return Collections.<Annotation>unmodifiableCollection(annotations.values());
    }
}
