/*
 * Implements getResource, which looks up a text resource in the settings section "TaxData". With
 * one argument, the key is qualified by the resolver entry found for this function's own text.
 * With two arguments, the first is an explicit group and the second the key. The standalone
 * designer gets a placeholder string instead, and without a resolver or settings the result is
 * null.
 */
package com.beltavia.jtax.print.data.expression;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.jtax.util2.TextUtils;

/**
 * Returns text resource referenced by the given key.
 */
class GetResourceFunction extends FunctionCall {

	public GetResourceFunction() {
	}

	public GetResourceFunction(Expression args[]) {
        super(args);
		if (args == null || args.length < 1 || args[0] == null)
			throw new Error("Syntax: " + getSyntax());
	}

	@Override
	public FunctionCall withArguments(Expression[] args) {
		return new GetResourceFunction(args);
	}

	@Override
	public Object evaluate() {
		Object first = args[0].evaluate();
		// The optional second argument is evaluated in checked mode even here.
		Object second = args.length > 1 ? args[1].evaluateChecked() : null;
		if (isNull(first))
            return null;
		String group = null;
		String key = null;
		// With two strings the first becomes the group, so getResource("Main", "title") gives
		// group Main and key title; a non-String first argument leaves both null.
		if (first instanceof String) {
			key = (String)first;
			if (second instanceof String) {
				group = key;
				key = (String)second;
			}
		}
		// the standalone designer only shows a placeholder
		if (AppConfig.isStandaloneDesigner()) {
			if (group != null)
				return String.format("Resource <%s.%s>", group, key);
			else
				return String.format("Resource <%s>", key);
		} else if (getResolver() != null && getSettings() != null) {
            // Without a group, the prefix comes from the resolver entry for getText(); a blank
            // text or a missing entry sets the key to null before the lookup.
            if (group == null) {
                if (TextUtils.isNotBlank(getText())) {
                    SettingsEntry entry = getResolver().getEntry(getText());
                    if (entry != null)
                        key = String.format("%s.%s.text", entry.getKey(), key);
                    else
                        key = null;
                } else
                    key = null;
            } else
                key = String.format("%s.%s.text", group, key);
            // Keys take the form group.key.text, so the example above looks up Main.title.text.
            return getSettings().getString("TaxData", key);
        } else
            return null;
    }

    @Override
    public Object evaluateChecked() {
        Object first = args[0].evaluateChecked();
        Object second = args.length > 1 ? args[1].evaluateChecked() : null;
        // The first argument must yield a String or pass isOperand, and so must a second argument
        // when present; otherwise an Error quoting the syntax is thrown.
        if (first instanceof String || isOperand(args[0])) {
            if (args.length > 1) {
                if (!(second instanceof String) && !isOperand(args[1]))
                    throw new Error("Wrong function arguments '" + getSyntax() + "'");
            }
            return evaluate();
        } else
            throw new Error("Wrong function arguments '" + getSyntax() + "'");
    }

	@Override
	public String getFunctionName() {
		return "getResource";
	}

    @Override
    public String toString() {
        return getFunctionName() + "(" + args[0] + (args.length > 1 ? "," + args[1] : "") + ")";
    }

    @Override
    public String getSyntax() {
        return getFunctionName() + "(resourceGroup, resourceName)";
    }

    @Override
    public String getOperator() {
        return "Func_getResource";
    }
}
