/*
 * Holds the stored attributes of a tag (kind, font key, alignment, z order, flags, name, position
 * and text fields) behind plain getters and setters, with value equality. equals compares most
 * attributes, and hashCode hashes a subset of the fields equals compares, so equal objects always
 * get equal hash codes. hint and comment take part in neither, so two styles that differ only in
 * those are still equal.
 */
package com.beltavia.jtax.chart.style;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class of the record classes that hold the stored attributes of a tag.
 */
public class BaseStyle {

	    private static final Logger LOGGER = LoggerFactory.getLogger(BaseStyle.class);

	    /**
	     * The kind of tag.
	     */
	    private byte kind;

	    /**
	     * Font reference key
	     */
	    private StyleKey font = new StyleKey();

	    /**
	     * Align of a tag, if alignable.
	     */
	    private byte align;

	    /**
	     * Z order of a tag.
	     */
	    private short zOrder = -1;

	    /**
	     * Enabled state of a tag.
	     */
	    private boolean enabled = true;

	    /**
	     * Visible state of a tag.
	     */
	    private boolean visible = true;

	    /**
	     * Italic state of a tag.
	     */
	    private boolean italic = false;

	    /**
	     * indent of a tag.
	     */
	    private int indent = 0;

	    /**
	     * Wrap state of a tag.
	     */
	    private boolean wrap = false;

	    /**
	     * Name of a tag
	     */
	    private String name = "";

	    /**
	     * Left position of a tag.
	     */
	    private float left;

	    /**
	     * Top position of a tag.
	     */
	    private float top;

	    /**
	     * Right position of a tag.
	     */
	    private float right;

	    /**
	     * Bottom position of a tag.
	     */
	    private float bottom;

	    /**
	     * Locked state of a tag
	     */
	    private boolean locked = false;

	    /**
	     * Label of a tag
	     */
	    private String label = "";

	    /**
	     * Format information of a tag
	     */
	    private String format = "";

	    /**
	     * Pattern of a tag.
	     */
	    private String pattern = "";

	    /**
	     * Prefix of a tag.
	     */
	    private String prefix = "";

	    /**
	     * suffix of a tag.
	     */
	    private String suffix = "";

	    /**
	     * Unit information of a tag.
	     */
	    private String unit = "";

	    /**
	     * Hint information of a tag.
	     */
	    private String hint = "";

	    /**
	     * Comment information of a tag.
	     */
	    private String comment = "";

	    public byte getKind() {
	        return kind;
	    }

	    public void setKind(byte kind) {
	        this.kind = kind;
	    }

	    public StyleKey getFont() {
	        return font;
	    }

	    public void setFont(StyleKey font) {
	        this.font = font;
	    }

	    public byte getAlign() {
	        return align;
	    }

	    public void setAlign(byte align) {
	        this.align = align;
	    }

	    /**
	     * Defaults to -1; hashCode adds it sign-extended, so the default contributes -1.
	     */
	    public short getZOrder() {
	        return zOrder;
	    }

	    public void setZOrder(short zOrder) {
	        this.zOrder = zOrder;
	    }

	    /**
	     * enabled and visible start true, while italic, wrap and locked start false.
	     */
	    public boolean isEnabled() {
	        return enabled;
	    }

	    public void setEnabled(boolean enabled) {
	        this.enabled = enabled;
	    }

	    public boolean isVisible() {
	        return visible;
	    }

	    public void setVisible(boolean visible) {
	        this.visible = visible;
	    }

	    public boolean isItalic() {
	        return italic;
	    }

	    public void setItalic(boolean italic) {
	        this.italic = italic;
	    }

	    public int getIndent() {
	        return indent;
	    }

	    public void setIndent(int indent) {
	        this.indent = indent;
	    }

	    public boolean isWrap() {
	        return wrap;
	    }

	    public void setWrap(boolean wrap) {
	        this.wrap = wrap;
	    }

	    /**
	     * Starts as ""; setName(null) is handled by the null checks in equals and hashCode.
	     */
	    public String getName() {
	        return name;
	    }

	    public void setName(String name) {
	        this.name = name;
	    }

	    /**
	     * left, top, right and bottom are compared and hashed by their bit patterns, not with ==.
	     */
	    public float getLeft() {
	        return left;
	    }

	    public void setLeft(float left) {
	        this.left = left;
	    }

	    public float getTop() {
	        return top;
	    }

	    public void setTop(float top) {
	        this.top = top;
	    }

	    public float getRight() {
	        return right;
	    }

	    public void setRight(float right) {
	        this.right = right;
	    }

	    public float getBottom() {
	        return bottom;
	    }

	    public void setBottom(float bottom) {
	        this.bottom = bottom;
	    }

	    public boolean isLocked() {
	        return locked;
	    }

	    public void setLocked(boolean locked) {
	        this.locked = locked;
	    }

	    public String getLabel() {
	        return label;
	    }

	    public void setLabel(String label) {
	        this.label = label;
	    }

	    /**
	     * label and format, like name and font, go through the null-safe branches of equals and
	     * hashCode.
	     */
	    public String getFormat() {
	        return format;
	    }

	    public void setFormat(String format) {
	        this.format = format;
	    }

	    /**
	     * Compared by equals (null-safe) but not hashed, which keeps the hash contract because
	     * equal objects still hash alike.
	     */
	    public String getPattern() {
	        return pattern;
	    }

	    public void setPattern(String pattern) {
	        this.pattern = pattern;
	    }

	    /**
	     * prefix, suffix and unit are compared in equals with this object's value as the receiver,
	     * and are not hashed.
	     */
	    public String getPrefix() {
	        return prefix;
	    }

	    public void setPrefix(String prefix) {
	        this.prefix = prefix;
	    }

	    public String getSuffix() {
	        return suffix;
	    }

	    public void setSuffix(String suffix) {
	        this.suffix = suffix;
	    }

	    public String getUnit() {
	        return unit;
	    }

	    public void setUnit(String unit) {
	        this.unit = unit;
	    }

	    /**
	     * hint and comment are outside equals and hashCode, so changing them affects neither.
	     */
	    public String getHint() {
	        return hint;
	    }

	    public void setHint(String hint) {
	        this.hint = hint;
	    }

	    public String getComment() {
	        return comment;
	    }

	    public void setComment(String comment) {
	        this.comment = comment;
	    }
	    
	    @Override
	    public int hashCode() {
	        // Folds each field into r as r = 31 * r + fieldHash. Starting from r = 1, a name of
	        // "a" (hash 97) gives 31 + 97 = 128 after the first step. Booleans add 1231 or 1237 as
	        // Boolean.hashCode does, and int overflow simply wraps.
	        final int d = 31;
	        int r = 1;
	        r = d * r + ((name == null) ? 0 : name.hashCode());
	        r = d * r + indent;
	        r = d * r + ((font == null) ? 0 : font.hashCode());
	        r = d * r + ((label == null) ? 0 : label.hashCode());
	        r = d * r + ((format == null) ? 0 : format.hashCode());
	        // floatToIntBits matches the comparison in equals, so bit-equal floats hash alike.
	        r = d * r + Float.floatToIntBits(bottom);
	        r = d * r + (wrap ? 1231 : 1237);
	        r = d * r + (enabled ? 1231 : 1237);
	        r = d * r + (italic ? 1231 : 1237);
	        r = d * r + (visible ? 1231 : 1237);
	        r = d * r + (locked ? 1231 : 1237);
	        r = d * r + zOrder;
	        r = d * r + align;
	        r = d * r + kind;
	        r = d * r + Float.floatToIntBits(right);
	        r = d * r + Float.floatToIntBits(left);
	        r = d * r + Float.floatToIntBits(top);

	        return r;
	    }

	    @Override
	    public boolean equals(Object obj) {
	        // Same instance short-cuts to true before any field is read.
	        if (this == obj) {
	            return true;
	        }

	        if (obj == null) {
	            return false;
	        }

	        // Requires the exact same runtime class, so a BaseStyle and a subclass instance with
	        // identical fields are never equal.
	        if (getClass() != obj.getClass()) {
	            return false;
	        }

	        BaseStyle other = (BaseStyle) obj;

	        // Two nulls count as equal, and a null on only one side counts as different.
	        if (name == null) {
	            if (other.name != null) {
	                return false;
	            }
	        } else if (!name.equals(other.name)) {
	            return false;
	        }

	        if (indent != other.indent) {
	            return false;
	        }

	        if (font == null) {
	            if (other.font != null) {
	                return false;
	            }
	        } else if (!font.equals(other.font)) {
	            return false;
	        }

	        if (label == null) {
	            if (other.label != null) {
	                return false;
	            }
	        } else if (!label.equals(other.label)) {
	            return false;
	        }

	        if (format == null) {
	            if (other.format != null) {
	                return false;
	            }
	        } else if (!format.equals(other.format)) {
	            return false;
	        }

	        if (pattern == null) {
	            if (other.pattern != null) {
	                return false;
	            }
	        } else if (!pattern.equals(other.pattern)) {
	            return false;
	        }

	        if (!prefix.equals(other.prefix)) {
	            return false;
	        }

	        if (!suffix.equals(other.suffix)) {
	            return false;
	        }

	        if (!unit.equals(other.unit)) {
	            return false;
	        }

	        // By bits, NaN equals NaN while 0.0f and -0.0f are unequal, unlike ==.
	        if (Float.floatToIntBits(bottom) != Float.floatToIntBits(other.bottom)) {
	            return false;
	        }

	        if (wrap != other.wrap) {
	            return false;
	        }

	        if (enabled != other.enabled) {
	            return false;
	        }

	        if (italic != other.italic) {
	            return false;
	        }

	        if (visible != other.visible) {
	            return false;
	        }

	        if (locked != other.locked) {
	            return false;
	        }

	        if (zOrder != other.zOrder) {
	            return false;
	        }

	        if (align != other.align) {
	            return false;
	        }

	        if (kind != other.kind) {
	            return false;
	        }

	        if (Float.floatToIntBits(right) != Float.floatToIntBits(other.right)) {
	            return false;
	        }

	        if (Float.floatToIntBits(left) != Float.floatToIntBits(other.left)) {
	            return false;
	        }

	        if (Float.floatToIntBits(top) != Float.floatToIntBits(other.top)) {
	            return false;
	        }

	        // Reached only when every compared attribute matched.
	        return true;
	    }

}
