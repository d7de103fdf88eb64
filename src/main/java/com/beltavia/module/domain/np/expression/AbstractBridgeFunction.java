/*
 * Base for expression functions that pass domain data to calculation code by wrapping it in bridge
 * objects. Each create helper reads a function parameter as an entity reference, evaluates its
 * scope ids against the given data context, derives a context per scope id and wraps the
 * implementation entity with that context in the matching bridge class. Single-object helpers use
 * only the first scope id, while array helpers build one bridge per id. Every create helper
 * catches any Throwable, logs it and rethrows it wrapped in java.lang.Error. getUtcId resolves
 * interface events to item ids, and the module-type helpers pick the calculation module from an
 * argument or the globals.
 */
package com.beltavia.module.domain.np.expression;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IDomainInterfaceImplementation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.bridge.utc.np.UtcBusinessBridge;
import com.beltavia.core.domain.bridge.utc.np.UtcChildBridge;
import com.beltavia.core.domain.bridge.utc.np.UtcDonationsBridge;
import com.beltavia.core.domain.bridge.utc.np.UtcGlobalsBridge;
import com.beltavia.core.domain.bridge.utc.np.UtcHealthCostsBridge;
import com.beltavia.core.domain.bridge.utc.np.UtcInCarePersonBridge;
import com.beltavia.core.domain.bridge.utc.np.UtcInsuranceExpensesBridge;
import com.beltavia.core.domain.bridge.utc.np.UtcJobExpensesBridge;
import com.beltavia.core.domain.bridge.utc.np.UtcPersonalRevenueBridge;
import com.beltavia.core.domain.bridge.utc.np.UtcRevenueBridge;
import com.beltavia.core.domain.bridge.utc.np.UtcSecurityBridge;
import com.beltavia.core.domain.bridge.utc.np.UtcSupportedPersonBridge;
import com.beltavia.core.domain.bridge.utc.np.UtcTaxablePersonBridge;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.impl.AbstractInterfaceFunction;
import com.beltavia.utc.calc.core.IUtcBusiness;
import com.beltavia.utc.calc.core.IUtcDonations;
import com.beltavia.utc.calc.core.IUtcHealthCosts;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcInsuranceExpenses;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.IUtcTaxablePerson;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpenses;
import com.beltavia.utc.calc.securities.api.IUtcSecurity;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcInCarePerson;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractBridgeFunction extends AbstractInterfaceFunction {
  private static final Logger LOGGER = LoggerFactory.getLogger(AbstractBridgeFunction.class);

  /**
   * Adds no behaviour of its own beyond delegating to the superclass implementation.
   */
  @Override
  public void setDomainContext(IDomainContext ctx, IParentEntity entity) {
    super.setDomainContext(ctx, entity);
  }

  //----- Helper methods -----------------------------------------------------

  protected IUtcTaxGlobalsNp createGlobalsBridge(IDataContext ctx) {

    // Always reads parameter 0 as the globals entity reference and binds the bridge to its first
    // scope id only; an empty id list makes ids.get(0) throw, which the catch turns into an Error.
    try {
      IEntityReference ref = getParamAsEntityReference(0);
      List<IScopeId> ids = ref.evalScopeIds(ctx);
      IScopeId scopeId = ids.get(0);
      IDataContext derivedCtx = ctx.derive(scopeId);

      return new UtcGlobalsBridge(getImplementationEntity(ref), derivedCtx);
    } catch (Throwable e) {
      LOGGER.error("Unable to create globals interface bridge",
                   e);
      // Rethrowing as an unchecked Error means callers need no throws clause, and the original
      // failure stays available as the cause; every create helper below ends the same way.
      throw new java.lang.Error(e);
    }
  }

  /**
   * Yields a module type only when the function declares optional parameters and the call supplied
   * all of them; e.g. with 2 mandatory and 3 maximum params, a 3-argument call evaluates param 2,
   * while a 2-argument call returns null at once.
   */
  protected ModuleType getModulTypeParam(IDataContext ctx)
  {
    // The modulType parameter is the last parameter
    if (getMaxParams()>getMandatoryParams() && getParamCount()==getMaxParams())
    {
      // getParamCount()-1 is the last supplied argument, which by the guard above is also the last
      // declared one.
      Object paramValue = getParam(getParamCount()-1).eval(ctx);
      if (paramValue!=null)
      {
        // Only string values are parsed; other non-null values log a warning and fall through to
        // null, and a null value returns null without a warning.
        if (paramValue instanceof String)
        {
          return ModuleType.fromValue((String)paramValue);
        }
        else
        {
          LOGGER.warn("ModulType ["+paramValue+"] is not supported. Using default modulType.");
        }
      }
    }

    return null;
  }

  /**
   * Prefers the explicit function argument; only when getModulTypeParam yields null is the globals
   * module type string parsed, so globalsIntf is dereferenced only in that fallback case.
   */
  protected ModuleType getModuleType(IUtcTaxGlobalsNp globalsIntf, IDataContext ctx)
  {
    // 1st try to get modulType as a function parameter
    ModuleType modulType = getModulTypeParam(ctx);
    if (modulType == null)
    {
      String value = globalsIntf.getModuleType();
      modulType = ModuleType.fromValue(value);
    }

    return modulType;
  }

  /**
   * Dispatches on the exact interface name to the owning bridge's static id lookup for the item
   * name; any name outside this chain returns null, which the isRelevantInterfaceEvent override in
   * AbstractTaxRatesFunction treats as irrelevant.
   */
  protected IUtcId getUtcId(String interfaceName, String itemName)
  {
    if ("globals".equals(interfaceName)) {
      return UtcGlobalsBridge.getUtcId(itemName);
    } else if ("taxablePersonIntf".equals(interfaceName)) {
      return UtcTaxablePersonBridge.getUtcId(itemName);
    } else if ("child".equals(interfaceName)) {
      return UtcChildBridge.getUtcId(itemName);
    } else if ("supportedPerson".equals(interfaceName)) {
      return UtcSupportedPersonBridge.getUtcId(itemName);
    } else if ("inCarePerson".equals(interfaceName)) {
      return UtcInCarePersonBridge.getUtcId(itemName);
    } else if ("revenueIntf".equals(interfaceName)) {
      return UtcRevenueBridge.getUtcId(itemName) ;
    } else if ("personalRevenueIntf".equals(interfaceName)) {
      return UtcPersonalRevenueBridge.getUtcId(itemName) ;
    } else if ("jobExpensesIntf".equals(interfaceName)) {
      return UtcJobExpensesBridge.getUtcId(itemName) ;
    } else if ("businessIntf".equals(interfaceName)) {
      return UtcBusinessBridge.getUtcId(itemName) ;
    } else if ("securityIntf".equals(interfaceName)) {
      return UtcSecurityBridge.getUtcId(itemName) ;
    } else if ("donationsIntf".equals(interfaceName)) {
      return UtcDonationsBridge.getUtcId(itemName) ;
    } else if ("healthCostsIntf".equals(interfaceName)) {
      return UtcHealthCostsBridge.getUtcId(itemName) ;
    }

    return null;
  }

  /**
   * Builds one child bridge per scope id in the order evalScopeIds returns them, passing the loop
   * position as the bridge index; zero ids give an empty array, not null.
   */
  protected IUtcChild[] createChildBridges(int index,
                                           IDataContext ctx) {
    try {
      // Unlike the supported-person and in-care variants, there is no parameter-count or
      // entity-reference check here; any failure surfaces as an Error.
      IEntityReference ref = getParamAsEntityReference(index);
      IDomainInterfaceImplementation entity = getImplementationEntity(ref);

      List<IScopeId> ids = ref.evalScopeIds(ctx);

      IUtcChild[] childBridges = new IUtcChild[ids.size()];
      // All bridges share the same implementation entity; only the derived context and the index
      // differ per element.
      for (int i=0; i<childBridges.length; ++i) {
        IDataContext derivedCtx = ctx.derive(ids.get(i));
        childBridges[i] = new UtcChildBridge(entity,
                                             derivedCtx,
                                             i);
      }
      return childBridges;
    } catch (Throwable e) {
      LOGGER.error("Unable to create child interface bridges",
                   e);
      throw new java.lang.Error(e);
    }
  }

  /**
   * Reads the taxable person from the given parameter index and binds the bridge to the first
   * scope id; any further ids are ignored.
   */
  protected IUtcTaxablePerson createTaxablePersonBridge(int paramIndex,
                                                        IDataContext ctx) {

    try {
      IEntityReference ref = getParamAsEntityReference(paramIndex);
      List<IScopeId> ids = ref.evalScopeIds(ctx);
      IScopeId scopeId = ids.get(0);
      IDataContext derivedCtx = ctx.derive(scopeId);

      return new UtcTaxablePersonBridge(getImplementationEntity(ref), derivedCtx);
    } catch (Throwable e) {
      LOGGER.error("Unable to create taxable person interface bridge",
                   e);
      throw new java.lang.Error(e);
    }
  }


  /**
   * Follows the same first-scope-only pattern as createTaxablePersonBridge, for the revenue
   * interface.
   */
  protected IUtcRevenue createRevenueBridge(int paramIndex,
                                            IDataContext ctx) {

    try {
      IEntityReference ref = getParamAsEntityReference(paramIndex);
      List<IScopeId> ids = ref.evalScopeIds(ctx);
      IScopeId scopeId = ids.get(0);
      IDataContext derivedCtx = ctx.derive(scopeId);

      return new UtcRevenueBridge(getImplementationEntity(ref), derivedCtx);
    } catch (Throwable e) {
      LOGGER.error("Unable to create revenue interface bridge",
                   e);
      throw new java.lang.Error(e);
    }
  }

  /**
   * Same first-scope-only pattern, wrapping the personal revenue entity.
   */
  protected IUtcPersonalRevenue createPersonalRevenueBridge(int paramIndex,
                                                            IDataContext ctx) {

    try {
      IEntityReference ref = getParamAsEntityReference(paramIndex);
      List<IScopeId> ids = ref.evalScopeIds(ctx);
      IScopeId scopeId = ids.get(0);
      IDataContext derivedCtx = ctx.derive(scopeId);

      return new UtcPersonalRevenueBridge(getImplementationEntity(ref), derivedCtx);
    } catch (Throwable e) {
      LOGGER.error("Unable to create personal revenue interface bridge",
                   e);
      throw new java.lang.Error(e);
    }
  }

  /**
   * Tolerates a missing or non-reference parameter: if index is past the supplied params or the
   * expression is not an entity reference, an empty array comes back, and an error is logged only
   * when optional is false.
   */
  protected IUtcSupportedPerson[] createSupportedPersonBridges(int index,
                                                               boolean optional,
                                                               IDataContext ctx) {
    try {
      if (index < getParamCount()) {
        IExpression expr = getParam(index);
        if (expr.isEntityReference()) {
          IEntityReference ref = expr.asEntityReference();
          IDomainInterfaceImplementation entity = getImplementationEntity(ref);

          List<IScopeId> ids = ref.evalScopeIds(ctx);

          // Each supported-person bridge receives its position i, matching the order of ids.
          IUtcSupportedPerson[] childBridges = new IUtcSupportedPerson[ids.size()];
          for (int i=0; i<childBridges.length; ++i) {
            IDataContext derivedCtx = ctx.derive(ids.get(i));
            childBridges[i] = new UtcSupportedPersonBridge(entity,
                                                 derivedCtx,
                                                 i);
          }
          return childBridges;
        }
      }

      // A missing mandatory parameter is logged but does not abort evaluation; the caller still
      // receives an empty array.
      if (!optional) {
        LOGGER.error("No supportedPersonIntf found at index " + index);
      }

      return new IUtcSupportedPerson[0];
    } catch (Throwable e) {
      LOGGER.error("Unable to create supportedPersonIntf bridges",
                   e);
      throw new java.lang.Error(e);
    }
  }

  /**
   * Mirrors createSupportedPersonBridges for in-care persons, with the same empty-array result for
   * absent or non-reference parameters and the same optional-controlled logging.
   */
  protected IUtcInCarePerson[] createInCarePersonBridges(int index,
                                                    boolean optional,
                                                    IDataContext ctx) {
    try {
      if (index < getParamCount()) {
        IExpression expr = getParam(index);
        if (expr.isEntityReference()) {
          IEntityReference ref = expr.asEntityReference();
          IDomainInterfaceImplementation entity = getImplementationEntity(ref);
          List<IScopeId> ids = ref.evalScopeIds(ctx);

          IUtcInCarePerson[] personBridges = new IUtcInCarePerson[ids.size()];
          for (int i=0; i<personBridges.length; ++i) {
            IDataContext derivedCtx = ctx.derive(ids.get(i));
            personBridges[i] = new UtcInCarePersonBridge(entity,
                                                 derivedCtx,
                                                 i);
          }
          return personBridges;
        }
      }

      if (!optional) {
        LOGGER.error("No inCarePersonIntf found at index " + index);
      }
      return new UtcInCarePersonBridge[0];
    } catch (Throwable e) {
      LOGGER.error("Unable to create inCarePersonIntf bridges",
                   e);
      throw new java.lang.Error(e);
    }
  }

  /**
   * Three outcomes: null for a non-reference parameter, an empty array for a reference with no
   * scope ids, otherwise one bridge per id; business bridges get no position index, unlike child
   * bridges.
   */
  protected IUtcBusiness[] createBusinessBridges(int index, IDataContext ctx) {
    IUtcBusiness[] bridges = null;
    try {
      // Returns null if the parameter is no entity reference
      if (getParam(index).isEntityReference()) {
        IEntityReference ref  = getParamAsEntityReference(index);
        IDomainInterfaceImplementation entity = getImplementationEntity(ref);

        List<IScopeId> ids = ref.evalScopeIds(ctx);
        bridges = new IUtcBusiness[ids.size()];
        for (int i=0; i<bridges.length; ++i) {
          IDataContext derivedCtx = ctx.derive(ids.get(i));
          bridges[i] = new UtcBusinessBridge(entity, derivedCtx);
        }
      }
      return bridges;
    } catch (Throwable e) {
      LOGGER.error("Unable to create business interface bridges",
                   e);
      throw new java.lang.Error(e);
    }
  }

  /**
   * Expects an entity reference at index without checking first; builds one security bridge per
   * scope id, with no position index, and an empty array when there are none.
   */
  protected IUtcSecurity[] createSecurityBridges(int index, IDataContext ctx) {
    try {
      IEntityReference ref  = getParamAsEntityReference(index);
      IDomainInterfaceImplementation entity = getImplementationEntity(ref);

      List<IScopeId> ids = ref.evalScopeIds(ctx);
      IUtcSecurity[] bridges = new IUtcSecurity[ids.size()];
      for (int i=0; i<bridges.length; ++i) {
        IDataContext derivedCtx = ctx.derive(ids.get(i));
        bridges[i] = new UtcSecurityBridge(entity, derivedCtx);
      }
      return bridges;
    } catch (Throwable e) {
      LOGGER.error("Unable to create security interface bridges",
                   e);
      throw new java.lang.Error(e);
    }
  }

  /**
   * Binds the donations bridge to the first scope id of the parameter; as with the other
   * single-object helpers, an empty id list ends in an Error.
   */
  protected IUtcDonations createDonationsBridge(int paramIndex,
      IDataContext ctx) {
    try {
      IEntityReference ref = getParamAsEntityReference(paramIndex);
      List<IScopeId> ids = ref.evalScopeIds(ctx);
      IScopeId scopeId = ids.get(0);
      IDataContext derivedCtx = ctx.derive(scopeId);
      return new UtcDonationsBridge(getImplementationEntity(ref),
          derivedCtx);
    } catch (Throwable e) {
      LOGGER.error("Unable to create donations interface bridge",
          e);
      throw new java.lang.Error(e);
    }
  }

  /**
   * Same first-scope-only pattern for the health costs interface.
   */
  protected IUtcHealthCosts createHealthCostsBridge(int paramIndex,
      IDataContext ctx) {
    try {
      IEntityReference ref = getParamAsEntityReference(paramIndex);
      List<IScopeId> ids = ref.evalScopeIds(ctx);
      IScopeId scopeId = ids.get(0);
      IDataContext derivedCtx = ctx.derive(scopeId);
      return new UtcHealthCostsBridge(getImplementationEntity(ref),
          derivedCtx);
    } catch (Throwable e) {
      LOGGER.error("Unable to create health costs interface bridge",
          e);
      throw new java.lang.Error(e);
    }
  }

  /**
   * Same first-scope-only pattern for the job expenses interface.
   */
  protected IUtcJobExpenses createJobExpensesBridge(int paramIndex,
      IDataContext ctx) {

    try {
      IEntityReference ref = getParamAsEntityReference(paramIndex);
      List<IScopeId> ids = ref.evalScopeIds(ctx);
      IScopeId scopeId = ids.get(0);
      IDataContext derivedCtx = ctx.derive(scopeId);

      return new UtcJobExpensesBridge(getImplementationEntity(ref), derivedCtx);
    } catch (Throwable e) {
      LOGGER.error("Unable to create job expenses interface bridge",
                   e);
      throw new java.lang.Error(e);
    }
  }

  /**
   * Same first-scope-only pattern for the insurance expenses interface.
   */
  protected IUtcInsuranceExpenses createInsuranceExpensesBridge(int paramIndex,
      IDataContext ctx) {

    try {
      IEntityReference ref = getParamAsEntityReference(paramIndex);
      List<IScopeId> ids = ref.evalScopeIds(ctx);
      IScopeId scopeId = ids.get(0);
      IDataContext derivedCtx = ctx.derive(scopeId);

      return new UtcInsuranceExpensesBridge(getImplementationEntity(ref), derivedCtx);
    } catch (Throwable e) {
      LOGGER.error("Unable to create insurance expenses interface bridge",
                   e);
      throw new java.lang.Error(e);
    }

  }

}
