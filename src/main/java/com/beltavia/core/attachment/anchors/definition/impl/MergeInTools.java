/*
 * Merges one list into another in place, pairing elements by merge id. Unmatched elements from the
 * other list are appended to the base list, which must therefore be modifiable, and matched ones
 * are merged into their counterparts in the base.
 */
package com.beltavia.core.attachment.anchors.definition.impl;

import com.beltavia.core.attachment.anchors.definition.IMergeable;
import com.beltavia.core.attachment.anchors.definition.MergeException;

import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class MergeInTools
{
    private static final Logger LOGGER = LoggerFactory.getLogger( MergeInTools.class );
    
    public static <T> void mergeIn( final List<T> base, final List<T> other ) throws MergeException
    {
        // An empty other list returns at once and leaves the base list untouched.
        if( ! other.isEmpty() )
        {
            HashMap<String, IMergeable> mapMergeableObjects = new HashMap<>();
            
            // Base elements that are not IMergeable are never matched. If base ids repeat, the
            // last element with that id receives the merges.
            for( T obj : base )
            {
                if( obj instanceof IMergeable )
                {
                    IMergeable mergeable = ( IMergeable )obj;                
                    mapMergeableObjects.put( mergeable.getMergeId(), mergeable );
                }
            }
            
            for( T obj : other )
            {
                if( obj instanceof IMergeable )
                {
                    IMergeable m = ( IMergeable )obj;

                    String mergeId = m.getMergeId();

                    // A newly appended element is indexed too, so a second element with the same
                    // id in the other list is merged into it instead of being appended. For base
                    // [a] and other [x1, x2], both with id "x", x1 is appended and x2 merged into
                    // x1.
                    if( ! mapMergeableObjects.containsKey( mergeId ) )
                    {
                        base.add( obj );
                        mapMergeableObjects.put( mergeId, m );
                    }
                    else
                    {
                        try
                        {
                            mapMergeableObjects.get( mergeId ).mergeIn( obj );
                        }
                        catch( MergeException ex )
                        {
                            // Each level of recursion prepends its id as the exception passes
                            // through, so the error path reads from the outer element to the inner
                            // one.
                            ex.prependIdToPath( m.getMergeId() );
                            throw ex;
                        }
                    }
                }
                else
                {
                    // Elements handled before the element that fails stay merged into the base
                    // list.
                    throw new MergeException( obj.getClass().getName(), " is not mergeable." );
                }
            }
        }   
    }
}
