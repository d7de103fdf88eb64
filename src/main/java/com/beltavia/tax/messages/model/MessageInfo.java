/*
 * Read-only contract for a message field's texts, required flag and length limit.
 */
package com.beltavia.tax.messages.model;

public interface MessageInfo {
    public String getCode();

    public String getTitle();

    public boolean isRequired();

    public String getDescription();

    public String getHint();

    public int getMaxLength();
}
