package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.IClonable;

/**
 * Eine Schnittstelle, die uns die BL-spezifischen Regeln für den
 * Feuerwehrabzug anbietet.
 * 
 *
 */
public interface IBLFeuerwehrParam extends IClonable<IBLFeuerwehrParam>
{

    /**
     * 
     * Aufzählung der verschiedenen steuerlichen Abzugsbasen, von denen
     * Feuerwehrfranchise abgezogen werden können.
     */
    enum FeuerwehrAbzugBasis
    {
        /**
         * getBasis() returns one of these values. It names the amount that getSatz() is applied
         * to.
         */
        SteuerbaresEinkommen,
        StaatsEinkommensteuer,
        Staatsteuer,
        GemeindeEinkommensteuer,
        Gemeindesteuer, /* "echte Gemeindesteuer" */
        /**
         * The name is spelled as written. Renaming any constant changes what name() returns and
         * what valueOf() accepts, including this one.
         */
        SteuerbaresEnkommenUndVermoegen;
    };

    /**
     * Prozentwert, der von der "Basis" steuermindernd ist.
     * <p>
     * 
     * @return double
     */
    double getSatz();

    /**
     * 
     * Gibt die Basis zurück, von der es abgezogen werden kann.
     * <p>
     * 
     * @return FeuerwehrAbzugBasis
     */
    FeuerwehrAbzugBasis getBasis();

    /**
     * Pauschaler Abzugsbetrag.
     * 
     * @return double
     */
    double getPauschalBetrag();

    /**
     * Wert, ab dem die prozentuale Anrechnung erst möglich ist.
     * <p>
     * 
     * @return double
     */
    double getMinBetrag();

    /**
     * Maximaler Abzugbetrag.
     * <p>
     * 
     * @return double
     */
    double getMaxBetrag();

    /**
     * 
     * Minimales Alter, damit der Steuerpflichtige einen Abzug in Anspruch
     * nehmen kann.
     * <p>
     * 
     * @return int
     */
    int getMinAlter();

    /**
     * Maximales Alter, bis wann ein Steuerpflichtiger einen Feuerwehrabzug in
     * Anspruch nehmen kann.
     * <p>
     * 
     * @return int
     */
    int getMaxAlter();

    /**
     * Gibt an, ob der Aktivdienst abzugsfrei ist.
     * 
     * @return boolean
     */
    boolean isAktivedienstAbzugFrei();

    /**
     * Gibt an, ob der Abzug pro Familie nur einmal gewährt wird.
     * 
     * @return boolean
     */
    boolean isAbzugProFamilie();

    /**
     * Gibt an, ob der Abzug für Familien halbiert wird.
     * <p>
     * 
     * @return boolean
     */
    boolean isFamilieHalbAbzug();

    /**
     * Gibt an, ob für Verheiratete der Minimalabzug halbiert werden muss.
     * <p>
     * 
     * @return boolean
     */
    boolean isFamilieHalbMinimum();

    /**
     * Gibt an, ob für Verheiratete der Maximalabzug halbiert werden muss.
     * <p>
     * 
     * @return boolean
     */
    boolean isFamilieHalbMaximum();

    /**
     * Minimales Alter der Kinder.
     * <p>
     * 
     * @return int
     */
    int getMinKinderAlter();
}
