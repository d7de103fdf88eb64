/*
 * Writes a form folder for tests with the program's own writers and removes it again. writeForm
 * builds a theme library holding the default theme and a one-page TaxForm with one OutputField
 * bound to the given id and domain path. It saves the font and theme libraries beside the form,
 * then wraps the layout in an engine Form and saves it as name plus extension. delete clears a
 * folder tree, and tests call it before writeForm when they need an empty folder.
 */
package com.beltavia.jtax.binding;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import com.beltavia.jtax.barcode.OutputField;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.barcode.ThemeLibrary;
import com.beltavia.jtax.e.c.style.FontLibrary;

/**
 * Test fixture: a form folder written by the program's own code — font library fl.fl, theme
 * library tl.tl and a one-page form with one number field.
 */
public final class FormFiles {

	/**
	 * Private, because the class offers only static helpers.
	 */
	private FormFiles() {
	}

	/**
	 * Writes dir/name + extension (".tfd" or ".tfdx") with the field namespace/id bound to
	 * domainPath, and the libraries beside it.
	 */
	public static File writeForm(File dir, String name, String id, String domainPath, String extension) {
		// The folder must exist before the libraries and the form file are saved into it.
		dir.mkdirs();
		ThemeLibrary theme = new ThemeLibrary();
		theme.addThema(ThemeLibrary.getDefaultThema());
		TaxForm form = new TaxForm(theme, 1);
		form.setName(name);
		OutputField field = new OutputField(form.getPage(0));
		field.setIdentifier(name);
		field.setControlId(id);
		field.setDomainPath(domainPath);
		form.getPage(0).addControl(field);
		FontLibrary fonts = new FontLibrary(new File(dir, "fl.fl").getPath());
		// The font library is built on the same fl.fl path it is then saved to.
		fonts.saveTo(new File(dir, "fl.fl").getPath());
		theme.saveToFile(new File(dir, "tl.tl").getPath());
		com.beltavia.jtax.engine.form.Form file = new com.beltavia.jtax.engine.form.Form(fonts, theme);
		file.setLayout(form);
		File result = new File(dir, name + extension);
		// A false result from saveAs becomes an exception, so a test fails here rather than later
		// on a file that is not there.
		if (!file.saveAs(result.getPath())) {
			throw new IllegalStateException("form not written: " + result);
		}
		return result;
	}

	/** Removes a folder tree left by an earlier run. */
	public static void delete(File dir) throws IOException {
		if (dir.exists()) {
			try (Stream<Path> paths = Files.walk(dir.toPath())) {
				// Reverse order puts every child path before its parent folder, so each folder is
				// already empty when File.delete reaches it. The results of delete are not
				// checked.
				paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}
}
