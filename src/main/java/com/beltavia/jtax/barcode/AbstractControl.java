/*
 * Holds the shared state of a form control (identity, geometry, flags, value, domain and field
 * settings, and links to rule objects) and exposes it three ways: typed getters and setters, an
 * index-based property table, and a binary stream format. The property table is built from
 * hasProperty, getProperty, setProperty, getStringProperty and getIntProperty. writeTo emits a
 * type byte followed by three length-prefixed blocks for attributes, subclass fields and children;
 * readFrom reads them back, and readControl switches to readLegacy for document format versions
 * below 264. Moving, locking, renaming, searching and path rewriting recurse through getChild and
 * getChildCount, which yield no children here, so only overriding containers descend. The layout,
 * binding and parent links decide the effective bounds, the absolute tab order and which
 * properties hasProperty allows.
 */
package com.beltavia.jtax.barcode;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.chart.style.BaseStyle;
import com.beltavia.jtax.forms.files.DomainPaths;
import com.beltavia.jtax.forms.files.FormulaDetector;
import com.beltavia.jtax.settings.conversion.Operation;
import com.beltavia.jtax.util2.TextUtils;

import java.awt.geom.Rectangle2D;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the form controls. Core properties use indexes 0 to 24, in the order of the PROP_
 * constants; subclasses number their own properties above getIndexOffset(). The binary layout
 * written by writeTo must stay in step with readFrom, readLegacy and the BaseStyle mapping in
 * isAllowedIn(BaseStyle)/isAllowedMode(BaseStyle).
 */
public abstract class AbstractControl implements ControlModel {

    private static final Logger logger = LoggerFactory.getLogger(AbstractControl.class);
    /**
     * The switch statements in getProperty, setProperty, getStringProperty, getIntProperty,
     * hasProperty and isPropertySupported use the literal numbers, not these constants.
     * Renumbering a constant therefore means editing every one of those switches as well.
     */
    public static final byte PROP_NAMESPACE = 0;
    public static final byte PROP_NAME = 1;
    public static final byte PROP_REFERENCE = 2;
    public static final byte PROP_HELP_GROUP = 3;
    public static final byte PROP_DESCRIPTION = 4;
    public static final byte PROP_CATEGORY = 5;
    public static final byte PROP_THEMA_ID = 6;
    public static final byte PROP_TAB_ORDER = 7;
    public static final byte PROP_BARCODE_ID = 8;
    public static final byte PROP_PRINTABLE = 9;
    public static final byte PROP_VISIBLE = 10;
    public static final byte PROP_REQUIRED = 11;
    public static final byte PROP_LOCKED = 12;
    public static final byte PROP_LEFT = 13;
    public static final byte PROP_TOP = 14;
    public static final byte PROP_WIDTH = 15;
    public static final byte PROP_HEIGHT = 16;
    public static final byte PROP_ACTIVE_IN_CANTON = 17;
    public static final byte PROP_ACTIVE_IN_VERSION = 18;
    public static final byte PROP_DOMAIN_PATH = 19;
    public static final byte PROP_DOMAIN_VALUE_CONVERTER = 20;
    public static final byte PROP_CONSISTENCY_CASE_PATH = 21;
    public static final byte PROP_FIELD_CODE = 22;
    public static final byte PROP_FIELD_ZIFFER = 23;
    public static final byte PROP_FIELD_LABEL = 24;
    private static final byte LAST_PROPERTY_INDEX = 24;
    /**
     * Control kind byte. writeTo writes it first, getType and getTypeName report it, and only the
     * constructors assign it; isAllowedMode does not read it back from a record.
     */
    protected byte type;
    /**
     * BarcodeInfo carrying several texts: the identifier (name), control id (category), control
     * name (value), title (options) and description (extra). setAttributes stores the clone
     * returned by attributes.clone() rather than the argument itself.
     */
    protected BarcodeInfo identity;
    /**
     * Index into the form's style table, resolved by getControlType. It is held as a byte, so
     * values above 127 wrap to negative numbers.
     */
    protected byte typeIndex;
    /**
     * Defaults to -1, which isRootControl treats as the root marker. It is held as a short, so
     * setTabOrder keeps only the low 16 bits of larger ints.
     */
    protected short tabOrder;
    protected boolean printable;
    protected boolean visible;
    protected boolean required;
    /**
     * Bit set read and changed by hasFlag, addFlag and removeFlag. writeTo and readFrom keep only
     * the low 16 bits, so a bit such as 0x10000 is lost on a stream round trip. isAllowedIn stores
     * the full int in the record.
     */
    protected int flags;
    protected boolean locked;
    protected String value;
    protected float left;
    protected float top;
    protected float width;
    protected float height;
    /**
     * When true, getDescription returns "" and isPropertySupported hides the namespace and name
     * properties (0 and 1).
     */
    protected boolean reference;
    /**
     * Owning container. getVersion, getFormName, getTypeByIndex and setProperty for indexes 0 and
     * 1 all dereference it, so they need a form to be set; dispose clears it.
     */
    protected ControlContainer form;
    /**
     * Own layout rule. getLayoutRule consults it only when there is no parent control and no
     * binding rule, while hasRules, hasAnyRule and hasProperty read the field directly.
     */
    private LayoutHelper layoutRule;
    private TableControl2 binding;
    private int index;
    private AbstractControl parentControl;
    private ElementGroup validation;
    private String domainPath;
    private String domainValueConverter;
    private String consistencyCasePath;
    private String fieldCode;
    private String fieldZiffer;
    private String fieldLabel;
    private String activeInCanton;
    /**
     * Stored in streams and records by enum name and restored with Edition.parse. The default ALL
     * makes isAllowedMode pass in every configuration.
     */
    private Edition activeInVersion;

    /**
     * Every text field starts as "" rather than null, because writeTo hands them to writeUTF,
     * which throws on null. ensureIdentifier runs last because getDefaultId reads form, which must
     * be assigned first.
     */
    public AbstractControl(ControlContainer form) {
        this.tabOrder = -1;
        this.printable = true;
        this.visible = true;
        this.required = false;
        this.flags = 0x0;
        this.locked = false;
        this.value = "";
        this.reference = false;
        this.index = -1;
        this.layoutRule = null;
        this.binding = null;
        this.parentControl = null;
        this.validation = null;
        this.domainPath = "";
        this.domainValueConverter = "";
        this.consistencyCasePath = "";
        this.fieldCode = "";
        this.fieldZiffer = "";
        this.fieldLabel = "";
        this.activeInCanton = "";
        // ALL is the edition isAllowedMode accepts unconditionally.
        this.activeInVersion = Edition.ALL;
        this.type = 0x0;
        this.identity = new BarcodeInfo();
        this.form = form;
        this.ensureIdentifier();
    }

    /**
     * Delegates to the single-argument constructor for the defaults, then overrides only the kind
     * byte.
     */
    public AbstractControl(final ControlContainer form, final byte type) {
        this(form);
        this.type = type;
    }

    /**
     * Shares rhs's form and copies the kind, attributes, geometry, flags, value, style index and
     * domain and field settings. Unlike copyFrom, it leaves the binding rule, layout rule and
     * validation unset. It also does not call setFormula, setTextValue, setExported or
     * setOutputRelevant.
     */
    public AbstractControl(final AbstractControl rhs) {
        this(rhs.getForm());
        this.type = rhs.getType2();
        this.setAttributes(rhs.getAttributes());
        this.setBounds(rhs.getRawBounds());
        this.setTypeIndex(rhs.getTypeIndex());
        this.setTabOrder(rhs.getTabOrder());
        this.setPrintable(rhs.isPrintable());
        this.setVisible(rhs.isVisible());
        this.setRequired(rhs.isRequired());
        this.setFlags(rhs.getFlags());
        this.setReference(rhs.isReference());
        this.setLocked(rhs.isLocked());
        this.setValue(rhs.getValue());
        this.setControlType(rhs.getControlType());
        this.setIndex(rhs.getIndex());
        this.setDomainPath(rhs.getDomainPath());
        this.setDomainValueConverter(rhs.getDomainValueConverter());
        this.setConsistencyCasePath(rhs.getConsistencyCasePath());
        this.setFieldCode(rhs.getFieldCode());
        this.setFieldZiffer(rhs.getFieldZiffer());
        this.setFieldLabel(rhs.getFieldLabel());
        this.setActiveInCanton(rhs.getActiveInCanton());
        this.setActiveInVersion(rhs.getActiveInVersion());
    }

    // clones this control and carries over its index and rule references
    public AbstractControl copy() {
        // clone() is defined by each subclass. Index and both rule links are then set from this
        // control, so the copy reports the same index and resolves the same layout rule as the
        // original whatever clone copies.
        final AbstractControl copy = (AbstractControl) this.clone();
        copy.setIndex(this.getIndex());
        copy.setBindingRule(this.getBindingRule());
        copy.setLayoutRule(this.getLayoutRule());
        return copy;
    }

    /**
     * Copies every transferable setting from rhs onto this existing control, including rule links
     * and validation, which the copy constructor skips. Hook setters such as setFormula,
     * setExported and setTextValue do nothing in this class and take effect only in subclasses
     * that override them. Because the description goes through getDescription, copying from a
     * reference writes an empty description.
     */
    public void copyFrom(final AbstractControl rhs) {
        this.setAttributes(rhs.getAttributes());
        // setBounds assigns the four fields directly, so unlike setLeft and setTop it does not
        // move children.
        this.setBounds(rhs.getRawBounds());
        this.setTypeIndex(rhs.getTypeIndex());
        this.setTabOrder(rhs.getTabOrder());
        this.setPrintable(rhs.isPrintable());
        this.setVisible(rhs.isVisible());
        this.setRequired(rhs.isRequired());
        this.setFlags(rhs.getFlags());
        this.setReference(rhs.isReference());
        this.setReadOnly(rhs.isGroup());
        this.setExported(rhs.isExported());
        this.setFormula(rhs.getFormula());
        this.setDescription(rhs.getDescription());
        this.setTextValue(rhs.getTextValue());
        // setLocked also pushes the new state down to every child.
        this.setLocked(rhs.isLocked());
        this.setValue(rhs.getValue());
        this.setValidation(rhs.getValidation());
        this.setControlType(rhs.getControlType());
        this.setIndex(rhs.getIndex());
        this.setBindingRule(rhs.getBindingRule());
        this.setLayoutRule(rhs.getLayoutRule());
        this.setDomainPath(rhs.getDomainPath());
        this.setDomainValueConverter(rhs.getDomainValueConverter());
        this.setConsistencyCasePath(rhs.getConsistencyCasePath());
        this.setFieldCode(rhs.getFieldCode());
        this.setFieldZiffer(rhs.getFieldZiffer());
        this.setFieldLabel(rhs.getFieldLabel());
        this.setOutputRelevant(rhs.isOutputRelevant());
        this.setActiveInCanton(rhs.getActiveInCanton());
        this.setActiveInVersion(rhs.getActiveInVersion());
    }

    @Override
    public abstract Object clone();

    public abstract boolean isEditable();

    /**
     * Disposes children depth-first before dropping this control's own links. Afterwards form is
     * null, so methods that go through the form, such as getFormName or getVersion, throw
     * NullPointerException.
     */
    public void dispose() {
        // release resources //
        for (int i = 0; i < this.getChildCount(); i++) {
            this.getChild(i).dispose();
        }
        // release references //
        this.form = null;
        this.binding = null;
        this.layoutRule = null;
        this.parentControl = null;
        this.validation = null;
    }

    public byte getType2() {
        return this.type;
    }

    public ControlContainer getForm() {
        return this.form;
    }

    public void setForm(final ControlContainer form) {
        this.form = form;
    }

    /**
     * Identifier and control id joined by '/': identifier PD with id income gives PD/income.
     * findControl, containsPath, collectNames and collectValues all use this path.
     */
    public String getPath() {
        return this.joinPath("/");
    }

    public String getDisplayPath() {
        return this.getPath();
    }

    public String getDomainPath() {
        return this.domainPath;
    }

    public void setDomainPath(final String domainPath) {
        this.domainPath = domainPath;
    }

    public String getDomainValueConverter() {
        return this.domainValueConverter;
    }

    public void setDomainValueConverter(final String domainValueConverter) {
        this.domainValueConverter = domainValueConverter;
    }

    public String getConsistencyCasePath() {
        return this.consistencyCasePath;
    }

    public void setConsistencyCasePath(final String consistencyCasePath) {
        this.consistencyCasePath = consistencyCasePath;
    }

    public String getFieldCode() {
        return this.fieldCode;
    }

    public void setFieldCode(final String fieldCode) {
        this.fieldCode = fieldCode;
    }

    public String getFieldZiffer() {
        return this.fieldZiffer;
    }

    public void setFieldZiffer(final String fieldZiffer) {
        this.fieldZiffer = fieldZiffer;
    }

    public String getFieldLabel() {
        return this.fieldLabel;
    }

    public void setFieldLabel(final String fieldLabel) {
        this.fieldLabel = fieldLabel;
    }

    /**
     * Same pair joined by ':', e.g. PD:income. This is the spelling formulas use; see
     * toControlPath.
     */
    public String getPathWithColon() {
        return this.joinPath(":");
    }

    /**
     * Requires form and its document to be set.
     */
    public String getFormName() {
        return this.form.getDocument().getName2();
    }

    protected String joinPath(final String separator) {
        return AbstractControl.joinPath(this.getIdentifier(), this.getControlId(), separator);
    }

    public static String joinPath(final String identifier, final String category) {
        return AbstractControl.joinPath(identifier, category, "/");
    }

    /**
     * Plain concatenation with no escaping or trimming. joinPath("PD", "a/b", "/") yields PD/a/b,
     * which firstSegment and secondSegment would then split into PD and a.
     */
    public static String joinPath(final String identifier, final String category, final String delimiter) {
        final StringBuffer buffer = new StringBuffer();
        buffer.append(identifier);
        buffer.append(delimiter);
        buffer.append(category);
        return buffer.toString();
    }

    /**
     * A path needs at least one '/' or ':' and a non-blank part before the first separator. PD:x
     * and PD/ pass; PDx fails for lack of a separator. :x fails because splitting it gives an
     * empty first element.
     */
    public static boolean isValidPath(final String path) {
        final Pattern pattern = Pattern.compile("[/:]");
        final Matcher matcher = pattern.matcher(path);
        if (matcher.find()) {
            return TextUtils.isNotBlank(firstSegment(path));
        } else {
            return false;
        }
    }

    /**
     * Text before the first '/' or ':'. The whole string is returned when neither separator
     * occurs.
     */
    public static String firstSegment(final String path) {
        return path.split("[/:]")[0];
    }

    /**
     * Text between the first and second separator: PD/income/x gives income. It returns "" when
     * there is only one segment, which includes a path with a trailing separator because split
     * drops trailing empty strings.
     */
    public static String secondSegment(final String path) {
        final String[] segments = path.split("[/:]");
        if (segments.length > 1) {
            return segments[1];
        }
        return "";
    }

    /**
     * Turns colon paths into slash paths, so PD:income becomes PD/income. A null id is logged and
     * mapped to "".
     */
    public static String toValueName(final String ctrlID) {
        if (ctrlID != null) {
            return ctrlID.replaceAll(":", "/");
        }
        logger.warn("AbstractControl.prepareValueName: ctrlID is NULL.");
        return "";
    }

    /**
     * Inverse of toValueName: PD/income becomes PD:income. A null name is logged and mapped to "".
     */
    public static String toControlPath(final String valueName) {
        if (valueName != null) {
            return valueName.replaceAll("/", ":");
        }
        logger.warn("AbstractControl.prepareValueName: ctrlID is NULL.");
        return "";
    }

    /**
     * Returns the interned category, so equal control ids share one String instance. Without an
     * identity the id is "".
     */
    public String getControlId() {
        if (this.identity != null) {
            return this.identity.getCategory().intern();
        }
        return "";
    }

    public void setControlId(final String category) {
        this.identity.setCategory(category);
    }

    public String getControlName() {
        if (this.identity != null) {
            return this.identity.getValue();
        }
        return "";
    }

    public void setControlName(final String value) {
        this.identity.setValue(value);
    }

    public String getControlTitle() {
        if (this.identity != null) {
            return this.identity.getOptions();
        }
        return "";
    }

    public void setControlTitle(final String options) {
        this.identity.setOptions(options);
    }

    public String getIdentifier() {
        if (this.identity != null) {
            return this.identity.getName().intern();
        }
        return "";
    }

    public void setIdentifier(final String name) {
        this.identity.setName(name);
    }

    /**
     * Inside a Form, the document's name is the default identifier. Otherwise the current
     * identifier is returned, which gives ensureIdentifier nothing new to set.
     */
    public String getDefaultId() {
        if (this.form instanceof Form) {
            return this.form.getDocument().getName2();
        }
        return this.getIdentifier();
    }

    /**
     * Fills a null or empty identifier from getDefaultId. The constructor and every load path call
     * it, so a control read without a name takes its document's name when it sits in a Form.
     */
    public void ensureIdentifier() {
        final String itemName = this.getIdentifier();
        if (itemName == null || itemName.length() == 0) {
            this.setIdentifier(this.getDefaultId());
        }
    }

    /**
     * Reference controls always report an empty description, even when identity holds one.
     */
    public String getDescription() {
        if (this.identity != null && !this.isReference()) {
            return this.identity.getExtra();
        }
        return "";
    }

    public void setDescription(final String extra) {
        this.identity.setExtra(extra);
    }

    public BarcodeInfo getAttributes() {
        return this.identity;
    }

    public void setAttributes(final BarcodeInfo attributes) {
        this.identity = (BarcodeInfo) attributes.clone();
    }

    /**
     * Effective bounds. The resolved layout rule (the parent's, the binding's or this control's
     * own) maps the stored raw rectangle to its final place. Without a rule the raw values are
     * returned.
     */
    public Rectangle2D.Float getBounds() {
        if (this.getLayoutRule() != null) {
            return this.getLayoutRule().computeBounds(this.getRawBounds());
        }
        return this.getRawBounds();
    }

    /**
     * Builds a new rectangle on each call, so changing the returned object does not move the
     * control.
     */
    public Rectangle2D.Float getRawBounds() {
        return new Rectangle2D.Float(this.getLeft(), this.getTop(), this.getWidth(), this.getHeight());
    }

    /**
     * Narrows the double coordinates to float; the children are not shifted.
     */
    public void setBounds(final Rectangle2D bounds) {
        this.left = (float) bounds.getX();
        this.top = (float) bounds.getY();
        this.width = (float) bounds.getWidth();
        this.height = (float) bounds.getHeight();
    }

    public float getLeft() {
        return this.left;
    }

    /**
     * Moves children by the same offset to keep their relative position. Going from 10 to 15 gives
     * dx 5, so a child at 12 goes to 17 and passes the shift on to its own children.
     */
    public void setLeft(final float value) {
        final float dx = value - this.left;
        this.left = value;
        for (int i = 0; i < this.getChildCount(); ++i) {
            this.getChild(i).setLeft(this.getChild(i).getLeft() + dx);
        }
    }

    public float getTop() {
        return this.top;
    }

    /**
     * Vertical counterpart of setLeft. Going from 40 to 30 gives dy -10, so a child at 55 moves to
     * 45.
     */
    public void setTop(final float value) {
        final float dy = value - this.top;
        this.top = value;
        for (int i = 0; i < this.getChildCount(); ++i) {
            this.getChild(i).setTop(this.getChild(i).getTop() + dy);
        }
    }

    public float getWidth() {
        return this.width;
    }

    /**
     * Resizes only this control; children keep their own sizes and positions.
     */
    public void setWidth(final float value) {
        this.width = value;
    }

    public float getHeight() {
        return this.height;
    }

    public void setHeight(final float value) {
        this.height = value;
    }

    /**
     * Control kind in the forms catalog: "2" number (OutputField), "4" date (ValueCell), "6" check
     * box (FormField), "9" table (TableControl2), "1" text for every other control.
     */
    public String getTypeName() {
        switch (this.getType2()) {
        case 2:
        case 4:
        case 6:
        case 9:
            return String.valueOf(this.getType2());
        // Any other kind byte, including the 0 set by the single-argument constructor, reports the
        // text kind "1".
        default:
            return "1";
        }
    }

    /** File format version of the document this control belongs to (e.g. 267). */
    public int getVersion() {
        // Goes through form and its document, so a disposed control or one without a form throws
        // here.
        return this.form.getDocument().getFormatVersion();
    }

    public int getTypeIndex() {
        return this.typeIndex;
    }

    /**
     * Only the low 8 bits are kept: setTypeIndex(200) stores -56, and getTypeIndex then returns
     * -56.
     */
    public void setTypeIndex(final int value) {
        this.typeIndex = (byte) value;
    }

    public Theme getControlType() {
        // Looked up through the form's style table on each call, so it follows whatever theme
        // currently sits at the stored index.
        return this.getTypeByIndex(this.getTypeIndex());
    }

    /**
     * Keeps only the theme's key as the index. A null theme resets the index to 0.
     */
    public void setControlType(final Theme type) {
        if (type != null) {
            this.typeIndex = (byte) type.getKey();
        } else {
            this.typeIndex = 0;
        }
    }

    public Theme getTypeByIndex(final int index) {
        return this.form.getStyle(index);
    }

    /**
     * Rewrites the style index across the subtree, children first. After replacing 3 with 5, every
     * control that held 3 holds 5, and controls with other indexes are untouched. Only containers
     * descend.
     */
    public void replaceType(final int oldTypeIndex, final int newTypeIndex) {
        if (this.isContainer()) {
            for (int i = 0; i < this.getChildCount(); ++i) {
                this.getChild(i).replaceType(oldTypeIndex, newTypeIndex);
            }
        }
        if (this.getTypeIndex() == oldTypeIndex) {
            this.setTypeIndex(newTypeIndex);
        }
    }

    public int getTabOrder() {
        return this.tabOrder;
    }

    public void setTabOrder(final int value) {
        this.tabOrder = (short) value;
    }

    /**
     * Tab order relative to the resolved layout rule: a rule at 100 and an own order of 3 give
     * 103. Without a rule this is the own tab order.
     */
    public int getAbsoluteTabOrder() {
        if (this.getLayoutRule() != null) {
            return this.getLayoutRule().getTabOrder() + this.getTabOrder();
        }
        return this.getTabOrder();
    }

    public boolean isPrintable() {
        return this.printable;
    }

    public void setPrintable(final boolean value) {
        this.printable = value;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(final int value) {
        this.index = value;
    }

    public int getFlags() {
        return this.flags;
    }

    public void setFlags(final int flags) {
        this.flags = flags;
    }

    /**
     * True when any bit of the mask is set. Flags 0b0101 tested with 0b0110 give true because bit
     * 0b0100 overlaps.
     */
    public boolean hasFlag(final int bit) {
        return (this.flags & bit) != 0x0;
    }

    /**
     * Sets the mask bits and leaves the others as they are.
     */
    public void addFlag(final int bit) {
        this.flags |= bit;
    }

    /**
     * Clears only the mask bits: flags 0b0111 with removeFlag(0b0010) become 0b0101.
     */
    public void removeFlag(final int bit) {
        this.flags &= ~bit;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(final boolean value) {
        this.visible = value;
    }

    public boolean isRequired() {
        return this.required;
    }

    public void setRequired(final boolean value) {
        this.required = value;
    }

    public boolean isLocked() {
        return this.locked;
    }

    /**
     * Each child receives the new state and passes it on to its own children, so the whole subtree
     * ends up with the same lock state.
     */
    public void setLocked(final boolean value) {
        this.locked = value;
        for (int i = 0; i < this.getChildCount(); ++i) {
            this.getChild(i).setLocked(this.isLocked());
        }
    }

    /**
     * True only when getType reports kind byte 19.
     */
    public boolean isDomainPathType() {
        return this.getType() == 19;
    }

    /**
     * A null or empty value counts as no value. With a value present, hasProperty makes the name
     * and geometry properties read-only.
     */
    public boolean hasValue() {
        return this.value != null && this.value.length() > 0;
    }

    /**
     * A link counts only when the linked object itself reports a value. This differs from
     * hasAnyRule, which is true as soon as any link is set.
     */
    public boolean hasRules() {
        if (this.binding != null && this.binding.hasValue()) {
            return true;
        }
        if (this.parentControl != null && this.parentControl.hasValue()) {
            return true;
        }
        if (this.layoutRule != null && this.layoutRule.hasValue()) {
            return true;
        }
        return false;
    }

    public ElementGroup getValidation() {
        return this.validation;
    }

    protected void setValidation(final ElementGroup validation) {
        this.validation = validation;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(final String s) {
        this.value = s;
    }

    public void clearValue() {
        this.value = "";
    }

    /**
     * From here on, many accessors are neutral defaults: getters return false, 0, NaN, "" or null,
     * and setters ignore their argument. Subclasses that hold these settings override them.
     * copyFrom and the property code call them on every control regardless.
     */
    public boolean isGroup() {
        return false;
    }

    public void setReadOnly(final boolean isGroup) {
    }

    /**
     * Returns null. Overriding controls supply the formula text that hasScript, renameControl,
     * replaceFormulaReference and containsPath read.
     */
    public String getFormula() {
        return null;
    }

    public void setFormula(final String value) {
    }

    public boolean hasScript() {
        return FormulaDetector.isFormula(this.getFormula());
    }

    public boolean isProtected() {
        return false;
    }

    public void setProtected(final boolean value) {
    }

    public boolean isHidden3() {
        return false;
    }

    public void setHidden(final boolean value) {
    }

    public boolean isHidden2() {
        return false;
    }

    public void setHidden2(final boolean value) {
    }

    public boolean isDeprecated() {
        return false;
    }

    public String getTextValue() {
        return "";
    }

    public void setTextValue(final String textValue) {
    }

    public boolean hasTextValue() {
        return TextUtils.isNotBlank(this.getTextValue());
    }

    public short getSpacing() {
        return 0;
    }

    public void setSpacing(final int value) {
    }

    /**
     * These predicates combine hasScript with the protected and hidden hooks. Editable means a
     * script that is not protected, and plain additionally excludes isHidden3, so a protected
     * script is neither editable nor plain.
     */
    public boolean isFormulaEditable() {
        return this.hasScript() && !this.isProtected();
    }

    public boolean isFormulaProtected() {
        return this.hasScript() && this.isProtected();
    }

    public boolean isFormulaTextual() {
        return this.hasScript() && this.isHidden3();
    }

    public boolean isFormulaPlain() {
        return this.hasScript() && !this.isProtected() && !this.isHidden3();
    }

    public boolean isFormulaBoxed() {
        return this.hasScript() && this.isHidden2();
    }

    public boolean isSelectable() {
        return false;
    }

    public void setSelectable(final boolean value) {
    }

    public boolean isEditableFlag() {
        return false;
    }

    public void setEditableFlag(final boolean value) {
    }

    public boolean isSortableFlag() {
        return false;
    }

    public void setSortableFlag(final boolean value) {
    }

    public boolean isGroupable() {
        return false;
    }

    public void setGroupable(final boolean value) {
    }

    /**
     * NaN marks an unset bound, and any comparison with NaN is false, so range checks against it
     * never fire.
     */
    public double getMinimum() {
        return Double.NaN;
    }

    public void setMinimum(final double value) {
    }

    public double getMaximum() {
        return Double.NaN;
    }

    public void setMaximum(final double value) {
    }

    public void setStep(final double value) {
    }

    public void setDefaultValue(final double value) {
    }

    public String getUnitLabel() {
        return "";
    }

    public void setUnitLabel(final String value) {
    }

    public boolean isMultiline() {
        return false;
    }

    public void setMultiline(final boolean value) {
    }

    public boolean isDigitsOnly() {
        return false;
    }

    public void setDigitsOnly(final boolean value) {
    }

    public String getHelpText() {
        return "";
    }

    public void setHelpText(final String text) {
    }

    public boolean isMandatory() {
        return false;
    }

    public void setMandatory(final boolean value) {
    }

    public boolean isExported() {
        return false;
    }

    public void setExported(final boolean value) {
    }

    public TableControl2 getBindingRule() {
        return this.binding;
    }

    public void setBindingRule(final TableControl2 binding) {
        this.binding = binding;
    }

    /**
     * Resolution order is parent control first, then binding rule, then this control's own field.
     * A control with a parent ignores its own rule and its binding entirely. Because the parent's
     * call recurses, the top of the parent chain decides.
     */
    public LayoutHelper getLayoutRule() {
        if (this.getParentControl() != null) {
            return this.getParentControl().getLayoutRule();
        }
        if (this.getBindingRule() != null) {
            return this.getBindingRule().getLayoutRule();
        }
        return this.layoutRule;
    }

    /**
     * Stores the own rule, which getLayoutRule returns only when neither a parent control nor a
     * binding rule is set.
     */
    public void setLayoutRule(final LayoutHelper layoutRule) {
        this.layoutRule = layoutRule;
    }

    public AbstractControl getParentControl() {
        return this.parentControl;
    }

    protected void setParentControl(final AbstractControl parentControl) {
        this.parentControl = parentControl;
    }

    /**
     * Only the top-left corner of the effective bounds is compared with the page size. At x 590 on
     * a page 595 wide the control counts as inside even if its width reaches past the edge. A
     * control without a form counts as inside.
     */
    public boolean isInsideForm() {
        if (this.form == null) {
            return true;
        }
        final Rectangle2D.Float bounds = this.getBounds();
        return bounds.getX() < this.form.getPageWidth() && bounds.getY() < this.form.getPageHeight();
    }

    /**
     * Presence check only: true as soon as any of the three links is set, whether or not it has a
     * value.
     */
    public boolean hasAnyRule() {
        return this.binding != null || this.layoutRule != null || this.parentControl != null;
    }

    /**
     * Children are collected first, then this control, keyed by its lowercased path. A later put
     * with the same key replaces an earlier one. Blank descriptions are skipped, which includes
     * every reference because getDescription returns "" for them.
     */
    public void collectValues(final Map<String, String> values) {
        for (int i = 0; i < this.getChildCount(); ++i) {
            this.getChild(i).collectValues(values);
        }
        if (TextUtils.isNotBlank(this.getDescription())) {
            values.put(this.getPath().toLowerCase(), this.getDescription());
        }
    }

    public boolean isReference() {
        return this.reference;
    }

    /**
     * Marking a control as a reference also turns export off through setExported, which only
     * subclasses implement. Clearing the reference flag leaves export as it is.
     */
    public void setReference(final boolean value) {
        this.reference = value;
        if (this.reference) {
            this.setExported(false);
        }
    }

    /**
     * false here; containers override it together with the child accessors below. getChild returns
     * null in this class, so callers must stay within getChildCount, as every loop here does.
     */
    public boolean isContainer() {
        return false;
    }

    public void addControl(final AbstractControl child) {
    }

    public void setChild(final int index, final AbstractControl child) {
    }

    public int getChildCount() {
        return 0;
    }

    public AbstractControl getChild(final int index) {
        return null;
    }

    public int indexOfChild(final AbstractControl child) {
        return -1;
    }

    public int indexOfName(final String value) {
        return -1;
    }

    public void setPrintOrder(final int order) {
    }

    public boolean canRemoveChild(final AbstractControl child) {
        return false;
    }

    /**
     * Searches depth-first: each child's subtree is tried before this control's direct children
     * are compared, and the first replacement ends the search. Matching is by object identity, not
     * by path.
     */
    public boolean replaceChild(final AbstractControl oldControl, final AbstractControl newControl) {
        for (int i = 0; i < this.getChildCount(); ++i) {
            if (this.getChild(i).replaceChild(oldControl, newControl)) {
                return true;
            }
        }
        for (int i = 0; i < this.getChildCount(); ++i) {
            if (this.getChild(i) == oldControl) {
                this.canRemoveChild(oldControl);
                this.setChild(i, newControl);
                return true;
            }
        }
        return false;
    }

    public void onLoaded() {
    }

    /**
     * Leaf versions add only this control to the end of the caller's list; containers may override
     * them to include children.
     */
    public void collectNames(final List<String> result) {
        result.add(this.getPath());
    }

    public void collectControls(final List<AbstractControl> result) {
        result.add(this);
    }

    /**
     * Adds the single BaseStyle snapshot produced by the subclass's toRecord.
     */
    public void collectStates(final List<BaseStyle> result) {
        result.add(this.toRecord());
    }

    public void collectItemsByType(final List<AbstractControl> result) {
        result.add(this);
    }

    public void collectAll(final List<AbstractControl> result) {
        result.add(this);
    }

    /**
     * -1 is the tab order the constructor assigns by default.
     */
    public boolean isRootControl() {
        return this.getTabOrder() == -1;
    }

    /**
     * Container children are searched recursively, leaf children are compared by path ignoring
     * case, and this control's own path is checked last. A matching descendant therefore wins over
     * this control. Returns null when nothing matches.
     */
    public AbstractControl findControl(final String itemId) {
        for (int i = 0; i < this.getChildCount(); ++i) {
            if (this.getChild(i).isContainer()) {
                final AbstractControl found = this.getChild(i).findControl(itemId);
                if (found != null) {
                    return found;
                }
            } else if (this.getChild(i).getPath().equalsIgnoreCase(itemId)) {
                return this.getChild(i);
            }
        }
        if (this.getPath().equalsIgnoreCase(itemId)) {
            return this;
        }
        return null;
    }

    /**
     * Layout: one kind byte, then three blocks each prefixed with an int length, for attributes,
     * subclass fields and children. Each block is buffered in memory first so its length is known
     * before its bytes are written. readFrom expects the caller to have consumed the kind byte
     * already.
     */
    public void writeTo(final DataOutputStream dos) throws IOException {
        dos.writeByte(this.getType2());
        // write attributes
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        final DataOutputStream buffer = new DataOutputStream(bao);
        this.identity.writeTo(buffer);
        buffer.writeFloat(this.left);
        buffer.writeFloat(this.top);
        buffer.writeFloat(this.width);
        buffer.writeFloat(this.height);
        buffer.writeByte(this.typeIndex);
        buffer.writeShort(this.tabOrder);
        buffer.writeBoolean(this.printable);
        buffer.writeBoolean(this.required);
        // Only the low 16 bits are written; readFrom applies the same mask.
        buffer.writeInt(this.flags & 0xFFFF);
        buffer.writeBoolean(this.visible);
        buffer.writeBoolean(this.locked);
        // writeUTF throws NullPointerException for null and UTFDataFormatException above 65535
        // encoded bytes. This value and every text field after it must therefore be non-null and
        // within that size.
        buffer.writeUTF(this.value);
        buffer.writeBoolean(this.reference);
        buffer.writeUTF(this.domainPath);
        buffer.writeUTF(this.domainValueConverter);
        buffer.writeUTF(this.activeInCanton);
        // Written by enum name; readFrom turns the name back into an Edition with Edition.parse.
        buffer.writeUTF(this.activeInVersion.name());
        buffer.writeUTF(this.consistencyCasePath);
        buffer.writeUTF(this.fieldCode);
        buffer.writeUTF(this.fieldZiffer);
        buffer.writeUTF(this.fieldLabel);
        buffer.flush();
        // Closing is harmless here, because a ByteArrayOutputStream still hands out its bytes
        // after close.
        buffer.close();
        byte[] data = bao.toByteArray();
        dos.writeInt(data.length);
        dos.write(data);
        dos.flush();
        // write fields
        bao = new ByteArrayOutputStream();
        final DataOutputStream bufferFields = new DataOutputStream(bao);
        this.writeFields(bufferFields);
        bufferFields.flush();
        bufferFields.close();
        data = bao.toByteArray();
        dos.writeInt(data.length);
        dos.write(data);
        dos.flush();
        // write children
        bao = new ByteArrayOutputStream();
        final DataOutputStream bufferChildren = new DataOutputStream(bao);
        this.writeChildren(bufferChildren);
        bufferChildren.flush();
        bufferChildren.close();
        data = bao.toByteArray();
        dos.writeInt(data.length);
        dos.write(data);
        dos.flush();
    }

    /**
     * Subclass data goes into its own length-prefixed block. readFields then sees only those
     * bytes, and a reader can skip the block by its length.
     */
    protected abstract void writeFields(final DataOutputStream os) throws IOException;

    protected void writeChildren(final DataOutputStream os) throws IOException {
    }

    /**
     * Expects the stream to be positioned just after the kind byte written by writeTo. Each block
     * is read whole by readBlock and parsed from memory, so a subclass that reads too few bytes of
     * its fields block cannot shift the start of the children block.
     */
    public void readFrom(final DataInputStream dis) throws IOException {
        // read attributes
        byte[] data = readBlock(dis);
        DataInputStream buffer = new DataInputStream(new ByteArrayInputStream(data));
        try {
            // A fresh BarcodeInfo replaces the current identity before reading, so no part of the
            // old identity survives.
            this.identity = new BarcodeInfo();
            this.identity.readFrom(buffer);
            this.left = buffer.readFloat();
            this.top = buffer.readFloat();
            this.width = buffer.readFloat();
            this.height = buffer.readFloat();
            this.typeIndex = buffer.readByte();
            this.tabOrder = buffer.readShort();
            this.printable = buffer.readBoolean();
            this.required = buffer.readBoolean();
            // Masked like in writeTo, so only the low 16 bits ever reach flags from a stream.
            this.flags = buffer.readInt() & 0xFFFF;
            this.visible = buffer.readBoolean();
            this.locked = buffer.readBoolean();
            this.value = buffer.readUTF();
            this.reference = buffer.readBoolean();
            this.domainPath = buffer.readUTF();
            this.domainValueConverter = buffer.readUTF();
            this.activeInCanton = buffer.readUTF();
            this.activeInVersion = Edition.parse(buffer.readUTF());
            this.consistencyCasePath = buffer.readUTF();
            this.fieldCode = buffer.readUTF();
            this.fieldZiffer = buffer.readUTF();
            this.fieldLabel = buffer.readUTF();
        } catch (IOException e) {
            // keep the values read so far
        }
        buffer.close();
        buffer = null;
        // The identifier is filled in only after the attributes are parsed, so a block with an
        // empty name still gets the document's name.
        this.ensureIdentifier();
        this.setIndex(this.getIndex());
        // read fields
        data = readBlock(dis);
        buffer = new DataInputStream(new ByteArrayInputStream(data));
        this.readFields(buffer);
        buffer.close();
        buffer = null;
        // read children
        data = readBlock(dis);
        buffer = new DataInputStream(new ByteArrayInputStream(data));
        this.readChildren(buffer);
        buffer.close();
        buffer = null;
    }

    /**
     * Reads an int length and then that many bytes in chunks of at most 8192; a negative length
     * throws IOException. A length of 20000 is read as 8192, 8192 and 3616 bytes. If the stream
     * ends early, the shorter array is returned, and the attribute parse keeps whatever it managed
     * to read.
     */
    private static byte[] readBlock(final DataInputStream dis) throws IOException {
        final int length = dis.readInt();
        if (length < 0) {
            throw new IOException("Invalid block length: " + length);
        }
        final byte[] chunk = new byte[8192];
        // Initial capacity is capped at one chunk, so a large declared length does not allocate
        // its full size before any bytes arrive.
        final ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, chunk.length));
        int remaining = length;
        while (remaining > 0) {
            final int n = dis.read(chunk, 0, Math.min(chunk.length, remaining));
            // read returns -1 at end of stream, which stops the loop with the bytes gathered so
            // far.
            if (n < 0) {
                break;
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * Fields are stored in BaseStyle slots with different names, such as width in right, height in
     * bottom and typeIndex in align. isAllowedMode(BaseStyle) must read the same slots back. Subclasses
     * build the record in toRecord, which collectStates uses.
     */
    public void isAllowedIn(final BaseStyle result) {
        result.setKind(this.type);
        // The identity is stored in its settings form in the font slot, and isAllowedMode restores
        // it with fromSettings.
        result.setFont(this.identity.toSettings());
        result.setLeft(this.left);
        result.setTop(this.top);
        result.setRight(this.width);
        result.setBottom(this.height);
        result.setAlign(this.typeIndex);
        result.setZOrder(this.tabOrder);
        result.setEnabled(this.printable);
        result.setItalic(this.required);
        // The full int is stored here, unlike the 16-bit mask applied in writeTo.
        result.setIndent(this.flags);
        result.setVisible(this.visible);
        result.setWrap(this.locked);
        result.setName(this.value);
        result.setLocked(this.reference);
        result.setLabel(this.domainPath);
        result.setFormat(this.domainValueConverter);
        result.setHint(this.activeInCanton);
        result.setComment(this.activeInVersion.name());
        result.setPattern(this.consistencyCasePath);
        result.setPrefix(this.fieldCode);
        result.setSuffix(this.fieldZiffer);
        result.setUnit(this.fieldLabel);
    }

    public abstract BaseStyle toRecord();

    protected abstract void readRecord();

    /**
     * Restores the core fields from the slots isAllowedIn wrote. The kind slot is not read back,
     * so type keeps its constructor value. An existing identity is updated in place; otherwise a
     * new one is built from the font settings, and then the identifier is defaulted when empty.
     */
    public void isAllowedMode(final BaseStyle state) {
        this.left = state.getLeft();
        this.top = state.getTop();
        this.width = state.getRight();
        this.height = state.getBottom();
        this.typeIndex = state.getAlign();
        this.tabOrder = state.getZOrder();
        this.printable = state.isEnabled();
        this.required = state.isItalic();
        this.flags = state.getIndent();
        this.visible = state.isVisible();
        this.locked = state.isWrap();
        this.value = state.getName();
        this.reference = state.isLocked();
        this.domainPath = state.getLabel();
        this.domainValueConverter = state.getFormat();
        this.activeInCanton = state.getHint();
        this.activeInVersion = Edition.parse(state.getComment());
        this.consistencyCasePath = state.getPattern();
        this.fieldCode = state.getPrefix();
        this.fieldZiffer = state.getSuffix();
        this.fieldLabel = state.getUnit();
        if (this.identity != null) {
            this.identity.fromSettings(state.getFont());
        } else {
            this.identity = new BarcodeInfo(state.getFont());
        }
        this.ensureIdentifier();
        this.setIndex(this.getIndex());
    }

    /**
     * Declares no IOException, so subclasses must deal with stream errors inside their
     * implementation.
     */
    protected abstract void readFields(final DataInputStream dis);

    protected void readChildren(final DataInputStream dis) throws IOException {
    }

    // read old format V263 and before
    public void readLegacy(final DataInputStream dis) throws IOException {
        // read attributes
        byte[] data = readBlock(dis);
        DataInputStream buffer = new DataInputStream(new ByteArrayInputStream(data));
        try {
            this.identity = new BarcodeInfo();
            this.identity.readFrom(buffer);
            this.left = buffer.readFloat();
            this.top = buffer.readFloat();
            this.width = buffer.readFloat();
            this.height = buffer.readFloat();
            this.typeIndex = buffer.readByte();
            this.tabOrder = buffer.readShort();
            this.printable = buffer.readBoolean();
            this.required = buffer.readBoolean();
            this.flags = buffer.readInt();
            this.visible = buffer.readBoolean();
            this.locked = buffer.readBoolean();
            this.value = buffer.readUTF();
        } catch (IOException e) {
            // keep the values read so far
        }
        buffer.close();
        buffer = null;
        this.ensureIdentifier();
        this.setIndex(this.getIndex());
        // read fields
        data = readBlock(dis);
        buffer = new DataInputStream(new ByteArrayInputStream(data));
        this.readFields(buffer);
        buffer.close();
        buffer = null;
        // read children
        this.readChildren(dis);
    }

    /**
     * Same as readControl with resolveType false: the stored style index is kept as read.
     */
    public static void readControl(final DataInputStream dis, final AbstractControl control) throws IOException {
        readControl(dis, control, false);
    }

    /**
     * Picks the reader by the document's format version: below 264 readLegacy, otherwise readFrom,
     * so version 263 goes to readLegacy and 264 to readFrom. With resolveType the index is
     * re-applied through setControlType, which stores the key of the style found there, or 0 when
     * getStyle returns null. A null control is skipped and nothing is read.
     */
    public static void readControl(final DataInputStream dis, final AbstractControl control, final boolean resolveType)
            throws IOException {
        if (control != null) {
            if (control.getForm().getDocument().getFormatVersion() < 264) {
                control.readLegacy(dis);
            } else {
                control.readFrom(dis);
            }
            if (resolveType) {
                control.setControlType(control.getForm().getStyle(control.getTypeIndex()));
            }
        }
    }

    /**
     * Highest core property index. Subclass properties are numbered above it.
     */
    public int getIndexOffset() {
        return 24;
    }

    /**
     * Maps subclass indexes to local ones: with offset 24, index 27 becomes 3, while core indexes
     * 0 to 24 pass through unchanged.
     */
    protected int translateIndex(final int i) {
        if (i > this.getIndexOffset()) {
            return i - this.getIndexOffset();
        }
        return i;
    }

    /**
     * Every index up to and including the offset is core, so 24 is core and 25 is a subclass
     * property.
     */
    protected boolean isCoreProperty(final int index) {
        return index <= this.getIndexOffset();
    }

    public abstract int getPropertyCount();

    /**
     * Namespace and name are hidden for references, and the domain properties 19 to 21 depend on
     * isEditable().
     */
    protected boolean isPropertySupported(final int index) {
        switch (index) {
        case 0:
        case 1: {
            return !this.isReference();
        }
        case 19:
        case 20:
        case 21: {
            return this.isEditable();
        }
        default: {
            return true;
        }
        }
    }

    protected boolean isPropertyEditable(final int index) {
        return true;
    }

    /** Own properties that are shown but locked; none here. */
    protected boolean isPropertyReadOnly(final int index) {
        return false;
    }

    @Override
    public int getType() {
        return this.getType2();
    }

    /**
     * One past the highest property index: offset 24 plus getPropertyCount plus 1. A subclass with
     * 6 own properties therefore gives 31.
     */
    @Override
    public int getSubtype() {
        return this.getIndexOffset() + this.getPropertyCount() + 1;
    }

    /**
     * Decides whether a property can be edited now. A locked control exposes nothing when a linked
     * binding, layout rule, parent or validation is itself locked. Otherwise a locked control
     * exposes only Locked. When unlocked, core indexes go through the value and rule check and
     * then isPropertySupported. Subclass indexes need isPropertyEditable and must not be
     * isPropertyReadOnly.
     */
    @Override
    public final boolean hasProperty(final int index) {
        if (this.isLocked()) {
            if (this.binding != null && this.binding.isLocked()) {
                return false;
            }
            if (this.layoutRule != null && this.layoutRule.isLocked()) {
                return false;
            }
            if (this.parentControl != null && this.parentControl.isLocked()) {
                return false;
            }
            if (this.validation != null && this.validation.isLocked()) {
                return false;
            }
            // 12 is the Locked property; keeping it editable lets the property table unlock the
            // control.
            return 12 == index;
        } else {
            if (this.isCoreProperty(index)) {
                // Name (1) and geometry (13 to 16) become read-only once the control has a value
                // or a linked rule that has a value.
                if (this.hasValue() || this.hasRules()) {
                    switch (index) {
                    case 16:
                    case 15:
                    case 14:
                    case 13:
                    case 1: {
                        return false;
                    }
                    }
                }
                return this.isPropertySupported(index);
            } else {
                // Subclass indexes skip the value and rule check above and depend only on the two
                // subclass hooks.
                return this.isPropertyEditable(index) && !this.isPropertyReadOnly(index);
            }
        }
    }

    /**
     * Maps core indexes to boxed values for the property table. The labels come from
     * getStringProperty, so flags (5) appear as Category, the style index (6) as Thema ID, the
     * description (8) as BarCode ID, the control name (3) as Help group and the title (4) as
     * Description. Unknown indexes log a warning and return null.
     */
    @Override
    public Object getProperty(final int index) {
        switch (index) {
        case 0: {
            return this.getIdentifier();
        }
        case 1: {
            return this.getControlId();
        }
        case 2: {
            return new Boolean(this.isReference());
        }
        case 3: {
            return this.getControlName();
        }
        case 4: {
            return this.getControlTitle();
        }
        case 5: {
            return new Integer(this.getFlags());
        }
        case 10: {
            return new Boolean(this.isVisible());
        }
        case 9: {
            return new Boolean(this.isPrintable());
        }
        case 8: {
            return this.getDescription().intern();
        }
        case 7: {
            return new Short((short) this.getTabOrder());
        }
        case 6: {
            return new Byte((byte) this.getTypeIndex());
        }
        case 11: {
            return new Boolean(this.isRequired());
        }
        case 12: {
            return new Boolean(this.isLocked());
        }
        case 13: {
            return new Float(this.getLeft());
        }
        case 14: {
            return new Float(this.getTop());
        }
        case 15: {
            return new Float(this.getWidth());
        }
        case 16: {
            return new Float(this.getHeight());
        }
        case 17: {
            return this.getActiveInCanton();
        }
        case 18: {
            return this.getActiveInVersion();
        }
        case 19: {
            return this.getDomainPath();
        }
        case 20: {
            return this.getDomainValueConverter();
        }
        case 21: {
            return this.getConsistencyCasePath();
        }
        case 22: {
            return this.getFieldCode();
        }
        case 23: {
            return this.getFieldZiffer();
        }
        case 24: {
            return this.getFieldLabel();
        }
        default: {
            logger.warn("property index " + index + " does not exist.");
            return null;
        }
        }
    }

    /**
     * Returns a per-index code for the property table. Indexes 0, 1, 3, 4, 8 and 20 give 1; 2 and
     * 9 to 12 give 4; 13 to 16 give 3; 19 and 21 to 24 give 50. Indexes 17, 18, 7, 6 and 5 each
     * have their own code, and any other index gives 0.
     */
    @Override
    public int getIntProperty(final int index) {
        switch (index) {
        case 0:
        case 1:
        case 3:
        case 4:
        case 8: {
            return 1;
        }
        case 20: {
            return 1;
        }
        case 9:
        case 10:
        case 11:
        case 12: {
            return 4;
        }
        case 2: {
            return 4;
        }
        case 13:
        case 14:
        case 15:
        case 16: {
            return 3;
        }
        case 22:
        case 23:
        case 24:
        case 19:
        case 21: {
            return 50;
        }
        case 17: {
            return 48;
        }
        case 18: {
            return 49;
        }
        case 7: {
            return 47;
        }
        case 6: {
            return 17;
        }
        case 5: {
            return 24;
        }
        default: {
            return 0;
        }
        }
    }

    /**
     * Display labels for the core indexes; any other index gets "".
     */
    @Override
    public String getStringProperty(final int index) {
        switch (index) {
        case 0: {
            return "Namespace";
        }
        case 1: {
            return "Name";
        }
        case 2: {
            return "Reference";
        }
        case 4: {
            return "Description";
        }
        case 3: {
            return "Help group";
        }
        case 5: {
            return "Category";
        }
        case 6: {
            return "Thema ID";
        }
        case 7: {
            return "Tab Order";
        }
        case 8: {
            return "BarCode ID";
        }
        case 9: {
            return "Printable";
        }
        case 10: {
            return "Visible";
        }
        case 11: {
            return "Required";
        }
        case 12: {
            return "Locked";
        }
        case 13: {
            return "Left";
        }
        case 14: {
            return "Top";
        }
        case 15: {
            return "Width";
        }
        case 16: {
            return "Height";
        }
        case 17: {
            return "Active in Canton";
        }
        case 18: {
            return "Active in Version";
        }
        case 19: {
            return "Domain path";
        }
        case 20: {
            return "Domain value converter";
        }
        case 21: {
            return "Consistency case path";
        }
        case 22: {
            return "Field Code";
        }
        case 23: {
            return "Field Ziffer";
        }
        case 24: {
            return "Field Label";
        }
        default: {
            return "";
        }
        }
    }

    /**
     * Indexes that hasProperty rejects, and values of the wrong boxed type, are ignored without a
     * message. For example, an Integer for Tab Order (7) or a Double for Left (13) changes
     * nothing. Only an index outside 0 to 24 that passes hasProperty is logged.
     */
    @Override
    public void setProperty(final int index, final Object value) {
        if (!this.hasProperty(index)) {
            return;
        }
        switch (index) {
        case 0: {
            if (value instanceof String) {
                this.setIdentifier((String) value);
                // Changing the identifier or the control id changes getPath, so the document's
                // registry is updated right after. This requires form and document to be set.
                this.getForm().getDocument().getRegistry().update(this);
                break;
            }
            break;
        }
        case 1: {
            if (value instanceof String) {
                this.setControlId((String) value);
                this.getForm().getDocument().getRegistry().update(this);
                break;
            }
            break;
        }
        case 2: {
            if (value instanceof Boolean) {
                this.setReference((boolean) value);
                break;
            }
            break;
        }
        case 3: {
            if (value instanceof String) {
                this.setControlName((String) value);
                break;
            }
            break;
        }
        case 4: {
            if (value instanceof String) {
                this.setControlTitle((String) value);
                break;
            }
            break;
        }
        case 5: {
            if (value instanceof Number) {
                // Flags are narrowed to a short: 70000 arrives as 4464, and 40000 becomes -25536,
                // whose low 16 bits still equal 40000 once writeTo masks them.
                this.setFlags(((Number) value).shortValue());
                break;
            }
            break;
        }
        case 6: {
            if (value instanceof Byte) {
                this.setTypeIndex(((Byte) value).intValue());
                break;
            }
            break;
        }
        case 7: {
            if (value instanceof Short) {
                this.setTabOrder(((Short) value).intValue());
                break;
            }
            break;
        }
        case 8: {
            if (value instanceof String) {
                this.setDescription((String) value);
                break;
            }
            break;
        }
        case 9: {
            if (value instanceof Boolean) {
                this.setPrintable((boolean) value);
                break;
            }
            break;
        }
        case 10: {
            if (value instanceof Boolean) {
                this.setVisible((boolean) value);
                break;
            }
            break;
        }
        case 11: {
            if (value instanceof Boolean) {
                this.setRequired((boolean) value);
                break;
            }
            break;
        }
        case 12: {
            if (value instanceof Boolean) {
                this.setLocked((boolean) value);
                break;
            }
            break;
        }
        case 13: {
            if (value instanceof Float) {
                this.setLeft((float) value);
                break;
            }
            break;
        }
        case 14: {
            if (value instanceof Float) {
                this.setTop((float) value);
                break;
            }
            break;
        }
        case 15: {
            if (value instanceof Float) {
                this.setWidth((float) value);
                break;
            }
            break;
        }
        case 16: {
            if (value instanceof Float) {
                this.setHeight((float) value);
                break;
            }
            break;
        }
        case 17: {
            if (value instanceof String) {
                this.setActiveInCanton((String) value);
                break;
            }
            break;
        }
        case 18: {
            if (value instanceof Byte) {
                // Expects a Byte holding a position in Edition.values(). An Edition object is not
                // a Byte and leaves the setting unchanged. A position outside the array throws
                // ArrayIndexOutOfBoundsException.
                this.setActiveInVersion(Edition.values()[((Byte) value).intValue()]);
                break;
            }
            break;
        }
        case 19: {
            if (value instanceof String) {
                this.setDomainPath((String) value);
                break;
            }
            break;
        }
        case 20: {
            if (value instanceof String) {
                this.setDomainValueConverter((String) value);
                break;
            }
            break;
        }
        case 21: {
            if (value instanceof String) {
                this.setConsistencyCasePath((String) value);
                break;
            }
            break;
        }
        case 22: {
            if (value instanceof String) {
                this.setFieldCode((String) value);
                break;
            }
            break;
        }
        case 23: {
            if (value instanceof String) {
                this.setFieldZiffer((String) value);
                break;
            }
            break;
        }
        case 24: {
            if (value instanceof String) {
                this.setFieldLabel((String) value);
                break;
            }
            break;
        }
        default: {
            logger.warn("property index " + index + " does not exist.");
            break;
        }
        }
    }

    /**
     * Property-level variant, separate from the printable field: Name (1) and BarCode ID (8)
     * report false, and every other index reports true.
     */
    @Override
    public boolean isPrintable(final int index) {
        switch (index) {
        case 8:
        case 1: {
            return false;
        }
        }
        return true;
    }

    public static int getCount() {
        return 5;
    }

    public static int getMaxCount() {
        return 17;
    }

    public boolean isRotated() {
        return false;
    }

    public void copyFromChildren(final AbstractControl child) {
    }

    public void onUpdate() {
    }

    /*
     * Field settings the property file (form.property.ControlProperties) reads and writes on any
     * control. Controls without such a setting keep these neutral values; the field controls
     * override them. Allow minus and carryover are kept here for every control.
     */
    private boolean allowMinus;
    private boolean carryover;
    public short getMaxLength() { return 0; }
    public void setMaxLength(final int value) { }
    public String getMask() { return ""; }
    public void setMask(final String value) { }
    public boolean isMaskComplete() { return false; }
    public void setMaskComplete(final boolean value) { }
    public boolean isDateJustYear() { return false; }
    public void setDateJustYear(final boolean value) { }
    public boolean isDateTaxYearOnly() { return false; }
    public void setDateTaxYearOnly(final boolean value) { }
    public boolean isAllowMinus() { return allowMinus; }
    public void setAllowMinus(final boolean value) { allowMinus = value; }
    public boolean isAlwaysMinus() { return false; }
    public void setAlwaysMinus(final boolean value) { }
    public String getErrorMessageForRange() { return ""; }
    public void setErrorMessageForRange(final String value) { }
    public boolean isDefValue() { return false; }
    public void setDefValue(final boolean value) { }
    public boolean isInitValue() { return false; }
    public void setInitValue(final boolean value) { }
    public boolean isCarryover() { return carryover; }
    public void setCarryover(final boolean value) { carryover = value; }
    public String getGuidelines() { return ""; }
    public void setGuidelines(final String value) { }
    public boolean isLeadingZeros() { return false; }
    public void setLeadingZeros(final boolean value) { }
    public boolean isShowMinusFlag() { return false; }
    public void setShowMinusFlag(final boolean value) { }
    public boolean isActive() { return false; }
    public void setActive(final boolean value) { }
    public boolean isSpecial() { return false; }
    public void setSpecial(final boolean value) { }
    public boolean isBoxingMode() { return false; }

    /** A control without width and height adds nothing to its container's bounds. */
    public boolean hasBounds() {
        // Either dimension being positive is enough, so a control 0 wide and 12 high still has
        // bounds.
        return this.width > 0 || this.height > 0;
    }

    /** Index of the child with that path; -1 here, containers search their children. */
    public int findControl2(final String path) {
        return -1;
    }

    /** Removes the child at index; containers override it. */
    public void removeControl(final int index) {
    }

    /** Removes control from this control's subtree; false here, containers override it. */
    public boolean removeControlRecursive(final AbstractControl control) {
        return false;
    }

    /**
     * True when every child carries this control's identifier. A container child must also pass
     * the same check for its own children. A control with no children passes. The comparison is
     * case-sensitive, unlike the path matching in findControl.
     */
    public boolean hasUniformChildren() {
        final String itemID = this.getIdentifier();
        for (int i = 0; i < this.getChildCount(); ++i) {
            final AbstractControl child = this.getChild(i);
            if (child.isContainer()) {
                if (!child.hasUniformChildren()) {
                    return false;
                }
            }
            if (!itemID.equals(child.getIdentifier())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The HTML wrapper is added only when a domain path is set. Without one, a visible, printable,
     * non-reference control at tab 3 yields "Tab 3 , Visible, Printable". The length checks are
     * always true after the first append, so every later part gets its separator.
     */
    public String getTooltip() {
        final boolean htmlWrap = TextUtils.isNotBlank(this.getDomainPath());
        final StringBuffer buffer = new StringBuffer();
        if (htmlWrap) {
            buffer.append("<html><div style=\"margin:6px;\">");
        }
        buffer.append("Tab " + this.getTabOrder() + " ");
        if (buffer.length() > 0) {
            buffer.append(", ");
        }
        if (this.isVisible()) {
            buffer.append("Visible");
        } else {
            buffer.append("Not visible");
        }
        if (buffer.length() > 0) {
            buffer.append(", ");
        }
        if (this.isPrintable()) {
            buffer.append("Printable");
        } else {
            buffer.append("Not printable");
        }
        if (this.isReference()) {
            if (buffer.length() > 0) {
                buffer.append(", ");
            }
            buffer.append("Reference");
        }
        if (TextUtils.isNotBlank(this.getDomainPath())) {
            if (buffer.length() > 0) {
                buffer.append("<br>");
            }
            buffer.append("Domain path: ");
            buffer.append(this.getDomainPath());
        }
        if (TextUtils.isNotBlank(this.getDomainValueConverter())) {
            if (buffer.length() > 0) {
                buffer.append("<br>");
            }
            buffer.append("Value converter: ");
            buffer.append(this.getDomainValueConverter());
        }
        if (htmlWrap) {
            buffer.append("</html>");
        }
        return buffer.toString();
    }

    @Override
    public String toString() {
        // The id part is whatever BarcodeInfo's toString returns for identity.
        return this.getClass().getSimpleName() + "[id=" + this.identity + "]";
    }

    /**
     * Renames a namespace across the subtree. It changes the identifier when it matches
     * case-insensitively, namespace prefixes in formulas, and quoted references in the domain
     * value converter. Both ids go into regular expressions as written, so any regex syntax in
     * them is interpreted as regex.
     */
    public void renameControl(final String itemIDOld, final String itemIDNew) {
        if (this.getIdentifier().equalsIgnoreCase(itemIDOld)) {
            this.setIdentifier(itemIDNew);
        }
        if (this.hasScript()) {
            // The lookbehind (?<!\w) keeps matches at a word start: renaming PD to SD turns PD:a +
            // XPD:b into SD:a + XPD:b. This pattern is case-sensitive, unlike the identifier check
            // above.
            final String from = "(?<!\\w)" + itemIDOld + ":";
            final String to = itemIDNew + ":";
            this.setFormula(this.getFormula().replaceAll(from, to));
        }
        if (TextUtils.isNotBlank(this.getDomainValueConverter())) {
            // Only text of the form operation name, then a quote-prefixed ("old/ argument, is
            // rewritten, for both OP_REFERENCE and OP_HIDE_IF_EMPTY. In the pattern \( matches a
            // literal parenthesis. In the replacement the backslash escapes it, so the output
            // holds a plain parenthesis.
            final String from = Operation.OP_REFERENCE.getName() + "\\(\"" + itemIDOld + "/";
            final String to = Operation.OP_REFERENCE.getName() + "\\(\"" + itemIDNew + "/";
            this.setDomainValueConverter(this.getDomainValueConverter().replaceAll(from, to));
            final String from2 = Operation.OP_HIDE_IF_EMPTY.getName() + "\\(\"" + itemIDOld + "/";
            final String to2 = Operation.OP_HIDE_IF_EMPTY.getName() + "\\(\"" + itemIDNew + "/";
            this.setDomainValueConverter(this.getDomainValueConverter().replaceAll(from2, to2));
        }
        if (this.isContainer()) {
            for (int i = 0; i < this.getChildCount(); ++i) {
                this.getChild(i).renameControl(itemIDOld, itemIDNew);
            }
        }
    }

    /**
     * Rewrites the domain path of this control and of every descendant; which paths match is
     * decided by DomainPaths.replacePattern.
     */
    public void replaceReference(final String domainPath, final String newDomainPath) {
        this.setDomainPath(DomainPaths.replacePattern(this.getDomainPath(), domainPath, newDomainPath));
        if (this.isContainer()) {
            for (int i = 0; i < this.getChildCount(); ++i) {
                this.getChild(i).replaceReference(domainPath, newDomainPath);
            }
        }
    }

    /**
     * When this control's path equals oldPath ignoring case, the identity takes newPath's first
     * segment as identifier and its second as control id, so SD/income gives SD and income.
     * Formulas hold colon paths, so both paths are converted before the whole-word replacement.
     * Applies to the whole subtree.
     */
    public void replaceFormulaReference(final String oldPath, final String newPath) {
        if (this.getPath().equalsIgnoreCase(oldPath)) {
            final String name = firstSegment(newPath);
            final String category = secondSegment(newPath);
            this.identity.setName(name);
            this.identity.setCategory(category);
        }
        if (this.hasScript()) {
            final String colonPath = toControlPath(oldPath);
            final String colonNewPath = toControlPath(newPath);
            this.setFormula(TextUtils.replaceWord(this.getFormula(), colonPath, colonNewPath));
        }
        if (this.isContainer()) {
            for (int i = 0; i < this.getChildCount(); ++i) {
                this.getChild(i).replaceFormulaReference(oldPath, newPath);
            }
        }
    }

    /**
     * True when this control or any descendant has the path, ignoring case, or mentions it as a
     * whole word in its formula. The formula check uses the colon form of the path.
     */
    public boolean containsPath(final String path) {
        if (this.getPath().equalsIgnoreCase(path)) {
            return true;
        }
        if (this.hasScript()) {
            if (TextUtils.containsWord(this.getFormula(), toControlPath(path))) {
                return true;
            }
        }
        if (this.isContainer()) {
            for (int i = 0; i < this.getChildCount(); ++i) {
                if (this.getChild(i).containsPath(path)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isPdOrSd() {
        return isPdOrSdName(this.getIdentifier());
    }

    public boolean isHidden() {
        return false;
    }

    public String getActiveInCanton() {
        return this.activeInCanton;
    }

    public void setActiveInCanton(final String value) {
        this.activeInCanton = value;

    }

    public Edition getActiveInVersion() {
        return this.activeInVersion;
    }

    public void setActiveInVersion(final Edition value) {
        this.activeInVersion = value;
    }

    /**
     * A blank canton list means the control is allowed everywhere. Otherwise the module code must
     * occur as a substring of the list; the designer's default code is used in standalone mode,
     * the config's code otherwise. The list ZH,BE passes with code BE and fails with code AG.
     */
    public boolean isAllowedIn(final AppConfig config) {
        if (TextUtils.isBlank(this.getActiveInCanton())) {
            return true;
        }
        String code = "";
        if (AppConfig.isStandaloneDesigner()) {
            code = AppConfig.getDefaultModuleCode();
        } else {
            code = config.getModuleCode();
        }
        return this.getActiveInCanton().indexOf(code) >= 0;
    }

    /**
     * ALL always passes. PV controls pass outside the canton version and KV controls only inside
     * it. In the standalone designer the debug flag plays that role, so PV passes without the flag
     * and KV with it. Any other edition passes.
     */
    public boolean isAllowedMode(final AppConfig config) {
        if (this.getActiveInVersion() == Edition.ALL) {
            return true;
        }
        if (this.getActiveInVersion() == Edition.PV) {
            if (AppConfig.isStandaloneDesigner()) {
                return !AppConfig.isDebugFlag();
            } else {
                return config.isNotKantonVersion();
            }
        }
        if (this.getActiveInVersion() == Edition.KV) {
            if (AppConfig.isStandaloneDesigner()) {
                return AppConfig.isDebugFlag();
            } else {
                return config.isKantonVersion();
            }
        }
        return true;
    }

    /**
     * Case-insensitive match, so pd and Sd both count; a null name throws NullPointerException.
     */
    public static boolean isPdOrSdName(final String name) {
        return name.equalsIgnoreCase("PD") || name.equalsIgnoreCase("SD");
    }

    public boolean isOutputRelevant() {
        return false;
    }

    public void setOutputRelevant(final boolean value) {
    }
}
