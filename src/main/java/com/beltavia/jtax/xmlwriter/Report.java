package com.beltavia.jtax.xmlwriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A Report holds a header and elements. The header is written first, then the elements in the
 * order they were added.
 * 
 *
 */
public class Report implements Reportable {
	private static final Logger log = LoggerFactory.getLogger(Report.class);

	private Attributes header;
	private List<Element2> elements;

	public Report() {
		super();
		// Header and list always exist, so write needs no null checks.
		header = new Attributes();
		elements = new ArrayList<Element2>();
	}

	public Attributes getHeader() {
		return header;
	}

	public void addElements(List<Element2> elements) {
		if (elements != null)
			for (Element2 element : elements)
				addElement(element);
	}

	/**
	 * Null elements are dropped, so write never meets a null.
	 */
	public void addElement(Element2 element) {
		if (element != null)
			elements.add(element);
	}

	/**
	 * The header attributes go first, then each element in the order it was added.
	 */
	@Override
	public void write(ReportWriter writer) throws IOException {
		getHeader().write(writer);

		for (Element2 element : elements)
			element.write(writer);
		
	}
}
