/*
 * Declares one operation that reads a Config from an InputStream, with no checked exceptions.
 */
package com.beltavia.core.datamodel.importer.config.jaxb;

import java.io.InputStream;

public interface ConfigUnmarshaller {
    
    public Config unmarshall(InputStream in);

}
