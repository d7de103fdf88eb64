/*
 * Extends IPerson with Feuerwehr service data, a citizen community id, and a boxed Boolean
 * exemption that may be null.
 */
package com.beltavia.tax.components.interfaces;

public interface ISteuerpflichtige extends IPerson{

    boolean isInFeuerwehrDienst();
    boolean isFeuerwehrPflichtBefreit();
    int getFeuerwehrDienstJahrenAnzahl();
    int getCitizenCommunityId();
    Boolean getPersonalTaxExempt();
}
