/*
 * Looks up a help topic for a help context id and a topic name in a given locale.
 */
package com.beltavia.taxcloud.datamodel;

import com.beltavia.taxcloud.designer.i18n.ContextHelpTopic;

public interface ContextHelpProvider
{
    ContextHelpTopic getHelpTopic(String helpContextId, String helpTopic, String locale);
}
