/*
 * Builds the fixtures shared by the UTC tests. The registry is rebuilt on every call. The domain
 * model is parsed once, cached in a static field and guarded by the synchronized method, and every
 * return gets its own memory data model on top of it. Values are written with set and add, and
 * read with amount after the deferred updates have run. Inputs are dynamic proxies over a
 * name-to-value map, with convert fitting the stored numbers to each getter's return type.
 */
package com.beltavia.utc.calc;

import com.beltavia.core.consistency.data.impl.ConsistencyData;
import com.beltavia.core.datamodel.impl.MemoryDataModel;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.api.IModelArrayEntity;
import com.beltavia.core.domain.api.impl.DocumentModel;
import com.beltavia.core.domain.enumeration.impl.EnumerationProviderFactory;
import com.beltavia.core.domain.expression.parser.impl.ExpressionParserFactory;
import com.beltavia.core.domain.impl.DataContext;
import com.beltavia.core.domain.processor.impl.ProcessorFactory;
import com.beltavia.core.domain.registry.impl.DomainModelRegistry;
import com.beltavia.module.domain.np.CommonDomainFragmentProviderNp;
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
 * (com.beltavia.tax.data2020); returns of the domain model utc-return.xml, whose structures
 * implement the UTC interfaces and whose values call the NP module's deduction functions; and UTC
 * inputs given as name/value pairs (every other getter answers null, false or 0).
 */
public final class UtcTestData
{
	private UtcTestData()
	{
	}

	/** The registry as the domain functions see it: all three factories, the shipped tax data. */
	public static TaxRegistry registry()
	{
		// Tests only call get on the registry after initialize has received the factories.
		TaxRegistry registry = new TaxRegistry(new DefaultTaxDataProvider());
		// Each factory is a separate instance, so all three end up in the set.
		Set<TaxCalcServiceFactory> factories = new HashSet<>();
		factories.add(new JobExpensesFactory());
		factories.add(new SocialDeductionFactory());
		factories.add(new SecuritiesServiceFactory());
		registry.initialize(factories);
		return registry;
	}

	/**
	 * This model is shared by every return that utcReturn creates. It is built on the first call
	 * and reused after that.
	 */
	private static IDomainModel s_returnModel;

	/**
	 * A new return of utc-return.xml for the year 2020 of a couple in the canton, the model set up
	 * with the functions the NP module registers and the registry as the domain's "taxRegistry".
	 */
	public static synchronized DocumentModel utcReturn(String canton) throws Exception
	{
		if (s_returnModel == null)
		{
			ExpressionParserFactory functions = new ExpressionParserFactory();
			// Every external function of the NP fragment provider is registered before the model
			// is registered, so that the expressions in utc-return.xml can resolve them.
			new CommonDomainFragmentProviderNp().init().getExternalFunctions().forEach(functions::registerFunction);
			DomainModelRegistry models = new DomainModelRegistry();
			models.setParserFactory(functions);
			models.setProcessorFactory(new ProcessorFactory());
			models.setEnumProviderFactory(new EnumerationProviderFactory());
			// The registry is stored as a domain user value before the model is loaded.
			models.putDomainUserValue("taxRegistry", registry());
			// The resource is looked up relative to this class's package.
			models.registerModel("test.utc", UtcTestData.class.getResource("utc-return.xml"));
			s_returnModel = models.getDomainModel("test.utc", false);
		}
		// Each call gets a fresh memory data model, so returns share the parsed model but never
		// their values.
		MemoryDataModel data = new MemoryDataModel();
		data.setDomainId(s_returnModel.getId());
		// The data is initialised in the global scope with a new ConsistencyData before the
		// DocumentModel wraps it.
		s_returnModel.initializeDataModel(new DataContext(data, data.getGlobalScopeId(), new ConsistencyData()));
		DocumentModel doc = new DocumentModel(s_returnModel, data);
		set(doc, "/return/base/moduleType", canton);
		set(doc, "/return/base/taxYear", new BigDecimal(2020));
		set(doc, "/return/base/periodFrom", date(2020, 1, 1));
		set(doc, "/return/base/periodTo", date(2020, 12, 31));
		set(doc, "/return/base/isCouple", Boolean.TRUE);
		return doc;
	}

	public static void set(DocumentModel doc, String path, Object value)
	{
		// This writes the value directly. Values derived from it are recomputed only when deferred
		// updates run (see amount).
		doc.getValueEntity(doc.createModelId(path)).updateValue(value);
	}

	/** Appends an element to the array at the path with the given values (name, value, ...). */
	public static void add(DocumentModel doc, String path, Object... nameValues)
	{
		IModelArrayEntity array = doc.getArrayEntity(doc.createModelId(path));
		// The insert index is the current size, so the new element is appended: index 0 on an
		// empty array, then 1, and so on.
		int index = array.getSize();
		array.insertNewElementBefore(index);
		// Arguments are read as name and value pairs. An odd count ends in
		// ArrayIndexOutOfBoundsException when nameValues[i + 1] is read.
		for (int i = 0; i < nameValues.length; i += 2)
			array.getElementValueEntity(index, (String) nameValues[i]).updateValue(nameValues[i + 1]);
	}

	/** The value at the path once the document's deferred updates have run. */
	public static BigDecimal amount(DocumentModel doc, String path)
	{
		// Deferred updates run first so that a derived value reflects all earlier set and add
		// calls.
		doc.getDefaultContext().executeDeferredUpdates();
		// The cast assumes the path holds a BigDecimal; any other type throws ClassCastException.
		return (BigDecimal) doc.getValueEntity(doc.createModelId(path)).getValue();
	}

	/** An input interface answering the given getters (name, value, name, value ...). */
	@SuppressWarnings("unchecked")
	public static <T> T input(Class<T> type, Object... nameValues)
	{
		// If a name repeats, its later value overwrites the earlier one.
		Map<String, Object> v = new HashMap<>();
		for (int i = 0; i < nameValues.length; i += 2)
			v.put((String) nameValues[i], nameValues[i + 1]);
		return (T) Proxy.newProxyInstance(UtcTestData.class.getClassLoader(), new Class<?>[] { type }, (p, m, args) -> {
			// Object's methods are answered here: equals by identity, hashCode by identity hash,
			// and anything else (toString) with the interface's simple name.
			if (m.getDeclaringClass() == Object.class)
				return m.getName().equals("equals") ? p == args[0]
					: m.getName().equals("hashCode") ? System.identityHashCode(p) : type.getSimpleName();
			// Every other getter is looked up by method name alone, ignoring arguments. A missing
			// name yields null, which convert may turn into a primitive default.
			return convert(v.get(m.getName()), m.getReturnType());
		});
	}

	public static Date date(int year, int month, int day)
	{
		// The month is 1-based here and converted to Calendar's 0-based month, so date(2020, 1, 1)
		// is midnight on 1 January in the default time zone.
		return new GregorianCalendar(year, month - 1, day).getTime();
	}

	private static Object convert(Object value, Class<?> type)
	{
		// Numbers are fitted to the return type. For example, 6000 becomes BigDecimal 6000 through
		// its string form, and 2020 becomes an int for getTaxYear. Other number and return type
		// combinations pass through unchanged.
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
		// An unset primitive getter answers false for boolean, 0.0 for double and Integer 0 for
		// every other primitive.
		if (value == null && type.isPrimitive())
		{
			if (type == boolean.class)
				return false;
			if (type == double.class)
				return 0.0;
			return 0;
		}
		// Non-numbers, and null for reference return types, are returned as they are, so an unset
		// BigDecimal getter answers null.
		return value;
	}
}
