/*
 * Computes the tax-value flat base of the securities referenced by the second parameter through
 * the security service; FuncAdministrationCostFlatRateDeduction2 takes a value of that name as its
 * input. The globals are built first because the service lookup needs them. Exceptions from any
 * step reach the caller unchanged.
 */
package com.beltavia.module.domain.np.expression.security;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.module.domain.np.expression.AbstractUtcFunction;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.securities.api.IUtcSecurity;
import com.beltavia.utc.calc.securities.api.IUtcSecurityService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncAdministrationCostTaxValueFlatBase extends AbstractUtcFunction<IUtcSecurityService> {

  private static final Logger LOGGER = LoggerFactory.getLogger(FuncAdministrationCostTaxValueFlatBase.class);

  public static final String NAME = "administrationCostTaxValueFlatBase";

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

    // No try/catch block -> Fail fast

    final IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
    final IUtcSecurity[] securities = createSecurityBridges(1, context);

    final IUtcSecurityService service = getTaxCalcService(getServiceClazz(), context, globals);
    // A missing service is the only case that yields null; otherwise the service's result is
    // returned as it comes.
    if (service != null) {
      return service.taxValueFlatBase(globals, securities);
    }

    return null;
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
