/*
 * Static helpers for anchor ids of the form base#suffix, for display text and for ordering
 * attachments. The id helpers split or join at the first '#'. buildDescription joins field code,
 * topic and sub topic with " - " and drops a few HTML tags. groupByCategory reads a JSON-like
 * categories string from each attachment. It groups the attachments by their first category,
 * orders the groups by title and each group by sort key and file name, and returns them as a new
 * AttachmentList.
 */
package com.beltavia.jtax.anchors.description;

import com.beltavia.core.attachment.anchors.IAttachmentAnchor;
import com.beltavia.jtax.attachments.Attachment;
import com.beltavia.jtax.attachments.AttachmentContainer;
import com.beltavia.jtax.attachment.cache.AttachmentList;
import com.beltavia.jtax.forms.builder.NaturalOrderComparator;
import com.beltavia.jtax.util2.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnchorNames {

   /**
    * Every id helper splits at the first occurrence of this character.
    */
   private static char SEPARATOR = '#';
   
   /**
    * Returns the part of the anchor id before the separator
    */
   public static String baseName(String anchorId) {
      // Blank or null ids, and ids without a separator, come back unchanged; "K1#2" gives "K1".
      if (TextUtils.isNotBlank(anchorId)) {
         int index = anchorId.indexOf(SEPARATOR); 
         if (index != -1) {

            return anchorId.substring(0,index);
         } 
      } 
      return anchorId;
   }
   
   public static String buildDescription(Attachment attachment, IAttachmentAnchor anchor) {
      String fld,top,subtop;
      // When an anchor is given, all three values come from it, even blank ones; the attachment is
      // used only when the anchor is null.
      if (anchor != null) {
         fld = anchor.getFieldCode();
         top = anchor.getTopic();
         subtop = anchor.getSubTopic();
      } else {
         fld = attachment.getFieldCode();
         top = attachment.getTopic();
         subtop = attachment.getSubTopic();      
      }
      
      StringBuffer b = new StringBuffer();
      // Blank parts are skipped and the separator goes only between parts: field "K1#2", topic "
      // Income " and empty sub topic give "K1 - Income".
      if (TextUtils.isNotBlank(fld)) {
         b.append(baseName(fld));
      } 
      if (TextUtils.isNotBlank(top)) {
         if (b.length() > 0) {
            b.append(" - ");
         }
         b.append(top.trim());
      } 
      if (TextUtils.isNotBlank(subtop)) {
         if (b.length() > 0) {
            b.append(" - ");
         }
         b.append(subtop.trim());
      } 
      String result = b.toString();
      result = removeHtmlTags(result);
      return result;
   }

   
   private static String removeHtmlTags(String description) {
      
      if (TextUtils.isNotBlank(description)) {
         // Only the exact lowercase tags are removed, and <br> leaves no space, so words on both
         // sides join.
         description = description.replaceAll("<html>", "");
         description = description.replaceAll("</html>", "");
         description = description.replaceAll("<br>", "");
      }
      return description;
   }
   
   public static AttachmentContainer groupByCategory(AttachmentContainer container) {
      boolean hasCategories = false;
      Attachment[] attachments = container.toArray();
      for (Attachment attachment : attachments) {
         if (TextUtils.isNotBlank(attachment.getCategories())) {
            hasCategories = true;
            break;
         }
      }
      // With no categories at all, the same container instance is returned unchanged and unsorted.
      if (!hasCategories) {
         return container;
      }
      
      final Category defaultCategory = new Category("", "");
      
      Map<Category, List<Attachment>> hash = new HashMap<Category, List<Attachment>>();
      for (Attachment attachment : container.toArray()) {
         List<Category> categories = parseCategories(attachment.getCategories());
         // Attachments whose string has no braces block share one default group with empty id and
         // title; it sorts after all titled groups.
         Category key = defaultCategory;
         if (categories.size() > 0) {
            key = categories.get(0);
         }
         List<Attachment> list = hash.get(key);
         if (list == null) {
            list = new ArrayList<Attachment>();
         }
         // Skips an attachment already in its group, so it appears only once in the result.
         if (!list.contains(attachment)) {
            list.add(attachment);
         }
         hash.put(key, list);
      }

      List<Category> keys = new ArrayList(hash.keySet());
      Collections.sort(keys, new CategoryComparator());
      AttachmentList result = new AttachmentList();
      for (Category category : keys) {
         List<Attachment> list = hash.get(category);
         Collections.sort(list, new AttachmentComparator());
         for (Attachment attachment : list) {
            result.add(attachment);
         }
      }
      return result;
   }

   
   
   private static class Category {
      final String id;
      final String title;
      Category(final String id, final String title) {
         this.id = id;
         this.title = title;
      }
      
      public String toString() {
         return "category [id:" + this.id + "; title: " + this.title + "]";
      }
      
      /**
       * Equal id and title make equal categories, and hashCode comes from toString, which contains
       * both, so the two stay consistent for the HashMap.
       */
      public boolean equals(Object obj) {
         if (!(obj instanceof Category)) {
            return false;
         }
         Category o = (Category) obj;
         return TextUtils.compareNullSafe(this.id, o.id) == 0
            && TextUtils.compareNullSafe(this.title, o.title) == 0;
      }
      
      public int hashCode() {
         return this.toString().hashCode();
      }
   }
   
   private static List<Category> parseCategories(String str) {
      final Pattern idPattern = Pattern.compile("\"id\"\\s*:\\s*\"([^\"]*)\"");
      final Pattern titlePattern = Pattern.compile("\"title\"\\s*:\\s*\"([^\"]*)\"");
      List<Category> result = new ArrayList<Category>();
      // Each non-greedy brace block becomes one category, even if it holds no id or title:
      // [{"id":"a","title":"Tax"},{"id":"b"}] gives (a, Tax) and (b, "").
      Pattern categoryPattern = Pattern.compile("\\{.*?\\}");
      Matcher matcher = categoryPattern.matcher(str);
      while (matcher.find()) {
         String categoryCode = matcher.group();
         String id = "";
         String title = "";
         Matcher idMatcher = idPattern.matcher(categoryCode);
         if (idMatcher.find()) {
            try {
               id = idMatcher.group(1);
            } catch (Exception e) {
               // keep the empty id
            }
         }
         Matcher titleMatcher = titlePattern.matcher(categoryCode);
         if (titleMatcher.find()) {
            try {
               title = titleMatcher.group(1);
            } catch (Exception e) {
               // keep the empty title
            }
         }
         result.add(new Category(id, title));
      }
      return result;
   }

   private static class CategoryComparator implements Comparator {

      public int compareCategories(Category c1, Category c2) {
         // Blank titles sort after non-blank ones, and two blank titles compare equal whatever
         // their ids.
         if (TextUtils.isBlank(c1.title)) {
            if (TextUtils.isBlank(c2.title)) {
               return 0;
            } else {
               return 1;
            }
         } else if (TextUtils.isBlank(c2.title)) {
            return -1;
         } 

         return NaturalOrderComparator.INSTANCE.compareNatural(c1.title, c2.title);
      }

      public int compare(Object o1, Object o2) {
         return compareCategories((Category) o1, (Category) o2);
      }
   }

   private static class AttachmentComparator implements Comparator {

      public int compareAttachments(Attachment a1, Attachment a2) {

         // File name decides only when the sort keys compare equal in natural order.
         int result = NaturalOrderComparator.INSTANCE.compareNatural(a1.getSortKey(), a2.getSortKey());
         if (result == 0) {
            result = NaturalOrderComparator.INSTANCE.compareNatural(a1.getFileName(), a2.getFileName());
         }
         return result;
      }

      public int compare(Object o1, Object o2) {
         return compareAttachments((Attachment) o1, (Attachment) o2);
      }
   }

   public static String describeFile(Attachment attachment) {
      StringBuffer b = new StringBuffer();
      // Gives, for example, "File: a.pdf Size: 1234".
      b.append("File: " + attachment.getFileName());
      b.append(" ");
      b.append("Size: " + attachment.getFileSize());
      return b.toString();
   }

   public static String replaceBase(String anchorId, String newBase) {
      // "K1#3" with "K2" gives "K2#3"; an id without a separator gives just newBase, and a blank
      // argument also returns newBase, even when newBase itself is blank.
      if (TextUtils.isNotBlank(anchorId) && TextUtils.isNotBlank(newBase)) {
         int index = anchorId.indexOf(SEPARATOR);
         if (index != -1) {
            return newBase + anchorId.substring(index);
         }
         return newBase;
      }
      return newBase;
   }
   
   /**
    * strip single entry suffix from anchor Id
    */
   public static String stripSuffix(String anchorId) {
      
      // Gives the same result as baseName for every input.
      if (TextUtils.isNotBlank(anchorId)) {
         int index = anchorId.indexOf(SEPARATOR);
         if (index != -1) {
            return anchorId.substring(0, index);
         }
         return anchorId;
      }
      return anchorId;
   }

   /**
    * combine anchorId and suffix to new anchor Id
    */
   public static String combine(String anchorId, String suffix) {
      
      // "K1" and "3" give "K1#3"; if either part is blank the result is null, not the id.
      if (TextUtils.isNotBlank(anchorId) && TextUtils.isNotBlank(suffix)) {
         return anchorId + SEPARATOR + suffix;
      }
      return null;
   }

}
