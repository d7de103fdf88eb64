/*
 * Resolves a resource key to a municipality name, looking it up in the inherited
 * key-to-municipality map and returning null for unknown keys.
 */
package com.beltavia.module.domain.np.sz.impl;

import com.beltavia.module.domain.ch.impl.ResourceTaxMunicipality;
import com.beltavia.tax.data.IAddressable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResourceTaxMunicipalitySZ extends ResourceTaxMunicipality {

    @SuppressWarnings("unused")
    private static final Logger LOGGER = LoggerFactory.getLogger(ResourceTaxMunicipalitySZ.class);

    /**
     * Returns the addressable's name, or null when the key has no entry.
     */
    protected Object handleGetObject( String key ) {
        IAddressable gemeinde = m_key2gemeinde.get(key);
        return ( gemeinde == null ) ? null : gemeinde.getName();
    }

}
