/*
 * Lists the form types a barcode page can carry, each pairing a three-digit code with a German
 * form description. The codes are strings so leading zeros, as in 010 and 090, are kept, and
 * getCode and getDescription return them unchanged.
 */
package com.beltavia.module.barcode.form;

enum FormType {

    GH("010", "Formular 1"),
    WH("100", "Formular 2"),
    WH_Printout("101", "Formular 2 Ergänzungsblatt"),
    D1("430", "Formular 2.3"),
    D1_Printout("431", "Formular 2.3 Ergänzungsblatt"),
    RP("106", "Formular 3"),
    BA_Page_1("104", "Formular 4"),
    BA_Page_2("105", "Formular 4.1"),
    F246("330", "Formular 4.2"),
    HC("110", "Formular 5"),
    AU("150", "Formular 6"),
    SV("200", "Formular 7"),
    VP("190", "Formular 8"),
    KK("180", "Formular 9"),
    SD("170", "Formular 10"),
    ER("500", "Formular 11"),
    DB("090", "Formular 12");

    private String m_code;
    private String m_description;

    FormType(String code, String desc) {
        m_code = code;
        m_description = desc;
    }

    String getCode() {
        return m_code;
    }

    String getDescription() {
        return m_description;
    }

}
