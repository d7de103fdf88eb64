/*
 * Renders form bundles into RenderedPage objects with PageRenderer. The placement helper, which
 * FormPainterTest also uses, gives each placement a page size through its X and Y offsets. Tests
 * add placements and children to the bundle's document, build the layout, render, and check the
 * page count, the page sizes, the reference back to the layout page, and that visible vector text
 * reaches the page background's drawing.
 */
package com.beltavia.jtax.paint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Color;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.beltavia.jtax.barcode.ThemeLibrary;
import com.beltavia.jtax.e.c.style.Element3;
import com.beltavia.jtax.e.c.style.Font2;
import com.beltavia.jtax.e.c.style.FontLibrary;
import com.beltavia.jtax.e.c.style.PathData;
import com.beltavia.jtax.e.c.style.Placement;
import com.beltavia.jtax.e.c.style.ShapeStyle;
import com.beltavia.jtax.e.c.style.TextElement;
import com.beltavia.jtax.engine.form.Form;
import com.beltavia.jtax.forms.RoundingOption;

/** A form bundle's pages rendered, one page per placement of its document, sized by it. */
class PageRendererTest {

	static Placement placement(float width, float height) {
		Placement p = new Placement();
		// The renderer takes the page width from setOffsetX and the height from setOffsetY: a
		// placement built with 595 and 842 renders as a 595 x 842 page.
		p.setOffsetX(width);
		p.setOffsetY(height);
		return p;
	}

	@Test
	void onePagePerPlacementWithItsSize() {
		Form bundle = new Form(new FontLibrary("fonts"), new ThemeLibrary());
		bundle.getDocument().addPlacement(placement(595, 842));
		// The second placement swaps the sides, so the second page comes out 842 wide.
		bundle.getDocument().addPlacement(placement(842, 595));
		bundle.buildLayout(new ThemeLibrary());

		List<RenderedPage> pages = new PageRenderer(new RoundingOption(false, false, false)).render(bundle);

		assertEquals(2, pages.size());
		assertEquals(595f, pages.get(0).getWidth());
		assertEquals(842f, pages.get(0).getHeight());
		assertEquals(842f, pages.get(1).getWidth());
		// The second rendered page refers back to the layout's page 1, which is the same object as
		// element 1 of its form page reference's document.
		assertEquals(bundle.getLayout().getPage(1), pages.get(1).getFormPageRef().getDocument().getElement(1));
	}

	/** A page's visible text in a vector font is drawn: its glyph path goes on the page's drawing. */
	@Test
	void visibleTextOfAVectorFontIsDrawn() {
		Form bundle = new Form(new FontLibrary("fonts"), new ThemeLibrary());
		Font2 font = new Font2();
		// The font is 1000 units high. Its one glyph, 'A', has a scale of 600 and a triangular
		// outline through (0,0), (600,0) and (300,700).
		font.setHeight(1000);
		Element3 glyph = new Element3('A');
		glyph.setScale(600);
		glyph.setPath(new PathData(new byte[] { PathIterator.SEG_MOVETO, PathIterator.SEG_LINETO, PathIterator.SEG_LINETO },
				new Point2D[] { new Point2D.Float(0, 0), new Point2D.Float(600, 0), new Point2D.Float(300, 700) }));
		font.addGlyph(glyph);
		ShapeStyle black = new ShapeStyle();
		black.setFilled(true);
		black.setFillKind((byte) 1);
		black.setFillColor(Color.BLACK);
		TextElement text = new TextElement();
		text.setText("A");
		// The ids that addFont and addKerning return link the text to the font through setFlags
		// and to the black fill style through setStyleId.
		text.setFlags(bundle.getDocument().addFont(font));
		text.setStyleId(bundle.getDocument().addKerning(black));
		text.setPosition(new Point2D.Float(100, 100));
		// The text must be visible, because visible text in a vector font is the case whose glyph
		// path has to land on the page's drawing.
		text.setVisible(true);
		Placement page = placement(595, 842);
		page.addChild(text);
		bundle.getDocument().addPlacement(page);
		bundle.buildLayout(new ThemeLibrary());

		List<RenderedPage> pages = new PageRenderer(new RoundingOption(false, false, false)).render(bundle);

		// without the mend only invisible text reached the drawing, so the page stayed empty
		assertFalse(pages.get(0).getBackground().getDrawing().isEmpty());
	}
}
