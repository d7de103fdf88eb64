/*
 * Unchecked exception for domain model failures. Next to the plain message it carries an ErrorType
 * code and an array of message arguments. The thrower picks the code, gives the text for logs and
 * passes the arguments that message rendering reads back through getArguments. setArguments
 * replaces those arguments after construction.
 */
package com.beltavia.core.domain;

/**
 * General Domain runtime exception.
 */
public class DomainModelException extends RuntimeException {
    
    /**
     * Error codes.
     */
    public enum ErrorType {
        /**
         * The codes name the kind of failure, such as a bad domain path, entity type or scope id,
         * or an unknown model, template or algorithm.
         */
        INVALID_DOMAIN_PATH, INVALID_ENTITY_TYPE, INVALID_SCOPE_ID, UNKNOWN_DOMAIN_MODEL, UNKNOWN_TEMPLATE, UNKNOWN_DATA_MODEL, UNKNOWN_ALGORITHM, INVALID_TEMPLATE
    }

    
    /**
     * uid for serialization.
     */
    private static final long serialVersionUID = 2L;
    
    /**
     * Error code identifying error.
     */
    private final ErrorType errorCode;
    
    /**
     * Arguments needed for error rendering.
     */
    private Object [] arguments;
    
    /**
     * Unchecked, so callers need not declare it; the error code identifies the failure and the
     * arguments feed message rendering.
     */
    public DomainModelException(final ErrorType errorCode, final String message, final Object ... arguments)
    {
        super(message);
        // The constructor does not check errorCode, so a caller can pass null.
        this.errorCode = errorCode;
        // The varargs array is stored as is, not copied, so a caller passing an array shares it.
        this.arguments = arguments;
    }
    
    public ErrorType getErrorCode()
    {
        return this.errorCode;
    }
    
    /**
     * Returns arguments needed for error message rendering.
     * 
     * @return arguments.
     */
    public Object [] getArguments()
    {
        // Returns the stored array itself; changes made by the caller affect this exception.
        return this.arguments;
    }
    
    /**
     * Sets arguments needed for error message rendering.
     * 
     * @param arguments
     *            used.
     */
    public void setArguments(final Object [] arguments)
    {
        // Stored by reference, as in the constructor; passing null clears the arguments.
        this.arguments = arguments;
    }
    
}
