package com.beltavia.jtax.resources;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.util2.TextUtils;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wraps a resource bundle and resolves keys along a chain of modules, from the most specific
 * module path to the module without a path. Modules are cached by base name, module path and class
 * loader.
 */
public class ResourceModule {

  private static final Logger log = LoggerFactory.getLogger(ResourceModule.class.getName());
  
  private static final String PATH_SEPARATOR = "/";

  public static final String BASE_NAME = null;

  protected ResourceModule parent = null;

  private String subPath = null;
  private String baseName;
  private boolean enabled = true;
  /**
   * Set only by cacheModule, before the module is put in the map. getBundle(Locale) and
   * getLoader() dereference it, so they need a module obtained through getModule.
   */
  private volatile CacheKey cacheKey;

  
  /**
   * This empty protected constructor prevents invocation of the constructor.
   */
  protected ResourceModule() {
  }

  /**
   * Prefers the configured supported locale and falls back to the JVM default if configuration
   * throws.
   */
  private static Locale currentLocale() {
    Locale loc = Locale.getDefault();
    try {
      loc = AppConfig.getInstance().getSupportedLocale();
    } catch (Exception e) {
      log.warn("unexpected", e);
    }
    return loc;
  }

  /**
   * Determines whether the given <code>key</code> is in this <code>
   * ResourceModule</code>.
   * 
   * @param key the key for the desired string
   * @exception NullPointerException if <code>key</code> is <code>null</code>
   * @return true if the given <code>key</code> is in this <code>ResourceModule</code>; false otherwise
   */
  public boolean hasKey(String key) {
    return hasKey(key, currentLocale());
  }

  /**
   * A disabled module skips its own bundle, but its parents are still searched.
   */
  public boolean hasKey(String key, Locale loc) {
    if (key == null) {
      throw new NullPointerException();
    }
    if (isEnabled() && getBundle(loc).containsKey(key)) {
      return true;
    }
    ResourceModule lookUpParent = parent;
    while (lookUpParent != null) {
      if (lookUpParent.hasKey(key, loc)) {
        return true;
      }
      lookUpParent = lookUpParent.parent;
    }
    return false;
  }

  /**
   * Retrieves a string for the given <code>key</code> from this <code>
   * ResourceModule</code>.
   * 
   * @param key the key for the desired string
   * @exception NullPointerException
   *                if <code>key</code> is <code>null</code>
   * @exception MissingResourceException
   *                if no string for the <code>key</code> can be found
   * @exception ClassCastException
   *                if the object found for the <code>key</code> is not a
   *                string
   * @return the string for the given <code>key</code>
   */
  public final String getString(String key) {
    return (String) getObject(key);
  }

  /**
   * Retrieves a string for the given <code>key</code> and <code>Locale
   * </code> from this <code>ResourceModule</code>.
   * 
   * @param key the key for the desired string
   * @param loc locale
   * @exception NullPointerException
   *                if <code>key</code> is <code>null</code>
   * @exception MissingResourceException
   *                if no string for the <code>key</code> can be found
   * @exception ClassCastException
   *                if the object found for the <code>key</code> is not a
   *                string
   * @return the string for the given <code>key</code>
   */
  public final String getString(String key, Locale loc) {
    return (String) getObject(key, loc);
  }

  /**
   * Retrieves a string array for the given <code>key</code> from this <code>
   * ResourceModule</code>.
   * 
   * @param key the key for the desired string
   * @exception NullPointerException
   *                if <code>key</code> is <code>null</code>
   * @exception MissingResourceException
   *                if no string for the <code>key</code> can be found
   * @exception ClassCastException
   *                if the object found for the <code>key</code> is not a
   *                string
   * @return the string for the given <code>key</code>
   */
  public final String[] getStringArray(String key) {
    return (String[]) getObject(key);
  }

  /**
   * Retrieves a string array for the given <code>key</code> and <code>Locale
   * </code> from this <code>ResourceModule</code>.
   * 
   * @param key the key for the desired string
   * @param loc locale
   * @exception NullPointerException
   *                if <code>key</code> is <code>null</code>
   * @exception MissingResourceException
   *                if no string for the <code>key</code> can be found
   * @exception ClassCastException
   *                if the object found for the <code>key</code> is not a
   *                string
   * @return the string for the given <code>key</code>
   */
  public final String[] getStringArray(String key, Locale loc) {
    return (String[]) getObject(key, loc);
  }

  /**
   * Retrieves an object for the given <code>key</code> from this <code>
   * ResourceModule</code>.
   * 
   * @param key the key for the desired string
   * @exception NullPointerException
   *                if <code>key</code> is <code>null</code>
   * @exception MissingResourceException
   *                if no string for the <code>key</code> can be found
   * @return the string for the given <code>key</code>
   */
  public final Object getObject(String key) {
    return getObject(key, currentLocale());
  }

  /**
   * Retrieves an object for the given <code>key</code> and <code>Locale</code>
   * from this <code>ResourceModule</code>.
   * 
   * @param key the key for the desired object
   * @param loc locale
   * @exception NullPointerException
   *                if <code>key</code> is <code>null</code>
   * @exception MissingResourceException
   *                if no string for the <code>key</code> can be found
   * @return the string for the given <code>key</code>
   */
  public final Object getObject(String key, Locale loc) {
    // Order is own bundle (if enabled), then the parent chain. MissingResourceException comes only
    // from the root. Its message names this class, not the bundle.
    if (isEnabled()) {
      ResourceBundle bundle = getBundle(loc);
      if (!bundle.containsKey(key)) {
        if (parent != null) {
          return parent.getObject(key, loc);
        } else {
          throw new MissingResourceException("Can't find resource for bundle "
                  + this.getClass().getName() + ", key " + key, this.getClass()
                  .getName(), key);
        }
      }
      return bundle.getObject(key);
    }
    else {
      if (parent != null) {
        return parent.getObject(key, loc);
      }
      else {
        throw new MissingResourceException("Can't find resource for bundle "
                + this.getClass().getName() + ", key " + key, this.getClass()
                .getName(), key);
      }
    }
  }

  /**
   * Retrieves this <code>ResourceModule</code>'s <code>ResourceBundle</code>
   * for the given <code>Locale</code>.
   * 
   * @param loc locale
   * @return the resource bundle for the given <code>Locale</code>
   */
  public final ResourceBundle getBundle(Locale loc) {
    // Uses the loader recorded in the cache key; null means getBundle's default loader.
    return getBundle(loc, cacheKey.getLoader());
  }

  /**
   * Builds the base package path, followed by the sub path and a separator
   * if a sub path is set.
   * @return path string
   */
  private final String getPathPrefix() {
    StringBuffer buf = new StringBuffer(AppConfig.getBasePackage());
    if (subPath != null) {
      buf.append(subPath);
      buf.append(PATH_SEPARATOR);
    }
    return buf.toString();
  }
    
  /**
   * The name is base package + [subPath + "/"] + baseName + ["_" + subPath]. With base package P,
   * subPath "ch" and baseName "Tax" that is P + "ch/Tax_ch"; without a subPath it is P + "Tax".
   */
  private final ResourceBundle getBundle(Locale loc, ClassLoader loader) {

    if (baseName != null) {
      StringBuffer buf = new StringBuffer(AppConfig.getBasePackage());
      if (subPath != null) {
        buf.append(subPath);
        buf.append(PATH_SEPARATOR);
      }
      buf.append(baseName);
      if (subPath != null) {
        buf.append("_");
        buf.append(subPath);
      }
      if (loader != null) {
        return ResourceBundle.getBundle(buf.toString(), loc, loader, BundleControl.getControl());
      } else {
        return ResourceBundle.getBundle(buf.toString(), loc, BundleControl.getControl());
      }
    } else {
      // A module without a base name has no bundle; createModule disables it so lookups go to
      // parents.
      throw new IllegalArgumentException(
              "Module default bundle has no resource bundles.");
    }
  }

  public String getSubPath() {
    return this.subPath;
  }
  
  protected void setParent(ResourceModule newParent) {
    this.parent = newParent;
  }

  /**
   * ResourceModules are cached under keys of this class.
   */
  private static final class CacheKey implements Cloneable {

    private String baseName;
    private String modulePath;
    private LoaderReference loaderRef;
    private Throwable failure;
    private int hash;

    /**
     * A null base name is stored as "" and a null path as "/", so equals and hashCode need no null
     * checks; the getters map both back to null.
     */
    CacheKey(String baseName, String modulePath, ClassLoader loader) {
      this.baseName = baseName != null ? baseName : "";
      this.modulePath = modulePath != null ? modulePath : PATH_SEPARATOR;
      if (loader == null) {
        this.loaderRef = null;
      } else {
        // The loader is held weakly. Once it is collected, the reference is queued and loadChain
        // evicts the entry.
        this.loaderRef = new LoaderReference(loader, CLEANUP_QUEUE, this);
      }
      computeHash();
    }

    String getBaseName() {
      return baseName.length() > 0 ? baseName : null;
    }

    /**
     * Keys are mutable and the hash follows each change. Any key put in the map must be a clone
     * that is never changed afterwards.
     */
    CacheKey setBaseName(String baseName) {
      if (!this.baseName.equals(baseName)) {
        this.baseName = baseName;
        computeHash();
      }
      return this;
    }

    String getModulePath() {
      return (PATH_SEPARATOR.equals(modulePath)) ? null : modulePath;
    }

    CacheKey setModulePath(String modulePath) {
      if (modulePath == null) {
        modulePath = PATH_SEPARATOR;
      }
      if (!this.modulePath.equals(modulePath)) {
        this.modulePath = modulePath;
        computeHash();
      }
      return this;
    }

    ClassLoader getLoader() {
      return (loaderRef != null) ? loaderRef.get() : null;
    }

    /**
     * Keys with loaders are equal only when both loaders are still reachable and identical. After
     * its loader is collected, a key equals only itself.
     */
    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      try {
        CacheKey otherEntry = (CacheKey) other;
        // quick check to see if they are not equal
        if (hash != otherEntry.hash) {
          return false;
        }
        // are base names equal?
        if (!baseName.equals(otherEntry.baseName)) {
          return false;
        }
        // are module paths equal?
        if (!modulePath.equals(otherEntry.modulePath)) {
          return false;
        }
        // are loaders equal?
        if (loaderRef == null) {
          return otherEntry.loaderRef == null;
        }
        ClassLoader loader = loaderRef.get();
        return otherEntry.loaderRef != null
                && loader != null
                && loader == otherEntry.loaderRef.get();
      } catch (NullPointerException e) {
      } catch (ClassCastException e) {
      }
      return false;
    }

    @Override
    public int hashCode() {
      return hash;
    }

    private void computeHash() {
      // The loader's hash is included only while the loader is reachable at computation time.
      hash = baseName.hashCode() << 3;
      hash ^= modulePath.hashCode();
      ClassLoader loader = getLoader();
      if (loader != null) {
        hash ^= loader.hashCode();
      }
    }

    @Override
    public Object clone() {
      try {
        // The clone gets its own LoaderReference pointing back to it, so eviction from the queue
        // removes the clone's map entry.
        CacheKey clone = (CacheKey) super.clone();
        if (loaderRef != null) {
          clone.loaderRef = new LoaderReference(loaderRef.get(), CLEANUP_QUEUE,
                  clone);
        }
        // Clear the reference to a Throwable
        clone.failure = null;
        return clone;
      } catch (CloneNotSupportedException e) {
        throw new InternalError();
      }
    }

    /**
     * Keeps the first failure, except that a ClassNotFoundException is replaced by any later
     * failure.
     */
    private void recordFailure(final Throwable failure) {
      if (this.failure == null) {
        this.failure = failure;
      } else {
        ClassNotFoundException ex = null;
        if (this.failure instanceof java.lang.ClassNotFoundException) {
          ex = (ClassNotFoundException) this.failure;
        }
        if (ex != null) {
          this.failure = failure; // Replace the ClassNotFoundException.
        }
      }
    }

    private Throwable getFailure() {
      return failure;
    }

    @Override
    public String toString() {
      StringBuffer buf = new StringBuffer();
      buf.append("CacheKey[");
      buf.append(baseName);
      buf.append(", mod=");
      buf.append(modulePath);
      buf.append(", ldr=");
      buf.append(getLoader());
      buf.append("]");
      return buf.toString();
    }
  }

  private interface KeyedReference {

    CacheKey getKey();
  }

  /**
   * References to ClassLoaders are held by WeakReferences keyed with the
   * corresponding CacheKey instance.
   */
  private static final class LoaderReference
          extends WeakReference<ClassLoader> implements KeyedReference {

    private CacheKey key;

    LoaderReference(ClassLoader referent,
            ReferenceQueue<? super ClassLoader> q,
            CacheKey key) {
      super(referent, q);
      this.key = key;
    }

    @Override
    public CacheKey getKey() {
      return key;
    }
  }

  /**
   * Modules are held softly, so they may be collected under memory pressure. Their keys are then
   * queued and removed.
   */
  private static final class ModuleReference
          extends SoftReference<com.beltavia.jtax.resources.ResourceModule> implements KeyedReference {

    private CacheKey key;

    ModuleReference(com.beltavia.jtax.resources.ResourceModule referent,
            ReferenceQueue<? super ResourceModule> q,
            CacheKey key) {
      super(referent, q);
      this.key = key;
    }

    @Override
    public CacheKey getKey() {
      return key;
    }
  }

  /*
   * Module cache, keyed by base name, module path and class loader. Modules
   * are held by soft references; cleared references are removed through the
   * cleanup queue.
   */
  private static final int CACHE_SIZE = 32;
  /**
   * CACHE_SIZE is only the initial capacity, not a bound.
   */
  private static final ConcurrentMap<CacheKey, ModuleReference> CACHE = new ConcurrentHashMap<CacheKey, ModuleReference>(
          CACHE_SIZE);
  private static final ReferenceQueue<Object> CLEANUP_QUEUE = new ReferenceQueue<Object>();

  /**
   * Gets a resource module using the specified base name and the current
   * module code.
   * 
   * @param baseName the base name of the resource bundle, a fully qualified
   *        module name
   */
  public static final ResourceModule getModule(String baseName) {
    // The current module code serves as the module path.
    return findModule(baseName, AppConfig.getInstance().getModuleCode(), null,
            ModuleFactory.getInstance());
  }

  /**
   * Gets a resource module using the specified base name and the current
   * module code.
   * 
   * @param baseName the base name of the resource bundle, a fully qualified
   *        module name
   */
  public static final ResourceModule getModule(String baseName,
          ModuleFactory factory) {
    return findModule(baseName, AppConfig.getInstance().getModuleCode(), null,
            factory);
  }

  /**
   * Gets a resource module using the specified base name and module path
   * 
   * @param baseName the base name of the resource bundle, a fully qualified
   *        module name
   * @param modulePath the module path
   */
  public static final ResourceModule getModule(String baseName,
          String modulePath) {
    return findModule(baseName, modulePath, null,
            ModuleFactory.getInstance());
  }
  
  /**
   * Gets a resource module using the specified base name, module path and
   * class loader
   * 
   * @param baseName the base name of the resource bundle, a fully qualified
   *        module name
   * @param modulePath the module path
   */
  public static final ResourceModule getModule(String baseName,
          String modulePath, ClassLoader loader) {
    return findModule(baseName, modulePath, loader,
            ModuleFactory.getInstance());
  }

  /**
   * Gets a resource module using the specified base name, module path, and factory.
   */
  public static final ResourceModule getModule(String baseName,
          String modulePath, ModuleFactory factory) {
    return findModule(baseName, modulePath, null, factory);
  }

  public static final ResourceModule getModule(String baseName,
          String modulePath, ClassLoader loader, ModuleFactory factory) {
    return findModule(baseName, modulePath, loader, factory);
  }

  /*
   * Private method to get a resource module.
   */
  private static ResourceModule findModule(String baseName,
          String modulePath, ClassLoader loader, ModuleFactory factory) {
    if (factory == null) {
      throw new NullPointerException();
    }
    // loadChain overwrites this key's path for each chain entry, so it is used for this lookup
    // only.
    CacheKey lookupKey = new CacheKey(baseName, modulePath, loader);
    ResourceModule cachedModule = null;
    // do we have modules mapped from key?
    ModuleReference mReference = CACHE.get(lookupKey);
    if (mReference != null) {
      cachedModule = mReference.get();
      mReference = null;
    }
    // A hit needs the exact requested path; otherwise the whole chain is rebuilt.
    if (isPresent(cachedModule)) {
      return cachedModule;
    }

    // The candidate list always ends with null, so the chain ends in a module without a module
    // path.
    List<String> candidates = factory.candidateNames(baseName, modulePath);
    return loadChain(lookupKey, candidates, 0, factory);
  }
  
  /**
   * Loads the module for the chain entry at the given index; the remaining
   * entries of the chain become its parents.
   */
  private static final ResourceModule loadChain(CacheKey key,
          List<String> chain, int index, ModuleFactory factory) {

    // Recursion loads the tail first, so each parent exists before its child. For ["x", "p", "s",
    // null] the null-path module is built first and ends up as the ancestor of "s", "p" and "x".
    String moduleName = chain.get(index);

    ResourceModule parent = null;
    if (index != (chain.size() - 1)) {
      parent = loadChain(key, chain, index + 1, factory);
    }

    // remove cleared references...
    Reference<?> ref;
    // Evicts entries whose loader or module has been collected.
    while ((ref = CLEANUP_QUEUE.poll()) != null) {
      CACHE.remove(((KeyedReference) ref).getKey());
    }

    key.setModulePath(moduleName);
    ResourceModule fetchedModule = cachedModule(key, factory);
    if (isPresent(fetchedModule)) {
      // A cached module is reused only if its parent is the instance just resolved. Otherwise its
      // entry is removed, but only if it still maps to that module, and a new module is built.
      if (fetchedModule.parent == parent) {
        return fetchedModule;
      } else {
        ModuleReference mRef = CACHE.get(key);
        if (mRef != null && mRef.get() == fetchedModule) {
          CACHE.remove(key, mRef);
        }
      }
    }
    CacheKey cacheKey = (CacheKey) key.clone();
    try {
      fetchedModule = createModule(key, factory);
      // If the factory failed, the parent stands in for this level, so gaps in the chain still
      // resolve.
      if (fetchedModule == null) {
        return parent;
      }
      // A parent already set by the factory is kept.
      if (fetchedModule.parent == null) {
        fetchedModule.setParent(parent);
      }
      // The sub path becomes the chain entry, which is null for the root.
      fetchedModule.subPath = moduleName;
      // May return a module another thread cached under the same key first.
      fetchedModule = cacheModule(key, fetchedModule);
    } finally {
      if (cacheKey.getFailure() instanceof InterruptedException) {
        // restore the interrupted state of the current thread
        Thread.currentThread().interrupt();
      }
    }
    return fetchedModule;
  }

  /**
   * Factory exceptions and LinkageErrors are recorded on the key and turn into a null result.
   */
  private static final ResourceModule createModule(CacheKey cacheKey,
          ModuleFactory factory) {

    ResourceModule module = null;
    try {
      module = factory.createModule(cacheKey.getBaseName(),
              cacheKey.getModulePath(), cacheKey.getLoader());
    } catch (LinkageError error) {
      cacheKey.recordFailure(error);
    } catch (Exception e) {
      cacheKey.recordFailure(e);
    }
    return module;
  }

  @SuppressWarnings("unused")
  private static final ResourceModule cachedModule(CacheKey key, ModuleFactory factory) {
    
    ModuleReference modRef = CACHE.get(key);
    // don't use modRef.get() unnecessarily...
    if (modRef == null) {
      return null;
    } else {
      return modRef.get();
    }
  }

  private static final ResourceModule cacheModule(CacheKey cacheKey,
          ResourceModule bundle) {
    // Set the cache key of this bundle to the cache key that is actually
    // being put in the cache. This should be the last thing done before
    // calling 'put'.

    CacheKey key = (CacheKey) cacheKey.clone();
    ModuleReference modRef = new ModuleReference(bundle, CLEANUP_QUEUE, key);
    bundle.cacheKey = key;

    // Put the module we have found into the cache, unless a live module
    // is already cached under the same key.
    ModuleReference existingRef = CACHE.putIfAbsent(key, modRef);

    // A live module cached under this key is returned instead of ours. Ours loses its key, and its
    // reference is cleared so it is never queued. A cleared existing entry is replaced.
    if (existingRef != null) {
      ResourceModule inModule = existingRef.get();
      if (inModule != null) {
        bundle.cacheKey = null;
        bundle = inModule;
        modRef.clear();
      } else {
        // Replace the entry in the cache.
        CACHE.put(key, modRef);
      }
    }
    return bundle;
  }
  
  private static final boolean isPresent(ResourceModule module) {
    return module != null;
  }

  /**
   * Removes all resources from the cache.
   */
  public static final void clearCache() {    
    CACHE.clear();
  }

  /**
   * Removes all resources from the cache associated with a given <code>
   * ClassLoader</code>.
   * 
   * @param loader the <code>ClassLoader</code> to be used to get bundles
   */
  public static final void clearCache(ClassLoader loader) {
    if (loader == null) {
      throw new NullPointerException();
    }
    // The ConcurrentHashMap key-set view allows removal while iterating.
    Set<CacheKey> set = CACHE.keySet();
    for (CacheKey key : set) {
      if (key.getLoader() == loader) {
        set.remove(key);
      }
    }
  }

 

  /**
   * <code>ModuleFactory</code> handles the default behavior of creating 
   * <code>ResourceModule</code>s
   */
  public static class ModuleFactory {

    /**
     * The default factory is held weakly and recreated once collected. Two threads may each create
     * one; the factory keeps no instance state.
     */
    private static WeakReference<ModuleFactory> instance;
    
    public static final ModuleFactory getInstance() {
      ModuleFactory factory = (instance != null) ? instance.get() : null;
      if (factory == null) {
        factory = new ModuleFactory();
        instance = new WeakReference<ModuleFactory>(factory);
      }
      return factory;
    }
    
    protected ModuleFactory() {
    }

    /**
     * Returns the module paths to look up, most specific first. The given
     * path is followed by the primary and secondary paths where they differ
     * from it; the last entry is always <code>null</code>.
     */
    public List<String> candidateNames(String baseName, String path) {
      // With primary "p" and secondary "s": path "x" gives [x, p, s, null]; path "p" gives [p, s,
      // null]; path "s" gives [s, null]; null gives [null].
      List<String> candidateNames = new ArrayList<String>(4);

      String secondaryPath = AppConfig.getInstance().getSecondaryPath();
      String primaryPath = AppConfig.getInstance().getPrimaryPath();

      // When path is non-null, the configured secondary and primary paths must be non-null too.
      boolean processPrimary = path != null && !secondaryPath.equals(path);
      boolean processSecondary = processPrimary && !primaryPath.equals(path);

      if (path != null) {
        candidateNames.add(path);
      }
      if (processSecondary) {
        candidateNames.add(primaryPath);
      }
      if (processPrimary) {
        candidateNames.add(secondaryPath);
      }
      candidateNames.add(null);

      return candidateNames;
    }

    /**
     * Loads the bundle once as a probe for the current locale. If it is missing, the module is
     * disabled and its lookups go to the parent.
     */
    public ResourceModule createModule(String baseName, String modulePath,
            ClassLoader loader) throws IllegalAccessException,
            InstantiationException, IOException {
      
      ResourceModule bundle = new ResourceModule();
      bundle.baseName = baseName;
      bundle.subPath = modulePath;
      
      if (baseName != null) {
        try {
          bundle.getBundle(currentLocale(), loader);
        }
        catch (MissingResourceException e) {
          bundle.setEnabled(false);
        }
      }
      else {
        bundle.setEnabled(false);
      }

      return bundle;
    }
  }

  /**
   * Falls back to this class's loader when no loader was given or it has been collected.
   */
  private ClassLoader getLoader() {
    if (cacheKey.loaderRef != null && cacheKey.loaderRef.get() != null) {
      return cacheKey.loaderRef.get();
    }
    return ResourceModule.class.getClassLoader();
  }

  /**
   * Tries to get resource from name directly or system name by requesting the
   * file based on full module path provided by this instance. Tries higher tiers,
   * if there is one and does not found the same resource here below...
   */
  public final URL getResource(String name) {
    // A name starting with "/" goes to the loader unchanged, with no prefix and no parent
    // fallback.
    if (name.startsWith(PATH_SEPARATOR)) {
      return getLoader().getResource(name);
    }
    
    // A relative name gets the base package and sub path, e.g. P + "ch/" + name.
    String fullName = getPathPrefix() + name;
    URL result = getLoader().getResource(fullName);
    if (result == null && parent != null) {
      result = parent.getResource(name);
    }
    return result;
  }

  public final InputStream getResourceAsStream(String name) {
    if (name.startsWith(PATH_SEPARATOR)) {
      return getLoader().getResourceAsStream(name);
    }
    String fullName = getPathPrefix() + name;
    InputStream result = getLoader().getResourceAsStream(fullName);
    if (result == null && parent != null) {
      result = parent.getResourceAsStream(name);
    }
    return result;
  }

  /**
   * 
   * @param key The resource key naming the appropriate icon resource value.
   * 
   * @return The bundle's icon instance for the key.
   */
  public ImageIcon getIcon(String key) {

    String value = getString(key);

    // A blank value means no icon rather than an error.
    if (TextUtils.isBlank(value)) {
      return null;
    }

    return loadIcon(value);
  }

  public BufferedImage getImage(String key) {
    
    String value = getString(key);

    // Only null or empty counts as no image; a value of blanks is still loaded.
    if (value == null || value.length() == 0) {
      return null;
    } else {
      return loadImage(value);
    }
  }

  public ImageIcon loadIcon(String name) {
    URL url = getResource(name);
    if (url != null) {
      return new ImageIcon(url);
    } else if (parent != null) {
      return parent.loadIcon(name);
    } else {
      log.warn("Icon not found '" + name + "'.");
      return null;
    }
  }

  public BufferedImage loadImage(String name) {
    URL url = getResource(name);
    if (url != null) {
      try {
        return ImageIO.read(url);
      } catch (IOException e2) {
        return null;
      }
    } else if (parent != null) {
      return parent.loadImage(name);
    } else {
      log.warn("Image not found: '" + name + "'.");
      return null;
    }
  }
  
  
  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
