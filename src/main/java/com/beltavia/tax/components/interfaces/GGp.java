/*
 * Each constant pairs a per-community parameter key with the Gpt its value must have, and all
 * sixteen declare Gpt.amount. GemeindeParamComparator sorts parameters by declaration order, so
 * the position of a constant in this list also decides where its parameter sorts.
 */
package com.beltavia.tax.components.interfaces;

/**
 * Keys of the per-community parameters of legal persons (IGemeindeParameters), each with the
 * value type its parameter must have.
 */
public enum GGp {
	KapitalAnteilzumReduziertenSatz_34_35_LIPM_GE(Gpt.amount),
	KapitalAnteilzumRegularSatz_34_35_LIPM_GE(Gpt.amount),
	SteuerbarerLizenzboxGewinn(Gpt.amount),
	SteuerbarerLizenzboxGewinnNachSteuern(Gpt.amount),
	SteuerbarerReingewinn24A_LGL_GE(Gpt.amount),
	SteuerbarerReingewinnReduzieretenSatz_45B_LIPM_GE(Gpt.amount),
	SteuerbarerReingewinnStaat(Gpt.amount),
	SteuerbarerReingewinnStaatNachSteuern(Gpt.amount),
	SteuerbarerReingewinnZumRegularSatzStaat(Gpt.amount),
	SteuerbarerReingewinnZumRegularSatzStaatNachSteuern(Gpt.amount),
	SteuerbaresEigenKapital(Gpt.amount),
	SteuerbaresEigenKapital24A_LGL_GE(Gpt.amount),
	SteuerbaresEigenKapitalReduzierterSatz(Gpt.amount),
	SteuerfreieGewinn_9_10_LIPM_GE(Gpt.amount),
	SteuerfreieKapitalzumReduzieretenSatz_9_10_LIPM_GE(Gpt.amount),
	SteuerfreieKapitalzumRegularSatz_9_10_LIPM_GE(Gpt.amount);

	/**
	 * Set once per constant in the constructor and never changed afterwards.
	 */
	private final Gpt m_expectedType;

	private GGp(Gpt expectedType) {
		m_expectedType = expectedType;
	}

	/**
	 * @return The type the parameter stored under this key must have.
	 */
	public Gpt getExpectedType() {
		// Callers can check a stored parameter's getType against this value to find a mismatch.
		return m_expectedType;
	}
}
