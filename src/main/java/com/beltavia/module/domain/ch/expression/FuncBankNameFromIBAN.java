/*
 * Expression function that turns an IBAN into a bank name through a BankdataService.
 * setDomainContext reads the service from the domain context's user values, keyed by the service
 * interface's simple name, and stores it in a field. evalImpl then evaluates the single argument,
 * turns it into a string and passes it to the service. If the context was not set with a matching
 * service, evaluation yields null.
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.bankdata.api.BankdataService;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.impl.AbstractFunction;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Get the bank name for a given IBAN.
 *
 * The bank data service is taken from the user values of the domain context.
 *
 */
public class FuncBankNameFromIBAN extends AbstractFunction {

    /**
     *  logger
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(FuncBankNameFromIBAN.class);
    /**
     * Stays null when the user value is missing or of another type; in that case evalImpl returns
     * null on every call.
     */
    private BankdataService bankdataService;

    public final static String NAME = "bankNameFromIBAN";

    @Override
    public void setDomainContext(IDomainContext domainContext, IParentEntity origin) {
        super.setDomainContext(domainContext, origin);

        // The key is the simple class name, so the service must be registered under
        // 'BankdataService'.
        Object bankdataService = domainContext.getUserValue(BankdataService.class.getSimpleName());
        if (bankdataService instanceof BankdataService) {
            this.bankdataService = (BankdataService) bankdataService;
        } else {
            LOGGER.error("Expected userValue with key {} to be {} instance, got {}",
                BankdataService.class.getSimpleName(), BankdataService.class, bankdataService);
        }
    }

    @Override
    public String getFunctionName() {
        return NAME;
    }

    @Override
    public String usage() {
        return getFunctionName() + "(IBAN)";
    }

    @Override
    protected int getMandatoryParams() {
        return 1;
    }

    @Override
    protected int getMaxParams() {
        return 1;
    }

    @Override
    protected Object evalImpl(IDataContext dataContext) {
        if (bankdataService == null) {
            return null;
        }

        IExpression param0 = getParam(0);
        Object value = param0.eval(dataContext);
        if (value == null) {
            return null;
        }
        // A non-string argument is passed in its toString form.
        return bankdataService.getBankNameForIBAN(Objects.toString(value));
    }
}
