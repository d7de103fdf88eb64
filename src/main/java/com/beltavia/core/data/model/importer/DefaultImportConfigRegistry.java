/*
 * Keeps import configs by id and hands out resolved copies: each lookup deep-clones the registered
 * config, then recursively resolves its import references. The configs are folded together in
 * reference order, with the importing config merged last so its entries take precedence. Merging
 * works section by section by matching keys: matched entries are extended or removed according to
 * their mode flags, and unmatched entries are appended. Lookups work only on clones, so registered
 * configs stay as registered.
 */
package com.beltavia.core.data.model.importer;

import com.beltavia.core.datamodel.importer.config.jaxb.Config;
import com.beltavia.core.datamodel.importer.config.jaxb.ExpressionTemplate;
import com.beltavia.core.datamodel.importer.config.jaxb.ExtensionMode;
import com.beltavia.core.datamodel.importer.config.jaxb.ImportInstruction;
import com.beltavia.core.datamodel.importer.config.jaxb.ImportParam;
import com.beltavia.core.datamodel.importer.config.jaxb.ImportPath;
import com.beltavia.core.datamodel.importer.config.jaxb.ImportReference;
import com.beltavia.core.datamodel.importer.config.jaxb.ImportSequence;
import com.beltavia.core.datamodel.importer.config.jaxb.SequenceGroup;
import com.beltavia.core.datamodel.importer.config.jaxb.impl.ConfigMarshallerImpl;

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

public class DefaultImportConfigRegistry implements ImportConfigRegistry {
	private static final Logger LOGGER = LoggerFactory.getLogger(DefaultImportConfigRegistry.class);
	
	/**
	 * Registered configs keyed by their own id; these originals are only read and cloned, never
	 * resolved in place.
	 */
	private final Map<String, Config> configs = new HashMap<String, Config>();
	
	/**
	 * Returns null when no config is registered under the id. Any failure while cloning or
	 * resolving, including a missing imported config, is rethrown with the requested id in the
	 * message.
	 */
	@Override
	public Config getConfig(String id, boolean validate) throws ImportConfigRegistryException {
		try {
			return internalGetConfig(id, validate);
		} catch (Exception e) {
			throw new ImportConfigRegistryException("Error getting config [" + id + "]", e);
		}
	}
	
	/**
	 * Replaces any config already registered under the same id and returns the previous one, or
	 * null if there was none. A null argument is ignored and also yields null. Imports are checked
	 * only when the config is fetched.
	 */
	public Config registerConfig(Config config) {
		if (config != null) {
			return configs.put(config.getId(), config);
		}
		
		return null;
	}
	
	private Config internalGetConfig(String id, boolean validate) throws JAXBException, SAXException, IOException, ImportConfigRegistryException {
		Config config = configs.get(id);
		if (config != null) {
			// create a deep clone
			config = deepClone(config);
			// The clone is what gets resolved, so the original keeps its import references and is
			// resolved afresh on every call.
			resolveImportReferences(config, validate);
		}
		return config;
	}
	
	/**
	 * For a config X importing A and then B, the list becomes [A, B, X]. A is the base, B and then
	 * X are merged into it, and X's sections are finally replaced by the merged result. Each
	 * import comes from internalGetConfig, so its own imports are already resolved, and it is a
	 * fresh clone that may be mutated.
	 */
	private void resolveImportReferences(Config config, boolean validate) throws JAXBException, SAXException, IOException, ImportConfigRegistryException {
		if ((config == null) || config.getImportReferences().isEmpty()) return;
		
		List<Config> configsToMerge = new ArrayList<Config>();
		
		for (ImportReference ref : config.getImportReferences()) {
			Config conf = internalGetConfig(ref.getSrc(), validate);
			if (conf == null) throw new ImportConfigRegistryException("Referenced import config [" + ref.getSrc() + "] not found.");
			
			configsToMerge.add(conf);
		}
		configsToMerge.add(config);
		
		// Strict dynamic path patterns are gathered in order, with duplicates dropped and nulls
		// skipped, and then joined into one alternation; for example "a.*", null and "c.*" give
		// "a.*|c.*".
		Set<String> regexStrictDynamicPaths = new LinkedHashSet<String>();
		Config resolvedConfig = configsToMerge.get(0);
		CollectionUtils.addIgnoreNull(regexStrictDynamicPaths, resolvedConfig.getStrictDynamicPaths());
		
		for (int i = 1; i < configsToMerge.size(); ++i) {
			Config conf = configsToMerge.get(i);
			CollectionUtils.addIgnoreNull(regexStrictDynamicPaths, conf.getStrictDynamicPaths());
			
			// The later config is the overriding side (from), and the base accumulates the result
			// (to).
			mergeImportParams(conf.getImportParams(), resolvedConfig.getImportParams(), validate);
			mergeExpressionTemplates(conf.getExprTemplates(), resolvedConfig.getExprTemplates(), validate);
			mergeSequenceGroups(conf.getSequenceGroups(), resolvedConfig.getSequenceGroups(), validate);
			mergeImportSequences(conf.getImportSequences(), resolvedConfig.getImportSequences(), validate);
		}
		
		// fix import config
		config.getImportReferences().clear();
		// With no strict paths anywhere, the join yields an empty string.
		config.setStrictDynamicPaths(StringUtils.join(regexStrictDynamicPaths, "|"));
		
		// The merged lists live in the base import's clone, so they are copied into the importing
		// config, which is the object returned.
		config.getImportParams().clear();
		config.getImportParams().addAll(resolvedConfig.getImportParams());
		config.getExprTemplates().clear();
		config.getExprTemplates().addAll(resolvedConfig.getExprTemplates());
		
		config.getSequenceGroups().clear();
		config.getSequenceGroups().addAll(resolvedConfig.getSequenceGroups());
		
		config.getImportSequences().clear();
		config.getImportSequences().addAll(resolvedConfig.getImportSequences());
	}

	/**
	 * Matches params by name. A match marked extends=true replaces the type, even with null, and
	 * replaces the value only when it is not blank. An unmarked match is logged and dropped, not
	 * added. Params with new names are appended in source order; for a name repeated in from, the
	 * last one wins.
	 */
	private void mergeImportParams(List<ImportParam> from, List<ImportParam> to, boolean validate) {
		Map<String, ImportParam> fromMap = new LinkedHashMap<String, ImportParam>();
		
		for (ImportParam p : from) fromMap.put(p.getName(), p);
		
		for (ImportParam p : to) {
			ImportParam extension = fromMap.get(p.getName());
			
			if (extension != null) {
				if (!Boolean.TRUE.equals(extension.getExtends())) {
					LOGGER.warn("Extending {}=<{}> must be marked as extension.", extension.getClass().getSimpleName(), extension.getName());			
				} else {
					// merge properties other than name, which must be matching in order to be able to map these objects
					p.setType(extension.getType());
					
					if (StringUtils.isNotBlank(extension.getValue())) {
						p.setValue(extension.getValue());
					}
				}
				
				// Removing the match keeps it from being appended below, whether or not it was
				// applied.
				fromMap.remove(extension.getName());
			}
		}
		
		// now add the remaining ones
		to.addAll(fromMap.values());
	}

	/**
	 * Matches groups by id. REMOVE deletes the matching group, EXTEND appends the extension's
	 * sequence references to it, and any other mode is logged and ignored. Unmatched groups are
	 * appended.
	 */
	private void mergeSequenceGroups(List<SequenceGroup> from, List<SequenceGroup> to, boolean validate) {
		Map<String, SequenceGroup> fromMap = new LinkedHashMap<String, SequenceGroup>();
		
		for (SequenceGroup g : from) fromMap.put(g.getId(), g);
		
		HashSet<String> ids2remove = new HashSet<String>();
		
		for (SequenceGroup g : to) {
			SequenceGroup extension = fromMap.get(g.getId());
			
			if (extension != null) {
				if (extension.getExtensionMode() == ExtensionMode.REMOVE) {
					ids2remove.add(g.getId());
				} else if (extension.getExtensionMode() == ExtensionMode.EXTEND) {
					// merge only the sequence references
					g.getSequenceRefs().addAll(extension.getSequenceRefs());
				} else {
					LOGGER.warn("Extending/Removing {}=<{}> must be marked as extension/removal.", extension.getClass().getSimpleName(), extension.getId());
				}
				
				fromMap.remove(extension.getId());
			}
		}
		
		// remove if required
		if (!ids2remove.isEmpty()) {
			// Walking backwards keeps the remaining indexes valid. Because an id leaves the set on
			// its first hit, only one group per id is removed: the last one in the list.
			for (int i = to.size() - 1; i >= 0; --i) {
				String id = to.get(i).getId();
				
				if (ids2remove.contains(id)) {
					to.remove(i);
					ids2remove.remove(id);
				}
			}
		}
		
		// now add the remaining ones
		to.addAll(fromMap.values());
	}
	
	/**
	 * Same scheme as import params, keyed by id, but only a non-blank value is carried over.
	 */
	private void mergeExpressionTemplates(List<ExpressionTemplate> from, List<ExpressionTemplate> to, boolean validate) {
		Map<String, ExpressionTemplate> fromMap = new LinkedHashMap<String, ExpressionTemplate>();
		
		for (ExpressionTemplate t : from) fromMap.put(t.getId(), t);
		
		for (ExpressionTemplate t : to) {
			ExpressionTemplate extension = fromMap.get(t.getId());
			
			if (extension != null) {
				if (!Boolean.TRUE.equals(extension.getExtends())) {
					LOGGER.warn("Extending {}=<{}> must be marked as extension.", extension.getClass().getSimpleName(), extension.getId());			
				} else {
					// merge properties other than Id, which must be matching in order to be able to map these objects
					
					if (StringUtils.isNotBlank(extension.getValue())) {
						t.setValue(extension.getValue());
					}
				}
				
				fromMap.remove(extension.getId());
			}
		}
		
		// now add the remaining ones
		to.addAll(fromMap.values());
	}
	
	/**
	 * Handles REMOVE and EXTEND like sequence groups. EXTEND overrides the origin when it is
	 * non-blank and the condition when it is non-null, then merges the instructions and paths by
	 * path.
	 */
	private void mergeImportSequences(List<ImportSequence> from, List<ImportSequence> to, boolean validate) {
		Map<String, ImportSequence> fromMap = new LinkedHashMap<String, ImportSequence>();
		
		for (ImportSequence s : from) fromMap.put(s.getId(), s);
		
		HashSet<String> ids2remove = new HashSet<String>();
		
		for (ImportSequence s : to) {
			ImportSequence extension = fromMap.get(s.getId());
			
			if (extension != null) {
				if (extension.getExtensionMode() == ExtensionMode.REMOVE) {
					ids2remove.add(s.getId());
				} else if (extension.getExtensionMode() == ExtensionMode.EXTEND) {
					// merge
					if (StringUtils.isNotBlank(extension.getOrigin())) {
						s.setOrigin(extension.getOrigin());
					}
					if (extension.getCondition() != null) {
						s.setCondition(extension.getCondition());
					}
					mergeImportInstructions(extension.getImportInstructions(), s.getImportInstructions(), validate);
					mergeImportPaths(extension.getImportPaths(), s.getImportPaths(), validate);
				} else {
					LOGGER.warn("Extending/Removing {}=<{}> must be marked as extension/removal.", extension.getClass().getSimpleName(), extension.getId());
				}
				
				fromMap.remove(extension.getId());
			}
		}

		// remove if required
		if (!ids2remove.isEmpty()) {
			for (int i = to.size() - 1; i >= 0; --i) {
				String id = to.get(i).getId();
				
				if (ids2remove.contains(id)) {
					to.remove(i);
					ids2remove.remove(id);
				}
			}
		}
		
		// now add the remaining ones
		to.addAll(fromMap.values());
	}
	
	/**
	 * Keyed by path. EXTEND replaces only the command, and only when one is given.
	 */
	private void mergeImportInstructions(List<ImportInstruction> from, List<ImportInstruction> to, boolean validate) {
		Map<String, ImportInstruction> fromMap = new LinkedHashMap<String, ImportInstruction>();
		
		for (ImportInstruction i : from) fromMap.put(i.getPath(), i);
		
		HashSet<String> paths2remove = new HashSet<String>();
		
		for (ImportInstruction i : to) {
			ImportInstruction extension = fromMap.get(i.getPath());
			
			if (extension != null) {
				if (extension.getExtensionMode() == ExtensionMode.REMOVE) {
					paths2remove.add(i.getPath());
				} else if (extension.getExtensionMode() == ExtensionMode.EXTEND) {
					if (extension.getCommand() != null) {
						i.setCommand(extension.getCommand());
					}
				} else {
					LOGGER.warn("Extending/Removing {}=<{}> must be marked as extension/removal.", extension.getClass().getSimpleName(), extension.getPath());
				}
				
				fromMap.remove(extension.getPath());
			}
		}
		
		// remove if required
		if (!paths2remove.isEmpty()) {
			for (int i = to.size() - 1; i >= 0; --i) {
				String path = to.get(i).getPath();
				
				if (paths2remove.contains(path)) {
					to.remove(i);
					paths2remove.remove(path);
				}
			}
		}
		
		// now add the remaining ones
		to.addAll(fromMap.values());
	}
	
	/**
	 * Keyed by path. EXTEND overrides the condition, conversion and source path when they are
	 * non-blank, and the auxiliary value, force and update value when they are non-null. New paths
	 * may carry an "after" anchor that places them among the existing paths instead of at the end.
	 */
	private void mergeImportPaths(List<ImportPath> from, List<ImportPath> to, boolean validate) {
		Map<String, ImportPath> fromMap = new LinkedHashMap<String, ImportPath>();
		
		for (ImportPath p : from) fromMap.put(p.getPath(), p);
		
		HashSet<String> paths2remove = new HashSet<String>();
		
		for (ImportPath p : to) {
			ImportPath extension = fromMap.get(p.getPath());
			
			if (extension != null) {
				if (extension.getExtensionMode() == ExtensionMode.REMOVE) {
					paths2remove.add(p.getPath());
				} else if (extension.getExtensionMode() == ExtensionMode.EXTEND) {
					if (StringUtils.isNotBlank(extension.getCondition())) {
						p.setCondition(extension.getCondition());
					}
					if (StringUtils.isNotBlank(extension.getConversion())) {
						p.setConversion(extension.getConversion());
					}
					if (StringUtils.isNotBlank(extension.getSourcePath())) {
						p.setSourcePath(extension.getSourcePath());
					}
					if (extension.getAuxiliaryValue() != null) {
						p.setAuxiliaryValue(extension.getAuxiliaryValue());
					}
					if (extension.getForce() != null) {
						p.setForce(extension.getForce());
					}
					if (extension.getUpdateValue() != null) {
						p.setUpdateValue(extension.getUpdateValue());
					}
				} else {
					LOGGER.warn("Extending/Removing {}=<{}> must be marked as extension/removal.", extension.getClass().getSimpleName(), extension.getPath());
				}
				
				fromMap.remove(extension.getPath());
			}
		}
		
		// remove if required
		if (!paths2remove.isEmpty()) {
			for (int i = to.size() - 1; i >= 0; --i) {
				String path = to.get(i).getPath();
				
				if (paths2remove.contains(path)) {
					to.remove(i);
					paths2remove.remove(path);
				}
			}
		}
		
		// process after statements - if can be mapped
		for (ImportPath p : fromMap.values().toArray(new ImportPath[0])) {
			// The loop runs over an array copy, so placed entries can be removed from fromMap. An
			// anchor that matches no path leaves the entry to be appended at the end. The anchor
			// is reset whenever it was set, so it never reaches the merged config.
			if (StringUtils.isNotBlank(p.getAfter())) {
				// "__null__" puts the path first; any other anchor inserts it directly after the
				// first path with that name. Later entries with the same anchor land before
				// earlier ones: with [a, b], adding x after a and then y after a gives [a, y, x,
				// b].
				if (! "__null__".equals(p.getAfter())) {
					for (int i = 0; i < to.size(); ++i) {
						if (p.getAfter().equals(to.get(i).getPath())) {
							to.add(i + 1, p);
							fromMap.remove(p.getPath());
							break;
						}
					}
				} else {
					// add at 0 position
					to.add(0, p);
					fromMap.remove(p.getPath());
				}
				
				// reset after
				p.setAfter(null);
			}
		}		
		
		// now add the remaining ones
		to.addAll(fromMap.values());
	}
	
	/**
	 * Copies the config by writing it as XML to an in-memory buffer and reading it back, which
	 * builds an independent object graph. A null config returns null.
	 */
	private Config deepClone(Config config) throws JAXBException, SAXException, IOException {
		if (config == null) return null;
		ConfigMarshallerImpl m = new ConfigMarshallerImpl();
		
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// marshall
		m.marshall(config, out);
		
		ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
		// unmarshall
		return m.unmarshall(in);
	}
}
