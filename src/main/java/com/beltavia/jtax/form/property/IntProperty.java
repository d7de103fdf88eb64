/*
 * Integer flag set whose zero value means unset. setValue keeps the property enabled for 0 and
 * disabled, and so written to XML, for any other value. Its text form is the ControlConstants.Flag
 * description without spaces, and parsing rebuilds the bits character by character.
 */
package com.beltavia.jtax.form.property;

import com.beltavia.jtax.forms.ControlConstants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IntProperty extends BaseProperty {
    private static final Logger LOG6 = LoggerFactory.getLogger(IntProperty.class);

    private int value = 0;

    public IntProperty(String name) {
        super(name);
    }

    public static boolean isNonZero(int value) {
        return value != 0;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int newValue) {
        if (isNonZero(newValue)) {
            value = newValue;
            setEnabled(false);
        } else {
            value = 0;
            setEnabled(true);
        }
    }

    @Override
    protected String getValueText() {
        return ControlConstants.Flag.describe(getValue()).replaceAll(" ", "");
    }

    @Override
    protected void setValueText(String text) {
        char[] chars = text.toCharArray();
        // Each character ORs in the bit that Flag.bitOf returns for it, so characters mapping to 1
        // and 4 give 5 and repeated characters add nothing. Empty text gives 0 and leaves the
        // property unset.
        int value = 0;
        for (char c : chars) {
            value |= ControlConstants.Flag.bitOf(c);
        }
        setValue(value);
    }

    @Override
    protected void writeData(DataOutputStream dos) throws IOException {
        dos.writeInt(getValue());
    }

    @Override
    protected void readData(DataInputStream dis) throws IOException {
        setValue(dis.readInt());
    }
}
