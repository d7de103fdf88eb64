/*
 * Carries the root-element data of a fragment file: its kind, its id, its version and whether it
 * is a master.
 */
package com.beltavia.module.domain.commons;

/**
 * The root element of a fragment file as read by {@link FragmentParser}: the kind of fragment and
 * its id, version and master attributes.
 */
public class FragmentHeader {

	/**
	 * The fragment kinds, one per root element: domain, consistencyModel, anchorsModel, config.
	 */
	public enum FragmentType {
		/**
		 * One constant per root element kind; ModuleDomainFragmentProvider chooses the
		 * registration by this value.
		 */
		DOMAIN, CONSISTENCY, ANCHORS_MODEL, IMPORT_CONFIG
	}

	private FragmentType type;
	private String id;
	private String version;
	/**
	 * Defaults to false when the root element does not set it.
	 */
	private boolean master;

	public FragmentType getType() {
		return type;
	}

	public void setType(FragmentType type) {
		this.type = type;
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
}
