/*
 * Base class for the tax calculators. It holds a tax data provider and a locale, falling back to
 * defaults when either is null, and a resource map of message texts. It offers helpers that add
 * warnings or errors to a method result and raise its status, cast results to their concrete
 * calculation types, and clamp negative amounts to zero while recording the change. Subclasses
 * build results with these helpers, so they never handle null providers or locales themselves.
 */
package com.beltavia.tax.calc.tax;

import com.beltavia.tax.calc.resources.ResourceMap;
import com.beltavia.tax.calc.resources.ResourceWarning;
import com.beltavia.tax.calc.resources.WrongDataWarning;
import com.beltavia.tax.calc.tools.DefaultTaxDataProvider;
import com.beltavia.tax.components.impl.GemeindeSteuerKalkulation;
import com.beltavia.tax.components.impl.KirchensteuerKalkulation;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Warning;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.parameters.AmountParameter;

import java.util.Locale;
import java.util.logging.Logger;

public abstract class AbstractSteuerKalkulator
{
	/**
	 * Used only by positiveAmount, and only when the caller passes no warnings collection to
	 * report into.
	 */
	private static final Logger LOGGER = Logger.getLogger(AbstractSteuerKalkulator.class.getName());
	private final ITaxDataProvider m_taxDataProvider;
	private final Locale m_locale;
	private final ResourceMap m_resources;

	public AbstractSteuerKalkulator(final ITaxDataProvider taxDataProvider)
	{
		this(taxDataProvider, null);
	}

	public AbstractSteuerKalkulator(final ITaxDataProvider taxDataProvider, final Locale locale)
	{
		// A null provider becomes a new DefaultTaxDataProvider, so getTaxDataProvider never
		// returns null to subclasses.
		m_taxDataProvider = taxDataProvider != null ? taxDataProvider : new DefaultTaxDataProvider();
		// A null locale falls back to the JVM default; the same resolved locale feeds the resource
		// map and every warning built by subclasses.
		m_locale = locale != null ? locale : Locale.getDefault();
		// Texts read through getString come from the "warnings" resource in the resolved locale.
		m_resources = new ResourceMap(null, "warnings", m_locale);
	}

	protected final Locale getLocale()
	{
		return m_locale;
	}

	protected ITaxDataProvider getTaxDataProvider()
	{
		return m_taxDataProvider;
	}

	/**
	 * A null warning is ignored. Otherwise the warning is always added, but the status is raised
	 * to warning only for a concrete MethodResult; other IMethodResult implementations keep their
	 * status.
	 */
	protected void addWarning(final IMethodResult<?> retval, final ResourceWarning w)
	{
		if (w != null) {
			retval.getWarnings().add(w);
			if (retval instanceof MethodResult) {
				MethodResult<?> tmp = (MethodResult) retval;
				tmp.setStatusWarning();
			}
		}
	}

	/**
	 * Errors go into the same warnings list as warnings do, so only the status set here marks them
	 * as errors, and only on a concrete MethodResult.
	 */
	protected void addError(final IMethodResult<?> retval, final ResourceWarning w)
	{
		if (w != null) {
			retval.getWarnings().add(w);
			if (retval instanceof MethodResult) {
				MethodResult<?> tmp = (MethodResult) retval;
				tmp.setStatusError();
			}
		}
	}

	/**
	 * Raises the status without adding a message; any non-MethodResult result is left as it is.
	 */
	protected void setStatusError(final IMethodResult<?> retval)
	{
		if (retval instanceof MethodResult) {
			MethodResult<?> tmp = (MethodResult) retval;
			tmp.setStatusError();
		}
	}

	/**
	 * Casts the stored result; a result of any other ISteuerKalkulation type throws
	 * ClassCastException.
	 */
	protected SteuerKalkulation getResult(final IMethodResult<ISteuerKalkulation> retval)
	{
		return (SteuerKalkulation) retval.getResult();
	}

	protected GemeindeSteuerKalkulation getGemeindeResult(final IMethodResult<IGemeindesteuerKalkulation> retval)
	{
		return (GemeindeSteuerKalkulation) retval.getResult();
	}

	protected KirchensteuerKalkulation getKirchenSteuerResult(final IMethodResult<IKirchensteuerKalkulation> retval)
	{
		return (KirchensteuerKalkulation) retval.getResult();
	}

	/**
	 * Performs the same cast as getGemeindeResult.
	 */
	protected GemeindeSteuerKalkulation getLocalResult(final IMethodResult<IGemeindesteuerKalkulation> retval)
	{
		return (GemeindeSteuerKalkulation) retval.getResult();
	}

	/**
	 * Looks up key in the warnings resource and formats it with the given parameters.
	 */
	protected String getString(final String key, final Object... parameters)
	{
		return m_resources.getString(key, parameters);
	}

	/**
	 * Example: amount -500 records a WrongDataWarning, adds an AmountParameter(paramType, 0) to
	 * params and returns 0. Zero or positive amounts come back unchanged and params stays
	 * untouched. params must be non-null when amount is negative.
	 */
	protected double positiveAmount(double amount, String className, Gp paramType, IParameters params, WarningsCollection warnings)
	{
		if (amount < 0.0d) {
			Warning warning = new WrongDataWarning(
				className + ": " + paramType.toString(),
				"Negative value is substituted by 0.",
				getLocale());

			// With no collection to report into, the warning text goes to the logger instead, so
			// it is never lost silently.
			if (warnings != null)
				warnings.add(new WrongDataWarning(
					className + ": " + paramType.toString(),
					"Negative value is substituted by 0.",
					getLocale()));
			else
				LOGGER.warning(warning.toString());

			// Puts the substituted zero into params under paramType, so later readers of params
			// see the clamped value.
			params.add(new AmountParameter(paramType, 0.0d));

			return 0.0d;
		}

		return amount;
	}
}
