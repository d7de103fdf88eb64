package com.beltavia.core.domain.expression;

/**
 *
 * functions are instantiated by the parser, with this factory instance.
 * <br>
 * The parser makes this factory accessible over {@link IDomainContext}.
 * <br>
 * The factory also knows about the allowed (registered) function names.
 *
 */
public interface IFunctionFactory {

    /**
     * creates function instance
     *
     * @param functionName function name to create instance for
     * @return IFunction instantce if known functionName, else <code>null</code>
     */
    public IFunction createFunctionInstance(final String functionName);


    /**
     * Once a name is registered, createFunctionInstance can return instances for it. Unknown names
     * give null there.
     */
    public void registerFunction(final String functionName, final Class<? extends IFunction> functionClass);


    public boolean isFunctionRegistered(final String functionName);
}
