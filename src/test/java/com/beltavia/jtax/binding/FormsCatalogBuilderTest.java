/*
 * Runs FormsCatalogBuilder on forms written by FormFiles. The first test runs main on the fixed
 * FORMS folder and reads its vj/formsCatalog.xml back with FormsCatalogReader. The other tests
 * call build directly on their own folders to check rejected input, table cells and a total
 * column. Each test clears its folder, writes forms, adds both descriptor files and then builds.
 * The catalog lists the vj forms, then the common forms, then the forms made from the two
 * descriptors.
 */
package com.beltavia.jtax.binding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.beltavia.forms.catalog.impl.FormInfo;
import com.beltavia.forms.catalog.impl.FormsCatalog;
import com.beltavia.forms.catalog.impl.SimpleControl;
import com.beltavia.forms.catalog.impl.TableControl;
import com.beltavia.forms.catalog.io.FormsCatalogReader;
import com.beltavia.forms.catalog.jaxb.EnumControlType;
import com.beltavia.jtax.barcode.Column;
import com.beltavia.jtax.barcode.FormField;
import com.beltavia.jtax.barcode.OutputField;
import com.beltavia.jtax.barcode.RadioGroup;
import com.beltavia.jtax.barcode.TableControl2;
import com.beltavia.jtax.form2.Form;

/**
 * A2: the program reads ./D:/__VENDOR__/…/forms/{vj,common} with the stammdaten and attachments
 * descriptors and writes vj/formsCatalog.xml, which the report module reads back.
 */
class FormsCatalogBuilderTest {

	/**
	 * main reads this folder. Its vj and common subfolders are filled by the first test, which
	 * deletes the whole tree first.
	 */
	private static final String FORMS = "D:/__VENDOR__/__JTax__/2020/Lib/2019N/NW/9999.999.999/forms";

	/**
	 * The builder needs both descriptors: stammdaten with a String and a Date path, and
	 * attachments with an array that holds a String. The second test deletes one descriptor to
	 * show that it is required.
	 */
	private static void descriptors(File vj) throws Exception {
		Files.writeString(new File(vj, "stammdatenDescriptor.xml").toPath(),
				"<stammdaten><String path=\"/person/name\"/><Date path=\"/person/birthday\"/></stammdaten>");
		Files.writeString(new File(vj, "attachmentsDescriptor.xml").toPath(),
				"<attachments><ArrayAttachment path=\"/attachments\"><String path=\"/attachments/name\"/></ArrayAttachment></attachments>");
	}

	@Test
	void writesCatalogOfFormsCommonFormsAndDescriptors() throws Exception {
		File vj = new File(FORMS, "vj");
		// The tree is deleted first so forms from an earlier run cannot enter the catalog and
		// shift the form order asserted below.
		FormFiles.delete(new File(FORMS));
		FormFiles.writeForm(vj, "HA", "Nr100", "/person/income", ".tfd");
		// A form in the common folder, saved as .tfdx, is flagged as common in the catalog.
		FormFiles.writeForm(new File(FORMS, "common"), "EA", "Nr1", "/common/entry", ".tfdx");
		descriptors(vj);

		FormsCatalogBuilder.main(new String[0]);

		FormsCatalog catalog;
		try (InputStream in = new FileInputStream(new File(vj, "formsCatalog.xml"))) {
			catalog = new FormsCatalogReader().read(in, true);
		}
		// The order is the vj form HA, the common form EA, then PD from the stammdaten descriptor
		// and Attachments from the attachments descriptor.
		assertEquals("HA EA PD Attachments", catalog.getForms().stream().map(FormInfo::getName).collect(Collectors.joining(" ")));
		FormInfo ha = catalog.getForms().get(0);
		// A control id is the form name, '/', and the control id, so Nr100 on HA becomes
		// "HA/Nr100".
		assertEquals("HA/Nr100", ha.getPages().get(0).getControls().get(0).getId());
		assertEquals(EnumControlType.VALUE_2, ha.getPages().get(0).getControls().get(0).getType());
		assertTrue(catalog.getForms().get(1).getCommon());
		// The second control of PD comes from the Date entry and is typed VALUE_4, unlike the
		// number field's VALUE_2.
		assertEquals(EnumControlType.VALUE_4, catalog.getForms().get(2).getPages().get(0).getControls().get(1).getType());
		TableControl table = catalog.getForms().get(3).getPages().get(0).getTables().get(0);
		// The path "/attachments/name" becomes "attachments.name", with the leading '/' dropped
		// and '/' turned into '.', behind the prefix "ATTACHMENTS/".
		assertEquals("ATTACHMENTS/attachments.name", table.getColumns().get(0).getControl().getId());
	}

	@Test
	void invalidDomainPathAndMissingDescriptorAreRejected() throws Exception {
		File dir = new File("catalog-errors");
		FormFiles.delete(dir);
		File vj = new File(dir, "vj");
		// a domain path level may hold letters, digits and '_' only
		FormFiles.writeForm(vj, "HB", "Nr2", "/person/tax-income", ".tfd");
		descriptors(vj);
		assertThrows(Exception.class, () -> new FormsCatalogBuilder(vj, null, "PD").build());

		// After the form is rewritten with a valid path, only the missing attachments descriptor
		// is left to make build throw.
		new File(vj, "attachmentsDescriptor.xml").delete();
		FormFiles.writeForm(vj, "HB", "Nr2", "/person/income", ".tfd");
		assertThrows(Exception.class, () -> new FormsCatalogBuilder(vj, null, "PD").build());
	}

	@Test
	void aTableCellIsBoundBelowItsTable() throws Exception {
		File vj = new File("catalog-table", "vj");
		FormFiles.delete(vj.getParentFile());
		File file = FormFiles.writeForm(vj, "HA", "Nr100", "/person/income", ".tfd");
		// The saved form is reopened so that a table can be added, which the fixture cannot
		// create.
		Form form = Form.openFile(file, null);
		TableControl2 table = new TableControl2(form.getDocument().getPage(0));
		table.setControlId("T1");
		table.setDomainPath("/person/children");
		OutputField cell = new OutputField(form.getDocument().getPage(0));
		cell.setIdentifier("HA");
		cell.setControlId("C0");
		// The cell's path is relative and is read back prefixed with the table's path.
		cell.setDomainPath("amount");
		table.addControl(cell);
		form.getDocument().getPage(0).addControl(table);
		assertTrue(form.getBundle().saveAs(file.getPath()));
		descriptors(vj);

		FormInfo ha = new FormsCatalogBuilder(vj, null, "PD").build().getForms().get(0);
		// the cell is listed in its table's column only, with the table's path before its own
		assertEquals(1, ha.getPages().get(0).getControls().size());
		TableControl read = ha.getPages().get(0).getTables().get(0);
		assertEquals("/person/children/amount", read.getColumns().get(0).getControl().getEffectiveDomainPath());
	}

	@Test
	void aTotalColumnAfterARadioGroupIsListed() throws Exception {
		File vj = new File("catalog-total", "vj");
		FormFiles.delete(vj.getParentFile());
		File file = FormFiles.writeForm(vj, "HA", "Nr100", "/person/income", ".tfd");
		Form form = Form.openFile(file, null);
		com.beltavia.jtax.barcode.Form page = form.getDocument().getPage(0);
		TableControl2 table = new TableControl2(page);
		table.setControlId("T1");
		table.setDomainPath("/items");
		RadioGroup kind = new RadioGroup(page);
		for (String id : new String[] { "KindA", "KindB" }) {
			FormField button = new FormField(page);
			button.setControlId(id);
			button.setDomainPath("kind");
			kind.addControl(button);
		}
		table.addControl(kind);
		OutputField amount = new OutputField(page);
		amount.setControlId("Amount");
		amount.setDomainPath("amount");
		table.addControl(amount);
		// The column of the amount field is made frozen with its own pattern, which makes it a
		// total column.
		Column total = table.getColumnInfo(amount);
		total.setFrozen(true);
		total.setPattern("/items/total");
		page.addControl(table);
		assertTrue(form.getBundle().saveAs(file.getPath()));
		descriptors(vj);

		// two children, three columns: the total of the third is listed as a page control
		FormInfo ha = new FormsCatalogBuilder(vj, null, "PD").build().getForms().get(0);
		List<SimpleControl> controls = ha.getPages().get(0).getControls();
		// The total is listed as the table id and the child id joined by '.', here
		// "HA/T1.HA/Amount", and it carries the column's pattern as its domain path.
		assertEquals("HA/Nr100 HA/T1.HA/Amount", controls.stream().map(SimpleControl::getId).collect(Collectors.joining(" ")));
		assertEquals("/items/total", controls.get(1).getDomainPath());
	}
}
