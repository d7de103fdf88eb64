package com.beltavia.jtax.listing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class PrintPlanTest {

	/**
	 * A plan of 10 form pages (3 of them a supplement entry's) and 2 table pages splits into a
	 * third plan of the 7 other form pages and the 2 table pages: 9 pages.
	 */
	@Test
	void theThirdPlanOfASplitCountsItsTablePagesOnce() {
		PrintPlan plan = new PrintPlan();
		for (int page = 0; page < 7; page++) {
			plan.addEntry(null, null, page);
		}
		PrintSelection supplement = new PrintSelection(null, null);
		supplement.setOrder(PrintSelection.PageSequence.defaultSequence());
		for (int page = 0; page < 3; page++) {
			supplement.addPage(page);
		}
		plan.addExtraPages(3);
		plan.addFirstEntry(supplement);
		plan.setTableCount(2);

		PrintPlan[] plans = plan.splitSupplement();

		assertEquals(3, plans[0].getPageCount());
		// without the mend 11: the table pages counted in the form count as well
		assertEquals(9, plans[2].getPageCount());
	}
}
