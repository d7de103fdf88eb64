/*
 * Writes form layouts with FormFiles.writeForm and reopens them with Form.openFile, in both the
 * .tfd and the .tfdx format. Most tests add a control to the reopened form, save it through
 * getBundle().saveAs, open the file again and check what came back. The checks cover the name,
 * page count, paths, page records, a list's output flag, an Aztec control, a table inside a panel
 * and a group of fields. openFile gives null for an unknown extension or a missing file.
 */
package com.beltavia.jtax.form2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.ColumnControl;
import com.beltavia.jtax.barcode.LayoutHelper;
import com.beltavia.jtax.barcode.OutputField;
import com.beltavia.jtax.barcode.QrCodeElement;
import com.beltavia.jtax.barcode.TableControl2;
import com.beltavia.jtax.binding.FormFiles;
import com.beltavia.jtax.e.c.style.EndRecord;
import com.beltavia.jtax.e.c.style.Placement;
import com.beltavia.jtax.e.c.style.SeparatorRecord;

/** Form layouts saved as .tfd and .tfdx and opened again as prepared forms. */
class FormTest {

	@Test
	void savedLayoutsOpenAgain(@TempDir File dir) {
		// Both formats use the same folder, so the second write overwrites the font and theme
		// libraries saved by the first.
		for (String extension : new String[] { ".tfd", ".tfdx" }) {
			File file = FormFiles.writeForm(dir, "HA", "Nr100", "/person/income", extension);
			Form form = Form.openFile(file, null);
			assertEquals("HA", form.getDocument().getName2());
			assertEquals(1, form.getPageCount());
			AbstractControl field = form.getDocument().getPage(0).getControl(0);
			// A control's path is its identifier, '/', and its control id.
			assertEquals("HA/Nr100", field.getPath(), extension);
			assertEquals("/person/income", field.getDomainPath(), extension);

			// the page content (in the .tfdx's backgrounds/HA.tfdb) keeps its separator and end records
			com.beltavia.jtax.engine.form.Form bundle = form.getBundle();
			Placement page = new Placement();
			page.addChild(new SeparatorRecord());
			page.addChild(new EndRecord());
			// The page is added as the last placement, which is why the read-back below takes
			// index placementCount() - 1.
			bundle.getDocument().addPlacement(page);
			bundle.setBackgroundsEnabled(true);
			assertTrue(bundle.saveAs(file.getPath()), extension);
			com.beltavia.jtax.e.c.style.FontTable document = Form.openFile(file, null).getBundle().getDocument();
			Placement read = document.getPlacement(document.placementCount() - 1);
			// The child records come back in order and with their classes unchanged: the separator
			// first, then the end record.
			assertEquals(SeparatorRecord.class, read.getChild(0).getClass(), extension);
			assertEquals(EndRecord.class, read.getChild(1).getClass(), extension);
		}
		// These checks come after the loop: the font library is shared by both formats, and the
		// background file is written by the .tfdx save with backgrounds enabled.
		assertTrue(new File(dir, "fl.fl").exists());
		assertTrue(new File(dir, "backgrounds/HA.tfdb").exists());
		// an unknown extension is no form
		assertNull(Form.openFile(new File(dir, "HA.pdf"), null));
		// a missing layout file is no form either
		assertNull(Form.openFile(new File(dir, "XX.tfdx"), null));
	}

	@Test
	void aListKeepsItsToggleFormPrintFlagInTfdx(@TempDir File dir) {
		File file = FormFiles.writeForm(dir, "HA", "Nr100", "/person/income", ".tfdx");
		Form form = Form.openFile(file, null);
		ColumnControl list = new ColumnControl(form.getDocument().getPage(0));
		list.setControlId("Nr200");
		list.setOutputRelevant(true);
		form.getDocument().getPage(0).addControl(list);
		assertTrue(form.getBundle().saveAs(file.getPath()));
		// The list has no identifier of its own, yet its path begins with the form name HA.
		AbstractControl read = Form.openFile(file, null).getDocument().getPage(0).findControl("HA/Nr200");
		assertInstanceOf(ColumnControl.class, read);
		assertTrue(read.isOutputRelevant());
	}

	/** An Aztec control holds no theme (type index -1): its form opens with the default theme. */
	@Test
	void aFormWithAnAztecCodeOpensAgain(@TempDir File dir) {
		File file = FormFiles.writeForm(dir, "HA", "Nr100", "/person/income", ".tfd");
		Form form = Form.openFile(file, null);
		QrCodeElement aztec = new QrCodeElement(form.getDocument().getPage(0));
		aztec.setControlId("Az");
		form.getDocument().getPage(0).addControl(aztec);
		assertTrue(form.getBundle().saveAs(file.getPath()));
		// The reopened control is still a QrCodeElement and is found under its form path.
		assertInstanceOf(QrCodeElement.class, Form.openFile(file, null).getDocument().getPage(0).findControl("HA/Az"));
	}

	@Test
	void aTableInAPanelKeepsItsOwnIdAndDomainPath(@TempDir File dir) {
		File file = FormFiles.writeForm(dir, "HA", "Nr100", "/person/income", ".tfd");
		Form form = Form.openFile(file, null);
		LayoutHelper panel = new LayoutHelper(form.getDocument().getPage(0));
		panel.setControlId("P1");
		panel.setDomainPath("/person");
		TableControl2 table = new TableControl2(form.getDocument().getPage(0));
		table.setControlId("T1");
		table.setDomainPath("/person/children");
		panel.addControl(table);
		form.getDocument().getPage(0).addControl(panel);
		assertTrue(form.getBundle().saveAs(file.getPath()));
		// Index 1 is the panel, because index 0 is Nr100, and its child 0 is the table. The path
		// leaves out the panel id, and the domain path is not joined with the panel's "/person".
		AbstractControl read = Form.openFile(file, null).getDocument().getPage(0).getControl(1).getChild(0);
		assertEquals("HA/T1", read.getPath());
		assertEquals("/person/children", read.getDomainPath());
	}

	@Test
	void aGroupOfFieldsKeepsItsMembersInTfd(@TempDir File dir) {
		File file = FormFiles.writeForm(dir, "HA", "Nr100", "/person/income", ".tfd");
		Form form = Form.openFile(file, null);
		com.beltavia.jtax.barcode.Form page = form.getDocument().getPage(0);
		OutputField second = new OutputField(page);
		second.setControlId("Nr200");
		page.addControl(second);
		// List.of gives an unmodifiable list, so the members are copied into an ArrayList, which
		// can be changed, before being passed to addGroup.
		List<AbstractControl> members = new ArrayList<>(List.of(page.getControl(0), second));
		page.addGroup(members);
		assertTrue(form.getBundle().saveAs(file.getPath()));
		AbstractControl group = Form.openFile(file, null).getDocument().getPage(0).getGroup(0);
		assertEquals(2, group.getChildCount());
		// The members keep their order in the group: Nr100 first, then Nr200.
		assertEquals("HA/Nr200", group.getChild(1).getPath());
	}
}
