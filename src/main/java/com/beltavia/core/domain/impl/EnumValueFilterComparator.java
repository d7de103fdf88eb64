/*
 * Orders enum value filters by their enum value string, with null filters and null values first,
 * and merges the enumeration filter lists of two StringConstraints. The merge keeps source entries
 * ahead of target entries, drops any later entry whose enum value was already seen, and writes the
 * result back into the target's own list.
 */
package com.beltavia.core.domain.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class EnumValueFilterComparator implements Comparator<EnumValueFilter>{
    
    /**
     * Null sorts first at both levels: ["b", null filter, "a"] sorts to null filter, "a", "b", and
     * a filter with a null value sorts before any filter with a value. Non-null values use
     * String.compareTo, which is case-sensitive.
     */
    @Override
    public int compare(EnumValueFilter lh, EnumValueFilter rh) {
        
        if ( null == lh && null == rh ) return 0;
        if ( null == lh ) return -1;
        if ( null == rh ) return 1; 
        
        String lhString = lh.getEnumValue();
        String rhString = rh.getEnumValue();
        
        if ( null == lhString && null == rhString ) return 0;
        if ( null == lhString ) return -1;
        if ( null == rhString ) return 1;

        return lhString.compareTo(rhString);
    }
    
    /**
     * mergeIn für enumerate-Liste der StringConstraints gemäß IMergeable
     * @param target
     * @param source
     */
    static public void mergeIn( StringConstraints target, StringConstraints source ){
        
        // A missing object, enumeration or list on either side leaves the target untouched.
        if ( null == target ) return;
        if ( null == source ) return;
        
        if ( null == target.getEnumeration() || null == source.getEnumeration() ) {
            return;
        }
        
        List<EnumValueFilter> targetList = target.getEnumeration().getValueFilters();
        List<EnumValueFilter> sourceList = source.getEnumeration().getValueFilters();
        
        if ( null == targetList || null == sourceList ) {
            return;
        }
        
        List<EnumValueFilter> extendedList = new ArrayList<EnumValueFilter>();
        Set<String> enumValues = new HashSet<String>();
        
        /*
         * value == null ist erlaubt und ist vom Typ String!
         */
        for ( List<EnumValueFilter> l : Arrays.asList(sourceList,targetList) ) {
            // Source entries come first, so on a duplicate value the source filter wins: source
            // [A, B] and target [B2, C], where B and B2 share a value, give [A, B, C]. A null
            // filter and a filter with a null value share the key null, so only the first of them
            // is kept.
            for ( EnumValueFilter f : l ) {
                String enumValue = (f==null ? null : f.getEnumValue());
                
                if( !enumValues.contains(enumValue) ) {
                    extendedList.add(f);
                    enumValues.add(enumValue);
                }
            }
        }
        
        /*
         * Aktualisiere target
         */
        targetList.clear();
        // The target list is cleared and refilled in place, so any holder of that list sees the
        // merged content.
        targetList.addAll(extendedList); 
    }
    
    
}
