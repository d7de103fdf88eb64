/*
 * Unmarshals a DOM node into a securities list with JAXB and runs the handler chain on every
 * security against one shared context, then exposes the totals as formatted strings. collect must
 * run before the getters, or they print the zero totals of untouched units. The context lives as
 * long as this collector, so a second collect adds to the totals of the first instead of starting
 * over.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension;

import com.beltavia.module.domain.ch.importer.transformation.extension.domain.ListOfSecuritiesType;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.SecurityDepotType;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.SecuritySecurityType;
import com.beltavia.module.domain.ch.importer.transformation.extension.handler.SecuritiesHandlerChain;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.dom.DOMSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Node;

public class SecurityQuantityCollector {
    /**
     * "#.##" with Locale.ROOT gives at most two fraction digits, a '.' separator and no grouping.
     * The default HALF_EVEN rounding turns 12.345 into "12.34" and 10 into "10".
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
    private static final Logger LOGGER = LoggerFactory.getLogger(SecurityQuantityCollector.class);

    private SecurityCollectorContext context = new SecurityCollectorContext();

    public void collect(Node node, String da1Countries) throws JAXBException {
        // Stored on the context before any handler runs, so each handler in the chain can read it.
        context.setDa1Countries(da1Countries);
        ListOfSecuritiesType securities = unmarshalSecurities(node);

        for (SecurityDepotType depot : securities.getDepot()) {
            for (SecuritySecurityType security : depot.getSecurity()) {
                // The chain reads the current security from the context, so it has to be set
                // before each handle call. After the loop it still points at the last security.
                context.setSecurity(security);
                SecuritiesHandlerChain.get().handle(context);
            }
        }
        // Each Statistic's toString output is concatenated with no separator, for the debug log
        // only.
        final String stats = context.getStatistics().stream().map(Statistic::toString)
                .collect(Collectors.joining());
        LOGGER.debug("Statistics: {}", stats);
    }

    /**
     * A new Unmarshaller is created on every call. The cast assumes the node's root element binds
     * to ListOfSecuritiesType; anything else throws ClassCastException.
     */
    private ListOfSecuritiesType unmarshalSecurities(Node node) throws JAXBException {
        JAXBContext jaxbContext = JaxbContextHolderSecirities.get();
        Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
        return (ListOfSecuritiesType) unmarshaller.unmarshal(new DOMSource(node));
    }

    public String getTax(String type) {
        return DECIMAL_FORMAT.format(context.getTax(type));
    }

    public String getRevenue(String type) {
        return DECIMAL_FORMAT.format(context.getRevenue(type));
    }

    public String getWithHoldingTaxClaim(String type) {
        return DECIMAL_FORMAT.format(context.getWithHoldingTaxClaim(type));
    }

    /**
     * Adds the values before formatting so rounding happens once. For example, 1.004 + 1.004 =
     * 2.008 gives "2.01", where formatting each alone would give "1" twice.
     */
    public String getTax(String type1, String type2) {
        return DECIMAL_FORMAT.format(context.getTax(type1).add(context.getTax(type2)));
    }

    public String getRevenue(String type1, String type2) {
        return DECIMAL_FORMAT.format(context.getRevenue(type1).add(context.getRevenue(type2)));
    }

    /**
     * Same as the two-argument version, summing three categories before a single rounding.
     */
    public String getTax(String type1, String type2, String type3) {
        return DECIMAL_FORMAT
                .format(context.getTax(type1).add(context.getTax(type2).add(context.getTax(type3))));
    }

    public String getStatistic() {
        return context.getStatistics().stream().map(Statistic::toString).collect(Collectors.joining());
    }
}
