/*
 * Checks a context-help directory against a set of controls and logs each inconsistency as a
 * warning instead of failing. load() parses every .xml file. It groups the language files by their
 * two-letter suffix and reads groups.xml on its own. The language files are compared against the
 * alphabetically first language, which fills the set of known help ids. That set, the group names
 * and the grouped field ids then go to checkUnusedIds and checkFieldIds, which compare them with
 * the control ids.
 */
package com.beltavia.jtax.binding;

import com.beltavia.jtax.util2.TextUtils;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueId;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Validation of the context help directory contents. Es wird versucht,
 * Inkonsistenzen zu finden.
 * 
 */
public class ContextHelpValidator
{
	private static final Logger logger = LoggerFactory.getLogger(ContextHelpValidator.class);

	private boolean started;
	private File helpDir;
	private ValueConstants controls;

	public ContextHelpValidator(File helpDir, ValueConstants controls)
	{
		this.helpDir = helpDir;
		this.controls = controls;
	}

	/**
	 * Load the context help and perform several consistency checks.
	 */
	public void load() throws Exception
	{
		// Set before any check, so isStarted reports true even when the directory is missing or
		// holds no xml files.
		started = true;
		if (!this.helpDir.exists()) {
			logger.info("context help dir does not exist: '" + this.helpDir.getAbsolutePath() + "'");
			return;
		}

		// 1) collect the xml files
		File[] files;
		FilenameFilter ff = new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				return name.endsWith(".xml");
			}
		};
		files = this.helpDir.listFiles(ff);
		if (files.length == 0) {
			return;
		}

		// 2) language items (*_de.xml, *_fr.xml etc.)
		SortedMap language = new TreeMap();
		File groupFile = null;
		// The two characters before ".xml" after the last underscore are the language code:
		// "help_DE.xml" gives "DE", lowercased to "de" below.
		Pattern langFilePattern = Pattern.compile(".*_(..)[.]xml");
		SAXBuilder builder = new SAXBuilder();
		// The parser is told not to resolve external general or parameter entities.
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			Matcher matcher = langFilePattern.matcher(file.getName());
			if ("groups.xml".equals(file.getName())) {
				groupFile = file;
			} else if (matcher.find()) {
				String lang = matcher.group(1).toLowerCase();
				Map map = (Map) language.get(lang);
				if (map == null) {
					map = new HashMap();
					language.put(lang, map);
				}
				// Each file is parsed once here and kept per language, so the checks work on
				// documents instead of rereading files.
				map.put(file, builder.build(file));
			} else {
				logger.warn("unexpected filename: " + file.getCanonicalPath());
			}
		}

		// check consistency of languages
		SortedSet allHelpIds = new TreeSet();
		// The TreeMap sorts its keys, so with "de", "fr" and "it" the reference is "de".
		String referenceLang = language.isEmpty() ? null : (String) language.firstKey();
		// Key order matters: the reference language comes first and fills allHelpIds before any
		// other language is compared against it.
		for (Iterator iter = language.entrySet().iterator(); iter.hasNext();) {
			Map.Entry me = (Map.Entry) iter.next();
			String lang = (String) me.getKey();
			Map langMap = (Map) me.getValue();
			checkLanguageItems(allHelpIds, langMap, lang, referenceLang);
		}

		// check group info (groups.xml)
		Set allGroupIds = new TreeSet();
		Set allFieldsInGroups = new TreeSet();
		if (groupFile != null) {
			Document doc = builder.build(groupFile);
			List groupElements = doc.getRootElement().getChildren("group");
			for (Iterator iter = groupElements.iterator(); iter.hasNext();) {
				Element ge = (Element) iter.next();
				String name = ge.getAttributeValue("name");
				// Any child element counts here, not only field elements.
				if (ge.getChildren().isEmpty()) {
					logger.warn("empty help group: '" + name + "'");
				}
				// A duplicate group name is reported and kept once in the set.
				if (allGroupIds.contains(name)) {
					logger.warn("duplicate group name '" + name + "' in file '" + groupFile.getCanonicalPath() + "'");
				} else {
					allGroupIds.add(name);
				}
				List fields = ge.getChildren("field");
				for (Iterator fieldIterator = fields.iterator(); fieldIterator.hasNext();) {
					Element fe = (Element) fieldIterator.next();
					String fieldId = fe.getText();
					// The first group that lists a field claims it, and later groups only produce
					// a warning.
					if (allFieldsInGroups.contains(fieldId)) {
						logger.warn("field '" + fieldId + "' is part of more than 1 group");
					} else {
						allFieldsInGroups.add(fieldId);
					}
				}
			}
		}

		// 3) check for unused context help id strings
		checkUnusedIds(allHelpIds, allGroupIds, allFieldsInGroups);

		// 4) check that the grouped fields exist
		checkFieldIds(allFieldsInGroups);
	}

	/**
	 * For the reference language, collects every item id and warns on duplicates across all its
	 * files. For other languages, warns on ids the reference lacks and then adds them, so a later
	 * file does not report the same id again.
	 */
	private void checkLanguageItems(Set allHelpIds, Map langMap, String lang, String referenceLang) throws Exception
	{
		for (Iterator iter = langMap.entrySet().iterator(); iter.hasNext();) {
			Map.Entry me = (Map.Entry) iter.next();
			File file = (File) me.getKey();
			Document doc = (Document) me.getValue();
			List items = doc.getRootElement().getChildren("item");
			for (Iterator iter2 = items.iterator(); iter2.hasNext();) {
				Element ie = (Element) iter2.next();
				String id = ie.getChildText("id");
				String header = ie.getChildText("header");
				String text = ie.getChildText("text");
				// && binds tighter than ||, so this warns on a blank id, or on an item whose
				// header and text are both blank.
				if (TextUtils.isBlank(id) || TextUtils.isBlank(header) && TextUtils.isBlank(text)) {
					logger.warn("inconsistent context help item (id: '" + id + "', header: '" + header + "', text: '"
							+ text + "') in file: " + file.getCanonicalPath());
				}
				// Only a missing id element is skipped; a present but blank id is still recorded.
				if (id == null) {
					continue;
				}
				if (referenceLang.equals(lang)) {
					if (allHelpIds.contains(id)) {
						logger.warn("duplicate help id '"
								+ id
								+ "' in file: "
								+ file.getCanonicalPath()
								+ " (duplicates can either be in the same file or spread across all context help "
								+ "files of the same language)");
					} else {
						allHelpIds.add(id);
					}
				} else {
					if (!allHelpIds.contains(id)) {
						logger.warn("id '" + id + "' in file '" + file.getCanonicalPath()
								+ "' does not exist in language '" + referenceLang + "'");
						allHelpIds.add(id);
					}
				}
			}
		}
	}

	/**
	 * An id counts as used if it is some control's help id or a groups.xml group name. It also
	 * counts if its upper-cased form is a control id key, e.g. "income.total" matches key
	 * "INCOME.TOTAL".
	 */
	private void checkUnusedIds(Set allHelpIds, Set allGroupIds, Set allFieldsInGroups)
	{
		Map controlMap = this.controls.getIds();
		Set allUsedHelpIds = new HashSet();
		for (Iterator iter = controlMap.values().iterator(); iter.hasNext();) {
			ValueId vc = (ValueId) iter.next();
			String id = vc.getHelpId();
			// An empty help id means the control has no help of its own.
			if (id.length() > 0) {
				allUsedHelpIds.add(id);
				if (!allHelpIds.contains(id)) {
				}
			}
		}
		for (Iterator iter = allHelpIds.iterator(); iter.hasNext();) {
			String id = (String) iter.next();
			if (!allUsedHelpIds.contains(id) && !allGroupIds.contains(id) && !controlMap.containsKey(id.toUpperCase())) {
				logger.warn("context help id '"
						+ id
						+ "' seems to be unused (doesn't match any control-id / control-help-group / groups.xml-group-name)");
			}
			// An id that has its own help item and also sits in a group gets a separate warning,
			// whether or not it is used.
			if (allFieldsInGroups.contains(id)) {
				logger.warn("field '" + id + "' is both in a help group and has it's own help item.");
			}
		}
	}

	/**
	 * Grouped field ids are upper-cased before being looked up among the control id keys.
	 */
	private void checkFieldIds(Set allFieldsInGroups)
	{
		Map map = this.controls.getIds();
		for (Iterator iter = allFieldsInGroups.iterator(); iter.hasNext();) {
			String id = (String) iter.next();
			if (!map.containsKey(id.toUpperCase())) {
				logger.warn("field '" + id + "' does not exist.");
			}
		}
	}

	public boolean isStarted()
	{
		return this.started;
	}
}
