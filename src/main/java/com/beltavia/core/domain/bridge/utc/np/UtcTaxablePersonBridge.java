/*
 * Adapts taxable person data from the domain implementation to IUtcTaxablePerson. It turns raw
 * values read by inherited AbstractUtcBridge helpers into the int, enum and boolean types the
 * interface asks for. Ids resolve by string key through a static map.
 */
package com.beltavia.core.domain.bridge.utc.np;

import com.beltavia.core.domain.IDomainInterfaceImplementation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.bridge.utc.AbstractUtcBridge;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxablePerson;

import java.math.BigDecimal;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mapping between UTC taxable person and the domain implementation.
 */

public class UtcTaxablePersonBridge extends AbstractUtcBridge implements IUtcTaxablePerson {
	private static final Logger LOGGER = LoggerFactory.getLogger(UtcTaxablePersonBridge.class);

	private static final Map<String, IUtcId> s_utcIdKeyMap = createUtcIdMap(IUtcTaxablePerson.Id.values());

	public static final IUtcId getUtcId(String key) {
		return s_utcIdKeyMap.get(key);
	}

	/**
	 * Constructor
	 * 
	 * @param implementation
	 *            the domain implementation instance
	 */
	public UtcTaxablePersonBridge(IDomainInterfaceImplementation implementation, IDataContext implementationContext) {
		super(implementation, implementationContext);
	}

	@Override
	public int getAge() {
		// Because the return type is int, a missing age becomes -1 instead of null; a present
		// value is truncated, so 42.7 gives 42.
		BigDecimal age = getImplValueAsDecimal(Id.Age);
		if (age != null) {
			return age.intValue();
		}
		return -1;
	}

	@Override
	public Gender getGender() {
		String gender = getImplValueAsString(Id.Gender);
		if (gender != null) {
			// Matches the Female name ignoring case. Any other non-null text, such as "other",
			// falls through to Male, and only a missing value gives null.
			if (Gender.Female.toString().equalsIgnoreCase(gender)) {
				return Gender.Female;
			} else {
				return Gender.Male;
			}
		}
		return null;
	}

	@Override
	public boolean hasPaidPillar2() {
		// Only a Boolean TRUE counts; null or any other object, even the string "true", gives
		// false.
		return Boolean.TRUE.equals(getImplValue(Id.HasPaidPillar2));
	}

}
