/*
 * Shows the eight equipment slots of the currently chosen pet and lets the user either open the
 * dialog of an equipped item or pick an item for an empty slot. Every slot click goes through the
 * shared EquEquHelper singleton, which is handed the pet, the slot index (0–7, in the same order
 * as the layouts) or the selected item before a dialog opens. The static mode flags on Equip, Ring
 * and Badge are set just before an item's own dialog is shown. Other screens reach this fragment
 * through the static instance and post message 0 to its handler to ask for a refresh; updateUI
 * re-reads the pet from PetList.clickPetSort.
 */
package com.elrora.mypet2dark.view.pet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.SelectDialog;
import com.elrora.mypet2dark.dialog.SelectThingDialog;
import com.elrora.mypet2dark.game.obj.PetList;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.thing.Badge;
import com.elrora.mypet2dark.game.thing.Equip;
import com.elrora.mypet2dark.game.thing.Ring;
import com.elrora.mypet2dark.helper.equ.EquEquHelper;
import com.elrora.mypet2dark.sql.PetListDB;
import com.elrora.mypetplus.R;

public class PetEquFragment extends MFragment {
    private View view;
    private TextView tv_remove;
    private Pet pet;
    /**
     * Assigned in onCreateView; PetFragment posts refresh messages through it whenever a pet is
     * picked in its list.
     */
    public static PetEquFragment instance;
    // 武器 头盔 衣服 鞋子 戒指1 戒指2 徽章1 徽章2
    private LinearLayout layout1,layout2,layout3,layout4,layout5,layout6,layout7,layout8;
    /**
     * Each is the second child of the matching slot layout and shows the equipped item's name in
     * its colour, or is blank when the slot is empty.
     */
    private TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.fragment_petequ,container,false);
        view = v;
        instance = this;
        // Queues a refresh request; the text fields that the refresh fills are looked up by
        // initView just below.
        handler.sendEmptyMessage(0);
        initView();
        initEvent();
        return v;
    }

    /**
     * All eight slots share one pattern: a filled slot opens that item's dialog with the helper
     * pointed at it, and an empty slot opens a chooser with the helper told which slot to fill.
     */
    private void initEvent(){
        // 武器
        layout1.setOnClickListener(v -> {
            if(pet!=null){
                if(pet.handEquip!=null){
                    // The helper singleton serves every slot and every item kind, so its selection
                    // is cleared before this slot's item is stored.
                    EquEquHelper.getInstance().clearsSel();
                    EquEquHelper.getInstance().selEqu = pet.handEquip;
                    EquEquHelper.getInstance().setEquData(pet);
                    // Equip.mode is static, so setting it to 1 here governs the Equip dialog
                    // opened on the next line.
                    Equip.mode = 1;
                    pet.handEquip.showDialog();
                }else{
                    // The helper needs the pet and the slot index before init, because init
                    // prepares the choices for that slot.
                    EquEquHelper.getInstance().pet = pet;
                    EquEquHelper.getInstance().selIndex = 0;
                    EquEquHelper.getInstance().init();
                    // The weapon slot opens the equipment-type chooser (SelectDialog) rather than
                    // the item list that the head slot opens; the title is set before init and
                    // show.
                    SelectDialog.getInstance().dialogText.titleStr = "选择装备类型";
                    SelectDialog.getInstance().init(EquEquHelper.getInstance());
                    SelectDialog.getInstance().show();
                }
            }
        });
        // 头盔
        layout2.setOnClickListener(v -> {
            if(pet!=null){
                if(pet.headEquip!=null){
                    EquEquHelper.getInstance().clearsSel();
                    EquEquHelper.getInstance().selEqu = pet.headEquip;
                    EquEquHelper.getInstance().setEquData(pet);
                    Equip.mode = 1;
                    pet.headEquip.showDialog();
                }else{
                    EquEquHelper.getInstance().pet = pet;
                    EquEquHelper.getInstance().selIndex = 1;
                    EquEquHelper.getInstance().init();
                    // The head slot goes straight to the item list dialog, titled as pet
                    // equipment.
                    SelectThingDialog.getInstance().dialogText.titleStr = "宠物装备";
                    SelectThingDialog.getInstance().init(EquEquHelper.getInstance());
                    SelectThingDialog.getInstance().show();
                }
            }
        });
        // 衣服
        layout3.setOnClickListener(v -> {
            if(pet!=null){
                if(pet.bodyEquip!=null){
                    EquEquHelper.getInstance().clearsSel();
                    EquEquHelper.getInstance().selEqu = pet.bodyEquip;
                    EquEquHelper.getInstance().setEquData(pet);
                    Equip.mode = 1;
                    pet.bodyEquip.showDialog();
                }else{
                    EquEquHelper.getInstance().pet = pet;
                    EquEquHelper.getInstance().selIndex = 2;
                    EquEquHelper.getInstance().init();
                    // The body slot uses the same equipment-type chooser as the weapon slot.
                    SelectDialog.getInstance().dialogText.titleStr = "选择装备类型";
                    SelectDialog.getInstance().init(EquEquHelper.getInstance());
                    SelectDialog.getInstance().show();
                }
            }
        });
        // Feet slot, selIndex 3, using the item list dialog.
        layout4.setOnClickListener(v -> {
            if(pet!=null){
                if(pet.footEquip!=null){
                    EquEquHelper.getInstance().clearsSel();
                    EquEquHelper.getInstance().selEqu = pet.footEquip;
                    EquEquHelper.getInstance().setEquData(pet);
                    Equip.mode = 1;
                    pet.footEquip.showDialog();
                }else{
                    EquEquHelper.getInstance().pet = pet;
                    EquEquHelper.getInstance().selIndex = 3;
                    EquEquHelper.getInstance().init();
                    SelectThingDialog.getInstance().dialogText.titleStr = "宠物装备";
                    SelectThingDialog.getInstance().init(EquEquHelper.getInstance());
                    SelectThingDialog.getInstance().show();
                }
            }
        });
        // 戒指
        layout5.setOnClickListener(v -> {
            if(pet!=null){
                if(pet.ring1!=null){
                    EquEquHelper.getInstance().clearsSel();
                    // Rings are stored in selRing instead of selEqu, and Ring.mode is the flag set
                    // before the ring's dialog.
                    EquEquHelper.getInstance().selRing = pet.ring1;
                    EquEquHelper.getInstance().setEquData(pet);
                    Ring.mode = 1;
                    pet.ring1.showDialog();
                }else{
                    EquEquHelper.getInstance().pet = pet;
                    EquEquHelper.getInstance().selIndex = 4;
                    EquEquHelper.getInstance().init();
                    SelectThingDialog.getInstance().dialogText.titleStr = "宠物装备";
                    SelectThingDialog.getInstance().init(EquEquHelper.getInstance());
                    SelectThingDialog.getInstance().show();
                }
            }
        });
        // Second ring slot: the same path as the first ring, but with ring2 and selIndex 5.
        layout6.setOnClickListener(v -> {
            if(pet!=null){
                if(pet.ring2!=null){
                    EquEquHelper.getInstance().clearsSel();
                    EquEquHelper.getInstance().selRing = pet.ring2;
                    EquEquHelper.getInstance().setEquData(pet);
                    Ring.mode = 1;
                    pet.ring2.showDialog();
                }else{
                    EquEquHelper.getInstance().pet = pet;
                    EquEquHelper.getInstance().selIndex = 5;
                    EquEquHelper.getInstance().init();
                    SelectThingDialog.getInstance().dialogText.titleStr = "宠物装备";
                    SelectThingDialog.getInstance().init(EquEquHelper.getInstance());
                    SelectThingDialog.getInstance().show();
                }
            }
        });
        // 徽章
        layout7.setOnClickListener(v -> {
            if(pet!=null){
                if(pet.badge1!=null){
                    EquEquHelper.getInstance().clearsSel();
                    // Badges are stored in selBadge, and Badge.mode is the flag set before the
                    // badge's dialog.
                    EquEquHelper.getInstance().selBadge = pet.badge1;
                    EquEquHelper.getInstance().setEquData(pet);
                    Badge.mode = 1;
                    pet.badge1.showDialog();
                }else{
                    EquEquHelper.getInstance().pet = pet;
                    EquEquHelper.getInstance().selIndex = 6;
                    EquEquHelper.getInstance().init();
                    SelectThingDialog.getInstance().dialogText.titleStr = "宠物装备";
                    SelectThingDialog.getInstance().init(EquEquHelper.getInstance());
                    SelectThingDialog.getInstance().show();
                }
            }
        });
        // Second badge slot: the same path as the first badge, but with badge2 and selIndex 7.
        layout8.setOnClickListener(v -> {
            if(pet!=null){
                if(pet.badge2!=null){
                    EquEquHelper.getInstance().clearsSel();
                    EquEquHelper.getInstance().selBadge = pet.badge2;
                    EquEquHelper.getInstance().setEquData(pet);
                    Badge.mode = 1;
                    pet.badge2.showDialog();
                }else{
                    EquEquHelper.getInstance().pet = pet;
                    EquEquHelper.getInstance().selIndex = 7;
                    EquEquHelper.getInstance().init();
                    SelectThingDialog.getInstance().dialogText.titleStr = "宠物装备";
                    SelectThingDialog.getInstance().init(EquEquHelper.getInstance());
                    SelectThingDialog.getInstance().show();
                }
            }
        });
        // Unequips everything in a fixed order: helper unequip, pet.update, save through
        // PetListDB, a message to the user, then refresh requests to this page and the attribute
        // page.
        tv_remove.setOnClickListener(v -> {
            if(pet!=null){
                EquEquHelper.getInstance().pet = pet;
                // noEquAll works on the helper's pet, so the pet has to be assigned on the line
                // above first.
                EquEquHelper.getInstance().noEquAll();
                pet.update();
                PetListDB.getInstance().updateData(pet);
                MsgController.show("全部卸载已经卸载");
                // The equipment page is refreshed first and then the attribute page, since both
                // show data that depends on what is worn.
                handler.sendEmptyMessage(0);
                // 统一刷新UI
                PetAttrFragment.instance.handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Looks up the eight slot layouts and the remove-all button from the inflated view.
     */
    private void initView() {
        layout1 = view.findViewById(R.id.equ_1);
        layout2 = view.findViewById(R.id.equ_2);
        layout3 = view.findViewById(R.id.equ_3);
        layout4 = view.findViewById(R.id.equ_4);
        layout5 = view.findViewById(R.id.equ_5);
        layout6 = view.findViewById(R.id.equ_6);
        layout7 = view.findViewById(R.id.equ_7);
        layout8 = view.findViewById(R.id.equ_8);

        // The cast expects the TextView at child index 1 of each slot layout; any other layout
        // order would throw a ClassCastException here.
        tv1 = (TextView) layout1.getChildAt(1);
        tv2 = (TextView) layout2.getChildAt(1);
        tv3 = (TextView) layout3.getChildAt(1);
        tv4 = (TextView) layout4.getChildAt(1);
        tv5 = (TextView) layout5.getChildAt(1);
        tv6 = (TextView) layout6.getChildAt(1);
        tv7 = (TextView) layout7.getChildAt(1);
        tv8 = (TextView) layout8.getChildAt(1);

        tv_remove = view.findViewById(R.id.equ_remove);
    }

    @Override
    public void updateUI(){
        // With no pets the fields keep their old contents, and the pet field may stay null, which
        // makes every click handler do nothing.
        if(PetList.getInstance().mPets.size()==0){ return; }
        // A negative clickPetSort means no pet has been chosen, so the slots are left as they are.
        if(PetList.clickPetSort>=0){
            // 通过位置确定
            pet = PetList.getInstance().mPets.get(PetList.clickPetSort);
            if(pet==null){ return; }
            // pet.update runs before the slots are read, so the texts reflect the pet after its
            // own refresh.
            pet.update();

            if(pet.handEquip!=null){
                tv1.setText(pet.handEquip.name);
                tv1.setTextColor(pet.handEquip.color.ColorInt);
            }else{
                // Only the text is cleared here; the colour from the last item stays but has
                // nothing to show.
                tv1.setText("");
            }
            if(pet.headEquip!=null){
                tv2.setText(pet.headEquip.name);
                tv2.setTextColor(pet.headEquip.color.ColorInt);
            }else{
                tv2.setText("");
            }
            if(pet.bodyEquip!=null){
                tv3.setText(pet.bodyEquip.name);
                tv3.setTextColor(pet.bodyEquip.color.ColorInt);
            }else{
                tv3.setText("");
            }
            if(pet.footEquip!=null){
                tv4.setText(pet.footEquip.name);
                tv4.setTextColor(pet.footEquip.color.ColorInt);
            }else{
                tv4.setText("");
            }
            if(pet.ring1!=null){
                tv5.setText(pet.ring1.name);
                tv5.setTextColor(pet.ring1.color.ColorInt);
            }else{
                tv5.setText("");
            }
            if(pet.ring2!=null){
                tv6.setText(pet.ring2.name);
                tv6.setTextColor(pet.ring2.color.ColorInt);
            }else{
                tv6.setText("");
            }
            if(pet.badge1!=null){
                // A badge with compose above 0 gets the count appended, e.g. a name "X" with
                // compose 3 shows "X+3"; with compose 0 only the name is shown.
                if(pet.badge1.compose>0){
                    tv7.setText(pet.badge1.name + "+" + pet.badge1.compose);
                }else{
                    tv7.setText(pet.badge1.name);
                }
                tv7.setTextColor(pet.badge1.color.ColorInt);
            }else{
                tv7.setText("");
            }
            if(pet.badge2!=null){
                if(pet.badge2.compose>0){
                    tv8.setText(pet.badge2.name + "+" + pet.badge2.compose);
                }else{
                    tv8.setText(pet.badge2.name);
                }
                tv8.setTextColor(pet.badge2.color.ColorInt);
            }else{
                tv8.setText("");
            }
        }
    }
}
