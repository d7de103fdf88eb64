package com.beltavia.core.datamodel;

import com.beltavia.core.datamodel.impl.Bounds;

/**
 * This interface is used for interacting with user comments connected with
 * documents.
 */
public interface Annotation {
    /**
     * Get the name of the annotation.
     */
    String getName();

    /** Get the type of the annotation. */
    String getType();
    /** Get the page number for the annotation. */
    int getPage();
    /** Get the scope node the annotation is connected with. */
    Node getScope();
    /** Get the bounds of the annotation. */
    Bounds getBounds();
    /** Set the bounds of the annotation. */
    void setBounds(Bounds bounds);
    /** Get the text of the annotation. */
    String getText();
    /** Set the (new) text of the annotation. */
    void setText(String text);
}
