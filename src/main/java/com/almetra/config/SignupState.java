/*
 * Mutable holder for one signup field's value, label, hint, error and extra text; each starts as
 * an empty string, and the package-visible fields can be read directly by classes in this package.
 */
package com.almetra.config;

public class SignupState {
	
	public String getValue(){
		return value;
	}
	
	public void setValue(String value){
		this.value = value;
	}
	
	public String getLabel(){
		return label;
	}
	
	public void setLabel(String label){
		this.label = label;
	}
	
	public String getExtra(){
		return extra;
	}
	
	public String getHint(){
		return hint;
	}
	
	public void setHint(String hint){
		this.hint = hint;
	}
	
	public void setError(String error){
		this.error = error;	
	}
	
	public void setExtra(String extra){
		this.extra = extra;
	}
	
	String value = "";
	String label = "";
	String hint = "";
	String error = "";
	String extra = "";
}
