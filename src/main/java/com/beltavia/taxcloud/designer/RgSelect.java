/*
 * Input implementing RgEnumBased through a resource enum id, plus a nullable flag that is false
 * until set.
 */
package com.beltavia.taxcloud.designer;

public class RgSelect extends RgInput implements RgEnumBased {
	private String resourceEnumId;
	private boolean nullable;

	@Override
	public String getResourceEnumId() {
		return resourceEnumId;
	}

	public void setResourceEnumId(String enumId) {
		this.resourceEnumId = enumId;
	}

	public boolean isNullable()
	{
		return nullable;
	}

	public void setNullable(boolean nullable)
	{
		this.nullable = nullable;
	}
}
