package com.beltavia.utc.calc.socialdeduction.api;

import com.beltavia.utc.calc.core.IUtcId;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Read-only view of one child's data, passed to the deduction services. Not every getter has a
 * ChildId key: getIndex and getSupportAmountPaidByTaxablePerson have none. Several getters return
 * Boolean rather than boolean, e.g. canHaveAlimonies and hasAdultAlimonyFromOtherPerson. The boxed
 * type admits null, and auto-unboxing a null throws NullPointerException, so test for null before
 * using them in a condition.
 */
public interface IUtcChild {

	/**
	 * Interface fields are implicitly public static final, so this constant is shared by every
	 * implementation and can only be hidden, not overridden.
	 */
	String DOMAIN_INTERFACE_NAME = "child";

	/**
	 * Persistent keys of the child properties.
	 */
	enum ChildId implements IUtcId {
		/**
		 * Birth date of the child.
		 */
		BirthDate("birthDate"),

		/**
		 * Gross income of both parents of the child.
		 */
		ParentsIncome("parentsIncome"),

		/**
		 * Gross income of the child.
		 */
		OwnIncome("ownIncome"),

		/**
		 * Gross income of the child in an education/training period.
		 */
		OwnIncomeInEduction("ownIncomeInEducation"),

		/**
		 * Assets of the child.
		 */
		OwnAssets("ownAssets"),

		/**
		 * Scholarship for the child (if applicable).
		 */
		Scholarship("scholarship"),

		/**
		 * Costs for external care of the child.
		 */
		ExternalCareCosts("externalCareCosts"),

		/**
		 * Contributions received for external care of the child.
		 */
		ExternalCareReceivedContributions("externalCareReceivedContributions"),

		/**
		 * Amount that the other parent pays for external care for the child.
		 */
		ExternalCarePaidByOtherParent("externalCarePaidByOtherParent"),

		/**
		 * If true there are costs for external care because of illness.
		 */
		ExternalCareParentalIllness("externalCareParentalIllness"),

		/**
		 * Maximal reduction rate for external care amount.
		 */
		ExternalCareMaxAmountReductionRate("externalCareMaxAmountReductionRate"),

		/**
		 * True if there are separate tax declarations for both parents.
		 */
		HasParentsWithSeparateTaxDeclaration("hasParentsWithSeparateTaxDeclaration"),

		/**
		 * True if this adult child gets an alimony directly from the taxable person.
		 */
		HasAdultAlimonyFromTaxablePerson("hasAdultAlimonyFromTaxablePerson"),

		/**
		 * True if the taxable person gets an alimony for adult child from another
		 * person.
		 */
		HasAdultAlimonyFromOtherPerson("hasAdultAlimonyFromOtherPerson"),

		/**
		 * Takes a value of true if this adult child lives with other parent.
		 */
		IsAdultLivingWithOtherPerson("isAdultKidLivingWithOtherParent"),

		/**
		 * True if this minor child gets an alimony directly from the taxable person.
		 */
		HasMinorAlimonyFromTaxablePerson("hasMinorAlimonyFromTaxablePerson"),

		/**
		 * True if the taxable person gets an alimony for minor child from another
		 * person.
		 */
		HasMinorAlimonyFromOtherPerson("hasMinorAlimonyFromOtherPerson"),

		/**
		 * If true the two persons in the concubinate pay half their support.
		 */
		HasAdultSupportFromBothParents("hasAdultSupportFromBothParents"),

		/**
		 * If true this means that one of the persons pays a higher amount than half of
		 * the maintenance to the child.
		 */
		HasHigherSupportFromTaxablePerson("hasHigherSupportFromTaxablePerson"),

		/**
		 * Total alimony amount paid for this adult child.
		 */
		AdultTotalAlimonyPaidAmount("adultTotalAlimonyPaidAmount"),

		/**
		 * Total alimony amount received for this adult child.
		 */
		AdultTotalAlimonyReceivedAmount("adultTotalAlimonyReceivedAmount"),

		/**
		 * True if the taxable person can have alimonies for this adult child.
		 */
		CanHaveAlimonies("canHaveAlimonies"),

		/**
		 * True if the child lives in the household of the taxable person.
		 */
		IsLivingInTaxablePersonHousehold("isLivingInTaxablePersonHousehold"),

		/**
		 * Takes a value of true if the child lives in the same household as the other
		 * parent at least 180 days.
		 */
		IsLivingInSharedHousehold("isLivingInSharedHousehold"),

		/**
		 * True if child's education/training is in progress.
		 */
		IsInEducation("isInEducation"),

		/**
		 * Start date (estimated) for the education of the child.
		 */
		EstimatedEducationBegin("estimatedEducationBegin"),

		/**
		 * End date (estimated) for the education of the child.
		 */
		EstimatedEducationEnd("estimatedEducationEnd"),

		/**
		 * True if the parents of the child live in a concubinate.
		 */
		HasParentsLivingInConcubinate("hasParentsLivingInConcubinate"),

		/**
		 * True if both persons in concubinate generate a income.
		 */
		BothConcubinateParentsHaveIncome("bothConcubinateParentsHaveIncome"),

		/**
		 * True if child is in joint custody.
		 */
		IsInJointCustody("isInJointCustody"),

		/**
		 * Takes a value of true if child is in custody of the taxable person and not in
		 * joint custody.
		 */
		IsInTaxablePersonCustody("isInTaxablePersonCustody"),

		/**
		 * Takes a value of true if child is in the custody of the other parent and not
		 * in joint custody.
		 */
		IsInOtherPersonCustody("isInOtherPersonCustody"),

		/**
		 * True if the education residence of the child is in an external foreign
		 * address.
		 */
		IsResidenceExternal("isResidenceExternal"),

		/**
		 * True if the education residence of the child is external and its income is
		 * taxed locally.
		 */
		IsResidenceCateringExternal("isResidenceCateringExternal"),

		/**
		 * The child education zone: commune, canton or other - for cantons that
		 * distinguish.
		 */
		EducationZone("educationZone"),

		/**
		 * Flag indicating if the education is academic - for cantons that distinguish.
		 */
		IsEducationAcademic("isEducationAcademic"),

		/**
		 * Education costs for the child.
		 */
		EducationCosts("educationCosts"),

		/**
		 * Factor used to define the priority of child deductions.
		 */
		DeductionIndex("deductionIndex"),

		/**
		 * Number of deduction to consider when splitting the amount equally over the
		 * two eligible parents in case of separate tax declarations.
		 */
		DeductionCount("deductionCount"),

		/**
		 * True if the child is handi-capped for care.
		 */
		IsIncapacitated("isIncapacitated"),

		/**
		 * Flag if eligible for the external care deduction.
		 */
		AllowExternalCare("allowExternalCare"),

		/**
		 * True if the taxable person has paid any education costs for the child.
		 */
		HasPaidEducationCosts("hasPaidEducationCosts"),

		/**
		 * If true the taxable person is not having any income.
		 */
		TaxablePersonHasNoIncome("taxablePersonHasNoIncome"),

		/**
		 * If true the other person is not having any income.
		 */
		OtherPersonHasNoIncome("otherPersonHasNoIncome"),

		/**
		 * True if the taxable person provides actual care for the child.
		 */
		HasActualCareFromTaxablePerson("hasActualCareFromTaxablePerson"),

		/**
		 * True if the taxable person pays all external care costs for the child.
		 */
		TaxablePersonPaysAllExternalCareCosts("taxablePersonPaysAllExternalCareCosts");

		/**
		 * Persistence goes by this key, not by name(), and the two differ in places.
		 * OwnIncomeInEduction stores "ownIncomeInEducation" and IsAdultLivingWithOtherPerson
		 * stores "isAdultKidLivingWithOtherParent". Renaming a constant therefore leaves its key
		 * unchanged, while editing a key string stops it matching values stored under the old one.
		 * Keys must stay unique; nothing here checks that.
		 */
		private final String m_key;

		/**
		 * Enum constructors are implicitly private. The key is fixed per constant and m_key is
		 * final, so it never changes after class initialisation.
		 */
		private ChildId(String key) {
			m_key = key;
		}

		/**
		 * Returns the persistent key given in the constant's declaration. It is never null, since
		 * every constant passes a string literal.
		 */
		@Override
		public String getKey() {
			return m_key;
		}
	}

	/**
	 * The education zone for children education of the taxable person.
	 */
	enum EducationZone {
		/**
		 * Education of the child in the same commune.
		 */
		COMMUNE("commune"),

		/**
		 * Education of the child in the same canton.
		 */
		CANTON("canton"),

		/**
		 * Education of the child in another canton.
		 */
		OTHER("other");

		/**
		 * Holds the external string form, which forValue maps back. Keep values unique, since
		 * forValue returns the first match in declaration order.
		 */
		private final String m_value;

		private EducationZone(String value) {
			m_value = value;
		}

		/**
		 * Returns the lowercase form, e.g. CANTON gives "canton", unlike name(), which gives
		 * "CANTON".
		 */
		public String getValue() {
			return m_value;
		}

		/**
		 * Searches for a {@link EducationZone} by given value
		 *
		 * @param value String
		 * @return EducationZone or null if no enum exists for value
		 */
		public static EducationZone forValue(String value) {
			// Linear scan in declaration order. values() returns a fresh copy of the array on each
			// call, which costs little with three constants.
			for (EducationZone enm : values()) {
				// Calling equals on the constant's value means a null argument fails every
				// comparison instead of throwing. Matching is case-sensitive, so "Canton" or
				// "CANTON" finds nothing.
				if (enm.getValue().equals(value)) {
					return enm;
				}
			}
			// Returns null for unknown, differently cased or null input. Callers must check before
			// dereferencing or switching on the result, since a switch on a null enum throws
			// NullPointerException.
			return null;
		}
	}

	// **************************************************************
	// properties
	// **************************************************************

	/**
	 * Position of the child in the array of children.
	 *
	 * @return the index value
	 */
	int getIndex();

	/**
	 * @return the birth date of child
	 */
	Date getBirthdate();

	/**
	 * @return the adjusted gross combined income of both parents of the child.
	 */
	BigDecimal getParentsIncome();

	/**
	 * @return the adjusted gross income of the child earned in the legacy.
	 */
	BigDecimal getOwnIncome();

	/**
	 * @return the income earned during a education/training period.
	 */
	BigDecimal getOwnIncomeInEducation();

	/**
	 * Assets of child.
	 */
	BigDecimal getOwnAssets();

	/**
	 * Scholarship for the child (if applicable).
	 */
	BigDecimal getScholarship();

	/**
	 * Costs for external care of the child.
	 *
	 * @return amount for external care
	 */
	BigDecimal getExternalCareCosts();

	/**
	 * Returns true if there are costs for external care because of illness.
	 *
	 * @return true if there are costs because of illness
	 */
	boolean isExternalCareDueToIllness();

	/**
	 * Amount received from the canton, the social services or unemployment benefits
	 * to finance expenses which should essentially be covered by the deduction for
	 * external care.
	 *
	 * @return the amount credited to the external care cost
	 */
	BigDecimal getExternalCareReceivedContributions();

	/**
	 * Amount that the other parent pays for external care for the child this is
	 * required if there are separate tax declarations for both parents.
	 *
	 * @return the amount paid for external care
	 */
	BigDecimal getExternalCarePaidByOtherParent();

	/**
	 * Maximal reduction rate for external care amount.
	 * 
	 * @return the rate as percentage
	 */
	BigDecimal getExternalCareMaxAmountReductionRate();

	/**
	 * Returns true if there are separate tax declarations for both parents.
	 *
	 * @return true if there are separate tax declarations
	 */
	boolean hasParentsWithSeparateTaxDeclaration();

	/**
	 * True if this adult child gets an alimony directly from the taxable person.
	 *
	 * @return true if this is a case
	 */
	boolean hasAdultAlimonyFromTaxablePerson();

	/**
	 * True if the taxable person gets an alimony for adult child from another
	 * person.
	 *
	 * @return true if this is a case
	 */
	Boolean hasAdultAlimonyFromOtherPerson();

	/**
	 * True if this minor child gets an alimony directly from the taxable person.
	 *
	 * @return true if this is a case
	 */
	boolean hasMinorAlimonyFromTaxablePerson();

	/**
	 * True if the taxable person gets an alimony for minor child from another
	 * person.
	 *
	 * @return true if this is a case
	 */
	boolean hasMinorAlimonyFromOtherPerson();

	/**
	 * Takes a value of true if the two persons in the concubinate pay half their
	 * support.
	 *
	 * @return true if both parents of the adult kid pay half their support
	 */
	Boolean hasAdultSupportFromBothParents();

	/**
	 * Takes a value of true if this adult child living with other parent.
	 *
	 * @return true if this is adult child living with other parent
	 */
	Boolean isAdultKidWithOtherParent();

	/**
	 * If true this means that one of the persons pays a higher amount than half of
	 * the maintenance to the child.
	 *
	 * @return true if this is a case
	 */
	Boolean hasHigherSupportFromTaxablePerson();

	/**
	 * Takes a value of true if the taxable person can have alimonies for this adult
	 * child.
	 *
	 * @return true if this is a case
	 */
	Boolean canHaveAlimonies();

	/**
	 * Total alimony amount paid for this adult child.
	 * 
	 * @return Alimony Amount Paid for Adult Child
	 */
	BigDecimal getTotalAlimonyAmountPaidForAdultChild();

	/**
	 * Total alimony amount received for this adult child.
	 * 
	 * @return Alimony Amount Received for Adult Child
	 */
	BigDecimal getTotalAlimonyAmountReceivedForAdultChild();

	/**
	 * Amount paid by the taxable person to support the child.
	 *
	 * @return supports amount of the child
	 */
	BigDecimal getSupportAmountPaidByTaxablePerson();

	/**
	 * True if the child lives in the household of the taxable person.
	 *
	 * @return true if lives in the household
	 */
	boolean isLivingInTaxablePersonHousehold();

	/**
	 * Takes a value of true if the child lives in the same household as the other
	 * parent at least 180 days.
	 *
	 * @return true if this is the case
	 */
	boolean isLivingInSharedHousehold();

	/**
	 * True if child's education/training is in progress.
	 *
	 * @return true if the education is in progress
	 */
	boolean isInEducation();

	/**
	 * Start date (estimated) for the education of the child.
	 *
	 * @return start of education date
	 */
	Date getEstimatedEducationBegin();

	/**
	 * End date (estimated) for the education of the child.
	 *
	 * @return end of education date
	 */
	Date getEstimatedEducationEnd();

	/**
	 * True if the parents of the child live in a concubinate.
	 *
	 * @return true if the parents live in a concubinate
	 */
	boolean hasParentsLivingInConcubinate();

	/**
	 * True if both persons in concubinate generate a income.
	 *
	 * @return true if both persons have income
	 */
	boolean bothConcubinateParentsHaveIncome();

	/**
	 * Takes a value of true if child is in joint custody.
	 *
	 * @return true if child is in joint custody
	 */
	boolean isInJointCustody();

	/**
	 * @return true if child is sole custody of the taxable person
	 */
	boolean isInTaxablePersonCustody();

	/**
	 * Returns true if child is sole custody of other person
	 *
	 * @return true if child is sole custody of other parent
	 */
	boolean isInOtherPersonCustody();

	/**
	 * True if the education residence of the child is in an external foreign
	 * address.
	 *
	 * @return true if child's education residence is external
	 */
	boolean isResidenceExternal();

	/**
	 * True if the education residence of the child is external and its income is
	 * taxed locally.
	 *
	 * @return true if the education residence of the child is external and its
	 *         income is taxed locally.
	 */
	boolean isResidenceCateringExternal();

	/**
	 * Education zone of the child, that cantons can differentiate deduction amount
	 * on.
	 *
	 * @return the education zone
	 */
	EducationZone getEducationZone();

	/**
	 * Flag indicating if the education is academic - for cantons that distinguish
	 * education.
	 *
	 * @return true if education is academic
	 */
	boolean isEducationAcademic();

	/**
	 * Education costs for the child.
	 *
	 * @return amount for education costs
	 */
	BigDecimal getEducationCosts();

	/**
	 * Factor used to define the priority of deductions for the child, e.g. in case
	 * there are more taxable persons revenues claiming deductions for the same
	 * child.
	 *
	 * @return factor
	 */
	BigDecimal getDeductionIndex();

	/**
	 * Number of deduction to consider when splitting the amount equally over the
	 * two eligible parents in case of separate tax declarations.
	 *
	 * @return number of deductions
	 */
	BigDecimal getDeductionCount();

	/**
	 * @return true if the child is incapacitated, false otherwise
	 */
	boolean isIncapacitated();

	/**
	 * Flag if eligible for the external care deduction.
	 *
	 * @return true if eligible
	 */
	boolean allowExternalCare();

	/**
	 * True if the taxable person has paid any education costs for the child.
	 *
	 * @return true if the taxable person has paid
	 */
	boolean hasPaidEducationCosts();

	/**
	 * Getter for the property taxablePersonHasNoIncome.
	 * 
	 * @return True if taxable person has no income
	 */
	boolean taxablePersonHasNoIncome();

	/**
	 * Getter for the property otherPersonHasNoIncome.
	 * 
	 * @return True if the other person has no income
	 */
	boolean otherPersonHasNoIncome();

	/**
	 * Getter for the property HasActualCareFromTaxablePerson.
	 * 
	 * @return True if the taxable person provides actual care for the child
	 */
	boolean hasActualCareFromTaxablePerson();

	/**
	 * Getter for the property TaxablePersonPaysAllExternalCareCosts.
	 * 
	 * @return True if the taxable person pays all external care costs
	 */
	boolean taxablePersonPaysAllExternalCareCosts();
}
