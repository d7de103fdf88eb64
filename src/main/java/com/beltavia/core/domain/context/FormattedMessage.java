package com.beltavia.core.domain.context;

/**
 * ChangeLog keeps its listeners as this type; see addListener and getListeners.
 */
public interface FormattedMessage {

    String getTemplate();

    Object[] getArguments();
}
