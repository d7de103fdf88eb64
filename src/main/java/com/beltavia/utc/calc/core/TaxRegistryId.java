/*
 * Immutable key of tax year and module type that indexes the cached registries. Two ids are equal
 * when both parts are equal.
 */
package com.beltavia.utc.calc.core;

public class TaxRegistryId {
	
	private final ModuleType m_moduleType;
	private final int m_taxYear;

	public TaxRegistryId(int taxYear, ModuleType moduleType) {
		m_taxYear = taxYear;
		m_moduleType = moduleType;
	}	
	
	@Override
	public int hashCode() {
		// The module type's value() feeds the hash. A null module type throws here and in equals.
		return 29 * (Integer.valueOf(m_taxYear).hashCode() + m_moduleType.value().hashCode());
	}

	public ModuleType getModuleType(){
		return m_moduleType;
	}

	public int getTaxYear(){
		return m_taxYear;

	}

	@Override
	public boolean equals(Object other) {
		if(other == this) {
			return true;
		}
		if(other instanceof TaxRegistryId) {
			final TaxRegistryId id = (TaxRegistryId) other;
			if(this.m_moduleType.equals(id.m_moduleType) && this.m_taxYear == id.m_taxYear) {
				return true;
			}
		}
		return false;
	}
}
