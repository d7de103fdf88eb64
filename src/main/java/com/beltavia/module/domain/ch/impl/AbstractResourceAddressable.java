package com.beltavia.module.domain.ch.impl;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IAddressable;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Basisklasse für Gemeinde-verwandte GUI - Resourcen Bundles
 *
 * Die Einträge mit den Bezeichnungen der Gemeinden werden nur aufgefüllt, wenn ein Tax Daten Objekt gesetzt ist.
 */
public abstract class AbstractResourceAddressable extends ResourceBundle {
    protected ITaxRates m_taxRates;

    /** Lookup Map. Wert ist das Gemeinden - Objekt */
    protected final Map<String, IAddressable> m_key2gemeinde = new HashMap<String, IAddressable>();

    /**
     * Keys reflect only what setTaxRates has filled in; before any call the bundle has no keys.
     */
    @Override
    public Enumeration<String> getKeys() {
        return Collections.enumeration(m_key2gemeinde.keySet());
    }

    /**
     * Neu Initialisierung der Daten.
     */
    public void setTaxRates(ITaxRates taxRates) {
        // Setting null clears the lookup. A non-null value adds entries from every module without
        // clearing first, so keys from earlier data remain unless a subclass overwrites them.
        m_taxRates = taxRates;
        initializeLookup();
    }

    /**
     * Initialisiert das Lookup der Gemeinden und Bezeichnungen ...
     */
    private void initializeLookup() {
        if (m_taxRates == null) {
            m_key2gemeinde.clear();
            return;
        }
        for (Module module : Module.values()) {
            final IModuleData modData = m_taxRates.getModuleData(module);
            if (modData != null) {
                initializeLookup(modData);
            }
        }
    }

    /**
     * Abstrakte Methode für die Prüfung der Modul-Daten: <br>
     * Enthalten sie eine Gemeinde, muss das Lookup Objekt
     * ({@link #initializeLookup()} aufgefüllt werden.
     * @param modData Modul-Daten, nie NULL
     */
    protected abstract void initializeLookup(IModuleData modData);

}
