package com.beltavia.jtax.paint;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.beltavia.jtax.barcode.ThemeLibrary;
import com.beltavia.jtax.e.c.style.FontLibrary;
import com.beltavia.jtax.e.c.style.Placement;
import com.beltavia.jtax.engine.form.Form;
import com.beltavia.jtax.forms.RoundingOption;

/** H4: a form bundle's pages rendered, one page per placement of its document, sized by it. */
class PageRendererTest {

	static Placement placement(float width, float height) {
		Placement p = new Placement();
		p.setOffsetX(width);
		p.setOffsetY(height);
		return p;
	}

	@Test
	void onePagePerPlacementWithItsSize() {
		Form bundle = new Form(new FontLibrary("fonts"), new ThemeLibrary());
		bundle.getDocument().addPlacement(placement(595, 842));
		bundle.getDocument().addPlacement(placement(842, 595));
		bundle.buildLayout(new ThemeLibrary());

		List<RenderedPage> pages = new PageRenderer(new RoundingOption(false, false, false)).render(bundle);

		assertEquals(2, pages.size());
		assertEquals(595f, pages.get(0).getWidth());
		assertEquals(842f, pages.get(0).getHeight());
		assertEquals(842f, pages.get(1).getWidth());
		assertEquals(bundle.getLayout().getPage(1), pages.get(1).getFormPageRef().getDocument().getElement(1));
	}
}
