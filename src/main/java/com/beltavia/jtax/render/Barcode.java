/*
 * Holds the colors, borders and font used to paint controls. Values come from fixed defaults in
 * the instance initializer, or are copied from a Theme plus an optional ColorStyled. refresh()
 * then turns them into the Border objects and the sized Font, so it must run after every field it
 * reads is set. Most color getters return grayscale copies while the active flag is set.
 * paintComponent and paintRect use the fill and outline settings to paint control bounds, with one
 * rectangle per cell for rotated Transformable controls.
 */
package com.beltavia.jtax.render;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.Theme;
import com.beltavia.jtax.barcode.Transformable;
import com.beltavia.jtax.barcode.view.FadeBorder;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.config.ColorStyled;
import com.beltavia.jtax.util2.ColorUtils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Barcode {

    private static final Logger logger = LoggerFactory.getLogger(Barcode.class);

    /**
     * Null after the no-argument constructor and after release(); refresh() uses it to choose
     * where the font comes from.
     */
    private Theme theme;

    private Color backgroundColor;
    private Color textColor;
    private Color focusColor;
    private Color errorColor;

    /**
     * Thickness of the line borders and the inset of the empty borders built by refresh().
     */
    private int borderWidth;

    /**
     * When true, refresh() builds FadeBorder instances instead of line borders; the theme
     * constructor takes it from theme.isItalic().
     */
    private boolean rounded;

    /**
     * These four borders are derived in refresh() from the matching color fields, and nothing else
     * assigns them.
     */
    private Border borderBackground;
    private Border borderText;
    private Border borderFocus;
    private Border borderError;

    private String fontName;
    private int fontStyle;
    /**
     * Point size applied in refresh() to the font loaded at size 1; the default of 1 leaves that
     * size unchanged.
     */
    private int fontSize;
    private Font font;
    private boolean highlighted;

    /**
     * A null value here is replaced in refresh() by the default colors of a fresh JTextField.
     */
    private Color textBackground;
    private Color textForeground;

    private boolean enabled;

    private Color disabledColor;
    private Color selectionBackground;
    private Color selectionForeground;

    private Color titleColor;
    private Color accentColor;
    private Color inactiveColor;
    private Color highlightColor;
    private Color pressedColor;
    private Color disabledTextColor;
    private Color errorTextColor;
    private Color warningColor;
    private Color labelColor;

    private String dateFormat;

    private Color todayColor;
    private Color selectedColor;
    private Color hoverColor;
    private Color linkColor;
    private Color panelColor;
    private Color weekendColor;
    private Color headerColor;

    private Border customBorder;

    private Color outlineColor;
    /**
     * Used both as the stroke width and as the inset of the outline drawn by paintRect.
     */
    private float outlineWidth;
    private boolean outlined;

    private boolean filled;
    /**
     * Static, so one value is shared by every instance; the first cachedFontFor call sets it and
     * no shown code resets it.
     */
    private static Font cachedFont = null;
    private boolean useCachedFont;
    private int cachedStyle;

    /**
     * While true, the text, title and state color getters return grayscale versions of the stored
     * colors.
     */
    private boolean active;

   {
        backgroundColor = Color.LIGHT_GRAY;
        textColor = Color.BLACK;
        focusColor = Color.BLUE;
        errorColor = Color.RED;

        borderWidth = 1;

        rounded = false;

        borderBackground = null;
        borderText = null;
        borderFocus = null;
        borderError = null;

        fontName = "SansSerif";
        fontStyle = Font.PLAIN;
        fontSize = 1;

        font = null;

        highlighted = false;

        textBackground = null;
        textForeground = null;

        enabled = true;

        disabledColor = new Color(126, 126, 126);

        selectionBackground = null;
        selectionForeground = null;

        titleColor = null;
        accentColor = null;
        inactiveColor = null;
        highlightColor = null;
        pressedColor = null;
        disabledTextColor = null;
        errorTextColor = null;
        warningColor = null;
        labelColor = null;

        dateFormat = "dd.MM.yyyy";

        todayColor = new Color(255, 217, 170, 30);
        selectedColor = new Color(255, 128, 64);
        hoverColor = new Color(238, 244, 253);
        linkColor = new Color(97, 142, 210);
        panelColor = new Color(239, 235, 222);
        weekendColor = new Color(255, 192, 111);
        headerColor = new Color(0, 63, 144);

        customBorder = BorderFactory.createLineBorder(new Color(128, 128, 128), 1);

        outlineColor = null;
        outlineWidth = 0;
        outlined = false;
        filled = false;
        useCachedFont = false;
        cachedStyle = Font.PLAIN;


    }

    /**
     * Uses only the initializer defaults, with theme left null, so refresh() builds a plain font
     * from fontName at the default size of 1.
     */
    protected Barcode() {
        refresh();
    }


    /**
     * Copies theme values into the fields, then builds borders and font once through refresh().
     * theme is dereferenced throughout and must not be null. When colors is null, accentColor
     * keeps its fixed value and the cached-font settings keep their defaults.
     */
    public Barcode(Theme theme, ColorStyled colors) {

        this.theme = theme;

        backgroundColor = theme.getLightBackground();
        textColor = theme.getTextColor();
        focusColor = theme.getLinkColor();
        errorColor = theme.getErrorColor();

        borderWidth = theme.getBorderWidth();

        rounded = theme.isItalic();

        fontName = theme.getFontName();
        fontStyle = theme.getFontStyle();
        fontSize = theme.getFontSize();

        highlighted = theme.isHighlighted();

        textBackground = theme.getStripeColor();
        textForeground = theme.getBorderColor();

        titleColor = theme.getSelectionColor();
        accentColor = new Color(146, 0, 225);
        if (colors != null) {
            useCachedFont = colors.isHighlighted();
            cachedStyle = colors.getWeight();
            accentColor = colors.getColor();
        }

        inactiveColor = theme.getHighlightColor();
        highlightColor = theme.getOutlineColor();
        pressedColor = theme.getBackgroundColor();
        disabledTextColor = theme.getFrameColor();

        errorTextColor = theme.getGridLineColor();
        warningColor = theme.getShadowColor();

        labelColor = theme.getSeparatorColor();

        enabled = theme.isEnabled();
        selectionBackground = theme.getSelectionBackground();
        selectionForeground = theme.getSelectionForeground();
        // The theme must supply a non-null selection background, because equals is called on it. A
        // pair that is black on black is replaced by the look-and-feel text highlight colors from
        // UIManager.
        if (selectionBackground.equals(Color.BLACK) &&
                selectionForeground.equals(Color.BLACK)) {
            selectionBackground = UIManager.getColor("textHighlight");
            selectionForeground = UIManager.getColor("textHighlightText");
        }

        dateFormat = theme.getDateFormat();

        todayColor = theme.getHeaderColor();
        selectedColor = theme.getHeaderTextColor();
        hoverColor = theme.getTotalColor();
        linkColor = theme.getFooterColor();
        panelColor = theme.getFootnoteColor();
        weekendColor = theme.getNegativeColor();
        headerColor = theme.getPositiveColor();


        filled = theme.isPrintable();
        outlined = theme.isExportable();


        outlineColor = theme.getShadow();
        outlineWidth = theme.getOpacity();

        // Must come last, because the borders and font are derived from the fields assigned above.
        refresh();

    }

    public Theme getTheme (){
        return theme;
    }

    /**
     * Pairs a new default Theme with the AppConfig singleton, which serves as the ColorStyled
     * source.
     */
    public static Barcode createDefault() {
        return new Barcode(new Theme(), AppConfig.getInstance());
    }

    /**
     * For each of the background, text and focus colors, a rounded setting gives a FadeBorder and
     * otherwise a line border borderWidth thick. A null color gives an empty border with the same
     * insets, so layouts keep their size; for example, borderWidth 2 gives 2 pixels on each side.
     * The error border is always a 3-pixel line in errorColor around a 1-pixel white line,
     * whatever borderWidth or rounded says.
     */
    private void refresh() {

        if (backgroundColor != null) {
            if (rounded) {
                this.borderBackground = new FadeBorder(backgroundColor);
            } else {
                this.borderBackground =
                        BorderFactory.createLineBorder(backgroundColor, borderWidth);
            }
        } else {
            this.borderBackground = BorderFactory.createEmptyBorder(borderWidth,
                    borderWidth, borderWidth, borderWidth);
        }

        if (textColor != null) {
            if (rounded) {
                this.borderText = new FadeBorder(textColor);
            } else {
                this.borderText = BorderFactory.createLineBorder(textColor, borderWidth);
            }
        } else {
            this.borderText = BorderFactory.createEmptyBorder(borderWidth,
                    borderWidth, borderWidth, borderWidth);
        }

        if (focusColor != null) {
            if (rounded) {
                this.borderFocus = new FadeBorder(focusColor);
            } else {
                this.borderFocus = BorderFactory.createLineBorder(focusColor, borderWidth);
            }
        } else {
            this.borderFocus = BorderFactory.createEmptyBorder(borderWidth,
                    borderWidth, borderWidth, borderWidth);
        }

        if (errorColor != null) {
            borderError = BorderFactory.createCompoundBorder(
                    new LineBorder(errorColor, 3),
                    new LineBorder(Color.WHITE, 1));
        } else {
            borderError = BorderFactory.createEmptyBorder(
                    borderWidth, borderWidth, borderWidth, borderWidth);
        }

        // Missing text colors are taken from a new JTextField so that they follow the current look
        // and feel. Once filled in, they are no longer null, so a later refresh keeps them.
        if (textBackground == null || textForeground == null) {
            JTextField temp = new JTextField();
            if (textBackground == null) {
                textBackground = temp.getBackground();
            }
            if (textForeground == null) {
                textForeground = temp.getForeground();
            }
            temp = null;
        }

        // loadFont yields a size-1 font, and the configured style and size are applied here.
        // Without a theme (the no-argument constructor) the font comes from fontName.
        font = theme != null ? loadFont(theme) : new Font(fontName, fontStyle, 1);
        font = font.deriveFont(fontStyle, (float) fontSize);

    }

    /**
     * Clears only the theme reference; the borders and font already built stay usable, and
     * getTheme() returns null from then on.
     */
    public void release() {
        theme = null;
    }

    public Border getBorderBackground() {
        return borderBackground;
    }

    public Border getBorderText() {
        return borderText;
    }

    public Border getBorderFocus() {
        return borderFocus;
    }

    public Border getBorderError() {
        return borderError;
    }

    public String getFontName() {
        return fontName;
    }

    /**
     * When the theme carries embedded font bytes, they are parsed as TrueType, and Font.createFont
     * returns a plain 1-point font. A format or IO failure is logged and falls through to the
     * named font, also at size 1, so refresh() can apply the real style and size in both cases.
     */
    protected static Font loadFont(final Theme theme) {
        if (theme.isImageSet()) {
            try {
                return Font.createFont(Font.TRUETYPE_FONT,
                        new ByteArrayInputStream(theme.getImageData()));
            } catch (FontFormatException fe) {
                logger.warn("Embedded font '"
                        + theme.getFontName() + "' is not a TrueType font. Unable to load.");
            } catch (IOException ie) {
                logger.warn("Unable to load embedded font '"
                        + theme.getFontName() + "'. Message: " + ie);
            }
        }
        return new Font(theme.getFontName(), theme.getFontStyle(), 1);
    }

    public Font getFont() {
        return font;
    }

    /**
     * Adds the BOLD bit to the current style, and the guard keeps it from being added twice; for
     * example, ITALIC (2) becomes 3.
     */
    public void makeBold() {
        if (!font.isBold()) {
            font = font.deriveFont(font.getStyle() + Font.BOLD);
        }
    }

    /**
     * Removes the BOLD bit only when it is present, so the style never goes negative.
     */
    public void unbold() {
        if (font.isBold()) {
            font = font.deriveFont(font.getStyle() - Font.BOLD);
        }
    }

    /**
     * Built from fontStyle and fontSize rather than the current font's style, so a makeBold()
     * change does not carry over; for example, fontSize 12 with scale 1.5 gives an 18-point font.
     */
    public Font scaledFont(final double scale) {
        return font.deriveFont(this.fontStyle, (float) this.fontSize * (float) scale);
    }

    /**
     * Returns null for a height of zero or less. Otherwise it steps the size up by 0.05 from 1.0
     * and measures the fixed sample string at each next size with an antialiased,
     * fractional-metrics context. It returns the last size below the one that first reaches the
     * height: if 10.05 first reaches it, the result is 10.0.
     */
    public Font fitFont(final double height) {
        if (height <= 0) {
            return null;
        }
        Font t = font.deriveFont(this.fontStyle, 1.0F);
        FontRenderContext frc = new FontRenderContext(null, true, false);

        final float step = 0.05F;
        float delta = 1.0F;

        // grow the size until the sample text reaches the requested height
        while (true) {
            t = font.deriveFont(this.fontStyle, delta + step);
            TextLayout textLayout = new TextLayout("m\u00d6\u00dcgq89", t, frc);
            if (textLayout.getBounds().getHeight() >= height) {
                return font.deriveFont(this.fontStyle, delta);
            }
            delta = delta + step;
        }

    }

    public Color getDisabledColor() {
        return disabledColor;
    }

    /**
     * Setters store the given reference as is, and this getter grays it on the way out while the
     * active flag is set.
     */
    public Color getTextBackground() {
        return isActive() ? ColorUtils.toGrayscale(textBackground) : textBackground;
    }

    public void setTextBackground(final Color background) {
        this.textBackground = background;

    }

    public Color getTextForeground() {
        return isActive() ? ColorUtils.toGrayscale(this.textForeground) : textForeground;
    }

    public void setTextForeground(final Color color) {
        this.textForeground = color;
    }

    public Color getTitleColor() {
        return isActive() ? ColorUtils.toGrayscale(this.titleColor) : this.titleColor;
    }

    public Color getAccentColor() {
        return isActive() ? ColorUtils.toGrayscale(this.accentColor) : this.accentColor;
    }

    public Color getInactiveColor() {
        return isActive() ? ColorUtils.toGrayscale(this.inactiveColor) : this.inactiveColor;
    }

    public Color getHighlightColor() {
        return isActive() ? ColorUtils.toGrayscale(this.highlightColor) : this.highlightColor;
    }

    public Color getPressedColor() {
        return isActive() ? ColorUtils.toGrayscale(this.pressedColor) : this.pressedColor;
    }

    public Color getDisabledTextColor() {
        return isActive() ? ColorUtils.toGrayscale(this.disabledTextColor) : this.disabledTextColor;
    }

    public Color getErrorTextColor() {
        return isActive() ? ColorUtils.toGrayscale(this.errorTextColor) : this.errorTextColor;
    }

    public Color getWarningColor() {
        return isActive() ? ColorUtils.toGrayscale(this.warningColor) : this.warningColor;
    }


    public Color getLabelColor() {
        return isActive() ? ColorUtils.toGrayscale(this.labelColor) : this.labelColor;
    }


    /**
     * Read from UIManager on every call and not affected by the active flag.
     */
    public Color getInactiveCaption() {
        return UIManager.getColor("inactiveCaption");
    }

    public void setEnabled(final boolean _enabled) {
        this.enabled = _enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * The selection colors are never grayed, unlike the text colors.
     */
    public Color getSelectionBackground() {
        return this.selectionBackground;
    }

    public Color getSelectionForeground() {
        return this.selectionForeground;
    }


    public void setHighlighted(final boolean _highlighted) {
        this.highlighted = _highlighted;
    }

    public boolean isHighlighted() {
        return this.highlighted;
    }

    public String getDateFormat() {
        return this.dateFormat;
    }

    public void setDateFormat(final String format) {
        dateFormat = format;
    }

    /**
     * Copies through getRGB(); Color(int) ignores the alpha byte, so the stored copy is opaque. A
     * translucent color such as the default todayColor would lose its alpha. A null argument
     * throws.
     */
    public void setTodayColor(final Color color) {
        todayColor = new Color(color.getRGB());
    }

    public Color getTodayColor() {
        return todayColor;
    }

    public void setSelectedColor(final Color color) {
        selectedColor = new Color(color.getRGB());
    }

    public Color getSelectedColor() {
        return selectedColor;
    }

    public void setHoverColor(final Color color) {
        hoverColor = new Color(color.getRGB());
    }

    public Color getHoverColor() {
        return hoverColor;
    }

    public void setLinkColor(final Color color) {
        linkColor = new Color(color.getRGB());
    }

    public Color getLinkColor() {
        return linkColor;
    }

    public void setPanelColor(final Color color) {
        panelColor = new Color(color.getRGB());
    }

    public Color getPanelColor() {
        return panelColor;
    }

    public void setWeekendColor(final Color color) {
        weekendColor = new Color(color.getRGB());
    }

    public Color getWeekendColor() {
        return weekendColor;
    }

    public void setHeaderColor(final Color color) {
        headerColor = new Color(color.getRGB());
    }

    public Color getHeaderColor() {
        return headerColor;
    }

    /**
     * The color is copied the same opaque way, and size is the line thickness in pixels.
     */
    public void setCustomBorder(final Color color, final int size) {
        customBorder = BorderFactory.createLineBorder(new Color(color.getRGB()), size);
    }

    public Border getCustomBorder() {
        return customBorder;
    }


    /**
     * Does nothing unless fill or outline is on. A rotated Transformable gets one rectangle per
     * offset: the x position is shifted by offsets[i], the width is scale[i], and the full height
     * is kept, so scale must be at least as long as offsets. For example, x 100, offsets {0, 20}
     * and scale {18, 18} give 18-wide cells at x 100 and x 120.
     */
    public void paintComponent(final Graphics g, final AbstractControl cm) {
        if (!(outlined || filled)) {
            return;
        }

        if (cm instanceof Transformable) {
            Transformable t = (Transformable) cm;
            if (t.isRotated()) {
                Rectangle2D bounds = cm.getBounds();
                float[] offsets = t.getOffsets();
                float[] scale = t.getScale();
                for (int i = 0; i < offsets.length; i++) {
                    paintRect(g, new Rectangle2D.Double(bounds.getX() + offsets[i], bounds.getY(),
                            scale[i], bounds.getHeight()));
                }
                return;
            }
        }
        paintRect(g, cm.getBounds());


    }

    /**
     * Works on a copy of the Graphics so that color and stroke changes don't leak to the caller.
     * The fill uses getTextBackground(), which is grayscale while active. The outline is inset by
     * outlineWidth, so bounds of (0, 0, 50, 20) with width 2 give an outline drawn at (2, 2, 46,
     * 16).
     */
    public void paintRect(final Graphics g, final Rectangle2D bounds) {
        if (!(filled || outlined)) {
            return;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        if (filled) {
            final Color color = getTextBackground();
            g2.setColor(color);
            g2.fill(bounds);
        }
        if (outlined) {
            g2.setStroke(new BasicStroke(outlineWidth));
            g2.setColor(outlineColor);
            Rectangle2D b = inflateRect(bounds, -outlineWidth, -outlineWidth);
            g2.draw(b);
        }
        g2.dispose();
    }

    /**
     * Grows each side by x and y, and negative values shrink it; the width changes by twice x.
     */
    public Rectangle2D inflateRect(final Rectangle2D bounds, final double x, final double y) {
        return new Rectangle2D.Double(bounds.getX() - x, bounds.getY() - y,
                bounds.getWidth() + x * 2, bounds.getHeight() + y * 2);
    }

    /**
     * On error, the error border goes outside and the focus border inside, and a new compound
     * border is built on every call.
     */
    public Border getErrorFocusBorder(final boolean error) {
        if (error) {
            return BorderFactory.createCompoundBorder(getBorderError(), getBorderFocus());
        } else {
            return getBorderFocus();
        }
    }

    public Border getErrorBackgroundBorder(final boolean error) {
        if (error) {
            return BorderFactory.createCompoundBorder(getBorderError(), getBorderBackground());
        } else {
            return getBorderBackground();
        }
    }

    public Border getErrorTextBorder(final boolean error) {
        if (error) {
            return BorderFactory.createCompoundBorder(getBorderError(), getBorderText());
        } else {
            return getBorderText();
        }
    }

    /**
     * Gives the same result as getErrorBackgroundBorder.
     */
    public Border getErrorBorderBackground(final boolean error) {
        if (error) {
            return BorderFactory.createCompoundBorder(getBorderError(), getBorderBackground());
        } else {
            return getBorderBackground();
        }
    }


    /**
     * The first call on any instance fixes the shared font as base's family in this instance's
     * cachedStyle. Later calls on any instance reuse that font and take only the size from base.
     * For example, a first base of 10-point serif with cachedStyle BOLD means a later 14-point
     * sans base returns 14-point bold serif.
     */
    public Font cachedFontFor(final Font base) {
        if (cachedFont == null) {
            cachedFont = base;
            if (useCachedFont) {
                cachedFont = base;
            }
            cachedFont = cachedFont.deriveFont(cachedStyle);

        }
        return cachedFont.deriveFont(base.getSize2D());
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(final boolean active) {
        this.active = active;
    }


}
