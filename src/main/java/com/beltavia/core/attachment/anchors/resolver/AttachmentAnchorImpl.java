/*
 * Holds the values computed for one resolved attachment anchor; AnchorLookup creates it through
 * the package-private constructor and fills it with setters, and the interface getters then expose
 * it. Path, modality and purpose are set only at construction, the rest can change later. The
 * title and key are derived from field code, extra code, subtopic and path on each call rather
 * than stored.
 */
package com.beltavia.core.attachment.anchors.resolver;

import com.beltavia.core.attachment.anchors.AnchorFlag;
import com.beltavia.core.attachment.anchors.AnchorFormatter;
import com.beltavia.core.attachment.anchors.AnchorKey;
import com.beltavia.core.attachment.anchors.AttachmentAnchor;
import com.beltavia.core.attachment.anchors.Modality;
import com.beltavia.core.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AttachmentAnchorImpl implements AttachmentAnchor {

	private static final Logger logger = LoggerFactory.getLogger(AttachmentAnchorImpl.class);
    
	/**
	 * Either a node entity path or, for definitions without a node, the definition id.
	 */
	final private String path;
	private Modality modality;
	/**
	 * Created on the first setFlag call; stays null for anchors that never get a flag.
	 */
	private Map<AnchorFlag, Boolean> flags;
	private String fieldCode;
	private String topic;
	private String subtopic;
	private String formName;
    private String namespace;
	private boolean defaultTarget;
	private int sortOrder;
    private String extraCode;
	private String variableFieldCode;
	private String variableExtraCode;
    private String purpose;
	
	/**
	 * Package-private, so anchors are created only within the resolver package.
	 */
	AttachmentAnchorImpl(String path, Modality modality, String purpose) {
		this.path = path;
		this.modality = modality;
		this.purpose = purpose;
	}
	
	@Override
	public String getTitle() {
		StringBuilder sb = new StringBuilder();
		if (StringUtils.hasText(this.getFieldCode())) {
			sb.append(AnchorFormatter.toDisplay(this.getFieldCode()));
		}
		if (StringUtils.hasText(this.getSubtopic())) {
			if (sb.length() > 0) {
				sb.append(" ");
			}
			sb.append(this.getSubtopic());
		}
		return sb.toString();
	}

	@Override
	public String getNamespace() {
		return this.namespace;
	}
	
	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}
	
	@Override
	public String getPath() {
		return this.path;
	}

	@Override
	public AnchorKey getKey() {
		// A new key each call, so it follows later changes to the codes.
		return new AnchorKey(this.getFieldCode(), this.getExtraCode(), this.getPath());
	}
	
	@Override
	public String getFieldCode() {
		return this.fieldCode;
	}

	public void setFieldCode(String fieldCode) {
		this.fieldCode = fieldCode;
	}
	
	@Override
	public String getFormName() {
		return this.formName;
	}
	
	public void setFormName(String formName) {
		this.formName = formName;
	}

	@Override
	public Modality getModality() {
		return this.modality;
	}
	
	@Override
	public String getExtraCode() {
		return this.extraCode;
	}
	
	public void setExtraCode(String extraCode) {
		this.extraCode = extraCode;
	}

	@Override
	public String getTopic() {
		return this.topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	@Override
	public String getSubtopic() {
		return this.subtopic;
	}
	
	public void setSubtopic(String subtopic) {
		this.subtopic = subtopic;
	}
	
	@Override
	public boolean isFlagSet(AnchorFlag flag) {
		if (this.flags != null) {
			Boolean isSet = flags.get(flag);
			return Boolean.TRUE.equals(isSet);
		}
		return false;
	}

	public void setFlag(AnchorFlag flag, boolean value) {
		if (flags == null) {
			flags = new HashMap<AnchorFlag, Boolean>();
		}
		flags.put(flag, value);
	}

	@Override
	public boolean isDefaultTarget() {
		return defaultTarget;
	}

	public void setDefaultTarget(boolean defaultTarget) {
		this.defaultTarget = defaultTarget;
	}

	@Override
	public int getSortOrder() {
		return this.sortOrder;
	}
	
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	@Override
	public int getSortIndex() {
		return this.getSortOrder();
	}

	@Override
	public String getVariableFieldCode() {
		return variableFieldCode;
	}

	public void setVariableFieldCode(String variableFieldCode) {
		this.variableFieldCode = variableFieldCode;
	}

	@Override
	public String getVariableExtraCode() {
		return variableExtraCode;
	}

	public void setVariableExtraCode(String variableExtraCode) {
		this.variableExtraCode = variableExtraCode;
	}

	@Override
	public String getPurpose() {
		return this.purpose;
	}
	
	@Override
	public String toString() {
		// The title shown here is computed again from the current field code and subtopic.
		StringBuilder sb = new StringBuilder("AttachmentAnchor [");
		sb.append("fieldCode: " + this.getFieldCode() + "; ");
		sb.append("extraCode: " + this.getExtraCode() + "; ");
		sb.append("subtopic: " + this.getSubtopic() + "; ");
		sb.append("ns: " + this.getNamespace() + "; ");
		sb.append("title: " + this.getTitle() + "; ");
		sb.append("value: " + this.getPath());
		sb.append("]");
		return sb.toString();
	}
}
