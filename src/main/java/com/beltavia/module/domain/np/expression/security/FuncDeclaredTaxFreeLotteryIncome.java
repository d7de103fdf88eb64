/*
 * Returns the declared tax-free lottery income of the securities referenced by the second
 * parameter, as the security service computes it for the current globals. evalImpl builds the
 * globals and security bridges, then looks up the service with the globals. It returns null when
 * the service is missing.
 */
package com.beltavia.module.domain.np.expression.security;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.module.domain.np.expression.AbstractUtcFunction;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.securities.api.IUtcSecurity;
import com.beltavia.utc.calc.securities.api.IUtcSecurityService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncDeclaredTaxFreeLotteryIncome extends AbstractUtcFunction<IUtcSecurityService> {

  private static final Logger LOGGER = LoggerFactory.getLogger(FuncDeclaredTaxFreeLotteryIncome.class);

  public static final String NAME = "declaredTaxFreeLotteryIncome";
  
  @Override
  public String getFunctionName() {
    return NAME;
  }

  @Override
  public String usage() {
    return getFunctionName() + "(globalsInterface, securityIntf [, targetCanton])";
  }

  @Override
  protected final Object evalImpl(final IDataContext context) {

    try {
      final IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
      final IUtcSecurity[] securities = createSecurityBridges(1, context);

      final IUtcSecurityService service = getTaxCalcService(getServiceClazz(), context, globals);

      if (service == null) {
        return null;
      }
      
      return service.declaredTaxFreeLotteryIncome(globals, securities);
    } catch (Throwable e) {
      LOGGER.warn("Unexpected", e);
      return null;
    }
  }

  @Override
  protected Class getServiceClazz() {
    return IUtcSecurityService.class;
  }

  @Override
  protected int getMandatoryParams() {
    return 2;
  }

  @Override
  protected int getMaxParams() {
    return 3;
  }
}
