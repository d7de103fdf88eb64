/*
 * Builds the JAXB context for bank account lists once, on the first get call, through a nested
 * holder class, and BankAccountQuantityCollector reuses it for every unmarshal. A failure to build
 * it becomes an IllegalStateException during class initialisation.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension;

import com.beltavia.module.domain.ch.importer.transformation.extension.domain.ListOfBankAccountsType;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

public class JaxbContextHolderBankAccounts {

    private JaxbContextHolderBankAccounts() {
    }

    private static class Holder {
        private static final JAXBContext jaxbContextBankAccounts;

        static {
            try {
                jaxbContextBankAccounts = JAXBContext.newInstance(ListOfBankAccountsType.class);
            } catch (JAXBException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }

    public static JAXBContext get() {
        return Holder.jaxbContextBankAccounts;
    }

}
