/*
 * Keeps domain model groups by id plus a reverse index from each model id to the ids of the groups
 * that list it. Both maps change together under the instance lock in bind and unbind, so lookups
 * see a consistent pair. A group is only removed when the exact instance registered for its id is
 * unbound.
 */
package com.beltavia.module.domain.registry;

import com.beltavia.module.domain.api.IDomainModelGroup;
import com.beltavia.module.domain.api.IDomainModelGroupRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DomainModelGroupRegistryImpl implements IDomainModelGroupRegistry {

	private static final Logger LOGGER = LoggerFactory.getLogger(DomainModelGroupRegistryImpl.class);
	private Map<String, IDomainModelGroup> registry = new HashMap<String, IDomainModelGroup>();
	/**
	 * Each list holds group ids without duplicates. Entries whose lists become empty are removed,
	 * so a missing key means the model has no groups.
	 */
	private Map<String, List<String>> model2group = new HashMap<String, List<String>>(); 
	
	@Override
	public IDomainModelGroup getDomainModelGroup(String id) {
		// Rejects both null and "" before taking the lock.
		if((id == null) || (id.length() == 0)) {
			throw new IllegalArgumentException("Argument 'modelId' is obligatory");
		}
		synchronized(this) {
			return registry.get(id);
		}
	}
	
	@Override
	public Collection<String> getDomainModelGroupIds() {
		synchronized(this) {
			// The view is backed by the live key set, so later binds and unbinds are visible
			// through it.
			return Collections.unmodifiableCollection(registry.keySet());
		}
	}
	
	@Override
	public Collection<String> getGroupsForModel(String modelId) {
		synchronized(this) {
			if(model2group.containsKey(modelId)) {
				// Read-only view over the internal list, which still changes with later binds and
				// unbinds.
				return Collections.unmodifiableCollection(model2group.get(modelId));
			}
			return Collections.emptySet();
		}
	}
	
	public void bind(IDomainModelGroup service) {
		if(service == null) {
			return;
		}
		// Services without an id are logged and ignored rather than stored under a null or empty
		// key.
		if(StringUtils.isEmpty(service.getId())) {
			LOGGER.error("Invalid service: id is null");
			return;
		}
		String id = service.getId();
		synchronized(this) {
			IDomainModelGroup currentService = registry.get(id);
			// Re-binding the same instance is silent; only a different instance for an existing id
			// logs a warning before replacing it.
			if(currentService != null) {
				if(currentService != service) {
					LOGGER.warn("Replacing service for <{}>", id);
				}
			}
			registry.put(id, service);

			// Adds this group's id to the list of every model it names; the contains check
			// prevents duplicates when the same id is bound again.
			for (String modelId : service.getModelIds()) {
				List<String> groups = model2group.get(modelId);
				if(groups == null) {
					groups = new ArrayList<String>();
					model2group.put(modelId, groups);
				}
				if(!groups.contains(id)) {
					groups.add(id);
				}
			}
		}
	}
	
	public void unbind(IDomainModelGroup service) {
		if(service == null) {
			return;
		}
		String id = service.getId();
		synchronized(this) {
			IDomainModelGroup  currentService = registry.get(id);
			// Only the instance currently stored for the id may remove it and its model links.
			if(service == currentService) {
				registry.remove(id);
				for (String modelId : service.getModelIds()) {
					List<String> groups = model2group.get(modelId);
					if(groups != null) {
						groups.remove(id);
						if(groups.isEmpty()) {
							// Dropping empty lists makes getGroupsForModel fall back to the empty
							// set for that model.
							model2group.remove(modelId);
						}
					}
				}
			} else {
				LOGGER.warn("Not allowed to remove service for <{}>: there is another instance registered for that id", id);
			}
		}
	}
	
}
