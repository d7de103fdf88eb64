/*
 * Identifies a font style by name, family, weight, variant, size and language, with value equality
 * over all six fields so it can serve as a hash map key. It does not extend BaseStyle, so equals
 * and hashCode depend only on these fields. Every field has a setter, so changing one after the
 * key is stored in a HashMap or HashSet changes its hash and leaves the entry under its old
 * bucket.
 */
package com.beltavia.jtax.chart.style;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StyleKey{
	private static final Logger LOG = LoggerFactory.getLogger(StyleKey.class);	
    /**
     * All string fields start non-null and size starts at 0, so two newly created keys are equal
     * and hash alike.
     */
    private String name="";
    private String family="";
    private String weight="";
    private String variant="";
    private byte size=0;
    private String language="";
	public String getName() {
		return name;
	}
	public String getFamily() {
		return family;
	}
	public void setFamily(String family) {
		this.family = family;
	}
	public String getWeight() {
		return weight;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public String getVariant() {
		return variant;
	}
	public void setVariant(String variant) {
		this.variant = variant;
	}
	public byte getSize() {
		return size;
	}
	public void setSize(byte size) {
		this.size = size;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public void setName(String name) {
		this.name = name;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((variant == null) ? 0 : variant.hashCode());
		result = prime * result + ((language == null) ? 0 : language.hashCode());
		result = prime * result + size;
		result = prime * result + ((weight == null) ? 0 : weight.hashCode());
		result = prime * result + ((family == null) ? 0 : family.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		StyleKey other = (StyleKey) obj;
		if (variant == null) {
			if (other.variant != null)
				return false;
		} else if (!variant.equals(other.variant))
			return false;
		if (language == null) {
			if (other.language != null)
				return false;
		} else if (!language.equals(other.language))
			return false;
		if (size != other.size)
			return false;
		if (weight == null) {
			if (other.weight != null)
				return false;
		} else if (!weight.equals(other.weight))
			return false;
		if (family == null) {
			if (other.family != null)
				return false;
		} else if (!family.equals(other.family))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}
    
	
}
