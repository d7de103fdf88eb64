package com.beltavia.module.domain.ch.importer.transformation;

/**
 * Checks that a source document is one the stylesheet is written for, before it is transformed.
 */
public interface XmlSourceValidator {

    /**
     * @return true if the source may be transformed
     */
    boolean isValid(String source);
}
