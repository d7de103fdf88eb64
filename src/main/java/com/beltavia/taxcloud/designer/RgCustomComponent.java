/*
 * Component carrying a properties string, a resource enum id and a detail state template id. The
 * first two are exposed through the RgCustomProperties and RgEnumBased interfaces, while the
 * template id is available only on this class.
 */
package com.beltavia.taxcloud.designer;

public class RgCustomComponent extends RgComponent implements
		RgCustomProperties, RgEnumBased {
	private String detailStateTemplateId;
	private String properties;
	private String resourceEnumId;

	public String getDetailStateTemplateId() {
		return detailStateTemplateId;
	}

	public void setDetailStateTemplateId(String detailStateTemplateId) {
		this.detailStateTemplateId = detailStateTemplateId;
	}

	@Override
	public String getProperties() {
		return properties;
	}

	public void setProperties(String properties) {
		this.properties = properties;
	}

	@Override
	public String getResourceEnumId() {
		return resourceEnumId;
	}

	public void setResourceEnumId(String resourceEnumId) {
		this.resourceEnumId = resourceEnumId;
	}
}
