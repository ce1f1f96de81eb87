/*
 * Mutable key, value and label strings, each starting empty, so the getters return "" until a
 * setter is called.
 */
package com.almetra.objects;

public class FilterValue{
	private String key = "";
	private String value="";
	private String label="";
	public String getValue() {
		return value;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getLabel() {
		return label;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public void setLabel(String label) {
		this.label = label;
	}
}
