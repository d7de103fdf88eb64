/*
 * Merges enumeration declarations: another declaration with the same merge id replaces this one's
 * values wholesale, in the other's order.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.IErrorHandler;
import com.beltavia.core.domain.IMergeable;
import com.beltavia.core.domain.MergeError;
import com.beltavia.core.domain.jaxb.EnumerationType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EnumerationDeclaration extends EnumerationType
    implements IMergeable {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(EnumerationDeclaration.class);
    
    @Override
    public void mergeIn(IErrorHandler errorHandler, Object other) 
    {
        if ( other instanceof EnumerationDeclaration ) {
            EnumerationDeclaration otherEntity = (EnumerationDeclaration) other;

            // A declaration with a different merge id is ignored without an error; only an object
            // that is not an EnumerationDeclaration is reported.
            if (getMergeId().equals(otherEntity.getMergeId())) {
                getValue().clear();
                getValue().addAll(otherEntity.getValue());
            }
        } else {
            String msg = " incompatibel with " + other.getClass().getName();
            MergeError error = MergeError.create(msg);
            errorHandler.addError(getMergeId(), error);
        }
    }

    @Override
    public String getMergeId() {
        return MergeInTools.getMergeId(this, getId());
    }

}
