package com.beltavia.core.domain;

import com.beltavia.core.datamodel.DataModelState;
import com.beltavia.core.domain.context.DataContext;
import com.beltavia.core.domain.enumeration.EnumerationData;
import com.beltavia.core.domain.expression.ArrayEntity;

import java.util.Collection;

/**
 * The main domain model.
 */
public interface DomainModel extends ArrayEntity {

    /**
     * Unique name for the domain model.
     *
     * @return model id.
     */
    @Override
    String getId();

    /**
     * Initializes the data model for the current model version.
     *
     * @param ctx
     *            data context the domain model is applied on
     */
    void initializeDataModel(DataContext ctx);

    /**
     * Verifies the data model.
     *
     * @param ctx
     *            data context
     * @throws InvalidDataModelException
     *             on invalid data model.
     * @throws DataModelMismatchException
     *             on data model mismatch.
     */
    void verifyDataModel(DataContext ctx) throws InvalidDataModelException, DataModelMismatchException;

    /**
     * Upgrades data model to current implementation level.
     *
     * @param context
     *            data context
     */
    void upgradeDataModel(DataContext context);

    /**
     * Checks whether the given upgrade level is too low.
     *
     * @param lowerLevel level to check.
     * @return true if the level is too low.
     */
    boolean isUpgradeLevelTooLow(final long lowerLevel);

    /**
     * Sets the domain context.
     *
     * @param domainContext
     *            context to use.
     */
    void setDomainContext(final DomainContext domainContext);

    /**
     * Returns the domain context.
     *
     * @return the domain context
     */
    DomainContext getDomainContext();

    /**
     * Returns the root entity of the domain.
     *
     * @return root entity
     */
    ArrayEntity getDomainRootEntity();

    /**
     * Checks whether the path is absolute.
     *
     * @param path
     *            to be verified
     * @return true if the path is absolute.
     */
    boolean isAbsolutePath(String path);

    /**
     * Checks whether the path points to a parent entity.
     *
     * @param path
     *            to be verified
     * @return true if the path points to a parent entity
     */
    boolean isParentEntityPath(String path);

    /**
     * Method to get the Entity Node for given path.
     *
     * @param path
     *            to domain node.
     * @return entity found.
     */
    DomainNode findEntity(final String path);

    /**
     * Resolves a static enumeration with given id.
     * 
     * @param enumId
     *            identifying enumeration.
     * @return found enumeration.
     */
    EnumerationData getStaticEnumeration(final String enumId);
    /**
     * Updates the {@link DataModelState} of the data model.
     */
    void updateDataModelState(DataContext ctx, DataModelState state);

    /**
     * Returns the children.
     *
     * @return collection of direct children.
     */
    Collection<DomainNode> getChildren();

}
