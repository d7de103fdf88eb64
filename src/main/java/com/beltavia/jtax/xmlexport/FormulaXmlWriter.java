/*
 * Writes a formula control as setting elements, then a Controls element that holds each child
 * control. Each child is written by a new ControlXmlWriter set one level deeper. The setting
 * elements use whatever indent the shared writer already has. The Controls tags use this writer's
 * own indent.
 */
package com.beltavia.jtax.xmlexport;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.chart.style.LabelStyle3;
import com.beltavia.jtax.form.io.FormXmlWriter;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormulaXmlWriter extends BaseXmlWriter
{
	private static final org.slf4j.Logger log = LoggerFactory.getLogger(FormulaXmlWriter.class);

	private FormXmlWriter writer;
	AbstractControl control;

	public FormulaXmlWriter(FormXmlWriter writer, AbstractControl control)
	{
		this.writer = writer;
		this.control = control;
	}

	public void write() throws XMLStreamException, IOException
	{
		writeFormulaSettings();
		writeControls();
	}

	private void writeControls() throws IOException, XMLStreamException
	{
		// Children are written at getIndent() + 1, so the caller sets this writer's indent to the
		// Controls level.
		writer.setIndent(getIndent());
		writer.startElement("Controls");

		for (int i = 0; i < control.getChildCount(); i++)
		{
			AbstractControl control2 = control.getChild(i);
			ControlXmlWriter controlWriter = new ControlXmlWriter(writer);
			controlWriter.setIndent(getIndent() + 1);
			controlWriter.writeControl(control2);
		}

		// Set again so the closing tag lines up with the opening one, whatever level the loop left
		// in the shared writer.
		writer.setIndent(getIndent());
		writer.endElement();
	}

	private void writeFormulaSettings() throws XMLStreamException
	{
		// toRecord must return a LabelStyle3, otherwise the cast throws. Null or empty formula
		// and leadingPanel values are omitted.
		LabelStyle3 style = (LabelStyle3) control.toRecord();
		writer.writeElement("formula", style.getFormula());

		writer.writeElement("leadingPanel", style.getLeadingPanel());
		// These values are never empty strings, so they are always written; runtimeX comes from
		// the width and runtimeY from the height.
		writer.writeElement("runtimePosition", String.valueOf(style.isActive()));
		writer.writeElement("runtimeX", String.valueOf(style.getWidth()));
		writer.writeElement("runtimeY", String.valueOf(style.getHeight()));
	}
}
