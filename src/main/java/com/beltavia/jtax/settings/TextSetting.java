/*
 * A text setting whose text, count, offset, regex pattern and raw bytes each have a getter and
 * setter pair.
 */
package com.beltavia.jtax.settings;

public interface TextSetting extends Setting {
    
    String getText();
    void setText(String text);
    
    int getCount();
    void setCount(int i);
    
    int getOffset();
    void setOffset(int i);

    String getPattern();
    void setPattern(String regex);
    
    byte[] getBytes();
    void setBytes(byte[] bytes);
    
}
