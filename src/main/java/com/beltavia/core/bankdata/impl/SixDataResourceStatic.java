/*
 * Supplies the bank data file named by DATA_RESOURCE_PATH from the class path, read as ISO-8859-1,
 * under a fixed id and a fixed timestamp.
 */
package com.beltavia.core.bankdata.impl;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.Instant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SixDataResourceStatic implements DataResource {

    public static final String DATA_RESOURCE_ID = "SIX.CH";

    private static final String DATA_RESOURCE_PATH = "bcbankenstamm";
    /**
     * Being constant, the timestamp never compares as newer, so BankNameForIBANCache parses this
     * resource only once per cache instance.
     */
    private static final Instant DATA_RESOURCE_TIMESTAMP = Instant.parse("2020-01-01T00:00:00.00Z");

    private static final Logger LOGGER = LoggerFactory.getLogger(SixDataResourceStatic.class);

    @Override
    public String getResourceID() {
        return DATA_RESOURCE_ID;
    }

    @Override
    public Instant getTimestamp() {
        return DATA_RESOURCE_TIMESTAMP;
    }

    @Override
    public InputStream openResourceStream() {
        // fail with a clear message if the resource is missing
        URL resourceURL = SixDataResourceStatic.class.getClassLoader().getResource(DATA_RESOURCE_PATH);
        if (resourceURL == null) {
            throw new RuntimeException("No resource found for " + DATA_RESOURCE_PATH);
        } else {
            // Each call opens a new stream, which the caller must close.
            return SixDataResourceStatic.class.getClassLoader().getResourceAsStream(DATA_RESOURCE_PATH);
        }
    }

    @Override
    public Charset getResourceCharset() {
        return StandardCharsets.ISO_8859_1;
    }

}
