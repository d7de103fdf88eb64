package com.beltavia.core.domain.expression;

import com.beltavia.core.domain.IDomainContext;

public interface IFunction extends IExpression {


    /**
     * Used by unparse, usage and the parameter-count error messages.
     */
    public String getFunctionName();

    public String usage();

    /**
     * The base implementations in this package ignore both arguments.
     */
    public void setDomainContext(IDomainContext context, final IParentEntity origin) throws IllegalStateException;

    /**
     * assigns the expressions that this function should use as parameter data
     *
     * @param params parameter expressions in order of desired consumption
     * required
     */
    void setParameters(final IExpression... params) throws IllegalArgumentException;

}
