/*
 * A print task that builds an SzPrintJob whose formatter and data source are handed back to this
 * task's resource provider and attachment source. It then passes the stored URL to the job's
 * anchor catalog before submission. Callers set URL, title and preview first. createDocument runs
 * before configureSubmission, which casts the document it receives back to SzPrintJob.
 */
package com.beltavia.l.d.report;

import com.beltavia.jtax.print.AbstractTaxPrinter;
import com.beltavia.jtax.print.ResourceLoader;
import com.beltavia.jtax.util.ResourceLocator;
import com.beltavia.module.report.sz.SzPrintJob;
import com.beltavia.print.task.PrintTaskBase;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UrlReport extends PrintTaskBase {
	private static final Logger LOG = LoggerFactory.getLogger(UrlReport.class.getName());

	private String url;
	private String title;
	private boolean preview;

	public UrlReport() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * The URL constructor serves only as a check: a malformed value throws
	 * IllegalArgumentException and leaves the previous URL in place.
	 */
	public void setUrl(String url) {
		try {
			new URL(url);
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException("Invalid URL: " + url);
		}
		this.url = url;
	}

	public boolean isPreview() {
		return preview;
	}

	public void setPreview(boolean preview) {
		this.preview = preview;
	}

	@Override
	protected AbstractTaxPrinter createDocument(final Locale locale, int ste) throws Exception {
		final SzPrintJob printJob = new SzPrintJob(locale, title, ReportInfo.BUILD_DATE) {

			@Override
			public ResourceLocator createFormatter() {
				return UrlReport.this.getResourceProvider();
			}

			@Override
			public ResourceLoader getDataSource() {
				return UrlReport.this.getAttachmentSource();
			}
		};
		printJob.setDebug(isPreview());
		return printJob;
	}

	@Override
	protected void configureSubmission(AbstractTaxPrinter printDocument) {
		final SzPrintJob printJob = (SzPrintJob) printDocument;
		printJob.restoreAnchorsCatalog(url);
	}

}
