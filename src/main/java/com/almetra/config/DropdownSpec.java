/*
 * Plain holder for dropdown display texts, their values and an image id.
 */
package com.almetra.config;

import java.util.List;

public class DropdownSpec {
	public List<String> displayList;
	public List<String> valueList;
	public String imageId;			// dropdown image id
}
