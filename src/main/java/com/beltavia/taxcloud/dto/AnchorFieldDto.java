/*
 * Mutable bean that pairs a domain path with its value as text; both start null and are read and
 * written through plain accessors.
 */
package com.beltavia.taxcloud.dto;

/**
 * A domain property of an anchor attachment (AnchorAttachmentDto.getDomainProperties): path and value.
 */
public class AnchorFieldDto {

	private String domainPath;
	private String value;

	public String getDomainPath() {
		return domainPath;
	}

	public void setDomainPath(String domainPath) {
		this.domainPath = domainPath;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
