/*
 * Pairs a DA1 credit tariff identifier with its table of amount and percentage rows.
 */
package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.DA1AnrechnungsTarif;

import java.util.List;

public interface IDA1AnrechnungsTarif
{
    DA1AnrechnungsTarif getTarif();

    List<DA1AnrechnungsTarifItem> getTarifTabelle();
}
