/*
 * Turns a data resource into a map from bank code to bank name.
 */
package com.beltavia.core.bankdata.impl;

import java.util.Map;

public interface BankNameForIBANParser {

    Map<String, String> parseResource(DataResource res);

}
