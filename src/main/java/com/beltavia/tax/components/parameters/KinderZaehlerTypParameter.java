/*
 * Wraps a KinderZaehlerTyp under its fixed parameter id and type. The field is assigned only in
 * the constructor, and cloning builds a new wrapper around the same value.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Gpt;
import com.beltavia.tax.components.interfaces.KinderZaehlerTyp;

public class KinderZaehlerTypParameter extends AbstractGenericParameter<KinderZaehlerTyp> {

	private KinderZaehlerTyp m_value;
	public KinderZaehlerTypParameter(KinderZaehlerTyp type) {
		super(Gp.KinderZaehlerTyp, Gpt.KinderZaehlerTyp);
		this.m_value = type;
	}

	@Override
	public KinderZaehlerTyp getValue() {
		return m_value;
	}

	@Override
	public KinderZaehlerTypParameter cloneParameter() {
		return new KinderZaehlerTypParameter(getValue());
	}

}
