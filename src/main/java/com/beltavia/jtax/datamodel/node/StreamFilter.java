package com.beltavia.jtax.datamodel.node;

import java.io.InputStream;

/**
 * Interface that helps instantiating filters that can be used at stream
 * level.<br>
 * A filter is a class that is instantiated and implements this interface. It
 * must receive the name of the filter (in order to simplify creation of
 * instances). The filter is given the current input stream to be filtered. It
 * returns a new input stream containing the filtered content.
 */
public interface StreamFilter {

	/**
	 * Return unique name of this filter. This name will be used for
	 * instantiating the filter.
	 * 
	 * @return Unique name for filter.
	 */
	public String getName();

	/**
	 * Receives the original stream content and returns the filtered content.
	 * 
	 * @param istream
	 *            Input stream containing raw content. Cannot be {@code null}.
	 * @return Input stream containing the filtered content.
	 * @throws Exception
	 *             any exception
	 */
	public InputStream filter(InputStream istream) throws Exception;
}
