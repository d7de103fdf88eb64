/*
 * Holds a parsed anchor model: id, version, master flag, lists of processings, anchors and
 * imports, and a param map. The copy constructor deep-copies each list element through that
 * element's own copy constructor and copies params into a new map.
 */
package com.beltavia.core.attachments2.dto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnchorModelDto {

	private String id;

	private String version;

	private boolean master;

	private List<ProcessingDto> processings = new ArrayList<>();

	private List<AnchorDto> anchors = new ArrayList<>();

	private List<ImportDto> imports = new ArrayList<>();

	private Map<String, String> params = new HashMap<>();

	public AnchorModelDto() {

	}

	/**
	 * The copy's collections are the mutable ones from the field initializers, so the copy can be
	 * edited even when the source came from the unmarshaller with unmodifiable collections.
	 */
	public AnchorModelDto(AnchorModelDto source) {
		id = source.id;
		version = source.version;
		master = source.master;
		source.processings.forEach((item) -> processings.add(new ProcessingDto(item)));
		source.anchors.forEach((item) -> anchors.add(new AnchorDto(item)));
		source.imports.forEach((item) -> imports.add(new ImportDto(item)));
		source.params.forEach((key, value) -> params.put(key, value));
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public boolean isMaster() {
		return master;
	}

	public void setMaster(boolean master) {
		this.master = master;
	}

	public List<ProcessingDto> getProcessings() {
		return processings;
	}

	public void setProcessings(List<ProcessingDto> processings) {
		this.processings = processings;
	}

	public List<AnchorDto> getAnchors() {
		return anchors;
	}

	public void setAnchors(List<AnchorDto> anchors) {
		this.anchors = anchors;
	}

	public List<ImportDto> getImports() {
		return imports;
	}

	public void setImports(List<ImportDto> imports) {
		this.imports = imports;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

}
