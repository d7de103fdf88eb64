/*
 * Turns an XML data stream into a print document. process parses the stream and picks a
 * legal-person or standard document by page type. It then sends each parsed cell to the document's
 * static data, to the attachments holder, or to a per-namespace PrintState node, building Setting
 * elements from the control definitions held in the ControlsCache. Once all cells are placed, it
 * binds dotted choice fields, adds preloaded tables, runs visibility, reference and hide-if-empty
 * rules on each node and its indexed children, and disables declared names that are missing from
 * the input. Subclasses supply the two document factories and may override the preload, scale and
 * row-skipping hooks. start clears the definitions and resources that process and getOptions read,
 * so process has to run before start.
 */
package com.beltavia.jtax.print.data;

import com.beltavia.jtax.forms.RoundingType;
import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.BoxedTextField;
import com.beltavia.jtax.barcode.Column;
import com.beltavia.jtax.barcode.ColumnControl;
import com.beltavia.jtax.barcode.OutputField;
import com.beltavia.jtax.barcode.TableControl2;
import com.beltavia.jtax.barcode.TextElement;
import com.beltavia.jtax.barcode.ValueCell;
import com.beltavia.jtax.forms.files.PreloadInfo;
import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.DoubleSetting;
import com.beltavia.jtax.settings.LabelSetting;
import com.beltavia.jtax.settings.NumberSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.settings.TableSetting;
import com.beltavia.jtax.settings.conversion.Conversion;
import com.beltavia.jtax.settings.conversion.ConversionFunctions;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueNames;
import com.beltavia.jtax.listing.TablePrinter;
import com.beltavia.jtax.field.api.ChoiceField;
import com.beltavia.jtax.field.api.FieldItem;
import com.beltavia.jtax.tree.view.ExtendedAppController;
import com.beltavia.jtax.tree.view.IndexedNamedItem;
import com.beltavia.jtax.tree.view.ResourceLookup;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.jtax.print.data.ControlsCache.ControlBase;
import com.beltavia.jtax.print.data.ControlsCache.HiddenRowsTotalControl;
import com.beltavia.jtax.print.data.ControlsCache.PageTotalControl;
import com.beltavia.jtax.print.data.XmlDataParser.Described;
import com.beltavia.jtax.print.data.XmlDataParser.Holder;
import com.beltavia.jtax.print.data.XmlDataParser.Row;
import com.beltavia.jtax.print.data.XmlDataParser.Table;
import com.beltavia.jtax.print.data.XmlDataParser.Value;
import com.beltavia.jtax.print.data.XmlDataParser.Values;
import com.beltavia.jtax.print.data.fields.ElementFactory;
import com.beltavia.jtax.print.data.fields.PrintableTableBuilder;
import com.beltavia.jtax.print.data.form.FieldFactory;
import com.beltavia.jtax.print.data.form.FieldFactory.FieldPair;
import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.util2.TextUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class FormDataLoader implements PrintPipeline
{
   private static final Logger LOG = LoggerFactory.getLogger (FormDataLoader.class.getName ());

   /**
    * Builds the concrete Setting elements for cells, columns and placeholders; one instance serves
    * every call of process.
    */
   private ElementFactory valueFactory = new ElementFactory ();
   /**
    * Control definitions, conversion rules, data names and attachment descriptors built from the
    * preload info; process depends on it for every lookup.
    */
   private ControlsCache definitions;
   /**
    * Used to translate table texts and resource conversions; when null, translate returns the key
    * itself.
    */
   private LocalizedResources resources;

   /**
    * Only chained from the public constructor, so both fields are set for every instance built.
    */
   private FormDataLoader ()
   {
   }

   public FormDataLoader (PreloadInfo preloadInfo, LocalizedResources resources)
   {
      this ();

      this.definitions = new ControlsCache (preloadInfo);
      this.resources = resources;
   }

   /**
    * Drops the definitions and resources; afterwards getOptions returns null and process can no
    * longer look up controls.
    */
   @Override
   public void start ()
   {
      this.definitions = null;
      this.resources = null;
   }

   /**
    * Exposes the same ControlsCache used for control lookups as the document's option lookup.
    */
   @Override
   public ResourceLookup getOptions ()
   {
      return this.definitions;
   }

   // --------------------------------------------------------------
   /// Abstract
   // --------------------------------------------------------------
   
   abstract AbstractPrintData createStandardDocument (NameListProvider def);
   /**
    * Used only for the JP page type; every other page type gets the standard document.
    */
   abstract AbstractPrintData createLegalPersonDocument (NameListProvider def);

   /**
    * Ids of tables to add even when the input has none; null, the default, skips that step in
    * process.
    */
   protected StringValueId [] getPreloadValues ()
   {
      return null;
   }

   /**
    * Multiplies a boxed text field's maximum character count, rounded up, so 10 characters at a
    * factor of 1.25 give a size of 13.
    */
   protected double getScaleFactor ()
   {
      return 1d;
   }

   /**
    * When true, buildColumn drops table rows that areAllIgnorable accepts; the default keeps every
    * row.
    */
   protected boolean shouldSkipHidden ()
   {
      return false;
   }

   @Override
   public ExtendedAppController process (PageType pageType, InputStream stream) throws Exception
   {
      // The whole stream is parsed before any output is built, so a parse failure leaves no
      // partial document.
      XmlDataParser parser = new XmlDataParser ();
      Values values = parser.parse (stream);

      AbstractPrintData output = null;
      switch (pageType)
      {
         case JP :
            output = createLegalPersonDocument (this.definitions);
            break;

         default :
            output = createStandardDocument (this.definitions);
            break;
      }
      // Attachment cells are collected here rather than in a node; the holder's skipped state
      // later decides whether the output is marked ready.
      PrintableAttachmentsHolder attachments = new PrintableAttachmentsHolder ((DefaultPrintContext) output.getMenuBar ());
      
      // Each indexed holder becomes a GroupNode with one PrintState child per index from 0 to size
      // minus 1; registering it first lets indexed cells below find their child.
      for (Holder module : values.getHolders ())
      {
         String namespace = module.getId ();
         GroupNode group = new GroupNode (output, namespace);

         for (int index = 0; index < module.getSize (); index++)
            group.addChild (new PrintState (output, namespace, index));

         output.register (group);
      }

      // Joined namespace and module codes of dotted cells that have no control; they are bound as
      // choice fields after all cells are placed.
      List<String> ruledCodes = new ArrayList<String> ();
      for (Described value : values.getCells ())
      {
         String cellId = value.getId ();
         Integer index = value.getIndex ();
         // The node a cell belongs to is named by the first segment of its id.
         String namespace = AbstractControl.firstSegment (cellId);
         Setting data = null;

         FieldFactory staticData = output.getData ();
         // A non-null pair means the cell belongs to the document's static data. A plain Value is
         // applied there and skipped when applyValue succeeds; otherwise the created triple falls
         // through and is added to the node below.
         FieldPair pair = staticData.createSingle (cellId);
         if (pair != null)
         {
            if (value instanceof Value)
            {
               data = staticData.createTriple (cellId, value.getType (), ((Value) value).getValue ());
               if (staticData.applyValue (pair, data))
                  continue;

            } else
            {
               LOG.warn ("Unexpected. Stammdaten module expects only SingleValue. Unsupported kind of indexedValue: " + value);
               continue;
            }
         }

         // Matched case-insensitively; such cells go only to the attachments holder and never into
         // a node.
         if ("ATTACHMENTS".equalsIgnoreCase (namespace))
         {
            attachments.processValue (value);
            continue;
         }

         PrintState element = output.getNode (namespace);
         // An unindexed cell in an unknown namespace gets a fresh node with index -1. An indexed
         // cell must have had its holder declared, so it throws.
         if (element == null)
         {
            if (index != null)
               throw new Exception ("Unexpected. Module [namespace: " + namespace + "; index: " + index + "] should have existed by now.");

            element = new PrintState (output, namespace, -1);
            output.register (element);
         }

         // If the node is not a GroupNode, the index is ignored and the cell goes to the node
         // itself.
         if (index != null && element instanceof GroupNode)
            element = ((GroupNode) element).getChild (index);

         // Static-data triples that applyValue did not consume are stored as they are; for other
         // cells, the hasItem check keeps the first cell seen with a given id.
         if (data != null)
         {
            element.addItem (data);
         
         } else if (!element.hasItem (cellId))
         {
            AbstractControl control = null;
            // A cloned cell takes its control definition from the id it was cloned from but keeps
            // its own id, because createValue names the setting by the parsed id.
            String clone = value.getClonedFrom ();
            if (TextUtils.isNotBlank (clone))
               control = this.definitions.lookup (clone);
            else
               control = this.definitions.lookup (cellId);

            if (control != null)
            {
               Setting setting = null;
               // Table cells become a ChoiceField built from a table control definition; any other
               // kind goes through the conversion rules in createValue.
               if (value instanceof Table)
                  setting = buildColumn (element, (Table) value, (TableControl2) control);
               else
                  setting = createValue (value, control);

               if (setting != null)
               {
                  element.addItem (setting);
                  // Table settings are also registered by name so later lookups by name reach
                  // them.
                  if (setting instanceof TableSetting)
                     element.addName (setting.getName ());
               }
   
            } else if (ValueNames.hasDot (cellId))
            {
               // With no control, a dotted id still yields a number rounded to 0 from the raw
               // value; its module code is queued even when no setting was created.
               DoubleSetting setting = this.valueFactory.createBoundSelectElement (cellId, RoundingType.ROUND_TO_0, ((Value) value).getValue (), false);
               if (setting != null)
                  element.addItem (setting);
               ruledCodes.add (AbstractControl.joinPath (namespace, ValueNames.extractModuleCode (cellId)));
               
            } else
               LOG.warn ("Unable to find control for id: " + cellId);
         }
      }

      for (String key : ruledCodes)
      {
         // The node is found by the first segment of the joined key and the setting by the full
         // key; only a ChoiceField is bound, and a missing node is skipped.
         SettingsEntry module = output.getNode (AbstractControl.firstSegment (key));
         if (module == null)
            continue;

         Setting setting = module.findByName (key);
         if (setting instanceof ChoiceField)
            PrintableTableBuilder.bindElements (module, (ChoiceField) setting);
      }

      if (getPreloadValues () != null)
      {
         StringValueId [] requiredTables = getPreloadValues (); 
         for (StringValueId value : requiredTables)
         {
            // Each preload id names a table; its first segment picks the node, created with index
            // -1 if absent.
            String column = value.getFullName ();
            String line = AbstractControl.firstSegment (column);
            // An empty Table, so buildColumn produces headers, descriptors and totals without
            // rows.
            Table preloadValue = new Table (column, -1, null);
   
            PrintState namespace = output.getNode (line);
            if (namespace == null)
            {
               namespace = new PrintState (output, line, -1);
               output.register (namespace);
            }
            // A table that already came from the input is kept rather than replaced.
            if (namespace.hasItem (column))
               continue;
            ChoiceField field = buildColumn (namespace, preloadValue, (TableControl2) this.definitions.lookup (column));
            if (field != null)
               namespace.addItem (field);
         }
      }
      
      // For an indexed module the rules run separately on each child, and on the module's own
      // cells (those without index), which a form printed once reads.
      for (String namespace : this.definitions.getNamespaces ())
      {
         // Runs after every cell and preloaded table is in place, so reference and hide-if-empty
         // rules see the final values; namespaces with no node are skipped.
         List<Conversion> rules = this.definitions.getExtras (namespace);
         PrintState element = output.getNode (namespace);
         if (element == null)
            continue;
         if (element instanceof IndexedNamedItem)
         {
            IndexedNamedItem list = (IndexedNamedItem) element;
            for (int c = 0; c < list.getPageCount (); c++)
            {
               PrintState entry = (PrintState) list.getPage (c);
               applyRules (entry, rules);
            }
   
         }
         applyRules (element, rules);
      }

      // Names declared for a namespace but absent from the input get disabled placeholders, in each
      // child of an indexed module and in the module's own cells, which a form printed once reads.
      for (String namespace : this.definitions.getDataNamespaces ())
      {
         // Unlike the rule loop, a namespace missing from the output gets a node here, so its
         // declared names still exist as disabled placeholders.
         List<String> ruledVisible = this.definitions.getDataNames (namespace);
         PrintState element = output.getNode (namespace);
         if (element == null)
         {
            element = new PrintState (output, namespace, -1);
            output.register (element);
         }
         if (element instanceof IndexedNamedItem)
         {
            IndexedNamedItem list = (IndexedNamedItem) element;
            for (int c = 0; c < list.getPageCount (); c++)
            {
               PrintState entry = (PrintState) list.getPage (c);
               hideMissing (entry, ruledVisible);
            }
            
         }
         hideMissing (element, ruledVisible);
      }
      
      // When the attachments holder reports it was skipped, the output is marked ready before
      // settings are applied.
      if (attachments != null && attachments.isSkipped ())
         output.setReady (true);

      // Runs last, once all nodes, tables and placeholders exist.
      output.applySettings ();
      return output;
   }

   /**
    * Looks through the rules of the control's namespace for the first one whose control matches
    * the control's path, ignoring case, and returns the value converted by that rule's operation.
    * A rule with an unhandled operation lets the search continue; with no matching rule, the raw
    * value is returned.
    */
   private String resolveValue (AbstractControl control, Value value)
   {
      List<Conversion> rules = this.definitions.getExtras (control.getIdentifier ());
      for (Conversion rule : rules)
      {
         if (control.getPath ().equalsIgnoreCase (rule.getControl ()))
         {
            switch (rule.getOperation ())
            {
               case OP_BOOLEAN :
                  return convertBoolean (rule, value.getValue ());

               case OP_ENUM :
                  return convertEnum (rule, value.getValue ());

               case OP_FROM_BOOLEAN :
                  return fromBoolean (rule, value.getValue ());

               case OP_TRANSLATE_RESOURCE :
                  return translateResource (rule, this.resources, value.getValue ());

               case OP_ENUM_RESOURCE :
               {
                  // Both flags come only from column controls; any other control passes false for
                  // both.
                  boolean isFilteredEnum = false;
                  boolean isResourceFlag = false;
                  if (control instanceof ColumnControl)
                  {
                     isFilteredEnum = ((ColumnControl) control).isShowValues ();
                     isResourceFlag = ((ColumnControl) control).isEditableCombo ();
                  }
                  
                  return ConversionFunctions.translateResource (rule, this.resources, value.getValue (), isFilteredEnum, isResourceFlag);
               }

               case OP_FORMAT :
                  return format (rule, value.getValue ());
   
               // Visibility, reference and hide-if-empty rules leave the text as it is, because
               // applyRules handles them later on the whole node.
               case OP_VISIBLE :
                  return value.getValue ();

               case OP_REVERSE_SIGN :
                  return reverseSign (rule, value.getValue ());
   
               case OP_REFERENCE :
               case OP_HIDE_IF_EMPTY :
                  return value.getValue ();

               default :
                  break;
            }
         }
      }

      return value.getValue ();
   }

   /**
    * Flips a leading minus: "12" becomes "-12" and "-12" becomes "12"; null or blank text comes
    * back unchanged.
    */
   private String reverseSign (Conversion rule, String value)
   {
      if (TextUtils.isNotBlank (value))
      {
         if (TextUtils.startsWithIgnoreCase (value, "-"))
            return value.substring (1);
         
         return "-" + value;
      }
      
      return value;
   }
   
   private String format (Conversion rule, String value)
   {
      return ConversionFunctions.formatMask (rule, value);
   }

   private String translateResource (Conversion rule, LocalizedResources resources, String value)
   {
      return ConversionFunctions.translateTemplate (rule, resources, value);
   }

   private String convertBoolean (Conversion rule, String value)
   {
      // Returns the text form of matchesFirst's result for the value.
      return ConversionFunctions.matchesFirst (rule, value).toString ();
   }

   private String convertEnum (Conversion rule, String value)
   {
      // Returns the text form of matchesAny's result for the value.
      return ConversionFunctions.matchesAny (rule, value).toString ();
   }

   private String fromBoolean (Conversion rule, String value)
   {
      return ConversionFunctions.mapBoolean (rule, value);
   }

   /**
    * First applies each rule whose control is a named setting of the node. Each rule that finds no
    * such setting is queued twice: once to search the node's tables and once as a deferred rule.
    * Two lists let the table search iterate while rules found in tables are removed from the
    * deferred list.
    */
   private void applyRules (PrintState element, List<Conversion> rules)
   {
      List<Conversion> deferredRules = new ArrayList<Conversion> ();
      List<Conversion> ruledKeys = new ArrayList<Conversion> ();
      for (Conversion rule : rules)
      {
         Setting control = element.findByName (rule.getControl ());
         if (control != null)
         {
            switch (rule.getOperation ())
            {
               case OP_VISIBLE :
                  applyVisibility (rule, control);
                  break;
   
               case OP_REFERENCE :
                  applyReference (rule, control, element);
                  break;
   
               case OP_HIDE_IF_EMPTY :
                  applyHideIfEmpty (rule, control, element);
                  break;
   
               default :
                  break;
            }
         
         } else
         {
            deferredRules.add (rule);
            ruledKeys.add (rule);
         }
      }
      
      // A rule whose control names a column in one or more tables is applied to each of them but
      // recorded only once in foundInCollections.
      if (ruledKeys.size () > 0)
      {
         List<Conversion> foundInCollections = new ArrayList<Conversion> ();
         List<TableSetting> collections = element.getCollections ();
         for (Conversion rule : ruledKeys)
         {
            for (TableSetting table : collections)
            {
               int c = table.getColumnIndex (rule.getControl ());
               if (c != -1)
               {
                  switch (rule.getOperation ())
                  {
                     case OP_VISIBLE :
                        applyVisibilityToColumns (rule, table);
                        break;
         
                     case OP_REFERENCE :
                        applyReferenceToColumns (rule, table);
                        break;
         
                     case OP_HIDE_IF_EMPTY :
                        applyHideIfEmptyToColumns (rule, table);
                        break;
         
                     default :
                        break;
                  }
                  
                  if (!foundInCollections.contains (rule))
                     foundInCollections.add (rule);
               }
            }
         }
         
         for (Conversion found : foundInCollections)
            deferredRules.remove (found);
      }
      
      // Only hide-if-empty acts on rules found nowhere; it passes a null control so that
      // applyHideIfEmpty creates a hidden placeholder.
      for (Conversion rule : deferredRules)
      {
         switch (rule.getOperation ())
         {
            case OP_HIDE_IF_EMPTY :
               applyHideIfEmpty (rule, null, element);
               break;

            default :
               break;
         }
      }
   }

   /**
    * Enables the setting only when its value, read as a boolean, equals the rule's first argument.
    * With argument "true" and value "false", the setting is disabled; a null value reads as "null"
    * and so as false. The == comparison works because Boolean.valueOf returns the shared TRUE or
    * FALSE instance.
    */
   private void applyVisibility (Conversion rule, Setting setting)
   {
      String [] args = rule.getArguments ();
      if (args.length > 0)
      {
         try
         {
            String value = String.valueOf (setting.getValue ());
   
            Boolean ruleMeant = Boolean.valueOf (args [0]);
            Boolean ruleIs = Boolean.valueOf (value);
            
            // A literal true or false value is replaced after being read: a BooleanSetting gets
            // TRUE, any other setting gets empty text.
            if (Boolean.TRUE.toString ().equalsIgnoreCase (value) || Boolean.FALSE.toString ().equalsIgnoreCase (value))
            {
               if (setting instanceof BooleanSetting)
                  setting.accepts (Boolean.TRUE);
               else
                  setting.accepts ("");
            }
   
            setting.setEnabled (ruleMeant == ruleIs);
   
         } catch (Exception e)
         {
            // Any failure while converting is logged here and does not stop the remaining rules.
            LOG.warn ("Unexpected. Value: " + setting.getName () + " visibility conversion failed.", e);
         }
         
      } else
         LOG.warn ("Unexpected. Value: " + setting.getName () + " has a visibility conversion with no parameters.");
   }
   
   /**
    * Applies the same visibility test to each row's cell in the rule's column; rows without a cell
    * are skipped.
    */
   private void applyVisibilityToColumns (Conversion rule, TableSetting table)
   {
      int c = table.getColumnIndex (rule.getControl ());

      for (int line = 0; line < table.getRowCount (); line++ )
      {
         Setting value = table.getCell (line, c);
         if (value != null)
            applyVisibility (rule, value);
      }
   }
   
   /**
    * The control copies the value of the setting named by the first argument in the same node, or
    * gets null when no such setting exists.
    */
   private void applyReference (Conversion rule, Setting control, PrintState element)
   {
      String [] args = rule.getArguments ();
      if (args != null && args.length > 0)
      {
         Setting reference = element.findByName (args [0]);
         if (reference != null)
            control.accepts (reference.getValue ());
         else
            control.accepts (null);
         
      } else
         LOG.warn ("Unexpected.", new IllegalArgumentException ("Arguments are required for this conversion: " + rule));
   }
   
   /**
    * Per row, a source cell that currently holds a value copies the value of the target column's
    * cell. A source cell with a null value, or with no target cell, is set to null.
    */
   private void applyReferenceToColumns (Conversion rule, TableSetting table)
   {
      String [] args = rule.getArguments ();
      if (args != null && args.length > 0)
      {
         int source = table.getColumnIndex (rule.getControl ());
         int target = table.getColumnIndex (args [0]);
         
         for (int line = 0; line < table.getRowCount (); line++)
         {
            Setting sourceCell = table.getCell (line, source);
            Setting targetCell = table.getCell (line, target);
            
            if (targetCell != null && sourceCell != null && sourceCell.getValue () != null)
               sourceCell.accepts (targetCell.getValue ());
            else if (sourceCell != null)
               sourceCell.accepts (null);
         }
         
      } else
         LOG.warn ("Unexpected.", new IllegalArgumentException ("Arguments are required for this conversion: " + rule));
   }
   
   /**
    * A non-blank reference value leaves the control enabled and shown. Otherwise the control is
    * disabled and hidden. When there is no control, an empty value element of size 0 is
    * created for it first. A null reference value counts as empty.
    */
   private void applyHideIfEmpty (Conversion rule, Setting control, PrintState element)
   {
      String [] args = rule.getArguments ();
      if (args != null && args.length > 0)
      {
         boolean found = false;
         // The reference is looked up only within the same node, not in its tables.
         Setting reference = element.findByName (args [0]);
         if (reference != null)
            found = TextUtils.isNotBlank (toStringOrNull (reference.getValue ()));
         
         if (found)
         {
            if (control != null)
            {
               control.setEnabled (true);
               control.setHidden (false);
            }
            
         } else
         {
            if (control == null)
            {
               // The placeholder is added to the node so that a later read by the rule's control
               // name finds a disabled, hidden element.
               control = this.valueFactory.createValueElement (rule.getControl (), "", 0, false);
               element.addItem (control);
            }

            control.setEnabled (false);
            control.setHidden (true);
         }
         
      } else
         LOG.warn ("Unexpected.", new IllegalArgumentException ("Arguments are required for this conversion: " + rule));
   }
   
   /**
    * For each row, enabled follows whether the reference cell holds non-blank text; the cell is
    * hidden when it does not.
    */
   private void applyHideIfEmptyToColumns (Conversion rule, TableSetting table)
   {
      String [] args = rule.getArguments ();
      if (args != null && args.length > 0)
      {
         // Both columns are looked up in the same table, and each row pairs its control cell with
         // its reference cell.
         int control = table.getColumnIndex (rule.getControl ());
         int reference = table.getColumnIndex (args [0]);
         
         for (int line = 0; line < table.getRowCount (); line++)
         {
            Setting controlCell = table.getCell (line, control);
            Setting referenceCell = table.getCell (line, reference);
            
            boolean found = TextUtils.isNotBlank (toStringOrNull (referenceCell.getValue ()));
            controlCell.setEnabled (found);
            controlCell.setHidden (!found);
         }
         
      } else
         LOG.warn ("Unexpected.", new IllegalArgumentException ("Arguments are required for this conversion: " + rule));
   }

   /**
    * Builds a ChoiceField for one table cell. It sets up the builder from the table control's
    * flags and texts, adds a column and an empty descriptor per sorted column, fills one row per
    * input row, sets the optional listing message, and adds total cells described for the table in
    * the namespace's attachment descriptors.
    */
   private ChoiceField buildColumn (PrintState element, Table value, TableControl2 source)
   {
      String cellId = value.getId ();
      List<Column> columns = source.getSortedColumns ();
      int count = columns.size ();
      // Resizing is allowed when growth is allowed or no phantom flag is stored, and printing only
      // visible rows turns it off in every case.
      boolean allowResizing = source.isAllowGrowth () || !source.isStorePhantomFlag ();
      if (source.isPrintOnlyVisibleRows ())
         allowResizing = false;
      byte visibleRows = source.getVisibleRows ();
      PrintableTableBuilder table = new PrintableTableBuilder (cellId, count, source.getPath (), allowResizing, visibleRows);
      // Auto width applies only when no phantom flag is stored and the table prints only as a
      // listing.
      table.setAutoWidth (!source.isStorePhantomFlag () && source.isPrintOnlyListingFlag ());
      table.setGroupName (source.getAuxTextA ());
      LabelSetting listingMessage = null; 
      
      // A message label, when named, is created in the node, and its name replaces the aux text as
      // the group name; it is enabled later only for a listing.
      if (TextUtils.isNotBlank (source.getLabelForMessage ()))
      {
         listingMessage = element.createElement (source.getLabelForMessage ());
         table.setGroupName (listingMessage.getName ());
      }

      table.setHideEmptyRows (source.isPrintEverything ());
      
      // Each text is translated when the builder resolves a text key from it; otherwise it is used
      // as written.
      table.setTitle (translateOrKeep (table, source.getTableTitle ()));
      table.setSubtitle (translateOrKeep (table, source.getScrollbarText ()));
      if (source.hasSelectorText ())
         table.setNoDataText (translateOrKeep (table, source.getSelectorText ()));

      int index = 0;
      List<Setting> descriptors = new ArrayList<Setting> ();
      for (Column column : columns)
      {
         AbstractControl control = column.getTable ();
         byte type = table.mapControlType (control);
         String path = control.getPath ();
         String name = translateOrKeep (table, column.getTitle ());
         double scale = column.getWidth ();
         String columnKey = null;
         String tooltip = null;
         // Only frozen columns get a key, made of the table id joined with the control path, and a
         // tooltip taken from the column pattern.
         if (column.isFrozen ())
         {
            columnKey = combine (value.getId (), control.getPath ());
            tooltip = column.getPattern (); 
         }
         
         // Columns are numbered in sorted order from 0, and the control path is passed as both the
         // column's id and its field name.
         table.addColumn (index++, type, path, path, name, column.getTitle (), scale, columnKey, tooltip);
         
         descriptors.add (createEmptyCell (control));
      }
      
      if (source.isVisibleInPrint ())
         table.applyColumnWidths (source);
      
      // The descriptors hold one empty cell per column, in column order, and define the field's
      // columns before any row is set.
      ChoiceField field = table.buildChoiceField (source, descriptors);
      table.setControlPageCount (field, visibleRows);
      table.applyControlTexts (field, source);

      for (Row line : value.getRows ())
      {
         List<Setting> lineValues = new ArrayList<Setting> ();
         // Every column first gets an empty cell made as its descriptor is; the row's own cells
         // then take their columns' places (TableField.addRow places each cell by its name).
         for (Column column : columns)
            lineValues.add (createEmptyCell (column.getTable ()));

         // Each cell's control is found by its id within this table, and its text goes through the
         // conversion rules before the element is made.
         for (Value cell : line.getCells ())
         {
            AbstractControl control = source.findControl (cell.getId ());
            lineValues.add (createValue (cell, control));
         }
         
         if (shouldSkipHidden () && areAllIgnorable (lineValues))
            continue;

         table.setControlValues (field, lineValues);
      }

      // Called once all rows are set.
      PrintableTableBuilder.clearCalculators (field);
      
      // For a single-visible-row table with a message label, the label starts disabled and is
      // enabled only when the table needs a listing. Its text is the tax-data text for the table's
      // full name, or the generic see-listing text when there is none.
      if (source.isSingleVisibleRow () && listingMessage != null)
      {
         listingMessage.setEnabled (false);
      
         if (TablePrinter.needsListing (source, field))
         {
            listingMessage.setEnabled (true);
            String listingWithTaxData = TablePrinter.lookupTaxData (this.resources, field.getOptions ().getFullName ());
            if (listingWithTaxData == null)
               listingWithTaxData = TablePrinter.seeListingText (this.resources);
            
            listingMessage.accepts (listingWithTaxData);
         }
      }
      
      List<ControlBase> extras = this.definitions.getAttachmentDescriptors (AbstractControl.firstSegment (cellId));
      for (ControlBase extra : extras)
      {
         // Only descriptors whose first value equals this table's id, ignoring case, apply; the
         // second value names the column whose header supplies the total.
         if (extra.getFirstValue ().equalsIgnoreCase (cellId))
         {
            FieldItem column = findColumnHeader (field, extra.getSecondValue ());
            if (column != null)
            {
               if (extra instanceof HiddenRowsTotalControl)
               {
                  // A hidden-rows total is read from the header's action for single-visible-row
                  // tables and from its mouse action otherwise, then stored as text in a new cell
                  // named by the descriptor control's path.
                  Setting totalSetting = (source.isSingleVisibleRow () ? column.getAction () : column.getMouseAction ());
                  Object totalValue = null;
                  if (totalSetting != null)
                     totalValue = totalSetting.getValue ();
   
                  Setting totalCell = createControl (extra.getControl (), extra.getControl ().getPath (), toStringOrNull (totalValue), false);
                  element.addItem (totalCell);
                  
               } else if (extra instanceof PageTotalControl)
               {
                  // A page total gets a plain number element that the builder binds to the column.
                  NumberSetting number = this.valueFactory.createPlainElement (extra.getControl ().getPath ());
                  element.addItem (number);
                  table.bindPageTotal (column, number);
               }
            }
         }
      }
      
      return field;
   }
   
   /**
    * A cell of the column's control without a value, as the column's descriptor is made; a text
    * element's cell holds its text.
    */
   private Setting createEmptyCell (AbstractControl control)
   {
      String cellValue = null;
      if (control instanceof TextElement)
         cellValue = ((TextElement) control).getText ();
      return createControl (control, control.getPath (), cellValue, false);
   }

   /**
    * Collects the non-null read-only settings of a row and returns false as soon as one of them is
    * disabled. A row with no read-only settings, or with every read-only setting enabled, counts
    * as ignorable, and such a row is skipped at the call site.
    */
   private boolean areAllIgnorable (List<Setting> values)
   {
      List<Setting> readOnly = new ArrayList<Setting> ();
      for (Setting setting : values)
      {
         if (setting == null)
            continue;
         
         if (setting.isReadOnly ())
            readOnly.add (setting);
      }
      
      for (Setting setting : readOnly)
         if (!setting.isEnabled ())
            return false;
      
      return true;
   }

   /**
    * Keeps null as null so blank checks do not see the text "null".
    */
   private String toStringOrNull (Object dateObject)
   {
      return dateObject != null ? String.valueOf (dateObject) : null;
   }

   /**
    * Any failure while resolving the column code or its header item is logged and yields null,
    * which makes the caller skip that descriptor.
    */
   private FieldItem findColumnHeader (ChoiceField field, String code)
   {
      try
      {
         int column = field.getColumnIndex (code);
         return field.getOptions ().getItemAt (column);
         
      } catch (Exception e)
      {
         LOG.warn ("Unexpected. Unable to get column header for column: " + code);
         return null;
      }
   }

   /**
    * Falls back to the given text when the builder resolves no key from it or resolves only a
    * blank one.
    */
   private String translateOrKeep (PrintableTableBuilder field, String text)
   {
      String code = field.resolveTextKey (text);
      if (TextUtils.isNotBlank (code))
         return translate (code);
      
      return text;
   }

   private String translate (String code)
   {
      // Looks the key up in the "TaxData" resource group, and without resources returns the key
      // itself.
      if (this.resources != null)
         return this.resources.resolveString ("TaxData", code);
      
      return code;
   }

   private String combine (String path, String code)
   {
      return ValueNames.join (path, code);
   }

   /**
    * Only a plain Value is converted, through resolveValue, and then built with its own id and
    * overridden flag; any other kind is logged and gives null, which callers skip or treat as an
    * empty slot.
    */
   private Setting createValue (Described value, AbstractControl control)
   {
      if (value instanceof Value)
      {
         Value parsed = (Value) value;
         String cellValue = resolveValue (control, parsed);
         return createControl (control, parsed.getId (), cellValue, parsed.isOverridden ());

      } else
         LOG.warn ("Unexpected. Unsupported kind of indexedValue: " + value);

      return null;
   }
   
   /**
    * Picks the factory method by the control's numeric type code and casts the control to the
    * class that type code implies. Unlisted codes are logged and give null. Every setting that is
    * created takes the control's description as its label.
    */
   private Setting createControl (AbstractControl control, String id, String text, boolean overridden)
   {
      Setting setting = null;
      switch (control.getType ())
      {
         case 1 :
            // The size is the maximum character count times the scale factor, rounded up.
            setting = this.valueFactory.createValueElement (id, text, (int) Math.ceil (((BoxedTextField) control).getMaxCharCount () * getScaleFactor ()), overridden);
            break;

         case 2 :
            byte rounding = ((OutputField) control).getRounding ();
            // Integer rounding gets an option element; any other rounding id is mapped back to a
            // RoundingType for a bound select element.
            if (rounding == RoundingType.ROUND_INTEGER.getId ())
               setting = this.valueFactory.createOptionElement (id, text, overridden);
            else
               setting = this.valueFactory.createBoundSelectElement (id, RoundingType.fromId (rounding), text, overridden);
            break;

         case 3 :
         case 5 :
         case 8 :
         case 12 :
         case 14 :
         case 15 :
         case 24 :
            // These codes share one float element sized by the control's width.
            setting = this.valueFactory.createFloatElement (id, text, control.getWidth (), overridden);
            break;

         case 4 :
            setting = this.valueFactory.createFieldElement (id, text, ((ValueCell) control).isDateTaxYearOnly (), overridden);
            break;

         case 6 :
            setting = this.valueFactory.createCheckElement (id, text, overridden);
            break;

         case 10 :
            // Labels take no overridden flag.
            setting = this.valueFactory.createLabelElement (id, text);
            break;

         case 11 :
         case 23 :
            setting = this.valueFactory.createCheckElement (id, text, overridden);
            break;

         case 13 :
            // Built from the control alone, so the given id and text are not used.
            setting = this.valueFactory.createControlRef (control);
            break;

         default :
            LOG.warn ("Unexpected. Unsupported ControlType: " + control.getType ());
            break;
      }

      if (setting != null)
         setting.setLabel (control.getDescription ());
      return setting;
   }

   /**
    * Each declared name the node lacks gets an element created through the node and is then
    * disabled, so forms reading that name find a disabled entry rather than none.
    */
   private void hideMissing (PrintState element, List<String> ruledVisible)
   {
      for (String name : ruledVisible)
      {
         if (!element.hasItem (name))
         {
            Setting control = element.createElement (name);
            control.setEnabled (false);
         }
      }
   }
}
