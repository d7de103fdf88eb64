package com.beltavia.core.domain.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencySpaceProvider;

public interface IEntity extends IDependencySpaceProvider {


    /**
     * UninitializedEntityException calls getPath on the entity it reports when building its
     * message.
     */
    IEntity getRoot();
    IParentEntity getParent();

    /**
     * returns the full path of this entity
     *
     * @return full path
     */
    public String getPath();

    /**
     * returns the id of this entity
     *
     * @return id
     */
    public String getId();


    /**
     * Plain evaluation. The info variant below asks for type-dependent extra information and
     * returns null when it can't be calculated.
     */
    Object eval(final IDataContext context);

    /**
     * may return  necessary information about the entity<br>
     * the info string is entity type dependant.
     * @param context
     * @param info
     * @return the requested info,
     *          <code>null</code> if the value not is calculable
     */
    Object eval(final IDataContext context, final String info);

    /**
     * Empty is an entity, if it's value is not set or it is a container with no visible children.
     * @param context
     * @return <code>true</code> if this entity is empty or has not initialized value
     */
    boolean isEmpty(final IDataContext context);

    /**
     * @param context
     * @return <code>true</code> if this entity is enabled
     */
    boolean isEnabled(final IDataContext context);


    /**
     * @param context
     * @return <code>true</code> if this entity is enabled && visible
     */
    public boolean isActive(final IDataContext context);


    boolean isArrayEntity();

    boolean isValueEntity();

    /**
     * isArrayEntity, isValueEntity and isRelevant take no data context, unlike the state checks
     * above.
     */
    boolean isRelevant();
}
