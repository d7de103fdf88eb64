/*
 * Builds, for one tax year and an optional module, the fixed set of job-expense parameters that
 * the calculation reads through IUtcJobExpensesConfig: transport steps, catering allowances, flat
 * rates and limits. The constructor loads the year's tax data and takes the module's constants, or
 * the federal ones when no module is given. It then calls the protected init hooks in a fixed
 * order and stores each result in a final field, which a getter returns as is. Subclasses change
 * values by overriding those hooks, and the hooks run inside the base constructor. The inner step,
 * catering and flat-rate classes convert doubles to BigDecimal and store null for any input that
 * is zero or negative.
 */
package com.beltavia.utc.calc.jobexpenses.config;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.core.util.DateUtils;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.const_np.IBaPauschalHaupterwerb;
import com.beltavia.tax.components.interfaces.const_np.IBaPauschalNebenerwerb;
import com.beltavia.tax.components.interfaces.const_np.IBaPriceKM;
import com.beltavia.tax.components.interfaces.const_np.ModuleConfigurationKeysNP;
import com.beltavia.tax.data.IConfiguration;
import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.jobexpenses.api.IUtcJobExpensesConfig;

import java.math.BigDecimal;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UtcJobExpensesConfig implements IUtcJobExpensesConfig
{
	/**
	 * Rate-based step holding a limit, a rate and a minimum value, each null when its input is not
	 * positive; monthValue and yearValue always return null.
	 */
	protected class RateStep implements IStep
	{
		private final BigDecimal m_limit;
		private final BigDecimal m_rate;
		private final BigDecimal m_minValue;

		public RateStep( double limit, double rate, double minValue )
		{
			super();

			m_limit = limit > 0 ? new BigDecimal( limit ) : null;
			// Rounds the rate to hundredths first: 0.654 gives Math.round(65.4) = 65, and 65 / 100
			// = 0.65. Dividing by one hundred always terminates, so the divide without a
			// MathContext cannot throw.
			m_rate = rate > 0 ? new BigDecimal( Math.round( rate * 100 ) ).divide( ONE_HUNDRED ) : null;
			m_minValue = minValue > 0 ? new BigDecimal( minValue ) : null;
		}

		@Override
		public BigDecimal limit()
		{
			return m_limit;
		}

		@Override
		public BigDecimal rate()
		{
			return m_rate;
		}
		
		@Override
		public BigDecimal minValue() {
			return m_minValue;
		}

		@Override
		public BigDecimal monthValue()
		{
			return null;
		}

		@Override
		public BigDecimal yearValue()
		{
			return null;
		}
	}

	/**
	 * Fixed-amount step with an optional limit, a monthly value and a yearly value; rate and
	 * minValue always return null.
	 */
	protected class MonthYearValueStep implements IStep
	{
		private final BigDecimal m_limit;
		private final BigDecimal m_monthValue;
		private final BigDecimal m_yearValue;

		public MonthYearValueStep( double limit, double monthValue, double yearValue )
		{
			super();

			m_limit = limit > 0 ? new BigDecimal( limit ) : null;
			// valueOf goes through the double's decimal string, so 1.5 stays 1.5, whereas the
			// limit above takes the exact binary value of the double.
			m_monthValue = monthValue > 0 ? BigDecimal.valueOf( monthValue ) : null;
			m_yearValue = yearValue > 0 ? BigDecimal.valueOf( yearValue ) : null;
		}

		@Override
		public BigDecimal limit()
		{
			return m_limit;
		}

		@Override
		public BigDecimal rate()
		{
			return null;
		}

		@Override
		public BigDecimal minValue() {
			return null;
		}
		
		@Override
		public BigDecimal monthValue()
		{
			return m_monthValue;
		}

		@Override
		public BigDecimal yearValue()
		{
			return m_yearValue;
		}

	}

	/**
	 * As an inner class it reads the outer m_workDays and cateringExactCalculation(), so it may
	 * only be built after the outer constructor has set m_workDays and m_module.
	 */
	protected class Catering implements ICatering
	{
		private final BigDecimal m_daily;
		private final BigDecimal m_dailyExact;
		private final BigDecimal m_max;

		public Catering( double daily, double max )
		{
			super();

			m_daily = daily > 0 ? new BigDecimal( daily ) : null;
			m_max = max > 0 ? new BigDecimal( max ) : null;

			// In the exact variant the daily amount is the maximum spread over the maximum working
			// days, e.g. 3,200 over 220 days gives about 14.55; otherwise the configured daily
			// amount is kept.
			if ( cateringExactCalculation() )
				m_dailyExact = BigMathUtils.divide( m_max, m_workDays );
			else
				m_dailyExact = m_daily;
		}

		@Override
		public BigDecimal daily()
		{
			return m_daily;
		}

		@Override
		public BigDecimal dailyExact()
		{
			return m_dailyExact;
		}

		@Override
		public BigDecimal max()
		{
			return m_max;
		}

		/**
		 * Every catering kind reports the same day cap, the config's maximum working days.
		 */
		@Override
		public BigDecimal maxDays()
		{
			return m_workDays;
		}
	}

	protected class FlatRate implements IFlatRate
	{
		private final BigDecimal m_min;
		private final BigDecimal m_max;
		private final BigDecimal m_origin;
		private final BigDecimal m_gradient;
		private final BigDecimal m_limit;
		private final boolean m_proRata;

		public FlatRate( double min, double max, double origin, double gradient, double limit, boolean proRata )
		{
			super();
			m_min = min > 0 ? new BigDecimal( min ) : null;
			m_max = max > 0 ? new BigDecimal( max ) : null;
			m_origin = origin > 0 ? new BigDecimal( origin ) : null;
			// The gradient arrives in percent and is stored as a fraction, so 20 becomes 0.2.
			m_gradient = gradient > 0 ? new BigDecimal( gradient ).divide( ONE_HUNDRED ) : null;
			m_limit = limit > 0 ? new BigDecimal( limit ) : null;

			m_proRata = proRata;
		}

		@Override
		public BigDecimal min()
		{
			return m_min;
		}

		@Override
		public BigDecimal max()
		{
			return m_max;
		}

		@Override
		public BigDecimal origin()
		{
			return m_origin;
		}

		@Override
		public BigDecimal gradient()
		{
			return m_gradient;
		}

		@Override
		public BigDecimal limit()
		{
			return m_limit;
		}

		@Override
		public boolean isProRata()
		{
			return m_proRata;
		}
	}

	/**
	 * Divisor used to turn percentages into fractions and to round rates to hundredths.
	 */
	protected final static BigDecimal ONE_HUNDRED = new BigDecimal( "100" );
	private static final Logger LOGGER = LoggerFactory.getLogger( UtcJobExpensesConfig.class );
	/**
	 * Holds either the module's or the federal constants; every init hook reads it, so it is
	 * assigned before any of them runs.
	 */
	private final IModuleConstantsNp m_constants;
	private final Module m_module;
	private final ModuleType m_moduleType;
	private final int m_taxYear;
	private final int m_taxDays;
	/**
	 * Read by the inner Catering for dailyExact and maxDays, so it must be set before the catering
	 * init hooks.
	 */
	final BigDecimal m_workDays; // Maximal
	private final IStep[] m_publicTransport;
	private final IStep[] m_privateTransportBike;
	private final IStep[] m_privateTransportMotorbike;
	private final IStep[] m_privateTransportCar;
	private final BigDecimal m_privateTransportMotorVehicleLimit;
	private final BigDecimal m_transportLimit;
	private final ICatering m_cateringSubsidized;
	private final ICatering m_cateringUnsubsidized;
	private final ICatering m_cateringShiftSubsidized;
	private final ICatering m_cateringShiftUnsubsidized;
	private final ICatering m_cateringWeekdayStaySubsidized;
	private final ICatering m_cateringWeekdayStayUnsubsidized;
	private final ICatering m_cateringWeekdayStayDinner;
	private final IFlatRate m_modestMainFlat;
	private final IFlatRate m_mainFlat;
	private final IFlatRate m_qualificationFlat;
	private final BigDecimal m_qualificationLimit;
	private final IFlatRate m_sidelineFlat;

	/**
	 * With a null module and type CH, the constructor selects the federal constants and the fixed
	 * transport limit of 3,000.
	 */
	public UtcJobExpensesConfig( ITaxDataProvider taxFactorsProvider, final int taxYear)
	{
		this( taxFactorsProvider, null, ModuleType.CH, taxYear );
	}
	public UtcJobExpensesConfig( ITaxDataProvider taxFactorsProvider, Module module, ModuleType moduleType, final int taxYear )
	{
		super();

		m_module = module;
		m_moduleType = moduleType;
		m_taxYear = taxYear;

		// getTaxYear() returns m_taxYear, which is why that field is assigned before this call.
		ITaxRates taxRates = taxFactorsProvider.getTaxData( getTaxYear() );

		if ( getModule() != null )
			m_constants = taxRates.getModuleConstantsNp( getModule() );
		else
			m_constants = taxRates.getFederalConstantsNp();

		m_taxDays = taxRates.getTageimJahr( m_module, Berechnungsart.NP );

		m_workDays = new BigDecimal( m_constants.get_BA_Max_Working_Days() );

		// These hooks run during the base constructor, so an override sees the base fields
		// assigned so far, but none of its own subclass's field initializers have run yet.
		m_publicTransport = initTransportPublic();
		
		m_privateTransportBike = initTransportBike();
		m_privateTransportMotorbike = initTransportMotorbike();
		m_privateTransportCar = initTransportCar();
		m_privateTransportMotorVehicleLimit = initTransportMotorVehicleLimit();
		// Without a module the limit is fixed at 3,000 and initTransportLimit is never called, so
		// overrides of that hook only take effect when a module is given.
		if ( m_module == null )
			m_transportLimit = new BigDecimal(3_000);
		else
			m_transportLimit = initTransportLimit();

		m_cateringSubsidized = initCateringSubsidized();
		m_cateringUnsubsidized = initCateringUnsubsidized();
		m_cateringShiftSubsidized = initCateringShiftSubsidized();
		m_cateringShiftUnsubsidized = initCateringShiftUnsubsidized();
		m_cateringWeekdayStaySubsidized = initCateringWeekdayStaySubsidized();
		m_cateringWeekdayStayUnsubsidized = initCateringWeekdayStayUnsubsidized();
		m_cateringWeekdayStayDinner = initCateringWeekdayStayDinner();

		m_modestMainFlat = initFurtherModest();
		m_mainFlat = initFurther();
		m_qualificationFlat = initQualification();
		m_qualificationLimit = initQualificationtLimit();
		m_sidelineFlat = initSideline();
	}

	protected IStep[] initTransportPublic()
	{
		IStep[] config = new IStep[1];
		// All inputs are zero, so the single public-transport step has every value null.
		config[0] = new MonthYearValueStep( 0, 0, 0 );

		return config;
	}

	protected IStep[] initTransportBike()
	{
		IStep[] config = new IStep[1];
		// Bike uses a single step whose only value is its limit.
		config[0] = new RateStep( m_constants.get_BA_Fahrrad(), 0, 0 );

		return config;
	}

	protected IStep[] initTransportMotorbike()
	{
		IStep[] config = new IStep[1];
		// Motorbike uses a single step with no limit that carries only the motorbike price.
		config[0] = new RateStep( 0, m_constants.getPriceKM().getPriceMoto(), 0 );

		return config;
	}

	/**
	 * Hook for a per-step minimum on car steps; the base returns 0, which RateStep stores as a
	 * null minimum.
	 */
	protected double minStepValueCar(int index) {
		return 0;
	}
	
	protected IStep[] initTransportCar()
	{
		IBaPriceKM priceKm = m_constants.getPriceKM();

		// The number of car steps follows the length of the auto price array, and getDistance(i)
		// is read with the same index, so the distances must cover that length.
		int numSteps = priceKm.getAutoPrices().length;

		IStep[] config = new IStep[numSteps];
		for ( int i = 0; i < numSteps; i++ )
		{
			config[i] = new RateStep( priceKm.getDistance( i ), priceKm.getPriceAuto( i ), minStepValueCar(i) );
		}

		return config;
	}

	protected BigDecimal initTransportMotorVehicleLimit()
	{
		return null;
	}

	/**
	 * The base returns null, so a module configuration without an override has no transport limit.
	 */
	protected BigDecimal initTransportLimit()
	{
		return null;
	}

	protected ICatering initCateringSubsidized()
	{
		return new Catering( m_constants.get_BA_Verpflegung_Half(), m_constants.get_BA_Max_Verpflegung_Half() );
	}

	protected ICatering initCateringUnsubsidized()
	{
		return new Catering( m_constants.get_BA_Verpflegung_Full(), m_constants.get_BA_Max_Verpflegung_Full() );
	}

	protected ICatering initCateringShiftSubsidized()
	{
		return new Catering( m_constants.get_BA_SchichtarbeitHalf(), m_constants.get_BA_Max_SchichtarbeitHalf() );
	}

	protected ICatering initCateringShiftUnsubsidized()
	{
		return new Catering( m_constants.get_BA_Schichtarbeit(), m_constants.get_BA_Max_Schichtarbeit() );
	}

	protected ICatering initCateringWeekdayStaySubsidized()
	{
		return new Catering( m_constants.get_BA_Wochenaufenthalt_Half(), m_constants.get_BA_Max_Wochenaufenthalt_Half() );
	}

	protected ICatering initCateringWeekdayStayUnsubsidized()
	{
		return new Catering( m_constants.get_BA_Wochenaufenthalt_Full(), m_constants.get_BA_Max_Wochenaufenthalt_Full() );
	}

	protected ICatering initCateringWeekdayStayDinner()
	{
		// The dinner share is full weekday stay minus full catering, for both the daily amount and
		// the maximum; e.g. 30 minus 20 gives 10 per day, and a difference of zero or less becomes
		// null.
		return new Catering( m_constants.get_BA_Wochenaufenthalt_Full() - m_constants.get_BA_Verpflegung_Full(),
				m_constants.get_BA_Max_Wochenaufenthalt_Full() - m_constants.get_BA_Max_Verpflegung_Full() );
	}

	protected IFlatRate initFurtherModest()
	{
		IBaPauschalHaupterwerb flat = m_constants.getPauschalHaupterwerb();
		// The reduced flat rate exists only with a positive income limit; it uses the alternative
		// percent as gradient, and otherwise furtherModest() returns null.
		if ( flat.getIncomeLimit() > 0 )
			return new FlatRate( 0, 0, 0, flat.getAltPercent(), flat.getIncomeLimit(), true );
		return null;
	}

	protected IFlatRate initFurther()
	{
		IBaPauschalHaupterwerb flat = m_constants.getPauschalHaupterwerb();
		// Minimum threshold as min, maximum value as max, percent as gradient, and no origin or
		// limit.
		return new FlatRate( flat.getMinThreshold(), flat.getMaxValue(), 0, flat.getPercent(), 0, true );
	}

	protected IFlatRate initQualification()
	{
		double flat = m_constants.get_BA_Pauschal_Weitebildungskosten();
		// Qualification costs keep only a fixed amount, stored as origin.
		return new FlatRate( 0, 0, flat, 0, 0, true );
	}

	protected BigDecimal initQualificationtLimit() {
		return BigDecimal.valueOf(12_000);
	}
	
	protected IFlatRate initSideline()
	{
		IBaPauschalNebenerwerb flat = m_constants.getPauschalNebenerwerb();
		return new FlatRate( flat.getMinThreshold(), flat.getMaxValue(), 0, flat.getPercent(), 0, true );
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
	
	/**
	 * Passes the year's configured day count to DateUtils.daysBetween together with the range.
	 */
	@Override
	public int getTaxDays(Date start, Date end) {
		return DateUtils.daysBetween(start, end, getTaxDays());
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
	public IStep[] transportPublic()
	{
		return m_publicTransport;
	}

	@Override
	public IStep[] transportBike()
	{
		return m_privateTransportBike;
	}

	@Override
	public IStep[] transportMotorbike()
	{
		return m_privateTransportMotorbike;
	}

	@Override
	public IStep[] transportCar()
	{
		return m_privateTransportCar;
	}

	@Override
	public BigDecimal transportMotorVehicleLimit()
	{
		return m_privateTransportMotorVehicleLimit;
	}

	@Override
	public BigDecimal transportLimit()
	{
		return m_transportLimit;
	}

	@Override
	public ICatering cateringSubsidized()
	{
		return m_cateringSubsidized;
	}

	@Override
	public ICatering cateringUnsubsidized()
	{
		return m_cateringUnsubsidized;
	}
	
	@Override
	public boolean cateringExactCalculation()
	{
		// Only module VD returns true; a null module and every other module return false, so
		// Catering keeps the configured daily amount.
		if ( m_module != null )
		{
			switch ( m_module )
			{
			case VD:
				return true;

			default:
				return false;
			}
		}
		return false;
	}

	@Override
	public ICatering cateringShiftSubsidized()
	{
		return m_cateringShiftSubsidized;
	}

	@Override
	public ICatering cateringShiftUnsubsidized()
	{
		return m_cateringShiftUnsubsidized;
	}

	@Override
	public ICatering cateringWeekdayStaySubsidized()
	{
		return m_cateringWeekdayStaySubsidized;
	}

	@Override
	public ICatering cateringWeekdayStayUnsubsidized()
	{
		return m_cateringWeekdayStayUnsubsidized;
	}

	@Override
	public ICatering cateringWeekdayStayDinner()
	{
		return m_cateringWeekdayStayDinner;
	}

	@Override
	public BigDecimal weekDayStayLimit()
	{
		return null;
	}

	@Override
	public IFlatRate furtherModest()
	{
		return m_modestMainFlat;
	}

	@Override
	public IFlatRate further()
	{
		return m_mainFlat;
	}

	@Override
	public IFlatRate qualification()
	{
		return m_qualificationFlat;
	}

	@Override
	public BigDecimal qualificationLimit() {
		return m_qualificationLimit;
	}
	
	@Override
	public IFlatRate sideline()
	{
		return m_sidelineFlat;
	}

	@Override
	public BigDecimal getWorkdays()
	{
		return m_workDays;
	}

	public IModuleConstantsNp getConstants()
	{
		return m_constants;
	}
	
	@Override
	public IConfiguration getModuleConfiguration() {
		// Requires the constants object from the provider to also implement IConfiguration,
		// otherwise the cast throws ClassCastException.
		return (IConfiguration) m_constants;
	}
	
	@Override
	public BigDecimal fireserviceExempt() {
		// Reads the FireServiceExempt entry from that configuration.
		return getModuleConfiguration().get(ModuleConfigurationKeysNP.FireServiceExempt);
	}
}
