/*
 * Loads consistency models from URLs registered under an id, resolves their imports, and can keep
 * them per id and domain. getModel goes to createModel, which calls readModel (URL lookup, reading
 * through the reader, compiled-version setup, import resolution) and then initializes the model
 * against the domain. A resource must be registered before its id can be loaded, and each import
 * is read recursively through the same registry. The cache is read and filled only while caching
 * is on, and switching it off drops all entries.
 */
package com.beltavia.core.consistency.cache;

import com.beltavia.core.consistency.Consistency;
import com.beltavia.core.consistency.MergeException;
import com.beltavia.core.consistency.loader.ModelCache;
import com.beltavia.core.consistency.loader.ModelLoadException;
import com.beltavia.core.consistency.loader.ModelReader;
import com.beltavia.core.consistency.impl.ConsistencyModel;
import com.beltavia.core.consistency.impl.ImportReference;
import com.beltavia.core.domain.DomainModel;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * caches {@link Consistency}s instances from resources
 */
public class ConsistencyModelCache implements ModelCache
{
	private final ModelReader reader;
	private boolean caching;
	/**
	 * Keyed by both id and domain, so one id initialized for two domains gives two entries.
	 */
	private final Map<ModelKey, ConsistencyModel> cache;
	/**
	 * Maps a consistency id to its source; the src of each import is looked up here too.
	 */
	private final Map<String, URL> resourceUrls;
	
	public ConsistencyModelCache()
	{
		reader = new JaxbModelReader();
		caching = false;
		cache = new HashMap<ModelKey, ConsistencyModel>();
		resourceUrls = new HashMap<String, URL>();
	}

	/**
	 * A later registration for the same id replaces the earlier URL, but models already cached are
	 * not reloaded.
	 */
	public void registerResource(String consistencyId, URL url)
	{
		resourceUrls.put(consistencyId, url);
	}
	
	public Consistency getModel(String id, DomainModel domain, boolean validate) throws ModelLoadException
	{
		ModelKey key = new ModelKey(id, domain);
		Consistency model = null;
		if(caching)
		{
			model = cache.get(key);
			if(model != null) return model;
		}
		model = createModel(id, domain, validate);
		// The containsKey check keeps an instance that is already stored rather than replacing it.
		if(caching && ! cache.containsKey(key))
		{
			cache.put(key, (ConsistencyModel)model);
		}
		return model;
	}
	
	public void setCaching(boolean caching)
	{
		if(this.caching != caching)
		{
			this.caching = caching;
			if(!this.caching)
			{
				cache.clear();
			}
		}
	}
	
	public boolean isCaching()
	{
		return caching;
	}
	
	protected ConsistencyModel createModel(String id, DomainModel domain, boolean validate) throws ModelLoadException
	{
		try
		{
			ConsistencyModel model = readModel(id, validate);
			// finish initialization
			model.initialize(domain);
			return model;
		}
		catch(Exception e)
		{
			// Any failure, including a missing URL or a failed import, is wrapped here with the
			// requested id.
			throw new ModelLoadException("Could not load consistency model id [" + id + "]", e);
		}
	}

	/**
	 * reads a consistency model from an resource and resolves the imports
	 */
	private ConsistencyModel readModel(String id, boolean validate) throws ModelLoadException
	{
		URL url = findUrl(id);
		if(url == null) throw new ModelLoadException("Could not find resource for consistency model id [" + id + "]");
		ConsistencyModel model = (ConsistencyModel)reader.load(url, validate);
		model.initCompiledVersion();
		resolveImports(model, validate);
		return model;
	}

	protected URL findUrl(String id)
	{
		return resourceUrls.get(id);
	}

	private void resolveImports(ConsistencyModel model, boolean validate) throws ModelLoadException
	{
		if(model.getImportReferences().isEmpty()) return;
		List<ConsistencyModel> models = new ArrayList<ConsistencyModel>();
		List<ImportReference> importRefs = new ArrayList<ImportReference>();
		ConsistencyModel imported;
		for(ImportReference ref: model.getImportReferences())
		{
			// References already marked resolved are neither read again nor given a version below.
			if(ref.isResolved()) continue;
			try
			{
				imported = readModel(ref.getSrc(), validate);
				importRefs.add(ref);
				models.add(imported);
			}
			catch(Exception e)
			{
				throw new ModelLoadException("Import to " + model.getId() + " failed.", e);
			}
		}
		if(importRefs.isEmpty()) return;
		// The importing model goes last, so with imports A and B the order is A, B, model, and B
		// and model are merged into A.
		models.add(model);
		for(int i = 1; i < models.size(); i++)
		{
			try
			{
				models.get(0).mergeIn(models.get(i));
			}
			catch(MergeException e)
			{
				throw new ModelLoadException(
					"Import merge failed: [" + models.get(i).getId() + "]/" + e.getPath(), e);
			}
		}
		ConsistencyModel merged = models.get(0);
		// The merged result lives in the first imported model; its compiled data and children are
		// copied back into the importing model, which is the one returned.
		model.getCompiledVersion().clear();
		model.getCompiledVersion().putAll(merged.getCompiledVersion());
		model.getChildren().clear();
		model.getChildren().addAll(merged.getChildren());
		for(int i = 0; i < importRefs.size(); i++)
		{
			// importRefs and the first entries of models were filled together, so index i pairs
			// each reference with the model read for it.
			importRefs.get(i).setVersion(models.get(i).getVersion());
		}
		
	}
	
}
