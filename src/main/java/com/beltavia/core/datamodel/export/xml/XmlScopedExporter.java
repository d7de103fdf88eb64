/*
 * Writes a model tree as UTF-8 XML in the same shape as XmlExporter, but reads real values by
 * evaluating each node against a data model through an evaluation context. A session is filled by
 * writeDocument, walked by writeRootNodes and closed by finish, in that order, and each nested
 * level gets a context narrowed to its element's scope. Repeating nodes give one element per
 * non-empty element scope, empty containers and null values are omitted, and value text can pass
 * through per-path transforms. Config flags add idx, type, overridden and calculated attributes,
 * plus a sibling element for imported values.
 */
package com.beltavia.core.datamodel.export.xml;

import com.beltavia.core.datamodel.DataModel;
import com.beltavia.core.datamodel.ExportScope;
import com.beltavia.core.datamodel.export.ExportException;
import com.beltavia.core.datamodel.export.PathScopeRule;
import com.beltavia.core.datamodel.export.ScopedDataModelExporter;
import com.beltavia.core.datamodel.export.TransformLookup;
import com.beltavia.core.datamodel.export.ValueTransform;
import com.beltavia.core.datamodel.export.config.jaxb.Config;
import com.beltavia.core.datamodel.export.config.jaxb.RegexPath;
import com.beltavia.core.datamodel.export.config.jaxb.TaggedPath;
import com.beltavia.core.domain.DomainException;
import com.beltavia.core.domain.IgnoredNode;
import com.beltavia.core.domain.ModelNode;
import com.beltavia.core.domain.ModelRoot;
import com.beltavia.core.domain.RepeatingNode;
import com.beltavia.core.domain.SingleScopeNode;
import com.beltavia.core.domain.ValueNode;
import com.beltavia.core.domain.context.EvaluationContext;
import com.beltavia.core.domain.expression.ExpressionException;
import com.beltavia.core.domain.impl.RootScopeContext;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XmlScopedExporter implements ScopedDataModelExporter {
   private static final Logger LOG = LoggerFactory.getLogger(XmlScopedExporter.class);

   /**
    * Only stream, factory and expression failures are wrapped in ExportException; the
    * IllegalArgumentException thrown for a missing scope escapes as it is.
    */
   @Override
   public void export(OutputStream out, ModelRoot root, DataModel context, Config config, TransformLookup valueTransforms, ExportScope scope)
         throws DomainException, IOException {
      try {
         ScopedExportSession session = new ScopedExportSession();
         session.writeDocument(out, root, context, config, valueTransforms, scope);
         session.writeRootNodes();
         session.finish();
      } catch (XMLStreamException e) {
         throw new ExportException(e.getMessage(), e);
      } catch (FactoryConfigurationError e) {
         throw new ExportException(e.getMessage(), e);
      } catch (ExpressionException e) {
         throw new ExportException(e.getMessage(), e);
      }
   }

   private class ScopedExportSession {
      private ModelRoot root;

      private DataModel context;

      private List<Pattern> pathPatterns;

      private List<PathScopeRule> scopedElements;

      private Map<String, String> taggedPaths;

      private Set<String> exportedPaths;

      private OutputStream out;

      /**
       * Each of these flags is true only when the matching config value is Boolean.TRUE, so a null
       * value counts as false.
       */
      private boolean exportTypes;

      private boolean exportOverridden;

      private boolean exportCalculated;

      /**
       * Adds an idx attribute holding the element's position in the full scope list of a repeating
       * node.
       */
      private boolean exportDynamicIndex;
      
      private TransformLookup valueTransforms;
      
      /**
       * Writes a second element, named with an -imported suffix, from the value's imported
       * variant.
       */
      private boolean exportImported;

      private XMLStreamWriter w;

      /**
       * Formats Date values as yyyy-MM-dd in the JVM default time zone; each session has its own
       * instance.
       */
      private DateFormat dateFormat;

      ScopedExportSession() {
         pathPatterns = new ArrayList<Pattern>();
         scopedElements = new ArrayList<PathScopeRule>();
         taggedPaths = new HashMap<String, String>();
         exportedPaths = new HashSet<String>();
         dateFormat = new SimpleDateFormat("yyyy-MM-dd");
      }

      void writeDocument(OutputStream o, ModelRoot r, DataModel ctx, Config config, TransformLookup vTransform, ExportScope scope) throws UnsupportedEncodingException, XMLStreamException,
            FactoryConfigurationError {

         this.context = ctx;
         this.root = r;

         pathPatterns.clear();
         scopedElements.clear();
         taggedPaths.clear();
         exportedPaths.clear();

         this.exportTypes = Boolean.TRUE.equals(config.getExportTypes());
         this.exportCalculated = Boolean.TRUE.equals(config.getExportAttributeCalculated());
         this.exportOverridden = Boolean.TRUE.equals(config.getExportAttributeOverridden());
         this.exportDynamicIndex = Boolean.TRUE.equals(config.getExportDynamicIndex());
         this.valueTransforms = vTransform;
         this.exportImported = Boolean.TRUE.equals(config.getExportImportedValues());

         this.out = o;

         // A configured scope path demands a scope. The single resulting rule keeps, at that exact
         // path, only the elements whose scope text equals scope.toString(). The check runs before
         // the writer is created, so a missing scope fails with no output written.
         if (StringUtils.isNotEmpty(config.getScopePath())) {
            if (scope == null) {
               throw new IllegalArgumentException("Scope is obligatory when export config defines scopePath");
            }
            scopedElements.add(new PathScopeRule(config.getScopePath(), scope.toString()));
         }

         if (config.getRegexPaths() != null) {
            for (RegexPath regexConf : config.getRegexPaths()) {
               pathPatterns.add(Pattern.compile(regexConf.getRegex()));
            }
         }

         // Tagged paths and their ancestors are recorded so that shouldExport keeps them; a later
         // duplicate path overwrites the earlier tag.
         if (config.getTaggedPaths() != null) {
            for (TaggedPath taggedPathsConf : config.getTaggedPaths()) {
               taggedPaths.put(taggedPathsConf.getPath(), taggedPathsConf.getTag());
               recordPath(taggedPathsConf.getPath());
            }
         }

         w = XMLOutputFactory.newInstance().createXMLStreamWriter(new OutputStreamWriter(o, "utf-8"));
         w.writeStartDocument("utf-8", "1.0");
         w.writeStartElement("", "datamodel", "");
         w.writeAttribute("id", r.getId());
         if (StringUtils.isNotBlank(config.getId())) {
            w.writeAttribute("export-config", config.getId());
         }
      }

      /**
       * Evaluation starts from the data model's root scope. Children are copied and sorted by id
       * so the output order is stable, and each one begins with an empty parent path.
       */
      void writeRootNodes() throws XMLStreamException, ExpressionException {

         EvaluationContext ctx = new RootScopeContext(context, context.getRootScope(), null);

         List<ModelNode> children = new ArrayList<ModelNode>(root.getChildren());
         Collections.sort(children, new ScopedElementIdComparator());

         for (ModelNode child : children) {
            writeNode("", child, ctx);
         }
      }

      /**
       * Dispatches on node type and passes the current context down; ignored nodes write nothing,
       * and unknown types are logged and skipped.
       */
      void writeNode(String path, ModelNode node, EvaluationContext ctx) throws XMLStreamException, ExpressionException {
         if (node instanceof RepeatingNode) {
            writeRepeatingElement(path, (RepeatingNode) node, ctx);
         } else if (node instanceof SingleScopeNode) {
            writeSingleElement(path, (SingleScopeNode) node, ctx);
         } else if (node instanceof ValueNode) {
            writeValueNode(path, (ValueNode) node, ctx);
         } else {
            if (node instanceof IgnoredNode) {
               return;
            } else {
               LOG.warn("Unable to process element {}. Unsupported entity type: {}.", node.getPath(), node.getClass().getCanonicalName());
            }
         }
      }

      /**
       * Writes one element per element scope returned for the node. Each is named after the
       * repeating node's id and holds its children evaluated in that scope.
       */
      void writeRepeatingElement(String parentPath, RepeatingNode repeating, EvaluationContext ctx) throws XMLStreamException, ExpressionException {
         String path = parentPath + "/" + repeating.getId();
         // Path filtering comes before evaluation, so a filtered subtree is never evaluated.
         if (shouldExport(path, true))
            return;

         // A node that is empty in the current context produces no element at all.
         if (repeating.isEmpty(ctx))
            return;

         List<ExportScope> scopes = repeating.getElementScopes(ctx);

         // Starts at -1 and is incremented before any skip, so it always equals the scope's
         // position in the list. Example: with scopes s0, s1 and s2 where s1 is empty, elements
         // are written with idx 0 and 2.
         int minIndex = -1;

         for (ExportScope scope : scopes) {
            minIndex++;

            // Children are evaluated in the element's own scope, while the emptiness check
            // receives both the outer and the element context.
            EvaluationContext scopeCtx = ctx.withScope(scope);
            if (repeating.isElementEmpty(ctx, scopeCtx))
               continue;

            // Scope filtering applies only to repeating elements: at the configured scope path,
            // elements with any other scope are skipped.
            if (isExcludedByScope(path, scope.toString()))
               continue;

            w.writeStartElement("", repeating.getId(), "");

            if (this.taggedPaths.containsKey(path)) {
               String tag = this.taggedPaths.get(path);
               w.writeAttribute("", "", "tag", tag);
            }

            if (exportDynamicIndex) {
               w.writeAttribute("", "", "idx", Integer.toString(minIndex));
            }

            List<ModelNode> children = new ArrayList<ModelNode>(repeating.getChildren());
            Collections.sort(children, new ScopedElementIdComparator());

            for (ModelNode child : children) {
               writeNode(path, child, scopeCtx);
            }

            w.writeEndElement();
         }
      }

      /**
       * A single-scope node always uses its element scope at index 0. Empty nodes are skipped, and
       * unlike repeating nodes no tag or idx attribute is written.
       */
      void writeSingleElement(String parentPath, SingleScopeNode single, EvaluationContext ctx) throws XMLStreamException, ExpressionException {
         String path = parentPath + "/" + single.getId();
         if (shouldExport(path, true))
            return;

         if (single.isEmpty(ctx))
            return;

         EvaluationContext scopeCtx = ctx.withScope(single.getElementScope(ctx, 0));

         w.writeStartElement("", single.getId(), "");

         List<ModelNode> children = new ArrayList<ModelNode>(single.getChildren());
         Collections.sort(children, new ScopedElementIdComparator());

         for (ModelNode child : children) {
            writeNode(path, child, scopeCtx);
         }

         w.writeEndElement();
      }

      /**
       * Evaluates the value and applies the path's transform when both the lookup and the
       * transform are non-null. An element is written only for a non-null result, so a transform
       * that returns null suppresses it. The imported variant is handled separately with the same
       * transform and is written even when the main value is null.
       */
      void writeValueNode(String parentPath, ValueNode value, EvaluationContext ctx) throws XMLStreamException {
         String path = parentPath + "/" + value.getId();
         if (shouldExport(path, false))
            return;

         Object data = value.getValue(ctx);
         if (valueTransforms != null) {
            ValueTransform t = valueTransforms.transformFor(path);
            if (t != null) {
               data = t.transform(data, path);
            }
         }
         if (data != null) {
            w.writeStartElement("", value.getId(), "");
            if (this.taggedPaths.containsKey(path)) {
               String tag = this.taggedPaths.get(path);
               w.writeAttribute("", "", "tag", tag);
            }

            // These attributes must come before writeCharacters, because StAX allows attributes
            // only directly after a start element.
            if (exportOverridden && value.isOverridden(ctx)) {
               w.writeAttribute("", "", "overridden", Boolean.toString(true));
            }
            if (exportCalculated && value.isCalculated(ctx)) {
               w.writeAttribute("", "", "calculated", Boolean.toString(true));
            }
            if (exportTypes) {
               w.writeAttribute("", "", "type", value.getType().name());
            }

            w.writeCharacters(formatValue(data));
            w.writeEndElement();
         }
         if (exportImported) {
            // The imported element carries tag and type but never overridden or calculated.
            // Example: a value node with id price is written as price followed by price-imported.
            Object importData = value.getValue(ctx, "imported");
            if (valueTransforms != null) {
               ValueTransform t = valueTransforms.transformFor(path);
               if (t != null) {
                  importData = t.transform(importData, path);
               }
            }
            if (importData != null) {
               w.writeStartElement("", value.getId()+"-imported", "");
               if (this.taggedPaths.containsKey(path)) {
                  String tag = this.taggedPaths.get(path);
                  w.writeAttribute("", "", "tag", tag);
               }
               
               if (exportTypes) {
                  w.writeAttribute("", "", "type", value.getType().name());
               }
               w.writeCharacters(formatValue(importData));
               w.writeEndElement();
            }
         }
      }

      /**
       * Dates become yyyy-MM-dd text and other values are written from their toString form;
       * writeCharacters then escapes XML-special characters such as &.
       */
      private String formatValue(Object data) {
         if (data == null) {
            return "";
         }

         if (data instanceof Date) {
            return dateFormat.format((Date) data);
         }

         return data.toString().replaceAll("", "");
      }

      /**
       * Adds the path and each ancestor, so /a/b/c records /a/b/c, /a/b and /a; recursion stops
       * once the last slash is at index 0 or absent.
       */
      private void recordPath(String path) {
         exportedPaths.add(path);

         if (path.lastIndexOf('/') > 0) {
            recordPath(path.substring(0, path.lastIndexOf('/')));
         }
      }

      // returns true when the path is filtered out by the configured regex and tagged paths
      private boolean shouldExport(String path, boolean isComplex) {
         // With no regexes and no recorded paths nothing is filtered; otherwise a path is kept
         // when it is recorded or matched by a regex.
         if (pathPatterns.isEmpty() && exportedPaths.isEmpty()) {
            return false;
         }

         if (exportedPaths.contains(path)) {
            return false;
         }

         for (Pattern pattern : pathPatterns) {
            Matcher m = pattern.matcher(path);
            if (m.matches()) {
               return false;
            }
            // For containers, hitEnd keeps a path that is a prefix of a possible match. Example:
            // regex /a/b/c fails matches against /a but hits the end, so /a is kept for its
            // descendants.
            if (isComplex && m.hitEnd()) {
               return false;
            }
         }

         return true;
      }

      /**
       * Excludes a path when a rule names it and the last such rule's scope text differs. With the
       * single scopePath rule, elements at any other path are never excluded.
       */
      private boolean isExcludedByScope(String path, String scope) {

         if (scopedElements.isEmpty())
            return false;

         boolean applies = false;
         boolean isEqual = false;

         for (PathScopeRule rule : scopedElements) {
            if (StringUtils.equals(path, rule.getPath())) {
               applies = true;
               isEqual = StringUtils.equals(scope, rule.getScope());
            }
         }

         if (applies && !isEqual)
            return true;

         return false;
      }

      /**
       * Ends the document, which closes the datamodel element, then flushes. Closing the stream
       * writer leaves the caller's stream open, so out is only flushed.
       */
      void finish() throws XMLStreamException, IOException {
         w.writeEndDocument();
         w.flush();
         w.close();
         out.flush();
      }

      /**
       * Orders ids by case-sensitive String.compareTo, so uppercase ids sort before lowercase
       * ones.
       */
      private class ScopedElementIdComparator implements Comparator<ModelNode> {

         @Override
         public int compare(ModelNode n1, ModelNode n2) {
            return n1.getId().compareTo(n2.getId());
         }

      }
   }
}
