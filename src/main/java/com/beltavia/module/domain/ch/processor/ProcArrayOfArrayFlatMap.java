/*
 * Flattens a two-level array: each element of every srcArray, inside each element of outerArray,
 * becomes one row made of its srcVal occurrences. These rows are then written into destArray, one
 * element per row, with USER propagation. Rows whose values are all null are dropped. Leading
 * fixed destination elements are kept, and rows are written after them.
 */
package com.beltavia.module.domain.ch.processor;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.IValueParameter;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * concatenates the values of all inner array to a flat list<br>
 */
public class ProcArrayOfArrayFlatMap extends AbstractProcessor {
	/** name of the processor */
	public static final String NAME = "arrayOfArrayflatMap";

	/** parameter ids */
	public enum ParamId implements IParameterId {
		/** array of arrays */
		outerArray("outerArray", Nature.INPUT),
		/** array within the array */
		srcArray("outerArray.srcArray", Nature.INPUT),
		/** values in the new flat array */
		srcVal("outerArray.srcArray.srcVal", Nature.INPUT, false, true),

		/** destination array where all values will be copied to */
		destArray("destArray", Nature.OUTPUT_DIRECT),
		/** values inside the destination array */
		destArrayVal("destArray.destVal", Nature.OUTPUT_DIRECT, false, true);

		/**
		 * Dotted keys place nested parameters under their parent array's key.
		 */
		private final String m_value;
		private final Nature m_nature;
		private final boolean m_optional;
		private final boolean m_list;


		private ParamId(String value, Nature nature, boolean optional, boolean list) {
			m_value = value;
			m_nature = nature;
			m_optional = optional;
			m_list = list;
		}

		private ParamId(String value, Nature nature, boolean optional) {
			this(value, nature, optional, false);
		}

		private ParamId(String value, Nature nature) {
			// Optional only for OUTPUT nature; none of the constants here uses OUTPUT, so this
			// gives false for each of them.
			this(value, nature, (nature == Nature.OUTPUT), false);
		}

		public static ParamId forString(String v) {
			for (ParamId c : values()) {
				if (c.m_value.equals(v)) {
					return c;
				}
			}
			// Thrown for any key not declared above; getParameterId passes it on.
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
			return m_list;
		}
	}

	@Override
	protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event) {
		IArrayParameter outerArrayParam = getArrayParam(ParamId.outerArray);
		IArrayParameter srcArrayParam = outerArrayParam.getArrayParam(ParamId.srcArray);

		// The count of configured srcVal occurrences sets the width of every row, whatever the
		// data holds.
		int valCount = srcArrayParam.getOccurrenceCount(ParamId.srcVal);

		List<Object[]> destElemValues = new ArrayList<Object[]>();


		for (IScopeId outerElemScopeId : outerArrayParam.getElementScopes(context)) {
			// Inner elements are reached only through a context derived from their outer element,
			// so contexts are derived first per outer element, then per inner element.
			IDataContext outerElemContext = context.derive(outerElemScopeId);

			for (IScopeId srcElemScopeId : srcArrayParam.getElementScopes(outerElemContext)) {
				IDataContext srcElemContext = outerElemContext.derive(srcElemScopeId);

				Object[] values = new Object[valCount];
				boolean empty = true;
				for (int i = 0; i < valCount; i++) {
					values[i] = srcArrayParam.getParameterOccurrence(ParamId.srcVal, i).eval(srcElemContext);
					if (values[i] != null) {
						empty = false;
					}
				}

				// A row is kept if at least one value is non-null; for example, two inner elements
				// where one has only nulls give a single destination row.
				if (!empty) {
					destElemValues.add(values);
				}
			}
		}

		syncArrayValues(getArrayParam(ParamId.destArray), context, destElemValues);
	}

	/**
	 * update values in destination array
	 * 
	 * @param destArray
	 * @param context
	 * @param values
	 */
	private void syncArrayValues(IArrayParameter destArray, IDataContext context, List<Object[]> values) {

		// determine init offset, -> keep leading fixed elements
		int startIdx = 0;
		// Counts consecutive fixed elements from index 0 and stops at the first non-fixed one; for
		// fixed, fixed, free, fixed this gives startIdx 2, and the last fixed element is handled
		// like any other.
		for (int i = 0; i < destArray.getSize(context); i++) {
			IDataContext elemContext = context.derive(destArray.getElementScope(context, i));
			if (!destArray.isElementFixed(elemContext)) {
				// found first non fixed element
				break;
			}
			startIdx++;
		}

		// The new size is the fixed prefix plus one element per row, so extra trailing elements
		// are removed.
		setArraySize(destArray, context, startIdx + values.size());

		int valCount = destArray.getOccurrenceCount(ParamId.destArrayVal);

		// j walks the rows while i walks destination elements shifted by startIdx.
		int j = 0;// use dedicated index for value - offset might be different
		for (int i = startIdx; (i < destArray.getSize(context) && j < values.size()); i++, j++) {

			IDataContext elemContext = context.derive(destArray.getElementScope(context, i));

			Object[] vals = values.get(j);

			// Bounded both by destVal occurrences and by row length, so when widths differ only
			// the shared leading values are written; non-value parameters are skipped.
			for (int k = 0; k < valCount && k < vals.length; k++) {

				IParameter param = destArray.getParameterOccurrence(ParamId.destArrayVal, k);

				if (param instanceof IValueParameter) {
					((IValueParameter) param).updateValue(elemContext, vals[k], Propagation.USER);
				}
			}
		}
	}

	private void setArraySize(IArrayParameter array, IDataContext context, int newSize) {

		// Grows by appending at the end, then shrinks by removing the last element each time;
		// getSize is re-read in each loop, so a size of 5 with newSize 3 removes index 4, then
		// index 3.
		for (int i = array.getSize(context); i < newSize; i++) {
			array.insertNewElement(context, i, Propagation.USER);
		}

		for (int i = array.getSize(context); i > newSize; i--) {
			array.removeElement(context, i - 1, Propagation.USER);
		}
	}

	@Override
	protected IParameterId getParameterId(String key) throws IllegalArgumentException {
		return ParamId.forString(key);
	}

	@Override
	protected IParameterId[] getParameterIds() {
		return ParamId.values();
	}

}
