/*
 * Validator for configurations that need no source check: every source, even null, passes.
 */
package com.beltavia.module.domain.ch.importer.transformation;

/**
 * Accepts every source.
 */
public class NoOpXmlSourceValidator implements XmlSourceValidator {

    @Override
    public boolean isValid(String source) {
        return true;
    }
}
