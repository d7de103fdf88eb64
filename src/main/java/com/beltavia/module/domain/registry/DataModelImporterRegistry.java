/*
 * Looks up data model importers by their getId() value and holds them in a HashMap guarded by that
 * map's own monitor. bind and unbind are called when importers come and go; a later bind with the
 * same id replaces the earlier entry.
 */
package com.beltavia.module.domain.registry;

import com.beltavia.module.domain.api.IDataModelImporter;
import com.beltavia.module.domain.api.IDataModelImporterRegistry;

import java.util.HashMap;
import java.util.Map;

public class DataModelImporterRegistry implements IDataModelImporterRegistry {

	private Map<String, IDataModelImporter> registry = new HashMap<String, IDataModelImporter>();

	@Override
	public IDataModelImporter getDataModelImporter(String id) {
		synchronized (registry) {
			return registry.get(id);
		}
	}
	
	public void bind(IDataModelImporter dmImporter) {
		if(dmImporter == null) {
			return;
		}
		synchronized (registry) {
			registry.put(dmImporter.getId(), dmImporter);
		}
	}

	public void unbind(IDataModelImporter dmImporter) {
		if(dmImporter == null) {
			return;
		}
		synchronized (registry) {
			// Identity check: unbinding an older instance does not remove a newer importer already
			// bound under the same id.
			if(registry.get(dmImporter.getId()) == dmImporter) {
				registry.remove(dmImporter.getId());
			}
		}
	}
}
