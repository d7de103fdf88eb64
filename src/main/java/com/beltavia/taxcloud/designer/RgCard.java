/*
 * Card container with a header label, an icon name and a detail template id, whose children are
 * kept as pairs of labels. addEntry appends a number label and then a text label, and getEntries
 * rebuilds those pairs from consecutive children. Reading the entries back correctly therefore
 * needs the child list to hold only labels, in number/text order.
 */
package com.beltavia.taxcloud.designer;

import java.util.ArrayList;
import java.util.List;

public class RgCard extends RgContainer {
	private RgLabel header;
	private String iconName;
	private String detailTemplateId;

	public void setHeader(RgLabel header) {
		this.header = header;
	}
	
	public RgLabel getHeader() {
		return header;
	}
	
	public void setIconName(String iconName) {
		this.iconName = iconName;
	}
	
	public String getIconName() {
		return iconName;
	}
	
	public void setDetailTemplateId(String detailTemplateId) {
		this.detailTemplateId = detailTemplateId;
	}
	
	public String getDetailTemplateId() {
		return detailTemplateId;
	}
	
	/**
	 * Both labels go through addChild, which skips a component already in the list, so the pair
	 * stays aligned only when both labels are new to this card.
	 */
	public void addEntry(RgLabel number, RgLabel text) {
		addChild(number);
		addChild(text);
	}
	
	public List<CardEntry> getEntries() {
		List<CardEntry> entries = new ArrayList<>();
		// Walks the index pairs (0,1), (2,3) and so on; with 5 children the last one is left out,
		// and a child that is not an RgLabel throws ClassCastException.
		for (int i = 1; i < getChildren().size(); i += 2) {
			entries.add(new CardEntry((RgLabel)getChildren().get(i - 1), (RgLabel)getChildren().get(i)));
		}
		
		return entries;
	}
	
	public static class CardEntry {
		private RgLabel number;
		private RgLabel text;
		
		public CardEntry() {
		}
		
		public CardEntry(RgLabel number, RgLabel text) {
			this.number = number;
			this.text = text;
		}
		
		public RgLabel getNumber() {
			return number;
		}
		
		public void setNumber(RgLabel number) {
			this.number = number;
		}
		
		public RgLabel getText() {
			return text;
		}
		
		public void setText(RgLabel text) {
			this.text = text;
		}
	}
	
}
