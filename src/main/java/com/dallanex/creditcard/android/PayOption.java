/*
 * Holds one page parameter: a value, a label, an order and option strings.
 */
package com.dallanex.creditcard.android;

/**
 * 页面参数信息
 *
 */
public class PayOption {
	private String value;
	private String label;
	private int order;
	private String[] options;

	public String getLabel() {
		return label;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * The array is stored as given, so later changes by the caller show through getOptions.
	 */
	public void setOptions(String[] options) {
		this.options = options;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String[] getOptions() {
		return options;
	}
}
