/*
 * Replaces the adult-child rule of the parent class; minors still follow the inherited rule.
 * getServiceConfig narrows the configuration to TaxConfig_ZH and throws ClassCastException for any
 * other TaxConfig type.
 */
package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.TaxConfig;
import com.beltavia.utc.calc.socialdeduction.config.TaxConfig_ZH;

import java.math.BigDecimal;

public class UTCParentsTaxReduction_ZH extends UTCParentsTaxReduction_CH {

	public UTCParentsTaxReduction_ZH(ITaxRegistry taxRegistry, TaxConfig config) {
		super(taxRegistry, config);
	}

	@Override
	public void initService() {
		super.initService();
	}
	
	@Override
	public TaxConfig_ZH getServiceConfig() {
		return (TaxConfig_ZH) super.getServiceConfig();
	}

	@Override
	public BigDecimal incomeFactorAboveAgeLimit(IUtcChild child, IUtcTaxGlobalsNp globals) {
		if (hasRelevantOwnIncome(globals, child)) {
            return null;
        }
        final boolean gemeinsameBesteuerung = !child.hasParentsWithSeparateTaxDeclaration();
        final boolean unterhaltSteuerpfl = child.hasAdultAlimonyFromTaxablePerson();
        final boolean unterhaltAnderer = Boolean.TRUE.equals(child.hasAdultAlimonyFromOtherPerson())
                || Boolean.TRUE.equals(child.hasAdultSupportFromBothParents());
        // Only an explicit FALSE counts as no alimony from the other person; null leaves both this
        // flag and the one above false.
        final boolean unterhaltAndererNicht = Boolean.FALSE.equals(child.hasAdultAlimonyFromOtherPerson());
        final boolean steuerpflHatMehrEinkommen = Boolean.TRUE.equals(child.hasHigherSupportFromTaxablePerson());
        final boolean kindWohntImHaushalt = child.isLivingInTaxablePersonHousehold();
        final boolean konkubinat = child.hasParentsLivingInConcubinate();
        final boolean alternierendeObhut = Boolean.TRUE.equals(child.isLivingInSharedHousehold());
        final boolean isCouple = globals.isCouple();

        // Unlike the parent rule, only isInEducation qualifies; incapacity alone does not. The
        // fifth clause drops the household requirement. Separately taxed parents in concubinate or
        // alternating custody, with alimony and higher support from the taxable person, get the
        // full factor even if the child lives elsewhere.
        boolean expr = (
                gemeinsameBesteuerung && kindWohntImHaushalt && child.isInEducation()
                        || ! gemeinsameBesteuerung && kindWohntImHaushalt && child.isInEducation() && isCouple && unterhaltAndererNicht
                        || ! gemeinsameBesteuerung && kindWohntImHaushalt && child.isInEducation() && isCouple && unterhaltAnderer && steuerpflHatMehrEinkommen
                        || ! gemeinsameBesteuerung && kindWohntImHaushalt && child.isInEducation() && konkubinat && !unterhaltSteuerpfl && steuerpflHatMehrEinkommen
                        || ! gemeinsameBesteuerung && child.isInEducation() && (konkubinat || alternierendeObhut) && unterhaltSteuerpfl && steuerpflHatMehrEinkommen
                        || ! gemeinsameBesteuerung && kindWohntImHaushalt && child.isInEducation() && !konkubinat && unterhaltAndererNicht
                        || ! gemeinsameBesteuerung && kindWohntImHaushalt && child.isInEducation() && !konkubinat && unterhaltAnderer && steuerpflHatMehrEinkommen
        );

        // The result is FULL_FACTOR or null; adult children never get a half factor here.
        return expr ? FULL_FACTOR : null;
	}
}
