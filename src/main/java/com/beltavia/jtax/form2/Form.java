package com.beltavia.jtax.form2;

import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.barcode.ThemeLibrary;
import com.beltavia.jtax.form.property.ControlFileReader;
import com.beltavia.jtax.e.c.style.FontLibrary;
import com.beltavia.jtax.util.ResourceLocator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Container object for a fully prepared form */
public final class Form {
	 /** for logging only */
    private static final Logger log = LoggerFactory.getLogger( Form.class.getName() );
	/**
	 * Font library, despite the field name.
	 */
	private FontLibrary themeIndex = null;
	/**
	 * Theme library, despite the field name.
	 */
	private ThemeLibrary propertyStore = null;
	private com.beltavia.jtax.engine.form.Form bundle = null;
	private TaxForm document = null;
	
	private int number = -1;
	private String formKey = "";
	private String formName = "";
	
	private List<String> uuids;
	
	@Override
	public Object clone() {
		final Form clonedForm = new Form();
		clonedForm.setThemeIndex( this.getThemeIndex() );
		clonedForm.setPropertyStore( this.getPropertyStore() );
		clonedForm.setBundle( this.getBundle() );
		// The bundle is shared, so the cloned document is stored without changing the bundle's layout.
		clonedForm.document = (TaxForm)this.getDocument().clone();
		clonedForm.setFormKey( this.getFormKey() );
		clonedForm.setFormName( this.getFormName() );
		clonedForm.setNumber( this.getNumber() );
		return clonedForm;
	}
	
	/** Default constructor */
	public Form( ) {
		super( );
	}
	
	/** Returns form bundle */
	public com.beltavia.jtax.engine.form.Form getBundle( ) {
		return bundle;
	}

	private void setBundle( com.beltavia.jtax.engine.form.Form bundle ) {
		this.bundle = bundle;
	}
	
	/** Returns the corresponding document */
	public TaxForm getDocument( ) {
		return document;
	}
	
	/**
	 * Requires a bundle. The stored document is whatever the bundle returns after taking the
	 * layout.
	 */
	public void setDocument( TaxForm controller ) {
		this.bundle.setLayout( controller );
		this.document = this.bundle.getLayout( );
	}
	
	/** Returns the font library */
	public FontLibrary getThemeIndex( ) {
		return themeIndex;
	}
	
	private void setThemeIndex( FontLibrary themeIndex ) {
		this.themeIndex = themeIndex;
	}
	
	/** Returns the theme library */
	public ThemeLibrary getPropertyStore( ) {
		return propertyStore;
	}
	
	private void setPropertyStore( ThemeLibrary propertyStore ) {
		this.propertyStore = propertyStore;
	}
	
	/** Returns path description of the form */
	public String getBundleName( ) {
		// Requires a bundle.
		return bundle.getPath( );
	}
	
	/** Opens a form file and returns the initialized form.
	 *
	 * The control file is loaded from the form file.
	 * @return Returns the loaded form, otherwise null
	 */
	public static Form openFile( File fileToOpen, final Form baseForm ) {
		return loadFile( fileToOpen, baseForm, null, false );
	}
	
	/** Opens a form file and returns the initialized form.
	 *
	 * Parameter <code>readerController</code> loads the controls if it can load
	 *  the file, otherwise the control file is loaded from the form file.
	 * @return Returns the loaded form, otherwise null
	 */
	public static Form openFile( File fileToOpen, final Form baseForm, final ControlFileReader readerController ) {
		return loadFile( fileToOpen, baseForm, readerController, false );
	}
	
	/** Opens a form file and returns the initialized form.
	 *
	 * Parameter <code>readerController</code> loads the controls if it can load
	 *  the file, otherwise the control file is loaded from the form file.
	 * @return Returns the loaded form, otherwise null
	 */
	public static Form loadFile( File fileToOpen, final Form baseForm, final ControlFileReader readerController, final boolean openForPdfCreation ) {
		// Libraries from the base form are reused only when their path equals, ignoring case, the
		// library file for this form. Otherwise they are opened again. Returns null if the bundle
		// cannot be opened.
		Form tmpForm = new Form( );
		
		// If a former form was passed in, take the themas from this form
		FontLibrary themeIndex = null;
		ThemeLibrary propertyStore = null;
		if ( baseForm != null ) {
			themeIndex = baseForm.getThemeIndex( );
			propertyStore = baseForm.getPropertyStore( );
		}
		
		// Load font library
		final String fPath = fileToOpen.getAbsolutePath( );
		String libName = FontLibrary.libraryFileFor( fPath );
		if ( ( themeIndex == null ) || !themeIndex.getPath( ).equalsIgnoreCase( libName ) ) {
			themeIndex = FontLibrary.open( libName );
		}
		tmpForm.setThemeIndex( themeIndex );
		
		// Load property library
		libName = ThemeLibrary.findLibraryFile( fPath );
		if ( ( propertyStore == null ) || !propertyStore.getPath( ).equalsIgnoreCase( libName ) ) {
			propertyStore = ThemeLibrary.open( libName );
		}
		tmpForm.setPropertyStore( propertyStore );
		
		// Create the bundle
		com.beltavia.jtax.engine.form.Form bundle = new com.beltavia.jtax.engine.form.Form( tmpForm.getThemeIndex( ), tmpForm.getPropertyStore( ) );
		if ( bundle.open( fPath ) ) {
			// Automatically prepare layout
			if ( !bundle.hasLayout( ) ) {
				// A layout is built from the theme library when the bundle file holds none.
				bundle.buildLayout( tmpForm.getPropertyStore( ) );
			}
			
			// The bundle must be set before setDocument, which writes into it.
			tmpForm.setBundle( bundle );
			tmpForm.setDocument( bundle.getLayout( ) );
			
			// Load the controls
			if ( ( readerController != null ) && readerController.canLoad( fPath ) ) {
				readerController.loadGroup( bundle.getLayout( ), openForPdfCreation );
			}
			else {
				tmpForm.writeDocument( fileToOpen, openForPdfCreation );
			}
			
			return tmpForm;
		}
		
		return null;
	}
	
	/** Creates and prepares a taxform from resources of the locator */
	public static Form openFromArchive( final ResourceLocator locator, String fPath, final Form baseForm ) throws Exception {
		Form tmpForm = new Form( );
		
		FontLibrary themeIndex = null;
		ThemeLibrary propertyStore = null;
		
		// Take theme and style libraries from base form
		if ( baseForm != null ) {
			themeIndex = baseForm.getThemeIndex( );
			propertyStore = baseForm.getPropertyStore( );
		}
		
		// Load font and property libraries
		String libName = FontLibrary.libraryFileFor( fPath );
		if ( ( themeIndex == null ) || !themeIndex.getPath( ).equalsIgnoreCase( libName ) ) {
			// Same reuse rule as loadFile, but libraries are read from the locator's streams.
			themeIndex = FontLibrary.fromStream( libName, locator.openStream( libName ) );
		}
		tmpForm.setThemeIndex( themeIndex );
		
		libName = ThemeLibrary.findLibraryFileWith( fPath, locator );
		if ( ( propertyStore == null ) || !propertyStore.getPath( ).equalsIgnoreCase( libName ) ) {
			propertyStore = ThemeLibrary.fromStream( libName, locator.openStream( libName ) );
		}
		tmpForm.setPropertyStore( propertyStore );
		
		// Create the bundle
		com.beltavia.jtax.engine.form.Form bundle = new com.beltavia.jtax.engine.form.Form( tmpForm.getThemeIndex( ), tmpForm.getPropertyStore( ) );
		if ( bundle.openFromStream( fPath, locator.openStream( fPath ) ) ) {
			// Automatically prepare layout
			if ( !bundle.hasLayout( ) ) {
				bundle.buildLayout( tmpForm.getPropertyStore( ) );
			}
			
			tmpForm.setBundle( bundle );
			tmpForm.setDocument( bundle.getLayout( ) );
			
			// Load the controls
			tmpForm.writeProperties( locator, fPath );
			
			return tmpForm;
		}
		
		return null;
	}
	
	public String getFormKey( ) {
		return formKey;
	}
	
	public void setFormKey( String formKey ) {
		this.formKey = formKey;
	}
	
	public int getNumber( ) {
		return number;
	}
	
	public void setNumber( int number ) {
		this.number = number;
	}
	
	public String getFormName( ) {
		return formName;
	}
	
	public void setFormName( String formName ) {
		this.formName = formName;
	}
	
	/** Inquires number of pages of this form */
	public int getPageCount( ) {
		// Returns 0 while no bundle is set.
		if ( bundle != null) {
			return bundle.getPageCount( );
		}
		
		return 0;
	}
	
	/** Tries to release internal structures */
	public void release( ) {
		// Libraries may be the same instances used by forms loaded with this one as base form, so
		// clearing them affects those forms too.
		if ( themeIndex != null ) {
			themeIndex.clear( );
			themeIndex = null;
		}
		
		if ( propertyStore != null ) {
			propertyStore.clearThemas( );
			propertyStore = null;
		}
		
		if ( document != null ) {
			document.release( );
			document = null;
		}
		
		if ( bundle != null ) {
			bundle.release( );
			bundle = null;
		}
	}
	
	/** Fills data from the control file of a file into the document */
	void writeDocument( final File fileToOpen ) {
		writeDocumentTree( fileToOpen, getDocument( ), false );
	}
	
	/** Fills data from the control file of a file into the document */
	void writeDocument( final File fileToOpen, final boolean loadGroup ) {
		writeDocumentTree( fileToOpen, getDocument( ), loadGroup );
	}
	
	/** Sets content for given document. Uses the other parameter as file name for control files */
	void writeDocument( final File fileToOpen, final TaxForm document ) {
		writeDocumentTree( fileToOpen, document, false );
	}
	
	/** Loads the control file of the given file into the document */
	void writeDocumentTree( final File fileToOpen, final TaxForm document, final boolean loadTree ) {
		// A null file leaves the document unchanged.
		if ( fileToOpen != null ) {
			ControlFileReader reader = new ControlFileReader( fileToOpen.getAbsolutePath( ) );
			reader.loadAuto( );

			// Write content of the control file into the created layout
			reader.loadGroup( document, loadTree );
		}
	}
	
	/** Loads properties from the archive */
	void writeProperties( final ResourceLocator locator, final String fPath ) throws Exception {
		// Archive paths use forward slashes, e.g. "forms/a/x.frm" gives "forms/a/prop.bin". fPath
		// must contain a folder.
		final String folderName = new File( fPath ).getParent().replaceAll( "\\\\", "/" ); //$NON-NLS-1$ //$NON-NLS-2$
		final String fileName = folderName + "/" + "prop.bin"; //$NON-NLS-1$ //$NON-NLS-2$
		final ControlFileReader reader = new ControlFileReader( folderName );
		reader.loadFrom( locator.openStream( fileName ) );
		reader.loadGroup( getDocument(), false );
	}
	
	public void generateUuids(){
		this.uuids = new ArrayList<>();
		// One new UUID per bundle page. Each call replaces the previous list.
		for( int i = 0 ; i < bundle.getPageCount() ; i++ ) {
			uuids.add(UUID.randomUUID().toString());
		}
	}
	
	public String[] getUuids(){
		// generateUuids must have run first.
		if(uuids == null) {
			log.info("debug");
		}
		return uuids.toArray(new String[0]);
	}
}
