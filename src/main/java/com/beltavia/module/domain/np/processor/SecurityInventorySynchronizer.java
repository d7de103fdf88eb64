/*
 * Keeps a security line's opening balance, face value quantity, addition and divestiture dates and
 * element 0 of its transactions array consistent whenever one of them changes. doProcessChange
 * first drops inactive processors, scope "active" change events, tax period changes and scope
 * events that do not come from the transactions array. It then acts on the parameter that changed.
 * Balance and date changes are written into element 0 as a date plus an amount equal to face value
 * minus opening balance. Date or amount changes in element 0 flow back into the addition or
 * divestiture date, chosen by the sign of the amount. In inventory-based mode only toggling the
 * mode itself does anything: it copies the quantity into, or back out of, the closing balance
 * checksum.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.ScopeEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The synchronizer makes sure that the ScopeEvent of a add/remove transaction item does not trigger
 * a security line change event.
 * 
 * The security line contains
 * 
 * - opening balance: is the inventory prior to the tax period.
 * - additions/divestitures: are positive/negative inventory changes during tax period
 * - the closing balance (closing) is the inventory at the closing date 
 * 
 * If the input has no opening balance but is used for deriving additions/divestures (additions/removals)
 * the opening balance is set to zero.
 */
public class SecurityInventorySynchronizer extends AbstractProcessor {

	private final static Logger LOGGER = LoggerFactory
			.getLogger(SecurityInventorySynchronizer.class);

	public static final String NAME = "securityInventorySynchronizer";

	/**
	 * Parameters this processor binds to; the dotted names address fields of each transactions
	 * element. Every constant uses the two-argument constructor, so none is optional and none
	 * accepts multiple entries.
	 */
	public static enum ParamId implements IParameterId {
		Inactive("inactive", Nature.INPUT),
		InventoryBasedCalculation("inventoryBasedCalculation", Nature.INPUT),
		TaxPeriodStart("taxPeriodStart", Nature.INPUT),
		TaxPeriodEnd("taxPeriodEnd", Nature.INPUT),
		OpeningBalance("openingBalance", Nature.BIDI_DIRECT),
		FaceValueQuantity("faceValueQuantity", Nature.BIDI_DIRECT),
		Addition("addition", Nature.BIDI_DIRECT),
		Divestiture("divestiture", Nature.BIDI_DIRECT),
		ClosingBalanceChecksum("closingBalanceChecksum", Nature.BIDI_DIRECT),
		Transactions("transactions", Nature.BIDI_DIRECT),
		TransactionsDate("transactions.date", Nature.BIDI_DIRECT),
		TransactionsAmount("transactions.amount", Nature.BIDI_DIRECT);

		private final String m_value;
		private final Nature m_nature;
		private final boolean m_allowMultipleEntries;
		private final boolean m_optional;

		/**
		 * Defaults to a single, mandatory entry.
		 */
		private ParamId(String value, Nature nature) {
			this(value, nature, false, false);
		}

		private ParamId(String value, Nature nature,
				boolean allowMultipleEntries, boolean optional) {
			m_value = value;
			m_nature = nature;
			m_allowMultipleEntries = allowMultipleEntries;
			m_optional = optional;
		}

		/**
		 * Linear lookup by configured name; an unknown name throws IllegalArgumentException
		 * instead of returning null.
		 */
		public static ParamId forString(String v) {
			for (ParamId c : ParamId.values()) {
				if (c.m_value.equals(v)) {
					return c;
				}
			}
			throw new IllegalArgumentException("Unknown argument name: " + v);
		}

		@Override
		public Nature getNature() {
			return m_nature;
		}

		@Override
		public boolean isOptional() {
			return m_optional;
		}

		@Override
		public boolean allowMultipleEntries() {
			return m_allowMultipleEntries;
		}
	}

	@Override
	protected void doProcessChange(ISourceContext sourceContext, IDataContext context,
			IDependencyEvent event) {
		if (sourceContext == null) {
			// only trigger named events for the moment
			return;
		}

		// A null inactive flag counts as active.
		if (Boolean.TRUE.equals(getBoolean(context, ParamId.Inactive))) {
			return;
		}

		// skip scope "active" event
		if (event instanceof ChangeEvent
				&& ((ChangeEvent) event).isWhat(ChangeEvent.What.ACTIVE)) {
			return;
		}
		// Null counts as false, so the synchronizing branch below runs unless the flag is
		// explicitly true.
		boolean inventoryBasedCalculation =
				Boolean.TRUE.equals(getBoolean(context,
						ParamId.InventoryBasedCalculation));

		// Every branch below selects on the local id of the parameter that changed.
		IParameterId sourceId = sourceContext.getParameter().getLocalId();

		// Scope events, such as an inserted or removed element, are only handled when they come
		// from the transactions array; any other scope event is dropped, so it triggers no line
		// change.
		if (event != null && event instanceof ScopeEvent
				&& sourceId != ParamId.Transactions) {
			return;
		}
		// The tax period bounds are only read while a divestiture is processed; changing a bound
		// alone changes nothing.
		if (sourceId == ParamId.TaxPeriodStart || sourceId == ParamId.TaxPeriodEnd) {
			return;
		}

		// Toggling the mode carries the current quantity over: switching on copies face value
		// quantity into the checksum, and switching off copies the checksum back into face value
		// quantity. When switched off, the branch below also runs, but this source id matches none
		// of its cases.
		if (sourceId == ParamId.InventoryBasedCalculation) {
			if (inventoryBasedCalculation) {
				update(context, ParamId.ClosingBalanceChecksum, getDecimal(context,
						ParamId.FaceValueQuantity));
			}
			else {
				update(context, ParamId.FaceValueQuantity, getDecimal(context,
						ParamId.ClosingBalanceChecksum));
			}
		}

		if (!inventoryBasedCalculation) {

			BigDecimal openingBalance =
					getDecimal(context, ParamId.OpeningBalance);
			BigDecimal faceValueQuantity =
					getDecimal(context, ParamId.FaceValueQuantity);
			Date addition = getDate(context, ParamId.Addition);
			Date divestiture = getDate(context, ParamId.Divestiture);

			// Element 0 of this array mirrors the line's single addition or divestiture; other
			// elements are never read or written here.
			IArrayParameter transActionsParam =
					getArrayParam(ParamId.Transactions);

			// Balances only flow into the transaction while an addition or divestiture date
			// exists; with neither date set, the array is left as it is.
			if (sourceId == ParamId.OpeningBalance
					|| sourceId == ParamId.FaceValueQuantity) {

				if (addition != null || divestiture != null) {
					ensureOneElement(transActionsParam, context);

					IDataContext elementContext =
							transActionsParam.deriveElementContext(context, 0);

					// The amount is the net change; for example, opening 100 and quantity 150 give
					// 50.
					transActionsParam.updateValue(
							elementContext,
							ParamId.TransactionsAmount,
							BigMathUtils.subtract(faceValueQuantity, openingBalance),
							Propagation.MODEL);

					// Make sure addition/divestiture match account balance state

					BigDecimal openingBal =
							(openingBalance != null) ? openingBalance
									: BigDecimal.ZERO;
					BigDecimal faceVal =
							(faceValueQuantity != null) ? faceValueQuantity
									: BigDecimal.ZERO;

					// Missing balances count as zero here. With opening 100 and quantity 150 the
					// comparison is negative, so only the divestiture date is cleared. Equal
					// balances clear both dates because there is no movement.
					int comp = BigMathUtils.compare(openingBal, faceVal);

					if (comp <= 0) {
						// opening balance is <= quantity: remove divestiture date
						update(context, ParamId.Divestiture, null);
					}
					if (comp >= 0) {
						// opening balance is >= quantity: remove addition date
						update(context, ParamId.Addition, null);
					}

				}
			}

			else if (sourceId == ParamId.Addition) {
				// The addition date becomes element 0's date; clearing the addition also clears
				// the amount.
				ensureOneElement(transActionsParam, context);
				IDataContext elementContext =
						transActionsParam.deriveElementContext(context, 0);

				transActionsParam.updateValue(elementContext,
						ParamId.TransactionsDate, addition, Propagation.MODEL);
				transActionsParam.updateValue(
						elementContext,
						ParamId.TransactionsAmount,
						(addition == null) ? null
								: BigMathUtils.subtract(faceValueQuantity, openingBalance),
						Propagation.MODEL);
			}
			else if (sourceId == ParamId.Divestiture) {

				// If the divestiture date lies inside the tax period and the opening balance is not set,
				// the opening balance takes the faceValueQuantity, faceValueQuantity becomes zero and the
				// transaction item becomes negative '-faceValueQuantity'

				ensureOneElement(transActionsParam, context);
				IDataContext elementContext =
						transActionsParam.deriveElementContext(context, 0);
				// Both bounds are inclusive; a missing bound or a missing divestiture date makes
				// the check false.
				Date taxPeriodStart =
						getDate(context, ParamId.TaxPeriodStart);
				Date taxPeriodEnd =
						getDate(context, ParamId.TaxPeriodEnd);

				boolean insideTaxPeriod = taxPeriodStart != null
						&& taxPeriodEnd != null && divestiture != null
						&& taxPeriodStart.compareTo(divestiture) <= 0
						&& taxPeriodEnd.compareTo(divestiture) >= 0;

				// Example: quantity 80, no opening balance and a divestiture inside the period.
				// Opening becomes 80, quantity becomes 0, and element 0 gets the amount 0 − 80 =
				// −80.
				if (openingBalance == null && faceValueQuantity != null
						&& insideTaxPeriod) {
					BigDecimal newOpeningBalance = faceValueQuantity;
					BigDecimal newFaceValueQuantity = BigDecimal.ZERO;
					update(context, ParamId.OpeningBalance,
							newOpeningBalance);
					update(context, ParamId.FaceValueQuantity,
							newFaceValueQuantity);
					transActionsParam
							.updateValue(elementContext,
									ParamId.TransactionsDate,
									divestiture, Propagation.MODEL);

					transActionsParam.updateValue(
							elementContext,
							ParamId.TransactionsAmount,
							(divestiture == null) ? null
									: BigMathUtils.subtract(newFaceValueQuantity,
											newOpeningBalance),
							Propagation.MODEL);
				}
				else {
					// Otherwise the amount is the plain net change, or null when the divestiture
					// date was cleared.
					transActionsParam
							.updateValue(elementContext,
									ParamId.TransactionsDate,
									divestiture, Propagation.MODEL);
					transActionsParam.updateValue(
							elementContext,
							ParamId.TransactionsAmount,
							(divestiture == null) ? null
									: BigMathUtils.subtract(faceValueQuantity,
											openingBalance),
							Propagation.MODEL);
				}
			}

			else if (sourceId == ParamId.TransactionsDate) {
				// Only edits to element 0 are mirrored back onto the line; the index is looked up
				// from the scope id of the changed element.
				int idx =
						transActionsParam.getElementIndex(context,
								sourceContext.getScope().getId());

				if (idx == 0) {

					IDataContext elementContext =
							transActionsParam.deriveElementContext(context, 0);

					Date date =
							(Date) transActionsParam.getValue(elementContext,
									ParamId.TransactionsDate);
					BigDecimal amount =
							(BigDecimal) transActionsParam.getValue(
									elementContext, ParamId.TransactionsAmount);

					// No amount means no movement, so both dates are cleared. A date edit only
					// sets the date that matches the sign and leaves the other date untouched.
					if (amount == null) {
						update(context, ParamId.Addition, null);
						update(context, ParamId.Divestiture, null);
					}
					else if (BigMathUtils.compare(amount, BigDecimal.ZERO) < 0) {
						// Negative transaction items represent divestitures,
						// values of zero are interpreted as additions
						update(context, ParamId.Divestiture, date);
					}
					else {
						update(context, ParamId.Addition, date);
					}
				}
			}
			else if (sourceId == ParamId.TransactionsAmount) {
				// Same element-0 restriction as for date edits.
				int idx =
						transActionsParam.getElementIndex(context,
								sourceContext.getScope().getId());

				if (idx == 0) {

					IDataContext elementContext =
							transActionsParam.deriveElementContext(context, 0);
					Date date =
							(Date) transActionsParam.getValue(elementContext,
									ParamId.TransactionsDate);
					BigDecimal amount =
							(BigDecimal) transActionsParam.getValue(
									elementContext, ParamId.TransactionsAmount);

					// Any amount needs a base, so a missing opening balance is set to zero.
					if (amount != null && openingBalance == null) {
						update(context, ParamId.OpeningBalance,
								BigDecimal.ZERO);
					}
					// Unlike a date edit, an amount edit sets one date and clears the other. For
					// example, −20 stores the date as the divestiture and removes any addition,
					// while 0 or more stores it as the addition.
					if (amount == null) {
						update(context, ParamId.Addition, null);
						update(context, ParamId.Divestiture, null);
					}
					else if (BigMathUtils.compare(amount, BigDecimal.ZERO) < 0) {
						// Negative transaction items represent divestitures,
						// values of zero are interpreted as additions
						update(context, ParamId.Divestiture, date);
						update(context, ParamId.Addition, null);
					}
					else {
						update(context, ParamId.Addition, date);
						update(context, ParamId.Divestiture, null);
					}
				}
			}
		}
	}

	/**
	 * Inserts a new element at index 0 only when the array is empty, so the later
	 * deriveElementContext(context, 0) has an element to address; existing elements are kept.
	 */
	private void ensureOneElement(IArrayParameter arrayParam,
			IDataContext context) {
		if (arrayParam.getSize(context) < 1) {
			arrayParam.insertNewElement(context, 0, Propagation.MODEL);
		}
	}

	/**
	 * Maps a configured key to its ParamId; unknown keys throw IllegalArgumentException.
	 */
	@Override
	protected IParameterId getParameterId(String key)
			throws IllegalArgumentException {
		return ParamId.forString(key);
	}

	@Override
	protected IParameterId[] getParameterIds() {
		return ParamId.values();
	}
}
