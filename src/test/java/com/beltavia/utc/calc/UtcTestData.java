package com.beltavia.utc.calc;

import com.beltavia.tax.calc.tools.DefaultTaxDataProvider;
import com.beltavia.utc.calc.core.TaxCalcServiceFactory;
import com.beltavia.utc.calc.core.TaxRegistry;
import com.beltavia.utc.calc.factory.JobExpensesFactory;
import com.beltavia.utc.calc.factory.SecuritiesServiceFactory;
import com.beltavia.utc.calc.factory.SocialDeductionFactory;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Test fixture: a TaxRegistry with the three factories on the shipped tax data
 * (com.beltavia.tax.data2020), and UTC inputs given as name/value pairs (every other getter
 * answers null, false or 0).
 */
public final class UtcTestData
{
	private UtcTestData()
	{
	}

	/** The registry as the domain functions see it: all three factories, the shipped tax data. */
	public static TaxRegistry registry()
	{
		TaxRegistry registry = new TaxRegistry(new DefaultTaxDataProvider());
		Set<TaxCalcServiceFactory> factories = new HashSet<>();
		factories.add(new JobExpensesFactory());
		factories.add(new SocialDeductionFactory());
		factories.add(new SecuritiesServiceFactory());
		registry.initialize(factories);
		return registry;
	}

	/** An input interface answering the given getters (name, value, name, value ...). */
	@SuppressWarnings("unchecked")
	public static <T> T input(Class<T> type, Object... nameValues)
	{
		Map<String, Object> v = new HashMap<>();
		for (int i = 0; i < nameValues.length; i += 2)
			v.put((String) nameValues[i], nameValues[i + 1]);
		return (T) Proxy.newProxyInstance(UtcTestData.class.getClassLoader(), new Class<?>[] { type }, (p, m, args) -> {
			if (m.getDeclaringClass() == Object.class)
				return m.getName().equals("equals") ? p == args[0]
					: m.getName().equals("hashCode") ? System.identityHashCode(p) : type.getSimpleName();
			return convert(v.get(m.getName()), m.getReturnType());
		});
	}

	public static Date date(int year, int month, int day)
	{
		return new GregorianCalendar(year, month - 1, day).getTime();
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
