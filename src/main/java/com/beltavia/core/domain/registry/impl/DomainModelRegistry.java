package com.beltavia.core.domain.registry.impl;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.IErrorHandler;
import com.beltavia.core.domain.enumeration.IEnumerationProviderFactory;
import com.beltavia.core.domain.expression.parser.IExpressionParserFactory;
import com.beltavia.core.domain.impl.DomainModel;
import com.beltavia.core.domain.impl.ImportReference;
import com.beltavia.core.domain.impl.MergeErrorHandler;
import com.beltavia.core.domain.impl.MergeInTools;
import com.beltavia.core.domain.processor.IProcessorFactory;
import com.beltavia.core.domain.registry.DomainModelRegistryException;
import com.beltavia.core.domain.registry.IDomainModelMarshaller;
import com.beltavia.core.domain.registry.IDomainModelRegistry;

import java.io.FileNotFoundException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Maps model ids to URLs, loads a model, merges its imports into it and optionally caches the
 * result by id.
 */
public class DomainModelRegistry implements IDomainModelRegistry {
	private final static Logger LOGGER = LoggerFactory.getLogger(DomainModelRegistry.class);
	private final Map<String, Object> m_domainUserValues = new HashMap<String, Object>();
	private final Map<String, URL> m_mapModelId2URL = new HashMap<String, URL>();
	private IExpressionParserFactory parserFactory;
	private IProcessorFactory processorFactory;
	private IEnumerationProviderFactory enumProviderFactory;
	private IDomainModelMarshaller domainModelMarshaller = new DomainModelMarshaller();
	private boolean cacheEnabled = false;
	private final Map<String, DomainModel> cache = new HashMap<String, DomainModel>();

	/**
	 * Clears registrations and user values only. The model cache is left as is.
	 */
	public void dispose() {
		if (m_mapModelId2URL != null)
			m_mapModelId2URL.clear();
		if (m_domainUserValues != null)
			m_domainUserValues.clear();
	}

	@Override
	public IDomainModel getDomainModel(String id, boolean validate) throws DomainModelRegistryException {
		DomainModel domainModel = null;

		// A cache hit is returned whatever the validate flag is, so a model first loaded without
		// validation is never validated later.
		if (cacheEnabled) {
			domainModel = cache.get(id);
			if (domainModel != null) {
				LOGGER.info("Cached model for id=<{}>", id);
				return domainModel;
			}
		}

		domainModel = loadDomainModel(id, validate);

		if (cacheEnabled) {
			// Keeps the first model stored for an id.
			if (!cache.containsKey(id)) {
				cache.put(id, domainModel);
			}
		}

		return domainModel;
	}

	protected DomainModel loadDomainModel(String id, boolean validate) throws DomainModelRegistryException {
		LOGGER.info("Creating model for id=<{}>", id);

		try {
			// The validator exists only when validation is asked for. Its presence also turns on
			// the marshaller's validation and the entity recording while imports are merged.
			final EntityInheritanceValidator validator = validate ? new EntityInheritanceValidator() : null;
			final IErrorHandler errorHandler = new MergeErrorHandler(id);

			final DomainModel dm = getRawDomainModel(errorHandler, id, validator);

			dm.setDomainContext(createDomainContext());
			if (null != validator) {
				LOGGER.info("Validating model for id=<{}>", id);
				// Runs only after the whole import tree is loaded and recorded, because every
				// occurrence of an entity path across all models is compared.
				validator.validate(errorHandler, id);
			}
			return dm;
		} catch (Exception e) {
			throw new DomainModelRegistryException("Error loading domain model [" + id + "]", e);
		}
	}

	/**
	 * register a domain model by id and resourcePath. If the resourcePath can't be found on the CLASSPATH,
	 * loading this model later will result in a @link{FileNotFoundException}
	 *
	 * @param modelId
	 * @param resourcePath
	 */
	public void registerModel(String modelId, String resourcePath) {
		// getResource returns null for a missing resource. That null is stored, and the error
		// shows only when the model is loaded.
		m_mapModelId2URL.put(modelId, DomainModelRegistry.class.getClassLoader().getResource(resourcePath));
	}

	/**
	 * register a domain model by id and URL
	 *
	 * @param modelId
	 * @param url
	 *            the URL of the domainmodel.
	 */

	public void registerModel(String modelId, URL url) {
		m_mapModelId2URL.put(modelId, url);
	}

	public IExpressionParserFactory getParserFactory() {
		return parserFactory;
	}

	public IProcessorFactory getProcessorFactory() {
		return processorFactory;
	}

	public IEnumerationProviderFactory getEnumProviderFactory() {
		return enumProviderFactory;
	}

	/**
	 * Stores a user defined value that is handed to every created domain context.
	 */
	public void putDomainUserValue(String key, Object value) {
		m_domainUserValues.put(key, value);
	}

	private DomainModel getRawDomainModel(IErrorHandler errorHandler, String id, EntityInheritanceValidator validator) throws FileNotFoundException, DomainModelRegistryException {
		final URL url = getModelURL(id);
		// Covers both an unknown id and an id registered with a resource that could not be found.
		if (url == null)
			throw new FileNotFoundException(id);
		long startTime = System.currentTimeMillis();
		// The second argument asks the marshaller to validate only when a validator is present.
		final DomainModel dm = (DomainModel) domainModelMarshaller.unmarshall(url, validator != null);

		long stopTime = System.currentTimeMillis();
		LOGGER.trace("Unmarshalling domian model <{}> has taken {} millis", url, (stopTime - startTime));

		// populate compile version
		dm.getCompiledVersion().put(dm.getId(), dm.getVersion());

		// resolve references imported by this model.
		resolveImportedReferences(dm, errorHandler, validator);

		return dm;
	}

	public URL getModelURL(String id) {
		return m_mapModelId2URL.get(id);
	}

	// merge implementation
	private void resolveImportedReferences(DomainModel dm, IErrorHandler errorHandler, EntityInheritanceValidator validator) {
		// With no imports, only the model's own constraints reach the error handler, they are
		// applied to its own entities, and it is recorded alone.
		if (dm.getImportReferences().isEmpty()) {
			errorHandler.setConstraints(dm.getConstraintDeclarations());
			MergeInTools.mergeIn(errorHandler, dm.getStructure(), Collections.emptyList());
			if (null != validator) {
				validator.record(errorHandler, dm);
			}
			return;
		}

		// Both lists are filled together and only for imports that loaded, so index i names the
		// same import in each.
		List<DomainModel> models = new LinkedList<DomainModel>();
		List<ImportReference> refs = new LinkedList<ImportReference>();

		// resolve imports
		for (ImportReference ref : dm.getImportReferences()) {
			if (!ref.isResolved()) {
				try {

					errorHandler.setBaseSourceId(dm.getId());
					// Recursive, so an imported model has its own imports merged before it is used
					// here.
					DomainModel refModel = getRawDomainModel(errorHandler, ref.getSrc(), validator);
					refs.add(ref);
					models.add(refModel);
				} catch (Exception e) {
					String message = "Import to " + dm.getId() + " failed.";
					LOGGER.warn(message, e);
				}
			}
		}

		// merge in order to composition plan (validation of previous loaded parts)
		models.add(dm);
		// The order is the loaded imports, then this model last. The first import is the merge
		// target, so the later parts override or extend it in that order.
		DomainModel importedModel = models.get(0);

		if (null != validator) {
			validator.record(errorHandler, importedModel);
		}

		// Merge all following parts into the first part.
		for (int i = 1; i < models.size(); i++) {
			DomainModel extendingModel = models.get(i);

			if (null != extendingModel) {
				// set source_id if not already defined
				String baseSourceId = null;
				// The source an extension is attributed to is its own first import. Without
				// imports it is the model's own id.
				if (extendingModel.getImportReferences().size() > 0) {
					baseSourceId = extendingModel.getImportReferences().get(0).getSrc();
					errorHandler.setBaseSourceId(baseSourceId);
					errorHandler.addExtendSourceId(baseSourceId, extendingModel.getId());
				} else {
					errorHandler.setBaseSourceId(extendingModel.getId());
					errorHandler.addExtendSourceId(extendingModel.getId(), null);
				}
				// The extension's own declarations are known before its entities are merged.
				errorHandler.setConstraints(extendingModel.getConstraintDeclarations());
				// This changes models.get(0), not dm. The result is copied into dm below.
				importedModel.mergeIn(errorHandler, extendingModel);

				if (null != validator) {
					validator.record(errorHandler, extendingModel);
				}
			}
		}

		// copy the merged content back into this model
		final DomainModel completeModel = models.get(0);
		// Callers see the merged content under dm's own object, id and version. When no import
		// loaded, dm itself was the merge target and already holds it.
		if (completeModel != dm) {
			dm.getCompiledVersion().clear();
			dm.getCompiledVersion().putAll(completeModel.getCompiledVersion());
			dm.getInterfaceDeclarations().clear();
			dm.getInterfaceDeclarations().addAll(completeModel.getInterfaceDeclarations());
			dm.getEnumerationDeclarations().clear();
			dm.getEnumerationDeclarations().addAll(completeModel.getEnumerationDeclarations());
			dm.setConstraintDeclarations(completeModel.getConstraintDeclarations());
			dm.getStructure().clear();
			dm.getStructure().addAll(completeModel.getStructure());
		}
		errorHandler.setConstraints(dm.getConstraintDeclarations());

		// update all involved versions
		for (int i = 0; i < refs.size(); i++) {
			// Each import reference gets the version of the model actually loaded for it.
			refs.get(i).setVersion(models.get(i).getVersion());
		}
	}

	private IDomainContext createDomainContext() {
		// Built from the registry's user values and current factories. Factories never set are
		// passed as null.
		DomainContext context = new DomainContext(m_domainUserValues);

		// Set extension dependencies.
		context.setParserFactory(parserFactory);
		context.setProcessorFactory(processorFactory);
		context.setEnumProviderFactory(enumProviderFactory);

		return context;
	}

	/**
	 * Turning the cache off empties it, so turning it on again starts empty.
	 */
	public void setCacheEnabled(boolean enabled) {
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

	public void setParserFactory(IExpressionParserFactory parserFactory) {
		this.parserFactory = parserFactory;
	}

	public void setProcessorFactory(IProcessorFactory processorFactory) {
		this.processorFactory = processorFactory;
	}

	public void setEnumProviderFactory(IEnumerationProviderFactory enumProviderFactory) {
		this.enumProviderFactory = enumProviderFactory;
	}
}
