package com.beltavia.jtax.barcode;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.jtax.form.property.ControlFileWriter;
import com.beltavia.jtax.form.io.FormXmlReader;
import com.beltavia.jtax.form.io.FormXmlWriter;
import com.beltavia.jtax.util2.TextUtils;

/**
 * basic document class. 
 */
public abstract class Document2 
{
    private static final Logger LOG = LoggerFactory.getLogger(Document2.class);
    protected static final byte ROOT_TYPE = 0;
    protected static final byte DEFAULT_TYPE = 0;
    /**
     * bit field used as mark variable...
     */
    protected static final byte TYPE_FLAG = 0x1;
    protected static final byte TYPE_SIZE = 11;
    protected static final int DEFAULT_FORMAT_VERSION = 267;
    protected int formatVersion = DEFAULT_FORMAT_VERSION;
    protected ThemeLibrary theme = null;
    protected ImageLibrary pageTable = null;
    protected boolean readOnly = false;
    private ControlFileWriter parentState = null;
    private final ControlRegistry registry = new ControlRegistry();
    /**
     * get document name...
     */
    public abstract String getName2();
    /**
     * get item count.
     * @return the item count...
     */
    public abstract int getElementCount();
    /**
     * get the numbered item.
     * @param index
     * @return the numbered item at index
     */
    public abstract ControlContainer getElement(int index);
    /**
     * 
     * @param container
     */
    public abstract int indexOfElement(ControlContainer container);
    /**
     * 
     * @param index
     * @param container
     */
    public abstract void setElement(
           int index,
           ControlContainer container);
    /**
     * 
     * @param names
     */
    public abstract void collectNames(List<String> names);
    /**
     * collect all items
     * @param items
     */
    public abstract void collectItems(List<AbstractControl> items);
    /**
     * 
     * @param items
     */
    public abstract void collectItemList(List items);
    public abstract void collectItemsByType(List<AbstractControl> controls);
    /**
     * get item via its name.
     * 
     * @param name
     * @return the item with the given name.
     */
    public abstract AbstractControl getItemByName(String name);
    /**
     * 
     * @param itemName
     */
    public abstract int indexOfItem(String itemName);
    /**
     * 
     * @param dos
     * @throws IOException
     */
    public abstract void writeTo(DataOutputStream dos) throws IOException;
    /**
     * 
     * @param dis
     * @throws IOException
     */
    public abstract void readFrom(DataInputStream dis) throws IOException;
    /**
     * 
     * @param value
     * @param newValue
     */
    public abstract void setItemProperty(int value, int newValue);
    /**
     * get the visible flag of the document
     */
    public abstract boolean isVisible();
    /**
     * get title
     */
    public abstract String getTitle();
    /**
     * get subtitle
     * @return the subtitle
     */
    public abstract String getSubtitle();
    /**
     * release all component, this is ready for the next reading...
     */
    public void release()
    {
        // Afterwards theme and pageTable are null, so theme-based calls need a new library set
        // through setTheme or replaceTheme first.
        if (theme != null)
        {
            theme.clearThemas();
            theme = null;
        }
        if (pageTable != null)
        {
            pageTable.clear();
            pageTable = null;
        }
    }
    /**
     * sets the theme library, an empty one is created if null is given.
     */
    protected final void setTheme(ThemeLibrary theme)
    {
        this.theme = theme;
        if (this.theme == null)
            this.theme = new ThemeLibrary();
    }
    /**
     * get theme library stored in the document, if no theme is stored, 
     * null is returned.
     */
    public ThemeLibrary getTheme()
    {
        return theme;
    }
    /**
     * replaces the theme library of the document.
     * 
     * @param tl
     */
    public void replaceTheme(ThemeLibrary tl)
    {
        // Unlike setTheme, this stores null as given.
        this.theme = tl;
    }
    /**
     * add new Theme to the page theme library
     */
    public int indexOfStyle(Theme thema)
    {
        return theme.addThema(thema);
    }
    /**
     * get theme at index, the default theme if it cannot be obtained.
     * @param index
     */
    public Theme getStyle(int index)
    {
        // Only IllegalArgumentException falls back to the default theme; other exceptions
        // propagate. The warning is skipped for temporary libraries.
        try
        {
            return theme.getThema(index);
        }
        catch (IllegalArgumentException ex)
        {
            if (theme != null && !theme.isTemporary()) 
            {
                LOG.warn("failed to get theme, using default theme. " + ex);
            }

            return ThemeLibrary.getDefaultThema();
        }
    }
    /**
     * get the index of the given thema
     * 
     * @param thema the theme to search
     */
    public int indexOfStyleRef(Theme thema)
    {
        return theme.indexOfThema(thema);
    }
    /**
     * get theme count
     */
    public int getStyleCount()
    {
        return theme.count();
    }
    /**
     * get theme values...
     * @return key and name of each theme in turn, null if there is none.
     */
    public List getStyleValues()
    {
        // Returns a flat list alternating key (as Byte) and name: two themes give [k0, n0, k1,
        // n1]. Keys are narrowed to a byte.
        if (getStyleCount() <= 0) return null;
        List list = new ArrayList();
        for (int i = 0; i < getStyleCount(); i++)
        {
            Theme thema = getStyle(i);
            list.add(new Byte((byte)thema.getKey()));
            list.add(thema.getName());
        }
        return list;
    }
    /**
     * 
     * @param readOnly
     */
    public void setReadOnly(boolean readOnly)
    {
        this.readOnly = readOnly;
    }
    /**
     * get the file format version of the document.
     */
    public int getFormatVersion()
    {
        return formatVersion;
    }
    
    public ControlFileWriter getParentState()
    {
        return parentState;
    }
    
    public void setParentState(ControlFileWriter parentState)
    {
        this.parentState = parentState;
    }
    
    public List<String> getDistinctNames()
    {
        // Keeps the first segment of each name, skipping blanks and duplicates, in first-seen
        // order; the indexOf check makes this quadratic in the number of names.
        List names = new ArrayList();
        collectNames(names);
        List sublist = new ArrayList();
        for (String name : (List<String>)names)
        {
            name = AbstractControl.firstSegment(name);
            if (TextUtils.isNotBlank(name) && 
                sublist.indexOf(name) == -1)
                sublist.add(name);
        }
        return sublist;
    }
    public abstract boolean hasName(String name);
    public abstract void putItemValue(String name, String value);
    public ControlRegistry getRegistry()
    {
        return registry;
    }
    /**
     * @return Returns the pageTable.
     */
    public ImageLibrary getPageTable()
    {
        return pageTable;
    }
    /**
     * @param pageTable The pageTable to set.
     */
    public void setPageTable(ImageLibrary pageTable)
    {
        this.pageTable = pageTable;
    }   
    public void refreshPageTable()
    {
    	// pageTable must be non-null; an empty table is left untouched.
    	if (pageTable.size() > 0)
    	{
    		List list = new ArrayList();
    		collectItems(list);
    		// keep image items only
    		for (int i = list.size(); --i >= 0; )
    		{
                AbstractControl ai = (AbstractControl)list.get(i);
    			// Items are removed back to front so that the indexes still to be visited stay
    			// valid.
    			if (ai.getType() != 21)
    				list.remove(i);
    		}
    		// collect image names for the page table
    		List images = new ArrayList();
    		for (int i = 0; i < list.size(); i++)
    		{
                // The cast relies on every remaining item of type 21 being an ImageElement.
                ImageElement ie = (ImageElement)list.get(i);
    			images.add(ie.getImageName());
    		}
    		pageTable.removeUnused(images);
    	}
    }
    /**
     * True as soon as any element hasPageBreak.
     */
    public boolean hasUnitsCheck()
    {
        for (int i = 0; i < getElementCount(); i++)
        {
            if (getElement(i).hasPageBreak())
               return true;
        }
        return false;
    }
    public boolean isReadOnly()
    {
    	return readOnly;
    }
    /**
     * Writes this document to filename as XML through FormXmlWriter; nothing is read into it.
     */
    public void loadXml(String filename) throws IOException, XMLStreamException
    {
        FormXmlWriter writer = new FormXmlWriter(filename);
        writer.writeForm(this);
    }
    /**
     * A missing file or a read error is logged rather than thrown, so a caller cannot tell a
     * failed load from a successful one.
     */
    public void loadFile(String path) 
    {
    	try
    	{
    		FileInputStream fis = new FileInputStream(path);
        	FormXmlReader fxr = new FormXmlReader(fis);
        	fxr.parse(this);
    	}
    	catch(FileNotFoundException ex)
    	{
    		LOG.warn("unexpected, file " + path, ex);
    	}
    	catch(IOException ex)
    	{
    		LOG.warn("unexpected, file " + path, ex);
    	}
    }
    /**
     * Same as loadFile(String), taking a File.
     */
    public void loadFile(File file) 
    {
    	try
    	{
    		FileInputStream fis = new FileInputStream(file);
        	FormXmlReader fxr = new FormXmlReader(fis);
        	fxr.parse(this);
    	}
    	catch(FileNotFoundException ex)
    	{
    		LOG.warn("unexpected, file " + file, ex);
    	}
    	catch(IOException ex)
    	{
    		LOG.warn("unexpected, file " + file, ex);
    	}
    }
}
