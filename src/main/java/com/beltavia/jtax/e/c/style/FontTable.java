/*
 * Collects a document's fonts, placements, kerning entries and image styles, and writes them as
 * four count-prefixed sections in that order. Fonts live either in the table's own list or, in
 * external mode, in a shared FontLibrary that every font call is forwarded to. The version passed
 * to the constructor decides how font and kerning records are read. read chooses between own and
 * external fonts from the stored font count. Placements keep every entry added, while kernings and
 * styles avoid duplicates by equals.
 */
package com.beltavia.jtax.e.c.style;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FontTable {
    private static final Logger logger = LoggerFactory.getLogger(FontTable.class);
  private int version;
  private boolean external;
  private FontLibrary library;
  private List<Font2> fonts;
  private List<Element2> placements;
  private List<ShapeStyle> kernings;
  private List<ImageData> styles;
  
  /**
   * A null library gives the table its own font list. Otherwise font calls are forwarded to the
   * library, and the own list stays null.
   */
  public FontTable(int version, FontLibrary library) {
    this.external = false;
    this.library = null;
    this.fonts = null;
    this.placements = new ArrayList<>();
    this.kernings = new ArrayList<>();
    this.styles = new ArrayList<>();
    this.version = version;
    this.library = library;
    if (this.library == null) {
      this.external = false;
      this.fonts = new ArrayList<>();
    } else {
      this.external = true;
    } 
  }
  
  /**
   * Afterwards every list and the library are null.
   */
  public void clear() {
    this.library = null;
    if (this.fonts != null) {
      this.fonts.clear();
      this.fonts = null;
    } 
    if (this.placements != null) {
      this.placements.clear();
      this.placements = null;
    } 
    if (this.kernings != null) {
      this.kernings.clear();
      this.kernings = null;
    } 
    if (this.styles != null) {
      this.styles.clear();
      this.styles = null;
    } 
  }
  
  public void write(DataOutputStream out) throws IOException {
    if (this.external) {
      // External fonts are not embedded, so the font section is written with a count of 0.
      out.writeInt(0);
    } else {
      out.writeInt(this.fonts.size());
      for (int i = 0; i < this.fonts.size(); i++)
        this.fonts.get(i).write(out); 
    } 
    out.writeInt(this.placements.size());
    for (int i = 0; i < this.placements.size(); i++)
      this.placements.get(i).write(out); 
    out.writeInt(this.kernings.size());
    for (int i = 0; i < this.kernings.size(); i++)
      this.kernings.get(i).writeTo(out); 
    out.writeInt(this.styles.size());
    for (int i = 0; i < this.styles.size(); i++)
      this.styles.get(i).write(out); 
  }
  
  public void read(DataInputStream in) throws IOException {
    Placement element;
    int nCount = in.readInt();
    Font2 font;
    // A positive count means embedded fonts, which replace the library link. A zero count keeps
    // external mode when a library was given; otherwise the own list stays as constructed.
    if (nCount > 0) {
      this.fonts = new ArrayList<>();
      for (int i = 0; i < nCount; i++) {
        font = new Font2();
        // Fonts from versions above 10108 are marked enabled before reading; older ones are read
        // with the flag false.
        font.setEnabled((this.version > 10108));
        font.read(in);
        this.fonts.add(font);
      } 
      this.external = false;
      this.library = null;
    } else if (this.library != null) {
      this.external = true;
    } 
    // Placements, kernings and styles are appended to whatever the lists already hold, so reading
    // twice into one table doubles them.
    nCount = in.readInt();
    int n;
    for (n = 0; n < nCount; n++) {
      element = new Placement();
      element.read(in);
      addPlacement(element);
    } 
    nCount = in.readInt();
    for (int n2 = 0; n2 < nCount; n2++) {
       ShapeStyle kerning = new ShapeStyle();
      // Versions up to 10107 store kerning entries in the plain layout.
      if (this.version <= 10107) {
        kerning.readPlain(in);
      } else {
        kerning.readFrom(in);
      } 
      this.kernings.add(kerning);
    } 
    nCount = in.readInt();
    for (n = 0; n < nCount; n++) {
        ImageData style = new ImageData();
      style.read(in);
      // addStyle skips a style equal to one already read, so the kept count can be lower than the
      // stored count.
      addStyle(style);
    } 
  }
  
  public boolean addPlacement(Placement p) {
    this.placements.add(p);
    return true;
  }
  
  public int placementCount() {
    return this.placements.size();
  }
  
  public Placement getPlacement(int idx) {
    if (this.placements.size() > idx)
      return (Placement)this.placements.get(idx); 
    return null;
  }
  
  public int addFont(Font2 f) {
    if (this.external)
      return this.library.addFont(f); 
    int idx = this.fonts.indexOf(f);
    if (idx != -1) {
      this.fonts.set(idx, f);
      return idx;
    } 
    this.fonts.add(f);
    return this.fonts.size() - 1;
  }
  
  public Font2 getFont(int idx) {
    if (this.external)
      return this.library.getFont(idx); 
    if (this.fonts.size() > idx)
      return this.fonts.get(idx); 
    return null;
  }
  
  public int indexOfFont(Font2 f) {
    if (this.external)
      return this.library.indexOfFont(f); 
    return this.fonts.indexOf(f);
  }
  
  public int fontCount() {
    if (this.external)
      return this.library.fontCount(); 
    return this.fonts.size();
  }
  
  public int addKerning( ShapeStyle k) {
    int idx = this.kernings.indexOf(k);
    if (idx != -1) {
      // An equal kerning entry is replaced in place and keeps its index.
      this.kernings.set(idx, k);
      return idx;
    } 
    this.kernings.add(k);
    return this.kernings.size() - 1;
  }
  
  public int kerningCount() {
    return this.kernings.size();
  }
  
  public  ShapeStyle getKerning(int idx) {
    if (this.kernings.size() > idx)
      return this.kernings.get(idx); 
    return null;
  }
  
  public int indexOfKerning( ShapeStyle k) {
    return this.kernings.indexOf(k);
  }
  
  public int addStyle( ImageData s) {
    int idx = this.styles.indexOf(s);
    // Unlike kernings, an equal style already present is kept, and the new one is not stored.
    if (idx != -1)
      return idx; 
    this.styles.add(s);
    return this.styles.size() - 1;
  }
  
  public  ImageData findStyle(TransformRecord t) {
    for (int i = 0; i < this.styles.size(); i++) {
      // A style matches when its hashCode equals the record's layer value. The first match has the
      // record's transform set on the stored object itself, so every holder of that style sees the
      // change.
      if (((ImageData)this.styles.get(i)).hashCode() == t.getLayer()) {
          ImageData tmp = (this.styles.get(i));
        tmp.setAffineTransform(t.getAffineTransform());
        return tmp;
      } 
    } 
    return null;
  }
  
  public int indexOfStyle( ImageData s) {
    return this.styles.indexOf(s);
  }
  
  public int styleCount() {
    return this.styles.size();
  }
  
  public boolean isExternal() {
    return this.external;
  }
  
  public void setExternal(boolean ext) {
    this.external = ext;
  }
  
  public int indexOfPlacement(Placement place) {
    for (int i = 0; i < placementCount(); i++) {
      // Placements are compared by identity, not by equals.
      if (place == getPlacement(i))
        return i; 
    } 
    return -1;
  }
  
  /**
   * A table with no placements counts as empty.
   */
  public boolean allEmpty() {
    for (int i = 0; i < placementCount(); i++) {
      if (!getPlacement(i).isEmpty())
        return false; 
    } 
    return true;
  }
}
