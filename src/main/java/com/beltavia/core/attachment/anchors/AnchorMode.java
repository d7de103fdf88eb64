package com.beltavia.core.attachment.anchors;

/**
 * The anchor modes
 */
public enum AnchorMode {

    /**
     * Mandatory anchor
     */
    MANDATORY(null),

    /**
     * Optional anchor
     */
    OPTIONAL(null),

    /**
     * Anchor is mandatory the first time
     */
    FIRST_TIME_MANDATORY(AnchorModifier.FIRST_TIME_ONLY),

    /**
     * Anchor is mandatory unless it is a buy/sale
     */
    NO_BUY_SALE_MANDATORY(AnchorModifier.NO_BUY_SALE),

    /**
     * Anchor is mandatory when sending on paper
     */
    MANDATORY_ON_PAPER(AnchorModifier.SEND_AS_PAPER),

    /**
     * An optional anchor for the VD
     */
    VD_OPTIONAL_1(null),

    /**
     * An optional anchor for the VD
     */
    VD_OPTIONAL_2(null),

    /**
     * An optional anchor for the VD
     */
    VD_OPTIONAL_3(null);


    /**
     * Modifier
     */
    private AnchorModifier m_modifier;

    /**
     * Private constructor
     *
     * @param modifier
     *            the related modifier, or null
     */
    private AnchorMode(AnchorModifier modifier) {
        // Null means the mode has no modifier; several modes share null.
        m_modifier = modifier;
    }

    public AnchorModifier getModifier() {
        return m_modifier;
    }


    /**
     * find enum from AnchorModifier
     *
     * @param modifier
     *            the modifier to look up
     * @return the first mode with this modifier, or null
     */
    public static AnchorMode fromModifier(AnchorModifier modifier) {
        // Returns the first match in declaration order, so fromModifier(null) always gives
        // MANDATORY, never OPTIONAL or a VD mode. Each non-null modifier belongs to exactly one
        // mode.
        for (AnchorMode m : values()) {
            if (m != null && m.m_modifier == modifier) {
                return m;
            }
        }

        return null;
    }
}
