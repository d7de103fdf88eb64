package com.beltavia.jtax.form2;

import java.util.Date;

/** A store for listing status. Key on Form level, secondary by name (key on FormDirectoryEntry level).
 *
 */
public interface ListingStatusStore {
  /** Get the status of a listing. For an unknown form and listing name
   * a new status will be created.
   */
  public ListingStatus getStatus(FormKey form, String listingName);
  
  /** Mark a form and listing to be printed. */
  public void markPrinted(FormKey form, String listingName);
 
  /**
   * Removes the entry, so the next getStatus creates a fresh unprinted one.
   */
  public void clearStatus(FormKey form, String listingName);
  
  //****************************************************************************

  interface ListingStatus  {
    boolean isPrinted();
    
    void markPrinted();
    
    /**
     * In ListingStatusMap this is null until markPrinted has been called.
     */
    Date getTimestamp();
  }
  
  
}
