package com.beltavia.tax.submission.elements;

/**
 * Taxpayer data copied into every written document's parameters and into its file name.
 */
public interface ElementInfo {
    // Wert für den Parameter documentId
    public String getFieldName();

    // Wert für den Parameter pid und den Anfang der Dateinamen
    public String getLabel();

    public boolean isRequired();

    public String getDocName();

    // Wert für den Parameter ahvOrUid
    public String getPdfName();

    // Wert für den Parameter bfs
    public String getPdfPrefix();

    // Periode, falls das Element keine eigene hat
    public int getPeriodOffset();

}
