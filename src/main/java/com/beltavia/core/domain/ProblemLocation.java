package com.beltavia.core.domain;

/**
 * Class describing the location of a found problem.
 */
public class ProblemLocation {
    
    /**
     * Prefix used for file in descriptions.
     */
    private static final String FILE_PREFIX = "File: ";
    
    /**
     * Prefix used for path in descriptions.
     */
    private static final String PATH_PREFIX = "Path: ";
    
    /**
     * Message of the problem.
     */
    private final String message;

    /**
     * File name used in place of the file when set.
     */
    private final String fallbackFile;

    /**
     * filename.
     */
    private String file;

    /**
     * Path suffix.
     */
    private String suffix;

    /**
     * Path of the location, built from prefix and suffix when not set.
     */
    private String path;
    
    /**
     * Path prefix.
     */
    private String prefix;

    /**
     * Severity of problem.
     */
    private LocationSeverity severity;

    /**
     * Severity levels.
     */
    public enum LocationSeverity {
        ERROR, 
        WARNING,
        INFO
    }
    
    /**
     * Private; instances come only from create and forPath, which replace a null message.
     */
    private ProblemLocation(final String path, final String message, final String fallbackFile)
    {
        this.message = message;
        this.path = path;
        this.fallbackFile = fallbackFile;
        this.file = null;
        this.prefix = null;
        this.severity = null;
    }

    /**
     * @return severity level, ERROR if none set.
     */
    public LocationSeverity getSeverity()
    {
        // An unset severity reads as ERROR, so a new location counts as an error.
        return null == severity ? LocationSeverity.ERROR : this.severity;
    }

    /**
     * Set new severity level.
     *
     * @param loc
     *            level to set.
     */
    public void setSeverity(final LocationSeverity loc)
    {
        this.severity = loc;
    }
    
    /**
     * Returns the message of the problem.
     *
     * @return message.
     */
    public String getMessage()
    {
        return this.message;
    }
    
    /**
     * Describes the location by file and path.
     * 
     * @return description of the location.
     */
    public String describe()
    {
        // The path is built once and kept, so a prefix or suffix set later is ignored; with
        // neither set it becomes "nullnull".
        if(null == this.path)
            this.path = this.prefix + this.suffix;
        // Without a file only the path is shown, even when a fallback file is set.
        if(null == this.file)
        {
            return PATH_PREFIX + this.path;
        }
        
        // A fallback file takes precedence over the file set via setFile.
        final String shownFile = null == this.fallbackFile ? this.file : this.fallbackFile;
        
        // File "a.xml" with path "x/y" gives "File: a.xml Path: /x/y"; the leading slash appears
        // only in this form.
        return FILE_PREFIX + shownFile + " " + PATH_PREFIX + "/" + this.path;
    }

    public String getFallbackFile()
    {
        return this.fallbackFile;
    }
    
    /**
     * Sets the file.
     * 
     * @param file
     *            used.
     */
    public void setFile(final String file)
    {
        this.file = file;
    }
    
    /**
     * Sets path prefix part.
     * 
     * @param prefix
     *            part to set
     */
    public void setPrefix(final String prefix)
    {
        this.prefix = prefix;
    }
    
    /**
     * Sets path suffix part.
     * 
     * @param suffix
     *            part to set
     */
    public void setSuffix(final String suffix)
    {
        this.suffix = suffix;
    }

    /**
     * Returns a problem location with the given message and no path.
     *
     * @param message
     *            of the problem.
     * @return new location object.
     */
    public static ProblemLocation forPath(final String message) {
        // No path is passed, so describe() builds it from prefix and suffix.
        return create(null, message, null);
    }

    /**
     * Returns a problem location with provided params.
     * 
     * @param path
     *            describing location.
     * @param message
     *            of the problem, a default message if null.
     * @param fallbackFile
     *            file name used in place of the file.
     * @return new location object.
     */
    public static ProblemLocation create(final String path, String message, final String fallbackFile)
    {
        // A null message becomes "Merge not supported", so getMessage() never returns null.
        if(null == message)
        {
            message = "Merge not supported";
        }
        
        return new ProblemLocation(path, message, fallbackFile);
    }
}
