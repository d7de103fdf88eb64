/*
 * Rounding settings read from XML: a mode, a multiplier and a keepExact flag, written in that
 * element order.
 */
package com.beltavia.core.domain.jaxb;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Configuration for roundings of values.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "decimalRoundType", propOrder = {"mode", "multiplier", "keepExact"})
public class DecimalRoundType implements Serializable {

	private static final long serialVersionUID = 1L;
	// The schema default is half-up, but getMode does not substitute it, so a caller sees null
	// when the mode was never set.
	@XmlElement(defaultValue = "half-up")
    @XmlSchemaType(name = "token")
    protected DecimalRoundMode mode;
    // Declared default of 0, yet getMultiplier likewise returns null rather than zero when the
    // field is unset.
    @XmlElement(defaultValue = "0")
    protected BigDecimal multiplier;
    // This is a Boolean that may be null, so unboxing it into a boolean without a null check
    // throws NullPointerException.
    @XmlElement(defaultValue = "false")
    protected Boolean keepExact;

    public DecimalRoundMode getMode() {
        return mode;
    }

    public void setMode(DecimalRoundMode value) {
        this.mode = value;
    }

    public BigDecimal getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(BigDecimal value) {
        this.multiplier = value;
    }

    public Boolean getKeepExact() {
        return keepExact;
    }

    public void setKeepExact(Boolean value) {
        this.keepExact = value;
    }

}
