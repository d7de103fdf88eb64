/*
 * Describes a value of type T carrying a Gp id, a Gpt type and a settable calculated flag.
 */
package com.beltavia.tax.components.interfaces;

public interface IGenericParameter <T>{
    Gp getId();
    Gpt getType();
    T getValue();

    boolean isCalculated();
    void setCalculated(boolean b);
    IGenericParameter<T> cloneParameter();
}
