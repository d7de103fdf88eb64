package com.beltavia.core.domain.expression;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.api.IDataContext;

import java.util.List;

public interface IParentEntity extends IEntity {
    /**
     * Throws UninitializedEntityException instead of returning null. The exception reads the path
     * of the entity it is given.
     */
    public IEntity getChild(final String id) throws UninitializedEntityException;

    /**
     * Element scope by index. getElementIndex maps a scope id back to its index.
     */
    IScopeId getElementScope(final IDataContext context, final int index);
    List<IScopeId> getElementScopes(final IDataContext context);
    

    /**
     * Returns a millisecond ordered list of direct (neighbor depth) IScopeIds created so far (in a data context).<br>
     * This is a valuable info for testing every scopeId in a single step.
     * 
     * @param context
     * @return list of scopeIds sorted by creation time, from smaller to greatest.
     */
    public abstract List<IScopeId> collectCreatedScopeIds(IDataContext context);


    /**
     * get the index of the item in the array element.
     * @param context
     * @param scopeId the scope that the IDataContext's value is stored in.
     * @return the index
     */
    public int getElementIndex(final IDataContext context, final IScopeId scopeId);


    public boolean isScopeManager();

    public List<IScopeId> evalParentScopeIds(final IDataContext context);

    /**
     * Depth of scopes below this parent.
     */
    public int getScopeDepth();

    public boolean isElementEmpty(final IDataContext context, final IDataContext elementContext);
}
