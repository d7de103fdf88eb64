/*
 * Keeps an int count, a scale, an offset and a flag that isOval and setOval reach through the
 * field enabled5.
 */
package com.beltavia.jtax.chart.style;

import com.beltavia.jtax.e.c.style.ArgbColor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScaledStyle extends BaseStyle {

    private static final Logger LOG = LoggerFactory
            .getLogger(ScaledStyle.class);

    /**
     * count starts as whatever toArgb returns for a freshly built ArgbColor, computed once per
     * instance when it is constructed.
     */
    private int count = (new ArgbColor()).toArgb();
    private float scale = 1.0f;
    private boolean enabled5 = false;
    private float offset = 0.0f;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public boolean isOval() {
        return enabled5;
    }

    public void setOval(boolean enabled5) {
        this.enabled5 = enabled5;
    }

    public float getOffset() {
        return offset;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

}
