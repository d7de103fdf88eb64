package com.beltavia.core.attachment.anchors.definition.loader;

import com.beltavia.core.attachment.anchors.definition.AnchorDefinitionCatalog;

import java.net.URL;

/**
 * Loads and returns an {@link AnchorDefinitionCatalog} from an external source, identified by an URL.
 */
public interface DefinitionLoader {	
	/**
	 * Loads and returns an anchor definition catalog from an external source.
	 * 
	 * @param url the URL identifying the anchor definition's source
	 * @param expectAppPrefix whether to expect or not an application prefix in the id
	 *
	 * @return an anchor definition catalog
	 * @throws LoaderException if the anchor definition could not be loaded 
	 */
	AnchorDefinitionCatalog load(URL url, boolean expectAppPrefix) throws LoaderException;
}
