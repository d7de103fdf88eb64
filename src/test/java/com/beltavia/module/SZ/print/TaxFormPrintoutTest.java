package com.beltavia.module.SZ.print;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.beltavia.jtax.barcode.Pdf417Barcode;
import com.beltavia.jtax.barcode.ControlContainer;
import com.beltavia.jtax.barcode2.BarcodeTools;
import com.beltavia.jtax.barcode2.DocumentContext;
import com.beltavia.jtax.barcode2.FieldLookup;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.common.app.info.AppType;
import com.beltavia.core.domain.expression.util.ModuleCode;
import com.beltavia.jtax.datamodel.node.Root;
import com.beltavia.jtax.forms.files.FormsHolder;
import com.beltavia.jtax.forms.files.PreloadInfo;
import com.beltavia.jtax.print.PrintMode;
import com.beltavia.jtax.print.data.PrintDataFactory;
import com.beltavia.jtax.print.data.PrintPipeline;
import com.beltavia.jtax.print.data.TypedDataMap;
import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.render.BarcodePainter;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.DateSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.settings.TableSetting;
import com.beltavia.jtax.settings.TextSetting;
import com.beltavia.jtax.tree.view.ComponentFactory;
import com.beltavia.jtax.tree.view.ExtendedAppController;
import com.beltavia.jtax.tree.view.LayoutColors;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.jtax.tree.view.ThemePalette;
import com.beltavia.module.SZ.forms.TaxFormFields;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;
import com.google.zxing.pdf417.PDF417ResultMetadata;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TreeMap;
import java.util.zip.Inflater;

import org.junit.jupiter.api.Test;

/**
 * F3: TaxFormPrintout writes the return's barcode text, deflated behind its header, into the rows
 * of the barcode table as macro PDF417 segments, and the attachment sections' barcodes into their
 * entries; the digest is that of the text the barcodes carry.
 */
class TaxFormPrintoutTest {

	private static CaptionSetting text(String value) {
		CaptionSetting s = mock(CaptionSetting.class);
		when(s.getCaption()).thenReturn(value);
		when(s.getKind()).thenReturn((byte) 3);
		when(s.getName()).thenReturn("person/" + value);
		return s;
	}

	/** A barcode cell that keeps what the filler writes into it. */
	private static TextSetting barcodeCell() {
		TextSetting cell = mock(TextSetting.class);
		Object[] state = { null, 0, 0, null };
		doAnswer(i -> state[0] = i.getArgument(0)).when(cell).setBytes(any());
		doAnswer(i -> state[1] = i.getArgument(0)).when(cell).setCount(org.mockito.ArgumentMatchers.anyInt());
		doAnswer(i -> state[2] = i.getArgument(0)).when(cell).setOffset(org.mockito.ArgumentMatchers.anyInt());
		doAnswer(i -> state[3] = i.getArgument(0)).when(cell).setPattern(any());
		when(cell.getPattern()).thenAnswer(i -> state[3]);
		when(cell.getBytes()).thenAnswer(i -> state[0]);
		when(cell.getCount()).thenAnswer(i -> state[1]);
		when(cell.getOffset()).thenAnswer(i -> state[2]);
		return cell;
	}

	@Test
	void barcodesDecodeToTheTextWithItsDigest() throws Exception {
		// a headless application (the form designer paints sample data into barcodes)
		AppConfig config = new AppConfig("2020.1.0", false, ModuleCode.SZ, AppType.TYPE_NP, 2020, true);
		DocumentContext options = mock(DocumentContext.class);
		when(options.getAppConfig()).thenReturn(config);

		ThemePalette address = mock(ThemePalette.class);
		CaptionSetting street = text("Bahnhofstrasse 1");
		CaptionSetting zip = text("6430");
		CaptionSetting city = text("Schwyz");
		when(address.getStreetAndNumber()).thenReturn(street);
		when(address.getZip()).thenReturn(zip);
		when(address.getCity()).thenReturn(city);
		LayoutColors main = mock(LayoutColors.class);
		CaptionSetting pid = text("12-345-6");
		when(main.getIdentification()).thenReturn(pid);
		LayoutColors.ExtendedLayoutColors person = mock(LayoutColors.ExtendedLayoutColors.class);
		CaptionSetting first = text("Hans");
		CaptionSetting last = text("Muster");
		CaptionSetting ahv = text("756.1234.5678.97");
		DateSetting birth = mock(DateSetting.class);
		when(birth.getDate()).thenReturn(new GregorianCalendar(1970, 0, 2).getTime());
		when(birth.getKind()).thenReturn((byte) 5);
		when(birth.getName()).thenReturn("person/birthDate");
		when(person.getFirstName()).thenReturn(first);
		when(person.getLastName()).thenReturn(last);
		when(person.getSlot6()).thenReturn(ahv);
		when(person.getSlot8()).thenReturn(birth);
		// the print data's blocks are also the lookup of the return's main document
		ComponentFactory factory = mock(ComponentFactory.class, withSettings().extraInterfaces(FieldLookup.class));
		when(factory.getThemePalette()).thenReturn(address);
		when(factory.getLayoutColors()).thenReturn(main);
		when(factory.getExtendedLayoutColors()).thenReturn(person);

		ExtendedAppController form = mock(ExtendedAppController.class);
		when(form.getComponentFactory()).thenReturn(factory);
		when(form.isReady()).thenReturn(true);
		// the pension form RP with enough distinct text that the deflated return takes several
		// barcodes
		SettingsEntry pension = mock(SettingsEntry.class);
		when(pension.isVisible()).thenReturn(true);
		Random random = new Random(7);
		List<Setting> values = new ArrayList<>();
		String[] rpIds = { "0/200/01", "0/205/01", "0/206/01", "0/207/01", "0/210/01", "0/211/01", "0/212/01",
				"0/215/01", "0/217/01", "0/221/01", "0/222/01", "0/223/01", "0/225/01", "0/226/01", "0/227/01",
				"0/228/01", "0/229/01", "0/235/01", "0/250/01", "0/255/01", "0/256/01", "0/257/01", "0/260/01" };
		for (int n = 0; n < rpIds.length; n++) {
			String id = rpIds[n] + "/T";
			StringBuilder remark = new StringBuilder();
			for (int c = 0; c < 90; c++) {
				remark.append((char) ('a' + random.nextInt(26)));
			}
			CaptionSetting s = text(remark.toString());
			when(s.getKind()).thenReturn((byte) 3);
			when(s.isSelected()).thenReturn(true);
			when(s.isItalic()).thenReturn(true);
			when(s.getHelpText()).thenReturn(id);
			when(s.getTooltip()).thenReturn(id);
			when(s.getName()).thenReturn("RP/F" + n);
			values.add(s);
		}
		when(pension.getAllValues()).thenReturn(values);
		when(form.getEntry("RP")).thenReturn(pension);

		List<TextSetting> cells = new ArrayList<>();
		TableSetting table = mock(TableSetting.class);
		when(table.getRowCount()).thenReturn(6);
		when(table.getColumnIndex(TaxFormFields.BcFields.bcp000.getFullName())).thenReturn(0);
		for (int row = 0; row < 6; row++) {
			TextSetting cell = barcodeCell();
			cells.add(cell);
			when(table.getCell(row, 0)).thenReturn(cell);
		}
		when(form.openEntry("BC/BCTABLE", -1)).thenReturn(table);

		TaxFormPrintout printout = new TaxFormPrintout(form, mock(Root.class), options, PrintMode.PRINT_ON_PAPER, true);
		printout.write(null);

		// each filled row is one segment of the macro symbol; reading them back in segment order
		// gives the header and the deflated text
		TreeMap<Integer, byte[]> segments = new TreeMap<>();
		Pdf417Barcode element = new Pdf417Barcode((ControlContainer) null);
		element.setPartOfMacro(true);
		for (TextSetting cell : cells) {
			if (cell.getBytes() == null) {
				continue;
			}
			BufferedImage image = new BufferedImage(2400, 2400, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			BarcodePainter.paintBarcode(g, 2400, 2400, element, cell.getBytes(), cell.getCount(), cell.getOffset() - 1,
					null, cell.getPattern(), 1.0);
			Result result = new PDF417Reader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(2400, 2400, image.getRGB(0, 0, 2400, 2400, null, 0, 2400)))));
			PDF417ResultMetadata macro = (PDF417ResultMetadata) result.getResultMetadata()
					.get(ResultMetadataType.PDF417_EXTRA_METADATA);
			assertEquals(cell.getCount(), macro.getSegmentCount());
			segments.put(macro.getSegmentIndex(), result.getText().getBytes(StandardCharsets.ISO_8859_1));
		}
		assertTrue(segments.size() > 1, "the text takes more than one barcode");
		assertEquals(segments.size(), segments.lastKey() + 1);
		ByteArrayOutputStream all = new ByteArrayOutputStream();
		for (byte[] b : segments.values()) {
			all.write(b);
		}
		byte[] data = all.toByteArray();

		String header = new String(data, 0, 11, StandardCharsets.ISO_8859_1);
		Inflater inflater = new Inflater();
		inflater.setInput(Arrays.copyOfRange(data, 11, data.length));
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!inflater.finished()) {
			text.write(buf, 0, inflater.inflate(buf));
		}
		String payload = text.toString("ISO-8859-1");

		assertEquals("05P" + String.format("%07d", payload.length()) + "1", header);
		// the person block: PID, (empty), name, first name, birth date, street, post code, city
		assertTrue(payload.contains("<HB>12-345-6;;Muster;Hans;19700102;Bahnhofstrasse 1;6430;Schwyz;<HE>"), payload);
		assertEquals(BarcodeTools.md5Digest(payload), printout.getValue());

		// the pension form's own barcode: form 106, official, 2020, sort 1, desktop channel 79
		verify(pension).setValue(TaxFormFields.RpForm.bc001Field, "1061201701791010");
	}

	/** A return loaded through the print's data pipeline: the ScanTax subject is its personal data. */
	@Test
	void theSubjectOfTheScanTaxTextIsThePersonalDataOfTheReturn() throws Exception {
		AppConfig config = new AppConfig("2020.1.0", false, ModuleCode.SZ, AppType.TYPE_NP, 2020, true);
		config.setLocales(new Locale("de", "CH"));
		PrintPipeline pipeline = new PrintDataFactory().createPipeline(0, false, new PreloadInfo(new FormsHolder()),
				new LocalizedResources(config, new Locale("de", "CH")), new TypedDataMap(), null);
		String xml = "<values domainmodel-id='ste-vj-1'>"
				+ "<value id='pd/np.identification' type='STRING'>12-345-6</value>"
				+ "<value id='pd/np.address.streetAndNumber' type='STRING'>Bahnhofstrasse 1</value>"
				+ "<value id='pd/np.address.zip' type='STRING'>6430</value>"
				+ "<value id='pd/np.address.city' type='STRING'>Schwyz</value>"
				+ "<value id='pd/np.taxpayer.firstName' type='STRING'>Hans</value>"
				+ "<value id='pd/np.taxpayer.lastName' type='STRING'>Muster</value>"
				+ "<value id='pd/np.taxpayer.ahvNumber' type='STRING'>756.1234.5678.97</value>"
				+ "<value id='pd/np.taxpayer.birthDate' type='DATE'>1970-01-02</value>"
				+ "</values>";
		ExtendedAppController tree = pipeline.process(PrintPipeline.PageType.NP,
				new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));

		DocumentContext options = mock(DocumentContext.class);
		when(options.getAppConfig()).thenReturn(config);
		String text = new TaxFormPrintout(tree, mock(Root.class), options, PrintMode.SUBMISSION, false).getLabel();

		assertTrue(text.contains("<Subject taxIdentification=\"12-345-6\" socialSecurityNumber=\"756.1234.5678.97\""
				+ " name=\"Muster\" firtsName=\"Hans\" dateOfBirth=\"1970-01-02\" address=\"Bahnhofstrasse 1\""
				+ " zipCode=\"6430\" city=\"Schwyz\"/>"), text);
	}
}
