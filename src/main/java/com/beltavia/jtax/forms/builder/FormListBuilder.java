/*
 * Builds the in-memory tree of tax forms from XML configuration. `loadFormList` and
 * `parseFormList` first read the document's locale. When common modules are on, they refresh the
 * registry of library templates. They then call `buildFormList`, which turns each top-level
 * `<form>` into a `FormTreeItem` through `parseForm` and its helpers. `buildFormList` then links
 * printout references and dynamic-print templates, and sorts by position. Reference forms are
 * expanded from the shared template registry, which is kept in a field and rebuilt on every load.
 * `config`, and where used `primaryVersion`, must be set before any load, because the filters and
 * paths read them throughout.
 */
package com.beltavia.jtax.forms.builder;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.form2.FormList;
import com.beltavia.jtax.form2.FormListImpl;
import com.beltavia.jtax.form2.FormState;
import com.beltavia.jtax.form2.FormTreeItem;
import com.beltavia.jtax.form2.IndexMapper;
import com.beltavia.jtax.util2.TextUtils;
import com.beltavia.jtax.util2.XmlUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class is used to build a form list from a xml file.
 * 
 */

public final class FormListBuilder {

    /**
     * One logger shared by all instances; the nested template classes log through it too.
     */
    private static final Logger LOG = LoggerFactory.getLogger(FormListBuilder.class.getName());

    /**
     * Directory segment used by every path builder below, between the base path and the file name.
     */
    private static final String CONFIG_DIR = "config";
    private static final String FORMS_DIR = "forms";
    /**
     * Scales an outer position before the inner one is added, e.g. outer 7 and inner 12 give 7012.
     * Template expansion and nested printout references both rely on this.
     */
    private static final int POSITION_MULTIPLIER = 1000;
    /**
     * Index loaded when the forms file for the requested index cannot be parsed.
     */
    private static final int DEFAULT_FORM_INDEX = 1;

    // tag names
    private static final String FORMS_LIB_TAG = "forms-lib";
    private static final String FORM_TEMPLATE_TAG = "form-template";
    private static final String FORMS_TAG = "forms";
    private static final String FORM_TAG = "form";
    private static final String FORM_EXTENSION_TAG = "form-extension";
    private static final String PAGES_TAG = "pages";
    private static final String PAGE_TAG = "page";
    private static final String PRINTOUTS_TAG = "printouts";
    private static final String PRINTOUT_TAG = "printout";

    // attributes of <printout>
    private static final String TABLE_ID_ATTR = "tableID";
    private static final String SHARED_ATTR = "shared";

    private static final String HIDDEN_ATTR = "hidden";
    private static final String HIDDEN_BUT_PRINTABLE_ATTR = "hiddenButPrintable";
    private static final String LOCALE_ATTR = "locale";

    // attributes of <page>
    private static final String ROTATE_ATTR = "rotate";
    private static final String LEFT_VALUE = "left";
    private static final String RIGHT_VALUE = "right";

    // attributes of <form>
    private static final String POS_ATTR = "pos";
    private static final String ID_ATTR = "id";
    private static final String ID_ALIAS_ATTR = "idAlias";
    private static final String NAME_ATTR = "name";
    private static final String NAME_MODIFIER_ATTR = "name_modifier";
    private static final String FULL_NAME_ATTR = "full_name";
    private static final String FILE_PATH_ATTR = "file_path";
    private static final String FILE_PATH_ALTERNATIVE_ATTR = "file_path_alternative";
    private static final String FILE_PATH_PRINT_ATTR = "file_path_print";
    private static final String ALIAS_ATTR = "alias";
    private static final String DYN_INDEX_ATTR = "dyn_index";
    private static final String VAR_NAME_ATTR = "var_name";
    private static final String PAGE_TRANSLATOR_TAG = "page-translator";
    private static final String PRINT_PAGE_TAG = "print-page";
    private static final String SOURCE_ATTR = "source";
    private static final String TARGET_ATTR = "target";
    private static final String OLD_VERSION_ATTR = "oldVersion";
    private static final String ORIGINAL_FORM_A3_TAG = "original_form_A3";
    private static final String ORIGINAL_FORM_A4_TAG = "original_form_A4";
    private static final String NONPRINTABLE_ATTR = "nonprintable";
    private static final String PRINT_ALWAYS_ATTR = "print_always";
    private static final String PRINT_WITH_STE_ATTR = "print_with_ste";
    private static final String PRINT_ALONE_ATTR = "print_alone";
    private static final String PRINT_ORDER_ATTR = "print_order";
    private static final String PRINT_ORIGINAL_ATTR = "print_original";
    private static final String SKIP_EMPTY_PAGES_ATTR = "skip_empty_pages";
    private static final String SKIP_PAGE_PRINT_SELECTION_ATTR = "skip_page_print_selection";
    private static final String IGNORE_CLIP_ATTR = "ignore_clip";
    private static final String LISTINGS_AFTER_PAGE_ATTR = "listings_after_page";
    private static final String NUMBER_PAGES_AS_LISTING_TAG = "number-pages-as-listing";
    private static final String LISTING_TO_ATTR = "listingTo";
    private static final String SEPARATOR_ATTR = "separator";
    private static final String SCALE_ATTR = "scale";
    private static final String ICON_FULL_ATTR = "iconFull";
    private static final String ICON_EMPTY_ATTR = "iconEmpty";
    private static final String ICON_WARNING_ATTR = "iconWarning";
    private static final String STE_ATTR = "ste";
    private static final String WERTSCHRIFTEN_ATTR = "wertschriften";
    private static final String BERECHNUNG_ATTR = "berechnung";
    private static final String EXTRA_FORM_ATTR = "extra-form";
    private static final String AUSWERTUNG_ATTR = "auswertung";
    private static final String DECKBLATT_ATTR = "deckblatt";
    private static final String BARCODE_ATTR = "barcode";
    private static final String USE_TEMPLATE_ATTR = "use_template";
    private static final String NOTES_ENABLED_ATTR = "notes_enabled";
    private static final String TAX_STATEMENTS_TOOLBAR_ATTR = "taxStatementsToolbar";
    private static final String ALWAYS_PRINT_ONE_SIDED_ATTR = "alwaysPrintOneSided";
    private static final String DIR_ROOT_ATTR = "dir-root";
    private static final String SUPPRESS_DIR_CONTROL_ATTR = "supress-dir-control";
    private static final String HIDE_POSITION_ATTR = "hide-position";
    private static final String PRINT_SELECT_ONLY_FIRST_ATTR = "print-select-only-first";
    private static final String KURSLISTE_ATTR = "kursliste";
    private static final String COMMON_ATTR = "common";
    private static final String SHIFT_ATTR = "shift";
    private static final String TEMPLATE_ATTR = "template";
    private static final String LANDSCAPE_ATTR = "landscape";
    private static final String RECEIPT_ATTR = "receipt";
    private static final String REFERENCE_ATTR = "reference";
    private static final String VERSION_PROFESSIONAL_ATTR = "versionProfessional";
    private static final String VERSION_KANTON_ATTR = "versionKanton";
    private static final String ALSO_VERSION_LIGHT_ATTR = "alsoVersionLight";
    private static final String TEST_VERSION_ATTR = "testVersion";
    private static final String LANGUAGE_ATTR = "language";
    private static final String PRIMARY_DECLARATION_ATTR = "primaryDeclaration";
    private static final String SECONDARY_DECLARATION_ATTR = "secondaryDeclaration";
    private static final String PRINT_FOR_SCANNING_ATTR = "print_for_scanning";
    private static final String DIREKTE_BUNDESSTEUER_FORM_ATTR = "direkte_bundessteuer_form";
    private static final String REPORT_TEMPLATE_ATTR = "report_template";
    
    // dynamic print
    private static final String DYNAMIC_PRINT_TAG = "dynamic_print";
    private static final String REPORT_NAME_ATTR = "report_name";
    private static final String TEMPLATE_INFO_TAG = "templateInfo";
    private static final String TEMPLATE_ID_ATTR = "templateID";
    private static final String PRINTOUT_ID_ATTR = "printoutID";
    
    private static final String SHOW_IN_DIALOG_ATTR = "show-in-dialog";
    private static final String STAMMDATEN_ATTR = "stammdaten";
    private static final String IGNORE_PAGE_COUNT_DIFF_ATTR = "ignore-page-cout-diff";

    // module and entry filters
    private static final String ONLY_FOR_SUBMISSION_ATTR = "onlyForSubmission";
    private static final String ONLY_FOR_OFFICIAL_COPY_ATTR = "onlyForOfficialCopy";
    private static final String ONLY_FOR_CUSTOMER_COPY_ATTR = "onlyForCustomerCopy";
    
    private static final String EXCLUDE_FROM_PAGE_COUNT_ATTR = "excludeFromPageCount";
    private static final String SKIP_WATERMARK_ATTR = "skipWatermark";
    private static final String KEEP_ORIGINAL_SIZE_ATTR = "keepOriginalSize";
    

    /**
     * Read without a null check by nearly every method, so `setConfig` must be called before any
     * load or parse.
     */
    private AppConfig config = null;
    /**
     * Passed straight to `XmlUtils.parseResource` for the forms file, the library and the admin
     * forms.
     */
    private boolean validate = false;
    /**
     * Shared across loads: each load with common modules enabled clears it and replaces it with a
     * fresh registry. It stays null until the first such load, and then reference forms are parsed
     * as ordinary forms.
     */
    private FormTemplateRegistry commonTemplates = null;
    /**
     * When false, any item reporting `isFromTemplate` is forced to the blocked state in
     * `parseForm`, whatever its hidden attributes say.
     */
    private boolean hiddenAllowed = false;

    /**
     * Constructor.
     */
    public FormListBuilder() {
    }

    /**
     * @param config
     *            the config to set
     */
    public void setConfig(final AppConfig config) {
        this.config = config;
    }

    /**
     * @param validate
     *            the validate to set
     */
    public void setValidate(final boolean validate) {
        this.validate = validate;
    }

    /**
     * @param value
     *            the hidden allowed flag to set
     */
    public void setHiddenAllowed(final boolean value) {
        this.hiddenAllowed = value;
    }

    /**
     * Resolves the locale of a parsed forms document. The `language` attribute of the first
     * `<forms>` element wins when it is not blank. Any exception while reading it is logged and
     * the fallback is used.
     */
    private Locale readLocale(final Document xml) {
        Locale res = null;
        try {
            String loc = XmlUtils.getAttribute(xml.getElementsByTagName(FORMS_TAG).item(0), LANGUAGE_ATTR);
            if (TextUtils.isNotBlank(loc)) {
                // Only a language is given to the `Locale`, so country and variant stay empty.
                return new Locale(loc);
            }
        } catch (Exception e) {
            LOG.warn("Unexpected.", e);
        }

        // Fallback order: the first configured locale when at least one is declared, otherwise the
        // system locale. The warning is logged only when several locales exist, since with one
        // there is no choice to report.
        res = config.getSystemLocale();
        if (config.getLocales().size() == 0) {
            LOG.warn("Unexpected.", new Exception("Supported locales are not declared!"));
        } else {
            res = config.getLocales().get(0);
            if (config.getLocales().size() > 1) {
                LOG.warn("Attribute 'language' does not exist in main tag 'forms'. Using default language: "
                        + res.getLanguage());
            }
        }
        return res;
    }

    /**
     * Picks the configured locale whose language matches the system locale. It returns the first
     * configured locale if none match, and null if none are configured.
     */
    private Locale findSupportedLocale() {

        Locale res = null;
        Locale def = config.getSystemLocale();
        if (config.getLocales().size() == 0) {
            LOG.warn("Unexpected.", new Exception("Supported locales are not declared!"));
        } else {
            // The loop has no break, so with several matching locales the last one in the list is
            // returned.
            for (Locale locale : config.getLocales()) {
                if (def.getLanguage().equals(locale.getLanguage())) {
                    res = locale;
                }
            }
            if (res == null) {
                res = config.getLocales().get(0);
            }
        }
        return res;
    }

    /**
     * Load form list from XML.
     * 
     * @param formIndex
     *            The form index
     * @return The form list
     */
    public FormList loadFormList(final int formIndex) {
        // Uses the locale chosen by `findSupportedLocale`; that value may be null when no locales
        // are configured.
        return loadFormList(formIndex, findSupportedLocale());
    }

    /**
     * Load form list from XML and locale.
     * 
     * @param formIndex
     *            The form index
     * @param locale
     *            The locale
     * @return The form list
     */
    public FormList loadFormList(final int formIndex, final Locale locale) {
        // Loads the forms file for an index, falling back to the default index once, then
        // refreshes templates and merges admin forms. The `locale` parameter only drives resource
        // parsing, while the list itself uses the locale read from the document.
        LOG.debug("FormListBuilder. Building form list for number: " + formIndex);

        // parse xml
        String path = getFormsXmlPath(formIndex);
        // `getFormsXmlPath` yields e.g. `mod/config/forms_mod_3` for module code `mod` and index
        // 3.
        Document xml = XmlUtils.parseResource(path, locale, validate);

        // A null document is the signal for a failed read. There is only one retry, with
        // `DEFAULT_FORM_INDEX`, and its result is used without a further check.
        if (xml == null) {
            LOG.warn("failed to read forms xml file for index " + formIndex + ", falling back to "
                    + DEFAULT_FORM_INDEX + "(" + path + ")");
            xml = XmlUtils.parseResource(getFormsXmlPath(DEFAULT_FORM_INDEX), locale, validate);
        }

        // locale from xml
        Locale formsLocale = readLocale(xml);

        // build forms library
        if (config.isUsingCommonModules()) {
        	// Old templates are emptied before the library is reread, so forms from a previous
        	// load cannot leak into this one.
        	if (commonTemplates != null) {
        		commonTemplates.clearAll(); // dispose old libs
        	}
        	// The library is parsed with the locale from the forms document, not the caller's
        	// locale.
        	Document lib = XmlUtils.parseResource(getFormsLibPath(), formsLocale, validate);
        	// If the library cannot be read, the emptied registry stays in place. References then
        	// find no template and are parsed as ordinary forms.
        	if (lib != null) {
        		commonTemplates = buildCommonTemplates(lib);
            }
        }
        
        // build form list
        return mergeAdminForms(buildFormList(xml, formsLocale));
    }

    /**
     * Parse string containing form xml.
     * 
     * @param formListXML
     *            XML string with form list
     * @return The form list
     */
    public FormList parseFormList(final String formListXML) {
        // Parses a forms definition held in a string, as UTF-8, with the same template refresh and
        // admin merge as `loadFormList`. There is no index fallback here. Any exception on the way
        // is logged and yields null instead of a list.
        try {
            Document xml = XmlUtils.parseStream(new ByteArrayInputStream(formListXML.getBytes("UTF-8")),
                    "forms xml string");
            Locale formsLocale = readLocale(xml);
            
            // build forms library
            if (config.isUsingCommonModules()) {
            	if (commonTemplates != null) {
            		commonTemplates.clearAll(); // dispose old libs
            	}
            	Document lib = XmlUtils.parseResource(getFormsLibPath(), formsLocale, validate);
            	if (lib != null) {
            		commonTemplates = buildCommonTemplates(lib);
            	}
            }
            
            // build form list
            return mergeAdminForms(buildFormList(xml, formsLocale));
        } catch (Exception e) {
            LOG.warn("unexpected",e);
            return null;
        }
    }

    /**
     * Construct the filename (and full path) of forms XML.
     * 
     * @param formIndex
     *            The form index
     * @return The path
     */
    private String getFormsXmlPath(final int formIndex) {
        // Builds `<moduleCode>/config/forms_<moduleCode>_<index>` with no extension; e.g. code
        // `abc`, index 2 gives `abc/config/forms_abc_2`.
        StringBuffer sb = new StringBuffer();
        sb.append(config.getModuleCode()); // module code
        sb.append("/"); // slash
        sb.append(CONFIG_DIR); // config
        sb.append("/"); // slash
        sb.append(FORMS_DIR); // forms
        sb.append("_"); // underscore
        sb.append(config.getModuleCode()); // module code
        sb.append("_"); // underscore
        sb.append(formIndex); // index
        return sb.toString();
    }

    /**
     * Construct the filename (and full path) of forms library.
     * 
     * @return The path
     */
    private String getFormsLibPath() {
        // Builds `<primaryPath>/config/forms_lib`, the template library shared by all form
        // indexes.
        StringBuffer sb = new StringBuffer();
        sb.append(config.getPrimaryPath()); // primary path
        sb.append("/"); // slash
        sb.append(CONFIG_DIR); // config
        sb.append("/"); // slash
        sb.append(FORMS_DIR); // forms
        sb.append("_"); // underscore
        sb.append("lib"); // lib
        return sb.toString();
    }
    
    /**
     * Admin forms path.
     * 
     * @return The path
     */
    private String getAdminFormsPath() {
        // Builds `<primaryPath>/config/admin_forms`; `loadAdminFormList` parses it.
        StringBuffer sb = new StringBuffer();
        sb.append(config.getPrimaryPath()); // primary path
        sb.append("/"); // slash
        sb.append(CONFIG_DIR); // config
        sb.append("/"); // slash
        sb.append("admin_forms"); // admin_forms
        return sb.toString();    	
    }

    /**
     * Turns the `<form>` children of the first `<forms>` element into a sorted list. Each element
     * is either expanded as a template reference or parsed and filtered by version flags. Printout
     * links and dynamic-print references are resolved only after all items exist, because both
     * look items up in the finished list.
     */
    @SuppressWarnings("unchecked")
    private FormList buildFormList(Document xml, Locale locale) {
        FormListImpl formList = new FormListImpl(config, locale);

        // normalize tree
        xml.getDocumentElement().normalize();

        // iterate through tree
        Node rootElement = xml.getElementsByTagName(FORMS_TAG).item(0);

        // The double cast lets the raw node list be iterated as elements; only children named
        // `form` are returned, so each is an `Element`.
        for (Element element : (List<Element>) (List) XmlUtils.getChildrenByName(rootElement, FORM_TAG)) {

            // Templates
            if (addCommonTemplateForms(element, formList, config)) {
                // A true result means the reference was fully handled, either expanded into
                // template forms or dropped by its version filter.
                continue;
            }
            // regular forms
	            FormTreeItem item = parseForm(element, null,	// no parent
	                    false);	// not nested
	            
	            // condition of inclusion
	            boolean include = true;
	            // The inclusion checks run in order and each may overwrite the previous verdict. A
	            // kanton-only form is dropped outside the kanton version.
	            if (item.isDimmed() && config.isNotKantonVersion()) {
	            	include = false;
	           	}
	            // A professional-only form is dropped in the kanton version, unless it is also
	            // marked for the light version and the light version is running.
	            if (item.isHiddenInTree() && config.isKantonVersion()
	            		&& !(item.isUnderlined() && config.isLightVersion())) {
	            	include = false;
	            }
	            // A test-version form is always included in dev mode, even if an earlier check
	            // excluded it. The two later checks can still exclude it.
	            if (item.isCentered() && config.isDevModeDetected()) {
	            	include = true;
	            }
	            // `primaryDeclaration` forms are dropped when the primary version is on;
	            // `secondaryDeclaration` forms are dropped when it is off.
	            if (item.isUngrouped() && getPrimaryVersion()) {
	            	include = false;
	            }
	            if (item.isStripe() && !getPrimaryVersion()) {
	            	include = false;
	            }
	            if (include) {
	            	// Reference forms expanded from templates were already added inside
	            	// `addCommonTemplateForms` and do not pass through these checks.
	            	formList.add(item);
	            }
        }

        // link printouts
        for (FormTreeItem item : formList.getItems()) {
            // `linkPrintouts` walks each item's subtree itself, so only top-level items are passed
            // here.
            linkPrintouts(item, formList);
            // Unlike `linkPrintouts`, `resolveDynamicPrint` does not descend into children, so
            // only items returned by `getItems` are resolved.
            resolveDynamicPrint(item, formList);
        }

        // order
        formList.sortByPosition();
        // Sorting comes last so that the position lookups above run on the unsorted list, and
        // callers get items in position order.
        return formList;

    }

    /**
     * Iterate tree and link printouts to items.
     * 
     * @param item
     *            The item
     * @param formList
     *            The form list
     */
    private void linkPrintouts(FormTreeItem item, FormListImpl formList) {

        // process children
        for (int i = 0; i < item.getChildCount(); i++) {
            // Children are handled first, depth-first, so every printout reference in the subtree
            // is resolved against the whole list.
            linkPrintouts(item.getChild(i), formList);
        }

        // process printouts
        for (FormTreeItem.Attribute2 attr : item.getAttributes().values()) {
            // Each printout attribute holds the position of the form it points to. That form is
            // found by position and marked blocked and fresh, and a missing target is only logged.
            FormTreeItem cached = formList.findByPosition(attr.getOrder());
            if (cached != null) {
                cached.setBlocked(true);
                cached.setFresh(true);
            } else {
                LOG.warn("Unable to find printout by position '" + attr.getOrder() + "' for item '"
                        + item.getCode() + "'.");
            }
        }
    }
    
    /**
     * Resolve ID reference of dynamic print template to build qualified references to template objects.
     * 
     * @param target
     * @param formList
     */
    private void resolveDynamicPrint(FormTreeItem target, FormListImpl formList) {
    	// A cache exists only for forms with a valid `<dynamic_print>` block; see
    	// `addDynamicPrint`.
    	FormTreeItem.ItemCache cache = target.getCache();
    	if (cache != null) {
    		String key = cache.getFirst();
    		if (TextUtils.isNotBlank(key)) {
    			// Both IDs are looked up in the whole list, and a hit is accepted only if it is
    			// sealed, i.e. declared with `report_template`.
    			FormTreeItem item = formList.findItemFiltered(key, -1, true);
    			if (item != null && item.isSealed()) {
    				cache.setPrimary(item);
    			} else {
    				LOG.warn("Unable to find Template for dynamic print by ID: {}.", key);
    			}
    		}
    		key = cache.getSecond();
    		if (TextUtils.isNotBlank(key)) {
    			FormTreeItem item = formList.findItemFiltered(key, -1, true);
    			if (item != null && item.isSealed()) {
    				cache.setSecondary(item);
    			} else {
    				LOG.warn("Unable to find Printout template for dynamic print by ID: {}.", key);
    			}
    		}
    		// If no template was resolved and the form does not already refer to itself, the flag
    		// is set so the form serves as its own template.
    		if (!cache.isFlag() && cache.getPrimary() == null) {
    			cache.setFlag(true);
    			LOG.warn("Fallback, incorrect definition. Item '{}' will be used as dynamic print template itself.", target);
    		}
    	}
    }

    /**
     * Writes the merged id, pos and print order into a copy of the original template form element
     * and returns that copy. The overriding element must carry a numeric pos, or parseInt
     * throws.
     */
    private static Element mergeFormElement(Element overriding, Element original, String aliasID) {
        // Cloning leaves the library element untouched, so the same template can be expanded by
        // several references. With reference pos 7 and template pos 3, the result is pos 7003; if
        // the template has no pos, it is 7. Print order is combined the same way only when the
        // reference has one. Outer values above 2147483 overflow `int` once multiplied.
        original = (Element) original.cloneNode(true);
        String idOverriding = XmlUtils.getAttribute(overriding, ID_ATTR);
        String posOverriding = XmlUtils.getAttribute(overriding, POS_ATTR);
        String orderOverriding = XmlUtils.getAttribute(overriding, PRINT_ORDER_ATTR);

        String posActual = XmlUtils.getAttribute(original, POS_ATTR);
        String orderActual = XmlUtils.getAttribute(original, PRINT_ORDER_ATTR);

        // override
        if (TextUtils.isNotBlank(aliasID)) {
            idOverriding = aliasID;
        }

        // id
        original.setAttribute(ID_ATTR, idOverriding);

        // pos
        int pos = Integer.parseInt(posOverriding);
        if (TextUtils.isNotBlank(posActual)) {
            pos = pos * POSITION_MULTIPLIER + Integer.parseInt(posActual);
        }
        original.setAttribute(POS_ATTR, String.valueOf(pos));

        // print order
        if (TextUtils.isNotBlank(orderOverriding)) {
            pos = Integer.parseInt(orderOverriding);
            if (TextUtils.isNotBlank(orderActual)) {
                pos = pos * POSITION_MULTIPLIER + Integer.parseInt(orderActual);
            }
            original.setAttribute(PRINT_ORDER_ATTR, String.valueOf(pos));
        }

        XmlUtils.copyMissingChildren(overriding, original);
        return original;
    }

    /**
     * Expands a form element with `reference="true"` into the forms of the library template named
     * by its `id`. It returns true when the reference was consumed, either expanded or skipped by
     * version filter. It returns false for ordinary forms, and for references whose template is
     * missing, so the caller then parses them as ordinary forms.
     */
    private boolean addCommonTemplateForms(Element reference, FormListImpl formList, AppConfig config) {
        // condition
        if (parseFlag(XmlUtils.getAttribute(reference, REFERENCE_ATTR))) {
            String idReference = XmlUtils.getAttribute(reference, ID_ATTR);

            boolean versionProfessional = parseFlag(XmlUtils.getAttribute(reference, VERSION_PROFESSIONAL_ATTR));
            boolean versionKanton = parseFlag(XmlUtils.getAttribute(reference, VERSION_KANTON_ATTR));
            boolean alsoVersionLight = parseFlag(XmlUtils.getAttribute(reference, ALSO_VERSION_LIGHT_ATTR));
            boolean primaryDeclaration = parseFlag(XmlUtils.getAttribute(reference, PRIMARY_DECLARATION_ATTR));
            boolean secondaryDeclaration = parseFlag(XmlUtils.getAttribute(reference, SECONDARY_DECLARATION_ATTR));
            // Only a warning: the combination still goes through the checks below, where
            // `alsoVersionLight` has effect only together with `versionProfessional`.
            if (alsoVersionLight && !versionProfessional) {
            	LOG.warn("forms xml attribute alsoVersionLight can only be used in combination with versionProfessional");
            }
            // These are the same version rules that `buildFormList` applies to ordinary forms, but
            // a skipped reference returns true so it is not parsed again.
            if (versionKanton && config.isNotKantonVersion()) {
            	return true;
            }
            if (versionProfessional && config.isKantonVersion()
            		&& !(alsoVersionLight && config.isLightVersion())) {
            	return true;
            }
            if (primaryDeclaration && getPrimaryVersion()) {
            	return true;
            }
            if (secondaryDeclaration && !getPrimaryVersion()) {
            	return true;
            }

            // find template by id
            if (commonTemplates != null) {
	            // `getTemplate` logs and returns null for an unknown ID; this includes templates
	            // that `buildCommonTemplates` dropped by their own version filter.
	            FormTemplate template = commonTemplates.getTemplate(idReference);
	            if (template != null) {

	                // process forms
	                Iterator<Element> origins = template.iterateForms();
	                while (origins.hasNext()) {
	                    // merge
	                    Element element = mergeFormElement(reference, origins.next(), template.getIdAlias());
	                    // Parsed as nested, so its printout positions are offset by the merged
	                    // pos. The version flags from the reference then replace those read from
	                    // the template element.
	                    FormTreeItem newNode = parseForm(element, null, true);
	                    newNode.setHiddenInTree(versionProfessional);
	                	newNode.setDimmed(versionKanton);
	                	newNode.setUnderlined(alsoVersionLight);
	                	newNode.setUngrouped(primaryDeclaration);
	                	newNode.setStripe(secondaryDeclaration);
	                    formList.add(newNode);
	                    // The `form-extension` is taken from the reference element, not the
	                    // template, so each reference can carry its own.
	                    addFormExtension(newNode, reference);
	                }
	                // Returning inside the found-template branch means an empty template still
	                // counts as handled and adds nothing.
	                return true;
	            }
            }
        }
        return false;
    }

    /**
     * Entry used for normal parsing: warnings for a missing name stay on.
     */
    private FormTreeItem parseForm(final Element formElement, final FormTreeItem parent, final boolean nested) {
    	return parseForm(formElement, parent, nested, false);
    }
    
    /**
     * Reads every attribute and child of one `<form>` element into a new `FormTreeItem`, then adds
     * pages, dynamic print, printouts, sub-forms, original-form variants and the extension.
     * `suspend` only silences the missing-name warning. `nested` is passed on to printouts and
     * sub-forms so their position references get the outer offset.
     */
    private FormTreeItem parseForm(final Element formElement, final FormTreeItem parent, final boolean nested, final boolean suspend) {

        // parse attributes
        String position = XmlUtils.getAttribute(formElement, POS_ATTR);

        String code = XmlUtils.getAttribute(formElement, ID_ATTR);

        // When present, `idAlias` replaces `id` as the item code further down.
        String id = XmlUtils.getAttribute(formElement, ID_ALIAS_ATTR);
        
        String cancelled = XmlUtils.getAttribute(formElement, OLD_VERSION_ATTR);

        String index = XmlUtils.getAttribute(formElement, PRINT_ORDER_ATTR);
        
        String dynIndex = XmlUtils.getAttribute(formElement, DYN_INDEX_ATTR);

        String name = XmlUtils.getAttribute(formElement, NAME_ATTR);
        if (!TextUtils.isNotBlank(name) && !suspend) {
            LOG.warn("Form ID: " + code + ". Form name is missing! Is this a reference? ");
        }

        String nameModifier = XmlUtils.getAttribute(formElement, NAME_MODIFIER_ATTR);

        String fullName = XmlUtils.getAttribute(formElement, FULL_NAME_ATTR);

        Node filePathNode = XmlUtils.getChild(formElement, FILE_PATH_ATTR);
        String filePath = XmlUtils.getText(filePathNode);
        
        String filePathCommon = XmlUtils.getAttribute(filePathNode, COMMON_ATTR);
        
        Node filePathAlternativeNode = XmlUtils.getChild(formElement, FILE_PATH_ALTERNATIVE_ATTR);
        String filePathAlternative = XmlUtils.getText(filePathAlternativeNode);
        
        String localeAlternative = XmlUtils.getAttribute(filePathAlternativeNode, LOCALE_ATTR);
        
        Node filePathPrintNode = XmlUtils.getChild(formElement, FILE_PATH_PRINT_ATTR);
        String filePathPrint = XmlUtils.getText(filePathPrintNode);
        
        String filePathPrintCommon = XmlUtils.getAttribute(filePathPrintNode, COMMON_ATTR);
        
        IndexMapper translator = parseTranslator(filePathPrintNode);

        String alias = XmlUtils.getAttribute(formElement, ALIAS_ATTR);

        Node varNameNode = XmlUtils.getChild(formElement, VAR_NAME_ATTR);
        String varName = XmlUtils.getText(varNameNode);
        
        String shift = XmlUtils.getAttribute(varNameNode, SHIFT_ATTR);

        String ste = XmlUtils.getAttribute(formElement, STE_ATTR);

        String wertschriften = XmlUtils.getAttribute(formElement, WERTSCHRIFTEN_ATTR);

        String berechnung = XmlUtils.getAttribute(formElement, BERECHNUNG_ATTR);

        String extra = XmlUtils.getAttribute(formElement, EXTRA_FORM_ATTR);

        String auswertung = XmlUtils.getAttribute(formElement, AUSWERTUNG_ATTR);

        String deckblatt = XmlUtils.getAttribute(formElement, DECKBLATT_ATTR);

        String taxStatementsToolbar = XmlUtils.getAttribute(formElement, TAX_STATEMENTS_TOOLBAR_ATTR);

        String alwaysPrintOneSided = XmlUtils.getAttribute(formElement, ALWAYS_PRINT_ONE_SIDED_ATTR);

        String barcode = XmlUtils.getAttribute(formElement, BARCODE_ATTR);

        String nonprintable = XmlUtils.getAttribute(formElement, NONPRINTABLE_ATTR);

        String printAlways = XmlUtils.getAttribute(formElement, PRINT_ALWAYS_ATTR);

        String printWithSte = XmlUtils.getAttribute(formElement, PRINT_WITH_STE_ATTR);

        String printAlone = XmlUtils.getAttribute(formElement, PRINT_ALONE_ATTR);

        String printOriginal = XmlUtils.getAttribute(formElement, PRINT_ORIGINAL_ATTR);

        String emptyPages = XmlUtils.getAttribute(formElement, SKIP_EMPTY_PAGES_ATTR);

        String separator = XmlUtils.getAttribute(formElement, SEPARATOR_ATTR);

        String scale = XmlUtils.getAttribute(formElement, SCALE_ATTR);

        String iconFull = XmlUtils.getAttribute(formElement, ICON_FULL_ATTR);

        String iconEmpty = XmlUtils.getAttribute(formElement, ICON_EMPTY_ATTR);

        String iconWarning = XmlUtils.getAttribute(formElement, ICON_WARNING_ATTR);

        String hidden = XmlUtils.getAttribute(formElement, HIDDEN_ATTR);

        String hiddenButPrintable = XmlUtils.getAttribute(formElement, HIDDEN_BUT_PRINTABLE_ATTR);

        String template = XmlUtils.getAttribute(formElement, TEMPLATE_ATTR);

        String useTemplate = XmlUtils.getAttribute(formElement, USE_TEMPLATE_ATTR);

        String landscape = XmlUtils.getAttribute(formElement, LANDSCAPE_ATTR);
        
        String notesEnabled = XmlUtils.getAttribute(formElement, NOTES_ENABLED_ATTR);
        
        String rootDir = XmlUtils.getAttribute(formElement, DIR_ROOT_ATTR);
        
        String suppressDirectionControl = XmlUtils.getAttribute(formElement, SUPPRESS_DIR_CONTROL_ATTR);
        
        String hidePosition = XmlUtils.getAttribute(formElement, HIDE_POSITION_ATTR);
        
        String receipt = XmlUtils.getAttribute(formElement, RECEIPT_ATTR);
        
        String versionProfessional = XmlUtils.getAttribute(formElement, VERSION_PROFESSIONAL_ATTR);
        
        String versionKanton = XmlUtils.getAttribute(formElement, VERSION_KANTON_ATTR);
        
        String alsoVersionLight = XmlUtils.getAttribute(formElement, ALSO_VERSION_LIGHT_ATTR);
        
        String testVersion = XmlUtils.getAttribute(formElement, TEST_VERSION_ATTR);
        
        String primaryDeclaration = XmlUtils.getAttribute(formElement, PRIMARY_DECLARATION_ATTR);
        
        String secondaryDeclaration = XmlUtils.getAttribute(formElement, SECONDARY_DECLARATION_ATTR);
        
        String ignoreClip = XmlUtils.getAttribute(formElement, IGNORE_CLIP_ATTR);
        
        String listingsAfterPageFrame = XmlUtils.getAttribute(formElement, LISTINGS_AFTER_PAGE_ATTR);
        
        String selectOnlyFirst = XmlUtils.getAttribute(formElement, PRINT_SELECT_ONLY_FIRST_ATTR);
        
        Node listingPagesNode = XmlUtils.getChild(formElement, NUMBER_PAGES_AS_LISTING_TAG);
        String listingPages = XmlUtils.getText(listingPagesNode);
        String listingTo = XmlUtils.getAttribute(listingPagesNode, LISTING_TO_ATTR);
        
        String forScanning = XmlUtils.getAttribute(formElement, PRINT_FOR_SCANNING_ATTR);
        
        String direkteBundessteuer = XmlUtils.getAttribute(formElement, DIREKTE_BUNDESSTEUER_FORM_ATTR);
        
        String reportTemplate = XmlUtils.getAttribute(formElement, REPORT_TEMPLATE_ATTR);
        
        String showInDialog = XmlUtils.getAttribute(formElement, SHOW_IN_DIALOG_ATTR);
        
        String stammdaten = XmlUtils.getAttribute(formElement, STAMMDATEN_ATTR);
        
        String ignorePageCountDiff = XmlUtils.getAttribute(formElement, IGNORE_PAGE_COUNT_DIFF_ATTR);
        
        // module and entry filters
        String onlyForSubmission = XmlUtils.getAttribute(formElement, ONLY_FOR_SUBMISSION_ATTR);
        
        String onlyForOfficialCopy = XmlUtils.getAttribute(formElement, ONLY_FOR_OFFICIAL_COPY_ATTR);
                
        String onlyForCustomerCopy = XmlUtils.getAttribute(formElement, ONLY_FOR_CUSTOMER_COPY_ATTR);
        
        String excludeFromPageCount = XmlUtils.getAttribute(formElement, EXCLUDE_FROM_PAGE_COUNT_ATTR);
        
        String skipWatermark = XmlUtils.getAttribute(formElement, SKIP_WATERMARK_ATTR);

        String keepOriginalSize = XmlUtils.getAttribute(formElement, KEEP_ORIGINAL_SIZE_ATTR);
        
        
        // form code
        if (TextUtils.isNotBlank(id)) {
            // The alias takes over the code before the item is created, so lookups by code use the
            // alias.
            code = id;
        }

        // create tree item
        int _group = -1;
        if (TextUtils.isNotBlank(position)) {
            // A blank pos gives -1. A non-numeric pos throws `NumberFormatException`, which is not
            // caught here.
            _group = Integer.parseInt(position);
        }
        
        // The `var_name` text goes through `parseFlag`, so only text equal to `true`, ignoring
        // case, gives a true argument.
        FormTreeItem item = new FormTreeItem(config, parent, code, _group, parseFlag(varName));

        // set common and special values
        item.setTitle(name);
        item.setUnit(nameModifier);
        item.setSubtitle(fullName);
        item.setRemark(filePath);
        // The alternative path replaces the main one only when its `locale` attribute matches the
        // system locale language of `AppConfig.getInstance()`, ignoring case. The instance in the
        // `config` field is not consulted.
        if (TextUtils.isNotBlank(filePathAlternative)
              && AppConfig.getInstance().getSystemLocale().getLanguage().equalsIgnoreCase(localeAlternative)) {
        	item.setRemark(filePathAlternative);
        }
        item.setTooltip(filePathPrint);
        item.setTooltipShown(parseFlag(filePathPrintCommon));
        item.setAlias(alias);
        item.setBookmarked(parseFlag(ste));
        // `oldVersion` uses `Boolean.parseBoolean` directly, which gives the same result as
        // `parseFlag`.
        item.setCancelled(Boolean.parseBoolean(cancelled));
        
        item.setSelectable(parseFlag(wertschriften));
        item.setHighlighted(parseFlag(berechnung));
        item.setFrozen(parseFlag(extra));
        item.setMirrored(parseFlag(auswertung));
        
        item.setFixedWidth(parseFlag(skipWatermark));
        item.setLandscape(parseFlag(keepOriginalSize));
        item.setExcluded(parseFlag(deckblatt));
        item.setMarker(parseFlag(taxStatementsToolbar));
        item.setCollapsedOnLoad(parseFlag(alwaysPrintOneSided));
        item.setTransparent(parseFlag(barcode));
        item.setHiddenInTree(parseFlag(versionProfessional));
        item.setDimmed(parseFlag(versionKanton));
        item.setUnderlined(parseFlag(alsoVersionLight));
        item.setCentered(parseFlag(testVersion));
        item.setUngrouped(parseFlag(primaryDeclaration));
        item.setStripe(parseFlag(secondaryDeclaration));
        item.setBoxed(parseFlag(ignoreClip));
        item.setStyle(translator);
        
        item.setLockedPage(parseFlag(excludeFromPageCount));
        item.setExclusive(parseFlag(onlyForSubmission));
        item.setExportable(parseFlag(onlyForOfficialCopy));
        item.setExported(parseFlag(onlyForCustomerCopy));
        
        // optional overridden text
        if (parseFlag(listingPages)) {
        	item.setOverridden(true);
        	if (TextUtils.isNotBlank(listingTo)) {
        		item.setOverrideText(listingTo);
        	}
        }

        boolean blocked = parseFlag(hidden);
        boolean copied = parseFlag(hiddenButPrintable);
        // Forms from a template are always blocked unless hidden forms are allowed, and they are
        // never marked printable-while-hidden in that case.
        if (item.isFromTemplate() && !this.hiddenAllowed) {
        	blocked = true;
        	copied = false;
        }
        if (blocked) {
        	item.setBlocked(true);
        	item.setFresh(true);
        }
        // `hiddenButPrintable` implies blocked as well, with the copied flag added on top.
        if (copied) {
        	item.setBlocked(true);
        	item.setCopied(true);
        	item.setFresh(true);
        }
        
        item.setShowBorder(parseFlag(listingsAfterPageFrame));
        item.setPrintable(parseFlag(nonprintable));
        item.setPinned(parseFlag(printAlways));
        item.setLocked(parseFlag(printWithSte));
        item.setMerged(parseFlag(printAlone));
        item.setForced(parseFlag(rootDir));
        item.setSuppressDirControl(parseFlag(suppressDirectionControl));
        item.setBlank(parseFlag(hidePosition));
        item.setVerified(parseFlag(selectOnlyFirst));
        item.setForScanning(parseFlag(forScanning));
        item.setShowFooter(parseFlag(direkteBundessteuer));
        item.setItalic(parseFlag(stammdaten));
        item.setInheritsStyle(parseFlag(ignorePageCountDiff));
        if (parseFlag(showInDialog)) {
        	item.setFresh(true);
        }
        
        // print original
        if (TextUtils.isNotBlank(printOriginal)) {
            // Only an explicit attribute overrides the item's default enabled state. `addSubForms`
            // may still set it to false for children.
            item.setEnabled(parseFlag(printOriginal));
        }

        item.setSpanning(parseFlag(emptyPages));
        item.setSeparator(parseFlag(separator));

        // custom icons
        item.setCustomIcons(iconEmpty, iconFull, iconWarning);

        if (TextUtils.isNotBlank(notesEnabled)) {
        	// `notes_enabled` likewise changes the item only when present, so absence keeps the
        	// default.
        	item.setAutoSize(parseFlag(notesEnabled));
        }

        if (TextUtils.isNotBlank(shift)) {
        	// `shift` sits on the `var_name` child, not on the form element. A non-numeric value
        	// throws.
        	item.setNumberOffset(Integer.parseInt(shift));
        }
        if (TextUtils.isNotBlank(showInDialog)) {
        	item.setPropagated(parseFlag(showInDialog));
        }
        
        // Only the scale parse is guarded: a bad value is logged and the default scale stays,
        // whereas bad numbers in other attributes throw.
        try {
            if (scale != null && scale.length() > 0) {
                item.setScale(Double.parseDouble(scale));
            }
        } catch (NumberFormatException e) {
            LOG.warn("FormListBuilder - Wrong scale ratio: " + scale);
        }

        if (dynIndex != null && dynIndex.length() > 0) {
            // `dyn_index` is one-based in XML and stored zero-based, e.g. `3` gives width 2.
            item.setWidth(Integer.parseInt(dynIndex) - 1);
        }

        // inherit attributes from parent
        boolean commonInherited = parseFlag(filePathCommon);
        // A form is common if its own file_path says so or its parent is common. This is set
        // before addSubForms, so children see the value. The common flag is the item's copied
        // flag, which getEntry hands on as the path's common-folder switch.
        if (parent != null ) {
        	// Ordinary and nested forms are parsed with their parent, so a common parent marks the
        	// whole subtree common.
        	commonInherited |= parent.isCopied();
        }
        item.setCopied(commonInherited);

        // save original index
        if (index.length() > 0) {
            // `print_order` is read with `.length()` and no null check, the same way as
            // `use_template` below.
            item.setOriginalIndex(Integer.parseInt(index));
        }
        
        if (useTemplate.length() > 0) {
            // The `use_template` text is kept as the footnote, and `addSubForms` hands it on to
            // children.
            item.setFootnote(useTemplate);
        }
        
        // is a template
        if (parseFlag(template)) {
        	// Template forms are ghosted and fresh. `landscape` matters only together with
        	// `template` or `report_template`.
        	item.setGhosted(true);
        	item.setFresh(true);
        	if (parseFlag(landscape)) {
        		item.setReversed(true);
        	}
        }
        // is special variant of template
        if (parseFlag(reportTemplate)) {
        	// Only sealed items are accepted by `resolveDynamicPrint` as dynamic-print targets.
        	item.setSealed(true);
        	if (parseFlag(landscape)) {
        		item.setReversed(true);
        	}
        }
        
        // a receipt
        if (parseFlag(receipt)) {
        	item.setPinnedRow(true);
        }
        
        // add individual pages
        addPages(item, formElement);
        
        // dynamic print definition
        addDynamicPrint(item, formElement);

        // add printouts and sub-forms
        addPrintouts(item, formElement, nested);
        // Sub-forms are parsed recursively with this item as parent and the same `nested` value;
        // see `addSubForms`.
        addSubForms(item, formElement, nested);
        // Sorting children here, before the original-form linking below, means that linking walks
        // children in sorted order.
        item.sortChildren();

        // original form - A4
        List<Node> originalForms4 = XmlUtils.getChildrenByName(formElement, ORIGINAL_FORM_A4_TAG);
        // Only the first `original_form_A4` child is used. Building it requires a numeric pos on
        // this form, otherwise `parseInt` throws.
        if (originalForms4 != null && originalForms4.size() > 0) {
            Element originalFormElement = (Element) originalForms4.get(0);

            // Built from the current item, then emptied of pages and children, so it keeps the
            // item's settings but gets its own path and pages.
            FormTreeItem originalForm4 = new FormTreeItem(config, parent, item, Integer.parseInt(position));
            originalForm4.clearPages();
            originalForm4.clearChildren();
            originalForm4.setRemark(XmlUtils.getAttribute(originalFormElement, FILE_PATH_ATTR));
            addPages(originalForm4, originalFormElement);
            // Children without a base item of their own share this A4 original; a child that
            // already has one keeps it.
            item.setBaseItem(originalForm4);

            // link to all sub forms
            for (int i = 0; i < item.getChildCount(); i++) {
                if (item.getChild(i).getBaseItem() == null) {
                    item.getChild(i).setBaseItem(originalForm4);
                }
            }
        }

        // original form - A3
        List<Node> originalForms3 = XmlUtils.getChildrenByName(formElement, ORIGINAL_FORM_A3_TAG);
        // Same steps as the A4 block, for the A3 original stored as the linked item.
        if (originalForms3 != null && originalForms3.size() > 0) {
            Element originalFormElement = (Element) originalForms3.get(0);

            FormTreeItem originalForm3 = new FormTreeItem(config, parent, item, Integer.parseInt(position));
            originalForm3.clearPages();
            originalForm3.clearChildren();
            originalForm3.setRemark(XmlUtils.getAttribute(originalFormElement, FILE_PATH_ATTR));
            addPages(originalForm3, originalFormElement);
            item.setLinkedItem(originalForm3);

            // link to all sub forms
            for (int i = 0; i < item.getChildCount(); i++) {
                if (item.getChild(i).getLinkedItem() == null) {
                    item.getChild(i).setLinkedItem(originalForm3);
                }
            }
        }
        
        // form extension (last)
        addFormExtension(item, formElement);

        return item;
    }

    /**
     * Adds one `FormState` per `<page>` under the first `<pages>` child; later `<pages>` elements
     * are ignored. Page order follows document order.
     */
    private void addPages(FormTreeItem item, Element element) {
        
        // iterate pages
        List<Node> list = XmlUtils.getChildrenByName(element, PAGES_TAG);
        if (list.size() > 0) {
            List<Node> pages = XmlUtils.getChildrenByName(list.get(0), PAGE_TAG);
            for (int i = 0; i < pages.size(); i++) {

                // create page
                Node pageNode = pages.get(i);
                FormState page = new FormState();

                // page title
                String title = XmlUtils.getText(pageNode);
                // An empty page text leaves the page untitled.
                if (title.length() > 0) {
                    page.setTitle(title);
                }

                // obsolete attribute
                String kursliste = XmlUtils.getAttribute(pageNode, KURSLISTE_ATTR);
                if (kursliste.length() > 0) {
                    LOG.warn("obsolete attribute: 'kursliste', item: " + item + ", form: " + element );
                }

                // page rotation
                String rotate = XmlUtils.getAttribute(pageNode, ROTATE_ATTR);
                // Matching is by case-insensitive prefix, so `right90` counts as right. Right is
                // tested first, and any other value leaves the rotation unset.
                if (TextUtils.startsWithIgnoreCase(rotate, RIGHT_VALUE)) {
                    page.setKind(FormTreeItem.ROTATION_90);
                } else if (TextUtils.startsWithIgnoreCase(rotate, LEFT_VALUE)) {
                    page.setKind(FormTreeItem.ROTATION_270);
                }
                
                // disable page selection
                String value = XmlUtils.getAttribute(pageNode, SKIP_PAGE_PRINT_SELECTION_ATTR);
                // `required` is set only when the attribute is present, and only the text `true`
                // in any case yields true.
                if (TextUtils.isNotBlank(value)) {
                	page.setRequired(Boolean.parseBoolean(value));
                }
                
                // add page to list
                item.addPage(page);
            }
        }
    }
    
    /**
     * Reads an optional `<dynamic_print>` child into the item's cache, for `resolveDynamicPrint`
     * to complete once the whole list is built.
     */
    private void addDynamicPrint(final FormTreeItem item, final Element element) {

        Node node = XmlUtils.getChild(element, DYNAMIC_PRINT_TAG);
        if (node != null) {
        	String report = XmlUtils.getAttribute(node, REPORT_NAME_ATTR);
        	// Without a report name the block is logged and dropped, so no cache is set on the
        	// item.
        	if (TextUtils.isBlank(report)) {
        		LOG.warn("Dynamic print <report_name> is required, will be ignored.");
        	} else {
        		FormTreeItem.ItemCache cache = new FormTreeItem.ItemCache(report);
        		Node templates = XmlUtils.getChild(node, TEMPLATE_INFO_TAG);
        		if (templates != null) {
        			String template = XmlUtils.getAttribute(templates, TEMPLATE_ID_ATTR);
        			String printout = XmlUtils.getAttribute(templates, PRINTOUT_ID_ATTR);
		        	if (TextUtils.isNotBlank(template)) {
		        		// A template ID equal to the form's own code, ignoring case, marks the
		        		// form as its own template. The ID is still stored and resolved later.
		        		if (TextUtils.equalsIgnoreCaseSafe(item.getCode(), template)) {
		        			cache.setFlag(true);
		        		}
		        		cache.setFirst(template);
		        		// A printout ID is stored only if a template ID was given; without one
		        		// both are ignored.
		        		if (TextUtils.isNotBlank(printout)) {
		        			cache.setSecond(printout);
		        		}
		        	}
		        }
        		item.setCache(cache);
        	}
        }
    }

    /**
     * Turns each `<printout>` under the first `<printouts>` child into an attribute holding a
     * table ID and a target position. `linkPrintouts` later resolves those positions.
     */
    private void addPrintouts(final FormTreeItem item, final Element element, final boolean nested) {

        // iterate printouts
        List<Node> list = XmlUtils.getChildrenByName(element, PRINTOUTS_TAG);
        if (list.size() > 0) {
            List<String> find = new ArrayList<String>();
            List<Node> printouts = XmlUtils.getChildrenByName(list.get(0), PRINTOUT_TAG);
            for (Node printoutNode : printouts) {

                // verify mapping
                String table = XmlUtils.getAttribute(printoutNode, TABLE_ID_ATTR);
                boolean shared = parseFlag(XmlUtils.getAttribute(printoutNode, SHARED_ATTR));
                String order = XmlUtils.getText(printoutNode);
                
                // Duplicate position texts are only warned about, and not for shared printouts. A
                // duplicate is still added as an attribute below.
                if (find.indexOf(order) != -1) {
                	if (!shared) {
                		LOG.warn("Form '" + item.getCode() + "'. Duplicate printout position '" + order + "'.");
                	}
                } else {
                	find.add(order);
                }
                
                // create mapping
                if (TextUtils.isNotBlank(table)) {
                    // The printout text must be numeric when a table ID is present, otherwise
                    // `parseInt` throws.
                    int _position = Integer.parseInt(order);
                    if (nested) { // refs must be corrected
                        // Nested forms add their own pos times 1000, e.g. an element with pos 7
                        // and printout 12 refers to position 7012. This requires a numeric pos on
                        // the element.
                        _position = Integer.parseInt(XmlUtils.getAttribute(element, POS_ATTR)) * POSITION_MULTIPLIER
                                + _position;
                    }
                    item.addAttribute(new FormTreeItem.Attribute2(table, _position, shared));
                } else {
                    // Printouts without a table ID are skipped after the warning.
                    LOG.warn("Form '" + item.getCode() + "'. Printout without tableID.");
                }
            }
        }
    }

    /**
     * Parses `<form>` children of the first nested `<forms>` element as children of `item`, then
     * adjusts each child from the parent. The original index becomes the sum of both effective
     * indexes. The inherited values are applied after the child's own `parseForm` has returned, so
     * the child's sub-forms were built before and do not get them through this step.
     */
    @SuppressWarnings("unchecked")
    private void addSubForms(final FormTreeItem item, final Element element, final boolean nested) {

        // process form list
        List<Node> list = XmlUtils.getChildrenByName(element, FORMS_TAG);
        if (list.size() > 0) {
            // build list for inner forms
            List<Element> forms = (List<Element>) (List) XmlUtils.getChildrenByName(list.get(0), FORM_TAG);
            for (Element subForm : forms) {
                // parse child form by "copy" of the current flags
                FormTreeItem subItem = parseForm(subForm, item, nested);
                // inherit parent's width
                if (item.hasIndex() && !subItem.hasIndex()) {
                    // A child without its own index takes the parent's width.
                    subItem.setWidth(item.getWidth());
                }
                // no file path
                if ((TextUtils.isBlank(subItem.getRemark()))) {
                    // A child with no file path is marked rendered.
                    subItem.setRendered(true);
                }
                // original index override
                subItem.setOriginalIndex(item.getEffectiveIndex() + subItem.getEffectiveIndex());
                // Unless the parent is blank, each child is disabled. This overrides any
                // `print_original` value the child read itself.
                if (!item.isBlank()) {
                	subItem.setEnabled(false);
                }
                // inherit frozen flag
                if (item.isFrozen()) {
                	// Frozen, mirrored and locked-page flags are passed down only when set on the
                	// parent and are never cleared.
                	subItem.setFrozen(true);
                }
                // inherit mirrored flag
                if (item.isMirrored()) {
                	subItem.setMirrored(true);
                }
                // inherit locked page flag
                if (item.isLockedPage()) {
                	subItem.setLockedPage(true);
                }
                // footnote is inherited
                if (TextUtils.isNotBlank(item.getFootnote())) {
                	// A non-blank parent footnote replaces the child's own.
                	subItem.setFootnote(item.getFootnote());
                }
                // add subFormItem as child
                item.addChild(subItem);
            }
        }
    }
    
    /**
     * Parses an optional `form-extension` child as a separate parentless, non-nested item in
     * suspended mode and stores it as the anchor.
     */
    private void addFormExtension(FormTreeItem item, Element reference) {
        Element extension = (Element) XmlUtils.getChild(reference, FORM_EXTENSION_TAG);
        if (extension != null) {
        	// suspended mode: no warning on missing name
            item.setAnchor(parseForm(extension, null, false, true));
        }
    }
 
    /**
     * Holds one library `form-template`: its ID, optional alias and its `form` children, which
     * `addCommonTemplateForms` clones on expansion. The list holds the nodes of the parsed library
     * document, so clearing it drops them from this template only.
     */
    class FormTemplate {

        private String id;
        private String idAlias;
        private List forms;

        public FormTemplate(Element element) {
            this.id = XmlUtils.getAttribute(element, ID_ATTR);
            this.idAlias = XmlUtils.getAttribute(element, ID_ALIAS_ATTR);
            this.forms = XmlUtils.getChildrenByName(element, FORM_TAG);
        }
        
        public void clearForms() {
            this.forms.clear();
        }

        public String getId() {
            return this.id;
        }

        public String getIdAlias() {
            return this.idAlias;
        }

        public Iterator iterateForms() {
            return forms.iterator();
        }

        
    }

    /**
     * Maps template IDs to templates for one library load. `clearAll` empties each template and
     * then the map, so references see nothing until the next build.
     */
    class FormTemplateRegistry {

        private Map<String, FormTemplate> templates;

        public FormTemplateRegistry() {
        	this.templates = new HashMap<String, FormTemplate>();
        }
        
        public void clearAll() {
            for (FormTemplate component : templates.values()) {
                component.clearForms();
            }
            this.templates.clear();
        }

        /**
         * On a duplicate ID the first template is kept, and a stack trace shows where the
         * duplicate was added.
         */
        public void addTemplate(FormTemplate comp) {
            if (!this.templates.containsKey(comp.getId())) {
                this.templates.put(comp.getId(), comp);
            } else {
                LOG.warn("", new Exception("Duplicate common form template. Form ID: " + comp.getId()));
            }
        }

        /**
         * An unknown ID is logged with a stack trace and yields null; callers fall back to
         * ordinary parsing.
         */
        public FormTemplate getTemplate(String id) {
            if (this.templates.containsKey(id)) {
                return this.templates.get(id);
            } else {
                LOG.warn("", new Exception("Unable to find common form template. Form ID: " + id));
            }
            return null;
        }
    }
    
    /**
     * Registers each `form-template` under the first `forms-lib` element, applying the same
     * version rules as ordinary and reference forms. A dropped template is not registered, so
     * references to it act as if it were missing.
     */
    @SuppressWarnings("unchecked")
    private FormTemplateRegistry buildCommonTemplates(Document xml) {
    	FormTemplateRegistry store = new FormTemplateRegistry();
        // normalize tree
        xml.getDocumentElement().normalize();

        // iterate through tree
        Node rootElement = xml.getElementsByTagName(FORMS_LIB_TAG).item(0);
        for (Element element : (List<Element>) (List) XmlUtils.getChildrenByName(rootElement, FORM_TEMPLATE_TAG)) {
        	
            boolean versionProfessional = parseFlag(XmlUtils.getAttribute(element, VERSION_PROFESSIONAL_ATTR));
            boolean versionKanton = parseFlag(XmlUtils.getAttribute(element, VERSION_KANTON_ATTR));
            boolean alsoVersionLight = parseFlag(XmlUtils.getAttribute(element, ALSO_VERSION_LIGHT_ATTR));
            boolean primaryDeclaration = parseFlag(XmlUtils.getAttribute(element, PRIMARY_DECLARATION_ATTR));
            boolean secondaryDeclaration = parseFlag(XmlUtils.getAttribute(element, SECONDARY_DECLARATION_ATTR));
            if (alsoVersionLight && !versionProfessional) {
            	LOG.warn("forms xml attribute alsoVersionLight can only be used in combination with versionProfessional");
            }
            if (versionKanton && config.isNotKantonVersion()) {
            	continue;
            }
            if (versionProfessional && config.isKantonVersion()
            		&& !(alsoVersionLight && config.isLightVersion())) {
            	continue;
            }
            if (primaryDeclaration && getPrimaryVersion()) {
            	continue;
            }
            if (secondaryDeclaration && !getPrimaryVersion()) {
            	continue;
            }
            
            // save template
            store.addTemplate(new FormTemplate(element));
        }

        // return
        return store;
    }

    /**
     * True only for `true` in any case; null, empty and any other text give false.
     */
    private boolean parseFlag(final String value) {
        return Boolean.valueOf(value);
    }

    // returns null if admin forms do not exist in config folder
    public FormList loadAdminFormList(Locale locale) {
        // parse xml
        String path = getAdminFormsPath();
        // Reuses `buildFormList`, so admin forms get the same filters and template expansion,
        // using the registry from the last load. No admin merge happens here, so there is no
        // recursion.
        Document xml = XmlUtils.parseResource(path, locale, validate);
        if (xml != null) {
        	return buildFormList(xml, locale);
        }
        return null;
    }

    // adds admin forms to formList
    private FormList mergeAdminForms(FormList formList) {
    	// Admin forms are merged only outside the kanton version. They are appended after sorting,
    	// with no further sort in this method.
    	if(config.isNotKantonVersion()) {
			FormList adminForms = loadAdminFormList(formList.getLocale());
			if (adminForms != null) {
				for (Iterator it = adminForms.iterator(); it.hasNext();) {
					FormTreeItem item = (FormTreeItem) it.next();
					// admin form
					item.setAdminForm(true);
					// Admin forms are always marked common and fresh, whatever their XML says.
					item.setCopied(true);
					item.setFresh(true);
					formList.add(item);
				}
			}
    	}
		return formList;
    }
    
    /**
     * Reads a single page mapping from the `page-translator` under the `file_path_print` child. It
     * returns null when that child, the translator or a valid first `print-page` is missing.
     */
    private IndexMapper parseTranslator(final Node translator) {
        if (translator != null) {
            Node template = XmlUtils.getChild(translator, PAGE_TRANSLATOR_TAG);
            if (template != null) {
                List<Node> values = XmlUtils.getChildrenByName(template, PRINT_PAGE_TAG);
                for (Node node : values) {
                    String source = XmlUtils.getAttribute(node, SOURCE_ATTR);
                    String target = XmlUtils.getAttribute(node, TARGET_ATTR);
                    // A missing or non-numeric source or target throws `NumberFormatException`; it
                    // is logged and the loop ends at the break, giving null.
                    try {
                        // create one-page translator
                        return new ValueRemapper(Integer.valueOf(source), Integer.valueOf(target));
                    } catch (NumberFormatException e) {
                        LOG.warn("Failed to parse 'PageNumberTranslator' for file: " + XmlUtils.getText(translator),
                                e);
                    }
                    break; // only the first print-page is used
                }
            }
        }
        return null;
    }

	/**
	 * Read by the declaration filters in `buildFormList`, `addCommonTemplateForms` and
	 * `buildCommonTemplates`. It must be set before a load to take effect.
	 */
	public boolean getPrimaryVersion() {
		return this.primaryVersion;
	}
	public void setPrimaryVersion(boolean newValue) {
		this.primaryVersion = newValue;
	}
	/**
	 * Defaults to false, so secondary-declaration forms are dropped until it is set to true.
	 */
	private boolean primaryVersion;
}
