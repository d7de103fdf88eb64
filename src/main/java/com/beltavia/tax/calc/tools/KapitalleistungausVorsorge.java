package com.beltavia.tax.calc.tools;

import com.beltavia.tax.calc.resources.ResourceMap;
import com.beltavia.tax.calc.tax.np.CHKapitalleistungenausVorsorge;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.parameters.AmountParameter;

import java.util.Locale;

/**
 * Helper class for the calculation of taxes on capital payments from pension provision
 */
public class KapitalleistungausVorsorge
{
    /**
     * The data provider
     */
    private final ITaxDataProvider m_taxDataProvider;

    /**
     * The locale
     */
    private final Locale m_locale;

    private final ResourceMap m_resources;

    /**
     * Constructor
     * @param taxDataProvider data provider
     * @param locale the locale to use
     */
    public KapitalleistungausVorsorge(ITaxDataProvider taxDataProvider, Locale locale)
    {
        m_taxDataProvider = taxDataProvider;
        m_locale = locale;
        m_resources = new ResourceMap(null, "warnings", m_locale);
    }

    /**
     * Gets the data provider
     * @return the data provider
     */
    public ITaxDataProvider getTaxDataProvider() { return m_taxDataProvider; }

    /**
     * The locale
     * @return The locale
     */
    private Locale getLocale() { return m_locale; }

    /**
     * Gets a string resources with parameters
     * @param resNameLong resource name
     * @param params optional parameters
     * @return the resource
     */
    private String getString(String resNameLong, Object... params)
    {
        return m_resources.getString(resNameLong, params);
    }

    /**
     * Berechnet die Steuer aus Kapitalisierung aus Vorsorge
     * @param params the parameter
     * @param warnings the warnings messages
     * @return the taxes
     * @throws TaxCalculationException any error during calculation
     */
    public double getTotalSteurKapitalisierungausVorsorge(IParameters params, WarningsCollection warnings) throws TaxCalculationException
    {
        // try to find it first
        AmountParameter betrag = params.get(Gp.TotalSteuerKapitalisierungAusVorsorge, AmountParameter.class);

        // We did not find it so calculate it
        if (betrag == null)
        {
            // Computed only when params does not already hold the total. A fresh calculator gets
            // the same data provider and locale as this helper.
            CHKapitalleistungenausVorsorge calc = new CHKapitalleistungenausVorsorge(getTaxDataProvider(), getLocale());
            IMethodResult<ISteuerKalkulation> result = calc.totalSteuerBetrag(params);
            // Warnings are collected before the success check, so the caller keeps them even when
            // the calculation fails and an exception follows. A null collection discards them.
            if (warnings != null)
            {
                warnings.add(result.getWarnings());
            }

            // calc failed
            if (!result.isSucceeded())
            {
                // The message comes from the localized "warnings" resources, so the text follows
                // m_locale.
                throw new TaxCalculationException(getString("error.calculating.steuer.kapitalisierung.aus.vorsorge"));
            }

            // The total is read back from params, not from result. The value returned is whatever
            // the calculation left under this key.
            betrag = params.get(Gp.TotalSteuerKapitalisierungAusVorsorge, AmountParameter.class);
        }

        return betrag.getValue();
    }
}
