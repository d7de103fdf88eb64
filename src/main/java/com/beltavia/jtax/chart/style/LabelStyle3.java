package com.beltavia.jtax.chart.style;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Label settings. Both strings start empty, and the flag and sizes start at Java defaults: false
 * and 0.0f until set.
 */
public class LabelStyle3 extends BaseStyle {

    private static final Logger LOG = LoggerFactory
            .getLogger(LabelStyle3.class);

    private String label4 = "";
    private String unit3 = "";
    private boolean active;
    /**
     * No lower bound is enforced, so zero or negative sizes are stored as given.
     */
    private float width;
    private float height;

    public String getLabel4() {
        return label4;
    }

    public void setLabel4(String label4) {
        this.label4 = label4;
    }

    public String getUnit3() {
        return unit3;
    }

    public void setUnit3(String unit3) {
        this.unit3 = unit3;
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
