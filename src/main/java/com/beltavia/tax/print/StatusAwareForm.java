/*
 * Abstract base for forms that keep a FieldLookup and a ConnectionMode and look up settings by a
 * ValueId's full name. getCode and format(boolean) both lead to the two-argument format, which
 * this class leaves to subclasses. The lookup helpers let subclasses tell apart a missing,
 * disabled or wrongly typed setting.
 */
package com.beltavia.tax.print;

import com.beltavia.jtax.barcode2.FieldLookup;
import com.beltavia.jtax.barcode2.TextRenderer;
import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.value.ValueId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class StatusAwareForm implements StatusHolder, TextRenderer {
    private static final Logger LOG = LoggerFactory.getLogger(StatusAwareForm.class.getName());
    private FieldLookup config;
    /**
     * Stays null until setStatus is called; this class only stores and returns it.
     */
    private ConnectionMode status;

    public StatusAwareForm(FieldLookup config) {
        this.config = config;
    }

    public FieldLookup getConfig() {
        return config;
    }

    @Override
    public ConnectionMode getStatus() {
        return status;
    }

    @Override
    public void setStatus(ConnectionMode status) {
        this.status = status;
    }

    /**
     * Resolves the id through the config by full name, then applies the Setting overload below.
     */
    protected final boolean isMissingOrValid(ValueId vid) {
        return isMissingOrValid(config.findByName(vid.getFullName()));
    }

    /**
     * A setting that cannot be found counts as acceptable; a found one passes only if it is
     * enabled.
     */
    protected final boolean isMissingOrValid(Setting item) {
        if (item == null) {
            return true;
        }
        return item.isEnabled();
    }

    @Override
    public String getCode() {
        return format(false);
    }

    @Override
    public String format(boolean translitter) {
        return format(translitter, false);
    }

    /**
     * Liefert einen Booleanwert fuer einen Key.
     * 
     * @param vid
     *            Key.
     * @return Statuswert.
     */
    protected final BooleanSetting findBooleanValue(ValueId vid) {
        // Returns null both when no setting exists and when it is not a BooleanSetting. Only the
        // second case is logged, with a new Exception attached so the log carries a stack trace.
        Setting item = getConfig().findByName(vid.getFullName());
        if (item != null) {
            if (item instanceof BooleanSetting) {
                return (BooleanSetting) item;
            } else {
                LOG.warn("Unexpected.", new Exception("ValueId '" + vid + "' does not refer to a BooleanValue."));
            }
        }
        return null;
    }

}
