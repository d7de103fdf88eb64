/*
 * Looks up localized strings, icons, images and resource paths on the class path by searching
 * directories taken from the application config: primary, then secondary, then tertiary, then the
 * bare name. Bundles are loaded through ResourceBundleLoader for the instance's locale and cached
 * per bundle path, so resolveString, resolveIcon and the has* checks share loaded bundles. In raw
 * mode the key is used directly as the bundle path and the directory search is skipped. It also
 * applies resolved text to Swing components by reflection and keeps a nesting counter that enter
 * and leave move.
 */
package com.beltavia.jtax.resources;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.util2.TextUtils;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalizedResources {
    private static final Logger logger = LoggerFactory.getLogger(LocalizedResources.class.getName());

    /**
     * When true, keys name bundles directly and resolveString and resolveIcon skip the primary,
     * secondary and tertiary search.
     */
    private boolean rawMode;
    private boolean filtered;

    /**
     * Prepended to every bundle and file path with no separator added between it and the directory
     * name.
     */
    private String basePath;

    /**
     * Directory names for the three search levels; each is used both as a folder and as a
     * bundle-name suffix, as primaryBundleName shows.
     */
    private String primaryDir;
    private String secondaryDir;
    private String tertiaryDir;

    /**
     * Locales allowed by the config; matchLocale falls back to the first entry.
     */
    private List<Locale> locales;
    private Locale locale;
    private Locale fallbackLocale;

    /**
     * Keyed by the path without basePath and without the locale, so entries stay tied to the
     * locale in effect when they were loaded; a copied instance starts with an empty cache.
     */
    private Map<String, ResourceBundle> bundleCache = new HashMap<String, ResourceBundle>();

    /**
     * Depth counter moved by enter and leave, never below zero.
     */
    private int nestingLevel;

    private LocalizedResources() {}

    private LocalizedResources(boolean raw, String basePath) {
        this();
        this.rawMode = raw;
        this.basePath = basePath;
    }

    /**
     * Raw mode and base path come from static AppConfig calls even when config is null; the
     * directories and locales then stay null.
     */
    protected LocalizedResources(AppConfig config) {
        this(AppConfig.isStandaloneDesigner(), AppConfig.getBasePackage());
        if (config != null) {
            this.filtered = config.isKantonVersion();
            this.primaryDir = config.getModuleCode();
            this.secondaryDir = config.getPrimaryPath();
            this.tertiaryDir = config.getSecondaryPath();
            this.locales = config.getLocales();
        }
    }

    /**
     * Copies settings and locale but not the bundle cache, which the field initializer creates
     * empty.
     */
    protected LocalizedResources(LocalizedResources o) {
        this(o.isRawMode(), o.getBasePath());

        this.filtered = o.isFiltered();
        this.primaryDir = o.getPrimaryDir();
        this.secondaryDir = o.getSecondaryDir();
        this.tertiaryDir = o.getTertiaryDir();
        this.locales = o.getLocales();
        this.locale = o.getLocale();
        this.fallbackLocale = o.getFallbackLocale();
    }

    public LocalizedResources(AppConfig config, Locale locale) {
        this(config);

        // Without a config there is no locale list to match against, so the requested locale is
        // kept unchanged.
        if (config == null) {
            logger.warn("Config is NULL. Using non filtered locale: " + locale);
            this.locale = locale;
        } else {
            this.locale = matchLocale(locale, getLocales());
        }

        this.fallbackLocale = toSwissLocale(this.locale);
    }

    public LocalizedResources(LocalizedResources o, Locale locale) {
        this(o);
        // A source built without a config has null locales, so matching is skipped as in the
        // config-less constructor.
        if (o.getLocales() == null) {
            this.locale = locale;
        } else {
            this.locale = matchLocale(locale, o.getLocales());
        }
        this.fallbackLocale = toSwissLocale(this.locale);
    }

    /**
     * Keeps German, French or Italian and sets the country to CH; any other language maps to
     * de_CH, so fr_FR becomes fr_CH and en_US becomes de_CH.
     */
    private static Locale toSwissLocale(Locale locale) {
        switch (locale.getLanguage()) {
        case "de":
        case "fr":
        case "it":
            return new Locale(locale.getLanguage(), "CH");
        default:
            return new Locale("de", "CH");
        }
    }

    /**
     * Only the language is compared: with available [de_CH, fr_CH], a request for de_DE returns
     * de_DE itself, while en_GB returns de_CH, the first entry.
     */
    private static Locale matchLocale(Locale locale, List<Locale> available) {
        for (Locale l : available) {
            if (l.getLanguage().equals(locale.getLanguage()))
                return locale;
        }
        return available.get(0);
    }

    /**
     * After reset the locale is null, so the next bundle load uses Locale.getDefault inside
     * ResourceBundleLoader.
     */
    public void reset() {
        this.locale = null;
        this.fallbackLocale = null;
        bundleCache.clear();
    }

    private static ClassLoader getClassLoader() {
        return LocalizedResources.class.getClassLoader();
    }

    public Locale getLocale() {
        return locale;
    }

    public Locale getFallbackLocale() {
        return fallbackLocale;
    }

    private boolean isRawMode() {
        return rawMode;
    }

    private boolean isFiltered() {
        return filtered;
    }

    private String getBasePath() {
        return basePath;
    }

    private String getSecondaryDir() {
        return secondaryDir;
    }

    private String getTertiaryDir() {
        return tertiaryDir;
    }

    private String getPrimaryDir() {
        return primaryDir;
    }

    private List<Locale> getLocales() {
        return locales;
    }

    private Map<String, ResourceBundle> getBundleCache() {
        return bundleCache;
    }

    public void clearCache() {
        getBundleCache().clear();
    }

    /**
     * Caches only successful loads; a failing path is swallowed, gives null and is loaded again on
     * every later call.
     */
    private ResourceBundle loadBundle(String path) throws MissingResourceException {

        ResourceBundle bundle = this.bundleCache.get(path);
        if (bundle == null) {
            String p = getBasePath() + path;
            try {
                bundle = ResourceBundleLoader.getBundle(p, this.locale, getClassLoader());
                this.bundleCache.put(path, bundle);
            } catch (Exception e) {
                ;
            }
        }

        return bundle;
    }

    /**
     * Reads from the primary bundle only, with no fallback to the other levels.
     */
    public String getString(String key, String name) throws MissingResourceException {
        return lookupString(loadBundle(primaryBundleName(key)), name);
    }

    public String getStringByBase(String basePath, String name) throws MissingResourceException {
        return lookupString(loadBundle(secondaryBundleName(basePath)), name);
    }

    public String getStringDirect(String path, String name) throws MissingResourceException {

        ResourceBundle b = loadBundle(path);
        return lookupString(b, name);
    }

    /**
     * Never returns null: a missing bundle or key yields the text [MISSING RESOURCE: 'name'] and
     * logs a warning.
     */
    private static String lookupString(ResourceBundle b, String name) {
        String str = null;
        try {
            if (b != null)
                str = b.getString(name);
        } catch (MissingResourceException mre) {
            ;
        }

        if (str == null) {
            str = "[MISSING RESOURCE: '" + name + "']";
            logger.warn(str);
        }

        return str;
    }

    /**
     * Each level is checked with hasString before reading, so a miss moves on to the next level
     * instead of returning the placeholder; with primaryDir ab, key Forms first tries bundle
     * ab/Forms_ab.
     */
    public String resolveString(String key, String name) {

        String str;

        if (isRawMode()) {
            str = getStringDirect(key, name);
        } else {
            String p = primaryBundleName(key);
            if (hasString(p, name)) {
                str = getStringDirect(p, name);
            } else {
                // check for secondary bundle
                p = secondaryBundleName(key);
                if (hasString(p, name)) {
                    str = getStringDirect(p, name);
                } else {
                    // check for tertiary bundle
                    p = tertiaryBundleName(key);
                    if (hasString(p, name)) {
                        str = getStringDirect(p, name);
                    } else {
                        // finally check for root bundle
                        if (hasString(key, name))
                            str = getStringDirect(key, name);
                        else {
                            str = "[MISSING RESOURCE: '" + name + "']";
                            logger.warn(str);
                        }
                    }
                }
            }
        }

        return str;
    }

    public ImageIcon getIcon(String name) {
        return resolveIcon("Resource", name);
    }

    /**
     * The bundle entry gives a file name, which is then searched as a file in the primary,
     * secondary and tertiary directories and finally at the bare name; raw mode instead treats the
     * entry as the full path.
     */
    public ImageIcon resolveIcon(String key, String name) {
        ImageIcon icon;
        URL url;

        if (isRawMode()) {
            icon = loadIcon(key, name);
        } else {
            // locate the resource name using the resource key
            String resourceName = resolveString(key, name);

            if (TextUtils.isNotBlank(resourceName)) {
                // now try to resolve the resource as file within the
                // primary resource directory
                url = getResourceUrl(getPrimaryPath(resourceName));
                if (url == null) {
                    // try secondary location
                    url = getResourceUrl(getSecondaryPath(resourceName));
                    if (url == null) {
                        // try tertiary location
                        url = getResourceUrl(getTertiaryPath(resourceName));

                        if (url == null) {
                            // try the root location
                            url = getResourceUrl(resourceName);
                            if (url == null) {
                                logger.warn("Unable to load icon '" + resourceName + "'.");
                                return null;
                            }
                        }
                    }
                }
                icon = new ImageIcon(url);
            } else {
                icon = null;
            }
        }
        return icon;
    }

    /**
     * Returns the first of the primary, secondary and tertiary paths that exists on the class
     * path; unlike resolveIcon the bare name is not tried, and blank input gives null without a
     * warning.
     */
    public String resolveResourcePath(String subPath) {
        String path;

        if (TextUtils.isNotBlank(subPath)) {
            // now try to resolve the resource as file within the
            // primary resource directory
            path = getPrimaryPath(subPath);
            if (getResourceUrl(path) == null) {
                // try secondary location
                path = getSecondaryPath(subPath);
                if (getResourceUrl(path) == null) {
                    // try tertiary location
                    path = getTertiaryPath(subPath);

                    if (getResourceUrl(path) == null) {
                        logger.warn("Unable to find resource file '" + subPath + "'.");
                        return null;
                    }
                }
            }
        } else {
            path = null;
        }
        return path;
    }

    /**
     * Builds dir/name_dir, so dir ab and name Forms give ab/Forms_ab; a null dir is written by
     * StringBuffer as the text null.
     */
    public String primaryBundleName(String name) {
        StringBuffer bn = new StringBuffer();
        bn.append(getPrimaryDir());
        bn.append("/");
        bn.append(name);
        bn.append("_");
        bn.append(getPrimaryDir());
        return bn.toString();
    }

    public String secondaryBundleName(String name) {
        StringBuffer bn = new StringBuffer();
        bn.append(getSecondaryDir());
        bn.append("/");
        bn.append(name);
        bn.append("_");
        bn.append(getSecondaryDir());
        return bn.toString();
    }

    public String tertiaryBundleName(String name) {
        StringBuffer bn = new StringBuffer();
        bn.append(getTertiaryDir());
        bn.append("/");
        bn.append(name);
        bn.append("_");
        bn.append(getTertiaryDir());
        return bn.toString();
    }

    public boolean hasPrimaryString(String key, String name) {
        return hasString(primaryBundleName(key), name);
    }

    /**
     * Stops at the first level that has the entry, in the same order as resolveString.
     */
    public boolean hasAnyString(String key, String name) {
        return hasString(primaryBundleName(key), name) || hasString(secondaryBundleName(key), name) || hasString(tertiaryBundleName(key), name)
                || hasString(key, name);
    }

    /**
     * True only when the bundle loads and getString succeeds; any exception, including a missing
     * key, counts as false.
     */
    public boolean hasString(String key, String name) {
        boolean res;
        try {
            ResourceBundle b = loadBundle(key);
            if (b != null) {
                b.getString(name);
                res = true;
            } else
                res = false;
        } catch (Exception e) {
            res = false;
        }
        return res;
    }

    /**
     * The VectorForms entry must have at least three characters, used for D, M and Y in that
     * order; other characters pass through after upper-casing, so with tag TMJ the pattern
     * dd.mm.yyyy becomes TT.MM.JJJJ.
     */
    public String toFormatPattern(String str) {
        char[] cTag = getStringDirect("VectorForms", "QFDateInputField.FormatChar.text").toCharArray();
        char[] cFmt = str.toUpperCase().toCharArray();
        StringBuffer cRet = new StringBuffer();

        for (int i = 0; i < cFmt.length; ++i) {
            switch (cFmt[i]) {
            case 'D':
                cRet.append(cTag[0]);
                break;
            case 'M':
                cRet.append(cTag[1]);
                break;
            case 'Y':
                cRet.append(cTag[2]);
                break;
            default:
                cRet.append(cFmt[i]);
            }
        }

        return cRet.toString();
    }

    /**
     * Builds basePath + dir + / + name as a class-path path in the form getResourceUrl expects.
     */
    public String getSecondaryPath(String name) {
        StringBuffer p = new StringBuffer();
        p.append(getBasePath());
        p.append(getSecondaryDir());
        p.append("/");
        p.append(name);
        return p.toString();
    }

    public String getTertiaryPath(String name) {
        StringBuffer p = new StringBuffer();
        p.append(getBasePath());
        p.append(getTertiaryDir());
        p.append("/");
        p.append(name);
        return p.toString();
    }

    public ImageIcon getResourceIcon(String name) {
        return getIconFromKey("Resource", name);
    }

    /**
     * Reads the file name from the primary bundle and looks for it only under the primary
     * directory.
     */
    public ImageIcon getIconFromKey(String key, String name) {
        String r = getStringDirect(primaryBundleName(key), name);
        if (r == null || r.length() == 0)
            return null;
        return createIcon(getPrimaryPath(r));
    }

    public String getPrimaryPath(String name) {
        StringBuffer p = new StringBuffer();
        p.append(getBasePath());
        p.append(getPrimaryDir());
        p.append("/");
        p.append(name);
        return p.toString();
    }

    /**
     * Treats the bundle entry as a complete class-path path and searches no directories.
     */
    public ImageIcon loadIcon(String key, String resourceName) {
        String path = getStringDirect(key, resourceName);
        if (TextUtils.isBlank(path)) {
            return null;
        }
        return createIcon(path);
    }

    public BufferedImage getImage(String key, String resourceName) {
        String path = getStringDirect(key, resourceName);
        if (path == null || path.length() == 0)
            return null;
        return readImage(path);
    }

    /**
     * ClassLoader.getResource resolves from the class-path root, so these paths are given without
     * a leading slash.
     */
    public static URL getResourceUrl(String path) {
        return findResource(path, getClassLoader());
    }

    public static URL findResource(String path, ClassLoader classLoader) {
        return classLoader.getResource(path);
    }

    private static ImageIcon createIcon(String path) {
        URL url = getResourceUrl(path);
        if (url == null) {
            logger.warn("Unable to load icon '" + path + "'.");
            return null;
        }
        return new ImageIcon(url);
    }

    /**
     * Tries the bare name first, then the primary, secondary and tertiary directories, whereas
     * resolveIcon tries the bare name last.
     */
    public ImageIcon loadIconByName(String name) {

        URL url = getResourceUrl(name);
        if (url == null) {
            // try primary location
            url = getResourceUrl(getPrimaryPath(name));
            if (url == null) {
                // try secondary location
                url = getResourceUrl(getSecondaryPath(name));

                if (url == null) {
                    // try tertiary location
                    url = getResourceUrl(getTertiaryPath(name));
                }
                if (url == null) {
                    logger.warn("Unable to load icon '" + name + "'.");
                    return null;
                }
            }
        }
        return new ImageIcon(url);

    }

    /**
     * Returns null when the resource is missing or unreadable, or when, as ImageIO.read does, no
     * reader supports the format.
     */
    public static BufferedImage readImage(String path) {
        URL url = getResourceUrl(path);
        if (url == null) {
            return null;
        }

        try {
            return ImageIO.read(url);
        } catch (IOException e) {
            return null;
        }
    }

    public void localizeComponent(JComponent component, String key) {
        localizeComponentText(component, key, null, null);
    }

    /**
     * Works on any component with public getText and setText via reflection; the current text
     * wrapped in pre and post is the entry name, so pre lbl. and text Name look up lbl.Name. A
     * missing entry sets the placeholder text, and reflection failures are logged rather than
     * thrown.
     */
    public void localizeComponentText(JComponent component, String key, String pre, String post) {
        // try localizing by text
        try {
            Method getText = component.getClass().getMethod("getText", (Class[]) null);
            Method setText = component.getClass().getMethod("setText", new Class[] { String.class });

            String text = (String) getText.invoke(component, (Object[]) null);

            String localized = resolveString(key, ((pre != null ? pre : "") + text + (post != null ? post : "")));

            setText.invoke(component, new String[] { localized });
        } catch (Throwable t) {
            logger.warn("unexpected", t);
        }
    }

    /**
     * Changes only the first direct JLabel child; nested panels are not searched.
     */
    public void localizeLabel(JComponent panel, String key, String pre, String post) {
        for (int i = 0; i < panel.getComponentCount(); ++i) {
            Component c = panel.getComponent(i);
            if (c instanceof JLabel) {
                localizeComponentText((JLabel) c, key, pre, post);
                break;
            }
        }
    }

    /**
     * Sets the text as given, without localization, on the same first direct JLabel that
     * localizeLabel uses.
     */
    public void setLabelText(JComponent panel, String text) {
        for (int i = 0; i < panel.getComponentCount(); ++i) {
            Component c = panel.getComponent(i);
            if (c instanceof JLabel) {
                ((JLabel) c).setText(text);
                break;
            }
        }
    }

    public int getNesting() {
        return nestingLevel;
    }

    void enter() {
        ++nestingLevel;
    }

    /**
     * Clamps at zero so an unmatched leave cannot make the count negative.
     */
    void leave() {
        --nestingLevel;
        if (nestingLevel < 0)
            nestingLevel = 0;
    }
}
