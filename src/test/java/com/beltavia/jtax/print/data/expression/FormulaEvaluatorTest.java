/*
 * Evaluates print formulas with the FormulaEvaluator that FormulaFactory creates, against a mocked
 * AppController or against none at all. The last argument of createEvaluator is the copy index the
 * evaluator uses both to fetch entries and to answer FormIndex(). The other tests check long
 * arithmetic, the way decimal results are printed, syntax errors and the module name looked up
 * from the configuration's resources.
 */
package com.beltavia.jtax.print.data.expression;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.math.BigDecimal;
import java.util.Locale;

import com.beltavia.common.app.info.AppType;
import com.beltavia.core.domain.expression.util.ModuleCode;
import com.beltavia.jtax.barcode.ControlContainer;
import com.beltavia.jtax.barcode.TextElement;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.tree.view.AppController;

import org.junit.jupiter.api.Test;

/**
 * A print formula evaluated by the session's evaluator against the values of a form tree.
 */
class FormulaEvaluatorTest {

	@Test
	void evaluatesFormulaOverFormValues() {
		AppController tree = mock(AppController.class);
		Setting total = mock(Setting.class);
		Setting other = mock(Setting.class);
		// The mocks answer only for copy 2, the index handed to createEvaluator below; any other
		// index would get null from the mock.
		when(tree.openEntry("WV/total", 2)).thenReturn(total);
		when(total.getValue()).thenReturn(new BigDecimal("1200"));
		when(total.isSelected()).thenReturn(true);
		when(tree.openEntry("HB/other", 2)).thenReturn(other);
		when(other.getValue()).thenReturn(new BigDecimal("300"));
		when(other.isSelected()).thenReturn(true);

		FormulaEvaluator evaluator = (FormulaEvaluator) FormulaFactory.createEvaluator(null, tree, null, 2);
		// "Form:Value" names another form's value, a plain name the value of the evaluated form
		assertEquals("big", evaluator.evaluate("If(WV:total + other > 1300, \"big\", \"small\")", "HB"));
		// an unselected value reads as empty and adds nothing: 1200 + empty is not above 1300
		when(other.isSelected()).thenReturn(false);
		assertEquals("small", evaluator.evaluate("If(WV:total + other > 1300, \"big\", \"small\")", "HB"));
		// FormIndex() reports the copy index plus one: 2 gives 3. The result is compared through
		// BigDecimal, so its numeric type does not matter.
		assertEquals(new BigDecimal("3"), new BigDecimal(String.valueOf(evaluator.evaluate("FormIndex()", "HB"))));
	}

	@Test
	void wholeNumberRemainderKeepsTheLongRange() {
		FormulaEvaluator evaluator = (FormulaEvaluator) FormulaFactory.createEvaluator(null, null, null, 0);
		// 2^32 + 7 cut to an int would be 7 (7 % 10)
		assertEquals(3L, evaluator.evaluate("4294967303 % 10", "HB"));
	}

	@Test
	void aDecimalResultIsPrintedWithoutExponentOrTrailingZero() {
		FormulaEvaluator evaluator = (FormulaEvaluator) FormulaFactory.createEvaluator(null, null, null, 0);
		TextElement label = new TextElement((ControlContainer) null);
		// the text PrintableData paints for a formula control (was "1002250.0" and "8.50004E7")
		label.setFormula("=1000000.0 + 2250");
		// The "=" prefix marks the text as a formula, and the printed sum drops the ".0".
		assertEquals("1002250", evaluator.toLabel(label));
		label.setFormula("=85000.4 * 1000");
		// 85000.4 * 1000 = 85000400, printed as a whole number without an exponent.
		assertEquals("85000400", evaluator.toLabel(label));
	}

	@Test
	void aMissingOperandIsASyntaxError() {
		FormulaEvaluator evaluator = (FormulaEvaluator) FormulaFactory.createEvaluator(null, null, null, 0);
		// Any Error subclass satisfies assertThrows; only the message is pinned.
		assertEquals("Missing operand.", assertThrows(Error.class, () -> evaluator.evaluate("1 +", "HB")).getMessage());
	}

	@Test
	void taxModuleNameIsTheCantonOfTheModule() {
		AppConfig config = new AppConfig("2020.1.0", false, ModuleCode.SZ, AppType.TYPE_NP, 2020, true);
		config.setLocales(new Locale("de", "CH"));
		LocalizedResources resources = new LocalizedResources(config, new Locale("de", "CH"));
		// Resources come from the same SZ configuration, which is where the module name is looked
		// up.
		FormulaEvaluator evaluator = (FormulaEvaluator) FormulaFactory.createEvaluator(config, null, resources, 0);
		// the combo-box entry "SZ¦ Schwyz" (NullPointerException while no bundle held it)
		assertEquals("Schwyz", evaluator.evaluate("TaxModuleName()", "HA"));
	}
}
