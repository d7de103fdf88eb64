/*
 * Returns, as a BigDecimal, the maximum number of working days configured in the module constants
 * for the current module type and tax year. setDomainContext must run first to store the tax data
 * provider. evalImpl then reads the module type and tax year through the globals bridge and
 * fetches that year's tax rates. If either the module type or the tax rates are missing, the
 * result is null.
 */
package com.beltavia.module.domain.np.expression;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.InterfaceEvent;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * workDaysInYear(globalsIntf [, canton]) --Function
 *
 * <p>Eval: Provides the number of working days in the year as set in the corresponding tax parameter.
 *
 * <p>Syntax: workDaysInYear(globalsIntf [, canton])</p>
 *
 * <p>Examples:<br>
 * workDaysInYear(globalsIntf)</p>
 *
 */
public class FuncWorkDaysInYear extends AbstractBridgeFunction
{
  @SuppressWarnings("unused")
  private static final Logger LOGGER = LoggerFactory.getLogger(FuncWorkDaysInYear.class);

  public static final String NAME = "workDaysInYear";

  /**
   * Null until setDomainContext stores it.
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
    return getFunctionName() + "(globalsIntf [, canton])";
  }

  @Override
  public void setDomainContext( IDomainContext context, IParentEntity origin )
  {
    super.setDomainContext(context, origin);

    final Object value = context
        .getUserValue("taxDataProvider");
    if (!(value instanceof ITaxDataProvider))
    {
      throw new IllegalStateException("taxDataProvider is missing");
    }

    m_taxDataProvider = (ITaxDataProvider) value;
  }

  @Override
  protected boolean isRelevantInterfaceEvent( IDataContext context, InterfaceEvent event )
  {
    // Every interface event counts as relevant, so the value is recomputed on any change, not only
    // on tax year or module type changes.
    return true;
  }

  @Override
  protected final Object evalImpl( IDataContext context )
  {
    IUtcTaxGlobalsNp globals = createGlobalsBridge(context);

    // The optional canton argument is never read in evalImpl itself; only getModuleType, which
    // receives the context, could use it.
    ModuleType moduleType = getModuleType(globals, context);
    
    ITaxRates taxRates = m_taxDataProvider.getTaxData(globals.getTaxYear());
    if ((moduleType != null) && (taxRates != null))
    {
      // ModuleType is mapped to Module through its string form, so the two must share names for
      // the lookup to work.
      IModuleConstantsNp constants = taxRates.getModuleConstantsNp(Module.fromString(moduleType.toString()));
      int days = constants.get_BA_Max_Working_Days();
      // The int is widened to a BigDecimal with scale zero; for example, 220 gives 220.
      return BigDecimal.valueOf(days);
    }

    return null;
  }

  @Override
  protected int getMandatoryParams()
  {
    return 1;
  }

  @Override
  protected int getMaxParams()
  {
    // At most two arguments: the globals interface plus an optional canton.
    return 2;
  }

}
