/*
 * Hosts the pet screen: a list of pets beside tabbed child pages for the selected pet. The
 * selection lives in static fields of PetList (clickIndex as a position in the shown list,
 * clickPetSort as the pet's sort value) plus the pet field here, and row clicks, selectPet and the
 * startup restore in initView write them together. After a row click the four page fragments are
 * told to refresh through their static instances. Buttons open shared dialogs driven by helper
 * singletons for quick removal, pet choice and renaming.
 */
package com.elrora.mypetplus.view.pet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.dialog.EditDialog;
import com.elrora.mypetplus.dialog.ShowDesDialog;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.helper.pet.PetChangeNameHelper;
import com.elrora.mypetplus.helper.pet.PetQuickRemoveHelper;
import com.elrora.mypetplus.helper.pet.SelectPetHelper;

import java.util.List;

/**
 * 宠物界面
 */
public class PetFragment extends Fragment {
    /**
     * Set at the end of onCreateView, after the views are bound and the events attached.
     */
    public static PetFragment instance;
    private View view;
    private ListView listView;
    /**
     * Pets shown in the list; it starts as the same list object as PetList's mPets and can be
     * replaced through setPetList.
     */
    private List<Pet> petList;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private PetPagerAdapter petPagerAdapter;
    private PetAdapter petAdapter;
    /**
     * Selected pet, or null when nothing is selected; the name label and the rename click both use
     * it.
     */
    private Pet pet;
    private TextView tv_quickRemove;
    private TextView tv_select;
    private TextView t_name;
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        petList = PetList.getInstance().mPets;
        view = paramLayoutInflater.inflate(R.layout.fragment_pet, paramViewGroup, false);
        initView();
        initEvent();
        instance = this;
        return view;
    }

    private void initEvent() {
        tv_quickRemove.setOnClickListener(v->{
            //快速卸下
            PetQuickRemoveHelper.getInstance().init();
            ShowDesDialog.getInstance().init(PetQuickRemoveHelper.getInstance());
            ShowDesDialog.getInstance().show();
        });
        tv_select.setOnClickListener(v->{
            //选择
            SelectPetHelper.getInstance().init();
            ShowDesDialog.getInstance().init(SelectPetHelper.getInstance());
            ShowDesDialog.getInstance().show();
        });
        t_name.setOnClickListener(v->{
            // Renaming works only once a pet is selected; the helper receives the pet before its
            // init().
            if(pet != null){
                //改名
                PetChangeNameHelper.getInstance().pet = pet;
                PetChangeNameHelper.getInstance().init();
                EditDialog.getInstance().init(PetChangeNameHelper.getInstance());
                EditDialog.getInstance().show();
            }
        });
    }

    /**
     * A null list keeps the current one, less the pets that have left PetList. The adapter is
     * notified only once initView has created it.
     */
    public void setPetList(List<Pet> list) {
        if (list != null)
            petList = list;
        else
            petList.retainAll(PetList.getInstance().mPets);
        // selectPet also redraws the list.
        selectPet(pet);
    }

    /** Highlights and selects the pet where the shown list holds it, and otherwise no pet. */
    public void selectPet(Pet pet) {
        // indexOf matches by equals; a pet missing from the shown list, or null, gives -1, which
        // also sets clickPetSort to -1 and clears the pet. For a list A, B, C, selectPet(B) gives
        // clickIndex 1 and clickPetSort equal to B.sort.
        PetList.clickIndex = petList.indexOf(pet);
        PetList.clickPetSort = PetList.clickIndex < 0 ? -1 : pet.sort;
        this.pet = PetList.clickIndex < 0 ? null : pet;
        if (this.pet != null && t_name != null)
            setName(this.pet);
        if (petAdapter != null)
            petAdapter.notifyDataSetChanged();
    }

    //初始化
    private void initView() {
        tv_quickRemove = view.findViewById(R.id.pet_quickremove);
        tv_select = view.findViewById(R.id.pet_select);
        t_name = view.findViewById(R.id.t_name);
        mTabLayout = view.findViewById(R.id.pet_tabLayout);
        mViewPager = view.findViewById(R.id.pet_viewPager);
        // Child pages are managed by this fragment's child fragment manager.
        petPagerAdapter = new PetPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        mViewPager.setAdapter(petPagerAdapter);
        // Keeps up to five pages on each side of the current one alive while they are off screen.
        mViewPager.setOffscreenPageLimit(5);
        //将TabLayout与ViewPager绑定在一起
        mTabLayout.setupWithViewPager(mViewPager);
        listView = view.findViewById(R.id.pet_listView);
        petAdapter = new PetAdapter();
        listView.setAdapter(petAdapter);
        // At startup the pet is restored by clickPetSort, the same way PetEquFragment
        // selects its pet.
        if (petList.size() != 0 && PetList.clickIndex >= 0) {
            pet = null;
            // Matches by sort rather than by position; if no pet has that sort, pet stays null and
            // selectPet clears the selection.
            for (Pet p : petList) {
                if (p.sort == PetList.clickPetSort) {
                    pet = p;
                    break;
                }
            }
            // selectPet also shows the pet's name.
            selectPet(pet);
        }
    }

    private void setName(Pet pet){
        // A pet named Bo at level 12 reads Bolv.12, with a further suffix only when isOut is true.
        String str = pet.name + "lv." +pet.lv;
        if(pet.isOut){
            str = str + "/出战中";
        }
        t_name.setText(str);
    }

    class PetAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return petList.size();
        }

        @Override
        public Object getItem(int position) {
            return petList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Rows are recycled: a new row stores its TextView in a ViewHolder kept as its tag,
            // and a reused row reads it back.
            ViewHolder viewHolder = null;
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_pet, null);
                viewHolder = new ViewHolder();
                viewHolder.textView = (TextView) view.findViewById(R.id.pet_tv);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            Pet pet = petList.get(position);
            viewHolder.textView.setText(pet.name);
            // The listener is set on every bind so that a recycled row captures its current pet
            // and position. A click updates the selection here and in PetList, then refreshes all
            // four page fragments, whose static instances must already be set.
            viewHolder.textView.setOnClickListener(v -> {
                PetFragment.this.pet = pet;
                PetList.clickIndex = position;
                PetList.clickPetSort = pet.sort;
                setName(pet);
                PetAttrFragment.instance.handler.sendEmptyMessage(0);
                PetEquFragment.instance.handler.sendEmptyMessage(0);
                PetGroupFragment.instance.handler.sendEmptyMessage(0);
                PetSkillFragment.instance.handler.sendEmptyMessage(0);

                // Redraws the rows so the highlight moves to the clicked position.
                notifyDataSetChanged();
            });

            // Both branches set a background because a recycled row may still carry the highlight
            // of the position it showed before.
            if (PetList.clickIndex == position) {
                viewHolder.textView.setBackgroundResource(R.drawable.border_pet_sel);
            } else {
                viewHolder.textView.setBackgroundResource(R.drawable.border_pet);
            }
            return view;
        }
    }

    /**
     * Holds a row's TextView so getView avoids looking it up again on reuse.
     */
    class ViewHolder {
        TextView textView;
    }
}
