package com.beltavia.jtax.print;

import com.beltavia.jtax.forms.files.FormsHolder;
import com.beltavia.jtax.print.data.DataMarker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Print state holder. Keeps loaded form settings and print data between print runs.
 */
public class PrintStateHolder {
  private static final Logger LOG = LoggerFactory.getLogger(PrintStateHolder.class);
  
  /**
   * createPrintData fills this on first use and reuses it for later runs while it is set.
   */
  private FormsHolder currentSettings;

  /**
   * preparePrint stores each engine's data here and passes it to the next createPrintEngine call.
   */
  private DataMarker currentPrintData;

  /**
   * Returns the currentSettings value.
   * 
   * @return the currentSettings.
   */
  public FormsHolder getCurrentSettings() {
    return currentSettings;
  }

  /**
   * Set the currentSettings value.
   * 
   * @param currentFile The currentSettings to set.
   */
  public void setCurrentSettings(FormsHolder currentFile) {
    this.currentSettings = currentFile;
  }

  /**
   * Returns the currentPrintData value.
   * 
   * @return the currentPrintData.
   */
  public DataMarker getCurrentPrintData() {
    return currentPrintData;
  }

  /**
   * Set the currentPrintData value.
   * 
   * @param currentPrintData The currentPrintData to set.
   */
  public void setCurrentPrintData(DataMarker currentPrintData) {
    this.currentPrintData = currentPrintData;
    
  }
}
