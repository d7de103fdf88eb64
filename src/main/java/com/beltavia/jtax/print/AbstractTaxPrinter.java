package com.beltavia.jtax.print;

import com.beltavia.common.app.info.AppType;
import com.beltavia.core.domain.expression.util.ModuleCode;
import com.beltavia.jtax.anchors.catalog.impl.AnchorInfoElement;
import com.beltavia.jtax.anchors.catalog.impl.AnchorsCatalog;
import com.beltavia.jtax.anchors.catalog.serializer.AnchorsCatalogSerializer;
import com.beltavia.jtax.attachments.Attachment;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.config.Toggleable;
import com.beltavia.jtax.forms.builder.FormListBuilder;
import com.beltavia.jtax.barcode2.DocumentContext;
import com.beltavia.jtax.barcode2.DocumentSink;
import com.beltavia.jtax.datamodel.node.Root;
import com.beltavia.jtax.datamodel.node.StreamFilter;
import com.beltavia.jtax.declaration.DocumentInfo;
import com.beltavia.jtax.declaration.TransferSettings;
import com.beltavia.jtax.form2.FileFormList;
import com.beltavia.jtax.form2.FormList;
import com.beltavia.jtax.form2.FormListProvider;
import com.beltavia.jtax.form2.FormTreeItem;
import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.listing.PrintPlan;
import com.beltavia.jtax.listing.PrintSelection;
import com.beltavia.jtax.listing.TaxParty;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.tree.view.ExtendedAppController;
import com.beltavia.jtax.tree.view.TreeNodeSync;
import com.beltavia.jtax.ui.listing.printing.FormListFilter;
import com.beltavia.jtax.g.i.formlist.FormListContext;
import com.beltavia.jtax.g.i.formlist.IdFormList;
import com.beltavia.jtax.g.i.formlist.ItemSelection;
import com.beltavia.jtax.registry.Listener;
import com.beltavia.jtax.registry.Supplier;
import com.beltavia.jtax.forms.files.FormsHolder;
import com.beltavia.jtax.forms.files.PreloadInfo;
import com.beltavia.jtax.barcode.view.RenderCache;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.util.ResourceLocator;
import com.beltavia.jtax.print.data.DataFileStore;
import com.beltavia.jtax.print.data.DataMarker;
import com.beltavia.jtax.print.data.PrintDataFactory;
import com.beltavia.jtax.print.data.PrintDataSource;
import com.beltavia.jtax.print.data.PrintPipeline;
import com.beltavia.jtax.print.data.TypedDataMap;
import com.beltavia.jtax.print.data.attachments.AttachmentsHolderFromJsonBuilder;
import com.beltavia.jtax.print.job.PrintException;
import com.beltavia.jtax.print.job.PrintJobFactory;
import com.beltavia.jtax.print.util.LegacyLoggingBridge;
import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.util2.TextUtils;
import com.beltavia.jtax.xml.registry.ComponentStore;

import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An abstract tax printer.
 *
 * Typical use:
 * <ol>
 *   <li>Construct a printer instance with version specific constants.</li>
 *   <li>Prepare print data with {@link #preparePrint}.</li>
 *   <li>Load the data document.</li>
 *   <li>Print as desired. Printing is redirected to supplied streams.</li>
 * </ol>
 */
public abstract class AbstractTaxPrinter implements Supplier {

  private static final Logger LOG = LoggerFactory.getLogger(AbstractTaxPrinter.class.getName());

  /**
   * Application settings.
   */
  private final AppConfig settings;

  /**
   * Rendering configuration.
   */
  private final PrintOptions renderConfig;

  /**
   * Currently active locale.
   */
  private final Locale locale;

  /**
   * Language messages.
   */
  private final LocalizedResources messages;

  /**
   * Form data holder.
   */
  private DataFileStore printData;

  /**
   * Form document. Loaded from input stream.
   */
  private ExtendedAppController document;

  /**
   * Form list created from the loaded document.
   */
  private FormList taxDocument;

  /**
   * Context data builder.
   */
  private FormListProvider contextBuilder;

  /**
   * Registered input preprocessors.
   */
  private List<StreamFilter> preprocessors;

  /**
   * Root export node.
   */
  private Root exportHandler;

  private AnchorsCatalog anchors;

  private String[] anchorIds;

  private PrintStateHolder printStateHolder;

  /**
   * Settings are assigned first because getTitle, createRenderConfig and LocalizedResources all
   * read them. createSettings calls the abstract hooks from this constructor, so subclass
   * overrides run before subclass fields are initialised and must not depend on them.
   */
  public AbstractTaxPrinter(ModuleCode moduleCode, AppType appType, int year, String formCode,
      Locale inLocale) {
    LegacyLoggingBridge
        .installBridge();
    this.settings = createSettings(moduleCode, appType, year, formCode);
    // This must stay after the assignment above: in offline mode getTitle reaches getFullTitle,
    // which reads the settings field.
    settings.setCustomTag(getTitle());
    renderConfig = createRenderConfig(settings);
    messages = new LocalizedResources(settings, inLocale);
    // The locale is taken from the resolved messages rather than from inLocale, so it is whatever
    // locale the resources settled on.
    this.locale = messages.getLocale();
    printData = new DataFileStore();
  }

  /**
   * Fix module code, app type and tax year. Instantiate setting object using these parameters and set
   * additional predefined parameters.
   * 
   * @return configuration object for given parameters
   */
  protected final AppConfig createSettings(ModuleCode moduleCode, AppType appType, int year,
      String formCode) {
    // The platform checker is never visible. Its enabled state asks isOnline on every call instead
    // of capturing the value once.
    AppConfig result = new AppConfig(formCode, true, moduleCode, appType, year, true) {
      protected Toggleable createPlatformChecker() {
        return new Toggleable() {
          public boolean isVisible() {
            return false;
          }
          
          public boolean isEnabled() {
            return AbstractTaxPrinter.this.isOnline();
          }
        };
      }
    };
    result.setAutoSave(false);
    result.setPromptOnStart(false);
    result.setShowToolbar(false);
    // Common modules are used only for drafts.
    result.setUsingCommonModules(isDraft());
    result.setPrimaryPath(getFormCode());
    result.setSecondaryPath("CHE"); // Switzerland as secondary path
    result.setHelpEnabled(false);
    result.setThemeIndex(0);
    result.setVerifyChecksum(false);
    result.setSplitLayout(false);
    result.setLocales(getLocales());
    // The subclass hook runs after all the defaults above, so it can override any of them.
    configureSettings(result);
    // The RenderCache instance is given the settings only after subclass configuration, so it sees
    // the final values.
    RenderCache.getInstance().setOptions(result);
    return result;
  }

  /**
   * Configure form parameters.
   * 
   * @param settings App config.
   */
  protected abstract void configureSettings(AppConfig settings);

  /**
   * Application configuration.
   * 
   * @return configuration object
   */
  public final AppConfig getSettings() {
    return settings;
  }

  /**
   * Offline status.
   * 
   * @return TRUE is printer is in offline mode
   */
  protected final boolean isOffline() {
    return !isOnline();
  }

  /**
   * Return true when printing in online mode.
   * 
   * @return true when printing in online mode
   */
  protected abstract boolean isOnline();

  /**
   * Return list of supported locales.
   * 
   * @return array of supported locales
   */
  protected abstract Locale[] getLocales();

  /**
   * Form code, used as primary path.
   * 
   * @return form code
   */
  protected abstract String getFormCode();

  /**
   * Return true when printing test draft.
   * 
   * @return TRUE is printing test draft
   */
  protected abstract boolean isDraft();

  /**
   * Document title.
   * 
   * @return document title
   */
  public final String getTitle() {
    // The online title is only the prefix, which is empty by default. Offline printing uses the
    // full composed title.
    if (isOnline()) {
      return getTitlePrefix();
    } else {
      return getFullTitle();
    }
  }


  /**
   * Document title used in online mode.
   * 
   * @return document title prefix
   */
  protected String getTitlePrefix() {
    return "";
  }

  /**
   * Document full title. As default is composed from package prefix, module code, app type and tax
   * year.
   * 
   * @return full title
   */
  protected String getFullTitle() {
    // The result is the fixed prefix followed by the module code, app type name and tax year,
    // separated by single spaces.
    StringBuffer buffer = new StringBuffer("Dr. Tax ");
    buffer.append(settings.getModuleCode());
    buffer.append(" ");
    buffer.append(settings.getAppTypeName());
    buffer.append(" ");
    buffer.append(settings.getTaxYear());
    return buffer.toString();
  }

  /**
   * Print configuration. Default implementation of print configuration use PrintOptions as render
   * options.
   * 
   * @return render configuration object
   */
  protected final PrintOptions createRenderConfig(AppConfig config) {
    PrintOptions result = new PrintOptions(config);
    // Notes are printed only in online mode, and pages are scaled to 95 percent. The subclass hook
    // runs last and may change any of these.
    result.setPrintNotes(isOnline());
    result.setScaleFactor(0.95d);
    result.setPrintTitle(true);
    configureRenderConfig(result);
    return result;
  }

  /**
   * Redefine render config to meet individual report requirements.
   * 
   * @param result Render configuration.
   */
  protected abstract void configureRenderConfig(PrintOptions result);

  /**
   * Render configuration created by the constructor.
   * 
   * @return render configuration object
   */
  public final PrintOptions getRenderConfig() {
    return renderConfig;
  }

  /**
   * Create form list provider for the given form list.
   * 
   * @return form list provider
   */
  protected final FormListProvider createContextBuilder(FormList printBase, boolean primary) {
    // outside the IDE, forms are read through the formatter
    if (!AppConfig.isIdeLaunch()) {
      // The fourth flag is true exactly when forms are read through createFormatter. In the IDE
      // branch the default reader is kept.
      return new FileFormList(getSettings(), printBase, primary, true) {
        public ResourceLocator createReader() {
          return AbstractTaxPrinter.this.createFormatter();
        }
      };
    } else {
      return new FileFormList(getSettings(), printBase, primary, false);
    }
  }

  /**
   * Return form resource locator.
   * 
   * @return resource stream provider
   */
  public abstract ResourceLocator createFormatter();

  /**
   * External data source.
   * 
   * @return resource stream provider
   */
  public abstract ResourceLoader getDataSource();

  /**
   * Create form list from the loaded document.
   * 
   * @param data Loaded form document.
   * @return form list
   */
  protected final FormList createDocument(AppController data) {
    // Each builder flag comes from a different document state flag: ready sets validation,
    // initialised allows hidden forms, and modified selects the primary version.
    FormListBuilder builder = new FormListBuilder();
    builder.setConfig(getSettings());
    builder.setValidate(data.isReady());
    builder.setHiddenAllowed(data.isInitialized());
    builder.setPrimaryVersion(data.isModified());
    return builder.loadFormList(data.getColumnCount());
  }

  /**
   * Validate on load default is true.
   * 
   * @return true when validate on load
   */
  protected boolean isValidating() {
    return true;
  }

  /**
   * Enable or disable printing default is true.
   * 
   * @return true when printing is enabled
   */
  protected boolean isPrintable() {
    return true;
  }

  /**
   * Create Print job. This method uses current renderConfig options.
   * 
   * @param data Form data document
   * @param docBase Form list
   * @param contextBuilder Form list provider
   * @return print processor
   */
  private final PrintProcessor createEngine(AppController data, Locale locale, FormList docBase, FormListProvider contextBuilder) {
    // The render config, data source and both hooks are read fresh for every engine. Changing the
    // render config after construction therefore affects later prints.
    return PrintProcessor.create(data, locale, getSettings(), getRenderConfig(), docBase, contextBuilder, data.getMenuBar(),
        getDataSource(), isValidating(), isPrintable());
  }

  /**
   * This uses the form list and provider from the last loadDocument call. Both are null before a
   * document is loaded.
   */
  public final FormListContext createContext(AppController data) {
    return buildContext(taxDocument, contextBuilder, data);
  }

  public final FormListContext buildContext(FormList taxDocument, FormListProvider contextBuilder,
      AppController handler) {
    FormListContext context = new FormListContext();
    context.setSettings(getSettings());
    context.setDocumentService(contextBuilder);
    context.setFormListService(taxDocument);
    context.setJob(getRenderConfig());
    context.setFieldValidator(handler);
    return context;
  }

  /**
   * Creates report listing.
   * 
   * @param taxDocument Form list.
   * @param contextBuilder Form list provider.
   * @param handler Form document.
   * @param withAttachments Unless true, no attachments are added.
   * @param excludedNames Excluded names, or null for the default ones.
   */
  public final PrintPlan generateReport(FormList taxDocument, FormListProvider contextBuilder,
      AppController handler, boolean withAttachments, final String[] excludedNames) {
    // A null excludedNames keeps the IdFormList defaults. Attachments are added only when withAttachments
    // is true and the document has a menu bar, and each one must also pass matchesFilter.
    FormListContext context = buildContext(taxDocument, contextBuilder, handler);
    IdFormList styleBase = new IdFormList(context, TaxParty.TaxAuthorities, true) {
      protected String[] getExcludedNames() {
        if (excludedNames != null)
          return excludedNames;
        else
          return super.getExcludedNames();
      }
    };
    styleBase.refresh();
    PrintPlan result = new PrintPlan();
    styleBase.printTo(result, false, isInteractive());

    if (withAttachments && handler.getMenuBar() != null) {
      List<Attachment> attachments = handler.getMenuBar().getAttachments();
      for (Attachment attachment : attachments) {
        if (matchesFilter(attachment)) {
          result.addPrinter(attachment);
        }
      }
    }

    return result;
  }

  public final PrintPlan generateFilteredReport(FormList taxDocument, FormListProvider contextBuilder,
      AppController handler) {
    
    
    FormListContext context = buildContext(taxDocument, contextBuilder, handler);
    IdFormList styleBase = new IdFormList(context, TaxParty.TaxAuthorities, true) {

      @SuppressWarnings("unchecked")
      @Override
      public void printTo(PrintPlan result, boolean primary, boolean personal) {
        for (int optionIndex = 0; optionIndex < getItems().size(); optionIndex++) {
          // Every element of getItems is an array of ItemSelection, one entry per printable copy
          // of that item.
          ItemSelection[] options = getRows().get(optionIndex);
          for (int printIndex = 0; printIndex < options.length; printIndex++) {
            ItemSelection current = options[printIndex];
            if (current.isSelected()) {
              FormTreeItem item = getItem(optionIndex);
              boolean highlighted = false;
              if (item.isHighlighted()) {
                highlighted = true;
              }
              if (highlighted) {
                result.addEntry(getDocumentData(item, result.getLocale(), null), getItem(optionIndex),
                    printIndex);
                if (getItem(optionIndex).isTransparent()) {
                  // The page number is zero based, so a transparent item with 3 pages adds page 2,
                  // its last page.
                  result.addExtraPages(getItem(optionIndex).getPageCount() - 1);
                }
              }
            }
          }

        }
      }
    };
    
    styleBase.refresh();
    PrintPlan result = new PrintPlan();

    styleBase.printTo(result, false, isInteractive());
    return result;
  }

  /**
   * With no anchor ids, every attachment matches. With ids, the attachment name must equal one of
   * them, ignoring case. An empty catalog therefore matches nothing.
   */
  protected boolean matchesFilter(Attachment attachment) {
    if (anchorIds != null) {
      String name = attachment.getAnchorIdentifier();
      for (String anchorId : anchorIds) {
        if (TextUtils.equalsIgnoreCaseSafe(name, anchorId)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  /**
   * Check interactive mode.
   * 
   * @return true in interactive mode
   */
  protected abstract boolean isInteractive();

  /**
   * Load data document. Must be called before print flow. The overloaded method can't be redefined.
   * 
   * @param is The tax document input stream
   * @param printSettings Transfer settings to apply, may be null
   * @param anchorsCatalog Serialized anchors catalog, may be empty
   * @exception Exception if an error occurs
   */
  public final void loadDocument(InputStream is, TransferSettings printSettings,
      String anchorsCatalog) throws Exception {
    loadDocumentWithData(is, printSettings, anchorsCatalog, null, null);
  }

  /**
   * The print purpose must be set and preparePrint must have run first, because printModel is
   * created there.
   */
  public final void loadDocumentWithData(InputStream is, TransferSettings printSettings,
      String anchorsCatalog, String attachments, String customFlag) throws Exception {
    if (getPrintPurpose() == null) {
      throw new Exception("PrintPurpose is not defined.");
    }
    PrintPipeline.PageType pageType =
        getSettings().isTypeNp() ? PrintPipeline.PageType.NP : PrintPipeline.PageType.JP;
    // With an engine, the input goes through the preprocessors and is loaded. The stream reopened
    // from the engine's document is what the pipeline processes. Without an engine, the raw stream
    // is processed and exportHandler keeps its previous value.
    if (printEngine != null) {
      printEngine.load(preprocess(is));
      this.exportHandler = printEngine.getDocument();
      InputStream modelStream = printEngine.openStream(exportHandler);
      document = this.printModel.process(pageType, modelStream);
    } else {
      document = this.printModel.process(pageType, is);
    }

    if (TextUtils.isNotBlank(attachments)) {
      // JSON attachments are added before the submission check and before anchor filtering, so
      // both see them.
      new AttachmentsHolderFromJsonBuilder(attachments).build(document.getMenuBar());
    }

    if (TextUtils.isNotBlank(customFlag)) {
      // A blank flag leaves the custom text from an earlier load unchanged.
      this.customText = customFlag;
    }

    // Submission is refused here, before any form list or context is built for the document.
    if (PrintMode.SUBMISSION == getPrintPurpose() && document.isSaving() && isExportable()) {
      throw new PrintException(messages.resolveString("PrintEngine",
          "SubmissionRefused.CorruptedAttachments"));
    }

    // Order matters. The form list must exist before the provider and sync are created, and the
    // model is resolved before stamping and post-processing.
    taxDocument = createDocument(document);
    contextBuilder = createContextBuilder(taxDocument, document.isReady());
    TreeNodeSync dataDrive = new TreeNodeSync(taxDocument);
    document.attachSync(dataDrive);
    document.resolveModel(taxDocument);

    stampDocument();

    // exportHandler is null or left over from an earlier load when no print engine exists.
    DocumentSink sink =
        createPostProcessor(document, exportHandler, createDummyContext(), getPrintPurpose());
    if (sink != null) {
      document.resolveModel(sink);
      sink.write(printModel.getOptions());
    }

    if (printSettings != null) {
      applyCatalogSettings(printSettings);
    }

    // The ids must be extracted before removeFilteredAttachments, which filters on them. A blank
    // or unreadable catalog leaves the ids null, so nothing is removed.
    anchors = restoreAnchorsCatalog(anchorsCatalog);
    anchorIds = extractAnchorIds(anchors);

    removeFilteredAttachments();
    // afterLoad sees the filtered attachment list. Listeners are notified only after the whole
    // load has finished.
    afterLoad();
    notifyStatusListener(document.getDocumentModel());
  }

  /**
   * Notify status listener with document model.
   * 
   * @see Listener
   * @param model Document model.
   */
  @SuppressWarnings("unchecked")
  protected void notifyStatusListener(ComponentStore model) {
    // If nothing is registered, or the registered object is not a Listener, the notification is
    // skipped.
    Object listener = getPrintOptions() != null ? getPrintOptions().get(Listener.class) : null;
    if (listener instanceof Listener) {
      ((Listener) listener).onChange(model);
    }
  }

  /**
   * Preprocess input. The stream is passed through all registered preprocessors.
   * 
   * @param is input values
   * @return preprocessed input stream
   */
  protected InputStream preprocess(InputStream is) {
    // Filters are applied in registration order, each wrapping the previous result. A runtime
    // exception is logged and rethrown unchanged; a checked one is wrapped with the same message.
    InputStream result = is;
    if (this.preprocessors != null) {

      try {
        for (StreamFilter filter : this.preprocessors) {
          result = filter.filter(result);
        }
      } catch (Exception e) {
        LOG.warn("Failed to preprocess exported data.", e);
        if (e instanceof RuntimeException)
          throw (RuntimeException) e;
        else
          throw new RuntimeException(e.getMessage(), e);
      }
    }

    return result;
  }

  /**
   * Get active anchors catalog.
   * 
   * @return active anchors catalog
   */
  protected AnchorsCatalog getAnchorsCatalog() {
    return anchors;
  }

  /**
   * Post load operation. This method allows to adjust document object, add additional processing
   * hook for example
   */
  protected void afterLoad() {

  }

  /**
   * Apply transfer settings to the loaded document.
   * 
   * @param printSettings Transfer settings.
   */
  protected void applyCatalogSettings(TransferSettings printSettings) {
    document.setSelectionModel(printSettings);
  }

  /**
   * Stamp print date and user name.
   */
  protected void stampDocument() {
    // The date is formatted as zero-padded day, month and four-digit year, using the current time
    // in the default time zone.
    String text = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
    String userName = document.getUserName();
    // The name is trimmed only when it is not blank. Null or blank names are passed on as they
    // are.
    if (TextUtils.isNotBlank(userName)) {
      userName = userName.trim();
    }

    FormListFilter.appendLabel(document, getRenderConfig(), userName, text, true);
  }

  /**
   * Remove all filtered attachments from the internal catalog.
   */
  protected void removeFilteredAttachments() {

    // Removal happens in a second pass, so nothing is removed while the attachments are still
    // being iterated.
    List<Attachment> toRemove = new ArrayList<Attachment>();
    for (Attachment attachment : document.getMenuBar().getAttachments()) {
      if (!matchesFilter(attachment)) {
        toRemove.add(attachment);
      }
    }

    for (Attachment attachment : toRemove) {
      document.getMenuBar().getAttachments().remove(attachment);
    }

  }

  /**
   * Restore anchors catalog from its serialized form.
   * 
   * @param anchorsCatalog Serialized anchors text.
   * @return Anchors catalog deserialized from given string.
   */
  private AnchorsCatalog restoreAnchorsCatalog(String anchorsCatalog) {
    // Blank text yields null without logging. A parse failure is logged and also yields null,
    // which keeps every attachment.
    if (TextUtils.isNotBlank(anchorsCatalog)) {
      try {
        return (new AnchorsCatalogSerializer()).deserialize(anchorsCatalog, true);
      } catch (Exception e) {
        LOG.warn("Unable to restore active anchors catalog.", e);
      }
    }

    return null;
  }

  /**
   * Extract anchor ids from catalog.
   * 
   * @param anchors Restored anchors catalog.
   * @return Array of identifiers.
   */
  protected String[] extractAnchorIds(AnchorsCatalog anchors) {
    // Any failure while reading ids returns null, which disables filtering. A catalog without
    // anchors returns an empty array, which filters out every attachment.
    if (anchors != null) {
      try {
        List<String> identifiers = new ArrayList<String>();
        for (AnchorInfoElement info : anchors.getAnchorInfos()) {
          identifiers.add(info.getAnchor().getIdentifier());
        }

        return identifiers.toArray(new String[0]);
      } catch (Exception e) {
        LOG.warn("Unable to restore active anchors catalog.", e);
      }
    }

    return null;
  }

  /**
   * Print form. This method generates listing associated with loaded document and writes it to
   * the stream.
   * 
   * @param outs an Output Stream value
   * @param withAttachments whether attachments are added
   * @param printed print flag
   * @exception Exception if an error occurs
   */
  public void print(OutputStream outs, boolean withAttachments, boolean printed) throws Exception {
    // The printed argument becomes the engine's print flag. The stream is closed only after a
    // successful write; on an exception it is left to the caller.
    PrintProcessor print = createEngine(document, locale, taxDocument, contextBuilder);
    print.setPrinted(printed);
    PrintPlan result = generateReport(taxDocument, contextBuilder, document, withAttachments, null);
    print.export(result, outs);
    outs.close();
  }

  /**
   * Print document using the alternate filter.
   * 
   * @param outs an Output Stream value
   * @exception Exception if an error occurs
   */
  public void printDocument(OutputStream outs) throws Exception {
    // Attachments are never added here, and the alternate filter is used as the excluded names. A
    // null filter falls back to the defaults.
    PrintProcessor print = createEngine(document, locale, taxDocument, contextBuilder);
    print.setPrinted(false);
    PrintPlan result =
        generateReport(taxDocument, contextBuilder, document, false, getAlternateFilter());
    print.export(result, outs);
    outs.close();
  }

  /**
   * Print document using the secondary filter.
   * 
   * @param outs an Output Stream value
   * @exception Exception if an error occurs
   */
  public void printAlternate(OutputStream outs) throws Exception {
    PrintProcessor print = createEngine(document, locale, taxDocument, contextBuilder);
    print.setPrinted(false);

    PrintPlan result =
        generateReport(taxDocument, contextBuilder, document, false, getSecondaryFilter());
    print.export(result, outs);
    outs.close();
  }

  /**
   * Print optional pages.
   * 
   * @param outs an Output Stream value
   * @return true when pages were printed
   * @exception Exception if an error occurs
   */
  public boolean printIfNotEmpty(OutputStream outs) throws Exception {
    // The stream is closed in every case, even when nothing was written. The method returns false
    // when the filtered plan has zero pages.
    boolean printed = false;
    try {
      PrintProcessor print = createEngine(document, locale, taxDocument, contextBuilder);
      print.setPrinted(false);

      PrintPlan result = generateFilteredReport(taxDocument, contextBuilder, document);
      if (result.getPageCount() > 0) {
        print.export(result, outs);
        printed = true;
      }
    } finally {
      outs.close();
    }

    return printed;
  }

  /**
   * Prints all possible output files.
   * 
   * @param registration Output stream for registration batch.
   * @param file Output stream for file.
   * @param print Output stream for print.
   * @return Transfer settings of the print batch.
   * @exception Exception if an error occurs
   */
  public final TransferSettings generateAllOutputs(OutputStream registration, OutputStream file,
      OutputStream print) throws Exception {
    // Any of the three streams may be null. Every non-null stream is closed, even when output
    // generation fails.
    PrintJobFactory result =
        new PrintJobFactory(getSettings(), locale, renderConfig, taxDocument, contextBuilder,
            document.getMenuBar(), getDataSource(), document, getExcludedNames());
    try {
      TransferSettings settings = generateOutput(result, registration, file, print, locale);
      // adjust transfer settings batch conditions
      settings.setToleranceHours(getMaxLineLength());
      settings.setAttachments(getAttachmentNames());

      return settings;
    } finally {
      if (registration != null)
        registration.close();
      if (file != null)
        file.close();
      if (print != null)
        print.close();
    }
  }

  /**
   * Create print results for purpose: print. This method calls {@link PrintJobFactory} to create
   * result object only for print purpose.
   * 
   * @param output Output for main form.
   * @param duplicate Output for optional pages.
   * @return Transfer settings batch.
   * @see #printDocument(OutputStream)
   * @see #printIfNotEmpty(OutputStream)
   */
  public final TransferSettings generatePrintResult(OutputStream output, OutputStream duplicate)
      throws Exception {
    // This factory uses the alternate filter, while the other factories use the excluded names.
    PrintJobFactory result =
        new PrintJobFactory(getSettings(), locale, renderConfig, taxDocument, contextBuilder,
            document.getMenuBar(), getDataSource(), document, getAlternateFilter());
    try {
      printDocument(output);
      // The duplicate stream is passed on only if optional pages were written, so createOutput
      // marks the batch urgent only in that case. Both streams are also closed by the print
      // methods.
      if (printIfNotEmpty(duplicate)) {
        return createOutput(result, duplicate, locale);
      } else {
        return createOutput(result, null, locale);
      }
    } finally {
      if (output != null)
        output.close();
      if (duplicate != null)
        duplicate.close();
    }
  }

  protected String[] getAttachmentNames() {
    return document.getMenuBar().getAttachmentNames();
  }

  /**
   * Fill file result data.
   * 
   * @param result Print job factory.
   * @param registration Output stream for registration.
   * @param handle Output stream for file creation.
   * @param out Output stream for print.
   * @param locale Played locale.
   * @return Tranfer settings for file batch.
   */
  protected abstract TransferSettings generateOutput(PrintJobFactory result,
      OutputStream registration, OutputStream handle, OutputStream out, Locale locale)
      throws Exception;

  /**
   * Create generic tax print output from Print job factory. This method initialize basic
   * configuration of print batch.
   * 
   * @param factory Print job factory.
   * @param out Output for optional pages, or null.
   * @param locale Played locale.
   * @return Tranfer settings for file batch.
   * @see PrintJobFactory
   * @exception Exception if an error occurs
   */
  protected final TransferSettings createOutput(PrintJobFactory factory, OutputStream out,
      Locale locale) throws Exception {
    // The factory argument is not read here. The deadline is the moment the batch is created.
    TransferSettings result = new TransferSettings();
    result.setMode(TransferSettings.DeliveryMode.OFFICIAL_PRINT);
    result.setDeadline(new Date());
    result.setReceiptRequired(true);
    result.setAttachments(getAttachmentNames());
    result.setFlagged(false);
    result.setUrgent(out != null);
    return result;
  }

  /**
   * Prints the document with print flag set.
   * 
   * @see #printDocument(OutputStream)
   * @param outs output stream
   * @param withAttachments whether attachments are added
   * @exception Exception if an error occurs
   */
  protected void printWithFlag(OutputStream outs, boolean withAttachments) throws Exception {
    // The print flag is always set here. The withAttachments argument only controls whether attachments are
    // added.
    PrintProcessor print = createEngine(document, locale, taxDocument, contextBuilder);
    print.setPrinted(true);
    PrintPlan result =
        generateReport(taxDocument, contextBuilder, document, withAttachments, getExcludedNamesForPrint());
    print.export(result, outs);
    outs.close();
  }

  /**
   * Prints empty form selection.
   * 
   * @param outs output stream
   * @exception Exception if an error occurs
   */
  protected void printSecondary(OutputStream outs) throws Exception {
    // The empty form is created with a null locale and written in selection mode instead of from a
    // print plan.
    PrintProcessor print = createEngine(document, locale, taxDocument, contextBuilder);
    PrintSelection result =
        new PrintSelection(contextBuilder.createEmptyForm((Locale) null), taxDocument
            .getMainForm());
    print.setStandardPrint(true);
    print.export(result, outs);
    outs.close();
  }

  /**
   * Prints optional pages.
   * 
   * @see #printIfNotEmpty(OutputStream)
   * @param outs output stream
   * @exception Exception if an error occurs
   */
  protected boolean printOptionalReport(OutputStream outs) throws Exception {
    return printIfNotEmpty(outs);
  }

  /**
   * Active locale.
   * 
   * @return java locale object
   */
  public Locale getLocale() {
    return locale;
  }

  /**
   * Messages bundle.
   * 
   * @return message helper
   */
  public LocalizedResources getMessages() {
    return messages;
  }

  private PreloadInfo dataHandle;

  private TypedDataMap printOptions;

  /**
   * Outside the IDE, the forms holder is read from the formatter only when the state holder has
   * none. It is then stored there, so later runs sharing the holder skip the read.
   */
  private PrintPipeline createPrintData(int type, boolean draft, TypedDataMap printOptions,
      StringValueId[] tables) {
    if (AppConfig.isIdeLaunch()) {
      dataHandle = new PreloadInfo(settings.getFormsBasePath(draft));
    } else {
      FormsHolder preload = null;
      if (printStateHolder != null) {
        preload = printStateHolder.getCurrentSettings();
      }

      if (preload == null) {
        String path = PreloadInfo.getFilePath(settings.getUjVjFolder(draft));
        preload = new FormsHolder();
        preload.loadStream(createFormatter().openStream(path));
        if (printStateHolder != null) {
          printStateHolder.setCurrentSettings(preload);
        }
      }
      dataHandle = new PreloadInfo(preload);
    }

    return createPrintDataFactory().createPipeline(type, draft, dataHandle, getMessages(),
        printOptions, tables);
  }

  /**
   * Returns the factory used to create the print pipeline. Override to supply another factory.
   * 
   * @return print data factory
   */
  protected PrintDataFactory createPrintDataFactory() {
    return new PrintDataFactory();
  }

  /**
   * Prepare print data. Must be called before loading the document.
   * 
   * @param type Tax type.
   * @param draft Tax status.
   * @param printOptions Optional pages values.
   * @param tables Dynamic property groups.
   * @exception Exception Keep request from caller.
   */
  public void preparePrint(int type, boolean draft, TypedDataMap printOptions,
      StringValueId[] tables) throws Exception {
    // The data marker from the previous run is handed to the new engine, and the engine's data is
    // stored back for the next run. The engine must exist before the pipeline is created.
    DataMarker state = null;
    if (printStateHolder != null) {
      state = printStateHolder.getCurrentPrintData();
    }
    printEngine = createPrintEngine(type, draft, printOptions, state);
    if (printStateHolder != null) {
      printStateHolder.setCurrentPrintData(printEngine.getData());
    }
    printModel = createPrintData(type, draft, printOptions, tables);
    this.printOptions = printOptions;
  }

  public TypedDataMap getPrintOptions() {
    return printOptions;
  }

  private PrintDataSource printEngine;
  private PrintPipeline printModel;

  public PrintDataSource getPrintEngine() {
    return printEngine;
  }

  /**
   * loadDocumentWithData handles a null engine by processing the raw stream. preparePrint calls
   * getData on the result whenever a state holder is set.
   */
  protected abstract PrintDataSource createPrintEngine(int taxType, boolean printStatus,
      TypedDataMap printOptions, DataMarker printState) throws Exception;

  /**
   * Prepare print data source with year and status information.
   */
  public abstract void configurePrint(int year, boolean status) throws Exception;

  /**
   * Create dummy context. This method is used just for creating model representation.
   * 
   * @return Dummy document context
   */
  public final DocumentContext createDummyContext() {
    // Each call builds a new context with its own creation time.
    return new DummyPrintContext(getSettings(), getRenderConfig());
  }

  /**
   * Return post process file handler.
   * 
   * @param data Document controller.
   * @param events XML export model.
   * @param context Document context.
   * @param evidence Print purpose.
   * @return Document post processor, which may by null.
   */
  protected abstract DocumentSink createPostProcessor(ExtendedAppController data, Root events,
      DocumentContext context, PrintMode evidence);

  /**
   * Get printer document. Document is loaded by {@code loadDocument()} of abstract printer.
   * 
   * @return Print document controller
   */
  public ExtendedAppController getDocument() {
    return document;
  }

  /**
   * Get export handler. Handler is loaded by {@code loadDocument()} method of abstract printer.
   * 
   * @return export data handler
   */
  public final Root getExportHandler() {
    return exportHandler;
  }

  /**
   * Print file store.
   * 
   * @return print file store
   */
  public DataFileStore getPrintData() {
    return printData;
  }

  /**
   * Create form summary.
   * 
   * @param outs print stream
   * @return summary information
   * @exception Exception on document creation error
   */
  public DocumentInfo createSummary(OutputStream outs) throws Exception {
    PrintJobFactory result =
        new PrintJobFactory(getSettings(), locale, renderConfig, taxDocument, contextBuilder,
            document.getMenuBar(), getDataSource(), document, getExcludedNames());
    try {
      return renderSummary(result, outs, locale);
    } finally {
      if (outs != null) {
        outs.close();
      }
    }
  }

  /**
   * Render summary document.
   * 
   * @param result print factory objects
   * @param out output stream
   * @param locale current locale
   * @return formalized document information
   * @throws Exception on evaluation or print preparation error
   */
  protected abstract DocumentInfo renderSummary(PrintJobFactory result, OutputStream out,
      Locale locale) throws Exception;

  /**
   * Determine whether the current document may be exported. For submission, loading is refused
   * when this returns true and the document reports corrupted attachments.
   * 
   * @return true, if this document may be exported
   */
  protected abstract boolean isExportable();

  /**
   * Excluded field names.
   */
  public String[] getExcludedNames() {
    return null;
  }

  /**
   * Excluded field names used by {@link #printWithFlag(OutputStream, boolean)}. Default
   * implementation returns getExcludedNames.
   */
  public String[] getExcludedNamesForPrint() {
    return getExcludedNames();
  }

  /**
   * Alternate filter names.
   */
  public String[] getAlternateFilter() {
    return null;
  }

  /**
   * Get secondary pages identifiers.
   * 
   * @return Array of page identifiers.
   */
  public String[] getSecondaryFilter() {
    return null;
  }

  private PrintMode purpose;

  /**
   * Get printing purpose.
   * 
   * @return Current purpose.
   */
  public final PrintMode getPrintPurpose() {
    return purpose;
  }

  /**
   * Set printing purpose.
   * 
   * @param purpose Printing purpose.
   */
  public final void setPrintPurpose(PrintMode purpose) {
    this.purpose = purpose;
  }

  /**
   * Set print state holder.
   * 
   * @param holder Print state holder.
   * @see PrintStateHolder
   */
  public void setPrintState(PrintStateHolder holder) {
    this.printStateHolder = holder;
  }

  /**
   * Register new preprocessor.
   * 
   * @param preprocessor Preprocessor instance.
   */
  public void addPreprocessor(StreamFilter preprocessor) {
    // The list is created even when the argument turns out to be null. For duplicate names, the
    // first registration is kept.
    if (preprocessors == null)
      preprocessors = new ArrayList<StreamFilter>();

    if (preprocessor == null) {
      LOG.warn("Unable to register preprocessor NULL.");
      return;
    }

    for (StreamFilter filter : preprocessors) {
      if (filter.getName().equals(preprocessor.getName())) {
        LOG.warn("Preprocessor '" + filter.getName() + "' is already registered. Skipping.");
        return; 
      }
    }

    preprocessors.add(preprocessor);
  }

  /**
   * Maximal line length. Default value is 72.
   * 
   * @return Max. line length
   */
  public int getMaxLineLength() {
    // This value is also used as the tolerance hours in generateAllOutputs.
    return 72;
  }

  /**
   * Get custom report text.
   * 
   * @return Custom report text
   */
  public String getCustomText() {
    return customText;
  }

  private String customText;

  @Override
  public AppController getAddress() {
    // This returns null until a document has been loaded.
    return getDocument();
  }
}
