/*
 * Builds a reference string of the form year-id-three-character counter-suffix, where the suffix
 * comes from the subclass through getSuffix.
 */
package com.beltavia.tax.messages;

import com.beltavia.jtax.util2.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ReferenceBuilder {
    private static final Logger LOG = LoggerFactory.getLogger(ReferenceBuilder.class);

    public String buildReference(int year, String idNumber, String timestamp) {
        StringBuffer sb = new StringBuffer();
        sb.append(year);
        sb.append("-");
        sb.append(idNumber);
        sb.append("-");
        // A non-blank timestamp gets "000" in front and goes to TextUtils.right with width 3; a
        // blank or null one falls back to the fixed counter "001".
        if (TextUtils.isNotBlank(timestamp)) {
            sb.append(TextUtils.right("000" + timestamp, 3));
        } else {
            sb.append("001");
        }
        sb.append("-");
        sb.append(getSuffix());
        return sb.toString();
    }

    protected abstract String getSuffix();
}
