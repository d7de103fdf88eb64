/*
 * Resolves the tax municipality name for the taxMunicipality expression function, using the tax
 * data of the globals' tax year and the module selected by the first two characters of the canton
 * code argument. setDomainContext must run before evaluation, because it takes the tax data
 * provider from the domain context's user values and keeps it for evalImpl. evalImpl first tries
 * the WGemeinden, by ID when a fourth argument is given and otherwise by name, and maps a match to
 * its VGemeinde through getTaxMunitipality. Otherwise it matches the name against the VGemeinden
 * directly. Only tax year or module type changes trigger re-evaluation.
 */
package com.beltavia.module.domain.np.expression;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.InterfaceEvent;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.util.StringTools;
import com.beltavia.tax.components.impl.VGemeindenExtendedAI;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IVGemeindeProvider;
import com.beltavia.tax.data.IWGemeinde;
import com.beltavia.tax.data.IWGemeindeProvider;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * taxMunicipality(globalsIntf, strMunicipality, taxCode [, municipalityID])--Function<br>
 *
 * <p>Eval: Gets the municipality tax name for the given municipality name or municipality ID
 * in the WGemeinden, falling back to the VGemeinden.</p>
 *
 * <p>Syntax: taxMunicipality(globalsIntf, strMunicipality, taxCode [, municipalityID])</p>
 *
 * <p>Examples:<br>
 * taxMunicipality(global, globals.strMunicipality, taxGlobals.strTaxApi )</p>
 */
public class FuncTaxMunicipality extends AbstractBridgeFunction
{
  private static final Logger LOGGER = LoggerFactory.getLogger(FuncTaxMunicipality.class);

  public static final String NAME = "taxMunicipality";

  /**
   * Null until setDomainContext stores the provider, so evalImpl depends on that call having
   * happened first.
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
    // The third argument is called cantonCode here, but evalImpl only uses its first two
    // characters.
    return getFunctionName()
        + "(globalsInterface, municipality, cantonCode [, municipalityID])";
  }

  @Override
  public void setDomainContext(IDomainContext context, IParentEntity origin)
  {
    super.setDomainContext(context, origin);

    final Object value = context
        .getUserValue("taxDataProvider");
    // instanceof is also false for null, so a missing user value and a value of the wrong type
    // both end in the same exception.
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
    // Only the first two characters pick the Module; for example, a value "XY123" becomes "XY".
    String cantonCode = StringTools
        .left((String) getParam(2).eval(context), 2);

    // The ID argument is optional and stays null when only three arguments are given.
    String strMunicipalityId = getParamCount() >= 4 ? (String) getParam(3)
        .eval(context) : null;

    // Convert municipality ID
    Integer municipalityId = null;
    if (strMunicipalityId != null)
    {
      try
      {
        municipalityId = Integer.valueOf(strMunicipalityId);
      }
      catch (NumberFormatException e)
      {
        // An unparsable ID such as "12a" is only logged; municipalityId stays null, so the lookup
        // below falls back to matching by name.
        LOGGER.warn("Failed to convert municipality ID '" + strMunicipalityId
            + "'.");
      }
    }

    // A null or blank name, or the canton code "AU" in any case, returns null before any tax data
    // is read, even when a valid ID was given.
    if (municipality == null || municipality.trim().length() == 0
        || "AU".equalsIgnoreCase(cantonCode))
    {
      return null;
    }

    boolean removeSchoolMunicipalityInfo = false;

    ITaxRates taxRates = m_taxDataProvider.getTaxData(taxYear);
    if (taxRates != null)
    {
      try
      {
        // An unknown canton code throws here, and the catch below turns that into a logged warning
        // and a null result.
        Module module = Module.valueOf(cantonCode);
        if (module != null)
        {
          // Get module data
          IModuleData moduleData = taxRates.getModuleData(module);
          if (moduleData != null)
          {
            // 1. Try identifying municipality via the WGemeinden
            IWGemeindeProvider wgemeindeProv = moduleData.getWGemeinden();
            if (wgemeindeProv != null)
            {
              // With an ID the result is settled inside this branch: the name is never compared
              // and step 2 is never reached, so an unknown ID gives null.
              if (municipalityId != null)
              {
                // Try to identify tax municipality by id
                IWGemeinde wGemeinde = wgemeindeProv
                    .getWGemeinde(municipalityId);
                if (wGemeinde != null)
                {
                  IVGemeinde vGemeinde = getTaxMunitipality(moduleData,
                      wGemeinde.getVGemeindeId());

                  return vGemeinde == null ? null : vGemeinde.getName();
                }
                else
                {
                  // In the special case that the ID belongs to a municipality,
                  // return the name of that municipality
                  IVGemeindeProvider vgemeindeProv = moduleData
                      .getVGemeinden();
                  IVGemeinde vGemeinde = vgemeindeProv
                      .getVGemeinde(municipalityId);

                  return vGemeinde == null ? null : vGemeinde.getName();
                }
              }
              else
              {
                // Try to resolve by municipality name
                for (IWGemeinde wGemeinde : wgemeindeProv.getWGemeinden())
                {
                  // The first WGemeinde whose name matches, ignoring case, decides the result; if
                  // none matches, control falls through to the VGemeinden search.
                  if (wGemeinde.getName().equalsIgnoreCase(municipality))
                  {
                    IVGemeinde vgemeinde = getTaxMunitipality(moduleData,
                        wGemeinde.getVGemeindeId());

                    return vgemeinde == null ? null : vgemeinde.getName();
                  }
                }
              }
            }

            // 2. Otherwise search the VGemeinden by name
            IVGemeindeProvider vgemeindeProv = moduleData.getVGemeinden();
            if (vgemeindeProv != null)
            {
              List<IVGemeinde> vgemeinden;

              // For the extended provider the raw list is searched, and the flag makes the input
              // name lose a trailing parenthesised part before comparing.
              if (vgemeindeProv instanceof VGemeindenExtendedAI)
              {
                vgemeinden = ((VGemeindenExtendedAI) vgemeindeProv)
                    .getRawVGemeinden();
                removeSchoolMunicipalityInfo = true;
              }
              else
              {
                vgemeinden = vgemeindeProv.getVGemeinden();
              }

              String searchName = municipality;
              // For example, "Alpha (Beta)" becomes "Alpha", and "A (b) (c)" becomes "A" because
              // .* is greedy, while "Alpha(Beta) x" stays unchanged because the pattern is
              // anchored at the end.
              if (removeSchoolMunicipalityInfo)
              {
                // Strip the school municipality tax information from the name
                searchName = searchName.replaceAll("\\s*\\(.*\\)$", "");
              }

              for (IVGemeinde vgemeinde : vgemeinden)
              {
                if (vgemeinde.getName().equalsIgnoreCase(searchName))
                {
                  // This returns the stored spelling, so an input "alpha" yields "Alpha".
                  return vgemeinde.getName();
                }
              }
            }
          }
        }
      }
      catch (Exception e)
      {
        // Any exception inside the lookup, not only an unknown canton code, ends here with the
        // same message and a null result.
        LOGGER.warn("Can't find the module for canton code " + cantonCode
            + " in enum Module");
      }
    }

    // 3. If no data found, return null
    return null;
  }

  /**
   * Uses getRawVGemeinde when the provider is the extended implementation, in line with the raw
   * list searched in step 2, and the normal lookup otherwise; getVGemeinden is called again for
   * each use.
   */
  private IVGemeinde getTaxMunitipality(IModuleData moduleData, int gemeindeId)
  {
    IVGemeinde vGemeinde;
    if (moduleData.getVGemeinden() instanceof VGemeindenExtendedAI)
    {
      vGemeinde = ((VGemeindenExtendedAI) moduleData.getVGemeinden())
          .getRawVGemeinde(gemeindeId);
    }
    else
    {
      vGemeinde = moduleData.getVGemeinden().getVGemeinde(gemeindeId);
    }

    return vGemeinde;
  }

  @Override
  protected int getMandatoryParams()
  {
    return 3;
  }

  @Override
  protected int getMaxParams()
  {
    // Four arguments at most, because the municipality ID after the three mandatory arguments is
    // optional.
    return 4;
  }

  @Override
  protected boolean isRelevantInterfaceEvent(IDataContext context,
      InterfaceEvent event)
  {
    // Only the TaxYear and ModuleType items of the tax globals interface count; any other globals
    // item, or an id of another type, returns false.
    final IUtcId id = getUtcId(event.getInterfaceName(), event.getItemName());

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
