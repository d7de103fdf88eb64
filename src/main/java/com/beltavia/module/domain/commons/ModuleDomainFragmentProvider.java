/*
 * Registers a bundle's domain, consistency, anchors and import configuration fragments with the
 * inherited registration methods. The typed add methods look a file up by folder and id.
 * addFragment instead reads the root element to learn both the kind and the id. Headers are parsed
 * with one shared FragmentParser. A missing file or unreadable header is logged and skipped.
 */
package com.beltavia.module.domain.commons;

import com.beltavia.module.domain.impl.BundleDomainFragmentProvider;

import java.io.InputStream;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the fragment providers of the domain modules. The fragments are files of the module's
 * bundle, one folder per kind, named by their id:
 * <ul>
 * <li>domainModel/&lt;id&gt;.xml</li>
 * <li>consistencyModel/&lt;id&gt;.xml</li>
 * <li>attachmentAnchors/&lt;id&gt;.xml</li>
 * <li>importConfig/&lt;id&gt;.xml</li>
 * </ul>
 * A master domain fragment is a domain model: it is registered under its id as well as under the
 * file's id (e.g. the file com.beltavia.ch.np.sz.1.xml holds the model com.beltavia.ch.np.sz.2020.1).
 * A fragment the bundle does not hold is skipped with a warning.
 */
public abstract class ModuleDomainFragmentProvider extends BundleDomainFragmentProvider {

	private static final Logger LOGGER = LoggerFactory.getLogger(ModuleDomainFragmentProvider.class);

	public static final String DOMAIN_MODEL_PATH = "/domainModel";
	public static final String CONSISTENCY_MODEL_PATH = "/consistencyModel";
	public static final String ATTACHMENT_ANCHORS_PATH = "/attachmentAnchors";
	public static final String IMPORT_CONFIG_PATH = "/importConfig";

	/**
	 * One parser instance is shared by all header reads of this provider.
	 */
	private final FragmentParser fragmentParser = new FragmentParser();

	protected void addDomainFragment(String id) {
		// Only files named id + ".xml" in the folder are found; a missing file is logged and
		// nothing is registered.
		URL url = findFragment(DOMAIN_MODEL_PATH, id);
		if (url != null) {
			// Always registered under the file id as non-master first, before the header is read.
			registerDomainFragment(id, url, false);
			FragmentHeader header = parseHeader(url);
			// A second registration, as master under the root element's id, happens only when the
			// header parses, is a master and has an id.
			if (header != null && header.isMaster() && header.getId() != null) {
				registerDomainFragment(header.getId(), url, true);
			}
		}
	}

	protected void addConsistencyFragment(String id) {
		URL url = findFragment(CONSISTENCY_MODEL_PATH, id);
		if (url != null) {
			registerConsistencyFragment(id, url);
			// also under the id of its root element (e.g. the model id), as the registries ask for it
			FragmentHeader header = parseHeader(url);
			// The extra registration is skipped when the root id equals the file id, so the
			// fragment is not registered twice under one id.
			if (header != null && header.getId() != null && !id.equals(header.getId())) {
				registerConsistencyFragment(header.getId(), url);
			}
		}
	}

	protected void addAnchorsFragment(String id) {
		URL url = findFragment(ATTACHMENT_ANCHORS_PATH, id);
		if (url != null) {
			registerAttachmentAnchorsFragment(id, url);
		}
	}

	protected void addImportConfigFragment(String id) {
		URL url = findFragment(IMPORT_CONFIG_PATH, id);
		if (url != null) {
			registerImportConfigFragment(id, url);
		}
	}

	/**
	 * Registers the fragment file at the bundle path under the id of its root element, as the kind
	 * of fragment the root element names.
	 */
	protected void addFragment(String path) {
		// Splits at the last slash, e.g. "/domainModel/a.xml" gives folder "/domainModel/" and
		// name "a.xml"; a path without a slash gives an empty folder and the whole path as name.
		int idx = path.lastIndexOf('/');
		URL url = findEntry(path.substring(0, idx + 1), path.substring(idx + 1));
		FragmentHeader header = url == null ? null : parseHeader(url);
		// A missing file, an unreadable header and a header without an id all end here with the
		// same warning.
		if (header == null || header.getId() == null) {
			LOGGER.warn("Fragment {} not found in module {}", path, getModule());
			return;
		}
		// Unlike addDomainFragment, the file name plays no part: the fragment is registered once,
		// under the header id only, with the header's master flag.
		switch (header.getType()) {
		case DOMAIN:
			registerDomainFragment(header.getId(), url, header.isMaster());
			break;
		case CONSISTENCY:
			registerConsistencyFragment(header.getId(), url);
			break;
		case ANCHORS_MODEL:
			registerAttachmentAnchorsFragment(header.getId(), url);
			break;
		case IMPORT_CONFIG:
			registerImportConfigFragment(header.getId(), url);
			break;
		}
	}

	private URL findFragment(String path, String id) {
		URL url = findEntry(path, id + ".xml");
		if (url == null) {
			LOGGER.warn("Fragment {} not found in {} of module {}", id, path, getModule());
		}
		return url;
	}

	private FragmentHeader parseHeader(URL url) {
		// try-with-resources closes the stream even when parsing throws.
		try (InputStream in = url.openStream()) {
			return fragmentParser.parseHeader(in);
		} catch (Exception e) {
			LOGGER.warn("Can't read fragment {}", url, e);
			return null;
		}
	}
}
