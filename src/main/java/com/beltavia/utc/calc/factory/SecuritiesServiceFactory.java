/*
 * Builds and registers the securities-topic calculation services for one regional module of a tax
 * registry. The host calls registerTaxCalcServices with a registry whose id supplies both the
 * module type and the tax year. The switch then picks one reg method for that module. That method
 * creates the module's SecuritiesServiceConfig_XX for the year, constructs services on it,
 * initializes them through initService, and adds them to the registry keyed by interface class.
 * Most modules get both a SecuritiesService and an IUtcSecurityService sharing one config, a few
 * get only the IUtcSecurityService, and VD gets its own implementation of that interface.
 */
package com.beltavia.utc.calc.factory;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.TaxCalcConfig;
import com.beltavia.utc.calc.core.TaxCalcService;
import com.beltavia.utc.calc.core.TaxCalcServiceFactory;
import com.beltavia.utc.calc.core.TaxCalcServiceRegistry;
import com.beltavia.utc.calc.core.TaxRegistryId;
import com.beltavia.utc.calc.core.UtcServiceTopic;
import com.beltavia.utc.calc.securities.api.IUtcSecurityService;
import com.beltavia.utc.calc.securities.api.SecuritiesService;
import com.beltavia.utc.calc.securities.config.SecuritiesServiceConfig_AG;
import com.beltavia.utc.calc.securities.config.SecuritiesServiceConfig_AI;
import com.beltavia.utc.calc.securities.config.SecuritiesServiceConfig_AR;
import com.beltavia.utc.calc.securities.config.SecuritiesServiceConfig_BE;
import com.beltavia.utc.calc.securities.config.SecuritiesServiceConfig_BL;
import com.beltavia.utc.calc.securities.config.SecuritiesServiceConfig_BS;
import com.beltavia.utc.calc.securities.config.SecuritiesServiceConfig_CH;
import com.beltavia.utc.calc.securities.config.SecuritiesServiceConfig_FR;
import com.beltavia.utc.calc.securities.config.SecuritiesServiceConfig_GE;
import com.beltavia.utc.calc.securities.config.SecuritiesServiceConfig_GL;
import com.beltavia.utc.calc.securities.config.SecuritiesServiceConfig_GR;
import com.beltavia.utc.calc.securities.config.SecuritiesServiceConfig_JU;
import com.beltavia.utc.calc.securities.config.SecuritiesServiceConfig_LU;
import com.beltavia.utc.calc.securities.config.SecuritiesServiceConfig_NE;
import com.beltavia.utc.calc.securities.config.SecuritiesServiceConfig_NW;
import com.beltavia.utc.calc.securities.config.SecuritiesServiceConfig_OW;
import com.beltavia.utc.calc.securities.config.SecuritiesServiceConfig_SG;
import com.beltavia.utc.calc.securities.config.SecuritiesServiceConfig_SH;
import com.beltavia.utc.calc.securities.config.SecuritiesServiceConfig_SO;
import com.beltavia.utc.calc.securities.config.SecuritiesServiceConfig_SZ;
import com.beltavia.utc.calc.securities.config.SecuritiesServiceConfig_TG;
import com.beltavia.utc.calc.securities.config.SecuritiesServiceConfig_TI;
import com.beltavia.utc.calc.securities.config.SecuritiesServiceConfig_UR;
import com.beltavia.utc.calc.securities.config.SecuritiesServiceConfig_VD;
import com.beltavia.utc.calc.securities.config.SecuritiesServiceConfig_VS;
import com.beltavia.utc.calc.securities.config.SecuritiesServiceConfig_ZG;
import com.beltavia.utc.calc.securities.config.SecuritiesServiceConfig_ZH;
import com.beltavia.utc.calc.securities.domainimpl.UTCSecurityServiceDefaultImpl;
import com.beltavia.utc.calc.securities.domainimpl.UTCSecurityService_VD;
import com.beltavia.utc.calc.securities.impl.SecuritiesServiceImpl;

/**
 * Holds no fields, so one instance can serve any number of registries; each call builds fresh
 * config and service objects, and nothing is shared between registries or modules.
 */
public class SecuritiesServiceFactory implements TaxCalcServiceFactory {

	/**
	 * Reports a fixed 2020 to the caller. registerTaxCalcServices does not read it; it takes the
	 * year from the registry id, so configs are built with whatever year that id carries.
	 */
	@Override
	public int getTaxYear() {
		return 2020;
	}

	/**
	 * Declares the topic this factory covers, matching the two securities interfaces it registers:
	 * SecuritiesService and IUtcSecurityService.
	 */
	@Override
	public UtcServiceTopic getTopic() {
		return UtcServiceTopic.Securities;
	}

	/**
	 * Dispatches on the registry id's module type to exactly one reg method, so each call
	 * registers services for a single module. taxRegistry is passed unchanged into every service
	 * constructor, while registry is only the target that receives the services.
	 */
	@Override
	public void registerTaxCalcServices(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry) {
		// The id is read once, and both the module type and the year come from it, so a registry
		// is always given services configured for its own year.
		TaxRegistryId id = registry.getTaxRegistryId();
		// The year goes straight to the config constructor. For example, an id with year 2021 and
		// module ZH leads to new SecuritiesServiceConfig_ZH(2021), whatever getTaxYear() returns.
		final int taxYear = id.getTaxYear();

		// Switching on a null enum value throws NullPointerException, so the id must carry a
		// module type. Each listed constant maps to the reg method with the same suffix.
		switch (id.getModuleType()) {
		case AG:
			regAG(taxRegistry, registry, taxYear);
			break;
		case AI:
			regAI(taxRegistry, registry, taxYear);
			break;
		case AR:
			regAR(taxRegistry, registry, taxYear);
			break;
		case BS:
			regBS(taxRegistry, registry, taxYear);
			break;
		case BE:
			regBE(taxRegistry, registry, taxYear);
			break;
		case BL:
			regBL(taxRegistry, registry, taxYear);
			break;
		case FR:
			regFR(taxRegistry, registry, taxYear);
			break;
		case LU:
			regLU(taxRegistry, registry, taxYear);
			break;
		case GE:
			regGE(taxRegistry, registry, taxYear);
			break;
		case GL:
			regGL(taxRegistry, registry, taxYear);
			break;
		case GR:
			regGR(taxRegistry, registry, taxYear);
			break;
		case JU:
			regJU(taxRegistry, registry, taxYear);
			break;
		case OW:
			regOW(taxRegistry, registry, taxYear);
			break;
		case NE:
			regNE(taxRegistry, registry, taxYear);
			break;
		case NW:
			regNW(taxRegistry, registry, taxYear);
			break;
		case SO:
			regSO(taxRegistry, registry, taxYear);
			break;
		case SG:
			regSG(taxRegistry, registry, taxYear);
			break;
		case SH:
			regSH(taxRegistry, registry, taxYear);
			break;
		case SZ:
			regSZ(taxRegistry, registry, taxYear);
			break;
		case TI:
			regTI(taxRegistry, registry, taxYear);
			break;
		case TG:
			regTG(taxRegistry, registry, taxYear);
			break;
		case UR:
			regUR(taxRegistry, registry, taxYear);
			break;
		case VD:
			regVD(taxRegistry, registry, taxYear);
			break;
		case VS:
			regVS(taxRegistry, registry, taxYear);
			break;
		case ZG:
			regZG(taxRegistry, registry, taxYear);
			break;
		case ZH:
			regZH(taxRegistry, registry, taxYear);
			break;
		// CH shares its branch with default, so any module type without its own case falls back to
		// the CH config and gets both services instead of failing.
		case CH:
		default:
			regCH(taxRegistry, registry, taxYear);
			break;
		}
	}

	/**
	 * Runs the service's own initialization and returns the same instance with its concrete type,
	 * so construction, initialization and registration fit in one expression. Every service is
	 * initialized before the registry receives it.
	 */
	private <T extends TaxCalcService<?>> T initService(T srv) {
		srv.initService();
		return srv;
	}

	/**
	 * CH is also the fallback for unlisted modules. Like most modules, it registers two services
	 * built on one shared config object: SecuritiesServiceImpl under SecuritiesService, then
	 * UTCSecurityServiceDefaultImpl under IUtcSecurityService.
	 */
	private void regCH(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
		TaxCalcConfig config = new SecuritiesServiceConfig_CH(taxYear);
		// Arguments are evaluated before the add, so this service is constructed, initialized and
		// registered first. If the second service's initialization then throws, this registration
		// is already in place.
		registry.addTaxCalcService(SecuritiesService.class, initService(new SecuritiesServiceImpl(taxRegistry, config)));
		registry.addTaxCalcService(IUtcSecurityService.class,
				initService(new UTCSecurityServiceDefaultImpl(taxRegistry, config)));
	}

	/**
	 * Same two-service shape as regCH with the AG config. Most reg methods below repeat it and
	 * differ only in the config class.
	 */
	private void regAG(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
		TaxCalcConfig config = new SecuritiesServiceConfig_AG(taxYear);
		registry.addTaxCalcService(SecuritiesService.class, initService(new SecuritiesServiceImpl(taxRegistry, config)));
		registry.addTaxCalcService(IUtcSecurityService.class,
				initService(new UTCSecurityServiceDefaultImpl(taxRegistry, config)));
	}

	/**
	 * BE registers only the IUtcSecurityService; this factory adds no SecuritiesService for a BE
	 * registry.
	 */
	private void regBE(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
		TaxCalcConfig config = new SecuritiesServiceConfig_BE(taxYear);
		registry.addTaxCalcService(IUtcSecurityService.class,
				initService(new UTCSecurityServiceDefaultImpl(taxRegistry, config)));
	}

	/**
	 * BL, like BE, gets only the default IUtcSecurityService, built on its own BL config.
	 */
	private void regBL(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
		TaxCalcConfig config = new SecuritiesServiceConfig_BL(taxYear);
		registry.addTaxCalcService(IUtcSecurityService.class,
				initService(new UTCSecurityServiceDefaultImpl(taxRegistry, config)));
	}

	/**
	 * LU gets both services, in the same order as regCH, on one LU config instance.
	 */
	private void regLU(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
		TaxCalcConfig config = new SecuritiesServiceConfig_LU(taxYear);
		registry.addTaxCalcService(SecuritiesService.class, initService(new SecuritiesServiceImpl(taxRegistry, config)));
		registry.addTaxCalcService(IUtcSecurityService.class,
				initService(new UTCSecurityServiceDefaultImpl(taxRegistry, config)));
	}

	/**
	 * UR gets both services on one UR config.
	 */
	private void regUR(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
		TaxCalcConfig config = new SecuritiesServiceConfig_UR(taxYear);
		registry.addTaxCalcService(SecuritiesService.class, initService(new SecuritiesServiceImpl(taxRegistry, config)));
		registry.addTaxCalcService(IUtcSecurityService.class,
				initService(new UTCSecurityServiceDefaultImpl(taxRegistry, config)));
	}

	/**
	 * VD is the only module whose IUtcSecurityService is UTCSecurityService_VD rather than the
	 * default implementation, and it gets no SecuritiesService.
	 */
	private void regVD(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
		TaxCalcConfig config = new SecuritiesServiceConfig_VD(taxYear);
		// Behaviour of this interface for VD lives in UTCSecurityService_VD, since the default
		// implementation is never registered for this module.
		registry.addTaxCalcService(IUtcSecurityService.class,
				initService(new UTCSecurityService_VD(taxRegistry, config)));
	}

	/**
	 * Unlike regVD just above, VS uses the default IUtcSecurityService and also registers a
	 * SecuritiesService.
	 */
	private void regVS(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
		TaxCalcConfig config = new SecuritiesServiceConfig_VS(taxYear);
		registry.addTaxCalcService(SecuritiesService.class, initService(new SecuritiesServiceImpl(taxRegistry, config)));
		registry.addTaxCalcService(IUtcSecurityService.class,
				initService(new UTCSecurityServiceDefaultImpl(taxRegistry, config)));
	}

	/**
	 * TG registers both services, whereas TI further down registers only the IUtcSecurityService.
	 */
	private void regTG(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
		TaxCalcConfig config = new SecuritiesServiceConfig_TG(taxYear);
		registry.addTaxCalcService(SecuritiesService.class, initService(new SecuritiesServiceImpl(taxRegistry, config)));
		registry.addTaxCalcService(IUtcSecurityService.class,
				initService(new UTCSecurityServiceDefaultImpl(taxRegistry, config)));
	}

	/**
	 * ZH gets both services on one ZH config.
	 */
	private void regZH(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
		TaxCalcConfig config = new SecuritiesServiceConfig_ZH(taxYear);
		registry.addTaxCalcService(SecuritiesService.class, initService(new SecuritiesServiceImpl(taxRegistry, config)));
		registry.addTaxCalcService(IUtcSecurityService.class,
				initService(new UTCSecurityServiceDefaultImpl(taxRegistry, config)));
	}

	/**
	 * GL registers both services, while GR further down gets only the IUtcSecurityService.
	 */
	private void regGL(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
		TaxCalcConfig config = new SecuritiesServiceConfig_GL(taxYear);
		registry.addTaxCalcService(SecuritiesService.class, initService(new SecuritiesServiceImpl(taxRegistry, config)));
		registry.addTaxCalcService(IUtcSecurityService.class,
				initService(new UTCSecurityServiceDefaultImpl(taxRegistry, config)));
	}

	/**
	 * SH gets both services on one SH config.
	 */
	private void regSH(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
		TaxCalcConfig config = new SecuritiesServiceConfig_SH(taxYear);
		registry.addTaxCalcService(SecuritiesService.class, initService(new SecuritiesServiceImpl(taxRegistry, config)));
		registry.addTaxCalcService(IUtcSecurityService.class,
				initService(new UTCSecurityServiceDefaultImpl(taxRegistry, config)));
	}

	/**
	 * SZ gets both services on one SZ config.
	 */
	private void regSZ(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
		TaxCalcConfig config = new SecuritiesServiceConfig_SZ(taxYear);
		registry.addTaxCalcService(SecuritiesService.class, initService(new SecuritiesServiceImpl(taxRegistry, config)));
		registry.addTaxCalcService(IUtcSecurityService.class,
				initService(new UTCSecurityServiceDefaultImpl(taxRegistry, config)));
	}

	/**
	 * ZG gets both services on one ZG config.
	 */
	private void regZG(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
		TaxCalcConfig config = new SecuritiesServiceConfig_ZG(taxYear);
		registry.addTaxCalcService(SecuritiesService.class, initService(new SecuritiesServiceImpl(taxRegistry, config)));
		registry.addTaxCalcService(IUtcSecurityService.class,
				initService(new UTCSecurityServiceDefaultImpl(taxRegistry, config)));
	}

	/**
	 * OW gets both services on one OW config, as does NW further down.
	 */
	private void regOW(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
		TaxCalcConfig config = new SecuritiesServiceConfig_OW(taxYear);
		registry.addTaxCalcService(SecuritiesService.class, initService(new SecuritiesServiceImpl(taxRegistry, config)));
		registry.addTaxCalcService(IUtcSecurityService.class,
				initService(new UTCSecurityServiceDefaultImpl(taxRegistry, config)));
	}

	/**
	 * FR gets both services on one FR config.
	 */
	private void regFR(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
		TaxCalcConfig config = new SecuritiesServiceConfig_FR(taxYear);
		registry.addTaxCalcService(SecuritiesService.class, initService(new SecuritiesServiceImpl(taxRegistry, config)));
		registry.addTaxCalcService(IUtcSecurityService.class,
				initService(new UTCSecurityServiceDefaultImpl(taxRegistry, config)));
	}

	/**
	 * BS registers both services, unlike BE and BL, which get only the IUtcSecurityService.
	 */
	private void regBS(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
		TaxCalcConfig config = new SecuritiesServiceConfig_BS(taxYear);
		registry.addTaxCalcService(SecuritiesService.class, initService(new SecuritiesServiceImpl(taxRegistry, config)));
		registry.addTaxCalcService(IUtcSecurityService.class,
				initService(new UTCSecurityServiceDefaultImpl(taxRegistry, config)));
	}

	/**
	 * SG gets both services on one SG config.
	 */
	private void regSG(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
		TaxCalcConfig config = new SecuritiesServiceConfig_SG(taxYear);
		registry.addTaxCalcService(SecuritiesService.class, initService(new SecuritiesServiceImpl(taxRegistry, config)));
		registry.addTaxCalcService(IUtcSecurityService.class,
				initService(new UTCSecurityServiceDefaultImpl(taxRegistry, config)));
	}

	/**
	 * NE gets both services on one NE config.
	 */
	private void regNE(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
		TaxCalcConfig config = new SecuritiesServiceConfig_NE(taxYear);
		registry.addTaxCalcService(SecuritiesService.class, initService(new SecuritiesServiceImpl(taxRegistry, config)));
		registry.addTaxCalcService(IUtcSecurityService.class,
				initService(new UTCSecurityServiceDefaultImpl(taxRegistry, config)));
	}

	/**
	 * SO gets both services on one SO config.
	 */
	private void regSO(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
		TaxCalcConfig config = new SecuritiesServiceConfig_SO(taxYear);
		registry.addTaxCalcService(SecuritiesService.class, initService(new SecuritiesServiceImpl(taxRegistry, config)));
		registry.addTaxCalcService(IUtcSecurityService.class,
				initService(new UTCSecurityServiceDefaultImpl(taxRegistry, config)));
	}

	/**
	 * AI gets both services on one AI config.
	 */
	private void regAI(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
		TaxCalcConfig config = new SecuritiesServiceConfig_AI(taxYear);
		registry.addTaxCalcService(SecuritiesService.class, initService(new SecuritiesServiceImpl(taxRegistry, config)));
		registry.addTaxCalcService(IUtcSecurityService.class,
				initService(new UTCSecurityServiceDefaultImpl(taxRegistry, config)));
	}

	/**
	 * AR gets both services on one AR config.
	 */
	private void regAR(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
		TaxCalcConfig config = new SecuritiesServiceConfig_AR(taxYear);
		registry.addTaxCalcService(SecuritiesService.class, initService(new SecuritiesServiceImpl(taxRegistry, config)));
		registry.addTaxCalcService(IUtcSecurityService.class,
				initService(new UTCSecurityServiceDefaultImpl(taxRegistry, config)));
	}

	/**
	 * NW gets both services on one NW config.
	 */
	private void regNW(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
		TaxCalcConfig config = new SecuritiesServiceConfig_NW(taxYear);
		registry.addTaxCalcService(SecuritiesService.class, initService(new SecuritiesServiceImpl(taxRegistry, config)));
		registry.addTaxCalcService(IUtcSecurityService.class,
				initService(new UTCSecurityServiceDefaultImpl(taxRegistry, config)));
	}

	/**
	 * GE gets both services on one GE config.
	 */
	private void regGE(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
		TaxCalcConfig config = new SecuritiesServiceConfig_GE(taxYear);
		registry.addTaxCalcService(SecuritiesService.class, initService(new SecuritiesServiceImpl(taxRegistry, config)));
		registry.addTaxCalcService(IUtcSecurityService.class,
				initService(new UTCSecurityServiceDefaultImpl(taxRegistry, config)));
	}

	/**
	 * GR is one of five modules, with BE, BL, TI and JU, that get only the default
	 * IUtcSecurityService and no SecuritiesService.
	 */
	private void regGR(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
		TaxCalcConfig config = new SecuritiesServiceConfig_GR(taxYear);
		registry.addTaxCalcService(IUtcSecurityService.class,
				initService(new UTCSecurityServiceDefaultImpl(taxRegistry, config)));
	}

	/**
	 * TI registers only the default IUtcSecurityService on the TI config.
	 */
	private void regTI(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
		TaxCalcConfig config = new SecuritiesServiceConfig_TI(taxYear);
		registry.addTaxCalcService(IUtcSecurityService.class,
				initService(new UTCSecurityServiceDefaultImpl(taxRegistry, config)));
	}

	/**
	 * JU registers only the default IUtcSecurityService on the JU config. It is the last
	 * module-specific method; any module type without a case is handled by regCH.
	 */
	private void regJU(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear) {
		TaxCalcConfig config = new SecuritiesServiceConfig_JU(taxYear);
		registry.addTaxCalcService(IUtcSecurityService.class,
				initService(new UTCSecurityServiceDefaultImpl(taxRegistry, config)));
	}

}
