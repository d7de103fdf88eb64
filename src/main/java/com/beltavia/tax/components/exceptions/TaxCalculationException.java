package com.beltavia.tax.components.exceptions;

/**
 * Thrown when a tax calculation fails.
 */
public class TaxCalculationException extends Exception
{
    /**
     * The serial version id
     */
    private static final long serialVersionUID = 8936644268437572909L;

    /**
     * Constructor
     * @param message the message
     */
    public TaxCalculationException(String message)
    {
        // Callers such as KapitalleistungausVorsorge pass a localized message.
        super(message);
    }

    /**
     * Constructor
     * @param cause the exception which caused this exception
     */
    public TaxCalculationException(Throwable cause)
    {
        // Without a message, getMessage() is derived from the cause.
        super(cause);
    }

    /**
     * Constructor
     * @param message the message
     * @param cause the cause of this exception
     */
    public TaxCalculationException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
