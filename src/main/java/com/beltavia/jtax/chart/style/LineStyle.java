/*
 * Carries a line thickness, a byte kept in kind2 but exposed as purpose, and a nested GridStyle
 * border.
 */
package com.beltavia.jtax.chart.style;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LineStyle extends BaseStyle {

    private static final Logger LOG = LoggerFactory
            .getLogger(LineStyle.class);

    private float thickness = 2.0f;
    private byte kind2 = 0;
    /**
     * Each instance builds its own GridStyle; getBorder returns that live object, so changes to it
     * alter this style.
     */
    private GridStyle border = new GridStyle();

    public float getThickness() {
        return thickness;
    }

    public void setThickness(float thickness) {
        this.thickness = thickness;
    }

    public byte getPurpose() {
        return kind2;
    }

    public void setPurpose(byte kind2) {
        this.kind2 = kind2;
    }

    public GridStyle getBorder() {
        return border;
    }

    public void setBorder(GridStyle border) {
        this.border = border;
    }

}
