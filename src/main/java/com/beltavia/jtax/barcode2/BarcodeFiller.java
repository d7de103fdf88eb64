/*
 * Splits a byte array into consecutive chunks and stores each chunk, preceded by a marker carrying
 * its one-based barcode number, into successive barcode settings. fill() resets the segment count
 * and then, while holding a lock on the barcode array, runs the beforeFill hook, the layout and
 * the afterFill hook. Any failure, including data that does not fit, is only logged. Afterwards
 * getSegmentCount() tells how many groups of the given segment size the used barcodes form.
 */
package com.beltavia.jtax.barcode2;

import com.beltavia.jtax.settings.LabelSetting;
import com.beltavia.jtax.settings.TextSetting;
import org.apache.commons.lang.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BarcodeFiller {
	private static final Logger logger = LoggerFactory.getLogger(BarcodeFiller.class.getName());

	/**
	 * Bounds on bytes per barcode: small data is still packed at 500 bytes per barcode so fewer
	 * barcodes are used, and needing more than 900 is rejected.
	 */
	private static final int MIN_DENSITY = 500;
	private static final int MAX_DENSITY = 900;
	private byte[] data;
	private TextSetting[] barcodes;
	private LabelSetting reporter;
	private int segmentCount;
	private int segments;
	private boolean verbose;
	
	public BarcodeFiller(
		byte[] data,
		TextSetting[] barcodes,
		int segments,
		LabelSetting reporter,
		boolean verbose) {
		this.data = data;
		this.barcodes = barcodes;
		this.segments = segments;
		this.reporter = reporter;
		this.verbose = verbose;
	}
	
	public void fill() {
		
		try {
			// Reset first so a failed layout leaves the count at 1 rather than a value from an
			// earlier fill.
			segmentCount = 1;
			
			synchronized(barcodes) {
				beforeFill();
				
				layoutData();

				afterFill();
			}
		} catch (Exception e) {
			logger.warn("aztec barcode filler failed.", e);
		}
	}
	protected void afterFill() {
	}
	protected void beforeFill() {
	}
	protected final TextSetting[] getBarcodes() {
		return barcodes;
	}
	protected final LabelSetting getReporter() {
		return reporter;
	}
	private void layoutData() throws Exception {
		final int capacity = barcodes.length * MAX_DENSITY;
		// Bytes per barcode if the data were spread over every barcode, rounded up and then raised
		// to MIN_DENSITY; e.g. 1200 bytes over 4 barcodes gives 300, raised to 500.
		int density = (int)Math.ceil((double)data.length / barcodes.length);
		int barcodeCount;
		
		if(density < MIN_DENSITY) {
			density = MIN_DENSITY;
		}
		if(density > MAX_DENSITY) {
			String errMessage = 
				"Barcode data does not fit. " + 
				"Required: "+data.length+" bytes. "+
				"Available: "+capacity+" bytes ("+barcodes.length + 
				" barcodes of "+MAX_DENSITY+" bytes each)";
			
			reporter.accepts(errMessage);
			
			throw new Exception(errMessage);
		}
		
		// With 1200 bytes at density 500 this uses 3 barcodes, and newDensity evens the chunks to
		// ceil(1200/3) = 400; barcodes past barcodeCount are not touched.
		barcodeCount = (int)Math.ceil((double)data.length / density);
		
		segmentCount = (int)Math.ceil((double)barcodeCount / segments);
		
		int newDensity = (int)Math.ceil(
			(double)data.length / barcodeCount);
		
		if(verbose) {
			logger.info("barcode data: " + data.length + " bytes, " +
				"desired density: " + density + ", "+
				"actual density: " + newDensity);
		}
			
		int from = 0;
		
		for(int cc=0;cc<barcodeCount;cc++) {
			// The last barcode takes whatever remains, absorbing the rounding from the rounded-up
			// newDensity.
			boolean isLastBarcode = (cc == (barcodeCount -1));
			int newSize = data.length - from;
			
			if(!isLastBarcode) {
				newSize = newDensity;
			}
	
			if(newSize > MAX_DENSITY) {
				logger.warn("barcode "+cc+" contains "+newSize+" bytes, " +
					"which is more than the max. allowed "+
					"barcode density ("+MAX_DENSITY+"), "+
					"please investigate");
			}
			
			byte[] bytes = data;
			byte[] prefix = ("<AZ"+(cc + 1)+">;").getBytes(WriterConstants.CHARSET);
			byte[] content = ArrayUtils.subarray(bytes, from, from + newSize);
			
			prefix = ArrayUtils.addAll(prefix, content);

			barcodes[cc].setBytes(prefix);
			
			from += newSize;
		}
		
		if(from != data.length) {
			logger.warn("either too many or too few data bytes landed " +
				"in the barcodes, please investigate");
		}
		
		if(verbose) {
			List<String> lengths = new ArrayList<String>();
			
			for(int cc=0;cc<barcodes.length;cc++) {
				 byte[] data = barcodes[cc].getBytes();
				 lengths.add(cc + ": " + ((data != null)?data.length:0));
			}
			
			logger.info("actual barcodes sizes: "+lengths);
		}
	}
	public int getSegmentCount() {
		return segmentCount;	
	}
}
