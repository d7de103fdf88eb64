package com.beltavia.tax.components.interfaces.const_np;

/**
 * Schluessel der Modulkonfiguration natuerlicher Personen ({@linkplain com.beltavia.tax.data.IConfiguration}).
 */
public enum ModuleConfigurationKeysNP
{
    /** Befreiung von der Feuerwehrersatzabgabe (Betrag) */
    FireServiceExempt,
    /** Abzug bei bescheidenem Einkommen (IPerCapita) */
    ModestIncome,
    /** Sozialabzug Einkommen (IPerCapita) */
    DefaultIncome,
    /** Sozialabzug Vermoegen (IPerCapita) */
    DefaultAsset,
    /** Familienquotient (IPerCapita) */
    FamilyIncome
}
