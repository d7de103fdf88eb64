/*
 * Keeps an ordered list of templates under a group id, skips duplicates on add and hands out a
 * read-only view.
 */
package com.beltavia.taxcloud.designer.provider;

import com.beltavia.taxcloud.designer.IRgTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RgTemplateGroupImpl implements RgTemplateGroup {

	private List<IRgTemplate> templates = new ArrayList<IRgTemplate>();
	
	private String groupId;
	
	@Override
	public String getGroupId() {
		return groupId;
	}
	
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	
	public void add(IRgTemplate template) {
		// The contains check uses equals, so adding an equal template again keeps one entry in its
		// first position.
		if(!templates.contains(template)) {
			templates.add(template);
		}
	}
	
	public void remove(IRgTemplate template) {
		templates.remove(template);
	}
	
	@Override
	public List<IRgTemplate> getTemplates() {
		// The view follows later add and remove calls.
		return Collections.unmodifiableList(templates);		
	}
}
