/*
 * Declares everything the calculation reads for one canton: tariffs through ITarifProvider, the
 * cantonal Steuerfuss, providers for political, school, church and residence communities, and the
 * participation rules. For legal persons it also gives the church Steuerfuss per community,
 * business type and taxation kind, with a separate capital variant, and the minimal capital tax.
 */
package com.beltavia.tax.data;

import com.beltavia.tax.calc.tax.jp.GemeindeFuss;
import com.beltavia.tax.components.interfaces.Besteuerungsart;
import com.beltavia.tax.components.interfaces.Betriebstyp;
import com.beltavia.tax.components.interfaces.Module;

import java.util.Map;

/**
 * Tax data of one canton: tariffs, Steuerfuss, communities and rules.
 */
public interface IModuleData extends ITarifProvider
{
    Module getModule();

    double getModuleSteuerfuss();

    IVGemeindeProvider getVGemeinden();

    ISGemeindeProvider getSGemeinden();

    IKGemeindeProvider getKGemeinden();

    IWGemeindeProvider getWGemeinden();

    IDividendenprivileg getBeteiligungsRegeln();

    GemeindeFuss getKirchenSteuerFussJP(IVGemeinde gemeinde, Betriebstyp betriebstyp, Besteuerungsart besteuerungsart);

    GemeindeFuss getKirchenSteuerFussJPKapital(IVGemeinde gemeinde, Betriebstyp betriebstyp, Besteuerungsart besteuerungsart);

    double getMinimalKapitalSteuer(Betriebstyp betriebstyp, Besteuerungsart besteuerungsart);

    /**
     * @return The authorities by their id (see IVGemeinde.getFristBehoerdenNPId()).
     */
    Map<Integer, IBehoerde> getBehoerden();
}
