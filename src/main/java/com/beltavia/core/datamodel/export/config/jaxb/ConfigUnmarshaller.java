/*
 * Contract for reading an export Config from an input stream.
 */
package com.beltavia.core.datamodel.export.config.jaxb;

import java.io.InputStream;

public interface ConfigUnmarshaller
{
    Config unmarshall( final InputStream in );
}
