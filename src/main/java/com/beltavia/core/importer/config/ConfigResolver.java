/*
 * Keeps registered import configs by id and returns resolved copies in which all import references
 * are merged. Resolution deep-copies the stored config, resolves each referenced id recursively so
 * nested references merge first, then folds the later references and finally the config itself
 * into the first reference, in declared order. Params, templates, groups and sequences are matched
 * by name or id, and instructions and paths inside sequences by path; the later entry's extends
 * flag or extension mode decides whether the earlier one is changed, removed or kept. Unmatched
 * later entries are appended, and the merged lists are copied back onto the requested config.
 */
package com.beltavia.core.importer.config;

import com.beltavia.core.datamodel.importer.config.jaxb.Config;
import com.beltavia.core.datamodel.importer.config.jaxb.ExpressionTemplate;
import com.beltavia.core.datamodel.importer.config.jaxb.ExtensionMode;
import com.beltavia.core.datamodel.importer.config.jaxb.ImportInstruction;
import com.beltavia.core.datamodel.importer.config.jaxb.ImportParam;
import com.beltavia.core.datamodel.importer.config.jaxb.ImportPath;
import com.beltavia.core.datamodel.importer.config.jaxb.ImportReference;
import com.beltavia.core.datamodel.importer.config.jaxb.ImportSequence;
import com.beltavia.core.datamodel.importer.config.jaxb.SequenceGroup;
import com.beltavia.core.datamodel.importer.config.jaxb.impl.ConfigXmlCodec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXBException;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

public class ConfigResolver implements ConfigProvider {

	private static final Logger log = LoggerFactory.getLogger(ConfigResolver.class);

	/**
	 * Registered definitions keyed by config id; resolution only reads them and works on copies.
	 */
	private final Map<String, Config> configs = new HashMap<String, Config>();
	
	/**
	 * Returns the configuration with the given id within a fully resolved form,
	 * i.e. all referenced configs have been merged into it.
	 */
	@Override
	public Config getConfig(String id, boolean compressed) throws ConfigException {
		// Any failure, including a missing referenced config or a serialization error while
		// copying, is wrapped with the requested id; an unregistered id itself yields null rather
		// than an exception.
		try {
			return resolveConfig(id, compressed);
		} catch (Exception e) {
			throw new ConfigException("Error getting config [" + id + "]", e);
		}
	}
	
	public Config registerConfig(Config config) {
		// A null config is ignored and yields null; otherwise the config replaces any one
		// registered under the same id, and the replaced one is returned.
		return (config != null? configs.put(config.getId(), config) : null);
	}
	
	/**
	 * Resolve the hierarchy of references found in the config with given id. Import parameters, expression
	 * templates, sequence groups and import sequences get merged into their referencing configs' same entities.
	 */
	private Config resolveConfig(String id, boolean compressed) throws JAXBException, SAXException, IOException, ConfigException {
		// An unknown id returns null here; the reference loop below turns that into an exception.
		Config config = configs.get(id);
		if (config != null) {
			// always create deep a copy first, so we don't modify the definitions coming from the registry!!!
			config = copyConfig(config);
			mergeReferencedConfigs(config, compressed);
		}
		return config;
	}
	
	private void mergeReferencedConfigs(Config config, boolean compressed) throws JAXBException, SAXException, IOException, ConfigException {
		// Without references the copy is returned as is, and its lists stay untouched.
		if (config != null && !config.getImportReferences().isEmpty()) {
			List<Config> referencedConfigs = new ArrayList<Config>();
			// Each reference is resolved recursively, so it arrives with its own references
			// already merged and as a fresh copy that may be mutated below.
			for (ImportReference ref: config.getImportReferences()) {
				// copy each config!
				Config refConfig = resolveConfig(ref.getSrc(), compressed);
				if (refConfig == null) {
					// One missing reference aborts the whole resolution; getConfig wraps this
					// message in its own exception.
					throw new ConfigException("Referenced import config [" + ref.getSrc() + "] not found.");
				} else {
					referencedConfigs.add(refConfig);
				}
			}
			// The requesting config goes last so its entries are applied after, and therefore
			// over, those of every reference. Example: references A and B give [A, B, C]; B is
			// merged into A, then C into A.
			referencedConfigs.add(config);
	
			// Insertion order is kept and identical strings collapse; each config's value is added
			// as one whole string, so "x|y" from A and "z" from C join to "x|y|z", but overlapping
			// pieces inside different strings are not detected.
			LinkedHashSet<String> strictDynamicPaths = new LinkedHashSet<String>();
	
			// The first reference serves as accumulator: every later config in the list is merged
			// into its lists in place.
			Config current = referencedConfigs.get(0);
			CollectionUtils.addIgnoreNull(strictDynamicPaths, current.getStrictDynamicPaths());
			
			for (int i = 1; i < referencedConfigs.size(); i++) {
				Config extendingConfig = referencedConfigs.get(i);
				CollectionUtils.addIgnoreNull(strictDynamicPaths, extendingConfig.getStrictDynamicPaths());
				mergeImportParams(extendingConfig.getImportParams(), current.getImportParams(), compressed);
				mergeExpressionTemplates(extendingConfig.getExprTemplates(), current.getExprTemplates(), compressed);
				mergeSequenceGroups(extendingConfig.getSequenceGroups(), current.getSequenceGroups(), compressed);
				mergeImportSequences(extendingConfig.getImportSequences(), current.getImportSequences(), compressed);
			}
			
			// re-attach the merged entities to top config, ugly, but we need to keep the "config" fully consistent
			config.getImportReferences().clear();
			config.setStrictDynamicPaths(StringUtils.join(strictDynamicPaths, "|"));
			// Each list is emptied and refilled from the accumulator because the merge built its
			// result in the first reference's lists, not in the requesting config's; the element
			// objects are shared, not copied.
			config.getImportParams().clear();
			config.getImportParams().addAll(current.getImportParams());
			config.getExprTemplates().clear();
			config.getExprTemplates().addAll(current.getExprTemplates());
			config.getSequenceGroups().clear();
			config.getSequenceGroups().addAll(current.getSequenceGroups());
			config.getImportSequences().clear();
			config.getImportSequences().addAll(current.getImportSequences());
		}
	}
	
	/**
	 * Merges params by name: a sub param marked extends sets the matching parent's type to its own
	 * in every case and the value only when non-blank, an unmarked match just logs a warning, and
	 * unmatched sub params are appended in sub order. Example: parent [a=1, b=2], sub [b extends
	 * with blank value, c=3] gives [a=1, b=2 with the sub's type, c=3].
	 */
	private void mergeImportParams(List<ImportParam> importParams, List<ImportParam> parentImportParams, boolean compressed) {
		// merge the parent's import params with the import params from the subconfig
		Map<String, ImportParam> paramsByName = new LinkedHashMap<String, ImportParam>();
		for (ImportParam param: importParams) {
			// If the sub list holds a name twice, the later param wins and the earlier is dropped.
			paramsByName.put(param.getName(), param);
		}
		for (ImportParam parentParam: parentImportParams) {
			ImportParam subParam = paramsByName.get(parentParam.getName());
			if (subParam != null) {
				// A null extends flag counts as false.
				if (Boolean.TRUE.equals(subParam.getExtends())) {
					// see, if the parent param shall be overriden
					parentParam.setType(subParam.getType());
					if (StringUtils.isNotBlank(subParam.getValue())) {
						parentParam.setValue(subParam.getValue());
					} // else: use the value from the parent!
				} else {
					log.warn("Extending {}=<{}> must be marked as extension.", subParam.getClass().getSimpleName(), subParam.getName());
				}
				// Matched sub params are removed whether or not they extended, so only unmatched
				// ones get appended at the end.
				paramsByName.remove(subParam.getName());
			}
		}
		// add all params that are only in the sub config
		parentImportParams.addAll(paramsByName.values());
	}
	
	/**
	 * Groups match by id: REMOVE deletes the parent group, EXTEND appends the sub group's sequence
	 * refs after the parent's without removing duplicates, and any other mode or none logs a
	 * warning and keeps the parent group unchanged.
	 */
	private void mergeSequenceGroups(List<SequenceGroup> sequenceGroups, List<SequenceGroup> parentSequenceGroups, boolean compressed) {
		Map<String, SequenceGroup> groupsById = new LinkedHashMap<String, SequenceGroup>();
		for (SequenceGroup group : sequenceGroups) {
			groupsById.put(group.getId(), group);
		}
		Set<String> groupIdsToBeRemoved = new HashSet<String>();
		for (SequenceGroup parentGroup : parentSequenceGroups) {
			SequenceGroup fromSubConfig = groupsById.get(parentGroup.getId());
			if (fromSubConfig != null) {
				if (fromSubConfig.getExtensionMode() == ExtensionMode.REMOVE) {
					groupIdsToBeRemoved.add(parentGroup.getId());
				} else if (fromSubConfig.getExtensionMode() == ExtensionMode.EXTEND) {
					parentGroup.getSequenceRefs().addAll(fromSubConfig.getSequenceRefs());
				} else {
					log.warn("Extending/Removing {}=<{}> must be marked as extension/removal.", fromSubConfig.getClass().getSimpleName(), fromSubConfig.getId());
				}
				groupsById.remove(fromSubConfig.getId());
			} // else: just use the parent's group!
		}
		// remove groups in reverse order
		if (!groupIdsToBeRemoved.isEmpty()) {
			// Walking backwards keeps the indices of unvisited entries stable while removing.
			// Because each id leaves the set on its first hit, only one group per id goes: parent
			// ids [a, b, a] with a marked give [a, b].
			for (int i = parentSequenceGroups.size() -1; i >= 0; i--) {
				String id = parentSequenceGroups.get(i).getId();
				if (groupIdsToBeRemoved.contains(id)) {
					parentSequenceGroups.remove(i);
					groupIdsToBeRemoved.remove(id);
				}
			}
		}
		// add all groups that are only in the sub config
		parentSequenceGroups.addAll(groupsById.values());
	}
	
	/**
	 * Same scheme as for params, with the source list as the extending side and the target list as
	 * the accumulator: a marked template replaces the target's value only when its own value is
	 * non-blank.
	 */
	private void mergeExpressionTemplates(List<ExpressionTemplate> sourceTemplates, List<ExpressionTemplate> targetTemplates, boolean compressed) {
		// merge both expression templates
		Map<String, ExpressionTemplate> templatesById = new LinkedHashMap<String, ExpressionTemplate>();
		for (ExpressionTemplate template : sourceTemplates) {
			templatesById.put(template.getId(), template);
		}
		for (ExpressionTemplate targetTemplate : targetTemplates) {
			ExpressionTemplate sourceTemplate = templatesById.get(targetTemplate.getId());
			if (sourceTemplate != null) {
				if (Boolean.TRUE.equals(sourceTemplate.getExtends())) {
					if (StringUtils.isNotBlank(sourceTemplate.getValue())) {
						targetTemplate.setValue(sourceTemplate.getValue());
					}
				} else {
					log.warn("Extending {}=<{}> must be marked as extension.", sourceTemplate.getClass().getSimpleName(), sourceTemplate.getId());
				}
				templatesById.remove(sourceTemplate.getId());
			}
		}
		// add all templates that are only in the source
		targetTemplates.addAll(templatesById.values());
	}
	
	/**
	 * Sequences match by id with the same remove, extend or warn rule as groups; extending
	 * replaces origin only when non-blank and condition only when non-null, then merges the nested
	 * instructions and paths the same way.
	 */
	private void mergeImportSequences(List<ImportSequence> importSequences, List<ImportSequence> parentImportSequences, boolean compressed) {
		Map<String, ImportSequence> sequencesById = new LinkedHashMap<String, ImportSequence>();
		for (ImportSequence sequence : importSequences) {
			sequencesById.put(sequence.getId(), sequence);
		}
		Set<String> sequenceIdsToBeRemoved = new HashSet<String>();
		for (ImportSequence parentSequence : parentImportSequences) {
			ImportSequence fromSubConfig = sequencesById.get(parentSequence.getId());
			if (fromSubConfig != null) {
				if (fromSubConfig.getExtensionMode() == ExtensionMode.REMOVE) {
					sequenceIdsToBeRemoved.add(parentSequence.getId());
				} else if (fromSubConfig.getExtensionMode() == ExtensionMode.EXTEND) {
					if (StringUtils.isNotBlank(fromSubConfig.getOrigin())) {
						parentSequence.setOrigin(fromSubConfig.getOrigin());
					}
					if (fromSubConfig.getCondition() != null) {
						parentSequence.setCondition(fromSubConfig.getCondition());
					}
					mergeImportInstructions(fromSubConfig.getImportInstructions(), parentSequence.getImportInstructions(), compressed);
					mergeImportPaths(fromSubConfig.getImportPaths(), parentSequence.getImportPaths(), compressed);
				} else {
					log.warn("Extending/Removing {}=<{}> must be marked as extension/removal.", fromSubConfig.getClass().getSimpleName(), fromSubConfig.getId());
				}
				sequencesById.remove(fromSubConfig.getId());
			} // else: just use the parent's sequence
		}
		// remove sequences in reverse order
		if (!sequenceIdsToBeRemoved.isEmpty()) {
			// Reverse removal as for groups; a duplicated id loses only its last occurrence.
			for (int i = parentImportSequences.size() -1; i >= 0; i--) {
				String id = parentImportSequences.get(i).getId();
				if (sequenceIdsToBeRemoved.contains(id)) {
					parentImportSequences.remove(i);
					sequenceIdsToBeRemoved.remove(id);
				}
			}
		}
		// add all sequences that are only in the sub config
		parentImportSequences.addAll(sequencesById.values());
	}
	
	/**
	 * Merge the sub config's instructions into the parent.
	 */
	private void mergeImportInstructions(List<ImportInstruction> importInstructions, List<ImportInstruction> parentInstructions, boolean compressed) {
		// Instructions are keyed by path; EXTEND only replaces the command, and only when the sub
		// instruction has one.
		Map<String, ImportInstruction> instructionsByPath = new LinkedHashMap<String, ImportInstruction>();
		for (ImportInstruction instr : importInstructions) {
			instructionsByPath.put(instr.getPath(), instr);
		}
		Set<String> instructionsToBeRemoved = new HashSet<String>();
		for (ImportInstruction parentInstruction : parentInstructions) {
			ImportInstruction fromSubConfig = instructionsByPath.get(parentInstruction.getPath());
			if (fromSubConfig != null) {
				if (fromSubConfig.getExtensionMode() == ExtensionMode.REMOVE) {
					instructionsToBeRemoved.add(parentInstruction.getPath());
				} else if (fromSubConfig.getExtensionMode() == ExtensionMode.EXTEND) {
					if (fromSubConfig.getCommand() != null) {
						parentInstruction.setCommand(fromSubConfig.getCommand());
					}
				} else {
					log.warn("Extending/Removing {}=<{}> must be marked as extension/removal.", fromSubConfig.getClass().getSimpleName(), fromSubConfig.getPath());
				}
				instructionsByPath.remove(fromSubConfig.getPath());
			} // else: just use the parent's instruction
		}
		// remove instructions in reverse order
		if (!instructionsToBeRemoved.isEmpty()) {
			for (int i = parentInstructions.size() -1; i >= 0; i--) {
				String path = parentInstructions.get(i).getPath();
				if (instructionsToBeRemoved.contains(path)) {
					parentInstructions.remove(i);
					instructionsToBeRemoved.remove(path);
				}
			}
		}
		// add all instructions that are only in the sub config
		parentInstructions.addAll(instructionsByPath.values());
	}
	
	/**
	 * Paths are keyed by path; EXTEND copies condition, conversion and source path when non-blank
	 * and auxiliary value, force and update value when non-null, leaving the parent's other
	 * settings in place.
	 */
	private void mergeImportPaths(List<ImportPath> importPaths, List<ImportPath> parentImportPaths, boolean compressed) {
		Map<String, ImportPath> importPathsByName = new LinkedHashMap<String, ImportPath>();
		for (ImportPath importPath: importPaths) {
			importPathsByName.put(importPath.getPath(), importPath);
		}
		Set<String> pathsToBeRemoved = new HashSet<String>();
		for (ImportPath parentPath: parentImportPaths) {
			ImportPath fromSubConfig = importPathsByName.get(parentPath.getPath());
			if (fromSubConfig != null) {
				if (fromSubConfig.getExtensionMode() == ExtensionMode.REMOVE) {
					pathsToBeRemoved.add(parentPath.getPath());
				} else {	
					if (fromSubConfig.getExtensionMode() == ExtensionMode.EXTEND) {
						if (StringUtils.isNotBlank(fromSubConfig.getCondition())) {
							parentPath.setCondition(fromSubConfig.getCondition());
						}
						if (StringUtils.isNotBlank(fromSubConfig.getConversion())) {
							parentPath.setConversion(fromSubConfig.getConversion());
						}
						if (StringUtils.isNotBlank(fromSubConfig.getSourcePath())) {
							parentPath.setSourcePath(fromSubConfig.getSourcePath());
						}
						if (fromSubConfig.getAuxiliaryValue() != null) {
							parentPath.setAuxiliaryValue(fromSubConfig.getAuxiliaryValue());
						}
						if (fromSubConfig.getForce() != null) {
							parentPath.setForce(fromSubConfig.getForce());
						}
						if (fromSubConfig.getUpdateValue() != null) {
							parentPath.setUpdateValue(fromSubConfig.getUpdateValue());
						}
					} else {
						log.warn("Extending/Removing {}=<{}> must be marked as extension/removal.", fromSubConfig.getClass().getSimpleName(), fromSubConfig.getPath());
					}
				}
				importPathsByName.remove(fromSubConfig.getPath());
			} // else: just use the parent's import path
		}
		// remove import paths in reverse order
		if (!pathsToBeRemoved.isEmpty()) {
			for (int i = parentImportPaths.size() -1; i >= 0; i--) {
				String path = parentImportPaths.get(i).getPath();
				if (pathsToBeRemoved.contains(path)) {
					parentImportPaths.remove(i);
					pathsToBeRemoved.remove(path);
				}
			}
		}
		// insert paths carrying an "after" flag behind the named parent path ("__null__" means at the start);
		// the flag is cleared afterwards as it is no longer needed.
		ImportPath[] importPathsArray = importPathsByName.values().toArray(new ImportPath[]{});
		// Only sub paths without a parent match are placed here; the loop runs over an array
		// snapshot because placed paths are removed from the map inside it, which iterating the
		// map's own view would not allow.
		for (ImportPath importPath: importPathsArray) {
			if (StringUtils.isNotBlank(importPath.getAfter())) {
				if ("__null__".equals(importPath.getAfter())) {
					// Each "__null__" path goes to index 0, so several of them end up reversed: X
					// then Y give [Y, X, ...].
					parentImportPaths.add(0, importPath);
					importPathsByName.remove(importPath.getPath());
				} else {
					// The first parent entry with the named path wins, and the list already
					// includes paths placed earlier in this loop, so one sub path can follow
					// another. If no entry matches, the path stays in the map and is appended at
					// the end, yet its flag is still cleared.
					for (int i = 0; i < parentImportPaths.size(); i++) {
						if (importPath.getAfter().equals(parentImportPaths.get(i).getPath())) {
							parentImportPaths.add(i+1, importPath);
							importPathsByName.remove(importPath.getPath());
							break;
						}
					}
				}
				// remove the after flag, as the merge already happened
				importPath.setAfter(null);
			}
		}
		// add the remaining paths from the sub config that don't exist in the parent config.
		parentImportPaths.addAll(importPathsByName.values());
	}
	
	/** Use JAXB to create a deep copy. */
	private Config copyConfig(Config config) throws JAXBException, SAXException, IOException {
		// Null yields null; otherwise the config is written to an in-memory buffer and read back,
		// so only what the codec writes survives the copy, and any codec failure propagates to
		// getConfig.
		if (config == null) return null;
		ConfigXmlCodec mapper = new ConfigXmlCodec();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		mapper.write(config, out);
		return mapper.read(new ByteArrayInputStream(out.toByteArray()));
	}
}
