package com.beltavia.tax.components.exceptions;

import com.beltavia.tax.components.interfaces.Gp;

/**
 * Thrown when mandatory data for a calculation is missing
 */
public class MissingDataException extends Exception
{
    /**
     * The missing parameter
     */
    private final Gp m_parameter;

    /**
     * The serial version id
     */
    private static final long serialVersionUID = 981486801514633976L;

    /**
     * Constructor
     * @param gp the parameter which is missing
     */
    public MissingDataException(final Gp gp)
    {
        // No message is set, so getMessage() is null. Callers identify the problem through
        // getParameter().
        m_parameter = gp;
    }

    /**
     * Constructor
     * @param gp the parameter which is missing
     * @param message the exception message
     */
    public MissingDataException(final Gp gp, final String message)
    {
        super(message);
        // The parameter is stored as given. Null is not rejected.
        m_parameter = gp;
    }

    /**
     * Constructor
     * @param gp the parameter which is missing
     * @param message the exception message
     * @param cause the cause of this exception
     */
    public MissingDataException(final Gp gp, final String message, final Throwable cause)
    {
        super(message, cause);
        m_parameter = gp;
    }

    /**
     * Gets the missing parameter
     * @return the parameter
     */
    public final Gp getParameter()
    {
        // The value passed to the constructor, which may be null.
        return m_parameter;
    }
}
