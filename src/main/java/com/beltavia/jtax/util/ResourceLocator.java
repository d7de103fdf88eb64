/*
 * Abstracts opening a resource stream and finding a resource by its ending.
 */
package com.beltavia.jtax.util;

import java.io.InputStream;

public interface ResourceLocator {

    InputStream openStream(String resourcePath);

    String findResourcePath(String path, String ending);
}
