/*
 * Reads one formgroup tag and its nested formelement tags from a StAX reader it shares with the
 * caller. The constructor takes the group's attributes from the start tag, then pulls events until
 * the closing formgroup tag. On return the reader is positioned after the group, so the caller
 * resumes with its siblings. Child elements inherit the declaration type and tax type passed in,
 * not the group's namespace.
 */
package com.beltavia.form.element;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormGroup extends XmlElementReader implements FormItem
{
  private static final Logger              logger      = LoggerFactory.getLogger(FormGroup.class);

  private static final String              NAMESPACE_ATTR  = "namespace";
  private static final String              GROUP_ID_ATTR   = "groupId";
  private static final String SORTIDBASE_ATTR = "sortidbase";

  private static final String              FORMELEMENT_TAG = "formelement";
  private static final String              FORMGROUP_TAG   = "formgroup";

  private String                           declarationType;
  private String                           taxType;
  private String namespace;
  private String groupId;
  
  private ArrayList<FormElement>           elements;
  private long sortIdBase;
  
  /**
   * A missing sortidbase gives 0, while a non-numeric one throws NumberFormatException before any
   * child is read.
   */
  public FormGroup(XMLEventReader reader, StartElement aStartElement, String declarationType, String taxType) throws Exception
  {
    this.declarationType = declarationType; 
    this.taxType = taxType;
    
    this.namespace = this.readAttribute(aStartElement, NAMESPACE_ATTR);
    this.groupId = this.readAttribute(aStartElement, GROUP_ID_ATTR);
    final String strSortIdBase = readAttribute(aStartElement, SORTIDBASE_ATTR);
    if ( strSortIdBase != null )
      this.sortIdBase = Long.parseLong(strSortIdBase);
    else
      this.sortIdBase = 0l;
    
    this.elements = new ArrayList<FormElement>();
    
    while (reader.hasNext()) 
    {
      final XMLEvent event = reader.nextEvent();
      switch (event.getEventType()) 
      {
        case XMLEvent.START_ELEMENT:
          final StartElement start = event.asStartElement();
          switch (start.getName().getLocalPart()) 
          {
            // Only formelement start tags become children; any other start tag inside the group is
            // passed over, along with text and comments.
            case FORMELEMENT_TAG:
              final FormElement formElement = new FormElement(reader, start, this.declarationType, taxType);
              this.elements.add(formElement);
              break;
          }
          break;

        case XMLEvent.END_ELEMENT:
          // Closing tags of the children are ignored here. If the input ends before the group's
          // closing tag, the loop ends with whatever children were collected.
          if (FORMGROUP_TAG.equals(event.asEndElement().getName().getLocalPart())) 
          {
            return;
          }
          break;
          
      }
    }
                 
  }

  /*
   * (non-Javadoc)
   * @see com.beltavia.form.element.FormItem#isGroup()
   */
  public boolean isGroup()
  {
    return true;
  }

  /*
   * (non-Javadoc)
   * @see com.beltavia.form.element.FormItem#getNamespace()
   */
  public String getNamespace()
  {
    return this.namespace;
  }

  /*
   * (non-Javadoc)
   * @see com.beltavia.form.element.FormItem#getGroupId()
   */
  public String getGroupId()
  {
    return this.groupId;
  }

  /*
   * (non-Javadoc)
   * @see com.beltavia.form.element.FormItem#getSortIdBase()
   */
  public long getSortIdBase()
  {
    return this.sortIdBase;
  }

  
  public List<FormElement> getElements()
  {
    // Read-only view over the children in document order.
    return Collections.<FormElement>unmodifiableList(this.elements);
  }

  
  
}
