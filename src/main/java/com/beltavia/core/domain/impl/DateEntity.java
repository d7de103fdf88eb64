package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.ItemType;
import com.beltavia.core.domain.ConstraintsException;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IErrorHandler;
import com.beltavia.core.domain.ValueType;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.jaxb.DateEntityType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of the date entity.
 */
public class DateEntity extends DateEntityType {

    private static final Logger LOGGER = LoggerFactory.getLogger(DateEntity.class);
    
	/**
	 * @see com.beltavia.core.domain.jaxb.DateEntityType#getDataItemType()
	 */
	@Override
	protected ItemType getDataItemType()
	{
		return ItemType.DATE;
	}
	
	
	/**
	 * Updates the active state; delegates to the super class.
	 */
	@Override
	public void updateActive(IDataContext context)
	{
        super.updateActive(context);
	}	

    /**
     * Method to merge another date entity into this one.
     * 
     * @param errorHandler
     * <ul>
     * <li>in the error handler providing the constraint sets.
     * </ul>
     * @param other
     * <ul>
     * <li>in the extension entity.
     * </ul>
     */
    public void mergeIn(IErrorHandler errorHandler, Object other)
    {
        //
        // Check that both are holding the same domain entity type
        // 
        if( other instanceof DateEntity ) {
            
            // Objects that are not a DateEntity are ignored entirely, including the super merge.
            super.mergeIn(errorHandler, other);
            DateEntity extension = (DateEntity)other;

            //
            // 1: Always merge in constraint sets
            //
            if (null!=extension.getConstraintSet()) {
                // The constraint sets of both the extension and this entity are merged into the
                // error handler's constraints.
                errorHandler.getConstraints().mergeIn(errorHandler, extension);
            }

            // if there is any deployed constraint set we
            // merge it in
            if (null!=this.getConstraintSet()) {
                errorHandler.getConstraints().mergeIn(errorHandler, this);
            }
            
            // 
            // 2. Merge constraints
            //
            //
            if (null!=extension.getConstraints()) {
                if (null==this.getConstraints()) {
                    // Without constraints of its own, this entity takes all three values from the
                    // extension, nulls included.
                    this.setConstraints(new DateConstraints());
                    this.getConstraints().setMinValue(extension.getConstraints().getMinValue());
                    this.getConstraints().setMaxValue(extension.getConstraints().getMaxValue());
                    this.getConstraints().setFixedYear(extension.getConstraints().getFixedYear());
                } 
                else {
                    // With constraints of its own, only values the extension actually sets
                    // override; unset ones leave this entity's values in place.
                    if (null!=extension.getConstraints().getMinValue()) {
                        this.getConstraints().setMinValue(extension.getConstraints().getMinValue());
                    }
                    if (null!=extension.getConstraints().getMaxValue()) {
                        this.getConstraints().setMaxValue(extension.getConstraints().getMaxValue());
                    }
                    if (null!=extension.getConstraints().getFixedYear()) {
                        this.getConstraints().setFixedYear(extension.getConstraints().getFixedYear());
                    }                    
                }
            }
        }
    }
	
	
    /**
     * Method that applies domain constraints to the input argument
     * 
     * @param context
     * <ul>
     * <li>in the data context to read constraints and to publish updates and events
     * </ul>
     * @param value
     * <ul>
     * <li>in the value to constrain.
     * </ul>
     * @param pushEvents
     * <ul>
     * <li>in whether or not to publish events.
     * </ul>
     * @return Object
     * <ul>
     * <li>out the constrained value.
     * </ul>
     * @throws ConstraintsException
     * <ul>
     * <li>if the value is violating the constraints with an exception.
     * </ul>
     * 
     */
    protected Object applyConstraints(IDataContext context, Object value, boolean pushEvents) throws ConstraintsException
    {
        // now, if we have a constraint just delegate
        if( this.getConstraints() != null ) {
            // When constraints are present, the super's constraint handling is not invoked.
            return getConstraints().apply(this, context, value, pushEvents);
        }
        
        return super.applyConstraints(context, value, pushEvents);
    }
	
	/**
	 * Sets the current domain context.
	 * 
	 * @param context
	 * <ul>
	 * <li>in the domain context.
	 * </ul>
	 */
	@Override
	public void setDomainContext(IDomainContext context)
	{
		//
		// Let the super set the domain context
		//
		super.setDomainContext(context);
		
		// Constraint expressions are parsed only after super has set the domain context.
		if( this.getConstraints() != null ) {
		    getConstraints().setDomainContext(this, context);
		}
	}

    /**
     * 
     * @see com.beltavia.core.domain.IEntity#getType()
     */
    @Override
    public ValueType getType() {
        return ValueType.DATE;
    }
    

    
	
}
