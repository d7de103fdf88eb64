/*
 * Builds the barcode of a return from mocked settings and an anonymous BarcodeContext whose only
 * non-null section is the pension form, and checks the result in two print modes. The helpers
 * field and text mock single settings, pensionForm wraps two of them in a visible SettingsEntry,
 * and context hands that entry to BarcodeBuilder through getSectionY. The ScanTax test compares
 * the whole XML, the second test checks that a hidden section drops out and that plain text uses
 * tag lines instead of XML, and the last test reads a form header straight from FormatPage.
 */
package com.beltavia.module.barcode.form;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.beltavia.jtax.barcode2.DocumentContext;
import com.beltavia.jtax.barcode2.FieldLookup;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.datamodel.node.Root;
import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.DateSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.tax.form.PrintMode;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

/**
 * The barcode text BarcodeBuilder assembles from a return's sections (here the personal data
 * and the pension form RP), as ScanTax XML and as plain text.
 */
class BarcodeBuilderTest {

	/**
	 * Mocks a selected setting whose help text and tooltip both carry the barcode id and whose
	 * name is F plus the id with slashes turned to underscores, so 0/205/01/T gives F0_205_01_T;
	 * the kind is cast to byte to fit getKind.
	 */
	private static <T extends Setting> T field(Class<T> type, int kind, String barcodeId) {
		T s = mock(type);
		when(s.getKind()).thenReturn((byte) kind);
		when(s.isSelected()).thenReturn(true);
		when(s.isItalic()).thenReturn(true);
		when(s.getHelpText()).thenReturn(barcodeId);
		when(s.getTooltip()).thenReturn(barcodeId);
		when(s.getName()).thenReturn("F" + barcodeId.replace('/', '_'));
		return s;
	}

	/**
	 * A mock that answers only getCaption; every other call on it returns the Mockito default.
	 */
	private static CaptionSetting text(String value) {
		CaptionSetting s = mock(CaptionSetting.class);
		when(s.getCaption()).thenReturn(value);
		return s;
	}

	/** The pension form RP with an annuity text and a ticked box. */
	private static SettingsEntry pensionForm() {
		CaptionSetting annuity = field(CaptionSetting.class, 3, "0/205/01/T");
		when(annuity.getCaption()).thenReturn("Rente AHV");
		// The expected output lists this box (200) before the text (205), although getAllValues
		// returns the text first.
		BooleanSetting box = field(BooleanSetting.class, 4, "0/200/01/B");
		when(box.isChecked()).thenReturn(true);
		SettingsEntry rp = mock(SettingsEntry.class);
		when(rp.isVisible()).thenReturn(true);
		when(rp.getAllValues()).thenReturn(Arrays.asList((Setting) annuity, box));
		return rp;
	}

	/**
	 * Every getter returns a fixed value: 2020 from getFirstRow shows up as taxYear and inside
	 * taxType, the config's module code SZ as canton, and only getSectionY returns a section, so
	 * at most one FormInfo can be written.
	 */
	private static BarcodeContext context(SettingsEntry rp) {
		AppConfig config = mock(AppConfig.class);
		when(config.getVersion()).thenReturn("2.1");
		when(config.getModuleCode()).thenReturn("SZ");
		DocumentContext options = mock(DocumentContext.class);
		when(options.getAppConfig()).thenReturn(config);
		DateSetting birth = mock(DateSetting.class);
		// Month 0 of GregorianCalendar is January, so this date is expected as dateOfBirth
		// 1970-01-02.
		when(birth.getDate()).thenReturn(new GregorianCalendar(1970, 0, 2).getTime());
		Root root = mock(Root.class);

		return new BarcodeContext() {
			protected boolean isHeaderEnabled() { return true; }
			protected boolean isFooterEnabled() { return false; }
			protected boolean isCompactMode() { return true; }
			protected int getPageCount() { return 1; }
			protected int getFirstRow() { return 2020; }
			protected boolean isPrintable() { return true; }
			protected DocumentContext getOptions() { return options; }
			protected CaptionSetting getStreetField() { return text("Bahnhofstrasse 1"); }
			protected CaptionSetting getZipAndCityField() { return null; }
			protected CaptionSetting getLeftField() { return text("6430"); }
			protected CaptionSetting getRightField() { return text("Schwyz"); }
			protected CaptionSetting getTopField() { return text("12-345-6"); }
			protected CaptionSetting getTaxNumberField() { return text("756.1234.5678.97"); }
			protected CaptionSetting getModuleCodeField() { return null; }
			protected CaptionSetting getEdgeField() { return text("Hans"); }
			protected CaptionSetting getLastNameField() { return text("Muster"); }
			protected DateSetting getBirthDateField() { return birth; }
			protected BooleanSetting getCharset() { return null; }
			protected Root getSettings() { return root; }
			protected boolean isFormReady() { return false; }
			protected FieldLookup getDocument() { return mock(FieldLookup.class); }
			protected SettingsEntry getSectionV() { return null; }
			protected SettingsEntry getSectionW() { return null; }
			protected SettingsEntry getSectionX() { return null; }
			protected SettingsEntry getSectionY() { return rp; }
			protected SettingsEntry getSectionZ() { return null; }
			protected SettingsEntry getSectionA() { return null; }
			protected SettingsEntry getSectionB() { return null; }
			protected SettingsEntry getSectionC() { return null; }
			protected SettingsEntry getSectionD() { return null; }
			protected SettingsEntry getSectionE() { return null; }
			protected SettingsEntry getSectionF() { return null; }
			protected SettingsEntry getSectionG() { return null; }

			// The returned ScanTaxReport forwards its field getters to this context's getters, so
			// the Subject element is filled from the same mocks, and isReady follows isFormReady,
			// which is false here.
			@Override
			public ScanTaxReport createBarcode(PrintMode format, FieldLookup document) {
				return new ScanTaxReport(document, getOptions(), format) {
					protected CaptionSetting postcodeField() { return getRightField(); }
					protected CaptionSetting cityField() { return getLeftField(); }
					protected CaptionSetting streetField() { return getStreetField(); }
					protected DateSetting birthDateField() { return getBirthDateField(); }
					protected CaptionSetting patronymicField() { return getEdgeField(); }
					protected CaptionSetting lastNameField() { return getLastNameField(); }
					protected CaptionSetting fieldNamed(String name) { return null; }
					protected CaptionSetting taxNumberField() { return getTaxNumberField(); }
					protected boolean isReady() { return isFormReady(); }
					protected CaptionSetting firstNameField() { return getTopField(); }
				};
			}
		};
	}

	@Test
	void scanTaxDocumentHoldsInterfaceSubjectAndVisibleForms() {
		// dateOfIssue carries the current date, so the expected text is built from today rather
		// than a fixed value.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

		String built = new BarcodeBuilder().build(PrintMode.SCANTAX, context(pensionForm()));
		// the manufacturer is the product name the plain text line also carries
		assertTrue(built.matches("(?s).*<Interface [^>]* manufacturer=\"[^\"]+\" canton=\"SZ\".*"), built);
		// The manufacturer value is blanked after the check above so that the full comparison
		// below does not depend on it.
		String xml = built.replaceFirst(" manufacturer=\"[^\"]+\"", " manufacturer=\"\"");

		// Lines end in CRLF; the checked box is written as an FVB element with value 1 and the
		// text as FVS with its caption, each with its barcode id split into bref, fref and seq.
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n"
				+ "<ScanTax xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"ScanTax.xsd\">\r\n"
				+ "<Interface fileVersion=\"1\" typeSet=\"1\" dateOfIssue=\"" + today + "\" manufacturer=\"\" canton=\"SZ\""
				+ " purpose=\"1\" taxYear=\"2020\" taxType=\"SZnP2020\" inputReference=\"\"/>\r\n"
				+ "<Subject taxIdentification=\"12-345-6\" socialSecurityNumber=\"756.1234.5678.97\" name=\"Muster\""
				+ " firtsName=\"Hans\" dateOfBirth=\"1970-01-02\" address=\"Bahnhofstrasse 1\" zipCode=\"6430\" city=\"Schwyz\"/>\r\n"
				+ "<FormInfo identification=\"106\" group=\"0\" sequence=\"1\" description=\"Formular 3\">\r\n"
				+ "<FVB bref=\"0\" fref=\"200\" seq=\"01\">1</FVB>\r\n"
				+ "<FVS bref=\"0\" fref=\"205\" seq=\"01\">Rente AHV</FVS>\r\n"
				+ "</FormInfo>\r\n"
				+ "</ScanTax>", xml);
	}

	@Test
	void hiddenSectionIsLeftOutAndPlainTextHasNoXmlWrapper() {
		SettingsEntry rp = pensionForm();
		// This later stubbing overrides the true set in pensionForm, so the section is hidden and
		// no FormInfo may appear.
		when(rp.isVisible()).thenReturn(false);
		assertFalse(new BarcodeBuilder().build(PrintMode.SCANTAX, context(rp)).contains("<FormInfo"));

		// A fresh, visible form is needed because rp above is now hidden.
		String plain = new BarcodeBuilder().build(PrintMode.PLAIN, context(pensionForm()));
		assertFalse(plain.contains("<ScanTax"));
		// Plain text frames the form in FB, FD and FE tags and each field in WB and WE, with
		// semicolon-separated parts: bref, fref, seq, the type letter from the id, then the value.
		assertTrue(plain.contains("<FB>106;0;0;Formular 3;<FD>\r\n<WB>0;200;01;B;1;<WE>\r\n"
				+ "<WB>0;205;01;T;Rente AHV;<WE>\r\n<FE>\r\n"), plain);
	}

	/** The D1 supplementary sheet's header carries its own code, not the main form's 430. */
	@Test
	void theD1SupplementarySheetHeaderHasItsOwnCode() {
		// The header is checked as one semicolon-separated string that ends in a semicolon, like
		// the FB line of the plain text.
		FormatPage page = new FormatPage(FormType.D1_Printout, mock(FieldLookup.class), mock(DocumentContext.class));
		assertEquals("431;0;0;Formular 2.3 Ergänzungsblatt;", page.getFormName());
	}
}
