/*
 * Computes child income and asset deductions from LU config amounts, on top of the CH base
 * service. incomeDeductionOne turns a STANDARD request into one of three nested category sets
 * using translateStandard (school age, external residence). It then adds up the config amounts for
 * every level in the set and multiplies the sum by a factor. The factor comes from
 * incomeFactorOne, which returns the base STANDARD factor only when the child meets the requested
 * category's conditions, and null otherwise. The asset deduction reuses that gated STANDARD
 * factor.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfigLU;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UTCChildDeduction_LU extends UTCChildDeduction_CH
{
    private static final Logger LOGGER = LoggerFactory.getLogger(UTCChildDeduction_LU.class);
    
    /**
     * The three sets nest: each higher category also holds the lower ones. The branches below use
     * this to stack amounts, so an external-residence child also gets the scholar increment and
     * the pre-scholar base amount.
     */
    private static final Set<ChildTypeIncome> PRE_SCHOLAR_SET = new HashSet<ChildTypeIncome>();            
    private static final Set<ChildTypeIncome> SCHOLAR_SET = new HashSet<ChildTypeIncome>();            
    private static final Set<ChildTypeIncome> RESIDENCE_EXTERNAL_SET = new HashSet<ChildTypeIncome>();            
    static {
    	PRE_SCHOLAR_SET.add(ChildTypeIncome.PRE_SCHOLAR);
        
        SCHOLAR_SET.add(ChildTypeIncome.PRE_SCHOLAR);
        SCHOLAR_SET.add(ChildTypeIncome.SCHOLAR);
        
        RESIDENCE_EXTERNAL_SET.add(ChildTypeIncome.PRE_SCHOLAR);
        RESIDENCE_EXTERNAL_SET.add(ChildTypeIncome.SCHOLAR);
        RESIDENCE_EXTERNAL_SET.add(ChildTypeIncome.RESIDENCE_EXTERNAL);
    }    

    
    
    public UTCChildDeduction_LU(ITaxRegistry taxRegistry, TaxConfigLU config)
    {
        super(taxRegistry, config);
    }

    
    @Override
    public void initService()
    {
        super.initService();
    }

    /**
     * Narrows the base config to TaxConfigLU so the LU-specific amounts can be read; a config of
     * any other type fails here with a ClassCastException.
     */
    @Override
    public TaxConfigLU getServiceConfig()
    {
        return (TaxConfigLU) super.getServiceConfig();
    }

    
    @Override
    protected BigDecimal incomeDeductionOne(Set<ChildTypeIncome> what, IUtcTaxGlobalsNp globals, IUtcRevenue revenue, IUtcChild child)
    {
    	int age = getChildAge(globals, child);
        BigDecimal result = null;
        // Only STANDARD is replaced by a category set; any other content of what is used exactly
        // as passed in.
        if(what.contains(IUtcChildDeductionService.ChildTypeIncome.STANDARD)) {
        	ChildTypeIncome selector = translateStandard(globals, child); 
        	if(selector == null)
        		return null;
        	switch(selector) {
        		case PRE_SCHOLAR:
        			what = PRE_SCHOLAR_SET;
        			break;
        		case SCHOLAR:
        			what = SCHOLAR_SET;
        			break;
        		case RESIDENCE_EXTERNAL:
        			what = RESIDENCE_EXTERNAL_SET;
        			break;
                default:
                    return null;
        		}
        	}
        	
        // The highest category in the set picks the branch. For example, with an external
        // increment of 1000, an age increment of 500, a base amount of 2000 and a factor of 0.5,
        // this gives (1000 + 500 + 2000) × 0.5 = 1750.
        if(what.contains(IUtcChildDeductionService.ChildTypeIncome.RESIDENCE_EXTERNAL)) {
            // The factor is null unless the child is at or above school age, in education and
            // living externally; in that case there is no deduction.
            BigDecimal factor = incomeFactorOne(IUtcChildDeductionService.ChildTypeIncome.RESIDENCE_EXTERNAL, globals, child);
            if(factor == null || factor == BigDecimal.ZERO)
        		return null;
	        // The amounts are summed as doubles and turned into BigDecimal only once, at the
	        // multiplication.
	        double amount = getServiceConfig().childExternalEducationDeducationIncrement();
	        if(what.contains(IUtcChildDeductionService.ChildTypeIncome.SCHOLAR)) {
	        	amount += getServiceConfig().childDeductionAgeIncrement(age);
	        	}
	        if(what.contains(IUtcChildDeductionService.ChildTypeIncome.PRE_SCHOLAR)) {
	        	amount += getServiceConfig().childDeductionAmount(0);
	        	}
	        result = BigMathUtils.multiply(new BigDecimal(amount), factor);
        	}
        else if(what.contains(IUtcChildDeductionService.ChildTypeIncome.SCHOLAR)) {
            // A scholar factor needs school age or above and no external residence, so an
            // external-residence child gets nothing through this branch.
            BigDecimal factor = incomeFactorOne(IUtcChildDeductionService.ChildTypeIncome.SCHOLAR, globals, child);
            if(factor == null || factor == BigDecimal.ZERO)
        		return null;
            double amount = getServiceConfig().childDeductionAgeIncrement(age);
	        if(what.contains(IUtcChildDeductionService.ChildTypeIncome.PRE_SCHOLAR)) {
	        	amount += getServiceConfig().childDeductionAmount(0);
	        	}
	        result = BigMathUtils.multiply(new BigDecimal(amount), factor);
            }
        else if(what.contains(IUtcChildDeductionService.ChildTypeIncome.PRE_SCHOLAR)) {
            // Here the factor is non-null only below school age.
            BigDecimal factor = incomeFactorOne(IUtcChildDeductionService.ChildTypeIncome.PRE_SCHOLAR, globals, child);
	        BigDecimal amount = new BigDecimal(getServiceConfig().childDeductionAmount(0));
	        result = BigMathUtils.multiply(amount, factor);
            }
        return result;
    }

    /**
     * Age is checked first, so a child under school age counts as PRE_SCHOLAR even when living
     * externally. Education status is not checked here; an external child outside education maps
     * to RESIDENCE_EXTERNAL, but incomeFactorOne then returns null for it.
     */
    protected ChildTypeIncome translateStandard(IUtcTaxGlobalsNp globals, IUtcChild child)
    {
    	int age = getChildAge(globals, child);    	
        if(age < getServiceConfig().childSchoolAge()) {
        	return ChildTypeIncome.PRE_SCHOLAR;
        	}
        else if(child.isResidenceExternal()) {
        	return ChildTypeIncome.RESIDENCE_EXTERNAL;
        	}
        else {
        	return ChildTypeIncome.SCHOLAR;
        	}
        }	

    
    /**
     * STANDARD is first resolved to the child's category. Each category then checks its own
     * conditions before handing off to the base STANDARD factor. Failed conditions and any other
     * selector give null.
     */
    @Override
    protected BigDecimal incomeFactorOne(IUtcChildDeductionService.ChildTypeIncome selector, IUtcTaxGlobalsNp globals, IUtcChild child)
    {
    	int age = getChildAge(globals, child);
    	if(selector == ChildTypeIncome.STANDARD) {
    		selector = translateStandard(globals, child);
        	}
        if(selector == ChildTypeIncome.PRE_SCHOLAR) {
            if(age < getServiceConfig().childSchoolAge()) {
            	return super.incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);
            	}
        }
        else if(selector == ChildTypeIncome.SCHOLAR) {
            if(age >= getServiceConfig().childSchoolAge()
            				&& !child.isResidenceExternal()) {
            	return super.incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);
            }
        }
        else if(selector == ChildTypeIncome.RESIDENCE_EXTERNAL) {
            if(age >= getServiceConfig().childSchoolAge()
            				&& child.isInEducation()
                    		&& child.isResidenceExternal()) {
            	return super.incomeFactorOne(ChildTypeIncome.STANDARD, globals, child);
            	}
            }
        return null;
    }
    
    
    
    /**
     * The what set is ignored; the deduction is the child's factor times the config asset amount.
     */
    @Override
    public BigDecimal assetDeductionOne(Set<ChildTypeAsset> what, IUtcTaxGlobalsNp globals, IUtcChild child)
    {
        BigDecimal factor = this.assetFactorOne(globals, child);
        return BigMathUtils.multiply(factor, BigDecimal.valueOf(getServiceConfig().childAssetDeductionAmount()));
    }
    
    /**
     * The asset factor follows the same category checks as the STANDARD income factor.
     */
    @Override
    protected BigDecimal assetFactorOne(IUtcTaxGlobalsNp globals, IUtcChild child)
    {
        return incomeFactorOne(IUtcChildDeductionService.ChildTypeIncome.STANDARD, globals, child);               
    }
}
