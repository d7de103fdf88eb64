/*
 * Describes an import by its source, and counts it as resolved once it carries a version.
 */
package com.beltavia.core.attachment.anchors.definition.impl;

import com.beltavia.core.attachment.anchors.definition.impl.jaxb.ImportType;

public class ImportReference extends ImportType 
{
    public boolean isResolved()
    {
        // A null, empty or blank version, such as "  ", counts as unresolved.
        return getVersion() != null && getVersion().trim().length() > 0;
    }
    
    @Override
    public String toString()
    {
        StringBuilder buf = new StringBuilder( getClass().getSimpleName() );
        
        buf.append( "[src=" ).append( getSrc() );
        
        if( isResolved() )
        {
            buf.append( ", resolved, version=" ).append( getVersion() );
        }
        else
        {
            buf.append( ", unresolved" );
        }
        buf.append( "]" );
        
        return buf.toString();
    }
}
