/*
 * Caches bank-code-to-name maps per data resource id and answers lookups from them. A resource is
 * parsed again whenever its timestamp is newer than the one stored at its last parse, and the bank
 * code is cut from the IBAN itself.
 */
package com.beltavia.core.bankdata.impl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class BankNameForIBANCache {

    private Map<String, Instant> _cacheTimestamp;
    private Map<String, Map<String, String>> _cacheMapping;

    public BankNameForIBANCache() {
        _cacheTimestamp = new HashMap<>();
        _cacheMapping = new HashMap<>();
    }

    public String getBankNameForIBAN(String IBAN, DataResource res) {

        Instant cacheTimestamp = _cacheTimestamp.get(res.getResourceID());
        // The first use of a resource id, or a newer resource timestamp, triggers a reparse; an
        // equal or older timestamp keeps the cached map.
        if (cacheTimestamp == null || res.getTimestamp().isAfter(cacheTimestamp)) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(res.openResourceStream(), res.getResourceCharset()))) {
                Map<String, String> bankCodeToFullNameMap = parseResource(res);
                _cacheMapping.put(res.getResourceID(), bankCodeToFullNameMap);
                _cacheTimestamp.put(res.getResourceID(), res.getTimestamp());
            } catch (IOException e) {
                throw new RuntimeException("Error parsing data resource stream", e);
            }
        }

        // Takes characters 4 to 8 of the uppercased IBAN, the five after the country code and
        // check digits; for example, CH9300762011623852957 gives 00762. Spaces are not removed, a
        // short IBAN yields a shorter key, and an unknown key returns null.
        String bankClearingNo = StringUtils.substring(StringUtils.upperCase(IBAN), 4, 9);
        return _cacheMapping.get(res.getResourceID()).get(bankClearingNo);
    }

    private Map<String, String> parseResource(DataResource res) {
        BankNameForIBANParser parser = null;

        // Only the resource with SixDataResourceStatic's id has a parser; any other id throws
        // IllegalArgumentException.
        if (StringUtils.equals(SixDataResourceStatic.DATA_RESOURCE_ID, res.getResourceID())) {
            parser = new SixBankNameForIBANParser();
        }

        if (parser == null) {
            throw new IllegalArgumentException("No parser registered for resource: " + res.getResourceID());
        }

        return parser.parseResource(res);
    }

}
