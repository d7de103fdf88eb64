/*
 * Runs one SZ print job per call and keeps the resulting bytes for later reading. Callers first
 * fill the inputs through the setters: streams, page number, option, label and locale. They then
 * call one run method and read the result through the getters. Each run method builds a new
 * SzPrintJob and attaches the resource stream. It then sets the print purpose, configures, loads
 * the data stream and writes into in-memory buffers. A run overwrites only the output fields it
 * produces; the others keep the bytes of any earlier run on this instance.
 */
package com.beltavia.module.report.sz;

import com.beltavia.jtax.declaration.TransferSettings;
import com.beltavia.jtax.print.PrintMode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReportRunner {
  private static final Logger logger = LoggerFactory.getLogger(ReportRunner.class.getName());

  /**
   * Passed unchanged to configurePrint, where the job treats them as the current page and whether
   * to show questions.
   */
  private int pageNumber;
  private boolean option;

  private InputStream dataStream;
  private InputStream resourceStream;

  private String label;
  private Locale locale;

  /**
   * Each holds null until a run method that produces it has finished; the getters hand out these
   * arrays directly.
   */
  private byte[] primaryOutput;
  private byte[] secondaryOutput;
  private byte[] tertiaryOutput;

  /**
   * Builds transfer settings whose deadline is the moment of the call. In every run method
   * setPrintPurpose comes before configurePrint, because configurePrint reads the purpose back
   * through getPrintPurpose to build the data set.
   */
  public void runPrintPreview() throws Exception {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();

    TransferSettings settings = new TransferSettings();
    settings.setMode(TransferSettings.DeliveryMode.TIME_LIMITED);
    settings.setReceiptRequired(true);
    settings.setDeadline(new Date());
    settings.setTransferId("5D442884-7850-B0AF-95BB-53012353F92F");
    settings.setRecipient("75:F3:F5:A7:4E:7F:1D:89:2A:A1:F2:1A:E2:89:58:85");

    SzPrintJob printJob = new SzPrintJob(locale, "PRINT", new Date());
    printJob.getPrintData().setStream(resourceStream);

    printJob.setPrintPurpose(PrintMode.PRINT_PREVIEW);
    printJob.configurePrint(pageNumber, option);
    printJob.loadDocument(dataStream, settings, label);
    printJob.printAlternate(bos);

    primaryOutput = bos.toByteArray();
  }

  /**
   * Same steps as runPrintPreview with the tax calculation preview purpose, but the output is
   * written by printIfNotEmpty.
   */
  public void runTaxCalculationPreview() throws Exception {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();

    TransferSettings settings = new TransferSettings();
    settings.setMode(TransferSettings.DeliveryMode.TIME_LIMITED);
    settings.setReceiptRequired(true);
    settings.setDeadline(new Date());
    settings.setTransferId("5D442884-7850-B0AF-95BB-53012353F92F");
    settings.setRecipient("75:F3:F5:A7:4E:7F:1D:89:2A:A1:F2:1A:E2:89:58:85");

    SzPrintJob printJob = new SzPrintJob(locale, "PRINT", new Date());
    printJob.getPrintData().setStream(resourceStream);

    printJob.setPrintPurpose(PrintMode.PRINT_TAX_CALCULATION_PREVIEW);
    printJob.configurePrint(pageNumber, option);
    printJob.loadDocument(dataStream, settings, label);
    printJob.printIfNotEmpty(bos);

    primaryOutput = bos.toByteArray();
  }

  /**
   * Loads the document with null transfer settings; the settings used here come back from
   * generatePrintResult and only its transfer id and deadline are logged.
   */
  public void runOfficialPrint() throws Exception {
    ByteArrayOutputStream filledDocument = new ByteArrayOutputStream();
    ByteArrayOutputStream barcodeSheet = new ByteArrayOutputStream();

    TransferSettings settings = null;

    SzPrintJob printJob = new SzPrintJob(locale, "PRINT_OFFICIAL", new Date());
    printJob.getPrintData().setStream(resourceStream);

    printJob.setPrintPurpose(PrintMode.PRINT_ON_PAPER);
    printJob.configurePrint(pageNumber, option);
    printJob.loadDocument(dataStream, settings, label);
    TransferSettings result = printJob.generatePrintResult(filledDocument, barcodeSheet);

    logger.info(
            "Receipt code: " + result.getTransferId() + "; timestamp: " + result.getDeadline());

    primaryOutput = filledDocument.toByteArray();
    // The barcode sheet is kept in secondaryOutput, replacing any earlier run's bytes.
    secondaryOutput = barcodeSheet.toByteArray();
  }

  /**
   * Before printing, the submission URL is stored on the job; SzPrintJob.generateOutput later
   * passes it to its e-filing session. It is the only run method that fills tertiaryOutput.
   */
  public void runSubmission() throws Exception {
    ByteArrayOutputStream filledDocument = new ByteArrayOutputStream();
    ByteArrayOutputStream barcodeSheet = new ByteArrayOutputStream();
    ByteArrayOutputStream cocSheet = new ByteArrayOutputStream();

    TransferSettings settings = null;

    SzPrintJob printJob = new SzPrintJob(locale, "SUBMISSION", new Date());
    printJob.getPrintData().setStream(resourceStream);

    printJob.restoreAnchorsCatalog("https://demo.submission.example/FilingHub/");

    printJob.setPrintPurpose(PrintMode.SUBMISSION);
    printJob.configurePrint(pageNumber, option);
    printJob.loadDocument(dataStream, settings, label);
    TransferSettings result =
            printJob.generateAllOutputs(filledDocument, barcodeSheet, cocSheet);

    logger.info(
            "Receipt code: " + result.getTransferId() + "; timestamp: " + result.getDeadline());

    primaryOutput = filledDocument.toByteArray();
    secondaryOutput = barcodeSheet.toByteArray();
    tertiaryOutput = cocSheet.toByteArray();
  }

  public void setPageNumber(int pageNumber) {
    this.pageNumber = pageNumber;
  }

  public void setOption(boolean option) {
    this.option = option;
  }

  public void setDataStream(InputStream dataStream) {
    this.dataStream = dataStream;
  }

  public void setResourceStream(InputStream resourceStream) {
    this.resourceStream = resourceStream;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setLocale(Locale locale) {
    this.locale = locale;
  }

  /**
   * Returns null until one of the run methods has completed.
   */
  public byte[] getPrimaryOutput() {
    return primaryOutput;
  }

  /**
   * Set only by runOfficialPrint and runSubmission.
   */
  public byte[] getSecondaryOutput() {
    return secondaryOutput;
  }

  /**
   * Set only by runSubmission.
   */
  public byte[] getTertiaryOutput() {
    return tertiaryOutput;
  }
}
