package com.beltavia.utc.calc;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.const_np.IBaPauschalHaupterwerb;
import com.beltavia.tax.components.interfaces.const_np.IBaPauschalNebenerwerb;
import com.beltavia.tax.components.interfaces.const_np.IBaPriceKM;
import com.beltavia.tax.components.interfaces.const_np.ModuleConfigurationKeysNP;
import com.beltavia.tax.data.IConfiguration;
import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.utc.calc.core.TaxCalcServiceFactory;
import com.beltavia.utc.calc.core.TaxRegistry;
import com.beltavia.utc.calc.factory.JobExpensesFactory;
import com.beltavia.utc.calc.factory.SecuritiesServiceFactory;
import com.beltavia.utc.calc.factory.SocialDeductionFactory;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Test fixture: tax data of 2020 (federal values; the cantons get the same constants with their own
 * child, insurance and social amounts), a TaxRegistry with the three factories, and UTC inputs
 * given as name/value pairs (every other getter answers null, false or 0).
 */
public final class UtcTestData
{
	public static final int YEAR = 2020;

	private UtcTestData()
	{
	}

	/** The registry as the domain functions see it: all three factories, the fixture's tax data. */
	public static TaxRegistry registry()
	{
		TaxRegistry registry = new TaxRegistry(provider());
		Set<TaxCalcServiceFactory> factories = new HashSet<>();
		factories.add(new JobExpensesFactory());
		factories.add(new SocialDeductionFactory());
		factories.add(new SecuritiesServiceFactory());
		registry.initialize(factories);
		return registry;
	}

	public static ITaxDataProvider provider()
	{
		ITaxRates rates = proxy(ITaxRates.class, (m, args) -> {
			switch (m.getName())
			{
			case "getTageimJahr":
				return 360;
			case "getFederalConstantsNp":
				return constants(null);
			case "getModuleConstantsNp":
				return constants((Module) args[0]);
			default:
				throw new UnsupportedOperationException(m.getName());
			}
		});
		return new ITaxDataProvider()
		{
			@Override
			public ITaxRates getTaxData(int taxYear)
			{
				return taxYear == YEAR ? rates : null;
			}

			@Override
			public boolean haveTaxData(int taxYear)
			{
				return taxYear == YEAR;
			}
		};
	}

	static IModuleConstantsNp constants(Module module)
	{
		Map<String, Object> v = new HashMap<>();
		v.put("getModule", module);
		v.put("isBund", module == null);
		v.put("getPauschalHaupterwerb", input(IBaPauschalHaupterwerb.class,
			"getMinThreshold", 2000, "getMaxValue", 4000, "getPercent", 3));
		v.put("getPauschalNebenerwerb", input(IBaPauschalNebenerwerb.class,
			"getMinThreshold", 800, "getMaxValue", 2400, "getPercent", 20));
		v.put("getPriceKM", proxy(IBaPriceKM.class, (m, args) -> {
			switch (m.getName())
			{
			case "getPriceMoto":
				return 0.4;
			case "getAutoPrices":
				return new double[] { 0.7 };
			case "getPriceAuto":
				return 0.7;
			default:
				return 0.0; // getDistance: one open step
			}
		}));
		v.put("get_BA_Max_Working_Days", 220);
		v.put("get_BA_Fahrrad", 700);
		v.put("get_BA_Verpflegung_Half", 7.5);
		v.put("get_BA_Verpflegung_Full", 15);
		v.put("get_BA_Max_Verpflegung_Half", 1600);
		v.put("get_BA_Max_Verpflegung_Full", 3200);
		v.put("get_BA_SchichtarbeitHalf", 7.5);
		v.put("get_BA_Schichtarbeit", 15);
		v.put("get_BA_Max_SchichtarbeitHalf", 1600);
		v.put("get_BA_Max_Schichtarbeit", 3200);
		v.put("get_BA_Wochenaufenthalt_Half", 22.5);
		v.put("get_BA_Wochenaufenthalt_Full", 30);
		v.put("get_BA_Max_Wochenaufenthalt_Half", 4800);
		v.put("get_BA_Max_Wochenaufenthalt_Full", 6400);
		v.put("get_VolljaehrigkeitsAlter", 18);
		v.put("get_KinderbetreuungskostenabzugMaxAlter", 14);
		v.put("get_KinderbetreuungskostenabzugMax", 10100);
		v.put("get_KinderabzugEinkommenMax", -1);
		v.put("get_ElterntarifAbzug", 251);
		v.put("get_GH_Prozent_ZVA", 50);
		v.put("get_GH_MaxBetrag_ZVA", 13400);
		v.put("get_GH_MinBetrag_ZVA", 8100);
		v.put("get_GH_MaxProzent_S3a_SE", 20);
		v.put("get_GH_MaxBetrag_S3a_UE", 6826);
		v.put("get_GH_MaxBetrag_S3a_SE", 34128);
		if (module == null)
		{
			v.put("get_Kinderabzug", 6500);
			v.put("get_GH_UBP_Abzug", 6500);
			v.put("get_GH_AbzugEhegatten", 2600);
			v.put("get_VP_Abzug_Kinder", 700);
			v.put("get_VP_Abzug_UB_Personen", 700);
			v.put("get_VP_Abzug_VP_Mit_Beitrag_Married", 3500);
			v.put("get_VP_Abzug_VP_Mit_Beitrag_Single", 1700);
			v.put("get_VP_Abzug_VP_Ohne_Beitrag_Married", 5250);
			v.put("get_VP_Abzug_VP_Ohne_Beitrag_Single", 2550);
			v.put("get_ZW_Parteien_Max_Abzug", 10100);
		}
		else
		{
			v.put("get_Kinderabzug", 9000);
			v.put("get_GH_UBP_Abzug", 3000);
			v.put("get_GH_AssetDeductionMinorChild", 30000);
			v.put("get_GH_AssetDeductionSingle", 125000);
			v.put("get_GH_AssetDeductionCouple", 250000);
			v.put("get_VP_Abzug_Kinder", 1000);
			v.put("get_VP_Abzug_UB_Personen", 1000);
			v.put("get_VP_Abzug_VP_Mit_Beitrag_Married", 6400);
			v.put("get_VP_Abzug_VP_Mit_Beitrag_Single", 3200);
			v.put("get_VP_Abzug_VP_Ohne_Beitrag_Married", 6400);
			v.put("get_VP_Abzug_VP_Ohne_Beitrag_Single", 3200);
			v.put("get_ZW_Parteien_Max_Abzug", 10000);
		}
		return proxy(IModuleConstantsNp.class, new Class<?>[] { IConfiguration.class }, (m, args) -> {
			if (m.getDeclaringClass() == IConfiguration.class) // fire-service pay exempt federally up to 5,000
				return module == null && args[0] == ModuleConfigurationKeysNP.FireServiceExempt ? new BigDecimal(5000) : null;
			return convert(v.get(m.getName()), m.getReturnType());
		});
	}

	/** An input interface answering the given getters (name, value, name, value ...). */
	public static <T> T input(Class<T> type, Object... nameValues)
	{
		Map<String, Object> v = new HashMap<>();
		for (int i = 0; i < nameValues.length; i += 2)
			v.put((String) nameValues[i], nameValues[i + 1]);
		return proxy(type, (m, args) -> convert(v.get(m.getName()), m.getReturnType()));
	}

	public static Date date(int year, int month, int day)
	{
		return new GregorianCalendar(year, month - 1, day).getTime();
	}

	private interface Handler
	{
		Object invoke(Method m, Object[] args);
	}

	private static <T> T proxy(Class<T> type, Handler handler)
	{
		return proxy(type, new Class<?>[0], handler);
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, Class<?>[] more, Handler handler)
	{
		Class<?>[] types = new Class<?>[more.length + 1];
		types[0] = type;
		System.arraycopy(more, 0, types, 1, more.length);
		return (T) Proxy.newProxyInstance(UtcTestData.class.getClassLoader(), types, (p, m, args) -> {
			if (m.getDeclaringClass() == Object.class)
				return m.getName().equals("equals") ? p == args[0]
					: m.getName().equals("hashCode") ? System.identityHashCode(p) : type.getSimpleName();
			if (m.isDefault())
				return java.lang.reflect.InvocationHandler.invokeDefault(p, m, args);
			return handler.invoke(m, args);
		});
	}

	private static Object convert(Object value, Class<?> type)
	{
		if (value instanceof Number)
		{
			Number n = (Number) value;
			if (type == double.class || type == Double.class)
				return n.doubleValue();
			if (type == int.class || type == Integer.class)
				return n.intValue();
			if (type == BigDecimal.class)
				return new BigDecimal(n.toString());
		}
		if (value == null && type.isPrimitive())
		{
			if (type == boolean.class)
				return false;
			if (type == double.class)
				return 0.0;
			return 0;
		}
		return value;
	}
}
