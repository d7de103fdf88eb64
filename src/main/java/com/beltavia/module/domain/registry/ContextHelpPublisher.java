/*
 * Builds an IContextHelpPack from the files under resourcePath in the bundle and registers it as
 * an OSGi service. The language comes from the suffix of each file name. setContext, and normally
 * setGroupId, must be called before init(). destroy() withdraws the service registered by init().
 */
package com.beltavia.module.domain.registry;

import com.beltavia.taxcloud.designer.i18n.IContextHelpPack;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContextHelpPublisher {

	private static final Logger LOGGER = LoggerFactory.getLogger(ContextHelpPublisher.class);
	private static final String ENDING_JSON = ".json";
	private BundleContext context;
	private String resourcePath = "/resources/help/"; 
	private ServiceRegistration<IContextHelpPack> contextHelpPackRegistration;
	private String groupId;

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setContext(BundleContext context) {
		this.context = context;
	}

	public void setResourcePath(String resourcePath) {
		this.resourcePath = resourcePath;
	}
	
	public void init() throws Exception {		
		ContextHelpPackBuilder builder = new ContextHelpPackBuilder();
		// OSGi returns null when the path has no entries. In that case nothing is registered and
		// destroy() does nothing.
		Enumeration<String> paths =  context.getBundle().getEntryPaths(resourcePath);		
		if(paths == null) {
			LOGGER.warn("No context help resources found!");
			return;
		}
		while (paths.hasMoreElements()) {
			String path = paths.nextElement();
			String lang = null;
			String resName = path.toString();
			// Only the ".json" ending is stripped; entries with other endings are still passed to
			// the builder.
			if(resName.endsWith(ENDING_JSON)) {
				resName = resName.substring(0, resName.length()-ENDING_JSON.length());
			}
			// The language code is the last '_'-separated token of the file name
			String[] tokens = resName.split("_");
			// Example: "/resources/help/topics_DE.json" gives the last token "DE", which becomes
			// "de". A token of length 1 or more than 3, or a name with no '_', leaves lang null.
			if(tokens.length > 1) {
				String langToken = tokens[tokens.length-1];
				if( (langToken.length()>1) && (langToken.length()<=3) ) {
					lang = langToken.toLowerCase();
				}
			}
			// The file is still loaded; its topics are kept under the null language key.
			if(lang == null) {
				LOGGER.warn("File '{}' cannot be assigned to any language.", path);
			}
			URL url = context.getBundle().getEntry(path);
			builder.addContextHelpFile(lang, url);
		}
		List<String> ids = new ArrayList<String>();
		// The pack reports exactly one model id: the group id.
		ids.add(groupId);
		builder.setModelIds(ids);
		IContextHelpPack contextHelpPack = builder.build();
		Dictionary<String, String> props = new Hashtable<String, String>();
		props.put("group.id", groupId);
		// Stored as a string such as "[de, fr]"; the order follows the HashMap key set.
		props.put("langs", Arrays.toString(builder.getLanguages().toArray()));
		// The registration is kept so that destroy() can unregister it.
		contextHelpPackRegistration = context.registerService(IContextHelpPack.class, contextHelpPack, props);
	}
	
	/**
	 * Clearing the field makes a second call a no-op.
	 */
	public void destroy() {
		if(contextHelpPackRegistration != null) {
			contextHelpPackRegistration.unregister();
			contextHelpPackRegistration = null;
		}
	}
}
