/*
 * Accepts templates for registration, one at a time.
 */
package com.beltavia.taxcloud.designer.provider;

import com.beltavia.taxcloud.designer.IRgTemplate;

public interface RgTemplateRegistrator {

	public void registerTemplate(IRgTemplate template);
	
}
