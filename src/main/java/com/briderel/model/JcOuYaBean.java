/*
 * Wraps a list of OuYaDataBean entries. The list starts empty, and getResult returns the list
 * itself, so callers can change it in place.
 */
package com.briderel.model;

import java.util.ArrayList;

/**
 * A company's odds history for one match, newest first.
 */
public class JcOuYaBean extends BaseBean {
	private ArrayList<OuYaDataBean> result = new ArrayList<OuYaDataBean>();

	public ArrayList<OuYaDataBean> getResult() {
		return result;
	}
}
