/*
 * A get/set pair for the session's document, plus fillDocument, which builds one from the
 * resources, the form finder and the rendered pages.
 */
package com.beltavia.jtax.declaration;

import com.beltavia.jtax.form2.FormFinder;
import com.beltavia.jtax.paint.RenderedPage;
import com.beltavia.jtax.resources.LocalizedResources;

/**
 * Holds the declaration document of a session. fillDocument builds it from the printed pages,
 * e.g. after a plain-page print run.
 */
public interface DocumentHolder {

	Document2 getDocument();

	void setDocument(Document2 doc);

	void fillDocument(LocalizedResources resources, FormFinder finder, RenderedPage[] pages);
}
