package com.beltavia.jtax.value;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class for {@link ValueId} implementations.
 */
public abstract class BaseValueId implements ValueId
{
  private static final Logger logger = LoggerFactory.getLogger(BaseValueId.class);

  private final String fullName;

  private final ValueNamespace namespace;
  
  private final String id;

  private final byte type;

  private final Class valueClass;

  private final String description;

  // ---

  protected BaseValueId(ValueNamespace namespace, String id, byte type, Class valueClass, String description)
  {
    // All four references are required; the primitive type needs no check.
    if (namespace == null || id == null || valueClass == null || description == null)
    {
      throw new NullPointerException();
    }

    this.namespace = namespace;
    this.id = id;
    this.type = type;
    this.valueClass = valueClass;
    this.description = description;

    // Computed once from upper-cased parts, so ordering and the id maps ignore the case of the
    // inputs.
    this.fullName = qualifiedName(this.namespace.getName(), this.id);
  }

  public static final String qualifiedName(String namespaceName, String id)
  {
    return joinPath(toUpperKey(namespaceName), toUpperKey(id));
  }

  public static final String qualifiedNameOf(String namespaceName, ValueId valueId)
  {
    // Works only for BaseValueId instances; any other ValueId throws ClassCastException.
    return qualifiedName(namespaceName, ((BaseValueId)valueId).getId());
  }

  public static String toUpperKey(String key)
  {
    return key.toUpperCase();
  }

  // ValueId

  @Override
  public final String getFullName()
  {
    return fullName;
  }

  @Override
  public final ValueNamespace getNamespace()
  {
    return namespace;
  }

  @Override
  public final String getId()
  {
    return id;
  }

  @Override
  public final byte getType()
  {
    return type;
  }

  @Override
  public final Class getValueClass()
  {
    return valueClass;
  }

  @Override
  public final String getDescription()
  {
    return description;
  }

  /**
   * Value ids generated from form controls carry no separate help reference: a context help item
   * names the control id itself, which ContextHelpValidator looks up among the ids.
   */
  @Override
  public String getHelpId()
  {
    return "";
  }

  // ---

  protected final String getConstantName()
  {
    return id;
  }

  protected String toDeclaration(String namespaceName)
  {
    String className = getClass().getSimpleName();
    
    // The generated call passes the namespace field _<namespaceName>, the id and the description,
    // matching the three-argument subclass constructors.
    return "public static final " + className + " " +                       //
        getConstantName() + " = new " + className + "(_" + namespaceName +  //
        ", \"" + getConstantName() + "\"" + ", \"" + getQuotedDescription() + "\"" + ");";
  }

  /**
   * The description for a Java string literal: its '\' and '"' escaped, so the literal compiles.
   */
  protected String getQuotedDescription()
  {
    return getDescription().replace("\\", "\\\\").replace("\"", "\\\"");
  }

  // Object

  @Override
  public final int compareTo(Object o)
  {
    // Throws ClassCastException when o is not a ValueId.
    return getFullName().compareTo(((ValueId)o).getFullName());
  }

  @Override
  public final String toString()
  {
    // The id is not upper-cased here, so this can differ in case from getFullName.
    return joinPath(namespace.getName(), getId());
  }

  /**
   * The path of a value under its namespace, e.g. "NS/NR001" (the form controls' AbstractControl.joinPath
   * with "/").
   */
  private static String joinPath(final String namespaceName, final String id)
  {
    return namespaceName + "/" + id;
  }

}
