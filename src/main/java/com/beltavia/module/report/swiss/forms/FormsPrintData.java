/*
 * Turns a data-model document into a flat XML listing of field values, driven by a forms catalog,
 * for use as a print data source. The constructor reads optional overrides and the empty-row
 * setting from the data map. setResult must run before openStream so that the catalog loader
 * exists. load parses the input into the Root returned by getDocument, and keeps the raw bytes
 * only when setDirty(true) came first. openStream walks every form, page, control, table and panel
 * of the catalog and resolves each domain path against the document, or against one repeated group
 * per row form. It gathers the results in per-form maps keyed by control id, writes them with StAX
 * and saves the bytes through the DataFileStore.
 */
package com.beltavia.module.report.swiss.forms;

import com.beltavia.forms.catalog.impl.FormInfo;
import com.beltavia.forms.catalog.impl.FormsCatalog;
import com.beltavia.forms.catalog.impl.PageInfo;
import com.beltavia.forms.catalog.impl.PanelControl;
import com.beltavia.forms.catalog.impl.SimpleControl;
import com.beltavia.forms.catalog.impl.TableColumn;
import com.beltavia.forms.catalog.impl.TableControl;
import com.beltavia.forms.catalog.jaxb.EnumControlType;
import com.beltavia.forms.catalog.jaxb.EnumVersionType;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.datamodel.node.DataModelParser;
import com.beltavia.jtax.datamodel.node.Element2;
import com.beltavia.jtax.datamodel.node.Group;
import com.beltavia.jtax.datamodel.node.Root;
import com.beltavia.jtax.datamodel.node.ValueElement;
import com.beltavia.jtax.registry.Catalog;
import com.beltavia.jtax.registry.Registry;
import com.beltavia.jtax.print.data.DataFileStore;
import com.beltavia.jtax.print.data.DataMarker;
import com.beltavia.jtax.print.data.PrintDataSource;
import com.beltavia.jtax.print.data.TypedDataMap;
import com.beltavia.jtax.util2.IoUtils;
import com.beltavia.jtax.util2.TextUtils;
import com.beltavia.module.report.ch.forms.FormsCatalogLoader;
import com.beltavia.module.report.ch.securities.ColumnNames;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Die Datenquelle für den Transformer.
 */
public class FormsPrintData implements PrintDataSource {

    /**
     * Used only to warn about missing raw bytes and failed reads.
     */
    private static final Logger LOG = LoggerFactory.getLogger(FormsPrintData.class.getName());

    /**
     * Returned by getPeriod; nothing else in this class reads it.
     */
    private final int period;

    /**
     * Passed to the catalog loader as its variant flag when setResult builds a new loader.
     */
    private boolean strict;

    /**
     * Chooses the version type in getVersionType, which addSimpleControl compares with each
     * control's active version.
     */
    private final boolean canton;

    /**
     * Set to true if all empty checkboxes fields should be printed as false.
     */
    private final boolean emptyValues;

    /**
     * Optional; taken from the data map under the Catalog class key. When present, its
     * descriptors, keyed by table id, redirect tables to another domain path in addRowTables.
     */
    private Catalog overrides;

    /**
     * Set by load and returned by getDocument; null until load runs.
     */
    private Root document;

    /**
     * Set by setResult; buildXml reads its catalog, so calling openStream before setResult throws
     * a NullPointerException.
     */
    private FormsCatalogLoader catalog;

    /**
     * Supplies the catalog resource stream, caches the input stream before parsing, and receives
     * the finished XML bytes.
     */
    private DataFileStore transformer;

    /**
     * When true, load copies the whole input into rawData before parsing; read through isLoaded
     * and written through setDirty.
     */
    private boolean rawPreserved;

    /**
     * Filled only by load while rawPreserved is true; returned by toBytes.
     */
    private byte[] rawData;

    /**
     * Copied from Registry.isClosed in the constructor; when true, buildTable keeps rows that got
     * no cells. Stays false if the map holds no Registry.
     */
    private boolean keepEmptyRows;

    /**
     * Datenquelle für den Transformer.
     *
     * @param period     Periode für welche der Report erstellt wird.
     * @param strict     Ist strict Variante der Deklaration bzw. Wertschriften.
     * @param canton     Ist true für Kantone, sonst false.
     * @param dataObjects Übergebenen Objekte behandeln
     * @param emptyValues Leere Checkboxen als false ausfüllen
     * @throws Exception Unerwarte Abbrüche
     */
    public FormsPrintData(int period, boolean strict, boolean canton, boolean emptyValues, TypedDataMap dataObjects, DataFileStore transformer) throws Exception {
        // Only period, strict, canton and emptyValues come straight from arguments; overrides and
        // keepEmptyRows come from the data map and stay null or false if it holds no matching
        // object.
        this.period = period;
        this.strict = strict;
        this.canton = canton;
        this.emptyValues = emptyValues;

        // instanceof also rejects null, so a missing entry leaves overrides null.
        Object object = dataObjects.get(Catalog.class);
        if (object instanceof Catalog) {
            this.overrides = (Catalog) object;
        }

        object = dataObjects.get(Registry.class);
        if (object instanceof Registry) {
            Registry registry = (Registry) object;
            keepEmptyRows = registry.isClosed();
        }

        this.transformer = transformer;
    }

    public boolean isStrict() {
        return strict;
    }

    /**
     * Read by setResult, so it must be set before it.
     */
    public void setStrict(boolean strict) {
        this.strict = strict;
    }

    public boolean isCanton() {
        return canton;
    }

    /**
     * canton gives CANTON and everything else gives PROFESSIONAL; controls bound to the other
     * version are skipped.
     */
    public EnumVersionType getVersionType() {
        if (isCanton()) {
            return EnumVersionType.CANTON;
        }
        return EnumVersionType.PROFESSIONAL;
    }

    public int getPeriod() {
        return period;
    }

	/**
	 * Reuses a FormsCatalogLoader passed in, otherwise builds a fresh one from the transformer's
	 * resource stream; either way the catalog field is set, which openStream needs.
	 */
	public void setResult(DataMarker data) throws Exception {
        if (data instanceof FormsCatalogLoader) {
            catalog = (FormsCatalogLoader) data;
        } else {
            catalog = new FormsCatalogLoader();
            catalog.setUjVariant(strict);
            InputStream inputStream = transformer.getStream();
            catalog.setResourceStream(inputStream);
            catalog.loadCatalog();
        }
    }

    /**
     * Returns the forms catalog loader.
     *
     * @return FormsCatalogLoader with the Catalog.
     */
    @Override
	public DataMarker getData() {
        return catalog;
    }

    /**
     * Returns whether the raw input data is kept.
     *
     * @return True if the raw input data is kept.
     */
    @Override
    public boolean isLoaded() {
        return rawPreserved;
    }

    /**
     * Sets whether the raw input data is kept.
     */
    @Override
	public void setDirty(boolean preserveRaw) {
        this.rawPreserved = preserveRaw;
    }

    @Override
	public byte[] toBytes() {
        // rawData is null unless setDirty(true) preceded load, and then this returns null after
        // the warning.
        if (rawData == null) LOG.warn("PreservedRawData is null. Make sure you called 'dataTransformer.setPreserveRawData(true)' in implementation of method 'AbstractPrintEngine.createDataTransformer(...)'.");
        return rawData;
    }

    @Override
	public void load(InputStream stream) throws Exception {
        // Buffers the whole stream so that the bytes can be both kept and parsed; the
        // ByteArrayInputStream replaces the consumed original.
        if (isLoaded()) {

            try {
                this.rawData = IoUtils.readBytes(stream);
                stream = new ByteArrayInputStream(rawData);
            } catch (IOException e) {
                // On a read failure, rawData is not updated and parsing goes on with the original
                // stream.
                LOG.warn("unexpected", e);
            }
        }

        DataModelParser parser = new DataModelParser();
        document = parser.parse(transformer.cacheStream(stream));
    }

    @Override
	public Root getDocument() {
        return document;
    }

    @Override
	public InputStream openStream(Root data) throws Exception {
        // Die Werte des Katalogs werden via StAX als XML wiedergegeben.
        return buildXml(data);
    }

    /**
     * Builds one holder per repeated non-printout form and a flat list of value nodes, writes them
     * as XML, stores the bytes through the transformer and returns a fresh stream over them.
     */
    private InputStream buildXml(Root data) throws Exception {

        FormsCatalog catalog = this.catalog.getCatalog();

        Collection<HolderValue> holders = new ArrayList<HolderValue>();
        Collection<ReportNode> values = new ArrayList<ReportNode>();

        // A form with a parent domain path is repeated: one collectRowFormValues pass per matching
        // group, each tagged with its position. Any other form is read once from the root.
        for (FormInfo form : catalog.getForms()) {
            String domainPath = form.getBaseDomainPath();
            String parentDomainPath = form.getParentDomainPath();

            if (TextUtils.isNotBlank(parentDomainPath)) {
                List<Group> groups = data.findGroups(parentDomainPath);
                // If no groups are found, the form adds nothing, not even a holder.
                if (groups != null) {
                    // Printout forms get no holder; for the rest, size is the group count, e.g.
                    // three matching groups give size 3 and row indexes 0 to 2.
                    if (!Boolean.TRUE.equals(form.getPrintout())) {
                        holders.add(new HolderValue(form.getName(), groups.size()));
                    }
                    for (int idx = 0; idx < groups.size(); idx++) {
                        Group g = groups.get(idx);
                        values.addAll(collectRowFormValues(data, g, form, domainPath, idx));
                    }
                }
            } else {
                values.addAll(collectFormValues(data, form));
            }
        }

        // data.getId() becomes the domainmodel-id attribute of the root element.
        byte[] documentBytes = writeDocument(data.getId(), holders, values);

        // The bytes are saved before the stream is returned, so the store holds exactly what the
        // caller reads.
        transformer.saveBytes(documentBytes);

        return new ByteArrayInputStream(documentBytes);
    }

    /**
     * Common view of the collected entries: an id plus a row index, where -1 means the entry is
     * not tied to a repeated row.
     */
    private interface ReportNode {
        String getId();

        int getIndex();
    }

    /**
     * Written as an empty holder element carrying the form name and the number of rows the form
     * repeats.
     */
    private class HolderValue {
        private String name;

        private int size;

        HolderValue(String name, int size) {
            this.name = name;
            this.size = size;
        }

        String getName() {
            return name;
        }

        int getSize() {
            return size;
        }
    }

    /**
     * One field value; index -1 leaves out the idx attribute, and overridden comes from the value
     * element's flag.
     */
    private class ControlValue implements ReportNode {
        private final String id;

        private final EnumControlType type;

        private final int index;

        private final String value;

        private final boolean overridden;

        public ControlValue(String id, EnumControlType type, int index, String value, boolean overridden) {
            this.id = id;
            this.type = type;
            this.index = index;
            this.value = value;
            this.overridden = overridden;
        }

        @Override
        public String getId() {
            return id;
        }

        public EnumControlType getType() {
            return type;
        }

        @Override
        public int getIndex() {
            return index;
        }

        public String getValue() {
            return value;
        }

        public boolean isOverridden() {
            return overridden;
        }
    }

    /**
     * Panel text plus the nodes gathered under it; children can include null where a control
     * produced no entry, and writePanel skips such entries.
     */
    private class PanelValue implements ReportNode {
        private final String id;

        private final int index;

        private final String text;

        private List<ReportNode> children = new ArrayList<ReportNode>();

        public PanelValue(String id, int index, String text) {
            this.id = id;
            this.index = index;
            this.text = text;
        }

        @Override
		public String getId() {
            return id;
        }

        @Override
		public int getIndex() {
            return index;
        }

        public String getText() {
            return text;
        }

        public List<ReportNode> getChildren() {
            return children;
        }
    }

    /**
     * The id can be changed so that addRowTables can re-key the original when an override replaces
     * it; clonedFrom then holds the catalog table id.
     */
    private class TableValue implements ReportNode {
        private String id;

        private int index;

        private List<TableRow> rows = new ArrayList<TableRow>();

        private String clonedFrom;

        public TableValue(String id, int index) {
            this.id = id;
            this.index = index;
        }

        @Override
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public int getIndex() {
            return index;
        }

        public List<TableRow> getRows() {
            return rows;
        }

        public String getClonedFrom() {
            return clonedFrom;
        }

        public void setClonedFrom(String clonedFrom) {
            this.clonedFrom = clonedFrom;
        }
    }

    /**
     * Cells of one row in column order, holding only the columns that produced a value or an empty
     * checkbox entry.
     */
    private class TableRow {
        private List<ControlValue> cells = new ArrayList<ControlValue>();

        TableRow() {
        }

        void addCell(ControlValue cell) {
            cells.add(cell);
        }

        List<ControlValue> getCells() {
            return cells;
        }
    }

    /**
     * Reads one non-repeating form from the root. The map is keyed by control id, so a control met
     * again on a later page or panel keeps its first value. HashMap order means the output does
     * not follow catalog order.
     */
    private Collection<ReportNode> collectFormValues(Root data, FormInfo form) throws Exception {
        Map<String, ReportNode> map = new HashMap<String, ReportNode>();

        for (PageInfo page : form.getPages()) {
            for (SimpleControl sc : page.getControls()) {
                addSimpleControl(data, map, sc);
            }

            List<TableControl> includedTables;
            // Printout forms add only tables named by the filters; with no filters or no match,
            // filterIncluded returns null and no table is added. Other forms drop the filtered
            // tables.
            if (Boolean.TRUE.equals(form.getPrintout())) {
                includedTables = filterIncluded(page.getTables());
                if (includedTables != null) {
                    addRowTables(includedTables, data, map, -1);
                }
            } else {
                addRowTables(filterExcluded(page.getTables()), data, map, -1);
            }

            // Panels come last, so controls already collected on this page are reused by id rather
            // than read again.
            collectPanels(page.getPanels(), data, map);
        }

        return map.values();
    }

    /**
     * A panel is kept only if its own domain path yields non-blank text. Its controls, tables and
     * sub-panels then go into the shared map and are also listed as children, so writeDocument
     * writes them at top level as well. Nested panels are handled depth-first.
     */
    private List<PanelValue> collectPanels(List<PanelControl> panels, Root data, Map<String, ReportNode> map) {
        List<PanelValue> answer = new ArrayList<PanelValue>();

        for (PanelControl panel : panels) {
            String domainPath = panel.getEffectiveDomainPath();
            if (TextUtils.isNotBlank(domainPath)) {
                String id = panel.getId();
                // A panel whose id is already in the map is skipped, so it is never gathered
                // twice.
                if (!map.containsKey(id)) {
                    String text = getValueText(data, domainPath);
                    if (TextUtils.isNotBlank(text)) {
                        PanelValue value = new PanelValue(id, -1, text);
                        for (SimpleControl sc : panel.getControls()) {
                            addSimpleControl(data, map, sc);
                            // map.get gives null when the control produced nothing, e.g. blank
                            // text on a control that is not a VALUE_6 checkbox.
                            value.getChildren().add(map.get(sc.getId()));
                        }

                        for (TableControl tc : panel.getTables()) {
                            buildTable(tc, data, map, -1);
                            value.getChildren().add(map.get(tc.getId()));
                        }

                        value.getChildren().addAll(collectPanels(panel.getPanels(), data, map));

                        map.put(id, value);
                        answer.add(value);
                    }
                }
            }
        }
        return answer;
    }

    /**
     * Variant for repeated forms: panel text whose path starts with parentDomainPath is read from
     * the row group, and other paths from the root. Child controls and tables are still read from
     * the root, with index -1.
     */
    private List<PanelValue> collectNestedPanels(List<PanelControl> panels, Root data, String parentDomainPath, int idx, Group row, Map<String, ReportNode> map) {
        List<PanelValue> answer = new ArrayList<PanelValue>();

        for (PanelControl panel : panels) {
            String domainPath = panel.getEffectiveDomainPath();
            if (TextUtils.isNotBlank(domainPath)) {
                String id = panel.getId();
                if (!map.containsKey(id)) {
                    String text = null;
                    if (domainPath.startsWith(parentDomainPath)) {
                        text = getValueText(row, domainPath);
                    } else {
                        text = getValueText(data, domainPath);
                    }

                    if (TextUtils.isNotBlank(text)) {
                        PanelValue value = new PanelValue(id, -1, text);
                        for (SimpleControl sc : panel.getControls()) {
                            addSimpleControl(data, map, sc);
                            value.getChildren().add(map.get(sc.getId()));
                        }

                        for (TableControl tc : panel.getTables()) {
                            buildTable(tc, data, map, -1);
                            value.getChildren().add(map.get(tc.getId()));
                        }

                        value.getChildren().addAll(collectNestedPanels(panel.getPanels(), data, parentDomainPath, idx, row, map));

                        map.put(id, value);
                        answer.add(value);
                    }
                }
            }
        }

        return answer;
    }

    /**
     * Add simple control field value to collection.
     *
     * @param data     - the XML document root
     * @param map      - hash map with form fields
     * @param sc       - instance of simple control
     */
    private void addSimpleControl(Root data, Map<String, ReportNode> map, SimpleControl sc) {
        // A control bound to a version is skipped unless that version matches getVersionType; null
        // means the control counts in both.
        EnumVersionType enumVersionType = sc.getActiveInVersion();
        if (enumVersionType != null && !getVersionType().equals(enumVersionType)) {
            return;
        }

        String domainPath = sc.getEffectiveDomainPath();
        if (TextUtils.isNotBlank(domainPath)) {
            String id = sc.getId();
            // The first value for an id wins; later controls with the same id are ignored.
            if (!map.containsKey(id)) {
                String text = getValueText(data, domainPath);
                if (TextUtils.isNotBlank(text)) {
                    // Reads the same element again to get its flag, which is written as
                    // overridden="true".
                    boolean overridded = getValueFlag(data, sc.getEffectiveDomainPath());
                    ControlValue value = new ControlValue(id, sc.getType(), -1, text, overridded);
                    map.put(id, value);
                } else if (emptyValues) {
                    if (sc.getType() == EnumControlType.VALUE_6) {
                        ControlValue value = new ControlValue(id, sc.getType(), -1, "", false);
                        map.put(id, value);
                    }
                }
            }
        }
    }

    /**
     * Reads one instance of a repeated form. If the group holds an element at the form's base path
     * that is itself a group, that inner group becomes the row and the outer one is kept as holder
     * for paths under it.
     */
    private Collection<ReportNode> collectRowFormValues(Root data, Group g, FormInfo form, String parent, int idx) throws Exception {

        Group row = g;
        Group holder = null;
        Element2 element2 = g.findElement(parent);
        if (element2 instanceof Group) {
            holder = row;
            row = (Group) element2;
        }

        Map<String, ReportNode> map = new HashMap<String, ReportNode>();

        for (PageInfo page : form.getPages()) {
            for (SimpleControl sc : page.getControls()) {
                addRowControl(data, parent, idx, row, map, sc, holder);
            }

            List<TableControl> includedTables;
            if (Boolean.TRUE.equals(form.getPrintout())) {
                includedTables = filterIncluded(page.getTables());
                if (includedTables != null) {
                    addRowTables(includedTables, row, map, idx);
                }
            } else {
                addRowTables(filterExcluded(page.getTables()), row, map, idx);
            }

            // The returned list is not needed; nested panels register themselves in the map.
            collectNestedPanels(page.getPanels(), data, parent, idx, row, map);
        }

        return map.values();
    }

    /**
     * Resolves the path against the narrowest source: the row if the path starts with parent, else
     * the holder if the path lies under the holder's path, else the root. Values carry idx, so the
     * XML records which row they came from.
     */
    private void addRowControl(Root data, String parent, int idx, Group row, Map<String, ReportNode> map, SimpleControl sc, Group holder) {
        String domainPath = sc.getEffectiveDomainPath();
        if (TextUtils.isNotBlank(domainPath)) {
            String id = sc.getId();
            if (!map.containsKey(id)) {
                String text = null;
                boolean flag;
                if (domainPath.startsWith(parent)) {
                    text = getValueText(row, domainPath);
                    flag = getValueFlag(row, domainPath);
                } else {
                    if (holder != null && domainPath.startsWith(((Element2) holder).getPath())) {
                        text = getValueText(holder, domainPath);
                        flag = getValueFlag(holder, domainPath);
                    } else {
                        text = getValueText(data, domainPath);
                        flag = getValueFlag(data, domainPath);
                    }
                }

                if (TextUtils.isNotBlank(text)) {
                    ControlValue value = new ControlValue(id, sc.getType(), idx, text, flag);
                    map.put(id, value);
                } else if (emptyValues) {
                    if (sc.getType() == EnumControlType.VALUE_6) {
                        ControlValue value = new ControlValue(id, sc.getType(), idx, "", false);
                        map.put(id, value);
                    }
                }
            }
        }
    }

    /**
     * Builds each table and then, if the overrides catalog has a descriptor for its id, builds it
     * again from the descriptor's path under the same id.
     */
    private void addRowTables(List<TableControl> tables, Group data, Map<String, ReportNode> map, int idx) {
        for (TableControl tc : tables) {
            TableValue tv = buildTable(tc, data, map, idx);
            if (overrides != null) {
                Catalog.Descriptor descriptor = overrides.findDescriptor(tc.getId());
                if (descriptor != null) {
                    // Removal is needed because buildTable skips ids already in the map; without
                    // it the override table would never be built.
                    map.remove(tc.getId());

                    TableControl otc = cloneTableForOverride(tc, descriptor);
                    TableValue otv = buildTable(otc, data, map, idx);
                    // If the override yields no rows, the original stays removed and is not put
                    // back, so the table drops out entirely.
                    if (otv != null) {
                        // the original table may have no rows of its own
                        if (tv != null) {
                            // The original is re-keyed under ColumnNames.originalName of its id,
                            // so both tables coexist in the map.
                            tv.setId(ColumnNames.originalName(tv.getId()));
                            tv.setClonedFrom(tc.getId());

                            map.put(tv.getId(), tv);
                        }

                        // The override keeps the catalog id, and both tables name that id in
                        // clonedFrom.
                        otv.setClonedFrom(tc.getId());
                    }
                }
            }
        }
    }

    /**
     * Each group found at the table path becomes a row. Columns are read relative to that row
     * group with index -1, while the table itself carries idx. Returns null and stores nothing
     * when the path is blank, the id already exists, no groups match or no row survives.
     */
    private TableValue buildTable(TableControl tc, Group data, Map<String, ReportNode> map, int idx) {
        String domainPath = tc.getEffectiveDomainPath();
        if (TextUtils.isNotBlank(domainPath)) {
            String id = tc.getId();
            if (!map.containsKey(id)) {
                List<Group> groups = data.findGroups(domainPath);
                if (groups != null) {
                    TableValue tv = new TableValue(tc.getId(), idx);

                    for (Group row : groups) {
                        TableRow tr = new TableRow();
                        for (TableColumn column : tc.getColumns()) {
                            SimpleControl sc = column.getControl();
                            String text = getValueText(row, sc.getEffectiveDomainPath());
                            if (TextUtils.isNotBlank(text)) {
                                boolean flag = getValueFlag(row, sc.getEffectiveDomainPath());
                                ControlValue cv = new ControlValue(sc.getId(), sc.getType(), -1, text, flag);
                                tr.addCell(cv);
                            } else if (emptyValues) {
                                if (sc.getType() == EnumControlType.VALUE_6) {
                                    ControlValue cv = new ControlValue(sc.getId(), sc.getType(), -1, "", false);
                                    tr.addCell(cv);
                                }
                            }
                        }
                        // A row without cells survives only when keepEmptyRows is set, e.g. two
                        // groups where one yields no cells give one row, or two rows with
                        // keepEmptyRows.
                        if (tr.getCells().size() > 0 || keepEmptyRows) {
                            tv.getRows().add(tr);
                        }
                    }
                    // A table whose rows were all dropped is not stored, and the caller gets null.
                    if (tv.getRows().size() > 0) {
                        map.put(id, tv);
                        return tv;
                    }
                }
            }
        }
        return null;
    }

    /**
     * old is a regular expression and replacement a replacement string, so "." in old matches any
     * character, and "$" or "\" in replacement are special. Every occurrence is replaced. A blank or null
     * path is returned unchanged.
     */
    private String replaceDomainPath(String path, String old, String replacement) {
        if (TextUtils.isNotBlank(path)) {
            return path.replaceAll(old, replacement);
        }
        return path;
    }

    /**
     * Copies the table and each column control, putting the descriptor path in place of the old
     * domain path in the effective and consistency paths, e.g. old a/b and new x/y turn effective
     * a/b/item into x/y/item. Ids stay the same, so the clone takes the original's place under one
     * id.
     */
    private TableControl cloneTableForOverride(TableControl tc, Catalog.Descriptor descriptor) {
        String old = tc.getDomainPath();
        String path = descriptor.getDescription();

        TableControl answer = new TableControl();
        answer.setId(tc.getId());
        answer.setDomainPath(path);
        answer.setEffectiveDomainPath(replaceDomainPath(tc.getEffectiveDomainPath(), old, path));
        answer.setConsistencyCasePath(replaceDomainPath(tc.getConsistencyCasePath(), old, path));
        answer.setConverter(tc.getConverter());
        answer.setPrintable(tc.getPrintable());
        answer.setVisible(tc.getVisible());
        answer.setReadOnly(tc.getReadOnly());
        answer.setActiveInCanton(tc.getActiveInCanton());
        answer.setActiveInVersion(tc.getActiveInVersion());
        answer.setAllowGrowth(tc.getAllowGrowth());
        answer.setVisibleRows(tc.getVisibleRows());
        answer.setDynamicVisibleRows(tc.getDynamicVisibleRows());
        answer.setCreatesPrintout(tc.getCreatesPrintout());
        answer.setPrintOnlyVisibleRows(tc.getPrintOnlyVisibleRows());

        for (TableColumn column : tc.getColumns()) {
            SimpleControl sc = new SimpleControl();
            SimpleControl csc = column.getControl();
            sc.setId(csc.getId());
            sc.setType(csc.getType());
            // Each column control's own domain path becomes the new table path.
            sc.setDomainPath(path);
            sc.setEffectiveDomainPath(replaceDomainPath(csc.getEffectiveDomainPath(), old, path));
            sc.setConsistencyCasePath(replaceDomainPath(csc.getConsistencyCasePath(), old, path));
            sc.setConverter(csc.getConverter());
            sc.setPrintable(csc.getPrintable());
            sc.setVisible(csc.getVisible());
            sc.setReadOnly(csc.getReadOnly());
            sc.setActiveInCanton(csc.getActiveInCanton());
            sc.setActiveInVersion(csc.getActiveInVersion());
            sc.setBarcodeId(csc.getBarcodeId());
            sc.setFormulaPageTotal(csc.getFormulaPageTotal());
            sc.setFormulaHiddenRowsTotal(csc.getFormulaHiddenRowsTotal());

            TableColumn columnCopy = new TableColumn();
            columnCopy.setIndex(column.getIndex());
            columnCopy.setPosition(column.getPosition());
            columnCopy.setWidth(column.getWidth());
            columnCopy.setHeader(column.getHeader());
            columnCopy.setVisible(column.getVisible());
            columnCopy.setHeader(column.getHeader());
            columnCopy.setControl(sc);

            answer.getColumns().add(columnCopy);
        }

        return answer;
    }

    /**
     * Returns null when the path is blank or not found, or when it resolves to an element that is
     * not a value.
     */
    private String getValueText(Group data, String domainPath) {
        if (TextUtils.isNotBlank(domainPath)) {
            Element2 element2 = data.findElement(domainPath);
            if (element2 != null && element2.isValue()) {
                ValueElement v = (ValueElement) element2;
                return v.getText();
            }
        }

        return null;
    }

    /**
     * Same lookup as getValueText; a missing or non-value element counts as not overridden.
     */
    private boolean getValueFlag(Group data, String domainPath) {
        if (TextUtils.isNotBlank(domainPath)) {
            Element2 element2 = data.findElement(domainPath);
            if (element2 != null && element2.isValue()) {
                ValueElement v = (ValueElement) element2;
                return v.isFlag();
            }
        }

        return false;
    }

    /**
     * Two spaces per level, e.g. 3 gives six spaces; it affects layout only.
     */
    private String indent(int size) {
        StringBuffer indentation = new StringBuffer();
        for (int i = 0; i < size; i++) {
            indentation.append("  ");
        }
        return indentation.toString();
    }

    /**
     * Writes one value element with its id and mapped type; the overridden and idx attributes
     * appear only when true or non-negative. The StAX writer escapes the text.
     */
    private void writeValue(XMLStreamWriter writer, ControlValue value, int ident) throws Exception {
        writer.writeCharacters(indent(ident));
        writer.writeStartElement("", "value", "");
        writer.writeAttribute("", "", "id", value.getId());
        writer.writeAttribute("", "", "type", xmlTypeName(value.getType()));
        if (value.isOverridden()) {
            writer.writeAttribute("", "", "overridden", "true");
        }
        if (value.getIndex() >= 0) {
            writer.writeAttribute("", "", "idx", String.valueOf(value.getIndex()));
        }
        writer.writeCharacters(value.getValue());
        writer.writeEndElement();
        writer.writeCharacters("\n");
    }

    /**
     * Layout: a values root carrying the domain model id and a fixed export-config, then the
     * holders, then each node dispatched by its concrete type. Nodes that are not controls, tables
     * or panels are skipped.
     */
    private byte[] writeDocument(String domainModel, Collection<HolderValue> holders, Collection<ReportNode> values) throws Exception {

        ByteArrayOutputStream out = new ByteArrayOutputStream();

        XMLOutputFactory factory = XMLOutputFactory.newInstance();
        // The output charset and the declared encoding are both UTF-8, so the bytes match the XML
        // declaration.
        XMLStreamWriter writer = factory.createXMLStreamWriter(new OutputStreamWriter(out, "UTF-8"));

        writer.writeStartDocument("utf-8", "1.0");
        writer.writeCharacters("\n");
        writer.writeStartElement("", "values", "");
        writer.writeAttribute("", "", "domainmodel-id", domainModel);
        writer.writeAttribute("", "", "export-config", "np-print");
        writer.writeCharacters("\n");

        for (HolderValue holder : holders) {
            writer.writeCharacters(indent(1));
            writer.writeEmptyElement("", "holder", "");
            writer.writeAttribute("", "", "id", holder.getName());
            writer.writeAttribute("", "", "size", String.valueOf(holder.getSize()));
            writer.writeCharacters("\n");
        }

        for (ReportNode value : values) {
            if (value instanceof ControlValue) {
                ControlValue cv = (ControlValue) value;
                writeValue(writer, cv, 1);
            } else if (value instanceof TableValue) {
                TableValue tv = (TableValue) value;
                writeTable(writer, tv, 1);
            } else if (value instanceof PanelValue) {
                PanelValue pv = (PanelValue) value;
                writePanel(writer, pv, 1);
            }
        }

        // The writer is flushed and closed before the bytes are taken, so no buffered output is
        // lost.
        writer.writeEndElement();
        writer.writeEndDocument();
        writer.flush();
        writer.close();
        out.flush();

        return out.toByteArray();
    }

    /**
     * The panel itself is written as a BOOLEAN-typed value holding its text. Its children follow
     * one indent level deeper as siblings, not inside it, so nesting shows only in the
     * indentation.
     */
    private void writePanel(XMLStreamWriter writer, PanelValue pv, int ident) throws Exception {
        ControlValue cv = new ControlValue(pv.getId(), EnumControlType.VALUE_6, pv.getIndex(), pv.getText(), false);
        writeValue(writer, cv, ident);

        for (ReportNode value : pv.getChildren()) {
            if (value instanceof ControlValue) {
                cv = (ControlValue) value;
                writeValue(writer, cv, ident + 1);
            } else if (value instanceof TableValue) {
                TableValue tv = (TableValue) value;
                writeTable(writer, tv, ident + 1);
            } else if (value instanceof PanelValue) {
                PanelValue pvc = (PanelValue) value;
                writePanel(writer, pvc, ident + 1);
            }
        }
    }

    /**
     * The idx and clonedFrom attributes are optional. Rows and cells use the fixed indent levels 2
     * and 3, and the closing tag uses level 1, whatever ident is.
     */
    private void writeTable(XMLStreamWriter writer, TableValue tv, int ident) throws Exception {
        writer.writeCharacters(indent(ident));
        writer.writeStartElement("", "table", "");
        writer.writeAttribute("", "", "id", tv.getId());
        if (tv.getIndex() >= 0) {
            writer.writeAttribute("", "", "idx", String.valueOf(tv.getIndex()));
        }
        if (TextUtils.isNotBlank(tv.getClonedFrom())) {
            writer.writeAttribute("", "", "clonedFrom", tv.getClonedFrom());
        }
        writer.writeCharacters("\n");

        for (TableRow tr : tv.getRows()) {
            writer.writeCharacters(indent(2));
            writer.writeStartElement("", "row", "");
            writer.writeCharacters("\n");

            for (ControlValue value : tr.getCells()) {
                writeValue(writer, value, 3);
            }
            writer.writeCharacters(indent(2));
            writer.writeEndElement();
            writer.writeCharacters("\n");
        }

        writer.writeCharacters(indent(1));
        writer.writeEndElement();
        writer.writeCharacters("\n");
    }

    /**
     * Maps control types to the four XML type names; any type not listed falls back to STRING.
     */
    private String xmlTypeName(EnumControlType type) {
        String typeName = "STRING";
        switch (type) {
            case VALUE_6:
                typeName = "BOOLEAN";
                break;

            case VALUE_4:
                typeName = "DATE";
                break;

            case VALUE_2:
                typeName = "DECIMAL";
                break;

            case VALUE_1:
            case VALUE_3:
            case VALUE_5:
            case VALUE_8:
            case VALUE_10:
                typeName = "STRING";
                break;

            default:
                break;
        }
        return typeName;
    }

    /**
     * Keeps the tables whose id equals a filter id, ignoring case; returns null, not an empty
     * list, when there are no filters or none match.
     */
    private List<TableControl> filterIncluded(List<TableControl> tables) {
        StringValueId[] filters = getTableFilters();
        if (filters != null) {
            List<TableControl> answer = new ArrayList<TableControl>();
            for (TableControl tc : tables) {
                for (StringValueId filter : filters) {
                    if (tc.getId().equalsIgnoreCase(filter.getId())) {
                        answer.add(tc);
                        break;
                    }
                }
            }
            if (answer.size() > 0) {
                return answer;
            }
        }
        return null;
    }

    /**
     * Inverse of filterIncluded: with no filters the same list is returned, otherwise a copy
     * without the matching tables, and the input stays unchanged.
     */
    private List<TableControl> filterExcluded(List<TableControl> tables) {
        StringValueId[] filters = getTableFilters();
        if (filters == null) {
            return tables;
        }

        List<TableControl> answer = new ArrayList<TableControl>(tables);

        for (TableControl tc : tables) {
            for (StringValueId filter : filters) {
                if (tc.getId().equalsIgnoreCase(filter.getId())) {
                    answer.remove(tc);
                    break;
                }
            }
        }

        return answer;
    }

    /**
     * Obtain the list of tables that should be filtered.
     * Subclasses may override this.
     *
     * @return Array of table filters or null.
     */
    protected StringValueId[] getTableFilters() {
        // The default null means printout forms add no tables and other forms add all of them.
        return null;
    }
}
