package com.beltavia.jtax.print;

import java.io.IOException;
import java.io.InputStream;

/**
 * Content loader.
 */
public interface ResourceLoader {

	/**
	 * Open input stream for given name.
	 * @param path File path.
	 * @return Opened input stream.
	 */
	InputStream openResource(String path) throws IOException;
}
