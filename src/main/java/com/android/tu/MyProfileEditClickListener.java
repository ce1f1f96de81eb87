/*
 * When the clicked view is MyProfileActivity's editProfileButton, starts EditProfileActivity with
 * an empty Intent through postStartNewActivity. Clicks on any other view are ignored.
 */
package com.android.tu;

import android.content.Intent;
import android.view.View;

class MyProfileEditClickListener implements View.OnClickListener
{
    final MyProfileActivity activity;

    MyProfileEditClickListener(MyProfileActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onClick(View v)
    {
        if(v.equals(this.activity.editProfileButton))
        {
            this.activity.postStartNewActivity(EditProfileActivity.class, new Intent());
        }
    }
}
