/*
 * Mutable holder of an imported model id; the copy constructor copies only that string.
 */
package com.beltavia.core.attachments2.dto;

/**
 * The id of an anchor model that another model imports.
 */
public class ImportDto {

	private String source;

	public ImportDto() {

	}

	/**
	 * Copies the source id.
	 */
	public ImportDto(ImportDto source) {
		this.source = source.source;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

}
