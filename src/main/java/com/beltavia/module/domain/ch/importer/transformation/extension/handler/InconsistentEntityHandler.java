/*
 * Moves all revenue of shares whose identifier is listed under a different country into category B
 * and ends the revenue chain for them. The map keys are ISIN or valor strings and the values are
 * the expected countries. A share matches when its valor or ISIN is a key and the mapped country
 * differs, ignoring case, from the security's own.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension.handler;

import com.beltavia.module.domain.ch.importer.transformation.SecuritySubCategory;
import com.beltavia.module.domain.ch.importer.transformation.extension.SecurityCollectorContext;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.SecurityCategoryType;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.SecurityPaymentType;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.SecuritySecurityType;

import java.util.Map;

public class InconsistentEntityHandler extends AbstractEntityHandler implements EntityHandler<SecurityCollectorContext> {
    private final Map<String, String> inconsistentIsinOrValorWithCountry;

    InconsistentEntityHandler(Map<String, String> inconsistentIsinOrValorWithCountry) {
        this.inconsistentIsinOrValorWithCountry = inconsistentIsinOrValorWithCountry;
    }

    @Override
    public boolean handle(SecurityCollectorContext context) {
        SecuritySecurityType security = context.getSecurity();
        // Only shares are checked; securities in other categories return false and continue down
        // the chain.
        if (security.getSecurityCategory() == SecurityCategoryType.SHARE
                && isCountryInconsistent(security)) {
            // Collects gross revenue B of every non-lending, non-retrocession payment, including
            // payments that also carry revenue A.
            addRevenues(security,
                    context.getTaxUnits(SecuritySubCategory.CATEGORY_B),
                    SecurityPaymentType::getGrossRevenueB);
            return true;
        }
        return false;
    }

    private boolean isCountryInconsistent(SecuritySecurityType security) {
        String isin = security.getIsin();
        // The valor number is turned into its string form so it can be looked up with the same
        // keys as ISINs. When it is missing, the lookup uses null.
        String valor = security.getValorNumber() == null ?
                null
                :
                security.getValorNumber().toString();
        return isCountryIncorrect(security, valor) || isCountryIncorrect(security, isin);
    }

    private boolean isCountryIncorrect(SecuritySecurityType security, String id) {
        // A listed share whose own country is null counts as inconsistent, because
        // equalsIgnoreCase(null) returns false.
        return inconsistentIsinOrValorWithCountry.containsKey(id)
                && !inconsistentIsinOrValorWithCountry.get(id)
                .equalsIgnoreCase(security.getCountry());
    }
}
