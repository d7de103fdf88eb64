/*
 * Places children in three age bands: before school age, compulsory school age, and after school
 * up to the education end age while in education. The deduction amounts build on each other across
 * the bands. A STANDARD request is translated into the child's band, and that band's set also
 * holds every lower band, so the amounts of the lower bands are added in. The income factor for a
 * band is the inherited STANDARD factor, and only when the child's age lies in that band. The
 * asset factor is ONE for minors and null otherwise.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.ITaxConfigAR;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

public class UTCChildDeduction_AR extends UTCChildDeduction_CH {

	/**
	 * Each band set lists its own type plus every lower band; the nested contains checks in
	 * incomeDeductionOne rely on this to add the lower-band amounts.
	 */
	private static final Set<ChildTypeIncome> PRE_SCHOLAR_SET = new HashSet<ChildTypeIncome>();
	private static final Set<ChildTypeIncome> SCHOLAR_SET = new HashSet<ChildTypeIncome>();
	private static final Set<ChildTypeIncome> ADULT_SET = new HashSet<ChildTypeIncome>();
	
	static {
		PRE_SCHOLAR_SET.add(ChildTypeIncome.PRE_SCHOLAR);
		
		SCHOLAR_SET.add(ChildTypeIncome.PRE_SCHOLAR);	// To ensure proper calculation of schoolcalendar seqence 	
		SCHOLAR_SET.add(ChildTypeIncome.SCHOLAR);
		
		ADULT_SET.add(ChildTypeIncome.PRE_SCHOLAR);		// To ensure proper calculation of adultcalendar seqence
		ADULT_SET.add(ChildTypeIncome.SCHOLAR);
		ADULT_SET.add(ChildTypeIncome.ADULT);
	}
	
	public UTCChildDeduction_AR(ITaxRegistry taxRegistry, TaxConfig config) {
		super(taxRegistry, config);
	}

	@Override
	public ITaxConfigAR getServiceConfig() {
		return (ITaxConfigAR) super.getServiceConfig();
	}

	@Override
	protected BigDecimal incomeDeductionOne(Set<ChildTypeIncome> what,
			IUtcTaxGlobalsNp globals, IUtcRevenue revenue, IUtcChild child) {
		
		BigDecimal result = null;
		BigDecimal amount;
		BigDecimal factor;
		
		// A set without STANDARD is used as given, so a caller passing only SCHOLAR receives the
		// scholar increment alone, without the base amount.
		if (what.contains(ChildTypeIncome.STANDARD)) {
			ChildTypeIncome selector = translateStandard(globals, child);
			if (selector == null) {
				return null;
			}
			// translateStandard returns only these three types, so the null check and the default
			// case matter only for overrides of it.
			switch (selector) {
			case PRE_SCHOLAR:
				what = PRE_SCHOLAR_SET;
				break;
			case SCHOLAR:
				what = SCHOLAR_SET;
				break;
			case ADULT:
				what = ADULT_SET;
				break;
			default:
				return null;
			}
		}
		
		// The highest band in the set picks the branch and the factor. For a child in education
		// past school end age, ADULT_SET gives (education increment + scholar increment +
		// childDeductionAmount(0)) × factor. The same child out of education gets a null factor,
		// so the result stays null.
		if (what.contains(ChildTypeIncome.ADULT)) {
			factor = incomeFactorOne(ChildTypeIncome.ADULT, globals, child);
			if (factor != null && factor != BigDecimal.ZERO) {
				amount = getServiceConfig().childDeductionEducationIncrement();
				if (what.contains(ChildTypeIncome.SCHOLAR)) {
					amount = BigMathUtils.add(amount, getServiceConfig().childDeductionScholarAgeIncrement());
					if (what.contains(ChildTypeIncome.PRE_SCHOLAR)) {
						amount = BigMathUtils.add(amount, new BigDecimal(getServiceConfig().childDeductionAmount(0)));
					}
				}
				result = BigMathUtils.multiply(amount,factor);
			}
			
		} else if (what.contains(ChildTypeIncome.SCHOLAR)) {
			factor = incomeFactorOne(ChildTypeIncome.SCHOLAR, globals, child);
			if (factor != null && factor != BigDecimal.ZERO) {
				amount = getServiceConfig().childDeductionScholarAgeIncrement();
				if (what.contains(ChildTypeIncome.PRE_SCHOLAR)) {
					amount = BigMathUtils.add(amount, new BigDecimal(getServiceConfig().childDeductionAmount(0)));
				}
				result = BigMathUtils.multiply(amount,factor);
			}
			
		} else if (what.contains(ChildTypeIncome.PRE_SCHOLAR) ) {
			factor = incomeFactorOne(ChildTypeIncome.PRE_SCHOLAR, globals, child);
			amount = new BigDecimal(getServiceConfig().childDeductionAmount(0));
			result = BigMathUtils.multiply(amount,factor);
		}		
		
		return result;
	}

	@Override
	public BigDecimal incomeFactorOne(ChildTypeIncome selector, IUtcTaxGlobalsNp globals, IUtcChild child) {
		// Each band re-checks the age bounds, so a selector that does not match the child's age
		// yields null; for example, SCHOLAR for a child below school age.
		int age = getChildAge(globals, child);
		if (selector == ChildTypeIncome.STANDARD) {
			selector = translateStandard(globals, child);
		}
		if (selector == ChildTypeIncome.PRE_SCHOLAR) {
			// Vorschulisches Alter
			if (age < getServiceConfig().childSchoolAge()) {
				return super.incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);
			}
		} else if (selector == ChildTypeIncome.SCHOLAR ) {
			// Schulpflicht besteht  
			if (age >=  getServiceConfig().childSchoolAge() &&
					age < getServiceConfig().childSchoolEndAge()) {
				return super.incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);
			}
		} 
		else if (selector == ChildTypeIncome.ADULT) {
			// The adult band also needs isInEducation to be true.
			if (age >= getServiceConfig().childSchoolEndAge() &&
					age < getServiceConfig().childEducationAgeEnd() &&
					child.isInEducation()) {
				return super.incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);
			}
		} 
		return null;
	}

	@Override
	protected BigDecimal assetFactorOne(IUtcTaxGlobalsNp globals, IUtcChild child) {
		// Minors get a full asset factor whatever their income factor is.
		if (isMinorChild(globals, child))
			return BigDecimal.ONE;
		else
			return null;
	}

	/**
	 * An age equal to childSchoolAge is SCHOLAR and an age equal to childSchoolEndAge is ADULT.
	 * Every age from school end upward maps to ADULT, even past the education end age, where
	 * incomeFactorOne then returns null.
	 */
	protected ChildTypeIncome translateStandard(IUtcTaxGlobalsNp globals, IUtcChild child) {
		int age = getChildAge(globals, child);
		if (age < getServiceConfig().childSchoolAge()) {
			return ChildTypeIncome.PRE_SCHOLAR;
		} else if (age < getServiceConfig().childSchoolEndAge() ) {
			return ChildTypeIncome.SCHOLAR;
		} else {
			return ChildTypeIncome.ADULT;
		}
	}

}
