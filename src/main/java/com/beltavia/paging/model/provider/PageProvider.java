package com.beltavia.paging.model.provider;

/**
 * A source of printable pages held in a file (e.g. an attachment of the declaration).
 */
public interface PageProvider {
}
