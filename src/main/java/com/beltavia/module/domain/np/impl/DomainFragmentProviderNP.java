/*
 * Configures the np module for the domain framework. init registers domain, consistency and
 * import-config fragment names, binds processor names to processor classes, and publishes a tax
 * registry as the domain context value "taxRegistry". The registry is built from the tax data
 * provider and the calculation service factories passed to the setters, so every setter has to run
 * before init. A provider set after init never reaches the registry created there. Resource bundle
 * lookups are redirected to a suffixed base name.
 */
package com.beltavia.module.domain.np.impl;

import com.beltavia.core.domain.registry.impl.DomainContextValue;
import com.beltavia.module.core.processors.KurslisteProcessor;
import com.beltavia.module.core.processors.ProcAlimonyChildChangerNone;
import com.beltavia.module.core.processors.ProcAlimonySynchronizer;
import com.beltavia.module.core.processors.ProcCleanupOnEmptyArray;
import com.beltavia.module.core.processors.ProcDepotSynchronizer;
import com.beltavia.module.core.processors.ProcLookupAndSynchronizeNone;
import com.beltavia.module.core.processors.ProcManualCorrections;
import com.beltavia.module.core.processors.ProcSynchronizeTwoArraysNone;
import com.beltavia.module.core.processors.ProcValorChecker;
import com.beltavia.module.domain.ch.processor.ProcIbanFormatter;
import com.beltavia.module.domain.commons.ModuleDomainFragmentProvider;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.TaxCalcServiceFactory;
import com.beltavia.utc.calc.core.TaxRegistry;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * Implementation of the domain fragment provider for canton np.
 */
public class DomainFragmentProviderNP extends ModuleDomainFragmentProvider
{
    /**
     * Collects the factories from all three service setters. Because it is a HashSet, a factory
     * equal to one already held is kept only once, and the order of the factories is not defined.
     */
    private final Set<TaxCalcServiceFactory> taxCalcSvcFactories;
    /**
     * Stays null until setTaxDataProvider is called; init passes whatever it holds at that moment
     * to the TaxRegistry constructor.
     */
    private ITaxDataProvider taxDataProvider;
    
    /**
     * Constructor.
     */
    public DomainFragmentProviderNP()
    {
        super();
        taxCalcSvcFactories = new HashSet<>();
    }

    
    @Override
    public void init()
    {
        super.init();
        
        // domain fragments for this module
        addDomainFragment("com.beltavia.ch.np-taxcloud");
        addDomainFragment("com.beltavia.ch.np.alimonies-person-taxcloud");
        addDomainFragment("com.beltavia.ch.np.cardtopics");
        addDomainFragment("com.beltavia.ch.np.onboard");
        addDomainFragment("com.beltavia.ch.np.personalData-taxcloud");
        addDomainFragment("com.beltavia.ch.np.securities-depot-taxcloud");
        addDomainFragment("com.beltavia.ch.np.securities-taxcloud");
        addDomainFragment("com.beltavia.ch.np.taxstatement-taxcloud");

        // Consistency and import-config fragments are registered through their own methods,
        // separately from the domain fragments above.
        addConsistencyFragment("com.beltavia.ch.np.alimonies-taxcloud");
        addConsistencyFragment("com.beltavia.ch.np.personaldata-taxcloud");

        addImportConfigFragment("com.beltavia.ch.np.children");
        addImportConfigFragment("com.beltavia.ch.np.personaldata");
        addImportConfigFragment("com.beltavia.ch.np.securities-opt");
        addImportConfigFragment("com.beltavia.ch.np.securities");

        // Binds each processor name to its implementing class in the processor factory.
        getProcessorFactory().registerProcessor("kursliste", KurslisteProcessor.class);
        getProcessorFactory().registerProcessor("depotSynchronizer", ProcDepotSynchronizer.class);
        getProcessorFactory().registerProcessor("alimonySynchronizer", ProcAlimonySynchronizer.class);
        getProcessorFactory().registerProcessor("cleanupOnEmptyArray", ProcCleanupOnEmptyArray.class);
        getProcessorFactory().registerProcessor("lookupAndSynchronize", ProcLookupAndSynchronizeNone.class);
        getProcessorFactory().registerProcessor("alimonyChildChanger", ProcAlimonyChildChangerNone.class);
        getProcessorFactory().registerProcessor("manualCorrections", ProcManualCorrections.class);
        // The key here is ProcTaxMunicipalitySync.NAME ("taxMunicipalitySync"), so changing that
        // constant changes the name under which this processor is registered.
        getProcessorFactory().registerProcessor(ProcTaxMunicipalitySync.NAME, ProcTaxMunicipalitySync.class);
        getProcessorFactory().registerProcessor("valorChecker", ProcValorChecker.class);
        getProcessorFactory().registerProcessor("ibanFormatter", ProcIbanFormatter.class);
        getProcessorFactory().registerProcessor("synchronizeTwoArrays", ProcSynchronizeTwoArraysNone.class);
        
        // A new registry is built on every init call from the current provider, which is still
        // null if setTaxDataProvider was not called first.
        ITaxRegistry taxRegistry = new TaxRegistry(taxDataProvider);
        // The registry receives a read-only view of the factory set, so it cannot add or remove
        // factories through it.
        taxRegistry.initialize(Collections.unmodifiableSet(taxCalcSvcFactories));
        addDomainContextValue(new DomainContextValue("taxRegistry", taxRegistry));
    }


    @Override
    public ResourceBundle getResourceBundle(String baseName, Locale locale)
    {
        // Appends "_EG" to the base name before delegating, so a request for "messages" loads
        // "messages_EG" for the given locale.
        return super.getResourceBundle(baseName + "_EG", locale);
    }

    public void setTaxDataProvider(ITaxDataProvider taxDataProvider)
    {
        this.taxDataProvider = taxDataProvider;
    }

    /**
     * All three factory setters add to the same set. Which setter receives a factory makes no
     * difference to the registry; what matters is whether it was added before init.
     */
    public void setSocialDeductionSvcFactory(TaxCalcServiceFactory factory)
    {
        taxCalcSvcFactories.add(factory);
    }

    public void setJobExpensesSvcFactory(TaxCalcServiceFactory factory)
    {
        taxCalcSvcFactories.add(factory);
    }

    public void setSecuritySvcFactory(TaxCalcServiceFactory factory)
    {
        taxCalcSvcFactories.add(factory);
    }
}
