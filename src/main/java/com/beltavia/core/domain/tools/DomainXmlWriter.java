/*
 * Turns objects into indented XML through JAXB and appends the text to a caller's StringBuilder,
 * optionally logging the builder afterwards. mergeIn takes one object and add takes a list,
 * encoded element by element in order; both pass through the private stringify overloads to
 * encode, which marshals each object by its runtime class. A separate stringify renders an
 * exception's stack trace as text.
 */
package com.beltavia.core.domain.tools;

import com.beltavia.core.domain.impl.DomainModel;
import com.beltavia.core.util.JAXBMarshaller;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public final class DomainXmlWriter {
   private static final Logger LOGGER = LoggerFactory.getLogger(DomainXmlWriter.class);

   /**
    * Prints the whole stack trace, causes included, into a string; a null exception gives null.
    */
   public static String stringify(Exception trace) {

      if (null != trace) {
         StringWriter sw = new StringWriter();
         PrintWriter pw = new PrintWriter(sw);
         trace.printStackTrace(pw);
         return sw.toString(); // stack trace as a string
      }
      return null;
   }

   public static void mergeIn(StringBuilder sb, Object item, boolean log) {
      if (null == sb) {
         sb = new StringBuilder();
      }

      stringify(sb, item);

      if (log) {
         LOGGER.info("" + item);
         LOGGER.info(sb.toString());
      }
   }

   public static void add(StringBuilder sb, List<?> items, boolean log) {

      if (null == sb) {
         sb = new StringBuilder();
      }

      stringify(sb, items);

      if (log) {
         LOGGER.info(sb.toString());
      }
   }

   private static String stringify(StringBuilder sb, List<?> items) {
      if (null != items) {

         // Items are appended one after another with no separator between XML documents; a null
         // list appends nothing.
         for (Object item : items) {
            stringify(sb, item);
         }
      }
      return sb.toString();
   }

   private static String stringify(StringBuilder sb, Object item) {
      if (null == sb) {
         sb = new StringBuilder();
      }
      sb.append(encode(item));
      return sb.toString();
   }

   private static String encode(Object object) {

      if (null != object) {
         Class<?> objectClz = object.getClass();

         try {

            new JAXBMarshaller<DomainModel>(DomainModel.class, null);
            // A fresh context is built on every call from the object's runtime class, so any
            // JAXB-bindable type can be encoded without registering it first.
            JAXBContext context = JAXBContext.newInstance(objectClz);

            StringWriter bos = new StringWriter();
            Marshaller marshaller = context.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

            marshaller.marshal(object, bos);
            return bos.toString();

         } catch (Exception e) {

            // Failure is logged and falls through to null, which append() then writes as the text
            // null.
            LOGGER.error("Encoding of object class=<{}> failed", objectClz, e);
         }
      }
      return null;
   }

}
