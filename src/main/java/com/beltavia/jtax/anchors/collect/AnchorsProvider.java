package com.beltavia.jtax.anchors.collect;

import com.beltavia.core.attachment.anchors.AnchorInfo;
import com.beltavia.core.attachment.anchors.FieldCode;
import com.beltavia.jtax.attachment.AttachmentContainer;
import com.beltavia.jtax.page.anchor.AnchorGroup;

import java.util.List;

public interface AnchorsProvider {

   /**
    * Der AnchorProvider wird nicht mehr benötigt
    */
   void reset();   
   /**
    * Liefert die Anker gemäß den Anhangsoptionen
    */
   List<AnchorGroup> getAnchorList();
   
   /**
    * In AbstractAnchorsProvider this always loads attachments, whatever the attachment options.
    */
   List<AnchorGroup> getAllAnchorList();

   /**
    * Liefert die Anker für den angegebenen Feldcode.
    */
   List<AnchorGroup> getAnchorsFor(FieldCode fieldCode);
      
   /**
    * Liefert die Informationen (plus Anhänge) aus der Liste der
    * verfügbaren Anhänge
    */
   AttachmentContainer getCatalogInfo();
   
   /**
    * Liefert alle Anker Infos, unabhängig von der Option des Anhangs
    */
   AnchorInfo[] getAnchorArray();
   
   /**
    * Not implemented by AbstractAnchorsProvider, so each concrete provider must supply it.
    */
   AnchorInfo[] getAllAnchorArray();
}
