/*
 * Builds merged anchor models from anchor model definitions. Non-master definitions are kept by id
 * as import sources. A master definition is resolved by collecting its transitive imports and
 * merging their anchors and processings in dependency order, then its own; the result is stored
 * under the master's id for getAnchorModel. A master whose imports are not all registered yet is
 * parked and retried each time a non-master definition is added, so definitions may arrive in any
 * order. Merging enforces extension flags: a new anchor or unit id must not be an extension, and a
 * repeated one must be.
 */
package com.beltavia.core.attachments2.engine;

import com.beltavia.core.attachments2.api.AttachmentAnchorModel;
import com.beltavia.core.attachments2.api.AttachmentAnchorModelRegistry;
import com.beltavia.core.attachments2.dto.AnchorDomainProperty;
import com.beltavia.core.attachments2.dto.AnchorDto;
import com.beltavia.core.attachments2.dto.AnchorModelDto;
import com.beltavia.core.attachments2.dto.ImportDto;
import com.beltavia.core.attachments2.dto.ProcessingDto;
import com.beltavia.core.attachments2.dto.UnitDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AttachmentAnchorModelRegistryImpl implements AttachmentAnchorModelRegistry
{
    private static final Logger LOGGER = LoggerFactory.getLogger(AttachmentAnchorModelRegistryImpl.class);

    /**
     * Non-master definitions by id; imports are looked up only here, so a master can never be
     * imported by another definition.
     */
    private Map<String, AnchorModelDto>              anchorDefinitions                 = new HashMap<>();
    /**
     * Masters with at least one import not yet in anchorDefinitions, in arrival order.
     */
    private List<AnchorModelDto>                     unresolvedMasterDefinitions       = new ArrayList<>();

    /**
     * Resolved models keyed by master id; a later master with the same id replaces the earlier
     * model.
     */
    private Map<String, AttachmentAnchorModel>       anchorModels                      = new HashMap<>();

    @Override
    public AttachmentAnchorModel getAnchorModel(final String id)
    {
        // Null for an unknown id and for a master still waiting for its imports.
        return anchorModels.get(id);
    }

    /**
     * A master resolves at once or is parked. A merge failure on a newly added master propagates
     * directly, without parking it.
     */
    public void addAnchorDefinition(final AnchorModelDto dto)
    {
        if (dto.isMaster())
        {
            AttachmentAnchorModelImpl anchorModel = resolveDependencies(dto);
            if (anchorModel != null)
            {
                anchorModels.put(dto.getId(), anchorModel);
            }
            else
            {
                unresolvedMasterDefinitions.add(dto);
            }
        }
        else
        {
            // A redefinition replaces the stored one, but models already built from the old
            // version are not rebuilt.
            anchorDefinitions.put(dto.getId(), dto);

            List<AnchorModelDto> resolved = new ArrayList<AnchorModelDto>();
            AnchorModelRegistryException failure = null;
            // Each parked master is retried, since the definition just stored may be the last
            // import it lacked.
            for (AnchorModelDto unresolved : unresolvedMasterDefinitions)
            {
                try
                {
                    AttachmentAnchorModelImpl anchorModel = resolveDependencies(unresolved);
                    if (anchorModel != null)
                    {
                        anchorModels.put(unresolved.getId(), anchorModel);
                        resolved.add(unresolved);
                    }
                }
                catch (AnchorModelRegistryException e)
                {
                    // A master whose merge failed is dropped rather than retried again. The loop
                    // goes on so the other parked masters still get resolved.
                    resolved.add(unresolved);
                    if (failure == null)
                    {
                        failure = e;
                    }
                }
            }

            // Removing after the loop keeps the list unchanged while it is iterated.
            unresolvedMasterDefinitions.removeAll(resolved);
            if (failure != null)
            {
                // Only the first failure is rethrown, and only after all parked masters have been
                // tried.
                throw failure;
            }
        }
    }

    /**
     * Returns null when an import is missing and throws AnchorModelRegistryException on an
     * extension conflict. The maps start empty on every call, so nothing carries over between
     * masters.
     */
    private AttachmentAnchorModelImpl resolveDependencies(final AnchorModelDto dto)
    {
        List<String> dependencies = new ArrayList<>();
        if (!lookupDependencies(dto, dependencies))
        {
            return null;
        }

        Map<String, AnchorDto> targetAnchors = new HashMap<>();
        Map<String, ProcessingDto> targetProcessings = new HashMap<>();

        // Order comes from lookupDependencies: deeper imports first, and among sibling imports the
        // last-listed first. For example, if the master imports A then C, and A imports B, the
        // order is C, B, A.
        for (String dependencyId : dependencies)
        {
            // Never null here, since lookupDependencies returned true only after finding every
            // collected id in anchorDefinitions.
            AnchorModelDto modelDto = anchorDefinitions.get(dependencyId);
            mergeAnchors(targetAnchors, modelDto.getAnchors());
            mergeProcessings(targetProcessings, modelDto.getProcessings());
        }

        // The master merges last, so its extensions apply on top of everything imported.
        mergeAnchors(targetAnchors, dto.getAnchors());
        mergeProcessings(targetProcessings, dto.getProcessings());

        return new AttachmentAnchorModelImpl(targetAnchors, targetProcessings);
    }

    /**
     * Processings are grouped by profile; the first definition of a profile is the base, and later
     * ones are merged into it.
     */
    private void mergeProcessings(final Map<String, ProcessingDto> targetProcessings, final List<ProcessingDto> processings)
    {
        for (ProcessingDto processing : processings)
        {
            String profile = processing.getProfile();
            ProcessingDto clonedDto = new ProcessingDto(processing);
            if (!targetProcessings.containsKey(profile))
            {
                targetProcessings.put(profile, clonedDto);
            }
            else
            {
                // Unlike anchors, a repeated profile needs no extension flag; the flags are
                // checked per unit inside mergeIn.
                mergeIn(targetProcessings.get(profile), clonedDto);
            }
        }
    }

    /**
     * A first-seen anchor id must not be an extension, and a repeated id must be one; otherwise
     * AnchorModelRegistryException is thrown. A first-seen anchor is stored as a copy, so merging an
     * extension into it leaves the imported definition alone.
     */
    private void mergeAnchors(final Map<String, AnchorDto> targetAnchors, final List<AnchorDto> anchors)
    {
        for (AnchorDto anchor : anchors)
        {
            if (!targetAnchors.containsKey(anchor.getId()))
            {
                if (anchor.isExtention())
                {
                    throw new AnchorModelRegistryException("Anchor " + anchor.getId() + " is declared as extension, but no base definition was found");
                }
                targetAnchors.put(anchor.getId(), new AnchorDto(anchor));
            }
            else
            {
                if (!anchor.isExtention())
                {
                    throw new AnchorModelRegistryException("Anchor " + anchor.getId() + " attempts to extend an existing definition, but it is not declared as an extension");
                }
                mergeIn(targetAnchors.get(anchor.getId()), anchor);
            }
        }
    }

    /**
     * Only given values override: null fields and blank sort expressions keep the target's value;
     * the extension's properties override the target's of the same key.
     */
    private void mergeIn(final AnchorDto anchorDto, final AnchorDto anchor)
    {
        if (anchor.getAnchorPath() != null)
        {
            anchorDto.setAnchorPath(anchor.getAnchorPath());
        }
        if (anchor.getModalityType() != null)
        {
            anchorDto.setModalityType(anchor.getModalityType());
        }
        if (anchor.getOrigin() != null)
        {
            anchorDto.setOrigin(anchor.getOrigin());
        }
        if (StringUtils.isNotBlank(anchor.getSortExpr()))
        {
            anchorDto.setSortExpr(anchor.getSortExpr());
        }
        if (anchor.getDescription() != null)
        {
            anchorDto.setDescription(anchor.getDescription());
        }
        anchorDto.getProperties().putAll(anchor.getProperties());

        // The domain property maps are replaced, not edited in place, so a target map that is
        // unmodifiable is not written to.
        anchorDto.setAnchorDomainProperties(mergeAnchorExtras(anchorDto.getAnchorDomainProperties(), anchor.getAnchorDomainProperties()));
        anchorDto.setAttachmentDomainProperties(mergeAnchorExtras(anchorDto.getAttachmentDomainProperties(), anchor.getAttachmentDomainProperties()));
    }

    /**
     * Merge the given properties. The resulting map is an unmodifiable copy.
     * If no source is given, the target is returned, regardless if it's null or empty
     */
    private Map<String, AnchorDomainProperty> mergeAnchorExtras(final Map<String, AnchorDomainProperty> targetPropMap, final Map<String, AnchorDomainProperty> sourcePropMap)
    {
        if ((sourcePropMap == null) || (sourcePropMap.isEmpty()))
        {
            return targetPropMap;
        }

        Map<String, AnchorDomainProperty> mergeMap = new HashMap<>();
        if (targetPropMap != null)
        {
            targetPropMap.forEach((id, item) -> {mergeMap.put(id, item);});
        }
        // Target entries are kept as they are and source entries are copied, so the source wins on
        // a shared key. For example, target {a, b} and source {b} give the target's a and a copy
        // of the source's b.
        sourcePropMap.forEach((id, item) -> {mergeMap.put(id, new AnchorDomainProperty(item));});

        return Collections.unmodifiableMap(mergeMap);
    }

    private void mergeIn(final UnitDto targetUnit, final UnitDto sourceUnit)
    {
        // Link path and anchor ref are kept exclusive: setting one clears the other. A source with
        // both keeps only its link path, and a source with neither leaves the target's pair
        // unchanged.
        if (sourceUnit.getAnchorLinkPath() != null)
        {
            targetUnit.setAnchorLinkPath(sourceUnit.getAnchorLinkPath());
            targetUnit.setAnchorRef(null);
        }
        else if (sourceUnit.getAnchorRef() != null)
        {
            targetUnit.setAnchorRef(sourceUnit.getAnchorRef());
            targetUnit.setAnchorLinkPath(null);
        }

        // Unit properties merge by key, with the source winning on shared keys.
        targetUnit.getProperties().putAll(sourceUnit.getProperties());
    }

    private void mergeIn(final ProcessingDto target, final ProcessingDto source)
    {
        // Params merge by key, with the later definition winning.
        target.getParams().putAll(source.getParams());

        for (UnitDto sourceUnit : source.getUnits())
        {
            UnitDto targetUnit = null;
            // Linear search by unit id. StringUtils.equals treats two null ids as equal, so a unit
            // with a null id matches an existing unit with a null id.
            for (UnitDto unit: target.getUnits())
            {
                if (StringUtils.equals(unit.getId(), sourceUnit.getId()))
                {
                    targetUnit = unit;
                    break;
                }
            }

            if (targetUnit == null)
            {
                if (sourceUnit.isExtention())
                {
                    throw new AnchorModelRegistryException("Unit " + sourceUnit.getId() + " is declared as extension, but no base definition was found");
                }
                // The source unit object itself is appended, not a copy of it.
                target.getUnits().add(sourceUnit);
            }
            else
            {
                if (!sourceUnit.isExtention())
                {
                    throw new AnchorModelRegistryException("Unit " + sourceUnit.getId() + " attempts to extend an existing definition, but it is not declared as an extension");
                }
                mergeIn(targetUnit, sourceUnit);
            }
        }
    }

    /**
     * Collects every transitively imported id into dependencies and returns false as soon as one
     * id has no definition; the partly filled list is then discarded by resolveDependencies.
     */
    private boolean lookupDependencies(final AnchorModelDto dto, final List<String> dependencies)
    {
        return lookupDependencies(dto, dependencies, new HashSet<String>());
    }

    /**
     * The path set holds the ids on the current recursion chain, which keeps an import cycle from
     * recursing forever.
     */
    private boolean lookupDependencies(final AnchorModelDto dto, final List<String> dependencies, final Set<String> path)
    {
        for (ImportDto importDto : dto.getImports())
        {
            String importId = importDto.getSource();
            // A repeated id moves to the front instead of being added twice, so the list holds
            // each id once and its last sighting decides its place.
            if (dependencies.contains(importId))
            {
                dependencies.remove(importId);
                dependencies.add(0, importId);
            }
            else
            {
                dependencies.add(0, importId);
            }

            AnchorModelDto dependency = anchorDefinitions.get(importId);
            if (dependency == null)
            {
                return false;
            }
            // An id already on the path closes a cycle: it is listed but not descended into again.
            // For example, if A imports B and B imports A, then at B the path is {A, B}, so A is
            // only moved to the front.
            if (!path.contains(importId))
            {
                path.add(importId);
                boolean found = lookupDependencies(dependency, dependencies, path);
                path.remove(importId);
                if (!found)
                {
                    return false;
                }
            }
        }

        // True means every listed id has a definition in anchorDefinitions.
        return true;
    }

}
