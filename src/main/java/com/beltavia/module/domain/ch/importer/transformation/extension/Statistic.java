/*
 * Records which securities fed one sub-category, for diagnostics only. Tax entries go into a set
 * of ids and log a warning on repeats, while revenue and negative revenue keep a count per id. All
 * three use the same composite id. toString renders the category and the three collections for
 * logging.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension;

import com.beltavia.module.domain.ch.importer.transformation.SecuritySubCategory;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.SecuritySecurityType;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Statistic<T extends SecuritySubCategory> {

    private static final Logger LOGGER = LoggerFactory.getLogger(Statistic.class);
    private static final String MULTIPLE_TIMES_MSG = "Security with ISIN_valor [{}] was selected multiple times";

    private final T category;
    /**
     * A plain set, so a security seen twice for tax is stored once and the repeat is only logged.
     */
    private Set<String> taxValueIds = new HashSet<>();
    /**
     * Maps each id to the number of trackRevenue calls: merge puts 1 the first time and adds 1
     * after that, so an id seen three times maps to 3.
     */
    private Map<String, Integer> revenueIds = new ConcurrentHashMap<>();
    private Map<String, Integer> negativeRevenueIds = new ConcurrentHashMap<>();

    Statistic(T category) {
        this.category = category;
    }

    public void trackTaxValue(SecuritySecurityType security) {
        addAndLogDuplicates(security, taxValueIds);
    }

    public void trackRevenue(SecuritySecurityType security) {
        revenueIds.merge(createSecurityCompositId(security), 1, Integer::sum);
    }

    public void trackNegativeRevenue(SecuritySecurityType security) {
        negativeRevenueIds.merge(createSecurityCompositId(security), 1, Integer::sum);
    }

    // Builds name + ISIN + "_" + valor; falls back to the position id when nothing is available.
    private String createSecurityCompositId(SecuritySecurityType security) {

        // For example, name "Fund", ISIN "CH0001" and valor "123" give "FundCH0001_123".
        StringBuilder sb = new StringBuilder(security.getSecurityName());
        if (security.getIsin() != null) {
            sb.append(security.getIsin());
        }
        // The underscore is added only when the name or ISIN wrote something. With an empty name,
        // no ISIN and valor "123" the id is just "123", with no leading underscore.
        if (sb.length() > 0) {
            sb.append("_");
        }
        if (security.getValorNumber() != null) {
            sb.append(security.getValorNumber());
        }
        if (sb.length() > 0) {
            return sb.toString();
        }
        return "Position_" + security.getPositionId();
    }

    private void addAndLogDuplicates(SecuritySecurityType security, Set<String> securityIds) {
        String id = createSecurityCompositId(security);
        if (StringUtils.isBlank(id)) {
            LOGGER.debug("Security with both empty valor number and ISIN has been found.");
        }

        // Set.add returns false for an id already present, so every repeat logs a warning while
        // the set still holds the id once.
        if (!securityIds.add(id)) {
            LOGGER.warn(MULTIPLE_TIMES_MSG, id);
        }
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("category", category)
                .append("taxValueIds", taxValueIds)
                .append("revenueIds", revenueIds)
                .append("negativeRevenueIds", negativeRevenueIds)
                .toString();
    }

}
