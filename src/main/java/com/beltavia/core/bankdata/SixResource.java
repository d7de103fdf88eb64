package com.beltavia.core.bankdata;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.Instant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SixResource implements DataResource {

    /**
     * BankDataCache selects the SIX parser by this key, so both sides change together.
     */
    public static final String SOURCE_KEY = "SIX.CH";

    private static final String RESOURCE_FILE = "bcbankenstamm";
    /**
     * The cache reparses only when this instant is later than the stored one, so a constant value
     * means one parse per cache.
     */
    private static final Instant VALID_FROM = Instant.parse("2020-01-01T00:00:00.00Z");

    private static final Logger LOG = LoggerFactory.getLogger(SixResource.class);

    /**
     * A static string key that is used for identifying the resource in the cache.
     * @return the key.
     */
    @Override
    public String getSourceKey() {
        return SOURCE_KEY;
    }

    /**
     * A date from which the resource is valid in the real world.
     * @return the validity point in time.
     */
    @Override
    public Instant getValidFrom() {
        return VALID_FROM;
    }

    /**
     * A supplier that gives access to the bank data,
     * to be closed by the caller.
     * @return A stream containing the bank resource file.
     */
    @Override
    public InputStream openStream() {
        // Checked first so a missing file fails with a named error rather than a null stream.
        if (SixResource.class.getClassLoader().getResource(RESOURCE_FILE) == null) {
            throw new RuntimeException("No resource found for " + RESOURCE_FILE);
        }
        return SixResource.class.getClassLoader().getResourceAsStream(RESOURCE_FILE);
    }

    /**
     * A character set that is used to encode the bank data file.
     * @return The chosen character set.
     */
    @Override
    public Charset getCharset() {
        // Must match the file's encoding, or non-ASCII bank names decode wrongly.
        return StandardCharsets.ISO_8859_1;
    }
}
