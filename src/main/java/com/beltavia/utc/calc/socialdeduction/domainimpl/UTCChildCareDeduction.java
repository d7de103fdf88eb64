/*
 * Computes the child-care deduction child by child and sums the results; in this class only
 * third-party care yields an amount, because the parental hooks return null. For each child, a
 * factor from custody, alimony, household and tax-declaration flags scales the configured maximum.
 * That maximum is reduced by tax days unless the module is ZG. The deduction is the care cost net
 * of received contributions and the other parent's share, capped at that maximum.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChildCareDeductionService;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;
import com.beltavia.utc.calc.tools.Expr;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Works per child. The third-party maximum is already reduced by tax days for each child where the
 * module requires it, so the total is not reduced again.
 */
public class UTCChildCareDeduction extends UTCAbstractChildDeduction<TaxConfig> implements IUtcChildCareDeductionService {

	protected double DEDUCTION_FACTOR = 1.0;
	protected int AGE_LIMIT = 14;
	protected double MAX_DEDUCTION = 0.0;

	public UTCChildCareDeduction(ITaxRegistry taxRegistry, TaxConfig config) {
		super(taxRegistry, config);
	}

	@Override
	protected int getAgeLimit() {
		// The age limit comes from the external-care setting in the configuration.
		return getServiceConfig().childMaxAgeExternalCare();
	}

	@Override
	protected boolean shouldReduceInTotal() {
		return false;
	}

	/**
	 * The third-party result is assigned over the parental one; since parentalDeduction returns
	 * null here, only third-party care contributes.
	 */
	public BigDecimal incomeDeductionOne(Set<CareType> what, IUtcTaxGlobalsNp globals, IUtcChild child) {
		BigDecimal result = null;
		if (shouldAdd(what, CareType.PARENTAL)) {
			result = parentalDeduction(globals, child);
		}
		if (shouldAdd(what, CareType.THIRD_PARTY)) {
			result = thirdPartyDeduction(globals, child);
		}
		return result;
	}

	protected boolean reduceLimitByTaxDays(IUtcTaxGlobalsNp globals, CareType elem) {
		// Module type is compared case-insensitively; only third-party care under ZG keeps its
		// unreduced limit.
		if ("ZG".equalsIgnoreCase(globals.getModuleType())) {
			// ZG
			switch (elem) {
			case THIRD_PARTY:
				return false;
			default:
				return true;
			}
		} else {
			return true;
		}
	}

	protected BigDecimal parentalDeduction(IUtcTaxGlobalsNp globals, IUtcChild child) {
		return null;
	}

	protected BigDecimal parentalDeductionFactor(IUtcTaxGlobalsNp globals, IUtcChild child) {
		return null;
	}

	protected BigDecimal thirdPartyDeductionFactor(IUtcTaxGlobalsNp globals, IUtcChild child) {
		// Only minors with a known birth date get a factor; otherwise null, which leads
		// thirdPartyDeduction to return null.
		if (child.getBirthdate() != null && isMinorChild(globals, child)) {
			boolean gemeinsamBesteuert = !child.hasParentsWithSeparateTaxDeclaration();
			// Parents taxed together get the full factor before any custody or alimony flag is
			// looked at.
			if (gemeinsamBesteuert) {
				return FULL_FACTOR;
			}

			boolean konkubinat = child.hasParentsLivingInConcubinate();
			boolean gemSorgeRecht = child.isInJointCustody();
			boolean sorgeRechtNurSteuerpfl = child.isInTaxablePersonCustody() && !gemSorgeRecht;
			boolean sorgeRechtNurAnderer = child.isInOtherPersonCustody() && !gemSorgeRecht;
			boolean unterhaltBeide = child.hasMinorAlimonyFromTaxablePerson()
					&& child.hasMinorAlimonyFromOtherPerson();
			boolean unterhaltSteuerpfl = child.hasMinorAlimonyFromTaxablePerson();
			boolean unterhaltAnderer = child.hasMinorAlimonyFromOtherPerson();
			boolean alternierendeObhut = child.isLivingInSharedHousehold();

			// Sonderregelung fuer Wohnsitz im Haushalt des Steuerpflichtigen
			// ungetrennt mit potentiell anderem Steuerpfl.
			boolean wohntImHaushalt = child.isLivingInTaxablePersonHousehold();

			// Abzug kuerzen
			Expr halfDeduction = new Expr(konkubinat) //
					.and( //
					new Expr(new Expr(sorgeRechtNurSteuerpfl).or(sorgeRechtNurAnderer)) //
					.and( //
					new Expr(unterhaltSteuerpfl).or(unterhaltAnderer)//
					)).or(gemSorgeRecht).or(alternierendeObhut);
			// The half-factor test runs first, so a child who also meets the full-factor test, for
			// example one in joint custody living in the taxpayer's household, gets HALF_FACTOR.
			if (halfDeduction.v()) {
				return HALF_FACTOR;
			}

			// Abzug voll
			Expr fullDeduction = new Expr(konkubinat) //
					.and(new Expr(sorgeRechtNurSteuerpfl) //
							.and(!unterhaltBeide)//
					).or(wohntImHaushalt);

			if (fullDeduction.v()) {
				return FULL_FACTOR;
			}

		}
		// When no rule matches, the result is null and the child gets no third-party deduction.
		return null;
	}

	/**
	 * Example: costs 12000, contributions 2000 and 3000 paid by the other parent leave 7000 paid
	 * by the taxpayer; with a factored maximum of 5000 the result is 5000. Costs that are not
	 * above zero give null.
	 */
	protected BigDecimal thirdPartyDeduction(IUtcTaxGlobalsNp globals, IUtcChild child) {
		BigDecimal result = null;
		BigDecimal totalPaid = child.getExternalCareCosts();
		if (BigMathUtils.compare(totalPaid, BigDecimal.ZERO) > 0) {
			BigDecimal factor = incomeFactorOne(CareType.THIRD_PARTY, globals, child);
			if (factor != null) {
				BigDecimal receivedContributions = child.getExternalCareReceivedContributions();
				BigDecimal paidByOtherParent = child.getExternalCarePaidByOtherParent();
				BigDecimal maxDeduction = BigMathUtils.multiply(new BigDecimal(getServiceConfig().childMaxExternalCareDeductionAmount()), factor);
				if (reduceLimitByTaxDays(globals, CareType.THIRD_PARTY)) {
					maxDeduction = reduceByTaxDays(globals, maxDeduction);
				}
				// Contributions exceeding the costs, or another parent's share exceeding the rest,
				// give zero instead of a negative amount.
				BigDecimal total = BigMathUtils.amax(BigMathUtils.subtract(totalPaid, receivedContributions),
						BigDecimal.ZERO);
				BigDecimal paidBySelf = BigMathUtils.amax(BigMathUtils.subtract(total, paidByOtherParent),
						BigDecimal.ZERO);
				result = BigMathUtils.amin(paidBySelf, maxDeduction);
			}
		}
		return result;
	}

	protected BigDecimal incomeFactorOne(CareType what, IUtcTaxGlobalsNp globals, IUtcChild child) {
		switch (what) {
		case THIRD_PARTY:
			return thirdPartyDeductionFactor(globals, child);
		case PARENTAL:
			return parentalDeductionFactor(globals, child);
		// STANDARD has no factor of its own.
		case STANDARD:
			return null;
		}
		return null;
	}

	@Override
	public BigDecimal incomeFactor(CareType selector, IUtcTaxGlobalsNp globals,
			IUtcChild... children) {
		// Sums the factor of each child for the given selector.
		BigDecimal result = null;
		for (IUtcChild child : children) {
			result = BigMathUtils.add(result, incomeFactorOne(selector, globals, child));
		}
		return result;
	}

	@Override
	protected BigDecimal assetFactorOne(IUtcTaxGlobalsNp globals, IUtcChild child) {
		return null;
	}

	@Override
	public BigDecimal incomeFactorAboveAgeLimit(IUtcChild child, IUtcTaxGlobalsNp globals) {
		return null;
	}

	@Override
	public BigDecimal incomeFactorBelowAgeLimit(IUtcChild child, IUtcTaxGlobalsNp globals) {
		return null;
	}

	protected boolean shouldAdd(Set<CareType> set, CareType elem) {
		// STANDARD selects every care type.
		return set.contains(CareType.STANDARD) || set.contains(elem);
	}

	public BigDecimal incomeDeduction(Set<CareType> what, Criteria criteria,
												IUtcTaxGlobalsNp globals, IUtcChild... children) {
		BigDecimal result = null;
		for (IUtcChild child : children) {
			// Only children that satisfy the criteria contribute.
			if (criteria.isSatisfied(globals, child)) {
				result = BigMathUtils.add(result,
						incomeDeductionOne(what, globals, child));
			}
		}
		return shouldReduceInTotal() ? reduceByTaxDays(globals, result) : result;
	}
	
	@Override
	public BigDecimal incomeDeduction(Set<CareType> what, IUtcTaxGlobalsNp globals,
			IUtcChild... children) {
		BigDecimal result = null;
		for (IUtcChild child : children) {
			result = BigMathUtils.add(result, incomeDeductionOne(what, globals, child));
		}
		return shouldReduceInTotal() ? reduceByTaxDays(globals, result) : result;
	}

	@Override
	public boolean requires(IUtcId id) {
		// Among globals, only module type, period bounds and tax year are needed. Every child
		// field is needed except own assets and own income, and any other id is not required.
		if (id instanceof IUtcTaxGlobalsNp.GlobalsId) {
			switch ((IUtcTaxGlobalsNp.GlobalsId) id) {
			case ModuleType:
				return true;
			case PeriodFrom:
				return true;
			case PeriodTo:
				return true;
			case TaxYear:
				return true;
			}
		} else if (id instanceof IUtcChild.ChildId) {
			switch ((IUtcChild.ChildId) id) {
			case OwnAssets:
				return false;
			case OwnIncome:
				return false;
			default:
				return true;
			}
		}	
		return false;
	}

}
