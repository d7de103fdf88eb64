package com.beltavia.tax.data;

/**
 * Faktoren, die nur zu kantonalen Steuereungsergebnis beitragen.
 * <p>
 * 
 *
 */
public interface IVSParameters
{
    /**
     * Minimaler Familienabzug.
     * <p>
     * 
     * @return
     */
    double getVSFamilienAbzugMin();

    /**
     * Kinderabzug.
     * @see #getVSFamilienReduktionMax()
     * @see #getVSMinimalEinkommenssteuer()
     * 
     * @return double
     */
    double getVSKinderAbzug();

    /**
     * Index innerhalb einer Wertegruppe, der zur
     * {@link #getVSMinimalEinkommenssteuer()} gehört.
     * <p>
     * 
     * @return index
     */
    int getVSEinkommenIndex();

    /**
     * Maximale Familienreduktion.
     * <p>
     * 
     * @return double
     */
    double getVSFamilienReduktionMax();

    /**
     * Minimale Einkommenssteuer.
     * <p>
     * 
     * @return double
     */
    double getVSMinimalEinkommenssteuer();

    /**
     * Steuerfuss nur für die Grundstücksteuersatz des Kantons.
     * <p>
     * @return double
     */
    double getGrundstuecksteuerSatzStaat();

    /**
     * Steuerfuss nur für die Grundstücksteuersatz der Gemeinde.
     *<p>
     * @return double
     */
    double getGrundstuecksteuerSatzGemeinde();
    
    /**
     * Minimaler Bruttoeinnahmen-Betrag.
     * 
     * @return 0.0 by default
     */
    default double getMinimalBruttoeinnahmenBetrag()
    {
        // Implementations that do not override this report 0.0.
        return 0.0;
    }
    
    /**
     * Minimalsteuersatz für Grosshandel und Fabrikation.
     * 
     * @return 0.0 by default
     */
    default double getMinimalsteuersatzGrosshandelundFabrikation()
    {
        // Defaults to 0.0 unless an implementation overrides it.
        return 0.0;
    }
    
    /**
     * Minimalsteuersatz für übrige Bruttoeinnahmen.
     * 
     * @return 0.0 by default
     */
    default double getMinimalsteuersatzUebrigeBruttoeinnahmen()
    {
        // Defaults to 0.0 unless an implementation overrides it.
        return 0.0;
    }
}
