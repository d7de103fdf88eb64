package com.beltavia.core.consistency;

import com.beltavia.core.domain.context.DataContext;

import java.util.List;

/**
 * Descriptor of a consistency case message.
 */
public interface CaseDescriptor {

    /**
     * Message key.
     * 
     * @return message key
     */
    String getKey();

    /**
     * Returns the arguments of the message.
     * 
     * @param context
     *            data context
     * @return message arguments.
     */
    List<Object> getMessageArguments(final DataContext context);
}
