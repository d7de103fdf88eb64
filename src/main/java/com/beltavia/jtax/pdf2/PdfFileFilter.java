/*
 * Swing file-chooser filter that shows directories, so the user can navigate, and files whose
 * names end in .pdf in any letter case.
 */
package com.beltavia.jtax.pdf2;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Lets the user select only PDF files.
 */
public class PdfFileFilter extends FileFilter {
    private static final Logger logger =  LoggerFactory.getLogger(PdfFileFilter.class.getName());

	@Override
	public boolean accept(File f) {
		if (f.isDirectory()) {
		return true;
		}
		// The name must be longer than four characters, so a bare .pdf is rejected while a.PDF
		// passes.
		if ((f.getName().length() > 4) && (".pdf").equalsIgnoreCase(f.getName().substring(f.getName().length() - 4, f.getName().length()))) {
		return true;
		}
		return false;
	}

	@Override
	public String getDescription() {
		return "PDF Files (*.pdf)";
	}

}
