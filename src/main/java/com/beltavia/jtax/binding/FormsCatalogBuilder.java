package com.beltavia.jtax.binding;

import com.beltavia.forms.catalog.impl.CatalogControl;
import com.beltavia.forms.catalog.impl.FormInfo;
import com.beltavia.forms.catalog.impl.FormsCatalog;
import com.beltavia.forms.catalog.impl.PageInfo;
import com.beltavia.forms.catalog.impl.PanelControl;
import com.beltavia.forms.catalog.impl.SimpleControl;
import com.beltavia.forms.catalog.impl.TableColumn;
import com.beltavia.forms.catalog.impl.TableControl;
import com.beltavia.forms.catalog.jaxb.EnumControlType;
import com.beltavia.forms.catalog.jaxb.EnumVersionType;
import com.beltavia.forms.catalog.xml.CatalogMarshaller;
import com.beltavia.jtax.forms.files.DomainPaths;
import com.beltavia.jtax.forms.files.FileFilters.TfdOrTfdxFilter;
import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.Column;
import com.beltavia.jtax.barcode.Form;
import com.beltavia.jtax.barcode.LayoutHelper;
import com.beltavia.jtax.barcode.TableControl2;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.barcode.TextElement;
import com.beltavia.jtax.form.property.ControlFileReader;
import com.beltavia.jtax.value.ValueNames;
import com.beltavia.jtax.util2.IoUtils;
import com.beltavia.jtax.util2.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds a forms catalog based on the form files of a directory.
 * 
 */
public class FormsCatalogBuilder
{
	private static final Logger logger = LoggerFactory.getLogger(FormsCatalogBuilder.class);

	/**
	 * String Pattern for domain paths
	 */
	private static final String domainPathPattern = "^(/[a-zA-Z0-9_]{1,}){1,}";

	/**
	 * Directory with the form files.
	 */
	private final File sourceDir;

	/**
	 * Directory with the common forms to be included in the forms catalog.
	 */
	private final File commonDir;

	/**
	 * Name of the stammdaten form.
	 */
	private final String formName;

	/**
	 * Name of the attachments form, "Attachments".
	 */
	private final String attachmentsFormName;

	/**
	 * List of invalid domain paths. <br>
	 * <p>
	 * The list is cleared before the execution of {@link #build()}.
	 * </p>
	 * 
	 * @see {@link #build()}
	 */
	private List<InvalidDomainPath> invalidPaths;

	/**
	 * Constructor.
	 * 
	 * @param sourceDir
	 *            the directory with the form files.
	 * @param commonDir
	 *            the directory with the common-forms, or {@code null}.
	 * @param stammdatenName
	 *            The name of the stammdaten form.
	 */
	public FormsCatalogBuilder(File sourceDir, File commonDir, String stammdatenName)
	{
		this.sourceDir = sourceDir;
		this.commonDir = commonDir;

		this.formName = stammdatenName;
		this.attachmentsFormName = "Attachments";

		// Shared across calls; build() clears it first, so only the last build's paths are kept.
		this.invalidPaths = new ArrayList<>();
	}

	/**
	 * Builds the forms catalog from the forms of the source directory and the
	 * common forms directory.
	 * <p>
	 * The domain paths of all controls should be absolute in the form of
	 * (/level0/level1/...). Invalid domain paths are logged and an exception is
	 * raised.
	 * </p>
	 * 
	 * @return the forms catalog with the controls of all forms.
	 * @throws Exception
	 *             indicates that there are domain paths, contained in some
	 *             controls, that are invalid according to the following reg.
	 *             expression {@value #domainPathPattern}.
	 * @see {@link Pattern}
	 */
	public FormsCatalog build() throws Exception
	{
		// Without this clear, a second build would report invalid paths from an earlier run.
		this.invalidPaths.clear();
		FormsCatalog result = buildCatalog(this.sourceDir, this.commonDir);
		// The whole catalog is built first, so every invalid path is logged before the single
		// exception is thrown.
		if (this.invalidPaths.size() > 0) {
			for (InvalidDomainPath p : this.invalidPaths) {
				logger.error(p.toString());
			}
			// Any path that fails the pattern ends up here, not only relative ones.
			throw new Exception("Unaccepted: Some controls use relative domain path values.");
		}
		return result;
	}

	/**
	 * Creates an instance of FormsCatalog.
	 * 
	 * @param sourceDir
	 *            directory, containing the form files
	 * @param commonDir
	 *            another source directory with common forms (may be null)
	 * @return an initialized instance of FormsCatalog.
	 * @throws Exception
	 */
	private FormsCatalog buildCatalog(File sourceDir, File commonDir) throws Exception
	{
		// Form order in the catalog is source forms, then common forms, then the stammdaten and
		// attachments forms at the end.
		FormsCatalog bean = loadCatalog(sourceDir);
		if (commonDir != null) {
			addFormsFromDir(bean, commonDir, true);
		}
		// Both calls throw if their descriptor file is missing, so the source directory must
		// contain both.
		addStammdatenForm(bean, sourceDir, formName);
		addAttachmentsForm(bean, sourceDir, attachmentsFormName);
		return bean;
	}

	/**
	 * Builds a single-page form from the descriptor. Each top-level element becomes one control:
	 * its name gives the type and its path attribute gives the domain path.
	 */
	private static void addStammdatenForm(FormsCatalog catalog, File sourceDir, String formName) throws Exception
	{
		File inputFile = new File(sourceDir, "stammdatenDescriptor.xml");
		if (inputFile.exists()) {
			FormInfo formInfo = new FormInfo();
			// For example, the name "PD" gives the file name "PD.tfd".
			formInfo.setFileName(formName + ".tfd");
			formInfo.setName(formName);
			formInfo.setFormulaSource(Boolean.TRUE);
			PageInfo page = new PageInfo();
			page.setIndex(0);
			formInfo.getPages().add(page);
			SAXBuilder builder = new SAXBuilder();
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document stammdatenDoc = builder.build(inputFile);
			List<Element> controlElements = stammdatenDoc.getRootElement().getChildren();
			for (Element elem : controlElements) {
				SimpleControl simpleControl = createSimpleControl(elem, elem.getName(),
						elem.getAttributeValue(DescriptorConstants.pathAttribute), formName);
				page.getControls().add(simpleControl);
			}
			catalog.getForms().add(formInfo);
		} else {
			throw new Exception("Stammdaten descriptor file does not exist: " + inputFile.getAbsolutePath());
		}
	}

	private static void addAttachmentsForm(FormsCatalog catalog, File sourceDir, String formName) throws Exception
	{
		File inputFile = new File(sourceDir, "attachmentsDescriptor.xml");
		if (inputFile.exists()) {
			FormInfo formInfo = new FormInfo();
			formInfo.setFileName(formName + ".tfd");
			formInfo.setName(formName);
			formInfo.setFormulaSource(Boolean.TRUE);
			PageInfo page = new PageInfo();
			page.setIndex(0);
			formInfo.getPages().add(page);
			SAXBuilder builder = new SAXBuilder();
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document doc = builder.build(inputFile);
			List<Element> controlElements = doc.getRootElement().getChildren();
			for (Element elem : controlElements) {
				String name = elem.getName();
				String descrPath = elem.getAttributeValue(DescriptorConstants.pathAttribute);
				EnumControlType type = toControlType(name);
				// Elements whose names start with "Array" become tables; their child elements
				// become the columns.
				if (EnumControlType.VALUE_9.equals(type)) {
					TableControl tableControl = createTableControl(elem, name, descrPath, formName);
					page.getTables().add(tableControl);
				} else {
					SimpleControl simpleControl = createSimpleControl(elem, name, descrPath, formName);
					page.getControls().add(simpleControl);
				}
			}
			catalog.getForms().add(formInfo);
		} else {
			throw new Exception("Attachments descriptor file does not exist: " + inputFile.getAbsolutePath());
		}
	}

	/**
	 * The id is the upper-cased form name joined with the dot path, e.g. form "Attachments" and
	 * path "/a/b" give joinPath("ATTACHMENTS", "a.b").
	 */
	private static TableControl createTableControl(Element elem, String controlName, String descrPath, String formName)
	{
		String dotPathTmp = toDotPath(descrPath);
		TableControl tableControl = new TableControl();
		tableControl.setId(AbstractControl.joinPath(formName.toUpperCase(), dotPathTmp));
		tableControl.setDomainPath(descrPath);
		tableControl.setEffectiveDomainPath(descrPath);
		tableControl.setVisibleRows(1);
		tableControl.setDynamicVisibleRows(Boolean.TRUE);
		int colIndex = 0;
		List<Element> colElements = elem.getChildren();
		for (Element colElement : colElements) {
			SimpleControl simpleControl = createSimpleControl(colElement, colElement.getName(),
					colElement.getAttributeValue(DescriptorConstants.pathAttribute), formName);
			TableColumn column = new TableColumn();
			column.setControl(simpleControl);
			column.setIndex(colIndex);
			// Index counts from 0 and position from 1; every descriptor column gets the same width
			// of 50.
			column.setPosition(colIndex + 1);
			column.setWidth(50);
			tableControl.getColumns().add(column);
			colIndex++;
		}
		return tableControl;
	}

	private static SimpleControl createSimpleControl(Element elem, String elementName, String descrPath, String formName)
	{
		SimpleControl simpleControl = new SimpleControl();
		simpleControl.setType(toControlType(elementName));
		String dotPathTmp = toDotPath(descrPath);
		simpleControl.setId(AbstractControl.joinPath(formName.toUpperCase(), dotPathTmp));
		simpleControl.setDomainPath(descrPath);
		simpleControl.setEffectiveDomainPath(descrPath);
		return simpleControl;
	}

	/**
	 * Drops the first character and turns the remaining '/' into '.', e.g. "/person/name" gives
	 * "person.name". Without a leading slash the first level is lost: "a/b" gives ".b". An empty
	 * string throws.
	 */
	private static String toDotPath(String path)
	{
		StringBuffer buffer = new StringBuffer();
		String tmp = path.substring(1);
		char[] ch = tmp.toCharArray();
		for (char c : ch) {
			if (c == '/') {
				buffer.append('.');
			} else {
				buffer.append(c);
			}
		}
		return buffer.toString();
	}

	/**
	 * Matches by case-insensitive prefix, so "StringList" maps like "String". Unknown names are
	 * logged and treated like "String".
	 */
	private static EnumControlType toControlType(String typeName)
	{
		if (TextUtils.startsWithIgnoreCase(typeName, "String")) {
			return EnumControlType.VALUE_1;
		} else if (TextUtils.startsWithIgnoreCase(typeName, "Boolean")) {
			return EnumControlType.VALUE_6;
		} else if (TextUtils.startsWithIgnoreCase(typeName, "Date")) {
			return EnumControlType.VALUE_4;
		} else if (TextUtils.startsWithIgnoreCase(typeName, "Decimal")) {
			return EnumControlType.VALUE_2;
		} else if (TextUtils.startsWithIgnoreCase(typeName, "Array")) {
			return EnumControlType.VALUE_9;
		} else {
			logger.warn("Unsupported domain entity type: " + typeName);
			return EnumControlType.VALUE_1;
		}
	}

	/**
	 * Writes the built forms catalog to the given directory as
	 * "formsCatalog.xml" with the {@code UTF-8} encoding.
	 * 
	 * @param bean
	 * @param sourceDir
	 * @throws Exception
	 */
	public void writeCatalog(FormsCatalog bean, File sourceDir) throws Exception
	{
		String xml = new CatalogMarshaller().marshal(bean, true);
		File f = new File(sourceDir, "formsCatalog.xml");
		IoUtils.writeStringToFile(xml, f, "UTF-8");
		logger.info("Forms catalog created: " + f.getAbsolutePath());
	}

	/**
	 * Adds the forms of the provided directory to a specific
	 * {@link FormsCatalog} instance.
	 * <p>
	 * The form files of the directory are listed and opened with a
	 * ControlFileReader initialized with the current directory; each form is
	 * converted to a jaxb-specific {@link FormInfo}.
	 * </p>
	 * 
	 * @param bean
	 * @param dir
	 * @param isCommon
	 *            {@code true} iff the forms are common.
	 */
	private void addFormsFromDir(FormsCatalog bean, File dir, boolean isCommon)
	{
		// read in the forms from the directory, converting them to FormInfo
		// format (jaxb bean):
		ControlFileReader cfr = new ControlFileReader(dir.getAbsolutePath());
		cfr.loadAuto();
		// Each opened form is given the last form that was actually added; skipped files do not
		// replace it.
		com.beltavia.jtax.form2.Form prevForm = null;
		// listFiles() guarantees no order, so the order of forms within this directory depends on
		// the file system.
		File[] files = listFormFiles(dir);
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			com.beltavia.jtax.form2.Form form = com.beltavia.jtax.form2.Form.openFile(file, prevForm, cfr);
			// Frozen forms and files that cannot be opened are left out of the catalog.
			if (form == null || form.getDocument().isFrozen()) {
				continue;
			}
			// Compared ignoring case. The stammdaten form comes from its descriptor instead, and
			// this applies to the common directory as well.
			if (form.getDocument().getName2().equalsIgnoreCase(formName)) {
				// skip the stammdaten form
				continue;
			}
			prevForm = form;
			String filename = file.getName();
			FormInfo fi = buildForm(filename, form.getDocument(), isCommon);
			bean.getForms().add(fi);
		}
	}

	/**
	 * Loads the content of a Bean with {@link FormInfo} elements, based on a
	 * source directory.
	 * 
	 * @param dir
	 *            the directory containing the form files.
	 */
	private FormsCatalog loadCatalog(File dir)
	{
		FormsCatalog bean = new FormsCatalog();
		addFormsFromDir(bean, dir, false);
		return bean;
	}

	/**
	 * Based on a populated {@link TaxForm} instance, a {@link FormInfo} element
	 * will be created.
	 * 
	 * @param filename
	 * @param taxForm
	 * @param isCommon
	 *            {@code true} iff the form is common.
	 * @return an initialized JAXB wrapper for an instance for tax-form.
	 */
	private FormInfo buildForm(String filename, TaxForm taxForm, boolean isCommon)
	{
		FormInfo formInfo = new FormInfo();
		formInfo.setFileName(filename);
		formInfo.setName(taxForm.getName2());
		// Form properties are mapped onto catalog fields under different names. Flags are only set
		// when true and are otherwise left unset.
		if (TextUtils.isNotBlank(taxForm.getTitle())) {
			formInfo.setBaseDomainPath(taxForm.getTitle());
		}
		if (TextUtils.isNotBlank(taxForm.getSubtitle())) {
			formInfo.setParentDomainPath(taxForm.getSubtitle());
		}
		if (isCommon) {
			formInfo.setCommon(Boolean.TRUE);
		}
		if (taxForm.isVisible()) {
			formInfo.setFormulaSource(Boolean.TRUE);
		}
		if (taxForm.isExpanded()) {
			formInfo.setPrintout(Boolean.TRUE);
		}
		if (taxForm.isFrozen()) {
			formInfo.setForPrintOnOriginal(Boolean.TRUE);
		}
		String title2 = taxForm.getTitle2();
		if (TextUtils.isNotBlank(title2)) {
			formInfo.setListingBarcode(title2);
		}
		String subtitle3 = taxForm.getSubtitle3();
		if (TextUtils.isNotBlank(subtitle3)) {
			formInfo.setListingFormcode(subtitle3);
		}
		for (int i = 0; i < taxForm.getElementCount(); i++) {
			Form frm = taxForm.getPage(i);
			PageInfo pageInfo = buildPage(i, frm);
			formInfo.getPages().add(pageInfo);
		}
		return formInfo;
	}

	/**
	 * Creates a {@link PageInfo} consisting of controls of different types.
	 * 
	 * @param index
	 *            the page index, starting from 0
	 * @param form
	 *            the page of the form.
	 * @return the page of a {@link FormInfo} filled with controls of different
	 *         types.
	 */
	private PageInfo buildPage(int index, Form form)
	{
		PageInfo pageFormInfo = new PageInfo();
		pageFormInfo.setIndex(index);
		// Only non-negative companion page ids are stored.
		if (form.getCompanionPageId() > -1) {
			pageFormInfo.setCompanionPage(form.getCompanionPageId());
		}
		String contextMsgCode = form.getContextMessageCode();
		if (TextUtils.isNotBlank(contextMsgCode)) {
			pageFormInfo.setContextMessageCode(contextMsgCode);
		}
		List<AbstractControl> formControls = new ArrayList<AbstractControl>();
		// Frozen controls are not collected.
		boolean skipFrozens = true;
		form.collectControlsFiltered(formControls, !skipFrozens);
		for (AbstractControl ac : formControls) {
			// Controls with a binding rule never appear in the catalog; the same applies to the
			// totals pass below.
			if (ac.getBindingRule() != null) {
				continue;
			}
			// Other control types without a domain path are kept.
			if (ac instanceof TextElement && TextUtils.isBlank(ac.getDomainPath())) {
				// ignore text elements without domain path.
				continue;
			}
			CatalogControl control = buildControl(ac);
			String dp = control.getEffectiveDomainPath();
			// The effective path is only set when a domain path exists, so controls without one
			// count as valid.
			if (!isValidDomainPath(dp)) {
				this.invalidPaths.add(new InvalidDomainPath(control.getId(), dp));
			}
			// store each control into the corresponding collection:
			if (control instanceof SimpleControl) {
				pageFormInfo.getControls().add((SimpleControl) control);
			} else if (control instanceof TableControl) {
				pageFormInfo.getTables().add((TableControl) control);
			} else if (control instanceof PanelControl) {
				// Any other catalog control type is dropped without notice.
				pageFormInfo.getPanels().add((PanelControl) control);
			}
		}
		// collect the total controls of the tables (also within panels):
		formControls = flattenControls(formControls);
		for (AbstractControl ac : formControls) {
			if (ac.getBindingRule() != null) {
				continue;
			}
			CatalogControl control = buildControl(ac);
			String dp = control.getEffectiveDomainPath();
			if (!isValidDomainPath(dp)) {
				this.invalidPaths.add(new InvalidDomainPath(control.getId(), dp));
			}

			if (control instanceof SimpleControl) {
				pageFormInfo.getControls().add((SimpleControl) control);
			} else {
				logger.warn("Unexpected. TableTotalsWithDomainPath: Control '" + control.getId()
						+ "' cannot be a total.");
			}
		}
		return pageFormInfo;
	}

	/**
	 * Only tables and panels contribute, and panels are searched recursively. The result holds
	 * only the cloned total controls, never the original controls.
	 */
	private List<AbstractControl> flattenControls(List<AbstractControl> collection)
	{
		List<AbstractControl> result = new ArrayList<AbstractControl>();
		for (AbstractControl abstractControl : collection) {
			if (abstractControl.getBindingRule() != null) {
				continue;
			}
			if (abstractControl instanceof TableControl2) {
				result.addAll(columnControls((TableControl2) abstractControl));
			} else if (abstractControl instanceof LayoutHelper) {
				List<AbstractControl> panelControls = new ArrayList<AbstractControl>();
				((LayoutHelper) abstractControl).collectFlatControls(panelControls);
				result.addAll(flattenControls(panelControls));
			}
		}
		return result;
	}

	private List<AbstractControl> columnControls(TableControl2 tableControl)
	{
		List<AbstractControl> result = new ArrayList<AbstractControl>();
		AbstractControl tableControlClone = null;
		// a radio group is one child but gives a column per button, so count the columns
		for (int col = 0; col < tableControl.getSortedColumns().size(); col++) {
			Column column = tableControl.getColumnInfo(col);
			// total columns with a domain path get a cloned control
			if (column.isFrozen()) {
				String domainpathTmp = column.getPattern();
				if (TextUtils.isNotBlank(domainpathTmp)) {
					tableControlClone = column.getTable();
					AbstractControl clonedChild = (AbstractControl) tableControlClone.clone();
					String id = ValueNames.join(tableControl.getControlId(), tableControlClone.getPath());
					clonedChild.setControlId(id);
					String dpath = column.getPattern();
					clonedChild.setDomainPath(dpath);
					// Cleared so that buildControl sets no barcode id on the total.
					clonedChild.setDescription(null);
					result.add(clonedChild);
				}
			}
		}
		return result;
	}

	/**
	 * Maps a form control to a catalog control of the matching kind. Optional values are only set
	 * when present, and flags only when they differ from the defaults.
	 */
	private CatalogControl buildControl(AbstractControl control)
	{
		CatalogControl vcc;

		if (control instanceof TableControl2) {
			vcc = new TableControl();
		} else if (control instanceof LayoutHelper) {
			vcc = new PanelControl();
		} else {
			vcc = new SimpleControl();
		}
		vcc.setType(EnumControlType.fromValue(control.getTypeName()));
		// The id is the control path. The effective domain path is set only together with a
		// non-blank domain path.
		vcc.setId(control.getPath());

		// domainPath:
		String dp = control.getDomainPath();
		if (TextUtils.isNotBlank(dp)) {
			vcc.setDomainPath(dp);
			String effectiveDomainPath = effectiveDomainPath(control);
			vcc.setEffectiveDomainPath(effectiveDomainPath);
		}
		// consistencyCasePath:
		String cpath = control.getConsistencyCasePath();
		if (TextUtils.isNotBlank(cpath)) {
			vcc.setConsistencyCasePath(cpath);
		}
		// converter:
		String conv = control.getDomainValueConverter();
		if (TextUtils.isNotBlank(conv)) {
			vcc.setConverter(conv);
		}
		// invisibility:
		if (!control.isVisible()) {
			vcc.setVisible(Boolean.FALSE);
		}
		// not-printable:
		if (!control.isPrintable()) {
			vcc.setPrintable(Boolean.FALSE);
		}
		// read-only:
		if (control.isGroup()) {
			vcc.setReadOnly(Boolean.TRUE);
		}

		// active-in/forms:
		String cantonAsString = control.getActiveInCanton();
		if (TextUtils.isNotBlank(cantonAsString)) {
			vcc.setActiveInCanton(cantonAsString);
		}

		// KV and PV map to CANTON and PROFESSIONAL; any other value leaves the version unset.
		switch (control.getActiveInVersion()) {
		case KV:
			vcc.setActiveInVersion(EnumVersionType.CANTON);
			break;
		case PV:
			vcc.setActiveInVersion(EnumVersionType.PROFESSIONAL);
			break;
		default:
			break;
		}

		// now specific for each type:
		if (vcc instanceof SimpleControl) {
			SimpleControl sc = (SimpleControl) vcc;
			String description = control.getDescription();
			if (TextUtils.isNotBlank(description)) {
				sc.setBarcodeId(description);
			}
			String formula = control.getFormula();
			// Matched ignoring case. A formula that contains both words is stored in both fields.
			if (TextUtils.containsIgnoreCase(formula, "HiddenRowsTotal")) {
				sc.setFormulaHiddenRowsTotal(formula);
			}
			if (TextUtils.containsIgnoreCase(formula, "PageTotal")) {
				sc.setFormulaPageTotal(formula);
			}
		} else if (vcc instanceof TableControl) {
			fillTableControl((TableControl) vcc, (TableControl2) control);
		} else if (vcc instanceof PanelControl) {
			fillPanelControl((PanelControl) vcc, (LayoutHelper) control);
		}
		return vcc;
	}

	/**
	 * Returns the effective domain path of the control.
	 * 
	 * @param control
	 * @return the effective domain path.
	 */
	private String effectiveDomainPath(AbstractControl control)
	{
		return DomainPaths.getControlPath(control, false);
	}

	/**
	 * Flag names differ between the two models: no row header sets allowGrowth false, allowGrowth
	 * sets createsPrintout, and storePhantom sets dynamicVisibleRows.
	 */
	private TableControl fillTableControl(TableControl vcc, TableControl2 tc2)
	{
		vcc.setVisibleRows(tc2.getVisibleRows());
		if (!tc2.isShowRowHeader()) {
			vcc.setAllowGrowth(Boolean.FALSE);
		}
		if (tc2.isAllowGrowth()) {
			vcc.setCreatesPrintout(Boolean.TRUE);
		}
		if (tc2.isPrintOnlyVisibleRows()) {
			vcc.setPrintOnlyVisibleRows(Boolean.TRUE);
		}
		if (tc2.isStorePhantom()) {
			vcc.setDynamicVisibleRows(Boolean.TRUE);
		}

		int index = 0;
		List<Column> columns = tc2.getSortedColumns();
		for (Column e : columns) {
			TableColumn vc = new TableColumn();
			// The index follows the sorted order, while the position is copied from the column
			// itself.
			vc.setIndex(index++);
			vc.setPosition(e.getPosition());
			// A fractional width is truncated, e.g. 80.7 becomes 80.
			vc.setWidth((int) e.getWidth());
			if (!e.isVisible()) {
				vc.setVisible(Boolean.FALSE);
			}
			if (e.isFrozen()) {
				vc.setTotal(Boolean.TRUE);
			}
			vc.setHeader(e.getTitle());
			// Each column control must build as a simple control; a table or panel here throws
			// ClassCastException.
			vc.setControl((SimpleControl) buildControl(e.getTable()));
			vcc.getColumns().add(vc);
		}
		return vcc;
	}

	/**
	 * Nested tables and panels are built recursively through buildControl.
	 */
	private void fillPanelControl(PanelControl pcc, LayoutHelper panel)
	{
		for (int i = 0; i < panel.getChildCount(); i++) {
			AbstractControl ac = panel.getChild(i);
			CatalogControl vcc = buildControl(ac);
			if (vcc instanceof SimpleControl) {
				pcc.getControls().add((SimpleControl) vcc);
			} else if (vcc instanceof TableControl) {
				pcc.getTables().add((TableControl) vcc);
			} else if (vcc instanceof PanelControl) {
				pcc.getPanels().add((PanelControl) vcc);
			} else {
				logger.warn("Unsupported control: " + vcc);
			}
		}
	}

	private File[] listFormFiles(File sourceDirectory)
	{
		return sourceDirectory.listFiles(new TfdOrTfdxFilter());
	}

	private class InvalidDomainPath
	{
		private String controlId;
		private String domainPath;

		public InvalidDomainPath(String id, String domainPath)
		{
			this.controlId = id;
			this.domainPath = domainPath;
		}

		public String getControlId()
		{
			return this.controlId;
		}

		public String getDomainPath()
		{
			return this.domainPath;
		}

		@Override
		public String toString()
		{
			StringBuilder b = new StringBuilder();
			b.append("Error: Invalid domain path. Control: ");
			b.append(getControlId());
			b.append("; ");
			b.append("Domain path: ");
			b.append(getDomainPath());
			return b.toString();
		}
	}

	/**
	 * Builds and writes the catalog for fixed local directories, with "PD" as the stammdaten form
	 * name.
	 */
	public static void main(String[] args) throws Exception
	{
		String sourcePath = "D:/__VENDOR__/__JTax__/2020/Lib/2019N/NW/9999.999.999/forms/vj";
		File commonDir = new File("D:/__VENDOR__/__JTax__/2020/Lib/2019N/NW/9999.999.999/forms/common");
		File sourceDir = new File(sourcePath);
		String stammdatenFormName = "PD";
		FormsCatalogBuilder builder = new FormsCatalogBuilder(sourceDir, commonDir, stammdatenFormName);
		FormsCatalog catalog = builder.build();
		builder.writeCatalog(catalog, sourceDir);
	}

	/**
	 * Checks if a string representation of a domain path is valid. Valid path
	 * values consist of one or more levels, each starting with the delimiter
	 * {@code '/'} followed by any combination of:
	 * <ul>
	 * <li>upper-case ASCII letters: A to Z</li>
	 * <li>lower-case ASCII letters: a to z</li>
	 * <li>digits: 0 to 9</li>
	 * <li>the sign [_]</li>
	 * </ul>
	 * 
	 * @param dpath
	 * @return {@code true} if the <code>dpath</code> is blank or matches the
	 *         pattern, otherwise <code>false</code>.
	 */
	private static boolean isValidDomainPath(String dpath)
	{
		if (TextUtils.isNotBlank(dpath)) {
			return Pattern.matches(domainPathPattern, dpath);
		}
		// blank or null domain paths are ok.
		return true;
	}
}
