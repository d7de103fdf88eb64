/*
 * Renders JasperReports text with AWT and changes only how right-aligned paragraphs are laid out
 * and drawn. renderParagraph sends RIGHT text to renderRightAligned, which breaks the paragraph
 * into lines and tab segments with a LineBreakMeasurer. It then places each segment by measuring
 * its glyph bounds in the font resolved for the target graphics (measureRightAlignX). draw paints
 * every non-justified segment as its styled string with Graphics2D.drawString instead of drawing
 * its TextLayout. The layout loop and draw communicate through inherited state: segments,
 * segmentIndex, drawPosX and drawPosY.
 */
package com.beltavia.jtax.report.print;

import com.beltavia.jtax.pdf.dedupe.PdfGraphics;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextLayout;
import java.lang.reflect.Field;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.List;

import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperReportsContext;
import net.sf.jasperreports.engine.TabStop;
import net.sf.jasperreports.engine.export.AbstractTextRenderer;
import net.sf.jasperreports.engine.export.AwtTextRenderer;
import net.sf.jasperreports.engine.type.HorizontalTextAlignEnum;
import net.sf.jasperreports.engine.util.JRStringUtil;
import net.sf.jasperreports.engine.util.ParagraphUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class RightAlignedTextRenderer extends AwtTextRenderer {

	private static final Logger log = LoggerFactory.getLogger(RightAlignedTextRenderer.class);

	/**
	 * The target graphics is captured in initialize, and measureRightAlignX and draw use it, so
	 * initialize must run before either of them.
	 */
	private Graphics2D graphics;

	public RightAlignedTextRenderer(
			JasperReportsContext context,
			boolean fontReplacementDisabled,
			boolean awtFontConvertersEnabled,
			boolean fontExtensionExporter,
			boolean paragraphTabStopsBackwardCompatible) {
		super(context, fontReplacementDisabled, awtFontConvertersEnabled, fontExtensionExporter,
				paragraphTabStopsBackwardCompatible);
	}

	@Override
	public void initialize(Graphics2D grx, JRPrintText t, int x, int y) {
		super.initialize(grx, t, x, y);
		this.graphics = grx;
	}

	@Override
	protected void renderParagraph(AttributedCharacterIterator text, int paragraphStart, String string) {

		if (this.text.getHorizontalTextAlign().equals(HorizontalTextAlignEnum.RIGHT)) {
			renderRightAligned(text, paragraphStart, string);
		} else {
			super.renderParagraph(text, paragraphStart, string);
		}
	}

	private void renderRightAligned(AttributedCharacterIterator text, int paragraphStart, String string) {

		String str = string;
		AttributedCharacterIterator strAttrIter = null;

		LineBreakMeasurer lineMeasurer;
		lineMeasurer = null;

		// A null paragraph becomes one space that carries the attributes of the character at
		// paragraphStart, so an empty paragraph still lays out one line with that font's height.
		if (str == null) {
			str = " ";
			strAttrIter = new AttributedString(str, (new AttributedString(text, paragraphStart,
					paragraphStart + str.length())).getIterator().getAttributes()).getIterator();
		} else {
			strAttrIter =
					new AttributedString(text, paragraphStart, paragraphStart + str.length()).getIterator();
		}

		// segmentEnd is one past the next tab, so each segment stops after its tab character.
		// Example: in "ab\tc" the tab is at 2, so the first segment may end at 3.
		List<Integer> tabIndexes = JRStringUtil.getTabIndexes(str);
		int lastLineTabIndex = 0;

		int nextLineStart = 0;
		int firstLineIndent = 0;
		float breakWidth = 0;
		float lastJustifiedSegmentEnd = 0;
		TabStop lastTabStop = null;
		boolean canBeEmpty = false;

		lineMeasurer = new LineBreakMeasurer(strAttrIter, getFontRenderContext());

		// One pass per line; isMaxHeightReached is set when a line no longer fits the text height,
		// and it ends the loop.
		while ((lineMeasurer.getPosition() < strAttrIter.getEndIndex()) && !isMaxHeightReached) {

			boolean lineLayoutFinished = false;
			float awtMaxAscent = 0;
			float awtMaxDescent = 0;
			float awtMaxLeading = 0;

			// segments is the inherited list that draw reads by segmentIndex; it is rebuilt for
			// every line.
			segments = new ArrayList<>(1);

			AbstractTextRenderer.TabSegment prevSegment = null;
			AbstractTextRenderer.TabSegment segment = null;

			// process further while segments can be layed out on a line
			while (!lineLayoutFinished) {
				int segmentEnd = ((tabIndexes == null) || (lastLineTabIndex >= tabIndexes.size()))
						? strAttrIter.getEndIndex()
						: tabIndexes.get(lastLineTabIndex) + 1;
				int currentPos = lineMeasurer.getPosition();

				// The first-line indent applies only at the paragraph's first character. In the
				// first paragraph it applies only when indentFirstLine is set.
				firstLineIndent = (currentPos == 0) ? this.text.getParagraph().getFirstLineIndent() : 0;

				if ((firstLineIndent != 0) && isFirstParagraph && !indentFirstLine) {
					firstLineIndent = 0;
				}

				float leftX = firstLineIndent + this.leftPadding;
				float rightX = width - this.text.getParagraph().getRightIndent() - this.rightPadding;

				// Clamping keeps the available width from going negative when indents and padding
				// exceed the element width.
				if (rightX < leftX) {
					rightX = leftX;
				}

				breakWidth = rightX;

				/*
				 * Position the segment on a tab stop if possible.
				 */
				if (segments.size() == 0) {
					lastJustifiedSegmentEnd = leftX;
				} else {
					lastJustifiedSegmentEnd = prevSegment.rightX;

					// Segments after the first start at the next tab stop beyond the previous
					// segment's right edge.
					lastTabStop = ParagraphUtil.getNextTabStop(
							this.text.getParagraph(),
							breakWidth,
							lastJustifiedSegmentEnd);
				}

				float segmentWidth = breakWidth - this.text.getParagraph().getLeftIndent()
						- ParagraphUtil.getSegmentOffset(lastTabStop, lastJustifiedSegmentEnd);

				// get the next segment
				TextLayout tl = lineMeasurer.nextLayout(segmentWidth, segmentEnd, canBeEmpty);

				if (tl != null) {
					segment = new AbstractTextRenderer.TabSegment();
					segment.layout = tl;

					AttributedString segmentAttrStr = new AttributedString(
							strAttrIter,
							currentPos,
							currentPos + segment.layout.getCharacterCount());

					// The layout is rebuilt from just this segment's characters. That attributed
					// substring is kept in segment.as for measuring and drawing.
					segment.layout = new TextLayout(segmentAttrStr.getIterator(), getFontRenderContext());

					if (this.text.getHorizontalTextAlign() == HorizontalTextAlignEnum.JUSTIFIED
							&& ((lineMeasurer.getPosition() < strAttrIter.getEndIndex())
									|| (isLastParagraph && justifyLastLine))) {
						segment.layout = segment.layout.getJustifiedLayout(segmentWidth);
					}

					segment.as = segmentAttrStr;
					segment.text = str.substring(currentPos, currentPos + segment.layout.getCharacterCount());
					segment.isLastLine = lineMeasurer.getPosition() == strAttrIter.getEndIndex();

					awtMaxAscent = Math.max(awtMaxAscent, segment.layout.getAscent());
					awtMaxDescent = Math.max(awtMaxDescent, segment.layout.getDescent());
					awtMaxLeading = Math.max(awtMaxLeading, segment.layout.getLeading());

					// we compute the width of the visible advance, without including trailing
					// space
					float visibleSegmentWidth = segment.layout.getVisibleAdvance();

					float segmentOriginX = ParagraphUtil.getLeftX(lastTabStop, visibleSegmentWidth);

					// A tab stop whose aligned origin would overlap the previous segment is
					// ignored, and the segment follows directly after that segment.
					if (lastJustifiedSegmentEnd > segmentOriginX) {
						segment.leftX = lastJustifiedSegmentEnd;
						segment.rightX = lastJustifiedSegmentEnd + visibleSegmentWidth;
					} else {
						segment.leftX = segmentOriginX;
						segment.rightX = ParagraphUtil.getRightX(lastTabStop, visibleSegmentWidth);
					}

					segments.add(segment);
				}

				canBeEmpty = true;

				// the segment ended at a tab, continue with the next tab index
				if (lineMeasurer.getPosition() == segmentEnd) {
					lastLineTabIndex++;
				}

				// There are three outcomes. If the text is used up, the line ends. If the segment
				// stopped at a tab, the line continues unless it already reaches the last tab
				// stop. Otherwise the text did not fit, so the line ends and wraps.
				if (lineMeasurer.getPosition() == strAttrIter.getEndIndex()) {
					lineLayoutFinished = true;
					lastTabStop = null;
				} else if (lineMeasurer.getPosition() == segmentEnd) {
					if (segment.rightX >= ParagraphUtil
							.getLastTabStop(this.text.getParagraph(), breakWidth)
							.getPosition()) {
						lineLayoutFinished = true;
						lastTabStop = ParagraphUtil.getFirstTabStop(this.text.getParagraph(), breakWidth);
					}
				} else {
					lineLayoutFinished = true;

					// Nothing fit even at the first tab stop. The line takes its height from the
					// next single character laid out at width 100, so it still advances.
					if (tl == null) {
						if (lastTabStop.getPosition() == ParagraphUtil
								.getFirstTabStop(this.text.getParagraph(), breakWidth)
								.getPosition()) {
							lastTabStop = null;
							canBeEmpty = false;

							AttributedString tab0AttrStr = new AttributedString(strAttrIter, currentPos, currentPos + 1);

							TextLayout tab0Layout = new LineBreakMeasurer(tab0AttrStr.getIterator(), getFontRenderContext())
									.nextLayout(100);

							awtMaxAscent = tab0Layout.getAscent();
							awtMaxDescent = tab0Layout.getDescent();
							awtMaxLeading = tab0Layout.getLeading();
						} else {
							lastTabStop = ParagraphUtil.getFirstTabStop(this.text.getParagraph(), breakWidth);
						}
					} else {
						lastTabStop = null;
						canBeEmpty = false;
					}
				}

				prevSegment = segment;
			}

			// The height comes from the largest ascent and leading on the line. Spacing before is
			// added only for the first line of the paragraph that starts the text.
			lineHeight = getLineHeight(
					paragraphStart == 0 && nextLineStart == 0,
					this.text.getParagraph(),
					awtMaxLeading,
					awtMaxAscent);

			if ((paragraphStart == 0) && (nextLineStart == 0)) {
				lineHeight += this.text.getParagraph().getSpacingBefore();
			}

			// A line is drawn only if it fits within the text height; otherwise isMaxHeightReached
			// stops the loop and the line is not drawn.
			if (drawPosY + lineHeight <= this.text.getTextHeight()) {
				nextLineStart++;
				drawPosY += lineHeight;

				// Right edge of the last segment; breakWidth minus this value is the shift that
				// pushes the line against the right edge.
				float lastSegmentRightX = ((segments == null) || (segments.size() == 0))
						? 0
						: segments.get(segments.size() - 1).rightX;

				for (segmentIndex = 0; segmentIndex < segments.size(); segmentIndex++) {
					prevSegment = segments.get(segmentIndex);

					TextLayout tl = prevSegment.layout;

					switch (this.text.getHorizontalTextAlign()) {
						case JUSTIFIED :

							if (tl.isLeftToRight()) {
								drawPosX = prevSegment.leftX
										+ this.text.getParagraph().getLeftIndent();
							} else {
								drawPosX = breakWidth - lastSegmentRightX
										+ prevSegment.leftX;
							}

							break;

						// Example: breakWidth 200 and segments spanning 0-50 and 80-120 give a
						// shift of 80. The first segment is then aligned within 80-130 and the
						// second within 160-200.
						case RIGHT :
							// Each segment is aligned against its own span, shifted so the last
							// segment of the line ends at breakWidth.
							drawPosX = measureRightAlignX(
									prevSegment.as,
									breakWidth - lastSegmentRightX + prevSegment.leftX,
									prevSegment.rightX - prevSegment.leftX);

							break;

						case CENTER :
							drawPosX = (breakWidth - lastSegmentRightX) / 2 + prevSegment.leftX;

							break;

						case LEFT :
						default :
							drawPosX = prevSegment.leftX + this.text.getParagraph().getLeftIndent();

							break;
					}

					draw();
				}

				// Descent is added after drawing, so the next line's ascent starts below this
				// line's glyphs.
				drawPosY += awtMaxDescent;
			} else {
				isMaxHeightReached = true;
			}
		}
	}

	/**
	 * Lays the segment text out in the font resolved for the target graphics, then places the
	 * ink's right edge at x + width after subtracting the bounds' left offset. Example: x 80,
	 * width 50 and bounds at 1 with width 46 give 83, so the ink spans 84 to 130.
	 */
	private float measureRightAlignX(AttributedString str, float x, float width) {

		String s = extractString(str);
		Font font = fontOf(str);

		font = applyGraphicsFont(font, graphics);

		TextLayout l = new TextLayout(s, font, graphics.getFontRenderContext());
		float w = (float) l.getBounds().getWidth();
		return (float) (x - l.getBounds().getX() + width - w);
	}

	@Override
	public void draw() {
		if (this.text.getHorizontalTextAlign() == HorizontalTextAlignEnum.JUSTIFIED) {
			super.draw();
			return;
		}
		// Justified segments are drawn from their layout by the base renderer. Otherwise this
		// draws the first AttributedString-typed field found in the segment, falling back to the
		// whole styled text. getDeclaredFields has no guaranteed order, so the segment class must
		// declare only one such field.
		AttributedString outStr = new SegmentFieldReader(segments.get(segmentIndex)).getAttributedStringField();

		if (outStr == null) {
			outStr = getStyledText().getAttributedString();
		}

		AttributedCharacterIterator it = outStr.getIterator();

		// The x position is the element origin plus the segment's offset. The baseline adds top
		// padding, the vertical alignment offset and drawPosY.
		graphics.drawString(it, x + drawPosX, y + topPadding + verticalAlignOffset + drawPosY);
	}

	/**
	 * Reads the first field of a given type from an object by reflection.
	 */
	private class SegmentFieldReader {

		private Object target;

		SegmentFieldReader(Object target) {
			this.target = target;
		}

		AttributedString getAttributedStringField() {
			try {
				Field[] fields = target.getClass().getDeclaredFields();
				for (Field field: fields) {
					// isAssignableFrom also matches a field declared as a supertype such as
					// Object, whatever it holds. Any reflection or cast failure is logged and
					// gives null.
					if (field.getType().isAssignableFrom(AttributedString.class)) {
						field.setAccessible(true);
						return (AttributedString) field.get(target);
					}
				}
				return null;
			} catch (Exception e) {
				log.warn("unexpected", e);
				return null;
			}
		}

		public String getStringField() {
			try {
				Field[] fields = target.getClass().getDeclaredFields();
				for (Field field: fields) {
					if (field.getType().isAssignableFrom(String.class)) {
						field.setAccessible(true);
						return (String) field.get(target);
					}
				}
				return null;
			} catch (Exception e) {
				log.warn("unexpected", e);
				return null;
			}
		}
	}

	private String extractString(AttributedString str) {
		return extractText(str.getIterator());
	}

	/**
	 * Example: for "ab" this collects 'a', then 'b', then the DONE returned past the end. An empty
	 * iterator yields only DONE, which leaves an empty string.
	 */
	private String extractText(AttributedCharacterIterator it) {
		String s = "" + it.current();
		while (it.getIndex() < it.getEndIndex()) {
			char next = it.next();

			s += next;

		}

		// drop the DONE character appended at the end of the iteration
		return s.substring(0, s.length() - 1);
	}

	private Font fontOf(AttributedString str) {

		AttributedCharacterIterator it = str.getIterator();
		// the FONT attribute if the segment has one, else the font its family, size, weight and
		// posture attributes name
		return Font.getFont(it.getAttributes());
	}

	/**
	 * A PdfGraphics target maps the font through resolveFont; any other graphics keeps the font
	 * unchanged.
	 */
	public static Font applyGraphicsFont(Font font, Graphics g) {
		if (g instanceof PdfGraphics) {
			return ((PdfGraphics) g).resolveFont(font);
		}
		return font;
	}

	private boolean hasNoLetters(String s) {
		for (int i = 0; i < s.length(); i++) {
			if (Character.isLetter(s.charAt(i))) {
				return false;
			}
		}
		return true;
	}

}
