package com.beltavia.core.consistency.data;

import com.beltavia.core.datamodel.IScopeId;

import java.io.Serializable;

/**
 * The data id uniquely identifies a consistency data item.
 * 
 *
 */
public interface IConsistencyDataId extends Serializable {
	/**
	 * Returns the path of the {@link IConsistencyCase} to which 
	 * the data item belongs to.
	 * 
	 * @return the consistency case path
	 */
	String getPath();
	
	/**
	 * Returns the {@link IDataId} instance identifying the {@link IDataItem}
	 * to which this consistency data item belongs to.
	 * 
	 * @return the data id
	 */
	IScopeId getScopeId();
}
