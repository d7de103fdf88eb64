/*
 * Generates the Java source for a module's value constants from the editable controls of loaded
 * tax forms. A caller sets the module code, mode, forms source, base file and the extended and
 * modular flags, then calls generate. generate derives the package name, keeps one control per
 * path, builds a ValueConstants tree of namespaces and typed value ids, renders it as text and
 * writes the file. The rendered module class and each nested namespace class are singletons that
 * register their namespaces and ids on refresh. getRoot exposes the built tree after generate has
 * run.
 */
package com.beltavia.jtax.value;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.ColumnControl;
import com.beltavia.jtax.barcode.OutputField;
import com.beltavia.jtax.barcode.Pdf417Barcode;
import com.beltavia.jtax.barcode.QrCodeBarcode;
import com.beltavia.jtax.barcode.QrCodeElement;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.forms.RoundingType;
import com.beltavia.jtax.forms.files.FormsHolder;
import com.beltavia.jtax.util2.IoUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Generates the value constants source file of a module.
 */
public class ConstantsGenerator
{
  private static final Logger logger = LoggerFactory.getLogger(ConstantsGenerator.class);

  /**
   * Only compared with "N" in generate, where "N" selects the NP share directory and any other
   * value selects JP; it must be set before generate.
   */
  private String mode = null;

  /**
   * Appears in the package name, the generated class name _<code>, its singleton __<code> and the
   * share directory name.
   */
  private String moduleCode = null;

  /**
   * Supplies the forms whose controls are collected; it must be set before generate.
   */
  private FormsHolder source = null;

  /**
   * Its parent is searched for the share directory, and the base file itself is the fallback
   * output root.
   */
  private File baseFile = null;

  /**
   * Selects _ev_ over _fv_ in modular package names, and tax_uj over tax in non-modular ones.
   */
  private boolean extended = false;

  /**
   * Chooses between the two package name patterns in generate.
   */
  private boolean modular = false;

  /** Derived. */
  private String packageName = null;

  /** Result. */
  private ValueConstants root = null;

  // ---

  public void setMode(String mode)
  {
    this.mode = mode;
  }

  public void setModuleCode(String moduleCode)
  {
    this.moduleCode = moduleCode;
  }

  public void setSource(FormsHolder source)
  {
    this.source = source;
  }

  public void setBaseFile(File baseFile)
  {
    this.baseFile = baseFile;
  }

  public void setExtended(boolean extended)
  {
    this.extended = extended;
  }

  public void setModular(boolean modular)
  {
    this.modular = modular;
  }

  /**
   * Stays null until generate has built the tree.
   */
  public ValueConstants getRoot()
  {
    return root;
  }

  // ---

  public void generate() throws Exception
  {
    // construct package name
    if (modular)
    {
      // Example for module code AB: modular and extended gives com.beltavia.module.AB._ev_.tax.data;
      // non-modular and extended gives com.beltavia.module.AB.tax_uj.data.
      packageName = "com.beltavia.module." + moduleCode + "." + (extended ? "_ev_" : "_fv_") + ".tax.data";
    }
    else
    {
      // For module code AB without extended this gives com.beltavia.module.AB.tax.data.
      packageName = "com.beltavia.module." + moduleCode + ".tax" + (extended ? "_uj" : "") + ".data";
    }

    // convert
    root = buildRoot(collectValues());

    // render result
    String constantsText = renderConstants(root);

    // locate result file
    String packagePath = packageName.replace('.', '/');
    // The file name repeats the class name that renderConstants emits. For AB non-modular this is
    // src/main/java/com/beltavia/module/AB/tax/data/_AB.java.
    String fileName = "src/main/java/" + packagePath + "/_" + moduleCode + ".java";
    // The share directory is a sibling of the base file; mode N with module AB gives
    // CH_NP_AB_share, and any other mode gives CH_JP_AB_share.
    File javaDir = new File(baseFile.getParentFile(), "CH_" + (mode.equals("N") ? "NP" : "JP") + "_" + moduleCode + "_share");
    // If that directory is absent, the relative path is resolved against baseFile instead, so the
    // file is placed below it.
    File resultFile = new File(javaDir.exists() ? javaDir : baseFile, fileName);

    // Creates the package directories so that the file can be written.
    resultFile.getParentFile().mkdirs();
    
    // write file
    IoUtils.writeStringToFile(constantsText, resultFile, StandardCharsets.UTF_8.name());

    logger.info("generated '" + resultFile.getCanonicalPath() + "'");
  }

  /**
   * Gathers controls from every form, skips those that aren't editable, and keeps the first
   * control seen for each path.
   */
  private Map  collectValues()
  {
    List<AbstractControl> items = new ArrayList<>();

    for (TaxForm form : source.getForms().values())
      form.collectItems(items);

    // The case-insensitive order together with the upper-cased keys makes paths such as "a/b" and
    // "A/B" one entry, and later steps iterate in this sorted order.
    Map <String, AbstractControl> namespaceSource = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    for (AbstractControl Item : items)
    {
      if (!Item.isEditable())
        continue;
      
      // The first control wins; a later control with the same path is dropped without a warning.
      if (!namespaceSource.containsKey(Item.getPath().toUpperCase()))
        namespaceSource.put(Item.getPath().toUpperCase(), Item);
    }
    
    return namespaceSource;
  }

  private ValueConstants buildRoot(Map  namespaces)
  {
    // The root is a plain ValueConstants, whose onRefresh does nothing, so it holds only what
    // addValue puts in.
    ValueConstants root = new ValueConstants(moduleCode);

    for (AbstractControl child : (Collection<AbstractControl>) namespaces.values())
    {
      addValue(root, child);
    }

    // A forced refresh rebuilds the module-wide id map from the namespaces just filled, so getIds
    // on the result lists every generated id.
    root.refresh(true);

    return root;
  }

  /**
   * Groups value ids by the control's identifier, upper-cased, and creates a namespace the first
   * time an identifier appears.
   */
  private void addValue(ValueConstants root, AbstractControl item)
  {
    // create namespace if necessary
    String namespace = item.getIdentifier().toUpperCase();
    // The key matches the namespace names, which are also stored upper-cased; getNamespaces runs
    // refresh(false) first.
    ValueNamespace valueNamespace = (ValueNamespace) root.getNamespaces().get(namespace);

    if (valueNamespace == null)
    {
      valueNamespace = new ValueNamespace(root, namespace);

      root.addNamespace(valueNamespace);
    }

    // addValueId logs and skips a second id with the same upper-cased full name, such as two ids
    // that differ only in case.
    valueNamespace.addValueId(createValueId(item, valueNamespace));
  }

  // maps the control type code to the kind of value id
  private static ValueId createValueId(AbstractControl obj, ValueNamespace namespace)
  {
    BaseValueId valueId = null;

    // Chooses the value id class from the control type code; a few cases also check a control
    // setting to decide between two classes.
    switch (obj.getType2())
    {
    // These five codes always give a boolean id that isn't editable, with type 3.
    case 1:
    case 3:
    case 5:
    case 14:
    case 15:
      valueId = new BooleanValueId(namespace, obj.getControlId(), obj.getControlName(), false);
      break;

    case 2:
      // An output field rounded to integers becomes an integer id (type 1); any other rounding
      // gives a numeric id (type 2).
      if (((OutputField)obj).getRounding() == (byte) RoundingType.ROUND_INTEGER.getId())
        valueId = new IntegerValueId(namespace, obj.getControlId(), obj.getControlName());
      else
        valueId = new NumericValueId(namespace, obj.getControlId(), obj.getControlName());
      break;

    case 4:
      valueId = new RangeValueId(namespace, obj.getControlId(), obj.getControlName());
      break;

    case 6:
      valueId = new FixedValueId(namespace, obj.getControlId(), obj.getControlName());
      break;

    case 8:
      // Group columns give a boolean id that isn't editable (type 3); other columns give an
      // editable one (type 8).
      boolean editable = !((ColumnControl)obj).isGroup();
      valueId = new BooleanValueId(namespace, obj.getControlId(), obj.getControlName(), editable);
      break;

    case 9:
      valueId = new StringValueId(namespace, obj.getControlId(), obj.getControlName());
      break;

    case 10:
      valueId = new ListValueId(namespace, obj.getControlId(), obj.getControlName());
      break;

    case 11:
      valueId = new FixedValueId(namespace, obj.getControlId(), obj.getControlName());
      break;
      
    case 12:
      // Default or stretch QR elements give a flag id; other QR elements give a boolean id that
      // isn't editable.
      if (((QrCodeElement) obj).isDefaultOrStretch())
        valueId = new FlagValueId(namespace, obj.getControlId(), obj.getControlName());
      else
        valueId = new BooleanValueId(namespace, obj.getControlId(), obj.getControlName(), false);
      break;
      
    case 13:
      // A compaction of 0 gives a flag id; any other compaction gives a boolean id that isn't
      // editable.
      if (((Pdf417Barcode) obj).getCompaction() == 0)
        valueId = new FlagValueId(namespace, obj.getControlId(), obj.getControlName());
      else
        valueId = new BooleanValueId(namespace, obj.getControlId(), obj.getControlName(), false);
      break;

    case 23:
      valueId = new FixedValueId(namespace, obj.getControlId(), obj.getControlName());
      break;

    case 24:
      // Byte-encoded QR barcodes give a flag id; others give a boolean id that isn't editable.
      if (((QrCodeBarcode) obj).isByteEncoding())
        valueId = new FlagValueId(namespace, obj.getControlId(), obj.getControlName());
      else
        valueId = new BooleanValueId(namespace, obj.getControlId(), obj.getControlName(), false);
      break;

    }

    // A code not listed above, such as 7, leaves valueId null and stops generation with the
    // control's text.
    if (valueId == null)
    {
      throw new RuntimeException("unhandled control: " + obj);
    }

    return valueId;
  }

  /**
   * Emits the module class: the package line, one import, a final class _<code> extending
   * ValueConstants with a private singleton __<code>, an onRefresh that adds each namespace
   * singleton, and then one nested class per namespace.
   */
  private String renderConstants(ValueConstants constants)
  {
    StringBuffer text = new StringBuffer(10000);

    // For module AB this gives class _AB and field __AB; generate names the file _AB.java to
    // match.
    String className = "_" + moduleCode;
    String variableName = "__" + moduleCode;

    appendLine(text, 0, "package " + packageName + ";");
    appendLine(text, 0, "");

    appendLine(text, 0, "import com.beltavia.jtax.value.*;");

    appendLine(text, 0, "");
    appendLine(text, 0, "//@formatter:off");
    appendLine(text, 0, "/**");
    appendLine(text, 0, " * THIS CLASS IS GENERATED - DO NOT MODIFY");
    appendLine(text, 0, " * ");
    appendLine(text, 0, " * see ConstantsGenerator");
    appendLine(text, 0, " */");
    appendLine(text, 0, "@SuppressWarnings(\"unused\")");
    appendLine(text, 0, "public final class " + className + " extends ValueConstants");
    appendLine(text, 0, "{");

    // singleton
    appendLine(text, 0, "  public static final String MODULE_CODE  = \"" + moduleCode + "\";");
    appendLine(text, 0, "  ");
    appendLine(text, 0, "  private static final " + className + " " + variableName + " = new " + className + "(MODULE_CODE);");
    appendLine(text, 0, "  ");
    appendLine(text, 0, "  public static " + className + " get()");
    appendLine(text, 0, "  {");
    appendLine(text, 0, "    return " + variableName + ";");
    appendLine(text, 0, "  }");
    appendLine(text, 0, "  ");
    appendLine(text, 0, "  private " + className + "(String moduleCode)");
    appendLine(text, 0, "  {");
    appendLine(text, 0, "    super(moduleCode);");
    appendLine(text, 0, "  }");
    appendLine(text, 0, "  ");
    appendLine(text, 0, "  @Override");
    appendLine(text, 0, "  protected void onRefresh()");
    appendLine(text, 0, "  {");

    // Both loops walk the same sorted map, so the registrations and the nested classes appear in
    // the same name order.
    for (ValueNamespace namespace : (Collection<ValueNamespace>) constants.getNamespaces().values())
    {
      String namespaceName = namespace.getName();

      // For namespace NS in module AB this emits __AB.addNamespace(NS._NS);.
      appendLine(text, 0, "    " + variableName + ".addNamespace(" + namespaceName + "._" + namespaceName + ");");
    }

    appendLine(text, 0, "  }");

    for (ValueNamespace namespace : (Collection<ValueNamespace>) constants.getNamespaces().values())
    {
      renderNamespace(text, namespace);
    }

    appendLine(text, 0, "}");

    return text.toString();
  }

  /**
   * Emits one nested class per namespace, indented one level, with a NAME constant, a private
   * singleton _<name> owned by the module singleton, one declaration per id, and an initialize
   * method that adds each id.
   */
  private void renderNamespace(StringBuffer text, ValueNamespace namespace)
  {
    String namespaceName = namespace.getName();
    String variableName = "_" + namespaceName;

    appendLine(text, 1, "");
    appendLine(text, 1, "public static final class " + namespaceName + " extends ValueNamespace");
    appendLine(text, 1, "{");

    // singleton
    appendLine(text, 1, "  public static final String NAME = \"" + namespaceName + "\";");
    appendLine(text, 1, "  ");
    // For namespace NS in module AB this emits private static final NS _NS = new NS(__AB, NAME);.
    appendLine(text, 1, "  private static final " + namespaceName + " " + variableName + " = new " + namespaceName + "(__" + moduleCode + ", NAME);");
    appendLine(text, 1, "  ");

    // definition
    for (Iterator i = namespace.getValueIds().values().iterator(); i.hasNext();)
    {
      BaseValueId valueId = (BaseValueId) i.next();
      // Each id class renders its own declaration; BooleanValueId adds its editable flag as an
      // extra argument.
      appendLine(text, 1, "  " + valueId.toDeclaration(namespaceName));
    }

    appendLine(text, 1, "  ");
    appendLine(text, 1, "  public static " + namespaceName + " get()");
    appendLine(text, 1, "  {");
    appendLine(text, 1, "    return " + variableName + ";");
    appendLine(text, 1, "  }");
    appendLine(text, 1, "  ");
    appendLine(text, 1, "  private " + namespaceName + "(ValueConstants valueConstants, String name)");
    appendLine(text, 1, "  {");
    appendLine(text, 1, "    super(valueConstants, name);");
    appendLine(text, 1, "  }");
    appendLine(text, 1, "  ");

    // register
    appendLine(text, 1, "  @Override");
    appendLine(text, 1, "  protected void initialize()");
    appendLine(text, 1, "  {");

    // Uses the same sorted iteration as the declarations, so each declared constant is registered
    // exactly once.
    for (Iterator i = namespace.getValueIds().values().iterator(); i.hasNext();)
    {
      BaseValueId valueId = (BaseValueId) i.next();
      // Refers to the constant by its id as stored, not by the upper-cased full name.
      appendLine(text, 1, "    " + variableName + ".addValueId(" + valueId.getConstantName() + ");");
    }
    appendLine(text, 1, "  }");

    appendLine(text, 1, "}");
  }

  // ---

  private static void appendLine(StringBuffer text, int level, String line)
  {
    // Adds two spaces per level; the rendered lines already carry their own inner spaces.
    text.append(indent(level));
    text.append(line);
    text.append('\n');
  }

  /**
   * Level 0 gives an empty string and level 1 gives two spaces.
   */
  private static String indent(int level)
  {
    StringBuffer text = new StringBuffer();

    for (int i = 0; i < level; ++i)
    {
      text.append("  ");
    }

    return text.toString();
  }

  // ---

  public static void main(String[] args)
  {
    // Prints the sample ModuleConstants tree: the module, its namespaces and ids, the default
    // namespace, and one of its ids.
    System.out.println(ModuleConstants.DefaultNamespace.NR001);

    // constants

    ValueConstants constants = ModuleConstants.getInstance();
    System.out.println(constants);
    System.out.println(constants.getModuleCode());
    // This first read runs refresh, whose onRefresh registers DefaultNamespace before the id map
    // is filled.
    System.out.println(constants.getNamespaces());
    System.out.println(constants.getIds());

    // namespace

    ValueNamespace valueNamespace = ModuleConstants.DefaultNamespace.getInstance();
    System.out.println(valueNamespace);
    System.out.println(valueNamespace.getOwner());
    System.out.println(valueNamespace.getName());
    System.out.println(valueNamespace.getValueIds());

    // id

    ValueId valueId = null;

    System.out.println(ModuleConstants.getInstance());
    System.out.println(ModuleConstants.DefaultNamespace.getInstance());
    // toString joins the name and id without upper-casing them, giving YY/Nr001.
    System.out.println(ModuleConstants.DefaultNamespace.NR001);
    
    valueId = ModuleConstants.DefaultNamespace.NR001;
    System.out.println(valueId.getNamespace());
    // Prints YY/NR001, the upper-cased namespace name and id joined by a slash.
    System.out.println(valueId.getFullName());
    System.out.println(valueId.getType());
    System.out.println(valueId.getValueClass());
    System.out.println(valueId.getDescription());
  }

}
