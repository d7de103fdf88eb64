/*
 * Returns the PrRegion of the VGemeinde whose name matches the municipality argument, looked up in
 * the tax data of the globals' tax year for the module named by the first two characters of the
 * canton code. setDomainContext must be called first to store the tax data provider that evalImpl
 * uses. Unlike taxMunicipality, there is no ID argument, no WGemeinden step and no "AU" exclusion.
 * Names are compared with the provider's regular list without stripping any suffix. Only tax year
 * and module type changes cause re-evaluation.
 */
package com.beltavia.module.domain.np.expression;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.InterfaceEvent;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.util.StringTools;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IVGemeindeProvider;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * taxMunicipalityPrRegion(globalsIntf, strMunicipality, taxCode) - Function
 *
 * <p>
 * Eval: Gets the municipality region for the given municipality name in the VGemeinden.
 *
 * <p>
 * Syntax: taxMunicipalityPrRegion(globalsIntf, strMunicipality, taxCode)
 *
 * <p>
 * Examples:<br>
 * taxMunicipalityPrRegion(global, globals.strMunicipality, taxGlobals.strTaxApi)
 *
 */
public class FuncTaxMunicipalityPrRegion extends AbstractBridgeFunction
{
  private static final Logger LOGGER = LoggerFactory.getLogger(FuncTaxMunicipalityPrRegion.class);

  public static final String NAME = "taxMunicipalityPrRegion";

  /**
   * Null until setDomainContext stores the provider.
   */
  private ITaxDataProvider m_taxDataProvider;

  @Override
  public String getFunctionName()
  {
    return NAME;
  }

  @Override
  public String usage()
  {
    return getFunctionName()
        + "(globalsInterface, municipality, cantonCode)";
  }

  @Override
  public void setDomainContext(IDomainContext context, IParentEntity origin)
  {
    super.setDomainContext(context, origin);

    final Object value = context
        .getUserValue("taxDataProvider");
    // Both a null user value and one of another type fail here, during setup rather than during
    // evaluation.
    if (!(value instanceof ITaxDataProvider))
    {
      throw new IllegalStateException("taxDataProvider is missing");
    }

    m_taxDataProvider = (ITaxDataProvider) value;
  }

  /**
   * Evaluate the expression.
   *
   * @param context
   *          the data context
   *
   * @return the result
   */
  @SuppressWarnings(
  { "boxing" })
  @Override
  protected final Object evalImpl(IDataContext context)
  {
    IUtcTaxGlobalsNp globalsBridge = createGlobalsBridge(context);
    int taxYear = globalsBridge.getTaxYear();
    String municipality = (String) getParam(1).eval(context);
    // Only the first two characters select the Module; for example, "XY123" becomes "XY".
    String cantonCode = StringTools
        .left((String) getParam(2).eval(context), 2);

    // A null or blank name returns null without reading any tax data.
    if (municipality == null || municipality.trim().length() == 0)
    {
      return null;
    }

    ITaxRates taxRates = m_taxDataProvider.getTaxData(taxYear);
    if (taxRates != null)
    {
      try
      {
        // An unknown canton code throws, and the catch turns it into a warning and a null result.
        Module module = Module.valueOf(cantonCode);
        if (module != null)
        {
          // Get module data
          IModuleData moduleData = taxRates.getModuleData(module);
          if (moduleData != null)
          {
            IVGemeindeProvider vgemeindeProv = moduleData.getVGemeinden();
            if (vgemeindeProv != null)
            {
              for (IVGemeinde vGemeinde : vgemeindeProv.getVGemeinden())
              {
                // The first case-insensitive name match wins; its PrRegion is returned as is, even
                // if that value is itself null.
                if (vGemeinde.getName().equalsIgnoreCase(municipality))
                {
                  return vGemeinde.getPrRegion();
                }
              }
            }
          }
        }
      }
      catch (Exception e)
      {
        // Every exception raised inside the lookup is logged with this canton message, whatever
        // its cause.
        LOGGER.warn("Can't find the module for canton code " + cantonCode
            + " in enum Module");
      }
    }

    // If no data found, return null
    return null;
  }

  @Override
  protected int getMandatoryParams()
  {
    return 3;
  }

  @Override
  protected int getMaxParams()
  {
    // Exactly three arguments, so a municipality ID cannot be passed to this function.
    return 3;
  }

  @Override
  protected boolean isRelevantInterfaceEvent(IDataContext context,
      InterfaceEvent event)
  {
    final IUtcId id = getUtcId(event.getInterfaceName(), event.getItemName());

    // Only TaxYear and ModuleType globals items trigger re-evaluation; anything else returns
    // false.
    if (id instanceof IUtcTaxGlobalsNp.GlobalsId)
    {
      switch ((IUtcTaxGlobalsNp.GlobalsId) id)
      {
        case TaxYear:
        case ModuleType:
          return true;
        default:
          return false;
      }
    }

    return false;
  }
}
