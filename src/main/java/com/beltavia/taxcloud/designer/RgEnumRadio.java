/*
 * Radio component implementing RgEnumBased through its resource enum id; it also holds a reset
 * label stored as a plain string rather than as an RgLabel.
 */
package com.beltavia.taxcloud.designer;

public class RgEnumRadio extends AbstractRgRadio implements RgEnumBased
{
	private String resourceEnumId;
	private String resetLabel;

	@Override
	public String getResourceEnumId()
	{
		return resourceEnumId;
	}

	public void setResourceEnumId(String enumId)
	{
		this.resourceEnumId = enumId;
	}

	public String getResetLabel()
	{
		return resetLabel;
	}

	public void setResetLabel(String resetLabel)
	{
		this.resetLabel = resetLabel;
	}
}
