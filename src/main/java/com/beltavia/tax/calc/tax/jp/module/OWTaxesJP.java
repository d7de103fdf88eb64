/*
 * Computes the OW minimum tax on property for a legal person and compares it with a fixed minimum
 * of 500 for capital companies and cooperatives. The property rate is prorated by taxable days
 * over the days in the year, while the fixed minimum is not. For an entity with an ideal purpose,
 * the module constants can switch the fixed minimum off, leaving only the property tax.
 */
package com.beltavia.tax.calc.tax.jp.module;

import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.tax.jp.AbstractJPSteuerKalkulator;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Betriebstyp;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IModulParam;
import com.beltavia.tax.data.IModulParam2;
import com.beltavia.tax.data.ITaxRates;

import java.util.Locale;

/**
 * Berechnungen
 * Jahressteuern OW
 *
 */
public class OWTaxesJP extends AbstractJPSteuerKalkulator {

    public OWTaxesJP(final ITaxDataProvider taxDataProvider, final Locale locale) {
        super(taxDataProvider, locale);
    }

    /**
     * Berechnet die Minimalsteuer - Immobilien
     */
    public MethodResult<ISteuerKalkulation> minimalSteuer(final MethodResult<ISteuerKalkulation> retval, final IParameters params) {
        // Tax year and module both come from params; either one missing ends the method with an
        // error before any rate is read.
        int taxYear;
        Module kanton;
        try {
            taxYear = params.getSteuerjahr();
            kanton = params.getModule();
        } catch (final MissingDataException e) {
            addError(retval, new MissingDataWarning(getClass().getName() + ".minimalSteuer", "std.parameter.missing", getLocale(), e.getParameter().toString()));
            return retval;
        }
        final double grundstueckBewertung = getGrundstueckBewertung(retval, params);
        try {

            // Days in the year are always read for OW and JP, while the module constants below use
            // the module from params.
            final ITaxRates rates = getTaxDataProvider().getTaxData(taxYear);

            final int daysInYear = rates.getTageimJahr(Module.OW, Berechnungsart.JP);

            double multiplier = 1;
            // A missing day count records a warning and is stored in params as a full year, so
            // later steps find it. Example: 182 of 365 days gives a multiplier of about 0.4986.
            IntegerParameter anzahlTageSteuerpflicht = params.get(Gp.AnzahlSteuerpflichTagen, IntegerParameter.class);
            if (anzahlTageSteuerpflicht == null) {
                addWarning(retval, new MissingDataWarning(this.getClass().getName() + ".einfacheVermoegenssteuerStaat", "std.missing.taxable.days.count", getLocale()));
                anzahlTageSteuerpflicht = new IntegerParameter(Gp.AnzahlSteuerpflichTagen, daysInYear);
                params.add(anzahlTageSteuerpflicht);
            }
            if (anzahlTageSteuerpflicht.getValue() != daysInYear) {
                multiplier = (double) anzahlTageSteuerpflicht.getValue() / (double) daysInYear;
            }

            final Betriebstyp bt = getBetriebsTyp(retval, params);
            double mindestSteuer = 0;
            // Only capital companies and cooperatives get the fixed 500, which is not prorated;
            // for every other type it stays 0.
            if (bt == Betriebstyp.KapitalgesellschaftOderGenossenschaft) {
                mindestSteuer = 500;
            }

            // The proration applies to the rate: a rate of 0.002 for half a year becomes 0.001,
            // and a valuation of 600000 then gives 600.
            final double satz = getTaxRates(taxYear).getOWParameters().getMinimalsteuerSatz() * multiplier;
            final double steuerBetragGstBewertung = Round.round05(grundstueckBewertung * satz);

            boolean ignoreMinKapitalsteuer = false;
            // The ignore flag is set only when the constants are an IModulParam2 and
            // Gp.MitIdeelemZweck is true; a missing parameter counts as false.
            IModulParam moduleParam = getTaxDataProvider().getTaxData(taxYear).getModuleConstants(kanton);
            if (moduleParam instanceof IModulParam2) {
                IModulParam2 moduleParam2 = (IModulParam2) moduleParam;
                final BooleanParameter param = params.get(Gp.MitIdeelemZweck, BooleanParameter.class);
                final Boolean mitideellemZweck = param != null ? param.getValue() : Boolean.FALSE;
                if (mitideellemZweck) {
                    ignoreMinKapitalsteuer = moduleParam2.getIgnoreMinimalsteuerKapitalFuerJPMitIdeellemZweck();
                }
            }

            if (!ignoreMinKapitalsteuer) {
                // Only the larger amount is booked, the fixed minimum with basis and rate 0; when
                // both are equal, the property tax is booked, and a tax of 0 adds no part.
                if (steuerBetragGstBewertung >= mindestSteuer && steuerBetragGstBewertung > 0) {
                    getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.MindestSteuerStaat, grundstueckBewertung, satz, steuerBetragGstBewertung));
                } else if (mindestSteuer > steuerBetragGstBewertung) {
                    // Example: a property tax of 200 against the fixed 500 books 500 with basis
                    // and rate 0.
                    getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.MindestSteuerStaat, 0, 0, mindestSteuer));
                }
            } else if (grundstueckBewertung > 0 && steuerBetragGstBewertung > 0) {
                // Minimalsteuer auf dem Kapital ignorieren, nur die Steuer auf den Grundstücken addieren
                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.MindestSteuerStaat, grundstueckBewertung, satz, steuerBetragGstBewertung));
            }


        } catch (final TaxCalculationException e) {
            // A TaxCalculationException is reported as missing rates for the tax year.
            addError(retval, new MissingDataWarning(getClass().getName() + ".minimalSteuer", "std.taxrates.missing.year", getLocale(), taxYear));
        }

        return retval;
    }

}
