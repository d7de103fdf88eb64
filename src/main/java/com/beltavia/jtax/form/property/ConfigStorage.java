/*
 * Keeps property records for controls, keyed by name, and settings for forms, keyed by form name,
 * together with an ImageLibrary for one repository folder. It saves them either as length-prefixed
 * binary blocks or as one XML document. The folder is resolved by walking up to a directory
 * holding theme or tfd files, and the prop.bin and prop.xml paths beside it are derived from it.
 * Binary data follows a fixed order: writeHeader writes the display path block and then the
 * controls and forms block, readHeader reads them back in that order, and the repository follows
 * through writeRepository and readRepository. Removals are tracked in a separate name list that
 * removeMarked applies and clearRemoved empties.
 */
package com.beltavia.jtax.form.property;

import com.beltavia.jtax.forms.files.FileFilters.TfdFilter;
import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.ControlContainer;
import com.beltavia.jtax.barcode.Document2;
import com.beltavia.jtax.barcode.ImageLibrary;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.barcode.ThemeLibrary;
import com.beltavia.jtax.util2.IoUtils;
import com.beltavia.jtax.util2.XmlUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class ConfigStorage {
    private static final Logger LOG = LoggerFactory.getLogger(ConfigStorage.class);

    public static final String BIN_FILE_NAME = "prop.bin";
    public static final String XML_FILE_NAME = "prop.xml";

    static final String NAME_TAG = "name";
    static final String STORAGE_TAG = "storage";
    static final String FORMS_TAG = "forms";
    static final String CONTROLS_TAG = "controls";

    /**
     * Keys come from ControlProperties.getName when records are added or read, but renameControl
     * re-keys entries directly without going through getName.
     */
    protected Map<String, ControlProperties> controlsByName = new HashMap<String, ControlProperties>();
    protected Map<String, Form> formsByName = new HashMap<String, Form>();
    /**
     * Last two path components of the resolved folder, written in the binary header and as the XML
     * storage name.
     */
    private String displayPath = "";
    private String binPath = null;
    private String xmlPath = null;

    /**
     * Names removed through removeControl or markRemoved, each held once, in the order first
     * marked.
     */
    private List<String> removedNames = new ArrayList<String>();
    private ImageLibrary repository;

    /**
     * The library gets the resolved folder, and setRepositoryFolder resolves the same input again
     * to set the file paths and the display path.
     */
    public ConfigStorage(String repositoryFolder) {
        repository = new ImageLibrary(findRepositoryFolder(repositoryFolder));
        setRepositoryFolder(repositoryFolder);
    }

    /**
     * Copies the display path, controls and forms by writing the source header to bytes and
     * reading it back, so the maps hold newly read records rather than the source's objects. The
     * repository is not copied, and the removal list starts empty.
     */
    public ConfigStorage(ConfigStorage source) {
        binPath = source.binPath;
        xmlPath = source.xmlPath;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            source.writeHeader(new DataOutputStream(baos));
            readHeader(new DataInputStream(new ByteArrayInputStream(baos.toByteArray())));
        } catch (IOException e) {
            LOG.warn("Unexpected.", e);
        }
    }

    public String getDisplayPath() {
        return displayPath;
    }

    public boolean hasControl(AbstractControl control) {
        return hasControlNamed(control.getPath());
    }

    protected boolean hasControlNamed(String name) {
        return controlsByName.containsKey(name);
    }

    protected void loadDocument(Document2 doc, boolean loadControls) {
    }

    /**
     * Unless the control came from loading, a clone with index 0 is recorded, so the caller's
     * control keeps its own index; an existing record under the same name is replaced.
     */
    protected void addControl(AbstractControl control, boolean isLoaded) {
        if (!isLoaded) {
            control = (AbstractControl) control.clone();
            control.setIndex(0);
        }
        ControlProperties cd = new ControlProperties(control);
        putControl(cd);
    }

    protected ControlProperties getControlNamed(String name) {
        if (hasControlNamed(name)) {
            return controlsByName.get(name);
        }
        return null;
    }

    public void removeControl(AbstractControl control) {
        controlsByName.remove(control.getPath());
        markRemoved(control.getPath());
    }

    public void markRemoved(String controlName) {
        if (removedNames.indexOf(controlName) == -1) {
            removedNames.add(controlName);
        }
    }

    /**
     * Drops every marked name from the map again, which also undoes any re-adding since it was
     * marked; the list itself is kept until clearRemoved.
     */
    public void removeMarked() {
        Iterator<String> it = removedNames.iterator();
        while (it.hasNext()) {
            String name = it.next();
            controlsByName.remove(name);
        }
    }

    public void clearRemoved() {
        removedNames.clear();
    }

    /**
     * Only a control already stored is replaced, by a record built from its current state; an
     * unknown control is not added.
     */
    public void updateControl(AbstractControl control) {
        if (hasControl(control)) {
            ControlProperties cd = controlsByName.get(control.getPath());
            putControl(new ControlProperties(control));
        }
    }

    public void setRepositoryFolder(String folder) {
        folder = findRepositoryFolder(folder);
        updateDisplayPath(folder);
        File f = new File(folder + File.separator + BIN_FILE_NAME);
        File f2 = new File(folder + File.separator + XML_FILE_NAME);

        binPath = canonicalPath(f);
        xmlPath = canonicalPath(f2);
    }

    public String getBinPath() {
        return binPath;
    }
    
    public String getXmlPath() {
        return xmlPath;
    }

    /**
     * The bin path wins when that file exists; otherwise the xml path is returned whether or not
     * that file exists.
     */
    public String getExistingPath() {
        File f = new File(getBinPath());
        if (f.exists()) {
            return getBinPath();
        }
        return getXmlPath();
    }

    /**
     * Canonical resolution can fail with IOException, in which case the absolute path is used
     * instead.
     */
    private static String canonicalPath(File f) {
        try {
            return f.getCanonicalPath();
        } catch (IOException e) {
            return f.getAbsolutePath();
        }
    }

    /**
     * Checks the xml path, or the bin path when the xml path is null, for the suffix
     * separator+folder+separator+file name, ignoring case. With '/' separators, folder "Forms"
     * matches "/data/forms/prop.xml" but not "/data/myforms/prop.xml".
     */
    public boolean matchesFolder(String folder) {
        if (xmlPath != null) {
            StringBuffer sb = new StringBuffer();
            sb.append(File.separator).append(folder).append(File.separator);
            sb.append(XML_FILE_NAME);
            return xmlPath.toLowerCase().endsWith(sb.toString().toLowerCase());
        } else if (binPath != null) {
            StringBuffer sb = new StringBuffer();
            sb.append(File.separator).append(folder).append(File.separator);
            sb.append(BIN_FILE_NAME);
            return binPath.toLowerCase().endsWith(sb.toString().toLowerCase());
        } else {
            return false;
        }
    }

    public static String binPathFor(String folder) {
        folder = findRepositoryFolder(folder);
        return folder+ File.separator + BIN_FILE_NAME;
    }

    /**
     * Keeps the parent's name and the last name, so "/data/forms" gives "data" + separator +
     * "forms"; a path with no parent gives only its own name.
     */
    private void updateDisplayPath(String target) {
        File f2 = new File(target);
        StringBuffer sb = new StringBuffer();
        if (f2.getParentFile() != null) {
            sb.append(f2.getParentFile().getName());
            sb.append(File.separator);
        }
        sb.append(f2.getName());
        displayPath = sb.toString();
    }

    /**
     * Backslashes become slashes and the last component is swapped, so "C:\in\a.tfd" with
     * "prop.bin" gives "C:/in/prop.bin"; a path with no separator yields null.
     */
    public static String siblingPath(String target, String sibling) {
        target = target.replace('\\', '/');
        int cut = target.lastIndexOf('/');
        if (cut == -1) {
            return null;
        }
        return target.substring(0, cut + 1) + sibling;
    }

    /**
     * The removal list is left as it is.
     */
    private void clearAll() {
        formsByName.clear();
        controlsByName.clear();
    }

    private void putControl(ControlProperties cd) {
        controlsByName.put(cd.getName(), cd);
    }

	/**
	 * Lists names only for records whose exported property is disabled, that is set. Each name is
	 * added once, even if two keys hold records with the same name.
	 */
	public List<String> getControlNames() {
        List<String> names = new ArrayList<String>();
        for (Iterator it = controlsByName.values().iterator(); it.hasNext();) {
            ControlProperties cd = (ControlProperties) it.next();
            if (cd.getExported().isEnabled()) {
                continue;
            }
            String name = cd.getName();
            if (names.indexOf(name) == -1) {
                names.add(name);
            }
        }
        return names;
	}

    /**
     * Walks up from the given path to the first directory holding theme or tfd files. A path that
     * does not exist, or has no such directory above it, is returned unchanged.
     */
    static String findRepositoryFolder(String repositoryFolder) {
        File f = new File(repositoryFolder);
        if (f.exists()) {
            if (isRepositoryFolder(f)) {
                return f.getAbsolutePath();
            } else if (f.getParent() != null) {
                String found = findRepositoryFolder(f.getParent());
                // The recursive call returns its argument when nothing is found, so checking again
                // tells a real match from the parent path echoed back. In that case the original
                // input, not the parent, is returned.
                return isRepositoryFolder(new File(found)) ? found : repositoryFolder;
            }
        }
        return repositoryFolder;
    }

    /**
     * Theme files are looked for first, then tfd files; anything that is not a directory, or whose
     * listing fails, gives false.
     */
    public static boolean isRepositoryFolder(File f) {
        if (f.isDirectory()) {
            ThemeLibrary.ThemeFileFilter ff = new ThemeLibrary.ThemeFileFilter();
            String[] list = f.list(ff);
            if (list != null && list.length > 0) {
                return true;
            }
            list = f.list(new TfdFilter());
            if (list != null && list.length > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike matchesFolder, this checks the bin path first. File.equals compares the path strings
     * as given, without resolving them, against prop.bin or prop.xml beside the input.
     */
    public boolean isSamePath(String input) {
        if (binPath != null) {
            File f1 = new File(binPath);
            File f2 = new File(siblingPath(input, BIN_FILE_NAME));
            return f1.equals(f2);
        } else if (xmlPath != null) {
            File f1 = new File(xmlPath);
            File f2 = new File(siblingPath(input, XML_FILE_NAME));
            return f1.equals(f2);
        }
        return false;
    }

    /**
     * The display path sits in its own block: an int byte count followed by the writeUTF data. For
     * example, "data/forms" becomes the count 12 followed by 12 bytes, and readHeader reads the
     * count first so it can take the block whole.
     */
    protected void writeHeader(DataOutputStream dos) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos2 = new DataOutputStream(baos);
        dos2.writeUTF(getDisplayPath());
        dos2.flush();
        dos2.close();
        dos2 = null;
        byte[] ba = baos.toByteArray();
        dos.writeInt(ba.length);
        dos.write(ba);
        dos.flush();

        writeControls(dos);
    }

    /**
     * Inside the block come the control count, each control's own bytes, the form count, and then
     * name and form header pairs. The outer length prefix lets readControls take exactly this
     * block.
     */
    protected void writeControls(DataOutputStream dos) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos2 = new DataOutputStream(baos);

        dos2.writeInt(controlsByName.size());
        for (Iterator it = controlsByName.values().iterator(); it.hasNext();) {
            ControlProperties cd = (ControlProperties) it.next();
            cd.writeTo(dos2);
        }

        dos2.writeInt(formsByName.size());
        for (Iterator it = formsByName.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            String name = (String) entry.getKey();
            Form form = (Form) entry.getValue();
            dos2.writeUTF(name);
            form.writeHeader(dos2);
        }

        dos2.flush();
        dos2.close();
        dos2 = null;
        byte[] ba = baos.toByteArray();
        dos.writeInt(ba.length);
        dos.write(ba);
        dos.flush();
    }

    protected void writeRepository(DataOutputStream dos) throws IOException {
        repository.write(dos);
    }

    /**
     * The forms element is left out when there are no forms, while the controls element is always
     * written, in getSortedControls order. Repository XML, when there is a library, goes inside
     * the storage element before it closes.
     */
    public String toXml() {
        int level = 0;
        StringBuffer sb = new StringBuffer();
        sb.append(XmlUtils.getXmlHeaderUtf8());
        String pathField = XmlUtils.attribute(NAME_TAG, getDisplayPath());
        sb.append(XmlUtils.openTagWithAttributes(STORAGE_TAG, level, new String[]{pathField}) + "\r\n");

        if (formsByName.size() > 0) {
            sb.append(XmlUtils.openTag(FORMS_TAG, level+ 1) + "\r\n");
            for (Form form : formsByName.values()) {
                sb.append(form.toXml(level + 2));
            }
            sb.append(XmlUtils.closeTagIndented(FORMS_TAG, level + 1));
        }

        sb.append(XmlUtils.openTag(CONTROLS_TAG, level + 1) + "\r\n");
        for (ControlProperties cd : getSortedControls()) {
            sb.append(cd.toXml(level + 2));
        }
        sb.append(XmlUtils.closeTagIndented(CONTROLS_TAG, level + 1));

        if (repository != null) {
            sb.append(repository.toXml());
        }
        
        sb.append(XmlUtils.closeTagIndented(STORAGE_TAG, level));

        return sb.toString();
    }

    /**
     * Returns false when parsing gives no document; otherwise returns the result of loadFromNode.
     */
    public boolean loadFromStream(InputStream is, String encoding) {
        Document doc = XmlUtils.parseStream(is, encoding);
        if (doc == null) {
            return false;
        } else {
            return loadFromNode(doc);
        }
    }

    protected boolean loadFromNode(Node doc) {
        try {
            // Both maps are cleared before parsing, so a failure part way through leaves them
            // holding only what was read so far; any exception is logged and gives false.
            clearAll();
            Element node = (Element) XmlUtils.findDescendant(doc, ConfigStorage.STORAGE_TAG);
            Element nodeForms = (Element) XmlUtils.getChild(node, ConfigStorage.FORMS_TAG);
            if (nodeForms != null) {
                List<Form> forms = Form.parseForms(nodeForms);
                for (Form f : forms) {
                    formsByName.put(f.getName(), f);
                }
            }
            Element nodeControls = (Element) XmlUtils.getChild(node, ConfigStorage.CONTROLS_TAG);
            List<ControlProperties> controls = ControlProperties.parseControls(nodeControls);
            for (ControlProperties cp : controls) {
                putControl(cp);
            }

            // The xml path overrides the bin path when both are set. The library is built from the
            // folder found above that path and is filled from the storage element.
            String repositoryPath = null;
            if (getBinPath() != null) {
                repositoryPath = findRepositoryFolder(getBinPath());
            }
            if (getXmlPath() != null) {
                repositoryPath = findRepositoryFolder(getXmlPath());
            }
            if (repositoryPath != null) {
                ImageLibrary lib = new ImageLibrary(repositoryPath);
                lib.fromXml(node);
                setRepository(lib);
            } else {
                LOG.error("Unable to find repository folder");
            }

            return true;
        } catch (Exception e) {
            LOG.warn("Unexpected.", e);
            return false;
        }
    }

    /**
     * A failed display path read is ignored and the previous value is kept. Because the block was
     * already read whole, the stream is still positioned at the controls block.
     */
    protected void readHeader(DataInputStream r) throws IOException {
        byte[] ba = new byte[r.readInt()];
        r.readFully(ba);
        DataInputStream dis2 = new DataInputStream(new ByteArrayInputStream(ba));
        try {
            displayPath = dis2.readUTF();
        } catch (IOException e) {
            // ignore
        }
        dis2.close();
        dis2 = null;

        readControls(r);
    }

    /**
     * Records are added to the existing maps without clearing them, replacing entries of the same
     * name. A truncated block ends the loops quietly, keeping whatever was read.
     */
    protected void readControls(DataInputStream r) throws IOException {
        byte[] ba = new byte[r.readInt()];
        r.readFully(ba);
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(ba));
        try {
            for (int i = 0, n = dis.readInt(); i < n; i++) {
                ControlProperties cd = new ControlProperties();
                cd.readFrom(dis);
                controlsByName.put(cd.getName(), cd);
            }

            for (int i = 0, n = dis.readInt(); i < n; i++) {
                String name = dis.readUTF();
                Form form = new Form();
                form.readHeader(dis);
                formsByName.put(name, form);
            }
        } catch (IOException e) {
            // ignore
        }
        dis.close();
        dis = null;
    }

    /**
     * When the stream supports mark, one byte is peeked and the library is read only if the stream
     * has not ended; without mark support it is always read.
     */
    protected void readRepository(DataInputStream r) throws IOException {
        boolean hasData = true;
        // peek one byte to see whether repository data follows
        if (r.markSupported()) {
            int readByte = 1;
            r.mark(readByte);
            byte[] b = new byte[1];
            int bytesRead = r.read(b);
            r.reset();
            hasData = (bytesRead != -1);
        }
        if (hasData) {
            repository.read(r);
        }
    }

	/**
	 * True when the container has every stored control name, so an empty storage matches any
	 * container.
	 */
	public boolean matchesAll(ControlContainer cc) {
        List<ControlProperties> pp = getSortedControls();
        for (ControlProperties cp : pp) {
            if (!cc.hasControlNamed(cp.getName())) {
                return false;
            }
        }
        return true;
	}

    protected List<ControlProperties> getSortedControls() {
        List<ControlProperties> pp = new ArrayList<ControlProperties>(controlsByName.values());
        Collections.sort(pp, new CaseInsensitiveComparator());
        return pp;
    }

	/**
	 * Tries an exact key hit before asking each record's matchesName.
	 */
	public boolean containsName(String name) {
        if (controlsByName.containsKey(name)) {
            return true;
        }
        for (ControlProperties cp : controlsByName.values()) {
            if (cp.matchesName(name)) {
                return true;
            }
        }
        return false;
	}

	/**
	 * The map is rebuilt with each key equal to oldName, ignoring case, re-keyed to newName, so
	 * several such keys collapse into one entry. Then every record gets replaceValue.
	 */
	public void renameControl(String oldName, String newName) {
        List<Map.Entry<String, ControlProperties>> keys = 
            new ArrayList<Map.Entry<String, ControlProperties>>(controlsByName.entrySet());
        
        controlsByName.clear();

        for (Map.Entry<String, ControlProperties> entry : keys) {
            String key = entry.getKey();
            if (key.equalsIgnoreCase(oldName)) {
                key = newName;
            }
            controlsByName.put(key, entry.getValue());
        }

        for (ControlProperties cp : controlsByName.values()) {
            cp.replaceValue(oldName, newName);
        }
	}

    public ImageLibrary getRepository() {
        return repository;
    }

    public void setRepository(ImageLibrary lib) {
        repository = lib;
    }

    /**
     * Form settings are looked up by getName2; a form without stored settings is left unchanged.
     */
    public void applyForm(TaxForm form, boolean saveDataMap) {
        Form forms = formsByName.get(form.getName2());
        if (forms != null) {
            forms.applyTo(form, saveDataMap);
        }
    }

    /**
     * Writes the whole XML text to the xml path as UTF-8; an IOException is logged and gives
     * false.
     */
    public boolean saveXml() {
        try {
            IoUtils.writeStringToFile(toXml(), new File(getXmlPath()), "UTF-8");
            return true;
        } catch (IOException e) {
            LOG.warn("unexpected", e);
        }
        return false;
    }
}
