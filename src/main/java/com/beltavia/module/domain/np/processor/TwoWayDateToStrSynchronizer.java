/*
 * Mirrors a date parameter into a string parameter and back. Either side may be bound several
 * times, and occurrence i of one side is paired with occurrence i of the other. On each change,
 * doProcessChange converts the new value with the default-locale DateFormat date instance and
 * writes it to the paired occurrence. A null, blank or unparseable value therefore clears the
 * other side.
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

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * TwoWayDateToStrSynchronizer.
 * Synchronizes date parameters with string parameters in both directions.
 * 
 */
public class TwoWayDateToStrSynchronizer extends AbstractProcessor {

	private final static Logger LOGGER = LoggerFactory
			.getLogger(TwoWayDateToStrSynchronizer.class);

	public static final String NAME = "twoWayDateToStrSynchronizer";


	/**
	 * Both constants use the four-argument constructor: they allow multiple entries and are
	 * mandatory.
	 */
	public static enum ParamId implements IParameterId {
		date("date", Nature.BIDI_DIRECT, true, false),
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
			// The occurrence index pairs date #i with string #i; an occurrence with no counterpart
			// at the same index is not synchronized.
			int idx = sourceContext.getParameter().getOccurrenceIndex();
			// Any source other than date is treated as the string side.
			IParameterId paramIdForUpdate =
					id == ParamId.date ? ParamId.string : ParamId.date;
			if (idx < getOccurrenceCount(paramIdForUpdate)) {
				IParameter paramForUpdate =
						getParameterOccurrence(paramIdForUpdate, idx);
				// Only value parameters can be written; for any other kind nothing happens.
				if (paramForUpdate.isValueParameter()) {
					Object newValue = null;
					if (id == ParamId.date) {
						Date date = (Date) sourceContext.getParameter().eval(context);
						if (date != null) {
							// The date instance formats without a time of day, so a date that goes
							// to text and back comes back at midnight.
							newValue = DateFormat.getDateInstance().format(date);
						}
					} else {
						String string = (String) sourceContext.getParameter().eval(context);
						if (string != null && string.trim().length() > 0) {
							try {
								// DateFormat.parse(String) stops once it has read a date, so
								// trailing text is ignored. A failure leaves null, which clears
								// the date.
								newValue = DateFormat.getDateInstance().parse(string);
							} catch (ParseException e) {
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
