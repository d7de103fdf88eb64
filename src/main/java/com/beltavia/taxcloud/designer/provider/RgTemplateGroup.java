/*
 * Describes a group of templates identified by a group id.
 */
package com.beltavia.taxcloud.designer.provider;

import com.beltavia.taxcloud.designer.IRgTemplate;

import java.util.List;

public interface RgTemplateGroup {

	public List<IRgTemplate> getTemplates();
	
	public String getGroupId();
}
