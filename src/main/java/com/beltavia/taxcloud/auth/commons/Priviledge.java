package com.beltavia.taxcloud.auth.commons;

/**
 * Grantable privileges; each constant's comment says what it covers.
 */
public enum Priviledge
{
    CREATE_USER, // Neue Benutzer erzeugen oder löschen
    CHANGE_PASSWORD, // Passwoerter zuruecksetzen oder nach claims
    GRANT_OPTION, // Vergabe von Rechten
    REVOKE_PRIVILEDGE, // Entziehen von Rechten
    EDIT_PRIVILEDGE, // Definieren oder editieren von Gruppen
    UPLOAD_TEMPLATE // User darf Templates und Attachments hochladen
}
