/*
 * Ties the base tax printer to the NP application type and tax year 2021, uses "EG" as the primary
 * form path, reads forms from the classpath and always runs online.
 */
package com.beltavia.jtax.print;

import com.beltavia.common.app.info.AppType;
import com.beltavia.core.domain.expression.util.ModuleCode;
import com.beltavia.jtax.util.ClasspathResourceLocator;
import com.beltavia.jtax.util.ResourceLocator;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract printer class for EG form. This class uses standard online functionality.
 */
public abstract class AbstractEgPrinter extends AbstractTaxPrinter {

  private static final Logger LOG =
      LoggerFactory.getLogger(AbstractEgPrinter.class);

  public AbstractEgPrinter(ModuleCode moduleCode, String formCode, Locale locale) {

    // The super constructor already calls isOnline, isDraft and getFormCode, so these overrides
    // must not rely on fields of a subclass.
    super(moduleCode, AppType.TYPE_NP, 2021, formCode, locale);
  }

  @Override
  protected String getFormCode() {
    return "EG";
  }

  @Override
  public ResourceLocator createFormatter() {
    return new ClasspathResourceLocator();
  }

  @Override
  protected boolean isDraft() {
    // Since isOnline always returns true, this is always false, which keeps common modules turned
    // off in the settings.
    return isOffline();
  }

  @Override
  protected boolean isOnline() {
    return true;
  }
}
