package com.beltavia.core.domain.registry;

/**
 * <p>
 * Thrown if an error occurs while retrieving a domain model.
 *
 */
public class DomainModelRegistryException extends Exception
{
    /** serial version UID */
    private static final long serialVersionUID = 3283941323094683631L;

    /**
     * Constructor.
     *
     * @param message The error message
     */
    public DomainModelRegistryException(String message)
    {
        // A checked exception: callers of getDomainModel must catch or declare it. Use this form
        // when there is no underlying exception.
        super(message);
    }

    /**
     * Constructor.
     *
     * @param message The error message
     * @param cause The causing exception
     */
    public DomainModelRegistryException(String message, Throwable cause)
    {
        // The cause is kept so the underlying error stays in the stack trace.
        super(message, cause);
    }
}
