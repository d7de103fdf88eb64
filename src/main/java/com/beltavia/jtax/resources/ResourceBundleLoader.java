/*
 * Wraps ResourceBundle.getBundle with the BundleControl from getControl, replacing a null locale
 * with Locale.getDefault. With a null class loader the JDK overload uses the loader of its caller,
 * ResourceBundleLoader; as with getBundle, a missing bundle throws MissingResourceException.
 */
package com.beltavia.jtax.resources;

import java.util.Locale;
import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loader for resource bundles.
 */
public abstract class ResourceBundleLoader {
    private static final Logger logger = LoggerFactory.getLogger(ResourceBundleLoader.class.getName());

    public final static ResourceBundle getBundle(String name) {
        return getBundle(name, null, (ClassLoader) null);
    }

    public final static ResourceBundle getBundle(String name, Locale loc) {
        return getBundle(name, loc, (ClassLoader) null);
    }

    public static ResourceBundle getBundle(String name, Locale loc, ClassLoader cl) {
        return loadBundle(name, loc, cl);
    }

    private static ResourceBundle loadBundle(String name, Locale loc, ClassLoader cl) {

        if (loc == null)
            loc = Locale.getDefault();

        ResourceBundle res;

        if (cl != null) {
            res = ResourceBundle.getBundle(name, loc, cl, BundleControl.getControl());
        } else {
            res = ResourceBundle.getBundle(name, loc, BundleControl.getControl());
        }
        return res;
    }
}
