/*
 * Contract for revenue totals and their derived limit bases, exposed as "revenueIntf". Several
 * figures come in P1/P2 pairs, one per person. RevenueId maps every getter to its key, and forName
 * resolves keys back to constants.
 */
package com.beltavia.utc.calc.core;

import java.math.BigDecimal;

public interface IUtcRevenue
{
	public static final String DOMAIN_INTERFACE_NAME = "revenueIntf";

	public BigDecimal getGross();
	
	public BigDecimal getNet();
	
	public BigDecimal getAdjustedNet();
	
	public BigDecimal getTaxable();
	
	public BigDecimal getDiseaseAndAccidentRetentionBase();
	
	public BigDecimal getDonationsLimitBase();
	
	public BigDecimal getDebtInterestsLimitBase();
	
	/**
	 * The dual-income base, max and personal-contribution figures each come as P1/P2 pairs,
	 * matching the two owner values used in the business contract.
	 */
	public BigDecimal getDualIncomeDependentBaseP1();
	
	public BigDecimal getDualIncomeDependentBaseP2();
	
	public BigDecimal getDualIncomeDependentMaxP1();

	public BigDecimal getDualIncomeDependentMaxP2();	
	
	public BigDecimal getPersonalContributionsP1();
	
	public BigDecimal getPersonalContributionsP2();	
	
	/**
	 * Returns a boxed Boolean, so an implementation can give null as well as true or false;
	 * callers that unbox it need a null check.
	 */
	public Boolean getDualIncomeDependentBaseContainsMainIncomeP1();

	public Boolean getDualIncomeDependentBaseContainsMainIncomeP2();	

	// --- static code ---

    public static enum RevenueId implements IUtcId {
    	Gross("gross"),
    	Net("net"),
    	AdjustedNet("adjustedNet"),
    	Taxable("taxable"),
    	DiseaseAndAccidentRetentionBase("diseaseAndAccidentRetentionBase"),
    	DonationsLimitBase("donationsLimitBase"),
    	DebtInterestsLimitBase("debtInterestsLimitBase"),
    	/**
    	 * These keys follow the getter names in the same way as the amount keys, so a new getter
    	 * needs a matching constant here.
    	 */
    	DualIncomeDependentBaseP1("dualIncomeDependentBaseP1"),
    	DualIncomeDependentBaseP2("dualIncomeDependentBaseP2"),
    	DualIncomeDependentMaxP1("dualIncomeDependentMaxP1"),
    	DualIncomeDependentMaxP2("dualIncomeDependentMaxP2"),
    	PersonalContributionsP1("personalContributionsP1"),
    	PersonalContributionsP2("personalContributionsP2"),
    	DualIncomeDependentBaseContainsMainIncomeP1("dualIncomeDependentBaseContainsMainIncomeP1"), 
    	DualIncomeDependentBaseContainsMainIncomeP2("dualIncomeDependentBaseContainsMainIncomeP2"); 

        private final String m_key;

        private RevenueId(String key)
        {
            this.m_key = key;
        }

        @Override
        public String getKey() { return m_key; }

        /**
         * Linear, case-sensitive match. forName("adjustedNet") returns AdjustedNet, an unknown key
         * returns null, and a null name throws NullPointerException.
         */
        public static RevenueId forName(String name)
        {
        	for (RevenueId entry : RevenueId.values())
        	{
        		if (name.equals(entry.getKey()))
        			return entry;
        	}
        	return null;
        }
    }
}
