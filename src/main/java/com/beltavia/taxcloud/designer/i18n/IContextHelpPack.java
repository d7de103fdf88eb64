/*
 * Looks up a help topic by id and language, and lists model ids.
 */
package com.beltavia.taxcloud.designer.i18n;

import java.util.List;

public interface IContextHelpPack {

	public ContextHelpTopic translate(String topicId, String language);

	public List<String> getModelIds();
}
