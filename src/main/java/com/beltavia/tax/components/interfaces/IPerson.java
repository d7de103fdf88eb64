/*
 * Exposes first name, last name, full name, Geburtsdatum, Konfession and Geschlecht, and adds
 * cloneObject from IClonable.
 */
package com.beltavia.tax.components.interfaces;

import java.util.Date;

public interface IPerson extends IClonable<IPerson>{
    String getVorname();
    String getNachname();
    Date getGeburtsdatum();
    Konfession getKonfession();
    String getVollstaendigerName();
    Geschlecht getGeschlecht();
}
