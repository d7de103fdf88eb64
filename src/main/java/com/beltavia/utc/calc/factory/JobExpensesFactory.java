/*
 * Picks, for the module type and tax year named by the registry's id, which implementation of each
 * job-expense calculation interface is placed in a TaxCalcServiceRegistry, and builds the
 * configuration object those implementations read. registerTaxCalcServices switches on the module
 * type. Each branch builds a config from the tax data provider and hands it, with the
 * ITaxRegistry, to the constructor of each service it registers. Every service goes through
 * registerService, which initialises it before adding it under its interface. CH and each CH_ type
 * except CH_BL first call regCH for a full default set, then add replacements for a few
 * interfaces. Every other branch, default included, registers exactly one implementation for each
 * of the nine interfaces, all sharing one config.
 */
package com.beltavia.utc.calc.factory;

import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.core.TaxCalcServiceFactory;
import com.beltavia.utc.calc.core.TaxCalcServiceRegistry;
import com.beltavia.utc.calc.core.UtcServiceTopic;
import com.beltavia.utc.calc.jobexpenses.api.IUtcAssociationFeeService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcCateringService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcFurtherExpensesService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcLumpSumExpensesService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcQualificationService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcReentryService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcSidelineService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcTransportService;
import com.beltavia.utc.calc.jobexpenses.api.IUtcWeekdayStayService;
import com.beltavia.utc.calc.jobexpenses.config.UtcJobExpensesConfig;
import com.beltavia.utc.calc.jobexpenses.config.UtcJobExpensesConfig_AG;
import com.beltavia.utc.calc.jobexpenses.config.UtcJobExpensesConfig_AI;
import com.beltavia.utc.calc.jobexpenses.config.UtcJobExpensesConfig_AR;
import com.beltavia.utc.calc.jobexpenses.config.UtcJobExpensesConfig_BE;
import com.beltavia.utc.calc.jobexpenses.config.UtcJobExpensesConfig_BL;
import com.beltavia.utc.calc.jobexpenses.config.UtcJobExpensesConfig_BS;
import com.beltavia.utc.calc.jobexpenses.config.UtcJobExpensesConfig_GE;
import com.beltavia.utc.calc.jobexpenses.config.UtcJobExpensesConfig_LU;
import com.beltavia.utc.calc.jobexpenses.config.UtcJobExpensesConfig_NW;
import com.beltavia.utc.calc.jobexpenses.config.UtcJobExpensesConfig_OW;
import com.beltavia.utc.calc.jobexpenses.config.UtcJobExpensesConfig_SG;
import com.beltavia.utc.calc.jobexpenses.config.UtcJobExpensesConfig_SH;
import com.beltavia.utc.calc.jobexpenses.config.UtcJobExpensesConfig_SZ;
import com.beltavia.utc.calc.jobexpenses.config.UtcJobExpensesConfig_TG;
import com.beltavia.utc.calc.jobexpenses.config.UtcJobExpensesConfig_VD;
import com.beltavia.utc.calc.jobexpenses.config.UtcJobExpensesConfig_ZG;
import com.beltavia.utc.calc.jobexpenses.config.UtcJobExpensesConfig_ZH;
import com.beltavia.utc.calc.jobexpenses.impl.UtcAssociationFeeService_BE;
import com.beltavia.utc.calc.jobexpenses.impl.UtcCateringService_ActivityDepending;
import com.beltavia.utc.calc.jobexpenses.impl.UtcCateringService_BS;
import com.beltavia.utc.calc.jobexpenses.impl.UtcCateringService_Default;
import com.beltavia.utc.calc.jobexpenses.impl.UtcCateringService_SZ;
import com.beltavia.utc.calc.jobexpenses.impl.UtcCateringService_TI;
import com.beltavia.utc.calc.jobexpenses.impl.UtcCateringService_ZG;
import com.beltavia.utc.calc.jobexpenses.impl.UtcCateringService_ZH;
import com.beltavia.utc.calc.jobexpenses.impl.UtcFurtherExpensesService_AR;
import com.beltavia.utc.calc.jobexpenses.impl.UtcFurtherExpensesService_BE;
import com.beltavia.utc.calc.jobexpenses.impl.UtcFurtherExpensesService_BL;
import com.beltavia.utc.calc.jobexpenses.impl.UtcFurtherExpensesService_BS;
import com.beltavia.utc.calc.jobexpenses.impl.UtcFurtherExpensesService_CH_FR;
import com.beltavia.utc.calc.jobexpenses.impl.UtcFurtherExpensesService_CH_JU;
import com.beltavia.utc.calc.jobexpenses.impl.UtcFurtherExpensesService_CH_TI;
import com.beltavia.utc.calc.jobexpenses.impl.UtcFurtherExpensesService_Default;
import com.beltavia.utc.calc.jobexpenses.impl.UtcFurtherExpensesService_FR;
import com.beltavia.utc.calc.jobexpenses.impl.UtcFurtherExpensesService_SO;
import com.beltavia.utc.calc.jobexpenses.impl.UtcFurtherExpensesService_VD;
import com.beltavia.utc.calc.jobexpenses.impl.UtcFurtherExpensesService_VS;
import com.beltavia.utc.calc.jobexpenses.impl.UtcLumpSumExpensesService_SZ;
import com.beltavia.utc.calc.jobexpenses.impl.UtcNullAssociationFeeService;
import com.beltavia.utc.calc.jobexpenses.impl.UtcNullLumpSumExpensesService;
import com.beltavia.utc.calc.jobexpenses.impl.UtcNullReentryService;
import com.beltavia.utc.calc.jobexpenses.impl.UtcQualificationService_Default;
import com.beltavia.utc.calc.jobexpenses.impl.UtcQualificationService_SH;
import com.beltavia.utc.calc.jobexpenses.impl.UtcQualificationService_ZH;
import com.beltavia.utc.calc.jobexpenses.impl.UtcReentryService_AR;
import com.beltavia.utc.calc.jobexpenses.impl.UtcReentryService_TI;
import com.beltavia.utc.calc.jobexpenses.impl.UtcSidelineService_Default;
import com.beltavia.utc.calc.jobexpenses.impl.UtcSidelineService_TI;
import com.beltavia.utc.calc.jobexpenses.impl.UtcTransportService_AG;
import com.beltavia.utc.calc.jobexpenses.impl.UtcTransportService_AR;
import com.beltavia.utc.calc.jobexpenses.impl.UtcTransportService_CH_BikeActivityDepending;
import com.beltavia.utc.calc.jobexpenses.impl.UtcTransportService_Default;
import com.beltavia.utc.calc.jobexpenses.impl.UtcTransportService_DefaultAll;
import com.beltavia.utc.calc.jobexpenses.impl.UtcTransportService_GR;
import com.beltavia.utc.calc.jobexpenses.impl.UtcTransportService_NE;
import com.beltavia.utc.calc.jobexpenses.impl.UtcTransportService_OW;
import com.beltavia.utc.calc.jobexpenses.impl.UtcTransportService_SH;
import com.beltavia.utc.calc.jobexpenses.impl.UtcTransportService_TG;
import com.beltavia.utc.calc.jobexpenses.impl.UtcTransportService_UR;
import com.beltavia.utc.calc.jobexpenses.impl.UtcTransportService_VD;
import com.beltavia.utc.calc.jobexpenses.impl.UtcTransportService_ZH;
import com.beltavia.utc.calc.jobexpenses.impl.UtcWeekdayStayService_CateringActivityDepending;
import com.beltavia.utc.calc.jobexpenses.impl.UtcWeekdayStayService_Default;
import com.beltavia.utc.calc.jobexpenses.impl.UtcWeekdayStayService_DefaultExTransport;

/**
 * Has no fields, so nothing carries over between calls. Each call to registerTaxCalcServices
 * creates fresh configs and fresh service instances for the registry it is given.
 */
public class JobExpensesFactory implements TaxCalcServiceFactory
{

	/**
	 * Returns a fixed year. registerTaxCalcServices never calls this method; it takes its year
	 * from the registry id instead.
	 */
	@Override
	public int getTaxYear()
	{
		return 2020;
	}

	/**
	 * Tells callers that the services this factory registers belong to the JobExpenses topic.
	 */
	@Override
	public UtcServiceTopic getTopic()
	{
		return UtcServiceTopic.JobExpenses;
	}

	/**
	 * Fills registry with job-expense services for the module type stored in the registry's id.
	 * taxRegistry goes to every service constructor, and its tax data provider goes to every
	 * config built here, including the helper configs in the CH_UR and CH_SO branches.
	 */
	@Override
	public void registerTaxCalcServices(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry)
	{
		// The module type alone selects the branch below. Any ModuleType constant without its own
		// case lands in default.
		final ModuleType moduleType = registry.getTaxRegistryId().getModuleType();
		// The year used for every config comes from the registry id, not from getTaxYear(), so
		// configs match whatever year the registry was created for.
		final int taxYear = registry.getTaxRegistryId().getTaxYear();
		// Switching on an enum throws NullPointerException when the value is null, so a registry
		// id without a module type fails here before anything is registered.
		switch (moduleType)
		{
			// CH uses CH configuration
			case CH:
			// CH has no statements of its own and falls through into this block, so CH and CH_BE
			// get identical registrations. That is nine from regCH plus two here, eleven calls to
			// addTaxCalcService in all.
			case CH_BE: {
				// Runs first, so the two registrations below come after regCH's entries for the
				// same interfaces. Moving them above this call would change which instance is
				// added last.
				regCH(taxRegistry, registry, taxYear);
				// A second config, built with the same two arguments as the one inside regCH but a
				// separate instance. Only the two replacement services below receive it.
				final var config = new UtcJobExpensesConfig(taxRegistry.getTaxDataProvider(), taxYear);
				// regCH has already added UtcTransportService_Default under this interface, so the
				// registry receives two transport services in this branch, this one last.
				registerService(registry, IUtcTransportService.class, new UtcTransportService_DefaultAll(taxRegistry, config));
				// Same pairing as the BE and NW branches: UtcTransportService_DefaultAll goes
				// together with UtcWeekdayStayService_DefaultExTransport.
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_DefaultExTransport(taxRegistry, config));
				break;
			}

			// Keeps every regCH default except transport, giving ten registrations in total.
			case CH_AG: {
				regCH(taxRegistry, registry, taxYear);
				final var config = new UtcJobExpensesConfig(taxRegistry.getTaxDataProvider(), taxYear);
				// The AG transport service here reads the plain module-less config. The AG branch
				// further down gives the same service class a UtcJobExpensesConfig_AG instead.
				registerService(registry, IUtcTransportService.class, new UtcTransportService_AG(taxRegistry, config));
				break;
			}
			// The only CH_ branch that does not call regCH. It registers all nine interfaces
			// itself, and all nine share the anonymous config below. The set matches regCH's
			// except for UtcTransportService_DefaultAll. Unlike CH, BE and NW, it keeps
			// UtcWeekdayStayService_Default alongside that transport service.
			case CH_BL: {
				// An anonymous subclass of the module-less config. Only the number of tax days is
				// overridden; every other value comes from the base class built with the provider
				// and taxYear.
				final var config = new UtcJobExpensesConfig(taxRegistry.getTaxDataProvider(), taxYear)
				{
					// Each call fetches the tax data for taxYear again and reads the day count for
					// Module.BL under Berechnungsart.NP, so nothing is cached here. taxRegistry
					// and taxYear are captured from the enclosing method, which is why both must
					// stay effectively final.
					@Override
					public int getTaxDays()
					{
						return taxRegistry.getTaxDataProvider().getTaxData(taxYear).getTageimJahr(Module.BL, Berechnungsart.NP);
					}
				};
				// Sees the overridden getTaxDays through the shared config, as do the eight
				// services registered after it.
				registerService(registry, IUtcTransportService.class, new UtcTransportService_DefaultAll(taxRegistry, config));
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_Default(taxRegistry, config));
				registerService(registry, IUtcSidelineService.class, new UtcSidelineService_Default(taxRegistry, config));
				registerService(registry, IUtcCateringService.class, new UtcCateringService_Default(taxRegistry, config));
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_Default(taxRegistry, config));
				registerService(registry, IUtcQualificationService.class, new UtcQualificationService_Default(taxRegistry, config));
				// This and the next two lines register the null variants for reentry, association
				// fee and lump sum, the same three that regCH and most cantonal branches use.
				registerService(registry, IUtcReentryService.class, new UtcNullReentryService(taxRegistry, config));
				registerService(registry, IUtcAssociationFeeService.class, new UtcNullAssociationFeeService(taxRegistry, config));
				registerService(registry, IUtcLumpSumExpensesService.class, new UtcNullLumpSumExpensesService(taxRegistry, config));
				break;
			}

			// Replaces only the further-expenses service after the regCH defaults, ten
			// registrations in all.
			case CH_FR: {
				regCH(taxRegistry, registry, taxYear);
				// Typed as the interface. This compiles only because
				// UtcFurtherExpensesService_CH_FR's constructor accepts IUtcJobExpensesConfig.
				final IUtcJobExpensesConfig config = new UtcJobExpensesConfig(taxRegistry.getTaxDataProvider(), taxYear);
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_CH_FR(taxRegistry, config));
				break;
			}

			// Same shape as CH_FR: regCH defaults plus one replacement further-expenses service
			// built with its own module-less config.
			case CH_JU: {
				regCH(taxRegistry, registry, taxYear);
				final IUtcJobExpensesConfig config = new UtcJobExpensesConfig(taxRegistry.getTaxDataProvider(), taxYear);
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_CH_JU(taxRegistry, config));
				break;
			}

			// Replaces only transport with the DefaultAll variant. Unlike CH and CH_BE, it keeps
			// regCH's UtcWeekdayStayService_Default rather than the DefaultExTransport variant.
			case CH_OW: {
				regCH(taxRegistry, registry, taxYear);
				final var config = new UtcJobExpensesConfig(taxRegistry.getTaxDataProvider(), taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_DefaultAll(taxRegistry, config));
				break;
			}

			// Replaces three of regCH's services: transport, catering and weekday stay. That makes
			// twelve addTaxCalcService calls in this branch.
			case CH_SH: {
				regCH(taxRegistry, registry, taxYear);
				final var config = new UtcJobExpensesConfig(taxRegistry.getTaxDataProvider(), taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_SH(taxRegistry, config));
				// In every branch of this switch that registers
				// UtcCateringService_ActivityDepending, the weekday-stay service is
				// UtcWeekdayStayService_CateringActivityDepending. That holds for CH_SH, CH_UR,
				// AR, SH and TG.
				registerService(registry, IUtcCateringService.class, new UtcCateringService_ActivityDepending(taxRegistry, config));
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_CateringActivityDepending(taxRegistry, config));
				break;
			}

			// Registers regCH's defaults and then replaces transport, catering and weekday stay.
			// The transport service gets a config that mixes CH values with UR's car steps.
			case CH_UR: {
				regCH(taxRegistry, registry, taxYear);
				// Built for Module.UR and ModuleType.UR with the four-argument constructor. No
				// service receives it directly; it only supplies transportCar() to the config
				// below.
				final IUtcJobExpensesConfig configUR = new UtcJobExpensesConfig(taxRegistry.getTaxDataProvider(), Module.UR, ModuleType.UR, taxYear);
				// Module-less config whose single override borrows from configUR. All three
				// replacement services in this branch share it, so the catering and weekday-stay
				// services see the same borrowed car steps.
				final var config = new UtcJobExpensesConfig(taxRegistry.getTaxDataProvider(), taxYear)
				{
					// Only the car-transport steps are redirected. Every other value still comes
					// from the module-less base config.
					@Override
					public IStep[] transportCar()
					{
						// Delegates on each call rather than copying once, so the result is
						// whatever configUR returns at that moment.
						return configUR.transportCar();
					}
				};

				registerService(registry, IUtcTransportService.class, new UtcTransportService_UR(taxRegistry, config));
				registerService(registry, IUtcCateringService.class, new UtcCateringService_ActivityDepending(taxRegistry, config));
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_CateringActivityDepending(taxRegistry, config));
				break;
			}

			// Replaces only transport with UtcTransportService_CH_BikeActivityDepending. The
			// cantonal TG branch uses UtcTransportService_TG instead.
			case CH_TG: {
				regCH(taxRegistry, registry, taxYear);
				final var config = new UtcJobExpensesConfig(taxRegistry.getTaxDataProvider(), taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_CH_BikeActivityDepending(taxRegistry, config));
				break;
			}

			// Replaces only the further-expenses service, ten registrations in all.
			case CH_SO: {
				regCH(taxRegistry, registry, taxYear);
				// Unlike CH_UR, where one method is borrowed, here the whole SO config is given to
				// the replacement service in place of a module-less one. It names Module.SO and
				// ModuleType.SO directly instead of deriving them from moduleType.
				final IUtcJobExpensesConfig configSO = new UtcJobExpensesConfig(taxRegistry.getTaxDataProvider(), Module.SO, ModuleType.SO, taxYear);
				// The same service class the SO branch uses. The SO branch passes a config typed
				// as UtcJobExpensesConfig, while this one passes the interface type.
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_SO(taxRegistry, configSO));
				break;
			}

			// Replaces only the further-expenses service with the CH_TI variant. Catering,
			// sideline and reentry keep regCH's defaults, whereas the TI branch replaces all
			// three.
			case CH_TI: {
				regCH(taxRegistry, registry, taxYear);
				final IUtcJobExpensesConfig config = new UtcJobExpensesConfig(taxRegistry.getTaxDataProvider(), taxYear);
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_CH_TI(taxRegistry, config));
				break;
			}

			// Replaces only transport. The ZH service class gets the module-less config here and
			// UtcJobExpensesConfig_ZH in the ZH branch.
			case CH_ZH: {
				regCH(taxRegistry, registry, taxYear);
				final var config = new UtcJobExpensesConfig(taxRegistry.getTaxDataProvider(), taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_ZH(taxRegistry, config));
				break;
			}

			// From here on, each branch builds one module-specific config and registers all nine
			// interfaces without regCH. Each branch therefore makes exactly nine addTaxCalcService
			// calls.
			case AG: {
				// Module.fromString(moduleType.name()) looks up the Module from the ModuleType
				// constant's name. AR, GE, SZ and VD pass their Module constant directly instead.
				final var config = new UtcJobExpensesConfig_AG(taxRegistry.getTaxDataProvider(), Module.fromString(moduleType.name()), moduleType, taxYear);
				// Transport is the only service that differs from the default branch. The config
				// class also differs.
				registerService(registry, IUtcTransportService.class, new UtcTransportService_AG(taxRegistry, config));
				registerService(registry, IUtcCateringService.class, new UtcCateringService_Default(taxRegistry, config));
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_Default(taxRegistry, config));
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_Default(taxRegistry, config));
				registerService(registry, IUtcQualificationService.class, new UtcQualificationService_Default(taxRegistry, config));
				registerService(registry, IUtcSidelineService.class, new UtcSidelineService_Default(taxRegistry, config));
				registerService(registry, IUtcReentryService.class, new UtcNullReentryService(taxRegistry, config));
				registerService(registry, IUtcAssociationFeeService.class, new UtcNullAssociationFeeService(taxRegistry, config));
				registerService(registry, IUtcLumpSumExpensesService.class, new UtcNullLumpSumExpensesService(taxRegistry, config));
				break;
			}

			// Registers the same nine service classes as the default branch. Only the config
			// class, UtcJobExpensesConfig_AI, differs.
			case AI: {
				final var config = new UtcJobExpensesConfig_AI(taxRegistry.getTaxDataProvider(), Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_Default(taxRegistry, config));
				registerService(registry, IUtcCateringService.class, new UtcCateringService_Default(taxRegistry, config));
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_Default(taxRegistry, config));
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_Default(taxRegistry, config));
				registerService(registry, IUtcQualificationService.class, new UtcQualificationService_Default(taxRegistry, config));
				registerService(registry, IUtcSidelineService.class, new UtcSidelineService_Default(taxRegistry, config));
				registerService(registry, IUtcReentryService.class, new UtcNullReentryService(taxRegistry, config));
				registerService(registry, IUtcAssociationFeeService.class, new UtcNullAssociationFeeService(taxRegistry, config));
				registerService(registry, IUtcLumpSumExpensesService.class, new UtcNullLumpSumExpensesService(taxRegistry, config));
				break;
			}

			// Differs from the defaults in five services: transport, catering, weekday stay,
			// further expenses and reentry.
			case AR: {
				// Names Module.AR directly rather than looking it up through moduleType's name.
				final var config = new UtcJobExpensesConfig_AR(taxRegistry.getTaxDataProvider(), Module.AR, moduleType, taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_AR(taxRegistry, config));
				// Paired with the catering-dependent weekday-stay service on the next line, as in
				// every branch that uses this catering class.
				registerService(registry, IUtcCateringService.class, new UtcCateringService_ActivityDepending(taxRegistry, config));
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_CateringActivityDepending(taxRegistry, config));
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_AR(taxRegistry, config));
				registerService(registry, IUtcQualificationService.class, new UtcQualificationService_Default(taxRegistry, config));
				registerService(registry, IUtcSidelineService.class, new UtcSidelineService_Default(taxRegistry, config));
				// One of only two branches with a real reentry service; TI is the other.
				// Everywhere else, UtcNullReentryService is registered.
				registerService(registry, IUtcReentryService.class, new UtcReentryService_AR(taxRegistry, config));
				registerService(registry, IUtcAssociationFeeService.class, new UtcNullAssociationFeeService(taxRegistry, config));
				registerService(registry, IUtcLumpSumExpensesService.class, new UtcNullLumpSumExpensesService(taxRegistry, config));
				break;
			}

			// Uses the DefaultAll transport and DefaultExTransport weekday-stay pair, plus
			// BE-specific further-expenses and association-fee services.
			case BE: {
				// The variable is typed as the base UtcJobExpensesConfig, so
				// UtcJobExpensesConfig_BE must be a subclass of it. Every service here is
				// constructed against that base type.
				final UtcJobExpensesConfig config = new UtcJobExpensesConfig_BE(taxRegistry.getTaxDataProvider(), Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_DefaultAll(taxRegistry, config));
				registerService(registry, IUtcCateringService.class, new UtcCateringService_Default(taxRegistry, config));
				// Weekday stay is the DefaultExTransport variant, matching the DefaultAll
				// transport registered just above.
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_DefaultExTransport(taxRegistry, config));
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_BE(taxRegistry, config));
				registerService(registry, IUtcQualificationService.class, new UtcQualificationService_Default(taxRegistry, config));
				registerService(registry, IUtcSidelineService.class, new UtcSidelineService_Default(taxRegistry, config));
				registerService(registry, IUtcReentryService.class, new UtcNullReentryService(taxRegistry, config));
				// The only branch in this switch with a non-null association-fee service. CH_BE
				// still gets UtcNullAssociationFeeService from regCH.
				registerService(registry, IUtcAssociationFeeService.class, new UtcAssociationFeeService_BE(taxRegistry, config));
				registerService(registry, IUtcLumpSumExpensesService.class, new UtcNullLumpSumExpensesService(taxRegistry, config));
				break;
			}

			// Differs from the default branch only in the config class and in the BL
			// further-expenses service.
			case BL: {
				final var config = new UtcJobExpensesConfig_BL(taxRegistry.getTaxDataProvider(), Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_Default(taxRegistry, config));
				registerService(registry, IUtcCateringService.class, new UtcCateringService_Default(taxRegistry, config));
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_Default(taxRegistry, config));
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_BL(taxRegistry, config));
				registerService(registry, IUtcQualificationService.class, new UtcQualificationService_Default(taxRegistry, config));
				registerService(registry, IUtcSidelineService.class, new UtcSidelineService_Default(taxRegistry, config));
				registerService(registry, IUtcReentryService.class, new UtcNullReentryService(taxRegistry, config));
				registerService(registry, IUtcAssociationFeeService.class, new UtcNullAssociationFeeService(taxRegistry, config));
				registerService(registry, IUtcLumpSumExpensesService.class, new UtcNullLumpSumExpensesService(taxRegistry, config));
				break;
			}

			// Replaces catering and further expenses with BS variants; the other seven services
			// are the defaults.
			case BS: {
				final var config = new UtcJobExpensesConfig_BS(taxRegistry.getTaxDataProvider(), Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_Default(taxRegistry, config));
				registerService(registry, IUtcCateringService.class, new UtcCateringService_BS(taxRegistry, config));
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_Default(taxRegistry, config));
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_BS(taxRegistry, config));
				registerService(registry, IUtcQualificationService.class, new UtcQualificationService_Default(taxRegistry, config));
				registerService(registry, IUtcSidelineService.class, new UtcSidelineService_Default(taxRegistry, config));
				registerService(registry, IUtcReentryService.class, new UtcNullReentryService(taxRegistry, config));
				registerService(registry, IUtcAssociationFeeService.class, new UtcNullAssociationFeeService(taxRegistry, config));
				registerService(registry, IUtcLumpSumExpensesService.class, new UtcNullLumpSumExpensesService(taxRegistry, config));
				break;
			}

			// Uses the plain four-argument config and replaces only the further-expenses service.
			case FR: {
				// No canton-specific config class is used here, so FR-specific values can only
				// come from what the base config reads for this Module and ModuleType.
				final var config = new UtcJobExpensesConfig(taxRegistry.getTaxDataProvider(), Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_Default(taxRegistry, config));
				registerService(registry, IUtcCateringService.class, new UtcCateringService_Default(taxRegistry, config));
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_Default(taxRegistry, config));
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_FR(taxRegistry, config));
				registerService(registry, IUtcQualificationService.class, new UtcQualificationService_Default(taxRegistry, config));
				registerService(registry, IUtcSidelineService.class, new UtcSidelineService_Default(taxRegistry, config));
				registerService(registry, IUtcReentryService.class, new UtcNullReentryService(taxRegistry, config));
				registerService(registry, IUtcAssociationFeeService.class, new UtcNullAssociationFeeService(taxRegistry, config));
				registerService(registry, IUtcLumpSumExpensesService.class, new UtcNullLumpSumExpensesService(taxRegistry, config));
				break;
			}

			// All nine services are the defaults; only the config, UtcJobExpensesConfig_GE, is
			// canton-specific.
			case GE: {
				// Names Module.GE directly, like AR, SZ and VD.
				final UtcJobExpensesConfig config = new UtcJobExpensesConfig_GE(taxRegistry.getTaxDataProvider(), Module.GE, moduleType, taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_Default(taxRegistry, config));
				registerService(registry, IUtcCateringService.class, new UtcCateringService_Default(taxRegistry, config));
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_Default(taxRegistry, config));
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_Default(taxRegistry, config));
				registerService(registry, IUtcQualificationService.class, new UtcQualificationService_Default(taxRegistry, config));
				registerService(registry, IUtcSidelineService.class, new UtcSidelineService_Default(taxRegistry, config));
				registerService(registry, IUtcReentryService.class, new UtcNullReentryService(taxRegistry, config));
				registerService(registry, IUtcAssociationFeeService.class, new UtcNullAssociationFeeService(taxRegistry, config));
				registerService(registry, IUtcLumpSumExpensesService.class, new UtcNullLumpSumExpensesService(taxRegistry, config));
				break;
			}

			// Plain config; only transport is replaced, by UtcTransportService_GR.
			case GR: {
				final UtcJobExpensesConfig config = new UtcJobExpensesConfig(taxRegistry.getTaxDataProvider(), Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_GR(taxRegistry, config));
				registerService(registry, IUtcCateringService.class, new UtcCateringService_Default(taxRegistry, config));
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_Default(taxRegistry, config));
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_Default(taxRegistry, config));
				registerService(registry, IUtcQualificationService.class, new UtcQualificationService_Default(taxRegistry, config));
				registerService(registry, IUtcSidelineService.class, new UtcSidelineService_Default(taxRegistry, config));
				registerService(registry, IUtcReentryService.class, new UtcNullReentryService(taxRegistry, config));
				registerService(registry, IUtcAssociationFeeService.class, new UtcNullAssociationFeeService(taxRegistry, config));
				registerService(registry, IUtcLumpSumExpensesService.class, new UtcNullLumpSumExpensesService(taxRegistry, config));
				break;
			}

			// Plain config with the default service for all nine interfaces.
			case GL: {
				final UtcJobExpensesConfig config = new UtcJobExpensesConfig(taxRegistry.getTaxDataProvider(), Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_Default(taxRegistry, config));
				registerService(registry, IUtcCateringService.class, new UtcCateringService_Default(taxRegistry, config));
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_Default(taxRegistry, config));
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_Default(taxRegistry, config));
				registerService(registry, IUtcQualificationService.class, new UtcQualificationService_Default(taxRegistry, config));
				registerService(registry, IUtcSidelineService.class, new UtcSidelineService_Default(taxRegistry, config));
				registerService(registry, IUtcReentryService.class, new UtcNullReentryService(taxRegistry, config));
				registerService(registry, IUtcAssociationFeeService.class, new UtcNullAssociationFeeService(taxRegistry, config));
				registerService(registry, IUtcLumpSumExpensesService.class, new UtcNullLumpSumExpensesService(taxRegistry, config));
				break;
			}

			// All nine services are the defaults; the canton-specific part is
			// UtcJobExpensesConfig_LU.
			case LU: {
				final UtcJobExpensesConfig config = new UtcJobExpensesConfig_LU(taxRegistry.getTaxDataProvider(), Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_Default(taxRegistry, config));
				registerService(registry, IUtcCateringService.class, new UtcCateringService_Default(taxRegistry, config));
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_Default(taxRegistry, config));
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_Default(taxRegistry, config));
				registerService(registry, IUtcQualificationService.class, new UtcQualificationService_Default(taxRegistry, config));
				registerService(registry, IUtcSidelineService.class, new UtcSidelineService_Default(taxRegistry, config));
				registerService(registry, IUtcReentryService.class, new UtcNullReentryService(taxRegistry, config));
				registerService(registry, IUtcAssociationFeeService.class, new UtcNullAssociationFeeService(taxRegistry, config));
				registerService(registry, IUtcLumpSumExpensesService.class, new UtcNullLumpSumExpensesService(taxRegistry, config));
				break;
			}

			// Plain config; only transport is replaced, by UtcTransportService_NE.
			case NE: {
				final UtcJobExpensesConfig config = new UtcJobExpensesConfig(taxRegistry.getTaxDataProvider(), Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_NE(taxRegistry, config));
				registerService(registry, IUtcCateringService.class, new UtcCateringService_Default(taxRegistry, config));
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_Default(taxRegistry, config));
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_Default(taxRegistry, config));
				registerService(registry, IUtcQualificationService.class, new UtcQualificationService_Default(taxRegistry, config));
				registerService(registry, IUtcSidelineService.class, new UtcSidelineService_Default(taxRegistry, config));
				registerService(registry, IUtcReentryService.class, new UtcNullReentryService(taxRegistry, config));
				registerService(registry, IUtcAssociationFeeService.class, new UtcNullAssociationFeeService(taxRegistry, config));
				registerService(registry, IUtcLumpSumExpensesService.class, new UtcNullLumpSumExpensesService(taxRegistry, config));
				break;
			}

			// Same transport and weekday-stay pairing as CH and BE, with a canton-specific config
			// and otherwise default services.
			case NW: {
				final UtcJobExpensesConfig config = new UtcJobExpensesConfig_NW(taxRegistry.getTaxDataProvider(), Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_DefaultAll(taxRegistry, config));
				registerService(registry, IUtcCateringService.class, new UtcCateringService_Default(taxRegistry, config));
				// Weekday stay is the DefaultExTransport variant, matching the DefaultAll
				// transport above.
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_DefaultExTransport(taxRegistry, config));
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_Default(taxRegistry, config));
				registerService(registry, IUtcQualificationService.class, new UtcQualificationService_Default(taxRegistry, config));
				registerService(registry, IUtcSidelineService.class, new UtcSidelineService_Default(taxRegistry, config));
				registerService(registry, IUtcReentryService.class, new UtcNullReentryService(taxRegistry, config));
				registerService(registry, IUtcAssociationFeeService.class, new UtcNullAssociationFeeService(taxRegistry, config));
				registerService(registry, IUtcLumpSumExpensesService.class, new UtcNullLumpSumExpensesService(taxRegistry, config));
				break;
			}

			// Pairs the OW transport service with the DefaultExTransport weekday-stay service.
			// CH_OW instead uses DefaultAll transport with the default weekday stay.
			case OW: {
				// Obwalden
				final UtcJobExpensesConfig config = new UtcJobExpensesConfig_OW(taxRegistry.getTaxDataProvider(), Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_OW(taxRegistry, config));
				registerService(registry, IUtcCateringService.class, new UtcCateringService_Default(taxRegistry, config));
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_DefaultExTransport(taxRegistry, config));
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_Default(taxRegistry, config));
				registerService(registry, IUtcQualificationService.class, new UtcQualificationService_Default(taxRegistry, config));
				registerService(registry, IUtcSidelineService.class, new UtcSidelineService_Default(taxRegistry, config));
				registerService(registry, IUtcReentryService.class, new UtcNullReentryService(taxRegistry, config));
				registerService(registry, IUtcAssociationFeeService.class, new UtcNullAssociationFeeService(taxRegistry, config));
				registerService(registry, IUtcLumpSumExpensesService.class, new UtcNullLumpSumExpensesService(taxRegistry, config));
				break;
			}

			// All nine services are the defaults; the canton-specific part is
			// UtcJobExpensesConfig_SG.
			case SG: {
				final UtcJobExpensesConfig config = new UtcJobExpensesConfig_SG(taxRegistry.getTaxDataProvider(), Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_Default(taxRegistry, config));
				registerService(registry, IUtcCateringService.class, new UtcCateringService_Default(taxRegistry, config));
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_Default(taxRegistry, config));
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_Default(taxRegistry, config));
				registerService(registry, IUtcQualificationService.class, new UtcQualificationService_Default(taxRegistry, config));
				registerService(registry, IUtcSidelineService.class, new UtcSidelineService_Default(taxRegistry, config));
				registerService(registry, IUtcReentryService.class, new UtcNullReentryService(taxRegistry, config));
				registerService(registry, IUtcAssociationFeeService.class, new UtcNullAssociationFeeService(taxRegistry, config));
				registerService(registry, IUtcLumpSumExpensesService.class, new UtcNullLumpSumExpensesService(taxRegistry, config));
				break;
			}

			// Same transport, catering and weekday-stay trio as CH_SH, here with a canton config
			// and an SH qualification service.
			case SH: {
				final UtcJobExpensesConfig config = new UtcJobExpensesConfig_SH(taxRegistry.getTaxDataProvider(), Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_SH(taxRegistry, config));
				registerService(registry, IUtcCateringService.class, new UtcCateringService_ActivityDepending(taxRegistry, config));
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_CateringActivityDepending(taxRegistry, config));
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_Default(taxRegistry, config));
				// One of two branches with a non-default qualification service; ZH is the other.
				registerService(registry, IUtcQualificationService.class, new UtcQualificationService_SH(taxRegistry, config));
				registerService(registry, IUtcSidelineService.class, new UtcSidelineService_Default(taxRegistry, config));
				registerService(registry, IUtcReentryService.class, new UtcNullReentryService(taxRegistry, config));
				registerService(registry, IUtcAssociationFeeService.class, new UtcNullAssociationFeeService(taxRegistry, config));
				registerService(registry, IUtcLumpSumExpensesService.class, new UtcNullLumpSumExpensesService(taxRegistry, config));
				break;
			}

			// Plain config; only further expenses is replaced, with the same class CH_SO uses.
			case SO: {
				final UtcJobExpensesConfig config = new UtcJobExpensesConfig(taxRegistry.getTaxDataProvider(), Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_Default(taxRegistry, config));
				registerService(registry, IUtcCateringService.class, new UtcCateringService_Default(taxRegistry, config));
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_Default(taxRegistry, config));
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_SO(taxRegistry, config));
				registerService(registry, IUtcQualificationService.class, new UtcQualificationService_Default(taxRegistry, config));
				registerService(registry, IUtcSidelineService.class, new UtcSidelineService_Default(taxRegistry, config));
				registerService(registry, IUtcReentryService.class, new UtcNullReentryService(taxRegistry, config));
				registerService(registry, IUtcAssociationFeeService.class, new UtcNullAssociationFeeService(taxRegistry, config));
				registerService(registry, IUtcLumpSumExpensesService.class, new UtcNullLumpSumExpensesService(taxRegistry, config));
				break;
			}

			// Replaces catering and lump sum with SZ variants.
			case SZ: {
				// Names Module.SZ directly rather than looking it up through moduleType's name.
				final UtcJobExpensesConfig config = new UtcJobExpensesConfig_SZ(taxRegistry.getTaxDataProvider(), Module.SZ, moduleType, taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_Default(taxRegistry, config));
				registerService(registry, IUtcCateringService.class, new UtcCateringService_SZ(taxRegistry, config));
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_Default(taxRegistry, config));
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_Default(taxRegistry, config));
				registerService(registry, IUtcQualificationService.class, new UtcQualificationService_Default(taxRegistry, config));
				registerService(registry, IUtcSidelineService.class, new UtcSidelineService_Default(taxRegistry, config));
				registerService(registry, IUtcReentryService.class, new UtcNullReentryService(taxRegistry, config));
				registerService(registry, IUtcAssociationFeeService.class, new UtcNullAssociationFeeService(taxRegistry, config));
				// The only branch in this switch with a non-null lump-sum service.
				registerService(registry, IUtcLumpSumExpensesService.class, new UtcLumpSumExpensesService_SZ(taxRegistry, config));
				break;
			}

			// Uses the activity-dependent catering and weekday-stay pair with a TG-specific
			// transport service and config.
			case TG: {
				final var config = new UtcJobExpensesConfig_TG(taxRegistry.getTaxDataProvider(), Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_TG(taxRegistry, config));
				registerService(registry, IUtcCateringService.class, new UtcCateringService_ActivityDepending(taxRegistry, config));
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_CateringActivityDepending(taxRegistry, config));
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_Default(taxRegistry, config));
				registerService(registry, IUtcQualificationService.class, new UtcQualificationService_Default(taxRegistry, config));
				registerService(registry, IUtcSidelineService.class, new UtcSidelineService_Default(taxRegistry, config));
				registerService(registry, IUtcReentryService.class, new UtcNullReentryService(taxRegistry, config));
				registerService(registry, IUtcAssociationFeeService.class, new UtcNullAssociationFeeService(taxRegistry, config));
				registerService(registry, IUtcLumpSumExpensesService.class, new UtcNullLumpSumExpensesService(taxRegistry, config));
				break;
			}

			// Plain config. Catering, sideline and reentry are all replaced by TI variants, while
			// further expenses stays default, the reverse of CH_TI.
			case TI: {
				final UtcJobExpensesConfig config = new UtcJobExpensesConfig(taxRegistry.getTaxDataProvider(), Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_Default(taxRegistry, config));
				registerService(registry, IUtcCateringService.class, new UtcCateringService_TI(taxRegistry, config));
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_Default(taxRegistry, config));
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_Default(taxRegistry, config));
				registerService(registry, IUtcQualificationService.class, new UtcQualificationService_Default(taxRegistry, config));
				// The only branch with a sideline service other than UtcSidelineService_Default.
				registerService(registry, IUtcSidelineService.class, new UtcSidelineService_TI(taxRegistry, config));
				registerService(registry, IUtcReentryService.class, new UtcReentryService_TI(taxRegistry, config));
				registerService(registry, IUtcAssociationFeeService.class, new UtcNullAssociationFeeService(taxRegistry, config));
				registerService(registry, IUtcLumpSumExpensesService.class, new UtcNullLumpSumExpensesService(taxRegistry, config));
				break;
			}

			// Plain config; only transport is replaced. CH_UR uses the same UR transport class
			// with a mixed config.
			case UR: {
				final UtcJobExpensesConfig config = new UtcJobExpensesConfig(taxRegistry.getTaxDataProvider(), Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_UR(taxRegistry, config));
				registerService(registry, IUtcCateringService.class, new UtcCateringService_Default(taxRegistry, config));
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_Default(taxRegistry, config));
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_Default(taxRegistry, config));
				registerService(registry, IUtcQualificationService.class, new UtcQualificationService_Default(taxRegistry, config));
				registerService(registry, IUtcSidelineService.class, new UtcSidelineService_Default(taxRegistry, config));
				registerService(registry, IUtcReentryService.class, new UtcNullReentryService(taxRegistry, config));
				registerService(registry, IUtcAssociationFeeService.class, new UtcNullAssociationFeeService(taxRegistry, config));
				registerService(registry, IUtcLumpSumExpensesService.class, new UtcNullLumpSumExpensesService(taxRegistry, config));
				break;
			}

			// Replaces transport and further expenses with VD variants.
			case VD: {
				// Names Module.VD directly rather than looking it up through moduleType's name.
				final UtcJobExpensesConfig config = new UtcJobExpensesConfig_VD(taxRegistry.getTaxDataProvider(), Module.VD, moduleType, taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_VD(taxRegistry, config));
				registerService(registry, IUtcCateringService.class, new UtcCateringService_Default(taxRegistry, config));
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_Default(taxRegistry, config));
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_VD(taxRegistry, config));
				registerService(registry, IUtcQualificationService.class, new UtcQualificationService_Default(taxRegistry, config));
				registerService(registry, IUtcSidelineService.class, new UtcSidelineService_Default(taxRegistry, config));
				registerService(registry, IUtcReentryService.class, new UtcNullReentryService(taxRegistry, config));
				registerService(registry, IUtcAssociationFeeService.class, new UtcNullAssociationFeeService(taxRegistry, config));
				registerService(registry, IUtcLumpSumExpensesService.class, new UtcNullLumpSumExpensesService(taxRegistry, config));
				break;
			}

			// Plain config; only further expenses is replaced, by UtcFurtherExpensesService_VS.
			case VS: {
				final UtcJobExpensesConfig config = new UtcJobExpensesConfig(taxRegistry.getTaxDataProvider(), Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_Default(taxRegistry, config));
				registerService(registry, IUtcCateringService.class, new UtcCateringService_Default(taxRegistry, config));
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_Default(taxRegistry, config));
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_VS(taxRegistry, config));
				registerService(registry, IUtcQualificationService.class, new UtcQualificationService_Default(taxRegistry, config));
				registerService(registry, IUtcSidelineService.class, new UtcSidelineService_Default(taxRegistry, config));
				registerService(registry, IUtcReentryService.class, new UtcNullReentryService(taxRegistry, config));
				registerService(registry, IUtcAssociationFeeService.class, new UtcNullAssociationFeeService(taxRegistry, config));
				registerService(registry, IUtcLumpSumExpensesService.class, new UtcNullLumpSumExpensesService(taxRegistry, config));
				break;
			}

			// Canton-specific config; only catering is replaced, by UtcCateringService_ZG.
			case ZG: {
				final UtcJobExpensesConfig config = new UtcJobExpensesConfig_ZG(taxRegistry.getTaxDataProvider(), Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_Default(taxRegistry, config));
				registerService(registry, IUtcCateringService.class, new UtcCateringService_ZG(taxRegistry, config));
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_Default(taxRegistry, config));
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_Default(taxRegistry, config));
				registerService(registry, IUtcQualificationService.class, new UtcQualificationService_Default(taxRegistry, config));
				registerService(registry, IUtcSidelineService.class, new UtcSidelineService_Default(taxRegistry, config));
				registerService(registry, IUtcReentryService.class, new UtcNullReentryService(taxRegistry, config));
				registerService(registry, IUtcAssociationFeeService.class, new UtcNullAssociationFeeService(taxRegistry, config));
				registerService(registry, IUtcLumpSumExpensesService.class, new UtcNullLumpSumExpensesService(taxRegistry, config));
				break;
			}

			// Replaces transport, catering and qualification with ZH variants and uses the ZH
			// config.
			case ZH: {
				final UtcJobExpensesConfig config = new UtcJobExpensesConfig_ZH(taxRegistry.getTaxDataProvider(), Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_ZH(taxRegistry, config));
				registerService(registry, IUtcCateringService.class, new UtcCateringService_ZH(taxRegistry, config));
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_Default(taxRegistry, config));
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_Default(taxRegistry, config));
				registerService(registry, IUtcQualificationService.class, new UtcQualificationService_ZH(taxRegistry, config));
				registerService(registry, IUtcSidelineService.class, new UtcSidelineService_Default(taxRegistry, config));
				registerService(registry, IUtcReentryService.class, new UtcNullReentryService(taxRegistry, config));
				registerService(registry, IUtcAssociationFeeService.class, new UtcNullAssociationFeeService(taxRegistry, config));
				registerService(registry, IUtcLumpSumExpensesService.class, new UtcNullLumpSumExpensesService(taxRegistry, config));
				break;
			}

			// Reached by each ModuleType constant without its own case above. It registers the
			// default implementation for all nine interfaces.
			default: {
				// Module.fromString(moduleType.name()) is applied to whichever constant arrives
				// here, so each such type needs a Module counterpart that this lookup accepts.
				final UtcJobExpensesConfig config = new UtcJobExpensesConfig(taxRegistry.getTaxDataProvider(), Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(registry, IUtcTransportService.class, new UtcTransportService_Default(taxRegistry, config));
				registerService(registry, IUtcCateringService.class, new UtcCateringService_Default(taxRegistry, config));
				registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_Default(taxRegistry, config));
				registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_Default(taxRegistry, config));
				registerService(registry, IUtcQualificationService.class, new UtcQualificationService_Default(taxRegistry, config));
				registerService(registry, IUtcSidelineService.class, new UtcSidelineService_Default(taxRegistry, config));
				registerService(registry, IUtcReentryService.class, new UtcNullReentryService(taxRegistry, config));
				registerService(registry, IUtcAssociationFeeService.class, new UtcNullAssociationFeeService(taxRegistry, config));
				registerService(registry, IUtcLumpSumExpensesService.class, new UtcNullLumpSumExpensesService(taxRegistry, config));
				break;
			}
		}
	}

	/**
	 * Baseline for CH and each CH_ branch except CH_BL: the default or null implementation for all
	 * nine interfaces. Callers register their replacements after it returns.
	 */
	private void regCH(ITaxRegistry taxRegistry, TaxCalcServiceRegistry registry, int taxYear)
	{
		// Local to this method, so replacement services registered by the caller never share this
		// config instance with the baseline services.
		final var config = new UtcJobExpensesConfig(taxRegistry.getTaxDataProvider(), taxYear);
		// Each baseline service is initialised by registerService even when the caller replaces it
		// right afterwards.
		registerService(registry, IUtcTransportService.class, new UtcTransportService_Default(taxRegistry, config));
		registerService(registry, IUtcCateringService.class, new UtcCateringService_Default(taxRegistry, config));
		registerService(registry, IUtcWeekdayStayService.class, new UtcWeekdayStayService_Default(taxRegistry, config));
		registerService(registry, IUtcFurtherExpensesService.class, new UtcFurtherExpensesService_Default(taxRegistry, config));
		registerService(registry, IUtcQualificationService.class, new UtcQualificationService_Default(taxRegistry, config));
		registerService(registry, IUtcSidelineService.class, new UtcSidelineService_Default(taxRegistry, config));
		// This and the next two lines register null variants, so CH branches calculate no reentry,
		// association fee or lump sum unless a caller adds a replacement. None of the CH branches
		// shown does.
		registerService(registry, IUtcReentryService.class, new UtcNullReentryService(taxRegistry, config));
		registerService(registry, IUtcAssociationFeeService.class, new UtcNullAssociationFeeService(taxRegistry, config));
		registerService(registry, IUtcLumpSumExpensesService.class, new UtcNullLumpSumExpensesService(taxRegistry, config));
	}

	/**
	 * The shared bound T ties clazz to the service's type, so registering an implementation under
	 * an interface it does not implement is a compile error.
	 */
	private <T extends IUtcJobExpensesService> void registerService(TaxCalcServiceRegistry registry, Class<T> clazz, T service)
	{
		// Initialisation comes before adding, so the registry never receives an uninitialised
		// service. If initService throws, this service is not added and the exception leaves
		// registerTaxCalcServices. Services added earlier in the same branch have already been
		// passed to the registry.
		service.initService();
		// Keyed by the interface class, which is why a CH branch adding a second service for an
		// interface already filled by regCH makes two calls with the same key.
		registry.addTaxCalcService(clazz, service);
	}
}
