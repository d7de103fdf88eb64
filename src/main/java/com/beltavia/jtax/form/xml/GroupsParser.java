/*
 * Reads a Groups element into ElementGroups for a control container in two passes. parseGroup
 * builds one group per Group element, applies its elements to an EmptyStyle and collects the
 * DTGroupMark texts found inside Control elements. After the closing Groups tag, linkEntries
 * resolves each mark against the container's control identifiers, then against other groups'
 * values, and adds the match to the group. Groups with an empty value are then added to the
 * container as top-level items.
 */
package com.beltavia.jtax.form.xml;

import com.beltavia.jtax.barcode.ControlContainer;
import com.beltavia.jtax.barcode.ElementGroup;
import com.beltavia.jtax.chart.style.EmptyStyle;
import com.beltavia.jtax.form.io.ControlXmlParser;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GroupsParser {

	private static final Logger logger = LoggerFactory
			.getLogger(GroupsParser.class);
	private ControlContainer target;
	private XMLStreamReader reader;
	/**
	 * One entry per parsed Group, in document order; linking waits until all are read, so a mark
	 * can name a group that appears later.
	 */
	private List<GroupEntry> entries = new ArrayList<>();

	public  GroupsParser(XMLStreamReader reader, ControlContainer target) {
		this.reader = reader;
		this.target = target;
	}

	public  void parse()  throws XMLStreamException {

		while (reader.hasNext()) {
			int eventCode = reader.next();
			switch (eventCode) {
			case XMLStreamConstants.START_ELEMENT: {
				if ("Group".equals(reader.getLocalName())) {
					parseGroup();
				}
			}
				break;
			case XMLStreamConstants.END_ELEMENT: {
				if ("Groups".equals(reader.getLocalName()))
					{
					// link groups
					linkEntries();
					return;
					}
			}
				break;
			case XMLStreamConstants.END_DOCUMENT: {
				logger.error("Premature end of xml document.");
				return;
			}
			}
		}
	}

	private void parseGroup() throws XMLStreamException {
		EmptyStyle style = new EmptyStyle();
		ElementGroup group = new ElementGroup(target, true);
		GroupEntry entry = new GroupEntry();
		// Set at a Control start tag and cleared at any end tag other than Group; a DTGroupMark
		// outside a Control falls through to applyElement instead.
		boolean inControl = false;
			while (reader.hasNext()) {
				int eventCode = reader.next();
				switch (eventCode) {
				case XMLStreamConstants.START_ELEMENT: {
					String localName = reader.getLocalName();
					if ("Control".equals(localName)) {
						inControl = true;
					} else if ("DTGroupMark".equals(localName) && inControl) {
						String mark = reader.getElementText();
						entry.getMarks().add(mark);
					} else
						ControlXmlParser.applyElement(style, localName, group.getType(), reader);
				}
					break;
				case XMLStreamConstants.END_ELEMENT: {
					if ("Group".equals(reader.getLocalName())) {
						group.isAllowedMode(style);
						entry.setControl(group);
						// A group with a non-empty value is marked attached, so it is never added
						// to the container directly and is reached only when another group's mark
						// equals that value.
						if (!"".equals(group.getValue())) {
							entry.setAttached(true);
						}
					entries.add(entry);
					return;
					}
					inControl = false;
				}
					break;
				case XMLStreamConstants.END_DOCUMENT: {
					logger.error("Premature end of xml document.");
					return;
				}
				}
			}
	}

	private void linkEntries() {
		for (GroupEntry entry : entries) {
			for (String s : entry.getMarks()) {
				// Control identifiers are tried first, so a mark matching both a control
				// identifier and a group value links the control.
				int j = target.indexOfIdentifier(s);
				if (j != -1) {
					entry.getControl().addControl(target.getControl(j));
					continue;
				}
				// otherwise the mark refers to another group
				ElementGroup g = findEntry(s);
				if (g != null) {
					entry.getControl().addControl(g);
				}
			}
		}
		for (GroupEntry entry : entries) {
			if (!entry.isAttached()) {
				target.addGroupItem(entry.getControl());
			}
		}
	}

	private ElementGroup findEntry(String s) {
		for (GroupEntry entry : entries) {
			// The first matching entry wins, so when two groups share a value only the earlier one
			// can be linked by a mark.
			if (s.equals(entry.getControl().getValue())) {
				return entry.getControl();
			}
		}
		return null;
	}

	public class GroupEntry {
		private ElementGroup control;
		private List<String> marks = new ArrayList<>();
		private boolean attached = false;

		public ElementGroup getControl() {
			return control;
		}

		public void setControl(ElementGroup control) {
			this.control = control;
		}

		public List<String> getMarks() {
			return marks;
		}

		public void setMarks(List<String> marks) {
			this.marks = marks;
		}

		public boolean isAttached() {
			return attached;
		}

		public void setAttached(boolean attached) {
			this.attached = attached;
		}
	}

}
