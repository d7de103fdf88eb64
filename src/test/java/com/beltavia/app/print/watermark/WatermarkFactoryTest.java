/*
 * Checks that the watermark depends on whether the project store's current value still equals the
 * fingerprint recorded on the receipt. The receipt entry's flag, fingerprint and timestamp
 * settings are mocked, and the factory's plan is rendered onto a white page. Non-white pixels are
 * then counted separately in the page body and in the foot strip. The store is restubbed between
 * the two plans, so each plan must read the store value at the time it is made.
 */
package com.beltavia.app.print.watermark;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Dimension2D;
import java.awt.image.BufferedImage;

import com.beltavia.jtax.barcode2.Labeled;
import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.jtax.ui.listing.printing.ActionStatus;
import com.beltavia.module.SZ.forms.TaxFormFields;

import org.junit.jupiter.api.Test;

/**
 * The receipt's submission-status watermark, planned from the receipt form's values as
 * module.SZ.forms.ReportFactory wires it, and drawn on an A4 page.
 */
class WatermarkFactoryTest {

	/**
	 * A4 measured in points at 72 per inch.
	 */
	private static final int W = 595, H = 842;

	@Test
	void submittedReceiptShowsOnlyTheCaptionUntilChanged() {
		AppController controller = mock(AppController.class);
		SettingsEntry receipt = mock(SettingsEntry.class);
		BooleanSetting submitted = mock(BooleanSetting.class);
		CaptionSetting fingerprint = mock(CaptionSetting.class);
		CaptionSetting date = mock(CaptionSetting.class);
		Labeled store = mock(Labeled.class);
		// Mockito returns null for any other key, so this key must match the entry name given to
		// the factory's constructor.
		when(controller.getEntry("_QUITTUNG_")).thenReturn(receipt);
		when(receipt.findByName(TaxFormFields.Receipt.submittedFlag.getFullName())).thenReturn(submitted);
		when(receipt.findByName(TaxFormFields.Receipt.barcodeHashCode.getFullName())).thenReturn(fingerprint);
		when(receipt.findByName(TaxFormFields.Receipt.timestamp.getFullName())).thenReturn(date);
		when(submitted.isChecked()).thenReturn(true);
		when(fingerprint.getCaption()).thenReturn("A1B2");
		when(date.getCaption()).thenReturn("03.05.2021 14:30");
		when(controller.getProjectStore()).thenReturn(store);

		// The three field ids are the ones stubbed on receipt.findByName above; any other id would
		// make the factory get null settings.
		WatermarkFactory factory = new WatermarkFactory(false, "eTax", "_QUITTUNG_",
				TaxFormFields.Receipt.submittedFlag, TaxFormFields.Receipt.barcodeHashCode,
				TaxFormFields.Receipt.timestamp);

		// same fingerprint as at submission: only the small caption at the page foot
		when(store.getValue()).thenReturn("A1B2");
		int[] unchanged = inkRows(factory.plan(controller, false));
		// Index 0 counts pixels above the foot strip, so an unchanged receipt must leave the body
		// pure white.
		assertEquals(0, unchanged[0]);
		assertTrue(unchanged[1] > 0);

		// the data changed after submission: the large title is drawn across the page as well
		when(store.getValue()).thenReturn("FFFF");
		// "FFFF" no longer equals the submitted "A1B2", which is the only difference from the
		// first plan.
		int[] changed = inkRows(factory.plan(controller, false));
		assertTrue(changed[0] > 0);
		assertTrue(changed[1] > 0);
	}

	/** Inked pixels in the page body and in the bottom tenth of the page. */
	private static int[] inkRows(ActionStatus watermark) {
		// TYPE_INT_RGB has no alpha, so the page is filled white first; any pixel differing from
		// pure white, including anti-aliased grey, counts as ink.
		BufferedImage page = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = page.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, W, H);
		Dimension2D size = new java.awt.Dimension(W, H);
		watermark.drawWatermark(g, size, 1, false);
		g.dispose();
		int[] ink = new int[2];
		for (int y = 0; y < H; y++) {
			for (int x = 0; x < W; x++) {
				if (page.getRGB(x, y) != Color.WHITE.getRGB()) {
					// Integer division: 842 * 9 / 10 is 757, so rows 0 to 756 count as body and
					// rows 757 to 841 (85 rows) as foot.
					ink[y < H * 9 / 10 ? 0 : 1]++;
				}
			}
		}
		return ink;
	}
}
