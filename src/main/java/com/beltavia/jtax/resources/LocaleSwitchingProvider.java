/*
 * Serves resources from a base LocalizedResources built for the default locale, or from a
 * temporary alternate one while a locale is pushed. Push and pop calls pair up: pushLocale creates
 * or reuses the alternate source and enters it, and popLocale leaves it and drops it once its
 * nesting count runs out. getSource returns the alternate source whenever one exists, so callers
 * see the pushed locale until the last matching pop.
 */
package com.beltavia.jtax.resources;

import com.beltavia.jtax.config.AppConfig;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocaleSwitchingProvider implements ResourceProvider {

  private static final Logger log = LoggerFactory.getLogger(LocaleSwitchingProvider.class.getName());

  private LocalizedResources baseSource;
  private LocalizedResources altSource;

  private boolean debug;

  public LocaleSwitchingProvider(AppConfig config) {
    this(config, Locale.getDefault());
  }

  public LocaleSwitchingProvider(AppConfig config, Locale defaultLocale) {
    this.baseSource = new LocalizedResources(config, defaultLocale);
  }

  public void release() {
    if (baseSource != null) {
      baseSource.reset();
      baseSource = null;
    }
    if (altSource != null) {
      altSource.reset();
      altSource = null;
    }
  }

  public boolean isDebug() {
    return debug;
  }

  public void setDebug(boolean debug) {
    this.debug = debug;
  }

  public void pushLocale(Locale newLocale) {
    pushLocale(newLocale, true);
  }

  public void pushLocale(Locale newLocale, boolean debug) {
    if (altSource == null) {
      altSource = new LocalizedResources(baseSource, newLocale);
    } else if (!altSource.getLocale().equals(newLocale)) {
      altSource.reset();
      altSource = null;
      altSource = new LocalizedResources(baseSource, newLocale);
    }
    altSource.enter();
    if (debug) {
      log.info("debug. start alt locale: " + altSource.getLocale() + "; ref. count: " + altSource.getNesting());
    }
  }

  public void popLocale() {
    popLocale(true);
  }

  public void popLocale(boolean debug) {
    if (altSource != null) {
      altSource.leave();
      if (debug) {
        log.info("debug. stop alt locale. ref. count: " + altSource.getNesting());
      }
      // The source is dropped only when the count falls to zero or below. Two pushes of the same
      // locale therefore need two pops before getSource returns the base again.
      if (altSource.getNesting() <= 0) {
        altSource.reset();
        altSource = null;
      }
    }
  }

  public Locale getAltLocale() {
    if (altSource != null) {
      return altSource.getLocale();
    }
    return null;
  }

  public boolean hasAltLocale() {
    return (altSource != null);
  }
  
  @Override
  public LocalizedResources getSource() {
    if (hasAltLocale()) {
      return altSource;
    } else {
      return baseSource;
    }
  }
}
