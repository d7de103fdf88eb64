/*
 * Holds a paged form document and moves it between memory and two file formats, picked by the file
 * name's extension. The binary route serializes a length-prefixed header block and then each page
 * through writeTo, passes the bytes through Decompressor and writes them to disk; readTffFile
 * reverses this through readFrom. The layout route goes through a LabelStyle: fillLayoutData
 * copies the header fields into it and applyLayout copies them back, with the theme carried as an
 * encoded string when hasExtra is set. Many methods share the pages array and delegate searching,
 * renaming and collecting to each Form in index order.
 */
package com.beltavia.jtax.barcode;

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
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.jtax.forms.files.DomainPaths;
import com.beltavia.jtax.chart.style.LabelStyle;
import com.beltavia.jtax.e.c.style.Decompressor;
import com.beltavia.jtax.util2.BinaryEncoder;
import com.beltavia.jtax.util2.TextUtils;

/** A form document made of pages, stored as a .tff file or a .tfdx layout. */
public final class TaxForm extends Document2 {
    private static final Logger LOG = LoggerFactory.getLogger(TaxForm.class);
    private String name = "";
    private boolean dirty = false;
    private String filePath = "";
    /**
     * Stays null until allocatePages, readFrom or the copy constructor fills it, and every method
     * that loops over pages.length needs it set first.
     */
    private Form[] pages = null;
    /**
     * The setters keep rules between these flags: bordered and shaded exclude each other,
     * setExpanded(false) clears both, and setExpanded(true) or setFrozen(true) clears visible.
     * readFrom and applyLayout assign the fields directly and skip these rules.
     */
    private boolean compact = false;
    private boolean expanded = false;
    private boolean bordered = false;
    private boolean shaded = false;
    private boolean visible = true, frozen = false;
    private String title = "";
    private String subtitle = "";
    /**
     * Created lazily by fillLayoutData or given through setLayoutData; applyLayout does nothing
     * while it is null.
     */
    private LabelStyle layoutData;
    private String notes = "";
    private String remarks = "";
    /**
     * Decides whether the theme is written inside the binary header and whether it is encoded into
     * the layout pattern.
     */
    private boolean hasExtra = false;
    /**
     * Typed Object but compared with String.equals, so matching is exact and case-sensitive:
     * "form.TFF" matches neither extension.
     */
    private static final Object TFF_EXTENSION = ".tff";
    private static final Object TFDX_EXTENSION = ".tfdx";

    /** Creates a form and resets its theme to the defaults. */
    public TaxForm() {
        super();
        setTheme((ThemeLibrary)null);
        theme.resetToDefault();
    }

    public TaxForm(ThemeLibrary theme) {
        super();
        setTheme(theme);
    }

    /**
     * The delegated constructor sets the theme first, then the given number of empty pages is
     * created.
     */
    public TaxForm(ThemeLibrary theme, int pages) {
        this(theme);
        allocatePages(pages);
    }

    /**
     * notes and remarks are copied through getTitle and getSubtitle because those overrides return
     * them, while title and subtitle come from getTitle2 and getSubtitle3. Each page is rebuilt
     * with this copy as its owner, and layoutData and dirty keep their defaults.
     */
    public TaxForm(TaxForm other) {
        super();
        this.theme = new ThemeLibrary(other.getTheme());
        this.filePath = other.getFilePath();
        this.name = other.getName2();
        this.formatVersion = other.getFormatVersion();
        this.compact = other.isCompact();
        this.expanded = other.isExpanded();
        this.bordered = other.isBordered();
        this.shaded = other.isShaded();
        this.visible = other.isVisible();
        this.frozen = other.isFrozen();
        this.title = other.getTitle2();
        this.subtitle = other.getSubtitle3();
        this.notes = other.getTitle();
        this.remarks = other.getSubtitle();
        this.hasExtra = other.hasExtra();
        this.pages = new Form[other.getElementCount()];
        for (int i = 0 ; i < pages.length ; i++) {
            this.pages[i] = new Form(other.getPage(i), this);
        }
    }

    /**
     * Maps the form's fields onto unrelated LabelStyle properties, for example compact into bold
     * and title into prefix; applyLayout must read them back through the same pairs. The order is
     * set from DEFAULT_FORMAT_VERSION, not from formatVersion.
     */
    private void fillLayoutData() {
        if (layoutData == null)
            layoutData = new LabelStyle();
        layoutData.setCaption(this.name);
        layoutData.setOrder(DEFAULT_FORMAT_VERSION);
        layoutData.setBold(this.compact);
        layoutData.setItalic(this.expanded);
        layoutData.setUnderline(this.bordered);
        layoutData.setStrikethrough(this.shaded);
        layoutData.setVisible(this.visible);
        layoutData.setLocked(this.frozen);
        layoutData.setPrefix(this.title);
        layoutData.setSuffix(this.subtitle);
        layoutData.setUnit(this.notes);
        layoutData.setHint(this.remarks);
        // The pattern becomes null when hasExtra is off, and also when encodeSettings fails and
        // returns null.
        if (hasExtra)
            layoutData.setPattern(encodeSettings());
        else
            layoutData.setPattern(null);
    }

    /** allocate the given number of pages */
    public void allocatePages(int n) {
        // Discards any earlier pages; n of zero gives an empty form, and a negative n makes the
        // array creation throw NegativeArraySizeException.
        pages = new Form[n];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = new Form(this);
        }
    }

    @Override
    public Object clone() {
        return new TaxForm(this);
    }

    @Override
    public void release() {
        // The parent is released first, then the theme is cleared and dropped, then every page is
        // refreshed.
        super.release();
        if (this.theme != null) {
            this.theme.clearThemas();
            this.theme = null;
        }
        if (pages != null)
            for (int i = 0 ; i < pages.length ; i++)
                pages[i].refresh();
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public String getName2() {
        return name;
    }

    public void setName(String value) {
        this.name = (value == null ? "" : value);
    }

    public boolean isCompact() {
        return this.compact;
    }

    public void setCompact(boolean value) {
        this.compact = value;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void setExpanded(boolean value) {
        this.expanded = value;
        if (this.expanded) visible = false;
        if (!this.expanded) {
            bordered = false;
            shaded = false;
        }
    }

    public boolean isBordered() {
        return this.bordered;
    }

    /**
     * Setting true calls setShaded(false), which clears shaded and stops there because its
     * argument is false, so the two setters never recurse endlessly.
     */
    public void setBordered(boolean value) {
        this.bordered = value;
        if (value) this.setShaded(false);
    }

    public boolean isShaded() {
        return this.shaded;
    }

    public void setShaded(boolean value) {
        this.shaded = value;
        if (value) this.setBordered(false);
    }

    /**
     * True as soon as any page reports containsPageFlag; pages must already be allocated.
     */
    public boolean hasChanges() {
        for (int i=0; i<pages.length; i++)
            if (pages[i].containsPageFlag()) return true;
        return false;
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        // The constant version is written, not the formatVersion read earlier.
        dos.writeInt(DEFAULT_FORMAT_VERSION);
        dos.writeUTF(name);
        dos.writeBoolean(compact);
        dos.writeBoolean(expanded);
        dos.writeUTF(title);
        dos.writeBoolean(bordered);
        dos.writeUTF(subtitle);
        dos.writeBoolean(visible);
        dos.writeBoolean(frozen);
        dos.writeBoolean(shaded);
        dos.writeUTF(notes);
        dos.writeBoolean(hasExtra);
        // readFrom reads a theme only when this flag was written as true, so the flag must come
        // right before it.
        if (hasExtra)
            getTheme().writeTo(dos);
        dos.writeUTF(remarks);
        dos.flush();
        dos.close();
        dos = null;
        byte[] bo = bos.toByteArray();
        out.writeInt(bo.length);
        out.write(bo);
        out.flush();
        // The page count follows the header block, then each page writes itself in index order.
        out.writeInt(pages.length);
        for (int i = 0; i < pages.length; i++) {
            pages[i].writeTo(out);
        }//end for i
        out.flush();
    }

    @Override
    public void readFrom(DataInputStream inputData) throws IOException {
        // The header is read as a separate block, so a short or truncated header ends its own
        // parsing without consuming page bytes from inputData.
        byte[] bo = readBlock(inputData, inputData.readInt());
        DataInputStream inD = new DataInputStream(new ByteArrayInputStream(
                bo));
        try {
            this.formatVersion = inD.readInt();
            this.name = inD.readUTF();
            this.compact = inD.readBoolean();
            this.expanded = inD.readBoolean();
            this.title = inD.readUTF();
            this.bordered = inD.readBoolean();
            this.subtitle = inD.readUTF();
            this.visible = inD.readBoolean();
            this.frozen = inD.readBoolean();
            this.shaded = inD.readBoolean();
            this.notes = inD.readUTF();
            this.hasExtra = inD.readBoolean();
            if (hasExtra) {
                // A theme read from the header replaces the current one.
                ThemeLibrary lib = new ThemeLibrary();
                lib.readFrom(inD);
                replaceTheme(lib);
            }
            this.remarks = inD.readUTF();
        } catch (IOException ex) {
            // fields missing from the header keep what was read so far
        }

        inD.close();
        inD = null;
        int fCount = inputData.readInt();
        if (fCount < 0) throw new IOException("Invalid page count: " + fCount);
        // Starting capacity is capped at 16 so a huge count from bad data does not allocate a
        // large array up front. With fCount 40 the array grows at i 16 to min(40, 32) = 32 and at
        // i 32 to min(40, 64) = 40; the long multiplication keeps the doubling from overflowing
        // int.
        this.pages = new Form[Math.min(fCount, 16)];
        for (int i = 0; i < fCount; i++) {
            if (i == pages.length)
                this.pages = Arrays.copyOf(pages, (int) Math.min((long) fCount, pages.length * 2L));
            pages[i] = new Form(this);
            // Each page's expanded state is taken from the inherited readOnly flag before it reads
            // its own data.
            pages[i].setExpanded(this.readOnly);
            pages[i].readFrom(inputData);
        }
        // The version read at the start is discarded here, so a loaded form always
        // writes back as version 267.
        this.formatVersion = DEFAULT_FORMAT_VERSION; // set to current version
    }

    /**
     * Reads up to length bytes in chunks of at most 65536. For length 100000 a full stream gives
     * reads of 65536 and then 34464. An early end of stream stops the loop, so the result may be
     * shorter than length and the header parse then ends early.
     */
    private static byte[] readBlock(DataInputStream in, int length) throws IOException {
        if (length < 0) throw new IOException("Invalid block length: " + length);
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 65536));
        byte[] buff = new byte[Math.min(length, 65536)];
        int remaining = length;
        while (remaining > 0) {
            int rc = in.read(buff, 0, Math.min(buff.length, remaining));
            if (rc <= 0) break;
            out.write(buff, 0, rc);
            remaining -= rc;
        }
        return out.toByteArray();
    }

    /** write the form to its file path; returns false if there is none or saving failed */
    public boolean save() {
        // A blank or missing path returns false without writing anything.
        if (!TextUtils.isNotBlank(filePath)) return false;
        return saveFile(filePath);
    }


    /** write the form to the given file path */
    public boolean saveFile(String path) {
        // filePath is replaced before the extension check, so even a rejected path becomes the
        // form's path. Only the file name's last dot counts: "a.b.tff" gives ".tff", and a name
        // without a dot returns false.
        this.filePath = path;
        String tmpPath = new File(path).getName();
        int dot = tmpPath.lastIndexOf('.');
        if (dot < 0) return false;
        String extension = tmpPath.substring(dot);
        return extension.equals(TFF_EXTENSION) ? writeTffFile(path) : extension.equals(TFDX_EXTENSION) ? writeLayoutXml(path) : false;
    }

    /**
     * write the form as a compressed binary file to the given path
     */
    private boolean writeTffFile(String path) {
        // The whole form is serialized in memory, passed through Decompressor.copyStream, then
        // copied into the file in 64 KiB chunks; the file is overwritten, not appended to. The
        // theme is saved only after the file has been written.
        try {
            ByteArrayOutputStream bOut = new ByteArrayOutputStream();
            DataOutputStream inD = new DataOutputStream(bOut);
            writeTo(inD);
            inD.close();
            inD = null;
            ByteArrayOutputStream bOute = new ByteArrayOutputStream();
            Decompressor.copyStream(new ByteArrayInputStream(bOut.toByteArray()),
                    bOute);
            FileOutputStream fOut = new FileOutputStream(path, false);
            ByteArrayInputStream bIn = new ByteArrayInputStream(bOute.toByteArray());
            byte buff[] = new byte[65536];
            int rc;
            while ((rc = bIn.read(buff)) > 0)
                fOut.write(buff, 0, rc);
            bIn.close();
            bIn = null;
            fOut.close();
            fOut = null;
            if (theme != null) this.theme.save();
            return true;
        } catch (FileNotFoundException e) {
            LOG.warn("Method Form.SaveToFile. Unable to open/create file " + path);
            return false;
        } catch (IOException e) {
            LOG.warn("IOException in Form.SaveToFile. Message: " + e);
            return false;
        }
    }

    // write the layout data to a .tfdx file
    private boolean writeLayoutXml(String path) {
        // Returns true whenever loadXml finishes without an IOException or XMLStreamException.
        try {
            loadXml(path);
            return true;
        } catch (IOException e) {
            LOG.warn("IOException in Form.saveLayoutToXML. Unable to open/create file " + path);
            return false;
        } catch (XMLStreamException e) {
            LOG.warn("unexpected", e);
            return false;
        }
    }

    // apply the loaded layout data to this form
    public void applyLayout() {
        // Reverses fillLayoutData pair by pair and takes formatVersion from the order.
        if (layoutData == null) return;
        setFormatVersion(layoutData);
        name = layoutData.getCaption();
        compact = layoutData.isBold();
        expanded = layoutData.isItalic();
        title = layoutData.getPrefix();
        bordered = layoutData.isUnderline();
        subtitle = layoutData.getSuffix();
        visible = layoutData.isVisible();
        frozen = layoutData.isLocked();
        shaded = layoutData.isStrikethrough();
        notes = layoutData.getUnit();
        remarks = layoutData.getHint();
        // The theme is replaced and hasExtra turned on only when the pattern is non-blank and
        // decodes; a blank pattern leaves both as they were.
        if (TextUtils.isNotBlank(layoutData.getPattern())) {
            ThemeLibrary theme = decodeSettings(layoutData.getPattern());
            if (theme != null) {
                replaceTheme(theme);
                hasExtra = true;
            }
        }
    }


    /** read the form from the given file; returns false if the extension is unknown or reading failed */
    public boolean openFile(String path) {
        // Uses the same extension rules as saveFile and sets filePath before checking them.
        this.filePath = path;
        String tmpPath = new File(path).getName();
        int dot = tmpPath.lastIndexOf('.');
        if (dot < 0) return false;
        String extension = tmpPath.substring(dot);
        return extension.equals(TFF_EXTENSION) ? readTffFile(filePath) : extension.equals(TFDX_EXTENSION) ? loadLayoutFile(filePath) : false;
    }

    // load the layout data from a .tfdx file and apply it
    private boolean loadLayoutFile(String path) {
        // Reports success whatever loadFile does, as long as it does not throw.
        loadFile(path);
        applyLayout();
        return true;
    }

    /**
     * read the form from a compressed binary file with the given path
     */
    private boolean readTffFile(String path) {
        try {
            // The whole file is decompressed into memory before readFrom parses it.
            BufferedInputStream fIn = new BufferedInputStream(new FileInputStream(path));
            ByteArrayOutputStream bOut = new ByteArrayOutputStream();
            Decompressor.decompress(fIn, bOut);
            fIn.close();
            fIn = null;
            readFrom(new DataInputStream(new ByteArrayInputStream(bOut.toByteArray())));
            return true;
        } catch (FileNotFoundException e) {
            LOG.warn("Method Document.ReadFromFile. Unable to open/create file " + path);
            return false;
        } catch (IOException e) {
            LOG.warn("IOException in Document.ReadFromFile. Message: " + e);
            return false;
        }
    }

    @Override
    public int getElementCount() {
        return this.pages.length;
    }

    public Form getPage(int index) {
        // An index past the last page gives null instead of an exception.
        if (this.pages.length > index)
            return this.pages[index];
        return null;
    }

    @Override
    public ControlContainer getElement(int index) {
        return getPage(index);
    }

    @Override
    public int indexOfElement(ControlContainer child) {
        for (int i = 0 ; i < pages.length ; i++) {
            // Compares by identity, so an equal but distinct page is not found.
            if (pages[i] == child) return i;
        }
        return -1;
    }

    /** replace the page at the given index */
    @Override
    public void setElement(int index, ControlContainer group) {
        // Out-of-range indexes are ignored; a group that is not a Form makes the cast throw
        // ClassCastException.
        if (index < 0 || index >= pages.length) return;
        this.pages[index] = (Form)group;
    }

    /** find the index of the page that contains the given item */
    @Override
    public int indexOfItem(String item) {
        // Returns the first page that contains the item, so a name on several pages resolves to
        // the lowest index.
        for (int i = 0; i < pages.length; i++) {
            if (pages[i].findControlIndex(item) != -1) return i;
        }
        return -1;
    }

    /** collect all names in the whole forms */
    @Override
    public void collectNames(List<String> names) {
        for (int i=0; i<pages.length; i++)
            pages[i].collectNames(names);
    }

    @Override
    public void collectItems(List<AbstractControl> entries) {
        for (int i=0; i<pages.length; i++)
            pages[i].collectControls(entries);
    }

    @Override
    public void collectItemList(List items) {
        // layoutData comes first and may be null if buildLayoutData or setLayoutData has not run;
        // then each page adds its state followed by its annotations.
        items.add(layoutData);
        for (int i = 0 ; i < pages.length ; i++) {
            items.add(getPage(i).getFormState());
            pages[i].collectAnnotations(items);
        }
    }

    @Override
    public void collectItemsByType(List<AbstractControl> entries) {
        for (Form frm : pages)
            frm.collectEntries(entries);
    }

    /** locate the given item by its name */
    @Override
    public AbstractControl getItemByName(String item) {
        // Two passes: first find the page, then search that page again for the control.
        int pos = indexOfItem(item);
        if (pos == -1) return null; // not found
        return getPage(pos).findControl(item);
    }

    @Override
    public void setItemProperty(int shift, int step) {
        // Forwards both values unchanged to each page's shiftBy.
        for (int i = 0 ; i < pages.length ; i++)
            pages[i].shiftBy(shift, step);
    }

    public void applyMapping(Map<String, String> map) {
        for (int i = 0 ; i < pages.length ; i++)
            pages[i].applyVariables(map);
    }

    public void refreshPages() {
        for (int i = 0 ; i < pages.length ; i++)
            pages[i].removeCompanionPages();
    }

    public String getTitle2() {
        return title;
    }

    public void setTitle(String newTitle) {
        this.title = newTitle;
    }

    public String getSubtitle3() {
        return subtitle;
    }

    public void setSubtitle(String newSubTitle) {
        this.subtitle = newSubTitle;
    }

    @Override
    public String getTitle() {
        return this.notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    @Override
    public String getSubtitle() {
        return this.remarks;
    }

    public void setRemarks(String aRemark) {
        this.remarks = aRemark;
    }

    @Override
    public String toString() {
        return this.getName2() + " (" + this.getFilePath() + ")";
    }

    public void renameAll(String srcPath, String destPath) {
        // The name is compared ignoring case but replaced as a whole by destPath.
        if (this.getName2().equalsIgnoreCase(srcPath))
            this.setName(destPath);
        for (int i=0; i<this.getElementCount(); i++)
            this.getPage(i).replaceText(srcPath, destPath);
    }

    public void replaceFormulas(String argSrcPattern, String argDestPattern) {
        // notes and remarks are read through getTitle and getSubtitle, the overrides that return
        // them.
        this.setNotes(DomainPaths.replacePattern(this.getTitle(), argSrcPattern,
                                                  argDestPattern));
        this.setRemarks(DomainPaths.replacePattern(this.getSubtitle(), argSrcPattern,
                                                    argDestPattern));
        for (int i=0; i<this.getElementCount(); i++)
            this.getPage(i).replaceSuffix(argSrcPattern, argDestPattern);
    }

    @Override
    public void putItemValue(String src, String dest) {
        for (int i=0; i<this.getElementCount(); i++)
            this.getPage(i).replaceFormat(src, dest);
    }

    @Override
    public boolean hasName(String name) {
        for (int i = 0 ; i < pages.length ; i++) {
            if (pages[i].hasControlNamed(name)) return true;
        }
        return false;
    }

    public boolean isFrozen() {
        return this.frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
        // Clearing the flag leaves visible as it is.
        if (this.frozen) visible = false;
    }

    public LabelStyle buildLayoutData() {
        // Refills layoutData from the current fields on every call, so the returned object
        // reflects the latest state.
        fillLayoutData();
        return layoutData;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public void setDirty(boolean argDirty) {
        this.dirty = argDirty;
    }

    public boolean hasExtra() {
        return this.hasExtra;
    }

    public void setHasExtra(boolean hasExtra) {
        this.hasExtra = hasExtra;
    }

    /**
     * Returns null on an IOException, which fillLayoutData stores as the pattern.
     */
    public String encodeSettings() {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);
            getTheme().writeTo(dos);
            return BinaryEncoder.encode(bos.toByteArray());
        } catch (IOException e) {
            LOG.warn("unexpected", e);
            return null;
        }
    }

    /**
     * Returns null if reading fails, and applyLayout then keeps the current theme.
     */
    public ThemeLibrary decodeSettings(String pattern) {
        try {
            byte[] buffer = BinaryEncoder.decode(pattern);
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(buffer));
            ThemeLibrary theme = new ThemeLibrary();
            theme.readFrom(dis);
            return theme;
        } catch (IOException e) {
            LOG.warn("unexpected", e);
            return null;
        }
    }

    public void setFormatVersion(LabelStyle layoutData) {
        this.formatVersion = layoutData.getOrder();
    }

    public void setLayoutData(LabelStyle layoutData) {
        this.layoutData = layoutData;
    }
}
