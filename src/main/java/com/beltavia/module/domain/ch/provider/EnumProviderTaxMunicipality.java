/*
 * Lists the tax municipality ids of the module chosen by the year and canton parameters, as
 * strings ordered by name and zip. getValues rebuilds the list from the current parameter values
 * on every call, and getEnumerationData wraps that list under NAME.
 */
package com.beltavia.module.domain.ch.provider;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.enumeration.IEnumeration;
import com.beltavia.core.domain.enumeration.impl.EnumerationData;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IVGemeindeProvider;
import com.beltavia.tax.data.VGemeindeComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EnumProviderTaxMunicipality extends AbstractTaxdataEnumProvider {
    private static final Logger LOGGER = LoggerFactory.getLogger(EnumProviderTaxMunicipality.class.getName());
    public static final String NAME = "taxMunicipality";
    
    @Override 
    public IEnumeration getEnumerationData(IDataContext context) {
        // Just wrap values
        return new EnumerationData(NAME, getValues(context));
    }
    
    @Override
    public List<?> getValues(IDataContext context) {
        List<String> values = new ArrayList<>();
        // The loop runs at most once, because getModuleData yields zero or one entry. With no
        // module data the result is an empty list.
        for (IModuleData data : getModuleData(context)) {
            // Iterate over 'tax municipality IDs' of current provider ...  
            IVGemeindeProvider prov = data.getVGemeinden();
            // Collections.sort reorders this list object itself, so anything else holding the same
            // list also sees the name and zip order.
            List<IVGemeinde> municip = prov.getVGemeinden();
            // Ensure correct ordering
            Collections.sort(municip, new VGemeindeComparator(VGemeindeComparator.Field.NameZip));
            // Fill values
            for (IVGemeinde g : municip) {
                // Only the id becomes the enum value, as text. The name and zip used for ordering
                // are not part of it.
                values.add(String.valueOf(g.getId()));
            }
        }
        return values;

    }
}
