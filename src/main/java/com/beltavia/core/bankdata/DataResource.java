package com.beltavia.core.bankdata;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.time.Instant;

/**
 * Abstract entry point for the retrieval of the bank data.
 *
 */
public interface DataResource {

    /**
     * A unique key used for resource selection and deciding cache hits and misses.
     * @return the key.
     */
    String getSourceKey();

    /**
     * The date from which this resource is valid (representing the real world).
     * @return The validity point in time.
     */
    Instant getValidFrom();

    /**
     * A supplier providing the input for the data.
     * @return A stream returning the source data.
     */
    InputStream openStream();

    /**
     * The character set under which the input data is coded.
     * @return the char set to be used.
     */
    Charset getCharset();
}
