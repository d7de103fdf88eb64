/*
 * Loads a forms catalog from an XML resource on the class path or from a stream the caller has
 * already set. The resource path depends on the variant flag. Call the setters before loadCatalog.
 * getCatalog returns null until a load has succeeded.
 */
package com.beltavia.module.report.ch.forms;

import com.beltavia.forms.catalog.impl.FormsCatalog;
import com.beltavia.jtax.print.data.DataMarker;

import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads the initial forms catalog.
 * 
 */
public class FormsCatalogLoader implements DataMarker
{
	private static final Logger logger = LoggerFactory.getLogger(FormsCatalogLoader.class.getName());

	/**
	 * The settings attribute for the uj variant.
	 */
	private boolean useUjVariant;

	private InputStream resourceStream;

	private FormsCatalog catalog;

	public void setUjVariant(boolean useUjVariant)
	{
		this.useUjVariant = useUjVariant;
	}

	public void setResourceStream(final InputStream resourceStream)
	{
		this.resourceStream = resourceStream;
	}

	/**
	 * Load the catalog.
	 */
	public void loadCatalog() throws Exception
	{
		// The flag picks the folder: true gives "/forms/uj/formsCatalog.xml" and false gives
		// "/forms/vj/formsCatalog.xml".
		String resourceName = "/forms/" + (this.useUjVariant ? "uj" : "vj") + "/formsCatalog.xml";
		// A stream set through setResourceStream takes precedence, and the computed path then
		// appears only in error messages.
		if (resourceStream == null)
			resourceStream = FormsCatalogLoader.class.getResourceAsStream(resourceName);
		if (resourceStream == null)
			throw new Exception("forms catalog: resource stream is null for '" + resourceName + "'");
		try
		{
			com.beltavia.forms.catalog.io.FormsCatalogReader loader = new com.beltavia.forms.catalog.io.FormsCatalogReader();
			// Any reader failure is rethrown with the resource path in the message and the
			// original exception kept as the cause.
			this.catalog = loader.read(resourceStream, true);
		}
		catch (Exception e)
		{
			throw new Exception("forms catalog: failed to deserialize '" + resourceName + "'", e);
		}

	}

	/**
	 * Return the loaded forms catalog.
	 */
	public FormsCatalog getCatalog()
	{
		return catalog;
	}

}
