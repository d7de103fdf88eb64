/*
 * Enumerates form codes. Each constant carries exactly one value: a numeric field code or a text
 * extra code, never both. getFieldCode and getExtraCode return null for whichever value the
 * constant does not carry.
 */
package com.beltavia.declaration.model;

public enum FormCode {

    BeilageAllgemein("BeilageAllgemein"),

    z408(408), z414(414), z416(416),

    Nachbesteuerung("Nachbesteuerung"), z255(255), z256(256), z283(283),

    z260(260),

    z267(267), z268(268), z269(269), z270(270), z271(271),

    z280(280), z281(281),

    z285(285), z286(286),

    z288(288), z310(310), z311(311),

    QB_P1("QB-P1"), QB_P2("QB-P2"),

    Liegenschaft("Liegenschaft"),

    Children("Children"), Persons("Persons"),

    z100(100), z101(101),

    z104(104), z105(105), z118(118), z119(119),

    z130(130), z131(131), z133(133), z135(135), z137(137), z139(139), z140(140),

    z141(141), z142(142), z143(143), z145(145), z146(146),

    z168(168),

    z164(164),

    z179(179),

    ErbschaftErhalten("ErbschaftErhalten"), SchenkungErhalten("SchenkungErhalten"), SchenkungGemacht("SchenkungGemacht"),

    Kapitalabfindung("Kapitalabfindung"), Wertschriftenverzeichnis("Wertschriftenverzeichnis"), Depotauszuge(
            "Depotauszuge"), Vermögensverwaltung("Vermögensverwaltung");;

    /**
     * Set only by the int constructor. It stays null for constants built from a string.
     */
    private Integer m_fieldCode;

    private String m_extraCode;

    private FormCode(int fieldCode) {
        this.m_fieldCode = fieldCode;
        this.m_extraCode = null;
    }

    private FormCode(String extraCode) {
        this.m_fieldCode = null;
        this.m_extraCode = extraCode;
    }

    /**
     * Returns the number as decimal text, e.g. z408 gives "408", and null for string-coded
     * constants.
     */
    public String getFieldCode() {
        if (m_fieldCode != null)
            return String.valueOf(m_fieldCode);
        return null;
    }

    public String getExtraCode() {
        return m_extraCode;
    }

    /**
     * Shows whichever code is set, e.g. "z408[fieldCode: 408]" or "Children[extraCode: Children]".
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer(name());
        buffer.append("[");
        if (m_fieldCode != null) {
            buffer.append("fieldCode: " + getFieldCode());
        }
        if (m_extraCode != null) {
            buffer.append("extraCode: " + getExtraCode());
        }
        buffer.append("]");
        return buffer.toString();
    }
}
