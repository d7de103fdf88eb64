/*
 * Supplies the tax-year parameters that social deduction calculations read. Some are fixed amounts
 * and rates written in the code; the rest come from an IModuleConstantsNp set fetched once in the
 * constructor, for the given module or, when no module is given, the federal set. Six sub-config
 * objects group insurance, dual income, pillar 3a, health, social security and donation values.
 * The five inner classes read the shared m_constants on each call, while DonationDeductionConfig
 * receives it at construction. Per-module subclasses pass their module and override single values,
 * and many BigDecimal getters turn a zero or negative constant into null.
 */
package com.beltavia.utc.calc.socialdeduction.config;

import com.beltavia.core.util.DateUtils;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.const_np.IPerCapita;
import com.beltavia.tax.components.interfaces.const_np.ModuleConfigurationKeysNP;
import com.beltavia.tax.data.IConfiguration;
import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.socialdeduction.api.IDonationDeductionConfig;
import com.beltavia.utc.calc.socialdeduction.api.IDualIncomeDeductionConfig;
import com.beltavia.utc.calc.socialdeduction.api.IHealthDeductionConfig;
import com.beltavia.utc.calc.socialdeduction.api.IInsuranceDeductionConfig;
import com.beltavia.utc.calc.socialdeduction.api.IPillar3aDeductionConfig;
import com.beltavia.utc.calc.socialdeduction.api.ISocialSecurityConfig;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Can be built directly through the public constructor, which leaves the module null; subclasses
 * use the protected constructor to select a module.
 */
public class AbstractSocialConfig implements TaxConfig
{
	private static final Logger LOGGER = LoggerFactory.getLogger(AbstractSocialConfig.class);
	
	/**
	 * Holds the selected module's constants or the federal set. The inner config classes and
	 * subclasses read it, and getModuleConfiguration casts it to IConfiguration.
	 */
	protected final IModuleConstantsNp m_constants;
	
	private final Module m_module;
	private final ModuleType m_moduleType;
	private final int m_taxYear;
	/**
	 * Day count of the tax year taken from the rates, or 360 when the rates give zero or less;
	 * also the year length passed to DateUtils.daysBetween.
	 */
	private final int m_taxDays;

	private final IInsuranceDeductionConfig m_insuranceConfig;
	private final IDualIncomeDeductionConfig m_dualIncomeConfig;
	private final IPillar3aDeductionConfig m_pillar3Config;
	private final IDonationDeductionConfig m_donationConfig;
	private final IHealthDeductionConfig m_healthConfig;
	private final ISocialSecurityConfig m_socialConfig;
	
	public AbstractSocialConfig(final ITaxDataProvider taxFactorsProvider, final int taxYear)
	{
		// Passes a null module with ModuleType.CH, so the constructor below loads the federal
		// constants instead of module constants.
		this(taxFactorsProvider, null, ModuleType.CH, taxYear);
	}

	protected AbstractSocialConfig(final ITaxDataProvider taxFactorsProvider, final Module module, final ModuleType moduleType, final int taxYear)
	{
		// The inner config objects read m_constants only when their methods run, so creating them
		// before m_constants is assigned does not matter.
		m_insuranceConfig = new InsuranceDeductionConfig();
		m_dualIncomeConfig = new DualIncomeConfig();
		m_pillar3Config = new Pillar3aConfig();
		m_healthConfig = new HealthDeductionConfig();
		m_socialConfig = new SocialSecurityConfig();
		
		// The module and year must be stored before getModule() and getTaxYear() are called below,
		// because those getters read these fields.
		m_module = module;
		m_moduleType = moduleType;
		m_taxYear = taxYear;
		
		// Rates are fetched once per instance, so the tax year stays fixed for the object's life.
		final ITaxRates taxRates = taxFactorsProvider.getTaxData(getTaxYear());
        
		if (getModule() != null)
		{
			m_constants = taxRates.getModuleConstantsNp(getModule());
		}
		else
		{
			m_constants = taxRates.getFederalConstantsNp();
		}
		
		// m_module is passed as it is, which is null for the federal configuration.
		int taxDays = taxRates.getTageimJahr(m_module, Berechnungsart.NP);
		// A zero or negative day count falls back to 360; for example, a provider result of 0
		// makes getTaxDays() return 360.
		if (taxDays <= 0)
		{
			taxDays = 360;
		}
		m_taxDays = taxDays;
		
		// Built last because its constructor takes m_constants, which has to be assigned first.
		m_donationConfig = new DonationDeductionConfig(m_constants);
	}

	@Override
	public int getTaxYear()
	{
		return m_taxYear;
	}
	
	@Override
	public int getTaxDays()
	{
		return m_taxDays;
	}
	
	@Override
	public int getTaxDays(Date fromDate, Date toDate)
	{
		// Counts days between the two dates using the configured tax-year length, so the count
		// uses the same 360-day fallback as getTaxDays().
		return DateUtils.daysBetween(fromDate, toDate, getTaxDays());
	}
	
	@Override
	public ModuleType getModuleType()
	{
		return m_moduleType;
	}

	@Override
	public Module getModule()
	{
		return m_module;
	}

	@Override
	public int childLegalAge()
	{
		return m_constants.get_VolljaehrigkeitsAlter();
	}
	
	/**
	 * These are fixed ages, not read from the constants; TaxConfig_AG overrides the school end
	 * age.
	 */
	@Override
	public int childSchoolAge()
	{
		return 4;
	}
	
	@Override
	public int childSchoolEndAge()
	{
		return 15;
	}

	@Override
	public int childMaxAgeExternalCare()
	{
		return m_constants.get_KinderbetreuungskostenabzugMaxAlter();
	}

	@Override
	public double childIncomeLimit()
	{
		return m_constants.get_KinderabzugEinkommenMax();
	}
	
	@Override
	public double childDeductionAmount(int childIndex)
	{
		return m_constants.get_Kinderabzug(childIndex);
	}
	
	/**
	 * The base returns no age increment; TaxConfig_AG overrides it with age-based amounts.
	 */
	@Override
	public double childDeductionAgeIncrement(int childAge)
	{
		return 0d;
	}
	
	@Override
	public double childMaxExternalCareDeductionAmount()
	{
		return m_constants.get_KinderbetreuungskostenabzugMax();
	}
	
	@Override
	public double parentsTariffDeductionAmount()
	{
		return m_constants.get_ElterntarifAbzug();
	}
	
	@Override
	public double childInsuranceDeductionAmount(boolean pillar2or3a)
	{
		return m_constants.get_VP_Abzug_Kinder(pillar2or3a);
	}
	
	/**
	 * Reuses the person support deduction, so both values change together when get_GH_UBP_Abzug
	 * changes.
	 */
	@Override
	public double childSupportDeductionAmount()
	{
		return personSupportDeductionAmount();
	}
	
	@Override
	public double personInsuranceDeductionAmount()
	{
		return m_constants.get_VP_Abzug_UB_Personen();
	}
	
	@Override
	public double personSupportDeductionAmount()
	{
		return m_constants.get_GH_UBP_Abzug();
	}

	/**
	 * Fixed amount, not read from the constants.
	 */
	@Override
	public double personSupportSpendAmount()
	{
		return 12000.0d;
	}

	@Override
	public double personInCareDeductionAmount()
	{
		return m_constants.get_GH_PBP_Abzug();
	}

	@Override
	public IInsuranceDeductionConfig getInsuranceDeductionsConfig()
	{
		return m_insuranceConfig;
	}
	
	@Override
	public IDualIncomeDeductionConfig getDualIncomeDeductionsConfig()
	{
		return m_dualIncomeConfig;
	}
	
	@Override
	public IPillar3aDeductionConfig getPillar3aDeductionConfig()
	{
		return m_pillar3Config;
	}
	
	@Override
	public ISocialSecurityConfig getSocialSecurityConfig()
	{
		return m_socialConfig;
	}
	
	/**
	 * Returns null rather than zero when the constant is zero or negative, so an absent deduction
	 * is distinct from a zero amount.
	 */
	@Override
	public BigDecimal assetDeductionMinorChild()
	{
		double value = m_constants.get_GH_AssetDeductionMinorChild();
		
		if (value > 0d)
		{
			return new BigDecimal(value);
		}
		return null;
	}
	
	@Override
	public BigDecimal assetDeductionSingle()
	{
		double value = m_constants.get_GH_AssetDeductionSingle();
		
		if (value > 0d)
		{
			return new BigDecimal(value);
		}
		return null;
	}
		
	/**
	 * Derived as the couple amount minus the single amount. For example, single 50000 and couple
	 * 100000 give 50000, while a couple amount not above the single amount gives null.
	 */
	@Override
	public BigDecimal assetDeductionCoupleIncrement()
	{
		final double singleDeduction = m_constants.get_GH_AssetDeductionSingle();
		final double marriedDeduction = m_constants.get_GH_AssetDeductionCouple();

		double value = marriedDeduction - singleDeduction;
		
		if (value > 0d)
		{
			return new BigDecimal(value);
		}
		return null;
	}
	
	/**
	 * No increment is set at this level, so every call returns null.
	 */
	@Override
	public BigDecimal assetDeductionSingleParentIncrement()
	{
			return null;
	}
	
	@Override
	public BigDecimal incomeDeductionSingle()
	{
		double value = m_constants.get_GH_AbzugEinzelperson();
		
		if (value > 0d)
		{
			return new BigDecimal(value);
		}
		return null;
	}
	
	/**
	 * Uses the same difference pattern as the couple increment: single 10000 and single parent
	 * 12000 give 2000, and a difference of zero or less gives null.
	 */
	@Override
	public BigDecimal incomeDeductionSingleParentIncrement()
	{
		final double singleDeduction = m_constants.get_GH_AbzugEinzelperson();
		final double oneParentDeduction = m_constants.get_GH_AbzugAlleinerziehend();

		double value = oneParentDeduction - singleDeduction;
		if (value > 0d)
		{
			return new BigDecimal(value);
		}
		return null;
	}
	
	@Override
	public BigDecimal incomeDeductionCoupleIncrement()
	{
		final double singleDeduction = m_constants.get_GH_AbzugEinzelperson();
		final double marriedDeduction = m_constants.get_GH_AbzugEhegatten();

		double value = marriedDeduction - singleDeduction;
		if (value > 0d)
		{
			return new BigDecimal(value);
		}
		return null;
	}
	
	@Override
	public IDonationDeductionConfig getDonationDeductionConfig()
	{
		return m_donationConfig;
	}
	
	@Override
	public IHealthDeductionConfig getHealthDeductionConfig()
	{
		return m_healthConfig;
	}

	/**
	 * Reads the value from the module configuration by key rather than through a typed constant
	 * getter.
	 */
	@Override
	public BigDecimal fireserviceExempt()
	{
		return getModuleConfiguration().get(ModuleConfigurationKeysNP.FireServiceExempt);
	}
	
	/**
	 * Relies on the constants object also implementing IConfiguration. If it does not, the cast
	 * throws ClassCastException here and in every per-capita getter below.
	 */
	@Override
	public IConfiguration getModuleConfiguration()
	{
		return (IConfiguration)m_constants;
	}

	@Override
	public IPerCapita getModestIncomeDeductionConfig()
	{
		return getModuleConfiguration().get(ModuleConfigurationKeysNP.ModestIncome, IPerCapita.class);
	}

	@Override
	public IPerCapita getIncomeDeductionConfig()
	{
		return getModuleConfiguration().get(ModuleConfigurationKeysNP.DefaultIncome, IPerCapita.class);
	}
	
	@Override
	public IPerCapita getAssetDeductionConfig()
	{
		return getModuleConfiguration().get(ModuleConfigurationKeysNP.DefaultAsset, IPerCapita.class);
	}
	
	/**
	 * An inner class that reads the outer module and m_constants on each call, so its results
	 * follow the selected module.
	 */
	private class InsuranceDeductionConfig implements IInsuranceDeductionConfig
	{
		public InsuranceDeductionConfig()
		{
		}
		
		/**
		 * Under Module.VD, only InsuranceFees and SavingInterests have fixed amounts, halved for
		 * unmarried persons, and other types return null. For every other module, only Standard
		 * yields a value, picked from four constants by marital status and pillar2or3a. A null
		 * deductionsType under VD throws NullPointerException in the switch.
		 */
		@Override
		public BigDecimal basic(boolean married, boolean pillar2or3a, DeductionsType deductionsType)
		{
			if (getModule() == Module.VD)
			{
				switch (deductionsType)
				{
					case InsuranceFees:
						return married ? BigDecimal.valueOf(6400) : BigDecimal.valueOf(3200);
					case SavingInterests:
						return married ? BigDecimal.valueOf(3200) : BigDecimal.valueOf(1600);
				}
			}
			else if (deductionsType == DeductionsType.Standard)
			{
				double value;
				if (married)
				{
					if (pillar2or3a)
					{
						value = m_constants.get_VP_Abzug_VP_Mit_Beitrag_Married();
					}
					else
					{
						value = m_constants.get_VP_Abzug_VP_Ohne_Beitrag_Married();
					}
				}
				else
				{
					if (pillar2or3a)
					{
						value = m_constants.get_VP_Abzug_VP_Mit_Beitrag_Single();
					}
					else
					{
						value = m_constants.get_VP_Abzug_VP_Ohne_Beitrag_Single();
					}
				}
				// A zero or negative constant means no deduction and yields null.
				if (value > 0.0)
				{
					return BigDecimal.valueOf(value);
				}
			}
			return null;
		}

		/**
		 * VD, FR and JU use fixed amounts and ignore pillar2or3a; for example, FR gives 1040 for
		 * Standard and 4040 for StandardForAdultChildren. Other modules read the Standard amount
		 * from the same constant that childInsuranceDeductionAmount returns as a double.
		 */
		@Override
		public BigDecimal perChild(boolean pillar2or3a, DeductionsType deductionsType)
		{
			if (getModule() == Module.VD)
			{
				switch (deductionsType)
				{
					case InsuranceFees:
						return BigDecimal.valueOf(1300);
					case SavingInterests:
						return BigDecimal.valueOf(300);
				}
			}
			else if (getModule() == Module.FR)
			{
				switch (deductionsType)
				{
					case Standard:
						return BigDecimal.valueOf(1040);
					case StandardForAdultChildren:
						return BigDecimal.valueOf(4040);
				}
			}
			else if (getModule() == Module.JU)
			{
				switch (deductionsType)
				{
					case Standard:
						return BigDecimal.valueOf(770);
					case StandardForAdultChildren:
						return BigDecimal.valueOf(2600);
				}
			}
			else if (deductionsType == DeductionsType.Standard)
			{
				final double value = m_constants.get_VP_Abzug_Kinder(pillar2or3a);
				if (value > 0d)
				{
					return BigDecimal.valueOf(value);
				}
			}
			return null;
		}

		/**
		 * Only InsuranceFees has a value under VD. Elsewhere the Standard type reads the same
		 * constant as personInsuranceDeductionAmount.
		 */
		@Override
		public BigDecimal perSupportedPerson(boolean pillar2or3a, DeductionsType deductionsType)
		{
			if (getModule() == Module.VD)
			{
				switch (deductionsType)
				{
					case InsuranceFees:
						return BigDecimal.valueOf(1300);
				}
			}
			else if (deductionsType == DeductionsType.Standard)
			{
				final double value = m_constants.get_VP_Abzug_UB_Personen();
				if (value > 0d)
				{
					return BigDecimal.valueOf(value);
				}
			}
			return null;
		}
	}

	private class DualIncomeConfig implements IDualIncomeDeductionConfig
	{
		public DualIncomeConfig()
		{
		}
		
		/**
		 * The constant is a percentage and is scaled to a factor; for example, 50 becomes 0.5.
		 */
		@Override
		public BigDecimal multiplier()
		{
			final double value = m_constants.get_GH_Prozent_ZVA();
			if (value > 0d)
			{
				return BigDecimal.valueOf(value / 100d);
			}
			return null;
		}

		@Override
		public BigDecimal maximum()
		{
			final double value = m_constants.get_GH_MaxBetrag_ZVA();
			if (value > 0d)
			{
				return BigDecimal.valueOf(value);
			}
			return null;
		}

		@Override
		public BigDecimal minimum()
		{
			final double value = m_constants.get_GH_MinBetrag_ZVA();
			if (value > 0d)
			{
				return BigDecimal.valueOf(value);
			}
			return null;
		}
	}
	
	private class Pillar3aConfig implements IPillar3aDeductionConfig
	{
		public Pillar3aConfig()
		{
		}
		
		/**
		 * The percentage constant is scaled to a factor, so 20 becomes 0.2. A zero or negative
		 * constant gives null, as in the two amount getters.
		 */
		@Override
		public BigDecimal largeRate()
		{
			final double value = m_constants.get_GH_MaxProzent_S3a_SE();
			if (value > 0d)
			{
				return BigDecimal.valueOf(value / 100d);
			}
			return null;
		}

		@Override
		public BigDecimal smallMax()
		{
			final double value = m_constants.get_GH_MaxBetrag_S3a_UE();
			if (value > 0d)
			{
				return BigDecimal.valueOf(value);
			}
			return null;
		}

		@Override
		public BigDecimal largeMax()
		{
			final double value = m_constants.get_GH_MaxBetrag_S3a_SE();
			if (value > 0d)
			{
				return BigDecimal.valueOf(value);
			}
			return null;
		}
	}
	
	private class HealthDeductionConfig implements IHealthDeductionConfig
	{
		/**
		 * These rate objects are shared and returned as they are; BigDecimal is immutable, so
		 * callers cannot change them.
		 */
		private final BigDecimal m_percent05 = new BigDecimal("0.05");
		private final BigDecimal m_percent03 = new BigDecimal("0.03");
		private final BigDecimal m_percent02 = new BigDecimal("0.02");
		private final BigDecimal m_permile05 = new BigDecimal("0.005");
		
		public HealthDeductionConfig()
		{
		}
		
		/**
		 * The federal set always gets 0.05 whatever its module. Otherwise the module picks the
		 * rate: FL gets null and modules not listed fall back to 0.05.
		 */
		@Override
		public BigDecimal retentionRate()
		{
			if (m_constants.isBund())
			{
				return m_percent05; 
			}
			
			switch (m_constants.getModule())
			{
				case SZ:
				case GL:
					return m_percent03;
				case SG:
				case VS:
					return m_percent02;
				case GE:
					return m_permile05;
				case FL:
					return null;
				default:
					return m_percent05;
			}
		}
		
		/**
		 * The federal set and any module not listed return true; the listed modules return false.
		 */
		@Override
		public boolean calculateRecursive()
		{
			if (m_constants.isBund())
			{
				return true;
			}

			switch (m_constants.getModule())
			{
				case SZ:
				case SG:
				case AR:
				case BE:
				case GR:
				case LU:
				case NE:
				case TI:
				case VD:
				case ZG:
				case ZH:
				case JU:
				case OW:
				case SO:
					return false;
				default:
					return true;
			}
		}
	}
	
	/**
	 * Rates are fixed in code, and each call builds a new BigDecimal; only the MSV and LPCFAM
	 * rates depend on the module.
	 */
	private class SocialSecurityConfig implements ISocialSecurityConfig
	{
		public SocialSecurityConfig()
		{
		}
		
		@Override
		public BigDecimal contributionRateAHV()
		{
			return new BigDecimal("0.0435");
		}

		@Override
		public BigDecimal contributionRateIV()
		{
			return new BigDecimal("0.007");
		}

		@Override
		public BigDecimal contributionRateEO()
		{
			return new BigDecimal("0.00225");
		}

		/**
		 * Only GE has this rate; every other module gets null.
		 */
		@Override
		public BigDecimal contributionRateMSV()
		{
			switch (m_constants.getModule())
			{
				case GE:
					return new BigDecimal("0.00046");
				default:
					break;
			}
			return null;
		}

		/**
		 * Only VD has this rate; every other module gets null.
		 */
		@Override
		public BigDecimal contributionRateLPCFAM()
		{
			switch (m_constants.getModule())
			{
				case VD:
					return new BigDecimal("0.0006");
				default:
					break;
			}
			return null;
		}

		@Override
		public BigDecimal contributionRateALV1()
		{
			return new BigDecimal("0.011");
		}

		@Override
		public BigDecimal contributionRateALV2()
		{
			return new BigDecimal("0.005");
		}

		/**
		 * The fixed income cap is built from an int, so the value is exact.
		 */
		@Override
		public BigDecimal maxContributionALV1GrossIncome()
		{
			return new BigDecimal(148200);
		}
	}
	
}
