/*
 * Holds one report job: the tree item to print, a title and subtitle, a listing status, the mode,
 * and a printed flag. Every field except printed is final and set once by the constructor. printed
 * starts false and changes only through setPrinted.
 */
package com.beltavia.jtax.listing;

import com.beltavia.jtax.form2.FormTreeItem;
import com.beltavia.jtax.form2.ListingStatusStore.ListingStatus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReportRequest
{
    private static final Logger logger = LoggerFactory
    .getLogger(ReportRequest.class.getName());

    public static enum ReportMode
    {
        LISTING, PRINTOUT;
    }

    private final FormTreeItem document;

    private final String title;

    private final String subtitle;

    private final ListingStatus format;

    private final ReportMode mode;

    private boolean printed;

    public ReportRequest(FormTreeItem document, String title, String subtitle, ReportMode mode,
        ListingStatus format)
    {
        this.document = document;
        this.title = title;
        this.subtitle = subtitle;
        this.mode = mode;
        this.format = format;
    }

    public FormTreeItem getDocument()
    {
        return document;
    }

    /**
     * The page count is read live from the document's sort key, so it follows any change to that
     * key.
     */
    public int getPageCount()
    {
        return getDocument().getSortKey();
    }

    public String getTitle()
    {
        return title;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public ListingStatus getFormat()
    {
        return format;
    }

    public ReportMode getMode()
    {
        return mode;
    }

    public boolean isPrinted()
    {
        return printed;
    }

    public void setPrinted(boolean printed)
    {
        this.printed = printed;
    }


}
