/*
 * Generates the Java source of a binding support class that ties editable form controls to the
 * domain model of a tax module. collectBindings gathers, from every form of the document, each
 * editable control that has an absolute domain path and no binding rule, keyed by its upper-cased
 * control path, and records the text elements linked to form fields in labelControls. If anything
 * was collected, generate derives the package and class names, then writeHeader, writeBindings and
 * writeFooter fill one StringBuilder that is written as a UTF-8 file below outputDir.
 * writeBindings emits one nested class per control identifier; its constructor registers
 * converters when generateConverters is set, and its prepareBindings method builds the bindings.
 * The converter writers read labelControls, so collection has to run before any writing.
 */
package com.beltavia.jtax.binding;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.BoxedTextField;
import com.beltavia.jtax.barcode.Column;
import com.beltavia.jtax.barcode.ControlContainer;
import com.beltavia.jtax.barcode.FormField;
import com.beltavia.jtax.barcode.TableControl2;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.barcode.TextElement;
import com.beltavia.jtax.forms.files.FormsHolder;
import com.beltavia.jtax.settings.conversion.Conversion;
import com.beltavia.jtax.settings.conversion.Operation;
import com.beltavia.jtax.util.CaseInsensitiveMap;
import com.beltavia.jtax.util2.IoUtils;
import com.beltavia.jtax.util2.StringUtils;
import com.beltavia.jtax.util2.TextUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The binding generator creates a Java class that manages the bindings for the forms controls to the domain model data values.<br>
 * Each editable form control which has a <b>domainPath</b> and which is named uniquely within the module,
 * gets a binding to the domain model of the tax module.
 *
 * <p>
 * If a module contains tables,
 * the domain path of the table item controls must be set relative to the table.
 * </p>
 */
public class BindingGenerator
{
  private static final Logger logger = LoggerFactory.getLogger(BindingGenerator.class);

  private String bindingPrefix = null;
  /**
   * Used in the package and outer class names and, upper-cased, as the first part of every
   * generated binding and value reference.
   */
  private String moduleName = null;

  /**
   * Source of the forms scanned by collectBindings; it must be set before generate is called.
   */
  private FormsHolder document = null;

  /**
   * Root directory; the generated file goes below it under src/main/java plus the package
   * directories.
   */
  private File outputDir = null;
  private boolean variantFlag = false;
  private boolean evMode = false;
  /**
   * When true, each nested binding class gets converter registrations in its constructor, written
   * by collectGroupConverters.
   */
  private boolean generateConverters = false;

  private boolean publicClass = false;  // public modifier of the generated class

  private String packageName = null;

  /**
   * Maps a form field's control path to the text element whose link checkbox names that path.
   * Filled by collectBindings and read by writeYesNoConverter and writeBooleanGroupConverter to
   * add label references; it is never cleared, so entries from an earlier generate call on the
   * same instance remain.
   */
  private CaseInsensitiveMap<TextElement> labelControls = new CaseInsensitiveMap<TextElement>();

  /**
   * Sets the binding prefix.
   */
  public void setBindingPrefix(String bindingPrefix)
    {
    this.bindingPrefix = bindingPrefix;
    }

  /**
   * sets the module name.
   */
  public void setModuleName(String moduleName)
    {
    this.moduleName = moduleName;
    }

  /**
   * set to true if a public binding class should be generated.
   */
  public void setPublicClass(boolean publicClass)
    {
    this.publicClass = publicClass;
    }

  /**
   * set document to generate bindings for.
   */
  public void setDocument(FormsHolder model)
    {
    this.document = model;
    }

  /**
   * set the output directory to write the class to.
   */
  public void setOutputDir(File dir)
    {
    this.outputDir = dir;
    }

  /**
   * If set to true then the package name of the binding supporter includes the variant flag.
   * '.data' or '_uj.data' or '_fv_.data' or '_ev_.data'.
   */
  public void setVariantFlag(boolean variantFlag)
    {
    this.variantFlag = variantFlag;
    }

  /**
   * set the ev mode flag.
   * If true the package name gets '._fv_.tax.data' or '._ev_.tax.data'. See variant flag.
   */
  public void setEvMode(boolean evMode)
    {
    this.evMode = evMode;
    }

  /**
   * set 'true' if domainValueConverter for fields should be generated.
   */
  public void setGenerateConverters(boolean generateConverters)
    {
    this.generateConverters = generateConverters;
    }

  /**
   * The flags only change the package name, the class visibility and the converter code, while the
   * document is required for collection.
   */
  public void generate() throws Exception
    {
    // at first all bindings are collected (if no binding from a form control is found, none java file is generated)
    Map<String, AbstractControl> bindings = collectBindings();

    // With nothing to bind, no file is written and packageName keeps its previous value.
    if(bindings.isEmpty())
      {
      logger.info("no controls to bind - skipping binding generation (" + outputDir + ")");
      return;
      }
    // For module "abc", ev mode gives "com.beltavia.module.abc._ev_.tax.data" with the variant flag
    // and "com.beltavia.module.abc._fv_.tax.data" without it. Otherwise the package is
    // "com.beltavia.module.abc.tax_uj.data" or "com.beltavia.module.abc.tax.data".
    if(evMode)
      {
      packageName = "com.beltavia.module." + moduleName + "." + (variantFlag ? "_ev_" : "_fv_") + ".tax.data";
      }
    else
      {
      packageName = "com.beltavia.module." + moduleName + ".tax" + (variantFlag ? "_uj" : "") + ".data";
      }
    // Module "abc" yields class "_abcBindingSupport", written in the plain case to
    // outputDir/src/main/java/com/beltavia/module/abc/tax/data/_abcBindingSupport.java.
    String className = '_' + moduleName + "BindingSupport";

    File file = new File(outputDir, "src/main/java/" + packageName.replace('.', '/') + "/" + className + ".java");

    StringBuilder sb = new StringBuilder();
    // Order matters: the header opens the outer class, writeBindings appends the nested classes
    // inside it, and the footer closes it.
    writeHeader(sb, className);
    writeBindings(bindings, sb);
    writeFooter(sb);

    IoUtils.writeStringToFile(sb.toString(), file, StandardCharsets.UTF_8.name());
    logger.info("generated '" + file.getCanonicalPath() + "'");
    }

  /**
   * Groups the controls by identifier in a TreeMap, so the nested classes come out in identifier
   * order, one class per identifier. Inside a group a TreeSet orders controls by domain path, then
   * by control path; a control that compares equal to one already present, having the same domain
   * path and control path, is not added. This ordering keeps controls with the same parent
   * directory next to each other, which writeBindingClass uses to share a context. Example: domain
   * paths /a/z, /b/y, /a/x are written as /a/x, /a/z, /b/y.
   */
  private void writeBindings(Map<String, AbstractControl> bindings, StringBuilder sb)
    {
    Map<String, Set<AbstractControl>> classMap = new TreeMap<String, Set<AbstractControl>>();
    for(AbstractControl ctrl : bindings.values())
      {
      String identifier = ctrl.getIdentifier();
      Set<AbstractControl> list = classMap.get(identifier);
      if(list == null)
        {
        list = new TreeSet<AbstractControl>(new Comparator() {
          @Override public int compare(Object arg0, Object arg1)
            {
            return compareControls((AbstractControl) arg0, ((AbstractControl) arg1));
            }

          public int compareControls(AbstractControl arg0, AbstractControl arg1)
            {
            int cmp = arg0.getDomainPath().compareTo(arg1.getDomainPath());
            if(cmp == 0)
              {
              cmp = arg0.getPath().compareTo(arg1.getPath());
              }
            return cmp;
            }
        });
        classMap.put(identifier, list);
        }
      list.add(ctrl);
      }

    // write the binding classes
    for(Iterator<Set<AbstractControl>> itr = classMap.values().iterator(); itr.hasNext();)
      {
      Set<AbstractControl> ctrlList = itr.next();
      writeBindingClass(ctrlList, sb);
      }
    }

  /**
   * Every control in the set shares one identifier, so the first element gives the class name;
   * identifier abc yields _ABC_BindingSupport. The set is never empty because writeBindings
   * creates it only when adding a control. Converter registrations go inside the generated
   * constructor, before its closing brace.
   */
  private void writeBindingClass(Set<AbstractControl> bindings, StringBuilder sb)
    {
    String className = bindings.iterator().next().getIdentifier();
    String prefix = '_' + className.toUpperCase() + "_";
    className = prefix + "BindingSupport";

    sb.append("  public static class " + className + " extends AbstractModuleBindingSupport\n");
    sb.append("  {\n");

    sb.append("    public " + className + "(AbstractTaxDataModule module, IDocumentModel documentModel, IBindingFactory bindingFactory)\n");
    sb.append("    {\n");
    sb.append("      super(module, documentModel, bindingFactory);\n");

    if(generateConverters)
      {
      collectGroupConverters(bindings, sb);
      }

    sb.append("    }\n");
    sb.append("\n");
    sb.append("    @Override\n");
    sb.append("    public List<IBinding> prepareBindings(IDataContext context, Map<String, String> domainPathReplacements)\n");
    sb.append("    {\n");
    sb.append("      List<IBinding> bindings = new ArrayList<IBinding>();\n\n");

    // domainDir starts empty and every collected domain path begins with a slash, so the first
    // control always opens a block; first stops a closing brace from being written before any
    // block is open.
    boolean first = true;
    String domainDir = "";
    for(Iterator<AbstractControl> itr = bindings.iterator(); itr.hasNext();)
      {
      AbstractControl ctrl = itr.next();
      String ctrlDomainDir = getParentPath(ctrl.getDomainPath());
      // A new braced block with its own ctx variable opens whenever the parent directory differs
      // from the previous control's. The braces scope ctx, so repeating the declaration compiles.
      // Example: /a/x and /a/z share one block with a context for /a/, and /b/y gets a second
      // block.
      if(!domainDir.equals(ctrlDomainDir))
        {
        if(!first)
          {
          sb.append("      }\n\n");
          }
        domainDir = ctrlDomainDir;
        sb.append("      {\n");

        // The root directory binds against the given context directly; any other directory derives
        // a context, with the directory passed through getPath and the replacements at run time.
        if("/".equals(domainDir))
          {
          sb.append("        IDataContext ctx = context;\n");
          }
        else
          {
          sb.append("        IDataContext ctx = deriveContext(context, getPath(\"" + domainDir + "\", domainPathReplacements));\n");
          }
        sb.append("\n");
        }

      // For a table, two parallel lists are built over the editable cells in sorted order: their
      // domain paths, or null when blank, and their value references, so position i of one matches
      // position i of the other. Example: editable cell A with path amount, read-only cell B and
      // editable cell C without a path give the row "amount", null and the ids of A and C.
      if(ctrl instanceof TableControl2)
        {
        TableControl2 table = (TableControl2)ctrl;
        StringBuilder sbRow = new StringBuilder();
        StringBuilder sbId = new StringBuilder();

        List<AbstractControl> sortedControls = table.getSortedControls();
        for(Iterator<AbstractControl> itrCells = sortedControls.iterator(); itrCells.hasNext();)
          {
          AbstractControl cellCtrl = itrCells.next();
          if(cellCtrl.isEditable())
            {
            if(sbRow.length() > 0) sbRow.append(", ");
            if(TextUtils.isBlank(cellCtrl.getDomainPath()))
              {
              sbRow.append("null");
              }
            else
              {
              sbRow.append("\"");
              sbRow.append(cellCtrl.getDomainPath());
              sbRow.append("\"");
              }

            if(sbId.length() > 0) sbId.append(", ");
            sbId.append(toBindingRef(cellCtrl));
            }
          }

        // Only frozen columns with a pattern that is not all whitespace get a total binding; the
        // pattern is passed as the total's path and its parent directory as the total's context,
        // so pattern /sum/total gives the context /sum/.
        List<Column> totalColumns = table.getSortedColumns()
            .stream()
            .filter(col -> col.isFrozen() && !StringUtils.isAllWhitespace(col.getPattern()))
            .collect(Collectors.toList());

        sb.append("        bindings.add(createTableBinding(" + toBindingRef(table) + ", ctx, getPath(\"" + table.getDomainPath() + "\", domainPathReplacements), //\n");
        sb.append("          new String[] { " + sbRow + "},\n");
        sb.append("          new IValueId[] { " + sbId + "}));\n");
        // Whether the table is a submodule directory is decided by the generated code at run time,
        // so the check is emitted as an if statement rather than evaluated here.
        sb.append("        if(isSubmoduleDirectoryTable(" + toBindingRef(table) + "))\n");
        sb.append("        {\n");
        sb.append("          bindings.add(createDirectoryBinding((AbstractSubmoduleDirectory) getModule(), ctx, getPath(\"" + table.getDomainPath() + "\", domainPathReplacements), this));\n");
        sb.append("        }\n");

        for(Iterator<Column> itrTotals = totalColumns.iterator(); itrTotals.hasNext();)
          {
          Column colCtrl = itrTotals.next();
          String colPath = getParentPath(colCtrl.getPattern());
          sb.append("        {\n");
          sb.append("          IDataContext totalCtx = deriveContext(context, getPath(\"" + colPath + "\", domainPathReplacements));\n");
          sb.append("          bindings.add(createTableTotalBinding(" + toBindingRef(table) + ", " + toBindingRef(colCtrl.getTable()) + ", totalCtx, getPath(\"" + colCtrl.getPattern()
              + "\", domainPathReplacements)));\n");
          sb.append("        }\n");
          }
        }
      else
        {
        // Non-table controls get one simple binding on their full domain path within the current
        // block's context.
        sb.append("        bindings.add(createSimpleBinding(" + toBindingRef(ctrl) + ", ctx, getPath(\"" + ctrl.getDomainPath() + "\", domainPathReplacements)));\n");
        }
      first = false;
      }
    // Closes the last block opened in the loop; one is always open because the set is not empty.
    sb.append("      }\n");
    sb.append("      return bindings;\n");
    sb.append("    }\n");

    sb.append("  }\n");
    }

  /**
   * Suche nach Conversions und erzeuge entsprechende GroupConverter
   *
   * @param bindings
   * @param sb
   */
  private void collectGroupConverters(Set<AbstractControl> bindings, StringBuilder sb)
    {
    List<AbstractControl> controls = writeGroupConverters(bindings, sb);
    writeFromBooleanConverters(bindings, controls, sb);
    }

  /**
   * Collects form fields into candidate groups and writes a converter for each set of two or more
   * controls sharing a domain path within one group. Table cells are grouped per table path under
   * the table's domain path joined to the cell's path; other form fields are grouped per page.
   * OP_BOOLEAN sets get a yes/no converter and OP_ENUM sets a boolean group converter, and the
   * controls of those sets are returned. Example: two checkboxes on one page, both bound to
   * /p/married with boolean conversions, give one yes/no converter.
   */
  private List<AbstractControl> writeGroupConverters(Set<AbstractControl> bindings, StringBuilder sb)
    {
    List<AbstractControl> controls = new ArrayList<AbstractControl>();
    if(bindings.size() > 0)
      {
      Map<String, Map<String, List<AbstractControl>>> groups = new TreeMap<String, Map<String, List<AbstractControl>>>();

      for(Iterator<AbstractControl> itr = bindings.iterator(); itr.hasNext();)
        {
        AbstractControl ctrl = itr.next();
        ControlContainer form = ctrl.getForm();

        if(ctrl instanceof TableControl2)
          {
          TableControl2 table = (TableControl2)ctrl;
          String key = table.getPath();
          String domainPath = ctrl.getDomainPath();
          if(TextUtils.isNotBlank(domainPath))
            {
            Map<String, List<AbstractControl>> group = groups.get(key);
            if(group == null)
              {
              group = new TreeMap<String, List<AbstractControl>>();
              groups.put(key, group);
              }

            // Cells are taken without the editability check used for bindings, and only form
            // fields among them are grouped.
            List<AbstractControl> sortedControls = table.getSortedControls();
            for(Iterator<AbstractControl> itrCells = sortedControls.iterator(); itrCells.hasNext();)
              {
              AbstractControl cellCtrl = itrCells.next();

              if(cellCtrl instanceof FormField)
                {
                String cellDomainPath = domainPath + "/" + cellCtrl.getDomainPath();
                List<AbstractControl> list = group.get(cellDomainPath);
                if(list == null)
                  {
                  list = new ArrayList<AbstractControl>();
                  group.put(cellDomainPath, list);
                  }
                list.add(cellCtrl);
                }
              }
            }
          }
        else if(ctrl instanceof FormField)
          {
          // The key combines the document name and the form's index, so fields on different pages
          // of one document fall into different groups even when their domain paths are equal.
          String key = "--aPage_" + form.getDocument().getName2() + "_" + form.indexInDocument();
          Map<String, List<AbstractControl>> group = groups.get(key);
          if(group == null)
            {
            group = new TreeMap<String, List<AbstractControl>>();
            groups.put(key, group);
            }

          String domainPath = ctrl.getDomainPath();
          List<AbstractControl> list = group.get(domainPath);
          if(list == null)
            {
            list = new ArrayList<AbstractControl>();
            group.put(domainPath, list);
            }
          list.add(ctrl);
          }
        }

      for(Iterator<Map<String, List<AbstractControl>>> groupItr = groups.values().iterator(); groupItr.hasNext();)
        {
        Map<String, List<AbstractControl>> group = groupItr.next();

        for(Iterator<List<AbstractControl>> itrCells = group.values().iterator(); itrCells.hasNext();)
          {
          List<AbstractControl> list = itrCells.next();
          if(list != null && list.size() > 1)
            {
            Operation operation = findOperation(list);
            if(Operation.OP_BOOLEAN.equals(operation))
              {
              writeYesNoConverter(list, sb);
              controls.addAll(list);
              }
            else if(Operation.OP_ENUM.equals(operation))
              {
              writeBooleanGroupConverter(list, sb);
              controls.addAll(list);
              }
            }
          }
        }
      }
    return controls;
    }

  /**
   * Picks text elements and boxed text fields, top-level or as cells of a table with a domain
   * path, that have a domain value converter and were not handled by a group converter. Only those
   * whose conversion operation is OP_FROM_BOOLEAN get a boolean-to-string converter; other
   * operations produce nothing.
   */
  private void writeFromBooleanConverters(Set<AbstractControl> bindings, List<AbstractControl> controls, StringBuilder sb)
    {
    if(bindings.size() > 0)
      {
      List<AbstractControl> singleControls = new ArrayList<AbstractControl>();
      for(Iterator<AbstractControl> itr = bindings.iterator(); itr.hasNext();)
        {
        AbstractControl ctrl = itr.next();
        if(ctrl instanceof TableControl2)
          {
          TableControl2 table = (TableControl2)ctrl;
          String domainPath = ctrl.getDomainPath();
          if(TextUtils.isNotBlank(domainPath))
            {
            List<AbstractControl> sortedControls = table.getSortedControls();
            for(Iterator<AbstractControl> itrCells = sortedControls.iterator(); itrCells.hasNext();)
              {
              AbstractControl cellCtrl = itrCells.next();
              if((cellCtrl instanceof TextElement || cellCtrl instanceof BoxedTextField) && TextUtils.isNotBlank(cellCtrl.getDomainValueConverter()))
                {
                if(controls.contains(cellCtrl))
                  {
                  continue;
                  }
                singleControls.add(cellCtrl);
                }
              }
            }
          }
        else if((ctrl instanceof TextElement || ctrl instanceof BoxedTextField) && TextUtils.isNotBlank(ctrl.getDomainValueConverter()))
          {
          if(controls.contains(ctrl))
            {
            continue;
            }
          singleControls.add(ctrl);
          }
        }

      for(Iterator<AbstractControl> itr = singleControls.iterator(); itr.hasNext();)
        {
        AbstractControl ctrl = itr.next();
        Operation operation = getOperation(ctrl);
        if(Operation.OP_FROM_BOOLEAN.equals(operation))
          {
          writeBooleanToStringConverter(ctrl, sb);
          }
        }
      }
    }

  /**
   * Returns the operation of the first control for which Conversion.parse returns a conversion;
   * later controls with a different operation are only logged and do not change the result. Null
   * when no control yields a conversion, which makes the caller write nothing.
   */
  private Operation findOperation(List<AbstractControl> list)
    {
    Operation op = null;
    for(AbstractControl ctrl : list)
      {
      Conversion conv = Conversion.parse(ctrl);
      if(conv != null)
        {
        Operation op0 = conv.getOperation();
        if(op == null)
          {
          op = op0;
          }
        else if(!op.equals(op0))
          {
          logger.error("Unable to create converter. Control: " + ctrl.getPath() + " has a incompatibe operation: " + op0.name());
          }
        }
      }
    return op;
    }

  /**
   * Null when Conversion.parse yields nothing for the control.
   */
  private Operation getOperation(AbstractControl ctrl)
    {
    Conversion conv = Conversion.parse(ctrl);
    if(conv != null)
      {
      return conv.getOperation();
      }
    return null;
    }

  /**
   * Needs exactly two controls; any other count is logged and nothing is written.
   */
  private void writeYesNoConverter(List<AbstractControl> list, StringBuilder sb)
    {
    if(list.size() != 2)
      {
      logger.error("Unable to create YesNoConverter. List size is not equal 2.");
      return;
      }
    // Sorts the pair so the control whose first conversion argument is true comes first. The
    // true-first case compares the arguments for equality ignoring case, the swap case checks
    // containment; any other combination keeps the order and logs a warning. Example: first
    // arguments false and true compare to 1, so the pair is swapped.
    Collections.sort(list, (ctrl1, ctrl2) ->
    {
      int result = 0;
      Conversion conv1 = Conversion.parse(ctrl1);
      Conversion conv2 = Conversion.parse(ctrl2);
      if(TextUtils.equalsIgnoreCaseSafe(conv1.getArguments()[0], "true")
          && TextUtils.equalsIgnoreCaseSafe(conv2.getArguments()[0], "false"))
        {
        result = -1;
        }
      else if(TextUtils.containsIgnoreCase(conv1.getArguments()[0], "false")
          && TextUtils.containsIgnoreCase(conv2.getArguments()[0], "true"))
        {
        result = 1;
        }
      else
        {
        logger.warn(">>> Wrong definition of Yes/No conversion. Controls: " + ctrl1.getPath() + " and " + ctrl2.getPath());
        }
      return result;
    });

    sb.append("\n");
    // When the first control has a binding rule, the table form is used with the rule's reference
    // first; otherwise both controls are registered with their label references, or null where no
    // label was recorded.
    if(list.get(0).getBindingRule() != null)
      {
      // yesNo wird von einem anderen Control festgelegt
      sb.append("      registerTableYesNoConverter(");
      sb.append(toBindingRef(list.get(0).getBindingRule()));
      sb.append(", ");
      sb.append(toBindingRef(list.get(0)));
      sb.append(", ");
      sb.append(toBindingRef(list.get(1)));
      sb.append(");\n");
      }
    else
      {
      sb.append("      registerYesNoConverter(");
      sb.append(toBindingRef(list.get(0)));
      sb.append(", ");
      sb.append(toBindingRef(list.get(1)));
      sb.append(", ");
      TextElement labelCtrl0 = labelControls.get(list.get(0).getPath());
      TextElement labelCtrl1 = labelControls.get(list.get(1).getPath());
      sb.append(labelCtrl0 != null ? toBindingRef(labelCtrl0) : "null");
      sb.append(", ");
      sb.append(labelCtrl1 != null ? toBindingRef(labelCtrl1) : "null");
      sb.append(");\n");
      }
    }

  /**
   * Every argument of every conversion becomes one group entry: the reference built from the
   * conversion's control path, paired with the argument as the matching value, so a conversion
   * with two arguments adds its reference twice. Example: f/a with argument 1 and f/b with
   * argument 2 give references for f/a and f/b and the values 1 and 2.
   */
  private void writeBooleanGroupConverter(List<AbstractControl> list, StringBuilder sb)
    {
    List<Conversion> convs = new ArrayList<Conversion>();
    for(AbstractControl ctrl : list)
      {
      convs.add(Conversion.parse(ctrl));
      }
    List<String> groupConverters = new ArrayList<String>();
    List<String> groupIds = new ArrayList<String>();
    CaseInsensitiveMap<String> groupLabels = new CaseInsensitiveMap<String>();
    for(Conversion conv : convs)
      {
      for(String arg : conv.getArguments())
        {
        String controlPath = conv.getControl();
        String groupRef = toValueRef(controlPath);
        groupIds.add(arg);
        groupConverters.add(groupRef);
        // Labels are keyed by group reference so the labels array below can follow the same order
        // as the group.
        TextElement labelCtrl = labelControls.get(controlPath);
        if(labelCtrl != null)
          {
          groupLabels.putIgnoreCase(groupRef, toValueRef(labelCtrl.getPath()));
          }
        }
      }
    // With a binding rule the group holds value ids and the converter gets the rule's value from
    // the module; otherwise it holds the values themselves plus parallel labels. Both forms are
    // wrapped in braces so group, values and conv can be declared again for the next group in the
    // same constructor.
    if(list.get(0).getBindingRule() != null)
      {
      // BooleanValue wird von einem andern Control verwaltet
      sb.append("\n");
      sb.append("      {");
      sb.append("\n");
      // Fill groups and valueConverters into Array
      sb.append("        final BooleanValueId[] group = new BooleanValueId[] { ");
      StringBuilder s = new StringBuilder();
      for(String string : groupConverters)
        {
        if(s.length() > 0)
          {
          s.append(", ");
          }
        s.append(string);
        }
      sb.append(s.toString());
      sb.append("  };\n");

      sb.append("        final Object[] values = new Object[] { ");
      s = new StringBuilder();
      for(String string : groupIds)
        {
        if(s.length() > 0)
          {
          s.append(", ");
          }
        s.append("\"" + string + "\"");
        }
      sb.append(s.toString());
      sb.append("  };\n");

      sb.append("        final TableBooleanValueGroupConverter conv = new TableBooleanValueGroupConverter(module.get(");
      sb.append(toBindingRef(list.get(0).getBindingRule()));
      sb.append("), group, values);\n");
      // register binding with converter for each binding
      for(int i = 0; i < groupConverters.size(); i++)
        {
        // Each entry is registered with the one shared converter, indexed like the values array.
        sb.append("        registerBindingOptions(group[" + i + "], new BindingOptions(BindingMode.TwoWay, conv, group[" + i + "]));\n");
        }
      sb.append("      }");
      sb.append("\n");
      }
    else
      {
      sb.append("\n");
      sb.append("      {");
      sb.append("\n");
      // Fill groups and valueConverters into Array
      sb.append("        final BooleanValue[] group = new BooleanValue[] { ");
      StringBuilder s = new StringBuilder();
      for(String string : groupConverters)
        {
        if(s.length() > 0)
          {
          s.append(", ");
          }
        s.append("module.get(" + string + ")");
        }
      sb.append(s.toString());
      sb.append("  };\n");

      sb.append("        final LabelValue[] labels = new LabelValue[] { ");
      s = new StringBuilder();
      for(String controlId : groupConverters)
        {
        if(s.length() > 0)
          {
          s.append(", ");
          }
        // Entries without a recorded label get null, keeping the labels array aligned with the
        // group.
        String labelValueId = groupLabels.get(controlId);
        if(labelValueId != null)
          {
          s.append("module.get(" + labelValueId + ")");
          }
        else
          {
          s.append("null");
          }
        }
      sb.append(s.toString());
      sb.append("  };\n");

      sb.append("        final Object[] values = new Object[] { ");
      s = new StringBuilder();
      for(String string : groupIds)
        {
        if(s.length() > 0)
          {
          s.append(", ");
          }
        s.append("\"" + string + "\"");
        }
      sb.append(s.toString());
      sb.append("  };\n");

      sb.append("        BooleanValueGroupConverter conv = new BooleanValueGroupConverter(group, values);\n");
      sb.append("        for(int i = 0; i < group.length; i++)\n");
      sb.append("        {\n");
      sb.append("          BooleanValue bv = group[i];\n");
      sb.append("          LabelValue label = labels[i];\n");
      sb.append("          registerBindingOptions(bv.getName(), new BindingOptions(BindingMode.TwoWay, conv, bv, label));\n");
      sb.append("        }\n");
      sb.append("      }");
      sb.append("\n");
      }
    }

  /**
   * A conversion without arguments registers the control alone, and exactly two arguments are
   * added after it as string literals; any other count is logged and only a blank line is written.
   */
  private void writeBooleanToStringConverter(AbstractControl ctrl, StringBuilder sb)
    {
    sb.append("\n");

    Conversion conv = Conversion.parse(ctrl);

    boolean isValid = false;
    boolean hasArguments = false;
    String arg1 = null;
    String arg2 = null;
    String[] args = conv.getArguments();

    if(args == null || args.length == 0)
      {
      isValid = true;
      }
    else if(args != null && args.length == 2)
      {
      isValid = true;
      hasArguments = true;
      arg1 = args[0];
      arg2 = args[1];
      }

    if(!isValid)
      {
      logger.warn(">>> Wrong definition of 'toString' conversion. Control: " + ctrl.getPath() + "; " + conv.toString());
      return;
      }

    sb.append("      registerBooleanToStringConverter(");
    sb.append(toBindingRef(ctrl));
    if(hasArguments)
      {
      sb.append(", ");
      sb.append("\"" + arg1 + "\"");
      sb.append(", ");
      sb.append("\"" + arg2 + "\"");
      }
    sb.append(");\n");
    }

  /**
   * Keeps everything up to and including the last slash: /a/b/c gives /a/b/, /x gives /, and a
   * path without a slash gives an empty string.
   */
  private String getParentPath(String path)
    {
    return path.substring(0, path.lastIndexOf("/") + 1);
    }

  /**
   * Module abc, identifier f1 and control id c7 give _ABC.F1.c7; the control id keeps its case.
   */
  private String toBindingRef(AbstractControl ctrl)
    {
    return "_" + moduleName.toUpperCase() + '.' + ctrl.getIdentifier().toUpperCase() + '.' + ctrl.getControlId();
    }

  /**
   * Like toBindingRef but built from a control path, using its first and second segments without
   * upper-casing them.
   */
  private String toValueRef(String controlPath)
    {
    return "_" + moduleName.toUpperCase() + '.' + AbstractControl.firstSegment(controlPath) + '.' + AbstractControl.secondSegment(controlPath);
    }

  /**
   * Keys are upper-cased control paths in a case-insensitive map, so of several controls whose
   * paths differ only in case the first one seen is kept. Forms are visited in HashMap order,
   * which is unspecified, so across forms that first control is not fixed.
   */
  private Map<String, AbstractControl> collectBindings()
    {
    Map<TaxForm, List<AbstractControl>> controls = new HashMap<TaxForm, List<AbstractControl>>();

    for(TaxForm form : document.getForms().values())
      {
      List<AbstractControl> list = new ArrayList<AbstractControl>();
      form.collectItems(list);
      controls.put(form, list);
      }

    // step over all controls and
    //  - filter out all with empty domainPaths
    //  - filter out all duplicate control paths (case insensitive)
    Map<String, AbstractControl> bindings = new TreeMap<String, AbstractControl>(String.CASE_INSENSITIVE_ORDER);
    for(TaxForm form : controls.keySet())
      {
      // The form title serves as a domain path prefix: a title inc becomes inc/, and a blank title
      // means no prefix.
      String formPath = form.getTitle();

      if(TextUtils.isNotBlank(formPath) && !formPath.endsWith("/"))
        {
        formPath = formPath + "/";
        }
      if(TextUtils.isBlank(formPath))
        {
        formPath = null;
        }

      List<AbstractControl> formControls = controls.get(form);
      for(Iterator<AbstractControl> itrCtrl = formControls.iterator(); itrCtrl.hasNext();)
        {
        AbstractControl ctrl = itrCtrl.next();
        if(ctrl.getBindingRule() != null)
          {
          // skip controls to which a binding rule is assigned; these controls are handled by a other rule
          continue;
          }

        // skip all controls which are readOnly, or all controls which have no domainPath set.
        if(ctrl.isEditable() && TextUtils.isNotBlank(ctrl.getDomainPath()))
          {
          if(!bindings.containsKey(ctrl.getPath().toUpperCase()))
            {
            // Only relative domain paths get the prefix. The control is cloned before the joined
            // path is set, so the instance in the form keeps its relative path. Example: title
            // /inc and domain path wage give /inc/wage, while a title without a leading slash
            // leaves the result relative, and the next check rejects it.
            if(formPath != null && !ctrl.getDomainPath().startsWith("/"))
              {
              // if a form path defines a part of the domain model - the full path has to be stored
              String domainPath = formPath + ctrl.getDomainPath();
              ctrl = (AbstractControl)ctrl.clone();
              ctrl.setDomainPath(domainPath);
              }

            // Only absolute paths are bound; a table is additionally dropped, with a warning, when
            // any of its editable cells uses an absolute path.
            if(ctrl.getDomainPath().startsWith("/"))
              {
              // contains a absolute domainPath
              if(ctrl instanceof TableControl2 && !isRelativeTable((TableControl2)ctrl))
                {
                Throwable th = new Exception("can't generate binding for table control [" + ctrl.getPath() + "].");
                logger.warn("invalid binding settings for table item controls", th);
                }
              else
                {
                bindings.put(ctrl.getPath().toUpperCase(), ctrl);

                // For form fields, the text element linking to the field is looked up and cached
                // for the converter writers; nothing is cached when none is found.
                if(ctrl instanceof FormField)
                  {
                  String path = ctrl.getPath();
                  TextElement labelCtrl = labelControls.get(path);
                  // remember the text element which is linked to this field
                  if(labelCtrl == null)
                    {
                    labelCtrl = findLabelControl(path, formControls);
                    if(labelCtrl != null)
                      {
                      labelControls.putIgnoreCase(path, labelCtrl);
                      }
                    }
                  }
                }
              }
            else
              {
              // contains a relative domain path
              logger.warn("absolute domainPath expected",
                  new Exception("can't generate binding for control [" + ctrl.getPath()
                      + "]. (May be a 'printout' or 'original' is marked as 'formular source'?)"));
              }
            }
          }
        }
      }
    return bindings;
    }

  /**
   * Returns the first text element of the form whose link checkbox equals the path ignoring case,
   * or null.
   */
  private TextElement findLabelControl(String path, List<AbstractControl> formControls)
    {
    for(Iterator<AbstractControl> iterator = formControls.iterator(); iterator.hasNext();)
      {
      AbstractControl ctrl = iterator.next();
      if(ctrl instanceof TextElement)
        {
        TextElement text = (TextElement)ctrl;
        if(TextUtils.equalsIgnoreCaseSafe(path, text.getLinkCheckbox()))
          {
          return text;
          }
        }
      }
    return null;
    }

  /**
   * Checks every editable cell instead of stopping at the first hit, so each absolute cell path is
   * logged; blank and relative cell paths pass.
   */
  private boolean isRelativeTable(TableControl2 table)
    {
    boolean isRelative = true;
    List<AbstractControl> sortedControls = table.getSortedControls();
    for(Iterator<AbstractControl> itr = sortedControls.iterator(); itr.hasNext();)
      {
      AbstractControl ctrl = itr.next();
      if(ctrl.isEditable() && ctrl.getDomainPath().startsWith("/"))
        {
        isRelative = false;
        Throwable th = new Exception("can't generate binding for table item control [" + ctrl.getPath() + "], domainPath [" + ctrl.getDomainPath()
            + "].");
        logger.warn("only relative path/domainId is allowed. do not use a absolute path for table item controls.", th);
        }
      }
    return isRelative;
    }

  /**
   * Writes the package line, the imports the generated code uses, a generated-class notice and the
   * opening of the outer class, public only when publicClass is set; writeFooter closes the brace.
   */
  protected void writeHeader(StringBuilder sb, String className)
    {
    sb.append("package ");
    sb.append(packageName + ";\n");
    sb.append("\n");
    sb.append("import java.util.ArrayList;\n");
    sb.append("import java.util.List;\n");
    sb.append("import java.util.Map;\n");
    sb.append("\n");
    sb.append("import com.beltavia.core.binding.*;\n");
    sb.append("import com.beltavia.core.binding.impl.*;\n");
    sb.append("import com.beltavia.core.domain.api.*;\n");
    sb.append("import com.beltavia.form.values.*;\n");
    sb.append("import com.beltavia.jtax.value.*;\n");
    sb.append("import com.beltavia.module.core.binding.AbstractModuleBindingSupport;\n");
    sb.append("import com.beltavia.module.core.binding.BindingOptions;\n");
    sb.append("import com.beltavia.tax.data.AbstractTaxDataModule;\n");
    sb.append("import com.beltavia.tax.data.holders.AbstractSubmoduleDirectory;\n");
    sb.append("\n");
    sb.append("//@formatter:off\n");
    sb.append("/**\n");
    sb.append(" * THIS CLASS IS GENERATED - DO NOT MODIFY\n");
    sb.append(" *\n");
    sb.append(" * see BindingGenerator.java\n");
    sb.append(" */\n");
    sb.append("@SuppressWarnings(\"unused\")\n");
    if(publicClass)
      {
      sb.append("public class ");
      }
    else
      {
      sb.append("class ");
      }
    sb.append(className);
    sb.append("\n{\n");
    }

  protected void writeFooter(StringBuilder sb)
    {
    sb.append("}\n");
    }
  }
