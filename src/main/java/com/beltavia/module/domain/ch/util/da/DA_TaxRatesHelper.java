/*
 * Holds a fixed table of tax rates for each listed country code and answers lookups against it,
 * and adds a small value class that turns a lookup request into a slash-separated string and back.
 * The single private instance is created during class initialization, and its constructor runs
 * initialize. That method builds one DA_CountryTaxRates per country, either directly or through
 * the two createCountryTaxRates shortcuts, and then indexes them in a HashMap by country code. The
 * static getTaxRates reads that map, and getDefaultTaxRate uses it to scan one rate array of a
 * country for the first entry whose subtype and validity fit the request. DA_TaxRatesQueryParam
 * does not use the table: getQueryString and fromQueryString convert its four optional fields,
 * writing null as the text null, and the parser logs a warning and returns null when a string
 * cannot be read.
 */
package com.beltavia.module.domain.ch.util.da;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.module.domain.ch.util.da.DA_CountryTaxRates.DA_TaxRateType;
import com.beltavia.module.domain.ch.util.da.DA_TaxRate.TaxRateSubType;
import com.beltavia.module.domain.ch.util.da.DA_TaxRate.TaxRateValidFor;

/**
 * This class provide the tax rates of all the countries.
 */
public final class DA_TaxRatesHelper
{
    /**
     * Only logInvalidQueryString writes to this logger. Static fields are initialized in text
     * order, so this line must stay above INSTANCE; otherwise anything logged from initialize
     * during class initialization would find the logger still null.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(DA_TaxRatesHelper.class.getName());
    /**
     * The one instance, created eagerly while the class is initialized, so the table is built the
     * first time any static member is used. Java finishes class initialization before any other
     * thread can use the class, so every thread sees the filled map without further locking.
     */
    private static final DA_TaxRatesHelper INSTANCE = new DA_TaxRatesHelper();

    /**
     * Maps a country code to its rate table. Only initialize writes to it; afterwards it is only
     * read through getTaxRatesMap. A HashMap keeps no order, so nothing may depend on iterating it
     * in the order the countries are listed in initialize.
     */
    private HashMap<String, DA_CountryTaxRates> m_taxRatesMap = new HashMap<String, DA_CountryTaxRates>();
    
    /**
     * Private, so INSTANCE stays the only object and the table is built exactly once.
     */
    private DA_TaxRatesHelper()
    {
        // The map is filled here rather than on the first lookup, so getTaxRates never has to
        // check whether the table is ready.
        initialize();
    }
    
    /**
     * get the tax rates for specified country. <code>TaxChargingRate.percent0</code> means tax exemption.
     * 
     * @param countryCode
     * @return tax rates available for the specified country; <code>null</code> if not defined.
     */
    public static DA_CountryTaxRates getTaxRates(String countryCode)
    {
        // A plain lookup in the shared table. The key must equal the code exactly as written in
        // initialize, for example "DE", so a lower-case "de" finds nothing and yields null. The
        // object returned is the stored one, not a copy, so every caller receives the same
        // instance.
        return INSTANCE.getTaxRatesMap().get(countryCode);
    }
    
    /**
     * get default tax rate for specified country.<br>
     * 'default' means the first of these tax rates which matches subType and validFor.
     * 
     * @param countryCode
     * @param trType
     * @param subType use null if subtype is not important.
     * @param validFor use <code>TaxRateValidFor.ALL</code> if validFor is not important.
     * @return default tax rate ; <code>null</code> if not defined.
     */
    public static DA_TaxRate getDefaultTaxRate(String countryCode, DA_TaxRateType trType, TaxRateSubType subType, TaxRateValidFor validFor)
    {
        // An unknown country code gives null here, and the checks below turn that into a null
        // result rather than an exception.
        DA_CountryTaxRates taxRates = getTaxRates(countryCode);
        // A null trType is rejected here, before it can reach the per-type lookup of
        // DA_CountryTaxRates.
        if (taxRates != null && trType != null)
        {
            // The array is scanned in the order it was written in initialize, and that order
            // decides which rate counts as the default.
            DA_TaxRate[] list = taxRates.getTaxRates(trType);
            // When the country gives no array for this type, the result is null. An empty array
            // also ends in null, because the loop below finds nothing.
            if (list != null)
            {
                // The first match wins and later entries are not looked at, so position is the
                // only ranking. With subType null and validFor ALL, both conditions hold for any
                // entry, so the first entry of the array is always returned; for DE's first array
                // as written in initialize, that is percent15.
                for (DA_TaxRate rate : list)
                {
                    // A null subType accepts any entry's subtype; otherwise the enum constants
                    // must be identical. validFor matches when the caller asks for ALL, when the
                    // entry is valid for ALL, or when both hold the same value, and a null
                    // validFor from the caller matches only entries whose own validFor is ALL or
                    // null. Worked case on UA's third array: subType Other with validFor NP skips
                    // the first entry (Other, but JP, and neither side is ALL) and returns the
                    // second (Other and NP).
                    if ((subType == null || subType == rate.getSubType()) 
                            && (validFor == TaxRateValidFor.ALL 
                                || rate.getValidFor() == TaxRateValidFor.ALL 
                                || validFor == rate.getValidFor()))
                    {
                        return rate;
                    }
                }
            }
            else
            {
                // No array for this type.
                return null;
            }
        }
        else
        {
            // Unknown country or null type.
            return null;
        }
        // Reached when the array exists but no entry passes both tests, which includes the case of
        // an empty array.
        return null;
    }
    
    /**
     * Builds the whole table in one pass. Each country gets a DA_CountryTaxRates, either through a
     * createCountryTaxRates shortcut when its lists have the fixed shape those shortcuts produce,
     * or through a direct DA_CountryTaxRates constructor call when a list needs more entries or
     * explicit subtypes and validity. Entry order inside each array matters, because
     * getDefaultTaxRate returns the first entry that fits. Entries made with the one-argument
     * DA_TaxRate constructor carry whatever subtype and validity that constructor assigns; only
     * the DE, QA and UA entries pass subtype and validity explicitly.
     */
    private void initialize()
    {
        // The entries are collected in a list first and copied into the map at the end, so the map
        // is written only after every entry has been built. To add a country, append another add
        // call: use the four-rate or three-rate shortcut when it fits, or the direct constructor
        // for anything longer or restricted.
        ArrayList<DA_CountryTaxRates> taxRatesList = new ArrayList<DA_CountryTaxRates>(); 

        // EG Egypt
        taxRatesList.add(createCountryTaxRates("EG",
                TaxChargingRate.percent15,
                TaxChargingRate.percent5_subsidiary_quota25,
                TaxChargingRate.percent12dot5,
                TaxChargingRate.percent15));

        // AL Albania
        taxRatesList.add(createCountryTaxRates("AL",
                TaxChargingRate.percent15,
                TaxChargingRate.percent5_subsidiary_quota25,
                TaxChargingRate.percent5,
                TaxChargingRate.percent5));

        // DZ Algeria
        taxRatesList.add(createCountryTaxRates("DZ",
                TaxChargingRate.percent15,
                TaxChargingRate.percent5_subsidiary_quota20,
                TaxChargingRate.percent10,
                TaxChargingRate.percent10));

        // AR Argentina
        taxRatesList.add(createCountryTaxRates("AR",
                TaxChargingRate.percent15,
                TaxChargingRate.percent10_subsidiary_quota25,
                TaxChargingRate.percent0,
                TaxChargingRate.percent12));

        // AM Armenia
        taxRatesList.add(createCountryTaxRates("AM",
                TaxChargingRate.percent15,
                TaxChargingRate.percent5_subsidiary_quota25,
                TaxChargingRate.percent5,
                TaxChargingRate.percent10));

        // AZ Aserbaidschan
        taxRatesList.add(new DA_CountryTaxRates("AZ",
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent15),
                new DA_TaxRate(TaxChargingRate.percent5_subsidiary_quota20) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent10),
                new DA_TaxRate(TaxChargingRate.percent5) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent10),
                new DA_TaxRate(TaxChargingRate.percent5_tradeCreditBankLoan) }));

        // AU Australia
        taxRatesList.add(createCountryTaxRates("AU",
                TaxChargingRate.percent15,
                TaxChargingRate.percent15_subsidiary,
                TaxChargingRate.percent10,
                TaxChargingRate.percent10));

        // BD Bangladesh
        taxRatesList.add(createCountryTaxRates("BD",
                TaxChargingRate.percent15,
                TaxChargingRate.percent10_subsidiary_quota20,
                TaxChargingRate.percent10));

        // BY Belarus
        taxRatesList.add(new DA_CountryTaxRates("BY",
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent15),
                new DA_TaxRate(TaxChargingRate.percent5_subsidiary_quota25) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent10),
                new DA_TaxRate(TaxChargingRate.percent5_leasing),
                new DA_TaxRate(TaxChargingRate.percent3_licence) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent8),
                new DA_TaxRate(TaxChargingRate.percent5_bankCredit) }));

        // BE Belgium
        taxRatesList.add(createCountryTaxRates("BE", 
                TaxChargingRate.percent15,
                TaxChargingRate.percent10_subsidiary_quota25,
                TaxChargingRate.percent0,
                TaxChargingRate.percent10));

        // BG Bulgaria
        taxRatesList.add(createCountryTaxRates("BG",
                TaxChargingRate.percent15,
                TaxChargingRate.percent5_subsidiary_quota25,
                TaxChargingRate.percent5,
                TaxChargingRate.percent10));

        // CL Chile
        taxRatesList.add(new DA_CountryTaxRates("CL",
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent15),
                new DA_TaxRate(TaxChargingRate.percent15_subsidiary) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent10),
                new DA_TaxRate(TaxChargingRate.percent5) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent15) }));

        // CN China
        taxRatesList.add(createCountryTaxRates("CN",
                TaxChargingRate.percent10,
                TaxChargingRate.percent10_subsidiary,
                TaxChargingRate.percent10,
                TaxChargingRate.percent10));

        // TW Taiwan
        taxRatesList.add(createCountryTaxRates("TW",
                TaxChargingRate.percent15,
                TaxChargingRate.percent10_subsidiary_quota20,
                TaxChargingRate.percent10,
                TaxChargingRate.percent10));

        // DK Denmark
        taxRatesList.add(createCountryTaxRates("DK",
                TaxChargingRate.percent15,
                TaxChargingRate.percent0_subsidiary_quota10,
                TaxChargingRate.percent0));

        // DE Germany
        taxRatesList.add(new DA_CountryTaxRates("DE",
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent15),
                new DA_TaxRate(TaxChargingRate.percent5_powerPlantOnBorder),
                new DA_TaxRate(TaxChargingRate.percent0_subsidiary_quota10),
                new DA_TaxRate(TaxChargingRate.percent26dot375_profitParticipation, TaxRateSubType.ParticipationCertificate, TaxRateValidFor.ALL) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent0) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent0),
                new DA_TaxRate(TaxChargingRate.percent26dot375_profitBond) }));

        // EC Ecuador
        taxRatesList.add(createCountryTaxRates("EC",
                TaxChargingRate.percent15,
                TaxChargingRate.percent15_subsidiary,
                TaxChargingRate.percent10,
                TaxChargingRate.percent10));

        // CI Elfenbeinkueste
        taxRatesList.add(createCountryTaxRates("CI",
                TaxChargingRate.percent15,
                TaxChargingRate.percent15_subsidiary,
                TaxChargingRate.percent10,
                TaxChargingRate.percent15));

        // EE Estonia
        taxRatesList.add(new DA_CountryTaxRates("EE",
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent15),
                new DA_TaxRate(TaxChargingRate.percent5_subsidiary_quota20) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent10),
                new DA_TaxRate(TaxChargingRate.percent5_leasing) }));

        // FI Finland
        taxRatesList.add(createCountryTaxRates("FI",
                TaxChargingRate.percent10,
                TaxChargingRate.percent0_subsidiary_quota10,
                TaxChargingRate.percent0));

        // FR France
        taxRatesList.add(createCountryTaxRates("FR",
                TaxChargingRate.percent12dot8,
                TaxChargingRate.percent0_subsidiary_quota10,
                TaxChargingRate.percent5));

        // GE Georgia
        taxRatesList.add(createCountryTaxRates("GE",
                TaxChargingRate.percent10,
                TaxChargingRate.percent0_subsidiary_quota10,
                TaxChargingRate.percent0));

        // GH Ghana
        taxRatesList.add(createCountryTaxRates("GH",
                TaxChargingRate.percent15,
                TaxChargingRate.percent5_subsidiary_quota10,
                TaxChargingRate.percent8,
                TaxChargingRate.percent8));

        // GR Greece
        taxRatesList.add(createCountryTaxRates("GR",
                TaxChargingRate.percent15,
                TaxChargingRate.percent5_subsidiary_quota25,
                TaxChargingRate.percent5,
                TaxChargingRate.percent7));

        // HK Hong Kong
        taxRatesList.add(createCountryTaxRates("HK",
                TaxChargingRate.percent0,
                TaxChargingRate.percent0_subsidiary,
                TaxChargingRate.percent3));

        // IN India
        taxRatesList.add(createCountryTaxRates("IN",
                TaxChargingRate.percent10,
                TaxChargingRate.percent10_subsidiary,
                TaxChargingRate.percent10,
                TaxChargingRate.percent10));

        // ID Indonesia
        taxRatesList.add(new DA_CountryTaxRates("ID",
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent15),
                new DA_TaxRate(TaxChargingRate.percent10_subsidiary_quota25) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent10),
                new DA_TaxRate(TaxChargingRate.percent5_serviceCompensation) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent10) }));

        // IR Iran (Islamische Republik)
        taxRatesList.add(createCountryTaxRates("IR",
                TaxChargingRate.percent15,
                TaxChargingRate.percent5_subsidiary_quota15,
                TaxChargingRate.percent5,
                TaxChargingRate.percent5));

        // IE Ireland, Rep. of
        taxRatesList.add(createCountryTaxRates("IE",
                TaxChargingRate.percent0,
                TaxChargingRate.percent0_subsidiary_quota25,
                TaxChargingRate.percent0));

        // IS Iceland
        taxRatesList.add(createCountryTaxRates("IS",
                TaxChargingRate.percent15,
                TaxChargingRate.percent5_subsidiary_quota25,
                TaxChargingRate.percent0));

        // IL Israel
        taxRatesList.add(new DA_CountryTaxRates("IL",
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent15),
                new DA_TaxRate(TaxChargingRate.percent5_subsidiary_quota10) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent5) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent10),
                new DA_TaxRate(TaxChargingRate.percent5_bankLoan) }));

        // IT Italy
        taxRatesList.add(createCountryTaxRates("IT",
                TaxChargingRate.percent15,
                TaxChargingRate.percent15_subsidiary,
                TaxChargingRate.percent5,
                TaxChargingRate.percent12dot5));

        // JM Jamaika
        taxRatesList.add(new DA_CountryTaxRates("JM",
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent15),
                new DA_TaxRate(TaxChargingRate.percent10_subsidiary_quota10) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent10),
                new DA_TaxRate(TaxChargingRate.percent5_serviceCompensation),
                new DA_TaxRate(TaxChargingRate.percent6_leasing) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent10),
                new DA_TaxRate(TaxChargingRate.percent5_bankLoan) }));

        // JP Japan
        taxRatesList.add(new DA_CountryTaxRates("JP",
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent10),
                new DA_TaxRate(TaxChargingRate.percent5_subsidiary_quota10),
                new DA_TaxRate(TaxChargingRate.percent0_subsidiary_quota50) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent0) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent10) }));

        // CA Canada
        taxRatesList.add(createCountryTaxRates("CA",
                TaxChargingRate.percent15,
                TaxChargingRate.percent5_subsidiary_quota10,
                TaxChargingRate.percent10));

        // KZ Kasachstan
        taxRatesList.add(createCountryTaxRates("KZ",
                TaxChargingRate.percent15,
                TaxChargingRate.percent5_subsidiary_quota10,
                TaxChargingRate.percent10,
                TaxChargingRate.percent10));

        // QA Katar
        taxRatesList.add(new DA_CountryTaxRates("QA",
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent15),
                new DA_TaxRate(TaxChargingRate.percent5_subsidiary_quota10, TaxRateSubType.Other, TaxRateValidFor.JP),
                new DA_TaxRate(TaxChargingRate.percent10_subsidiary_quota10, TaxRateSubType.Other, TaxRateValidFor.NP) },
                new DA_TaxRate(TaxChargingRate.percent0)));

        // KG Kirgisistan
        taxRatesList.add(createCountryTaxRates("KG",
                TaxChargingRate.percent15,
                TaxChargingRate.percent5_subsidiary_quota25,
                TaxChargingRate.percent5,
                TaxChargingRate.percent5));

        // CO Kolumbien
        taxRatesList.add(createCountryTaxRates("CO",
                TaxChargingRate.percent15,
                TaxChargingRate.percent0_subsidiary_quota20,
                TaxChargingRate.percent10));

        // KR Korea
        taxRatesList.add(createCountryTaxRates("KR",
                TaxChargingRate.percent15,
                TaxChargingRate.percent10_subsidiary_quota25,
                TaxChargingRate.percent10,
                TaxChargingRate.percent10));

        // HR Kroatien
        taxRatesList.add(createCountryTaxRates("HR",
                TaxChargingRate.percent15,
                TaxChargingRate.percent5_subsidiary_quota25,
                TaxChargingRate.percent0,
                TaxChargingRate.percent5));

        // KW Kuweit
        taxRatesList.add(createCountryTaxRates("KW",
                TaxChargingRate.percent15,
                TaxChargingRate.percent15_subsidiary,
                TaxChargingRate.percent0));

        // LV Lettland
        taxRatesList.add(new DA_CountryTaxRates("LV",
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent15),
                new DA_TaxRate(TaxChargingRate.percent5_subsidiary_quota20) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent10),
                new DA_TaxRate(TaxChargingRate.percent5_leasing) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent10) }));

        // LT Litauen (Litva)
        taxRatesList.add(new DA_CountryTaxRates("LT",
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent15),
                new DA_TaxRate(TaxChargingRate.percent5_subsidiary_quota20) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent10),
                new DA_TaxRate(TaxChargingRate.percent5_leasing) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent10) }));

        // LU Luxemburg
        taxRatesList.add(new DA_CountryTaxRates("LU",
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent15),
                new DA_TaxRate(TaxChargingRate.percent0_subsidiary_quota10),
                new DA_TaxRate(TaxChargingRate.percent5_subsidiary_quota10) },
                new DA_TaxRate(TaxChargingRate.percent0)));

        // MY Malaysia
        taxRatesList.add(createCountryTaxRates("MY",
                TaxChargingRate.percent15,
                TaxChargingRate.percent5_subsidiary_quota25,
                TaxChargingRate.percent10,
                TaxChargingRate.percent10));

        // MA Marokko
        taxRatesList.add(createCountryTaxRates("MA",
                TaxChargingRate.percent15,
                TaxChargingRate.percent7_subsidiary_quota25,
                TaxChargingRate.percent10,
                TaxChargingRate.percent10));

        // MK Mazedonien
        taxRatesList.add(createCountryTaxRates("MK",
                TaxChargingRate.percent15,
                TaxChargingRate.percent5_subsidiary_quota25,
                TaxChargingRate.percent0,
                TaxChargingRate.percent1));

        // MX Mexiko
        taxRatesList.add(createCountryTaxRates("MX",
                TaxChargingRate.percent15,
                TaxChargingRate.percent0_subsidiary_quota10,
                TaxChargingRate.percent10,
                TaxChargingRate.percent10));

        // MD Moldawien
        taxRatesList.add(createCountryTaxRates("MD",
                TaxChargingRate.percent15,
                TaxChargingRate.percent5_subsidiary_quota25,
                TaxChargingRate.percent0,
                TaxChargingRate.percent10));

        // MN Mongolei
        taxRatesList.add(createCountryTaxRates("MN",
                TaxChargingRate.percent15,
                TaxChargingRate.percent5_subsidiary_quota25,
                TaxChargingRate.percent0,
                TaxChargingRate.percent10));

        // ME Montenegro
        taxRatesList.add(createCountryTaxRates("ME",
                TaxChargingRate.percent15,
                TaxChargingRate.percent5_subsidiary_quota20,
                TaxChargingRate.percent10,
                TaxChargingRate.percent5));

        // NZ Neuseeland
        taxRatesList.add(createCountryTaxRates("NZ",
                TaxChargingRate.percent15,
                TaxChargingRate.percent15_subsidiary,
                TaxChargingRate.percent10,
                TaxChargingRate.percent10));

        // OM Oman
        taxRatesList.add(createCountryTaxRates("OM",
                TaxChargingRate.percent15,
                TaxChargingRate.percent5_subsidiary_quota10,
                TaxChargingRate.percent8,
                TaxChargingRate.percent5));

        // NL Netherlands
        taxRatesList.add(createCountryTaxRates("NL",
                TaxChargingRate.percent15,
                TaxChargingRate.percent0_subsidiary_quota10,
                TaxChargingRate.percent0));

        // NO Norway
        taxRatesList.add(createCountryTaxRates("NO",
                TaxChargingRate.percent15,
                TaxChargingRate.percent0_subsidiary_quota10,
                TaxChargingRate.percent0));

        // AT Österreich
        taxRatesList.add(createCountryTaxRates("AT",
                TaxChargingRate.percent15,
                TaxChargingRate.percent0_subsidiary_quota20,
                TaxChargingRate.percent0));

        // PK Pakistan
        taxRatesList.add(createCountryTaxRates("PK",
                TaxChargingRate.percent20,
                TaxChargingRate.percent10_subsidiary_quota20,
                TaxChargingRate.percent10,
                TaxChargingRate.percent10));

        // PH Philippinen
        taxRatesList.add(createCountryTaxRates("PH",
                TaxChargingRate.percent15,
                TaxChargingRate.percent10_subsidiary_quota10,
                TaxChargingRate.percent15,
                TaxChargingRate.percent10));

        // PL Poland
        taxRatesList.add(createCountryTaxRates("PL",
                TaxChargingRate.percent15,
                TaxChargingRate.percent0_subsidiary_quota10,
                TaxChargingRate.percent5,
                TaxChargingRate.percent10));

        // PT Portugal
        taxRatesList.add(createCountryTaxRates("PT",
                TaxChargingRate.percent15,
                TaxChargingRate.percent10_subsidiary_quota25,
                TaxChargingRate.percent5,
                TaxChargingRate.percent10));

        // RO Romania
        taxRatesList.add(createCountryTaxRates("RO",
                TaxChargingRate.percent15,
                TaxChargingRate.percent0_subsidiary_quota25,
                TaxChargingRate.percent0,
                TaxChargingRate.percent10));

        // RU Russia
        taxRatesList.add(createCountryTaxRates("RU",
                TaxChargingRate.percent15,
                TaxChargingRate.percent5_subsidiary_quota20,
                TaxChargingRate.percent0,
                TaxChargingRate.percent10));

        // SE Schweden
        taxRatesList.add(createCountryTaxRates("SE",
                TaxChargingRate.percent15,
                TaxChargingRate.percent0_subsidiary_quota10,
                TaxChargingRate.percent0));

        // RS Serbien
        taxRatesList.add(createCountryTaxRates("RS",
                TaxChargingRate.percent15,
                TaxChargingRate.percent5_subsidiary_quota20,
                TaxChargingRate.percent10,
                TaxChargingRate.percent10));

        // SG Singapore
        taxRatesList.add(createCountryTaxRates("SG",
                TaxChargingRate.percent15,
                TaxChargingRate.percent5_subsidiary_quota10,
                TaxChargingRate.percent5,
                TaxChargingRate.percent10));

        // SK Slovakia
        taxRatesList.add(createCountryTaxRates("SK",
                TaxChargingRate.percent15,
                TaxChargingRate.percent0_subsidiary_quota10,
                TaxChargingRate.percent10,
                TaxChargingRate.percent10));

        // SI Slovenia
        taxRatesList.add(createCountryTaxRates("SI",
                TaxChargingRate.percent15,
                TaxChargingRate.percent5_subsidiary_quota25,
                TaxChargingRate.percent5,
                TaxChargingRate.percent5));

        // ES Spain
        taxRatesList.add(createCountryTaxRates("ES",
                TaxChargingRate.percent15,
                TaxChargingRate.percent0_subsidiary_quota25,
                TaxChargingRate.percent5));

        // LK Sri Lanka
        taxRatesList.add(new DA_CountryTaxRates("LK",
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent15),
                new DA_TaxRate(TaxChargingRate.percent10_subsidiary_quota25) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent10),
                new DA_TaxRate(TaxChargingRate.percent5_serviceCompensation) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent10),
                new DA_TaxRate(TaxChargingRate.percent5_bankDeposit) }));

        // ZA South Africa
        taxRatesList.add(createCountryTaxRates("ZA",
                TaxChargingRate.percent15,
                TaxChargingRate.percent5_subsidiary_quota20,
                TaxChargingRate.percent0));

        // TJ Tadschikistan
        taxRatesList.add(createCountryTaxRates("TJ",
                TaxChargingRate.percent15,
                TaxChargingRate.percent5_subsidiary_quota20,
                TaxChargingRate.percent5));

        // TH Thailand
        taxRatesList.add(new DA_CountryTaxRates("TH",
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent15),
                new DA_TaxRate(TaxChargingRate.percent10_subsidiary_quota10) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent10_patent),
                new DA_TaxRate(TaxChargingRate.percent5_copyright) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent15) }));

        // TT Trinidad und Tobago
        taxRatesList.add(new DA_CountryTaxRates("TT",
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent20),
                new DA_TaxRate(TaxChargingRate.percent10_subsidiary_quota10) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent10),
                new DA_TaxRate(TaxChargingRate.percent5_serviceCompensation) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent10) }));

        // CZ Tschechische Republik
        taxRatesList.add(createCountryTaxRates("CZ",
                TaxChargingRate.percent15,
                TaxChargingRate.percent5_subsidiary_quota25,
                TaxChargingRate.percent10));

        // TN Tunisien
        taxRatesList.add(createCountryTaxRates("TN",
                TaxChargingRate.percent10,
                TaxChargingRate.percent10_subsidiary,
                TaxChargingRate.percent10,
                TaxChargingRate.percent10));

        // UA Ukraine
        taxRatesList.add(new DA_CountryTaxRates("UA",
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent15),
                new DA_TaxRate(TaxChargingRate.percent5_subsidiary_quota20) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent10) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent10, TaxRateSubType.Other, TaxRateValidFor.JP),
                new DA_TaxRate(TaxChargingRate.percent5, TaxRateSubType.Other, TaxRateValidFor.NP) }));

        // HU Ungarn
        taxRatesList.add(createCountryTaxRates("HU",
                TaxChargingRate.percent10,
                TaxChargingRate.percent0_subsidiary,
                TaxChargingRate.percent0,
                TaxChargingRate.percent10));

        // UY Uruguay
        taxRatesList.add(createCountryTaxRates("UY", 
                TaxChargingRate.percent15,
                TaxChargingRate.percent5_subsidiary_quota25,
                TaxChargingRate.percent0,
                TaxChargingRate.percent10));

        // UZ Usbekistan
        taxRatesList.add(createCountryTaxRates("UZ",
                TaxChargingRate.percent15,
                TaxChargingRate.percent5_subsidiary_quota20,
                TaxChargingRate.percent5,
                TaxChargingRate.percent5));

        // US USA
        taxRatesList.add(new DA_CountryTaxRates("US",
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent15),
                new DA_TaxRate(TaxChargingRate.percent5_subsidiary_quota10),
                new DA_TaxRate(TaxChargingRate.percent0_dividendPension) },
                new DA_TaxRate(TaxChargingRate.percent0)));

        // VE Venezuela
        taxRatesList.add(createCountryTaxRates("VE",
                TaxChargingRate.percent10,
                TaxChargingRate.percent0_subsidiary_quota25,
                TaxChargingRate.percent5,
                TaxChargingRate.percent5));

        // AE United Arab Emirates
        taxRatesList.add(new DA_CountryTaxRates("AE",
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent15),
                new DA_TaxRate(TaxChargingRate.percent5_subsidiary_quota10),
                new DA_TaxRate(TaxChargingRate.percent0_dividendPension),
                new DA_TaxRate(TaxChargingRate.percent0_dividendStateInstitut) },
                new DA_TaxRate(TaxChargingRate.percent0)));

        // VN Vietnam
        taxRatesList.add(new DA_CountryTaxRates("VN",
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent15),
                new DA_TaxRate(TaxChargingRate.percent10_subsidiary_quota25),
                new DA_TaxRate(TaxChargingRate.percent7_subsidiary_quota50) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent10) },
                new DA_TaxRate[] { 
                new DA_TaxRate(TaxChargingRate.percent10) }));

        // The map is still empty when the constructor runs, so this clear only matters if
        // initialize runs again; it stops rates from an earlier run from surviving.
        m_taxRatesMap.clear();
        // Each entry is keyed by its getCountryCode. put replaces an earlier value, so a code
        // listed twice would keep only its last entry; as written, every code appears once.
        for (DA_CountryTaxRates taxRates : taxRatesList)
        {
            // Insertion order is lost in the HashMap, which is harmless because lookups go by key
            // only.
            m_taxRatesMap.put(taxRates.getCountryCode(), taxRates);
        }
    }
    
    /**
     * Private accessor used by getTaxRates. It returns the live map rather than a copy, so code in
     * this class must only read from it.
     */
    private Map<String, DA_CountryTaxRates> getTaxRatesMap()
    {
        return m_taxRatesMap;
    }
    
    /**
     * Shortcut for the most common shape. It builds a two-entry first array from the parameters
     * named dividentDefaultRate and dividentSubsidiaryRate, in that order, and one-entry arrays
     * for the other two parameters. Every rate is wrapped with the one-argument DA_TaxRate
     * constructor, so no subtype or validity is set explicitly. Because of the order in the first
     * array, getDefaultTaxRate without filters returns the first of its two rates. Example for EG:
     * {percent15, percent5_subsidiary_quota25}, {percent12dot5}, {percent15}.
     */
    private DA_CountryTaxRates createCountryTaxRates(String countryCode, TaxChargingRate dividentDefaultRate, TaxChargingRate dividentSubsidiaryRate,
            TaxChargingRate royaltyRate, TaxChargingRate interestsRate) {
        return new DA_CountryTaxRates(countryCode, new DA_TaxRate[] { new DA_TaxRate(dividentDefaultRate),
                new DA_TaxRate(dividentSubsidiaryRate) }, new DA_TaxRate[] { new DA_TaxRate(royaltyRate) }, new DA_TaxRate[] { new DA_TaxRate(interestsRate) });
    }

    /**
     * Variant for countries listed with three rates. It builds the same two-entry first array, but
     * passes the third rate to DA_CountryTaxRates as a single DA_TaxRate rather than an array,
     * which selects a different constructor of that class; no fourth group is given. Example for
     * DK: {percent15, percent0_subsidiary_quota10} and the single percent0.
     */
    private DA_CountryTaxRates createCountryTaxRates(String countryCode, TaxChargingRate dividentDefaultRate, TaxChargingRate dividentSubsidiaryRate,
            TaxChargingRate royaltyRate) {
        return new DA_CountryTaxRates(countryCode, new DA_TaxRate[] { new DA_TaxRate(dividentDefaultRate),
                new DA_TaxRate(dividentSubsidiaryRate) }, new DA_TaxRate(royaltyRate));
    }

    /**
     * To assemble the query parameters to an URL query string, 
     * and parse the url query string back to original query parameters.
     *
     */
    public static class DA_TaxRatesQueryParam
    {
        /**
         * Separates the four label:value parts and is also the split pattern in fromQueryString. A
         * value that itself contains a slash, such as a country code, therefore yields the wrong
         * number of parts, and the parse returns null.
         */
        private final static String DELIM = "/";
        /**
         * Joins subtype names when writing and splits them when parsing. A single "/" or "," has
         * no special meaning in a regular expression, so both constants are safe to use as
         * String.split patterns.
         */
        private final static String SEPARATOR = ",";
        /**
         * The cast selects String.valueOf(Object), which returns the four-letter text null for a
         * null argument. Without the cast, the char[] overload would be chosen and would throw a
         * NullPointerException. The parser compares against this text to recognise absent values.
         */
        private final static String NULL = String.valueOf((String)null);

        /**
         * May be null; any text except one containing the delimiter survives a round trip.
         */
        private final String m_countryCode;
        /**
         * Written and parsed by its enum name.
         */
        private final DA_TaxRateType m_type;
        /**
         * The caller's set is stored without copying, so later changes the caller makes to it show
         * up in getQueryString and isEmpty. A null set and an empty set are treated alike by both
         * methods.
         */
        private final Set<TaxRateSubType> m_specificSubTypes;
        /**
         * Written and parsed by its enum name.
         */
        private final TaxRateValidFor m_validFor;
        
        /**
         * constructor
         * 
         * @param countryCode
         * @param type
         * @param specificSubTypes
         * @param validFor
         */
        public DA_TaxRatesQueryParam(String countryCode, DA_TaxRateType type, Set<TaxRateSubType> specificSubTypes, TaxRateValidFor validFor)
        {
            // Nothing is checked here: any field may be null, and the string format writes a null
            // field as the text null.
            m_countryCode = countryCode;
            m_type = type;
            m_specificSubTypes = specificSubTypes;
            m_validFor = validFor;
        }
        
        /**
         * @return the m_countryCode
         */
        public String getCountryCode()
        {
            // Returns the code as given, with no check against the table.
            return m_countryCode;
        }
        
        /**
         * @return the m_type
         */
        public DA_TaxRateType getType()
        {
            // May be null.
            return m_type;
        }
        
        /**
         * @return the m_specificSubTypes
         */
        public Set<TaxRateSubType> getSpecificSubTypes()
        {
            // Returns the stored set itself. After fromQueryString it is either null or a HashSet
            // holding at least one element, never an empty set.
            return m_specificSubTypes;
        }
        
        /**
         * @return the m_validFor
         */
        public TaxRateValidFor getValidFor()
        {
            // May be null.
            return m_validFor;
        }

        /**
         * @return <code>true</code> only if all params (countryCode, type, subtypes and validFor) equals null.
         */
        public boolean isEmpty()
        {
            // An empty subtype set counts as absent, which matches fromQueryString, since the
            // parser never produces an empty set. For example,
            // "country:null/type:null/subtypes:/validFor:null" parses to an object whose isEmpty
            // is true.
            return m_countryCode == null 
                && m_type == null 
                && (m_specificSubTypes == null || m_specificSubTypes.isEmpty())
                && m_validFor == null;
        }

        /**
         * construct query string from the query parameters. With bellow format:<br>
         * <code>'country:[countryCode]/type:[type]/subtypes:[subtypes]/validFor:[validFor]'</code><br>
         * Where:<br>
         * [type] is the name of enum DA_CountryTaxRates.DA_TaxRateType;<br>
         * [subtypes] is a comma(,) separated list of TaxRateSubType.name();<br>
         * [validFor] is TaxRateValidFor.name().<br>
         * Parameters which are null are written as 'null'.
         * 
         * @see #fromQueryString(String)
         * @see java.lang.Object#toString()
         */
        public String getQueryString()
        {
            // The labels are written in a fixed order, and fromQueryString reads the parts by
            // position only, so this order and the count of four parts must stay in step with the
            // parser.
            StringBuilder sb = new StringBuilder();
            // StringBuilder.append writes the text null for a null String, and the parser turns
            // that back into null. A country code that is literally "null" therefore cannot be
            // told apart from a missing one.
            sb.append("country:").append(m_countryCode);
            sb.append(DELIM);
            // The conditional expression has type String, so a null type goes through
            // append(String) and is also written as the text null.
            sb.append("type:").append((m_type == null) ? null : m_type.name());
            sb.append(DELIM);
            sb.append("subtypes:");
            // A null set writes nothing after the label, and an empty set writes the same, so both
            // read back as null.
            if (m_specificSubTypes != null)
            {
                // Commas go only between names, so a set of A and B gives "A,B" in iteration
                // order. A HashSet has no fixed order, so two equal sets may give differently
                // ordered strings, and string equality does not follow from set equality.
                boolean first = true;
                for (TaxRateSubType subType : m_specificSubTypes)
                {
                    if (!first)
                    {
                        sb.append(SEPARATOR);
                    }
                    first = false;
                    // A null element is written as the text null, which fromQueryString skips, so
                    // a null element does not survive a round trip.
                    sb.append((subType == null) ? null : subType.name());
                }
            }
            sb.append(DELIM);
            // Example: country "DE", type null, subtypes {ParticipationCertificate} and validFor
            // ALL give "country:DE/type:null/subtypes:ParticipationCertificate/validFor:ALL".
            sb.append("validFor:").append((m_validFor == null) ? null : m_validFor.name());
            return sb.toString();
        }

        /**
         * Parse the specified query string and assemble query parameters. Specified query string should be in the following pattern:<br>
         * <code>'country:[countryCode]/type:[type]/subtypes:[subtypes]/validFor:[validFor]'</code><br>
         * where:<br>
         * [type] is the name of enum DA_CountryTaxRates.DA_TaxRateType;<br>
         * [subtypes] is a comma(,) separated list of TaxRateSubType.name();<br>
         * [validFor] is TaxRateValidFor.name().<br>
         * The string 'null' is parsed as <code>null</code>.<br>
         * If specified query string is not able to parsed, log a warning and return <code>null</code>
         * @param query
         * @return DA_TaxRatesQueryParam
         * @see #getQueryString()
         */
        public static DA_TaxRatesQueryParam fromQueryString(String query)
        {
            // A null string returns null without logging, unlike a malformed string.
            if (query == null)
            {
                return null;
            }

            // String.split drops trailing empty strings, but every part written by getQueryString
            // starts with its label, so a well-formed string always yields four parts. Example:
            // "country:DE/type:null/subtypes:/validFor:ALL" splits into four, the third being
            // "subtypes:".
            String[] array = query.split(DELIM);
            // Any other count is logged without a cause and gives null; no partial object is
            // built.
            if (array.length != 4)
            {
                logInvalidQueryString(query, null);
                return null;
            }
            try
            {
                // Each local starts as null, so a value absent from the string leaves the matching
                // field null.
                String countryCode = null, data;
                DA_TaxRateType type = null;
                Set<TaxRateSubType> subTypes = null;
                TaxRateValidFor validFor = null;

                // The country is kept as text and not checked against the table. "country:" yields
                // an empty string, not null.
                countryCode = getDataPart(array[0]);
                
                data = getDataPart(array[1]);
                if (data != null)
                {
                    // valueOf throws IllegalArgumentException for a name that is not a constant,
                    // including a name in the wrong letter case. The catch below turns that into a
                    // logged warning and a null result.
                    type = DA_TaxRateType.valueOf(data);
                }
                
                data = getDataPart(array[2]);
                if (data != null)
                {
                    // Example: "ParticipationCertificate,,null" splits into three pieces. The
                    // empty piece and the text null are skipped, which leaves one subtype.
                    // Repeated names collapse in the set.
                    String[] subArray = data.split(SEPARATOR);
                    for (String subStr : subArray)
                    {
                        if (subStr != null && subStr.length() > 0 && !NULL.equals(subStr))
                        {
                            TaxRateSubType subType = TaxRateSubType.valueOf(subStr);
                            // The set is created only when a real name is found, so an empty or
                            // all-null list leaves subTypes null rather than an empty set.
                            if (subTypes == null)
                            {
                                subTypes = new HashSet<TaxRateSubType>();
                            }
                            subTypes.add(subType);
                        }
                    }
                }
                
                data = getDataPart(array[3]);
                if (data != null)
                {
                    // Same rule as for the type: an unknown name throws and ends in a logged null.
                    validFor = TaxRateValidFor.valueOf(data);
                }

                // Reached only when all four parts parsed; any value that was absent stays null in
                // the new object.
                return new DA_TaxRatesQueryParam(countryCode, type, subTypes, validFor);
            }
            catch (Exception ex)
            {
                // Every failure after the split, such as an unknown enum name, is logged with its
                // exception as the cause and returns null instead of propagating.
                logInvalidQueryString(query, ex);
                return null;
            }
        }
        
        /**
         * Removes the label by deleting everything up to and including the last colon, since ".*"
         * is greedy, then maps the text null to null. Examples: "validFor:ALL" gives "ALL",
         * "type:null" gives null, "country:a:b" gives "b", and a part with no colon is returned
         * whole. The label text itself is never checked, so parts are identified only by their
         * position.
         */
        private static String getDataPart(String part)
        {
            String data = part.replaceFirst(".*:", "");
            return (NULL.equals(data) ? null : data);
        }

        protected static void logInvalidQueryString(String query, Throwable cause)
        {
            // The IllegalArgumentException is created and logged at warn level but never thrown,
            // so the log shows the bad query and any cause while the caller simply receives null.
            LOGGER.warn("unexpected", new IllegalArgumentException("invalid query string [" + query + "].", cause));
        }
        
        /**
         * the same as #getQueryString()
         * @see #getQueryString()
         */
        @Override
        public String toString()
        {
            // Returns the same text as getQueryString, so a printed or logged object can be fed
            // back to fromQueryString.
            return getQueryString();
        }
    }
}
