/*
 * Collects anchor model definitions and turns master models into resolved views once every model
 * they import, directly or transitively, has been added. Non-master models are stored by id as
 * import sources. Each time one arrives, every pending master is retried, and a master that
 * resolves, or fails with a DefinitionException, leaves the pending list. Resolution merges the
 * imported models' anchors and processings in the order resolveImports gives, then the master's
 * own. A later anchor or unit definition must be flagged as an extension exactly when an earlier
 * one with the same id exists.
 */
package com.beltavia.core.attachments2.resolver;

import com.beltavia.core.attachments2.api.ModelRegistry;
import com.beltavia.core.attachments2.api.ModelView;
import com.beltavia.core.attachments2.dto.AnchorDomainProperty;
import com.beltavia.core.attachments2.dto.AnchorDto;
import com.beltavia.core.attachments2.dto.AnchorModelDto;
import com.beltavia.core.attachments2.dto.ImportDto;
import com.beltavia.core.attachments2.dto.ProcessingDto;
import com.beltavia.core.attachments2.dto.UnitDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModelRegistryImpl implements ModelRegistry {
    private final static Logger log = LoggerFactory.getLogger(ModelRegistryImpl.class);

    private Map<String, AnchorModelDto> anchorModels = new HashMap<>(); // Loaded models
    private List<AnchorModelDto> pendingModels = new ArrayList<>(); // Master models loaded, but their imports not yet available

    private Map<String, ModelView> resolvedModels = new HashMap<>(); // Master models resolved


    
	/**
	 * Returns null for unknown ids and for masters that are still pending or failed during a
	 * retry.
	 */
	public ModelView getModel(String id) {
        return resolvedModels.get( id);
	}

	public void addModel(AnchorModelDto modelDto) {
        if( modelDto.isMaster()) {
            // A DefinitionException raised here propagates to the caller, and the master is then
            // neither resolved nor pending.
            ResolvedModel masterModel = buildModel( modelDto);
            if( masterModel != null) {
                resolvedModels.put( modelDto.getId(), masterModel);
            }
            else {
                pendingModels.add( modelDto);
            }
        }

        else {
            // A model re-added under the same id replaces the earlier one only for masters
            // resolved from now on; masters already resolved are not rebuilt.
            anchorModels.put( modelDto.getId(), modelDto);

            List<AnchorModelDto> resolved = new ArrayList<>();

            for( AnchorModelDto pending : pendingModels) {
                try {
                    ResolvedModel masterModel = buildModel( pending);
                    if( masterModel != null) {
                        resolvedModels.put( pending.getId(), masterModel);
                        resolved.add( pending);
                    }
                }
                catch( DefinitionException e) {
                    log.error( "Master model " + pending.getId() + " could not be resolved", e);
                    // A master that fails is logged and dropped from the pending list, so it is
                    // never retried.
                    resolved.add( pending);
                }
            }

            // Removal happens after the loop because changing pendingModels while iterating it
            // would throw ConcurrentModificationException.
            pendingModels.removeAll( resolved);
        }
    }

    /**
     * Returns null while any import is missing. Otherwise each source in resolvedImports is
     * present in anchorModels, because resolveImports returns true only after finding every one.
     */
    private ResolvedModel buildModel( AnchorModelDto modelDto) {
        List<String> resolvedImports = new ArrayList<>();
        boolean complete = resolveImports( modelDto, resolvedImports);

        if( !complete) {
            return null;
        }
        else {
            Map<String, AnchorDto> anchors = new HashMap<>();
            Map<String, ProcessingDto> processings = new HashMap<>();

            for( String sourceId : resolvedImports) {
                AnchorModelDto impportedModel = anchorModels.get( sourceId);

                mergeAnchors( anchors, impportedModel.getAnchors());
                mergeProcessings( processings, impportedModel.getProcessings());
            }

            // The master's own definitions are merged last, so they can only extend, never
            // introduce a clashing, imported anchor or unit.
            mergeAnchors( anchors, modelDto.getAnchors());
            mergeProcessings( processings, modelDto.getProcessings());

            return new ResolvedModel( anchors, processings);
        }
    }
    

    /**
     * Processings are keyed by profile, not by id. The first processing for a profile is stored as
     * a new ProcessingDto, and later ones with that profile extend it.
     */
    private void mergeProcessings( Map<String, ProcessingDto> live, List<ProcessingDto> modules) {
        for( ProcessingDto m : modules) {
            String id = m.getProfile(); 
            ProcessingDto l = new ProcessingDto(m);
            if( !live.containsKey( id)) {
                live.put( id, l);
            }
            else {
                extendProcessing( live.get( id), l);
            }            
        }
    }

    
    /**
     * A new anchor id must not be flagged as an extension, and a repeated id must be. For example,
     * an import defines "x" and the master redefines "x": with the flag it is extended, and
     * without it a DefinitionException is thrown.
     */
    private void mergeAnchors( Map<String, AnchorDto> live, List<AnchorDto> modules) {
        for( AnchorDto m : modules) {
            String id = m.getId();            
            if( !live.containsKey( id)) {
                if( m.isExtention()) {
                    throw new DefinitionException( "Anchor " + id + " is declared as extension, but no base definition was found");
                }

                live.put( id, new AnchorDto( m));
            }
            else {
                if( !m.isExtention()) {
                    throw new DefinitionException( "Anchor " + id + " attempts to extend an existing definition, but it is not declared as an extension");
                }

                AnchorDto l = live.get( id);
                extendAnchor( l, m);
            }            
        }
           
    }
    

    /**
     * Only non-null module values override the live ones (non-blank for the sort expression);
     * domain property maps are merged by key with the module's entries winning.
     */
    private void extendAnchor( AnchorDto live, AnchorDto module) {

        if( module.getAnchorPath() != null) {
            live.setAnchorPath( module.getAnchorPath());
        }

        if( module.getModalityType() != null) {
            live.setModalityType( module.getModalityType());
        }

        if( module.getOrigin() != null) {
            live.setOrigin( module.getOrigin());
        }

        if( StringUtils.isNotBlank( module.getSortExpr())) {
            live.setSortExpr( module.getSortExpr());
        }

        if( module.getDescription() != null) {
            live.setDescription( module.getDescription());
        }

        live.setAnchorDomainProperties( mergeDomainProperties( live.getAnchorDomainProperties(), module.getAnchorDomainProperties()));
        live.setAttachmentDomainProperties( mergeDomainProperties( live.getAttachmentDomainProperties(), module.getAttachmentDomainProperties()));
    }

    
    /**
     * Returns live unchanged, possibly null, when the module has no entries. Otherwise it returns
     * a new unmodifiable map in which module entries replace live entries with the same key.
     */
    private Map<String, AnchorDomainProperty> mergeDomainProperties( Map<String, AnchorDomainProperty> live, Map<String, AnchorDomainProperty> modules) {
        if( modules == null || modules.isEmpty()) {
            return live;
        }
        else {
            Map<String, AnchorDomainProperty> result = new HashMap<>();
            if( live != null) {
                live.forEach((k, v) -> {
                    result.put( k, v);
                });
            }
            modules.forEach((k, v) -> {
                result.put( k, new AnchorDomainProperty( v));
            });

            return Collections.unmodifiableMap( result);
        }
    }
    

    /**
     * Link path and anchor ref are mutually exclusive: setting one clears the other, and a link
     * path wins when the module has both.
     */
    private void extendUnit( UnitDto live, UnitDto module) {

        if( module.getAnchorLinkPath() != null) {
            live.setAnchorLinkPath( module.getAnchorLinkPath());
            live.setAnchorRef( null);
        }
        else if( module.getAnchorRef() != null) {
            live.setAnchorRef( module.getAnchorRef());
            live.setAnchorLinkPath( null);
        }


        live.getProperties().putAll( module.getProperties());
    }


    /**
     * Module params and unit properties overwrite same-named live entries. Units are matched by id
     * with a linear search, and unmatched module units are appended as they are.
     */
    private void extendProcessing(ProcessingDto live, ProcessingDto module) {
        live.getParams().putAll( module.getParams());

        for( UnitDto m : module.getUnits()) {
            String id = m.getId();       
            
            UnitDto l = null;
            for( UnitDto ll : live.getUnits()) {
                if( StringUtils.equals( ll.getId(), id)) {
                    l = ll;
                    break;
                }
            }


            if( l == null) {
                if( m.isExtention()) {
                    throw new DefinitionException( "Unit " + id + " is declared as extension, but no base definition was found");
                }

                live.getUnits().add( m);
            }
            else {
                if( !m.isExtention()) {
                    throw new DefinitionException( "Unit " + id + " attempts to extend an existing definition, but it is not declared as an extension");
                }

                extendUnit( l, m);
            }            
        }

    }
    

    /**
     * Builds an import list where each source appears once and is moved to the front whenever it
     * is met again. For example, M imports A then B, and A imports C: after A the list is [C, A],
     * and after B it is [B, C, A]. It returns false as soon as any source is not yet loaded.
     */
    private boolean resolveImports( AnchorModelDto modelDto, List<String> sources) {
        for( ImportDto importDto : modelDto.getImports()) {
            String source = importDto.getSource();
            if( sources.contains( source)) {
                sources.remove( source);
                sources.add(0, source);
            }
            else {
                sources.add(0, source);
            }

            AnchorModelDto sourceModel = anchorModels.get( source);

            if( sourceModel == null) {
                return false; // Imported model is not yet available
            }
            else {
                boolean success = resolveImports( sourceModel, sources);
                if( !success) {
                    return false;
                }
            }
        }

        return true;
    }

    
}
