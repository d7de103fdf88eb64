/*
 * Keeps a registry of Filter objects keyed by namespace, with keys matched through a
 * CaseInsensitiveMap; subclasses fill it in init() through register, and callers look filters up
 * with find.
 */
package com.beltavia.jtax.printinfo;

import com.beltavia.jtax.registry.Finder;
import com.beltavia.jtax.util.CaseInsensitiveMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BasePrintInfoProcessor implements Finder {
	private static final Logger logger = LoggerFactory.getLogger(BasePrintInfoProcessor.class.getName());
	private CaseInsensitiveMap<Filter> processors = new CaseInsensitiveMap<Filter> ();
	
	protected void register(String key, Filter processor) {
		// A duplicate key is logged and dropped, so the first filter registered for a namespace
		// stays.
		if (processors.containsKey(key)) {
			logger.warn("Unexpected. IPrintInfoProcessor is already registerd for this namespace: " + key);
		} else {
			processors.putIgnoreCase(key, processor);
		}
	}

	@Override
	public Filter find(String key) {
		return processors.get(key);
	}

	protected abstract void init();

}
