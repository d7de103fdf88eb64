/*
 * Holds the current selected and enabled state of one page option plus a default for each; setting
 * a default also sets the current value, while setSelected and setEnabled change only the current
 * one, so restoreDefaults can undo later changes. The toggleable flag is fixed at construction.
 */
package com.beltavia.jtax.g.i.formlist;

/**
 * Wrapper for a selectable item.
 */
public class ItemSelection {

    private boolean selected;

    private boolean enabled;

    private boolean defaultSelected;

    private boolean defaultEnabled;

    private boolean toggleable;

    /**
     * A new option starts enabled, and its selection value is both the default and the current
     * state.
     */
    public ItemSelection(boolean defaultSelected, boolean toggleable) {
        this.toggleable = toggleable;
        this.setDefaultSelected(defaultSelected);
        this.setDefaultEnabled(true);
    }

    /**
     * Copies current and default values separately, so an option changed after its defaults were
     * set keeps those changes in the copy.
     */
    public ItemSelection(ItemSelection item) {
        this.selected = item.selected;
        this.enabled = item.enabled;
        this.defaultSelected = item.defaultSelected;
        this.defaultEnabled = item.defaultEnabled;
        this.toggleable = item.toggleable;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isDefaultEnabled() {
        return this.defaultEnabled;
    }

    public void setDefaultEnabled(boolean defaultEnabled) {
        this.defaultEnabled = defaultEnabled;
        this.enabled = defaultEnabled;
    }

    public boolean isDefaultSelected() {
        return this.defaultSelected;
    }

    public void setDefaultSelected(boolean defaultSelected) {
        this.defaultSelected = defaultSelected;
        this.selected = defaultSelected;
    }

    @Override
    public String toString() {
        return "Selected : " + this.isSelected() + "; " +
                "Enabled: " + this.isEnabled();
    }

    /**
     * Example: default selected true, then setSelected(false); restoreDefaults makes it selected
     * again.
     */
    public void restoreDefaults() {
        this.selected = this.defaultSelected;
        this.enabled = this.defaultEnabled;
    }

    public boolean isToggleable() {
        return this.toggleable;
    }


}
