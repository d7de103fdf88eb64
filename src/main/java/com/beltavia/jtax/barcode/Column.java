/*
 * Holds a table column's position, title, width, visibility, frozen flag and display pattern, tied
 * to an AbstractControl whose tab order serves as the column's index. Columns are built by create,
 * which marks them visible and sets the position, and copyFrom clones another column's settings
 * along with its control's tab order. writeTo and readFrom save the six value fields as one
 * length-prefixed block. The control and its tab order are not in that block, so they must be
 * restored separately through setTable and setIndex.
 */
package com.beltavia.jtax.barcode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Describes a column visual properties.
 * 
 */
public final class Column {
    // Physical table object, represents physical column
    private AbstractControl table;
    // Logical position of the column
    private int position = -1;
    // Logical title of the column
    private String title = "";
    // Visual width of the column
    private float width = 0;
    // Visible flag
    private boolean visible;
    // Frozen flag
    private boolean frozen;
    // Display pattern
    private String pattern = "";

    /**
     * Factory method which creates a new column for the given control.
     * 
     */
    public static Column create(final AbstractControl t, final int p) {
        // A position of -1 is the unset marker tested by hasPosition, so passing -1 yields a
        // column that reports no position.
        Column s = new Column();
        s.table = t;
        s.setVisible(true);
        s.setPosition(p);
        return s;
    }

    /**
     * Copies settings from another column.
     * 
     */
    public void copyFrom(final Column s) {
        // Both this column's control and the source's must be set, since the tab order is copied
        // between the controls rather than held in the column.
        table.setTabOrder(s.table.getTabOrder());
        setPosition(s.getPosition());
        setTitle(s.getTitle());
        setWidth(s.getWidth());
        setVisible(s.isVisible());
        setFrozen(s.isFrozen());
        setPattern(s.getPattern());
    }

    public AbstractControl getTable() {
        return table;
    }

    public boolean hasPosition() {
        return position != -1;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int pos) {
        this.position = pos;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String s) {
        this.title = s;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(final float w) {
        this.width = w;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(final boolean flag) {
        this.visible = flag;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(final boolean flag) {
        this.frozen = flag;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(final String v) {
        this.pattern = v;
    }

    public int getIndex() {
        // Reads through to the control on every call, so the index is never cached here and is not
        // written by writeTo.
        return table.getTabOrder();
    }
    
    public void setIndex(final int v) {
        table.setTabOrder(v);
    }

    /**
     * Writes column to data output stream.
     * 
     */
    public void writeTo(final DataOutputStream stream) throws IOException {
        // The fields go to a memory buffer first so their byte count can precede them; with title
        // "A" and an empty pattern the block is 4+3+4+1+1+2 = 15 bytes, sent as the int 15
        // followed by those bytes.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(out);
        dos.writeInt(this.position);
        dos.writeUTF(this.title);
        dos.writeFloat(this.width);
        dos.writeBoolean(this.visible);
        dos.writeBoolean(this.frozen);
        dos.writeUTF(this.pattern);
        dos.flush();
        dos.close();
        dos = null;
        byte[] data = out.toByteArray();
        stream.writeInt(data.length);
        stream.write(data);
        stream.flush();
    }

    /**
     * Reads column from data input stream.
     * 
     */
    public void readFrom(final DataInputStream stream) throws IOException {
        // Fields are read in the order writeTo writes them; if the block ends early, the fields
        // read before the end take new values and the rest keep their old ones.
        byte[] data = readBlock(stream);
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
        try {
            this.position = dis.readInt();
            this.title = dis.readUTF();
            this.width = dis.readFloat();
            this.visible = dis.readBoolean();
            this.frozen = dis.readBoolean();
            this.pattern = dis.readUTF();
        }
        catch (IOException e) {
        }
        dis.close();
        dis = null;
    }

    @Override
    public String toString() {
        return "Column: " + table.getPath() + "; pos: " + this.position;
    }

    void setTable(AbstractControl table) {
        this.table = table;
    }

    private static byte[] readBlock(final DataInputStream stream) throws IOException {
        int len = stream.readInt();
        if (len < 0) {
            throw new IOException("Invalid block length: " + len);
        }
        // The first capacity is capped at 8192 so a large length prefix allocates nothing up
        // front; a length of 20000 is read in chunks of 8192, 8192 and 3616, and an early end of
        // stream returns only the bytes read so far.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(len, 8192));
        byte[] buffer = new byte[8192];
        int remaining = len;
        while (remaining > 0) {
            int n = stream.read(buffer, 0, Math.min(buffer.length, remaining));
            if (n < 0) {
                break;
            }
            out.write(buffer, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

}
