/*
 * Walks a menu template's component tree depth first and collects the distinct template ids of its
 * menu nodes, in the order they are first met.
 */
package com.beltavia.taxcloud.designer.utils;

import com.beltavia.taxcloud.designer.RgComponent;
import com.beltavia.taxcloud.designer.RgMenu;
import com.beltavia.taxcloud.designer.RgTemplateMenu;

import java.util.ArrayList;
import java.util.List;

public class RgMenuVisitor {

	private final RgTemplateMenu menuTemplate;
	
	public RgMenuVisitor(RgTemplateMenu menuTemplate) {
		this.menuTemplate = menuTemplate;
	}

	
	public List<String> getTemplateIds() {
		List<String> templateIds = new ArrayList<String>();
		
		// The root template's own id is not added; only menus among its children and their
		// descendants are.
		for(RgComponent child : menuTemplate.getChildren()) {
			searchForTemplateIds(child, templateIds);
		}
		
		return templateIds;
	}
	
	private void searchForTemplateIds(RgComponent comp, List<String> templateIds) {
		// Only menu nodes are recorded and descended into, so a child of any other type ends its
		// branch, even when menus lie beneath it.
		if (comp instanceof RgMenu) {
			RgMenu menu = (RgMenu)comp;
			if(!templateIds.contains(menu.getTemplateId())) {
				templateIds.add(menu.getTemplateId());
			}
			for(RgComponent child : menu.getChildren()) {
				searchForTemplateIds(child, templateIds);
			}
		}
	}
}
