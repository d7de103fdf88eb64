package com.beltavia.core.consistency;

import com.beltavia.core.datamodel.DataModelNode;
import com.beltavia.core.domain.context.DataContext;
import com.beltavia.core.domain.expression.ArrayEntity;

import java.util.Set;

/**
 * Interface to a single consistency case.
 * 
 * <p>
 * A consistency case is a logical unit handling consistency problems between values inside a data model.
 */
public interface ConsistencyCase {

    /**
     * Returns the path to the case in the tree.
     * 
     * @return absolute path.
     */
    public String getPath();

    /**
     * Accessor to the case id.
     * 
     * @return id of case.
     */
    public String getId();

    /**
     * Returns severity of the case.
     * 
     * @return severity level.
     */
    public Severity getSeverity();

    /**
     * Returns the data model nodes affected by this case.
     * 
     * @param context
     *            data context
     * @return affected nodes of data model
     */
    public Set<DataModelNode> getAffectedElements(final DataContext context);

    /**
     * Returns the descriptor of the message describing the issue.
     * 
     * @return message descriptor.
     */
    public CaseDescriptor getMessageDescriptor();

    /**
     * Returns whether the case is valid.
     * 
     * @param ctx
     *            context needed in order to resolve case consistency status
     * @return true if everything is fine, false otherwise.
     */
    public Boolean getValid(DataContext ctx);

    /**
     * Compute sort key for current case.
     * 
     * @param domainContext
     *            context for accessing case relevant nodes.
     * @return the sort key.
     */
    public String getSortKey(final DataContext domainContext);

    /**
     * Entity the case originates from; unlike getSortKey it needs no data context.
     */
    ArrayEntity getOriginEntity();

    /**
     * Deprecated sort key computed without a data context; getSortKey(DataContext) is the
     * non-deprecated way to get a sort key.
     */
    @Deprecated
    public String getStaticSortKey();

    /**
     * Deprecated; like getStaticSortKey it takes no data context.
     */
    @Deprecated
    public String getParentSortKey();

}
