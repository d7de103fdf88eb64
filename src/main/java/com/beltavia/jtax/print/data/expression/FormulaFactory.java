/*
 * The single entry point that creates a FormulaEvaluator for the given metadata, data and
 * resources and sets its copy index at once. The returned ValueConverter binds plain variables to
 * that copy, and FormIndex() answers to match.
 */
package com.beltavia.jtax.print.data.expression;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.tree.view.ValueConverter;

/** Builds the formula evaluator of a print session. */
public final class FormulaFactory {

	private FormulaFactory() {
	}

	public static ValueConverter createEvaluator(AppConfig metadata, AppController data, LocalizedResources resources, int index) {
		FormulaEvaluator evaluator = new FormulaEvaluator(metadata, data, resources);
		evaluator.setIndex(index);
		return evaluator;
	}
}
