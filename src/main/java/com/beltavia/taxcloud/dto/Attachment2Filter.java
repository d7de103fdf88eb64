/*
 * Mutable bean with two optional criteria, a domain path and a scope id, both null until set and
 * read through plain accessors.
 */
package com.beltavia.taxcloud.dto;

/**
 * Narrows the attachments of a session (AttachmentService.getAttachments2) to one domain path and scope; null means no restriction.
 */
public class Attachment2Filter {

	private String domainPath;
	private String scopeId;

	public String getDomainPath() {
		return domainPath;
	}

	public void setDomainPath(String domainPath) {
		this.domainPath = domainPath;
	}

	public String getScopeId() {
		return scopeId;
	}

	public void setScopeId(String scopeId) {
		this.scopeId = scopeId;
	}
}
