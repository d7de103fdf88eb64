/*
 * Defines a control with no properties, no serialized fields and no place in tab order; its style
 * record is a fresh PlainStyle filled only by the base class.
 */
package com.beltavia.jtax.barcode;

import com.beltavia.jtax.chart.style.BaseStyle;
import com.beltavia.jtax.chart.style.PlainStyle;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * 空间器类
 */
public class Spacer extends AbstractControl {
    private static final Logger LOG = LoggerFactory.getLogger(Spacer.class);
    private PlainStyle state;

    /**
     * @param container The host container
     */
    public Spacer(ControlContainer container) {
        super(container, (byte) 20);
        // Tab order is set to -1 here, and getTabOrder also returns -1 whatever is stored.
        tabOrder = -1;
    }

    /**
     * Construct a copy.
     * @param ctrl The source
     */
    public Spacer(Spacer ctrl) {
        super(ctrl);
    }

    /**
     * Performs a deep copy.
     */
    @Override
    public Object clone() {
        return new Spacer(this);
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public int getTabOrder() {
        return -1;
    }

    @Override
    public void setTabOrder(int index) {
    }

    @Override
    public int getPropertyCount() {
        return 0;
    }

    @Override
    protected void readFields(DataInputStream in) {
    }

    @Override
    protected void writeFields(DataOutputStream out) {
    }

    @Override
    public BaseStyle toRecord() {
        readRecord();
        return state;
    }

    @Override
    protected void readRecord() {
        // A new record on every call; only isAllowedIn puts data into it.
        state = new PlainStyle();
        isAllowedIn(state);
    }
}
