/*
 * Plain holder of three strings, a date, a name and a use flag kept as text, set by the
 * constructor and changed through setters with no checks.
 */
package com.obvivex.active.model;

public class MyIndentModel {

	private String activeDate,activeName,isUse;

	public String getIsUse() {
		return isUse;
	}
	public void setIsUse(String isUse) {
		this.isUse = isUse;
	}
	public MyIndentModel(String activeDate, String activeName,String isUse) {
		this.activeDate = activeDate;
		this.activeName = activeName;
		this.isUse = isUse;
	}
	public String getActiveDate() {
		return activeDate;
	}
	public void setActiveDate(String activeDate) {
		this.activeDate = activeDate;
	}
	public String getActiveName() {
		return activeName;
	}
	public void setActiveName(String activeName) {
		this.activeName = activeName;
	}
	
	
	
	
}
