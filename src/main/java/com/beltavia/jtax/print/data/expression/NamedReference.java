/*
 * Represents a variable in a formula. The parser creates it from identifier text, while other code
 * later binds a Setting and sets its state flags. evaluate yields the bound setting's value only
 * while that setting is selected. collectReferences gathers each distinct reference found in an
 * expression tree.
 */
package com.beltavia.jtax.print.data.expression;

import com.beltavia.jtax.settings.Setting;

import java.util.List;

/**
 * A reference (variable).
 * Binding represents the substituted setting. It may be null.
 */
class NamedReference extends Expression {

    private String name; // variable name
    /**
     * The name with every ':' replaced by '/', fixed at construction.
     */
    private String path;
    /**
     * value and resultValue are only stored and returned here; evaluate reads neither of them.
     */
    private Object value;
    private Object resultValue;
    private String label;
    /**
     * These flags have no effect inside this class, except multiple, which gates isDefaulted.
     */
    private boolean enabled = true;
    private boolean locked = false;
    private boolean hidden = false;
    private boolean optional = false;
    private boolean required = false;
    private boolean cached = false;
    private boolean visible = false;
    private boolean multiple = false;
    private boolean defaulted = false;
    private int index = -1;

	private Setting binding; // the bound setting

	public NamedReference(String name) {
		this.name = name;
        // A name such as a:b:c gives the path a/b/c; ':' has no special meaning in the regular
        // expression, and a null name throws a NullPointerException here.
        this.path = name.replaceAll(":", "/");
		this.binding = null;
	}

    /**
     * Returns the path of the bound variable.
     */
    public String getPath() {
        return path;
    }

    /**
     * Returns the name of the bound variable.
     */
    public String getName() {
        return this.name;
    }

    public void setBinding(Setting binding) {
        this.binding = binding;
    }

    public Setting getBinding() {
        return this.binding;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return this.value;
    }

    public void setResultValue(Object value) {
        this.resultValue = value;
    }

    public Object getResultValue() {
        return this.resultValue;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    /**
     * Reports defaulted only for a multiple reference; for a single one it returns false whatever
     * setDefaulted stored.
     */
    public boolean isDefaulted() {
        if (!isMultiple())
            return false;
        return defaulted;
    }

    public void setDefaulted(boolean defaulted) {
        this.defaulted = defaulted;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Clears the binding and both stored values so the reference can be bound again; the flags,
     * index and label are kept.
     */
    public void reset() {
		if (binding != null)
			this.binding = null;
        this.value = null;
        this.resultValue = null;
    }

	@Override
	public Object evaluate() {
		// value of the bound setting, only if it is selected
		if (binding != null && binding.isSelected()) {
			return this.binding.getValue();
        } else
            return null;
    }

    @Override
    public Object evaluateChecked() {
        return evaluate();
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public void collectReferences(List<NamedReference> references) {
        // Keeps the list free of duplicates as judged by indexOf, so a variable used twice in a
        // formula is listed once.
        if (references.indexOf(this) == -1)
            references.add(this);
    }
}
