package com.beltavia.core.consistency.api;

import com.beltavia.core.datamodel.Node;

import java.io.Serializable;

/**
 * This identifies a single data item based consistency
 * data. The path is the effected agent and the scope id
 * to which the agent is deployed.
 */
public interface ConsistencyDataId extends Serializable {
	/**
	 * The affected agent path
	 * @return The agent path
	 */
	String getPath();
	
	/**
	 * The scope where the data item affects
	 * @return The scope id
	 */
	Node getScopeId();
}
