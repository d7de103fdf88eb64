/*
 * Contract for personal revenue amounts and flat-rate deduction bases, exposed as
 * "personalRevenueIntf". Id maps each getter to a string key, and forName resolves a key back to
 * its constant.
 */
package com.beltavia.utc.calc.core;

import java.math.BigDecimal;

public interface IUtcPersonalRevenue
{
	public static final String DOMAIN_INTERFACE_NAME = "personalRevenueIntf";

	public BigDecimal getDependentMain();
	
	public BigDecimal getDependentSideline();

	public BigDecimal getLumpSumAllowance();

	public BigDecimal getFireService();
	
	public BigDecimal getCompensations();

	public BigDecimal getPillar3aBase();
	
	/**
	 * A second figure, getJobExpensesFlatBaseFederal, sits beside this one, so callers choose
	 * between the two bases.
	 */
	public BigDecimal getJobExpensesFlatBase();

	public BigDecimal getJobExpensesFlatBaseFederal();
		
	public BigDecimal getJobExpensesSidelineFlatBase();
	
	public BigDecimal getLumpSumExpensesFlatBase();

	public BigDecimal getQualificationExpensesFlatBase();

	// --- static code ---

    public static enum Id implements IUtcId
    {
    	/**
    	 * The keys are the getter names without "get", with the first letter in lower case, and
    	 * are listed in the same order as the getters.
    	 */
    	DependentMain("dependentMain"),
    	DependentSideline("dependentSideline"),
    	LumpSumAllowance("lumpSumAllowance"),
    	FireService("fireService"),
    	Compensations("compensations"),
    	Pillar3aBase("pillar3aBase"),
    	JobExpensesFlatBase("jobExpensesFlatBase"),
		JobExpensesFlatBaseFederal("jobExpensesFlatBaseFederal"),
    	JobExpensesSidelineFlatBase("jobExpensesSidelineFlatBase"),
    	LumpSumExpensesFlatBase("lumpSumExpensesFlatBase"), 
    	QualificationExpensesFlatBase("qualificationExpensesFlatBase");

        private final String m_key;

        private Id(String key)
        {
            this.m_key = key;
        }

        @Override
        public String getKey() { return m_key; }

        /**
         * Exact, case-sensitive match over all eleven keys. forName("pillar3aBase") returns
         * Pillar3aBase, an unknown key returns null, and a null name throws NullPointerException.
         */
        public static Id forName(String name)
        {
        	for (Id entry : Id.values())
        	{
        		if (name.equals(entry.getKey()))
        			return entry;
        	}
        	return null;
        }
    }
}
