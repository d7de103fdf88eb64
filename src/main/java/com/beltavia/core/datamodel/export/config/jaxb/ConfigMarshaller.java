/*
 * Contract for writing an export Config to an output stream.
 */
package com.beltavia.core.datamodel.export.config.jaxb;

import java.io.OutputStream;

public interface ConfigMarshaller
{
    void marshall( final Config config, final OutputStream out );
}
