/*
 * Gathers controls from form documents into one TaxForm per namespace, keyed by the upper-cased
 * control identifier in a name-sorted map, and checks their names on the way. collectControls
 * picks a route by document type. Every route ends in collectControl, which validates the control,
 * creates the namespace form on first use and adds a clone to its first page once per control
 * path. The collected forms are written as one length-prefixed block and read back through the
 * same collection logic, and merge folds in another holder's namespaces. The valid flag turns
 * false on any naming error and is never reset.
 */
package com.beltavia.jtax.forms.files;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.ControlContainer;
import com.beltavia.jtax.barcode.Document2;
import com.beltavia.jtax.barcode.Form;
import com.beltavia.jtax.barcode.FormField;
import com.beltavia.jtax.barcode.FormulaCell;
import com.beltavia.jtax.barcode.OutputField;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.barcode.TextBoxShape;
import com.beltavia.jtax.barcode.TextElement;
import com.beltavia.jtax.forms.document.DocumentInserter;
import com.beltavia.jtax.util2.IoUtils;
import com.beltavia.jtax.util2.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormsHolder {
  private static final Logger logger = LoggerFactory.getLogger(FormsHolder.class);

  /**
   * Sorted by namespace name, which fixes the order in which writeTo stores forms and logSummary
   * reports them.
   */
  private SortedMap<String, TaxForm> forms;

  private String name;

  private boolean valid = true;

  /**
   * File named in error messages. collectControls sets it and readFrom leaves it as it is, so
   * forms loaded from a stream report the last file collected.
   */
  private String currentFile = "";

  private boolean verbose;

  public FormsHolder() {
    this(null);
    verbose = false;
  }

  public FormsHolder(String name) {
    forms = new TreeMap<String, TaxForm>();
    this.name = name;
    verbose = false;

  }

  public void clear() {
    forms.clear();
  }

  public SortedMap<String, TaxForm> getForms() {
    return Collections.unmodifiableSortedMap(forms);
  }

  /**
   * Designer tax forms carry their own file path, so fileName is used only for the other kind; any
   * other document type is logged and skipped.
   */
  public void collectControls(Document2 document, String fileName) {
    if (document instanceof TaxForm) {
      currentFile = fileName;
      collectForm((TaxForm) document);
    } else if (document instanceof com.beltavia.jtax.forms.document.TaxForm) {
      currentFile = ((com.beltavia.jtax.forms.document.TaxForm) document).getFilePath();
      collectGroup(document);
    } else {
      logger.warn("Unknown instance: " + document.getClass().getName());
    }

  }

  private void collectForm(TaxForm taxForm) {
    // An expanded or frozen form gives controls from every element. Otherwise only a visible form
    // gives controls, page by page, so a hidden form that is neither expanded nor frozen gives
    // nothing.
    if (taxForm.isExpanded() || taxForm.isFrozen()) {
      collectGroup(taxForm);
      if (verbose)
        logger.info("Form '" + taxForm.getName2()
            + "' generated extra values because it's marked as 'Printout or PrintOnOriginal or Stammdata'.");
    } else {
      if (taxForm.isVisible()) {
        collectFormulaSource(taxForm);
        if (verbose)
          logger.info("Form '" + taxForm.getName2() + "' generated values because it's marked as 'Formula's source'.");
      }
    }
  }

  public static boolean isNamespaceForm(TaxForm form) {
    if (form != null) {
      return AbstractControl.isPdOrSdName(form.getName2());
    } else {
      return false;
    }
  }

  private void collectFormulaSource(TaxForm taxForm) {
    for (int i = 0; i < taxForm.getElementCount(); i++) {
      Form page = taxForm.getPage(i);
      collectSection(page);
    }
    // After collection, a namespace form named like the source form gets the source title as its
    // notes; if no control created that namespace, nothing is set.
    TaxForm form = getForm(taxForm.getName2());
    if (form != null) {
      form.setNotes(taxForm.getTitle());
    }

  }

  private void collectSection(Form taxForm) {
    for (int i = 0; i < taxForm.getControlCount(); i++) {
      AbstractControl control = taxForm.getControl(i);
      collectControl(control);
    }
  }

  private void collectControl(AbstractControl control) {
    if (control != null && !control.isReference()) {
      String formName = control.getIdentifier().toUpperCase();
      // A blank identifier puts the control in no namespace; it is skipped without touching
      // validity.
      if (!TextUtils.isNotBlank(formName)) {
        return;
      }
      if (isCollectable(control)) {
        return;
      }

      // Naming errors are logged with the short file name and clear valid, but they only stop this
      // control; collection of the rest goes on.
      if (!TextUtils.isConstantName(formName)) {
        File file = new File(currentFile);
        logger.error("Control '" + control.getPath() + "' has illegal namespace name. File: " + file.getName());
        valid = false;
        return;
      }
      if (!TextUtils.isJavaIdentifier(control.getControlId())) {
        File file = new File(currentFile);
        logger.error("Control '" + control.getPath() + "' has illegal name. File: " + file.getName());
        valid = false;
        return;
      }
      if (control instanceof OutputField) {
        if (((OutputField) control).isFixedWidth()) {
          File file = new File(currentFile);
          logger.warn("Control '" + control.getPath() + "' has property 'Always negative'. File: " + file.getName());
        }
      }

      TaxForm otherForm = getForm(formName);
      if (otherForm == null) {
        // A new namespace form takes the theme of the control's source document and has a single
        // page, which receives every clone.
        otherForm = new TaxForm(control.getForm().getDocument().getTheme(), 1);
        otherForm.setName(formName);
        forms.put(formName, otherForm);
      }
      // Controls are deduplicated by path, so collecting the same document twice adds nothing.
      // Only a first-time control is checked for uniform children, and it is added even when that
      // check fails.
      if (otherForm.indexOfItem(control.getPath()) == -1) {
        if (!control.hasUniformChildren()) {
          File file = new File(currentFile);
          logger.error("Control '" + control.getPath() + "'. Children have inconsistent namespaces. File: " + file.getName());
          valid = false;
        }
        AbstractControl clone = (AbstractControl) control.clone();
        Form page = otherForm.getPage(0);
        page.addControl(clone);
      }
    }
  }

  private void collectGroup(Document2 taxForm) {
    for (int i = 0; i < taxForm.getElementCount(); i++) {
      ControlContainer element = taxForm.getElement(i);
      for (int j = 0; j < element.getControlCount(); j++) {
        collectControl(element.getControl(j));
      }
    }
  }

  public TaxForm getForm(String name) {
    if (forms.containsKey(name)) {
      return forms.get(name);
    }
    return null;
  }

  private void writeTo(DataOutputStream dataOutput) throws IOException {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataOutputStream dout = new DataOutputStream(bos);

    // The inner block holds the form count followed by each form's own serialized data, and its
    // byte length is written before it.
    dout.writeInt(forms.size());
    for (TaxForm form : forms.values()) {
      form.writeTo(dout);
    }
    dout.flush();
    dout.close();
    dout = null;
    byte[] bytes = bos.toByteArray();
    dataOutput.writeInt(bytes.length);
    dataOutput.write(bytes);
    dataOutput.flush();
  }

  private void readFrom(DataInputStream datainput) throws IOException {
    // Reading the outer length first lets the whole block be taken at once; an IOException inside
    // the block ends the loop quietly and keeps the forms collected so far.
    int length = datainput.readInt();
    byte[] buf = new byte[length];
    datainput.readFully(buf);
    DataInputStream dis = new DataInputStream(new ByteArrayInputStream(buf));
    try {
      int c = dis.readInt();
      for (int i = 0; i < c; i++) {
        TaxForm taxform = new TaxForm();
        taxform.readFrom(dis);
        // Loaded forms are not stored as read: each one runs through collectForm, so its controls
        // are regrouped by their own identifiers and must pass the same name checks.
        collectForm(taxform);
      }
    } catch (IOException ie) {
    }
    dis.close();
    dis = null;

  }

  /**
   * Writes into memory first, then copies the bytes to the file, replacing any existing content.
   */
  public void save(File f) throws Exception {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream dout = new DataOutputStream(baos);
    writeTo(dout);
    FileOutputStream fos = new FileOutputStream(f);
    IoUtils.copy(new ByteArrayInputStream(baos.toByteArray()), fos);

    fos.flush();
    fos.close();
    fos = null;
  }

  public boolean loadFile(String filepath) {
    try {
      return loadStream(new FileInputStream(filepath));
    } catch (FileNotFoundException e) {
      logger.warn("Unable to open/create file " + filepath);
      return false;

    }
  }

  /**
   * The stream is read to its end before parsing. A read failure returns false with a warning, and
   * loadFile also returns false when the file cannot be opened.
   */
  public boolean loadStream(InputStream in) {
    try {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      IoUtils.copy(in, bos);
      DataInputStream datainput = new DataInputStream(new ByteArrayInputStream(bos.toByteArray()));
      readFrom(datainput);
      return true;
    } catch (IOException ie) {
      logger.warn("Message: "+ie);
      return false;
    }
  }

  public void logSummary() {
    for (Map.Entry<String, TaxForm> entry : forms.entrySet()) {
      TaxForm form = entry.getValue();
      int count = 0;
      for (int i = 0; i < form.getElementCount(); i++) {
        Form page = form.getPage(i);
        count += page.getControlCount();
      }
      logger.info("--- Namespace " + entry.getKey() + "; Controls: " + count + " ---");
    }

  }

  /**
   * A plain name absent here is taken over directly, so the incoming TaxForm object is shared with
   * the source holder. A name for which isPdOrSdName holds is re-collected through collectGroup
   * instead, adding controls by path to any existing form. Any other name already present is
   * rejected with a warning, which is skipped for the shared form name.
   */
  public void merge(FormsHolder namespace) {
    String sourceName = namespace.getName();
    for (Map.Entry<String, TaxForm> entry : namespace.getForms().entrySet()) {
      String k = entry.getKey();
      if (!canMerge(sourceName, k)) {
        if (!DocumentInserter.SHARED_FORM_NAME.equals(k))
          logger.warn("FormsHolder Merge " + namespace.getName() + " to " + getName() + ". Merge is rejected! Form with name '" + entry.getKey() + "' already exists.");
      } else if (AbstractControl.isPdOrSdName(k))
        mergeForm(entry.getValue());
      else
        forms.put(k, entry.getValue());
    }

  }

  private void mergeForm(TaxForm form) {
    collectGroup(form);
  }

  private boolean canMerge(String sourceName, String formName) {
    if (!forms.containsKey(formName)) {
      return true;
    } else if (AbstractControl.isPdOrSdName(formName)) {
      // Merging into an existing "PD" namespace is expected, so only other such names are logged.
      if (!"PD".equals(formName)) {
        logger.warn("FormsHolder Merge " + sourceName + " to " + getName() + ": Form with name '" + formName + "' was merged.");
      }
      return true;
    } else {
      return false;
    }
  }

  public String getName() {
    return name;
  }

  public boolean isValid() {
    return valid;
  }

  // Controls for which this returns true are not collected.
  private static boolean isCollectable(AbstractControl control) {
    // Types 16 and 17 are excluded, as are text boxes, text elements and formula cells whose flag
    // is off.
    boolean exclude =
        control.getType() == 17
            || control.getType() == 16
            || (control instanceof TextBoxShape && !((TextBoxShape) control).isHighlightPurpose())
            || (control instanceof TextElement && !((TextElement) control).isCreateValue())
            || (control instanceof FormulaCell && !((FormulaCell) control).isCreateValue());

    // Form fields with a step number of zero or more are also excluded when control.isPdOrSd()
    // holds.
    if (control instanceof FormField && ((FormField) control).getStepNumber() >= 0) {
      if (control.isPdOrSd())
        exclude = true;
    }

    // A script on the control overrides every exclusion, so scripted controls are always
    // collected.
    return exclude && !control.hasScript();
  }

}
