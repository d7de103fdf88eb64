/*
 * Flattens the properties of every business into one output array. On each change, doProcessChange
 * walks each business element and each property element under it, reading five values per property
 * and keeping those that are not entirely null in m_businessProperties. fillArray then removes all
 * existing output elements and inserts one new element per kept property, writing its five values.
 * The list is instance state shared by the two steps and is cleared at the start of every run, so
 * the output always reflects only the latest input.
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

public class ProcPropertiesSyncronizerStage1 extends AbstractProcessor
{
  private static final Logger             LOGGER     = LoggerFactory.getLogger(ProcPropertiesSyncronizerStage1.class);
  public static final String              NAME       = "propertiesSyncronizer";

  /**
   * Filled by doProcessChange in business-then-property order and read by index in fillArray; it
   * only holds data between those two calls of one run.
   */
  private ArrayList<Property>             m_businessProperties = new ArrayList<>();
  
  /**
   * Snapshot of one property row's five values; any single value may be null. Being a non-static
   * inner class, each instance also refers to its enclosing processor.
   */
  public class Property
  {
    private final String     m_canton;
    private final String     m_taxMunicipality;
    private final String     m_streetDescription;
    private final BigDecimal m_taxValue;
    private final BigDecimal m_revenue;
    
    
    public Property(String canton, String taxMunicipality, String streetDescription, BigDecimal taxValue, BigDecimal revenue)
    {
      super();
      m_canton = canton;
      m_taxMunicipality = taxMunicipality;
      m_streetDescription = streetDescription;
      m_taxValue = taxValue;
      m_revenue = revenue;
    }
  
    public String getCanton()
    {
      return m_canton;
    }

    public String getTaxMunicipality()
    {
      return m_taxMunicipality;
    }

    public String getStreetDescription()
    {
      return m_streetDescription;
    }

    public BigDecimal getTaxValue()
    {
      return m_taxValue;
    }

    public BigDecimal getRevenue()
    {
      return m_revenue;
    }
    
    
  }
  
  /**
   * The dotted prefix of each name matches how the parameters are looked up in code: canton is
   * fetched from propertiesArray, which is fetched from businessArray.
   */
  public enum ParamId implements IParameterId
  {
    Business("businessArray", Nature.INPUT), 
    BusinessProperties("businessArray.propertiesArray", Nature.INPUT),
    BusinessPropertiesCanton("businessArray.propertiesArray.canton", Nature.INPUT), 
    BusinessPropertiesTaxMunicipality("businessArray.propertiesArray.taxMunicipality", Nature.INPUT), 
    BusinessPropertiesStreetDescription("businessArray.propertiesArray.streetAndNumber", Nature.INPUT),
    BusinessPropertiesTaxValue("businessArray.propertiesArray.taxValue", Nature.INPUT),
    BusinessPropertiesRevenue("businessArray.propertiesArray.revenue", Nature.INPUT),
    
    OutputArray("outputArray", Nature.BIDI_DIRECT), 
    OutputArrayCanton("outputArray.cantonOp", Nature.OUTPUT),
    OutputArrayTaxMunicipality("outputArray.taxMunicipalityOp", Nature.OUTPUT),
    OutputArrayStreetAndNumber("outputArray.streetAndNumberOp", Nature.OUTPUT),
    OutputArrayTaxValue("outputArray.taxValueOp", Nature.OUTPUT),
    OutputArrayRevenue("outputArray.revenueOp", Nature.OUTPUT);

    private final String                  m_value;
    private final Nature                  m_nature;
    private final boolean                 m_optional;
    private final boolean                 m_list;

    private ParamId(String value, Nature nature, boolean optional, boolean list)
    {
      m_value = value;
      m_nature = nature;
      m_optional = optional;
      m_list = list;
    }

    private ParamId(String value, Nature nature, boolean optional)
    {
      this(value, nature, optional, false);
    }

    /**
     * Every constant uses this form, so OUTPUT parameters are optional, INPUT and BIDI_DIRECT ones
     * are required, and none allows multiple entries.
     */
    private ParamId(String value, Nature nature)
    {
      this(value, nature, nature == Nature.OUTPUT, false);
    }

    /**
     * Gets the Parameter with the matching name in value.
     * 
     * @param v
     *          name
     * @return parameter
     * @throws IllegalArgumentException
     *           if parameter name not matching.
     */
    public static ParamId forString(String v)
    {
      // Linear, case-sensitive match, so "BusinessArray" throws instead of matching
      // "businessArray"; a null name matches nothing and also throws.
      for (ParamId c : values())
      {
        if (c.m_value.equals(v))
        {
          return c;
        }
      }
      throw new IllegalArgumentException("Unknown argument name: " + v);
    }

    @Override
    public Nature getNature()
    {
      return m_nature;
    }

    @Override
    public boolean isOptional()
    {
      return m_optional;
    }

    @Override
    public boolean allowMultipleEntries()
    {
      return m_list;
    }

  }

  
  @Override
  protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event)
  {
    // Without this, properties from an earlier run would be written out again alongside the new
    // ones.
    m_businessProperties.clear();
    
    //Collect
    IArrayParameter businessArray = getArrayParam(ParamId.Business);
    
    // Parameter handles are resolved once; inside the loops the same handles are read with a
    // different data context per element.
    IArrayParameter businessPropertiesArray = businessArray.getArrayParam(ParamId.BusinessProperties);
    IValueParameter businessPropertiesCanton = businessPropertiesArray.getValueParam(ParamId.BusinessPropertiesCanton);
    IValueParameter businessPropertiesTaxMunicipality = businessPropertiesArray.getValueParam(ParamId.BusinessPropertiesTaxMunicipality);
    IValueParameter businessPropertiesStreetDescription = businessPropertiesArray.getValueParam(ParamId.BusinessPropertiesStreetDescription);
    IValueParameter businessPropertiesTaxValue = businessPropertiesArray.getValueParam(ParamId.BusinessPropertiesTaxValue);
    IValueParameter businessPropertiesRevenue = businessPropertiesArray.getValueParam(ParamId.BusinessPropertiesRevenue);
    
    List<IScopeId> businessesArrayScopes = businessArray.getElementScopes(context);
    for(IScopeId businessScopeId : businessesArrayScopes)
    {
      // Scoping the context to this business makes getElementScopes return only this business's
      // properties.
      IDataContext businessContext = context.derive(businessScopeId);
      
      List<IScopeId> businessesArrayPropertiesScopes = businessPropertiesArray.getElementScopes(businessContext);
      for(IScopeId businessPropertiesScopeId : businessesArrayPropertiesScopes)
      {
        // The value context is built from the outer context plus the property's own scope id.
        IDataContext businessPropertyContext = context.derive(businessPropertiesScopeId);
        
        // These casts assume String and BigDecimal values; a value of another type throws
        // ClassCastException, while null passes through.
        String canton = (String) businessPropertiesCanton.getValue(businessPropertyContext);
        String taxMunicipality = (String) businessPropertiesTaxMunicipality.getValue(businessPropertyContext);
        String streetDescription = (String) businessPropertiesStreetDescription.getValue(businessPropertyContext);
        BigDecimal taxValue = (BigDecimal) businessPropertiesTaxValue.getValue(businessPropertyContext);
        BigDecimal revenue = (BigDecimal) businessPropertiesRevenue.getValue(businessPropertyContext);
        
        // Only rows with all five values null are dropped; a row whose only value is a revenue of
        // 100 is still kept.
        if( canton == null && taxMunicipality == null && streetDescription == null && taxValue == null && revenue == null )
        {
          continue;
        }
        
        // Two businesses with 2 and 3 properties give list indices 0 to 1 from the first business
        // and 2 to 4 from the second.
        m_businessProperties.add(new Property(canton, taxMunicipality, streetDescription, taxValue, revenue));
      }
    }
    
    
    //Fill
    fillArray(context);
  }

  private void fillArray(IDataContext context)
  {
    // Rebuilds the output from scratch, so its element count always equals the size of
    // m_businessProperties.
    IArrayParameter outputArray = getArrayParam(ParamId.OutputArray);
    IValueParameter outputCantonPar = outputArray.getValueParam(ParamId.OutputArrayCanton);
    IValueParameter outputTaxMunicipalityPar = outputArray.getValueParam(ParamId.OutputArrayTaxMunicipality);
    IValueParameter outputStreetAndNumberPar = outputArray.getValueParam(ParamId.OutputArrayStreetAndNumber);
    IValueParameter outputTaxValuePar = outputArray.getValueParam(ParamId.OutputArrayTaxValue);
    IValueParameter outputRevenuePar = outputArray.getValueParam(ParamId.OutputArrayRevenue);
    
    //always mirror the business array
    for (int i = outputArray.getElementScopes(context).size() - 1; i >= 0; i--)
    {
      // Removing from the highest index downward keeps the lower indices valid; going upward, each
      // removal would shift later elements down and some would be skipped.
      outputArray.removeElement(context, i, Propagation.MODEL);
    }
    
    
    for (int i = 0; i < m_businessProperties.size(); i++)
    {
      // The array was emptied above, so inserting at i appends, and output element i holds
      // m_businessProperties.get(i). Elements are created with MODEL propagation, while their
      // values are written with USER propagation.
      IScopeId newScopeId = outputArray.insertNewElement(context, i, Propagation.MODEL);
      IDataContext newElementContext = context.derive(newScopeId);
      
      // Null values from the property are written as they are, so an output element can have empty
      // fields.
      outputCantonPar.updateValue(newElementContext, m_businessProperties.get(i).getCanton(), Propagation.USER);
      outputTaxMunicipalityPar.updateValue(newElementContext, m_businessProperties.get(i).getTaxMunicipality(), Propagation.USER);
      outputStreetAndNumberPar.updateValue(newElementContext, m_businessProperties.get(i).getStreetDescription(), Propagation.USER);
      outputTaxValuePar.updateValue(newElementContext, m_businessProperties.get(i).getTaxValue(), Propagation.USER);
      outputRevenuePar.updateValue(newElementContext, m_businessProperties.get(i).getRevenue(), Propagation.USER);
    }
    
  }

  @Override
  protected IParameterId getParameterId(String key) throws IllegalArgumentException
  {
    // An unknown key lets the IllegalArgumentException from forString propagate to the caller.
    return ParamId.forString(key);
  }

  @Override
  protected IParameterId[] getParameterIds()
  {
    // Returns all constants, inputs and outputs alike, in declaration order.
    return ParamId.values();
  }

}
