/*
 * Builds a composite Document2 that describes a PDF dossier from the session's form pages and the
 * uploaded attachments, and returns it wrapped in a DescriptorWriter. createDossier chooses the
 * standard or the compact layout from the controller's row count. Both layouts set the id and
 * three parameters from values the subclass supplies, then add named Groups in a fixed order.
 * Attachments are matched by identifier prefix, or by suffix against a section's UUID. Each set of
 * matches becomes a "Belege" subgroup in buildBelegGroup, where the inner DocumentMapper adds the
 * related form pages.
 */
package com.beltavia.module.SZ.dossier;

import com.beltavia.jtax.attachments.Attachment;
import com.beltavia.jtax.attachments.AttachmentsHolder;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.declaration.DescriptorWriter;
import com.beltavia.jtax.model.declaration.Document2;
import com.beltavia.jtax.declaration.Group;
import com.beltavia.jtax.declaration.PageDeclaration;
import com.beltavia.jtax.form.page.PageSource;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.jtax.util2.TextUtils;
import com.beltavia.module.SZ.forms.TaxFormFields;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Subclasses supply the case identifiers and the keys of the repeating sections; steSource is read
 * afresh on every createDossier call.
 */
public abstract class DossierBuilder {

	@SuppressWarnings("unused")
	private static final Logger log = LoggerFactory.getLogger(DossierBuilder.class);

	/**
	 * Only used to build the dossier file name.
	 */
	private int taxYear;
	/**
	 * Source of the row count that selects the layout, of the session document that holds the form
	 * pages, and of the repeating section entries.
	 */
	private AppController steSource;



	public DossierBuilder(int taxYear, AppController steSource) {
		this.taxYear = taxYear;
		this.steSource = steSource;
	}


	public DescriptorWriter createDossier(AttachmentsHolder attachments) throws Exception {
		
		// Row counts 1, 2, 6 and 7 use the full layout and 5 uses the compact one; any other
		// value, including 0, throws with the count in the message.
		switch (steSource.getRowCount()) {
		case 1:
		case 2:
		case 6:
		case 7:
			return buildStandard(attachments);
		case 5:
			return buildCompact(attachments);
		default:
			throw new Exception("Unsupported STE type: " + steSource.getRowCount());
		}
	}

	private DescriptorWriter buildStandard(AttachmentsHolder attachments) throws Exception {
		Document2 forms = steSource.getSession().getDocument();
		DocumentMapper mapper = new DocumentMapper(forms);

		Document2 dossier = new Document2();
		dossier.setComposite(true);
		dossier.setId(dossierFileName());
		// Parameter names come from FormKeys; the values are whatever the subclass returns.
		dossier.putParameter(FormKeys.ACCESS_CODE_KEY, getAccessCode());
		dossier.putParameter(FormKeys.PERSON_ID_KEY, getPersId());
		dossier.putParameter(FormKeys.TAX_CASE_KEY, getTaxCase());

		// Formularseiten
		Group mantel = new Group("Duplikat, Mantelbogen");
		// Unlike the other groups, this takes all DU entries through one findEntries call instead
		// of a plain/flagged pair.
		mantel.addUnits(forms.findEntries("DU"));
		dossier.addGroup(mantel);

		Group barcode = new Group("Barcodeblatt");
		// Plain pages are added before flagged ones, so within every group like this the flagged
		// pages follow the plain pages.
		barcode.addUnits(forms.findPlainEntries("BC"));
		barcode.addUnits(forms.findFlaggedEntries("BC"));
		dossier.addGroup(barcode);

		Group verzeichnis = new Group("Beilagenverzeichnis");
		verzeichnis.addUnits(forms.findPlainEntries("BV"));
		verzeichnis.addUnits(forms.findFlaggedEntries("BV"));
		dossier.addGroup(verzeichnis);

		Group notizen = new Group("Notizen");
		notizen.addUnits(forms.findPlainEntries("KMP"));
		notizen.addUnits(forms.findFlaggedEntries("KMP"));
		dossier.addGroup(notizen);

		Group ste = new Group("StE");
		ste.addUnits(forms.findPlainEntries("GH"));
		// KI_H flagged pages sit between the GH plain and GH flagged pages.
		ste.addUnits(forms.findFlaggedEntries("KI_H"));
		ste.addUnits(forms.findFlaggedEntries("GH"));
		addByPrefix(ste, attachments, mapper, "GH-");
		dossier.addGroup(ste);

		Group wv = new Group("WV");
		wv.addUnits(forms.findPlainEntries("WH"));
		wv.addUnits(forms.findFlaggedEntries("WH"));
		wv.addUnits(forms.findPlainEntries("LO"));
		wv.addUnits(forms.findFlaggedEntries("LO"));
		wv.addUnits(forms.findPlainEntries("D1"));
		wv.addUnits(forms.findFlaggedEntries("D1"));
		// Nested inside WV only when it has pages; the same TS pages are also added to the
		// top-level group near the end.
		Group ste2 = new Group("eSteuerauszug Mutationsjournal");
		ste2.addUnits(forms.findPlainEntries("TS"));
		ste2.addUnits(forms.findFlaggedEntries("TS"));
		if (!ste2.isEmpty()) {
			wv.addGroup(ste2);
		}
		// Two separate calls give two separate "Belege" subgroups, each numbering its default file
		// names from 1.
		addByPrefix(wv, attachments, mapper, "WH-");
		addByPrefix(wv, attachments, mapper, "eSteuerauszug");
		dossier.addGroup(wv);

		Group renten = new Group("Renten und private Taggelder");
		renten.addUnits(forms.findPlainEntries("RP"));
		renten.addUnits(forms.findFlaggedEntries("RP"));
		addByPrefix(renten, attachments, mapper, "RP-");
		dossier.addGroup(renten);

		Group use = new Group("USE");
		use.addUnits(forms.findPlainEntries("BA"));
		use.addUnits(forms.findFlaggedEntries("BA"));
		addByPrefix(use, attachments, mapper, "BA-");
		dossier.addGroup(use);

		// PG
		Group pgBelege = buildBelegGroup(findByPrefix(attachments, "PG-"), mapper);
		if (!pgBelege.isEmpty()) {
			Group pg = new Group("PG");
			pg.addUnits(forms.findPlainEntries("TBPG"));
			pg.addGroup(pgBelege);
			dossier.addGroup(pg);
		}

		// Geschaefte
		SettingsEntry gruppe1 = steSource.getEntry(getBusinessSections());
		if (gruppe1 instanceof PageSource) {
			PageSource section = (PageSource) gruppe1;
			for (int i = 0; i < section.getPageCount(); i++) {
				SettingsEntry handle = (SettingsEntry) section.getPage(i);
				if (handle.isVisible()) {
					Group geschaeft = new Group("SE, Geschäft " + (i + 1));
					geschaeft.addUnits(forms.findPlainEntriesAt("F246", i));
					geschaeft.addUnits(forms.findFlaggedEntriesAt("F246", i));

					// getValueText yields null when the setting is not a CaptionSetting.
					String txUuid = getValueText(handle.getSetting(TaxFormFields.CapitalSection.txUUID.getName()));
					addByContains(geschaeft, attachments, mapper, txUuid);
					dossier.addGroup(geschaeft);
				}
			}
		}

		// Liegenschaften gesamt
		Group liege = new Group("Privatliegenschaften, Zusammenfassung");
		Collection<PageDeclaration> previews = forms.findPlainEntries("HC");
		for (PageDeclaration page : previews) {
			if (page.getItemIndex() == 0) {
				liege.addUnit(page);
			}
		}
		// Flagged HC pages are split between groups by table key rather than by index.
		liege.addUnits(forms.findFlaggedEntriesByKey("HC", TaxFormFields.HcSection.table002Field.getName()));
		dossier.addGroup(liege);

		// Liegenschaft 1
		Group liegenschaft1 = new Group("Liegenschaft 1");
		for (PageDeclaration page : forms.findPlainEntries("HC")) {
			if (page.getItemIndex() == 1) {
				liegenschaft1.addUnit(page);
			}
		}
		liegenschaft1.addUnits(forms.findFlaggedEntriesByKey("HC", TaxFormFields.HcSection.table003Field.getName()));
		liegenschaft1.addUnits(forms.findFlaggedEntriesByKey("HC", TaxFormFields.HcSection.table000Field.getName()));
		liegenschaft1.addUnits(forms.findFlaggedEntriesByKey("HC", TaxFormFields.HcSection.tbRentalIncomeDetailExtField.getName()));

		// Belege
		if (!liegenschaft1.isEmpty()) {
			String liegenschaft1Uuid = getValueText(steSource.openEntry(TaxFormFields.HcSection.txUuid.getName(), -1));
			addByContains(liegenschaft1, attachments, mapper, liegenschaft1Uuid);
		}
		dossier.addGroup(liegenschaft1);

		// Liegenschaften (weitere)
		SettingsEntry gruppe2 = steSource.getEntry(getPropertySections());
		if (gruppe2 instanceof PageSource) {
			PageSource section = (PageSource) gruppe2;
			for (int i = 0; i < section.getPageCount(); i++) {
				SettingsEntry handle = (SettingsEntry) section.getPage(i);
				if (handle.isVisible()) {
					Group liegenschaft = new Group("Liegenschaft " + (i + 2));
					liegenschaft.addUnits(forms.findPlainEntriesAt("HH", i));
					liegenschaft.addUnits(forms.findFlaggedEntriesAt("HH", i));
					// Belege
					String txUuid = getValueText(handle.getSetting(TaxFormFields.MainSection.txUuid.getName()));
					addByContains(liegenschaft, attachments, mapper, txUuid);
					dossier.addGroup(liegenschaft);
				}
			}
		}

		Group alimente = new Group("Alimente, Unterhaltsleistungen");
		alimente.addUnits(forms.findPlainEntries("AU"));
		alimente.addUnits(forms.findFlaggedEntries("AU"));
		addByPrefix(alimente, attachments, mapper, "AU-");
		dossier.addGroup(alimente);

		Group privatschulden = new Group("Privatschulden");
		privatschulden.addUnits(forms.findPlainEntries("SV"));
		privatschulden.addUnits(forms.findFlaggedEntries("SV"));
		addByPrefix(privatschulden, attachments, mapper, "SV-");
		dossier.addGroup(privatschulden);

		Group vers = new Group("Versicherungsprämien, Spenden");
		vers.addUnits(forms.findPlainEntries("VP"));
		vers.addUnits(forms.findFlaggedEntries("VP"));
		addByPrefix(vers, attachments, mapper, "VP-");
		dossier.addGroup(vers);

		Group kk = new Group("Krankheit und Unfall, Behinderung");
		kk.addUnits(forms.findPlainEntries("KK"));
		kk.addUnits(forms.findFlaggedEntries("KK"));
		// For PK only the plain pages are taken.
		kk.addUnits(forms.findPlainEntries("PK"));
		addByPrefix(kk, attachments, mapper, "KK-");
		dossier.addGroup(kk);

		Group spezial = new Group("Spezialdeklarationen");
		spezial.addUnits(forms.findPlainEntries("SD"));
		spezial.addUnits(forms.findFlaggedEntries("SD"));
		addByPrefix(spezial, attachments, mapper, "SD-");
		dossier.addGroup(spezial);

		// Erbengemeinschaft
		SettingsEntry erben = steSource.getEntry(getHeirSections());
		if (erben instanceof PageSource) {
			PageSource section = (PageSource) erben;
			for (int i = 0; i < section.getPageCount(); i++) {
				SettingsEntry handle = (SettingsEntry) section.getPage(i);
				if (handle.isVisible()) {
					Group erbengemeinschaft = new Group("Erbengemeinschaften, Beteiligung " + (i + 1));
					erbengemeinschaft.addUnits(forms.findPlainEntriesAt("ER", i));
					erbengemeinschaft.addUnits(forms.findFlaggedEntriesAt("ER", i));
					String txUuid = getValueText(handle.getSetting(TaxFormFields.HeirSection.txUuid.getName()));
					addByContains(erbengemeinschaft, attachments, mapper, txUuid);
					dossier.addGroup(erbengemeinschaft);
				}
			}
		}

		Group bund = new Group("Bundessteuer");
		bund.addUnits(forms.findPlainEntries("DB"));
		bund.addUnits(forms.findFlaggedEntries("DB"));
		addByPrefix(bund, attachments, mapper, "DB-");
		dossier.addGroup(bund);

		Group zf = new Group("Übersicht");
		zf.addUnits(forms.findPlainEntries("ZF"));
		zf.addUnits(forms.findFlaggedEntries("ZF"));
		dossier.addGroup(zf);

		Group ts = new Group("eSteuerauszug Mutationsjournal");
		ts.addUnits(forms.findPlainEntries("TS"));
		ts.addUnits(forms.findFlaggedEntries("TS"));
		dossier.addGroup(ts);

		// Optionale Belege
		Group optionale = new Group("Optionale Belege");
		addOptional(optionale, forms, attachments, mapper, null, "OTHER");
		addOptional(optionale, forms, attachments, mapper, "D931", "OPT-WH");
		addOptional(optionale, forms, attachments, mapper, "D941", "OPT-RENT");
		addOptional(optionale, forms, attachments, mapper, "D932", "OPT-DEP");
		addOptional(optionale, forms, attachments, mapper, "D933", "OPT-INDEP");
		addOptional(optionale, forms, attachments, mapper, "D934", "OPT-PG");
		addOptional(optionale, forms, attachments, mapper, "D936", "OPT-LG");
		addOptional(optionale, forms, attachments, mapper, "D942", "OPT-ALIM");
		addOptional(optionale, forms, attachments, mapper, "D937", "OPT-DEBTS");
		addOptional(optionale, forms, attachments, mapper, "D938", "OPT-VERS");
		addOptional(optionale, forms, attachments, mapper, "D944", "OPT-KK");
		addOptional(optionale, forms, attachments, mapper, "D940", "OPT-SPEZ");
		addOptional(optionale, forms, attachments, mapper, "D939", "OPT-ERB");
		dossier.addGroup(optionale);

		// The writer holds just this one composite document.
		DescriptorWriter result = new DescriptorWriter();
		result.addEntry(dossier);
		return result;
	}

	/**
	 * Produces "Dossier-<taxYear>-<persId>-<taxCase>.pdf"; a null persId or tax case is appended
	 * as the text "null".
	 */
	private String dossierFileName() {
		StringBuffer buf = new StringBuffer();
		buf.append("Dossier");
		buf.append("-");
		buf.append(taxYear);
		buf.append("-");
		buf.append(getPersId());
		buf.append("-");
		buf.append(getTaxCase());
		buf.append(".pdf");
		return buf.toString();
	}

	/**
	 * Steuerfall
	 */
	abstract protected String getTaxCase();

	/**
	 * Personen-Identifikation
	 */
	abstract protected String getPersId();

	/**
	 * Zugangscode
	 */
	abstract protected String getAccessCode();

	/**
	 * Geschaefte
	 */
	abstract protected String getBusinessSections();

	/**
	 * Liegenschaften
	 */
	abstract protected String getPropertySections();

	/**
	 * Erbengemeinschaften
	 */
	abstract protected String getHeirSections();

	private void addOptional(Group group, Document2 forms,
			AttachmentsHolder attachments,
			DocumentMapper mapper,
			String formCode, String prefix) {
		// The prefix match is checked first, so neither form pages nor an empty subgroup are added
		// for a category without attachments.
		List<Attachment> belege = findByPrefix(attachments, prefix);
		if (belege.size() > 0) {
			// A null or blank form code skips the form pages, and a null page list is ignored.
			if (TextUtils.isNotBlank(formCode)) {
				List<PageDeclaration> eintraege = forms.findPlainEntries(formCode);
				if (eintraege != null) {
					group.addUnits(eintraege);
				}
			}
			Group belegeGruppe = buildBelegGroup(belege, mapper);
			if (!belegeGruppe.isEmpty()) {
				group.addGroup(belegeGruppe);
			}
		}
	}


	/**
	 * Fuegt Belege hinzu, die mit vorgegebenen Praefixen uebereinstimmen
	 * 
	 * @param target (Zielgruppe)
	 * @param attachments (Auswahl aus Belegen)
	 */
	private void addByPrefix(Group target, AttachmentsHolder attachments,
			DocumentMapper mapper,
			String... patterns) {
		// Only a non-empty Belege subgroup is attached, so the target group gains nothing when no
		// identifier starts with a pattern.
		List<Attachment> attr = findByPrefix(attachments, patterns);
		Group belege = buildBelegGroup(attr, mapper);
		if (!belege.isEmpty()) {
			target.addGroup(belege);
		}
	}


	/**
	 * Fuegt Belege hinzu, die mit einem vorgegebenen String uebereinstimmen
	 * (gegen Ende)
	 * 
	 * @param target (Zielgruppe)
	 * @param attachments (Quelle)
	 */
	private void addByContains(Group target, AttachmentsHolder attachments,
			DocumentMapper mapper,
			String... patterns) {
		// Despite the name, this matches identifiers that end with a pattern (ignoring case),
		// which is how section UUIDs are found.
		List<Attachment> attr = findByContains(attachments, patterns);
		Group belege = buildBelegGroup(attr, mapper);
		if (!belege.isEmpty()) {
			target.addGroup(belege);
		}
	}

	/**
	 * Sucht Belege, die mit vorgegebenem Praefix beginnen
	 */
	private List<Attachment> findByPrefix(AttachmentsHolder attachments, String... patterns) {
		// Patterns form the outer loop, so results are ordered by pattern and then by catalog
		// order, and an attachment matching two patterns is added twice. Case is ignored, so "GH-"
		// also matches "gh-12".
		List<Attachment> result = new ArrayList<Attachment>();
		for (String s : patterns) {
			for (Attachment att : attachments.getCatalog().getEntries()) {
				if (TextUtils.startsWithIgnoreCase(att.getIdentifier(), s)) {
					result.add(att);
				}
			}
		}
		return result;
	}

	/**
	 * Sucht Belege, die mit einem vorgegebenen String uebereinstimmen (gegen
	 * Ende)
	 * 
	 * @param attachments (Quelle)
	 */
	private List<Attachment> findByContains(AttachmentsHolder attachments, String... patterns) {
		// Same loop order and duplicate behaviour as findByPrefix, using a case-insensitive suffix
		// test.
		List<Attachment> result = new ArrayList<Attachment>();
		for (String s : patterns) {
			for (Attachment att : attachments.getCatalog().getEntries()) {
				if (TextUtils.endsWithIgnoreCase(att.getIdentifier(), s)) {
					result.add(att);
				}
			}
		}
		return result;
	}

	/**
	 * Buildet Gruppe aus Belegen
	 * 
	 * @param attr (Filterergebnis)
	 */
	private Group buildBelegGroup(List<Attachment> attr, DocumentMapper mapper) {
		// Counts every attachment, named or not, and feeds only the default file name: if the
		// third attachment has no name it becomes "Beleg-3.pdf".
		int counter = 1;

		Group group = new Group("Belege");
		for (Attachment att : attr) {
			com.beltavia.jtax.model.declaration.Attachment belegInfo = toAttachment(att, counter);
			// The pages for this attachment are collected inside the subgroup returned for its
			// model entry.
			Group belegGroup = group.getOrAddGroup(belegInfo);
			List<PageDeclaration> formulare = null;
			// Formulare
			if (mapper != null) {
				// The compact STE-COPY call passes no mapper, so those attachments get no related
				// form pages.
				formulare = mapper.getDocumentsFor(att);
			}
			if (formulare != null) {
				belegGroup.addUnits(formulare);
			}
			// Metadaten
			belegGroup.addUnit(belegInfo);
			if (mapper != null && formulare != null) {
				belegGroup.addUnits(mapper.getCommonDocs());
			}
			counter++;
		}
		return group;
	}

	// HELPERS

	private com.beltavia.jtax.model.declaration.Attachment toAttachment(Attachment att, int index) {
		// Combines the file, the cleaned description, and either the file name or a numbered
		// default.
		return new com.beltavia.jtax.model.declaration.Attachment(att.getFile(), getDescription(att), fileNameOrDefault(att.getFileName(), index));
	}

	/**
	 * Beschreibung des Belegs ohne HTML-Tags
	 * 
	 * @param att
	 * @return (null, falls leer)
	 */
	private String getDescription(Attachment att) {
		// Description
		String s = att.getDescriptionHtml();
		if (TextUtils.isNotBlank(s)) {
			// Only html and br tags, in all-lower or all-upper case, are handled; other markup
			// stays. For example, "<html>A<br>B</html>" becomes "A B".
			s = s.replaceAll("<\\/?(html|HTML)>", "");
			s = s.replaceAll("<(br|BR)>", " ");
			return s;
		}
		return null;
	}

	/**
	 * Dateiname, sonst "Beleg-[index].pdf"
	 * 
	 * @param name
	 */
	private String fileNameOrDefault(String name, int index) {
		if (TextUtils.isNotBlank(name)) {
			return name;
		}
		// For example, index 2 gives "Beleg-2.pdf".
		return "Beleg-" + index + ".pdf";
	}

	/**
	 * Extrahiert Inhalt aus Steuerformular-Element
	 * 
	 * @param element
	 * @return (null, falls kein CaptionSetting)
	 */
	private String getValueText(Setting element) {
		// Any other kind of setting, including null, yields null.
		if (element instanceof CaptionSetting) {
			return ((CaptionSetting) element).getCaption();
		}
		return null;
	}

	/**
	 * Zuordnung von Belegen zu Formularseiten
	 */
	private class DocumentMapper {

		private Document2 forms;

		public DocumentMapper(Document2 forms) {
			this.forms = forms;
		}

		/**
		 * Maps the base identifier to form pages: WH-DV and eSteuerauszug to D921, the two FM
		 * codes to D925, PG-410 and PG-450 to D926. Any other attachment gets D924 only if it has
		 * more than one page; otherwise the result is null, which also suppresses the common pages
		 * in buildBelegGroup.
		 */
		public List<PageDeclaration> getDocumentsFor(Attachment bean) {

			String id = baseCode(bean.getIdentifier());
			switch (id) {
			
			case "WH-DV":
			case "eSteuerauszug":				
				return forms.findPlainEntries("D921");
				
			case "FM-4.2-113":
			case "FM-4.3-113":
				return forms.findPlainEntries("D925");

			case "PG-410":
			case "PG-450":
				return forms.findPlainEntries("D926");
				
			default:
				if (bean.getPageCount() > 1) {
					return forms.findPlainEntries("D924");
				}
			}
			return null;
		}

		/**
		 * Basis-ID (Teil vor '#')
		 * 
		 * @param identifier
		 */
		private String baseCode(String identifier) {
			// Keeps the text before the first '#': "WH-DV#2" gives "WH-DV", and an identifier
			// without '#' is returned whole.
			identifier = identifier.split("#")[0];
			return identifier;
		}

		/**
		 * D929 pages are appended to every attachment that has related pages.
		 */
		public List<PageDeclaration> getCommonDocs() {
			return forms.findPlainEntries("D929");
		}

	}
	
	/**
	 * The compact layout has only the cover group, the STE-COPY attachments without related pages,
	 * and the same optional categories as the full layout.
	 */
	private DescriptorWriter buildCompact(AttachmentsHolder attachments) {
		Document2 forms = steSource.getSession().getDocument();
		DocumentMapper mapper = new DocumentMapper(forms);

		Document2 dossier = new Document2();
		dossier.setComposite(true);
		dossier.setId(dossierFileName());
		dossier.putParameter(FormKeys.ACCESS_CODE_KEY, getAccessCode());
		dossier.putParameter(FormKeys.PERSON_ID_KEY, getPersId());
		dossier.putParameter(FormKeys.TAX_CASE_KEY, getTaxCase());

		// Formularseiten
		Group mantel = new Group("Duplikat, Mantelbogen");
		mantel.addUnits(forms.findEntries("DU"));
		dossier.addGroup(mantel);

		Group ste = new Group("StE");
		addByPrefix(ste, attachments, null, "STE-COPY");
		dossier.addGroup(ste);

		// Optionale Belege
		Group optionale = new Group("Optionale Belege");
		addOptional(optionale, forms, attachments, mapper, null, "OTHER");
		addOptional(optionale, forms, attachments, mapper, "D931", "OPT-WH");
		addOptional(optionale, forms, attachments, mapper, "D941", "OPT-RENT");
		addOptional(optionale, forms, attachments, mapper, "D932", "OPT-DEP");
		addOptional(optionale, forms, attachments, mapper, "D933", "OPT-INDEP");
		addOptional(optionale, forms, attachments, mapper, "D934", "OPT-PG");
		addOptional(optionale, forms, attachments, mapper, "D936", "OPT-LG");
		addOptional(optionale, forms, attachments, mapper, "D942", "OPT-ALIM");
		addOptional(optionale, forms, attachments, mapper, "D937", "OPT-DEBTS");
		addOptional(optionale, forms, attachments, mapper, "D938", "OPT-VERS");
		addOptional(optionale, forms, attachments, mapper, "D944", "OPT-KK");
		addOptional(optionale, forms, attachments, mapper, "D940", "OPT-SPEZ");
		addOptional(optionale, forms, attachments, mapper, "D939", "OPT-ERB");
		dossier.addGroup(optionale);

		DescriptorWriter result = new DescriptorWriter();
		result.addEntry(dossier);
		return result;
		
		
	}

}
