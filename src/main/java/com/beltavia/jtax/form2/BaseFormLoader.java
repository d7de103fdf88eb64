package com.beltavia.jtax.form2;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.listing.PaperSize;
import com.beltavia.jtax.util2.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Loads forms for the program */
public abstract class BaseFormLoader implements FormListProvider {
	
	private static final Logger log = LoggerFactory.getLogger( BaseFormLoader.class.getName() );
	
	/**
	 * Set only while null, so it holds the first form stored since the last close. It is passed as
	 * the base form so later forms reuse its font and theme libraries.
	 */
	private Form currentForm = null;		// attention: is always the first loaded form
	private AppConfig context;			// application context
	private FormList repository;		// repository with all form definiton
	
	private boolean alternate = false; // primary or alternate directory
	
	protected enum PrintMode {
		REGULAR,
		PRINT_ALT_LANGUAGE,
		PRINT_ALT_PATH,
		PRINT_ORG_A4,
		PRINT_ORG_A3
	};
	
	private String language;
	
	public BaseFormLoader( AppConfig context, FormList repository, boolean alternate ) {
		this.context = context;
		this.repository = repository;
		this.alternate = alternate;
		// Lower-cased repository language that localize looks for in file names, e.g. "de" in
		// "form_de.pdf".
		this.language = this.repository.getLocale().getLanguage().toLowerCase();
	}
	
	@Override
	public final void close() {
		// reset current form
		this.currentForm = null;
		
		// Current form is cleared before refresh, so the next form stored becomes the new base
		// form.
		refresh();
	}
	
	@Override
	public final void reload() {
		// close, and so refresh, runs while context and repository are still set.
		close();
		context = null;
		repository = null;
	}
	
	protected abstract void refresh();
	
	protected final Form getCurrentForm() {
		return currentForm;
	}
	
	protected final void setCurrentForm( Form form ) {
		currentForm = form;
	}
	
	protected final AppConfig getContext() {
		return context;
	}
	
	protected final FormList getRepository() {
		return repository;
	}
	
	protected final String getLanguage() {
		return language;
	}
	
	/**
	 * The name is appended without adding a separator, so the base path or the name must supply
	 * one.
	 */
	protected final File resolveFile( String name, boolean common  ) {
		if ( common )
			return new File( context.getCommonFormsPath() + name );
		else
			return new File( context.getFormsBasePath( alternate ) + name );
	}
	
	protected final String resolvePath( String name, boolean common ) {
		if ( common )
			return context.getCommonFolder( ) + name;
		
		return context.getUjVjFolder( alternate ) + name;
	}
	
	/**
	 * Swaps the repository language marker for the locale's language, e.g. with language "de" and
	 * locale French, "a/form_de.pdf" becomes "a/form_fr.pdf" and "a/form_de_1.pdf" becomes
	 * "a/form_fr_1.pdf". Only the "_xx." form is replaced when both forms occur. A null locale
	 * returns the path unchanged.
	 */
	protected final String localize( final String path, final Locale locale ) {
		if ( locale != null ) {
			final String lang2 = locale.getLanguage().toLowerCase( );
			if ( path.contains("_"+language+".") ) {
				return path.replaceAll( "_"+language+"\\.", "_"+ lang2+ "\\." );
			}
			else if ( path.contains( "_"+language+"_" ) ) {
				return path.replaceAll( "_"+language+"_", "_"+ lang2+ "_" );
			}
		}
			
		return path;
	}
	
	
	@Override
	public final Form createForm( final FormTreeItem item ) {
		// Test parameter
		if ( item == null) {
			// A null item is logged with an exception for its stack trace, and the method returns
			// null instead of throwing.
			BaseFormLoader.log.warn("Unexpected.", new IllegalArgumentException("FormListItem is null."));
			return null;
		}
		
		// use general method after ID an display name was gathered
		return loadFormByKey( item.getCode(), item.getPathTitle(), item.getUnit() );
	}
	
	/** Loads a form from table if already loaded */
	protected abstract Form findLoadedForm( final FormKey key, final PrintMode printMode );
	
	/** Stores a form in the table */
	protected abstract void storeForm( final FormKey key, final PrintMode printMode, final Form form );
	
	/** Required infos for a unique form identification */
	protected static class FormKey {
		
		/**
		 * Both parts must be non-blank. The constructor throws IllegalArgumentException otherwise.
		 */
		private String formId = "";
		private String formName = "";
		
		public FormKey( final String formId, final String formName ) {
			super( );
			
			this.formId = formId;
			this.formName = formName;
			
			if( TextUtils.isBlank( formId ) ) {
				throw new IllegalArgumentException("Unable to build qualified form name. Form ID is empty.");
			}
			
			if( TextUtils.isBlank( formName ) ) {
				throw new IllegalArgumentException("Unable to build qualified form name. Form name is empty.");
			}
		}
		
		public String getFormId( ) {
			return formId;
		}
		
		public String getFormName( ) {
			return formName;
		}
		
		@Override
		public String toString() {
			final StringBuffer buffer = new StringBuffer( );
			buffer.append("Form ID: " + formId);
			buffer.append("; ");
			buffer.append("Form Name: "+ formName);
			
			return buffer.toString( );
		}
		
		@Override
		public boolean equals( final Object object ) {
			
			if ( object == null ) {
				return false;
			}
			
			if ( !(object instanceof FormKey) ) {
				return false;
			}
			
			final FormKey otherKey = ( FormKey ) object;
			// Both parts are compared ignoring case.
			return	(this.getFormId( ).equalsIgnoreCase( otherKey.getFormId( ) ))
					&&
					(this.getFormName( ).equalsIgnoreCase( otherKey.getFormName( ) ));
		}
		
		/** Hashcode implementation, ignores case like equals */
		@Override
		public int hashCode( ) {
			// Each character is folded through upper and then lower case, matching how
			// equalsIgnoreCase compares characters. Keys that are equal ignoring case therefore
			// hash the same, e.g. IDs "A1" and "a1".
			final String text = this.toString( );
			int hash = 0;
			for ( int i=0; i<text.length( ); i++ ) {
				hash = 31 * hash + Character.toLowerCase( Character.toUpperCase( text.charAt( i ) ) );
			}
			return hash;
		}
	}
	
	/** Creates and optimizes a form, if it was not already loaded */
	protected final Form loadFormByKey( String formId, String formName, final String unit ) {
		// Do we already have this form created?
		final FormKey key = new FormKey( formId, formName );
		// Only the REGULAR cache is consulted here; print variants are cached under other modes.
		final Form form = findLoadedForm( key, PrintMode.REGULAR );
		if ( form == null ) {
			// find item
			final FormTreeItem item = getRepository( ).findItem( formId, formName, unit );
			// A missing item is only logged. loadItem then throws IllegalArgumentException from
			// processItem.
			if ( item == null ) {
				// log warning
				BaseFormLoader.log.warn("Unexpected", new Exception("Unable to find FormListItem for key: "+ key) );
			}
			
			// process form
			loadItem( item );
			
			// use the same method again to load the form from repository
			return findLoadedForm( key, PrintMode.REGULAR );
		}
		
		
		return form;
	}
	
	/** Loads a form item and sub items */
	private void loadItem( final FormTreeItem item ) {
		processItem( PrintMode.REGULAR, item, false, null, null );
	}
	
	/** Loads a form item with sub items, optionally for print in the given language and paper size */
	protected final void processItem( final PrintMode mode, final FormTreeItem item,
			final boolean print, final Locale locale, final PaperSize paper ) {
		if ( item == null ) {
			throw new IllegalArgumentException("item may not be null");
		}
		
		// Test if form was already stored
		final FormKey key = new FormKey( item.getCode( ), item.getPathTitle( ) );
		// An already stored form is not loaded again, but its children are still visited because
		// each child has its own key.
		if ( findLoadedForm( key, mode ) != null ) {
			// process all children - they have other paths
			for ( int i=0; i<item.getChildCount( ); i++ ) {
				processItem( mode, item.getChild( i ), print, locale, paper );
			}
			return;
		}
		
		// Try to load the form
		Form form = null;
		
		// determine the path of the form file
		PathInfo entry = item.getEntry( print, paper );
		// An active item without its own path falls back to the path of the nearest ancestor that
		// has one.
		if ( item.isActive( ) && entry.isEmpty() ) {
			if(item.getParent() == null) {
				log.warn("Form list item '"+item.getPathTitle()+"' has no parent.");
			}
			
			// no file found -> use a stored form or the file of the nearest parent that has one
			final Form _parentForm = findLoadedForm(key, mode);
			if(_parentForm != null) {
				form = (Form)_parentForm.clone();
			}
			else {
				FormTreeItem currentItem = item.getParent();
				if(currentItem != null) {
					entry = currentItem.getEntry( print, paper );
				}
				// Stops at the first ancestor with a non-blank path, or at the root with entry
				// still empty.
				while( entry.isEmpty() && (currentItem != null) ) {
					currentItem = currentItem.getParent();
					if(currentItem != null) {
						entry = currentItem.getEntry( print, paper );
					}
				}
			}
		}
		
		// No cloned form available, then load the form file
		if ( form == null ) {
			// create the form
			final String formPath = localize( entry.getPath(), locale );
			// The path is localized before it is resolved. isValid selects the common forms
			// folder. The current form provides libraries to reuse.
			form = createForm( formPath, entry.isValid(), getCurrentForm() );
			if ( form != null ) {
				int pageCount = item.getPageCount( );
				
				// gegebenenfalls Anzahl der Seite anpassen
				final FormTreeItem perRoleItem = item.getItemByRole( paper );
				// The page count of the item for this paper size overrides the declared count. A
				// mismatch is only logged, and is not logged for items that inherit style.
				if ( perRoleItem != null ) {
					pageCount = perRoleItem.getPageCount( );
				}
				
				// Prüfe Anzahl der Formularseiten (nach ggf. Auswahl passender Formularseiten)
				if ( (pageCount != form.getPageCount()) && !item.isInheritsStyle() ) {
					// log warning
					log.warn("Form '"+formPath+"' has differnt number of pages than declared in XML file. Please check.");
				}
				
				// add the controls of the anchor form - if available
				if ( item.hasAnchor() ) {
					// The anchor's remark is the path of a second form, always resolved outside
					// the common folder. Its controls are merged page by page, so it needs at
					// least as many pages as this form.
					final Form customForm = createForm( localize( item.getAnchor( ).getRemark(), locale ), false, getCurrentForm() );
					final TaxForm customPage = customForm != null ? customForm.getDocument() : null;
					
					final TaxForm page = form.getDocument();
					for ( int pg=0; customPage != null && pg< page.getElementCount(); pg++ ) {
						final List<AbstractControl> ctrls = new ArrayList<AbstractControl>();
						customPage.getPage( pg ).collectControls(ctrls);
						for (final AbstractControl ctrl : ctrls) {
							page.getPage( pg ).addControl( ctrl );
						}
					}
				}
			}
		}
		
		// Store the form if it was successfully loaded
		if ( form != null ) {
			// adjust the form a little bit
			form.setFormKey( item.getPathTitle( ) );
			form.setFormName( item.getFullDescription( ) );
			
			// add to table of loaded forms
			storeForm( key, mode, form );
			
			// Set first loaded form to current form
			if(getCurrentForm() == null) {
				setCurrentForm(form);
			}
			
			if(!item.hasChildren()) {
				// Leaf items take their code from the loaded document. This happens after the key
				// was built, so the stored entry stays under the original code.
				item.setCode(form.getDocument().getName2());
			}
			
			// one random UUID per page
			form.generateUuids();
		}
		
		// process children
		Form childForm = null; 
		// Children are processed even when this item's form failed to load.
		for ( int i=0; i<item.getChildCount( ); i++ ) {
			processItem( mode, item.getChild( i ), print, locale, paper );
		}
	}
	
	/** Creates a form from a path */
	protected Form createForm( final String path, final boolean isCommon, final Form baseForm ) {
		return Form.openFile(resolveFile( path, isCommon ), baseForm );
	}
	
	/** Processed a form item for print at given locale */
	protected final void processForPrint( final FormTreeItem item, final Locale locale, final PaperSize paper ) {
		// Print variants are cached under their own mode, separate from REGULAR forms.
		processItem( resolvePrintMode( item, locale, paper ), item, true, locale, paper );
	}
	
	
	/** Determines print mode for easier multi print */
	protected final PrintMode resolvePrintMode( final FormTreeItem item, final Locale locale, final PaperSize paper ) {
		// special treatment of alternative languages
		if ( locale != null ) {
			// Any locale takes precedence over paper size and alternate path, even one equal to
			// the repository language.
			return PrintMode.PRINT_ALT_LANGUAGE;
		}
		
		// special treatment of A3/A4 forms
		if ( paper != null ) {
			// check if item has an a4 or a3 page declared
			boolean hasLink = item.hasLinkedRemark();
			
			// Paper size only matters for items with a linked remark. Other paper values fall
			// through to the alternate-path check.
			if ( hasLink ) {
				switch ( paper ) {
					case A3:
						return PrintMode.PRINT_ORG_A3;
						
					case A4:
						return PrintMode.PRINT_ORG_A4;
				}
			}
		}
		
		// special mode for alternate path
		boolean tryAlt = item.hasTooltipText( );
		
		FormTreeItem parent = item.getParent( );
		// Alternate path applies when the item or any ancestor has tooltip text.
		while ( !tryAlt && parent != null ) {
			tryAlt = parent.hasTooltipText( );
			parent = parent.getParent( );
		}
		
		if ( tryAlt ) {
			return PrintMode.PRINT_ALT_PATH;
		}
		
		
		
		return PrintMode.REGULAR;
	}
	
	/** Loads all forms of the repository, after a refresh if enabled. */
	@Override
	public final void setPreview( final boolean enable ) {
		// Without a refresh, forms already stored are kept and only their children are revisited.
		if ( enable ) {
			refresh( );
		}
		
		// Each top-level item loads its whole subtree recursively.
		for ( int i=0; i<getRepository( ).size( ); i++ ) {
			processItem( PrintMode.REGULAR, getRepository( ).getItem( i ), false, null, null );
		}
	}
	
	@Override
	public final Form createFormFromTemplate( final String name, final String id, final String unit, final Locale locale, final PaperSize paperSize ) {
		final FormTreeItem item = getRepository( ).findItem( name, id, unit );
		// The key is built from the arguments, while processItem stores under the item's code and
		// path title. The second lookup succeeds only when these match ignoring case.
		final FormKey key = new FormKey( name, id );
		
		// Do we have this form in cache?
		final PrintMode mode = resolvePrintMode( item, locale, paperSize );
		final Form form = findLoadedForm( key, mode );
		if ( form == null ) {
			processForPrint( item, locale, paperSize );
			return findLoadedForm( key, mode );
		}
		
		return form;
	}
	
	/** Creates a form found by its ID */
	@Override
	public final Form createFormById( final String id, final String name, final boolean checkScanId, final Locale locale ) {
		
		final FormTreeItem item = getRepository( ).getListingTemplateById( id, name, checkScanId );
		// The key uses the label ID, while processItem stores under the item's code. The form is
		// found only when both are equal ignoring case.
		final FormKey key = new FormKey( item.getLabel( ).getId( ), item.getPathTitle( ) );
		
		// Do we have this form in cache?
		final PrintMode mode = resolvePrintMode( item, locale, null );
		final Form form = findLoadedForm( key, mode );
		if ( form == null ) {
			processForPrint( item, locale, null );
			return findLoadedForm( key, mode );
		}
		
		return form;
	}
	
	/** Creates the receipt form */
	@Override
	public final Form createEmptyForm( final Locale locale ) {
		// Returns null when the repository has no receipt item.
		final FormTreeItem item = getRepository( ).getReceiptItem( );
		
		if ( item != null ) {
			final FormKey key = new FormKey( item.getLabel( ).getId( ), item.getPathTitle( ) );
			final PrintMode mode = resolvePrintMode( item, locale, null );
			final Form form = findLoadedForm( key, mode );
			if ( form == null ) {
				processForPrint( item, locale, null );
				return findLoadedForm( key, mode );
			}
			
			return form;
		}
		
		return null;
	}
}
