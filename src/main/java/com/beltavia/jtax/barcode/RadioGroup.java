/*
 * Groups button controls under one named container. Each added button gets this group as its
 * parent control and is also registered with the binding rule when one exists. The group's bounds
 * are recomputed as the union of its own raw bounds and every button's. writeTo and readFrom
 * handle all serialization themselves: a length-prefixed block of the group's fields, then a
 * button count and each button's record. The group has tab order -1, is not printable, and mirrors
 * the same fields in a TitleStyle2 record.
 */
package com.beltavia.jtax.barcode;

import com.beltavia.jtax.chart.style.BaseStyle;
import com.beltavia.jtax.chart.style.TitleStyle2;
import com.beltavia.jtax.util2.TextUtils;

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

public final class RadioGroup extends AbstractControl {
    private static final Logger LOG = LoggerFactory.getLogger(RadioGroup.class);

    /**
     * The getters and setters turn null into an empty string, so callers always see a non-null id
     * and identifier.
     */
    private String name   = "";
    private String identifier  = "";
    private List<AbstractControl> buttons = new ArrayList<AbstractControl>();
    private TitleStyle2 state;

    /**
     * @param container The host container
     */
    public RadioGroup(ControlContainer container) {
        super(container, (byte) 7);
        printable = false;
        tabOrder  = -1;
        // When no identifier is set and the host is a Form, the group takes its identifier from
        // the form's document name.
        if (!TextUtils.isNotBlank(identifier) && container instanceof Form) {
            setIdentifier(container.getDocument().getName2());
        }
    }

    /**
     * Construct a copy.
     * @param ctrl The source
     */
    public RadioGroup(RadioGroup ctrl) {
        super(ctrl);
        printable = false;
        tabOrder  = -1;
        setControlId(ctrl.getControlId());
        setIdentifier(ctrl.getIdentifier());

        // Buttons are cloned and added through addControl, so each clone gets the copy as its
        // parent and bounds are recomputed after every add.
        for (int i = 0; i < ctrl.getChildCount(); i++) {
            addControl((AbstractControl) ctrl.getChild(i).clone());
        }
    }

    /**
     * Perform a deep copy.
     */
    @Override
    public Object clone() {
        return new RadioGroup(this);
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public void setForm(ControlContainer form) {
        super.setForm(form);
        for (int i = 0; i < getChildCount(); i++) {
            getChild(i).setForm(form);
        }
    }

    @Override
    public int getTabOrder() {
        // Tab order is fixed at -1 and setTabOrder ignores its argument.
        return -1;
    }

    @Override
    public void setTabOrder(int index) {
    }

    @Override
    public String getControlId() {
        if (name != null) {
            return name;
        } else {
            return "";
        }
    }

    @Override
    public void setControlId(String name) {
        if (name != null) {
            this.name = name;
        } else {
            this.name = "";
        }
    }

    @Override
    public String getIdentifier() {
        if (identifier != null) {
            return identifier;
        } else {
            return "";
        }
    }

    @Override
    public void setIdentifier(String tag) {
        if (tag != null) {
            identifier = tag;
        } else {
            identifier = "";
        }
    }

    @Override
    public boolean isContainer() {
        return true;
    }

    @Override
    public void addControl(AbstractControl child) {
        // A single add recomputes bounds at once; only readFrom defers this until all buttons are
        // in.
        addButton(child, true);
    }

    /**
     * Add a radio button.
     * @param child The child control
     * @param updateNow <code>true</code> when the bounds should be updated
     * immediately, otherwise <code>false</code>
     */
    private void addButton(AbstractControl child, boolean updateNow) {
        if (buttons == null) {
            buttons = new ArrayList<AbstractControl>();
        }
        buttons.add(child);
        child.setParentControl(this);
        // With a binding rule present, the button is also added there, so it belongs to both
        // containers.
        if (getBindingRule() != null) {
            getBindingRule().addControl(child);
        }
        if (updateNow) {
            updateBounds();
        }
    }

    @Override
    public int getChildCount() {
        if (buttons != null) {
            return buttons.size();
        } else {
            return 0;
        }
    }

    @Override
    public AbstractControl getChild(int index) {
        try {
            // An out-of-range index yields null instead of throwing.
            return buttons.get(index);
        } catch (IndexOutOfBoundsException ex) {
            return null;
        }
    }

    @Override
    public int indexOfChild(AbstractControl ctrl) {
        return buttons.indexOf(ctrl);
    }

    @Override
    public int indexOfName(String name) {
        // Only direct buttons are searched, by path or control id, ignoring case.
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i).getPath().equalsIgnoreCase(name) ||
                buttons.get(i).getControlId().equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void collectNames(List<String> list) {

        // Unlike collectControls, the group's own path is not added; only its buttons' paths are.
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

        list.add(this);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChild(i).isContainer()) {
                getChild(i).collectControls(list);
            } else {
                list.add(getChild(i));
            }
        }
    }

    @Override
    public void collectStates(List<BaseStyle> list) {
        // The group's rebuilt record comes first, then one record per button.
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
        collectControls(list);
    }

    @Override
    public void removeControl(int index) {
        // Only the list entry is removed; the binding rule and bounds are left as they were.
        if (index >= 0 && index < buttons.size()) {
            buttons.remove(index);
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
        // The direct list is tried first, then each button's subtree, stopping at the first
        // removal.
        if (buttons.remove(ctrl)) {
            return true;
        } else {
            for (int i = 0; i < buttons.size(); i++) {
                if (buttons.get(i).removeControlRecursive(ctrl)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onLoaded() {
        for (int i = 0; i < buttons.size(); i++) {
            LOG.info("radio >> " + buttons.get(i).getControlId());
            buttons.get(i).onLoaded();
        }
    }

    @Override
    public BaseStyle toRecord() {
        readRecord();
        return state;
    }

    @Override
    protected void readRecord() {
        // Field mapping: title holds the id, left/top/right/bottom hold position and size, wrap
        // holds locked, name holds value, italic holds required, subtitle holds the identifier.
        // isAllowedMode must read the fields back the same way.
        state = new TitleStyle2();
        state.setKind(getType2());
        state.setTitle(name);
        state.setLeft(left);
        state.setTop(top);
        state.setRight(width);
        state.setBottom(height);
        state.setWrap(locked);
        state.setName(value);
        state.setItalic(required);
        state.setSubtitle(identifier);
        isAllowedIn(state);
    }

    @Override
    public void isAllowedMode(BaseStyle st) {
        // The base method is not called here; every field is assigned directly from the cast
        // record.
        state = (TitleStyle2) st;
        name = state.getTitle();
        left = state.getLeft();
        top = state.getTop();
        width = state.getRight();
        height = state.getBottom();
        locked = state.isWrap();
        value = state.getName();
        required = state.isItalic();
        identifier = state.getSubtitle();

        // Canton comes from the hint, and the version is parsed from the comment.
        setActiveInCanton(state.getHint());
        setActiveInVersion(Edition.parse(state.getComment()));
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        // Layout: type byte, length-prefixed field block, then button count and the buttons
        // themselves outside the block.
        out.writeByte(getType2());

        // The fields are buffered so their byte length can be written ahead of them.
        ByteArrayOutputStream tmp = new ByteArrayOutputStream();
        DataOutputStream str = new DataOutputStream(tmp);

        str.writeUTF(name);
        str.writeFloat(left);
        str.writeFloat(top);
        str.writeFloat(width);
        str.writeFloat(height);
        str.writeBoolean(locked);
        str.writeUTF(value);
        str.writeBoolean(required);
        str.writeUTF(identifier);

        // Canton and version are written last in the block. readFrom() takes them in the same order.
        str.writeUTF(getActiveInCanton());
        str.writeUTF(getActiveInVersion().name());

        str.flush();
        str.close();
        str = null;

        byte[] data = tmp.toByteArray();
        out.writeInt(data.length);
        out.write(data);
        out.flush();

        // readFrom reads one marker byte before each button, so each button's writeTo output must
        // start with it.
        out.writeInt(buttons.size());
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).writeTo(out);
        }
        out.flush();
    }

    @Override
    protected void writeFields(DataOutputStream out) {
        // fields are written by writeTo()
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        // The block is parsed in memory. If it is short, reading stops at the first missing value,
        // later fields keep their earlier values, and buttons are read from the outer stream
        // regardless.
        byte[] data = readBlock(in);
        DataInputStream str = new DataInputStream(new ByteArrayInputStream(data));

        try {
            name = str.readUTF();
            left = str.readFloat();
            top = str.readFloat();
            width = str.readFloat();
            height = str.readFloat();
            locked = str.readBoolean();
            value = str.readUTF();
            required = str.readBoolean();
            identifier = str.readUTF();

            setActiveInCanton(str.readUTF());
            setActiveInVersion(Edition.parse(str.readUTF()));
        } catch (IOException ex) {

        }
        str.close();
        str = null;

        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            int mark = in.readByte();
            // Only entries marked 6 are read, as FormField buttons; for any other marker only the
            // single byte is consumed.
            if (mark == 6) {
                FormField radio = new FormField(getForm());
                AbstractControl.readControl(in, radio, true);
                // Bounds are not recomputed per button here; the single updateBounds call after
                // the loop covers all of them.
                addButton(radio, false);
            }
        }
        updateBounds();
    }

    @Override
    public void readLegacy(DataInputStream in) throws IOException {
        // Older data is read with the same format as readFrom.
        readFrom(in);
    }

    private static byte[] readBlock(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0) {
            throw new IOException("Invalid block length: " + length);
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(length, 8192));
        byte[] chunk = new byte[8192];
        int remaining = length;
        while (remaining > 0) {
            int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
            if (n < 0) {
                throw new EOFException("Unexpected end of block");
            }
            buffer.write(chunk, 0, n);
            remaining -= n;
        }
        return buffer.toByteArray();
    }

    @Override
    protected void readFields(DataInputStream in) {
        // fields are read by readFrom()
    }

    /**
     * Update the bounds, usually after adding a button
     */
    private void updateBounds() {
        Rectangle2D.Float rectangle = getRawBounds();
        for (int i = 0; i < buttons.size(); i++) {
            // Starting from the group's raw bounds, an empty rectangle is replaced by a copy of
            // the first button's bounds, so add never changes a button's own rectangle. Example:
            // empty group bounds and buttons at (10,10,20,20) and (10,40,20,20) give
            // (10,10,20,50).
            if (rectangle.isEmpty()) {
                rectangle = (Rectangle2D.Float) buttons.get(i).getRawBounds().clone();
            } else {
                rectangle.add(buttons.get(i).getRawBounds());
            }
        }
        setBounds(rectangle);
    }

    @Override
    protected boolean isPropertySupported(int index) {
        // Indexes 7 and 9 are reported as unsupported; all others defer to the base class.
        switch (index) {
            case 7:
                return false;
            case 9:
                return false;

            default:
                return super.isPropertySupported(index);
        }
    }

    @Override
    public int getPropertyCount() {
        return 0;
    }

    /**
     * @see AbstractControl#setReference(boolean)
     */
    @Override
    public void setReference(boolean yesNo) {
        super.setReference(yesNo);
        // The reference flag is pushed to every direct button.
        for (int i = 0; i < getChildCount(); i++) {
            getChild(i).setReference(yesNo);
        }
    }

    /**
     * Are there any root-level buttons?
     * @return boolean <code>true</code> when there is at least one root button;
     * otherwise <code>false</code>
     */
    @Override
    public boolean isRootControl() {
        for (int i = 0; i < buttons.size(); i++) {
            // True as soon as any button reports itself as a root control.
            if (buttons.get(i).isRootControl()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reset a specific button
     * @param index 按钮位置的索引
     * @param ctrl The new control
     */
    @Override
    public void setChild(int index, AbstractControl ctrl) {
        // Replaces the list entry only: no parent link, binding registration or bounds update. An
        // invalid index throws IndexOutOfBoundsException from List.set.
        buttons.set(index, ctrl);
    }
}
