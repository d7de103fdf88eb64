package com.beltavia.jtax.form.property;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.Document2;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.util.io.StreamCopier;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Writes the property file (only those controls with custom properties). 
 *
 */
public class ControlFileWriter extends ControlFileReader {
	private static final Logger LOG = LoggerFactory.getLogger(ControlFileWriter.class);

	/**
	 * CTOR
	 * @param path path of the file
	 */
	public ControlFileWriter(String path) {
		super(path);
	}

	
	public ControlFileWriter(ControlFileWriter fileWriter) {
		super(fileWriter);
	}


	@Override
	public Object clone() {		
		return new ControlFileWriter(this);
	}
	
	/**
	 * This method walks through the Document2 and registers the
	 * controls with custom properties.
	 *
	 * @param doc
	 */
	public void saveItems(Document2 doc) {
		// Only a visible, non-expanded TaxForm is flattened. Reference controls are never stored,
		// and key groups are skipped unless flattening. When flattening, a key group without
		// custom values is removed so that no earlier entry stays behind.
		List<AbstractControl> l = new ArrayList<AbstractControl>();
		boolean flatten = isFlattenable(doc);
		if (flatten) {
			registerGroup(doc);
		}		
		for (int i = 0; i < doc.getElementCount(); i++) {			
			doc.getElement(i).collectControlsFiltered(l, true);			
		}
		for (AbstractControl control : l) {
			if (control.isReference()) {
				continue;
			}
			
			if (isKeyGroup(control) && !flatten) {
				continue;
			}
			
			if (tryAdd(control, flatten)) {
				continue;
			}

			if (flatten && isKeyGroup(control)) {
				removeControl(control);
			}
			
		}
	}
	
	public void registerGroup(Document2 doc) {
		if (doc instanceof TaxForm) {
			TaxForm tf = (TaxForm) doc;
			Form form = new Form(tf);
			if (!form.isEmpty()) {
				// Only non-empty forms are registered, keyed by getName2.
				formsByName.put(tf.getName2(), form);
			}
		}
	}

	/** Personal and partner data (PD, SD) are the key groups of a form. */
	private static boolean isKeyGroup(AbstractControl control) {
		return control.isPdOrSd();
	}

	public boolean isFlattenable(Document2 doc) {
		return isTopLevelGroup(doc);
	}

	public static boolean isTopLevelGroup(Document2 doc) {
		if (doc instanceof TaxForm) {
			TaxForm tf = (TaxForm) doc;
			if (tf.isExpanded()) {
				return false;
			}
			if (!tf.isVisible()) {
				return false;
			}
			return true;
		}
		return false;
	}

	
	/**
	 * Skipped types and controls without custom values are not added. The flatten flag also
	 * decides whether maxLength counts as custom.
	 */
	public boolean tryAdd(AbstractControl control, boolean flatten) {
		if (isSkippedType(control)) {
			return false;
		}
		if (!ControlProperties.hasCustomValues(control, flatten)) {
			return false;
		} else {
			addControl(control, flatten);
			return true;
		}					
	}

	public void process(AbstractControl control, boolean flatten) {
		if (ControlProperties.hasCustomValues(control, flatten)) {
			addControl(control, flatten);
		} else {
			removeControl(control);
		}			
	}

	
	
	/**
	 * Rewrites the binary file when it exists, otherwise the XML file.
	 */
	public boolean clearAll() {
		File file = new File(getBinPath());
		if (file.exists()) {
			return writeFile();
		} else {
			return saveXml();
		}
	}
	
	/**
	 * Write the information to property file.
	 *
	 * @return true on success
	 */
	public boolean writeFile() {
		try {
			// The whole output is built in memory before the file is opened. A failure while
			// encoding the header or repository therefore leaves the existing file as it was.
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			DataOutputStream dout = new DataOutputStream(bout);
			writeHeader(dout);
			writeRepository(dout);
			dout.close();
			dout = null;
			FileOutputStream fos = new FileOutputStream(getBinPath(),false);
			StreamCopier.copy(new ByteArrayInputStream(bout.toByteArray()), fos);			
			fos.flush();
			fos.close();
			fos = null;
			return true;
		} catch (Exception e) {
			LOG.warn("Unexpected.",e);
			return false;
		} 
	}
	
	
	/**
	 * Checks if the passed {@link AbstractControl} is a "special case".
	 * 
	 *
	 * @param control
	 * @return true if the control has one of the skipped types and no script
	 */
	private boolean isSkippedType(AbstractControl control) {
		// These types are skipped only when the control has no script.
		boolean result = false;
		int type = control.getType();
		result = (type == 7
			|| type == 11
			|| type == 22
			|| type == 17
			|| type == 16
			|| type == 10);
		
		return (result && !control.hasScript());
	}

	
}
