/*
 * Runs a whole print export from the shipped BC form. The form's support files are copied into a
 * scratch forms folder, and BC.tfd is saved there with its table changed to grow. Four table rows
 * pass through the print data pipeline, and the resulting controller is wrapped so its choice
 * fields read as selected. A one-entry print plan is then exported to PDF with no second position
 * mode, and the PDF's page count is checked.
 */
package com.beltavia.jtax.listing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.jupiter.api.Test;

import com.beltavia.common.app.info.AppType;
import com.beltavia.core.domain.expression.util.ModuleCode;
import com.beltavia.jtax.barcode.TableControl2;
import com.beltavia.jtax.binding.FormFiles;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.field.api.ChoiceField;
import com.beltavia.jtax.form2.FileFormList;
import com.beltavia.jtax.form2.Form;
import com.beltavia.jtax.form2.FormList;
import com.beltavia.jtax.form2.FormTreeItem;
import com.beltavia.jtax.forms.builder.FormListBuilder;
import com.beltavia.jtax.forms.files.FormsHolder;
import com.beltavia.jtax.forms.files.PreloadInfo;
import com.beltavia.jtax.print.PrintProcessor;
import com.beltavia.jtax.print.PrintProcessorTest;
import com.beltavia.jtax.print.data.PrintDataFactory;
import com.beltavia.jtax.print.data.PrintPipeline;
import com.beltavia.jtax.print.data.TypedDataMap;
import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.tree.view.ExtendedAppController;

public class PageListingTest {

	/**
	 * The same Swiss German locale goes to the config, the localized resources and the print
	 * processor.
	 */
	private static final Locale DE_CH = new Locale("de", "CH");

	/** Calls method on target, giving back what it throws. */
	private static Object call(Method method, Object target, Object[] args) throws Throwable {
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			// Unwraps the reflection wrapper so a proxy rethrows the target's own exception; other
			// reflection errors pass out unchanged.
			throw e.getCause();
		}
	}

	/**
	 * With no second position mode set (null, which the page numbering reads as "none"), the
	 * listing pages of a growing table whose rows are selected are not placed, as placeByPosition
	 * places no pages without a first position mode. The shipped table BC/BCTABLE, growing, its 4
	 * rows selected, prints the form BC alone.
	 */
	@Test
	void listingsWithoutASecondPositionModePrint() throws Exception {
		AppConfig config = new AppConfig("2020.1.0", false, ModuleCode.SZ, AppType.TYPE_NP, 2020, true);
		config.setLocales(DE_CH);
		File root = new File("target/page-listing-test");
		File dir = new File(root, "forms/vj");
		// Clears leftovers of an earlier run, since Files.copy without REPLACE_EXISTING fails when
		// the target already exists.
		FormFiles.delete(root);
		dir.mkdirs();
		// Finds the folder of the shipped forms through the classpath resource of BC.tfd.
		File shipped = new File(PageListingTest.class.getResource("/forms/vj/BC.tfd").toURI()).getParentFile();
		// Only the support files are copied; BC.tfd is written to the scratch folder below, in its
		// changed form.
		for (String name : new String[] { "fl.fl", "tl.tl", "prop.bin" }) {
			Files.copy(new File(shipped, name).toPath(), new File(dir, name).toPath());
		}
		Form form = Form.openFile(new File(shipped, "BC.tfd"), null);
		TableControl2 table = (TableControl2) form.getDocument().getItemByName("BC/BCTABLE");
		// Three visible rows for four data rows, with growth on and not only visible rows printed,
		// so some rows lie beyond the visible ones.
		table.setVisibleRows(3);
		table.setPrintOnlyVisibleRows(false);
		table.setAllowGrowth(true);
		// The loader reads from root, so the changed form must be saved there.
		assertTrue(form.getBundle().saveAs(new File(dir, "BC.tfd").getPath()));
		FormsHolder holder = new FormsHolder();
		// Registers the document's controls under BC.tfd, which PreloadInfo hands to the pipeline.
		holder.collectControls(form.getDocument(), "BC.tfd");
		// One BC holder and a table of four rows, each with BC/Nr003 as a decimal from 1 to 4.
		StringBuilder xml = new StringBuilder("<values domainmodel-id='ste-uj-2'><holder id='BC' size='1'/><table id='BC/BCTABLE'>");
		for (int i = 1; i <= 4; i++) {
			xml.append("<row><value id='BC/Nr003' type='DECIMAL'>" + i + "</value></row>");
		}
		ExtendedAppController values = new PrintDataFactory().createPipeline(0, false, new PreloadInfo(holder),
				new LocalizedResources(config, DE_CH), new TypedDataMap(), null).process(PrintPipeline.PageType.NP,
						new ByteArrayInputStream(xml.append("</table></values>").toString().getBytes(StandardCharsets.UTF_8)));
		// the table's rows selected, as a selection in the program marks them
		ExtendedAppController data = (ExtendedAppController) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ExtendedAppController.class }, (proxy, method, args) -> {
					// Every call goes to the real controller. Only an openEntry result that is a
					// ChoiceField gets wrapped, and the wrapper answers isSelected and isEnabled
					// with TRUE while forwarding everything else.
					Object entry = call(method, values, args);
					if (!method.getName().equals("openEntry") || !(entry instanceof ChoiceField)) {
						return entry;
					}
					return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ChoiceField.class },
							(field, fieldMethod, fieldArgs) -> fieldMethod.getName().equals("isSelected")
									|| fieldMethod.getName().equals("isEnabled") ? Boolean.TRUE : call(fieldMethod, entry, fieldArgs));
				});
		FormListBuilder builder = new FormListBuilder();
		builder.setConfig(config);
		// A form list with the single form BC at position 1, printed always, with one page.
		FormList tree = builder.parseFormList("<forms language=\"de\"><form id=\"BC\" pos=\"1\" name=\"Barcode\""
				+ " print_always=\"true\"><file_path>BC.tfd</file_path><pages><page>Seite 1</page></pages></form></forms>");
		// The loader works under root, where the copied support files and the saved BC.tfd lie.
		FileFormList loader = PrintProcessorTest.loader(config, tree, root);
		FormTreeItem item = tree.getFlatItems().get(0);
		PrintPlan plan = new PrintPlan();
		// The form enters the plan at page index 0.
		plan.addEntry(loader.createForm(item), item, 0);
		PrintOptions options = new PrintOptions(config);
		// Split is allowed, and the second position mode is left null, the case under test.
		options.setAllowSplit(true);
		options.setSecondPositionMode(null);

		PrintProcessor processor = PrintProcessor.create(data, DE_CH, config, options, tree, loader,
				data.getMenuBar(), path -> null, false, true);
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		// without the mend a NullPointerException (the switch on the null mode)
		processor.export(plan, pdf);
		// The processor is disposed after export and before the PDF is read.
		processor.dispose();
		try (PDDocument doc = Loader.loadPDF(pdf.toByteArray())) {
			// PDFBox reads the exported bytes. One page means only the form BC was placed, with no
			// listing page.
			assertEquals(1, doc.getNumberOfPages());
		}
	}
}
