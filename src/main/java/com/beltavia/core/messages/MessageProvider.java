package com.beltavia.core.messages;

import java.util.Locale;

/**
 * Interface definition for service providing messages to other packages.
 */
public interface MessageProvider {
    
    /**
     * Message categories.
     */
    public enum MessageCategory {
        /**
         * Default category.
         */
        Default, /**
         * Category for messages linked to Enumeration.
         */
        Enumeration, /**
         * Category for messages linked to ConsistencyCases.
         */
        Consistency, /**
         * Category for messages linked to UserInterface.
         */
        UserInterface, /**
         * Category for messages linked to Anchors.
         */
        Anchors
    }

    /**
     * Resolves message for specific key and locale.
     * 
     * @param category
     *            where to find messages in.
     * @param locale
     *            related to requested message.
     * @param key
     *            identifying message.
     * @param arguments
     *            for properly resolving message
     * @return message resolved.
     */
    String formatMessage(
            final MessageCategory category, final Locale locale, final String key, final Object ... arguments);
}
