package com.beltavia.core.datamodel;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

/**
 * This data model serves as a map/map model with support for the following
 * concepts:
 * <ul>
 *  <li>scopes and items, to access data contained in the model.</li>
 *  <li>document annotations, to support attachments of general notes to the model.</li>
 * </ul>
 */
public interface DataModel {
	/** Create a value reference that references the node passed, with a name. */
	ValueRef createReference(Node scope, String name);
    
    /**
     * Access a scope node from a node.
     * @param node
     *      A scope node to access the data model with. 
     * @return
     *      Returns a Scope instance.      
     */
    Scope getScope(Node node);
    /**
     * Checks if the scope exists as a registered scope in the model. The method will
     * not create a scope. For use {@link #getScope} (during read operations) or
     * {@link #createScope}.
     * @param node
     *      A node corresponding to a scope.
     * @return
     *      The existence of the registered scope.      
     */
    boolean hasScope(Node node);
    /**
     * Creates a new scope. If the scope was already existing, that instance will be returned.
     * @param scope
     *      A scope node to access the data model with. 
     * @return
     *      Returns a Scope instance.  
     * @see #hasScope       
     */
    Scope createScope(Node scope);
    /**
     * Removes a scope from the model.
     * @param scope
     *      The scope node to remove.
     */
    void removeScope(Node scope);
    /** Reset the model. */
    void reset();
    /** This method should be called when all changes to scopes and datamodel should
     * be flushed.
     */
    void flushChanges();

    /** Enter an import mode. */
    void startImport();
    /** We maintain a reference to the model root.
     * @return root node.
     */
    Node getRoot();
    /**
     * Gets all scopes from a model.
     */    
    Collection<Scope> getScopes();    
    /**
     * Write the entire contents of the model. 
     */
    void write(DataModelWriter writer) throws IOException;
    /** Access document version data.
     * <p/>
     * The data contains a list of entries containing key-value pairs representing
     * information on the document contents.
     */
    Map<String, String> getMetadata();
    
    /**
     * Set all metadata at once.
     * @param values
     *      A map of values to set.
     */
    void setMetadata(Map<String, String> values);
    
    /**
     * Access the current upgrade level for the model instance. The upgrade level
     * indicates what upgrade processing that has been performed on the model.
     */
    int getUpgradeLevel();
    /**
     * Set the upgrade level for the model.
     * @param level
     *      The new upgrade level.
     */
    void setUpgradeLevel(int level);
    
    /**
     * Access the annotations of the model. Annotations are used for document
     * user notes.
     * @return
     *      A AnnotationSet instance that represents the set of annotations in
     *      the model.
     */
    AnnotationSet getAnnotations();
    
    /**
     * Access properties for the model. The properties supported are application specific.
     */
    Properties getProperties();    
    /**
     * Sets the dirty flag of the model.
     * @param dirty
     */
    void setDirty(boolean dirty);
	/** Checks if the model has been modified. */ 
	boolean isModified();
	
	/** Get the domain of the model. */
	String getDomain();
	
	/**
	 * Set the domain of the model. The XML reader calls this once for each domain element. It
	 * passes the domain attribute of the data root when that attribute is present, otherwise the
	 * id of the domain element, so the value can be null.
	 */
	void setDomain(String domain);
	
	/**
	 * Obtain the current state of the model.
	 */
	public DataModelState getState();
	/**
	 * Sets the state for the model.
	 * @param state
	 * 		The wanted state.
	 * @return Returns <code>true</code> if the state was set.
	 */
	public boolean setState(DataModelState state);
}
