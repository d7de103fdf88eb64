/*
 * Holds a form's document table, its optional page layout and its background content, and saves or
 * loads them in two file formats. In a .tfd file, one stream is passed through Decompressor on
 * both save and load. Its content is, in order, a length-prefixed header, the document table, a
 * length-prefixed layout block and a length-prefixed backgrounds block. A .tfdx form instead keeps
 * its layout in the file at the given path. The header, document table and backgrounds go to a
 * .tfdb file in a sibling "backgrounds" directory. That file is written only when backgrounds are
 * enabled and the document is not all empty, and a wrap flag stored in the layout data tells the
 * loader whether to read it.
 */
package com.beltavia.jtax.engine.form;

import com.beltavia.jtax.e.c.style.Decompressor;
import com.beltavia.jtax.e.c.style.FontLibrary;
import com.beltavia.jtax.e.c.style.FontTable;
import com.beltavia.jtax.e.c.style.Placement;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.barcode.ThemeLibrary;
import com.beltavia.jtax.pdf.ContentStream;
import com.beltavia.jtax.util2.TextUtils;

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
import java.io.InputStream;

import javax.print.attribute.Size2DSyntax;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.OrientationRequested;
import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Form {

    private static final Logger logger = LoggerFactory.getLogger(Form.class);

    public static final String TFD_EXTENSION = ".tfd";

    public static final String TFDB_EXTENSION = ".tfdb";

    public static final String TFDX_EXTENSION = ".tfdx";

    /**
     * Written into every header. readHeader rejects any larger stored version, while load with
     * isOldFile false demands an exact match.
     */
    public final static int ENGINE_VERSION = 10109;
    
    /**
     * Stays 0 until a header is read; readContents, loadTfdx and load pass this value to the new
     * FontTable, so load on a fresh Form builds its table with version 0.
     */
    private int version = 0;

    private String path = "";

    /**
     * Set by setLayout, buildLayout and createLayout, or read back from a header; readLayout and
     * readBackgrounds parse their blocks only when it is true.
     */
    private boolean layoutSet = false;

    private FontLibrary options = null;

    private ThemeLibrary renderer = null;

    private FontTable document;

    private TaxForm layout;

    /**
     * Only takes effect when set before the layout is created, because createLayout and readLayout
     * pass it to setCompact at construction.
     */
    private boolean autoSize = false;

    private ContentStream backgrounds = new ContentStream();

    /**
     * Decides whether saveAs for .tfdx writes the .tfdb file, and feeds the wrap flag stored with
     * the layout.
     */
    private boolean backgroundsEnabled = false;

    /**
     * The table starts at ENGINE_VERSION and the layout stays null, so getPageCount cannot be
     * called until a layout is built, set or read.
     */
    public Form(FontLibrary options, ThemeLibrary renderer) {
        this.options = options;
        this.renderer = renderer;
        this.document = new FontTable(ENGINE_VERSION, this.options);
    }

    /**
     * Every field is nulled, so this must be the last call on the instance; later calls that use
     * the document or layout would dereference null.
     */
    public void release() {
        options = null;
        if (renderer != null) {
            renderer.clearThemas();
            renderer = null;
        }
        if (document != null) {
            document.clear();
            document = null;
        }
        if (layout != null) {
            layout.release();
            layout = null;
        }
        if (backgrounds != null) {
            backgrounds.clear();
            backgrounds = null;
        }
    }

    /* getters and setters */

    public int getVersion() {
        return version;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void clearPath() {
        path = "";
    }

    public boolean hasLayout() {
        return layoutSet;
    }

    public TaxForm getLayout() {
        return layout;
    }

    /**
     * layoutSet becomes true even for a null argument; writeLayout also checks layout for null, so
     * an empty layout block is written in that case.
     */
    public void setLayout(TaxForm layout) {
        this.layout = layout;
        this.layoutSet = true;
    }

    /**
     * Builds one page per document placement, reading each placement's X and Y offsets as width
     * and height in points (72 per inch). For example, 595 by 842 looks up media of 8.26 by 11.69
     * inches and gets PORTRAIT. Equal sides also give PORTRAIT.
     */
    public void buildLayout(ThemeLibrary renderer) {
        this.renderer = renderer;
        layout = new TaxForm(this.renderer, document.placementCount());
        for (int i = 0; i < layout.getElementCount(); i++) {
            float w = document.getPlacement(i).getOffsetX();
            float h = document.getPlacement(i).getOffsetY();
            layout.getPage(i).setPageWidth(w);
            layout.getPage(i).setPageHeight(h);
            // findMedia is given the shorter side first, so the lookup works the same for
            // landscape pages.
            layout.getPage(i).setPaperSize(MediaSize.findMedia(Math.min(w, h) / 72f, Math.max(w, h) / 72f, Size2DSyntax.INCH));
            if (w > h) {
                layout.getPage(i).setOrientation(OrientationRequested.LANDSCAPE);
            } else {
                layout.getPage(i).setOrientation(OrientationRequested.PORTRAIT);
            }
        }
        layoutSet = true;
    }

    public void setAutoSize(boolean autoSize) {
        this.autoSize = autoSize;
    }

    public ContentStream getBackgrounds() {
        return backgrounds;
    }

    public boolean isDocumentModified() {
        if (document != null) {
            return document.isExternal();
        } else {
            return false;
        }
    }

    public FontTable getDocument() {
        return document;
    }

    /* methods */

    public void writeHeader(DataOutputStream out) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(buf);
        dos.writeInt(ENGINE_VERSION);
        dos.writeBoolean(layoutSet);
        dos.writeBoolean(isDocumentModified());
        dos.flush();
        dos.close();
        dos = null;
        byte[] ar = buf.toByteArray();
        out.writeInt(ar.length);
        out.write(ar);
        out.flush();
    }

    /**
     * The whole length-prefixed block is read first, so fields beyond the three parsed here are
     * skipped without upsetting the stream. A block too short for the int leaves version at
     * ENGINE_VERSION. Booleans that are missing keep their previous values.
     */
    public void readHeader(DataInputStream in) throws IOException {
    	version = ENGINE_VERSION;
        int size = in.readInt();
        byte[] ar = readBlock(in, size);
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(ar));
        try {
        	version = dis.readInt();
            layoutSet = dis.readBoolean();
            document.setExternal(dis.readBoolean());
        } catch (IOException e) {
            // an incomplete header is ignored
        }
        dis.close();
        dis = null;
        if (version > ENGINE_VERSION) {
            throw new IOException("Engine version \"" + ENGINE_VERSION + "\" cannot read document version \"" + version + "\" !");
        }
    }

    /**
     * The order of the four parts must match readContents exactly, since only the layout and
     * backgrounds blocks carry their own lengths.
     */
    protected void writeContents(DataOutputStream out) throws IOException {
        writeHeader(out);
        document.write(out);
        writeLayout(out);
        writeBackgrounds(out);
    }

    /**
     * The wrap flag uses the same condition under which saveTfdx writes the .tfdb file, so
     * loadTfdx expects that file only when it exists. Exceptions are logged and not rethrown, so
     * the caller still reports success.
     */
    private void saveLayoutToXml(String thePath) {
        try {
            if (layout != null) {
                if (layout.buildLayoutData() != null) {
                    layout.buildLayoutData().setWrap(canSave() && backgroundsEnabled);
                }
                layout.loadXml(thePath);
            }
        } catch (IOException e) {
            logger.warn("IOException in Form.saveLayoutToXML. Unable to open/create file " + thePath);
        } catch (XMLStreamException e) {
            logger.warn("unexpected", e);
        }
    }

    /**
     * The replacement table is built with the version just read from the header, and it must be
     * read before readLayout, which sizes the layout from its placement count.
     */
    public void readContents(DataInputStream in) throws IOException {
        readHeader(in);
        if (document != null) {
            document.clear();
        }
        document = new FontTable(version, options);
        document.read(in);
        readLayout(in);
        readBackgrounds(in);
    }

    /**
     * Compact mode is set before loadFile and applyLayout so that both see it.
     */
    private void createLayout(String thePath) {
        layout = new TaxForm(renderer);
        layout.setCompact(autoSize);
        layout.loadFile(thePath);
        layout.applyLayout();
        layoutSet = true;
    }

    /**
     * With no layout, a zero length is written; readLayout returns early on that value.
     */
    private void writeLayout(DataOutputStream out) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        if (layoutSet && layout != null) {
            layout.writeTo(dos);
        }
        dos.flush();
        dos.close();
        dos = null;
        byte[] ar = bos.toByteArray();
        out.writeInt(ar.length);
        out.write(ar);
        out.flush();
    }

    /**
     * The block is read in full even when layoutSet is false, which keeps the stream positioned at
     * the backgrounds block.
     */
    private void readLayout(DataInputStream in) throws IOException {
        int size = in.readInt();
        if (size == 0) {
            return;
        }
        byte[] ar = readBlock(in, size);
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(ar));
        if (layoutSet) {
            layout = new TaxForm(renderer, document.placementCount());
            layout.setCompact(autoSize);
            layout.readFrom(dis);
        }
        dis.close();
        dis = null;
    }

    /**
     * A block is always written, even for empty backgrounds, so the reader finds a length prefix.
     */
    private void writeBackgrounds(DataOutputStream out) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        backgrounds.write(dos);
        dos.flush();
        dos.close();
        dos = null;
        byte[] ar = bos.toByteArray();
        out.writeInt(ar.length);
        out.write(ar);
        out.flush();
    }

    /**
     * Reading stops when the stream has no bytes left, so streams that end after the layout block
     * still load. As in readLayout, the block is consumed even when it is not parsed.
     */
    private void readBackgrounds(DataInputStream in) throws IOException {
        // the backgrounds block is optional at the end of the stream
        if (in.available() <= 0) {
            return;
        }
        int size = in.readInt();
        if (size <= 0) {
            return;
        }
        byte[] ar = readBlock(in, size);
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(ar));
        if (layoutSet) {
            backgrounds.read(dis);
        }
        dis.close();
        dis = null;
    }

    /**
     * Copies up to size bytes in 64 KiB chunks and stops early at end of stream, returning fewer
     * bytes. The initial capacity is capped, so a large size from a damaged stream does not
     * allocate up front. Example: size 150000 reads 65536, 65536 and then 18928 bytes.
     */
    private static byte[] readBlock(DataInputStream in, int size) throws IOException {
        if (size < 0) {
            throw new IOException("Invalid block size: " + size);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(Math.min(size, 0x10000));
        byte[] buf = new byte[0x10000];
        int remaining = size;
        int n;
        while (remaining > 0 && (n = in.read(buf, 0, Math.min(buf.length, remaining))) > 0) {
            bos.write(buf, 0, n);
            remaining -= n;
        }
        return bos.toByteArray();
    }

    /* file operations */

    public boolean save() {
        if (TextUtils.isNotBlank(path)) {
            return saveAs(path);
        }
        return false;
    }

    /**
     * The path is stored before the extension is checked, even when false is returned. Matching is
     * case-sensitive on the text from the last dot: "a.TFD" returns false. For "/x/forms/a.tfdx"
     * with backgrounds enabled, bgPath becomes "/x/forms/backgrounds/a.tfdb".
     */
    public boolean saveAs(String thePath) {
        path = thePath;
        File f = new File(thePath);
        String fileName = f.getName();
        String parentDir = f.getParent();

        int pos = fileName.lastIndexOf('.');
        String name = fileName.substring(0, pos);
        String ext = fileName.substring(pos);
        if (ext.equals(TFD_EXTENSION)) {
            return saveTfd(thePath);
        }
        if (ext.equals(TFDX_EXTENSION)) {
            String bgPath = null;
            if (backgroundsEnabled) {
                File d = new File(parentDir, "backgrounds");
                if (!d.exists()) {
                    d.mkdirs();
                }
                bgPath = d.getAbsolutePath() + File.separator + name + TFDB_EXTENSION;
            }
            return saveTfdx(thePath, bgPath, backgroundsEnabled);
        }
        return false;
    }

    /**
     * Everything is serialized in memory before the file is opened, so an exception in
     * writeContents leaves an existing file untouched.
     */
    private boolean saveTfd(String thePath) {
        FileOutputStream out = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);
            writeContents(dos);
            dos.flush();
            dos.close();
            dos = null;

            ByteArrayOutputStream bos2 = new ByteArrayOutputStream();
            Decompressor.copyStream(new ByteArrayInputStream(bos.toByteArray()), bos2);

            out = new FileOutputStream(thePath, false);
            ByteArrayInputStream bis2 = new ByteArrayInputStream(bos2.toByteArray());
            byte[] buf = new byte[0x10000];
            int n;
            while ((n = bis2.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            bis2.close();
            bis2 = null;
            return true;
        } catch (FileNotFoundException e) {
            logger.warn("Unable to save file: " + thePath, e);
            return false;
        } catch (IOException e) {
            logger.warn("IOException. File: " + thePath, e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                    out = null;
                } catch (IOException e) {
                    logger.warn("IOException. Could not close output stream. File: " + thePath, e);
                }
            }
        }
    }

    /**
     * The .tfdb file carries the header, document table and backgrounds but no layout block;
     * loadTfdx reads it in that same order.
     */
    private boolean saveTfdx(String thePath, String bgPath, boolean saveBackgrounds) {
        FileOutputStream out = null;
        try {
            // document and backgrounds go to a separate file, the layout is written as XML
            if (canSave() && saveBackgrounds) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(bos);
                writeHeader(dos);
                document.write(dos);
                writeBackgrounds(dos);
                dos.flush();
                dos.close();
                dos = null;

                ByteArrayOutputStream bos2 = new ByteArrayOutputStream();
                Decompressor.copyStream(new ByteArrayInputStream(bos.toByteArray()), bos2);

                out = new FileOutputStream(bgPath, false);
                ByteArrayInputStream bis2 = new ByteArrayInputStream(bos2.toByteArray());
                byte[] buf = new byte[0x10000];
                int n;
                while ((n = bis2.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                bis2.close();
                bis2 = null;
            }

            // Runs whether or not the .tfdb file was written, and its own failures do not change
            // the true result.
            saveLayoutToXml(thePath);
            return true;
        } catch (FileNotFoundException e) {
            logger.warn("Unable to save file: " + bgPath, e);
            return false;
        } catch (IOException e) {
            logger.warn("IOException. File: " + bgPath, e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                    out = null;
                } catch (IOException e) {
                    logger.warn("IOException. Could not close output stream. File: " + bgPath, e);
                }
            }
        }
    }

    /**
     * Mirrors saveAs, except that the .tfdb path is built whether or not backgrounds are enabled;
     * loadTfdx decides whether to read it.
     */
    public boolean open(String thePath) {
        path = thePath;
        File f = new File(thePath);
        String fileName = f.getName();
        String parentDir = f.getParent();

        int pos = fileName.lastIndexOf('.');
        String name = fileName.substring(0, pos);
        String ext = fileName.substring(pos);
        if (ext.equals(TFD_EXTENSION)) {
            return loadTfd(thePath);
        }
        if (ext.equals(TFDX_EXTENSION)) {
            String bgPath = name + TFDB_EXTENSION;
            File d = new File(parentDir, "backgrounds");
            String dirName = d.getAbsolutePath();
            bgPath = dirName + File.separator + bgPath;
            return loadTfdx(thePath, bgPath);
        }
        return false;
    }

    /**
     * The stream must hold the .tfd form; it is not closed here.
     */
    public boolean openFromStream(String thePath, InputStream in) {
        path = thePath;
        return loadFromStream(in);
    }

    /**
     * Only a missing file is handled here; read errors are caught and logged in loadFromStream.
     */
    private boolean loadTfd(String thePath) {
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(thePath));
            return loadFromStream(in);
        } catch (FileNotFoundException e) {
            logger.warn("Unable to open/create file: " + thePath, e);
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
                in = null;
            }
        }
    }

    /**
     * The whole input is decompressed into memory before parsing, so readBackgrounds' available
     * check sees the true end of the content.
     */
    private boolean loadFromStream(InputStream in) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            Decompressor.decompress(in, bos);

            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(bos.toByteArray()));
            readContents(dis);
            return true;
        } catch (IOException e) {
            logger.warn("IOException. File: " + path, e);
            return false;
        }
    }

    /**
     * The layout is loaded first because its wrap flag says whether the .tfdb file was written.
     */
    private boolean loadTfdx(String thePath, String bgPath) {
        // as loadTfd: a missing layout file is no form (TaxForm.loadFile only logs it)
        if (!new File(thePath).isFile()) {
            logger.warn("Unable to open/create file: " + thePath);
            return false;
        }
        try {
            createLayout(thePath);

            // readHeader here overwrites layoutSet with the value stored in the .tfdb header. That
            // flag in turn decides whether readBackgrounds parses its block.
            if (layout.buildLayoutData().isWrap()) {
                BufferedInputStream in = new BufferedInputStream(new FileInputStream(bgPath));

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                Decompressor.decompress(in, bos);
                in.close();
                in = null;

                DataInputStream dis = new DataInputStream(new ByteArrayInputStream(bos.toByteArray()));
                readHeader(dis);
                if (document != null) {
                    document.clear();
                }
                document = new FontTable(version, options);
                document.read(dis);
                readBackgrounds(dis);
            } else {
                // no backgrounds file: take the page sizes from the layout
                for (int i = 0; i < getPageCount(); i++) {
                    com.beltavia.jtax.barcode.Form f = layout.getPage(i);
                    Placement p = new Placement();
                    p.setOffsetX(f.getStoredPageWidth());
                    p.setOffsetY(f.getStoredPageHeight());
                    getDocument().addPlacement(p);
                }
            }
            return true;
        } catch (FileNotFoundException e) {
            logger.warn("Unable to open/create file: " + bgPath, e);
            return false;
        } catch (IOException e) {
            logger.warn("IOException. File: " + bgPath, e);
            return false;
        }
    }

    /**
     * Reads files without the layout-XML split. With isOldFile true the header is length-prefixed
     * and parsed by readHeader, and no layout is read. With isOldFile false the three header
     * fields are read raw and must match ENGINE_VERSION exactly. Backgrounds are not read in
     * either case.
     */
    public boolean load(String thePath, boolean isOldFile) {
        path = thePath;
        layout = null;
        if (document != null) {
            document.clear();
        }
        document = new FontTable(version, options);
        try {
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(thePath));

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            Decompressor.decompress(in, bos);
            in.close();
            in = null;

            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(bos.toByteArray()));
            if (isOldFile) {
                readHeader(dis);
            } else {
                int vers = dis.readInt();
                if (vers != ENGINE_VERSION) {
                    throw new IOException("Engine version " + ENGINE_VERSION + " cannot read document version!" + vers);
                }
                layoutSet = dis.readBoolean();
                document.setExternal(dis.readBoolean());
            }
            document.read(dis);
            if (layoutSet && !isOldFile) {
                layout = new TaxForm(renderer, document.placementCount());
                layout.readFrom(dis);
            }
            return true;
        } catch (FileNotFoundException e) {
            logger.warn("Unable to open/create file: " + thePath, e);
            return false;
        } catch (IOException e) {
            logger.warn("IOException. File: " + thePath, e);
            return false;
        }
    }

    /* document, layout and others */

    public boolean canSave() {
        return !document.allEmpty();
    }

    /**
     * Returns false after release, when backgrounds is null.
     */
    public boolean hasBackgrounds() {
        return backgrounds != null && (!backgrounds.isEmpty() || backgrounds.hasOnlyRawData());
    }

    /**
     * Does nothing while no layout exists.
     */
    public void putLayoutEntry(String name, String defValue) {
        if (layout != null) {
            layout.renameAll(name, defValue);
        }
    }

    /**
     * Does nothing while no layout exists.
     */
    public void putLayoutAttribute(String name, String value) {
        if (layout != null) {
            layout.replaceFormulas(name, value);
        }
    }

    /**
     * Requires a layout; the page count comes from the layout, not the document.
     */
    public int getPageCount() {
        return layout.getElementCount();
    }

    public boolean isBackgroundsEnabled() {
        return backgroundsEnabled;
    }

    public void setBackgroundsEnabled(boolean backgroundsEnabled) {
        this.backgroundsEnabled = backgroundsEnabled;
    }
}
