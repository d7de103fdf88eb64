/*
 * Plain holder for a template's identity, version, content pane, header label, and compile and
 * modification dates, on top of the container's children. The getters implement IRgTemplate, while
 * the setters exist only on this class, so code holding the interface can read but not change
 * these values. Every field stays null until its setter is called.
 */
package com.beltavia.taxcloud.designer;

import java.util.Date;

/**
 * Base of the templates (state and menu templates): a container whose children are the
 * template's components, plus the template's identity and compile dates.
 */
public abstract class AbstractRgTemplate extends RgContainer implements IRgTemplate {

	private static final long serialVersionUID = 1L;

	private String version;
	private String templateId;
	private String uuid;
	private String groupId;
	private RgPane content;
	/**
	 * The Date objects are stored and returned as given, so a caller that changes one changes the
	 * template's value.
	 */
	private Date lastCompiled;
	private Date lastModified;
	private RgLabel header;

	@Override
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	@Override
	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	@Override
	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	@Override
	public RgPane getContent() {
		return content;
	}

	public void setContent(RgPane content) {
		this.content = content;
	}

	@Override
	public Date getLastCompiled() {
		return lastCompiled;
	}

	public void setLastCompiled(Date lastCompiled) {
		this.lastCompiled = lastCompiled;
	}

	@Override
	public Date getLastModified() {
		return lastModified;
	}

	public void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	@Override
	public RgLabel getHeader() {
		return header;
	}

	public void setHeader(RgLabel header) {
		this.header = header;
	}
}
