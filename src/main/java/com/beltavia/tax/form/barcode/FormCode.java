/*
 * Lists the printable forms of a return, each with a three-digit code, a description and the code
 * of its parent form. The barcode generator writes the code at the start of a barcode and the
 * parent at its end. Apart from "000", which marks sheets at the top, each parent value is another
 * constant's code, so the entries form a tree below the main form "010". Codes are not unique:
 * several constants share one, so a code string cannot pick out a single constant, while the
 * registry keys on the constants themselves.
 */
package com.beltavia.tax.form.barcode;

public enum FormCode {
    /**
     * Top-level sheets name "000" as parent, and no constant uses "000" as its own code.
     */
    NP_Duplikat("901", "Duplikat, Mantelbogen", "000"),

    NP_SP("801", "Übermittlungsprotokoll", "000"),

    NP_BC("800", "Barcode-Blatt (Form. 1BC)", "000"),

    /**
     * Its parent is the main form "010", even though its own code lies in the 800 range like the
     * supplementary sheets.
     */
    NP_BV("897", "eTax Beilagenverzeichnis (Form. 1BV)", "010"),

    NP_NO("898", "Notizen (Form. 1NO)", "010"),

    NP_GH("010", "Hauptformular (Form. 1)", "000"),

    NP_GH_Blatt("810", "Hauptformular Ergänzungsblatt (Form. 1E)", "010"),

    NP_Wertschriften("100", "Wertschriften (Form. 2)", "010"),

    NP_Wertschriften_Blatt("101", "Wertschriften Ergänzungsblatt (Form. 2E)",
            "100"),

    NP_Lotto_Blatt("802", "Lotto Ergänzungsblatt (Form 2E)", "100"),

    NP_D1("430", "DA-1 (Form. 2.3)", "100"),

    NP_D2("440", "DA-2", "100"),

    NP_D3("450", "DA-3", "100"),

    NP_Renten_Pensionen("106", "Renten und Pensionen (Form. 3)", "010"),

    NP_Renten_Pensionen_Blatt("806",
            "Renten und Pensionen Ergänzungsblatt (Form. 3E)", "106"),

    NP_Erwerbseinkommen("104", "Erwerbseinkommen (Form. 4)", "010"),

    /**
     * The wage statement hangs under the income form "104" with a lower code than its parent, so
     * parent codes need not be larger or smaller than their children.
     */
    NP_Lohnausweis("060", "Lohnausweis", "104"),

    NP_Berufsauslagen("105", "Berufsauslagen (Form. 4.1)", "104"),

    NP_Berufsauslagen_Blatt("804",
            "Erwerbseinkommen/Berufsauslagen Ergänzugsblatt (Form. 4.1E)",
            "104"),

    NP_Berufsauslagen_Effektive_Fahrkosten("145",
            "Hilfsformular (4.1) - effektive Fahrkosten", "105"),

    NP_Selbstaendige_42("330", "Selbständigerwerbende mit kaufm. Buchhaltung (Form. 4.2)",
            "104"),

    /**
     * Same code "330" and same parent as NP_Selbstaendige_42, so in a barcode the two differ only
     * by sort id and item type.
     */
    NP_Selbstaendige_43("330", "Selbständigerwerbende ohne kaufm. Buchhaltung (Form. 4.3)",
            "104"),

    NP_Selbstaendige_44("331",
            "Ergänzungen Selbständigerwerbende und Landwirte Seite 1 (Form. 4.4)",
            "104"),

    NP_Selbstaendige_45("331",
            "Ergänzungen Selbständigerwerbende und Landwirte Seite 2 (Form. 4.4)",
            "104"),

    NP_Selbstaendige_46("360", "Ergänzungen für Landwirte (Form. 4.6)", "104"),

    /**
     * Parent "330" is the code shared by forms 4.2 and 4.3.
     */
    NP_Selbstaendige_Blatt("860",
            "Selbständigerwerbende und LW Ergänzungsblatt", "330"),

    NP_Liegenschaften("110", "Liegenschaften (Form. 5)", "010"),

    NP_Liegenschaften_Blatt("814",
            "Liegenschaften Ergänzungsblatt (Form. 5E)", "110"),

    /**
     * Reuses code "110" and parent "010" from NP_Liegenschaften, another pair with identical code
     * fields.
     */
    NP_Liegenschaften_Zusammenfassung("110",
            "Liegenschaften Zusammenfassung (Form. 5.1)", "010"),

    /**
     * Parent "110" does not tell forms 5 and 5.1 apart.
     */
    NP_Liegenschaften_Zusammenfassung_Blatt("830",
            "Liegenschaften Zusammenfassung Ergänzungsblatt (Form. 5.1E)",
            "110"),

    NP_Weitere_Liegenschaften("111", "Liegenschaften (Form. 5.2)", "110"),

    NP_Weitere_Liegenschaften_Blatt("815",
            "Liegenschaften Ergänzungsblatt (Form. 5.2E)", "111"),

    NP_Alimente("150", "Alimente und Unterhaltleistungen (Form. 6)", "010"),

    NP_Alimente_Blatt("850",
            "Alimente und Unterhaltleistungen Ergänzungsblatt (Form. 6E)", "150"),

    NP_Privatschulden("200", "Privatschulden (Form. 7)", "010"),

    NP_Privatschulden_Blatt("825", "Privatschulden Ergänzungsblatt (Form 7E)",
            "200"),

    NP_Versicherungspraemien(
            "190",
            "Versicherungsprämien von Zins- und Sparkapitalien/Gemeinnützige Zuwendungen (Form. 8)",
            "010"),

    NP_Versicherungspraemien_Zuwendungen_Blatt("890",
            "Gemeinnützige Zuwendungen Ergänzungsblatt (Form. 8)", "190"),

    NP_Krankheitskosten("180", "Krankheits- und Unfallkosten (Form. 9)", "010"),

    /**
     * Shares code "180" and its parent with NP_Krankheitskosten.
     */
    NP_Behinderungsbedingtekosten("180",
            "Behinderungsbedingte Kosten (Form. 9.1)", "010"),

    NP_Krankheitskosten_Blatt(
            "880",
            "Krankheits- und Unfallkosten und Behinderungsbedingte Kosten Ergänzungsblatt (Form. 9.1E)",
            "180"),

    NP_Pflegekosten("147", "Hilfsformular Pflegekosten in Alters- und Pflegeheimen (9/9.1)", "180"),

    NP_Aerztefragebogen("148", "Hilfsformular Ärztefragebogen", "180"),

    NP_Spezialdeklarationen("170", "Spezialdeklarationen (Form. 10)", "010"),

    NP_Spezialdeklarationen_Blatt("870",
            "Spezialdeklarationen Ergänzungsblatt (Form. 10E)", "170"),

    NP_Erbschaften("500", "Beteiligung an unverteilten Erbschaften (Form. 11)",
            "010"),

    NP_Erbschaften_Blatt(
            "840",
            "Beteiligung an unverteilten Erbschaften Ergänzungsblatt (Form. 11b)",
            "500"),

    NP_Bundessteuern("090", "Direkte Bundessteuer (Form. 12)", "010"),

    /**
     * Names the main form "010" as parent rather than form 12's code "090", unlike most
     * supplementary sheets.
     */
    NP_Bundessteuern_Blatt("894",
            "Direkte Bundessteuer Ergänzungsblatt(Form. 12)", "010"),

    NP_Bundessteuern_Uebersichtsblatt("895",
            "Übersichtsblatt für direkte Bundessteuer und kantonale Steuern (Form. 12U)",
            "010"),

    NP_Steuerausscheidung("380", "Steuerausscheidung", "010"),

    NP_Vertragliche_Vertretung("811", "Formular vertragliche Vertretung - Vollmacht", "010"), 
    ;

    /**
     * Values are stored unchanged; getCode() opens the generated barcode and getParent() closes
     * it.
     */
    private FormCode(String code, String description, String parent) {
        m_code = code;
        m_description = description;
        m_parent = parent;
    }

    private String m_code;
    private String m_description;
    private String m_parent;

    public String getCode() {
        return m_code;
    }

    public String getDescription() {
        return m_description;
    }

    public String getParent() {
        return m_parent;
    }
}
