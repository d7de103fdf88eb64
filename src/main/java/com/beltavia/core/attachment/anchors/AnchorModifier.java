package com.beltavia.core.attachment.anchors;

/**
 * Modifiers that qualify an anchor mode
 */
public enum AnchorModifier {

    /**
     * Anchor is mandatory the first time
     */
    FIRST_TIME_ONLY,

    /**
     * Anchor is mandatory unless it is a buy/sale
     */
    NO_BUY_SALE,

    /**
     * Anchor is mandatory when sending on paper
     */
    SEND_AS_PAPER

}
