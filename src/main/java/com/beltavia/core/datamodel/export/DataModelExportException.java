/*
 * Unchecked exception that wraps failures raised while exporting a data model, so callers need not
 * declare them.
 */
package com.beltavia.core.datamodel.export;

public class DataModelExportException extends RuntimeException
{
    private static final long   serialVersionUID = 1L;

    public DataModelExportException()
    {
        super();
    }

    public DataModelExportException( String message, Throwable cause )
    {
        super( message, cause );

    }

    public DataModelExportException( String message )
    {
        super( message );
    }

}
