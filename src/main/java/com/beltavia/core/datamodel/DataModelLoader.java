package com.beltavia.core.datamodel;

import java.io.IOException;

/** This interface is used for implementing model readers.
 */
public interface DataModelLoader {
	/** This interface defines a model builder, which is returned for model reading
	 * operations. The interface allows for raw manipulation of DataModel objects
	 * implementation classes.
	 */
	public interface ModelBuilder extends DataModel {
		/** Accesses a node in the data model tree given a node key string. */
		public Node resolveNode(String nodeKey);
	}

	/**
	 * A list value that also exposes the counter for the next list item index. The XML reader
	 * casts every list it gets from a scope to this type so that it can restore the counter from
	 * the stored nextidx attribute.
	 */
	public interface ListBuilder extends ListValue {
		/** Obtains the next index to use for list item nodes. */
		int getNextIndex();
		/** Sets the next index to use. */
		void setNextIndex(int index);
	}

	/**
	 * Obtain the domain known to the loader. The XML reader already knows it after construction,
	 * before load is called.
	 */
	public String getDomain();
	/**
	 * Load the model contained in the loader. The method will reset the
	 * model prior to loading.
	 * @param builder
	 *      A model implementation passed to the method.
	 *      
	 * @throws IOException
	 *      If the method fails for any reasons.
	 */
	public void load(ModelBuilder builder) throws IOException;
}
