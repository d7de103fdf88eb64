/*
 * Starts a pipeline, exposes its options and turns an input stream into a controller for one of
 * two page types.
 */
package com.beltavia.jtax.print.data;

import com.beltavia.jtax.tree.view.ExtendedAppController;
import com.beltavia.jtax.tree.view.ResourceLookup;

import java.io.InputStream;

public interface PrintPipeline {

	void start();

	ResourceLookup getOptions();

	ExtendedAppController process(PageType type, final InputStream in)
			throws Exception;
	
	public enum PageType {
		NP, JP
	}
}
