/*
 * Extends the bridge base with tax-rate lookups: setDomainContext takes an ITaxDataProvider from
 * the domain context, and the helpers use it to load rates for the globals' tax year, pick a
 * canton module and fetch federal or cantonal constants. reduceByTaxDays scales an amount by a
 * factor DateUtils derives from the globals' period dates and the module's day count for the year.
 * setDomainContext must run before any rate or constant helper, since they read the stored
 * provider.
 */
package com.beltavia.module.domain.np.expression;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.InterfaceEvent;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.util.ModuleCode;
import com.beltavia.core.util.BigMathUtils;
import com.beltavia.module.domain.np.util.DateUtils;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractTaxRatesFunction extends AbstractBridgeFunction {
  @SuppressWarnings("unused")
  private static final Logger LOGGER = LoggerFactory.getLogger(AbstractTaxRatesFunction.class);

  private ITaxDataProvider m_taxDataProvider;

  @Override
  public void setDomainContext(IDomainContext ctx, IParentEntity entity) {
    super.setDomainContext(ctx, entity);

    // A missing value fails the instanceof check too, so null and wrong types both raise
    // IllegalStateException during setup.
    Object taxDataProvider = ctx.getUserValue("taxDataProvider");
    if (!(taxDataProvider instanceof ITaxDataProvider)) {
      throw new IllegalStateException("TaxDataProvider is missing");
    }
    m_taxDataProvider = (ITaxDataProvider)taxDataProvider;
  }

  //----- Helper methods -----------------------------------------------------

  protected BigDecimal reduceByTaxDays(BigDecimal amount, IUtcTaxGlobalsNp globals,
      String canton) {

    // A tax year of 0 and a missing rate table both yield null instead of an amount, so callers
    // must handle null.
    int taxYear = globals.getTaxYear();
    if (taxYear==0) {
      return null;
    }

    ITaxRates rates = getTaxRates(taxYear);
    if(rates == null)
    {
      return null;
    }

    Date periodFrom = globals.getPeriodFrom();
    Date periodTo = globals.getPeriodTo();

    // Module choice: "CH" gives a null module, "CH_BL" maps to BL, null falls back to the globals
    // module type, and any other code is parsed directly; only the two literals are compared
    // case-insensitively.
    Module module;
    if ("CH".equalsIgnoreCase(canton)) //No Module
      module = null;
    // "CH_BL" is converted to "BL" for ITaxRates.getTageimJahr
    else if ("CH_BL".equalsIgnoreCase(canton)) //BL
      module = getModule("BL");
    else
      module = (canton == null ? getModule(globals) : getModule(canton)); //specified cantonCode or globals cantonCode

    // days in the tax year, used to reduce the amount to the period
    int numDaysCy = rates.getTageimJahr(module, Berechnungsart.NP);
    BigDecimal factor = DateUtils.daysReductionFactor(periodFrom, periodTo, numDaysCy);

    return BigMathUtils.multiply(amount, factor);
  }

  protected Module getModule(IUtcTaxGlobalsNp globals) {
    // get module type from globals
    String moduleTypeString = globals.getModuleType();

    return getModule(moduleTypeString);
  }

  public static Module getModule(String cantonCode)
  {
    // The ModuleCode ordinal doubles as the Module id, so ordinal 0 means no module and reordering
    // ModuleCode would change the mapping.
    ModuleCode modtype = ModuleCode.parse(cantonCode);
    int moduleCode = modtype.ordinal();

    if(moduleCode > 0)
    {
      return Module.get(moduleCode);
    }
    else
    {
      return null;
    }
  }

  protected ITaxRates getTaxRates(int taxYear) {
    return m_taxDataProvider.getTaxData(taxYear);
  }

  protected ITaxRates getCurrentTaxRates(IUtcTaxGlobalsNp globals) {
    // get taxrates
    return m_taxDataProvider.getTaxData(globals.getTaxYear());
  }

  protected IModuleConstantsNp getFederalConstants(IUtcTaxGlobalsNp globals) {
    return getCurrentTaxRates(globals).getFederalConstantsNp();
  }

  protected IModuleConstantsNp getModuleConstants(IUtcTaxGlobalsNp globals, String canton) {
    Module module = (canton == null ? getModule(globals) : getModule(canton)); //globals cantonCode or specified cantonCode
    return getCurrentTaxRates(globals).getModuleConstantsNp(module);
  }

  protected IModuleConstantsNp getConstants(IUtcTaxGlobalsNp globals, String canton) {

    // "CH" selects the federal constants; every other code, including null, goes through
    // getModuleConstants and its module lookup.
    if ("CH".equalsIgnoreCase(canton)) { // federal constants
      return getFederalConstants(globals);
    }
    else
    { //all other canton codes, null uses the globals cantonCode
      return getModuleConstants(globals, canton);
    }
  }

  @Override
  protected boolean isRelevantInterfaceEvent(IDataContext ctx,
                                             InterfaceEvent event) {
    // Only the globals items TaxYear, ModuleType, PeriodFrom and PeriodTo count, the inputs behind
    // rate lookup, module choice and period reduction; events from other interfaces map to a
    // non-globals id or null and are ignored.
    final IUtcId utcId = getUtcId(event.getInterfaceName(),
                                  event.getItemName());
    if (utcId instanceof IUtcTaxGlobalsNp.GlobalsId) {
      final IUtcTaxGlobalsNp.GlobalsId id = (IUtcTaxGlobalsNp.GlobalsId)utcId;
      switch (id) {
        case TaxYear:
        case ModuleType:
        case PeriodFrom:
        case PeriodTo:
          return true;
        default:
          return false;
      }
    }
    return false;
  }
}
