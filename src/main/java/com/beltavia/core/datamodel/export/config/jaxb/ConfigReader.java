package com.beltavia.core.datamodel.export.config.jaxb;

import java.io.InputStream;

/**
 * ConfigXmlSerializer rejects null input with IllegalArgumentException.
 */
public interface ConfigReader {

    /**
     * Reads a config.
     * 
     * @param input Must not be null.
     * @return The config read from the stream.
     */
    Config read(InputStream input);

}
