package com.beltavia.form.id;

import com.beltavia.jtax.util2.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds ids of the form prefix-namespace-regId, with the namespace supplied by the subclass.
 */
public abstract class DocumentIdBuilder
{
  private static final Logger logger = LoggerFactory.getLogger(DocumentIdBuilder.class);

  public String buildId(final String prefix, final String regId)
  {
    final StringBuffer docVersion = new StringBuffer();
    docVersion.append(prefix);
    docVersion.append("-");
    docVersion.append(this.getNamespace());
    docVersion.append("-");
    // When TextUtils.isNotBlank rejects regId, the id ends in "1", e.g. prefix "A" and namespace
    // "ns" give "A-ns-1".
    if (TextUtils.isNotBlank(regId))
      docVersion.append(regId);
    else
      docVersion.append("1");

    return docVersion.toString();
  }

  protected abstract String getNamespace();
}
