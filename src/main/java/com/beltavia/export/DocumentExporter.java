/*
 * Exports the session's document as a series of entries in a DescriptorWriter, one for each form
 * item of a batch that the subclass loads. export first fills blank Steuerfall values with the
 * origin, then walks the batch and hands groups and single elements to abstract hooks. Those hooks
 * call the add methods, which position a shared SortCounter, stamp a file name and metadata
 * parameters onto the document and add it to the writer. The counter's current value becomes both
 * the sortid parameter and the sequence in the file name, so the order of add calls fixes the
 * numbering.
 */
package com.beltavia.export;

import com.beltavia.declaration.model.SortCounter;
import com.beltavia.form.element.FormDescriptor;
import com.beltavia.form.element.FormElement;
import com.beltavia.form.element.FormGroup;
import com.beltavia.form.element.FormItem;
import com.beltavia.jtax.attachments.AttachmentsHolder;
import com.beltavia.jtax.declaration.DescriptorWriter;
import com.beltavia.jtax.declaration.Document2;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.util2.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DocumentExporter {
	private static final Logger LOG = LoggerFactory
			.getLogger(DocumentExporter.class);

	/**
	 * Every entry carries this fixed userid, while pid holds the session's user name.
	 */
	private static final String USER_ID_KEY = "userid";
	private static final String SYSTEM_USER = "SVRMS";
	
	protected static final String FULL_TYPE = "FULL";

	private final AppController context;

	public DocumentExporter(final AppController context) {
		this.context = context;
	}
	
	protected final AppController getContext() {
		return context;
	}
	
	/**
	 * Used in the file name, and as the year parameter when an element has no Periode.
	 */
	public abstract int getYear();

	/**
	 * Passed to applyDefaultTaxCase as the default Steuerfall.
	 */
	public abstract String getOrigin();

	public abstract FormDescriptor loadBatch() throws Exception;

	public DescriptorWriter export(final AttachmentsHolder buffers)
			throws Exception {

		// One Document2 from the session is handed to every write call; each add method sets its
		// id and parameters again before passing it to the writer.
		Document2 document = this.context.getSession().getDocument();

		FormDescriptor descriptor = loadBatch();
		applyDefaultTaxCase(descriptor, getOrigin());

		DescriptorWriter writer = new DescriptorWriter();

		// A single counter is shared by all items, so the numbering continues across groups and
		// elements in batch order.
		SortCounter counter = new SortCounter(0, 100);

		for (FormItem item : descriptor.getItems()) {
			// isGroup decides the cast, so an item flagged as a group must be a FormGroup, or the
			// cast throws ClassCastException.
			if (item.isGroup()) {
				writeCompositeDocument(writer, counter, document, buffers,
						(FormGroup) item);
			} else {
				writeLeafDocument(writer, counter, document, buffers,
						(FormElement) item);
			}
		}

		return writer;
	}

	/**
	 * Fills a blank Steuerfall with defaultTaxCase, for top-level elements and for elements one level
	 * inside groups. Does nothing when defaultTaxCase is blank. Existing non-blank values are kept.
	 */
	private void applyDefaultTaxCase(final FormDescriptor descriptor, final String defaultTaxCase) {
		if (TextUtils.isNotBlank(defaultTaxCase)) {
			List<FormElement> elements = new ArrayList<FormElement>();
			for (FormItem item : descriptor.getItems()) {
				// Uses instanceof, so an item of neither class is skipped.
				if (item instanceof FormElement) {
					elements.add((FormElement) item);
				} else if (item instanceof FormGroup) {
					for (FormElement element: ((FormGroup)item).getElements()) {
						elements.add(element);
					}
				}
			}
			for (FormElement element : elements) {
				// A blank but non-null value is replaced here. When the origin is blank, that
				// value stays as is and reaches the fall parameter unchanged, because only null
				// falls back to "1".
				if (TextUtils.isBlank(element.getSteuerfall())) {
					element.setSteuerfall(defaultTaxCase);
				}
			}
		}
	}
	
	/**
	 * Subclass hook for one element; it chooses which add method to call, with which index and
	 * acronym.
	 */
	protected abstract void writeLeafDocument(final DescriptorWriter writer,
			final SortCounter counter, final Document2 document,
			final AttachmentsHolder buffers, final FormElement element)
			throws Exception;

	/**
	 * Subclass hook for a group, whose elements it writes through the add methods.
	 */
	protected abstract void writeCompositeDocument(
			final DescriptorWriter writer, final SortCounter counter,
			final Document2 document, final AttachmentsHolder buffers, final FormGroup group)
			throws Exception;

	/**
	 * Uses the counter as it stands, without advancing it, so the caller must position it first.
	 * An empty document adds nothing and consumes no sort id.
	 */
	protected final void addDocument(final DescriptorWriter writer,
			final Document2 document, final SortCounter counter,
			final FormElement element, final String acronym,
			final int index, final boolean extended) throws Exception {
		if (!document.isEmpty()) {
			long sequence = counter.getCurrent();
			// extended acts as the continuation flag, which adds the acronym and index suffix to
			// the name.
			String fileName = buildFileName(element.getFileName(), sequence,
					acronym, index, extended);
			document.setId(fileName);
			document.putParameter("fname", fileName);
			document.putParameter("docname", element.getDocName());
			document.putParameter("scandate", getCurrentDate());
			document.putParameter("regid", element.getRegId());
			document.putParameter("doctype", element.getDoctypeId());
			document.putParameter("pid", this.context.getUserName());
			// Fallbacks when the element gives no value: year from getYear, art "10" and fall "1".
			if (element.getPeriode() != null) {
				document.putParameter("year", element.getPeriode().toString());
			} else {
				document.putParameter("year", Integer.toString(getYear()));						
			}
			if (element.getTaxType() != null) {
				document.putParameter("art", element.getTaxType());
			} else {
				document.putParameter("art", "10");
			}
			if (element.getSteuerfall() != null) {
				document.putParameter("fall", element.getSteuerfall());
			} else {
				document.putParameter("fall", "1");
			}
			document.putParameter(USER_ID_KEY, SYSTEM_USER);
			document.putParameter("source", "80");
			// The form parameter is set only when the element has a form code.
			if (element.getFormCode() != null) {
				document.putParameter("form", element.getFormCode());
			}
			// Same value as the sequence in the file name.
			document.putParameter("sortid", Long.toString(sequence));
			writer.addEntry(document);
		}
	}
	
	/**
	 * Unlike addDocument, this positions the counter itself through advanceOrStart and also writes
	 * an empty document.
	 */
	protected final void addDocumentWithCounter(final DescriptorWriter writer,
			final Document2 document, final SortCounter counter,
			final FormElement element, final String acronym,
			final int index, final boolean extended) throws Exception {
		// Must run before the current value is read, because that value then names this entry.
		advanceOrStart(counter, element, index);
		long sequence = counter.getCurrent();
		String fileName = buildFileName(element.getFileName(), sequence,
			acronym, index, extended);
		document.setId(fileName);
		document.putParameter("fname", fileName);
		document.putParameter("docname", element.getDocName());
		document.putParameter("scandate", getCurrentDate());
		document.putParameter("regid", element.getRegId());
		document.putParameter("doctype", element.getDoctypeId());
		document.putParameter("pid", this.context.getUserName());
		if (element.getPeriode() != null) {
			document.putParameter("year", element.getPeriode().toString());
		} else {
			document.putParameter("year", Integer.toString(getYear()));						
		}
		if (element.getTaxType() != null) {
			document.putParameter("art", element.getTaxType());
		} else {
			document.putParameter("art", "10");
		}
		if (element.getSteuerfall() != null) {
			document.putParameter("fall", element.getSteuerfall());
		} else {
			document.putParameter("fall", "1");
		}
		document.putParameter(USER_ID_KEY, SYSTEM_USER);
		document.putParameter("source", "80");
		if (element.getFormCode() != null) {
			document.putParameter("form", element.getFormCode());
		}
		document.putParameter("sortid", Long.toString(sequence));
		writer.addEntry(document);
	}
	
	/**
	 * Also skips empty documents. A continuation takes the next sort id (step 1) instead of
	 * advancing to the element's sort base.
	 */
	protected final void addSimpleDocument(final DescriptorWriter writer,
			final Document2 document, final SortCounter counter,
			final FormElement element, final boolean continuation)
			throws Exception {
		// The counter moves only for a non-empty document, so a skipped document consumes no sort
		// id.
		if (!document.isEmpty()) {
			if (continuation) {
				startSequence(counter);
			} else {
				advanceSequence(counter, element);
			}
			long sequence = counter.getCurrent();
			// No suffix is added, because continuation is passed as false here, so even a
			// continuation entry is named only by its new sequence.
			String fileName = buildFileName(element.getFileName(), sequence,
					"", 1, false);
			document.setId(fileName);
			document.putParameter("fname", fileName);
			document.putParameter("docname", element.getDocName());
			document.putParameter("scandate", getCurrentDate());
			document.putParameter("regid", element.getRegId());
			document.putParameter("doctype", element.getDoctypeId());
			document.putParameter("pid", this.context.getUserName());
			if (element.getPeriode() != null) {
				document.putParameter("year", element.getPeriode().toString());
			} else {
				document.putParameter("year", Integer.toString(getYear()));						
			}
			if (element.getTaxType() != null) {
				document.putParameter("art", element.getTaxType());
			} else {
				document.putParameter("art", "10");
			}
			if (element.getSteuerfall() != null) {
				document.putParameter("fall", element.getSteuerfall());
			} else {
				document.putParameter("fall", "1");
			}
			document.putParameter(USER_ID_KEY, SYSTEM_USER);
			document.putParameter("source", "80");
			if (element.getFormCode() != null) {
				document.putParameter("form", element.getFormCode());
			}
			document.putParameter("sortid", Long.toString(sequence));
			writer.addEntry(document);
		}
	}


	/**
	 * Day.month.year in the default time zone, with a new formatter for each call.
	 */
	private String getCurrentDate() {
		return new SimpleDateFormat("dd.MM.yyyy").format(new Date());
	}

	/**
	 * Pattern pid-year-sequence-code[_acronym_index].pdf, with spaces replaced by "_". For
	 * example, pid "7", year 2023, sequence 101, code " WV 2 ", acronym "A B", index 2,
	 * continuation gives "7-2023-101-WV_2_A_B_2.pdf".
	 */
	private String buildFileName(final String code, final long sequence,
			final String acronym, final int index, final boolean continuation) {
		// code must not be null, since trim is called on it. Only plain spaces are replaced, and
		// the acronym is not trimmed, so "A B " becomes "A_B_".
		StringBuffer result = new StringBuffer(this.context.getUserName())
				.append("-").append(getYear()).append("-").append(sequence)
				.append("-").append(code.trim().replaceAll(" ", "_"));
		if (continuation) {
			// A blank acronym drops its part but keeps the index: "7-2023-101-WV_2_2.pdf".
			if (TextUtils.isNotBlank(acronym)) {
				result.append("_").append(acronym.replaceAll(" ", "_"));
			}
			result.append("_").append(index);
		}
		result.append(".pdf");
		return result.toString();
	}
	
	/**
	 * Protected, so subclasses can change how an item's sort base is applied.
	 */
	protected void advanceSequence(final SortCounter counter, final FormItem item) throws Exception{
		counter.advance(item.getSortIdBase());
	}
	
	/**
	 * Same body as advanceSequence; protected, so a subclass can override one without the other.
	 */
	protected void advanceSequenceFallback(final SortCounter counter, final FormItem item) throws Exception{
		counter.advance(item.getSortIdBase());
	}

	private void startSequence(final SortCounter counter)
	{
		// The step stays 1 afterwards, since nothing in this class sets it back.
		counter.setStep(1L);
		counter.next();
	}
	
	/**
	 * Index 1 advances to the item's sort base. Any later index sets the step to 1 and takes the
	 * next sort id.
	 */
	private void advanceOrStart(final SortCounter counter, final FormItem item, final int index) throws Exception {
		// An index of 0, or a negative one, also takes the step-1 branch.
		if (index == 1) {
			advanceSequence(counter, item);
		} else {
			counter.setStep(1L);
			counter.next();	
		}
	}

	/**
	 * Returns the caption only for a disabled CaptionSetting found under the id's full name; a
	 * null id, another setting type or an enabled caption gives null.
	 */
	protected final String findFormText(final BooleanValueId id) {
		String result = null;
		if (id != null) {
			Setting item = getContext().openEntry(id.getFullName(), -1);
			if ((item instanceof CaptionSetting) && (!item.isEnabled())) {
				result = ((CaptionSetting)item).getCaption();
			}
		}
		return result;
	}
}
