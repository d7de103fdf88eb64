/*
 * Declares one operation that serializes a Config to an OutputStream, with no checked exceptions.
 */
package com.beltavia.core.datamodel.importer.config.jaxb;

import java.io.OutputStream;

public interface ConfigMarshaller {
    
    public void marshall(Config config, OutputStream out);

}
