/*
 * Represents one page of a TaxForm, holding its page geometry (stored width and height, a
 * paper-size byte and an orientation byte), a companion page id, a context message code and a
 * comma-separated dialog alias string. Most other settings live on the owning document and are
 * reached through the PROP_ index switches, which a property editor drives with hasProperty,
 * getProperty, getIntProperty, getStringProperty and setProperty. writeTo and readFrom persist a
 * length-prefixed block of the page fields, followed by the inherited container data. copyToState
 * and copyFromState mirror the same fields into a GeometryStyle.
 */
package com.beltavia.jtax.barcode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.jtax.chart.style.GeometryStyle;
import com.beltavia.jtax.util2.TextUtils;

/**
 * a page description. a form may contain several
 * controls and groups.
 */
public final class Form extends ControlContainer  
{
	private static final Logger LOG = LoggerFactory.getLogger(Form.class);
    // property index...
	public static final byte PROP_FORM_NAME = 0; 
	/**
	 * Property indexes are positional keys shared by every property switch below, so a new index
	 * needs a case in each of them to be shown, labelled, read and written.
	 */
	public static final byte PROP_IS_FORMULA_SOURCE = 1; 
    public static final byte PROP_PRINTOUT = 2;
    public static final byte PROP_PRINT_ON_ORIGINAL = 3;
    public static final byte PROP_BASE_DOMAIN_PATH = 4;
    public static final byte PROP_PARENT_DOMAIN_PATH = 5;
    public static final byte PROP_KEEP_THEME_LIBRARY = 6;
    public static final byte PROP_KEEP_WITH_ORIGIN_PAGE = 7;
    public static final byte PROP_KEEP_WITH_ORIGIN_FORM = 8;
    public static final byte PROP_PRINT_BACK_COLOR = 9;
    public static final byte PROP_PAGE_WIDTH = 10;
    public static final byte PROP_PAGE_HEIGHT = 11;
    public static final byte PROP_PAPER_SIZE = 12;
    public static final byte PROP_ORIENTATION = 13;
    public static final byte PROP_COMPANION_PAGE = 14;
    public static final byte PROP_CONTEXT_MESSAGE_CODE = 15;
    public static final byte PROP_LISTING_BARCODE = 16;
    public static final byte PROP_LISTING_FORM_CODE = 17;
    public static final byte PROP_DIALOG_NAME = 18;
    protected static final byte DIALOG_NAME_INDEX = 18;
    /**
     * Stored as set, without regard to orientation; getPageWidth and getPageHeight derive the
     * effective dimensions.
     */
    private float pageWidth, pageHeight;
    /**
     * Holds MediaSizeName.getValue() narrowed to a byte; getPaperSize turns it back into a
     * MediaSizeName through PaperSize.
     */
    private byte paperSize;
    private byte orientation;
	private TaxForm document;
    /**
     * Narrowed to a byte by setCompanionPageId and written as a single byte by writeTo.
     */
    private byte companionPageId = -1;
    private boolean printBackColor = false;
    /**
     * Cache of the last control whose getType2() is 20, rebuilt by updateCompanionPage after
     * controls change.
     */
    private Spacer companionPage = null;
    private String contextMessageCode = "";
    private String dialogName = "";   // comma separated aliases, each optionally followed by [defaultFocusCtrlId]
    /**
     * Greedy pattern anchored at the end, so in "a[b]c[d]" the match starts at the first bracket,
     * giving alias "a" and default focus "b]c[d".
     */
    private Pattern namePattern = Pattern.compile("\\[.*\\]$");
    /**
     * Replaced by a fresh snapshot on every getFormState call.
     */
    private GeometryStyle formState;
    /**
     * Page-level flag, separate from the readOnly field of the owning document.
     */
    private boolean readOnly;
	/**
	 * @param aDocument
	 */
	public Form(TaxForm aDocument)
	{
		super();
		document = aDocument;
		// New pages default to ISO A4 portrait at 595 x 842, which is A4 in 1/72-inch points.
		paperSize = (byte)MediaSizeName.ISO_A4.getValue();
		orientation = (byte)OrientationRequested.PORTRAIT.getValue();
        pageWidth = 595.0F;
        pageHeight = 842.0F;
	}
    /**
     *
     */
    public Form()
    {
        // Leaves document null and all geometry at zero, so methods that delegate to the document
        // need a Form built with one.
        super();
    }

    /**
     * 
     * copy over the origial form...
     * 
     * @param fm
     */
    public Form(Form fm)
    {
        // Copies the page into the same document it came from.
        this(fm, (TaxForm)fm.getDocument());
    }
    /**
     * Copies fm into target: geometry first, then cloned controls and groups, then style rebinding
     * against target, then the companion cache and bounds. printBackColor, readOnly and formState
     * are not copied and keep their defaults.
     */
    public Form(Form fm, TaxForm target)
    {
        super();
        document = target;
        setPaperSize(fm.getPaperSize());
        setOrientation(fm.getOrientation());
        setPageWidth(fm.getStoredPageWidth());
        setPageHeight(fm.getStoredPageHeight());
        setCompanionPageId(fm.getCompanionPageId());
        for (int i = 0; i < fm.getControlCount(); i++)
        {
            // Each clone is re-pointed at this page so it does not keep referring to fm.
            AbstractControl ctrl = (AbstractControl)fm.getControl(i).clone();
            ctrl.setForm(this);
            addControl(ctrl);
        }
        for (int i = 0; i < fm.getGroupCount(); i++)
        {
            ElementGroup group = (ElementGroup)fm.getGroup(i).clone();
            group.setForm(this);
            addGroupItem(group);
        }
        // Styles are looked up again by index in the target document, because target may hold a
        // different theme library; Document2.getStyle returns the default theme when the index
        // cannot be resolved.
        List list = new ArrayList();
        collectControls(list);
        for (Object obj : list)
        {
            ((AbstractControl)obj).setControlType(
                    getStyle(((AbstractControl)obj).getTypeIndex()));
        }
        // Must follow the control copy, since the companion Spacer is found among the cloned
        // controls.
        updateCompanionPage();
        setContextMessageCode(fm.getContextMessageCode());
        setDialogName(fm.getDialogName());
        setBounds(fm.getBounds());  // same size...
    }

    @Override
    public Object clone()
    {
        // Builds a new Form through the copy constructor instead of super.clone, so controls and
        // groups are deep-copied into the same document.
        return new Form(this);
    }
    @Override
    public void refresh()
    {
        super.refresh();
    }
    
    @Override
    public Document2 getDocument()
    {
        return document;
    }
    @Override
	public int indexInDocument()
	{
        // Position is found by searching the document's elements, so it reflects the current
        // order.
        return document.indexOfElement(this);
	}
    
    public int getFormatVersion()
    {
        return document.getFormatVersion();
    }

    @Override
    public float getStoredPageWidth() 
    {
        return pageWidth;
    }
    
    public void setPageWidth(float pageWidth) {
        this.pageWidth = pageWidth;
    }

    @Override
    public float getStoredPageHeight() 
    {
        return pageHeight;
    }

    public void setPageHeight(float pageHeight) {
        this.pageHeight = pageHeight;
    }

    public MediaSizeName getPaperSize() {
        // A byte that matches no standard size comes back as the PaperSize wrapper itself rather
        // than a named constant.
        return new PaperSize(paperSize).getSizeName();
    }

    public void setPaperSize(MediaSizeName paperSize) {
        this.paperSize = (byte)paperSize.getValue();
    }
    
    /**
     * Any value that matches none of the three checks, including the 0 of a page built without a
     * document, maps to PORTRAIT.
     */
    public static OrientationRequested orientationFromValue(int value)
    {
        if (OrientationRequested.LANDSCAPE.getValue() == value)
        {
            return OrientationRequested.LANDSCAPE;
        }
        if (OrientationRequested.REVERSE_PORTRAIT.getValue() == value)
        {
            return OrientationRequested.REVERSE_PORTRAIT;
        }
        if (OrientationRequested.REVERSE_LANDSCAPE.getValue() == value)
        {
            return OrientationRequested.REVERSE_LANDSCAPE;
        }
        return OrientationRequested.PORTRAIT;
    }

    public OrientationRequested getOrientation() {
        return orientationFromValue(orientation);
    }
    public void setOrientation(OrientationRequested orientation) {
        this.orientation = (byte)orientation.getValue();
    }
    
    /**
     * Uses only its argument, so both reverse and normal portrait count as portrait.
     */
    public boolean isPortraitOrientation(OrientationRequested r)
    {
        if (OrientationRequested.PORTRAIT == r || 
            OrientationRequested.REVERSE_PORTRAIT == r)
            return true;
        return false;
    }

    public int getCompanionPageId() {
        return companionPageId;
    }
    public void setCompanionPageId(int companionPageId) {
        // Values outside -128..127 wrap around, for example 200 is stored as -56.
        this.companionPageId = (byte)companionPageId;
    }

    public boolean isPrintBackColor() {
        return printBackColor;
    }
    public void setPrintBackColor(boolean printBackColor) {
        this.printBackColor = printBackColor;
    }

    /**
     * The page's place when a booklet is printed (1 first); 0 until a booklet print sets it.
     */
    public void setPrintOrder(int printOrder) {
        this.printOrder = printOrder;
    }

    private int printOrder;

    /**
     * Reads the document compact flag, which setPrintOnOriginal and the PROP_PRINT_BACK_COLOR
     * setter also write; isPrintBackColor uses the separate printBackColor field.
     */
    public boolean isPageLocked() {
        return document.isCompact();
    }
    public void setPrintOnOriginal(boolean printOnOriginal)
    {
        document.setCompact(printOnOriginal);
    }

    @Override
    public Theme getStyle(int index) {
        // Resolves through the owning document's theme library, not a library held by the page.
        return document.getStyle(index);
    }

    @Override
    public String getContextMessageCode() {
        return contextMessageCode;
    }

    public void setContextMessageCode(String contextMessageCode) {
        this.contextMessageCode = contextMessageCode;
    }

    public String getDialogName() {
        return dialogName;
    }

    public void setDialogName(String dialogName) {
        this.dialogName = dialogName;
    }
    
    /**
     * Every alias query re-parses dialogName, so changes made through setDialogName are seen at
     * once.
     */
    public String getFirstAliasName()
    {
        Alias[] aliases = parseAliases();
        return (aliases.length == 0) ? null : aliases[0].getAlias();
    }
    
    /**
     * Matching ignores case, and the first alias that matches decides the result in
     * getAliasDefaultFocus.
     */
    public boolean hasAlias(String alias)
    {
        Alias[] aliases = parseAliases();
        for (Alias a : aliases)
        {
            if (alias.equalsIgnoreCase(a.getAlias()))
                return true;
        }
        return false;
    }
    
    public String getAliasDefaultFocus(String alias)
    {
        Alias[] aliases = parseAliases();
        for (Alias a : aliases)
        {
            if (alias.equalsIgnoreCase(a.getAlias()))
                return a.getDefaultFocusCtrlId();
        }
        return null;
    }
    
    /**
     * Splits the dialog name on commas, trims each entry, strips any bracketed suffix to get the
     * alias and keeps the bracket contents as the default focus id. For example "Main[ok], Other"
     * gives ("Main", "ok") and ("Other", null). A blank name gives an empty array, and
     * String.split drops trailing empty entries, so "a," yields one alias.
     */
    private Alias[] parseAliases()
    {
        if (TextUtils.isBlank(getDialogName()))
            return new Alias[0];
        String[] ss = getDialogName().split(",");
        Alias[] aliases = new Alias[ss.length];
        for (int i = 0; i < ss.length; i++)
        {
            Matcher m = namePattern.matcher(ss[i].trim());
            // Trimming happens before the suffix is removed, so "main [ok]" keeps a trailing space
            // in its alias.
            String alias = m.replaceAll("");
            String defaultFocus = null;
            // replaceAll leaves the matcher past its last match, so reset is needed before find
            // can search from the start.
            m.reset();
            if (m.find())
            {
                defaultFocus = m.group();
                // Drops the enclosing brackets, keeping only the control id.
                defaultFocus = defaultFocus.substring(1, defaultFocus.length()-1);
            }
            aliases[i] = new Alias(alias, defaultFocus);
        }
        return aliases;
    }
    
    private class Alias 
    {
        private final String alias;
        private final String defaultFocusCtrlId;
        
        public Alias(String alias, 
                     String defaultFocusCtrlId)
        {
            this.alias = alias;
            this.defaultFocusCtrlId = defaultFocusCtrlId;
        }
        
        public String getAlias() {
            return alias;
        }
    
        public String getDefaultFocusCtrlId() {
            return defaultFocusCtrlId;
        }
        
        @Override
        public String toString()
        {
            return Alias.class.getSimpleName() 
                    + "(alias: " + alias 
                    + ", defaultFocusCtrlId: " + defaultFocusCtrlId + ")";
        }
    }

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public int getSubtype() {
		return 19;
	}

	/**
	 * Decides which indexes an editor offers. Page width and height return false even though
	 * getProperty and setProperty handle them, several indexes depend on the current document
	 * flags, and unknown indexes are false.
	 */
	@Override
	public boolean hasProperty(int index) {
		switch(index)
		{
		case PROP_FORM_NAME : return true;
		case PROP_PRINTOUT : return true;
        case PROP_PRINT_ON_ORIGINAL : return true;
        case PROP_BASE_DOMAIN_PATH : return true;
        case PROP_PARENT_DOMAIN_PATH : return true;
        case PROP_KEEP_THEME_LIBRARY: 
            return AbstractControl.isPdOrSdName(getDocument().getName2());
        case PROP_IS_FORMULA_SOURCE:
            return !document.isExpanded() && !document.isFrozen();                  
		case PROP_KEEP_WITH_ORIGIN_PAGE : 
            return document.isExpanded();
		case PROP_KEEP_WITH_ORIGIN_FORM : 
            return document.isExpanded();
		case PROP_PRINT_BACK_COLOR : return true;
		case PROP_PAGE_WIDTH : return false;
		case PROP_PAGE_HEIGHT : return false;
		case PROP_PAPER_SIZE : return true;
		case PROP_ORIENTATION : return true;
        case PROP_COMPANION_PAGE : return true;
        case PROP_CONTEXT_MESSAGE_CODE : return true;
        case PROP_LISTING_BARCODE : return true;
        case PROP_LISTING_FORM_CODE : return true;
        case PROP_DIALOG_NAME:
            return getDocument().isVisible();
		}
		return false;
	}

	/**
	 * Boolean and numeric results are boxed; paper size, orientation and companion page come back
	 * as Byte, the same type setProperty accepts, so values round-trip. An unknown index logs a
	 * warning and returns null.
	 */
	@Override
	public Object getProperty(int index) {
		switch(index)
		{
		case PROP_FORM_NAME:
			return getDocument().getName2();
		case PROP_IS_FORMULA_SOURCE:  
            return new Boolean(document.isVisible());
		case PROP_PRINTOUT : 
            return new Boolean(document.isExpanded());
		case PROP_PRINT_ON_ORIGINAL : 
            return new Boolean(document.isFrozen());
		case PROP_BASE_DOMAIN_PATH : 
            return ((TaxForm)getDocument()).getTitle();
		case PROP_PARENT_DOMAIN_PATH : 
            return ((TaxForm)getDocument()).getSubtitle();
		case PROP_KEEP_THEME_LIBRARY : 
            return new Boolean(document.hasExtra());
		case PROP_KEEP_WITH_ORIGIN_PAGE : 
            return new Boolean(document.isBordered());
		case PROP_KEEP_WITH_ORIGIN_FORM : 
            return new Boolean(document.isShaded());
		case PROP_PRINT_BACK_COLOR : 
            return new Boolean(document.isCompact());
		case PROP_PAGE_WIDTH : return new Float(getStoredPageWidth());
		case PROP_PAGE_HEIGHT : return new Float(getStoredPageHeight());
		case PROP_PAPER_SIZE : return new Byte((byte)getPaperSize().getValue());
		case PROP_ORIENTATION : return new Byte((byte)getOrientation().getValue());
        case PROP_COMPANION_PAGE : return new Byte((byte)getCompanionPageId());
        case PROP_CONTEXT_MESSAGE_CODE : return getContextMessageCode();
        case PROP_LISTING_BARCODE : 
            return document.getTitle2();
        case PROP_LISTING_FORM_CODE : 
            return document.getSubtitle3();
        case PROP_DIALOG_NAME:
            return getDialogName();
        default :
            LOG.warn("property idnex " + index + " does not exist.");
		}
		return null;
	}

	/**
	 * Returns a fixed code for each index, with several indexes sharing one and 0 for unknown
	 * indexes.
	 */
	@Override
	public int getIntProperty(int index) {
		switch(index)
		{
		case PROP_FORM_NAME:
			return 1;
		case PROP_IS_FORMULA_SOURCE: 
		case PROP_PRINTOUT : 
		case PROP_PRINT_ON_ORIGINAL : 
		case PROP_KEEP_THEME_LIBRARY : 
		case PROP_KEEP_WITH_ORIGIN_PAGE :  
		case PROP_KEEP_WITH_ORIGIN_FORM : 
		case PROP_PRINT_BACK_COLOR :  
			return 4;
		case PROP_BASE_DOMAIN_PATH : 
		case PROP_PARENT_DOMAIN_PATH :    
			return 50;
		case PROP_PAGE_WIDTH : 
		case PROP_PAGE_HEIGHT : 
			return 3;
		case PROP_PAPER_SIZE : 
			return 13;
		case PROP_ORIENTATION :
			return 14;
        case PROP_COMPANION_PAGE :
            return 20;
        case PROP_CONTEXT_MESSAGE_CODE : 
            return 1;
        case PROP_LISTING_BARCODE :
        case PROP_LISTING_FORM_CODE :
        case PROP_DIALOG_NAME:
            return 1;
		}
		return 0;
	}

	/**
	 * Returns the display label for each index, or an empty string for unknown indexes.
	 */
	@Override
	public String getStringProperty(int index) {
		switch(index)
		{
		case PROP_FORM_NAME:
			return "Form Name";
		case PROP_IS_FORMULA_SOURCE: 
            return "Is Formula's source";
		case PROP_PRINTOUT : 
			return "Printout";
		case PROP_PRINT_ON_ORIGINAL : 
			return "Is for print on original";
		case PROP_BASE_DOMAIN_PATH : 
			return "Base domain path";
		case PROP_PARENT_DOMAIN_PATH : 
			return "Parent domain path";
		case PROP_KEEP_THEME_LIBRARY : 
			return "Keep theme library";
		case PROP_KEEP_WITH_ORIGIN_PAGE : 
			return "Keep with origin page";
		case PROP_KEEP_WITH_ORIGIN_FORM : 
			return "Keep with origin form";
		case PROP_PRINT_BACK_COLOR : 
			return "Print Back Color";
		case PROP_PAGE_WIDTH : 
			return "Page Width";
		case PROP_PAGE_HEIGHT : 
			return "Page Height";
		case PROP_PAPER_SIZE : 
			return "Paper Size";
		case PROP_ORIENTATION : 
			return "Orientation";
        case PROP_COMPANION_PAGE : 
            return "Companion Page";
        case PROP_CONTEXT_MESSAGE_CODE : 
            return "Context Message Code";
        case PROP_LISTING_BARCODE :
            return "Listing Barcode";
        case PROP_LISTING_FORM_CODE :
            return "Listing Form Code";
        case PROP_DIALOG_NAME:
            return "Name for dialog";
		}
		return "";
	}

	/**
	 * A value of the wrong type for its index is ignored without notice, and an unknown index only
	 * logs a warning.
	 */
	@Override
	public void setProperty(int index, Object value) {
		switch(index)
		{
		case PROP_FORM_NAME:
			if(value instanceof String) {
                document.setName((String) value);
			}
			break;
		case PROP_IS_FORMULA_SOURCE: 
			if(value instanceof Boolean) {
                document.setVisible(((Boolean)value).booleanValue());
			}
            break;
		case PROP_PRINTOUT : 
			if(value instanceof Boolean) {
                document.setExpanded(((Boolean)value).booleanValue());
			}
            break;
		case PROP_PRINT_ON_ORIGINAL : 
			if(value instanceof Boolean) {
                document.setFrozen(((Boolean)value).booleanValue());
			}
            break;
		case PROP_BASE_DOMAIN_PATH : 
			if(value instanceof String) {
                ((TaxForm)getDocument()).setNotes((String)value);
			}
            break;
		case PROP_PARENT_DOMAIN_PATH : 
			if(value instanceof String) {
                ((TaxForm)getDocument()).setRemarks((String)value);
			}
            break;
		case PROP_KEEP_THEME_LIBRARY : 
			if(value instanceof Boolean) {
                ((TaxForm)getDocument()).setHasExtra(((Boolean)value).booleanValue());
			}
            break;
		case PROP_KEEP_WITH_ORIGIN_PAGE : 
			if(value instanceof Boolean) {
                document.setBordered(((Boolean)value).booleanValue());
			}
            break;
		case PROP_KEEP_WITH_ORIGIN_FORM : 
			if(value instanceof Boolean) {
                document.setShaded(((Boolean)value).booleanValue());
			}
            break;
		case PROP_PRINT_BACK_COLOR : 
			if(value instanceof Boolean) {
                document.setCompact(((Boolean)value).booleanValue());
			}
            break;
		case PROP_PAGE_WIDTH : 
			if(value instanceof Float) {
                setPageWidth(((Float)value).floatValue());
			}
            break;
		case PROP_PAGE_HEIGHT : 
			if(value instanceof Float) {
                setPageHeight(((Float)value).floatValue());
			}
            break;
		case PROP_PAPER_SIZE : 
			if(value instanceof Byte) {
                // PaperSize keeps the raw byte, so setPaperSize stores it unchanged even when it
                // names no standard size.
                setPaperSize(new PaperSize(((Byte)value).byteValue()));
            }
			break;
		case PROP_ORIENTATION :
			if(value instanceof Byte) {
                OrientationRequested r = orientationFromValue(((Byte)value).intValue());
                // Portrait-ness is taken before setOrientation changes it, because the comparison
                // needs the old value.
                boolean backPageIsPortrait = isPortraitOrientation(getOrientation());
                boolean newPageIsPortrait = isPortraitOrientation(r);
                setOrientation(r);
                // Stored dimensions are swapped only when the document is dirty and portrait-ness
                // changes. For example, stored 595 x 842 set to LANDSCAPE becomes 842 x 595; on a
                // clean document it stays 595 x 842, and getPageWidth still reports 842.
                if (((TaxForm)getDocument()).isDirty())
                {
                    if (backPageIsPortrait != newPageIsPortrait)
                    {
                        float width = getStoredPageWidth();
                        setPageWidth(getStoredPageHeight());
                        setPageHeight(width);
                    }
                }
			}
            break;
        case PROP_COMPANION_PAGE :
            if (value instanceof Byte)
            {
                setCompanionPageId(((Byte)value).intValue());
            }
            break;
        case PROP_CONTEXT_MESSAGE_CODE :
            if(value instanceof String) {
                setContextMessageCode((String)value);
            }
            break;
        case PROP_LISTING_BARCODE : 
            if(value instanceof String) {
                document.setTitle((String)value);
            }
            break;
        case PROP_LISTING_FORM_CODE : 
            if(value instanceof String) {
                document.setSubtitle((String)value);
            }
            break;
        case PROP_DIALOG_NAME:
            if(value instanceof String) {
                setDialogName((String)value);
            }
            break;
        default :
            LOG.warn("property index " + index + " does not exist.");

		}
	}
	/**
	 * get the real page width according to the orientation.
	 */
	@Override
	public float getPageWidth()
	{
        // For landscape orientations the larger stored dimension is the width, whichever field
        // holds it: stored 595 x 842 in landscape gives 842. Portrait returns the stored width
        // unchanged, and equal sides return the width.
        if (getOrientation() == OrientationRequested.PORTRAIT ||
            getOrientation() == OrientationRequested.REVERSE_PORTRAIT)
        {
            return getStoredPageWidth();
        }
        else
        {
            if (getStoredPageWidth() < getStoredPageHeight())
            {
                return getStoredPageHeight();
            }
            else
            {
                return getStoredPageWidth();
            }
        }
	}
	/**
	 * get the real page height according to the orientation.
	 */
	@Override
	public float getPageHeight()
	{
        // Mirrors getPageWidth: landscape returns the smaller stored dimension, and portrait
        // returns the stored height as is.
        if (getOrientation() == OrientationRequested.PORTRAIT ||
            getOrientation() == OrientationRequested.REVERSE_PORTRAIT)
        {
            return getStoredPageHeight();
        }
        else
        {
            if (getStoredPageWidth() < getStoredPageHeight())
            {
                return getStoredPageWidth();
            }
            else
            {
                return getStoredPageHeight();
            }
        }
	}    
    /**
     * @return Returns the formState.
     */
    public GeometryStyle getFormState()
    {
        // Each call builds a new GeometryStyle, so earlier returned snapshots are not updated, and
        // edits to a snapshot reach the page only through setFormState and copyFromState.
        copyToState();
        return formState;
    }
    /**
     * @param formState The formState to set.
     */
    /** Pages of a read-only document are read-only, as the form reader sets them. */
    public boolean isReadOnly()
    {
        return readOnly;
    }
    public void setReadOnly(boolean readOnly)
    {
        this.readOnly = readOnly;
    }
    public void setFormState(GeometryStyle formState)
    {
        this.formState = formState;
    }
    /**
     * Field mapping shared with copyFromState: paper size goes in alignH, orientation in alignV,
     * companion id in level, context message code in text and dialog name in comment.
     */
    private void copyToState()
    {
        formState = new GeometryStyle();
        formState.setWidth(pageWidth);
        formState.setHeight(pageHeight);
        formState.setAlignH(paperSize);
        formState.setAlignV(orientation);
        formState.setLevel(companionPageId);
        formState.setText(contextMessageCode);
        formState.setComment(dialogName);
    }
    /**
     * Reverse of copyToState; formState must be non-null. Once copied, formState is replaced by
     * getFormState().
     */
    public void copyFromState()
    {
        pageWidth = formState.getWidth();
        pageHeight = formState.getHeight();
        paperSize = formState.getAlignH();
        orientation = formState.getAlignV();
        companionPageId = formState.getLevel();
        contextMessageCode = formState.getText();
        dialogName = formState.getComment();
        // Swaps the held state for a fresh snapshot, so the object that was copied from is no
        // longer referenced.
        setFormState(getFormState());
    }
    /**
     * Scans every control, so when several match, the last one becomes the companion page.
     */
    public void updateCompanionPage()
    {
        companionPage = null;
        for (int i = 0; i < controls.size(); i++)
        {
            if (controls.get(i).getType2() == 20)
            {
                companionPage = (Spacer)controls.get(i);
            }
        }
    }
    
    public void removeCompanionPages()
    {
        // Walks backwards so that removing an entry does not shift the ones still to be checked.
        for (int i = controls.size()-1; i >= 0; i--)
        {
            if (controls.get(i).getType2() == 20)
                controls.remove(i);
        }
        companionPage = null;
    }
    
    /**
     * True as soon as any control reports isReference().
     */
    public boolean containsPageFlag()
    {
        for (int i = 0; i < controls.size(); i++)
        {
            if (controls.get(i).isReference()) return true;
        }
        return false;
    }
    public Spacer getCompanionPage()
    {
        return companionPage;
    }
    public void applyVariables(Map<String, String> map)
    {
        for (int i = 0; i < controls.size(); i++)
        {
            // Each control receives the same map, in list order.
            controls.get(i).collectValues(map);
        }
    }
	/**
	 * Layout is an int byte count, then the block of float width, float height, paper byte,
	 * orientation byte, companion byte, UTF context code and UTF dialog name, then the inherited
	 * container data. With both strings empty the block is 4+4+1+1+1+2+2 = 15 bytes.
	 */
	public void writeTo(DataOutputStream dos) throws IOException
	{
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream wdos = new DataOutputStream(baos);
        wdos.writeFloat(pageWidth);
        wdos.writeFloat(pageHeight);
        wdos.writeByte(paperSize);
        wdos.writeByte(orientation);
        wdos.writeByte(companionPageId);
        wdos.writeUTF(contextMessageCode);
        wdos.writeUTF(dialogName);
        wdos.flush();
        // Closing the wrapper only closes the in-memory buffer; dos belongs to the caller and
        // stays open.
        wdos.close();
        wdos = null;
        byte[] b = baos.toByteArray();
        // write bytes first
        dos.writeInt(b.length);
        dos.write(b);
        dos.flush();
        write(dos);
        dos.flush();
	}

	public void readFrom(DataInputStream dis) throws IOException
	{
        // must first read bytes
        int size = dis.readInt();
        // Consuming exactly the declared size leaves dis at the container data, however many page
        // fields the block actually holds.
        byte[] b = readBlock(dis, size);
        DataInputStream rdis = new DataInputStream(new ByteArrayInputStream(b));       
        // A shorter block hits end of data partway through; fields read before that point keep
        // their new values, and bytes after dialogName are skipped.
        try
        {
            pageWidth = rdis.readFloat();
            pageHeight = rdis.readFloat();
            paperSize = rdis.readByte();
            orientation = rdis.readByte();
            companionPageId = rdis.readByte();
            contextMessageCode = rdis.readUTF();
            dialogName = rdis.readUTF();
        }
        catch(IOException ex)
        {
            // missing trailing fields keep their current values
        }
        rdis.close(); 
        rdis = null;
        read(dis);
        // read has replaced the controls, so the cached companion page must be found again.
        updateCompanionPage();
	}

    /**
     * Loops because a single read may return fewer bytes than requested. The initial buffer is
     * capped at 8192, so a large declared size is not allocated before its bytes arrive, and a
     * stream that ends early raises EOFException.
     */
    private static byte[] readBlock(DataInputStream dis, int size) throws IOException
    {
        if (size < 0)
            throw new IOException("invalid block size " + size);
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(size, 8192));
        byte[] buf = new byte[8192];
        int remaining = size;
        while (remaining > 0)
        {
            int n = dis.read(buf, 0, Math.min(buf.length, remaining));
            if (n < 0)
                throw new EOFException();
            out.write(buf, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }
}
