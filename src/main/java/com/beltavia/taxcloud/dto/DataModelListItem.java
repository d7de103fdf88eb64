/*
 * Plain bean carrying one data model's UUID and its display name, filled through setters with no
 * validation, defaults or derived state.
 */
package com.beltavia.taxcloud.dto;

import java.util.UUID;

/**
 * Short information about a data model, one per DataModelDAO.filter result.
 */
public class DataModelListItem {

	private UUID dataModelId;
	private String name;

	public UUID getDataModelId() {
		return dataModelId;
	}

	public void setDataModelId(UUID dataModelId) {
		this.dataModelId = dataModelId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
