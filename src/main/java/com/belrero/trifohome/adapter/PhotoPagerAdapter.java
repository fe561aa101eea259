/*
 * Supplies the pages of a two-page pager and builds a new fragment each time the pager asks for a
 * page.
 */
package com.belrero.trifohome.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belrero.trifohome.view.fragment.PhotoFragment;
import com.belrero.trifohome.view.fragment.VideoFragment;

/**
 * The two pages of the photo wall: 0 photos, 1 videos.
 */
public class PhotoPagerAdapter extends FragmentPagerAdapter {

    public PhotoPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the video page, so position 5 would too. getCount keeps
        // positions to 0 and 1.
        return position == 0 ? new PhotoFragment() : new VideoFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
