/*
 * Pairs a tax community id and a school community id with two arrays of church community ids.
 */
package com.beltavia.tax.data;

/**
 * One combination of tax, school and church communities of canton AI.
 */
public interface ConfigAI
{
    int getVGemeindeId();

    int getSGemeindeId();

    int[] getKathKGemeindeId();

    int[] getRefKGemeindeId();
}
