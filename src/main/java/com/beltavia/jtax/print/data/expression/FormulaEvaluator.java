/*
 * Turns a control's formula into a value for printing. toValue strips the leading marker; evaluate
 * parses the text into an Expression tree, with this evaluator building each function call, then
 * collects the variables, binds each to a Setting from the AppController and evaluates the tree.
 * The entry name and the copy index are fields shared by lookup and, through the accessors, by
 * every function call. A call reads them while it evaluates, not when it is built, so they must be
 * set before evaluation.
 */
package com.beltavia.jtax.print.data.expression;

import com.beltavia.jtax.forms.RoundingType;
import com.beltavia.jtax.forms.files.FormulaDetector;
import com.beltavia.jtax.forms.files.NumberFormats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.tree.view.ValueConverter;

/**
 * Evaluates the print formulas of controls. Knows the built-in functions by name (any letter
 * case) and binds each variable of a formula to a value of the declaration: "Form:Value" (or
 * "Form/Value") to the value of that form, a plain "Value" to the value of the form whose control
 * is evaluated; on a repeated form, to that of the copy setIndex names, as the print paints it.
 * setIndex also sets what FormIndex() returns (index 0 gives 1).
 */
public class FormulaEvaluator implements ValueConverter {

	/**
	 * Prototypes keyed by lower-cased name; invoke gets a new call from one each time, so a
	 * prototype carries no arguments of a formula.
	 */
	private final Map<String, FunctionCall> functions = new HashMap<String, FunctionCall>();
	/**
	 * Kept as a field besides its map entry so setIndex can pass the copy index to it.
	 */
	private final FormIndexFunction formIndex = new FormIndexFunction();
	private final AppConfig context;
	private final AppController resolver;
	private final LocalizedResources settings;
	/**
	 * Name of the entry being evaluated; lookup qualifies plain variable names with it.
	 */
	private String text = "";
	/**
	 * -1 until setIndex is called; handed unchanged to openEntry.
	 */
	private int index = -1;

	public FormulaEvaluator(AppConfig context, AppController resolver, LocalizedResources settings) {
		this.context = context;
		this.resolver = resolver;
		this.settings = settings;
		for (FunctionCall f : new FunctionCall[] { new IfFunction(), new StrFunction(), new NumFunction(), new LenFunction(),
				new LeftFunction(), new RightFunction(), new SubStrFunction(), new InStrFunction(), new TrimStrFunction(),
				new ImplodeFunction(), new IsEmptyFunction(), new FormatDateFunction(), new FormatNumberFunction(),
				new TaxYearFunction(), new TaxYearStartFunction(), new TaxYearEndFunction(), new TaxModuleFunction(),
				new TaxModuleCodeFunction(), new IsKantonVersionFunction(), formIndex, new GetResourceFunction() }) {
			// Lower-casing with Locale.ROOT keeps lookups independent of the default locale (in a
			// Turkish locale "IF" would not lower-case to "if"); a later entry with the same
			// lower-cased name replaces an earlier one.
			functions.put(f.getFunctionName().toLowerCase(Locale.ROOT), f);
		}
	}

	public boolean hasFunction(String name) {
		return functions.containsKey(name.toLowerCase(Locale.ROOT));
	}

	public Expression invoke(String name, Expression[] args) {
		// The name must be known (see hasFunction): an unknown one gives a null prototype and a
		// NullPointerException. setEvaluator must follow, since the call reads context, resources
		// and data through it.
		FunctionCall call = functions.get(name.toLowerCase(Locale.ROOT)).withArguments(args);
		call.setEvaluator(this);
		return call;
	}

	/** Parses and evaluates formula for the form named entryName; a syntax error throws Error. */
	public Object evaluate(String formula, String entryName) {
		// Set before parsing and binding: lookup qualifies plain names with it, and function calls
		// read it through getText during evaluate.
		this.text = entryName;
		Expression expression = new ExpressionParser(formula, this, true).parse();
		List<NamedReference> references = new ArrayList<NamedReference>();
		// Bindings are set after the whole tree is parsed and before evaluate, because operators
		// and functions read the bound values only when they are evaluated.
		expression.collectReferences(references);
		for (NamedReference reference : references) {
			reference.setBinding(lookup(reference.getPath()));
		}
		return expression.evaluate();
	}

	private Setting lookup(String path) {
		// Without declaration data every variable stays unbound, so operators see it as a missing
		// value.
		if (resolver == null)
			return null;
		// the form's values are held under their full path, e.g. "WV/total"
		return resolver.openEntry(AbstractControl.secondSegment(path).isEmpty() ? AbstractControl.joinPath(text, path) : path, index);
	}

	@Override
	public void setIndex(int index) {
		this.index = index;
		formIndex.setIndex(index);
	}

	/**
	 * A control's script is its formula behind the '=' that marks it as one ("=Nr100 + 1000"); the
	 * expression is the text after it.
	 */
	@Override
	public Object toValue(AbstractControl control) {
		String formula = control.getFormula();
		// Only text that isFormula accepts loses its first character; other text is parsed as it
		// stands.
		if (FormulaDetector.isFormula(formula)) {
			formula = formula.substring(1);
		}
		return evaluate(formula, control.getIdentifier());
	}

	/** The value as text, "" for none; a Double as the print writes an unrounded number (no exponent, no ".0"). */
	@Override
	public Object toLabel(AbstractControl control) {
		Object value = toValue(control);
		// Example: the Double 1234.5 goes through the unrounded number format, the Long 12 gives
		// "12" and Boolean true gives "true".
		return value == null ? "" : value instanceof Double ? NumberFormats.createFormat(RoundingType.NOT_ROUND).format(value) : String.valueOf(value);
	}

	AppConfig getContext() {
		return context;
	}

	LocalizedResources getSettings() {
		return settings;
	}

	AppController getResolver() {
		return resolver;
	}

	String getText() {
		return text;
	}
}
