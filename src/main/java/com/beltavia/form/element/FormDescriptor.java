/*
 * Loads a form description from a classpath XML resource with a StAX event reader and collects its
 * formelement and formgroup tags, in document order, as FormItem objects. The descriptor tag
 * supplies the version, declaration type and tax type. These fields are passed to every item built
 * after that tag, so the descriptor tag must precede the items. FormGroup consumes its own
 * children from the shared reader up to its closing tag, so this loop sees only top-level items.
 * reload adds the items of a second resource after checking that its metadata matches.
 */
package com.beltavia.form.element;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormDescriptor extends XmlElementReader
{
  private static final Logger logger     = LoggerFactory.getLogger(FormDescriptor.class);

  private static final String DESCRIPTOR_TAG = "descriptor";
  private static final String FORMELEMENT_TAG = "formelement";
  private static final String FORMGROUP_TAG = "formgroup";
  
  private static final String VERSION_ATTR = "version";
  private static final String DECLARATION_TYPE_ATTR = "declarationType";
  private static final String STEUERART_ATTR = "steuerart";

  /**
   * Items in document order; reload appends to this list without clearing it, so items from both
   * resources end up side by side.
   */
  private ArrayList<FormItem> items =  new ArrayList<FormItem>(100);;
  private int version;
  private String declarationType;
  private String steuerart;
  
  /**
   * Class.getResourceAsStream resolves a name without a leading slash relative to this class's
   * package; a resource that cannot be found yields null and leads to the IOException below.
   */
  public FormDescriptor(String resourceName) throws Exception
  {
    final XMLInputFactory factory = XMLInputFactory.newInstance();

    try (final InputStream in = this.getClass().getResourceAsStream(resourceName);){
      if (in != null) 
      {
        final XMLEventReader reader = factory.createXMLEventReader(in);

        while (reader.hasNext()) {
          final XMLEvent event = reader.nextEvent();
            switch (event.getEventType()) {
              case XMLEvent.START_ELEMENT:
                final StartElement start = event.asStartElement();
                switch (start.getName().getLocalPart()) {
                   case DESCRIPTOR_TAG:
                    // Integer.parseInt throws NumberFormatException when the version attribute is
                    // missing or not numeric, which aborts construction.
                    this.version = Integer.parseInt(this.readAttribute(start, VERSION_ATTR));
                    this.declarationType = this.readAttribute(start, DECLARATION_TYPE_ATTR);                    
                    this.steuerart = this.readAttribute(start, STEUERART_ATTR);
         
                    break;
                  case FORMELEMENT_TAG:
                    // The declaration type serves as the element's default doctype id; an item
                    // read before the descriptor tag gets null for it and for the tax type.
                    final FormElement formElement = new FormElement(reader, start, this.declarationType, this.steuerart);
                    this.items.add(formElement);
                    break;
                  case FORMGROUP_TAG:
                    // The group constructor advances the shared reader past its closing formgroup
                    // tag, so the group's children do not reach this switch again.
                    final FormGroup formGroup = new FormGroup(reader, start, this.declarationType, this.steuerart);
                    this.items.add(formGroup);
                    break;
                }
                break;
                
            }
          }
        }
        else 
          throw new IOException("Cannot load XML from resource '" + resourceName + "'");
      }
    }

  /**
   * The tax type is not re-read, so new items inherit the steuerart of the first resource.
   */
  public void reload(String resourceName) throws Exception
  {
    final XMLInputFactory factory = XMLInputFactory.newInstance();

    try (final InputStream in = this.getClass().getResourceAsStream(resourceName);){
      if (in != null) 
      {
        final XMLEventReader reader = factory.createXMLEventReader(in);

        while (reader.hasNext()) 
        {
          final XMLEvent event = reader.nextEvent();
            switch (event.getEventType()) 
            {
              case XMLEvent.START_ELEMENT:
                final StartElement start = event.asStartElement();
                switch (start.getName().getLocalPart()) 
                {
                   case DESCRIPTOR_TAG:
                     final int newVersion = Integer.parseInt(this.readAttribute(start, VERSION_ATTR));
                     final String newDeclarationType = this.readAttribute(start, DECLARATION_TYPE_ATTR);
                     // Matching metadata only leaves the inner switch; a mismatch throws, so
                     // control never falls through into the formelement case.
                     if ( this.version == newVersion && this.declarationType.equals(newDeclarationType ))
                       break;
                     else
                       throw new Exception("Metadata ist incompatible.");
                   case FORMELEMENT_TAG:
                    final FormElement formElement = new FormElement(reader, start, this.declarationType, this.steuerart);
                    this.items.add(formElement);
                    break;
                  case FORMGROUP_TAG:
                    final FormGroup formGroup = new FormGroup(reader, start, this.declarationType, this.steuerart);
                    this.items.add(formGroup);
                    break;
                }
                break;
            }
          }
      }
      else 
        throw new IOException("Cannot load XML from resource '" + resourceName + "'");
    }
  }


  public int getVersion()
  {
    return this.version;
  }

  public String getDeclarationType()
  {
    return this.declarationType;
  }

  public List<FormItem> getItems()
  {
    // The view is read-only but live, so items added by a later reload show through it.
    return Collections.<FormItem>unmodifiableList(this.items);
  }

}
