package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Besteuerungsart;
import com.beltavia.tax.components.interfaces.Module;

import java.util.Map;

/**
 * Interface für den Zugriff auf die kantonsspezifischen Daten.
 *
 */
public interface ITaxRates
{
    int getSteuerjahr();

    /**
     * Return the module constants
     * 
     * @param module
     * @return
     */
    IModulParam getModuleConstants(Module module);

    IBundesParam getFederalConstants();

    IModuleData getModuleData(Module module);

    double getRentalValueFactor(int value);

    ITarifProvider getFederalTarif();

    /**
     * Returns the number of days in the year.
     * 
     * @param art
     * @return
     */
    int getTageimJahr(Module module, Berechnungsart art);

    /**
     * Return the family splitting rate for various types of taxes. In most cantons, splitting
     * only applies to the federal income tax. But in some cantons, splitting is applied to other
     * taxes as well.
     * 
     * @param module
     * @return The rate found in Gliedstaat passed as argument.
     */
    @Deprecated
    double getEinkommenSplittingSatz(Module module);

    /**
     * Return the family splitting rate depending on Module and TarifSplittingType.
     * 
     * @param module
     * @param tarifSplittingType
     * @return the rate acc. to the parameters passed as argument.
     */
    double getEinkommenSplittingSatz(Module module, TarifSplittingType tarifSplittingType);


    /**
     * Je nach Kanton, Modul, etc. variiert der Abzug.
     * 
     * @param module
     * @return
     */
    double getPersonalsteuerBetrag(Module module);

    /**
     * Diese Zugriffsmethode bietet ein ge-Re-factoriertes rundungsmethoden an.
     * 
     * @param vs1
     * @param vs2
     * @param personen
     * @return
     */
    double getFamilienReduktionVD(double vs1, double vs2, double personen);

    IBLParameters getBLParameters();

    IBSParameters getBSParameters();

    IVSParameters getVSParameters();

    IGEParameters getGEParameters();

    IFRParameters getFRParameters();

    ILUParameters getLUParameters();

    INEParameters getNEParameters();

    ISHParameters getSHParameters();

    IURParameters getURParameters();
    
    IBEParameters getBEParameters();

    IARParameters getARParameters();

    /**
     * The default returns null, not an empty map. Callers must check for null unless the
     * implementation overrides this.
     */
    default Map<String, Object> getParameters(String calculatorId)
    {
        return null;
    }

    /**
     * Null unless an implementation supplies OW parameters, so callers must check before use.
     */
    default IOWParameters getOWParameters()
    {
        return null;
    }

    /**
     * Methode, über den der Steuerfuss, je nach Modul - JP, NP, SP, WS, etc. -
     * abgerufen werden kann.
     * <p>
     * @param module
     * @param besteuerungsart
     * @return
     */
    double getModuleSteuerfussJP(Module module, Besteuerungsart besteuerungsart);

    /**
     * Deprecated, but implementations must still provide it because it has no default body.
     */
    @Deprecated
    IFristParameters getFristParameters(Module mod);

    IPkRisikoDefaults getPkRisikoDefaults();

    IPkSparenDefaults getPkSparenDefaults();
    
    /**
     * Boxed Double, so the result may be null. Unboxing it into a double without a check throws
     * NullPointerException.
     */
    Double getKapitalisierungsSatz();

    /**
     * Liefert die angemessene Grenzrendite.
     * 
     * @return
     */
    Double getAngemesseneGrenzrendite();

    IModuleConstantsNp getModuleConstantsNp(Module module);
    
    /**
     * Federal counterpart of getModuleConstantsNp(Module); it takes no module.
     */
    IModuleConstantsNp getFederalConstantsNp();
    
    IDefaultFristBehoerden getDefaultBehoerden(Module module);
}
