/*
 * Turns a possibly null Boolean into a primitive, treating null as false.
 */
package com.beltavia.core.domain.tools;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public final class JaxbBoxingTools {
    
    /**
     * Logger to use.
     */
    private final static Logger LOGGER = LoggerFactory.getLogger(JaxbBoxingTools.class);

    /**
     * Private constructor keeps this static helper from being instantiated.
     */
    private JaxbBoxingTools() {
    }
    
    public static boolean booleanValueSafe(final Boolean boolObj)
    {
        return null == boolObj ? false : boolObj.booleanValue();
    }
    
    
}
