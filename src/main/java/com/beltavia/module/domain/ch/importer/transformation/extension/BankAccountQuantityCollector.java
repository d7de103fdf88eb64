/*
 * Unmarshals a DOM node holding a list of bank accounts through the shared JAXB context, runs each
 * account through the handler chain with one shared context, and exposes the resulting
 * per-category totals as formatted strings. The context is created once per collector, so calling
 * collect again adds to the same totals. getTax and getRevenue read whatever has been collected so
 * far.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension;

import com.beltavia.module.domain.ch.importer.transformation.config.StylesheetYear;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.BankAccountType;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.ListOfBankAccountsType;
import com.beltavia.module.domain.ch.importer.transformation.extension.handler.BankAccountHandlerChain;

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

public class BankAccountQuantityCollector {
    /**
     * At most two decimals, trailing zeros dropped, no grouping: 3.00 gives "3" and 12.5 gives
     * "12.5". The decimal separator is always a point, as XPath reads numbers.
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
    /**
     * The logger is registered under StylesheetYear's class, so its debug output appears under
     * that logger name.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(StylesheetYear.class);



    private BankAccountCollectorContext context;

    public BankAccountQuantityCollector() {
        context = new BankAccountCollectorContext();
    }

    /**
     * Each account is set into the context before the chain handles it, so the handlers see one
     * account at a time; after the loop the context still holds the last account.
     */
    public void collect(Node node) throws JAXBException {
        ListOfBankAccountsType securities = unmarshalBankAccounts(node);
        for (BankAccountType account : securities.getBankAccount()) {
            context.setBankAccount(account);
            BankAccountHandlerChain.get().handle(context);
        }
        LOGGER.debug("Statistics: {}", getStatistic());
    }

    private ListOfBankAccountsType unmarshalBankAccounts(Node node) throws JAXBException {
        JAXBContext jaxbContext = JaxbContextHolderBankAccounts.get();
        // A new unmarshaller is created per call, while the JAXB context itself is built once and
        // shared.
        Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
        // The node's root must unmarshal to ListOfBankAccountsType, otherwise the cast fails with
        // ClassCastException.
        return (ListOfBankAccountsType) unmarshaller.unmarshal(new DOMSource(node));
    }

    public String getTax(String type) {
        return DECIMAL_FORMAT.format(context.getTax(type));
    }

    public String getRevenue(String type) {
        return DECIMAL_FORMAT.format(context.getRevenue(type));
    }

    /**
     * The statistics strings are concatenated with no separator, in category order.
     */
    public String getStatistic() {
        return context
                .getStatistics()
                .stream()
                .map(Statistic::toString)
                .collect(Collectors.joining());
    }

}
