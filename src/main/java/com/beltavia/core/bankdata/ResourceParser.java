package com.beltavia.core.bankdata;

import java.util.Map;

/**
 * Turns one data resource into a code-to-name table; BankDataCache picks the parser by source key.
 */
public interface ResourceParser {

    /**
     * Creates a {@link Map} of bank codes to bank descriptions.
     * @param resource The supplier for the data input.
     * @return A {@link Map} of bank codes to bank descriptions. Empty if no data presented.
     */
    Map<String, String> parse(DataResource resource);
}
