/*
 * Groups filters that pick files by extension, either as java.io.FilenameFilter for directory
 * listings or as Swing FileFilter for file choosers. The listing filters lower-case the name and
 * test a fixed suffix such as ".tfd" or ".astx", so "FORM.TFD" matches. Most chooser filters
 * accept every directory so the user can browse into it, and test other files by a
 * case-insensitive suffix. The image and attachment filters build their suffix lists from the
 * formats ImageIO can read.
 */
package com.beltavia.jtax.forms.files;

import com.beltavia.jtax.form.property.ConfigStorage;
import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.util2.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileFilters {
  private static final Logger logger = LoggerFactory.getLogger(FileFilters.class);
  public static final String TFD_EXTENSION = ".tfd";

  public static final String TFDX_EXTENSION = ".tfdx";
  public static final String AST_EXTENSION = ".ast";
  public static final String ASTX_EXTENSION = ".astx";

  public static class TfdFilter implements FilenameFilter {
    public boolean accept(File dir, String name) {
      return name.toLowerCase().endsWith(TFD_EXTENSION);
    }
  }

  public static class TfdOrTfdxFilter implements FilenameFilter {
    public boolean accept(File dir, String name) {
      // The two suffix tests are independent: ".tfdx" does not end with ".tfd", so "a.tfdx" passes
      // through the second test only.
      return name.toLowerCase().endsWith(TFD_EXTENSION) || name.toLowerCase().endsWith(TFDX_EXTENSION);
    }
  }

  public static class TfdxFilter implements FilenameFilter {
    public boolean accept(File dir, String name) {
      return name.toLowerCase().endsWith(TFDX_EXTENSION);
    }
  }

  public static class TfdxOrAstxFilter implements FilenameFilter {
    public boolean accept(File dir, String name) {
      return name.toLowerCase().endsWith(TFDX_EXTENSION) || name.toLowerCase().endsWith(ASTX_EXTENSION);
    }
  }

  public static class AstFilter implements FilenameFilter {
    public boolean accept(File dir, String name) {
      return name.toLowerCase().endsWith(AST_EXTENSION);
    }
  }

  public static class AstOrAstxFilter implements FilenameFilter {
    public boolean accept(File dir, String name) {
      return name.toLowerCase().endsWith(AST_EXTENSION) || name.toLowerCase().endsWith(ASTX_EXTENSION);
    }
  }

  public static class AstxFilter implements FilenameFilter {
    public boolean accept(File dir, String name) {
      return name.toLowerCase().endsWith(ASTX_EXTENSION);
    }
  }

  public static class FormsDirectoryFilter extends javax.swing.filechooser.FileFilter {
    @Override
    public boolean accept(File file) {
      // Acceptance rests entirely on ConfigStorage, so folders go through that check too, unlike
      // the other chooser filters, which pass every directory.
      return ConfigStorage.isRepositoryFolder(file);
    }

    @Override
    public String getDescription() {
      return "Choose a forms directory";
    }
  }

  public static class DirectoryNameFilter implements FilenameFilter {
    public boolean accept(File dir, String name) {
      // Rebuilds the full path from the parent directory and the entry name, so each listed entry
      // costs a file-system lookup.
      return new File(dir.getAbsolutePath() + File.separator + name).isDirectory();
    }
  }

  public static class PdfFileFilter extends javax.swing.filechooser.FileFilter {
    public boolean accept(File f) {
      if (f.isDirectory())
        return true;
      // Matches the end of the whole absolute path, ignoring case, so "Scan.PDF" is accepted.
      return TextUtils.endsWithIgnoreCase(f.getAbsolutePath(), "PDF");
    }

    public String getDescription() {
      return "Adobe PDF (*.pdf)";
    }
  }

  public static class XmlFileFilter extends javax.swing.filechooser.FileFilter {
    public boolean accept(File f) {
      if (f.isDirectory())
        return true;
      return TextUtils.endsWithIgnoreCase(f.getAbsolutePath(), "XML");
    }

    public String getDescription() {
      return "XML (*.xml)";
    }
  }

  public static class XmlNameFilter implements FilenameFilter {
    public boolean accept(File dir, String name) {
      return TextUtils.endsWithIgnoreCase(name, "XML");
    }
  }

  public static class JavaNameFilter implements FilenameFilter {
    public boolean accept(File dir, String name) {
      return TextUtils.endsWithIgnoreCase(name, "java");
    }
  }

  public static class AttachmentFileFilter extends javax.swing.filechooser.FileFilter {
    private String pdfExtension = ".pdf";
    private String[] imageExtensions = readerExtensions();
    /**
     * The description is static and built by the first instance only, so every later instance
     * shows the text resolved from that first LocalizedResources, whatever resources it is given.
     */
    private static String description = null;

    public AttachmentFileFilter(LocalizedResources res) {
      if (description == null) {
        description = res.resolveString("Framework", "AttachmentsManager.FileFilterDescription.text");
        description += " (*" + pdfExtension;
        // For example, with readers for png and jpeg the text becomes the resolved label plus "
        // (*.pdf; *.png; *.jpeg)", with the image suffixes in set order.
        for (int i = 0; i < imageExtensions.length; i++)
          description += "; *" + imageExtensions[i];
        description += ")";
      }
    }

    public boolean accept(File f) {
      if (f.isDirectory())
        return true;
      if (TextUtils.endsWithIgnoreCase(f.getAbsolutePath(), pdfExtension))
        return true;
      for (int i = 0; i < imageExtensions.length; i++) {
        if (TextUtils.endsWithIgnoreCase(f.getAbsolutePath(), imageExtensions[i]))
          return true;
      }
      return false;
    }

    public String getDescription() {
      return description;
    }

    /**
     * Lower-cases each ImageIO reader name and prefixes a dot; the HashSet folds case duplicates
     * such as "JPG" and "jpg" into one entry and leaves the order unspecified.
     */
    private static String[] readerExtensions() {
      String[] forms = ImageIO.getReaderFormatNames();
      Set<String> set = new HashSet<String>();
      for (int i = 0; i < forms.length; i++) {
        set.add("." + forms[i].toLowerCase());
      }
      return set.toArray(new String[] {});
    }
  }

  public static class ImageFileFilter extends javax.swing.filechooser.FileFilter {
    /**
     * Format names without a leading dot, loaded once per class; they are matched against
     * f.getName(), ignoring case, so "logo.PNG" passes.
     */
    private static String[] imageFormatNames = readerFormatNames(); 

    public boolean accept(File f) {
      if (f.isDirectory())
        return true;
      for (int i = 0; i < imageFormatNames.length; i++) {
        if (TextUtils.endsWithIgnoreCase(f.getName(), imageFormatNames[i]))
          return true;
      }
      return false;
    }

    public String getDescription() {
      // Lists the same names that accept uses, comma-separated, e.g. "Image Files (png, gif)".
      StringBuffer fmts = new StringBuffer();
      fmts.append("Image Files (");
      for (int i = 0; i < imageFormatNames.length; i++) {
        fmts.append(imageFormatNames[i]);
        if (i < imageFormatNames.length - 1)
          fmts.append(", ");
      }
      fmts.append(")");
      return fmts.toString();
    }

    private static String[] readerFormatNames() {
      String[] forms = ImageIO.getReaderFormatNames();
      Set<String> set = new HashSet<String>();
      for (int i = 0; i < forms.length; i++) {
        set.add(forms[i].toLowerCase());
      }
      return set.toArray(new String[] {});
    }
  }

  public static class ExtensionFileFilter extends javax.swing.filechooser.FileFilter {
    private String typeName, extension;

    public ExtensionFileFilter(String desc, String ext) {
      typeName = desc;
      extension = ext;
    }

    public boolean accept(File f) {
      if (f.isDirectory())
        return true;
      // Unlike the other filters, this test is case-sensitive and uses the extension exactly as
      // given, with or without a dot.
      if (f.getAbsolutePath().endsWith(extension))
        return true;
      return false;
    }

    public String getDescription() {
      return typeName + " (" + extension + ")";
    }
  }

  public static class ExcelFileFilter extends javax.swing.filechooser.FileFilter {
    public boolean accept(File f) {
      if (f.isDirectory())
        return true;
      // getDescription reuses excelExtension, so the shown text and the constant stay in step.
      return TextUtils.endsWithIgnoreCase(f.getAbsolutePath(), "XLSX");
    }

    public String getDescription() {
      return "Excel (*" + excelExtension() + ")";
    }

    public static String excelExtension() {
      return ".xlsx";
    }
  }

  public static class ExcelNameFilter implements FilenameFilter {
    public boolean accept(File dir, String name) {
      return TextUtils.endsWithIgnoreCase(name, "XLSX");
    }
  }
}
