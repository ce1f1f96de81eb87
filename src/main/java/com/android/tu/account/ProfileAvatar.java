/*
 * Holds a drawable image and a display name for a profile through plain getters and setters; both
 * stay null until set.
 */
package com.android.tu.account;

import android.graphics.drawable.Drawable;

public class ProfileAvatar {
	private Drawable image  = null;
	private boolean enabled = false;
	private String  name    = null;
	
	 public Drawable getImage() {
		return image;
	 }

	 public void setImage(Drawable image) {
		this.image = image;
	 }

	 public void setName(String name){
		this.name = name;
	 }
	 
	 public String getName(){
		return name;
	 }
}
