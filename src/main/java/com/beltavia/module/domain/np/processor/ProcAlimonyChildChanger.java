/*
 * Keeps an alimony-child array in step with a child array whose elements share scope ids. When an
 * alimony element's chooser picks a uuid, the child element with that uuid and no relation id is
 * inserted at the same index, stamped with the relation type and relation uuid inputs, and the old
 * element is removed. doProcessChange routes scope events on both arrays and chooser value changes
 * to handlers, and initChooser syncs a chooser with its element's uuid. A choice that matches no
 * free child, or one already listed, is rejected: the chooser is restored and a RejectionEvent is
 * queued.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.datamodel.IDataId;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.constraints.impl.RejectionEvent;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.ScopeEvent;
import com.beltavia.core.domain.impl.SecondaryArrayEntity;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.IValueParameter;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcAlimonyChildChanger extends AbstractProcessor
{
  private static final Logger LOGGER = LoggerFactory.getLogger( ProcAlimonyChildChanger.class );
  
  public static final String NAME = "alimonyChildChanger";
  public static final String VAL_ID_CREATE = "create";
  
  
  /**
   * Each key is dotted under "alimonyChild." or "child." for members of those arrays. Every
   * constant uses the two-argument constructor with a non-OUTPUT nature, so all parameters here
   * are required and single-entry.
   */
  public enum ParamId implements IParameterId {
    relationUuid("relationUuid", IParameterId.Nature.INPUT ),
    relationType("relationType", IParameterId.Nature.INPUT ),
    alimonyChild("alimonyChild", IParameterId.Nature.BIDI ),
    alimonyChildChooser("alimonyChild.chooser", IParameterId.Nature.INPUT ),
    alimonyChildUuid("alimonyChild.uuid", IParameterId.Nature.BIDI_DIRECT ),
    alimonyChildRelationId("alimonyChild.relationId", IParameterId.Nature.BIDI_DIRECT ),
    alimonyChildRelationType("alimonyChild.relationType", IParameterId.Nature.BIDI_DIRECT ),
    child("child", IParameterId.Nature.BIDI ),
    childUuid("child.uuid", IParameterId.Nature.BIDI_DIRECT ),
    childRelationId("child.relationId", IParameterId.Nature.BIDI_DIRECT );

    
    private final String m_value;
    private final Nature m_nature;
    private final boolean m_optional;
    private final boolean m_list;

    private ParamId( String value, Nature nature, boolean optional, boolean list ) {
      m_value = value;
      m_nature = nature;
      m_optional = optional;
      m_list = list;
    }

    private ParamId( String value, Nature nature, boolean optional ) {
      this( value, nature, optional, false );
    }

    private ParamId( String value, Nature nature ) {
      // Optional defaults to true exactly for OUTPUT parameters, and multiple entries are never
      // allowed here.
      this( value, nature, nature == Nature.OUTPUT, false );
    }

    /**
     * Linear search by key, where an unknown key throws IllegalArgumentException rather than
     * returning null, so a misconfigured key fails in getParameterId.
     */
    public static ParamId forString( String v ) {
      for( final ParamId c : values() ) {
        if( c.m_value.equals( v ) ) {
          return c;
        }
      }
      throw new IllegalArgumentException( "Unknown argument name: "+v );
    }

    @Override
    public Nature getNature() {
      return m_nature;
    }

    @Override
    public boolean isOptional() {
      return m_optional;
    }

    @Override
    public boolean allowMultipleEntries() {
      return m_list;
    }
  
  }

  @Override
  protected void doProcessChange( ISourceContext paramContext, IDataContext context, IDependencyEvent event )
  {
    // Events without a source context are ignored.
    if( paramContext != null ) {
      // The cast relies on this processor's parameters carrying ParamId local ids.
      switch( (ParamId)paramContext.getParameter().getLocalId() ){
      case alimonyChild:
        // Only scope events on the alimony array are handled, and only the ADDED, LIST_CHANGED and
        // BEFORE_REMOVED types reach a handler.
        if( event instanceof ScopeEvent ) {
          final ScopeEvent scopeEvent = (ScopeEvent)event;
          switch( scopeEvent.getType() ) {
          case ADDED:
            onAlimonyChildElementAdd( paramContext, context, scopeEvent.getScopeId() );
            break;
          case LIST_CHANGED:
            onAlimonyChildListChange( paramContext, context );
            break;
          case BEFORE_REMOVED:
            onAlimonyChildElementRemove( paramContext, context, scopeEvent );
            break;
          default:
            break;
          }
        }
        break;
        
      case alimonyChildChooser:
        if( event instanceof ChangeEvent ) {
          final ChangeEvent changeEvent = (ChangeEvent)event;
          // Only value changes of the chooser trigger a replacement; other ChangeEvent aspects are
          // ignored.
          if( changeEvent.isWhat( ChangeEvent.What.VALUE ) ) {
            onAlimonyChildChooserChange( paramContext, context );
          }
        }
        break;
        
      // Of the child array's scope events, only ADDED has an effect; the remove and list handlers
      // are empty.
      case child:
        if( event instanceof ScopeEvent ) {
          final ScopeEvent scopeEvent = (ScopeEvent)event;
          switch( scopeEvent.getType() ) {
          case ADDED:
            onChildElementAdd( paramContext, context, scopeEvent.getScopeId() );
            break;
          case LIST_CHANGED:
            onChildListChange( paramContext, context );
            break;
          case BEFORE_REMOVED:
            onChildElementRemove( paramContext, context, scopeEvent );
            break;
          default:
            break;
          }
        }
        break;
        
      default:
        break;
      }
    }
  }

  /**
   * Replaces the alimony element whose chooser changed. The new element is inserted at the old
   * one's index, and the old one is then removed by scope id, so the array length stays the same.
   * For example, with the old element at index 2, the new one goes to 2, the old shifts to 3 and
   * is removed. A null choice inserts a blank element the same way.
   */
  private void onAlimonyChildChooserChange( ISourceContext chooserContext, IDataContext context )
  {
    final Object chosenUuid = chooserContext.getParameter().eval( chooserContext );
    final IArrayParameter alimonyChildArray = getArrayParam( ParamId.alimonyChild );
    final int elementIndex = alimonyChildArray.getElementIndex( context, chooserContext.getScopeId() );
    // A chooser scope that is not an element of the alimony array leaves nothing to replace.
    if( elementIndex< 0 ) {
      return;
    }
    if( chosenUuid != null ) {
      final IScopeId elementScopeId = findPrimaryScopeId( context, chosenUuid );
      // A null result means no child has that uuid or it already has a relation id. The contains
      // check keeps the same child scope from appearing twice in the array.
      if( elementScopeId != null && !alimonyChildArray.getElementScopes( context ).contains( elementScopeId ) ) {
        // we found a primary scopeId, insert the primary element as a new secondary
        alimonyChildArray.insertElement( context, elementIndex, elementScopeId, Propagation.MODEL, false );
        final IDataContext elementContext = context.derive( elementScopeId );
        // The new element's chooser, relation type and relation id are set from the choice and the
        // processor inputs.
        alimonyChildArray.getValueParam( ParamId.alimonyChildChooser ).updateValue( elementContext, chosenUuid, Propagation.MODEL );
        final Object relationType = getValueParam( ParamId.relationType ).getValue( context );
        alimonyChildArray.getValueParam( ParamId.alimonyChildRelationType ).updateValue( elementContext, relationType, Propagation.MODEL );
        final Object relationId = getValueParam( ParamId.relationUuid ).getValue( context );
        alimonyChildArray.getValueParam( ParamId.alimonyChildRelationId ).updateValue( elementContext, relationId, Propagation.MODEL );
      } else {
        // no usable primary found or the chosen child is already in the alimony array:
        // reset the chooser and reject the chosen value
        final Object uuid = alimonyChildArray.getValue( chooserContext, ParamId.alimonyChildUuid );
        
        final IValueParameter chooser = alimonyChildArray.getValueParam( ParamId.alimonyChildChooser );
        // If the chooser does not accept the current uuid, it is cleared instead of being left on
        // the rejected choice.
        if( chooser.canAcceptValue( chooserContext, uuid ) ) {
          chooser.updateValue( chooserContext, uuid, Propagation.MODEL );
        } else {
          chooser.updateValue( chooserContext, null, Propagation.MODEL );
        }
        
        final String code = ((SecondaryArrayEntity)alimonyChildArray.getReferencedEntity()).getRejectionMessageCode();
        final IDataContext chooserEntityContext = chooser.deriveEntityContext( chooserContext );
        // The chooser is reset either way, but the rejection is only reported when the chooser's
        // entity context can be derived.
        if( chooserEntityContext != null ) {
          final IDataId dataId = chooserEntityContext.createDataId( chooser.getEntityId() );
          chooserContext.getUpdateList().addEvent( new RejectionEvent( code, dataId, uuid ) );
        }
        // Returning here skips the removal below, so the existing element stays in place.
        return;
      }
    } else {
      // no value chosen: insert a new empty element
      alimonyChildArray.insertNewElement( context, elementIndex, Propagation.MODEL );
    }
    
    // The old element is only cleared and removed if its scope still exists. Its relation id is
    // cleared while it is still in the array.
    if( chooserContext.scopeExists() ) {
      // the old element has been replaced: clear its relation and remove it
      alimonyChildArray.getValueParam( ParamId.alimonyChildRelationId ).updateValue( chooserContext, null, Propagation.MODEL );
      
      alimonyChildArray.removeElement( context, chooserContext.getScopeId(), Propagation.MODEL );
    }
  }
  
  /**
   * Scans the child array in order for the first element whose uuid equals the given one, and
   * returns its scope only if its relation id is null. A first match that already has a relation
   * id returns null at once, without looking further. Callers pass a non-null uuid.
   */
  private IScopeId findPrimaryScopeId( IDataContext context, Object uuid )
  {
    final IArrayParameter childArray = getArrayParam( ParamId.child );
    final IValueParameter childUuid = childArray.getValueParam( ParamId.childUuid );
    final IValueParameter childRelationId = childArray.getValueParam( ParamId.childRelationId );
    
    final List<IScopeId> elementScopes = childArray.getElementScopes( context );
    for( final IScopeId scopeId : elementScopes ) {
      final IDataContext elementContext = context.derive( scopeId );
      final Object childUuidValue = childUuid.getValue( elementContext );
      if( uuid.equals( childUuidValue ) ) {
        if( childRelationId.getValue( elementContext ) == null ) {
          return scopeId;
        } else {
          return null;
        }
      }
    }
    return null;
  }

  /**
   * Runs before an alimony element is removed. Only a user-driven removal clears the relation id;
   * model-driven removals, such as the one at the end of a chooser change, leave it alone. The
   * chooser is cleared in both cases.
   */
  private void onAlimonyChildElementRemove( ISourceContext sourceContext, IDataContext context,
      ScopeEvent ev )
  {
    final ISourceContext elementContext = sourceContext.derive( ev.getScopeId() );
    if( ev.getPropagation() == Propagation.USER ) {
      final IValueParameter relationParameter = getArrayParam( ParamId.alimonyChild ).getValueParam( ParamId.alimonyChildRelationId );
      relationParameter.updateValue( elementContext, null, Propagation.MODEL );
    }
    final IValueParameter chooserParameter = getArrayParam( ParamId.alimonyChild ).getValueParam( ParamId.alimonyChildChooser );
    chooserParameter.updateValue( elementContext, null, Propagation.MODEL );
  }

  private void onAlimonyChildElementAdd( ISourceContext sourceContext, IDataContext context, IScopeId elementScopeId )
  {
    initChooser( sourceContext, elementScopeId, false );    
  }

  /**
   * With force set, the element's uuid is written even when canAcceptValue would refuse it.
   */
  private void initChooser( IDataContext context, IScopeId elementScopeId, boolean force )
  {
    // sets the chooser to the element's uuid if forced or accepted by the chooser,
    // otherwise clears the chooser
    final IDataContext elementContext = context.derive( elementScopeId );
    final IArrayParameter array = getArrayParam( ParamId.alimonyChild );
    final Object uuid = array.getValue( elementContext, ParamId.alimonyChildUuid );
    final IValueParameter chooser = array.getValueParam( ParamId.alimonyChildChooser );
    if( force || chooser.canAcceptValue( elementContext, uuid ) ) {
      chooser.updateValue( elementContext, uuid, Propagation.MODEL );
    } else {
      chooser.updateValue( elementContext, null, Propagation.MODEL );
    }
  }

  private void onAlimonyChildListChange( ISourceContext sourceContext, IDataContext context )
  {
  }

  @Override
  protected IParameterId getParameterId( String key ) throws IllegalArgumentException
  {
    return ParamId.forString( key );
  }

  @Override
  protected IParameterId[] getParameterIds()
  {
    return ParamId.values();
  }

  /**
   * A child element is also an element of the alimony array when both share its scope id. Its
   * chooser is then forced to its uuid.
   */
  private void onChildElementAdd( ISourceContext sourceContext, IDataContext context, IScopeId elementScopeId )
  {
    // only if the child is part of the alimony array, otherwise we do nothing
    if( getArrayParam( ParamId.alimonyChild ).getElementScopes( context ).contains( elementScopeId ) ) {
      initChooser( sourceContext, elementScopeId, true );
    }
  }

  private void onChildElementRemove( ISourceContext sourceContext, IDataContext context, ScopeEvent ev )
  {
  }

  private void onChildListChange( ISourceContext sourceContext, IDataContext context )
  {
  }


  
}
