package com.beltavia.jtax.form.property;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.Document2;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.util.io.StreamCopier;
import com.beltavia.jtax.util2.IoUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads the property file.
 * 
 */
public class ControlFileReader extends ConfigStorage {
	private static final Logger LOG = LoggerFactory.getLogger(ControlFileReader.class);

	/**
	 * CTOR
	 * @param path path of the file
	 */
	public ControlFileReader(String path) {
		super(path);
	}
	
	
	public ControlFileReader(ControlFileReader reader) {
		super(reader);
	}
	

	/**
	 * Gets the ControlProperties for the passed controlPath 
	 */
	public ControlProperties updateDisplayPath (String controlPath) {
		// Callers must handle a null result, as loadGroup does.
		return super.getControlNamed(controlPath);
	}


	
	/**
	 * This method walks through the Document2 and adds the properties from the
	 * ControlProperties (in the property file). 
	 *
	 * @param doc
	 */
	public void load(Document2 doc) {
		loadGroup(doc,false);
	}
	
	/**
	 * The repository is applied first, then the form, then each control's stored properties, so
	 * per-control properties are written last. editMode also decides whether domain path, domain
	 * value converter and consistency case path are applied.
	 */
	public void loadGroup(Document2 doc, boolean editMode) {		     
		doc.setPageTable(getRepository());
		if (doc instanceof TaxForm) {
			TaxForm form = (TaxForm) doc;
			applyForm(form, editMode);
		}
		
		List<AbstractControl> l = new ArrayList<AbstractControl>();
		doc.collectItems(l);		
		for (AbstractControl control : l) {
			ControlProperties p = getControlNamed(control.getPath());
			if (p != null) {
				p.applyTo(control,editMode);
			}
		}
	}
	
		
		/**
	 * True when the form file at path lies in the folder of this property file, so its controls
	 * take their properties from here.
	 */
	public boolean canLoad(String path) {
		File folder = new File(path).getAbsoluteFile().getParentFile();
		return folder != null && matchesFolder(folder.getName());
	}

/**
	 * Loads the properties from the bin file if it exists, otherwise from the xml file.
	 * 
	 * @return the result of the load, false if no file exists or reading fails
	 * 
	 */
	public boolean loadAuto() {
		// The binary file takes precedence; the XML file is read only when no binary file exists.
		File binFile = new File(getBinPath());
		File jsonFile = new File(getXmlPath());
		if (binFile.exists()) {
			return loadFromFile();			
		} else if (jsonFile.exists()) {
			String path = getXmlPath();
			try {
				return loadFromStream(new ByteArrayInputStream(IoUtils.readFileBytes(new File(path))),path);
			} catch (IOException e) {
				LOG.warn("unexpected",e);
			}
		}		
		return false;
	}
	
	/**
	 * Reads the property file.
	 *
	 * @return true on success
	 */
	public boolean loadFromFile() {
		try {
			// A missing file returns false without logging.
			return loadFrom(new FileInputStream(getBinPath()));
		} catch (FileNotFoundException e) {			
			return false;
		}
	}
	
	/**
	 * Loads repository from Stream.
	 *
	 * @param in
	 * @return true on success
	 */
	public boolean loadFrom(InputStream in) {		
		try {
			// The stream is copied fully into memory before parsing, and the header is read before
			// the repository. Any exception is logged and reported as false.
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			StreamCopier.copy(in, bout);
			DataInputStream din = new DataInputStream(new ByteArrayInputStream(bout.toByteArray()));
			readHeader(din);
			readRepository(din);
			return true;
		} catch (Exception e) {
			LOG.warn("Unexpected.",e);
			return false;
		} 
	}
	
}
