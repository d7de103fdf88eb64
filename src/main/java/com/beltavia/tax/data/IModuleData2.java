/*
 * Extends module data with a lookup of the DA1 credit tariff table for a tariff identifier.
 */
package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.DA1AnrechnungsTarif;

public interface IModuleData2 extends IModuleData
{
    IDA1AnrechnungsTarif getDA1AnrechnungsTarif(final DA1AnrechnungsTarif tarif);
}
