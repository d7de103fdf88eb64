/*
 * Mutable holder of page options: an enabled flag, timeout, count, retry limit, flags and paper
 * size.
 */
package com.beltavia.jtax.page;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PageSettings
{
  private static final Logger logger = LoggerFactory.getLogger(PageSettings.class);

  private boolean enabled;

  private int timeout;

  private int count;

  private int maxRetries;

  private int flags;

  private PaperSize paperSize;

  /**
   * Defaults are enabled, timeout 3000 and 100 retries. count and flags start at -1, and paperSize
   * stays null until it is set.
   */
  public PageSettings()
  {
    enabled = true;
    timeout = 3000;
    count = -1;
    maxRetries = 100;
    flags = -1;
  }

  public boolean isEnabled()
  {
    return enabled;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  public int getTimeout()
  {
    return timeout;
  }

  public void setTimeout(int timeout)
  {
    this.timeout = timeout;
  }

  public int getMaxRetries()
  {
    return maxRetries;
  }

  public void setMaxRetries(int maxRetries)
  {
    this.maxRetries = maxRetries;
  }

  public int getFlags()
  {
    return flags;
  }

  public void setFlags(int flags)
  {
    this.flags = flags;
  }

  public int getCount()
  {
    return count;
  }

  public void setCount(int count)
  {
    this.count = count;
  }

  public PaperSize getPaperSize()
  {
    return paperSize;
  }

  public void setPaperSize(PaperSize paperSize)
  {
    this.paperSize = paperSize;
  }
}
