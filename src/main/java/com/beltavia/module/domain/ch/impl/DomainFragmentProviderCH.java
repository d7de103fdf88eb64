/*
 * Assembles the Swiss domain meta model fragment. init registers a consistency model fragment,
 * processors, expression functions and the currency enumeration provider. It also registers three
 * resource bundles and several domain context values. The setters must be called before init,
 * because init registers whatever the bundle and provider fields hold at that moment; a later
 * setter call does not reach those registrations.
 */
package com.beltavia.module.domain.ch.impl;

import com.beltavia.core.bankdata.api.BankdataService;
import com.beltavia.core.bankdata.impl.BankdataServiceImpl;
import com.beltavia.core.bankdata.impl.DataResourceProviderStatic;
import com.beltavia.core.domain.registry.impl.DomainContextValue;
import com.beltavia.module.domain.commons.ModuleDomainFragmentProvider;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Werden für das Zusammenstellen des Domain Meta Models gebraucht
 */
public class DomainFragmentProviderCH extends ModuleDomainFragmentProvider {

    /**
     * The three bundle fields and the provider are injected through the setters below.
     */
    private ResourceTaxMunicipality m_resourceTaxMunip;

    private ResourceMunicipality m_resourceMunip;

    private ResourceTaxchargingRate resourceTaxchargingRate_de;

    private ITaxDataProvider taxDataProvider;

    @Override
    public void init() {
        super.init();
		addFragment("/consistencyModel/com.beltavia.ch.attachments.xml");
        /**
         * Processoren
         */
        getProcessorFactory().registerProcessor("notEmptyEntryList", ProcNotEmptyEntryList.class);
        getProcessorFactory().registerProcessor("procRemarksSplitter", ProcRemarksSplitter.class);

        /**
         * Funktionen
         */
        getFunctionFactory().registerFunction("taxYear", FuncTaxYear.class);
        // Three names share FuncBooleanFalse, so each of them evaluates to false whatever name the
        // expression uses.
        getFunctionFactory().registerFunction("cantonalLicense", FuncBooleanFalse.class);
        getFunctionFactory().registerFunction("professionalLicense", FuncBooleanFalse.class);
        getFunctionFactory().registerFunction("isEmbeddedModule", FuncBooleanFalse.class);
        // These currency functions, like defaultCurrencyCode, read the rate list provider and
        // "taxYear" from the domain context values.
        getFunctionFactory().registerFunction("currencyYearAverageRate", FuncCurrencyYearAverageRate.class);
        getFunctionFactory().registerFunction("currencyYearEndRate", FuncCurrencyYearEndRate.class);
        getFunctionFactory().registerFunction("messageResource", FuncMessageResource.class);
        getFunctionFactory().registerFunction("defaultCurrencyCode", FuncDefaultCurrencyCode.class);
        getFunctionFactory().registerFunction("desktopVersion", FuncDesktopVersion.class);
        getFunctionFactory().registerFunction("taxMunicipalityDetail", FuncTaxMunicipalityDetail.class);
        getFunctionFactory().registerFunction("municipalityDetail", FuncMunicipalityDetail.class);


        /**
         * Prozessoren
         */
        getProcessorFactory().registerProcessor("addressFormatter", ProcAddressFormatter.class);

        /**
         * EnumerationProvider
         */
        getEnumerationProviderFactory().registerEnumerationProvider(CurrencyEnumProvider.NAME,
                CurrencyEnumProvider.class);


        /**
         * ResourceBundles
         */
		registerResourceBundle("taxMunicipality_CHE", m_resourceTaxMunip);
		// The bundle names carry the "_CHE" suffix that getResourceBundle appends, so a lookup for
		// "municipality" resolves to the bundle registered here.
		registerResourceBundle("municipality_CHE", m_resourceMunip);
		registerResourceBundle("taxChargingRate_CHE", resourceTaxchargingRate_de);

        // AbstractAddressableFunction reads this key; if setTaxDataProvider was not called, the
        // value registered is null.
        addDomainContextValue(new DomainContextValue("taxDataProvider", taxDataProvider));
        // A new bank data service backed by a static data resource provider is published under the
        // key "BankdataService".
        BankdataServiceImpl bankDataService = new BankdataServiceImpl();
        bankDataService.setDataResourceProvider(new DataResourceProviderStatic());
        addDomainContextValue(new DomainContextValue(BankdataService.class.getSimpleName(), bankDataService));

        // The tax year is fixed to the Integer 2020; its readers accept any Number and use
        // intValue.
        addDomainContextValue(new DomainContextValue("taxYear", 2020));
    }


    @Override
    public ResourceBundle getResourceBundle(String baseName, Locale locale) {
        // Appends "_CHE" to every base name, e.g. "taxMunicipality" is looked up as
        // "taxMunicipality_CHE" for the given locale.
        return super.getResourceBundle(baseName + "_CHE", locale);
    }

    /**
     * Resource Bundle für Gemeinden ...
     * @param resourceBundle
     */
    public void setResourceTaxMunip(ResourceTaxMunicipality resourceBundle) {
        m_resourceTaxMunip = resourceBundle;
    }

    public void setResourceMunip(ResourceMunicipality resourceBundle) {
        m_resourceMunip = resourceBundle;
    }

    public void setResourceTaxchargingRate_de(ResourceTaxchargingRate de) {
        resourceTaxchargingRate_de = de;
    }

    /**
     * Must be set before init so that the "taxDataProvider" context value is not null.
     */
    public void setTaxDataProvider(ITaxDataProvider taxDataProvider) {
        this.taxDataProvider = taxDataProvider;
    }

}
