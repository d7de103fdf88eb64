/*
 * Resolves a bank name by taking a five-character bank code from an IBAN and looking it up in a
 * per-source table that maps codes to names. Each table is parsed from its resource on first use,
 * and parsed again whenever the resource reports a later validity instant. Both maps share the
 * resource's source key as their key.
 */
package com.beltavia.core.bankdata;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Holds the bank names for the data sources.
 */
public class BankDataCache {

    /**
     * Stores the validity instant of the resource each table was last parsed from, not the time of
     * parsing.
     */
    private Map<String, Instant> loadedAt = new HashMap<>();
    private Map<String, Map<String, String>> tables = new HashMap<>();

    public String lookup(String iban, DataResource resource) {
        Instant lastLoaded = loadedAt.get(resource.getSourceKey());
        // Parses when no table exists yet for the key, or when the resource is newer; an equal
        // instant reuses the cached table.
        if (lastLoaded == null || resource.getValidFrom().isAfter(lastLoaded)) {
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(resource.openStream(), resource.getCharset()))) {

                Map<String, String> table = parse(resource);
                tables.put(resource.getSourceKey(), table);
                loadedAt.put(resource.getSourceKey(), resource.getValidFrom());
            } catch (IOException e) {
                throw new RuntimeException("Error parsing data resource stream", e);
            }
        }
        // Characters 4 to 8 after upper-casing, e.g. "CH9300762011623852957" gives "00762"; a
        // short IBAN yields a shorter or empty code and so normally a lookup miss.
        String bankCode = StringUtils.substring(StringUtils.upperCase(iban), 4, 9);
        return tables.get(resource.getSourceKey()).get(bankCode);
    }

    private Map<String, String> parse(DataResource resource) {
        ResourceParser parser = null;
        // Only the SIX source key has a parser; any other key ends in the exception below.
        if (StringUtils.equals(SixResource.SOURCE_KEY, resource.getSourceKey())) {
            parser = new SixBankParser();
        }
        if (parser == null) {
            throw new IllegalArgumentException(
                    "No parser registered for resource: " + resource.getSourceKey());
        }
        return parser.parse(resource);
    }
}
