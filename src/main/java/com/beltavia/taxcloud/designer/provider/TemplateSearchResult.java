/*
 * Carries one search hit: a template id, a control id and a rank, all held in plain mutable fields
 * with no checks.
 */
package com.beltavia.taxcloud.designer.provider;

public class TemplateSearchResult {

	private String templateId;
	private String controlId;
	private double rank;
	
	public String getTemplateId() {
		return templateId;
	}
	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}
	public String getControlId() {
		return controlId;
	}
	public void setControlId(String controlId) {
		this.controlId = controlId;
	}
	public double getRank() {
		return rank;
	}
	public void setRank(double rank) {
		this.rank = rank;
	}
	
	
}
