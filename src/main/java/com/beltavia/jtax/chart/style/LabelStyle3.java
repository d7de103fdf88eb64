/*
 * Holds label settings: a formula string, a leadingPanel string, an active flag, and a width and
 * height, each read and written directly with no checks.
 */
package com.beltavia.jtax.chart.style;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LabelStyle3 extends BaseStyle {

    private static final Logger LOG = LoggerFactory
            .getLogger(LabelStyle3.class);

    private String formula = "";
    private String leadingPanel = "";
    /**
     * active, width and height have no initializer, so they start at the Java defaults false, 0.0f
     * and 0.0f, while the strings start empty.
     */
    private boolean active;
    private float width;
    private float height;

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getLeadingPanel() {
        return leadingPanel;
    }

    public void setLeadingPanel(String leadingPanel) {
        this.leadingPanel = leadingPanel;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

}
