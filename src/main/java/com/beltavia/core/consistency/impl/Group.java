package com.beltavia.core.consistency.impl;

import com.beltavia.core.consistency.MergeException;
import com.beltavia.core.consistency.impl.jaxb.GroupType;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.api.IDataContext;

/**
 * Implementation of com.beltavia.core.consistency.impl.jaxb.GroupType
 * of the xml consistency model.
 * 
 */
public class Group extends GroupType {

	/**
	 * The group's own state is initialized before its cases, and each case gets this group as its
	 * parent.
	 */
	@Override
	public void initialize(ConsistencyModel consistencyModel, IDomainModel domainModel,  AbstractNode parent) {
		super.initialize(consistencyModel, domainModel, parent);

		// Rekursiv
		for (AbstractNode child: getCases()) {
			child.initialize(consistencyModel, domainModel, this);
		}
	}

	/**
	 * Every case receives the same domain context as the group.
	 */
	@Override
	protected void setDomainContext(IDomainContext ctx) {
		super.setDomainContext(ctx);
		
		// Rekursiv
		for (AbstractNode child: getCases()) {
			child.setDomainContext(ctx);
		}
	}

	@Override
	public String getIdentification() {
		return "Group[id=" + getId()+"]";
	}

	/**
	 * A group holds no data of its own, so there is nothing to upgrade.
	 */
	@Override
	protected void upgrade(IDataContext ctx) {
		// nichts zu tun
	}

	/**
	 * Merged zuerst die eigenen Eigenschaften und danach die gruppierten Cases:
	 * Cases, die noch nicht enthalten sind, werden angehängt, die übrigen rekursiv gemerged.
	 */
	@Override
	public void mergeIn(Object other) throws MergeException {
		// Own properties are merged before the cases. Any other type, including another node
		// subclass, is rejected.
		if (other instanceof Group) {
			// Zuerst sich selber mergen
			super.mergeIn(other);

			// dann die Cases rekursiv
			Group fother = (Group)other;
			MergeInTools.mergeIn(getCases(), fother.getCases());	
		}
		else {
			throw new MergeException(this, "incompatibel with " + other.getClass().getName());
		}
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " [path=" + getPath() +"]";
	}
	
}
