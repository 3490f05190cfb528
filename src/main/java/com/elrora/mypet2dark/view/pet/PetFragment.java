/*
 * Hosts the pet screen: a list of pets, a name and level header, a tabbed pager of pet sub-pages,
 * and buttons that open dialogs for batch unequip, pet selection and renaming. Clicking a list row
 * stores the choice in the static PetList.clickIndex and clickPetSort. It then posts message 0 to
 * the attribute, equipment, group and skill fragments through their static instances, and they
 * read that shared state back. setPetList swaps or refreshes the list on the UI thread, so callers
 * on any thread can use it.
 */
package com.elrora.mypet2dark.view.pet;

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
import com.elrora.mypet2dark.MainActivity;
import com.elrora.mypet2dark.dialog.EditDialog;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.game.obj.PetList;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.helper.pet.PetChangeNameHelper;
import com.elrora.mypet2dark.helper.pet.PetQuickRemoveHelper;
import com.elrora.mypet2dark.helper.pet.SelectPetHelper;
import com.elrora.mypetplus.R;

import java.util.List;

public class PetFragment extends Fragment {
    private View view;
    public Pet pet;
    private List<Pet> petList;
    public static PetFragment instance;
    private boolean hasFinish = false;

    @Override
    public void onResume() {
        super.onResume();
    }

    // 批量卸载装备
    private TextView tv_quickRemove;
    private TextView t_name;
    private TextView tv_select;

    private PetPagerAdapter petPagerAdapter;
    private PetAdapter petAdapter;

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Holds a reference to PetList's own mPets list, so the adapter sees later changes to it
        // once notifyDataSetChanged is called.
        petList = PetList.getInstance().mPets;

        View v = inflater.inflate(R.layout.fragment_pet,container,false);
        view = v;
        initView();
        initEvent();
        instance = this;
        return v;
    }

    /**
     * Each button inits its helper, passes that helper to a shared dialog singleton, and then
     * shows the dialog.
     */
    private void initEvent(){
        tv_quickRemove.setOnClickListener(v -> {
            /** 设置DIALOG
             * */
            PetQuickRemoveHelper.getInstance().init();
            ShowDesDialog.getInstance().init(PetQuickRemoveHelper.getInstance());
            ShowDesDialog.getInstance().show();
        });

        tv_select.setOnClickListener(v -> {
            // 显示配置宠物的DIALOG
            SelectPetHelper.getInstance().init();
            ShowDesDialog.getInstance().init(SelectPetHelper.getInstance());
            ShowDesDialog.getInstance().show();
        });

        // 修改名字
        t_name.setOnClickListener(v -> {
            // Renaming is possible only after a pet has been picked; the helper gets the pet
            // before init so the dialog edits that pet.
            if(pet!=null){
                PetChangeNameHelper.getInstance().pet = pet;
                PetChangeNameHelper.getInstance().init();
                EditDialog.getInstance().init(PetChangeNameHelper.getInstance());
                EditDialog.getInstance().show();
            }
        });
    }

    public void setPetList(List<Pet> _petList){
        // The work is posted through MainActivity.instance, because adapter notifications have to
        // run on the UI thread.
        MainActivity.instance.runOnUiThread(() -> {
            // A null argument keeps the current list but still refreshes the adapter.
            if(_petList!=null){
                petList = _petList;
            }
            // petAdapter is null until initView has run, so an early call changes the list without
            // redrawing.
            if(petAdapter!=null){
                petAdapter.notifyDataSetChanged();
            }
        });

    }
    private void initView(){
        tv_quickRemove = view.findViewById(R.id.pet_quickremove);
        tv_select = view.findViewById(R.id.pet_select);
        t_name = view.findViewById(R.id.t_name);

        //配置ViewPager
        mTabLayout = view.findViewById(R.id.pet_tabLayout);
        mViewPager = view.findViewById(R.id.pet_viewPager);

        petPagerAdapter = new PetPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        mViewPager.setAdapter(petPagerAdapter);
        // With a limit of 5 the pager keeps up to five pages on each side of the current one alive
        // instead of destroying them.
        mViewPager.setOffscreenPageLimit(5);

        //配置TabLayout
        mTabLayout.setupWithViewPager(mViewPager);

        listView = view.findViewById(R.id.pet_listView);
        //设置适配器
        petAdapter = new PetAdapter();
        listView.setAdapter(petAdapter);

        if(petList.size()==0){ return; }
        // clickIndex is a position in petList, whereas PetEquFragment indexes by clickPetSort.
        if(PetList.clickIndex>=0){
            // 通过位置确定
            pet = petList.get(PetList.clickIndex);
            if(pet==null){ return; }
            setName(pet);
        }
    }

    private void setName(Pet pet){
        // For example, name "A", level 5 and isOut give "Alv.5/出战中" (no space is inserted).
        String s = pet.name + "lv." + pet.lv;
        if(pet.isOut){
            s += "/出战中";
        }
        t_name.setText(s);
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled: a new row is inflated only when convertView is null, and the
            // ViewHolder tag saves repeated findViewById calls.
            if(convertView == null){
                //加载item布局
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_pet,null);
                viewHolder = new ViewHolder();
                //获取view控件
                viewHolder.textView = (TextView) convertView.findViewById(R.id.pet_tv);
                //设置标记将viewHolder缓存起来
                convertView.setTag(viewHolder);
            }else{
                //获取以设置的viewHolder
                viewHolder = (ViewHolder) convertView.getTag();
            }

            Pet pet = petList.get(position);
            viewHolder.textView.setText(pet.name);
            // The listener is replaced on every bind so that it captures this row's current
            // position and pet.
            viewHolder.textView.setOnClickListener(v->{
                PetFragment.this.pet = pet;
                PetList.clickIndex = position;
                // The list position and the pet's sort are stored separately, because the sibling
                // fragments read different ones.
                PetList.clickPetSort = pet.sort;
                setName(pet);
                PetAttrFragment.instance.handler.sendEmptyMessage(0);
                PetEquFragment.instance.handler.sendEmptyMessage(0);
                PetGroupFragment.instance.handler.sendEmptyMessage(0);
                PetSkillFragment.instance.handler.sendEmptyMessage(0);
                // Rebinding all rows moves the highlight to the newly clicked row.
                notifyDataSetChanged();
            });

            // 选中宠物
            if(PetList.clickIndex==position){
                viewHolder.textView.setBackgroundResource(R.drawable.border_pet_sel);
            }else{
                viewHolder.textView.setBackgroundResource(R.drawable.border_pet);
            }
            return convertView;
        }
    }


    class ViewHolder{
        TextView textView;
    }
}
