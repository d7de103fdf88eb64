/*
 * Lists the church municipality ids of the module chosen by the year and canton parameters, as
 * strings ordered by name. getValues rebuilds the list from the current parameter values on every
 * call, and getEnumerationData wraps that list under NAME.
 */
package com.beltavia.module.domain.ch.provider;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.enumeration.IEnumeration;
import com.beltavia.core.domain.enumeration.impl.EnumerationData;
import com.beltavia.tax.data.IKGemeinde;
import com.beltavia.tax.data.IKGemeindeProvider;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.KGemeindeComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EnumProviderChurchMunicipality extends AbstractTaxdataEnumProvider {
    private static final Logger LOGGER = LoggerFactory.getLogger(EnumProviderChurchMunicipality.class.getName());
    public static final String NAME = "churchMunicipality";
    
    @Override 
    public IEnumeration getEnumerationData(IDataContext context) {
        // Just wrap values
        return new EnumerationData(NAME, getValues(context));
    }
    
    /**
     * The loop runs at most once, because getModuleData yields zero or one entry. With no module
     * data the result is an empty list.
     */
    @Override
    public List<?> getValues(IDataContext context) {
        List<String> values = new ArrayList<>();
        for (IModuleData data : getModuleData(context)) {
            // Iterate over 'church municipality IDs' of current provider ...  
            IKGemeindeProvider prov = data.getKGemeinden();
            // Collections.sort reorders this list object itself, so anything else that refers to
            // the same list also sees the name order.
            List<IKGemeinde> municip = prov.getKGemeinden();
            // Ensure correct ordering
            Collections.sort(municip, new KGemeindeComparator(KGemeindeComparator.Field.Name));
            // Fill values
            for (IKGemeinde g : municip) {
                // Only the id goes into the enum, turned into text with String.valueOf. The name
                // used for sorting is not part of the value.
                values.add(String.valueOf(g.getId()));
            }
        }
        return values;
    }
}
