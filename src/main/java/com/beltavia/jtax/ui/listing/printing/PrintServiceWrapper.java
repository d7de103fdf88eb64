/*
 * Swaps a PrinterJob's PrintService field for a forwarding wrapper through reflection, and swaps
 * it back when the PrinterIsAcceptingJobs attribute is queried. install builds the wrapper, whose
 * constructor captures the job's current service and writes itself into the job; until that query
 * every call goes straight to the captured service. The wrapper is reachable only through the
 * job's field, so install returns nothing.
 */
package com.beltavia.jtax.ui.listing.printing;

import java.awt.print.PrinterJob;
import java.lang.reflect.Field;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.PrinterIsAcceptingJobs;
import javax.print.event.PrintServiceAttributeListener;

public class PrintServiceWrapper implements PrintService {
	private final PrinterJob job;
	/**
	 * Captured before the swap, so it is the service the job had when install ran; restoreService
	 * writes it back.
	 */
	private final PrintService delegate;
	/**
	 * Stays null when no matching field was found, and then restoreService leaves the job
	 * untouched.
	 */
	private Field serviceField = null;

	public static void install(PrinterJob job) {
		new PrintServiceWrapper(job);
	}

	// Replaces the job's print service field with this wrapper via reflection
	private PrintServiceWrapper(PrinterJob job) {
		this.job = job;
		delegate = job.getPrintService();

		try {
			// getDeclaredFields covers only the job's own runtime class, not its superclasses, and
			// the type must equal PrintService exactly; the first such field is taken.
			Field[] fields = this.job.getClass().getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				if (fields[i].getType().equals(PrintService.class)) {
					serviceField = fields[i];
					serviceField.setAccessible(true);
					serviceField.set(this.job, this);
					break;
				}
			}
		} catch (IllegalAccessException e) {
			// Only IllegalAccessException is caught here: it is printed and install returns
			// normally with the job possibly unchanged.
			e.printStackTrace();
		}
	}

	private void restoreService() {
		try {
			if (serviceField != null) {
				serviceField.set(job, delegate);
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	@Override
	public PrintServiceAttribute getAttribute(Class category) {
		// The first query for the accepting state puts the original service back
		if (category.equals(PrinterIsAcceptingJobs.class)) {
			// Each such query rewrites the field and answers ACCEPTING_JOBS without consulting the
			// captured service.
			restoreService();
			return PrinterIsAcceptingJobs.ACCEPTING_JOBS;
		}
		return delegate.getAttribute(category);
	}

	/**
	 * Every remaining method forwards unchanged to the captured service.
	 */
	@Override
	public DocPrintJob createPrintJob() {
		return delegate.createPrintJob();
	}

	@Override
	public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener) {
		delegate.addPrintServiceAttributeListener(listener);
	}

	@Override
	public PrintServiceAttributeSet getAttributes() {
		return delegate.getAttributes();
	}

	@Override
	public Object getDefaultAttributeValue(Class<? extends Attribute> category) {
		return delegate.getDefaultAttributeValue(category);
	}

	@Override
	public String getName() {
		return delegate.getName();
	}

	@Override
	public ServiceUIFactory getServiceUIFactory() {
		return delegate.getServiceUIFactory();
	}

	@Override
	public Class<?>[] getSupportedAttributeCategories() {
		return delegate.getSupportedAttributeCategories();
	}

	@Override
	public Object getSupportedAttributeValues(Class<? extends Attribute> category, DocFlavor flavor, AttributeSet attributes) {
		return delegate.getSupportedAttributeValues(category, flavor, attributes);
	}

	@Override
	public DocFlavor[] getSupportedDocFlavors() {
		return delegate.getSupportedDocFlavors();
	}

	@Override
	public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attributes) {
		return delegate.getUnsupportedAttributes(flavor, attributes);
	}

	@Override
	public boolean isAttributeCategorySupported(Class<? extends Attribute> category) {
		return delegate.isAttributeCategorySupported(category);
	}

	@Override
	public boolean isAttributeValueSupported(Attribute attrval, DocFlavor flavor, AttributeSet attributes) {
		return delegate.isAttributeValueSupported(attrval, flavor, attributes);
	}

	@Override
	public boolean isDocFlavorSupported(DocFlavor flavor) {
		return delegate.isDocFlavorSupported(flavor);
	}

	@Override
	public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener) {
		delegate.removePrintServiceAttributeListener(listener);
	}
}
