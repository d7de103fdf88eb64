/*
 * Builds preload.info files for two form directories of one module and, when asked, generates
 * value constants and binding classes for them and for a third module's forms. The setters fill in
 * the configuration. build() then scans each directory that exists, turning sorted TFD files and
 * AST files from its subdirectories into documents that a FormsHolder collects. The third module's
 * forms are merged into both holders after generation, and each holder is saved only if all
 * present holders are valid. Link and context-help validators run last, and any failure ends in an
 * exception.
 */
package com.beltavia.jtax.binding;

import com.beltavia.jtax.barcode.Document2;
import com.beltavia.jtax.form.property.ControlFileReader;
import com.beltavia.jtax.forms.files.FormsHolder;
import com.beltavia.jtax.forms.files.FileFilters.AstFilter;
import com.beltavia.jtax.forms.files.FileFilters.DirectoryNameFilter;
import com.beltavia.jtax.forms.files.FileFilters.TfdFilter;
import com.beltavia.jtax.forms.document.TaxForm;
import com.beltavia.jtax.value.ConstantsGenerator;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.form2.Form;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PreloadInfoBuilder
{
  private static final Logger logger = LoggerFactory.getLogger(PreloadInfoBuilder.class);

  /**
   * Passed to the constants generator and, as evMode, to the binding generator for the uj and
   * forms directories; the third module always gets false.
   */
  private boolean modular;

  /**
   * Set by build() to whether ujDir is non-null and exists; gates loading, generation, merging,
   * saving and help validation for that directory.
   */
  private boolean hasUjDir;

  /**
   * Set by build() to whether formsDir is non-null and exists.
   */
  private boolean hasGroupFile;

  /**
   * Set by build() to whether chFormsDir is non-null and exists.
   */
  private boolean hasChFormsDir;

  /**
   * When false, build() only loads, merges, checks validity and saves; no constants, bindings,
   * link or help validation run.
   */
  private boolean generateBindings;

  /**
   * Forwarded to the binding generator for the uj directory.
   */
  private boolean generateUjConverters;

  /**
   * Forwarded to the binding generator for the forms directory.
   */
  private boolean generateFormConverters;

  /**
   * Forwarded to the binding generator for the third module's forms.
   */
  private boolean generateChConverters;

  /**
   * Source of forms and target of its own preload.info.
   */
  private File ujDir;

  private File formsDir;

  private File chFormsDir;

  private String mode;

  private String moduleName;

  /**
   * Base for constants generation and binding output of both the uj and forms directories.
   */
  private File zhBaseFile;

  private File zhConfigDir;

  /**
   * Parent of the forms_uj/context_help and forms/context_help directories checked after saving.
   */
  private File zhHelpRoot;

  private String chModuleName;

  /**
   * Base for the third module's constants and parent of its forms/context_help directory.
   */
  private File chBaseFile;

  private File chOutputDir;

  private File chConfigDir;

  /**
   * Last form opened successfully; passed to Form.openFile for the next TFD file. It is not reset
   * between directories or between build() calls, so forms chain across them.
   */
  private Form lastForm;

  /**
   * Every flag starts false and every reference null, so nothing is loaded or generated until
   * setters point at existing directories.
   */
  public PreloadInfoBuilder()
  {
    modular = false;
    hasUjDir = false;
    hasGroupFile = false;
    hasChFormsDir = false;
    generateBindings = false;
    generateUjConverters = false;
    generateFormConverters = false;
    generateChConverters = false;
    ujDir = null;
    formsDir = null;
    chFormsDir = null;
    mode = null;
    moduleName = null;
    zhBaseFile = null;
    zhConfigDir = null;
    zhHelpRoot = null;
    chModuleName = null;
    chBaseFile = null;
    chOutputDir = null;
    chConfigDir = null;
    lastForm = null;
  }

  public void setGenerateBindings(boolean generateBindings)
  {
    this.generateBindings = generateBindings;
  }

  public void setGenerateUjConverters(boolean generateUjConverters)
  {
    this.generateUjConverters = generateUjConverters;
  }

  public void setGenerateFormConverters(boolean generateFormConverters)
  {
    this.generateFormConverters = generateFormConverters;
  }

  public void setGenerateChConverters(boolean generateChConverters)
  {
    this.generateChConverters = generateChConverters;
  }

  public void setZhBaseFile(File zhBaseFile)
  {
    this.zhBaseFile = zhBaseFile;
  }

  public void setZhHelpRoot(File zhHelpRoot)
  {
    this.zhHelpRoot = zhHelpRoot;
  }

  public void setChOutputDir(File chOutputDir)
  {
    this.chOutputDir = chOutputDir;
  }

  public void setChBaseFile(File chBaseFile)
  {
    this.chBaseFile = chBaseFile;
  }

  public void setFormsDir(File formsDir)
  {
    this.formsDir = formsDir;
  }

  public void setUjDir(File ujDir)
  {
    this.ujDir = ujDir;
  }

  public void setChFormsDir(File chFormsDir)
  {
    this.chFormsDir = chFormsDir;
  }

  public void setMode(String mode)
  {
    this.mode = mode;
  }

  public void setModuleName(String moduleName)
  {
    this.moduleName = moduleName;
  }

  public void setChModuleName(String chModuleName)
  {
    this.chModuleName = chModuleName;
  }

  public void setZhConfigDir(File zhConfigDir)
  {
    this.zhConfigDir = zhConfigDir;
  }

  public void setChConfigDir(File chConfigDir)
  {
    this.chConfigDir = chConfigDir;
  }

  public void setModular(boolean modular)
  {
    this.modular = modular;
  }

  /**
   * Runs the whole pass and reads the configuration only from the setters. Throws a plain
   * Exception when a present holder is invalid or a validator reports failure. Exceptions from
   * loading or from the generators propagate unchanged.
   */
  public void build()
    throws Exception
  {
    boolean ok;
    ConstantsGenerator generator;
    BindingGenerator gen;
    ok = true;
    // A directory counts only if set and present on disk; e.g. a null chFormsDir leaves
    // hasChFormsDir false and skips every step for it.
    hasUjDir = ujDir != null && ujDir.exists();
    hasGroupFile = formsDir != null && formsDir.exists();
    hasChFormsDir = chFormsDir != null && chFormsDir.exists();
    // The first two holders share moduleName; the third uses chModuleName.
    FormsHolder uridForms = new FormsHolder(moduleName);
    FormsHolder formGroup = new FormsHolder(moduleName);
    FormsHolder chForms = new FormsHolder(chModuleName);
    if(hasUjDir)
      loadEntries(ujDir, uridForms);
    if(hasGroupFile)
      loadEntries(formsDir, formGroup);
    if(hasChFormsDir)
      loadEntries(chFormsDir, chForms);
    // These stay null for absent directories and whenever generateBindings is false; the
    // validators below receive them as they are.
    ValueConstants uridConstants = null;
    ValueConstants groupConstants = null;
    ValueConstants chConstants = null;
    if(generateBindings)
    {
      // uj directory: extended constants and variant bindings, with package-private classes
      // written under zhBaseFile.
      if(hasUjDir)
      {
        generator = new ConstantsGenerator();
        generator.setMode(mode);
        generator.setModuleCode(moduleName);
        generator.setSource(uridForms);
        generator.setBaseFile(zhBaseFile);
        generator.setExtended(true);
        generator.setModular(modular);
        generator.generate();
        uridConstants = generator.getRoot();
        gen = new BindingGenerator();
        gen.setBindingPrefix(mode);
        gen.setModuleName(moduleName);
        gen.setPublicClass(false);
        gen.setDocument(uridForms);
        gen.setOutputDir(zhBaseFile);
        gen.setVariantFlag(true);
        gen.setEvMode(modular);
        gen.setGenerateConverters(generateUjConverters);
        gen.generate();
      }
      // Forms directory: same targets as the uj block, but constants are not extended and the
      // variant flag is off.
      if(hasGroupFile)
      {
        generator = new ConstantsGenerator();
        generator.setMode(mode);
        generator.setModuleCode(moduleName);
        generator.setSource(formGroup);
        generator.setBaseFile(zhBaseFile);
        generator.setExtended(false);
        generator.setModular(modular);
        generator.generate();
        groupConstants = generator.getRoot();
        gen = new BindingGenerator();
        gen.setBindingPrefix(mode);
        gen.setModuleName(moduleName);
        gen.setPublicClass(false);
        gen.setDocument(formGroup);
        gen.setOutputDir(zhBaseFile);
        gen.setVariantFlag(false);
        gen.setEvMode(modular);
        gen.setGenerateConverters(generateFormConverters);
        gen.generate();
      }
      // Third module: its own module name and base file, modular off, and public binding classes
      // written to chOutputDir.
      if(hasChFormsDir)
      {
        generator = new ConstantsGenerator();
        generator.setMode(mode);
        generator.setModuleCode(chModuleName);
        generator.setSource(chForms);
        generator.setBaseFile(chBaseFile);
        generator.setExtended(false);
        generator.setModular(false);
        generator.generate();
        chConstants = generator.getRoot();
        gen = new BindingGenerator();
        gen.setBindingPrefix(mode);
        gen.setModuleName(chModuleName);
        gen.setPublicClass(true);
        gen.setDocument(chForms);
        gen.setOutputDir(chOutputDir);
        gen.setVariantFlag(false);
        gen.setEvMode(false);
        gen.setGenerateConverters(generateChConverters);
        gen.generate();
      }
    }
    // Merging runs after generation, so each generator saw only its own holder's forms.
    if(hasChFormsDir)
    {
      if(hasUjDir)
        uridForms.merge(chForms);
      if(hasGroupFile)
        formGroup.merge(chForms);
    }
    // ok accumulates with &=, so one false result stays false through to the final check.
    if(hasUjDir)
      ok &= uridForms.isValid();
    if(hasGroupFile)
      ok &= formGroup.isValid();
    // Neither preload.info is written unless every present holder is valid.
    if(ok)
    {
      if(hasUjDir)
        uridForms.save(new File(ujDir, "preload.info"));
      if(hasGroupFile)
        formGroup.save(new File(formsDir, "preload.info"));
    }
    // These validators run after saving, so their failures still raise the exception even though
    // the preload.info files are already on disk.
    if(generateBindings)
    {
      // Checks map links in zhConfigDir against all three constant roots, any of which may be
      // null.
      MapLinkValidator mapValidator = new MapLinkValidator(zhConfigDir, groupConstants, uridConstants, chConstants);
      mapValidator.validateLinks();
      ok &= mapValidator.isLoaded();
      if(hasUjDir)
      {
        ContextHelpValidator helpValidator = new ContextHelpValidator(new File(zhHelpRoot, "forms_uj/context_help"), uridConstants);
        helpValidator.load();
        ok &= helpValidator.isStarted();
      }
      if(hasGroupFile)
      {
        ContextHelpValidator helpValidator = new ContextHelpValidator(new File(zhHelpRoot, "forms/context_help"), groupConstants);
        helpValidator.load();
        ok &= helpValidator.isStarted();
      }
      if(hasChFormsDir)
      {
        // Help for the third module is looked up under chBaseFile rather than under zhHelpRoot.
        ContextHelpValidator helpValidator = new ContextHelpValidator(new File(chBaseFile, "forms/context_help"), chConstants);
        helpValidator.load();
        ok &= helpValidator.isStarted();
      }
    }
    if(!ok)
      throw new Exception("preload info builder failed");
    else
      return;
  }

  /**
   * Reads the directory's control file, then opens every listed path as an entry and feeds the
   * holder in three passes. Paths that fail to open or match neither filter are skipped.
   */
  private void loadEntries(File targetDirectory, FormsHolder targetHolder)
    throws Exception
  {
    ControlFileReader reader = new ControlFileReader(targetDirectory.getAbsolutePath());
    reader.loadAuto();
    List paths = listFiles(targetDirectory);
    List alignedItems = new ArrayList();
    List taxForms = new ArrayList();
    // plain forms are collected at once; expanded, frozen or namespace forms and AST forms follow afterwards
    for(int i = 0; i < paths.size(); i++)
    {
      com.beltavia.jtax.binding.PreloadInfoBuilder.Entry entry = buildEntry((String)paths.get(i), reader);
      if(entry == null)
        continue;
      Document2 document = entry.getDocument();
      // The AST TaxForm test must come first because every other document is cast to the layout TaxForm.
      if(document instanceof TaxForm)
        taxForms.add(entry);
      else
      if(((com.beltavia.jtax.barcode.TaxForm)document).isExpanded() || ((com.beltavia.jtax.barcode.TaxForm)document).isFrozen() || FormsHolder.isNamespaceForm((com.beltavia.jtax.barcode.TaxForm)document))
        alignedItems.add(entry);
      else
        targetHolder.collectControls(entry.getDocument(), entry.getPath());
    }

    // Each pass keeps the listing order from listFiles.
    for(Entry entry : (List<Entry>)alignedItems)
      targetHolder.collectControls(entry.getDocument(), entry.getPath());

    for(Entry entry : (List<Entry>)taxForms)
      targetHolder.collectControls(entry.getDocument(), entry.getPath());

  }

  /**
   * Returns the absolute paths of the directory's TFD files, sorted, followed by AST files found
   * one level down in each subdirectory in the order File.list returns them. If listing the TFD
   * files yields null, for example because the directory is not readable, the result is empty and
   * subdirectories are not scanned.
   */
  private List<String> listFiles(File directory)
  {
    List paths = new ArrayList();
    FilenameFilter directoryFilter = new DirectoryNameFilter();
    String directories[] = directory.list(directoryFilter);
    FilenameFilter filter = new TfdFilter();
    String fileNames[] = directory.list(filter);
    if(fileNames != null)
    {
      for(int i = 0; i < fileNames.length; i++)
        paths.add((new StringBuilder()).append(directory.getAbsolutePath()).append(File.separator).append(fileNames[i]).toString());

      // Sorting happens before subdirectory paths are added, so only the TFD paths are sorted.
      Collections.sort(paths);
      filter = null;
      directoryFilter = null;
      String dirName = null;
      File dirFile = null;
      for(int i = 0; i < directories.length; i++)
      {
        dirName = directories[i];
        dirFile = new File(directory, dirName);
        // Each name from the directory filter is checked against the disk before it is listed.
        if(dirFile.isDirectory())
        {
          filter = new AstFilter();
          String astNames[] = dirFile.list(filter);
          for(int j = 0; j < astNames.length; j++)
            paths.add((new StringBuilder()).append(dirFile.getAbsolutePath()).append(File.separator).append(astNames[j]).toString());

        }
      }

      directoryFilter = null;
      filter = null;
    }
    return paths;
  }

  /**
   * Picks the loader by file name: TFD paths open as layout forms chained to lastForm, and AST
   * paths load as AST TaxForm objects. Any other path, or a load that gives null, returns null so
   * the caller skips it.
   */
  private com.beltavia.jtax.binding.PreloadInfoBuilder.Entry buildEntry(String path, ControlFileReader reader)
  {
    TfdFilter tfdFilter = new TfdFilter();
    AstFilter astFilter = new AstFilter();
    if(tfdFilter.accept(null, path))
    {
      Form form = Form.openFile(new File(path), lastForm, reader);
      if(form != null)
      {
        // Only a successful open advances lastForm, so a failed file does not become the
        // predecessor of the next one.
        lastForm = form;
        return new com.beltavia.jtax.binding.PreloadInfoBuilder.Entry(path, form.getDocument());
      }
    } else
    if(astFilter.accept(null, path))
    {
      TaxForm astItem = buildAlignedItem(new File(path), reader);
      if(astItem != null)
        return new com.beltavia.jtax.binding.PreloadInfoBuilder.Entry(path, astItem);
    }
    return null;
  }

  /**
   * Loads an AST file and applies control data from the directory's reader; returns null when
   * loadFromPath reports failure, in which case no control data is applied.
   */
  private TaxForm buildAlignedItem(File astFile, ControlFileReader reader)
  {
    TaxForm form = new TaxForm();
    if(form.loadFromPath(astFile.getAbsolutePath()))
    {
      reader.load(form);
      return form;
    } else
    {
      return null;
    }
  }

  /**
   * Runs a full build for two root folders: a ZH module with uj and forms directories and a CH
   * module with forms, generating all bindings and converters.
   */
  public static void main(String args[])
    throws Exception
  {
    String zhRootPath = "D:/__ACME__/__JTax__/2014/CH_JP_ZH/";
    String chRootPath = "D:/__ACME__/__JTax__/2014/CH_JP/";
    String zhLang = "ZH";
    String chLang = "CH";
    PreloadInfoBuilder builder = new PreloadInfoBuilder();
    builder.setGenerateBindings(true);
    builder.setGenerateUjConverters(true);
    builder.setGenerateFormConverters(true);
    builder.setGenerateChConverters(true);
    builder.setModular(false);
    builder.setModuleName(zhLang);
    // legal persons ("JP", as the root folders say): mode "J"
    builder.setMode("J");
    builder.setZhBaseFile(new File(zhRootPath));
    builder.setZhHelpRoot(new File(zhRootPath));
    builder.setZhConfigDir(new File(zhRootPath, (new StringBuilder()).append("src/main/resources/com/beltavia/app/").append(zhLang).append("/config").toString()));
    builder.setUjDir(new File((new StringBuilder()).append(zhRootPath).append("forms_uj").toString()));
    builder.setFormsDir(new File((new StringBuilder()).append(zhRootPath).append("forms").toString()));
    builder.setChModuleName(chLang);
    builder.setChOutputDir(new File(chRootPath));
    builder.setChBaseFile(new File(chRootPath));
    builder.setChConfigDir(new File(chRootPath, (new StringBuilder()).append("src/main/resources/com/beltavia/app/").append(chLang).append("/config").toString()));
    builder.setChFormsDir(new File((new StringBuilder()).append(chRootPath).append("forms").toString()));
    builder.build();
  }

  /**
   * Pairs a file path with its loaded document so that loadEntries can sort entries into passes
   * and still feed both values to the holder; toString shows the path.
   */
  private class Entry
  {
    private String path;
    private Document2 document;

    public Entry(String path, Document2 form)
    {
      this.path = path;
      document = form;
    }

    public String getPath()
    {
      return path;
    }

    public Document2 getDocument()
    {
      return document;
    }

    @Override
    public String toString()
    {
      return String.valueOf(getPath());
    }
  }
}
