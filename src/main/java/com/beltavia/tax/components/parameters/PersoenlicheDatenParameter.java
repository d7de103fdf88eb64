/*
 * Wraps personal data under the fixed PersoenlicheDaten id and type. Cloning casts the value to
 * the PersoenlicheDaten class and uses its cloneObject.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.impl.PersoenlicheDaten;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Gpt;
import com.beltavia.tax.components.interfaces.IPersoenlicheDaten;

public class PersoenlicheDatenParameter extends AbstractGenericParameter<IPersoenlicheDaten> {
	
	private final IPersoenlicheDaten m_personalData;

	public PersoenlicheDatenParameter(IPersoenlicheDaten data) {
		super(Gp.PersoenlicheDaten, Gpt.PersoenlicheDaten);
		m_personalData = data;
	}

	@Override
	public IPersoenlicheDaten getValue() {
		return m_personalData;
	}

	@Override
	public PersoenlicheDatenParameter cloneParameter() {
		// Works only when the stored value is a PersoenlicheDaten: another implementation throws a
		// ClassCastException, and null throws a NullPointerException at cloneObject.
		return new PersoenlicheDatenParameter(((PersoenlicheDaten)getValue()).cloneObject());
	}
}
