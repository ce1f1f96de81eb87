/*
 * Plain holder for a first name, a last name and an integer status; the names start as empty
 * strings and the status as 0.
 */
package com.android.tu.account;

public class UserDetails {

	private String firstName = "";
	private String lastName = "";
	private int status;
	
	 public String getFirstName() {
		return firstName;
	 }
	 
	 public void setStatus(int status){
		this.status = status;
	 }

	 public void setFirstName(String firstName) {
		this.firstName = firstName;
	 }

	 public String getLastName() {
		return lastName;
	 }

	 public void setLastName(String lastName) {
		this.lastName = lastName;
	 }

	 public int getStatus() {
		return status;
	 }
}
