package com.beltavia.jtax.config;

import java.net.URL;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Resource lookup with locale fallbacks.
 *
 * Search order:
 * - variant-prefixed names (_ev_/_fv_), language-specific first
 * - language-specific names (e.g. path_de + suffix)
 * - non-localized fallback (path + suffix)
 */
public class ResourceResolver {

  private static final Logger LOG =
      LoggerFactory.getLogger(ResourceResolver.class);

  /**
   * Resolves a resource path using locale and variant information.
   *
   * @param loader classloader to use
   * @param path resource path (directories separated by '/', no leading slash)
   * @param suffix suffix appended to every candidate name
   * @param locale preferred locale (may be null; the application's locale is used then, if available)
   * @param isEv whether this is an ev-variant file
   * @return matching URL or null if no candidate exists
   */
  public URL findResource(final ClassLoader loader, String path, final String suffix, Locale locale, final boolean isEv) {
    //make sure path is what we expect
    if (path.startsWith("/")) throw new IllegalArgumentException("path cannot start with leading slash: " + path);
    // Requiring a slash means the ev/fv prefix always lands on a directory name, e.g.
    // "_ev_appname/hcu", never on a bare file name.
    if (!path.contains("/"))  throw new IllegalArgumentException("path is probably just a filename (does not contain any slashes): " + path);
  
    final String evPrefix = "_ev_";
    final String fvPrefix = "_fv_";
    // These prefixes are added below; accepting them here would give a doubled prefix such as
    // "_ev__ev_appname/...".
    if ( path.startsWith(evPrefix)  || path.startsWith(fvPrefix) ) {
      throw new IllegalArgumentException("path cannot start with '" + evPrefix + "' or '" + fvPrefix + "', these prefixes are prepended within this method. " + path);
    }

    // With no locale from the caller or the application, only the two non-localized candidates are
    // tried.
    if ((locale == null) && (AppConfig.getInstance() != null) && (AppConfig.getInstance().getSystemLocale() != null)) {
      locale = AppConfig.getInstance().getSystemLocale();
    }
    
    URL resURL;

    // A variant file wins over a plain one even when only the plain file matches the language:
    // "_ev_appname/hcu.ast" is tried before "appname/hcu_de.ast".
    if ( locale != null ) {
      //try locale-specific ev or fv version first
      resURL = loader.getResource((isEv ? evPrefix : fvPrefix) + path + "_" + locale.getLanguage() + suffix);        //e.g: "_ev_appname/hcu_de.ast"
      if ( null != resURL) return resURL;
    }
    //try non-localized ev or fv version
    resURL = loader.getResource((isEv ? evPrefix : fvPrefix) + path + suffix);                      //e.g: "_ev_appname/hcu.ast"
    if ( null != resURL) return resURL;

    if ( locale != null ) {
      //if we got here, load the plain file with the appropriate locale
      resURL = loader.getResource(path + "_" + locale.getLanguage() + suffix);       //e.g: appname/hcu_de.ast
      if ( null != resURL) return resURL;
    }

    //worst case, load the plain file with no locale
    resURL = loader.getResource(path + suffix);                               //e.g: appname/hcu.ast
    if ( null != resURL) return resURL;

    return null;
  }
}
