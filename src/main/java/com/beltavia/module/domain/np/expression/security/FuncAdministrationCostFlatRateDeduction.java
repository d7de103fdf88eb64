/*
 * Exposes the security service's administration-cost flat-rate deduction to the expression
 * language, computed from the globals and the securities referenced by the second parameter.
 * evalImpl builds both bridges, then looks up the service using the globals. It returns null when
 * no service is found or when any step throws.
 */
package com.beltavia.module.domain.np.expression.security;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.module.domain.np.expression.AbstractUtcFunction;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.securities.api.IUtcSecurity;
import com.beltavia.utc.calc.securities.api.IUtcSecurityService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncAdministrationCostFlatRateDeduction extends AbstractUtcFunction<IUtcSecurityService> {

  private static final Logger LOGGER = LoggerFactory.getLogger(FuncAdministrationCostFlatRateDeduction.class);

  public static final String NAME = "adminCostFlatRateDeduction";
  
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

      // The service lookup takes the globals, so the globals bridge must exist before this call.
      final IUtcSecurityService service = getTaxCalcService(getServiceClazz(), context, globals);

      if (service == null) {
        return null;
      }
      
      // Passes null as the middle argument together with the securities array;
      // FuncAdministrationCostFlatRateDeduction2 instead passes a precomputed base and an options
      // string.
      return service.administrationCostFlatRateDeduction(globals, null, securities);
    } catch (Throwable e) {
      // Any Throwable, including Errors, is logged at warn level and turned into a null result.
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
