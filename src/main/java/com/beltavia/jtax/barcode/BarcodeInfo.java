/*
 * Holds five text values for a control and moves them two ways. toSettings maps them one-to-one
 * into a new StyleKey and fromSettings maps them back. writeTo writes them as five length-prefixed
 * UTF strings and readFrom reads them back in the same order. clone gives a field-for-field copy,
 * which is enough because every field is an immutable String.
 */
package com.beltavia.jtax.barcode;

import com.beltavia.jtax.chart.style.StyleKey;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Identity of a control: id (category), name (value), title (options), identifier (name) and
 * description (extra). In the record the five strings travel in the StyleKey slots family,
 * weight, variant, name and language. Texts start empty, never null, so writeTo can always use
 * writeUTF.
 */
public class BarcodeInfo implements Cloneable {

    /**
     * Each writeUTF call adds a two-byte length prefix, so a default instance writes 10 bytes; a
     * null field makes writeUTF throw NullPointerException, so setters and fromSettings must not
     * store null.
     */
    private String category = "";
    private String value = "";
    private String options = "";
    private String name = "";
    private String extra = "";

    public BarcodeInfo() {
    }

    public BarcodeInfo(final StyleKey settings) {
        this.fromSettings(settings);
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(final String category) {
        this.category = category;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    public String getOptions() {
        return this.options;
    }

    public void setOptions(final String options) {
        this.options = options;
    }

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setExtra(final String extra) {
        this.extra = extra;
    }

    /**
     * Builds a new StyleKey on every call, so later changes to the returned key do not reach this
     * object.
     */
    public StyleKey toSettings() {
        final StyleKey key = new StyleKey();
        key.setFamily(this.category);
        key.setWeight(this.value);
        key.setVariant(this.options);
        key.setName(this.name);
        key.setLanguage(this.extra);
        return key;
    }

    public void fromSettings(final StyleKey key) {
        this.category = key.getFamily();
        this.value = key.getWeight();
        this.options = key.getVariant();
        this.name = key.getName();
        this.extra = key.getLanguage();
    }

    /** Order: category, value, options, name, extra; readFrom reads the same order. */
    public void writeTo(final DataOutputStream out) throws IOException {
        out.writeUTF(this.category);
        out.writeUTF(this.value);
        out.writeUTF(this.options);
        out.writeUTF(this.name);
        out.writeUTF(this.extra);
    }

    /**
     * Overwrites all five fields; if the stream ends midway, readUTF throws EOFException and the
     * fields already read keep their new values.
     */
    public void readFrom(final DataInputStream in) throws IOException {
        this.category = in.readUTF();
        this.value = in.readUTF();
        this.options = in.readUTF();
        this.name = in.readUTF();
        this.extra = in.readUTF();
    }

    @Override
    public Object clone() {
        try {
            // Cannot fail because the class implements Cloneable; the catch only satisfies the
            // checked exception.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
