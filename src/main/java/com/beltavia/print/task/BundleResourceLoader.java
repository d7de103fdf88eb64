/*
 * Finds and opens resources packaged inside the OSGi bundle reached through the injected
 * BundleContext. setBundleContext must be called before either lookup, because both read the
 * bundle from it on every call.
 */
package com.beltavia.print.task;

import com.beltavia.jtax.util.ResourceLocator;
import com.beltavia.jtax.util2.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;

import org.osgi.framework.BundleContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BundleResourceLoader implements ResourceLocator {
    private static final Logger logger = LoggerFactory.getLogger(BundleResourceLoader.class.getName());

    public BundleResourceLoader() {
        logger.info("constructor: " + getClass().getSimpleName());
    }
    private BundleContext bundleContext;

    public void setBundleContext(BundleContext ctx) {
        logger.info("setContext: " + ctx);
        this.bundleContext = ctx;
    }

    public BundleContext getBundleContext() {
        return bundleContext;
    }

    @Override
    public InputStream openStream(String docId) {
        URL entry = bundleContext.getBundle().getEntry(docId);
        // The method returns null in two cases: the bundle has no entry at docId, or opening the
        // entry fails. A failure is only logged, so callers cannot tell the two cases apart.
        if (entry != null) {
            try {
                return entry.openStream();
            } catch (IOException ex) {
                logger.warn("Unable to get resource: " + docId);
            }
        }
        return null;
    }

    @Override
    public String findResourcePath(String resourceName, String ext) {
        // Scans the entry paths directly under resourceName and returns the first one that
        // TextUtils.endsWithIgnoreCase accepts for ext. It returns null when getEntryPaths gives
        // null because the path is absent, or when no path matches.
        Enumeration paths = bundleContext.getBundle().getEntryPaths(resourceName);
        while (paths != null && paths.hasMoreElements()) {
            String path = (String) paths.nextElement();
            if (TextUtils.endsWithIgnoreCase(path, ext)) {
                return path;
            }
        }
        return null;
    }
}
