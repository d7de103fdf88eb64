/*
 * Turns a form descriptor into a DescriptorWriter full of documents, each one a selection of pages
 * or attachments stamped with taxpayer metadata. buildDocuments asks the subclass for the
 * descriptor (loadForm), fills in missing tax cases from getFormName, then walks the top-level
 * nodes: groups go to the subclass's addGroup, and single elements go to addSimpleElement. Form
 * elements take pages from the session document in one of three ways: flagged entries per table
 * id, 1-based page positions, or all pages. Attachment elements look up attachments by field or
 * extra code. Every non-empty selection passes through one of the element writers, which builds a
 * PDF file name from the taxpayer pid, the period and the element file name, and then writeFields
 * adds the parameters and appends the selection to the writer.
 */
package com.beltavia.tax.submission.elements;

import com.beltavia.formdef.model.FormDescriptor;
import com.beltavia.formdef.model.FormElement;
import com.beltavia.formdef.model.FormGroup;
import com.beltavia.formdef.model.FormNode;
import com.beltavia.jtax.attachments.Attachment;
import com.beltavia.jtax.attachments.AttachmentsHolder;
import com.beltavia.jtax.declaration.DescriptorWriter;
import com.beltavia.jtax.declaration.Document2;
import com.beltavia.jtax.declaration.PageDeclaration;
import com.beltavia.jtax.form.page.PageSource;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.settings.TableSetting;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.tree.view.LabelProvider;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.jtax.util2.TextUtils;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueId;
import com.beltavia.tax.submission2.DigitUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractFormBuilder {
	private static final Logger logger = LoggerFactory.getLogger(AbstractFormBuilder.class);

	/**
	 * Source of the session whose document supplies the pages for every form element.
	 */
	private final AppController document;

	/**
	 * Built once by createSettings. Its pid, period, bfs, ahvOrUid and documentId feed every file
	 * name and parameter this builder writes.
	 */
	private final ElementInfo taxpayer;
	/**
	 * Fixed at construction, so every entry written by one builder carries the same scandate, even
	 * if building spans midnight.
	 */
	private final String todayText;

	/**
	 * createSettings runs inside this constructor, before any subclass field initializers have
	 * run, so an override can rely only on its argument and static state.
	 */
	public AbstractFormBuilder(AppController document) {
		this.document = document;
		this.taxpayer = createSettings(document);
		this.todayText = formatToday();
	}

	protected abstract ElementInfo createSettings(AppController document);

	protected final AppController getDocument() {
		return document;
	}

	/**
	 * Called once per buildDocuments. applyFormCode then changes the returned elements in place.
	 */
	protected abstract FormDescriptor loadForm() throws Exception;

	/**
	 * Used as the default tax case for elements that have none. A blank name leaves them unset, so
	 * writeFields later writes "fall" = "1".
	 */
	public abstract String getFormName();

	/**
	 * Only top-level nodes are dispatched here; expanding a group's rows is left to the subclass.
	 * A descriptor with no elements yields an empty writer.
	 */
	public DescriptorWriter buildDocuments(AttachmentsHolder attachments) throws Exception {
		// die Entries, welche bei Formularen zum Einsatz kommen werden
		final Document2 incoming = document.getSession().getDocument();

		// Lade die Formularbeschreibung für das Formular der Steuerverwaltung
		FormDescriptor formdef = loadForm();

		// Ueberschreibe taxCase, falls nicht angegeben
		applyFormCode(formdef, getFormName());

		DescriptorWriter output = new DescriptorWriter();

		List<FormNode> elements = formdef.getElements();
		for (FormNode node : elements) {
			if (node.isGroup()) {
				FormGroup group = (FormGroup) node;
				addGroup(output, incoming, attachments, group);
			} else {
				FormElement element = (FormElement) node;
				addSimpleElement(output, incoming, attachments, element);
			}
		}

		return output;
	}

	/**
	 * Flattens one level of groups and sets the form name as tax case only where it is blank.
	 * Example: with formname "VS", an element with no tax case gets "VS" and one with "2" keeps
	 * "2".
	 */
	private void applyFormCode(FormDescriptor formdef, String formname) {
		if (!TextUtils.isNotBlank(formname)) {
			return;
		}
		List<FormElement> elements = new ArrayList<FormElement>();
		for (FormNode node : formdef.getElements()) {
			if (node instanceof FormElement) {
				elements.add((FormElement) node);
			} else if (node instanceof FormGroup) {
				FormGroup group = (FormGroup) node;
				for (FormElement element : group.getElements()) {
					elements.add(element);
				}
			}
		}

		// nur belegen, falls nicht gesetzt
		for (FormElement element : elements) {
			if (TextUtils.isBlank(element.getTaxCase())) {
				element.setTaxCase(formname);
			}
		}
	}

	/**
	 * Form elements pick pages by table ids first, then by page positions, then all pages.
	 * Attachment elements use field codes in preference to extra codes and throw when they have
	 * neither. Any other element type produces nothing here.
	 */
	protected void addSimpleElement(DescriptorWriter writer, Document2 incoming, AttachmentsHolder attachments,
			FormElement element) throws Exception {
		if (element.isForm()) {
			final String namespace = element.getNamespace();
			final int[] pages = element.getPages();
			final String[] keys = element.getTableIds();
			// Each key gets its own Document2, so each key yields a separate entry.
			if (keys != null && keys.length > 0) {
				// Steuererklärung, je Key die markierten Einträge
				for (String key : keys) {
					final Document2 entries = new Document2(true);
					List<PageDeclaration> kw_entries = incoming.findFlaggedEntriesByKey(namespace, key);
					// für flagged immer alle Seiten
					entries.addEntries(kw_entries);
					addElementDefault(writer, entries, element);
				}
			} else if (pages != null && pages.length > 0) {
				// Steuererklärung, ausgewählte Seiten
				// assume correct sorting, no gaps, no double entries
				final Document2 entries = new Document2(true);
				// seite is the 1-based position among the plain entries. Example: pages {1,3} over
				// entries p1..p4 keeps p1 and p3. If no position matches, the selection stays
				// empty and nothing is written.
				int seite = 0;
				for (PageDeclaration page : incoming.findPlainEntries(namespace)) {
					seite++;
					if (isIndexSelected(seite, pages)) {
						entries.addEntry(page);
					}
				}
				addElementDefault(writer, entries, element);
			} else {
				// Steuererklärung, alle Seiten
				final Document2 entries = new Document2(true);
				entries.addEntries(incoming.findPlainEntries(namespace));
				addElementDefault(writer, entries, element);
			}

		} else if (element.isAttachment()) {
			// Shared across every code of this element, so the numbers keep rising from one code
			// to the next.
			int index = 0;

			final String[] fieldcodes = element.getFieldCodes();
			final String[] excodes = element.getExtraCodes();
			if (fieldcodes != null && fieldcodes.length > 0) {
				for (String fieldcode : fieldcodes) {
					List<Attachment> attaches = attachments.findFieldCodeAttachments(new String[] { fieldcode });
					// A null result skips the code; an empty list simply loops zero times.
					if (attaches == null)
						continue;
					// The index is shown only when one code matched several attachments. Example:
					// code A with 1 attachment gets index 1 but no suffix; code B with 2
					// attachments gets suffixes _2 and _3.
					final boolean useIndex = (attaches.size() > 1);
					for (Attachment attachment : attaches) {
						final Document2 entries = new Document2(false);
						entries.addGroup(attachment);
						// einzelner Attachment
						index++;
						addElementIndexed(writer, entries, element, "", index, useIndex);
					}
				}
			} else if (excodes != null && excodes.length > 0) {
				for (String excode : excodes) {
					List<Attachment> attaches = attachments.findExtraCodeAttachments(new String[] { excode });
					if (attaches == null)
						continue;
					final boolean useIndex = (attaches.size() > 1);
					for (Attachment attachment : attaches) {
						final Document2 entries = new Document2(false);
						entries.addGroup(attachment);
						// einzelner Attachment
						index++;
						addElementIndexed(writer, entries, element, "", index, useIndex);
					}
				}
			} else {
				throw new Exception(
						"Form Element for docname '" + element.getDocName()
								+ "' with ENAIO id=" + element.getEnaio()
								+ " had no fieldCode and no extraCode");
			}

		}
	}

	/**
	 * Same page selection as addSimpleElement, but restricted to the row rowindex through the "At"
	 * lookups and written with the row label in the file name. Elements that are not forms produce
	 * nothing. An elementindex of -1 leaves out the index suffix.
	 */
	protected final void addRepeatedElement(final DescriptorWriter writer, final Document2 incoming, FormElement element,
			String docname, String label, int rowindex, int elementindex) throws Exception {
		if (element.isForm()) {
			final String namespace = element.getNamespace();
			final int[] pages = element.getPages();
			final String[] keys = element.getTableIds();
			if (keys != null && keys.length > 0) {
				// Steuererklärung, je Key die markierten Einträge
				for (String key : keys) {
					final Document2 entries = new Document2(true);
					List<PageDeclaration> kw_entries = incoming.findFlaggedEntriesByKeyAt(
							namespace, key, rowindex);
					entries.addEntries(kw_entries);
					addElementWithLabel(writer, entries, element, docname, label, elementindex);
				}
				return;
			} else if (pages != null && pages.length > 0) {
				// Steuererklärung, ausgewählte Seiten
				final Document2 entries = new Document2(true);

				// assume correct sorting, no gaps, no double entries
				int seite = 0;
				List<PageDeclaration> kw_entries = incoming.findPlainEntriesAt(namespace,
						rowindex);
				for (PageDeclaration page : kw_entries) {
					seite++;
					if (isIndexSelected(seite, pages)) {
						entries.addEntry(page);
					}
				}
				addElementWithLabel(writer, entries, element, docname, label, elementindex);
				return;
			} else {
				// Steuererklärung, alle Seiten
				final Document2 entries = new Document2(true);
				List<PageDeclaration> kw_entries = incoming.findPlainEntriesAt(namespace,
						rowindex);
				entries.addEntries(kw_entries);
				addElementWithLabel(writer, entries, element, docname, label, elementindex);
				return;
			}

		}
	}

	/**
	 * Like addRepeatedElement, but written through addPdfElement, so the label replaces the _PP_
	 * placeholders instead of being added as its own file-name part.
	 */
	protected final void addIndexedElement(DescriptorWriter writer, final Document2 incoming, FormElement element,
			String lbl, int rowindex, int elementindex) throws Exception {
		if (element.isForm()) {
			final String namespace = element.getNamespace();
			final int[] pages = element.getPages();
			final String[] keys = element.getTableIds();
			if (keys != null && keys.length > 0) {
				// Steuererklärung, je Key die markierten Einträge
				for (String key : keys) {
					final Document2 entries = new Document2(true);
					List<PageDeclaration> kw_entries = incoming.findFlaggedEntriesByKeyAt(
							namespace, key, rowindex);
					entries.addEntries(kw_entries);
					addPdfElement(writer, entries, element, element.getEnaio(), lbl, elementindex);
				}
				return;
			} else if (pages != null && pages.length > 0) {
				// Steuererklärung, ausgewählte Seiten
				final Document2 entries = new Document2(true);

				// assume correct sorting, no gaps, no double entries
				int seite = 0;
				List<PageDeclaration> kw_entries = incoming.findPlainEntriesAt(namespace,
						rowindex);
				for (PageDeclaration page : kw_entries) {
					seite++;
					if (isIndexSelected(seite, pages)) {
						entries.addEntry(page);
					}
				}
				addPdfElement(writer, entries, element, element.getEnaio(), lbl, elementindex);
				return;
			} else {
				// Steuererklärung, alle Seiten
				final Document2 entries = new Document2(true);
				List<PageDeclaration> kw_entries = incoming.findPlainEntriesAt(namespace,
						rowindex);
				entries.addEntries(kw_entries);
				addPdfElement(writer, entries, element, element.getEnaio(), lbl, elementindex);
				return;
			}

		}
	}

	/**
	 * Subclasses decide how a group is written; the addGroupRows helpers below expand one set of
	 * documents per visible row.
	 */
	protected abstract void addGroup(DescriptorWriter writer, Document2 incoming, AttachmentsHolder attachments,
			FormGroup group) throws Exception;

	/**
	 * Variant without document references: no docid, so no table cells are added as code values.
	 */
	protected void addGroupRows(DescriptorWriter writer, Document2 incoming, AttachmentsHolder attachments,
			FormGroup group, PageSource page_source, ValueId[] lbl_keys, String gruppe, String codename)
			throws Exception {
		addGroupRowsWithRefs(writer, incoming, attachments, group, page_source, lbl_keys, gruppe, codename, null,
				null);
	}

	/**
	 * For each visible row, form elements are selected for that row. Attachment elements collect
	 * code values (captions of the lbl_keys settings, plus, when docid is given, every ref_keys
	 * cell of its table) and look up attachments as code + "#" + value.
	 */
	protected void addGroupRowsWithRefs(DescriptorWriter writer, Document2 incoming, AttachmentsHolder attachments,
			FormGroup group, PageSource page_source, ValueId[] lbl_keys, String gruppe, String codename, StringValueId docid,
			ValueId[] ref_keys) throws Exception {

		for (int zeile = 0; zeile < page_source.getPageCount(); zeile++) {
			LabelProvider page = page_source.getPage(zeile);
			// Every page from page_source must be a SettingsEntry, or this cast throws
			// ClassCastException. Hidden rows are skipped but still count in zeile.
			if (!((SettingsEntry) page).isVisible())
				continue;
			// Label numbering is 1-based: gruppe "Kind" at zeile 0 gives "Kind 1".
			final String lblgruppe = gruppe + " " + (zeile + 1);

			for (FormElement element : group.getElements()) {
				if (element.isForm()) {
					addRepeatedElement(writer, incoming, element, element.getEnaio(), lblgruppe, zeile, -1);
				} else if (element.isAttachment()) {
					List<String> codevalues = new ArrayList<String>();
					for (ValueId key : lbl_keys) {
						final Setting setting = ((SettingsEntry) page).findByName(key.getFullName());
						// Settings that are not captions give null. That value is added like any
						// other and, after the concatenation below, becomes the text "null".
						String value = extractValue(setting);
						// Only the label-key values are de-duplicated; table cell values are added
						// even when repeated.
						if (!codevalues.contains(value)) {
							codevalues.add(value);
						}
					}
					// When docid is set, ref_keys must be non-null. A docid setting that is not a
					// TableSetting adds nothing.
					if (docid != null) {
						Setting setting = ((SettingsEntry) page).findByName(docid.getFullName());
						if (setting instanceof TableSetting) {
							TableSetting table = (TableSetting) setting;
							for (ValueId rkey : ref_keys) {
								int col_idx = table.getColumnIndex(rkey.getFullName());
								for (int rc = 0; rc < table.getRowCount(); rc++) {
									String key = extractValue(table.getCell(rc, col_idx));
									codevalues.add(key);
								}
							}
						}
					}

					// Cleared only inside the loop over code values, so the exception fires when
					// the element has no codes and also when no code values were collected.
					boolean missingcode = true;
					// Restarts for each element in each row and runs across all code values, so
					// file names within a row stay distinct.
					int index = 0;
					for (String codevalue : codevalues) {
						final String[] fieldcodes = element.getFieldCodes();
						final String[] excodes = element.getExtraCodes();
						// Example: code value "756" with field code "F1" looks up "F1#756".
						final String codeval = "#" + codevalue;
						// Unlike addSimpleElement, field codes and extra codes are both searched
						// here, not one instead of the other.
						if (fieldcodes != null && fieldcodes.length > 0) {
							missingcode = false;
							for (String fieldcode : fieldcodes) {
								List<Attachment> attaches = attachments.findFieldAttachments(new String[] { fieldcode
										+ codeval });
								if (attaches == null)
									continue;
								for (Attachment attachment : attaches) {
									final Document2 doc = new Document2(false);
									doc.addGroup(attachment);
									// einzelner Attachment
									index++;
									// File name is pid-period-label-fname_index.pdf, built by
									// buildFileNameWithCode.
									addElementWithLabel(writer, doc, element, element.getEnaio(), lblgruppe, index);
								}
							}
						}
						if (excodes != null && excodes.length > 0) {
							missingcode = false;
							for (String excode : excodes) {
								List<Attachment> attaches = attachments.findExtraAttachments(new String[] { excode
										+ codeval });
								if (attaches == null)
									continue;
								for (Attachment attachment : attaches) {
									final Document2 doc = new Document2(false);
									doc.addGroup(attachment);
									// einzelner Attachment
									index++;
									addElementWithLabel(writer, doc, element, element.getEnaio(), lblgruppe, index);
								}
							}
						}
					}
					if (missingcode) {
						throw new Exception("Form Element for docname '"
								+ element.getDocName()
								+ "' with ENAIO id=" + element.getEnaio()
								+ " had no fieldCode and no extraCode");
					}
				} else {
					// Elements of other types are logged and skipped, and the remaining elements
					// are still processed.
					logger.warn("Unsupported FormElementType: " + element.getType());
				}
			}

		}
	}

	/**
	 * Uses the 0-based row number itself as the code value, while labels stay 1-based. Example:
	 * zeile 2 gives the label "gruppe 3 codename" and the lookup "F1#2". Field codes take
	 * precedence over extra codes, and a missing code throws.
	 */
	protected void addGroupRowsSimple(DescriptorWriter writer, Document2 incoming, AttachmentsHolder attachments,
			FormGroup group, PageSource page_source, String gruppe, String codename) throws Exception {

		for (int zeile = 0; zeile < page_source.getPageCount(); zeile++) {
			LabelProvider page = page_source.getPage(zeile);
			if (!((SettingsEntry) page).isVisible())
				continue;
			for (FormElement element : group.getElements()) {
				if (element.isForm()) {
					// Form elements get the label without codename.
					addIndexedElement(writer, incoming, element, gruppe + " " + (zeile + 1), zeile, -1);
				} else if (element.isAttachment()) {
					List<Attachment> attaches = null;
					final String lblgruppe = gruppe + " " + (zeile + 1) + " " + codename;
					// zeile counts hidden rows too, so the code value matches the row's position
					// in page_source.
					final String codeval = "#" + zeile;

					final String[] fieldcodes = element.getFieldCodes();
					final String[] excodes = element.getExtraCodes();
					if (fieldcodes != null && fieldcodes.length > 0) {
						// Restarts at 0 for each element in each row; the first attachment gets
						// index 1.
						int index = 0;
						for (String fieldcode : fieldcodes) {
							attaches = attachments.findFieldAttachments(new String[] { fieldcode
									+ codeval });
							if (attaches == null)
								continue;
							for (Attachment attachment : attaches) {
								final Document2 doc = new Document2(false);
								doc.addGroup(attachment);
								// einzelner Attachment
								index++;
								addPdfElement(writer, doc, element, element.getEnaio(), lblgruppe, index);
							}
						}
					} else if (excodes != null && excodes.length > 0) {
						int index = 0;
						for (String excode : excodes) {
							attaches = attachments.findExtraAttachments(new String[] { excode
									+ codeval });
							if (attaches == null)
								continue;
							for (Attachment attachment : attaches) {
								final Document2 doc = new Document2(false);
								doc.addGroup(attachment);
								// einzelner Attachment
								index++;
								addPdfElement(writer, doc, element, element.getEnaio(), lblgruppe, index);
							}
						}
					} else {
						throw new Exception("Form Element for docname '"
								+ element.getDocName()
								+ "' with ENAIO id=" + element.getEnaio()
								+ " had no fieldCode and no extraCode");
					}
				} else {
					logger.warn("Unsupported FormElementType: " + element.getType());
				}
			}

		}
	}

	/******************************************************/

	/*
	 * ElementWriters.
	 */
	protected final void addElementDefault(DescriptorWriter writer, Document2 incoming, FormElement element) throws Exception {
		// An empty selection writes nothing, so a form element whose pages matched nothing leaves
		// no entry.
		if (!incoming.isEmpty()) {
			// Label and index are ignored here. Taxpayer pid "12.345" with period 7 and file
			// name "Form A" gives "12345-7-Form_A.pdf".
			String joined = buildFileName(element.getFileName(), "", 1, false);
			writeFields(writer, incoming, element, element.getEnaio(), joined, element.getDocName());
		}
	}

	/**
	 * Produces pid-period-fname[_label]_index.pdf only when useIndex is set; otherwise label and
	 * index are dropped. addSimpleElement passes an empty label, so there the name is, for
	 * example, 12345-7-Form_A_2.pdf.
	 */
	protected final void addElementIndexed(DescriptorWriter writer, Document2 incoming, FormElement element, String label, int index,
			boolean useIndex) throws Exception {
		if (!incoming.isEmpty()) {
			String joined = buildFileName(element.getFileName(), label, index, useIndex);
			writeFields(writer, incoming, element, element.getEnaio(), joined, element.getDocName());
		}
	}

	/**
	 * The enaio argument, not the element's, becomes docTypeNr. Example: pid "12.345", period 7,
	 * label "Kind 1", file "Beleg", index 2 gives "12345-7-Kind_1-Beleg_2.pdf"; index -1 gives
	 * "12345-7-Kind_1-Beleg.pdf".
	 */
	protected final void addElementWithLabel(DescriptorWriter writer, Document2 incoming, FormElement element, String enaio, String label,int index)
			throws Exception {
		if (!incoming.isEmpty()) {
			String fname = buildFileNameWithCode(element.getFileName(), label, index);
			writeFields(writer, incoming, element, enaio, fname, element.getDocName());
		}
	}

	/**
	 * Puts the label into the _PP_ placeholders of both the file name and the doc name. Example:
	 * file "Beleg _PP_", label "Kind 2", index 1 gives "12345-7-Beleg_Kind_2_1.pdf" and doc name
	 * "Doc Kind 2 1" from "Doc _PP_". With index -1 neither name gets a suffix.
	 */
	protected final void addPdfElement(DescriptorWriter writer, Document2 entries, FormElement element, String enaio,
			String label, int index) throws Exception {
		if (!entries.isEmpty()) {
			
			String resolvedFname = element.getFileName();
			resolvedFname = resolvedFname.replaceAll("_PP_", label);
			String docname = element.getDocName();
			docname = docname.replaceAll("_PP_", label);
			
			String fname = buildFileNameSimple(resolvedFname, index);
			
			String suffix = index != -1?" " + index:"";  
			writeFields(writer, entries, element, enaio, fname, docname + suffix);

		}
	}

	/**
	 * Changes incoming in place: its id becomes the file name, and the metadata parameters are set
	 * before it is appended to the writer.
	 */
	private void writeFields(DescriptorWriter writer, Document2 incoming, FormElement element, String enaio, String fname,
			String docname) throws Exception {

		if (!incoming.isEmpty()) {
			// Diese Felder überschreiben
			incoming.setId(fname);
			if (TextUtils.isNotBlank(taxpayer.getDocumentId())) {
				incoming.putParameter("documentId", taxpayer.getDocumentId());
			}

			incoming.putParameter("docTypeNr", enaio);
			incoming.putParameter("fname", fname);
			incoming.putParameter("docname", docname);
			incoming.putParameter("scandate", todayText);
			// Leading zeros are dropped here but kept in the file name: pid "00.123" gives
			// parameter "123" and file prefix "00123".
			incoming.putParameter("pid", DigitUtils.digitsWithoutLeadingZeros(taxpayer.getPid()));
			if (TextUtils.isNotBlank(taxpayer.getAhvOrUid()))
				incoming.putParameter("ahvOrUid", digitsOnly(taxpayer.getAhvOrUid()));

			incoming.putParameter("bfs", taxpayer.getBfs());
			// die Periode aus dem Element, sonst die des Pflichtigen
			incoming.putParameter("period",
					String.valueOf(element.getPeriod() != null ? element.getPeriod() : taxpayer.getPeriod()));
			// die TaxType aus dem Element
			incoming.putParameter("art", element.getTaxType());
			// der DeclarationType aus dem Element
			incoming.putParameter("subjectType", element.getDeclarationType());
			// falls nicht gesetzt ist, den default 1 setzen
			incoming.putParameter("fall", element.getTaxCase() != null ? element.getTaxCase() : "1");

			// Added only after every parameter is set. Each call appends one entry.
			writer.addEntry(incoming);

		}
	}

	/******************************************************/

	private String formatToday() {
		// Dot-separated two-digit day and month with a four-digit year, using the JVM default time
		// zone.
		SimpleDateFormat today = new SimpleDateFormat("dd.MM.yyyy");
		return today.format(new Date());
	}

	/**
	 * The file name is trimmed and its spaces become underscores, while the label only has its
	 * spaces replaced. The period is always the taxpayer's, even when the element has its own
	 * period for the parameter. Example: label "A B", index 3, fname "Form" with useIndex gives
	 * "12345-7-Form_A_B_3.pdf".
	 */
	private String buildFileName(final String fname, final String label, final int index, final boolean useIndex) {
		// A null taxpayer pid makes this constructor throw NullPointerException. fname must also
		// be non-null.
		StringBuffer buffer = new StringBuffer(digitsOnly(taxpayer.getPid()));
		buffer.append("-").append(taxpayer.getPeriod());
		buffer.append("-").append(fname.trim().replaceAll(" ", "_"));
		// jetzt ein index dran, falls verlangt
		if (useIndex) {
			// vor dem Index zusätzlich der Label, falls vorhanden
			if (TextUtils.isNotBlank(label))
				buffer.append("_").append(label.replaceAll(" ", "_"));
			buffer.append("_").append(index);
		}
		buffer.append(".pdf");
		return buffer.toString();
	}

	/**
	 * The code comes before the file name and is trimmed, so a null code throws
	 * NullPointerException.
	 */
	private String buildFileNameWithCode(final String fname, String code, int index) {
		StringBuffer buffer = new StringBuffer(digitsOnly(taxpayer.getPid()));
		buffer.append("-").append(taxpayer.getPeriod());
		buffer.append("-").append(code.trim().replaceAll(" ", "_"));
		buffer.append("-").append(fname.trim().replaceAll(" ", "_"));
		if (index != -1) 
			buffer.append("_").append(index);
		buffer.append(".pdf");
		return buffer.toString();
	}
	
	/**
	 * Like buildFileName, but with no label, and the index is shown whenever it is not -1.
	 */
	private String buildFileNameSimple(final String fname, int index) {
		StringBuffer buffer = new StringBuffer(digitsOnly(taxpayer.getPid()));
		buffer.append("-").append(taxpayer.getPeriod());
		buffer.append("-").append(fname.trim().replaceAll(" ", "_"));
		if (index != -1) 
			buffer.append("_").append(index);
		buffer.append(".pdf");
		return buffer.toString();
	}
	
	/**
	 * Positions start at 1, so 0 or negative values never match. Repeated entries in selected do
	 * no harm.
	 */
	private boolean isIndexSelected(int index, int[] selected) {
		if (index > 0) {
			for (int number : selected) {
				if (number == index)
					return true;
			}
		}
		return false;
	}

	/**
	 * Keeps ASCII digits only: "12.345" gives "12345". Null stays null.
	 */
	private String digitsOnly(String string) {
		if (string != null)
			return string.replaceAll("[^0-9]", "");
		return null;
	}

	/**
	 * Only caption settings give a value; any other setting, or null, gives null. Subclasses may
	 * override this to read other setting types.
	 */
	protected String extractValue(final Setting setting) {
		if (setting instanceof CaptionSetting) {
			return ((CaptionSetting) setting).getCaption();
		}
		return null;
	}

}
