/*
 * Produces enumeration values on demand by evaluating an expression reference once per entry id in
 * the context scope. When parameters are present, each entry also gets the parameters' values,
 * evaluated in that entry's scope. The object is its own dependency space. The constructor
 * subscribes to the expression's space, and addParameter subscribes to each parameter's space, so
 * every change is passed on to registered dependants with this object as the primitive. Expression
 * changes pass through in their own scope, while parameter changes are fanned out into one child
 * scope per entry id. Nothing is cached, so each lookup re-evaluates everything.
 */
package com.beltavia.core.domain.enumeration.impl;

import com.beltavia.core.datamodel.ScopeId;
import com.beltavia.core.domain.DomainContext;
import com.beltavia.core.domain.dependency.DependencyChange;
import com.beltavia.core.domain.dependency.DependencyListener;
import com.beltavia.core.domain.dependency.DependencySpace;
import com.beltavia.core.domain.enumeration.EnumerationData;
import com.beltavia.core.domain.enumeration.EnumerationProvider;
import com.beltavia.core.domain.expression.EntityReference;
import com.beltavia.core.domain.expression.EntityReferenceFacet;
import com.beltavia.core.domain.expression.NodeLookup;
import com.beltavia.core.domain.scope.DomainScope;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExpressionEnumeration implements DependencySpace, EnumerationProvider, NodeLookup
{
	private static final Logger LOGGER = LoggerFactory.getLogger( ExpressionEnumeration.class.getName() );
	private final String name;
	private final EntityReferenceFacet expression;
	private final List<DependencyListener> dependants = new ArrayList<DependencyListener>();
	/**
	 * The order of addParameter calls decides each parameter's position in every entry's args
	 * array.
	 */
	private List<EntityReference> parameters = new ArrayList<EntityReference>();



	/**
	 * Constructor
	 * @param name
	 */
	public ExpressionEnumeration( String name, EntityReferenceFacet expression )
	{
		this.name = name;
		this.expression = expression;

		// Nothing in this class removes this listener once it is added.
		expression.getDependencySpace().addDependant( new DependencyListener()
			{
				@Override
				public void update( Object primitive, DomainScope scope, DependencyChange change )
				{
					propagateExpressionChange( scope, change );
				}
			} );
	}



	@Override
	public void addParameter( EntityReference parameter_ )
	{
		this.parameters.add( parameter_ );

		// Each call adds a new listener, so adding the same parameter twice delivers its changes
		// twice.
		parameter_.getDependencySpace().addDependant( new DependencyListener()
			{
				@Override
				public void update( Object primitive, DomainScope scope, DependencyChange change )
				{
					propagateParameterChange( scope, change );
				}
			} );
	}



	@Override
	public void setDomainContext( DomainContext d )
	{
	}



	@Override
	public boolean isDynamic()
	{
		// Always true, since values come from expression evaluation rather than a fixed list.
		return true;
	}



	@Override
	public EnumerationData getEnumerationData( DomainScope scope )
	{
		SimpleEnumerationData ret = new SimpleEnumerationData( this.name );

		// Go through the current items.
		DomainScope refScope = scope.forContext( scope.getContext() );

		// refScope is what forContext returns for the scope's own context. Ids and item scopes are
		// resolved against refScope, not against the caller's scope.
		List<ScopeId> ids = this.expression.getEntryIds( refScope );
		for ( ScopeId id : ids )
		{
			DomainScope itemScope = refScope.childScope( id );
			Object entry = this.expression.getReference().eval( itemScope );

			SimpleEnumerationData.EnumerationEntry ee = new SimpleEnumerationData.EnumerationEntry( entry );

			// With no parameters, args is left unset, so getArgs returns null for these entries.
			if ( this.parameters != null && this.parameters.size() > 0 )
			{
				// Example: with two parameters, each entry gets args {p0, p1}, both evaluated in
				// that entry's item scope.
				Object[] args = new Object[ this.parameters.size() ];
				for ( int j = 0; j < args.length; j++ )
				{
					EntityReference ref = this.parameters.get( j );
					args[ j ] = ref.eval( itemScope );
				}
				ee.setArgs( args );
			}

			ret.addEntry( ee );
		}

		return ret;
	}



	@Override
	public List<?> getValues( DomainScope scope )
	{
		List<Object> ret = new ArrayList<Object>();

		// Go through the current items.
		DomainScope refScope = scope.forContext( scope.getContext() );

		// Walks the same ids with the same evaluation as getEnumerationData, but collects only the
		// values.
		List<ScopeId> ids = this.expression.getEntryIds( refScope );
		for ( ScopeId id : ids )
		{
			DomainScope itemScope = refScope.childScope( id );
			ret.add( this.expression.getReference().eval( itemScope ) );
		}

		return ret;
	}



	@Override
	public DependencySpace getDependencySpace()
	{
		// Returning this object is what routes dependants to this class's own listener list.
		return this;
	}



	@Override
	public void addDependant( DependencyListener l )
	{
		this.dependants.add( l );
	}



	public void removeDependant( DependencyListener l )
	{
		this.dependants.remove( l );
	}



	@Override
	public void propagate( Object primitive, DomainScope scope, DependencyChange change )
	{
		// Listeners are called in the order they were added. Adding or removing a dependant from
		// inside update would make the ArrayList iterator throw ConcurrentModificationException.
		for ( DependencyListener l : this.dependants )
		{
			l.update( primitive, scope, change );
		}
	}



	protected void propagateExpressionChange( DomainScope scope_, DependencyChange change_ )
	{
		// Propagage any changes on the expression.
		getDependencySpace().propagate( this, scope_, change_ );
	}



	protected void propagateParameterChange( DomainScope scope, DependencyChange change )
	{
		// Pass on any changes to the parameters in the current scope.
		List<ScopeId> ids = this.expression.getScopeIds( scope );
		// Ids come from getScopeIds on the change's scope, and one propagation is sent per child
		// scope. An empty id list sends nothing.
		for ( ScopeId id : ids )
		{
			// Get the entry's scope.
			DomainScope escope = scope.childScope( id );
			getDependencySpace().propagate( this, escope, change );
		}
	}



	@Override
	public List<ScopeId> getItems( final DomainScope domainScope_ )
	{
		// We need to evaluate with respect to the enumeration item scope.
		final DomainScope _scope =domainScope_.forContext( domainScope_.getContext() );
		
		// Unlike getScope, this passes true to getScopeIds and uses the scope rebased by
		// forContext.
		return ( this.expression.getScopeIds( _scope, true ) );
	}



	@Override
	public List<ScopeId> getScope( DomainScope scope )
	{
		// An existing selection on the scope wins over the expression's own ids.
		if ( null != scope.getSelection() )
		{
			return ( scope.getSelection().getIds() );
		}
		else
		{
			return ( this.expression.getScopeIds( scope ) );
		}
	}
}
