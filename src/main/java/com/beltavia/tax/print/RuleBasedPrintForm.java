package com.beltavia.tax.print;

import com.beltavia.jtax.barcode2.DocumentContext;
import com.beltavia.jtax.barcode2.FieldLookup;
import com.beltavia.jtax.forms.codes.FieldFilter;
import com.beltavia.jtax.forms.codes.FormType;
import com.beltavia.jtax.settings.TableSetting;
import com.beltavia.jtax.value.StringValueId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Basis-Implementierung für eine Druckausgabe der Eingabedaten mit Unterstützung für eine regel-basierte Ausgabe von
 * Tabellenwerten.
 */
public class RuleBasedPrintForm extends OnlinePrintForm {
	private static final Logger LOG = LoggerFactory.getLogger(RuleBasedPrintForm.class.getName());
	private final int rowOffset;
	private final Rule[] rules;

	/**
	 * rowOffset is added to the row number in encoded paths, and 0 leaves paths to the superclass.
	 * rules may be empty.
	 */
	public RuleBasedPrintForm(FieldLookup config, DocumentContext document, FormType type, FieldFilter filter, int rowOffset, Rule... rules) {
		super(config, document, type, true, filter);
		this.rowOffset = rowOffset;
		this.rules = rules;
	}

	public RuleBasedPrintForm(FieldLookup config, DocumentContext document, FormType type, int counterIndex,
			FieldFilter filter, int rowOffset, Rule... rules) {
		super(config, document, type, true, filter);
		setCounterStart(counterIndex);
		this.rowOffset = rowOffset;
		this.rules = rules;
	}

	public RuleBasedPrintForm(FieldLookup config, DocumentContext document, FormType type, FieldFilter filter, Rule... rules) {
		this(config, document, type, filter, 0, rules);
	}

	/**
	 * Emits a row if neither of the given rules is applicable. <br>
	 * Keep in mind that rules affect all rows of the same list - one could easily end up printing 'no entry' although
	 * there are valid rows in the table.
	 */
	@Override
	protected void emitRow(TableSetting list, int pos) {
		// Only the first rule whose field matches the table name decides. Tables with no matching
		// rule always emit every row.
		if (rules != null) {
			String fieldId = list.getName();
			for (Rule rule : rules) {
				if (rule.matchesField(fieldId)) {
					// A matching field was found - is it applicable?
					if (rule.check(pos)) {
						super.emitRow(list, pos);
					}
					// Return anyway - only one rule can be applied
					// per field
					return;
				}
			}
		}
		super.emitRow(list, pos);
	}

	/**
	 * Re-formats the given field ID for row-based rules - adds the rowOffset to the row number of the form ID.
	 * 
	 * @see OnlinePrintForm#encodePath(String)
	 */
	@Override
	public String encodePath(String fieldId) {
		// Expects at least four ";"-separated parts with a numeric second part. For example,
		// "A;2;B;C" with offset 10 gives "A;12;B;C".
		if (rowOffset == 0) {
			return super.encodePath(fieldId);
		} else {
			// Fewer than four parts throws ArrayIndexOutOfBoundsException, and a non-numeric row
			// throws NumberFormatException. Parts after the fourth are dropped, and
			// super.encodePath is not applied.
			String[] fid = fieldId.split(";");
			StringBuffer sb = new StringBuffer();
			sb.append(fid[0]);
			sb.append(";");
			sb.append(Integer.parseInt(fid[1]) + rowOffset);
			sb.append(";");
			sb.append(fid[2]);
			sb.append(";");
			sb.append(fid[3]);
			return sb.toString();
		}
	}

	/**
	 * Implementation of a rule, which allows the automatic limitation of the row contents emitted to a form when number
	 * thresholds for a selected field are reached.
	 * 
	 */
	public static class Rule {
		private final StringValueId field;
		private final int limit;
		private final Comparison comparison;

		public enum Comparison {
			/**
			 * Uses ">=" as a rule
			 */
			THRESHHOLD {
				@Override
				protected boolean compare(int current, int limit) {
					return current >= limit;
				}
			},
			/**
			 * Uses "<" as a rule
			 */
			MAX_ROWS {
				@Override
				protected boolean compare(int current, int limit) {
					return current < limit;
				}
			};

			protected abstract boolean compare(int current, int limit);
		}

		/**
		 * Constructor.
		 * 
		 * @param limitField
		 *            the relevant field
		 * @param limit
		 *            the desired limit
		 * @param comparison
		 *            the desired way to compare the value
		 */
		public Rule(StringValueId limitField, int limit, Comparison comparison) {
			this.field = limitField;
			this.limit = limit;
			// comparison must not be null, or check throws.
			this.comparison = comparison;
		}

		/**
		 * Constructor for the {@link Comparison#MAX_ROWS} rule.
		 * 
		 * @param limitField
		 *            the relevant field
		 * @param limit
		 *            the desired number of rows
		 */
		public Rule(StringValueId limitField, int limit) {
			this(limitField, limit, Comparison.MAX_ROWS);
		}

		/**
		 * Checks the limitField for the given number of rows.
		 * 
		 * @param value
		 *            The selected value
		 * @return true if allowed
		 */
		public final boolean check(int value) {
			return comparison.compare(value, limit);
		}

		/**
		 * Checks, if this rule is applicable to a given field.
		 * 
		 * @param fieldName
		 *            the field name
		 * @return true if applicable
		 */
		public final boolean matchesField(String fieldName) {
			// Compared case-insensitively with the table's name, as emitRow passes it.
			return field.getFullName().equalsIgnoreCase(fieldName);
		}
	}
}
