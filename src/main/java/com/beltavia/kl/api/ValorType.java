/*
 * Security categories with stable integer codes; fromValue maps a code back by scanning all
 * constants and returns Undefined for unknown codes such as 9.
 */
package com.beltavia.kl.api;

public enum ValorType {
	Undefined(-1),
    Obl(0),
    Akt(1),
    Anl(2),
    Opt(3),
    KObl(4),
	Edelmetalle(5);

    private final int m_value;

	private ValorType(int val) {
        m_value = val;
    }

    public int getValue() {
        return m_value;
    }

    public static ValorType fromValue(int value) {
        for (ValorType vt : ValorType.values()) {
            if (vt.getValue() == value)
                return vt;
        }
        return Undefined;
    }
}
