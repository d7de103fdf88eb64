/*
 * Caches loaded forms per print mode on top of BaseFormLoader, which works through findLoadedForm,
 * createForm and storeForm. Each PrintMode has its own FormKey map, so one key can hold a
 * different Form per mode. refresh releases every cached form and empties the maps, and getForms
 * reports only the regular-mode cache. With readFromDisk set, forms are opened from an archive
 * through a classpath locator instead of the superclass loader.
 */
package com.beltavia.jtax.form2;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.util.ClasspathResourceLocator;
import com.beltavia.jtax.util.ResourceLocator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileFormList extends BaseFormLoader {
  private static final Logger LOG = 
      LoggerFactory.getLogger(FileFormList.class.getName());

  /**
   * FormKey equality ignores the level, so keys that differ only in level share one entry.
   */
  private Map<FormKey, Form> regularForms = new HashMap<>();
  private Map<FormKey, Form> altLanguageForms = new HashMap<>();
  private Map<FormKey, Form> altPathForms = new HashMap<>();
  private Map<FormKey, Form> originalA4Forms = new HashMap<>();
  private Map<FormKey, Form> originalA3Forms = new HashMap<>();

  private final boolean readFromDisk;

  public FileFormList(AppConfig config, FormList formslist, boolean onDemand, boolean readFromDisk) {
    super(config, formslist, onDemand);
    this.readFromDisk = readFromDisk;
  }

  @Override
  protected void refresh() {
    // All five caches are emptied, so findLoadedForm finds nothing in any mode until storeForm
    // runs again.
    disposeMap(regularForms);
    disposeMap(altLanguageForms);
    disposeMap(altPathForms);
    disposeMap(originalA4Forms);
    disposeMap(originalA3Forms);
  }

  private void disposeMap(Map<FormKey, Form> map) {
    if (map != null) {
      for (Form f : map.values()) {
        if (f != null) {
          f.release();
        }
      }
      map.clear();
    }
  }

  @Override
  public List<Form> getForms() {
    List<Form> result = new ArrayList<>();
    // Only the REGULAR cache is listed; forms cached for other print modes are left out.
    for (Form f : regularForms.values()) {
      if (f != null) {
        result.add(f);
      }
    }
    return result;
  }

  private Map<FormKey, Form> selectMap(PrintMode printMode) {
    switch (printMode) {
    case REGULAR:
      return regularForms;
    case PRINT_ALT_LANGUAGE:
      return altLanguageForms;
    case PRINT_ALT_PATH:
      return altPathForms;
    case PRINT_ORG_A4:
      return originalA4Forms;
    case PRINT_ORG_A3:
      return originalA3Forms;
    default:
      return null;
    }
  }

  @Override
  protected Form findLoadedForm(FormKey formKey, PrintMode printMode) {
    // A form released after a print (PrintableData2.dispose) has no document left: load it again.
    Form form = selectMap(printMode).get(formKey);
    return form != null && form.getDocument() == null ? null : form;
  }

  @Override
  protected void storeForm(FormKey formKey, PrintMode printMode, Form form) {
    selectMap(printMode).put(formKey, form);
  }

  @Override
  protected Form createForm(String path, boolean createEmpty, Form source) {
    // Any failure while resolving or opening is logged and yields null; there is no fallback to
    // the superclass loader.
    if(readFromDisk) {
      try {
        String fullPath = resolvePath(path, createEmpty);
        return Form.openFromArchive(createReader(), fullPath, source);
        
      } catch(Exception e) {
        LOG.warn("Unable to load file: " + path, e);
      }
      return null;
    } else {
      return super.createForm(path, createEmpty, source);
    }
  }
  
  public ResourceLocator createReader() {
    return new ClasspathResourceLocator();
  }

}
