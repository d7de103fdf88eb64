package com.beltavia.tax.submission.elements;

/**
 * Taxpayer data copied into every written document's parameters and into its file name.
 */
public interface ElementInfo {
    // Wert für den Parameter documentId
    public String getDocumentId();

    // Wert für den Parameter pid und den Anfang der Dateinamen
    public String getPid();

    public boolean isRequired();

    public String getDocName();

    // Wert für den Parameter ahvOrUid
    public String getAhvOrUid();

    // Wert für den Parameter bfs
    public String getBfs();

    // Periode, falls das Element keine eigene hat
    public int getPeriod();

}
