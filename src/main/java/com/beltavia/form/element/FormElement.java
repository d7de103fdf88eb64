/*
 * Holds the attributes of one formelement tag, all read in the constructor from its StartElement.
 * The reader is not advanced, so the matching end tag is left for the caller's loop. The doctype
 * id and tax type fall back to defaults from the enclosing descriptor, each overridden by the
 * element's own attribute. List attributes are split into arrays, and art and type are mapped to
 * enums. As a FormItem it is never a group; isForm and isAttachment test the parsed type.
 */
package com.beltavia.form.element;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.events.StartElement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormElement extends XmlElementReader implements FormItem
{
  private static final Logger logger           = LoggerFactory.getLogger(FormElement.class);

  private static final String NAMESPACE_ATTR   = "namespace";
  private static final String PAGE_NR_ATTR     = "pagenr";
  private static final String TABLE_ID_ATTR    = "tableid";
  private static final String FIELD_CODE_ATTR   = "fieldCode";
  private static final String EXTRA_CODE_ATTR   = "extraCode";
  private static final String ART_ATTR         = "art";
  private static final String FILENAME_ATTR    = "filename";
  private static final String DOCNAME_ATTR    = "docname";
  private static final String REG_ID_ATTR      = "regid";
  private static final String DOCTYPE_ID_ATTR  = "doctypeid";
  private static final String PERIODE_ATTR     = "periode";
  private static final String STEUERART_ATTR   = "steuerart";
  private static final String STEUERFALL_ATTR  = "steuerfall";
  private static final String FORMCODE_ATTR    = "formcode";
  private static final String TYPE_ATTR        = "type";
  private static final String SORTIDBASE_ATTR  = "sortidbase";
  
  /**
   * Fallback for doctypeId; FormDescriptor and FormGroup both pass the declaration type here.
   */
  private String defaultDoctypeId; 
  private String taxType;       
  private String namespace;
  private int pageNumbers[];
  private String tableIds[];
  private String fieldCodes[];
  private String extraCodes[];
  private ElementArt art;
  private String fileName;
  private String docName;
  private String regId;
  private String doctypeId;
  private Integer periode;
  private String steuerfall;
  private String formCode;
  private FormElementType type;
  private long sortIdBase;
  
  public FormElement(XMLEventReader reader, StartElement aStartElement, String defaultDoctypeId, String taxType)  throws Exception
  {
    this.defaultDoctypeId = defaultDoctypeId; 
    this.taxType = taxType;       

    this.namespace = this.readAttribute(aStartElement, NAMESPACE_ATTR);
    
    // A comma list such as "1,3" becomes {1, 3}; Integer.parseInt does not accept spaces, so "1,
    // 3" throws NumberFormatException. A missing attribute leaves pageNumbers null.
    final String strPageNumbers = this.readAttribute(aStartElement, PAGE_NR_ATTR);
    if ( strPageNumbers != null ) 
    {
      final String[] nrs = strPageNumbers.split(",");
      pageNumbers = new int[nrs.length];
      for (int i = 0; i < nrs.length; i++) {
        pageNumbers[i] = Integer.parseInt(nrs[i]);
      }
    }
        
    final String strTableIds = readAttribute(aStartElement, TABLE_ID_ATTR);
    if (strTableIds != null) 
      tableIds = strTableIds.split(",");
    else
      tableIds = null;
    
    final String strFieldCodes = this.readAttribute(aStartElement, FIELD_CODE_ATTR);
    if (strFieldCodes != null) 
    {
      // Field codes are separated by the broken-bar character U+00A6, not by commas. String.split
      // drops trailing empty entries, so "a¦b¦" yields {"a", "b"}.
      fieldCodes = strFieldCodes.split("\u00a6");
    }
    else
      fieldCodes = null;
    
    final String strExtraCodes = this.readAttribute(aStartElement, EXTRA_CODE_ATTR);
    if (strExtraCodes != null) 
    {
        extraCodes = strExtraCodes.split("\u00a6");
    }
    else
      extraCodes = null;
    
    // art is null both when the attribute is missing and when it is unrecognised; only the latter
    // is logged by ElementArt.parse.
    this.art = ElementArt.parse(this.readAttribute(aStartElement, ART_ATTR));
    
    this.fileName  = this.readAttribute(aStartElement, FILENAME_ATTR);
    this.docName  = this.readAttribute(aStartElement, DOCNAME_ATTR);
    
    this.regId = this.readAttribute(aStartElement, REG_ID_ATTR);
    // With no regid the string "10" is used; this is the only place regId is assigned, so getRegId
    // never returns null.
    if ( this.regId == null )
      this.regId = "10";
    
    this.doctypeId = this.readAttribute(aStartElement, DOCTYPE_ID_ATTR);
    // The element's own doctypeid wins; otherwise the caller's default is used, which may itself
    // be null.
    if ( this.doctypeId == null)
      this.doctypeId = this.defaultDoctypeId; 
    
    final String strPeriode = readAttribute(aStartElement, PERIODE_ATTR);
    // periode stays null when absent; Integer.valueOf throws NumberFormatException on non-numeric
    // text.
    if ( strPeriode != null )
      this.periode = Integer.valueOf(strPeriode);
    
    final String strTaxType =  readAttribute(aStartElement, STEUERART_ATTR);  
    // An element-level steuerart replaces the tax type inherited from the descriptor.
    if ( strTaxType != null )
      this.taxType = strTaxType;
          
    this.steuerfall = readAttribute(aStartElement, STEUERFALL_ATTR);
    
    this.formCode = readAttribute(aStartElement, FORMCODE_ATTR);
    
    // type is null when the attribute is missing or unknown; isForm and isAttachment then throw
    // NullPointerException, because a switch on a null enum does.
    this.type = FormElementType.parse(this.readAttribute(aStartElement, TYPE_ATTR));
    
    final String strSortIdBase = readAttribute(aStartElement, SORTIDBASE_ATTR);
    // A missing sortidbase gives 0; a non-numeric one throws NumberFormatException.
    if ( strSortIdBase != null )
      this.sortIdBase = Long.parseLong(strSortIdBase);
    else
      this.sortIdBase = 0l;
    
   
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
   * @see com.beltavia.form.element.FormItem#isGroup()
   */
  public boolean isGroup()
  {
    return false;
  }
  
  /*
   * (non-Javadoc)
   * @see com.beltavia.form.element.FormItem#getGroupId()
   */
  public String getGroupId()
  {
    return null;
  }

  public int[] getPageNumbers()
  {
    return this.pageNumbers;
  }

  public String[] getTableIds()
  {
    return this.tableIds;
  }


  public String[] getFieldCodes()
  {
    return this.fieldCodes;
  }


  public String[] getExtraCodes()
  {
    return this.extraCodes;
  }
  
  public ElementArt getArt()
  {
    return this.art;
  }

  public String getFileName()
  {
    return this.fileName;
  }


  public String getDocName()
  {
    return docName;
  }

  public String getRegId()
  {
    return this.regId;
  }

  public String getDoctypeId()
  {
    return this.doctypeId;
  }

  public void setDoctypeId(String doctypeId)
  {
    this.doctypeId = doctypeId;
  }

  public Integer getPeriode()
  {
    return this.periode;
  }

  public String getTaxType()
  {
    return taxType;
  }


  public String getSteuerfall()
  {
    return steuerfall;
  }

  public void setSteuerfall(String steuerfall)
  {
    this.steuerfall = steuerfall;    
  }

  public String getFormCode()
  {
    return this.formCode;
  }


  public FormElementType getType()
  {
    return this.type;
  }


  /*
   * (non-Javadoc)
   * @see com.beltavia.form.element.FormItem#getSortIdBase()
   */
  public long getSortIdBase()
  {
    return this.sortIdBase;
  }

  public boolean isForm()
  {
    switch ( this.type ) 
    {
      case form:
        return true;
      default: 
        return false;
    }
  }

  public boolean isAttachment()
  {
    switch ( this.type ) 
    {
      case attachment:
        return true;
      default: 
        return false;
    }
  }


  public void setFormCode(String formCode)
  {
    this.formCode = formCode;
    
  }


}
