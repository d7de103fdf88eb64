/*
 * Static helpers that derive new java.awt.Color values from existing ones, render them as hex or
 * text, and test brightness, transparency and whiteness. Compositing works on float components in
 * 0..1 taken through the private ColorComponents snapshot. blendOver lays one color over another,
 * and removeBlend and removeBlendSubtractive solve the same equation backwards to recover the top
 * color. toTexturePaint turns an icon into a tiling paint through ImageEffects.
 */
package com.beltavia.jtax.util2;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;
import java.util.Locale;

import javax.swing.Icon;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ColorUtils {
  private static final Logger LOG = LoggerFactory.getLogger(ColorUtils.class.getName());

  /**
   * Alpha is on the 0..255 scale; the Color constructor rejects values outside it with
   * IllegalArgumentException.
   */
  public static  Color withAlpha(Color color, int alpha) {
    return new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
  }

  /**
   * getRGBColorComponents yields only the three RGB floats, so the old alpha is dropped;
   * fractionalAlpha must lie in 0.0..1.0 for the float constructor.
   */
  public static  Color withAlpha(Color color, double fractionalAlpha) {
    float[] rgb = color.getRGBColorComponents(null);
    return new Color(rgb[0], rgb[1], rgb[2], (float) fractionalAlpha);
  }

  /**
   * Multiplies the alpha component of the color by the given factor.
   */
  public static Color scaleAlpha(Color color, double factor) {
    // Works on 0..1 floats, so a factor above one can push alpha past 1.0, which the constructor
    // rejects; alpha 0.8 with factor 0.5 gives 0.4.
    float[] rgb = color.getRGBComponents(null);

    return new Color(
      rgb[0],
      rgb[1],
      rgb[2],
      rgb[3] * (float) factor);
  }

  /**
   * The three-argument constructor makes the result opaque; components are truncated and capped at
   * 255, so red 200 with factor 1.5 gives 300, capped to 255, and a negative factor yields
   * components Color rejects.
   */
  public static  Color scale(Color color, double factor) {
    int r = color.getRed();
    int g = color.getGreen();
    int b = color.getBlue();
    return new Color(
        Math.min((int)(r * factor), 255),
        Math.min((int)(g * factor), 255),
        Math.min((int)(b * factor), 255));
  }

  /**
   * Alpha is left out; each channel becomes two hex digits, so (10, 255, 0) gives #0AFF00.
   */
  public static  String toHex(Color color) {
    return ("#"
        +
        toHexPair(color.getRed())
        +
        toHexPair(color.getGreen())
        +
        toHexPair(color.getBlue()))
        .toUpperCase(Locale.getDefault());
  }

  private static  String toHexPair(int value) {
    String result = Integer.toHexString(value);
    return result.length() == 1 ? "0" + result : result;
  }

  public static  String describe(Color color) {
    return
        "r: "
        +
        color.getRed()
        +
        "; g: "
        +
        color.getGreen()
        +
        ": b: "
        +
        color.getBlue()
        +
        "; a: "
        +
        color.getAlpha();
  }

  /**
   * Answer whether the sum of the RGB components of color is greater than
   * that of other; alpha is not taken into account
   */
  public static boolean isBrighter(Color color, Color other) {
    // Both sides carry the same 255 factor, so the outcome matches comparing plain sums; equal
    // sums return false.
    return (255 * color.getRed() + 255 * color.getGreen() + 255 * color.getBlue())
           >
           (255 * other.getRed()  + 255 * other.getGreen()  + 255 * other.getBlue());
  }

  private static class ColorComponents {
    float red, green, blue, alpha;
    ColorComponents(Color color) {
      float[] rgb = color.getRGBComponents(null);
      red = rgb[0];
      green = rgb[1];
      blue = rgb[2];
      alpha = rgb[3];
    }
  }

  /**
   * "over" in Cairo parlance
   */
  public static  Color blendOver(Color under, Color over) {
    ColorComponents bottomComponents = new ColorComponents(under);
    ColorComponents topComponents    = new ColorComponents(over);
    // Result alpha is one minus the product of both transparencies; each channel adds the top's
    // alpha-weighted value to the bottom's, weighted by the top's transparency, then divides by
    // the result alpha, so half-transparent red over opaque blue gives alpha 1 and (0.5, 0, 0.5).
    float alpha = 1.0f - (1.0f - topComponents.alpha) * (1.0f - bottomComponents.alpha);
    float red   = (topComponents.red * topComponents.alpha) / alpha
                  +
                  (bottomComponents.red * bottomComponents.alpha * (1.0f - topComponents.alpha)) / alpha;
    float green = (topComponents.green * topComponents.alpha) / alpha
                  +
                  (bottomComponents.green * bottomComponents.alpha * (1.0f - topComponents.alpha)) / alpha;
    float blue = (topComponents.blue * topComponents.alpha) / alpha
                 +
                 (bottomComponents.blue * bottomComponents.alpha * (1.0f - topComponents.alpha)) / alpha;
    return new Color(red, green, blue, alpha);
  }

  /**
   * Recovers the top color from a composite color and the color beneath it
   */
  public static  Color removeBlend(Color over, Color under) {
    // Over is the composite: the blendOver equation solved for the top color, as
    // removeBlendSubtractive does. An opaque under color makes the alpha's divisor zero.
    return removeBlendSubtractive(over, under);
  }

  /**
   * Recovers the top color from a composite color and the color beneath it,
   * subtracting the bottom contribution weighted by the remaining transparency
   */
  public static  Color removeBlendSubtractive(Color over, Color under) {
    ColorComponents bottomComponents = new ColorComponents(under);
    ColorComponents topComponents    = new ColorComponents(over);
    // Inverts the blendOver alpha formula to get the top alpha: composite alpha 0.75 over an under
    // alpha of 0.5 gives 1 - 0.25 / 0.5 = 0.5.
    float alpha = 1.0f - (1.0f - topComponents.alpha) / (1.0f - bottomComponents.alpha);
    // Removes the under color's share from the composite's alpha-weighted channel and divides by
    // the recovered top alpha, undoing blendOver's weighting.
    float red   = (topComponents.red * topComponents.alpha - bottomComponents.red * bottomComponents.alpha * (1.0f - alpha))
                  /
                  alpha;
    float green = (topComponents.green * topComponents.alpha - bottomComponents.green * bottomComponents.alpha * (1.0f - alpha))
                  /
                  alpha;
    float blue  = (topComponents.blue * topComponents.alpha - bottomComponents.blue * bottomComponents.alpha * (1.0f - alpha))
                  /
                  alpha;
    return new Color(red, green, blue, alpha);
  }

  public static  TexturePaint toTexturePaint(Icon icon) {
    try {
      BufferedImage image = ImageEffects.iconToImage(icon);
      int width = image.getWidth(), height = image.getHeight();
      // An anchor rectangle the size of the image tiles the icon at its own size from the origin.
      Rectangle rect = new Rectangle(0,0, width, height);
      return new TexturePaint(image, rect);
    } catch (Exception e) {
      LOG.warn("unexpected", e);
    }
    return null;
  }

  public static  Color toGrayscale(Color color) {
    // Weighted luma with the BT.601 coefficients, truncated to int; pure red (255, 0, 0) gives an
    // opaque gray of 76.
    int intensity = (int) (0.299 * color.getRed()
        +
        0.587 * color.getGreen()
        +
        0.114 * color.getBlue());
    return new Color(intensity, intensity, intensity);
  }

  public static boolean isTransparent(Color color) {
    return color.getAlpha() == 0;
  }
  public static boolean isWhite(Color color) {
    int r = color.getRed();
    int g = color.getGreen();
    int b = color.getBlue();
    // Each channel must be 251..255; alpha is ignored.
    return
      r > 250 &&
      g > 250 &&
      b > 250;
  }
}
