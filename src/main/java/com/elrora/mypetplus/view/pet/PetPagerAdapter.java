/*
 * Gives the pet screen's ViewPager four detail pages that are made once when the adapter is built.
 * The constructor calls init, which fills fragmentList, and every query method then reads that
 * list or mTitles by position.
 */
package com.elrora.mypetplus.view.pet;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Four fixed pages. mTitles is matched to fragmentList by index: attributes, growth, equipment,
 * skills.
 */
public class PetPagerAdapter extends FragmentStatePagerAdapter {
    private String[] mTitles = {"属性","成长","装备","技能"};
    /**
     * These typed references are only written in init, and the adapter's methods reach the pages
     * through fragmentList.
     */
    private PetAttrFragment petAttrFragment;
    private PetEquFragment petEquFragment;
    private PetGroupFragment petGroupFragment;
    private PetSkillFragment petSkillFragment;
    private List<Fragment> fragmentList = new ArrayList<>();

    public PetPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
        // init must run here, before the pager asks for getCount, or the list would be empty and
        // no page would show.
        init();
    }

    private void init() {
        petAttrFragment = new PetAttrFragment();
        petGroupFragment = new PetGroupFragment();
        petEquFragment = new PetEquFragment();
        petSkillFragment = new PetSkillFragment();

        // The add order, not the creation order above, sets each page's position.
        fragmentList.add(petAttrFragment);
        fragmentList.add(petGroupFragment);
        fragmentList.add(petEquFragment);
        fragmentList.add(petSkillFragment);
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
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop every page and call getItem again. getItem
        // hands back the same four instances.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 3 throw.
        return mTitles[position];
    }

}
