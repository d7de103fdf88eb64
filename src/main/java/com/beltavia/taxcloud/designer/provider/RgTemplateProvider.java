/*
 * Looks up a template by id and lists the menus for a model id.
 */
package com.beltavia.taxcloud.designer.provider;

import com.beltavia.taxcloud.designer.IRgTemplate;

import java.util.List;

public interface RgTemplateProvider {

	public IRgTemplate getTemplate(String templateId);
	
	public List<String> getMenusForModel(String modelId);
	
}
