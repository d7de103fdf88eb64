/*
 * Builds an id of the form prefix-namespace-regId, with the namespace supplied by the subclass.
 * When TextUtils.isNotBlank rejects regId, "1" is used, so prefix "A", namespace "n" and regId
 * null give "A-n-1".
 */
package com.beltavia.form.id;

import com.beltavia.jtax.util2.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DocumentIdBuilder
{
  private static final Logger logger = LoggerFactory.getLogger(DocumentIdBuilder.class);

  public String buildId(final String prefix, final String regId)
  {
    final StringBuffer id = new StringBuffer();
    id.append(prefix);
    id.append("-");
    id.append(this.getNamespace());
    id.append("-");
    if (TextUtils.isNotBlank(regId))
      id.append(regId);
    else
      id.append("1");

    return id.toString();
  }

  protected abstract String getNamespace();
}
