/*
 * Implements a container control that keeps an ordered list of child controls. It deep-copies
 * them, walks them to gather names, controls and style records, and serializes its own fields
 * followed by a length-prefixed block of children. Five own properties (formula, leading panel,
 * runtime position flag, runtime left and top) are reached through index-based accessors once core
 * properties are handled by the base class. addControl makes each child point back to this panel
 * as its layout rule. computeBounds climbs those links to the outermost panel and shifts bounds by
 * that panel's runtime offset when its flag is on.
 */
package com.beltavia.jtax.barcode;

import com.beltavia.jtax.chart.style.BaseStyle;
import com.beltavia.jtax.chart.style.LabelStyle3;

import java.awt.geom.Rectangle2D;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * 布局帮助类
 */
public class LayoutHelper extends AbstractControl {
    private static final Logger LOG = LoggerFactory.getLogger(LayoutHelper.class);

    /** Formula property */
    public static final byte PROP_FORMULA = 1;
    /** Leading panel property */
    public static final byte PROP_LEADING_PANEL = 2;
    /** Runtime position property */
    public static final byte PROP_RUNTIME_POSITION = 3;
    /** Runtime left property */
    public static final byte PROP_RUNTIME_LEFT = 4;
    /** Runtime top property */
    public static final byte PROP_RUNTIME_TOP = 5;

    /**
     * Empty rather than null so that writeFields can pass both strings to writeUTF on a freshly
     * built panel.
     */
    private String formula = "";
    private String leadingPanel = "";
    /**
     * The runtime flag and offsets only affect bounds on the outermost panel; setLayoutRule clears
     * them whenever a panel is nested under another.
     */
    private boolean runtimePosition;
    private float runtimeLeft;
    private float runtimeTop;
    /**
     * Created eagerly, yet addControl and getChildCount still guard against null.
     */
    private List<AbstractControl> children = new ArrayList<>();
    /**
     * Replaced, not updated: readRecord builds a new record each time and isAllowedMode stores the
     * record it receives.
     */
    private LabelStyle3 panelState;

    /**
     * @param container The host container
     */
    public LayoutHelper(ControlContainer container) {
        super(container, (byte) 23);
    }

    /**
     * Construct a copy.
     * @param ctrl The source
     */
    public LayoutHelper(LayoutHelper ctrl) {
        super(ctrl);
        // Own fields are copied through the setters before any children are added.
        setFormula(ctrl.getFormula());
        setLeadingPanel(ctrl.getLeadingPanel());
        setRuntimePosition(ctrl.isRuntimePosition());
        setRuntimeLeft(ctrl.getRuntimeLeft());
        setRuntimeTop(ctrl.getRuntimeTop());

        // Each child is cloned and added through addControl, so every clone takes the new panel,
        // not the source, as its layout rule.
        for (int i = 0; i < ctrl.getChildCount(); i++) {
            addControl((AbstractControl) ctrl.getChild(i).clone());
        }
    }

    @Override
    public int getPropertyCount() {
        // Five matches the PROP_ constants 1 to 5 that translateIndex maps own properties onto.
        return 5;
    }

    /**
     * Perform a deep copy.
     */
    @Override
    public Object clone() {
        return new LayoutHelper(this);
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public void setForm(ControlContainer form) {
        super.setForm(form);
        // Every direct child is given the same form so that the subtree stays attached to one
        // container.
        for (int i = 0; i < getChildCount(); i++) {
            getChild(i).setForm(form);
        }
    }

    @Override
    public boolean isContainer() {
        return true;
    }

    @Override
    public void addControl(AbstractControl child) {
        if (children == null) {
            children = new ArrayList<>();
        }
        // The child is added before it takes this panel as its layout rule. A nested LayoutHelper
        // therefore has its runtime offset reset in its setLayoutRule override.
        children.add(child);
        child.setLayoutRule(this);
    }

    @Override
    public int getChildCount() {
        if (children != null) {
            return children.size();
        } else {
            return 0;
        }
    }

    @Override
    public AbstractControl getChild(int index) {
        try {
            // An out-of-range index yields null instead of throwing.
            return children.get(index);
        } catch (IndexOutOfBoundsException ex) {
            return null;
        }
    }

    @Override
    public int indexOfChild(AbstractControl ctrl) {
        return children.indexOf(ctrl);
    }

    @Override
    public int indexOfName(String name) {
        // Children are searched in order. For a container child, its own indexOfName is tried
        // first and any match is returned unchanged, so the result can be a position inside that
        // child's list rather than this panel's. Otherwise a child matches by path or control id,
        // ignoring case.
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i).isContainer()) {
                int index = children.get(i).indexOfName(name);
                if (index != -1) {
                    return index;
                }
            }

            if (children.get(i).getPath().equalsIgnoreCase(name) ||
                children.get(i).getControlId().equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void collectNames(List<String> list) {
        // Pre-order walk: this panel's path comes first, then leaf paths, with container children
        // adding their own names in place.
        list.add(getPath());
        for (int i = 0; i < getChildCount(); i++) {
            if (getChild(i).isContainer()) {
                getChild(i).collectNames(list);
            } else {
                list.add(getChild(i).getPath());
            }
        }
    }

    @Override
    public void collectControls(List<AbstractControl> list) {
        // Pre-order walk: this panel, then each leaf, with container children adding themselves
        // and their subtree.
        list.add(this);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChild(i).isContainer()) {
                getChild(i).collectControls(list);
            } else {
                list.add(getChild(i));
            }
        }
    }

    /**
     * Unlike collectControls, no LayoutHelper is added, neither this one nor nested ones; only
     * their descendants are. Other containers are added together with their whole subtree.
     * Example: panel P holding leaf A and nested panel Q with leaf B yields [A, B].
     */
    public void collectFlatControls(List<AbstractControl> list) {
        for (int i = 0; i < getChildCount(); i++) {
            AbstractControl child = getChild(i);
            if (child instanceof LayoutHelper) {
                ((LayoutHelper) child).collectFlatControls(list);
            } else if (child.isContainer()) {
                child.collectControls(list);
            } else {
                list.add(child);
            }
        }
    }

    @Override
    public void collectStates(List<BaseStyle> list) {
        // Adds this panel's record, rebuilt through toRecord from the current fields. Leaf
        // children are rebuilt through toRecord.
        list.add(toRecord());
        for (int i = 0; i < getChildCount(); i++) {
            if (getChild(i).isContainer()) {
                getChild(i).collectStates(list);
            } else {
                list.add(getChild(i).toRecord());
            }
        }
    }

    @Override
    public void collectAll(List<AbstractControl> list) {
        // For a panel the full listing is the same pre-order walk as collectControls.
        collectControls(list);
    }

    @Override
    public void removeControl(int index) {
        // An index outside 0..size-1 is ignored rather than raising an exception.
        if (index >= 0 && index < children.size()) {
            children.remove(index);
        }
    }
    /**
     * Remove a control from this hierarchy.
     * @param ctrl The control to remove
     * @return <code>true</code> when the control was found, otherwise
     * <code>false</code>
     */
    @Override
    public boolean removeControlRecursive(AbstractControl ctrl) {
        // Direct children are checked first, then each child's subtree in order. The search stops
        // at the first removal, so only one occurrence is removed.
        if (children.remove(ctrl)) {
            return true;
        } else {
            for (int i = 0; i < children.size(); i++) {
                if (children.get(i).removeControlRecursive(ctrl)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onLoaded() {
        for (int i = 0; i < children.size(); i++) {
            // Each child is logged by control id and then sent its own onLoaded, in list order.
            LOG.info("panel >> " + children.get(i).getControlId());
            children.get(i).onLoaded();
        }
    }

    @Override
    public BaseStyle toRecord() {
        // The record is rebuilt from the current fields on every call, so callers never get stale
        // values.
        readRecord();
        return panelState;
    }

    @Override
    protected void readRecord() {
        // A fresh record on each call. The field mapping must mirror loadStyle: active holds
        // runtimePosition, width runtimeLeft, height runtimeTop.
        panelState = new LabelStyle3();
        panelState.setKind(getType2());
        panelState.setFormula(formula);
        panelState.setLeadingPanel(leadingPanel);
        panelState.setActive(runtimePosition);
        panelState.setWidth(runtimeLeft);
        panelState.setHeight(runtimeTop);
        isAllowedIn(panelState);
    }

    @Override
    public void isAllowedMode(BaseStyle state) {
        // The base class applies its share of the record first; a record that is not a LabelStyle3
        // fails the cast with ClassCastException.
        super.isAllowedMode(state);
        panelState = (LabelStyle3) state;

        formula = panelState.getFormula();
        leadingPanel = panelState.getLeadingPanel();

        runtimePosition = panelState.isActive();
        runtimeLeft = panelState.getWidth();
        runtimeTop = panelState.getHeight();
    }

    @Override
    protected void writeFields(DataOutputStream out) throws IOException {
        // There are no field tags, so this exact order (formula, flag, left, top, leading panel)
        // must match readFields.
        out.writeUTF(formula);
        out.writeBoolean(runtimePosition);
        out.writeFloat(runtimeLeft);
        out.writeFloat(runtimeTop);
        out.writeUTF(leadingPanel);
    }

    @Override
    protected void writeChildren(DataOutputStream out) throws IOException {
        // Children are written to a temporary buffer first so their total size can precede them.
        // For example, two children taking 40 bytes plus the 4-byte count produce the int 44
        // followed by 44 bytes.
        ByteArrayOutputStream tmp = new ByteArrayOutputStream();
        DataOutputStream str = new DataOutputStream(tmp);
        str.writeInt(children.size());
        for (int i = 0; i < children.size(); i++) {
            children.get(i).writeTo(str);
        }
        str.flush();
        str.close();
        str = null;

        byte[] data = tmp.toByteArray();
        out.writeInt(data.length);
        out.write(data);
        out.flush();
        out.flush();
    }

    @Override
    protected void readFields(DataInputStream in) {
        try {
            // Read order mirrors writeFields field for field.
            formula = in.readUTF();
            runtimePosition = in.readBoolean();
            runtimeLeft = in.readFloat();
            runtimeTop = in.readFloat();
            leadingPanel = in.readUTF();
        } catch (IOException ex) {

        }
    }

    @Override
    protected void readChildren(DataInputStream in) throws IOException {
        // The whole block is read before parsing, so the outer stream ends up just past the block
        // no matter how much each child consumes.
        byte[] data = readBlock(in);
        DataInputStream str = new DataInputStream(new ByteArrayInputStream(data));

        int count = str.readInt();
        for (int i = 0; i < count; i++) {
            // A null result from readControl is skipped, so the child count can be lower than the
            // stored count.
            AbstractControl ctrl = ControlContainer.readControl(str, getForm());
            if (ctrl != null) {
                addControl(ctrl);
            }
        }
        str.close();
        str = null;
        // Tab order is refreshed only after every child has been added.
        refreshChildren();
    }

    private static byte[] readBlock(DataInputStream in) throws IOException {
        int length = in.readInt();
        // A negative length prefix is rejected before any allocation.
        if (length < 0) {
            throw new IOException("Invalid block length: " + length);
        }
        // The initial capacity is capped at 8192, so a large declared length does not allocate up
        // front. For example, a length of 20000 is read as 8192, 8192 and then 3616 bytes.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(length, 8192));
        byte[] chunk = new byte[8192];
        int remaining = length;
        while (remaining > 0) {
            // read may return fewer bytes than asked, so the loop runs until remaining reaches
            // zero. A -1 before that point means the stream ended inside the block.
            int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
            if (n < 0) {
                throw new EOFException("Unexpected end of block");
            }
            buffer.write(chunk, 0, n);
            remaining -= n;
        }
        return buffer.toByteArray();
    }

    /**
     * Refreshes the children of this panel.
     */
    public final void refreshChildren() {
        // The final entry point used after loading; the overridable updateChildren does the work.
        updateChildren();
    }

    /**
     * Update the tab-order of this panel children.
     */
    public void updateChildren() {
        // update tab-order property
        for (AbstractControl child : children) {
            // Each child, and for a container child each of its direct children, gets this panel's
            // tab order as its index. Deeper levels are left untouched.
            if (child.isContainer()) {
                for (int k = 0; k < child.getChildCount(); k++) {
                    child.getChild(k).setIndex(getTabOrder());
                }
            }
            child.setIndex(getTabOrder());
        }
    }

    @Override
    protected boolean isPropertySupported(int index) {
        // properties a panel does not offer
        switch (index) {
            // The listed indexes are reported as unsupported for a panel; every other index defers
            // to the base class.
            case 2:
                return false;
            case 5:
                return false;
            case 8:
                return false;
            case 9:
                return false;
            case 10:
                return false;
            case 11:
                return false;
            default:
                return super.isPropertySupported(index);
        }
    }

    @Override
    protected boolean isPropertyEditable(int index) {
        // The runtime flag is editable only on an outermost panel. Left and top are editable only
        // while that flag is on.
        switch (translateIndex(index)) {
            case PROP_RUNTIME_POSITION:
                return this.getLayoutRule() == null;
            case PROP_RUNTIME_LEFT:
            case PROP_RUNTIME_TOP:
                return isRuntimePosition();
            default:
                return super.isPropertyEditable(index);
        }
    }

    /**
     * Overrides the base class to reset the runtime position properties.
     * @param base The source control
     */
    @Override
    public void setLayoutRule(LayoutHelper base) {
        super.setLayoutRule(base);
        // Only attaching to a parent clears the runtime values; passing null keeps them.
        if (base != null) {
            runtimePosition = false;
            runtimeLeft = 0;
            runtimeTop = 0;
        }
    }

    /**
     * Get a control's property
     * @param index The property
     */
    @Override
    public Object getProperty(int index) {
        // Core properties go to the base class; the rest are mapped through translateIndex onto
        // the PROP_ constants.
        if (isCoreProperty(index)) {
            return super.getProperty(index);
        }

        switch (translateIndex(index)) {
            case PROP_FORMULA:
                return this.getFormula();
            case PROP_LEADING_PANEL:
                return this.getLeadingPanel();
            case PROP_RUNTIME_POSITION:
                return isRuntimePosition();
            case PROP_RUNTIME_LEFT:
                return this.getRuntimeLeft();
            case PROP_RUNTIME_TOP:
                return this.getRuntimeTop();
            default: {
                LOG.warn("property index " + index + " does not exist.");
                return null;
            }
        }
    }

    /**
     * Get the specific property type.
     * @param index The property
     */
    @Override
    public int getIntProperty(int index) {
        if (isCoreProperty(index)) {
            return super.getIntProperty(index);
        }

        // Returns a fixed numeric code per own property, with left and top sharing one, or 0 for
        // an unmapped index.
        switch (translateIndex(index)) {
            case PROP_FORMULA:
                return 25;
            case PROP_LEADING_PANEL:
                return 51;
            case PROP_RUNTIME_POSITION:
                return 4;
            case PROP_RUNTIME_LEFT:
                return 3;
            case PROP_RUNTIME_TOP:
                return 3;
            default: {
                return 0;
            }
        }
    }

    /**
     * Get a descriptive label for a property.
     * @param index The property
     */
    @Override
    public String getStringProperty(int index) {
        if (isCoreProperty(index)) {
            return super.getStringProperty(index);
        }

        switch (translateIndex(index)) {
            case PROP_FORMULA:
                return "Formula";
            case PROP_LEADING_PANEL:
                return "Leading panel";
            case PROP_RUNTIME_POSITION:
                return "Runtime position";
            case PROP_RUNTIME_LEFT:
                return "Runtime Left";
            case PROP_RUNTIME_TOP:
                return "Runtime Top";
            default:
                return "";
        }
    }

    /**
     * Sets the property value.
     * @param index The property
     * @param value The property value
     */
    @Override
    public void setProperty(int index, Object value) {
        // Indexes this control does not have are ignored, and so are values of the wrong type. For
        // example, a Double for runtime left does nothing because only Float is accepted.
        if (!hasProperty(index)) {
            return;
        }
        if (isCoreProperty(index)) {
            super.setProperty(index, value);
            return;
        }

        switch (translateIndex(index)) {
            case PROP_FORMULA:
                if (value instanceof String) {
                    this.setFormula((String) value);
                }
                break;
            case PROP_LEADING_PANEL:
                if (value instanceof String) {
                    this.setLeadingPanel((String) value);
                }
                break;
            case PROP_RUNTIME_POSITION:
                if (value instanceof Boolean) {
                    setRuntimePosition(((Boolean) value).booleanValue());
                }
                break;
            case PROP_RUNTIME_LEFT:
                if (value instanceof Float) {
                    this.setRuntimeLeft(((Float) value).floatValue());
                }
                break;
            case PROP_RUNTIME_TOP:
                if (value instanceof Float) {
                    this.setRuntimeTop(((Float) value).floatValue());
                }
                break;
            default: {
                LOG.warn("property index " + index + " does not exist.");
            }
        }
    }

    /**
     * 获取公式
     */
    @Override
    public String getFormula() {
        return formula;
    }

    /**
     * 设置公式
     */
    @Override
    public void setFormula(String formula) {
        this.formula = formula;
    }

    /**
     * 获取leadingPanel
     */
    public String getLeadingPanel() {
        return leadingPanel;
    }

    /**
     * 设置leadingPanel
     */
    public void setLeadingPanel(String leadingPanel) {
        this.leadingPanel = leadingPanel;
    }

    /**
     * 是否使用运行时位置
     */
    public boolean isRuntimePosition() {
        return runtimePosition;
    }

    /**
     * 设置是否使用运行时位置
     */
    public void setRuntimePosition(boolean runtimePosition) {
        this.runtimePosition = runtimePosition;
    }

    /**
     * 获取runtimeLeft
     */
    public float getRuntimeLeft() {
        return runtimeLeft;
    }

    /**
     * 设置runtimeLeft
     */
    public void setRuntimeLeft(float runtimeLeft) {
        this.runtimeLeft = runtimeLeft;
    }

    /**
     * 获取runtimeTop
     */
    public float getRuntimeTop() {
        return runtimeTop;
    }

    /**
     * 设置runtimeTop
     */
    public void setRuntimeTop(float runtimeTop) {
        this.runtimeTop = runtimeTop;
    }

    @Override
    public Rectangle2D.Float getBounds() {
        // The raw bounds are shifted by the outermost panel's runtime offset.
        return computeBounds(getRawBounds());
    }

    /**
     * Find the outermost panel containing this one.
     * @return The layout helper
     */
    public final LayoutHelper getRootPanel() {
        LayoutHelper root = this;
        // Follows layout-rule links upward until reaching a panel that has none.
        while (root.getLayoutRule() != null) {
            root = root.getLayoutRule();
        }
        return root;
    }

    /**
     * Shift the given bounds by the runtime offset of the root panel.
     * @param bounds The raw bounds
     * @return The shifted bounds
     */
    public final Rectangle2D.Float computeBounds(Rectangle2D bounds) {
        LayoutHelper top = getRootPanel();
        // The shift applies only when the outermost panel has runtime position on. Example: that
        // panel at left 100 with runtime left 40 gives a shift of 60, so a raw x of 130 becomes
        // 70; with the flag off the shift is 0.
        boolean runtimeRoot = top.isRuntimeRoot();
        float runtimeLeft = runtimeRoot ? top.getLeft() - top.getRuntimeLeft() : 0.0f;
        float runtimeTop = runtimeRoot ? top.getTop() - top.getRuntimeTop() : 0.0f;

        float left = (float) bounds.getX() - runtimeLeft;
        float top2 = (float) bounds.getY() - runtimeTop;
        float width = (float) bounds.getWidth();
        float height = (float) bounds.getHeight();
        return new Rectangle2D.Float(left, top2, width, height);
    }

    protected final boolean isRuntimeRoot() {
        // Delegates upward, so the answer is always the outermost panel's runtime flag.
        if (getLayoutRule() != null) {
            return getLayoutRule().isRuntimeRoot();
        }
        return isRuntimePosition();
    }
}
