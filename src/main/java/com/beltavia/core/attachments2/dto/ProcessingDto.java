/*
 * Mutable processing profile: its name, its units in list order, and a string map of params. The
 * copy constructor copies each unit through UnitDto's copy constructor.
 */
package com.beltavia.core.attachments2.dto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A processing profile: its params and its units in document order.
 */
public class ProcessingDto {

	private String profile;

	private List<UnitDto> units = new ArrayList<>();

	/**
	 * A HashMap, so param order is not kept.
	 */
	private Map<String, String> params = new HashMap<>();

	public ProcessingDto() {

	}

	/**
	 * Units are copied through their copy constructor; the list and map of the copy are modifiable.
	 */
	public ProcessingDto(ProcessingDto source) {
		profile = source.profile;
		// Throws NullPointerException if the source's units or params were set to null; the copy's
		// own list and map are the fresh ones from the field initializers.
		source.units.forEach((item) -> units.add(new UnitDto(item)));
		// Keys and values are strings, so copying the entries gives a fully independent map.
		source.params.forEach((key, value) -> params.put(key, value));
	}

	public String getProfile() {
		return profile;
	}

	public void setProfile(String profile) {
		this.profile = profile;
	}

	public List<UnitDto> getUnits() {
		return units;
	}

	public void setUnits(List<UnitDto> units) {
		this.units = units;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

}
