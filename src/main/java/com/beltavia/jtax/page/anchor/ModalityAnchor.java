package com.beltavia.jtax.page.anchor;

import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Attachment anchor bound to a modality value.
 *
 */
public final class ModalityAnchor extends AttachmentItem {

	private static final Logger logger = LoggerFactory.getLogger(ModalityAnchor.class.getName());

	private StringValueId modality;
	/**
	 * Separate from the name passed to super. It is null until setName, so getAnchorName and
	 * getSettingName return null until then.
	 */
	private String name;

	public ModalityAnchor(StringValueId modality, NumericValueId numericValueId, String name, String header, String value, String description) {
		super(numericValueId, name, header, value, description);
		this.modality = modality;
	}

	public StringValueId getModality() {
		return modality;
	}

	/**
	 * The cast holds while the settings item is the NumericValueId given to the constructor.
	 */
	public NumericValueId getOwner() {
		return (NumericValueId) super.getSettingsItem();
	}

	/**
	 * Return the root StringValueId for this setting.
	 * 
	 * @return the modality value id.
	 */
	@Override
	protected ValueId getSettings() {
		// Gives the modality value, not the owner passed to super.
		return this.modality;
	}

	public String getAnchorName() {
		return this.name;
	}

	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Return an id to be assigned to this item.
	 * 
	 * @return item id.
	 */
	@Override
	public String getSettingName() {
		return this.name;
	}
}
