package com.beltavia.jtax.form2;

import com.beltavia.jtax.forms.document.DocumentInserter;
import com.beltavia.jtax.forms.document.TaxForm;
import com.beltavia.jtax.barcode.ThemeLibrary;
import com.beltavia.jtax.form.property.ControlFileWriter;
import com.beltavia.jtax.util2.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Assistant document loaded from a file.
 *
 */
public final class Assistant {
	private static final Logger log = LoggerFactory.getLogger( Assistant.class.getName() );
    
    /** standard file extension */
    public static final String EXTENSION = ".ast"; //$NON-NLS-1$
    /** standard file extension */
    public static final String EXTENDED_EXTENSION = ".astx"; //$NON-NLS-1$
    
    /** describes the content of the file */
    public static final String DESCRIPTION = "Assistant definiton"; //$NON-NLS-1$
    
    private TaxForm document = null;
	private String path = ""; //$NON-NLS-1$
	
	/** Default constructor */
	public Assistant( ) {}
	
	/** Returns content of the assistant */
	public TaxForm getDocument( ) {
		return document;
	}
	
	public void setDocument( TaxForm document ) {
		this.document = document;
	}
	
	/** Returns path of the assistant */
	public String getPath( ) {
		return path;
	}
	
	public void setPath( final String path ) {
		this.path = path;
	}
	
	/** Opens an assistant from file */
	public static Assistant open( final File file ) {
		final TaxForm document = new TaxForm( );
		document.setSilent( true );
		// Returns null when the document cannot be loaded from the file.
		if ( document.loadFromPath( file.getAbsolutePath( ) ) ) {
			final Assistant assistant = new Assistant( );
			assistant.setDocument( document );
			assistant.setPath( file.getAbsolutePath( ) );
			
			// Finally deserialize controls
			ControlFileWriter controlFileWriter = new ControlFileWriter( file.getAbsolutePath( ) );
			controlFileWriter.loadAuto( );
			controlFileWriter.registerGroup( document );
			document.attachControls( controlFileWriter );
			
			// Return the new assistant
			return assistant;
		}
		
		return null;
	}
	
	/** Returns number of pages of the document */
	public int getPageCount( ) {
		return ( document == null ? 0 : document.getElementCount( ) );
	}
	
	/** Clears the document */
	public void clear( ) {
		setDocument( null );
	}
	
	/** Imports the theme library from this file.
	 * @return Returns false if the themes could not be copied, otherwise true
	 */
	public boolean importFile( final File file ) {
		// Also true when the file cannot be loaded, in which case nothing is imported.
		boolean result = true;
		
		final TaxForm document = new TaxForm( );
		if ( document.loadFromPath( file.getAbsolutePath( ) ) ) {
			// Copy the theme library of the file into a library with the current path
			ByteArrayOutputStream bos = null;
			// The new library takes the current document's library path, so a current document is
			// required.
			ThemeLibrary themeLibrary = new ThemeLibrary( getDocument( ).getTheme( ).getPath( ) );
			try {
				// Copies through an in-memory write and read, so the new library gets the imported
				// content under the current path.
				bos = new ByteArrayOutputStream( );
				DataOutputStream _dos = new DataOutputStream( bos );
				document.getTheme( ).writeTo( _dos );
				_dos.flush( );
				_dos.close( );
				_dos = null;
				
				DataInputStream _dis = new DataInputStream( new ByteArrayInputStream( bos.toByteArray( ) ) );
				themeLibrary.readFrom( _dis );
				_dis.close( );
				_dis = null;
				
				result = true;
			}
			catch ( IOException exc ) {
				System.err.println("Unable to import themas. Message: '" + exc.getMessage( ) + "'" );
		        result = false;
			}
			
			// On IOException the existing library stays in place.
			if ( result ) {
				getDocument( ).replaceTheme( themeLibrary );
			}
			
			bos = null;
			themeLibrary = null;
		}
		
		return result;
	}
	
	/** Adds an empty page to the assistant document */
	public void addPage( ) {
		if ( document != null ) {
			document.addItem( new DocumentInserter( document ) );
		}
	}
	
	/** Inserts a new page at index into document */
	public void insertPage( int index ) {
		if ( document != null ) {
			document.insertItem( index, new DocumentInserter( document ) );
		}
	}
	
	/** Removes given page number from document */
	public boolean removePage( int pageNumber ) {
		// The last remaining page is never removed. Returns false for no document, a single page
		// or an invalid index.
		if ( ( document != null ) && ( document.getElementCount( ) > 1 ) ) {
			if ( document.isValidIndex( pageNumber ) ) {
				document.removeItem( pageNumber );
				return true;
			}
		}
		
		return false;
	}
	
	/** Checks if files are from same directory */
	public boolean isSameFolder( File file ) {
		
		String formerPath = getPath( );
		// Returns true when there is no previous path or either file has no parent. Parent folders
		// are compared ignoring case.
		if ( TextUtils.isNotBlank( formerPath ) ) {
			String parent1 = file.getParent( );
			String parent2 = new File( formerPath ).getParent( );
			
			if ( (parent1 != null) && (parent2 != null) ) {
				return parent1.equalsIgnoreCase( parent2 );
			}
		}
		
		return true;
	}
}
