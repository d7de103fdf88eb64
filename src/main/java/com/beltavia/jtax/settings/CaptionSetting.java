package com.beltavia.jtax.settings;

/**
 * Setting that carries caption text. getLevel separates plain labels (0) from headings (1 and up).
 */
public interface CaptionSetting extends Setting {
    String getCaption();
    /**
     * 
     * @return returns 0 for normal labels and the heading level otherwise.
     * Headings start on level 1
     */
    int getLevel();
}
