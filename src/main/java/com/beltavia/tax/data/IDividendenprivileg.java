/*
 * Declares one canton's rules for qualified participations, queried by the calculation: flags for
 * which procedure applies and whether income or wealth is covered, the reduced rates, and the
 * minimum quota, amount, market value and holding period a participation must reach.
 */
package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.BeteiligungsHerkunft;
import com.beltavia.tax.components.interfaces.BeteiligungsTyp;

import java.util.List;

/**
 * Rules for qualified participations (Teilbesteuerung / Teilsatzverfahren) on income and wealth.
 */
public interface IDividendenprivileg
{
    boolean isTeilSatzVerfahren();

    boolean isTeilSatzVerfahrenVermoegen();

    boolean isUnterstuetztEinkommen();

    boolean isUnterstuetztVermoegen();

    /**
     * @return The reduced rates; element 0 is the one applied.
     */
    double[] reduzierteSatzEinkommen(BeteiligungsTyp typ);

    double reduzierteSatzVermoegen();

    double mindestBeteiligungsquote();

    double mindestBeteiligungsquoteV();

    double mindestBeteiligungsBetragV();

    double mindestverkehrswert();

    double mindesthaltedauer();

    boolean isCHSteuerpflichtObligatorischV();

    List<BeteiligungsHerkunft> beteiligungsHerkuenfte();
}
