/*
 * Counts how many calendar months of one year are touched by at least one of several date ranges,
 * given as parallel collections of start dates and end dates plus the year. evalImpl pairs the
 * n-th start with the n-th end, clips each pair to the year, marks every month in which any day of
 * the clipped range falls, and returns the number of marked months as a BigDecimal. toLocalDate
 * turns each Date into a calendar day in the JVM default time zone.
 */
package com.beltavia.module.domain.np.sz.functions;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncIncludedMonthCount extends AbstractFunction {

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncIncludedMonthCount.class);

	public static final String NAME = "includedMonthCount";

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return NAME + "(fromValues, toValues, year)";
	}

	@Override
	protected Object evalImpl(IDataContext context) {
		Object from = getParam(0).eval(context);
		// A single value is wrapped so that it goes through the same loop as a collection; a null
		// single value becomes a one-element list holding null, and the loop then skips it.
		Collection<Date> fromValues = (Collection<Date>) (from instanceof Collection ? from
				: Collections.singletonList(from));
		Object to = getParam(1).eval(context);
		Collection<Date> toValues = (Collection<Date>) (to instanceof Collection ? to : Collections.singletonList(to));
		BigDecimal year = (BigDecimal) getParam(2).eval(context);

		// Start and end lists of different lengths, or a missing year, give null rather than a
		// count.
		if ((fromValues.size() != toValues.size()) || year == null) {
			return null;
		}

		LocalDate beginOfYear = LocalDate.of(year.intValue(), 1, 1);
		LocalDate endOfYear = LocalDate.of(year.intValue(), 12, 31);

		// Elements start as null, not false, and only touched months are set to true, so the count
		// below sees only true entries.
		Boolean[] months = new Boolean[12];

		Iterator<Date> fromIt = fromValues.iterator();
		Iterator<Date> toIt = toValues.iterator();

		while (fromIt.hasNext() && toIt.hasNext()) {
			LocalDate fromDate = toLocalDate(fromIt.next());
			LocalDate toDate = toLocalDate(toIt.next());

			// A pair with a missing start or end is ignored rather than treated as open-ended.
			if (fromDate == null || toDate == null) {
				continue;
			}

			// "cut off" range dates at the year's boundaries
			if (fromDate.compareTo(beginOfYear) < 0) {
				fromDate = beginOfYear;
			}
			// Example for year 2020: 2019-11-15 to 2020-02-10 becomes 2020-01-01 to 2020-02-10,
			// which marks January and February. A range lying wholly in 2019 gets a start after
			// its end, so the loop below runs zero times.
			if (toDate.compareTo(endOfYear) > 0) {
				toDate = endOfYear;
			}

			// Walks day by day and includes toDate; after clipping this is at most 366 steps per
			// pair.
			for (LocalDate cur = fromDate; cur.compareTo(toDate) <= 0; cur = cur.plusDays(1)) {
				months[cur.getMonthValue() - 1] = true;
			}
		}

		// The result lies between 0 and 12.
		return new BigDecimal(Arrays.asList(months).stream().filter(v -> Boolean.TRUE == v).count());

	}

	LocalDate toLocalDate(Date date) {
		if (date == null) {
			return null;
		}
		// Uses the default zone, so the same Date can fall on a different day, and possibly in a
		// different month, on hosts set to different zones.
		return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
	}

	@Override
	protected int getMandatoryParams() {
		return 3;
	}

	/**
	 * @see com.beltavia.core.domain.expression.impl.AbstractFunction#getMaxParams()
	 */
	@Override
	protected int getMaxParams() {
		return 3;
	}
}
