/*
 * Concrete class for the JAXB enumeration value type, with a no-argument constructor and no added
 * behaviour.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.jaxb.EnumerationValueType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EnumerationValue extends EnumerationValueType {
    private static final Logger LOGGER = LoggerFactory.getLogger(EnumerationValue.class);
    
    public EnumerationValue()
    {
        
    }
    
}
