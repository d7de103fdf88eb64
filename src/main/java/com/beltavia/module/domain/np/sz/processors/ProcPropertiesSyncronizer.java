/*
 * Copies the property records nested under every business into one flat output array.
 * doProcessChange first collects the records into m_businessProperties, then resizes the output
 * array to that count and writes the five fields of each record. A record whose five fields are
 * all null is dropped. The ParamId keys are dotted paths that mirror how the input and output
 * arrays are nested.
 */
package com.beltavia.module.domain.np.sz.processors;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.IValueParameter;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * ProcPropertiesSyncronizer
 *
 * This processor collects the non-empty properties of all businesses and
 * copies them into the output array.
 *
 */
public class ProcPropertiesSyncronizer extends AbstractProcessor {
    private static final Logger LOGGER = LoggerFactory.getLogger(ProcPropertiesSyncronizer.class);
    public final static String NAME = "propertiesSyncronizer";

    /**
     * Filled by collectAllProperties and read by fillArray within a single doProcessChange call.
     * It is cleared at the start of each run.
     */
    private ArrayList<Property> m_businessProperties = new ArrayList<Property>();

    /**
     * Holds one property's five values, read once from the input and then written to one output
     * element.
     */
    public class Property {
	private final String m_canton;
	private final String m_taxMunicipality;
	private final String m_streetDescription;
	private final BigDecimal m_taxValue;
	private final BigDecimal m_revenue;

	public Property(String canton, String taxMunicipality, String streetDescription, BigDecimal taxValue,
		BigDecimal revenue) {
	    m_canton = canton;
	    m_taxMunicipality = taxMunicipality;
	    m_streetDescription = streetDescription;
	    m_taxValue = taxValue;
	    m_revenue = revenue;
	}

	public String getCanton() {
	    return m_canton;
	}

	public String getTaxMunicipality() {
	    return m_taxMunicipality;
	}

	public String getStreetDescription() {
	    return m_streetDescription;
	}

	public BigDecimal getTaxValue() {
	    return m_taxValue;
	}

	public BigDecimal getRevenue() {
	    return m_revenue;
	}
    }

    /**
     * The dotted keys address fields inside array elements. The output fields are BIDI_DIRECT
     * parameters, which this processor writes to.
     */
    public enum ParamId implements IParameterId {
        Business("businessArray", Nature.INPUT),
        BusinessProperties("businessArray.propertiesArray", Nature.INPUT),
        BusinessPropertiesCanton("businessArray.propertiesArray.canton", Nature.INPUT),
        BusinessPropertiesTaxMunicipality("businessArray.propertiesArray.taxMunicipality", Nature.INPUT),
        BusinessPropertiesStreetDescription("businessArray.propertiesArray.streetAndNumber", Nature.INPUT),
        BusinessPropertiesTaxValue("businessArray.propertiesArray.taxValue", Nature.INPUT),
        BusinessPropertiesRevenue("businessArray.propertiesArray.revenue", Nature.INPUT),

        OutputArray("outputArray", Nature.BIDI_DIRECT),
        OutputArrayCanton("outputArray.cantonOp", Nature.BIDI_DIRECT),
        OutputArrayTaxMunicipality("outputArray.taxMunicipalityOp", Nature.BIDI_DIRECT),
	OutputArrayStreetAndNumber("outputArray.streetAndNumberOp", Nature.BIDI_DIRECT),
	OutputArrayTaxValue("outputArray.taxValueOp", Nature.BIDI_DIRECT),
	OutputArrayRevenue("outputArray.revenueOp", Nature.BIDI_DIRECT);

	private final String m_value;
        private final Nature m_nature;
        private final boolean m_optional;
        private final boolean m_list;

	ParamId(String value, Nature nature, boolean optional, boolean list) {
	    m_value = value;
	    m_nature = nature;
	    m_optional = optional;
	    m_list = list;
	}

	ParamId(String value, Nature nature, boolean optional) {
	    this(value, nature, optional, false);
	}

        /**
         * Marks a parameter optional only when it is OUTPUT. Every constant here is INPUT or
         * BIDI_DIRECT, so all of them are required, and none allows multiple entries.
         */
        ParamId(String value, Nature nature) {
            this(value, nature, (nature == Nature.OUTPUT), false);
        }

        /**
         * Maps a parameter key to its constant and throws for an unknown key.
         */
        public static ParamId forString(String v) {
            for (ParamId c : values()) {
                if (c.m_value.equals(v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unknown argument name: " + v);
        }

        @Override
        public Nature getNature() {
            return m_nature;
        }

        @Override
        public boolean isOptional() {
            return m_optional;
        }

        @Override
        public boolean allowMultipleEntries() {
            return m_list;
        }
    }

    @Override
    protected void doProcessChange(ISourceContext sourceContext, IDataContext context,
	    IDependencyEvent event) {
	collectAllProperties(context);
	fillArray(context);
    }

    private void collectAllProperties(IDataContext context) {

	// Without this clear, each change would append the records again after those of the previous
	// run.
	m_businessProperties.clear();

	IArrayParameter businessArray = getArrayParam(ParamId.Business);
	IArrayParameter businessPropertiesArray = businessArray.getArrayParam(ParamId.BusinessProperties);
	IValueParameter businessPropertiesCanton = businessPropertiesArray
		.getValueParam(ParamId.BusinessPropertiesCanton);
	IValueParameter businessPropertiesTaxMunicipality = businessPropertiesArray
		.getValueParam(ParamId.BusinessPropertiesTaxMunicipality);
	IValueParameter businessPropertiesStreetDescription = businessPropertiesArray
		.getValueParam(ParamId.BusinessPropertiesStreetDescription);
	IValueParameter businessPropertiesTaxValue = businessPropertiesArray
		.getValueParam(ParamId.BusinessPropertiesTaxValue);
	IValueParameter businessPropertiesRevenue = businessPropertiesArray
		.getValueParam(ParamId.BusinessPropertiesRevenue);

	// Businesses form the outer loop and their properties the inner loop, so the output order is
	// business order first, then property order within each business.
	List<IScopeId> businessesArrayScopes = businessArray.getElementScopes(context);
	for (IScopeId businessScopeId : businessesArrayScopes) {
	    IDataContext businessContext = context.derive(businessScopeId);
	    List<IScopeId> businessesArrayPropertiesScopes = businessPropertiesArray
		    .getElementScopes(businessContext);
	    for (IScopeId businessPropertiesScopeId : businessesArrayPropertiesScopes) {

		IDataContext businessPropertyContext = context.derive(businessPropertiesScopeId);

		String canton = (String) businessPropertiesCanton.getValue(businessPropertyContext);
		String taxMunicipality = (String) businessPropertiesTaxMunicipality.getValue(businessPropertyContext);
		String streetDescription = (String) businessPropertiesStreetDescription.getValue(businessPropertyContext);
		BigDecimal taxValue = (BigDecimal) businessPropertiesTaxValue.getValue(businessPropertyContext);
		BigDecimal revenue = (BigDecimal) businessPropertiesRevenue.getValue(businessPropertyContext);

		// A record is skipped only when all five fields are null. A record that has only a canton,
		// for example, is kept with nulls in the other four fields.
		if (canton == null && taxMunicipality == null && streetDescription == null && taxValue == null
			&& revenue == null) {
		    continue;
		}

		m_businessProperties.add(new Property(canton, taxMunicipality, streetDescription, taxValue, revenue));
	    }
	}
    }

    private void fillArray(IDataContext context) {

	IArrayParameter outputArray = getArrayParam(ParamId.OutputArray);

	IValueParameter outputCantonPar = outputArray.getValueParam(ParamId.OutputArrayCanton);
	IValueParameter outputTaxMunicipalityPar = outputArray.getValueParam(ParamId.OutputArrayTaxMunicipality);
	IValueParameter outputStreetAndNumberPar = outputArray.getValueParam(ParamId.OutputArrayStreetAndNumber);
	IValueParameter outputTaxValuePar = outputArray.getValueParam(ParamId.OutputArrayTaxValue);
	IValueParameter outputRevenuePar = outputArray.getValueParam(ParamId.OutputArrayRevenue);

	// Resizing first makes output index i correspond to list index i. The loop below can then read
	// each record by that same index.
	setArraySize(outputArray, context, m_businessProperties.size());

	// After the resize, getSize equals the number of collected records, so every get(i) is within
	// range.
	for (int i = 0; i < outputArray.getSize(context); i++) {
	    IDataContext elemContext = context.derive(outputArray.getElementScope(context, i));
	    outputCantonPar.updateValue(elemContext, m_businessProperties.get(i).getCanton(), Propagation.USER);
	    outputTaxMunicipalityPar.updateValue(elemContext, m_businessProperties.get(i).getTaxMunicipality(), Propagation.USER);
	    outputStreetAndNumberPar.updateValue(elemContext, m_businessProperties.get(i).getStreetDescription(), Propagation.USER);
	    outputTaxValuePar.updateValue(elemContext, m_businessProperties.get(i).getTaxValue(), Propagation.USER);
	    outputRevenuePar.updateValue(elemContext, m_businessProperties.get(i).getRevenue(), Propagation.USER);
	}
    }

    /**
     * Only one of the two loops does anything: the first appends elements at the end while the
     * array is too short, the second removes the last element while it is too long. Example: going
     * from size 5 to 3 removes index 4 and then index 3.
     */
    private void setArraySize(IArrayParameter array, IDataContext context, int newSize) {
	for (int i = array.getSize(context); i < newSize; i++) {
	    array.insertNewElement(context, i, Propagation.USER);
	}
	for (int i = array.getSize(context); i > newSize; i--) {
	    array.removeElement(context, (i - 1), Propagation.USER);
	}
    }

    @Override
    protected IParameterId getParameterId(String key) throws IllegalArgumentException {
        return ParamId.forString(key);
    }

    @Override
    protected IParameterId[] getParameterIds() {
        return ParamId.values();
    }

}
