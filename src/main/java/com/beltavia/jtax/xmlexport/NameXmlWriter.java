/*
 * Writes a name control as name and namespace elements, then a Controls element. Each child
 * control in it is written by a new ControlXmlWriter one level deeper. Both settings use the
 * shared writer's current indent. The Controls tags use this writer's own indent, set by the
 * caller.
 */
package com.beltavia.jtax.xmlexport;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.chart.style.TitleStyle2;
import com.beltavia.jtax.form.io.FormXmlWriter;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NameXmlWriter extends BaseXmlWriter
{
	private static final org.slf4j.Logger log = LoggerFactory.getLogger(NameXmlWriter.class);

	private FormXmlWriter writer;
	AbstractControl control;

	public NameXmlWriter(FormXmlWriter writer, AbstractControl control)
	{
		this.writer = writer;
		this.control = control;
	}

	public void write() throws XMLStreamException, IOException
	{
		writeNameSettings();
		writeControls();
	}

	private void writeControls() throws IOException, XMLStreamException
	{
		writer.setIndent(getIndent());
		writer.startElement("Controls");

		for (int i = 0; i < control.getChildCount(); i++)
		{
			AbstractControl child = control.getChild(i);
			ControlXmlWriter controlWriter = new ControlXmlWriter(writer);
			controlWriter.setIndent(getIndent() + 1);
			controlWriter.writeControl(child);
		}

		// Set again so the closing Controls tag matches the opening one after the child writers
		// ran.
		writer.setIndent(getIndent());
		writer.endElement();
	}

	private void writeNameSettings() throws XMLStreamException
	{
		// toRecord must return a TitleStyle2, otherwise the cast throws. Null or empty strings are
		// omitted.
		TitleStyle2 style = (TitleStyle2) control.toRecord();
		// The namespace element is filled from the subtitle.
		writer.writeElement("name", style.getTitle());
		writer.writeElement("namespace", style.getSubtitle());
	}
}
