/*
 * Writes a container's groups as a Groups element with one Group element per group. Each Group has
 * its style fields and a Controls list of short Control entries. Children whose getType2 is 19 are
 * written as further Group elements after their parent closes, so nested groups sit flat inside
 * Groups. Levels count from this writer's indent: Group +1, fields +2, Control +3, Control content
 * +4.
 */
package com.beltavia.jtax.xmlexport;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.ControlContainer;
import com.beltavia.jtax.chart.style.BaseStyle;
import com.beltavia.jtax.chart.style.StyleKey;
import com.beltavia.jtax.form.io.FormXmlWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GroupsXmlWriter extends BaseXmlWriter
{
	private static final org.slf4j.Logger log = LoggerFactory.getLogger(GroupsXmlWriter.class);

	private ControlContainer container;
	private FormXmlWriter writer;

	public GroupsXmlWriter(FormXmlWriter writer, ControlContainer container)
	{
		this.writer = writer;
		this.container = container;
	}

	public void writeGroups() throws XMLStreamException, IOException
	{
		// The opening tag uses the shared writer's current level, so the caller sets it to
		// getIndent() for the closing tag to line up.
		writer.startElement("Groups");

		for (int i = 0; i < container.getGroupCount(); i++)
		{
			writeGroup(container.getGroup(i));
		}

		writer.setIndent(getIndent());
		writer.endElement();
	}

	private void writeGroup(AbstractControl group) throws XMLStreamException, IOException
	{
		writer.setIndent(getIndent() + 1);
		writer.startElement("Group");

		// A null record gives an empty Group element, and none of its children, nested groups
		// included, are written.
		BaseStyle baseStyle = group.toRecord();
		List<AbstractControl> subGroups = new ArrayList<AbstractControl>();

		if (baseStyle != null)
		{
			writer.setIndent(getIndent() + 2);
			writeControlId(baseStyle.getFont());
			// Element names do not follow the getter names; this mapping is the XML format, e.g.
			// width comes from getRight and required from isItalic.
			writer.writeElement("controlType", String.valueOf(baseStyle.getKind()));
			writer.writeElement("positionX", String.valueOf(baseStyle.getLeft()));
			writer.writeElement("positionY", String.valueOf(baseStyle.getTop()));
			writer.writeElement("width", String.valueOf(baseStyle.getRight()));
			writer.writeElement("height", String.valueOf(baseStyle.getBottom()));
			writer.writeElement("themeId", String.valueOf(baseStyle.getAlign()));
			writer.writeElement("tabOrder", String.valueOf(baseStyle.getZOrder()));
			writer.writeElement("printable", String.valueOf(baseStyle.isEnabled()));
			writer.writeElement("required", String.valueOf(baseStyle.isItalic()));
			writer.writeElement("visible", String.valueOf(baseStyle.isVisible()));
			writer.writeElement("DTGroupMark", baseStyle.getName());
			writer.writeElement("reference", String.valueOf(baseStyle.isLocked()));

			writer.startElement("Controls");

			for (int i = 0; i < group.getChildCount(); i++)
			{
				AbstractControl child = group.getChild(i);

				writer.setIndent(getIndent() + 3);
				writer.startElement("Control");
				// Must follow startElement directly, before DTGroupMark is written.
				writer.writeAttribute("controlType", String.valueOf(child.getControlType()));

				writer.setIndent(getIndent() + 4);
				// The child's record must not be null here, unlike the group's own record.
				writer.writeElement("DTGroupMark", child.toRecord().getName());

				writer.setIndent(getIndent() + 3);
				writer.endElement();

				// controls of type 19 are nested groups, written after this group
				if (child.getType2() == 19)
				{
					subGroups.add(child);
				}
			}

			writer.setIndent(getIndent() + 2);
			writer.endElement();
		}

		writer.setIndent(getIndent() + 1);
		writer.endElement(); // Group

		// Each nested group goes through this same method at the same levels, so deeper nesting
		// repeats the flattening.
		for (AbstractControl subGroup : subGroups)
		{
			writeGroup(subGroup);
		}
	}

	/**
	 * Opens at the +2 level the caller set; a null controlId throws. Names differ from getters,
	 * e.g. namespace comes from getName; null or empty strings are omitted.
	 */
	private void writeControlId(StyleKey controlId) throws XMLStreamException, IOException
	{
		writer.startElement("ControlID");

		writer.setIndent(getIndent() + 3);
		writer.writeElement("namespace", controlId.getName());
		writer.writeElement("groupName", controlId.getFamily());
		writer.writeElement("fieldName", controlId.getWeight());
		writer.writeElement("barcodeId", controlId.getVariant());
		writer.writeElement("fieldDim", String.valueOf(controlId.getSize()));
		writer.writeElement("description", controlId.getLanguage());

		writer.setIndent(getIndent() + 2);
		writer.endElement();
	}
}
