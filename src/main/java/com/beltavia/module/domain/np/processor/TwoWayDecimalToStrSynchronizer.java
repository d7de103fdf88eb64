/*
 * Mirrors a decimal parameter into a string parameter and back. Either side may be bound several
 * times, and occurrence i of one side is paired with occurrence i of the other. On each change,
 * doProcessChange converts the new value and writes it to the paired occurrence. A null, blank or
 * unparseable value therefore clears the other side.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * TwoWayDecimalToStrSynchronizer.
 * Synchronizes decimal parameters with string parameters in both directions.
 * 
 */
public class TwoWayDecimalToStrSynchronizer extends AbstractProcessor {

	private final static Logger LOGGER = LoggerFactory
			.getLogger(TwoWayDecimalToStrSynchronizer.class);

	public static final String NAME = "twoWayDecimalToStrSynchronizer";


	/**
	 * Both constants use the four-argument constructor: they allow multiple entries and are
	 * mandatory.
	 */
	public static enum ParamId implements IParameterId {
		decimal("decimal", Nature.BIDI_DIRECT, true, false),
		string("string", Nature.BIDI_DIRECT, true, false);


		private final String m_value;
		private final Nature m_nature;
		private final boolean m_allowMultipleEntries;
		private final boolean m_optional;

		private ParamId(String value, Nature nature) {
			this(value, nature, false, false);
		}

		private ParamId(String value, Nature nature, boolean allowMultipleEntries,
				boolean optional) {
			m_value = value;
			m_nature = nature;
			m_allowMultipleEntries = allowMultipleEntries;
			m_optional = optional;
		}

		/**
		 * Linear lookup by configured name; an unknown name throws IllegalArgumentException.
		 */
		public static ParamId forString(String v) {
			for (ParamId c : ParamId.values()) {
				if (c.m_value.equals(v)) { return c; }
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
	protected void doProcessChange(ISourceContext sourceContext,
			IDataContext context, IDependencyEvent event) {
		if (event instanceof ChangeEvent
				&& ((ChangeEvent) event).isWhat(ChangeEvent.What.ACTIVE)) {
			// skip scope "active" event
			return;
		}
		if (sourceContext != null) {
			IParameterId id = sourceContext.getParameter().getLocalId();
			// The occurrence index pairs decimal #i with string #i; an occurrence with no
			// counterpart at the same index is not synchronized.
			int idx = sourceContext.getParameter().getOccurrenceIndex();
			// Any source other than decimal is treated as the string side.
			IParameterId paramIdForUpdate =
					id == ParamId.decimal ? ParamId.string : ParamId.decimal;
			if (idx < getOccurrenceCount(paramIdForUpdate)) {
				IParameter paramForUpdate =
						getParameterOccurrence(paramIdForUpdate, idx);
				// Only value parameters can be written; for any other kind nothing happens.
				if (paramForUpdate.isValueParameter()) {
					Object newValue = null;
					if (id == ParamId.decimal) {
						BigDecimal decimal = (BigDecimal) sourceContext.getParameter().eval(context);
						if (decimal != null) {
							// String.valueOf uses BigDecimal.toString, which keeps the scale and
							// may use exponent notation: 12.50 becomes "12.50", while the value
							// parsed from "1E+3" becomes "1E+3".
							newValue = String.valueOf(decimal);
						}
					} else {
						String string = (String) sourceContext.getParameter().eval(context);
						if (string != null && string.trim().length() > 0) {
							try {
								// The untrimmed text is parsed, and BigDecimal rejects surrounding
								// spaces, so " 5" ends as null; "-3.20" gives -3.20 with scale 2.
								newValue = new BigDecimal(string);
							} catch (NumberFormatException e) {
								// do nothing, leave newValue null
							}
						}
					}
					// Null is written as well, so clearing or mistyping one side clears the other.
					paramForUpdate.asValueParameter().updateValue(context, 
							newValue, Propagation.USER);
				}

			}
		}
	}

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
