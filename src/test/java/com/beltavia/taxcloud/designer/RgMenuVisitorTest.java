/*
 * Checks two parts of the designer model. The first is the walk that lists the template ids of
 * nested menus, and how a template group treats repeated templates. The second is how LeftThenTop
 * orders its label breakpoints and which constructor arguments it rejects.
 */
package com.beltavia.taxcloud.designer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.beltavia.taxcloud.designer.labelposition.LeftThenTop;
import com.beltavia.taxcloud.designer.labelposition.LeftThenTop.BreakpointConfig;
import com.beltavia.taxcloud.designer.provider.RgTemplateGroupImpl;
import com.beltavia.taxcloud.designer.utils.RgMenuVisitor;

/** I1: the template designer model — menu template ids, template groups, label breakpoints. */
class RgMenuVisitorTest {

	/**
	 * Builds a menu with its children in the given order, which matters because the visitor
	 * reports ids in visiting order.
	 */
	private static RgMenu menu(String templateId, RgComponent... children) {
		RgMenu m = new RgMenu();
		m.setTemplateId(templateId);
		for (RgComponent c : children) {
			m.addChild(c);
		}
		return m;
	}

	@Test
	void menuTemplateIdsDepthFirstOnceEach() {
		RgTemplateMenu template = new RgTemplateMenu();
		template.setTemplateId("root");
		// a menu below a pane is not reached: non-menu components end the walk
		RgPane pane = new RgPane();
		pane.addChild(menu("hidden"));
		// The second "income" sits inside the first, so the expected list shows a repeated id is
		// reported only once, at its first visit.
		template.addChild(menu("income", menu("wages"), menu("income")));
		// The pane holds the "hidden" menu, which must not show up in the walk.
		template.addChild(pane);
		template.addChild(menu("assets"));

		// The expected list leaves out the root's own id "root" and the "hidden" menu below the
		// pane, and keeps the order income, wages, assets.
		assertEquals(Arrays.asList("income", "wages", "assets"), new RgMenuVisitor(template).getTemplateIds());

		RgTemplateGroupImpl group = new RgTemplateGroupImpl();
		group.add(template);
		// The same instance is added a second time, and the size of 1 shows the group keeps it
		// only once.
		group.add(template);
		assertEquals(1, group.getTemplates().size());
	}

	@Test
	void breakpointsSortedSmallestViewportFirstAndChecked() {
		// The configs are given out of order (LG, XS, MD), so the lookups below cannot pass by
		// position alone.
		LeftThenTop position = new LeftThenTop(Arrays.asList(new BreakpointConfig(3, ViewportSize.LG),
				new BreakpointConfig(12, ViewportSize.XS), new BreakpointConfig(6, ViewportSize.MD)));
		assertEquals(ViewportSize.XS, position.getSmallestBreakpointConfig().getViewportSize());
		// The largest config is the LG one, which is why the expected label width is 3.
		assertEquals(3, position.getLargestBreakpointConfig().getLabelWidth());

		// A label width of 12 is accepted above, but 13 is rejected.
		assertThrows(IllegalArgumentException.class, () -> new LeftThenTop(13, ViewportSize.SM));
		// A null viewport size is rejected even with a width that is otherwise valid.
		assertThrows(IllegalArgumentException.class, () -> new LeftThenTop(4, null));
	}
}
