package com.beltavia.core.domain;

/**
 * Container for keeping merge status.
 */
public interface MergeTarget extends MergeAware {
    
    /**
     * Returns the name.
     * 
     * @return name.
     */
    String getName();
    
    /**
     * Sets the current level.
     * 
     * @param height
     *            of current node.
     */
    void setLevel(final int height);
    
    /**
     * Get level information.
     * 
     * @return level of current node.
     */
    int getLevel();
    
    /**
     * Set name.
     * 
     * @param name
     *            to set.
     */
    void setName(String name);
    
    /**
     * Whether this merge target is active; paired with isHidden as separate flags.
     */
    boolean isActive();
    
    boolean isHidden();
    
    /**
     * Textual description of the target; verbose selects between two forms of it.
     */
    String describe(final boolean verbose);
    
    /**
     * Attaches a problem location.
     * 
     * @param file
     *            to mark
     * @param location
     *            of the problem.
     */
    void attach(final String file, final ProblemLocation location);
    
    /**
     * Detaches a problem location.
     * 
     * @param file
     *            to unmark
     * @param location
     *            of the problem.
     */
    void detach(final String file, final ProblemLocation location);
    
    /**
     * Replaces a problem location.
     * 
     * @param file
     *            to replace
     * @param location
     *            of the problem.
     */
    void replace(final String file, final ProblemLocation location);
    
    /**
     * Removes the given file.
     * 
     * @param file
     *            to be removed.
     */
    void remove(String file);
    
    /**
     * Renames an entry.
     * 
     * @param index
     *            entry to rename.
     * @param longPath
     *            new path
     */
    void rename(String index, String longPath);
    
    /**
     * Looks up a file reference.
     * 
     * @param longPath
     *            path of the entry
     * @return file found
     */
    String lookup(String longPath);
}
