package com.android.tu;

/**
 * Replaces the gender items with the genders of the latest reply, as text.
 */
class EditProfileCopyOptionsTask implements Runnable {

	final EditProfileActivity activity;

	EditProfileCopyOptionsTask(EditProfileActivity parent) {
		this.activity = parent;
	}

	@Override
	public void run() {

		this.activity.genderItems.clear();
		for(int i = 0; i < this.activity.genders.size(); i++) {
			this.activity.genderItems.add(this.activity.genders.get(i).toString());
		}

	}

}
