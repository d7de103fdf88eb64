/*
 * Drives an XMLStreamReader by hand. parse walks the Form's children and collects module values
 * into one ModuleInfo. It hands ThemeLibrary and Pages to their own loops, and each loop returns
 * on its closing tag. Values are set by reflection from the element name, so a new value needs
 * only a matching setter. The module values reach the document once, before the first themes or
 * pages, or at the latest at the end of Form.
 */
package com.beltavia.jtax.e.a.xmlreader;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.jtax.barcode.Theme;
import com.beltavia.jtax.barcode.ThemeLibrary;
import com.beltavia.jtax.barcode.ThemeLibrary.FontData;
import com.beltavia.jtax.e.a.model.ModuleInfo;
import com.beltavia.jtax.e.a.model.PageInfo2;
import com.beltavia.jtax.e.a.model.ThemeInfo;
import com.beltavia.jtax.form.xml.ControlsParser;
import com.beltavia.jtax.form.xml.GroupsParser;
import com.beltavia.jtax.forms.document.DocumentInserter;
import com.beltavia.jtax.forms.document.TaxForm;
import com.beltavia.jtax.util2.BinaryEncoder;

/**
 * Reads an assistant (AST) document written by FormXmlWriter with the e.a.xmlwriter writers,
 * starting on the Form element: the module values (version attribute, name, title, ...), the
 * ThemeLibrary (Fonts, Themes) and the Pages, each page with its PageInfo2 values, Controls and
 * Groups. A value element sets the bean property of the same name ("isDirectory" sets
 * directory); the writers' spellings "pageHight", "colorBorderDeafault" and "id" (the theme's
 * border style) are mapped. Unknown elements are skipped.
 */
public class LegacyFormReader
{
	private static final Logger logger = LoggerFactory.getLogger(LegacyFormReader.class);

	/**
	 * Applied to every element name, so an "id" element sets borderStyle wherever it appears.
	 */
	private static final Map<String, String> ALIASES = new HashMap<String, String>();
	static
	{
		ALIASES.put("pageHight", "pageHeight");
		ALIASES.put("colorBorderDeafault", "colorBorderDefault");
		ALIASES.put("id", "borderStyle");
	}

	private final XMLStreamReader reader;
	private final TaxForm document;
	private final ModuleInfo state = new ModuleInfo();
	/**
	 * copyFromState runs only on the first applyState, so module values read after that are not
	 * copied into the document again.
	 */
	private boolean stateApplied = false;

	public LegacyFormReader(XMLStreamReader reader, TaxForm document)
	{
		this.reader = reader;
		this.document = document;
	}

	public void parse() throws XMLStreamException
	{
		// The reader must stand on the Form start element, as the version is taken from the
		// current element's attributes.
		String version = reader.getAttributeValue(null, "version");
		if (version != null)
			state.setVersion(Integer.parseInt(version));
		while (reader.hasNext())
		{
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT)
			{
				String name = reader.getLocalName();
				if ("ThemeLibrary".equals(name))
				{
					applyState();
					document.replaceTheme(readThemeLibrary());
				}
				else if ("Pages".equals(name))
				{
					// Controls read the document version, so the module values go in first.
					applyState();
					readPages();
				}
				else
				{
					// Any other child of Form is a module value; getElementText reads its text and
					// leaves the reader on its end element.
					setProperty(state, name, reader.getElementText());
				}
			}
			else if (event == XMLStreamConstants.END_ELEMENT && "Form".equals(reader.getLocalName()))
			{
				applyState();
				return;
			}
		}
		// Reached only when the stream ends without a Form end tag; the module values are then
		// applied only if themes or pages were read.
		logger.error("Premature end of xml document.");
	}

	private void applyState()
	{
		if (!stateApplied)
		{
			document.setState(state);
			document.copyFromState();
			stateApplied = true;
		}
	}

	private ThemeLibrary readThemeLibrary() throws XMLStreamException
	{
		ThemeLibrary library = new ThemeLibrary();
		// Fonts by their fontMapKey attribute; fontCheckSum and fontBytes fill the Font started
		// last.
		HashMap<Integer, FontData> fonts = new HashMap<Integer, FontData>();
		FontData font = null;
		ThemeInfo theme = null;
		while (reader.hasNext())
		{
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT)
			{
				String name = reader.getLocalName();
				// Inside a Theme, every element other than Font, fontCheckSum and fontBytes is a
				// theme value; outside a Theme such elements are skipped.
				if ("Font".equals(name))
				{
					font = new FontData();
					fonts.put(Integer.valueOf(reader.getAttributeValue(null, "fontMapKey")), font);
				}
				else if ("fontCheckSum".equals(name) && font != null)
					font.setId(Integer.parseInt(reader.getElementText()));
				else if ("fontBytes".equals(name) && font != null)
					font.setData(BinaryEncoder.decode(reader.getElementText()));
				else if ("Theme".equals(name))
					theme = new ThemeInfo();
				else if (theme != null)
					setProperty(theme, name, reader.getElementText());
			}
			else if (event == XMLStreamConstants.END_ELEMENT)
			{
				String name = reader.getLocalName();
				if ("Theme".equals(name))
				{
					// A Theme is built only at its end tag, once all its values are set; fonts
					// then holds only the Font elements read so far.
					Theme t = new Theme();
					t.setInfo(theme);
					// as ThemeLibrary.readFrom: an embedded font's bytes come from the Fonts by its key
					ThemeLibrary.joinFont(t, fonts);
					library.addThema(t);
					theme = null;
				}
				else if ("ThemeLibrary".equals(name))
				{
					// The finished font map is also stored on the library.
					library.setFontMap(fonts);
					return library;
				}
			}
		}
		// The stream ended before the ThemeLibrary end tag: the themes read so far are returned,
		// and no font map is set.
		return library;
	}

	private void readPages() throws XMLStreamException
	{
		DocumentInserter page = null;
		while (reader.hasNext())
		{
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT)
			{
				String name = reader.getLocalName();
				if ("Page".equals(name))
				{
					// Each page takes the document's read-only flag at the moment it is created.
					page = new DocumentInserter(document);
					page.setReadOnly(document.isReadOnly());
				}
				else if ("Controls".equals(name) && page != null)
					new ControlsParser(reader, page).parseControls(false);
				else if ("Groups".equals(name) && page != null)
					new GroupsParser(reader, page).parse();
				else if (page != null)
					setProperty(page.getPageInfo(), name, reader.getElementText());
			}
			else if (event == XMLStreamConstants.END_ELEMENT)
			{
				String name = reader.getLocalName();
				// A page is added to the document when it closes, so pages keep their order;
				// elements outside a Page are skipped, since page is null there.
				if ("Page".equals(name) && page != null)
				{
					document.addItem(page);
					page = null;
				}
				else if ("Pages".equals(name))
					return;
			}
		}
	}

	/** Sets the bean property named by the element from its text; text properties take it as written. */
	private static void setProperty(Object bean, String element, String text)
	{
		// E.g. "pageHight" becomes "pageHeight" and then "setPageHeight"; "isDirectory" loses its
		// prefix and becomes "setDirectory", while "issue" keeps it and becomes "setIssue".
		String property = ALIASES.containsKey(element) ? ALIASES.get(element) : element;
		if (property.startsWith("is") && property.length() > 2 && Character.isUpperCase(property.charAt(2)))
			property = property.substring(2);
		String setter = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
		// The first public one-argument method with that name is used; if conversion or invoke
		// fails, this is logged and the property keeps its value.
		for (Method m : bean.getClass().getMethods())
		{
			if (m.getName().equals(setter) && m.getParameterTypes().length == 1)
			{
				try
				{
					m.invoke(bean, convert(m.getParameterTypes()[0], text));
				}
				catch (Exception e)
				{
					logger.warn("cannot set " + element + " to '" + text + "'", e);
				}
				// Returning here keeps the "unknown element" warning for names with no setter at
				// all.
				return;
			}
		}
		logger.warn("unknown element " + element);
	}

	private static Object convert(Class<?> type, String text)
	{
		// Numbers and booleans are trimmed first; Boolean.valueOf gives false for any text other
		// than "true" in any letter case.
		if (type == int.class)
			return Integer.valueOf(text.trim());
		if (type == float.class)
			return Float.valueOf(text.trim());
		if (type == boolean.class)
			return Boolean.valueOf(text.trim());
		if (type == byte.class)
			return Byte.valueOf(text.trim());
		// Any other parameter type gets the text as it is, so a setter of another type fails in
		// invoke and is logged.
		return text;
	}
}
