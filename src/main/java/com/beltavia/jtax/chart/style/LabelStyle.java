package com.beltavia.jtax.chart.style;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plain value holder with no validation: setters store what they get, null included. It is not a
 * BaseStyle subclass and declares no equals or hashCode, so instances compare by identity.
 */
public class LabelStyle {

    public LabelStyle() {
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(LabelStyle.class);

    /**
     * text of the control
     */
    private java.lang.String caption = "";

    /**
     * order of the control
     */
    int order;

    /**
     * bold the text
     */
    private boolean bold = false;

    /**
     * italic the text
     */
    private boolean italic = false;

    /**
     * under line the text
     */
    private boolean underline = false;

    /**
     * Strike through the text
     */
    private boolean strikethrough = false;

    /**
     * whether this text is visible or not
     */
    private boolean visible = true;

    /**
     * whether this text is locked or not
     */
    private boolean locked = false;

    /**
     * prefix text
     */
    private java.lang.String prefix = "";

    /**
     * suffix text
     */
    private java.lang.String suffix = "";

    /**
     * unit text
     */
    private java.lang.String unit = "";

    /**
     * hint text
     */
    private java.lang.String hint = "";

    /**
     * Whether the text will be wrapped or not
     */
    private boolean wrap = false;


    /**
     * text pattern
     */
    private java.lang.String pattern = null;

    /**
     * get the text of the control
     * @return text
     */
    public java.lang.String getCaption() {
        return caption;
    }


    /**
     * set the text of the control
     * @param caption1 - text
     */
    public void setCaption(final java.lang.String caption1) {
        // A null caption replaces the "" default, and readers must then handle null.
        this.caption = caption1;
    }

    /**
     * @return the order of the control
     */
    public int getOrder() {
        // The field is package-private, so classes in this package can change order without going
        // through this setter.
        return order;
    }

    /**
     * Sets the order of the control.
     *
     * @param order the order of the control
     */
    public void setOrder(final int order) {
        // Any int is accepted, with no range or uniqueness check.
        this.order = order;
    }


    /**
     * get bold state
     * @return bold style
     */
    public boolean isBold() {
        return bold;
    }


    /**
     * set text style bold
     * @param bold1 - bold state
     */
    public void setBold(final boolean bold1) {
        this.bold = bold1;
    }


    /**
     * get text style italic state
     * @return italic state
     */
    public boolean isItalic() {
        return italic;
    }

    /**
     * sets italic text style
     * @param italic1 - italic state
     */
    public void setItalic(final boolean italic1) {
        this.italic = italic1;
    }

    /**
     * is text style underlined
     * @return underlined
     */
    public boolean isUnderline() {
        return underline;
    }

    /**
     * set underlined text style
     * @param underline1 - underlined
     */
    public void setUnderline(final boolean underline1) {
        this.underline = underline1;
    }

    public boolean isStrikethrough() {
        return strikethrough;
    }

    /**
     * @param strikethrough -
     * enables/disables strike through text style
     */
    public void setStrikethrough(final boolean strikethrough) {
        this.strikethrough = strikethrough;
    }

    /**
     * is text visible
     * @return boolean string visibility
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * make text visible/invisible
     * @param visible1 boolean
     */
    public void setVisible(final boolean visible1) {
        // visible is the only flag here that starts true.
        this.visible = visible1;
    }

    /**
     * is text locked?
     * @return locked flag
     */
    public boolean isLocked() {
        return locked;
    }


    /**
     * sets locked flag
     * @param locked1 - locked flag
     */
    public void setLocked(final boolean locked1) {
        this.locked = locked1;
    }

    /**
     * prefix text
     * @return prefix text
     */
    public java.lang.String getPrefix() {
        return prefix;
    }

    /**
     * sets prefix text
     * @param prefix1 - prefix text
     */
    public void setPrefix(final java.lang.String prefix1) {
        // prefix, suffix, unit and hint all start as empty strings.
        this.prefix = prefix1;
    }


    /**
     * suffix text
     * @return suffix text
     */
    public java.lang.String getSuffix() {
        return suffix;
    }


    /**
     * set text suffix
     * @param suffix1 text
     */
    public void setSuffix(final java.lang.String suffix1) {
        this.suffix = suffix1;
    }


    /**
     * unit text
     * @return unit text
     */
    public java.lang.String getUnit() {
        return unit;
    }


    /**
     * sets unit text
     * @param unit1 - unit text
     */
    public void setUnit(final java.lang.String unit1) {
        this.unit = unit1;
    }


    /**
     * Hint text
     * @return hint text
     */
    public java.lang.String getHint() {
        return hint;
    }

    /**
     * sets hint text property
     * @param hint1 - hint text
     */
    public void setHint(final java.lang.String hint1) {
        this.hint = hint1;
    }


    /**
     * wrap text
     * @return text wrapped state
     */
    public boolean isWrap() {
        return wrap;
    }


    /**
     * sets wrapped text property
     * @param wrap1 - boolean state
     */
    public void setWrap(final boolean wrap1) {
        this.wrap = wrap1;
    }

    /**
     * get text pattern
     * @return text pattern
     */
    public java.lang.String getPattern() {
        // Unlike the other strings, pattern starts as null rather than "".
        return pattern;
    }


    /**
     * set text pattern
     * @param pattern1 text pattern
     */
    public void setPattern(final java.lang.String pattern1) {
        this.pattern = pattern1;
    }

}
