package com.beltavia.jtax.print.data;

import com.beltavia.jtax.tree.view.ResourceLookup;
import com.beltavia.jtax.forms.files.PreloadInfo;
import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.TableControl2;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.settings.conversion.Conversion;
import com.beltavia.jtax.util2.TextUtils;
import com.beltavia.jtax.util.CaseInsensitiveMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Caches the controls of form namespaces and the data derived from them.
 * 
 */
class ControlsCache implements ResourceLookup,
		NameListProvider {

	/** For log output */
	private final static Logger logger = LoggerFactory
			.getLogger(ControlsCache.class.getName());

	private PreloadInfo source;

	/**
	 * All maps ignore key case. Controls are keyed by full path; the other maps are keyed by
	 * namespace.
	 */
	private CaseInsensitiveMap<AbstractControl> controlsByNamespace = new CaseInsensitiveMap<AbstractControl>();
	private CaseInsensitiveMap<List<String>> indexedNamesByNamespace = new CaseInsensitiveMap<List<String>>();
	private CaseInsensitiveMap<List<ControlBase>> attachmentsByNamespace = new CaseInsensitiveMap<List<ControlBase>>();
	private CaseInsensitiveMap<List<Conversion>> extrasByNamespace = new CaseInsensitiveMap<List<Conversion>>();
	private CaseInsensitiveMap<List<String>> dataNamesByNamespace = new CaseInsensitiveMap<List<String>>();
	
	public ControlsCache(PreloadInfo source) {
		this.source = source;
	}

	/**
	 * A miss loads the whole namespace named by the first segment. If the name is still absent,
	 * null is returned, and each later miss loads that namespace again.
	 */
	@Override
	public AbstractControl lookup(String name) {
		if (!controlsByNamespace.containsKey(name)) {
			loadNamespace(AbstractControl.firstSegment(name));
		}
		return controlsByNamespace.get(name);
	}

	/**
	 * Controls are put again on every load, but each derived list is built only once per
	 * namespace. A failure is logged with its cause and keeps whatever was stored before the
	 * exception.
	 */
	private void loadNamespace(String topic) {
		try {
			// Load the form of the namespace.
			TaxForm form = source.getForm(topic);
			// Traverse the controls for the form, and collect them into a list.
			List<AbstractControl> controls = new ArrayList<AbstractControl>();
			form.collectItems(controls);
			for (AbstractControl control : controls)
				controlsByNamespace
						.putIgnoreCase(control.getPath(), control);

			// Only collect the names if this was not done yet.
			if (!indexedNamesByNamespace.containsKey(topic)) {
				List<String> names = new ArrayList<String>();
				for (AbstractControl control : controls) {
					if (control.isSpecial())
						names.add(control.getPath());
				}
				indexedNamesByNamespace.putIgnoreCase(topic, names);
			}

			if (!attachmentsByNamespace.containsKey(topic)) {
				List<ControlBase> attachments = new ArrayList<ControlBase>();
				for (AbstractControl control : controls) {
					// Check for controls containing specialScripts.
					if (control.hasScript()) {
						// Only HiddenRowsTotal and PageTotal scripts give descriptors; other
						// scripts return null and are skipped.
						ControlBase descriptor=parseAttachmentDescriptor(control);
						if(descriptor!=null)
							attachments.add(descriptor);
					}
				}
				attachmentsByNamespace.putIgnoreCase(topic, attachments);
			}
			if (!extrasByNamespace.containsKey(topic)) {
				List<Conversion> extras = new ArrayList<Conversion>();
				for (AbstractControl control : controls) {
					if (TextUtils.isNotBlank(control
							.getDomainValueConverter())) {
						Conversion conversion=Conversion
								.parse(control);
						if (conversion != null)
							extras.add(conversion);
					}
				}
				extrasByNamespace.putIgnoreCase(topic, extras);
			}
			if (!dataNamesByNamespace.containsKey(topic)) {
				List<String> dataNames = new ArrayList<String>();
				for (AbstractControl control : controls) {
					if(control instanceof TableControl2){
						String label = ((TableControl2) control).getLabelForMessage();
						if (TextUtils.isNotBlank(label))
							dataNames.add(label);
					}
				}
				dataNamesByNamespace.putIgnoreCase(topic, dataNames);
			}
		} catch (Exception e) {
			logger.warn("Unexpected. Failed to load controls for namespace: "
					+ topic, e);
		}
	}
	/**
	 * Parses the script of a control into an attachment descriptor.
	 * 
	 * @param control (should contain script)
	 */
	private ControlBase parseAttachmentDescriptor(
			AbstractControl control) {
		// Use a version of the script without whitespace.
		String modScript = TextUtils.removeWhitespace(control.getFormula());
		// Whitespace is removed before matching. For example, "=PageTotal(A, B)" becomes "A,B" and
		// gives A and B. Parameters after the second are ignored. With fewer than two, null is
		// returned and the control is skipped.
		if (TextUtils.containsIgnoreCase(modScript, "=HiddenRowsTotal")) {
			// Extract all parameters within the parenthesis.
			String[] codes = modScript.replaceAll("=HiddenRowsTotal", "")
					.replaceAll("\\(", "").replaceAll("\\)", "").split(",");
			if (codes.length < 2)
				return null;
			return new HiddenRowsTotalControl(control, codes[0], codes[1]);
		} else if (TextUtils.containsIgnoreCase(modScript, "=PageTotal")) {
			// Extract all parameters within the parenthesis.
			String[] codes = modScript.replaceAll("=PageTotal", "")
					.replaceAll("\\(", "").replaceAll("\\)", "").split(",");
			if (codes.length < 2)
				return null;
			return new PageTotalControl(control, codes[0], codes[1]);
		}else
			return null;
	}

	/**
	 * Returns null for a namespace that has not been loaded; lookup must run for it first.
	 */
	@Override
	public List<String> getNames(String topic) {
		return indexedNamesByNamespace.get(topic);
	}

	public List<ControlBase> getAttachmentDescriptors(String topic){
		return attachmentsByNamespace.get(topic);
	}
	/**
	 * @param topic
	 * @return All conversions for a topic
	 */
	public List<Conversion> getExtras(String topic) {
		return extrasByNamespace.get(topic);
	}

	/**
	 * List of all namespaces with conversions.
	 * 
	 * @return all namespaces with conversions, or an empty collection.
	 */
	public Collection<String> getNamespaces() {
		// Includes namespaces with an empty list, because a list is stored for every namespace
		// that loads successfully.
		return extrasByNamespace.keySet();
	}
	
	public List<String> getDataNames(String topic){
		return dataNamesByNamespace.get(topic);
	}
	
	/**
	 * List of all namespaces with data names.
	 * 
	 * @return all namespaces with data names, or an empty collection.
	 */
	public Collection<String> getDataNamespaces() {
		return dataNamesByNamespace.keySet();
	}
	

	/**
	 * Descriptor of a script formula that references a control and two
	 * values.
	 */
	abstract static class ControlBase {
		private AbstractControl control;
		private String firstValue;
		private String secondValue;
		/**
		 * Both values are stored after conversion by AbstractControl.toValueName.
		 */
		public ControlBase(AbstractControl control,String value1,String value2) {
			this.control=control;
			this.firstValue=AbstractControl.toValueName(value1);
			this.secondValue=AbstractControl.toValueName(value2);
		}
		public AbstractControl getControl() {
			return control;
		}
		
		public String getSecondValue(){
			return secondValue;
		}
		
		public String getFirstValue(){
			return firstValue;
		}
	}

	/**
	 * The descriptor for =HiddenRowsTotal script
	 * 
	 */
	static class HiddenRowsTotalControl extends ControlBase{

		public HiddenRowsTotalControl(AbstractControl control,String value1,String value2) {
			super(control,value1,value2);
		}
	}

	/**
	 * The descriptor for =PageTotal script
	 * 
	 *
	 */
	static class PageTotalControl extends ControlBase{
		public PageTotalControl(AbstractControl control,String value1,String value2) {
			super(control,value1,value2);
		}
	}
}
