/*
 * Loads anchors models by id from registered resource URLs, merges their imports and initializes
 * them for a domain, optionally caching the result per id and domain. getModel checks the cache,
 * then loadModel reads the resource, compiles it, recursively loads and merges unversioned
 * imports, and finally initializes it with the domain. A URL must be registered with
 * registerResource before its model id can be loaded.
 */
package com.beltavia.core.attachment.anchors.definition.registry;

import com.beltavia.core.attachment.anchors.definition.AnchorsModel;
import com.beltavia.core.attachment.anchors.definition.MergeException;
import com.beltavia.core.attachment.anchors.definition.store.AnchorsModelException;
import com.beltavia.core.attachment.anchors.definition.store.AnchorsModelReader;
import com.beltavia.core.attachment.anchors.definition.store.AnchorsModelStore;
import com.beltavia.core.attachment.anchors.definition.impl.AnchorImport;
import com.beltavia.core.attachment.anchors.definition.impl.AttachmentAnchorsModel;
import com.beltavia.core.domain.DomainObject;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnchorsModelRepository implements AnchorsModelStore {
	private final AnchorsModelReader loader;
	/**
	 * Off by default, so every getModel call reloads the model until setCaching(true) is called.
	 */
	private boolean caching;
	private final Map<AnchorsModelKey, AttachmentAnchorsModel> cache;
	/**
	 * Resource URLs by model id
	 */
	private final Map<String, URL> resourceUrls;
	
	public AnchorsModelRepository() {
		this.loader = new AnchorsModelLoader();
		this.cache = new HashMap<AnchorsModelKey, AttachmentAnchorsModel>();
        this.resourceUrls = new HashMap<String, URL>();	
	}
	
	/**
	 * Registering the same id again replaces its URL.
	 */
	public void registerResource(String modelId, URL resourceUrl) {
		this.resourceUrls.put(modelId, resourceUrl);
	}
	
	public AnchorsModel getModel(String modelId, DomainObject domain, boolean keepContext) throws AnchorsModelException {
		AnchorsModelKey key = new AnchorsModelKey(modelId, domain);
		AttachmentAnchorsModel foundModel = null;
		if (this.caching) {
			foundModel = this.cache.get(key);
			if (foundModel != null) {
				return foundModel;
			} 
		}
		
		foundModel = this.loadModel(modelId, domain, keepContext);
		if (this.caching) {
			// A model already stored under the key is kept.
			if (! this.cache.containsKey(key)) {
				this.cache.put(key, foundModel);
			}
		}
		
		return foundModel;
	}

	public void setCaching(boolean caching) {
		if (this.caching != caching) {
			this.caching = caching; 
			if (! this.caching) {
				// Disabling drops all cached models, so re-enabling starts with an empty cache.
				this.cache.clear();
			}			
		}
	}
	
	public boolean isCaching() {
		return this.caching;
	}
	
	protected AttachmentAnchorsModel loadModel(String modelId, DomainObject domain, boolean keepContext) throws AnchorsModelException {
		try {
			AttachmentAnchorsModel definitions = this.loadModelFromResource(modelId, keepContext);
			// Initialization with the domain comes after imports are merged, so the cached model
			// is specific to its domain, which is why the key includes it.
			definitions.initialize(domain);
			
			return definitions;
		} catch (Exception e) {
			throw new AnchorsModelException("Could not load attachment anchors model id [" + modelId + "]", e);
		}	
	}

	private AttachmentAnchorsModel loadModelFromResource(String modelId, boolean keepContext) throws AnchorsModelException {
		URL resourceUrl = this.findResourceUrl(modelId);
		if (resourceUrl == null) {
			throw new AnchorsModelException("Could not find resource for attachment anchors model id [" + modelId + "]");
		}
		
		AttachmentAnchorsModel model = (AttachmentAnchorsModel) this.loader.load(resourceUrl, keepContext);
		// The compiled structure must exist before mergeImports clears and refills it.
		model.initCompiledVersion();
		this.mergeImports(model, keepContext);

		return model;
	}
	
	protected URL findResourceUrl(String modelId) {
		return this.resourceUrls.get(modelId);
	}

	private void mergeImports(AttachmentAnchorsModel model, boolean keepContext) throws AnchorsModelException {
		if (model.getImportReferences().isEmpty()) {
			// nothing to merge
			return;
		}
		
		List<AttachmentAnchorsModel> importModels = new ArrayList<AttachmentAnchorsModel>();
		List<AnchorImport> imports = new ArrayList<AnchorImport>();
		
		for (AnchorImport im : model.getImportReferences()) {
			// Imports that already carry a version are not loaded; each unversioned one goes
			// through loadModelFromResource, which merges that import's own imports first.
			if (! im.hasVersion()) {
				try {
					AttachmentAnchorsModel other = this.loadModelFromResource(im.getSrc(), keepContext);
					imports.add(im);
					importModels.add(other);
				} catch (Exception e) {
					throw new AnchorsModelException("Import to " + model.getId() + " failed.", e);
				}
			}
		}
		
		if (importModels.isEmpty()) {
			// nothing to merge
			return;
		}
		// merge all models into models[0]
		importModels.add(model);
		for (int i = 1; i < importModels.size(); i++) {
			try {
				importModels.get(0).mergeIn(importModels.get(i));
			} catch (MergeException e) {
				throw new AnchorsModelException("Import merge failed: [" + importModels.get(i).getId() + "]/" + e.getDetail(), e);
			}
		}
		
		// copy the merged stuff to main models compiled structure
		AttachmentAnchorsModel mergeResult = importModels.get(0);

		// The main model's compiled structure and children are replaced by the merge result.
		model.getCompiledVersion().clear();
		model.getCompiledVersion().putAll(mergeResult.getCompiledVersion());
		model.getChildren().clear();
		model.getChildren().addAll(mergeResult.getChildren());
		
		// copy the related imports version to the import list of the main model
		for (int i = 0; i < imports.size(); i++) {
			// imports and importModels were filled in step, so index i pairs each import with the
			// model loaded for it; the main model at the end is not visited.
			imports.get(i).setVersion(importModels.get(i).getVersion());
		}
	}
}
