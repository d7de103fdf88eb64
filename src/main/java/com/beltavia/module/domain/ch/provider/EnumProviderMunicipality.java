/*
 * Lists the residential municipality ids of the module chosen by the year and canton parameters,
 * as strings ordered by name and zip. getValues rebuilds the list from the current parameter
 * values on every call, and getEnumerationData wraps that list under NAME.
 */
package com.beltavia.module.domain.ch.provider;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.enumeration.IEnumeration;
import com.beltavia.core.domain.enumeration.impl.EnumerationData;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.IWGemeinde;
import com.beltavia.tax.data.IWGemeindeProvider;
import com.beltavia.tax.data.WGemeindeComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EnumProviderMunicipality extends AbstractTaxdataEnumProvider {
    private static final Logger LOGGER = LoggerFactory.getLogger(EnumProviderMunicipality.class.getName());
    public static final String NAME = "municipality";
    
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
            // Iterate over (residental) municipality IDs of current provider ...  
            IWGemeindeProvider prov = data.getWGemeinden();
            // Collections.sort reorders this list object itself, so anything else holding the same
            // list also sees the name and zip order.
            List<IWGemeinde> municip = prov.getWGemeinden();
            // Ensure correct ordering
            Collections.sort(municip, new WGemeindeComparator(WGemeindeComparator.ResidentalCommunityField.NameAndZip));
            // Fill values
            for (IWGemeinde g : municip) {
                // Only the id becomes the enum value, as text. The name and zip used for ordering
                // are not part of it.
                values.add(String.valueOf(g.getId()));
            }
        }
        return values;

    }
 }
