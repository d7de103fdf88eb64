/*
 * Merges a source list into a target list by matching merge ids, then walks each matched or added
 * entity with a visitor that hands every visited entity to the context's entity merger. Source
 * items that are not mergeable are reported as errors on the context. When the source is empty,
 * the target's entities are still walked.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.MergeContext;
import com.beltavia.core.domain.Mergeable;
import com.beltavia.core.domain.Messages;
import com.beltavia.core.domain.registry.impl.EntryTraverser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MergeUtil
{
    private MergeUtil()
    {
    }
    
    /**
     * Returns pathChunk unchanged, whatever forObject is.
     */
    public static String withMergeKey( Object forObject, String pathChunk )
    {
        return pathChunk;
    }
    
    /**
     * Example: target [A id "x"], source [B id "x", C id "y"] merges B into A, appends C, and
     * leaves target as [A, C].
     */
    public static <T> void mergeLists( MergeContext context, List<T> target, List<T> source )
    {
        if ( !source.isEmpty() )
        {
            EntryTraverser.Visitor listener = createMergeListener();
            
            // Indexes target items by merge id; with duplicate ids the later item wins, and source
            // items added below are registered too, so a repeated source id merges into the first
            // copy.
            Map<String, Mergeable> map = new HashMap<String, Mergeable>();
            
            for ( Object destination : target )
            {
                if ( destination instanceof Mergeable )
                {
                    Mergeable destMergeable = (Mergeable)destination;
                    map.put( destMergeable.getMergeId(), destMergeable );
                }
            }
            
            for ( Object source2 : source )
            {
                if ( source2 instanceof Mergeable )
                {
                    Mergeable sourceMergeable = (Mergeable)source2;
                    String key = sourceMergeable.getMergeId();
                    Mergeable destMergeable = map.get( key );

                    // An unmatched source item is appended to target as is and handed to the
                    // context's entity merger.
                    if ( null == destMergeable )
                    {
                        target.add( (T)source2 );
                        map.put( key, sourceMergeable );
                    
                        context.getEntityMerger().mergeIn( context, sourceMergeable );
                    
                    }
                    else
                    {
                        destMergeable.mergeIn( context, sourceMergeable );
                    }
                    
                    // Both the matched target item and the source item are walked, so the nested
                    // entities of each reach the merger.
                    if ( null != destMergeable )
                    {
                        mergeOne( context, destMergeable, listener );
                    }

                    if ( null != sourceMergeable )
                    {
                        mergeOne( context, sourceMergeable, listener );
                    }
                }
                else
                {
                    // A null element gives the type text "null" in the message.
                    String type = null != source2 ? source2.getClass().getName() : null;
                    context.addError( null, Messages.error( " " + type + " is not mergeable." ) );
                }
            }
        }
        else if ( !target.isEmpty() )
        {
            // With no source items, target entities are still walked so their contents pass
            // through the merger.
            EntryTraverser.Visitor listener = createMergeListener();
            
        	for (Object obj : target) {
        		if (obj instanceof Mergeable) {
        	        mergeOne( context, (Mergeable)obj, listener );
        		}
        	}
        }
    }

    private static void mergeOne( MergeContext context, Mergeable mergeable, EntryTraverser.Visitor listener )
    {
        // Only AbstractEntity instances are walked; other mergeables are left untouched.
        if ( mergeable instanceof AbstractEntity )
        {
            EntryTraverser.walk( 
                context, 
                mergeable.getMergeId(), 
                (AbstractEntity)mergeable, 
                listener );
        }
    }

    private static EntryTraverser.Visitor createMergeListener()
    {
        // Hands each visited entity to the context's entity merger and reports that paths are not
        // tracked.
        EntryTraverser.Visitor listener = 
            new EntryTraverser.Visitor()
            {
                @Override
                public void visit( MergeContext context, String path, AbstractEntity entity )
                {
                    context.getEntityMerger().mergeIn( context, entity );
                }

                @Override
                public boolean isPathTracked()
                {
                    return false;
                }
                
            };
            
        return listener;
    }
}
