package com.beltavia.jtax.form2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.binding.FormFiles;

/** G2: form layouts saved as .tfd and .tfdx and opened again as prepared forms. */
class FormTest {

	@Test
	void savedLayoutsOpenAgain(@TempDir File dir) {
		for (String extension : new String[] { ".tfd", ".tfdx" }) {
			File file = FormFiles.writeForm(dir, "HA", "Nr100", "/person/income", extension);
			Form form = Form.openFile(file, null);
			assertEquals("HA", form.getDocument().getName2());
			assertEquals(1, form.getPageCount());
			AbstractControl field = form.getDocument().getPage(0).getControl(0);
			assertEquals("HA/Nr100", field.getPath(), extension);
			assertEquals("/person/income", field.getDomainPath(), extension);
		}
		assertTrue(new File(dir, "fl.fl").exists());
		// an unknown extension is no form
		assertNull(Form.openFile(new File(dir, "HA.pdf"), null));
		// a missing layout file is no form either
		assertNull(Form.openFile(new File(dir, "XX.tfdx"), null));
	}
}
