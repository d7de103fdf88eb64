/*
 * Abbreviation constants, each bound to a fixed display code; every code is in parentheses except
 * KEP, which stands bare.
 */
package com.beltavia.module.core.processors;

public enum Abkuerzung {
    IK("(IK)"),
    V("(V)"),
    KG("(KG)"),
    Z("(Z)"),
    KEP("KEP"),
    B("(B)"),
    G("(G)"),
    H("(H)"),
    I("(I)"),
    L("(L)"),
    IM("(IM)"),
    P("(P)"),
    Q("(Q)");

    private String m_code;

    Abkuerzung(String code) {
        m_code = code;
    }

    public String getCode() {
        return m_code;
    }
}
