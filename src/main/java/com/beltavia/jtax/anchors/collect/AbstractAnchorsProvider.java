/*
 * Builds sorted lists of anchor groups from an anchor registry and joins them with attachments
 * from an attachments holder. The constructor reads the holder's requirements and marks matching
 * registry anchors as required. Every list method then goes through collectAnchors: subclasses may
 * expand an anchor through accepts and appendAnchors, or else addAnchor checks it with acceptsAt.
 * addAnchor can also load its attachments. The result is sorted by height and linked to the
 * requirements again. buildCatalog turns the same lists into an AnchorsCatalog with upload limits,
 * and reset clears all shared state, so it must be the last call.
 */
package com.beltavia.jtax.anchors.collect;

import com.beltavia.core.attachment.anchors.AnchorId;
import com.beltavia.core.attachment.anchors.AnchorInfo;
import com.beltavia.core.attachment.anchors.FieldCode;
import com.beltavia.core.attachment.anchors.RequirementType;
import com.beltavia.jtax.anchors.catalog.convert.CatalogElements;
import com.beltavia.jtax.anchors.catalog.impl.AnchorInfoElement;
import com.beltavia.jtax.anchors.catalog.impl.AnchorsCatalog;
import com.beltavia.jtax.anchors.catalog.impl.AttachmentElement;
import com.beltavia.jtax.attachment.Attachment;
import com.beltavia.jtax.attachment.AttachmentContainer;
import com.beltavia.jtax.attachment.AttachmentRequirements;
import com.beltavia.jtax.attachment.AttachmentsHolder;
import com.beltavia.jtax.page.PaperSize;
import com.beltavia.jtax.page.anchor.AnchorGroup;
import com.beltavia.jtax.page.anchor.AnchorRegistry;
import com.beltavia.jtax.page.anchor.HeightComparator;
import com.beltavia.jtax.attachment.cache.AttachmentRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractAnchorsProvider implements AnchorsProvider {
   private static final Logger LOG = LoggerFactory.getLogger(AbstractAnchorsProvider.class.getName());
   
   
   /**
    * Source of every anchor the list methods read; the requirement lookups in the constructor and
    * the parent fallback in linkAnchors also use it.
    */
   private AnchorRegistry index;
   /**
    * Requirements taken from source at construction; they decide which anchors are marked required
    * and whether getAnchorList and getAnchorsFor load attachments.
    */
   private AttachmentRequirements anchors;
   private AttachmentsHolder source;

   public AbstractAnchorsProvider(AnchorRegistry index, AttachmentsHolder source) {
      this.index = index;
      this.anchors = source.getRequirements();
      this.source = source;
      // Runs after all three fields are set, because registerAnchors reads this.index.
      registerAnchors(anchors);
   }

   public void reset() {
      this.index = null;
      this.anchors = null;
      this.source = null;
   }
   
   public AttachmentContainer getCatalogInfo() {
      return this.source.getContainer();
   }


   public final List<AnchorGroup> getAnchorList() {
      // Attachments are loaded only when the requirements accept attachments; getAllAnchorList
      // always loads them.
      return collectAnchors(index.getAnchors(), anchors.acceptsAttachments());
   }

   public List<AnchorGroup> getAllAnchorList() {
      return collectAnchors(index.getAnchors(), true);
   }

   public final List<AnchorGroup> getAnchorsFor(FieldCode fieldCode) {
      return collectAnchors(index.getAnchorsFor(fieldCode), anchors.acceptsAttachments());
   }   

   /**
    * Same anchors as getAnchorsFor, but the caller decides whether attachments are loaded,
    * whatever the requirements say.
    */
   public final List<AnchorGroup> anchorsFor(FieldCode fieldCode, boolean loadAttachments) {
      return collectAnchors(index.getAnchorsFor(fieldCode), loadAttachments);
   }   

   private List<AnchorGroup> collectAnchors(AnchorInfo[] anchorList, boolean loadAttachments) {
      List<AnchorGroup> result = new ArrayList<AnchorGroup>();

      for (int i = 0; i < anchorList.length; i++) {
         AnchorInfo anchor = anchorList[i];
         
         // An anchor that the subclass does not expand is added once with page -1, and still only
         // if acceptsAt agrees; with the default accepts, every anchor takes this path.
         if (accepts(anchor)) {
            appendAnchors(anchor, result, loadAttachments);
         } else {
            addAnchor(anchor, -1, result, loadAttachments);
         }
      }
      // Sorting has to come before linkAnchors, so the required flags are set on the final list.
      Collections.sort(result, new HeightComparator());
      linkAnchors(result);
      return result;
   }

   protected final AttachmentsHolder getSource() {
      return this.source;
   }


   /**
    * Überprüft, ob der Provider weitere AnchorInfos für den angegebenen Anker einfügt
    *
    * @return true, wenn ja
    */
   protected boolean accepts(AnchorInfo anchor) {
      return false;
   }

   /**
    * Fügt weitere AnchorInfos für diesen Anker ein
    */
   protected void appendAnchors(AnchorInfo anchor, List<AnchorGroup> result, boolean loadAttachments) {
   }

   /**
    * Fügt einen Anker nach der Überprüfung mit 'acceptsAt' ein
    */
   protected final void addAnchor(AnchorInfo anchor, int page, List<AnchorGroup> result, boolean loadAttachments) {
      // Rejected anchors are dropped silently, so the result can be shorter than the registry
      // list.
      if (acceptsAt(anchor, page)) {
         AnchorGroup anchorGroup = new AnchorGroup(anchor);
         
         if (loadAttachments) {
            // Attachments are fetched for this single anchor id only.
            List<Attachment> items = getSource().getAttachments(new AnchorId[] { anchor.getAnchorId() });
            
            // Copy field code, extra code and sub topic of the anchor to the attachments
            for (Attachment item : items) {
               // Only AttachmentRecord items take on the anchor's codes; other Attachment types
               // keep their own values.
               if (item instanceof AttachmentRecord) {
                  ((AttachmentRecord)item).setFieldCode(anchor.getFieldCode());
                  ((AttachmentRecord)item).setExtraCode(anchor.getExtraCode());                  
                  ((AttachmentRecord)item).setSubTopic(anchor.getSubTopic());                  
               }
            }

            anchorGroup.setItems(items);
         }
         // Called whether or not attachments were loaded.
         anchorGroup.applyAnchor();
         result.add(anchorGroup);
      }
   }

   /**
    * Zusätzliche Überprüfung für einen Anker
    */
   protected abstract boolean acceptsAt(AnchorInfo anchor, int page);

   private void registerAnchors(AttachmentRequirements anchors) {
      for(RequirementType t : RequirementType.values()) {
         
         for (AnchorId anchor : anchors.getAnchors(t)) {
            AnchorInfo info = this.index.getByKey(anchor);
            if (info != null) {
               info.setRequired(t, true);
               continue;
            }
            // fall back to the parent anchor
            info = this.index.getByKey(anchor.getParent());
            if (info != null) {
               info.setRequired(t, true);
            }
         }
      }
   }

   private void linkAnchors(List<AnchorGroup> anchorList) {
      // register the collected anchor infos by their position
      AnchorRegistry index = new AnchorRegistry();
      for(AnchorGroup ainfo : anchorList) {
         index.register(ainfo.getAnchor(), ainfo.getAnchor().getPosition());
      }
      for(RequirementType t : RequirementType.values()) {
         for (AnchorId anchor : anchors.getAnchors(t)) {
            AnchorInfo info = index.getByKey(anchor);
            if (info != null) {
               info.setRequired(t, true);
               continue;
            }   
            // fall back to the parent anchor of the provider's registry
            if (anchor.getParent() != null) {
               info = this.index.getByKey(anchor.getParent());
               if (info != null) {
                  info.setRequired(t, true);
               }
            }
         }
      }
   }   
   public AnchorsCatalog buildCatalog(boolean allowDuplicates, int fileSize, int overallSize, int totalNumberOfPages, int overallNumberOfFiles, PaperSize paperSize, boolean showAll) {

      // showAll is passed as the load flag, so it decides whether attachment items are fetched,
      // not which anchors appear.
      final List<AnchorGroup> anchorGroups = collectAnchors(index.getAnchors(), showAll);
      
      AnchorsCatalog result = new AnchorsCatalog();

      if (!anchors.acceptsAttachments()) {
         result.setAcceptAttachments(false);
      }
      
      result.setAllowDuplicates(allowDuplicates);
      // Limits that are zero or negative are not set, so the catalog keeps its own defaults; the
      // same holds for a null paperSize.
      if (fileSize > 0) {
         result.setMaxFileSize(fileSize);
      }
      if (overallSize > 0) {
         result.setMaxOverallSize(overallSize);
      }
      if (totalNumberOfPages > 0) {
         result.setMaxPageCount(totalNumberOfPages);
      }
      if (overallNumberOfFiles > 0) {
         result.setMaxFilesCount(overallNumberOfFiles);
      }
      if (paperSize != null) {
         result.setMaxPageName(paperSize.getName());
         result.setMaxPageWidth(paperSize.getWidthPoints());
         result.setMaxPageHeight(paperSize.getHeightPoints());
      }
      for(AnchorGroup anchor : anchorGroups) {
         AnchorInfoElement elem = CatalogElements.toAnchorInfoElement(anchor.getAnchor());
         for(Attachment x : anchor.getItems()) {
            elem.getAttachments().add(toAttachmentElement(x));
         }
         result.getAnchorInfos().add(elem);
      }
      
      return result;
   }
   
   /**
    * Copies each attachment property one to one into a catalog element; it is static so other code
    * can convert attachments without a provider.
    */
   public static AttachmentElement toAttachmentElement(Attachment x) {
      AttachmentElement result = new AttachmentElement();
      result.setAttachmentId(x.getAttachmentId());
      result.setAnchorIdentifier(x.getAnchorIdentifier());
      result.setValueId(x.getValueId());
      result.setFieldCode(x.getFieldCode());
      result.setExtraCode(x.getExtraCode());
      result.setTopic(x.getTopic());
      result.setSubTopic(x.getSubTopic());
      result.setFormName(x.getFormName());
      result.setComment(x.getComment());
      result.setFileName(x.getFileName());
      result.setFileSize(x.getFileSize());
      result.setFileTimestamp(x.getFileTimestamp());
      result.setDigestMD5(x.getDigestMD5());
      result.setDigestSHA(x.getDigestSHA());
      result.setForTaxAuthorities(x.getForTaxAuthorities());
      result.setForCustomer(x.getForCustomer());
      result.setForTaxAdviser(x.getForTaxAdviser());
      result.setPageCount(x.getPageCount());
      return result;
   }
   

   public AnchorInfo[] getAnchorArray() {      
      // The registry's raw array, without acceptsAt filtering, sorting or required marking.
      return this.index.getAnchors();
   }
}
