/*
 * Supplies the five main tabs to a view pager: positions 0 to 4 build FragmnetHome,
 * FragmentCatagories, FragmentTrending, FragmnetJokes and FragmnetCards.
 */
package com.cytetor.tamilvideostatus;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cytetor.tamilvideostatus.fragment.FragmentCatagories;
import com.cytetor.tamilvideostatus.fragment.FragmentTrending;
import com.cytetor.tamilvideostatus.fragment.FragmnetCards;
import com.cytetor.tamilvideostatus.fragment.FragmnetHome;
import com.cytetor.tamilvideostatus.fragment.FragmnetJokes;

public class ViewPagerAdapter extends FragmentPagerAdapter {

  ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment. FragmentPagerAdapter calls getItem only when it holds
        // no fragment for that position yet, and any position outside 0–4 yields null.
        return position == 0 ? new FragmnetHome() : position == 1 ? new FragmentCatagories() : position == 2 ? new FragmentTrending() : position == 3 ? new FragmnetJokes() : (position == 4 ? new FragmnetCards() : null);
    }

    @Override
    public int getCount() {
        return 5;
    }
}
