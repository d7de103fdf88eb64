package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.CalculationStatus;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.Warning;
import com.beltavia.tax.components.interfaces.WarningsCollection;

/**
 * The status starts at Success. Warnings can move it to Warning, and only setStatusError or
 * setStatus can move it to Error.
 */
public class MethodResult<T> implements IMethodResult<T> {

	private CalculationStatus m_status = CalculationStatus.Success;

	private final WarningsCollection m_warnings = new WarningsCollection();

	private T m_result = null;

	@Override
	public CalculationStatus getStatus() {
		return m_status;
	}

	@Override
	public boolean isSucceeded() {
		// A Warning status still counts as succeeded. Any other status besides Success and Warning
		// counts as not succeeded.
		return ((m_status == CalculationStatus.Success)
				|| (m_status == CalculationStatus.Warning));
	}

	@Override
	public final WarningsCollection getWarnings() {
		// Returns the live collection. Warnings added to it directly do not change the status,
		// unlike addWarning.
		return m_warnings;
	}

	@Override
	public T getResult() {
		return m_result;
	}

	/**
	 * Sets the status
	 * 
	 * @param newStatus New status.
	 */
	public void setStatus(CalculationStatus newStatus) {
		// Unlike setStatusWarning, this has no Error guard, so it can overwrite an Error.
		// setStatusSuccess behaves the same way.
		m_status = newStatus;
	}

	/**
	 * Adds the warning to the warnings collection and sets the status to warning if it
	 * was successful before.
	 * 
	 * @param w New warning
	 */
	public void addWarning(Warning w)
	{
		m_warnings.add(w);
		// make sure we set the status to warning if the state was previously successful
		// but we do
		// not set the state to warning if it is already in Error state.
		if (m_status == CalculationStatus.Success) {
			setStatusWarning();
		}
	}

	public void setResult(T newResult){
		m_result = newResult;
	}
	
	/**
	 * set the status to Success.
	 */
	public void setStatusSuccess() {
		m_status = CalculationStatus.Success;
	}

	/**
	 * Sets the status to Warning. It does nothing if the status is <b>Error.</b>
	 */
	public void setStatusWarning() {
		if (m_status != CalculationStatus.Error) {
			m_status = CalculationStatus.Warning;
		}
	}

	/**
	 * Sets the status to Error.
	 */
	public void setStatusError() {
		m_status = CalculationStatus.Error;
	}

	@Override
	public String toString() {
		// The warnings section is printed only when at least one warning exists.
		return "Method Result status=" + m_status.toString() +
				", result=" + m_result + 
				(m_warnings.isEmpty() ? "" : "\nWarnings:\n" + dumpWarnings());
	}
	
	private String dumpWarnings()
	{
		final StringBuilder bld = new StringBuilder();
		for(Warning w: m_warnings)
		{
			bld.append(w.toString());
			bld.append("\n");
		}
		return bld.toString();
	}
	
	
}
