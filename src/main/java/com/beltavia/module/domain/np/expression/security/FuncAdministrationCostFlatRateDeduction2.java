/*
 * Returns the administration-cost flat-rate deduction from a flat base value, given as the second
 * parameter, plus an optional options string. Unlike FuncAdministrationCostFlatRateDeduction it
 * has no catch block, so bridge, cast and service failures reach the caller. Only a missing
 * service yields null.
 */
package com.beltavia.module.domain.np.expression.security;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.module.domain.np.expression.AbstractUtcFunction;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.securities.api.IUtcSecurityService;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncAdministrationCostFlatRateDeduction2 extends AbstractUtcFunction<IUtcSecurityService> {

  private static final Logger LOGGER = LoggerFactory.getLogger(FuncAdministrationCostFlatRateDeduction2.class);

  public static final String NAME = "adminCostFlatRateDeduction2";
  
  @Override
  public String getFunctionName() {
    return NAME;
  }

  @Override
  public String usage() {
    return getFunctionName() + "(globalsInterface, taxValueFlatBase [, options , targetCanton])";
  }

  @Override
  protected final Object evalImpl(final IDataContext context) {
    
    // Fehler sollen hier auffallen
    
    final IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
    // The second parameter must evaluate to a BigDecimal or null; anything else throws
    // ClassCastException here.
    final BigDecimal taxValueFlatBase = (BigDecimal) getParam(1).eval(context);
    String options = null;
    // Options are read only when a third parameter exists; otherwise the service receives null for
    // them.
    if (getParamCount() > 2) {
      options = (String) getParam(2).eval(context);
    }
    
    final IUtcSecurityService service = getTaxCalcService(getServiceClazz(), context, globals);
    if (service != null) {
      return service.administrationCostFlatRateDeduction(globals, taxValueFlatBase, options);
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
    return 4;
  }
  
}
