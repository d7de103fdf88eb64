/*
 * Loads tax-data XML through the print pipeline and checks the resulting data model: form values
 * by namespace, personal data, table cells with their hide rules, formula sessions, watermarking
 * and attachments. Every test builds its forms fresh with forms() or by hand, registers them in a
 * FormsHolder and wraps that in a PreloadInfo. The load overloads then feed the XML, a
 * TypedDataMap registry and those forms to a pipeline made by PrintDataFactory. Attachments are
 * not part of the XML; AttachmentsHolderFromJsonBuilder writes them into the loaded data
 * afterwards.
 */
package com.beltavia.jtax.print.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import com.beltavia.app.print.watermark.WatermarkFactory;
import com.beltavia.jtax.registry.Planner;
import com.beltavia.jtax.tree.view.ValueConverter;
import com.beltavia.jtax.ui.listing.printing.ActionStatus;

import com.beltavia.common.app.info.AppType;
import com.beltavia.core.domain.expression.util.ModuleCode;
import com.beltavia.jtax.barcode.BarCodeElement;
import com.beltavia.jtax.barcode.BoxedTextField;
import com.beltavia.jtax.barcode.OutputField;
import com.beltavia.jtax.barcode.TableControl2;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.barcode.ThemeLibrary;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.forms.RoundingType;
import com.beltavia.jtax.forms.files.FormsHolder;
import com.beltavia.jtax.forms.files.PreloadInfo;
import com.beltavia.jtax.print.data.attachments.AttachmentsHolderFromJsonBuilder;
import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.DoubleSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.settings.TableSetting;
import com.beltavia.jtax.tree.view.ExtendedAppController;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.module.SZ.forms.TaxFormFields;

/**
 * Tax-data XML is loaded through the print data pipeline into the print's data model (form
 * values by namespace, static personal data), and the attachments JSON into its attachment list.
 */
class PrintDataLoadTest {

	/**
	 * One holder of HA with a single copy, two decimal values of that form, one of them marked
	 * overridden, and two values under the "pd" prefix that the data model exposes as title and
	 * version.
	 */
	static final String XML = "<values domainmodel-id='ste-uj-2'>"
			+ "<holder id='HA' size='1'/>"
			+ "<value id='HA/Nr100' type='DECIMAL'>85000.40</value>"
			+ "<value id='HA/Nr200' type='DECIMAL' overridden='true'>1200</value>"
			+ "<value id='pd/np.address.fullNames' type='STRING'>Muster Hans</value>"
			+ "<value id='pd/np.taxYear' type='DECIMAL'>2020</value>"
			+ "</values>";

	/**
	 * Two attachment references: the first has every property, the second only a blob id and an
	 * extra code, which drives the empty field-code and description checks.
	 */
	static final String JSON = "[{\"attachmentRefs\":[{\"properties\":{\"attachmentBlobId\":\"blob-1\","
			+ "\"description\":\"Lohnausweis\",\"fieldCode\":\"LOHN\",\"uuid\":\"u1\",\"fileName\":\"lohn.pdf\","
			+ "\"pageCount\":2}},{\"properties\":{\"attachmentBlobId\":\"blob-2\",\"extraCode\":\"OTHER\"}}]}]";

	/**
	 * Builds a one-page form HA with output fields Nr100 and Nr200, both rounded with ROUND_TO_1.
	 * A new form comes out of every call, so a test may add controls or converters without
	 * touching other tests.
	 */
	static PreloadInfo forms() {
		ThemeLibrary theme = new ThemeLibrary();
		theme.addThema(ThemeLibrary.getDefaultThema());
		TaxForm form = new TaxForm(theme, 1);
		form.setName("HA");
		for (String id : new String[] { "Nr100", "Nr200" }) {
			OutputField field = new OutputField(form.getPage(0));
			field.setIdentifier("HA");
			field.setControlId(id);
			field.setRounding(RoundingType.ROUND_TO_1.getId());
			form.getPage(0).addControl(field);
		}
		FormsHolder holder = new FormsHolder();
		holder.collectControls(form, "HA.tfd");
		return new PreloadInfo(holder);
	}

	/**
	 * Shorthand for the common case: an empty registry and the default forms.
	 */
	static ExtendedAppController load(String xml) throws Exception {
		return load(xml, new TypedDataMap());
	}

	static ExtendedAppController load(String xml, TypedDataMap registry) throws Exception {
		return load(xml, registry, forms());
	}

	/**
	 * Fixed configuration for every load: module SZ, taxpayer type NP, tax year 2020, Swiss German
	 * locale. The final null passes no list of tables to build up front;
	 * aPreloadedTableIsBuiltForAFormWithoutValues passes one.
	 */
	static ExtendedAppController load(String xml, TypedDataMap registry, PreloadInfo forms) throws Exception {
		AppConfig config = new AppConfig("2020.1.0", false, ModuleCode.SZ, AppType.TYPE_NP, 2020, true);
		config.setLocales(new Locale("de", "CH"));
		PrintPipeline pipeline = new PrintDataFactory().createPipeline(0, false, forms,
				new LocalizedResources(config, new Locale("de", "CH")), registry, null);
		// The XML is handed over as UTF-8 bytes, so the parser sees the same encoding for every
		// test string.
		return pipeline.process(PrintPipeline.PageType.NP, new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	void loadsFormValuesPersonalDataAndAttachments() throws Exception {
		ExtendedAppController data = load(XML);

		// Values are looked up by their full id "Form/Field" inside the entry of their form.
		Setting income = data.getEntry("HA").findByName("HA/Nr100");
		assertTrue(income instanceof DoubleSetting, String.valueOf(income));
		// 85000.40 keeps its decimals in the loaded setting; the field's rounding applies only
		// when the value is printed, as the Str check in the formula test shows.
		assertEquals(85000.40, ((DoubleSetting) income).getDoubleValue(), 0.001);
		// an overridden value is flagged for emphasis
		assertTrue(data.getEntry("HA").findByName("HA/Nr200").isEmpty());
		assertEquals(false, income.isEmpty());

		// static personal data: title and tax year
		assertEquals("Muster Hans", data.getTitle());
		// The tax year is loaded as DECIMAL 2020 but comes back as the text "2020", with no
		// fraction digits.
		assertEquals("2020", data.getVersion());
		// without address names: the taxpayer's full name, not the partner's (was "Erika Muster",
		// and null with the taxpayer's alone)
		assertEquals("Hans Muster", load("<values domainmodel-id='ste-uj-2'><value id='pd/np.taxpayer.fullName' type='STRING'>"
				+ "Hans Muster</value><value id='pd/np.partner.fullName' type='STRING'>Erika Muster</value></values>").getTitle());

		// The builder writes the attachments into the object that getMenuBar returns, and
		// findStore then looks each one up by its blob id.
		new AttachmentsHolderFromJsonBuilder(JSON).build(data.getMenuBar());
		assertEquals("lohn.pdf", data.findStore("blob-1").getFileName());
		// The field code joins the reference's fieldCode and uuid with "#": LOHN and u1 give
		// "LOHN#u1".
		assertEquals("LOHN#u1", data.findStore("blob-1").getFieldCode());
		// an upload without field code or uuid: no field code (was "null#null"), its extra code alone
		assertEquals("", data.findStore("blob-2").getFieldCode());
		assertEquals("OTHER", data.findStore("blob-2").getExtraCode());
		// nor a description (was "null", printed in the attachments list)
		assertEquals("", data.findStore("blob-2").getSubTopic());
		// An id that appears in no attachment reference gives null rather than an empty entry.
		assertNull(data.findStore("blob-3"));
	}

	/** A DataMatrix field gets its loaded text, the only text its painter prints (was no value). */
	@Test
	void aDataMatrixFieldGetsItsLoadedText() throws Exception {
		ThemeLibrary theme = new ThemeLibrary();
		theme.addThema(ThemeLibrary.getDefaultThema());
		TaxForm form = new TaxForm(theme, 1);
		form.setName("HA");
		BarCodeElement code = new BarCodeElement(form.getPage(0));
		code.setIdentifier("HA");
		code.setControlId("Dm");
		form.getPage(0).addControl(code);
		FormsHolder holder = new FormsHolder();
		holder.collectControls(form, "HA.tfd");
		// Only the barcode control is registered, so the string value reaches a BarCodeElement and
		// no text field.
		ExtendedAppController data = load("<values domainmodel-id='ste-uj-2'><holder id='HA' size='1'/>"
				+ "<value id='HA/Dm' type='STRING'>DM SZ-1234</value></values>", new TypedDataMap(), new PreloadInfo(holder));
		assertEquals("DM SZ-1234", ((CaptionSetting) data.getEntry("HA").findByName("HA/Dm")).getCaption());
	}

	/**
	 * On the loaded data: a print formula of the form reads the loaded values through the
	 * data's session, and the watermark planner registered with the print is what the data hands
	 * the print to stamp its pages.
	 */
	@Test
	void formulasAndTheWatermarkPlannerWorkOnTheLoadedData() throws Exception {
		TypedDataMap registry = new TypedDataMap();
		// The registry is keyed by type; the data hands this planner back from getOptions.
		registry.put(Planner.class, new WatermarkFactory(false, "HA", "HA", null, null, null));
		ExtendedAppController data = load(XML, registry);

		// The field is never added to the page. It only supplies the identifier HA, against which
		// plain names such as Nr100 are resolved, and a formula to evaluate.
		OutputField total = new OutputField(forms().getForm("HA").getPage(0));
		total.setIdentifier("HA");
		total.setControlId("Total");
		total.setFormula("Nr100 + Nr200");
		// The last argument picks the copy of a repeated form; 0 is the only copy in XML.
		ValueConverter session = data.createSession(null, null, 0);
		// 85000.40 + 1200 = 86200.40.
		assertEquals(86200.40, Double.parseDouble(String.valueOf(session.toValue(total))), 0.001);
		// Str gives a value as its field's rounding (0.1) prints it
		total.setFormula("Str(Nr100)");
		assertEquals("85000.4", session.toValue(total));

		// a repeated form: the formula reads the values of the copy the print paints (was empty)
		ExtendedAppController copies = load("<values domainmodel-id='ste-uj-2'><holder id='HA' size='2'/>"
				+ "<value id='HA/Nr100' type='DECIMAL' idx='0'>100</value><value id='HA/Nr200' type='DECIMAL' idx='0'>1</value>"
				+ "<value id='HA/Nr100' type='DECIMAL' idx='1'>200</value><value id='HA/Nr200' type='DECIMAL' idx='1'>2</value></values>");
		total.setFormula("Nr100 + Nr200");
		// Session 1 reads the second copy: 200 + 2 = 202. With session 0 the same formula would
		// give 101.
		assertEquals("202", copies.createSession(null, null, 1).toLabel(total));

		// submitting: the planner stamps "submitted" on the page
		ActionStatus watermark = data.getOptions(true);
		// The page starts all white, so any other pixel after drawing proves the planner painted
		// something.
		BufferedImage page = new BufferedImage(200, 280, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = page.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 200, 280);
		watermark.drawWatermark(g, new java.awt.Dimension(200, 280), 0, true);
		g.dispose();
		boolean stamped = false;
		// The scan stops at the first pixel that differs from white.
		for (int x = 0; x < 200 && !stamped; x++) {
			for (int y = 0; y < 280 && !stamped; y++) {
				stamped = page.getRGB(x, y) != Color.WHITE.getRGB();
			}
		}
		assertTrue(stamped, "watermark drawn");
	}

	/**
	 * HideIfEmpty hides on an empty reference. Form HA: Nr100 hideIfEmpty(HA/Tx400), and the
	 * table HA/TB whose column C0 has hideIfEmpty(HA/CT); Tx400 and CT are text fields.
	 */
	@Test
	void hideIfEmptyHidesOnAnEmptyReference() throws Exception {
		PreloadInfo forms = forms();
		TaxForm form = forms.getForm("HA");
		// Control 0 is Nr100, the first field forms() adds to the page.
		form.getPage(0).getControl(0).setDomainValueConverter("hideIfEmpty(HA/Tx400)");
		TableControl2 table = new TableControl2(form.getPage(0));
		table.setIdentifier("HA");
		table.setControlId("TB");
		form.getPage(0).addControl(table);
		for (String id : new String[] { "Tx400", "C0", "CT" }) {
			BoxedTextField field = new BoxedTextField(form.getPage(0));
			field.setIdentifier("HA");
			field.setControlId(id);
			if (id.equals("Tx400")) {
				form.getPage(0).addControl(field);
			} else {
				table.addControl(field);
			}
		}
		// Child 0 of the table is C0, the first column added in the loop above.
		table.getChild(0).setDomainValueConverter("hideIfEmpty(HA/CT)");
		FormsHolder holder = new FormsHolder();
		holder.collectControls(form, "HA.tfd");
		// a form printed once: its values come without holder, as FormsPrintData writes them
		ExtendedAppController data = load("<values domainmodel-id='ste-uj-2'><value id='HA/Nr100' type='DECIMAL'>1</value>"
				+ "<value id='HA/Tx400' type='STRING'></value><table id='HA/TB'>"
				+ "<row><value id='HA/C0' type='STRING'>a</value><value id='HA/CT' type='STRING'>x</value></row>"
				+ "<row><value id='HA/C0' type='STRING'>b</value></row>"
				+ "<row><value id='HA/C0' type='STRING'>c</value><value id='HA/CT' type='STRING'></value></row>"
				+ "</table></values>", new TypedDataMap(), new PreloadInfo(holder));
		// without the mend a null reference read as the text "null": all shown
		assertTrue(data.getEntry("HA").findByName("HA/Nr100").isHidden());
		TableSetting rows = (TableSetting) data.getEntry("HA").findByName("HA/TB");
		int c0 = rows.getColumnIndex("HA/C0");
		// The three flags are joined into one string, so a failure reports all rows together.
		assertEquals("false true true", rows.getCell(0, c0).isHidden() + " " + rows.getCell(1, c0).isHidden() + " "
				+ rows.getCell(2, c0).isHidden());
	}

	/** Tax data wrapped in another element loads its values (was EmptyStackException). */
	@Test
	void valuesWrappedInAnotherElementLoad() throws Exception {
		// The values element is nested one level deep; the expected number is the same as for the
		// bare XML.
		ExtendedAppController data = load("<export>\n" + XML + "\n</export>");
		assertEquals(85000.40, ((DoubleSetting) data.getEntry("HA").findByName("HA/Nr100")).getDoubleValue(), 0.001);
	}

	/**
	 * The table a print builds whatever the input holds (SZ: BC/BCTABLE) is built for a form that
	 * has no value in the input (was a NullPointerException, the load failed).
	 */
	@Test
	void aPreloadedTableIsBuiltForAFormWithoutValues() throws Exception {
		ThemeLibrary theme = new ThemeLibrary();
		theme.addThema(ThemeLibrary.getDefaultThema());
		TaxForm form = new TaxForm(theme, 1);
		form.setName("BC");
		TableControl2 table = new TableControl2(form.getPage(0));
		table.setIdentifier("BC");
		table.setControlId("BCTABLE");
		form.getPage(0).addControl(table);
		BoxedTextField column = new BoxedTextField(form.getPage(0));
		column.setIdentifier("BC");
		column.setControlId("Nr003");
		table.addControl(column);
		FormsHolder holder = new FormsHolder();
		// HA is registered alongside BC, so the XML has values for HA and none for BC.
		holder.collectControls(forms().getForm("HA"), "HA.tfd");
		holder.collectControls(form, "BC.tfd");
		AppConfig config = new AppConfig("2020.1.0", false, ModuleCode.SZ, AppType.TYPE_NP, 2020, true);
		config.setLocales(new Locale("de", "CH"));
		// Passing this id in the pipeline's list of tables makes it build the BC table whatever
		// the input holds.
		StringValueId barcodeTable = TaxFormFields.BcFields.barcodeTable;
		PrintPipeline pipeline = new PrintDataFactory().createPipeline(0, false, new PreloadInfo(holder),
				new LocalizedResources(config, new Locale("de", "CH")), new TypedDataMap(), new StringValueId[] { barcodeTable });
		ExtendedAppController data = pipeline.process(PrintPipeline.PageType.NP,
				new ByteArrayInputStream(XML.getBytes(StandardCharsets.UTF_8)));
		// The entry for BC exists and holds the table even though no BC value was loaded.
		assertTrue(data.getEntry("BC").findByName(barcodeTable.getFullName()) instanceof TableSetting);
	}
}
