/*
 * Writes a tax form to an XML file as UTF-8 with line breaks and indentation, using a StAX stream
 * writer. The constructor opens the file and writes the XML declaration. writeForm adds the root
 * Form element and passes this object to section writers that add the content. It then closes the
 * document and the file. Indentation is one shared level: startElement, endElement and
 * writeElement each write a newline and two spaces per level first, so each caller sets the level
 * before writing.
 */
package com.beltavia.jtax.form.io;

import com.beltavia.jtax.barcode.Document2;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.xmlexport.FormSettingsWriter;
import com.beltavia.jtax.xmlexport.PagesWriter;

import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormXmlWriter
{
	private static final org.slf4j.Logger logger = LoggerFactory.getLogger(FormXmlWriter.class);

	private final XMLStreamWriter writer;
	private FileOutputStream stream;

	private int indent = 0;

	/**
	 * Creates or truncates the file at once; an XMLStreamException is rethrown as an IOException
	 * that carries only its message.
	 */
	public FormXmlWriter(String file) throws IOException
	{
		XMLOutputFactory factory = XMLOutputFactory.newInstance();

		try
		{
			stream = new FileOutputStream(file);

			writer = factory.createXMLStreamWriter(stream, "UTF-8");

			writer.writeStartDocument("UTF-8", "1.0");
			writeNewline();
		}
		catch (XMLStreamException e)
		{
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * The file stream is closed in finally, so it is closed even when ending the document throws;
	 * nulling it stops a second close.
	 */
	private void finish() throws IOException
	{
		try
		{
			writer.writeEndDocument();
			writer.flush();
			writer.close();
		}
		catch (XMLStreamException e)
		{
			throw new IOException(e.getMessage());
		}
		finally
		{
			if (stream != null)
			{
				stream.close();
				stream = null;
			}
		}
	}

	public XMLStreamWriter getWriter()
	{
		return writer;
	}

	/**
	 * Only the two TaxForm kinds get content; any other Document2 gives an empty Form element. The
	 * file is closed before returning, so one instance writes one form, and the result is always
	 * an empty string.
	 */
	public String writeForm(final Document2 form) throws XMLStreamException, IOException
	{
		writer.writeStartElement("Form");

		if (form instanceof TaxForm)
		{
			TaxForm taxForm = (TaxForm) form;
			FormSettingsWriter formSettingsWriter =
				new FormSettingsWriter(this, taxForm.buildLayoutData());
			formSettingsWriter.writeFormSettings();
			PagesWriter pagesWriter = new PagesWriter(this, taxForm);
			pagesWriter.setIndent(1);
			pagesWriter.writePages();
		}
		else if (form instanceof com.beltavia.jtax.forms.document.TaxForm)
		{
			com.beltavia.jtax.forms.document.TaxForm taxForm = (com.beltavia.jtax.forms.document.TaxForm) form;
			com.beltavia.jtax.e.a.xmlwriter.ModuleWriter moduleWriter =
				new com.beltavia.jtax.e.a.xmlwriter.ModuleWriter(this, taxForm.createState());
			moduleWriter.write();
			com.beltavia.jtax.e.a.xmlwriter.ThemeLibraryWriter themeWriter =
				new com.beltavia.jtax.e.a.xmlwriter.ThemeLibraryWriter(this, taxForm.getTheme());
			themeWriter.setIndent(1);
			themeWriter.write();
			com.beltavia.jtax.e.a.xmlwriter.PagesWriter pagesWriter =
				new com.beltavia.jtax.e.a.xmlwriter.PagesWriter(this, taxForm);
			pagesWriter.setIndent(1);
			pagesWriter.write();
		}

		// Reset to 0 so the closing Form tag starts at column 0, whatever level the section
		// writers left.
		indent = 0;
		endElement();

		finish();

		return "";
	}

	public void writeNewline() throws XMLStreamException
	{
		writer.writeCharacters("\n");
	}

	public void setIndent(int value)
	{
		indent = value;
	}

	public int getIndent()
	{
		return indent;
	}

	/**
	 * For indent 2 this writes "\n" and four spaces as character data just before the tag.
	 */
	private void writeIndent() throws XMLStreamException
	{
		StringBuffer indentBuf = new StringBuffer();
		indentBuf.append("\n");

		for (int i = 0; i < indent; i++)
		{
			indentBuf.append("  ");
		}

		writer.writeCharacters(indentBuf.toString());
	}

	/**
	 * A null or empty value writes nothing at all, not even an empty element, so optional fields
	 * drop out of the output.
	 */
	public void writeElement(String name, String value) throws XMLStreamException
	{
		if (value != null && !"".equals(value))
		{
			writeIndent();
			writer.writeStartElement(name);
			writer.writeCharacters(value);
			writer.writeEndElement();
		}
	}

	public void startElement(String name) throws IOException
	{
		try
		{
			writeIndent();
			writer.writeStartElement(name);
		}
		catch (XMLStreamException e)
		{
			throw new IOException(e.getMessage());
		}
	}

	public void endElement() throws IOException
	{
		try
		{
			writeIndent();
			writer.writeEndElement();
		}
		catch (XMLStreamException e)
		{
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * StAX only accepts this right after startElement, before any text or child element is
	 * written.
	 */
	public void writeAttribute(String name, String value) throws IOException
	{
		try
		{
			writer.writeAttribute(name, value);
		}
		catch (XMLStreamException e)
		{
			throw new IOException(e.getMessage());
		}
	}
}
