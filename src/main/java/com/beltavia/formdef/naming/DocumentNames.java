package com.beltavia.formdef.naming;

import com.beltavia.jtax.util2.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Creates names for various documents.
 * 
 * 
 */
public class DocumentNames {
    private static final Logger logger = LoggerFactory.getLogger(DocumentNames.class);

    /**
     * Build a name for a document from a short name and a subtype, separated by "-".
     * 
     * @param shortName short name for the document
     * @param subType subtype of the document; "1" is used if it is blank
     * @return name to be used for the document
     */
    public String buildName(String shortName, String subType) {
        // Always "<shortName>-<subType>". A blank or null subtype becomes "1", so ("ABC", null)
        // gives "ABC-1" and ("ABC", "2") gives "ABC-2".
        StringBuffer name = new StringBuffer();
        name.append(shortName);
        name.append("-");
        if (TextUtils.isNotBlank(subType)) {
            name.append(subType);
        } else {
            name.append("1");
        }
        return name.toString();
    }
}
