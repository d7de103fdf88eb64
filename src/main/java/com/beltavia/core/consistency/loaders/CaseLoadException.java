package com.beltavia.core.consistency.loaders;

/**
 * Exception thrown when a problem during case loading was detected.
 */
public class CaseLoadException extends Exception {

    /**
     * unique id.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Creates exception with a message.
     * 
     * @param message
     *            explaining the reason why exception was thrown.
     */
    public CaseLoadException(final String message)
    {
        // No cause is attached; use the two-argument constructor to keep the underlying exception.
        super(message);
    }
    
    /**
     * Creates exception with a message and a cause.
     * 
     * @param message
     *            explaining the reason why exception was thrown.
     * @param cause
     *            cause that caused this exception.
     */
    public CaseLoadException(final String message, final Throwable cause)
    {
        // Keeps the underlying failure as cause so its stack trace is kept.
        super(message, cause);
    }
}
