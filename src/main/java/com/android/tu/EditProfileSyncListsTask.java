package com.android.tu;

/**
 * Replaces the faculty items with those of the latest reply, then builds both spinners. The gender items must already
 * be filled.
 */
class EditProfileSyncListsTask implements Runnable {

	final EditProfileActivity activity;

	EditProfileSyncListsTask(EditProfileActivity parent) {
		this.activity = parent;
	}

	@Override
	public void run() {

		this.activity.facultyItems.clear();
		for(int i = 0; i < this.activity.faculties.size(); i++) {
			this.activity.facultyItems.add(this.activity.faculties.get(i).toString());
		}

		this.activity.setupSpinners(this.activity.genderItems, this.activity.facultyItems);
	}

}
