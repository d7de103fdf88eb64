/*
 * Base of the barcode controls that extends AbstractControl to make them read-only. Both
 * constructors pass straight to AbstractControl: one builds a control in a container with a type
 * byte, and the other copies an existing control.
 */
package com.beltavia.jtax.barcode;

/**
 * Base of the barcode controls (QR, PDF417, DataMatrix, Aztec, 1D). A barcode shows data built
 * from other fields and holds no value of its own, so the domain properties do not apply.
 */
public abstract class AbstractBarcodeSetting extends AbstractControl {

    public AbstractBarcodeSetting(final ControlContainer container, final byte type) {
        super(container, type);
    }

    public AbstractBarcodeSetting(final AbstractControl source) {
        super(source);
    }

    /**
     * Returns false unconditionally, so a barcode subclass is editable only if it overrides this
     * again.
     */
    @Override
    public boolean isEditable() {
        return false;
    }
}
