/*
 * Computes the LU variant of a couple's dual income deduction as a preprocessing step before the
 * default rules. deduction first records, per owner in IncomeTypes, whether that owner has
 * dependent income, main income and sideline businesses, with or without collaboration. When one
 * partner has main and sideline income plus a collaborative sideline and the other has no income,
 * every collaborative sideline business is wrapped so its owner is swapped and its collaboration
 * turned off. The default deduction then runs on these businesses, which moves their whole revenue
 * to the other partner instead of halving it; in every other case the default runs on the original
 * array.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcBusiness;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Calculation of the LU dual income deduction.
 */
public class UTCDualIncomeDeduction_LU extends UTCDualIncomeDeduction_Default {

	public UTCDualIncomeDeduction_LU(ITaxRegistry taxRegistry, TaxConfig config) {
		super(taxRegistry, config);
	}

	@Override
	public boolean requires(IUtcId id) {
		// The business type and the two main-income flags are added for the rule below; every
		// other id is decided by the default class.
		if (id instanceof IUtcBusiness.BusinessId) {
			switch ((IUtcBusiness.BusinessId) id) {
				case BusinessType:
					return true;
				default:
			}
		} else if (id instanceof IUtcRevenue.RevenueId) {
			switch ((IUtcRevenue.RevenueId) id) {
				case DualIncomeDependentBaseContainsMainIncomeP1:
				case DualIncomeDependentBaseContainsMainIncomeP2:
					return true;
				default:
			}
		}

		return super.requires(id);
	}

	@Override
	public BigDecimal deduction(IUtcTaxGlobalsNp globals, IUtcRevenue revenue, IUtcBusiness[] businesses) {
		// Without a couple or without businesses the adjustment cannot apply, so the default runs
		// directly.
		if (globals.isCouple() && businesses != null) {
			HashMap<IUtcBusiness.Owner, IncomeTypes> ownerIncomeTypes = new HashMap<>();
			for (IUtcBusiness.Owner o : IUtcBusiness.Owner.values()) {
				ownerIncomeTypes.put(o, new IncomeTypes());
			}
			// A null key holds businesses without an owner, so the lookup in the loop below always
			// finds an entry.
			ownerIncomeTypes.put(null, new IncomeTypes());

			// A partner counts as having dependent income when BigMathUtils.signum returns
			// non-null for that partner's base.
			ownerIncomeTypes.get(IUtcBusiness.Owner.P1).setDependent(BigMathUtils.signum(revenue.getDualIncomeDependentBaseP1()) != null);
			ownerIncomeTypes.get(IUtcBusiness.Owner.P1).setDependentMain(Boolean.TRUE.equals(revenue.getDualIncomeDependentBaseContainsMainIncomeP1()));

			ownerIncomeTypes.get(IUtcBusiness.Owner.P2).setDependent(BigMathUtils.signum(revenue.getDualIncomeDependentBaseP2()) != null);
			ownerIncomeTypes.get(IUtcBusiness.Owner.P2).setDependentMain(Boolean.TRUE.equals(revenue.getDualIncomeDependentBaseContainsMainIncomeP2()));

			// Flags only ever turn on; types other than MAIN and SIDELINE set nothing, and
			// collaboration is recorded only on sideline businesses.
			for (IUtcBusiness b : businesses) {
				IncomeTypes types = ownerIncomeTypes.get(b.getOwner());

				if (b.getBusinessType() == IUtcBusiness.BusinessType.MAIN) {
					types.setBusinessMain(true);
				} else if (b.getBusinessType() == IUtcBusiness.BusinessType.SIDELINE) {
					types.setBusinessSideline(true);

					if (b.hasRelevantCollaboration()) {
						types.setBusinessSidelineCollaboration(true);
					}
				}
			}

			IncomeTypes typesP1 = ownerIncomeTypes.get(IUtcBusiness.Owner.P1);
			IncomeTypes typesP2 = ownerIncomeTypes.get(IUtcBusiness.Owner.P2);

			// a sideline business with collaboration is assigned fully to the
			// other partner if only one partner has any income
			if ((typesP1.hasMainAndBusinessSideline() && typesP1.hasBusinessSidelineCollaboration() && typesP2.hasNoIncome()) || (typesP2.hasMainAndBusinessSideline() && typesP2.hasBusinessSidelineCollaboration() && typesP1.hasNoIncome())) {
				// The list keeps the original order, replacing only collaborative sideline
				// businesses, whichever partner owns them.
				List<IUtcBusiness> adaptedBusinesses = new ArrayList<>();

				for (IUtcBusiness b : businesses) {
					if (b.getBusinessType() == IUtcBusiness.BusinessType.SIDELINE && b.hasRelevantCollaboration()) {
						// The wrapper makes the default assign the full amount to the swapped
						// owner: a P1 sideline of 8000 then adds 8000 to P2 instead of 4000 to
						// each partner.
						adaptedBusinesses.add(new UtcBusinessFullAssignedOtherOwner(b));
					} else {
						adaptedBusinesses.add(b);
					}
				}

				// The default's null, couple and positivity rules still apply to the adapted
				// businesses.
				return super.deduction(globals, revenue, adaptedBusinesses.toArray(new IUtcBusiness[0]));
			}
		}

		// Reached for non-couples, for a null business array, and whenever the condition above
		// does not hold.
		return super.deduction(globals, revenue, businesses);
	}

	/**
	 * Helper to store additional details for the income of an owner.
	 */
	private static class IncomeTypes {

		/**
		 * Each owner gets a fresh instance whose flags start false and are set once by deduction
		 * before the two queries below are used.
		 */
		private boolean dependent;
		private boolean dependentMain;
		private boolean businessMain;
		private boolean businessSideline;
		private boolean businessSidelineCollaboration;

		/**
		 * Construct.
		 */
		public IncomeTypes() {
		}

		/**
		 * @param value
		 *            the dependent to set
		 */
		public void setDependent(boolean value) {
			this.dependent = value;
		}

		/**
		 * @param value
		 *            the dependentMain to set
		 */
		public void setDependentMain(boolean value) {
			this.dependentMain = value;
		}

		/**
		 * @param value
		 *            the businessMain to set
		 */
		public void setBusinessMain(boolean value) {
			this.businessMain = value;
		}

		/**
		 * @param value
		 *            the businessSideline to set
		 */
		public void setBusinessSideline(boolean value) {
			this.businessSideline = value;
		}

		/**
		 * @return the businessSidelineCollaboration
		 */
		public boolean hasBusinessSidelineCollaboration() {
			return this.businessSidelineCollaboration;
		}

		/**
		 * @param value
		 *            the businessSidelineCollaboration to set
		 */
		public void setBusinessSidelineCollaboration(boolean value) {
			this.businessSidelineCollaboration = value;
		}

		/**
		 * @return true if a sideline income and a main income is present
		 */
		public boolean hasMainAndBusinessSideline() {
			// Main income may come from dependent employment or from a main business, but a
			// sideline business is always required.
			return (this.dependentMain || this.businessMain) && this.businessSideline;
		}

		/**
		 * @return true if no income is present
		 */
		public boolean hasNoIncome() {
			// The dependentMain flag is ignored here, so an owner with only that flag set still
			// counts as having no income.
			return !this.dependent && !this.businessMain && !this.businessSideline;
		}

	}

	/**
	 * Helper to copy the revenue and to toggle the owner.
	 */
	private static class UtcBusinessFullAssignedOtherOwner implements IUtcBusiness {

		/**
		 * Every value except owner and collaboration is delegated to this business.
		 */
		private final IUtcBusiness origin;

		/**
		 * Construct.
		 *
		 * @param origin
		 *            the business to wrap
		 */
		public UtcBusinessFullAssignedOtherOwner(IUtcBusiness origin) {
			this.origin = origin;
		}

		@Override
		public BigDecimal getRevenue() {
			return this.origin.getRevenue();
		}

		@Override
		public Owner getOwner() {
			// P1 and P2 are swapped; a null owner or any other owner value gives null, which the
			// default then assigns to P1.
			if (this.origin.getOwner() != null) {
				switch (this.origin.getOwner()) {
					case P1:
						return Owner.P2;
					case P2:
						return Owner.P1;
					default:
				}
			}
			return null;
		}

		@Override
		public boolean hasRelevantCollaboration() {
			// Always false, so the default does not halve the revenue and gives the full amount to
			// the swapped owner.
			return false;
		}

		@Override
		public BigDecimal getDualIncomeBase() {
			// Delegating the base keeps the default's choice of dual income base over plain
			// revenue.
			return this.origin.getDualIncomeBase();
		}

		@Override
		public BusinessType getBusinessType() {
			return this.origin.getBusinessType();
		}

	}

}
