/*
 * Exposes BeteiligungsTyp and BeteiligungsHerkunft together with double figures: Einkommen (net,
 * brutto, quote), Vermoegen (amount, quote), Verkehrswert and duration. It also has a flag for CH
 * tax liability or residence.
 */
package com.beltavia.tax.components.interfaces;

public interface IQualBeteiligung extends IClonable<IQualBeteiligung>{
    BeteiligungsTyp getBeteiligungsTyp();
    double getEinkommenBetrag();
    double getEinkommenBetragBrutto();
    double getEinkommenQuote();
    double getVerkehrswert();
    BeteiligungsHerkunft getHerkunft();
    double getBeteiligungsDauer();
    double getVermoegenBetrag();
    double getVermoegenQuote();
    boolean isCHSteuerpflichtigoderCHResident();
}
