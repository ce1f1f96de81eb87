/*
 * Holds a submit URL, empty until set, for the form item that owns it.
 */
package com.almetra.config;

public class SubmitAction {
	String submitUrl;
	final SignupFormItem form;
	
	public SubmitAction(SignupFormItem form){		 
		this.form = form;
		submitUrl = "";
	}
	
	public void setSubmitUrl(String url){
		submitUrl = url;
	}
}
