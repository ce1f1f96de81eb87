/*
 * Holds a session token and a logged-in flag; the token starts null and the flag false.
 */
package com.android.tu.account;

public class UserSession {
	private String token;
	private boolean loggedIn = false;

	 public String getToken() {
		return token;
	}
	 
	 public void setToken(String token) {
		this.token = token;
 	 }
	 
	 public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	 }
	
	 public boolean isLoggedIn() {
		return loggedIn;
	 }
}
