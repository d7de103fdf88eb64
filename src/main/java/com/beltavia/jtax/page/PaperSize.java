/*
 * Pairs a display name with a javax.print MediaSize and converts the size to typographic points.
 */
package com.beltavia.jtax.page;

import javax.print.attribute.standard.MediaSize;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PaperSize
{
  private static final Logger logger = LoggerFactory.getLogger(PaperSize.class);

  private final String name;

  private final MediaSize mediaSize;

  public PaperSize(String name, MediaSize mediaSize)
  {
    this.name = name;
    this.mediaSize = mediaSize;
  }

  public String getName()
  {
    return name;
  }

  public MediaSize getMediaSize()
  {
    return mediaSize;
  }

  /**
   * getX(25400) gives inches, because MediaSize.INCH is 25400 micrometres, and times 72 gives
   * points; e.g. 8.5 inches gives 612. The float cast narrows the value before it widens back to
   * double.
   */
  public double getWidthPoints()
  {
    return (float)mediaSize.getX(25400) * 72F;
  }

  public double getHeightPoints()
  {
    return (float)mediaSize.getY(25400) * 72F;
  }
}
