/*
 * Runs PreloadInfoBuilder.main against a fixed project folder and checks three outputs. The first
 * is the forms read back through PreloadInfo. The others are the constants class _ZH.java and the
 * binding support class _ZHBindingSupport.java, both written as Java source below src/main/java.
 * Each test clears the folder, writes the HA form with FormFiles, creates the module's config
 * resource folder and runs main. It then searches the generated text.
 */
package com.beltavia.jtax.binding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.BoxedTextField;
import com.beltavia.jtax.barcode.Form;
import com.beltavia.jtax.barcode.OutputField;
import com.beltavia.jtax.forms.files.PreloadInfo;

/**
 * A3: the program reads ./D:/__ACME__/__JTax__/2014/CH_JP_ZH/forms and writes preload.info, the
 * value constants and the binding support of module ZH.
 */
class PreloadInfoBuilderTest {

	@Test
	void buildsPreloadInfoConstantsAndBindings() throws Exception {
		File root = new File("D:/__ACME__/__JTax__/2014/CH_JP_ZH");
		FormFiles.delete(root);
		// The form is written into the forms subfolder, which is where PreloadInfo reads it back
		// below.
		FormFiles.writeForm(new File(root, "forms"), "HA", "Nr100", "/person/income", ".tfd");
		new File(root, "src/main/resources/com/beltavia/app/ZH/config").mkdirs();

		PreloadInfoBuilder.main(new String[0]);

		// print reads the namespace forms back through PreloadInfo
		AbstractControl field = new PreloadInfo(new File(root, "forms").getPath()).getForm("HA").getPage(0).getControl(0);
		assertEquals("HA/Nr100", field.getPath());
		assertEquals("/person/income", field.getDomainPath());

		File data = new File(root, "src/main/java/com/beltavia/module/ZH/tax/data");
		String constants = Files.readString(new File(data, "_ZH.java").toPath(), StandardCharsets.UTF_8);
		// A number field becomes a NumericValueId tied to the form constant _HA. Its description
		// is empty because the fixture never sets a control name.
		assertTrue(constants.contains("public static final NumericValueId Nr100 = new NumericValueId(_HA, \"Nr100\", \"\");"), constants);
		assertTrue(constants.contains("import com.beltavia.jtax.value.*;"), constants);
		String bindings = Files.readString(new File(data, "_ZHBindingSupport.java").toPath(), StandardCharsets.UTF_8);
		// The binding names the field through the module, form and control constants and passes
		// the field's domain path to getPath.
		assertTrue(bindings.contains("createSimpleBinding(_ZH.HA.Nr100, ctx, getPath(\"/person/income\""), bindings);
	}

	@Test
	void quotesAndBackslashesOfDescriptionsAreEscapedInTheConstants() throws Exception {
		File root = new File("D:/__ACME__/__JTax__/2014/CH_JP_ZH");
		FormFiles.delete(root);
		File file = FormFiles.writeForm(new File(root, "forms"), "HA", "Nr100", "/person/income", ".tfd");
		// The fixture form is reopened to add two controls whose names hold characters that must
		// be escaped in Java source.
		com.beltavia.jtax.form2.Form form = com.beltavia.jtax.form2.Form.openFile(file, null);
		Form page = form.getDocument().getPage(0);
		OutputField number = new OutputField(page);
		number.setControlId("Nr200");
		number.setControlName("Einkommen \"netto\"");
		page.addControl(number);
		BoxedTextField text = new BoxedTextField(page);
		text.setControlId("Folder");
		text.setControlName("C:\\Steuern");
		page.addControl(text);
		// The result of saveAs is not checked here; the assertions on the generated text below
		// show whether the controls were saved.
		form.getBundle().saveAs(file.getPath());
		new File(root, "src/main/resources/com/beltavia/app/ZH/config").mkdirs();

		PreloadInfoBuilder.main(new String[0]);

		String constants = Files.readString(new File(root, "src/main/java/com/beltavia/module/ZH/tax/data/_ZH.java").toPath(),
				StandardCharsets.UTF_8);
		// Each quote in a name gets a backslash, so Einkommen "netto" appears in the source as
		// "Einkommen \"netto\"".
		assertTrue(constants.contains("new NumericValueId(_HA, \"Nr200\", \"Einkommen \\\"netto\\\"\");"), constants);
		// A BoxedTextField gives a BooleanValueId ending in false, and its backslash is doubled,
		// so C:\Steuern appears as "C:\\Steuern".
		assertTrue(constants.contains("new BooleanValueId(_HA, \"Folder\", \"C:\\\\Steuern\", false);"), constants);
	}
}
