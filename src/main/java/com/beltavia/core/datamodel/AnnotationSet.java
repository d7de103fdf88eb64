package com.beltavia.core.datamodel;

import java.util.Collection;

/**
 * An annotation set acts as a generic container for annotations.
 */
public interface AnnotationSet {
    /**
     * Add an annotation to the page.
     * 
     * @param name
     *            The name of the annotation.
     * @param type
     *            The type of the annotation.
     * @param page
     *            The page the annotation is located at.
     * @param scope
     *            The scope the annotation is referencing.
     * @return The newly created annotation ref.
     */
    Annotation add(String name, String type, int page, Node scope);

    /** Find an annotation */
    Annotation find(String name, String type, int page, Node scope);

    /** Find all annotations of a specified type on a page. */
    Collection<Annotation> findAll(String type, int page, Node scope);

    /** Get all annotations of the set. */
    Collection<Annotation> getAll();

}
