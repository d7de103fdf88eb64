/*
 * Function TaxModuleName(): takes the context's module code, looks up "cantonsIncludingOther."
 * plus that code in the combo-box resource, and returns the trimmed text after the first
 * broken-bar (U+00A6) separator.
 */
package com.beltavia.jtax.print.data.expression;

import com.beltavia.jtax.resources.ResourceSource;

class TaxModuleFunction extends FunctionCall {

	public TaxModuleFunction() {
		super();
	}

	public TaxModuleFunction(Expression[] args) {
		super(args);
	}

	@Override
	public FunctionCall createFunction(Expression[] args) {
		return new TaxModuleFunction(args);
	}

	@Override
	public Object evaluate() {
		String canton = getContext().getModuleCode();
		String comboSrc = ResourceSource.getComboBoxSource().getString(
			getSettings(), "cantonsIncludingOther." + canton);
		// The entry must start with the code itself. Otherwise, or when there is no separator, the
		// result is null. For code "X1", the entry "X1¦ Name" yields "Name", and "X1¦B¦C" yields
		// "B".
		if (comboSrc != null && comboSrc.startsWith(canton)) {
			String[] cantonItems = comboSrc.split("\u00A6");
			if (cantonItems != null && cantonItems.length > 1) {
				return cantonItems[1].trim();
			}
		}
		return null;
	}

	@Override
	public Object evaluateChecked() {
		return evaluate();
	}

	@Override
	public String getFunctionName() {
		return "TaxModuleName";
	}

	@Override
	public String getSyntax() {
		return "TaxModuleName()"; //$NON-NLS-1$
	}

	@Override
	public String getOperator() {
		return "Func_TaxModuleName";
	}

}
