/*
 * Describes an anchorable item: the value id it belongs to, its name, subtitle, note and remark,
 * an optional filter, and which anchor types it accepts. Its anchor position, selection, flag and
 * level are set later. toAnchor wraps the item in an AnchorDescriptor, and toString and
 * getDisplayText build text from the name and the other text fields.
 */
package com.beltavia.jtax.page.anchor;

import com.beltavia.core.attachment.anchors.AnchorDescriptor;
import com.beltavia.core.attachment.anchors.AnchorFormat;
import com.beltavia.core.attachment.anchors.AnchorPosition;
import com.beltavia.core.attachment.anchors.AnchorType;
import com.beltavia.jtax.api.AnchorItem;
import com.beltavia.jtax.value.ValueId;
import com.beltavia.jtax.util2.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AttachmentItem implements AnchorItem {
    private static final Logger logger = LoggerFactory.getLogger(AttachmentItem.class.getName());

    /**
     * Position assigned through setAnchor; null until then.
     */
    private AnchorPosition anchor;
    /**
     * Created lazily by setAccepted; any type never set counts as not accepted.
     */
    private Map<AnchorType, Boolean> acceptance;
    private boolean selected;
    private ValueId settings;
    private String name;
    private String subtitle;
    private String note;
    private String remark;
    private AnchorFilter filter;
    /**
     * Only this class and its subclasses may set it.
     */
    private boolean flagged;
    private int level;
    /**
     * label, tag, extra and suffix are set only through setters and are not copied by the copy
     * constructor.
     */
    private String label;
    private String tag;
    private String extra;
    private String suffix;

    /**
     * Builds an item with no filter.
     */
    public AttachmentItem(ValueId settings, String name, String subtitle, String note, String remark) {
        this(settings, name, subtitle, note, remark, null);
    }

    public AttachmentItem(ValueId settings, String name, String subtitle, String note, String remark, AnchorFilter filter) {
        this.settings = settings;
        this.name = name;
        this.subtitle = subtitle;
        this.note = note;
        this.remark = remark;
        this.filter = filter;
    }

    /**
     * Requires item to be an AttachmentItem, or the cast throws ClassCastException. References are
     * shared, not cloned. acceptance is not copied, so the copy accepts no anchor type until
     * setAccepted is called.
     */
    protected AttachmentItem(AnchorItem item) {
        AttachmentItem other = (AttachmentItem)item;
        anchor = other.anchor;
        selected = other.selected;
        settings = other.settings;
        name = other.name;
        subtitle = other.subtitle;
        note = other.note;
        remark = other.remark;
        filter = other.filter;
        flagged = other.flagged;
        level = other.level;
    }

    public void clearFilter() {
        filter = null;
    }

    /**
     * Requires non-null settings with a page.
     */
    public final String getPageTitle() {
        return getSettings().getPage().getTitle();
    }

    protected ValueId getSettings() {
        return settings;
    }

    public final ValueId getSettingsItem() {
        return settings;
    }

    /**
     * Null-safe counterpart of getSettingsId, which dereferences settings directly.
     */
    @Override
    public String getDocumentId() {
        if(settings != null)
            return settings.getId();
        else
            return null;
    }

    @Override
    public String getName() {
        return name;
    }

    protected void setName(String name) {
        this.name = name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final boolean isSelected() {
        return selected;
    }

    public String getSettingsId() {
        return settings.getId();
    }

    public AnchorFilter getFilter() {
        return filter;
    }

    public void setFilter(AnchorFilter filter) {
        this.filter = filter;
    }

    @Override
    public AnchorDescriptor toAnchor() {
        return new AnchorDescriptor(this);
    }

    @Override
    public final String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getNote() {
        return note;
    }

    protected void setNote(String note) {
        this.note = note;
    }

    public final String getRemark() {
        return remark;
    }

    @Override
    public final AnchorPosition getAnchor() {
        return anchor;
    }

    public final void setAnchor(AnchorPosition anchor) {
        this.anchor = anchor;
    }

    public boolean isFlagged() {
        return flagged;
    }

    protected final void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    /**
     * A stored false and a missing entry both give false; e.g. after setAccepted(t, true), only t
     * is accepted.
     */
    @Override
    public boolean accepts(AnchorType anchorType) {
        if(acceptance != null) {
            Boolean accepted = acceptance.get(anchorType);
            return Boolean.TRUE.equals(accepted);
        } else {
            return false;
        }
    }

    @Override
    public void setAccepted(AnchorType anchorType, boolean accepted) {
        if(acceptance == null)
            acceptance = new HashMap();
        acceptance.put(anchorType, Boolean.valueOf(accepted));
    }

    @Override
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Same value as getLevel; a subclass that overrides getLevel changes both.
     */
    public int getDepth() {
        return getLevel();
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * Builds the descriptor, the id and the trimmed name, then subtitle, note and remark, each
     * prefixed by " - " only when not blank; e.g. with only name "A" and note "x", the text ends
     * in "id - A - x". Requires non-null settings and name.
     */
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append(toAnchor());
        buf.append(" - ");
        buf.append(getSettingsItem().getId());
        buf.append(" - ");
        buf.append(getName().trim());
        if(TextUtils.isNotBlank(getSubtitle())) {
            buf.append(" - ");
            buf.append(getSubtitle().trim());
        }
        if(TextUtils.isNotBlank(getNote())) {
            buf.append(" - ");
            buf.append(getNote().trim());
        }
        if(TextUtils.isNotBlank(getRemark())) {
            buf.append(" - ");
            buf.append(getRemark().trim());
        }
        return buf.toString();
    }

    /**
     * Formats the name with AnchorFormat and appends the untrimmed note, with a single space only
     * when both parts are present; if both are blank, the result is an empty string.
     */
    public String getDisplayText() {
        StringBuffer buffer = new StringBuffer();
        if(TextUtils.isNotBlank(getName()))
            buffer.append(AnchorFormat.format(getName()));
        if(TextUtils.isNotBlank(getNote())) {
            if(buffer.length() > 0) {
                buffer.append(" ");
            }
            buffer.append(getNote());
        }
        return buffer.toString();
    }

}
