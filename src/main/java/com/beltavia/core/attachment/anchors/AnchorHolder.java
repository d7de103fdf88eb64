package com.beltavia.core.attachment.anchors;

/**
 * Holds an attachment anchor and its properties.
 */
public interface AnchorHolder extends AnchorDataSource {

    String getKey();

    String getLabel();

    /**
     * With getPrimary and getSecondaryText, supplies the three values copied by the
     * AttachmentAnchor(AnchorHolder) constructor.
     */
    String getExtraText();

    AttachmentAnchor getAnchor();

    String getType();

    /**
     * Gets the mode
     */
    AnchorMode getMode();

    /**
     * Has a modifier flag
     *
     * @param mod
     *            the modifier
     */
    boolean hasModifier(AnchorModifier mod);

    /**
     * Sets a modifier flag (or removes it)
     *
     * @param mod
     *            the modifier
     * @param on
     *            whether to set or remove it
     */
    void setModifier(AnchorModifier mod, boolean on);

    boolean isRequired();

    int getState();

    String getSecondaryText();

    String getSubtitle();

    String getPath();

    String getUrl();
}
