package com.beltavia.core.consistency.registry.impl;

import com.beltavia.core.consistency.IConsistencyModel;
import com.beltavia.core.consistency.MergeException;
import com.beltavia.core.consistency.impl.ConsistencyModel;
import com.beltavia.core.consistency.impl.ImportReference;
import com.beltavia.core.consistency.registry.ConsistencyModelRegistryException;
import com.beltavia.core.consistency.registry.IConsistencyModelMarshaller;
import com.beltavia.core.consistency.registry.IConsistencyModelRegistry;
import com.beltavia.core.domain.IDomainModel;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides consistency models loaded from registered model resources.
 */
public class ConsistencyModelRegistry implements IConsistencyModelRegistry {
	private final IConsistencyModelMarshaller marshaller = new ConsistencyModelMarshaller();
	/**
	 * Off by default, so every call loads and initializes a new model.
	 */
	private boolean cacheEnabled = false;
	/**
	 * The key includes the domain model because initialize binds each model to one domain model.
	 */
	private final Map<ConsistencyModelKey, ConsistencyModel> cache = new HashMap<>();
	/**
	 * Registering an id again replaces its URL, but models already cached for that id are kept.
	 */
	private final Map<String, URL> modelResesources = new HashMap<>();

	/**
	 * Registers model resource URL by an identifier
	 * 
	 * @param modelId identifier of consistency model
	 * @param resourceURL resource URL of the model
	 */
	public void registerModelResource(String modelId, URL resourceURL) {
		modelResesources.put(modelId, resourceURL);
	}

	/**
	 * Get i.e. load the specified consistency model
	 * 
	 * @param id Identifier of the consistency model
	 * @param domainModel Domain model which will be assigned to the consistency model
	 * @param validate Whether to validate XML
	 * 
	 * @return Consistency model instance
	 */
	@Override
	public IConsistencyModel getConsistencyModel(String id, IDomainModel domainModel, boolean validate) throws ConsistencyModelRegistryException {
		// This key is built even when caching is off. It is only used when caching is on.
		ConsistencyModelKey key = new ConsistencyModelKey(id, domainModel);
		ConsistencyModel consistencyModel = null;

		if (cacheEnabled) {
			consistencyModel = cache.get(key);
			if (consistencyModel != null) {
				return consistencyModel;
			}
		}

		// not in cache load the consistency model
		consistencyModel = loadConsistencyModel(id, domainModel, validate);

		// add consistency model to cache if not yet there
		if (cacheEnabled && !cache.containsKey(key)) {
			cache.put(key, consistencyModel);
		}

		return consistencyModel;
	}

	public void setCacheEnabled(boolean enabled) {
		// Turning the cache off drops all cached models, so turning it back on starts with an
		// empty cache.
		if (cacheEnabled != enabled) {
			cacheEnabled = enabled;

			if (!cacheEnabled) {
				cache.clear();
			}
		}
	}

	public boolean isCacheEnabled() {
		return cacheEnabled;
	}

	/**
	 * Loads/Instantiates consistency model.
	 * 
	 * @param consistencyModelId Identifier of the consistency model
	 * @param domainModel Domain model which will be assigned to the consistency model
	 * 
	 * @return Consistency model instance
	 * 
	 * @throws ConsistencyModelRegistryException Error
	 */
	protected ConsistencyModel loadConsistencyModel(String consistencyModelId, IDomainModel domainModel, boolean validate)
			throws ConsistencyModelRegistryException {
		// Every failure is wrapped, including a registry exception for an unknown id, which then
		// becomes the cause.
		try {
			ConsistencyModel consistencyModel = getRawConsistencyModel(consistencyModelId, validate);

			// initialize consistency model - register references
			consistencyModel.initialize(domainModel);

			return consistencyModel;
		} catch (Exception e) {
			throw new ConsistencyModelRegistryException("Could not load consistency model id [" + consistencyModelId + "]", e);
		}
	}

	/**
	 * Returns a model that is compiled and has its imports merged, but is not bound to a domain
	 * model. This recursion also handles imports of imports.
	 */
	private ConsistencyModel getRawConsistencyModel(String consistencyModelId, boolean validate) throws ConsistencyModelRegistryException {
		URL url = getModelResource(consistencyModelId);
		if (url == null) {
			throw new ConsistencyModelRegistryException("Could not find resource for consistency model id [" + consistencyModelId + "]");
		}

		// unmarshall the consistency model
		ConsistencyModel consistencyModel = (ConsistencyModel) marshaller.unmarshal(url, validate);

		// initialize compiled data
		consistencyModel.initCompiledVersion();

		resolveImportedReferences(consistencyModel, validate);
		
		return consistencyModel;
	}

	/**
	 * Return the resource URL associated with the specified consistency model identifier.
	 * 
	 * @param id consistency model identifier
	 * 
	 * @return Resource URL of the consistency model document
	 */
	protected URL getModelResource(String id) {
		// Protected so that subclasses can resolve ids some other way. A null return makes loading
		// fail.
		return modelResesources.get(id);
	}
	
	/**
	 * Resolve import references
	 */
	private void resolveImportedReferences(ConsistencyModel consistencyModel, boolean validate) throws ConsistencyModelRegistryException {
		// If there are no imports, the model is returned as it was unmarshalled.
		if (consistencyModel.getImportReferences().isEmpty()) return;

		List<ConsistencyModel> models = new ArrayList<>();
		List<ImportReference> refs = new ArrayList<>();
		
		// resolve all references
		for (ImportReference ref : consistencyModel.getImportReferences()) {
			// References that are already resolved are skipped, so refs and models can be shorter
			// than the import list.
			if (!ref.isResolved()) {
				try {
					ConsistencyModel refModel = getRawConsistencyModel(ref.getSrc(), validate);
					refs.add(ref);
					models.add(refModel);
				} catch (Exception e) {
					throw new ConsistencyModelRegistryException("Import to " + consistencyModel.getId() + " failed.", e);
				}
			}
		}
		
		// Nothing left to merge when every import reference is already resolved.
		if (refs.isEmpty()) return;

		// The importing model goes last, so it is merged over all of its imports.
		models.add(consistencyModel);
		
		// merge all in
		for (int i = 1; i < models.size(); ++i) {
			try {
				// Everything is merged into the first import, in declaration order. With imports A
				// and B this gives A <- B <- model.
				models.get(0).mergeIn(models.get(i));
			} catch (MergeException e) {
				throw new ConsistencyModelRegistryException("Import merge failed: [" + models.get(i).getId() + "]/" + e.getPath(), e);
			}			
		}
		
		// update consistency model
		ConsistencyModel completeModel = models.get(0);
		// The merged content is copied back, so the caller still gets the same unmarshalled
		// instance with its own id.
		consistencyModel.getCompiledVersion().clear();
		consistencyModel.getCompiledVersion().putAll(completeModel.getCompiledVersion());
		consistencyModel.getChildren().clear();
		consistencyModel.getChildren().addAll(completeModel.getChildren());
		
		// set versions
		for (int i = 0; i < refs.size(); ++i) {
			refs.get(i).setVersion(models.get(i).getVersion());
		}
	}
}
