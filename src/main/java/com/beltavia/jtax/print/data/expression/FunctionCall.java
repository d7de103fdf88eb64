/*
 * Base of every built-in function node. It holds the argument expressions, walks them for
 * variables and prints the call, and it gives subclasses the evaluator's context, resources,
 * declaration data and entry name. The type tests on bound variables read bindings that the
 * evaluator sets after parsing, so they give meaningful answers only during evaluate.
 */
package com.beltavia.jtax.print.data.expression;

import java.util.List;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.settings.DateSetting;
import com.beltavia.jtax.settings.IntegerSetting;
import com.beltavia.jtax.settings.NumberSetting;
import com.beltavia.jtax.tree.view.AppController;

/**
 * Call of a built-in function. The evaluator keeps one prototype per function and builds each
 * call with withArguments (or createFunction, which some functions implement instead); the call
 * then reads the tax year, module and resources through the evaluator that built it.
 */
abstract class FunctionCall extends Expression {

	/**
	 * The no-argument constructor gives an empty array rather than null, so collectReferences and
	 * toString work on prototypes; single elements may be null and are skipped when collecting
	 * references.
	 */
	protected Expression[] args;
	/**
	 * Set by FormulaEvaluator.invoke; it is null on a prototype or on a call built any other way,
	 * and then the getters below throw.
	 */
	private FormulaEvaluator evaluator;

	public FunctionCall() {
		this.args = new Expression[0];
	}

	public FunctionCall(Expression[] args) {
		this.args = args;
	}

	/** A new call of this function; defaults to createFunction. */
	public FunctionCall withArguments(Expression[] args) {
		// Each function overrides at least one of withArguments and createFunction, since the two
		// defaults call each other.
		return createFunction(args);
	}

	/** A new call of this function; defaults to withArguments. */
	public FunctionCall createFunction(Expression[] args) {
		return withArguments(args);
	}

	public abstract String getFunctionName();

	public abstract String getSyntax();

	@Override
	public abstract String getOperator();

	void setEvaluator(FormulaEvaluator evaluator) {
		this.evaluator = evaluator;
	}

	/** Application settings: tax year, module code, canton version. */
	protected AppConfig getContext() {
		return evaluator.getContext();
	}

	/** Localized texts for GetResource and TaxModuleName. */
	protected LocalizedResources getSettings() {
		return evaluator.getSettings();
	}

	/** The declaration data, to look up entries by name. */
	protected AppController getResolver() {
		return evaluator.getResolver();
	}

	/** Name of the entry (form) whose formula is evaluated. */
	protected String getText() {
		return evaluator.getText();
	}

	/** A variable bound to a date value. */
	protected static boolean isCellReference(Expression e) {
		// Only the type of the bound Setting is tested; a literal or an unbound argument gives
		// false.
		return e instanceof NamedReference && ((NamedReference) e).getBinding() instanceof DateSetting;
	}

	/** A variable bound to a whole-number value. */
	protected static boolean isRangeReference(Expression e) {
		return e instanceof NamedReference && ((NamedReference) e).getBinding() instanceof IntegerSetting;
	}

	/** A variable bound to a number value. */
	protected static boolean isNamedReference(Expression e) {
		return e instanceof NamedReference && ((NamedReference) e).getBinding() instanceof NumberSetting;
	}

	protected static boolean isNull(Object value) {
		return value == null;
	}

	protected static boolean eitherNull(Object a, Object b) {
		return a == null || b == null;
	}

	@Override
	public void collectReferences(List<NamedReference> references) {
		for (Expression arg : args) {
			if (arg != null)
				arg.collectReferences(references);
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(getFunctionName()).append('(');
		for (int i = 0; i < args.length; i++)
			sb.append(i > 0 ? ", " : "").append(args[i]);
		return sb.append(')').toString();
	}
}
