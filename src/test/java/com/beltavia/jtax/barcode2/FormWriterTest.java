/*
 * Checks the barcode payload a FormWriter builds from mocked Setting values. A mocked FieldLookup
 * hands those values to the writer. The helper field gives each mock a kind byte, its barcode id
 * as help text and a name built from that id, and marks it selected and italic. The helper check
 * adds a checked state. The helper writer joins the lookup, a DocumentContext and a
 * BarcodeDataFormatter in an anonymous subclass that names the form "GH". Each test builds its
 * values and then compares getCode, getEntries or format with the expected lines.
 */
package com.beltavia.jtax.barcode2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.DoubleSetting;
import com.beltavia.jtax.settings.Setting;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The barcode payload text a form writer builds from the values of a small form.
 */
class FormWriterTest {

	/** A value as the form holds it: shown (selected, italic), filled in (not enabled). */
	private static <T extends Setting> T field(Class<T> type, int kind, String barcodeId) {
		T s = mock(type);
		when(s.getKind()).thenReturn((byte) kind);
		when(s.isSelected()).thenReturn(true);
		when(s.isItalic()).thenReturn(true);
		when(s.getHelpText()).thenReturn(barcodeId);
		// The name is "F" plus the id with every '/' turned into '_', so "100/1/1/B" gives
		// "F100_1_1_B".
		when(s.getName()).thenReturn("F" + barcodeId.replace('/', '_'));
		return s;
	}

	private static BooleanSetting check(String barcodeId, boolean checked) {
		BooleanSetting s = field(BooleanSetting.class, 4, barcodeId);
		when(s.isChecked()).thenReturn(checked);
		return s;
	}

	private static FormWriter writer(Setting... values) {
		return writer(mock(DocumentContext.class), values);
	}

	private static FormWriter writer(DocumentContext context, Setting... values) {
		FieldLookup lookup = mock(FieldLookup.class);
		when(lookup.getAllValues()).thenReturn(Arrays.asList(values));
		// Every isUsable call answers false, whatever the argument, in every test built through
		// this helper.
		when(context.isUsable(any())).thenReturn(false);
		// The override fixes the form name, which appears in the header line as "<FB>GH<FD>".
		return new FormWriter(lookup, context, new BarcodeDataFormatter()) {
			@Override
			public String getFormName() {
				return "GH";
			}
		};
	}

	@Test
	void payloadHoldsTheFilledValuesSortedByBarcodeId() {
		CaptionSetting name = field(CaptionSetting.class, 3, "100/2/1/T");
		when(name.getCaption()).thenReturn("Muster & Co; AG");
		CaptionSetting hidden = field(CaptionSetting.class, 3, "100/2/2/T");
		when(hidden.getCaption()).thenReturn("not shown");
		// Turning italic off makes this value not shown, so the text "not shown" must be missing
		// from the payload.
		when(hidden.isItalic()).thenReturn(false);

		FormWriter w = writer(name, check("200/1/2/B", true), hidden, check("100/1/1/B", true),
				check("100/1/3/B", false));

		// ordered by the second part of the id, then the first; ';' and '&' in text are replaced,
		// unchecked boxes and values not shown are left out
		assertEquals("<FB>GH<FD>\r\n"
				+ "<WB>100;1;1;B;1;<WE>\r\n"
				+ "<WB>200;1;2;B;1;<WE>\r\n"
				+ "<WB>100;2;1;T;Muster und Co  AG;<WE>\r\n"
				+ "<FE>\r\n", w.getCode());
		// There are three entries: the two checked boxes and the name. The unchecked box and the
		// value that is not shown give none.
		assertEquals(3, w.getEntries().size());
		// format(true) gives the value lines without the <FB> header. The lookbehind split keeps
		// the "\r\n" at the end of each piece, so piece 0 is exactly the first value line.
		assertEquals("<WB>100;1;1;B;1;<WE>\r\n", w.format(true).split("(?<=\n)")[0]);
	}

	@Test
	void formWithoutFilledValuesGivesNoPayloadUnlessForced() {
		BooleanSetting open = check("100/1/1/B", true);
		// An enabled value counts as not filled in. With the other box unchecked, the form then
		// has no value to write.
		when(open.isEnabled()).thenReturn(true);
		FormWriter w = writer(open, check("100/1/2/B", false));

		// With no entries, format(false) gives an empty string, while a true second argument still
		// writes the header and footer lines.
		assertEquals("", w.format(false));
		assertEquals("<FB>GH<FD>\r\n<FE>\r\n", w.format(false, true));
	}

	@Test
	void textInNumberFieldIsWrittenAsNumberUnlessItIsAFlagWord() {
		// the context's number setting takes the value parsed from the text
		DoubleSetting number = mock(DoubleSetting.class);
		// A one-slot array lets the lambdas share the argument the writer passes to accepts, so
		// getNumber can hand that same object back.
		Object[] held = new Object[1];
		when(number.getKind()).thenReturn((byte) 2);
		when(number.getName()).thenReturn("number");
		doAnswer(call -> {
			held[0] = call.getArgument(0);
			return true;
		}).when(number).accepts(any());
		// getNumber returns whatever accepts last received, cast to Number, so the payload shows
		// the number the writer parsed from the caption.
		when(number.getNumber()).thenAnswer(call -> (Number) held[0]);
		DocumentContext context = mock(DocumentContext.class);
		when(context.getDoubleSetting()).thenReturn(number);

		CaptionSetting amount = field(CaptionSetting.class, 3, "100/5/1/N");
		when(amount.getCaption()).thenReturn("1250.5 CHF");
		// A kind 8 field whose caption and value are "true" is written as "true", while the kind 3
		// caption "1250.5 CHF" comes out as 1250.5.
		CaptionSetting flag = field(CaptionSetting.class, 8, "100/6/1/N");
		when(flag.getCaption()).thenReturn("true");
		when(flag.getValue()).thenReturn("true");

		assertEquals("<WB>100;5;1;N;1250.5;<WE>\r\n<WB>100;6;1;N;true;<WE>\r\n",
				writer(context, amount, flag).format(true));
	}
}
