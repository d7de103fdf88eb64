/*
 * Getter and setter pair for a ConnectionMode, implemented by StatusAwareForm.
 */
package com.beltavia.tax.print;

public interface StatusHolder {
    public ConnectionMode getStatus();

    public void setStatus(ConnectionMode status);
}
