/*
 * Builds a map from bank codes to bank data by reading the resource line by line in its charset
 * and cutting fixed columns from each line. The code comes from characters 2 to 6 and the data
 * from characters 54 to 113. I/O failures are rethrown unchecked, and the reader closes the
 * stream.
 */
package com.beltavia.core.bankdata;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * A parser for the bank data provided by SIX.
 *
 */
public class SixBankParser implements ResourceParser {

    private static final int CODE_START = 2;
    private static final int CODE_LENGTH = 5;
    private static final int VALID_SINCE_START = 28;
    private static final int SHORT_NAME_START = 39;
    private static final int SHORT_NAME_LENGTH = 15;
    private static final int DATA_START = 54;
    private static final int DATA_LENGTH = 60;


    @Override
    public Map<String, String> parse(DataResource resource) {

        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(resource.openStream(), resource.getCharset()))) {

            Map<String, String> table = new HashMap<>();

            String line = reader.readLine();
            while (line != null) {

                // Pads the trimmed code to the five-character form taken from IBANs, e.g. " 762 "
                // becomes "00762"; a line shorter than the column gives "00000".
                String bankCode = StringUtils.leftPad(StringUtils.substring(line, CODE_START, CODE_START + CODE_LENGTH).trim(), 5, '0');
                String bankData = StringUtils.trim(StringUtils.substring(line, DATA_START, DATA_START + DATA_LENGTH));

                // A later line with the same code replaces the earlier entry.
                table.put(bankCode, bankData);

                line = reader.readLine();
            }
            return table;
        } catch (IOException e) {
            throw new RuntimeException("Error parsing data resource stream", e);
        }
    }
}
