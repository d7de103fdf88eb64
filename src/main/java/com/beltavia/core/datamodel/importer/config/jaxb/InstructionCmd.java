/*
 * Lists the instruction command values of the configuration XML, each constant holding the exact
 * attribute text it is bound to.
 */
package com.beltavia.core.datamodel.importer.config.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "instructionCmd")
@XmlEnum
public enum InstructionCmd {

    @XmlEnumValue("none")
    NONE("none"),
    @XmlEnumValue("clear")
    CLEAR("clear"),
    @XmlEnumValue("append")
    APPEND("append");
    private final String value;

    InstructionCmd(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Requires an exact, case-sensitive match; for example, "Clear" or null throws
     * IllegalArgumentException.
     */
    public static InstructionCmd fromValue(String v) {
        for (InstructionCmd c : InstructionCmd.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
