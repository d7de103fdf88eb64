/*
 * Loads every entry under resourcePath in the bundle into a LanguagePackBuilder and registers the
 * built ILanguagePack as an OSGi service. The service carries the group id and the list of
 * languages as properties. setContext and the other setters must be called before init();
 * destroy() withdraws the registration.
 */
package com.beltavia.module.domain.registry;

import com.beltavia.taxcloud.designer.i18n.ILanguagePack;
import com.beltavia.taxcloud.designer.i18n.LanguagePackBuilder;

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

public class LanguageResourcesPublisher {

	private static final Logger LOGGER = LoggerFactory.getLogger(LanguageResourcesPublisher.class);
	private BundleContext context;
	private String resourcePath = "/resources/i18n/";
	private ServiceRegistration<ILanguagePack> langPackRegistration;
	private String groupId;
	private String defaultLanguage;

	public void setDefaultLanguage(String defaultLanguage) {
		this.defaultLanguage = defaultLanguage;
	}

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
		// OSGi returns null when the path has no entries. init() then returns before a builder is
		// created and nothing is registered.
		Enumeration<String> paths =  context.getBundle().getEntryPaths(resourcePath);		
		if(paths == null) {
			LOGGER.warn("No i18n resources found!");
			return;
		}
		LanguagePackBuilder builder = new LanguagePackBuilder();
		// Every entry under the path is handed to addProperties, with no filtering by file name.
		while (paths.hasMoreElements()) {
			String path = paths.nextElement();
			URL url = context.getBundle().getEntry(path);
			builder.addProperties(url);
		}		
		List<String> ids = new ArrayList<String>();
		ids.add(groupId);
		// The pack gets a one-element list holding this publisher's group id.
		builder.setGroupIds(ids);
		// Passed through as set; it stays null if setDefaultLanguage was never called.
		builder.setDefaultLanguage(defaultLanguage);
		ILanguagePack langPack = builder.build();
		Dictionary<String, String> props = new Hashtable<String, String>();
		props.put("group.id", groupId);
		// The languages are formatted as a bracketed, comma-separated string such as "[de, fr]".
		props.put("langs", Arrays.toString(builder.getLanguages().toArray()));
		langPackRegistration = context.registerService(ILanguagePack.class, langPack, props);
	}
	
	/**
	 * Unregisters at most once; the field is cleared so repeated calls do nothing.
	 */
	public void destroy() {
		if(langPackRegistration != null) {
			langPackRegistration.unregister();
			langPackRegistration = null;
		}
	}
}
