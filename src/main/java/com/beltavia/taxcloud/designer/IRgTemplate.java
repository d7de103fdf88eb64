/*
 * Read-only view of a template: identifying strings, the root RgPane content, compile and modify
 * timestamps, and a header label.
 */
package com.beltavia.taxcloud.designer;

import java.util.Date;

public interface IRgTemplate {

	String getVersion();
	
	String getTemplateId();
	
	String getUuid();
	
	String getGroupId();
	
	RgPane getContent();
	
	Date getLastCompiled();
	
	Date getLastModified();
	
	/** 
	 * @return header/pane label component
	 */
	RgLabel getHeader();
}
