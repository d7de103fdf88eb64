/*
 * Holds the print-side model of a document: a table of PrintState nodes keyed by description,
 * filled by buildLeaf and buildNode, plus a field factory from the subclass's createData and a
 * default attachment context. Most behaviour is delegated: such a method looks up a component
 * interface in the TypedDataMap and, when a matching object is registered, forwards to it,
 * otherwise returns a fixed fallback such as null, false or one of the factory's labels. Nodes
 * must be built before lookups by name, layout passes or applySettings can reach them, since all
 * of those go through the same node map.
 */
package com.beltavia.jtax.print.data;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.forms.builder.FilterState;
import com.beltavia.jtax.declaration.Document2;
import com.beltavia.jtax.declaration.DocumentHolder;
import com.beltavia.jtax.declaration.FormSection;
import com.beltavia.jtax.declaration.DescriptorWriter;
import com.beltavia.jtax.declaration.TaskState;
import com.beltavia.jtax.declaration.TransferSettings;
import com.beltavia.jtax.form2.FormFinder;
import com.beltavia.jtax.form2.FormList;
import com.beltavia.jtax.form2.FormTreeItem;
import com.beltavia.jtax.barcode2.Labeled;
import com.beltavia.jtax.paint.RenderedPage;
import com.beltavia.jtax.registry.Availability;
import com.beltavia.jtax.registry.Builder;
import com.beltavia.jtax.registry.Catalog;
import com.beltavia.jtax.registry.Describer;
import com.beltavia.jtax.registry.Executor;
import com.beltavia.jtax.registry.Finder;
import com.beltavia.jtax.registry.IntMapper;
import com.beltavia.jtax.registry.Lifecycle;
import com.beltavia.jtax.registry.Matcher;
import com.beltavia.jtax.registry.Planner;
import com.beltavia.jtax.registry.Provider;
import com.beltavia.jtax.registry.Readiness;
import com.beltavia.jtax.registry.Registry;
import com.beltavia.jtax.registry.Resolver;
import com.beltavia.jtax.listing.PagePainter;
import com.beltavia.jtax.ui.listing.printing.ActionResult;
import com.beltavia.jtax.ui.listing.printing.ActionStatus;
import com.beltavia.jtax.ui.listing.printing.ActionType;
import com.beltavia.jtax.field.api.ChoiceField;
import com.beltavia.jtax.printinfo.Filter;
import com.beltavia.jtax.printinfo.FilterLabel;
import com.beltavia.jtax.printinfo.FilterResult;
import com.beltavia.jtax.tree.view.ComponentFactory;
import com.beltavia.jtax.tree.view.ExtendedAppController;
import com.beltavia.jtax.tree.view.IndexedNamedItem;
import com.beltavia.jtax.tree.view.PanelFactory;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.jtax.tree.view.TreeNodeSync;
import com.beltavia.jtax.tree.view.ValueConverter;
import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.settings.LabelSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.settings.TextSetting;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.print.data.expression.FormulaFactory;
import com.beltavia.jtax.print.data.fields.ElementFactory;
import com.beltavia.jtax.print.data.form.FieldFactory;
import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.attachments.Attachment;
import com.beltavia.jtax.attachments.AttachmentsHolder;
import com.beltavia.jtax.config.ColorStyled;
import com.beltavia.jtax.util2.TextUtils;
import com.beltavia.jtax.xml.registry.ComponentRegistry;
import com.beltavia.jtax.xml.registry.ComponentStore;

import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class AbstractPrintData implements ExtendedAppController, DocumentHolder {

	private static final Logger log = LoggerFactory.getLogger(AbstractPrintData.class.getName());

	/**
	 * Value returned by getRowCount and passed to the IntMapper in getColumnCount.
	 */
	private int level;

	/**
	 * When true, isReady returns true whatever the Readiness component says.
	 */
	private boolean forced;

	private String title;

	private String subject;

	/**
	 * Header, footer and watermark are set together by addRecord and read back by formatByte with
	 * codes 1, 2 and 3.
	 */
	private String header;

	private String footer;

	private String watermark;

	/**
	 * Built once by the subclass during construction; getComponentFactory and getPanelFactory
	 * expose it only if it also implements those interfaces.
	 */
	private FieldFactory data;

	/**
	 * Top-level print states keyed by their description; register keeps each key unique, and the
	 * HashMap lookup is case-sensitive.
	 */
	private Map<String, PrintState> nodes = new HashMap<String, PrintState>();

	private AttachmentsHolder context;

	/**
	 * Must be non-null before resolveModel(FormList) runs, because applyLayout calls it for every
	 * node.
	 */
	private NameListProvider nameResolver;

	/**
	 * Optional component table; when null, every delegating method takes its fallback branch.
	 */
	private TypedDataMap registry;

	private LocalizedResources locator;

	private Labeled printer;
	private Document2 frame;

	/**
	 * Evaluator created on the first createSession call and reused afterwards.
	 */
	private ValueConverter cache;

	/**
	 * Reported through isSaving and changed only by setReady.
	 */
	private boolean ready;

	private boolean readOnly;

	/**
	 * Created lazily by getDocumentModel and then kept.
	 */
	private ComponentStore fallback;

	private AbstractPrintData() {
	}

	public AbstractPrintData(int level, boolean forced,
			NameListProvider nameResolver, TypedDataMap registry,
			LocalizedResources locator) {
		this();
		// createData runs before level, forced and the other arguments are stored, so an override
		// sees those fields still unset.
		data = createData();
		context = new DefaultPrintContext();
		this.level = level;
		this.forced = forced;
		this.nameResolver = nameResolver;
		this.registry = registry;
		this.locator = locator;
	}

	protected abstract FieldFactory createData();

	public final FieldFactory getData() {
		return this.data;
	}

	@Override
	public final AttachmentsHolder getMenuBar() {
		return this.context;
	}

	/**
	 * A second state with an existing description is refused with an exception instead of
	 * replacing the first; registering "A" twice fails on the second call.
	 */
	void register(PrintState node) throws Exception {
		String oldName = node.getDescription();
		if (this.nodes.containsKey(oldName)) {
			throw new Exception("Namespace is already occupied: " + oldName);
		}
		this.nodes.put(oldName, node);
	}

	public PrintState getNode(String searchName) {
		return this.nodes.get(searchName);
	}

	@Override
	public Setting openEntry(String name, int index) {
		// The first segment of the full name selects the top-level node, which then resolves the
		// whole name at the given index; an unknown segment yields null.
		String formName = AbstractControl.firstSegment(name);
		// no alias is configured for the form name
		String entry = null;
		if (entry != null) {
			formName = entry;
		}
		PrintState ele = this.nodes.get(formName);
		if (ele != null) {
			return ele.findValue(name, index);
		}
		return null;
	}

	@Override
	public boolean isDirty() {
		return true;
	}

	@Override
	public ComponentStore getDocumentModel() {
		if (this.fallback == null) {
			this.fallback = new ComponentRegistry();
		}
		return this.fallback;
	}

	@Override
	public int getRowCount() {
		return this.level;
	}

	@Override
	public boolean isReady() {
		// Ready if forced, or if a registered Readiness component says so; with no registry or
		// component and forced false, the result is false.
		boolean componentReady = false;
		if (this.registry != null) {
			Object component = this.registry.get(Readiness.class);
			if (component instanceof Readiness) {
				componentReady =((Readiness) component).isReady();
			}
		}
		return this.forced || componentReady;
	}

	@Override
	public boolean matchesRange(String name, int from, int to) {
		// Only a registered Matcher can answer; otherwise every range is reported as not matching.
		if (this.registry != null) {
			Object component = this.registry.get(Matcher.class);
			if (component instanceof Matcher) {
				return ( (Matcher) component).matchesRange(name, from, to);
			}
		} 
		return false;
	}

	@Override
	public boolean isKnown(String name) {
		return false;
	}

	@Override
	public ActionType resolveModel(ActionType t) {
		return ActionType.Print;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public void refresh() {
	}

	@Override
	public String translate(String input) {
		// Returns null without a Resolver, which applyLayout treats as "use the node's own name".
		if (this.registry != null) {
			Object component = this.registry.get(Resolver.class);
			if (component instanceof Resolver) {
				return ( (Resolver) component).resolve(input);
			}
		} 
			return null;
	}

	@Override
	public boolean isSupported(AbstractControl ctr) {
		return true;
	}

	@Override
	public boolean isAllowedIndex(int index) {
		return true;
	}

	@Override
	public String formatByte(byte b) {
		// Any other byte, including 0, gives an empty string, while a field never set by addRecord
		// gives null.
		switch (b) {
		case 1:
			return this.header;
		case 2:
			return this.footer;
		case 3:
			return this.watermark;
		default:
			return "";
		}
	}

	@Override
	public ActionResult createLayout(boolean b) {
		if (this.registry != null) {
			Object component = this.registry.get(Provider.class);
			if (component instanceof Provider) {
				return ( (Provider) component).provide(this, b);
			}
		} 
			return null;
	}

	@Override
	public boolean isLoaded() {
		return false;
	}

	@Override
	public Attachment findStore(String targetName) {
		return this.context.findAttachment(targetName);
	}

	@Override
	public String getTitle() {
		// A non-null Describer title wins; a null result or no Describer falls back to the
		// factory's first label. The factory passed may be null when data is not a
		// ComponentFactory.
		if (this.registry != null) {
			Object component = this.registry.get(Describer.class);
			if (component instanceof Describer) {
				String title = ( (Describer) component).describe(getComponentFactory());
				if (title != null) {
					return title;
				}
			}
		} 
		return getData().getFirstLabel();
	}

	@Override
	public String getPath() {
		// The path is built in up to three steps: the factory formats a base value from the
		// locator, describeIn may replace it, and describeAs may return the final answer; if
		// describeAs gives null, formatKey produces the result from the path reached so far.
		String path = getData().formatValue(this.locator);
		if (this.registry != null) {
			Object component = this.registry.get(Describer.class);
			if (component instanceof Describer) {
				Describer describer = (Describer) component;
				String described = describer.describeIn(getComponentFactory(), this.locator);
				if (described != null) {
					path = described;
				}
				described = describer.describeAs(getComponentFactory(), path);
				if (described != null) {
					return described;
				}
			}
		} 
		return getData().formatKey(path);
	}

	/**
	 * Filters are looked up by the same target name that is then used for the node.
	 */
	private Filter findFilter(String title) {
		if (this.registry != null) {
			Object component = this.registry.get(Finder.class);
			if (component instanceof Finder) {
				return ( (Finder) component).find(title);
			}
		} 
		return null;
	}

	@Override
	public FilterResult findDocument(String targetName) {
		// Both a Filter and a node registered under the exact name are needed; either missing
		// gives null.
		Filter f = findFilter(targetName);
		if (f != null) {
			PrintState fe = getNode(targetName);
			if (fe != null) {
				return f.getInfo(fe);
			}
		}
		return null;
	}

	@Override
	public FilterResult loadDocument(String targetName, int index) {
		Filter f = findFilter(targetName);
		if (f != null) {
			// Group nodes are addressed by page: with three pages, index 2 returns the info for
			// the third child, while index 3 or -1 gives null. Other nodes ignore the index and
			// must match the name case-insensitively.
			SettingsEntry fe = getNode(targetName);
			if (fe instanceof IndexedNamedItem) {
				IndexedNamedItem rndf = (IndexedNamedItem) fe;
				if (index != -1 && rndf.getPageCount() > index) {
					SettingsEntry child = (SettingsEntry) rndf
							.getPage(index);
					return f.getInfo(child);
				}
			} else if (fe != null && TextUtils.equalsIgnoreCaseSafe(targetName, fe.getDescription())) {
					return f.getInfo(fe);
			}
		}
		return null;
	}

	@Override
	public FilterLabel findView(String targetName) {
		Filter f = findFilter(targetName);
		if (f != null) {
			PrintState fe = getNode(targetName);
			if (fe != null) {
				return f.getVisitor(fe);
			}
		}
		return null;
	}

	@Override
	public FilterLabel loadView(String targetName, int index) {
		// Same node and page selection as loadDocument, but the filter returns a visitor instead
		// of info.
		Filter f = findFilter(targetName);
		if (f != null) {
			SettingsEntry fe = getNode(targetName);
			if (fe instanceof IndexedNamedItem) {
				IndexedNamedItem rndf = (IndexedNamedItem) fe;
				if (index != -1 && rndf.getPageCount() > index) {
					SettingsEntry child = (SettingsEntry) rndf
							.getPage(index);
					return f.getVisitor(child);
				}
			} else if (fe != null && TextUtils.equalsIgnoreCaseSafe(targetName, fe.getDescription())) {
				return f.getVisitor(fe);
			}
		}
		return null;
	}

	@Override
	public void setVisible(boolean b) {
	}

	@Override
	public Date getLastModified() {
		return null;
	}

	@Override
	public DocumentHolder getSession() {
		return this;
	}

	@Override
	public Document2 getDocument() {
		return this.frame;
	}

	@Override
	public void setDocument(Document2 doc) {
		this.frame = doc;
	}

	@Override
	public void fillDocument(LocalizedResources locator,
			FormFinder finder, RenderedPage[] pages) {
		// Replaces any previous document with a new FormSection built from the given pages.
		setDocument(new FormSection(locator, finder, pages));
	}

	@Override
	public String getUserName() {
		return getData().getSecondLabel();
	}

	@Override
	public boolean isBusy() {
		return true;
	}

	@Override
	public void addRecord(String watermark, String footer, String header) {
		this.footer = footer;
		this.watermark = watermark;
		this.header = header;
	}

	@Override
	public String getVersion() {
		return getData().getThirdLabel();
	}

	@Override
	public Labeled getProjectStore() {
		return this.printer;
	}

	@Override
	public void resolveModel(Labeled t) {
		this.printer = t;
	}

	@Override
	public void clearState() {
		if (this.registry != null) {
			// clearState starts the Lifecycle component and saveState stops it; without one both
			// do nothing.
			Object component = this.registry.get(Lifecycle.class);
			if (component instanceof Lifecycle) {
				( (Lifecycle) component).start();
			}
		} 
	}

	@Override
	public void saveState() {
		if (this.registry != null) {
			Object component = this.registry.get(Lifecycle.class);
			if (component instanceof Lifecycle) {
				( (Lifecycle) component).stop();
			}
		} 
	}
	
	@Override
	public ChoiceField applyStyle(ChoiceField cf, FilterState fs) {
		if (this.registry != null) {
			Object component = this.registry.get(Catalog.class);
			if (component instanceof Catalog) {
				return ( (Catalog) component).refine(cf,fs);
			}
		} 
		return null;
	}

	@Override
	public void attachSync(TreeNodeSync tree) {
		// Only nodes implementing IndexedNamedItem, such as group nodes, are synced; plain print
		// states are skipped.
		for (PrintState tmp : this.nodes.values()) {
			if (tmp instanceof IndexedNamedItem) {
				tree.syncChildren((IndexedNamedItem) tmp);
			}
		}
	}

	@Override
	public void resolveModel(FormList form) {
		// The whole form list is updated first, then each top-level node and, for groups, each
		// child runs applyLayout; group children are reached only through their parent.
		form.updateAll();
		for (PrintState nroot : this.nodes.values()) {
			applyLayout(nroot, form);
			if (nroot instanceof GroupNode) {
				GroupNode nparent = (GroupNode) nroot;
				PrintState[] childs = nparent.getChildArray();
				for (int i = 0; i < childs.length; i++) {
					applyLayout(childs[i], form);
				}
			}
		}

	}

	private void applyLayout(PrintState ns, FormList form) {
		String targetName = ns.getDescription();
		// Validation against the resolver's names runs for every node, visible or not; only
		// visible nodes then touch the form.
		ns.validate(nameResolver.getNames(targetName));
		if (ns.isVisible()) {
			// A Resolver may map the node name to a form group name; without one the node name is
			// used as is.
			String group = translate(targetName);
			if (group == null) {
				group = targetName;
			}
			FormTreeItem item = form.findItemFiltered(group, ns.getIndex(), true);
			// Only items that are hidden or inherit a required flag are marked dirty; a visible,
			// non-required item is left alone.
			if (item != null && (!item.isVisible() || item.isRequiredInherited())) {
				item.markDirty();
			}
		}
	}

	@Override
	public boolean isInitialized() {
		return true;
	}

	public String getTitle3() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubject() {
		return this.subject;

	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	@Override
	public TextSetting buildLeaf(AbstractControl element) throws Exception {
		// The first path segment names the top-level state; for an unseen segment a state with
		// index -1 is created and registered, and register cannot fail here because the key was
		// just found absent.
		String key = AbstractControl.firstSegment(element.getPath());

		PrintState ns = getNode(key);
		if (ns == null) {
			ns = new PrintState(this, key, -1);
			register(ns);
		}
		ElementFactory ef = new ElementFactory();
		TextSetting fe = ef.createControlRef( element);
		ns.addItem(fe);
		return fe;
	}

	@Override
	public LabelSetting buildNode(AbstractControl lele) throws Exception {
		String key = AbstractControl.firstSegment(lele.getPath());

		PrintState ns = getNode(key);
		if (ns == null) {
			ns = new PrintState(this, key, -1);
			register(ns);
		}
		ElementFactory ef = new ElementFactory();
		// Unlike buildLeaf, the label element is built from the path with an empty second argument
		// rather than from the control itself.
		LabelSetting fe = ef.createLabelElement(lele.getPath(),"");
		ns.addItem(fe);
		return fe;
	}

	@Override
	public ComponentFactory getComponentFactory() {
		// Null when the subclass's factory does not implement ComponentFactory; getTitle and
		// getPath pass this value on to the Describer.
		if (this.data instanceof ComponentFactory) {
			return (ComponentFactory) this.data;
		}
		return null;
	}

	@Override
	public PanelFactory getPanelFactory() {
		if (this.data instanceof PanelFactory) {
			return (PanelFactory) this.data;
		}
		return null;
	}

	@Override
	public ActionStatus getOptions(boolean checked) {
		if (this.registry != null) {
			Object component = this.registry.get(Planner.class);
			if (component instanceof Planner) {
				return ((Planner)component).plan(this, checked);
			}
		} 
		return null;
	}

	@Override
	public DescriptorWriter getStatusBar() {
		if (this.registry != null) {
			Object component = this.registry.get(Builder.class);
			if (component instanceof Builder) {
				return ((Builder) component).build(this);
			}
		}
		return null;
	}

	@Override
	public TaskState createButton(ActionListener listener, ColorStyled color) {
		return TaskState.NotImplemented;
	}

	@Override
	public void setSelectionModel(TransferSettings settings) {
		// The Executor names the node it works on; it runs only if a node with that exact name is
		// registered, otherwise the call does nothing.
		if (registry != null) {
			Object component = this.registry.get(Executor.class);
			if (component instanceof Executor) {
				String executorName = ((Executor) component).getName();
				PrintState fs = this.getNode(executorName);
				if (fs != null) {
					((Executor) component).execute(this, fs, settings);
				}
			}
		}
	}

	@Override
	public ValueConverter createSession(AppConfig metadata,
			LocalizedResources locale, int index) {
		// The evaluator is built once, with the first metadata and locale. Later calls ignore
		// those arguments and only set the index.
		if (this.cache == null) {
			this.cache = FormulaFactory.createEvaluator(metadata, this, locale, index);
		}
		// Because one evaluator is shared, this index change is seen by every holder of a
		// previously returned reference.
		this.cache.setIndex(index);
		return this.cache;
	}

	@Override
	public void setItems(List<RenderedPage> items, boolean sort) {
	}

	@Override
	public boolean hasFeature(String action) {
		return false;
	}
	
	@Override
	public boolean isSaving() {
		return this.ready;
	}
	
	public void setReady(boolean ready) {
		this.ready = ready;
	}
	
	public void applySettings() {
		if (this.registry != null) {
			// Only names the Registry reports are visited, and only if a node with that name
			// exists. For a group the rules go to each child, not to the group's own fields.
			Object component = this.registry.get(Registry.class);
			if (component instanceof Registry) {
				Registry eng = (Registry) component;
				String[] targetFields = eng.getAllNames();
				for (String f : targetFields) {
					PrintState fs = getNode(f);
					if (fs != null) {
						if (fs instanceof GroupNode) {
							GroupNode gn = (GroupNode) fs;
							PrintState[] allFields = gn.getChildArray();
							for (PrintState fi : allFields) {
								applyRules(fi, eng);
							}
						}
						else {
							applyRules(fs, eng);
						}
					}
				}
			}
		}
	}
	
	private void applyRules(PrintState fs, Registry eng) {
		// Entries
		StringValueId[] entries = eng.findByName(fs.getDescription());
		// Each id's full name selects the field within this state; fields not implementing
		// ChoiceField are skipped, and the three passes are independent, so a field listed more
		// than once receives each change.
		for (StringValueId entry : entries) {
			Setting cf = fs.getItem(entry.getFullName());
			if (cf instanceof ChoiceField) {
				((ChoiceField) cf).setValues(eng.entryNames(entry));
			}
		}
		// Primary
		StringValueId[] primary = eng.findPrimaryByName(fs.getDescription());
		for (StringValueId s : primary) {
			// Primary ids make the choice single-select.
			Setting cf = fs.getItem(s.getFullName());
			if (cf instanceof ChoiceField) {
				((ChoiceField) cf).setMultiSelect(false);
			}
		}
		// Secondary
		StringValueId[] secondary = eng.findSecondaryByName(fs.getDescription());
		for (StringValueId s : secondary) {
			// Secondary ids mark the choice as committed.
			Setting cf = fs.getItem(s.getFullName());
			if (cf instanceof ChoiceField) {
				((ChoiceField) cf).setCommitted(true);
			}
		}
	}

	@Override
	public PagePainter getDataSource() {
		return null;
	}

	@Override
	public boolean isModified() {
		if (this.registry != null) {
			Object component = this.registry.get(Availability.class);
			if (component instanceof Availability) {
				return ((Availability) component).isAvailable();
			}
		}
		return false;
	}

	@Override
	public int getColumnCount() {
		if (this.registry != null) {
			Object component = this.registry.get(IntMapper.class);
			if (component instanceof IntMapper) {
				// An IntMapper transforms the row count; with level 2 and no mapper, both counts
				// are 2.
				return ((IntMapper) component).mapValue(getRowCount());
			}
		}
		return getRowCount();
	}

	public boolean isDirty2() {
		return this.readOnly;
	}
	
	@Override
	public boolean isReadOnly() {
		return this.readOnly;
	}

	@Override
	public void setReadOnly(boolean readonly) {
		// The read-only flag is also reported by isDirty2, not by isDirty.
		this.readOnly = readonly;
	}

	@Override
	public String[] getRecentFiles() {
		return null;
	}

	@Override
	public SettingsEntry getEntry(String key) {
		return getNode(key);
	}
	
}
