/*
 * Holds the property overrides for one control path as typed property objects, and moves them
 * between a live AbstractControl, a binary stream and XML. An instance is built from a control,
 * which captures its current settings, or filled by readFrom from binary or by parseControls from
 * XML. applyTo then pushes it back onto a control; ControlFileReader.loadGroup does this for each
 * collected control whose path has an entry. hasCustomValues is the test that
 * ControlFileWriter.tryAdd and process use to decide whether a control gets an entry at all. A
 * property reaches the control only when its isEnabled() returns false. The binary form is a
 * length-prefixed name block followed by a length-prefixed properties block, whose field order
 * must be the same in writeProperties and readProperties.
 */
package com.beltavia.jtax.form.property;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.ColumnControl;
import com.beltavia.jtax.barcode.Edition;
import com.beltavia.jtax.barcode.TableControl2;
import com.beltavia.jtax.util2.TextUtils;
import com.beltavia.jtax.util2.XmlUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Class to save properties of controls.
 * See also: {@link ControlFileReader} and {@link ControlFileWriter}
 *
 */
public class ControlProperties {
    private static final Logger LOG = LoggerFactory.getLogger(ControlProperties.class);

    /**
     * Element and attribute names shared by toXml, which writes them, and parseControls, which
     * looks them up, so a change here must be made in both directions at once.
     */
    static final String TAG_CONTROL = "control";
    static final String TAG_PROPERTIES = "properties";
    static final String TAG_NAME = "name";

    /**
     * The control path this entry belongs to; matchesName and replaceValue compare it
     * case-insensitively. It stays null after the no-argument constructor until readFrom succeeds.
     */
    private String controlName;
    /**
     * Besides its text, the formula carries the defValue, initValue and carryover flags, which
     * setFormula and applyTo always move together with the text.
     */
    private BooleanProperty2 formula = new BooleanProperty2("Formula");
    private StringProperty helpGroup = new StringProperty("HelpGroup");
    private StringProperty description = new StringProperty("Description");
    private IntProperty category = new IntProperty("Category");
    private IntProperty2 maxLength = new IntProperty2("MaxLength");
    private DoubleProperty minValue = new DoubleProperty("MinValue");
    private DoubleProperty maxValue = new DoubleProperty("MaxValue");
    private BooleanProperty exported = new BooleanProperty("Exported",false);
    private BooleanProperty dateTaxYearOnly = new BooleanProperty("Date_TaxYearOnly",false);
    private BooleanProperty dateJustYear = new BooleanProperty("Date_JustYear",false);
    private StringProperty mask = new StringProperty("Mask");
    private BooleanProperty maskComplete = new BooleanProperty("MaskComplete",false);
    private BooleanProperty alwaysMinus = new BooleanProperty("AlwaysMinus",false);
    private StringProperty errorMessageForRange = new StringProperty("ErrorMessageForRange");
    private BooleanProperty allowMinus = new BooleanProperty("AllowMinus",false);
    private BooleanProperty required = new BooleanProperty("Required",false);
    private BooleanProperty readonly = new BooleanProperty("Readonly",false);
    private BooleanProperty editableCombo = new BooleanProperty("EditableCombo",false);
    private StringArrayProperty comboItems = new StringArrayProperty("ComboItems");
    private StringArrayProperty comboValues = new StringArrayProperty("ComboValues");
    private IntProperty2 dropdownSize = new IntProperty2("DropdownSize");
    private BooleanProperty notAddEmptyLine = new BooleanProperty("NotAddEmptyLine",false);
    private BooleanProperty flexibleRowCount = new BooleanProperty("FlexibleRowCount",false);
    private StringProperty domainPath = new StringProperty("DomainPath");
    private StringProperty domainValueConverter = new StringProperty("DomainValueConverter");
    private StringProperty validInCantons = new StringProperty("ValidInCantons");
    /**
     * Holds an Edition; hasCustomValues treats anything other than Edition.ALL as a custom
     * setting.
     */
    private EnumProperty validInVersion = new EnumProperty("ValidInVersion");
    private StringProperty consistencyCasePath = new StringProperty("ConsistencyCasePath");


    /**
     * Leaves controlName null, so readFrom must run before writeTo, matchesName or replaceValue,
     * which all call methods on the name.
     */
    ControlProperties() {
    }

    /**
     * This constructor creates the properties for the control provided by the path.
     *
     */
    ControlProperties(String controlName) {
        // Used by parseControls; every property keeps its field initialiser until loadFromXml
        // fills it.
        this.controlName = controlName;
    }

    /**
     * This constructor initializes with all properties of provided AbstractControl.
     *
     * @param control
     *            The AbstractControl holding all values.
     */
    ControlProperties(AbstractControl control) {
        // Captures every setting of the control so that writeTo or toXml can later store it under
        // the control's path.
        this.controlName = control.getPath();
        setHelpGroup(control.getControlName());
        setDescription(control.getControlTitle());
        setCategory(control.getFlags());
        setMaxLength(control.getMaxLength());
        setMinValue(control.getMinimum());
        setMaxValue(control.getMaximum());
        setFormula(control);
        setExported(control.isExported());
        setDateTaxYearOnly(control.isDateTaxYearOnly());
        setDateJustYear(control.isDateJustYear());
        setMask(control.getMask());
        setMaskComplete(control.isMaskComplete());
        setAlwaysMinus(control.isAlwaysMinus());
        setErrorMessageForRange(control.getErrorMessageForRange());
        setAllowMinus(control.isAllowMinus());
        setRequired(control.isRequired());
        // Readonly is taken from isGroup(), the same getter hasCustomValues tests, so the two stay
        // consistent.
        setReadonly(control.isGroup());
        // The combo and dropdown setters take the control itself; for controls that are not
        // ColumnControl they set editableCombo to false and mark the other three enabled, so
        // applyTo skips them.
        setEditableCombo(control);
        setComboItems(control);
        setComboValues(control);
        setDropdownSize(control);
        setDomainPath(control.getDomainPath());
        setDomainValueConverter(control.getDomainValueConverter());
        setValidInCantons(control.getActiveInCanton());
        setValidInVersion(control.getActiveInVersion());
        setConsistencyCasePath(control.getConsistencyCasePath());
        if (control instanceof ColumnControl) {
            // Same expression as the custom-value check in hasCustomValues. Example: a non-PD/SD
            // column with addEmptyLine false yields true, while a PD/SD column always yields
            // false.
            setNotAddEmptyLine(!control.isPdOrSd() && !((ColumnControl) control).isAddEmptyLine());
        }
        if (control instanceof TableControl2) {
            // Only tables set this; for other controls flexibleRowCount keeps its initial value.
            setFlexibleRowCount(((TableControl2) control).isStorePhantom());
        }
    }

    /**
     * Copy CTOR
     * 
     */
    ControlProperties(ControlProperties p) {
        this.controlName = p.controlName;
        // The name is copied here because copyFrom copies only the properties.
        copyFrom(p);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() {
        return new ControlProperties(this);
    }


    /**
     * Public entry to matchesFilter, which looks at the formula only.
     */
    public boolean matches(PropertyFilter filter) {
        return matchesFilter(filter);
    }


    /**
     * Checks if the current values differ from the values protected by strict.
     * 
     * @param c The control 
     * @param strict Determines, if certain properties will be included or not.
     */
    static boolean hasCustomValues(AbstractControl c, boolean strict) {
        // Returns true at the first setting that differs from its default, so the order of the
        // checks does not change the result. It returns false only when every check fails.
        if (StringProperty.isValid(c.getControlName())) {
            return true;
        }
        if (StringProperty.isValid(c.getControlTitle())) {
            return true;
        }
        if (IntProperty.isNonZero(c.getFlags())) {
            return true;
        }
        
        // Important: do NOT check formula property here
        if (strict && IntProperty2.intToBoolean(c.getMaxLength())) {
            return true;
        }
        if (DoubleProperty.isValidValue(c.getMinimum())) {
            return true;
        }
        if (DoubleProperty.isValidValue(c.getMaximum())) {
            return true;
        }
        // Having a script counts as custom even though the formula text itself is not read here.
        if (BooleanProperty.differs(c.hasScript(), false)) {
            return true;
        }
        if (BooleanProperty.differs(c.isExported(), false)) {
            return true;
        }
        if (BooleanProperty.differs(c.isDateJustYear(), false)) {
            return true;
        }
        if (BooleanProperty.differs(c.isDateTaxYearOnly(), false)) {
            return true;
        }
        if (StringProperty.isValid(c.getMask())) {
            return true;
        }
        if (BooleanProperty.differs(c.isMaskComplete(), false)) {
            return true;
        }
        if (BooleanProperty.differs(c.isAlwaysMinus(), false)) {
            return true;
        }
        if (StringProperty.isValid(c.getErrorMessageForRange())) {
            return true;
        }
        if (BooleanProperty.differs(c.isAllowMinus(), false)) {
            return true;
        }
        if (BooleanProperty.differs(c.isRequired(), false)) {
            return true;
        }
        if (BooleanProperty.differs(c.isGroup(), false)) {
            return true;
        }
        if (StringProperty.isValid(c.getDomainPath())) {
            return true;
        }
        if (StringProperty.isValid(c.getDomainValueConverter())) {
            return true;
        }
        if (StringProperty.isValid(c.getActiveInCanton())) {
            return true;
        }
        // Compared by identity against the Edition.ALL constant.
        if (c.getActiveInVersion() != Edition.ALL) {
            return true;
        }
        if (c instanceof ColumnControl) {
            if (BooleanProperty.differs(((ColumnControl)c).isEditableCombo(), false)) {
                return true;
            }
            // A non-null array counts as custom even if it is empty.
            if (((ColumnControl)c).getItems() != null) {
                return true;
            }
            if (((ColumnControl)c).getValues() != null) {
                return true;
            }
            // Only a positive size counts; zero or a negative size is treated as default.
            if (((ColumnControl)c).getDropdownSize() > 0) {
                return true;
            }
            if (!c.isPdOrSd() && !((ColumnControl)c).isAddEmptyLine()) {
                return true;
            }
        }
        if (c instanceof TableControl2) {
            if (BooleanProperty.differs(((TableControl2)c).isStorePhantom(), false)) {
                return true;
            }
        }
        // All defaults: the writer's tryAdd returns false and process removes the control's entry.
        return false;
    }

    /**
     * True exactly when applyTo would write the formula to a control, because both read the same
     * isEnabled() flag.
     */
    public boolean hasFormula() {
        return !getFormula().isEnabled();
    }
    
    /**
     * Deep copy.
     *
     * @param p
     */
    private void copyFrom(ControlProperties p) {
        // Each value goes through this object's own setters into its own property objects, so the
        // copy and the source do not share those property objects; controlName is handled by the
        // copy constructor.
        setHelpGroup( p.getHelpGroup());
        setDescription(p.getDescription());
        setCategory(p.getCategory());
        setMaxLength(p.getMaxLength());
        setMinValue(p.getMinValue());
        setMaxValue(p.getMaxValue());
        setFormula(p.getFormula());
        setExported(p.getExported());
        setDateTaxYearOnly(p.getDateTaxYearOnly());
        setDateJustYear(p.getDateJustYear());
        setMask(p.getMask());
        setMaskComplete(p.getMaskComplete());
        setAlwaysMinus(p.getAlwaysMinus());
        setErrorMessageForRange(p.getErrorMessageForRange());
        setAllowMinus(p.getAllowMinus());
        setRequired(p.getRequired());
        setReadonly(p.getReadonly());
        setEditableCombo(p.getEditableCombo());
        setComboItems(p.getComboItems());
        setComboValues(p.getComboValues());
        setDropdownSize(p.getDropdownSize());
        setNotAddEmptyLine(p.getNotAddEmptyLine());
        setFlexibleRowCount(p.getFlexibleRowCount());
        setDomainPath(p.getDomainPath());
        setDomainValueConverter(p.getDomainValueConverter());
        setValidInCantons(p.getValidInCantons());
        setValidInVersion(p.getValidInVersion());
        setConsistencyCasePath(p.getConsistencyCasePath());
    }

    /**
     * Passing false means the domain path, the domain value converter and the consistency case
     * path are never applied by this overload.
     */
    void applyTo(AbstractControl c) {
        applyTo(c, false);
    }
    
    /**
     * Each override is written only when its property is not enabled, so entries read from file
     * change just the settings they carry. ControlFileReader.loadGroup passes its editMode as
     * affectConsistencyScript.
     */
    void applyTo(AbstractControl c, boolean affectConsistencyScript) {
        if (!this.helpGroup.isEnabled() ) 
            c.setControlName(this.helpGroup.getText());
        if (!this.description.isEnabled())
            c.setControlTitle(this.description.getText());
        if (!this.category.isEnabled())
            c.setFlags(this.category.getValue());
        if (!this.maxLength.isEnabled())
            c.setMaxLength(this.maxLength.getValue());
        if (!this.minValue.isEnabled())
            c.setMinimum(this.minValue.getValue());
        if (!this.maxValue.isEnabled())
            c.setMaximum(this.maxValue.getValue());
        if (!this.errorMessageForRange.isEnabled())
            c.setErrorMessageForRange(this.errorMessageForRange.getText());
        // The three flags and the formula text are applied as one unit, so a control never gets a
        // new formula with its old flags.
        if (!this.formula.isEnabled()) {
            c.setDefValue(this.formula.getDefValue());
            c.setInitValue(this.formula.getInitValue());
            c.setCarryover(this.formula.getCarryover());
            c.setFormula(this.formula.getText());
        }
        
        if (!this.exported.isEnabled())
            c.setExported(this.exported.getValue());
        if (!this.dateTaxYearOnly.isEnabled())
            c.setDateTaxYearOnly(this.dateTaxYearOnly.getValue());
        if (!this.dateJustYear.isEnabled())
            c.setDateJustYear(this.dateJustYear.getValue());
        if (!this.mask.isEnabled())
            c.setMask(this.mask.getText());
        if (!this.maskComplete.isEnabled())
            c.setMaskComplete(this.maskComplete.getValue());
        if (!this.alwaysMinus.isEnabled())
            c.setAlwaysMinus(this.alwaysMinus.getValue());
        if (!this.allowMinus.isEnabled())
            c.setAllowMinus(this.allowMinus.getValue());
        if (!this.required.isEnabled())
            c.setRequired(this.required.getValue());
        if (!this.readonly.isEnabled())
            c.setReadOnly(this.readonly.getValue());
        
        // These three settings reach the control only when the caller asks for them, as loadGroup
        // does in edit mode.
        if (affectConsistencyScript) {
            if (!getDomainPath().isEnabled())
                c.setDomainPath(getDomainPath().getText());
            if (!getDomainValueConverter().isEnabled())
                c.setDomainValueConverter(getDomainValueConverter().getText());
            if (!getConsistencyCasePath().isEnabled()) {
                c.setConsistencyCasePath(getConsistencyCasePath().getText());
            }
        }
        if (!this.validInCantons.isEnabled())
            c.setActiveInCanton(this.validInCantons.getText());
        if (!this.validInVersion.isEnabled())
            c.setActiveInVersion(this.validInVersion.getValue());
        
        // The column settings apply only to ColumnControl; for any other control they are ignored
        // even when present.
        if (c instanceof ColumnControl) {
            if (!this.editableCombo.isEnabled())
                ((ColumnControl) c).setEditableCombo(this.editableCombo.getValue());
            if (!this.comboItems.isEnabled())
                ((ColumnControl) c).setItems(this.comboItems.getValues());
            if (!this.comboValues.isEnabled())
                ((ColumnControl) c).setValues(this.comboValues.getValues());
            if (!this.dropdownSize.isEnabled())
                ((ColumnControl) c).setDropdownSize(this.dropdownSize.getValue());
            // Stored inverted: a stored true turns the control's empty line off.
            if (!this.notAddEmptyLine.isEnabled())
                ((ColumnControl) c).setAddEmptyLine(!this.notAddEmptyLine.getValue());
        }
        // flexibleRowCount maps to the table's store-phantom flag and is used for TableControl2
        // only.
        if (c instanceof TableControl2 && !this.flexibleRowCount.isEnabled()) {
            ((TableControl2) c).setStorePhantom(this.flexibleRowCount.getValue());
        }
    }

    /**
     * Only the formula property is offered to the filter, so no other property affects the result.
     */
    private boolean matchesFilter(PropertyFilter filter) {

        if (!filter.accepts(formula)) {
            return false;
        }
        return true;
    }


    /**
     * May be null; see the no-argument constructor.
     */
    String getName() {
        return controlName;
    }


    StringProperty getHelpGroup() {
        return helpGroup;
    }


    /**
     * Property-typed setters like this one copy just the contained text or value into this
     * object's own property through the plain setter.
     */
    void setHelpGroup(StringProperty tooltipText) {
        setHelpGroup(tooltipText.getText());
    }
    
    void setHelpGroup(String s) {
        this.helpGroup.setText(s);
    }
    
    StringProperty getDescription() {
        return description;
    }

    void setDescription(StringProperty description) {
        setDescription(description.getText());
    }
    
    void setDescription(String s) {
        description.setText(s);
    }

    IntProperty getCategory() {
        return category;
    }


    void setCategory(IntProperty category) {
        setCategory(category.getValue());
    }
    
    void setCategory(int c) {
        category.setValue(c);
    }


    BooleanProperty2 getFormula() {
        return formula;
    }

    /**
     * Reads the formula text and its three flags from the control in one call.
     */
    void setFormula(AbstractControl c) {
        setFormula(c.getFormula(), c.isDefValue(), c.isInitValue(), c.isCarryover());
    }
    
    void setFormula(BooleanProperty2 f) {
        setFormula(f.getText(), f.getDefValue(), f.getInitValue(), f.getCarryover());
    }
    
    void setFormula(String s, boolean defVal, boolean initVal, boolean carryover) {
        formula.setText(s);
        formula.setDefValue(defVal);
        formula.setInitValue(initVal);
        formula.setCarryover(carryover);
    }


    DoubleProperty getMinValue() {
        return minValue;
    }


    void setMinValue(DoubleProperty minValue) {
        setMinValue(minValue.getValue());
    }

    void setMinValue(double d) {
        minValue.setValue(d);
    }


    DoubleProperty getMaxValue() {
        return maxValue;
    }


    void setMaxValue(DoubleProperty maxValue) {
        setMaxValue(maxValue.getValue());
    }

    void setMaxValue(double d) {
        maxValue.setValue(d);
    }
    
    StringProperty getErrorMessageForRange() {
        return errorMessageForRange;
    }


    void setErrorMessageForRange(StringProperty errorMessageForRange) {
        setErrorMessageForRange(errorMessageForRange.getText());
    }
    
    void setErrorMessageForRange(String s) {
        this.errorMessageForRange.setText(s);
    }

    IntProperty2 getMaxLength() {
        return maxLength;
    }


    void setMaxLength(IntProperty2 maxLength) {
        setMaxLength(maxLength.getValue());
    }

    void setMaxLength(int i) {
        maxLength.setValue(i);
    }
    
    BooleanProperty getExported() {
        return exported;
    }


    void setExported(BooleanProperty exported) {
        setExported(exported.getValue());
    }
    
    void setExported(boolean b) {
        this.exported.setValue(b);
    }


    BooleanProperty getDateTaxYearOnly() {
        return dateTaxYearOnly;
    }


    void setDateTaxYearOnly(BooleanProperty dateTaxYearOnly) {
        setDateTaxYearOnly(dateTaxYearOnly.getValue());
    }
    
    void setDateTaxYearOnly(boolean b) {
        this.dateTaxYearOnly.setValue(b);
    }
    
    BooleanProperty getDateJustYear() {
        return dateJustYear;
    }


    void setDateJustYear(BooleanProperty dateJustYear) {
        setDateJustYear(dateJustYear.getValue());
    }

    void setDateJustYear(boolean b) {
        dateJustYear.setValue(b);
    }


    StringProperty getMask() {
        return mask;
    }


    void setMask(StringProperty mask) {
        setMask(mask.getText());
    }
    
    void setMask(String s) {
        mask.setText(s);
    }


    BooleanProperty getMaskComplete() {
        return maskComplete;
    }


    void setMaskComplete(BooleanProperty maskComplete) {
        setMaskComplete(maskComplete.getValue());
    }
    
    void setMaskComplete(boolean b) {
        maskComplete.setValue(b);
    }


    BooleanProperty getAlwaysMinus() {
        return alwaysMinus;
    }


    void setAlwaysMinus(BooleanProperty alwaysMinus) {
        setAlwaysMinus(alwaysMinus.getValue());
    }
    
    void setAlwaysMinus(boolean b) {
        alwaysMinus.setValue(b);
    }

    BooleanProperty getAllowMinus() {
        return allowMinus;
    }


    void setAllowMinus(BooleanProperty allowMinus) {
        setAllowMinus(allowMinus.getValue());
    }
    
    void setAllowMinus(boolean b) {
        allowMinus.setValue(b);
    }


    BooleanProperty getRequired() {
        return required;
    }


    void setRequired(BooleanProperty required) {
        setRequired(required.getValue());
    }
    
    void setRequired(boolean b) {
        required.setValue(b);
    }


    BooleanProperty getReadonly() {
        return readonly;
    }


    void setReadonly(BooleanProperty readonly) {
        setReadonly(readonly.getValue());
    }
    
    void setReadonly(boolean b) {
        readonly.setValue(b);
    }


    BooleanProperty getEditableCombo() {
        return editableCombo;
    }

    void setEditableCombo(BooleanProperty property) {
        editableCombo.setValue(property.getValue());
    }
    
    /**
     * Non-column controls get false rather than being marked enabled, unlike the other combo
     * setters.
     */
    void setEditableCombo(AbstractControl c) {
        if (c instanceof ColumnControl) {
            ColumnControl cc = (ColumnControl)c;
            editableCombo.setValue(cc.isEditableCombo());
        } else {
            editableCombo.setValue(false);
        }
    }

    StringArrayProperty getComboItems() {
        return comboItems;
    }


    void setComboItems(StringArrayProperty property) {
        this.comboItems.setValues(property.getValues());
    }

    /**
     * For non-column controls the property is marked enabled, which makes applyTo skip it.
     */
    void setComboItems(AbstractControl c) {
        if (c instanceof ColumnControl) {
            ColumnControl cc = (ColumnControl)c;
            this.comboItems.setValues(cc.getItems());
        } else {
            this.comboItems.setEnabled(true);
        }
    }


    StringArrayProperty getComboValues() {
        return comboValues;
    }

    void setComboValues(StringArrayProperty property) {
        this.comboValues.setValues(property.getValues());
    }

    /**
     * Same pattern as setComboItems: non-column controls leave the property enabled so nothing is
     * applied.
     */
    void setComboValues(AbstractControl c) {
        if (c instanceof ColumnControl) {
            ColumnControl cc = (ColumnControl)c;
            this.comboValues.setValues(cc.getValues());
        } else {
            this.comboValues.setEnabled(true);
        }
    }

    IntProperty2 getDropdownSize() {
        return dropdownSize;
    }

    void setDropdownSize(IntProperty2 property) {
        dropdownSize.setValue(property.getValue());
    }

    /**
     * Same pattern again: only a ColumnControl supplies a dropdown size; all others leave the
     * property enabled.
     */
    void setDropdownSize(AbstractControl c) {
        if (c instanceof ColumnControl) {
            ColumnControl cc = (ColumnControl)c;
            dropdownSize.setValue(cc.getDropdownSize());
        } else {
            dropdownSize.setEnabled(true);
        }
    }
    
    BooleanProperty getNotAddEmptyLine() {
        return notAddEmptyLine;
    }

    void setNotAddEmptyLine(BooleanProperty notAddEmptyLine) {
        setNotAddEmptyLine(notAddEmptyLine.getValue());
    }

    void setNotAddEmptyLine(boolean b) {
        this.notAddEmptyLine.setValue(b);
    }

    BooleanProperty getFlexibleRowCount() {
        return flexibleRowCount;
    }

    void setFlexibleRowCount(BooleanProperty flexibleRowCount) {
        setFlexibleRowCount(flexibleRowCount.getValue());
    }

    void setFlexibleRowCount(boolean b) {
        flexibleRowCount.setValue(b);
    }

    StringProperty getDomainPath() {
        return domainPath;
    }

    void setDomainPath(StringProperty domainPath) {
        setDomainPath(domainPath.getText());
    }

    void setDomainPath(String domainPath) {
        this.domainPath.setText(domainPath);
    }

    StringProperty getDomainValueConverter() {
        return domainValueConverter;
    }

    void setDomainValueConverter(StringProperty domainValueConverter) {
        setDomainValueConverter(domainValueConverter.getText());
    }

    void setDomainValueConverter(String domainValueConverter) {
        this.domainValueConverter.setText(domainValueConverter);
    }

    StringProperty getValidInCantons() {
        return validInCantons;
    }

    void setValidInCantons(StringProperty validInCantons) {
        setValidInCantons(validInCantons.getText());
    }

    void setValidInCantons(String s) {
        this.validInCantons.setText(s);
    }

    EnumProperty getValidInVersion() {
        return validInVersion;
    }

    void setValidInVersion(EnumProperty validInVersion) {
        setValidInVersion(validInVersion.getValue());
    }

    void setValidInVersion(Edition edition) {
        this.validInVersion.setValue(edition);
    }
    
    StringProperty getConsistencyCasePath() {
        return consistencyCasePath;
    }

    void setConsistencyCasePath(StringProperty consistencyCasePath) {
        setConsistencyCasePath(consistencyCasePath.getText());
    }

    void setConsistencyCasePath(String consistencyCasePath) {
        this.consistencyCasePath.setText(consistencyCasePath);
    }

    
    /**
     * Writes a length-prefixed name block and then the properties block; readFrom expects exactly
     * this layout.
     */
    protected void writeTo(DataOutputStream dout) throws IOException {
        // write name
        ByteArrayOutputStream byten = new ByteArrayOutputStream();
        DataOutputStream dn = new DataOutputStream(byten);
        // The name must be non-null, because DataOutputStream.writeUTF throws NullPointerException
        // on null.
        dn.writeUTF(getName());
        dn.flush();
        dn.close();
        dn = null;
        byte[] b = byten.toByteArray();
        // Example: the name "A.B" becomes a 2-byte UTF length plus 3 bytes, so the block holds int
        // 5 followed by those 5 bytes, 9 bytes in all.
        dout.writeInt(b.length);
        dout.write(b);
        dout.flush();
        writeProperties(dout);
    }

    /**
     * The order below must match readProperties exactly; inserting, removing or reordering a
     * property here without doing the same there shifts every later field on read.
     */
    protected void writeProperties(DataOutputStream dout) throws IOException {
        ByteArrayOutputStream byten = new ByteArrayOutputStream();
        DataOutputStream dn = new DataOutputStream(byten);
        // write properties                
        formula.writeData(dn);
        helpGroup.writeData(dn);
        description.writeData(dn);
        category.writeData(dn);
        minValue.writeData(dn);
        maxValue.writeData(dn);
        maxLength.writeData(dn);
        exported.writeData(dn);
        dateTaxYearOnly.writeData(dn);
        dateJustYear.writeData(dn);
        mask.writeData(dn);
        maskComplete.writeData(dn);
        alwaysMinus.writeData(dn);
        errorMessageForRange.writeData(dn);
        allowMinus.writeData(dn);
        required.writeData(dn);
        readonly.writeData(dn);
        editableCombo.writeData(dn);
        comboItems.writeData(dn);
        comboValues.writeData(dn);
        dropdownSize.writeData(dn);
        notAddEmptyLine.writeData(dn);
        flexibleRowCount.writeData(dn);
        domainPath.writeData(dn);
        domainValueConverter.writeData(dn);
        validInCantons.writeData(dn);
        validInVersion.writeData(dn);
        consistencyCasePath.writeData(dn);
        dn.flush();
        dn.close();
        dn = null;
        byte[] b = byten.toByteArray();
        // The length prefix lets readProperties take the whole block at once, so a short or
        // unreadable block does not misalign the next control in the stream.
        dout.writeInt(b.length);
        dout.write(b);
        dout.flush();
    }

    /**
     * Reads one entry as written by writeTo. The caller must supply a stream that is positioned at
     * the start of an entry.
     */
    protected void readFrom(DataInputStream din) throws IOException {
        // A negative length raises NegativeArraySizeException, which is not caught here;
        // ControlFileReader.loadFrom catches Exception and returns false.
        byte[] b = new byte[din.readInt()];
        din.readFully(b);
        DataInputStream dn = new DataInputStream(new ByteArrayInputStream(b));
        try {
            // If the name cannot be decoded, controlName keeps its previous value, null for a
            // fresh instance, and the properties are still read.
            controlName = dn.readUTF();
        } catch (IOException e) {
            // do nothing
        }
        dn.close();
        dn = null;
        // The properties block is read from the outer stream, right after the name block.
        readProperties(din);
    }

    protected void readProperties(DataInputStream din) throws IOException {
        byte[] b = new byte[din.readInt()];
        din.readFully(b);
        DataInputStream dn = new DataInputStream(new ByteArrayInputStream(b));
        // If the block ends early, the properties read so far keep their new values and the rest
        // keep their old ones; the outer stream stays aligned because the whole block was already
        // consumed by readFully.
        try {
            formula.readData(dn);
            helpGroup.readData(dn);
            description.readData(dn);
            category.readData(dn);
            minValue.readData(dn);
            maxValue.readData(dn);
            maxLength.readData(dn);
            exported.readData(dn);
            dateTaxYearOnly.readData(dn);
            dateJustYear.readData(dn);
            mask.readData(dn);
            maskComplete.readData(dn);
            alwaysMinus.readData(dn);
            errorMessageForRange.readData(dn);
            allowMinus.readData(dn);
            required.readData(dn);
            readonly.readData(dn);
            editableCombo.readData(dn);
            comboItems.readData(dn);
            comboValues.readData(dn);
            dropdownSize.readData(dn);
            notAddEmptyLine.readData(dn);
            flexibleRowCount.readData(dn);
            domainPath.readData(dn);
            domainValueConverter.readData(dn);
            validInCantons.readData(dn);
            validInVersion.readData(dn);            
            consistencyCasePath.readData(dn);
        } catch (IOException e) {
            // do nothing
        }
        dn.close();
        dn = null;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Shows only the name and the formula text; a null name prints as "null".
        return "PB id: " + getName() + "; value: " + getFormula().getText();
    }
    
    /**
     * Produces a control element carrying the name attribute, which wraps a properties element
     * holding each property's XML. parseControls reads back the same structure.
     */
    public String toXml(int indent) {
        StringBuffer b = new StringBuffer();
        
        String attName = XmlUtils.attribute(TAG_NAME,getName());
        
        // Line breaks are appended only after the two opening tags; the closing tags come from
        // closeTagIndented as they are.
        b.append(XmlUtils.openTagWithAttributes(TAG_CONTROL,indent,new String[]{attName})+"\r\n");
        b.append(XmlUtils.openTag(TAG_PROPERTIES, indent+1)+"\r\n" );
        
        b.append(propertiesToString(indent + 2));
        
        b.append(XmlUtils.closeTagIndented(TAG_PROPERTIES, indent+1));
        b.append(XmlUtils.closeTagIndented(TAG_CONTROL, indent));
        return b.toString();
    }

    /**
     * This order differs from the binary order in writeProperties; only the binary order has to
     * match its reader.
     */
    private String propertiesToString(int indent) {
        StringBuffer b = new StringBuffer();
        
        b.append(helpGroup.toXml(indent));
        b.append(description.toXml(indent));
        b.append(category.toXml(indent));
        b.append(maxLength.toXml(indent));
        b.append(formula.toXml(indent));
        b.append(minValue.toXml(indent));
        b.append(maxValue.toXml(indent));
        b.append(errorMessageForRange.toXml(indent));
        
        b.append(exported.toXml(indent));
        b.append(dateTaxYearOnly.toXml(indent));
        b.append(dateJustYear.toXml(indent));
        b.append(mask.toXml(indent));
        b.append(maskComplete.toXml(indent));
        b.append(alwaysMinus.toXml(indent));
        b.append(allowMinus.toXml(indent));
        b.append(required.toXml(indent));
        b.append(readonly.toXml(indent));
        b.append(editableCombo.toXml(indent));
        b.append(comboItems.toXml(indent));
        b.append(comboValues.toXml(indent));
        b.append(dropdownSize.toXml(indent));
        b.append(notAddEmptyLine.toXml(indent));
        b.append(flexibleRowCount.toXml(indent));
        b.append(domainPath.toXml(indent));
        b.append(domainValueConverter.toXml(indent));
        b.append(validInCantons.toXml(indent));
        b.append(validInVersion.toXml(indent));
        b.append(consistencyCasePath.toXml(indent));
        
        return b.toString();
    }
    
    
    
    /**
     * Receives the properties element found by parseControls; each property is loaded from that
     * same element.
     */
    void loadFromXml (Element e) {
        helpGroup.loadFromElement(e);
        description.loadFromElement(e);
        category.loadFromElement(e);
        maxLength.loadFromElement(e);
        formula.loadFromElement(e);
        minValue.loadFromElement(e);
        maxValue.loadFromElement(e);
        errorMessageForRange.loadFromElement(e);
        exported.loadFromElement(e);
        dateTaxYearOnly.loadFromElement(e);
        dateJustYear.loadFromElement(e);
        mask.loadFromElement(e);
        maskComplete.loadFromElement(e);
        alwaysMinus.loadFromElement(e);
        allowMinus.loadFromElement(e);
        required.loadFromElement(e);
        readonly.loadFromElement(e);
        editableCombo.loadFromElement(e);
        comboItems.loadFromElement(e);
        comboValues.loadFromElement(e);
        dropdownSize.loadFromElement(e);
        notAddEmptyLine.loadFromElement(e);
        flexibleRowCount.loadFromElement(e);
        domainPath.loadFromElement(e);
        domainValueConverter.loadFromElement(e);
        validInCantons.loadFromElement(e);
        validInVersion.loadFromElement(e);
        consistencyCasePath.loadFromElement(e);
    }
    
    /**
     * Returns one entry per control child, in document order; two children with the same name give
     * two separate entries.
     */
    public static List<ControlProperties> parseControls(Element e) {
        List<ControlProperties> l = new ArrayList<ControlProperties>();
        List<Node> nl = XmlUtils.getChildrenByName(e, TAG_CONTROL);
        for (Node n : nl) {
            // The name attribute becomes the entry's control path through the name-only
            // constructor.
            String name = XmlUtils.getAttribute(n, TAG_NAME);
            ControlProperties cp = new ControlProperties(name);
            Element pe = (Element) XmlUtils.getChild(n, TAG_PROPERTIES);            
            cp.loadFromXml(pe);
            l.add(cp);
        }
        nl = null;
        return l;
        
    }


    /**
     * True when the path equals this entry's name, ignoring case, or when TextUtils.containsWord
     * finds the converted path in this entry's formula text.
     */
    public boolean matchesName(String controlPath) {
        if (getName().equalsIgnoreCase(controlPath)) {
            return true;
        }
        
        // The path is converted with AbstractControl.toControlPath before the formula search, so
        // the search uses the converted form.
        String checkPath = AbstractControl.toControlPath(controlPath);            
        if (TextUtils.containsWord(getFormula().getText(), checkPath)) {
            return true;
        }        
        return false;
    }


    /**
     * Renames this entry only when its name matches, ignoring case, but rewrites the formula in
     * every case. Called on every entry, it renames the one matching entry and updates references
     * to it in all formulas.
     */
    public void replaceValue(String fromPath, String toPath) {
        if (getName().equalsIgnoreCase(fromPath)) {
            this.controlName = toPath;
        }
        // Both paths are converted with AbstractControl.toControlPath before
        // TextUtils.replaceWord, the same conversion matchesName applies before searching.
        String fromCN = AbstractControl.toControlPath(fromPath);
        String toCN = AbstractControl.toControlPath(toPath);
        // Only the formula text is replaced; its defValue, initValue and carryover flags stay as
        // they were.
        getFormula().setText(TextUtils.replaceWord(getFormula().getText(), fromCN, toCN));
    }
}
