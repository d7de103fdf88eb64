/*
 * Returns the contribution rate the social security service gives for the fixed set of AHV, IV,
 * EO, MSV and LPCFAM types. Evaluation builds a globals bridge from the context and resolves the
 * service with it. It then passes that five-entry set to contributionRate. Null comes back when no
 * service is found, and exceptions are not caught here, so they reach the caller.
 */
package com.beltavia.module.domain.np.expression.socialsecurity;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.module.domain.np.expression.AbstractUtcFunction;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSocialSecurityService;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncContributionRateAHVIVEOMSV extends AbstractUtcFunction<IUtcSocialSecurityService> {

   private final static Logger                                      LOGGER = LoggerFactory
                                                                               .getLogger(FuncContributionRateAHVIVEOMSV.class);
   public final static String                                       NAME   = "contributionRateAHVIVEOMSV";
   /**
    * Built in the constructor and passed unchanged to every contributionRate call, so every
    * evaluation by this instance asks for the same five types.
    */
   private final Set<IUtcSocialSecurityService.ContributionType> m_what = new HashSet<>();

   public FuncContributionRateAHVIVEOMSV() {
      m_what.add(IUtcSocialSecurityService.ContributionType.AHV);
      m_what.add(IUtcSocialSecurityService.ContributionType.IV);
      m_what.add(IUtcSocialSecurityService.ContributionType.EO);
      m_what.add(IUtcSocialSecurityService.ContributionType.MSV);
      m_what.add(IUtcSocialSecurityService.ContributionType.LPCFAM);
   }

   @Override
   public String getFunctionName() {
      return NAME;
   }

   @Override
   public String usage() {
      return getFunctionName() + "(globalsInterface [, targetCanton])";
   }

   @Override
   protected final Object evalImpl(IDataContext p_ctx) {
      final IUtcTaxGlobalsNp globals = createGlobalsBridge(p_ctx);
      // The service is looked up with the globals just built, so the bridge has to be created
      // first.
      final IUtcSocialSecurityService tcService = getTaxCalcService(getServiceClazz(), p_ctx, globals);
      if (tcService != null) {
         return tcService.contributionRate(m_what);
      }
      return null;
   }

   @Override
   protected Class getServiceClazz() {
      return IUtcSocialSecurityService.class;
   }

   @Override
   protected int getMandatoryParams() {
      return 1;
   }

   @Override
   protected int getMaxParams() {
      // One argument is mandatory and two are allowed: the globals, then an optional targetCanton
      // as usage() shows.
      return 2;
   }

}
