/*
 * Like RgCustomComponent, this component has a properties string, a resource enum id and a detail
 * state template id, and exposes the first two through the same two interfaces. It also has its
 * own label component and a render flag.
 */
package com.beltavia.taxcloud.designer;

public class RgCustomViewComponent extends RgComponent
implements RgCustomProperties, RgEnumBased
{
	private String properties;
	/**
	 * False by default, so the flag stays off until setRender(true) is called.
	 */
	private boolean render;

	private String detailStateTemplateId;
	private String resourceEnumId;

	private RgLabel label;

	@Override
	public String getProperties()
	{
		return properties;
	}

	public void setProperties(String properties)
	{
		this.properties = properties;
	}

	public boolean isRender()
	{
		return render;
	}

	public void setRender(boolean render)
	{
		this.render = render;
	}

	public String getDetailStateTemplateId()
	{
		return detailStateTemplateId;
	}

	public void setDetailStateTemplateId(String detailStateTemplateId)
	{
		this.detailStateTemplateId = detailStateTemplateId;
	}

	@Override
	public String getResourceEnumId()
	{
		return resourceEnumId;
	}

	public void setResourceEnumId(String resourceEnumId)
	{
		this.resourceEnumId = resourceEnumId;
	}

	public RgLabel getLabel()
	{
		return label;
	}

	public void setLabel(RgLabel label)
	{
		this.label = label;
	}
}
