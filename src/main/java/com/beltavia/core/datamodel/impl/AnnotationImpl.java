/*
 * Holds one user annotation: its name, type, page and scope node are fixed at construction, while
 * its bounds and text can change. Each setter that actually changes a value calls
 * markChanged(true) on the owning set, which marks the data model dirty. Setting an unchanged
 * value leaves the model untouched.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.Annotation;
import com.beltavia.core.datamodel.Node;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An implementation of an annotation.
 */
public class AnnotationImpl implements Annotation, Serializable {
    private static final long serialVersionUID = 1L;
    private static final Logger LOG = LoggerFactory.getLogger(AnnotationImpl.class);
    /**
     * Serves as the initial bounds and as the replacement whenever setBounds receives null.
     */
    private static final Bounds DEFAULT_BOUNDS = new Bounds(0.0, 0.0, 200.0, 50.0);
    private final AnnotationSetImpl model;
    private final String name;
    private final String type;
    private final int page;
    private final Node scope;
    private Bounds bounds = DEFAULT_BOUNDS;
    /**
     * Starts null until setText is called.
     */
    private String text;

    public AnnotationImpl(AnnotationSetImpl model, String name, String type, int page,
            Node scope) {
        this.model = model;
        this.name = name;
        this.type = type;
        this.page = page;
        this.scope = scope;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public Node getScope() {
        return scope;
    }

    @Override
    public Bounds getBounds() {
        return bounds;
    }

    @Override
    public void setBounds(Bounds bounds) {
        if (bounds == null) {
            bounds = DEFAULT_BOUNDS;
        }
        // Compared with equals, so passing bounds equal to the current ones does not dirty the
        // model.
        if (!bounds.equals(this.bounds)) {
            this.bounds = bounds;
            model.markChanged(true);
        }
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void setText(String text) {
        // Example: setText("a") followed by setText("a") dirties the model once. setText(null)
        // clears the text and dirties the model only if text was set.
        if (text != null) {
            if (!text.equals(this.text)) {
                this.text = text;
                model.markChanged(true);
            }
        } else {
            if (this.text != null) {
                this.text = null;
                model.markChanged(true);
            }
        }
    }
}
