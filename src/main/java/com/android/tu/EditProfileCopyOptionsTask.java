package com.android.tu;

/**
 * Appends each gender as text, without clearing, so each run adds another copy.
 */
class EditProfileCopyOptionsTask implements Runnable {

	final EditProfileActivity activity;

	EditProfileCopyOptionsTask(EditProfileActivity parent) {
		this.activity = parent;
	}

	@Override
	public void run() {

		for(int i = 0; i < this.activity.genders.size(); i++) {
			this.activity.genderItems.add(this.activity.genders.get(i).toString());
		}

	}

}
