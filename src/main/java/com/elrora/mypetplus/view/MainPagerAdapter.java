/*
 * Gives the main screen's ViewPager its four pages, created once in the constructor and held for
 * the adapter's life. getItem, getCount and getPageTitle all index the same two arrays, so a new
 * page must be added to both at the same position.
 */
package com.elrora.mypetplus.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elrora.mypetplus.view.bag.BagFragment;
import com.elrora.mypetplus.view.fight.FightFragment;
import com.elrora.mypetplus.view.other.OtherFragment;
import com.elrora.mypetplus.view.pet.PetFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Four fixed pages, built once and kept. mTitles is matched to fragmentList by index: fight, pets,
 * bag, other.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private String[] mTitles = {"战斗","宠物","背包","其他"};
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * behavior is handed to FragmentPagerAdapter unchanged, and that class uses it to decide how
     * off-screen pages move through their lifecycle.
     */
    public MainPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
        fragmentList.add(new FightFragment());
        fragmentList.add(new PetFragment());
        fragmentList.add(new BagFragment());
        fragmentList.add(new OtherFragment());
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 to 3 exist, and any other index throws.
        return mTitles[position];
    }
}
