/*
 * Hand-written constants in the shape that ConstantsGenerator emits: a module singleton with code
 * XX and one nested namespace singleton YY holding three numeric ids. Reading the module's
 * namespaces or ids triggers onRefresh, which registers the namespace. Reading the namespace's ids
 * triggers initialize, which adds the three ids.
 */
package com.beltavia.jtax.value;

/**
 * Constants for a module.
 */
public class ModuleConstants extends ValueConstants
{
  public static final String DEFAULT_CODE = "XX";

  private static final ModuleConstants INSTANCE = new ModuleConstants(DEFAULT_CODE);

  public static ModuleConstants getInstance()
  {
    return INSTANCE;
  }

  // ---

  private ModuleConstants(String moduleCode)
  {
    super(moduleCode);
  }

  @Override
  protected void onRefresh()
  {
    // Adds to INSTANCE rather than this; a later forced refresh finds YY already present, so
    // addNamespace logs a warning and skips it.
    INSTANCE.addNamespace(DefaultNamespace.INSTANCE);
  }
  
  /**
   * Default namespace of the module.
   */
  public final static class DefaultNamespace extends ValueNamespace
  {
    public static final String NAMESPACE_CODE = "YY";

    private static final DefaultNamespace INSTANCE = new DefaultNamespace(ModuleConstants.INSTANCE, NAMESPACE_CODE);

    // ---

    public static final NumericValueId NR001 = new NumericValueId(INSTANCE, "Nr001", "");
    /**
     * Its full name is YY/NR002, because both the namespace and the id are upper-cased.
     */
    public static final NumericValueId NR002 = new NumericValueId(INSTANCE, "Nr002", "");
    public static final NumericValueId NR003 = new NumericValueId(INSTANCE, "Nr003", "");
      
    // ---

    public static DefaultNamespace getInstance()
    {
      return INSTANCE;
    }

    // ---

    private DefaultNamespace(ValueConstants owner, String name)
    {
      super(owner, name);
    }

    // ---

    @Override
    protected void initialize()
    {
      INSTANCE.addValueId(NR001);
      INSTANCE.addValueId(NR002);
      INSTANCE.addValueId(NR003);
    }
  }
}
