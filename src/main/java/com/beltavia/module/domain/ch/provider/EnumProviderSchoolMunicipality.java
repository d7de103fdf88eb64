/*
 * Lists the school municipality ids of the module chosen by the year and canton parameters, as
 * strings ordered by id. getValues rebuilds the list from the current parameter values on every
 * call, and getEnumerationData wraps that list under NAME.
 */
package com.beltavia.module.domain.ch.provider;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.enumeration.IEnumeration;
import com.beltavia.core.domain.enumeration.impl.EnumerationData;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ISGemeinde;
import com.beltavia.tax.data.ISGemeindeProvider;
import com.beltavia.tax.data.SGemeindeComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EnumProviderSchoolMunicipality extends AbstractTaxdataEnumProvider {
    private static final Logger LOGGER = LoggerFactory.getLogger(EnumProviderSchoolMunicipality.class.getName());
    public static final String NAME = "schoolMunicipality";
    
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
            // Iterate over 'school municipality IDs' of current provider ...  
            ISGemeindeProvider prov = data.getSGemeinden();
            // Collections.sort reorders this list object itself, so anything else holding the same
            // list also sees the id order.
            List<ISGemeinde> municip = prov.getSGemeinden();
            // Ensure correct ordering
            Collections.sort(municip, new SGemeindeComparator(SGemeindeComparator.Field.Id));
            // Fill values
            for (ISGemeinde g : municip) {
                // The id is both the sort key and the value, so the resulting strings follow the
                // comparator's id order.
                values.add(String.valueOf(g.getId()));
            }
        }
        return values;

    }
}
