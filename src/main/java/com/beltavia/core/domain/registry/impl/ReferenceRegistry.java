/*
 * Collects references to entities under a string key, building one immutable Reference per
 * registration that records the entity's source, merge id, class simple name and final/extends
 * flags. register stamps the entity's source before building the reference. The first registration
 * of a key takes the model id, and later ones with no source take the context's resolved source or
 * else the model id. Within each key's list, duplicates are dropped using Reference equality, and
 * getEntries exposes the live map.
 */
package com.beltavia.core.domain.registry.impl;

import com.beltavia.core.domain.MergeContext;
import com.beltavia.core.domain.impl.AbstractEntity;
import com.beltavia.core.domain.impl.DomainModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;

final class ReferenceRegistry {

    /**
     * Maps each key to its references in insertion order; a key's list exists only after the first
     * register call for that key.
     */
    private Map<String, List<Reference>> entriesByKey = new HashMap<String, List<Reference>>();

    void register( MergeContext mergeContext, DomainModel model, String key, AbstractEntity entity ) {

        List<Reference> list = entriesByKey.get( key );

        // First registration for a key: the source is overwritten with the model id even if the
        // entity already has one.
        if( null == list ) {
            entriesByKey.put( key, list = new ArrayList<Reference>() );
            entity.setSource( model.getId() );
        } else if( null == entity.getSource() ) {
            String resolvedSource = mergeContext.resolveSource( model.getId() );
            if( null == resolvedSource ) {
                entity.setSource( model.getId() );
            } else {
                entity.setSource( resolvedSource );
            }
        }

        Reference reference = new Reference.Builder()
                .setName( key )
                .setSource( entity.getSource() )
                .setMergeId( entity.getMergeId() )
                .setType( simpleTypeName( entity ) )
                .setFinal( BooleanUtils.toBoolean( entity.getFinal() ) )
                .setExtends( BooleanUtils.toBoolean( entity.getExtends() ) )
                .build();

        // contains relies on Reference.equals, so a second entity with the same source under the
        // same key is not added, even if its merge id, type or flags differ.
        if( !list.contains( reference ) ) {
            list.add( reference );
        }

    }

    Map<String, List<Reference>> getEntries() {
        return entriesByKey;
    }

    static final class Reference implements Comparable {

        private final String name;
        private final String source;
        private final String mergeId;
        private final String type;
        private final boolean isFinal;
        private final boolean isExtends;

        /**
         * Lazily cached hash; 0 means not yet computed, so a hash that really is 0 is recomputed
         * on every call.
         */
        private int hash;

        private Reference( Builder builder ) {
            this.name = builder.name;
            this.source = builder.source;
            this.mergeId = builder.mergeId;
            this.type = builder.type;
            this.isFinal = builder.isFinal;
            this.isExtends = builder.isExtends;
        }

        String getName() {
            return name;
        }

        String getSource() {
            return source;
        }

        String getMergeId() {
            return mergeId;
        }

        String getType() {
            return type;
        }

        boolean isFinal() {
            return isFinal;
        }

        boolean isExtends() {
            return isExtends;
        }

        @Override
        public boolean equals( Object object ) {
            if( object instanceof Reference ) {
                return 0 == compareWith( (Reference) object );
            }
            return false;
        }

        // Ordering and equality are based only on the hash of source and name
        public int compareWith( Reference o ) {

            if( null == o ) {
                return 1;
            }

            // Negative, zero or positive as this hash is below, equal to or above the other's; any
            // two references with equal hashes compare and test as equal.
            return hashCode() - o.hashCode();
        }

        @Override
        public int hashCode() {

            if( hash == 0 ) {

                if( null == name && null == source ) {
                    hash = 0;
                } else if( null == name ) {
                    hash = source.intern().hashCode();
                } else if( null == source ) {
                    hash = name.intern().hashCode();
                }
                // Hash of the string source:name, where a null part is concatenated as "null"; for
                // example, source "m1" and name "k" hash the string "m1:k".
                hash = ( source + ':' + name ).intern().hashCode();
            }
            return hash;
        }

        @Override
        public int compareTo( Object o ) {
            // The cast is unchecked, so comparing with anything that is not a Reference throws
            // ClassCastException.
            return compareWith( (Reference)o );
        }

        /**
         * Fields default to null and false; only register builds references, through the enclosing
         * class's private access.
         */
        private static class Builder {

            private String name;
            private String source;
            private String mergeId;
            private String type;
            private boolean isFinal = false;
            private boolean isExtends = false;

            private Builder() {
            }

            private Reference build() {
                return new Reference( this );
            }

            private Builder setName( String name ) {
                this.name = name;
                return this;
            }

            private Builder setSource( String source ) {
                this.source = source;
                return this;
            }

            private Builder setMergeId( String mergeId ) {
                this.mergeId = mergeId;
                return this;
            }

            private Builder setType( String type ) {
                this.type = type;
                return this;
            }

            private Builder setFinal( boolean isFinal ) {
                this.isFinal = isFinal;
                return this;
            }

            private Builder setExtends( boolean isExtends ) {
                this.isExtends = isExtends;
                return this;
            }
        }
    }
    
    private static String simpleTypeName(AbstractEntity entity) {
        // The class's simple name is stored as the reference type, for example "ArrayEntity" for
        // an ArrayEntity instance.
        return null==entity?String.valueOf(null):entity.getClass().getSimpleName();
    }
}
