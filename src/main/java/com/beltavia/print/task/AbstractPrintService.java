/*
 * Implements the preview, print and submission entry points on top of an AbstractTaxPrinter
 * supplied by a subclass. Each entry point checks the domain model id for a "-uj" marker and a
 * trailing type number, asks createPrintDocument for a configured printer in a given PrintMode,
 * loads the request's document with transfer settings rebuilt from the RequestContext, and then
 * produces output. SubmissionConverter turns the resulting settings or summary back into service
 * types. Configuration, print context and the formatting flag are plain settable state, and the
 * info cache lives as long as the instance.
 */
package com.beltavia.print.task;

import com.beltavia.jtax.declaration.TransferSettings;
import com.beltavia.jtax.print.AbstractTaxPrinter;
import com.beltavia.jtax.print.PrintMode;
import com.beltavia.jtax.print.ResourceLoader;
import com.beltavia.jtax.print.job.PrintException;
import com.beltavia.jtax.util.ResourceLocator;
import com.beltavia.print.api.PrintRequest;
import com.beltavia.print.api.PrintService2;
import com.beltavia.print.api.ServiceListener;
import com.beltavia.print.model.DebugInfo;
import com.beltavia.print.model.RequestContext;
import com.beltavia.taxcloud.datamodel.exception.PrintServiceException;

import java.io.OutputStream;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractPrintService implements PrintService2, ServiceListener {
	private final static Logger logger = LoggerFactory.getLogger(AbstractPrintService.class.getName());
	private ResourceLocator configuration;
	private ResourceLoader printContext;
	private boolean formattingEnabled;
	/**
	 * Used only when formatting is enabled; it supplies print state by language, type number and
	 * isUj, and is shared by every request handled by this instance.
	 */
	private TaskInfoCache infoCache = new TaskInfoCache();

	public AbstractPrintService() {
	}

	public void setConfiguration(ResourceLocator aConfiguration) {
		this.configuration = aConfiguration;
	}

	public void setPrintContext(ResourceLoader aCtx) {
		this.printContext = aCtx;
	}

	public final ResourceLocator getConfiguration() {
		return this.configuration;
	}

	public final ResourceLoader getPrintContext() {
		return this.printContext;
	}

	/**
	 * Called only from createPrintDocument, which applies print state, purpose and configurePrint
	 * to the returned printer afterwards.
	 */
	protected abstract AbstractTaxPrinter createDocument(Locale aLocale, int aSteTypeNumber) throws Exception;
	
	public final AbstractTaxPrinter createPrintDocument(Locale aLocale, int aSteTypeNumber, boolean isUj, PrintMode aPrintMode) throws Exception {
      AbstractTaxPrinter printer = createDocument(aLocale, aSteTypeNumber);
      // Looked up by the locale's language code only, so locales that differ only in country, such
      // as de_DE and de_AT, get the same print state.
      if (isFormattingEnabled()) {
        printer.setPrintState(infoCache.getOrCreateInfo(aLocale.getLanguage(), aSteTypeNumber, isUj));
      }
      // Purpose and print state are set before configurePrint, so configuration runs on a printer
      // that already has them.
      printer.setPrintPurpose(aPrintMode);
      printer.configurePrint(aSteTypeNumber, isUj);
      return printer;
    }
    
    public boolean isUjDomain(String aModelId) {
        // Plain substring search: any id containing "-uj" counts, e.g. "form-uj-3" and "form-ujx"
        // both give true.
        Pattern ujPattern = Pattern.compile("-uj");
        Matcher matcher = ujPattern.matcher(aModelId);
        return matcher.find();
    }
    
    /**
     * Parses the steTypeNumber from the end of the DomainModelId.
     * 
     * @param aModelId
     *        The domain name
     * 
     * @return The number at the end of the DomainModel String or 1 (one) if there is no number 
     */
    public int parseSteTypeNumber(String aModelId) {
        // Takes the final run of digits: "form-uj-12" gives 12, "form-007" gives 7 and "form7a"
        // falls back to 1; a digit run beyond int range makes Integer.valueOf throw
        // NumberFormatException.
        Pattern digitPattern = Pattern.compile("\\d+$");
        Matcher matcher = digitPattern.matcher(aModelId);
        if (matcher.find()) {
            return Integer.valueOf(matcher.group(0));
        }
        logger.warn("Unable to guess SteTypeNumber from domainModelId: " + aModelId + ". Using number 1.");
        return 1;
    }
    

	@Override
	public final void writePreview(PrintRequest aRequest, RequestContext aCtx, OutputStream aOut) {
		try {
			boolean isUj = isUjDomain(aRequest.getDomainModelId());
            AbstractTaxPrinter printer = createPrintDocument(aRequest.getLocale(), parseSteTypeNumber(aRequest.getDomainModelId()), isUj, PrintMode.PRINT_PREVIEW);
			TransferSettings settings = null;
			if (aCtx != null) {
				// Preview uses prior transfer settings only when a request context is present;
				// otherwise the document loads with null settings.
				settings = SubmissionConverter.fromSubmissionData(aCtx);
			}
			printer.loadDocument(aRequest.getDocumentStream(), settings, aRequest.getFileName());
			printer.printAlternate(aOut);
		} catch (Exception ex) {
			logger.warn("unexpected", ex);
			throw new RuntimeException(ex);
		}

	}
	
	/**
	 * Hook run before loading in the submission paths of print and submit, never in preview or
	 * paper printing; the default does nothing.
	 */
	protected void prepareForSubmission(AbstractTaxPrinter aPrinter) {
		
	}

	public final RequestContext print(PrintRequest aRequest, RequestContext aCtx, OutputStream aPdfOut, OutputStream aXmlOut) {
		try {
			TransferSettings settings = null;
			// Paper mode ignores aCtx and skips prepareForSubmission; submission mode runs the
			// hook, loads with the context's settings and generates every output. The settings
			// from either branch become the returned RequestContext.
			if (aRequest.isOnPaper()) {
			  boolean isUj = isUjDomain(aRequest.getDomainModelId());
	            AbstractTaxPrinter printer = createPrintDocument(aRequest.getLocale(), parseSteTypeNumber(aRequest.getDomainModelId()), isUj, PrintMode.PRINT_ON_PAPER);
				printer.loadDocument(aRequest.getDocumentStream(), null, aRequest.getFileName());
				settings = printer.generatePrintResult(aPdfOut, aXmlOut);
			} else {
			  boolean isUj = isUjDomain(aRequest.getDomainModelId());
	            AbstractTaxPrinter printer = createPrintDocument(aRequest.getLocale(), parseSteTypeNumber(aRequest.getDomainModelId()), isUj, PrintMode.SUBMISSION);
				prepareForSubmission(printer);
				TransferSettings initSettings = null;
				if (aCtx != null) {
					initSettings = SubmissionConverter.fromSubmissionData(aCtx);
				}
				printer.loadDocument(aRequest.getDocumentStream(), initSettings, aRequest.getFileName());
				settings = printer.generateAllOutputs(aPdfOut, aXmlOut, null);
			}
			return SubmissionConverter.toSubmissionData(settings);
		} catch (PrintException pex) {
			// PrintException becomes PrintServiceException carrying only its message; any other
			// exception is wrapped in RuntimeException with the cause kept.
			logger.warn(pex.getMessage(), pex);
			throw new PrintServiceException(pex.getMessage());
		} catch (Exception ex) {
			logger.warn("unexpected", ex);
			throw new RuntimeException(ex);
		}
	}

	@Override
	public DebugInfo submit(PrintRequest aRequest, RequestContext aCtx, OutputStream aXmlOut) {
		try {
			boolean isUj = isUjDomain(aRequest.getDomainModelId());
            AbstractTaxPrinter printer = createPrintDocument(aRequest.getLocale(), parseSteTypeNumber(aRequest.getDomainModelId()), isUj, PrintMode.SUBMISSION);
			prepareForSubmission(printer);
			TransferSettings initSettings = null;
			if (aCtx != null) {
				initSettings = SubmissionConverter.fromSubmissionData(aCtx);
			}
			printer.loadDocument(aRequest.getDocumentStream(), initSettings, aRequest.getFileName());
			// Unlike print, submit writes only the XML summary and returns debug info instead of a
			// new RequestContext.
			return SubmissionConverter.toDebugInfo(printer.createSummary(aXmlOut));
		} catch (PrintException pex) {
			logger.warn(pex.getMessage(), pex);
			throw new PrintServiceException(pex.getMessage());
		} catch (Exception ex) {
			logger.warn("unexpected", ex);
			throw new RuntimeException(ex);
		}
	}
	  
	  /**
	   * Returns whether formatting is enabled for this instance.
	   * 
	   * @see #setFormattingEnabled(boolean)
	   * 
	   * @return whether formatting is enabled
	   */
	  public boolean isFormattingEnabled() {
	    return formattingEnabled;
	  }

	  /**
	   * Sets whether formatting is enabled for this instance.
	   * 
	   * @see #isFormattingEnabled()
	   * 
	   * @param aFormattingEnabled the value to set
	   */
	  public void setFormattingEnabled(boolean aFormattingEnabled) {
	    this.formattingEnabled = aFormattingEnabled;
	  }
}
