package com.beltavia.core.attachment.anchors;

/**
 * A class for describing an anchor for an attachment
 */
public class AttachmentAnchor {

    private String primary;

    private String secondary;

    private String extra;

    /**
     * Copies primary, secondary text and extra text from the holder; the holder's own getAnchor()
     * is not read.
     */
    public AttachmentAnchor(AnchorHolder anchorValue) {
        this(anchorValue.getPrimary(), anchorValue.getSecondaryText(), anchorValue.getExtraText());
    }

    /**
     * Constructor
     *
     * @param primary
     *            primary anchor value
     * @param secondary
     *            secondary anchor value, used when no primary is set
     * @param extra
     *            extra text
     */
    public AttachmentAnchor(String primary, String secondary, String extra) {
        this.primary = primary;
        this.secondary = secondary;
        this.extra = extra;
    }

    public String getPrimary() {
        return primary;
    }

    public String getSecondary() {
        return secondary;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * String representation: the primary value (or '~' followed by the secondary
     * value if no primary is set), a '\u00A6' separator and the extra text
     *
     * @return the string representation, parseable by the string constructor
     */
    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        // A blank primary falls back to '~' plus the secondary; if both are blank, nothing comes
        // before the separator.
        if (AnchorUtils.hasValue(primary)) {
            buf.append(primary);
        } else if (AnchorUtils.hasValue(secondary)) {
            buf.append('~').append(secondary);
        }
        // The separator is always written. For example, primary "A" with a null extra gives "A¦".
        buf.append('\u00A6');
        if (extra != null)
            buf.append(extra);
        return buf.toString();
    }

    /**
     * Parses a string representation
     */
    public AttachmentAnchor(String value) {
        primary = "";
        secondary = "";
        extra = "";

        if (value != null) {
            // split drops trailing empty parts, so "A¦" yields one element and extra stays "";
            // text after a second separator is lost.
            String[] values = value.split("\u00A6");
            if (values.length > 0) {
                String part0 = values[0];
                if (AnchorUtils.hasValue(part0)) {
                    // A leading '~' marks the secondary form written by toString.
                    if (part0.charAt(0) == '~') {
                        secondary = part0.substring(1);
                    } else {
                        primary = part0;
                    }
                }
            }

            if (values.length > 1) {
                extra = values[1];
            }
        }
    }

    @Override
    public boolean equals(Object ob) {
        if (!(ob instanceof AttachmentAnchor))
            return false;
        AttachmentAnchor other = (AttachmentAnchor) ob;
        // Only one of primary or secondary is compared: a non-empty primary means secondary is
        // ignored.
        boolean hasPrim = primary != null && primary.length() > 0;
        boolean hasSec = !hasPrim;

        if (hasPrim && compareNullable(primary, other.primary) != 0)
            return false;

        if (hasSec && compareNullable(secondary, other.secondary) != 0)
            return false;

        if (compareNullable(extra, other.extra) != 0)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The hash comes from the string form, so anchors that print alike hash alike.
        return this.toString().hashCode();
    }

    /**
     * Null and blank strings compare equal and sort before any non-blank value; other values use
     * plain compareTo without trimming.
     */
    private static int compareNullable(String str1, String str2) {
        if (AnchorUtils.isStringEmpty(str1)) {
            if (AnchorUtils.isStringEmpty(str2))
                return 0;
            else
                return -1;
        } else {
            if (AnchorUtils.isStringEmpty(str2))
                return 1;
            else
                return str1.compareTo(str2);
        }
    }
}
