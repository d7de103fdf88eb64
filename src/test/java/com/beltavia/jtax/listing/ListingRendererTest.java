package com.beltavia.jtax.listing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.beltavia.jtax.barcode.TableControl2;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.barcode.ThemeLibrary;
import com.beltavia.jtax.field.api.ChoiceField;
import com.beltavia.jtax.ui.listing.printing.ReportPage;

public class ListingRendererTest {

	/** An interface answering its row counts with rows, everything else with nothing. */
	@SuppressWarnings("unchecked")
	private static <T> T stub(Class<T> type, int rows) {
		return (T) Proxy.newProxyInstance(ListingRendererTest.class.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> {
					Class<?> result = method.getReturnType();
					if (method.getName().equals("getRowCount") || method.getName().equals("getLimitedRowCount")) {
						return rows;
					}
					if (result == boolean.class) {
						return false;
					}
					if (result.isPrimitive() && result != void.class) {
						return Map.of(int.class, 0, byte.class, (byte) 0, short.class, (short) 0, long.class, 0L,
								float.class, 0F, double.class, 0D, char.class, (char) 0).get(result);
					}
					return null;
				});
	}

	/**
	 * A growing table showing 10 rows pages its rows 10 a page: 20 rows on 2 pages, 25 on 3, 10 on 1.
	 */
	@Test
	void aGrowingTablesRowsTakeAsManyPagesAsTheyFill() {
		ThemeLibrary theme = new ThemeLibrary();
		theme.addThema(ThemeLibrary.getDefaultThema());
		TableControl2 table = new TableControl2(new TaxForm(theme, 1).getPage(0));
		table.setVisibleRows(10);
		table.setAllowGrowth(true);
		table.setPrintOnlyVisibleRows(false);
		for (int[] rowsPages : new int[][] { { 20, 2 }, { 25, 3 }, { 10, 1 } }) {
			ListingRenderer renderer = new ListingRenderer(null, null, stub(ReportPage.class, 0), null, null, table,
					stub(ChoiceField.class, rowsPages[0]), "", false, true, false, false, 1.0, false);
			// without the mend 20 rows give 3 pages and 10 rows 2, the last one empty
			assertEquals(rowsPages[1], renderer.getPageCount(), rowsPages[0] + " rows");
		}
	}
}
