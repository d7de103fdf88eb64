/*
 * Holds a visual theme made of colors, font settings, feature flags, header and footer texts and
 * image metadata, identified by a byte key and a name and given a fresh uid on construction.
 * Colors are kept as ArgbColor objects and exchanged as java.awt.Color through the accessors. The
 * same fields move three ways: writeTo and readFrom as one length-prefixed binary block in a fixed
 * field order, syncStorage and applyInfo to and from a ThemeInfo held in storage, and the copying
 * constructor that round-trips another theme through writeTo and readFrom. Equality and hashing
 * depend only on the key.
 */
package com.beltavia.jtax.barcode;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.UIManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.jtax.e.a.model.ThemeInfo;
import com.beltavia.jtax.e.c.style.ArgbColor;
import com.beltavia.jtax.util2.UuidGenerator;

/**
 * Theme style (such as fonts, borders, colors, etc).
 * 
 */
public final class Theme {
    private static final Logger LOG = LoggerFactory.getLogger(Theme.class);
    private String uid;
    /**
     * Stored as a byte, so keys outside -128..127 wrap: setKey(300) keeps 44 and setKey(200) keeps
     * -56, which is also what getKey and hashCode then return.
     */
    private byte key = 0;
    private String name = "Default";
    private ArgbColor lightBackground = new ArgbColor(Color.LIGHT_GRAY);
    private ArgbColor textColor = new ArgbColor(Color.BLACK);
    private ArgbColor linkColor = new ArgbColor(Color.BLUE);
    private ArgbColor errorColor = new ArgbColor(Color.RED);
	private byte borderWidth = 1;
	private boolean italic = false;
	private String fontName = "SansSerif";
	private byte fontStyle = 0;
	private byte fontSize = 10;
	private boolean imageSet = false;
	private int  imageLength = 0;
	private byte imageData[] = null;
	
	/**
	 * These texts, like name, fontName and dateFormat, go through writeUTF in writeTo, which
	 * throws on null, so none of them may be null when a theme is written.
	 */
	private String header = "";
	private String footer = "";
	private String caption = "";
    private boolean showGrid = true;
    private ArgbColor stripeColor = new ArgbColor(230, 240, 251);
    private ArgbColor borderColor = new ArgbColor(Color.BLUE);
    private ArgbColor selectionColor = new ArgbColor(255, 255, 128);
    private ArgbColor dividerColor = new ArgbColor(Color.RED);
    private ArgbColor highlightColor = new ArgbColor(255, 255, 128);
    private ArgbColor outlineColor = new ArgbColor(Color.BLUE);
    private ArgbColor backgroundColor = new ArgbColor(Color.WHITE);
    private ArgbColor frameColor = new ArgbColor(Color.BLUE);
    private ArgbColor gridLineColor = new ArgbColor(187, 237, 187);
    private ArgbColor shadowColor = new ArgbColor(Color.BLUE);
    private ArgbColor separatorColor = new ArgbColor(37, 39, 40);
	private boolean wrapText = true;
	
	/**
	 * Both selection colors are read from the Swing UIManager defaults each time a Theme is
	 * constructed, so they follow the look and feel active at that moment.
	 */
	private ArgbColor selectionBackground = new ArgbColor(UIManager.getColor("textHighlight"));
	private ArgbColor selectionForeground = new ArgbColor(UIManager.getColor("textHighlightText"));
	private String dateFormat = "dd.MM.yyyy";	
	private ArgbColor headerColor = new ArgbColor(255, 217, 170);
	private ArgbColor headerTextColor = new ArgbColor(255, 217, 170); 
	private ArgbColor totalColor = new ArgbColor(182, 202, 234);
	private ArgbColor footerColor = new ArgbColor(97, 142, 210);
	private ArgbColor footnoteColor = new ArgbColor(239, 235, 222);
	private ArgbColor negativeColor = new ArgbColor(255, 192, 111); 
	private ArgbColor positiveColor = new ArgbColor(0, 63, 144);

	private boolean sortable = true;
	private boolean filterable = false;
	private boolean groupable = false;
	private boolean printable = false;
	private boolean exportable = false;
	private ArgbColor shadow = new ArgbColor(Color.BLACK);
	private float opacity = 0.3f;
	/**
	 * The ThemeInfo mirror, created on first use by syncStorage or supplied through setInfo; each
	 * sync reuses this instance rather than replacing it.
	 */
	private ThemeInfo storage;
		
	public Theme() {
        // Every constructor runs this, so each theme, copies included, gets its own uid; uid is
        // neither serialized nor synced.
        uid = new UuidGenerator().toString();
	}

    public Theme(final int key, final String name) {
        this();
        this.key = (byte) key;
        this.name = name;
    }

    public Theme(final int key, final String name, final Theme copyFrom) {
        this();
        // The source theme is written to memory and read back into this object, so only fields
        // that writeTo emits are copied: uid stays new, and image bytes, separator color and
        // storage keep this object's defaults. If the round trip throws, a warning is logged and
        // the fields keep whatever had been read.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(out);
            copyFrom.writeTo(dos);
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(out.toByteArray()));
            readFrom(dis);
            dis.close();
            dis = null;
            dos.close();
            dos = null;
        }
        catch (IOException e) {
            LOG.warn("Unable to clone Thema object. Error: " + e);
        }
        // Key and name are set after the copy because readFrom has just overwritten them with the
        // source's values.
        this.key = (byte) key;
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public int getKey() {
        return key;
    }

    public void setKey(final int key) {
        this.key = (byte) key;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public Color getLightBackground() {
        // Each color getter converts through ArgbColor.toColor, and each setter wraps the given
        // Color in a fresh ArgbColor, so the object held after a set is never the one the caller
        // passed in.
        return lightBackground.toColor();
    }

    public void setLightBackground(final Color color) {
        lightBackground = new ArgbColor(color);
    }

    public Color getTextColor() {
        return textColor.toColor();
    }

    public void setTextColor(final Color color) {
        textColor = new ArgbColor(color);
    }

    public Color getLinkColor() {
        return linkColor.toColor();
    }

    public void setLinkColor(final Color color) {
        linkColor = new ArgbColor(color);
    }

    public Color getErrorColor() {
        return errorColor.toColor();
    }

    public void setErrorColor(final Color color) {
        errorColor = new ArgbColor(color);
    }
    
	public int getBorderWidth() {
		return borderWidth;
	}

	public void setBorderWidth(int borderWidth) {
		this.borderWidth = (byte)borderWidth;
	}

	public boolean isItalic() {
		return italic;
	}

	public void setItalic(boolean italic) {
		this.italic = italic;
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public int getFontStyle() {
		return fontStyle;
	}

	public void setFontStyle(int fontStyle) {
		this.fontStyle = (byte)fontStyle;
	}

	public int getFontSize() {
		return fontSize;
	}

	/**
	 * Like borderWidth and fontStyle, the size is kept as a byte; 200 would be stored as -56.
	 */
	public void setFontSize(int fontSize) {
		this.fontSize = (byte)fontSize;
	}
	
	public boolean isImageSet() {
		return imageSet;
	}

	protected void setImageSet(boolean imageSet) {
		this.imageSet = imageSet;
	}

	public int getImageLength() {
		return imageLength;
	}

	protected void setImageLength(int imageLength) {
		this.imageLength = imageLength;
	}

	public byte[] getImageData() {
		return imageData;
	}

	protected void setImageData(byte[] imageData) {
		// Stores a private copy of the array and sets imageSet to match whether data was given;
		// imageLength is left as it was, so callers update it separately.
		if (imageData != null) {
			this.imageData = new byte[imageData.length];
			System.arraycopy(imageData, 0, this.imageData, 0, imageData.length);
			this.imageSet = true;
		} else {
			this.imageData = null;
			this.imageSet = false;
		}
	}

	public boolean isEnabled() {
	    // Always reports enabled; no field backs this flag.
	    return true;
    }

    /** The show-grid flag, which the style painter reads as highlighted. */
    public boolean isHighlighted() {
        return showGrid;
    }

    public void setShowGrid(final boolean visible) {
        this.showGrid = visible;
    }

    public Color getStripeColor() {
        return stripeColor.toColor();
    }

    public void setStripeColor(final Color color) {
        this.stripeColor = new ArgbColor(color);
    }

    public Color getBorderColor() {
        return borderColor.toColor();
    }

    public void setBorderColor(final Color color) {
        borderColor = new ArgbColor(color);
    }
    
    public Color getSelectionColor() {
        return selectionColor.toColor();
    }

    public void setSelectionColor(final Color color) {
        selectionColor = new ArgbColor(color);
    }
    
    public Color getDividerColor() {
        return dividerColor.toColor();
    }

    public void setDividerColor(final Color color) {
        dividerColor = new ArgbColor(color);
    }
    
    public Color getHighlightColor() {
        return highlightColor.toColor();
    }

    public void setHighlightColor(final Color color) {
        highlightColor = new ArgbColor(color);
    }
    
    public Color getOutlineColor() {
        return outlineColor.toColor();
    }

    public void setOutlineColor(final Color color) {
        outlineColor = new ArgbColor(color);
    }
        
    public Color getBackgroundColor() {
        return backgroundColor.toColor();
    }

    public void setBackgroundColor(final Color color) {
        backgroundColor = new ArgbColor(color);
    }

    public Color getFrameColor() {
        return frameColor.toColor();
    }

    public void setFrameColor(final Color color) {
        frameColor = new ArgbColor(color);
    }

    public Color getGridLineColor() {
        return gridLineColor.toColor();
    }

    public void setGridLineColor(final Color color) {
        gridLineColor = new ArgbColor(color);
    }
    
    public Color getShadowColor() {
        return shadowColor.toColor();
    }

    public void setShadowColor(final Color color) {
        shadowColor = new ArgbColor(color);
    }

    public boolean isWrapText() {
        return wrapText;
    }

    public void setWrapText(final boolean state) {
        this.wrapText = state;
    }
    
    public Color getSelectionBackground() {
        return selectionBackground.toColor();
    }

    public void setSelectionBackground(final Color color) {
        selectionBackground = new ArgbColor(color);
    }

    public Color getSelectionForeground() {
        return selectionForeground.toColor();
    }

    public void setSelectionForeground(final Color color) {
        selectionForeground = new ArgbColor(color);
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(final String dateFormat) {
        this.dateFormat = dateFormat;
    }
    
    public Color getHeaderColor() {
        return headerColor.toColor();
    }

    public void setHeaderColor(final Color color) {
        headerColor = new ArgbColor(color);
    }

    public Color getHeaderTextColor() {
        return headerTextColor.toColor();
    }

    public void setHeaderTextColor(final Color color) {
        headerTextColor = new ArgbColor(color);
    }

    public Color getTotalColor() {
        return totalColor.toColor();
    }

    public void setTotalColor(final Color color) {
        totalColor = new ArgbColor(color);
    }

    public Color getFooterColor() {
        return footerColor.toColor();
    }

    public void setFooterColor(final Color color) {
        footerColor = new ArgbColor(color);
    }

    public Color getFootnoteColor() {
        return footnoteColor.toColor();
    }

    public void setFootnoteColor(final Color color) {
        footnoteColor = new ArgbColor(color);
    }

    public Color getNegativeColor() {
        return negativeColor.toColor();
    }

    public void setNegativeColor(final Color color) {
        negativeColor = new ArgbColor(color);
    }

    public Color getPositiveColor() {
        return positiveColor.toColor();
    }

    public void setPositiveColor(final Color color) {
        positiveColor = new ArgbColor(color);
    }

    public void clearImage() {
		// Resets all three image fields together, unlike setImageBytes, which changes only the
		// array.
		this.imageSet = false;
		this.imageLength = 0;
		this.imageData = null;
    }

    @Override
    public int hashCode() {
        // The key is the whole hash, and equals compares hashes, so two themes with the same key
        // are equal even if every other field differs.
        return key;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } 

        // Only other Theme instances can be equal; a null argument fails this instanceof test and
        // returns false.
        if (!(other instanceof Theme)) {
            return false;
        }

        final Theme themeObject = (Theme) other;
        return hashCode() == themeObject.hashCode();
    }

    public void setImage(final int imageLength, final byte imageBytes[]) {
        // Keeps the caller's array itself rather than a copy, so later changes to that array show
        // through getImageData; the length is taken as given and not compared with the array.
        this.imageSet = true;
        this.imageLength = imageLength;
        this.imageData = imageBytes;
    }

    public void setImageBytes(final byte[] imageBytes) {
        // Replaces only the array; imageSet and imageLength are left unchanged.
        this.imageData = imageBytes;
    }

    public boolean isSortable() {
        return sortable;
    }

    public void setSortable(final boolean flag) {
        this.sortable = flag;
    }

    public boolean isFilterable() {
        return filterable;
    }

    public void setFilterable(final boolean flag) {
        this.filterable = flag;
    }

    public boolean isGroupable() {
        return groupable;
    }

    public void setGroupable(final boolean flag) {
        this.groupable = flag;
    }

    public boolean isPrintable() {
        return printable;
    }

    public void setPrintable(final boolean flag) {
        this.printable = flag;
    }

    public boolean isExportable() {
        return exportable;
    }

    public void setExportable(final boolean flag) {
        this.exportable = flag;
    }
    
    public Color getShadow() {
        return shadow.toColor();
    }

    public void setShadow(final Color color) {
        shadow = new ArgbColor(color);
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(final float v) {
        this.opacity = v;
    }
        
    public Color getSeparatorColor() {
        return separatorColor.toColor();
    }
    
	public String getHeader() {
		return header;
	}

	public void setHeader(String text) {
		this.header = text;
	}

	public String getFooter() {
		return footer;
	}

	public void setFooter(String text) {
		this.footer = text;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String text) {
		this.caption = text;
	}

    public void syncStorage() {
        // Copies every serialized field into the ThemeInfo, creating it on first use. applyInfo
        // reads back through the getters paired with these setters, so a setter changed here needs
        // its getter changed there, or values land in the wrong field after a round trip. Image
        // bytes, uid and separator color are not carried.
        if (storage == null) {
            storage = new ThemeInfo();
        }
        storage.setBorderStyle(this.key);
        storage.setName(this.name);
    	storage.setColorBorderDefault(this.lightBackground.toArgb());
    	storage.setColorBorderMouseOver(this.textColor.toArgb());
    	storage.setColorBorderFocus(this.linkColor.toArgb());
    	storage.setColorBorderError(this.errorColor.toArgb());
        storage.setBorderWidth(this.borderWidth);
        storage.setFontName(this.fontName);
        storage.setFontStyle(this.fontStyle);
        storage.setFontSize(this.fontSize);
        // The grid flag is stored in the squeeze-text slot and wrapText below in the opaque slot;
        // applyInfo reads them back from those same slots.
        storage.setSqueezeText(this.showGrid);
        storage.setBackColor(this.stripeColor.toArgb());
        storage.setForeColor(this.borderColor.toArgb());
        storage.setManualBackColor(this.selectionColor.toArgb());
        storage.setManualForeColor(this.dividerColor.toArgb());
        storage.setOpaque(this.wrapText);
        storage.setSelectionColor(this.selectionBackground.toArgb());
        storage.setSelectedTextColor(this.selectionForeground.toArgb());
        storage.setFormatDate(this.dateFormat);
    	storage.setColorTableCurrentRow(this.headerColor.toArgb());
    	storage.setColorTableCurrentRowBorder(this.headerTextColor.toArgb());
    	storage.setColorTableSelectedRow(this.totalColor.toArgb());
    	storage.setColorTableSelectedRowBorder(this.footerColor.toArgb());
    	// negativeColor goes to the current-selector color and footnoteColor to the neutral one;
    	// applyInfo keeps this slot pairing even though it reads them in the other order.
    	storage.setColorSelectorCurrent(this.negativeColor.toArgb());
    	storage.setColorSelectorNeutral(this.footnoteColor.toArgb());
    	storage.setColorSelectorSelected(this.positiveColor.toArgb());
        // Only the image flag and length are synced, in the font-embedded and font-id slots; the
        // image bytes stay in this object.
        storage.setFontEmbedded(this.imageSet);
        storage.setFontId(this.imageLength);
        storage.setHasFadingBorder(this.italic);
        storage.setCalcBackColor(this.highlightColor.toArgb());
        storage.setCalcForeColor(this.outlineColor.toArgb());
        storage.setCommentBackColor(this.gridLineColor.toArgb());
        storage.setCommentForeColor(this.shadowColor.toArgb());
        // The three texts are stored in the font-name slots: footer to the Mac name, caption to
        // the Unix name and header to the Windows name.
        storage.setFontNameMac(this.footer);
        storage.setFontNameUnix(this.caption);
        storage.setFontNameWin(this.header);
        // The view flags use the checkbox slots: sortable the cross, filterable the checkmark and
        // groupable the rectangle; printable and exportable use the two print slots.
        storage.setCheckboxAsCross(this.sortable);
        storage.setPrintBackground(this.printable);
        storage.setPrintBorder(this.exportable);
        storage.setWidthPrintBorder(this.opacity);
        storage.setColorPrintBorder(this.shadow.toArgb());
        storage.setReadOnlyBackColor(this.backgroundColor.toArgb());
        storage.setReadOnlyForeColor(this.frameColor.toArgb());
        storage.setCheckboxAsCheckmark(this.filterable);
        storage.setCheckboxAsRectangle(this.groupable);
    }
        
    public void writeTo(final DataOutputStream stream) throws IOException {
        // Fields go to a memory buffer first so the block's byte length can be written ahead of
        // them, letting readFrom take exactly that block from a larger stream. readFrom reads them
        // in exactly this order, so adding or moving a field here needs the same change there.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(out);
        
        // The key goes out as one byte and the name as modified UTF-8 behind a two-byte length, so
        // a name longer than 65535 encoded bytes makes writeUTF throw.
        dos.writeByte(this.key);
        dos.writeUTF(this.name);
        dos.writeInt(this.lightBackground.toArgb());
        dos.writeInt(this.textColor.toArgb());
        dos.writeInt(this.linkColor.toArgb());
        dos.writeInt(this.errorColor.toArgb());
        // Byte-sized fields are written as one byte each, so the wrapped values kept by the
        // setters are what travel.
        dos.writeByte(this.borderWidth);
        dos.writeUTF(this.fontName);
        dos.writeByte(this.fontStyle);
        dos.writeByte(this.fontSize);
        dos.writeBoolean(this.showGrid);
        dos.writeInt(this.stripeColor.toArgb());
        dos.writeInt(this.borderColor.toArgb());
        dos.writeInt(this.selectionColor.toArgb());
        dos.writeInt(this.dividerColor.toArgb());
        dos.writeBoolean(this.wrapText);
        dos.writeInt(this.selectionBackground.toArgb());
        dos.writeInt(this.selectionForeground.toArgb());
        dos.writeUTF(this.dateFormat);
        dos.writeInt(this.headerColor.toArgb());
        dos.writeInt(this.headerTextColor.toArgb());
        dos.writeInt(this.totalColor.toArgb());
        dos.writeInt(this.footerColor.toArgb());
        dos.writeInt(this.footnoteColor.toArgb());
        dos.writeInt(this.negativeColor.toArgb());
        dos.writeInt(this.positiveColor.toArgb());
        // Only the image flag and length are written, not the bytes, so readFrom leaves imageData
        // as it was.
        dos.writeBoolean(this.imageSet);
        dos.writeInt(this.imageLength);
        dos.writeBoolean(this.italic);
        dos.writeInt(this.highlightColor.toArgb());
        dos.writeInt(this.outlineColor.toArgb());
        dos.writeInt(this.gridLineColor.toArgb());
        dos.writeInt(this.shadowColor.toArgb());
        dos.writeUTF(this.header);
        dos.writeUTF(this.footer);
        dos.writeUTF(this.caption);
        dos.writeBoolean(this.sortable);
        dos.writeBoolean(this.printable);
        dos.writeBoolean(this.exportable);
        dos.writeFloat(this.opacity);
        dos.writeInt(this.shadow.toArgb());
        dos.writeInt(this.backgroundColor.toArgb());
        dos.writeInt(this.frameColor.toArgb());
        dos.writeBoolean(this.filterable);
        dos.writeBoolean(this.groupable);
        dos.flush();
        dos.close();
        dos = null;
        byte[] data = out.toByteArray();
        // The int prefix counts only the field bytes, not itself: a block of N field bytes takes N
        // + 4 bytes in the stream.
        stream.writeInt(data.length);
        stream.write(data);
        stream.flush();
    }

    public void readFrom(final DataInputStream stream) throws IOException {
        // Colors are updated in place with setArgb on the existing ArgbColor objects, while the
        // setters replace those objects with new ones.
        byte[] data = readBlock(stream);
                DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
                try {
                // If the block ends early, the fields read so far take new values and the rest
                // keep their current ones; that end-of-data exception is swallowed here, while a
                // negative length prefix from readBlock still propagates.
                key = dis.readByte();
                name = dis.readUTF();
                lightBackground.setArgb(dis.readInt());
                textColor.setArgb(dis.readInt());
                linkColor.setArgb(dis.readInt());
                errorColor.setArgb(dis.readInt());
                borderWidth = dis.readByte();
                fontName = dis.readUTF();
                fontStyle = dis.readByte();
                fontSize = dis.readByte();
                showGrid = dis.readBoolean();
                stripeColor.setArgb(dis.readInt());
                borderColor.setArgb(dis.readInt());
                selectionColor.setArgb(dis.readInt());
                dividerColor.setArgb(dis.readInt());
                wrapText = dis.readBoolean();
                selectionBackground.setArgb(dis.readInt());
                selectionForeground.setArgb(dis.readInt());
                dateFormat = dis.readUTF();
                headerColor.setArgb(dis.readInt());
                headerTextColor.setArgb(dis.readInt());
                totalColor.setArgb(dis.readInt());
                footerColor.setArgb(dis.readInt());
                footnoteColor.setArgb(dis.readInt());
                negativeColor.setArgb(dis.readInt());
                positiveColor.setArgb(dis.readInt());
                imageSet = dis.readBoolean();
                imageLength = dis.readInt();
                italic = dis.readBoolean();
                highlightColor.setArgb(dis.readInt());
                outlineColor.setArgb(dis.readInt());
                gridLineColor.setArgb(dis.readInt());
                shadowColor.setArgb(dis.readInt());
                header = dis.readUTF();
                footer = dis.readUTF();
                caption = dis.readUTF();
                sortable = dis.readBoolean();
                printable = dis.readBoolean();
                exportable = dis.readBoolean();
                opacity = dis.readFloat();
                shadow.setArgb(dis.readInt());
                backgroundColor.setArgb(dis.readInt());
                frameColor.setArgb(dis.readInt());
                filterable = dis.readBoolean();
                groupable = dis.readBoolean();
            }
            catch (IOException e) {
            }
            dis.close();
            dis = null;
            // at least one of these flags has to be set
            if (!sortable && !filterable && !groupable) {
                sortable = true;
            }
    }

    private static byte[] readBlock(final DataInputStream stream) throws IOException {
        int len = stream.readInt();
        if (len < 0) {
            throw new IOException("Invalid block length: " + len);
        }
        // The same bounded read as in Column: capacity capped at 8192, reads in chunks no larger
        // than the remaining length, and an early end of stream returns a shorter array, so the
        // field reads in readFrom stop at its end.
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

	public ThemeInfo getStorage() {
        // Syncs before returning, so each call returns the same ThemeInfo instance refreshed from
        // the current fields; changes made directly to it are overwritten on the next call.
        syncStorage();
		return storage;
	}
	
	public void setInfo(ThemeInfo themeInfo) {
		// Keeps the given object as storage and loads its values into the fields, so a later
		// getStorage writes the theme's values back into that same object.
		this.storage = themeInfo;
		applyInfo(this.storage);
	}

	private void applyInfo(ThemeInfo themeInfo) {
        // Each field reads the getter paired with the setter syncStorage uses for it; unlike
        // readFrom, no check here forces one of sortable, filterable or groupable on.
        key = themeInfo.getBorderStyle(); 
        name = themeInfo.getName();
        lightBackground.setArgb(themeInfo.getColorBorderDefault());
        textColor.setArgb(themeInfo.getColorBorderMouseOver());
        linkColor.setArgb(themeInfo.getColorBorderFocus());
        errorColor.setArgb(themeInfo.getColorBorderError());
        borderWidth = themeInfo.getBorderWidth();
        fontName = themeInfo.getFontName();
        fontStyle = themeInfo.getFontStyle();
        fontSize = themeInfo.getFontSize();
        showGrid = themeInfo.isSqueezeText();
        stripeColor.setArgb(themeInfo.getBackColor());
        borderColor.setArgb(themeInfo.getForeColor());
        selectionColor.setArgb(themeInfo.getManualBackColor());
        dividerColor.setArgb(themeInfo.getManualForeColor());
        wrapText = themeInfo.isOpaque();
        selectionBackground.setArgb(themeInfo.getSelectionColor());
        selectionForeground.setArgb(themeInfo.getSelectedTextColor());
        dateFormat = themeInfo.getFormatDate();
        headerColor.setArgb(themeInfo.getColorTableCurrentRow());
        headerTextColor.setArgb(themeInfo.getColorTableCurrentRowBorder());
        totalColor.setArgb(themeInfo.getColorTableSelectedRow());
        footerColor.setArgb(themeInfo.getColorTableSelectedRowBorder());
        footnoteColor.setArgb(themeInfo.getColorSelectorNeutral());
        negativeColor.setArgb(themeInfo.getColorSelectorCurrent());
        positiveColor.setArgb(themeInfo.getColorSelectorSelected());
        // imageSet and imageLength are taken from the ThemeInfo while imageData is left untouched,
        // as in readFrom.
        imageSet = themeInfo.isFontEmbedded();
        imageLength = themeInfo.getFontId();
        italic = themeInfo.getHasFadingBorder();
        highlightColor.setArgb(themeInfo.getCalcBackColor());
        outlineColor.setArgb(themeInfo.getCalcForeColor());
        gridLineColor.setArgb(themeInfo.getCommentBackColor());
        shadowColor.setArgb(themeInfo.getCommentForeColor());
        // header comes from the Windows font name, footer from the Mac name and caption from the
        // Unix name, matching the slots syncStorage fills.
        header = themeInfo.getFontNameWin();
        footer = themeInfo.getFontNameMac();
        caption = themeInfo.getFontNameUnix();
        sortable = themeInfo.isCheckboxAsCross();
        printable = themeInfo.isPrintBackground();
        exportable = themeInfo.isPrintBorder();
        opacity = themeInfo.getWidthPrintBorder();
        shadow.setArgb(themeInfo.getColorPrintBorder());
        backgroundColor.setArgb(themeInfo.getReadOnlyBackColor());
        frameColor.setArgb(themeInfo.getReadOnlyForeColor());
        filterable = themeInfo.isCheckboxAsCheckmark();
        groupable = themeInfo.isCheckboxAsRectangle();
    }

}
