/*
 * Parses a fixed-width text resource line by line into a map from bank clearing number to full
 * bank name. The clearing number is taken from columns 2 to 6 and the full name from columns 54 to
 * 113, both trimmed.
 */
package com.beltavia.core.bankdata.impl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SixBankNameForIBANParser implements BankNameForIBANParser {

    private static final int IID_OFFSET                     = 2;
    private static final int IID_LEN                        = 5;

    private static final int VALID_SINCE_OFFSET             = 28;

    private static final int SHORT_NAME_OFFSET              = 39;
    private static final int SHORT_NAME_LEN                 = 15;

    private static final int FULL_NAME_OFFSET               = 54;
    private static final int FULL_NAME_LEN                  = 60;


    @Override
    public Map<String, String> parseResource(DataResource res) {

        try (BufferedReader reader = new BufferedReader(new InputStreamReader(res.openResourceStream(), res.getResourceCharset()))) {
            Map<String, String> bankCodeToFullNameMap = new HashMap<>();
            String line = reader.readLine();
            while (line != null) {
                // StringUtils.substring clips at the line end, so short lines give shorter or
                // empty pieces. Padding with zeros to five characters turns " 762 " into 00762,
                // the same form BankNameForIBANCache cuts from an IBAN.
                String bankClearingNrString = StringUtils.substring(line, IID_OFFSET, IID_OFFSET+IID_LEN).trim();
                bankClearingNrString = StringUtils.leftPad(bankClearingNrString, 5, '0');

                String fullNameString = StringUtils.substring(line, FULL_NAME_OFFSET, FULL_NAME_OFFSET+FULL_NAME_LEN);

                // A repeated clearing number keeps the name from its last line.
                bankCodeToFullNameMap.put(bankClearingNrString, StringUtils.trim(fullNameString));
                line = reader.readLine();
            }
            return bankCodeToFullNameMap;
        } catch (IOException e) {
            throw new RuntimeException("Error parsing data resource stream", e);
        }

    }

}
