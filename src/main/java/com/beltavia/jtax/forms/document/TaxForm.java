/*
 * Holds a form's header fields, its theme library and an ordered list of DocumentInserter pages,
 * and moves them between memory and files. Saving and loading dispatch on the file extension: .ast
 * files go through writeTo and readFrom, which use a length-prefixed header block followed by the
 * theme and then the page count and pages, with Decompressor applied to the whole byte stream;
 * .astx files go through the inherited loadFile and loadXml calls. copyToState and copyFromState
 * move the header fields to and from a ModuleInfo, slot for slot. Name lookups and text
 * replacements are handed to the pages in list order.
 */
package com.beltavia.jtax.forms.document;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.ControlContainer;
import com.beltavia.jtax.barcode.Document2;
import com.beltavia.jtax.form.property.ControlFileWriter;
import com.beltavia.jtax.barcode.ThemeLibrary;
import com.beltavia.jtax.e.a.model.ModuleInfo;
import com.beltavia.jtax.e.c.style.ArgbColor;
import com.beltavia.jtax.e.c.style.Decompressor;
import com.beltavia.jtax.forms.files.DomainPaths;
import com.beltavia.jtax.util2.TextUtils;

import java.awt.Color;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Representation of a form
 */
public final class TaxForm extends Document2 
{
  private static final Logger LOG4 = LoggerFactory.getLogger(TaxForm.class);

	public static final int LAYOUT_A = 0;
	public static final int LAYOUT_B = 1;

  private static final String AST_EXTENSION = ".ast";
  private static final String ASTX_EXTENSION = ".astx";

  private String   title = "";
  private String   author = "";
  private String   subtitle = "";
  private String   headerImage = "";
  private String   footerImage = "";
  /**
   * A mutable holder: readFrom and copyFromState overwrite its value in place with setArgb, while
   * setBackgroundColor swaps in a new object.
   */
  private ArgbColor backgroundColor = new ArgbColor(0, 51, 153);
  private boolean modified = false;
  private boolean silent = false;

  private String notes = "";

  /**
   * Empty until a path is given by saveFile, loadFromPath or setFilePath; getDirectory derives
   * from it the base for relative header and footer image names.
   */
  private String filePath = "";

	/**
	 * One DocumentInserter per page, in page order; getItem, indexOfItem and the write and read
	 * loops all address pages by their position here.
	 */
	private List<DocumentInserter> items = new ArrayList<DocumentInserter>();

	/**
	 * Static caches shared by every form and keyed by the exact path string; entries are added on
	 * first request, and no code here removes any.
	 */
	private static Map<String, ImageIcon>  iconCache = new HashMap<String, ImageIcon>();
	private static Map<String, ImageIcon>  largeIconCache = new HashMap<String, ImageIcon>();
	
  /**
   * Private, so only copyToState (through createState) and setState assign it; it stays null until
   * one of them runs.
   */
  private ModuleInfo state;

  /**
   * Read through getTitle and written by setVersion; revision below is likewise read through
   * getSubtitle.
   */
  private String version = "";
  private String revision = "";

	/**
	 * Starts with a theme library that holds the default theme and with no pages.
	 */
	public TaxForm()
	{
		this.theme = new ThemeLibrary();
    theme.addThema(ThemeLibrary.getDefaultThema());
	}

	/**
	 * Always creates one page and then pageCount more, so pageCount 3 yields 4 pages, and 0 or a
	 * negative count yields 1.
	 */
	public TaxForm(final int pageCount)
	{
    this();
		items.add(new DocumentInserter(this));
		if (pageCount > 0)
		{
			for (int i = 1; i < pageCount + 1; i++)
			{
        items.add(new DocumentInserter(this));
			}
		}
	}

	/**
	 * Does not call this(); the theme library is copied from aForm. Each item is copied through its
	 * clone().
	 */
	public TaxForm(final TaxForm aForm)
	{
    this.formatVersion = aForm.getFormatVersion();

		this.theme = new ThemeLibrary(aForm.getTheme());
		this.setTitle(aForm.getName2());
		this.setAuthor(aForm.getAuthor());
		this.setSubtitle(aForm.getSubtitle2());
		this.setHeaderImage(aForm.getHeaderImage());
		this.setFooterImage(aForm.getFooterImage());
		this.setBackgroundColor(aForm.getBackgroundColor());
    this.setModified(aForm.isModified());
    this.setFilePath(aForm.getFilePath());

		// getTitle and getSubtitle return the version and revision fields, so these lines copy
		// aForm's version and revision, not its title.
		this.version = aForm.getTitle();
		this.revision = aForm.getSubtitle();

    for (int i = 0; i < aForm.getElementCount(); i++)
		{
			this.addItem((DocumentInserter) aForm.getItem(i).clone());
		}
	}

  @Override
  public Object clone() {
    return new TaxForm(this);
  }

  /**
   * Marks a document opened without user interaction (the assistant opens its files so); the
   * document keeps the flag for its owner, its own loading does not depend on it.
   */
  public void setSilent(boolean silent) {
    this.silent = silent;
  }

  /**
   * Applies the control properties the writer has loaded to the controls of every page.
   */
  public void attachControls(ControlFileWriter writer) {
    writer.load(this);
  }

  @Override
  public void release() {
    // After this, theme is null, so writeTo and collectItemList, which both call theme, need a
    // library assigned again; readFrom does that.
    super.release();
    if (theme != null) {
      theme.clearThemas();
    }
    this.theme = null;
    for (int i = 0; i < items.size(); i++) {
      items.get(i).refresh();
    }
  }

  public String getFilePath() {
    return filePath;
  }

  protected void setFilePath(final String filePath) {
    this.filePath = filePath;
  }

  @Override
  public String getName2() {
    return title;
  }

  public void setTitle(final String value)
  {
    // Null becomes an empty string, so writeTo's writeUTF never gets null for these fields;
    // setNotes, setVersion and setRevision assign as given, so callers must pass non-null strings
    // there.
    this.title = (value == null) ? "" : value;
  }

  public String getAuthor() {
    return author;
  }

  public void setAuthor(final String value)
  {
    if (value != null)
      this.author = value;
    else this.author = "";
  }

  public String getSubtitle2()
  {
    return subtitle;
  }

  public void setSubtitle(final String value)
  {
    if (value != null)
      this.subtitle = value;
    else
      this.subtitle = "";
  }

  public String getHeaderImage() {
    return headerImage;
  }

  public void setHeaderImage(final String value)
  {
    if (value != null)
      this.headerImage = value;
    else
      this.headerImage = "";
  }

  public String getFooterImage() {
    return footerImage;
  }

  public void setFooterImage(final String value)
  {
    if (value != null)
      this.footerImage = value;
    else
      this.footerImage = "";
  }

	public Color getBackgroundColor() {
		return backgroundColor.toColor();
	}

	public void setBackgroundColor(final Color value) {
		backgroundColor = new ArgbColor(value);
	}

	public boolean isModified()	{
    return modified;
  }

	public void setModified(final boolean value) {
    modified = value;
  }

  public String getNotes() {
    return notes;
  }

  public void setNotes(final String value)
  {
    notes = value;
  }

  /**
   * The ModuleInfo slots have other names than the fields: title goes to name, author to title,
   * subtitle to description, header and footer images to icon and picture names, the ARGB int to
   * textColor, modified to directory, notes to directoryRootNamespace, and version and revision to
   * the base and parent domain paths. copyFromState reads the same slots back.
   */
  private void copyToState() {
    state = new ModuleInfo();
    state.setName(title);
    state.setVersion(267);
    state.setTitle(author);
    state.setDescription(subtitle);
    state.setIconName(headerImage);
    state.setPictureName(footerImage);
    state.setTextColor(backgroundColor.toArgb());
    state.setDirectory(modified);
    state.setDirectoryRootNamespace(notes);
    state.setBasDomainPath(version);
    state.setParentDomainPath(revision);
  }

  /**
   * Without a state this does nothing. The format version comes from the state's version slot,
   * which copyToState fills with 267.
   */
  public void copyFromState() {
    if (state != null) {
      this.formatVersion = 0;
      this.title = state.getName();
      this.author = state.getTitle();
      this.subtitle = state.getDescription();
      this.headerImage = state.getIconName();
      this.footerImage = state.getPictureName();
      this.backgroundColor.setArgb(state.getTextColor());
      this.modified = state.isDirectory();
      this.formatVersion = state.getVersion();
      this.notes = state.getDirectoryRootNamespace();
      this.version = state.getBasDomainPath();
      this.revision = state.getParentDomainPath();
    }
  }

  /**
   * The header fields are buffered first so that their byte count can be written ahead of them;
   * readFrom reads that count and exactly that many bytes. The field order here must match
   * readFrom field for field.
   */
  @Override
  public void writeTo(final DataOutputStream out) throws IOException {
    // write length-prefixed header block
    final ByteArrayOutputStream bout = new ByteArrayOutputStream();
    final DataOutputStream dout = new DataOutputStream(bout);
    // writeUTF caps each string's encoded form at 65535 bytes and throws UTFDataFormatException
    // above that.
    dout.writeUTF(this.title);
    dout.writeUTF(this.author);
    dout.writeUTF(this.subtitle);
    dout.writeUTF(this.headerImage);
    dout.writeUTF(this.footerImage);
    dout.writeInt(backgroundColor.toArgb());
    dout.writeBoolean(modified);
    // This slot is read back into formatVersion, yet it is always written as 267 rather than the
    // current format version.
    dout.writeInt(DEFAULT_FORMAT_VERSION);
    dout.writeUTF(this.notes);
    dout.writeUTF(version);
    dout.writeUTF(revision);
    dout.flush();
    dout.close();
    byte[] bytes = bout.toByteArray();

    // Length prefix, then the raw header bytes; e.g. a 120-byte header is stored as the int 120
    // followed by those 120 bytes.
    out.writeInt(bytes.length);
    out.write(bytes);
    out.flush();

    // write theme.
    theme.writeTo(out);

    // write items
    out.writeInt(items.size());

    // The page count goes before the pages, and readFrom creates that many DocumentInserter
    // objects, reading one after another.
    for (int i = 0; i < items.size(); i++) {
      items.get(i).writeTo(out);
    }
    out.flush();
  }

  @Override
  public void readFrom(DataInputStream din) throws IOException{
    // The whole header block is consumed up front, so even when the header holds more or fewer
    // fields than are parsed below, din is left at the start of the theme.
    byte[] bytes = readBlock(din, din.readInt());
    DataInputStream dst =
        new DataInputStream(new ByteArrayInputStream(bytes));
    // A header that stops before the format version int leaves it at 0 while the items are read.
    formatVersion = 0; // initialisierungswert
    // A reordering here would shift every later value into the wrong field instead of failing.
    try {
      this.title = dst.readUTF();
      this.author = dst.readUTF();
      this.subtitle = dst.readUTF();
      this.headerImage = dst.readUTF();
      this.footerImage = dst.readUTF();
      this.backgroundColor.setArgb(dst.readInt());
      this.modified = dst.readBoolean();
      this.formatVersion = dst.readInt();
      this.notes = dst.readUTF();
      this.version = dst.readUTF();
      this.revision = dst.readUTF();
    } catch (IOException e) {
      // fields missing from the header block keep their current values
    }

    dst.close();
    dst = null;

    bytes = null;

    // read theme.
    this.theme = new ThemeLibrary();
    // A new library replaces the previous one just above, so themes from an earlier load or from
    // the constructor's default theme do not carry over.
    this.theme.readFrom(din);

    // read items
    int count = din.readInt();
    // The page list is replaced rather than extended, so reading into a form discards its previous
    // pages.
    this.items = new ArrayList<DocumentInserter>();
    DocumentInserter item;
    for (int i = 0; i < count; i++) {
      item = new DocumentInserter(this);
      // Each page takes the document's readOnly flag before its own data is read.
      item.setReadOnly(this.readOnly);
      item.readFrom(din);
      items.add(item);
    }
    // Items load with the header's format version; afterwards it is fixed at 267.
    formatVersion = DEFAULT_FORMAT_VERSION;
  }

  /**
   * Reads up to length bytes in chunks of at most 65536; a stream that ends early yields a shorter
   * array rather than an error, and the header parse then stops where the bytes run out. E.g.
   * length 100000 is read as 65536 and then 34464 bytes when each read fills its request; length 0
   * gives an empty array without reading.
   */
  private static byte[] readBlock(final DataInputStream in, final int length) throws IOException {
    if (length < 0) {
      throw new IOException("Invalid header block length: " + length);
    }
    // The buffer is sized to the block when the block is smaller, so a short header does not
    // allocate 65536 bytes.
    final int chunkSize = Math.min(length, 65536);
    final ByteArrayOutputStream buf = new ByteArrayOutputStream(chunkSize);
    final byte[] chunk = new byte[chunkSize];
    int remaining = length;
    while (remaining > 0) {
      final int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
      if (n < 0) break;
      buf.write(chunk, 0, n);
      remaining -= n;
    }
    return buf.toByteArray();
  }

	public boolean isValidIndex(final int anIndex)
	{
	  // An index counts as valid only while the form has more than one page: with one page, index
	  // 0 gives false.
	  return ((anIndex >= 0) && (anIndex < this.getElementCount()) && (this.getElementCount() > 1));
	}

  public boolean save() {
    // A path must already be set by saveFile, loadFromPath or setFilePath; without one, nothing is
    // written and false is returned.
    if (!TextUtils.isNotBlank(filePath)) {
      return false;
    }

    return saveFile(filePath);
  }

  /**
   * Saves by case-sensitive extension: ".ast" via saveAsAst, ".astx" via saveAsXml, anything else
   * returns false. filePath is updated first even when nothing is written. A name without a dot
   * returns false too.
   */
  public boolean saveFile(final String aFilePath) {
    filePath = aFilePath;
    String extension;

    File file = new File(aFilePath);
    String fileName = file.getName();
    if (fileName.lastIndexOf('.') < 0) {
      return false;
    }
    // The extension includes the dot and only the last dot counts: report.v2.ast gives .ast, and a
    // name ending in a dot gives "." and matches neither type.
    extension = fileName.substring(fileName.lastIndexOf('.'));
    if (extension.equals(AST_EXTENSION)) {
      return saveAsAst(aFilePath);
    }
    if (extension.equals(ASTX_EXTENSION)) {
      return saveAsXml(aFilePath);
    }
    return false;
  }

  /**
   * Serializes the whole form into memory with writeTo, passes those bytes through
   * Decompressor.copyStream into a second buffer, then writes that buffer to the file, replacing
   * any earlier content. Any IOException is logged and reported as false.
   */
  private boolean saveAsAst(final String aFilename) {
    try {
      ByteArrayOutputStream bout = new ByteArrayOutputStream();
      DataOutputStream dout = new DataOutputStream(bout);
      writeTo(dout);
      dout.close();
      dout = null;

      OutputStream out = new ByteArrayOutputStream();

      final ByteArrayInputStream bais =
          new ByteArrayInputStream(bout.toByteArray());
      Decompressor.copyStream(bais, out);

      bout = null;

      // write the packed data to the file
      FileOutputStream fos = new FileOutputStream(aFilename,false);
      ByteArrayInputStream fis =
          new ByteArrayInputStream(((ByteArrayOutputStream) out).toByteArray());
      out = null;
      // Copies in pieces of 65536 bytes; read returns -1 once the buffer is exhausted, which ends
      // the loop.
      byte[] data = new byte[65536];
      int len;
      while ( (len = fis.read(data)) > 0 ) {
        fos.write(data, 0, len);
      }
      fis.close();
      fis = null;
      fos.close();
      fos = null;
    }
    catch (FileNotFoundException e) {
      LOG4.warn("Method Form.SaveToFile. Unable to open/create file " + aFilename);
      return false;
    }
    catch (IOException e) {
      LOG4.warn("IOException in Form.SaveToFile. Message: " + e);
      return false;
    }
    return true;
  }

  /**
   * An IOException or XMLStreamException is logged and reported as false.
   */
  private boolean saveAsXml(final String aFilename) {
    try {
      loadXml(aFilename);
    }
    catch (IOException e) {
      LOG4.warn("IOException in Form.saveLayoutToXML. Unable to open/create file " + aFilename);
      return false;
    } catch (XMLStreamException e) {
      LOG4.warn("unexpected", e);
      return false;
    }
    return true;
  }

  /**
   * Same extension rule as saveFile; filePath is set before loading, so getDirectory uses it even
   * if loading fails.
   */
  public boolean loadFromPath(final String filePath) {
    this.filePath = filePath;
    String extension;

    File file = new File(filePath);
    String fileName = file.getName();

    if (fileName.lastIndexOf('.') < 0) {
      return false;
    }
    extension = fileName.substring(fileName.lastIndexOf('.'));
    if (extension.equals(AST_EXTENSION)) {
      return loadFromAst(filePath);
    }
    if (extension.equals(ASTX_EXTENSION)) {
      return loadFromXml(filePath);
    }
    return false;
  }

  /**
   * Reports true whenever loadFile returns normally; copyFromState then applies the state held at
   * that point, and with none the header fields stay unchanged.
   */
  private boolean loadFromXml(final String aFilePath) {
    loadFile(aFilePath);
    copyFromState();
    return true;
  }

  /**
   * Unpacks the whole file into memory with Decompressor.decompress before parsing, so readFrom
   * works on a byte array, not on the file. A file that is missing, or fails to read or parse (a
   * negative header length included), is logged and gives false.
   */
  private boolean loadFromAst(final String aFilePath) {
    try {
      BufferedInputStream bin =
          new BufferedInputStream(
              new FileInputStream(aFilePath));

      // unpacked file content
      ByteArrayOutputStream bout = new ByteArrayOutputStream();

      Decompressor.decompress(bin, bout);

      bin.close();
      bin = null;
      readFrom(new DataInputStream(
          new ByteArrayInputStream(
              bout.toByteArray())));
    }
    catch (FileNotFoundException e) {
      LOG4.warn("Method Chapter.ReadFromFile. Unable to open/create file " + aFilePath);
      return false;
    }
    catch (IOException e) {
      LOG4.warn("IOException in Chapter.ReadFromFile. Message: " + e);
      return false;
    }

    return true;
  }

	/**
	 * Backslashes become forward slashes first, so a\b\tax.ast gives a/b/ and forms/tax.ast gives
	 * forms/; a bare file name or an empty path gives an empty string.
	 */
	public String getDirectory()
  {
    String directory = "";

    if (filePath.length() > 0) {
      String unixFileName = filePath.replace('\\', '/');
      final int index = unixFileName.lastIndexOf('/');
      if (index != -1) {
        directory = unixFileName.substring(0, index + 1);
      }
    }
    return directory;
  }

  /**
   * Plain concatenation: pathPart is appended after the directory's trailing slash, and an
   * absolute pathPart gets the prefix as well.
   */
  public String resolvePath(final String pathPart) {
    return getDirectory() + pathPart;
  }

  /**
   * An empty image name gives an empty string, not the bare directory.
   */
  public String getResolvedHeaderPath() {
    return (headerImage.length() > 0) ? resolvePath(headerImage) : "";
  }

  public String getResolvedFooterPath() {
    return (footerImage.length() > 0) ? resolvePath(footerImage) : "";
  }

  /**
   * Returns the first non-empty of subtitle, author and title; only subtitle is trimmed before the
   * test, so a whitespace-only subtitle is skipped, but a whitespace-only author is returned.
   */
  public String getDisplayName() {
    String result = "";

    if (this.subtitle.trim().length() > 0) {
      result = this.subtitle;
    } else if (this.author.length() > 0) {
      result = this.author;
    } else if (this.title.length() > 0) {
      result = this.title;
    }
    return result;
  }

	@Override
	public int getElementCount()
	{
		return items.size();
	}

	/**
	 * Null for an index at or past the end of the list.
	 */
	public DocumentInserter getItem(final int aNumber)
	{
		if (items.size() > aNumber)
			return items.get(aNumber);
		else
			return null;
	}

  @Override
  public ControlContainer getElement(int number) {
    return getItem(number);
  }

  @Override
  public int indexOfElement(ControlContainer control) {
    return items.indexOf(control);
  }

  /**
   * Numbers out of range are ignored; a control that is not a DocumentInserter raises
   * ClassCastException at the cast.
   */
  @Override
  public void setElement(int number, ControlContainer control) {
    if (number >= 0 && number < items.size()) {
      items.set(number, (DocumentInserter) control);
    }
  }


  public void addItem(DocumentInserter item)
	{
		items.add(item);
	}

  /**
   * Only inserts before an existing page; itemIndex equal to the size is ignored, so appending
   * needs addItem.
   */
  public void insertItem(int itemIndex, DocumentInserter item)
	{
    if (itemIndex >= 0 && itemIndex < items.size()) {
      items.add(itemIndex, item);
    }
  }

  public void removeItem(int itemIndex) {
    if (itemIndex >= 0 && itemIndex < items.size()) {
      items.remove(itemIndex);
    }
  }

	/**
	 * Überprüft ob Object mit Namen aName in Form der Item enthält.
	 * Wenn ja, wird der Index des Items zurückgegeben, sonst -1.
	 *
	 * @param aName String
	 * @return int
	 */
	@Override
	public int indexOfItem(final String aName)
	{
		// The first page whose findControlIndex finds the name wins, so a name present on several
		// pages resolves to the lowest index.
		for (int i = 0; i < items.size(); i++)
		{
			if (items.get(i).findControlIndex(aName) != -1)
				return i;
		}
		return -1;
	}

	/**
	 * Füllt übergebene Strings List mit den ItemBezeichnungen aller
   * vorhandenen Items.
   *
	 * @param aList java.util.List
	 */
	@Override
	public void collectNames(final List<String> aList)
	{
		for (int i = 0; i < items.size(); i++)
		{
			items.get(i).collectNames(aList);
		}
	}

	/**
	 * Füllt übergebene List mit allen Item-Elementen
	 *
	 * @param aList List
	 */
	@Override
	public void collectItems(final List<AbstractControl> aList)
	{
		for (int i = 0; i < items.size(); i++)
		{
			items.get(i).collectControls(aList);
		}
	}

	/**
	 * Füllt übergebene List mit dem Zustand, den Themen und den Elementen aller Items
	 *
   * @param list List
	 */
	@Override
	public void collectItemList(final List list) {
    // Order in the list: the state (null when none was set), then the themes, then for each page
    // its bounds followed by its annotations.
    list.add(this.state);
    theme.exportThemas(list);
		for (int i = 0; i < items.size(); i++)
		{
      list.add(items.get(i).getBounds());
      items.get(i).collectAnnotations(list);
		}
	}

	/**
	 * Gibt alle gefundenen Item Elemente zurück.
	 * @param aList java.util.List In diese List werden die Werte abgespeichert.
	 */
	@Override
	public void collectItemsByType(final List<AbstractControl> aList)
	{
		for (final DocumentInserter item : items)
		{
			item.collectEntries(aList);
		}
  }

  /**
   * Sucht Item mit Namen name im Dokument.
   *
   * @param name String
   * @return AbstractControl
   */
  @Override
  public AbstractControl getItemByName(String name) {
    // indexOfItem runs twice, once to test and once to pick the page; findControl is then asked
    // only on the first page that holds the name.
    if (indexOfItem(name) == -1) {
      return null;
    }
    else {
      return this.getItem(indexOfItem(name)).findControl(name);
    }
  }

	@Override
	public void setItemProperty(final int aState, final int aProperty)
	{
		for (int i = 0; i < items.size(); i++)
		{
			items.get(i).shiftBy(aState, aProperty);
		}
	}

	/**
	 * The cache returns the same icon object for an identical path string, while two spellings of
	 * one file get separate entries; loadLargeIcon keeps its own map, so one path can hold an icon
	 * in each.
	 */
	public static ImageIcon loadIcon(final String aFilePath) {
   	ImageIcon icon;
		 if (!iconCache.containsKey(aFilePath))
		 {
		 	icon = new ImageIcon(aFilePath);
			 iconCache.put(aFilePath, icon);
		 }
		 else
		   icon = iconCache.get(aFilePath);
    return icon;
  }

 public static ImageIcon loadLargeIcon(final String aFilePath) {
	 ImageIcon icon;
	 if (!largeIconCache.containsKey(aFilePath))
	 {
		 icon = new ImageIcon(aFilePath);
		 largeIconCache.put(aFilePath, icon);
	 }
	 else
		 icon = largeIconCache.get(aFilePath);
	 return icon;
 }

 @Override
public boolean isVisible(){
   return(false);
 }


 public void replaceText(final String oldString, final String newString) {
    for (int index = 0; index < getElementCount(); index++) {
      DocumentInserter insert = getItem(index);
      insert.replaceText(oldString, newString);
    }
    if (this.isModified()){
      this.setNotes(newString);
    }
  }

  /**
   * DomainPaths.replacePattern is applied to the version and revision strings, which getTitle and
   * getSubtitle return, and then the same replacement runs on every page.
   */
  public void replaceSuffix(final String oldString, final String newString) {
    this.setVersion(DomainPaths.replacePattern(this.getTitle(), oldString, newString));
    this.setRevision(DomainPaths.replacePattern(this.getSubtitle(), oldString, newString));

    for (int index = 0; index < getElementCount(); index++) {
      DocumentInserter insert = getItem(index);
      insert.replaceSuffix(oldString, newString);
    }
  }

  /**
   * Every page receives the name and value pair, not just the first page holding that name.
   */
  @Override
  public void putItemValue(final String name, final String value) {
    for (int i = 0; i < getElementCount(); i++) {
      getItem(i).replaceFormat(name, value);
    }
  }

  @Override
  public boolean hasName(final String name) {
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i).hasControlNamed(name)) return true;
    }
    return false;
  }

  /**
   * Builds a new ModuleInfo on each call, replacing any state set earlier with setState.
   */
  public ModuleInfo createState() {
    copyToState();
    return state;
  }

  /**
   * Stores the reference only; its fields reach this form when copyFromState runs.
   */
  public void setState(final ModuleInfo aState) {
    this.state = aState;
  }

  /**
   * Only the format version is taken from the state; a null state throws NullPointerException.
   */
  public void applyState(final ModuleInfo aState) {
    formatVersion = aState.getVersion();
    }

  /**
   * Returns the version field, which copyToState stores as the base domain path; the title field
   * is read through getName2.
   */
  @Override
  public String getTitle() {
    return version;
  }

  public void setVersion(final String value) {
    version = value;
  }

  @Override
  public String getSubtitle() {
    return revision;
  }

  public void setRevision(final String value) {
    revision = value;
  }
}
