/*
 * Declares one method that turns a print selection, front and rear forms, named backgrounds and an
 * image factory into a list of rendered pages.
 */
package com.beltavia.jtax.core.listing.task;

import com.beltavia.jtax.form2.Form;
import com.beltavia.jtax.listing.PrintSelection;
import com.beltavia.jtax.paint.ImageFactory;
import com.beltavia.jtax.paint.PageBackground;
import com.beltavia.jtax.paint.RenderedPage;

import java.util.List;
import java.util.Map;

public interface PrintTaskFactory {
	public List<RenderedPage> createTasks(
		PrintSelection selection,
		Form pageForm,
		Form pageRear,
		Map<String, PageBackground> backgroundMap,
		ImageFactory imageFactory);
}
