/*
 * Binds a bank account list as a single list of BankAccountType read from the bankAccount child
 * elements.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension.domain;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binding for listOfBankAccountsType (element listOfBankAccounts of a tax statement whose
 * namespaces were removed).
 */
@XmlRootElement(name = "listOfBankAccounts")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listOfBankAccountsType", propOrder = {
    "bankAccount"
})
public class ListOfBankAccountsType {

    // With field access and no XmlElement, the child element name is the field name bankAccount.
    protected List<BankAccountType> bankAccount;

    // Created on first access and returned live; an empty list element gives an empty list, never
    // null.
    public List<BankAccountType> getBankAccount() {
        if (bankAccount == null) {
            bankAccount = new ArrayList<BankAccountType>();
        }
        return this.bankAccount;
    }

}
