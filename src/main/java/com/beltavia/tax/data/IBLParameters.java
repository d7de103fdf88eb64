/*
 * Canton BL lookups: rate-determining income adjusted for family status and number of children,
 * and the rate from it and taxable income. It also gives child deductions and fire-service
 * parameters per tax community.
 */
package com.beltavia.tax.data;

/**
 * Parameters of canton BL.
 */
public interface IBLParameters
{
    double getEffectiveSatzbestimmendesEinkommen(double satzbestimmendesEinkommen, boolean isFamily, int childrenCount);

    double getSteuersatz(double satzbestimmendesEinkommen, double steuerbaresEinkommen);

    double getKinderAbzug();

    double getKinderAbzugKirchensteuerReformiert();

    IBLFeuerwehrParam getFeuerwehrParams(int taxCommunityId);
}
