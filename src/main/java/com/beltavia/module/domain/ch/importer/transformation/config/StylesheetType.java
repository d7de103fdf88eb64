/*
 * Kinds of source document that each have their own stylesheet configurations.
 */
package com.beltavia.module.domain.ch.importer.transformation.config;

public enum StylesheetType {
    SALARY_DECLARATION, TAX_STATEMENT
}
