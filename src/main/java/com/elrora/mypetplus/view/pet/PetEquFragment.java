/*
 * Shows a pet's nine equipment slots and lets the user open an equipped item or pick one for an
 * empty slot. The slots form three groups of three: slot views 1–3 read equSpace1, 4–6 read
 * equSpace2 and 7–9 read equSpace3, each by list position 0, 1 and 2. updateUI picks the pet from
 * PetList and writes each item's name, level and colour into its slot, and the click handlers then
 * act on that same pet field. Clicks pass the pet and the chosen item or group to the shared
 * EquEquHelper singleton, then either show the item or open the shared SelectDialog with that
 * helper. A separate button unequips everything and requests a refresh of this page and of
 * PetAttrFragment.
 */
package com.elrora.mypetplus.view.pet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrora.mypetplus.R;
import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.dialog.SelectDialog;
import com.elrora.mypetplus.game.equ.Equ;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.helper.equ.EquEquHelper;

public class PetEquFragment extends MFragment {
    /**
     * Static handle assigned on every onCreateView, so it refers to the most recently created
     * view; PetFragment reaches this page's handler through it.
     */
    public static PetEquFragment instance;
    private View view;
    /**
     * Slot containers in three groups of three; each one is also the click target for its slot.
     */
    private LinearLayout layout1, layout2, layout3, layout4, layout5, layout6, layout7, layout8, layout9;
    /**
     * Label for each slot, taken from the second child of the matching layout in initView.
     */
    private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9;
    private TextView tv_remove;
    /**
     * Pet currently shown, assigned only by updateUI; every click handler does nothing while it is
     * still null.
     */
    private Pet pet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_petequ, container, false);
        instance = this;
        // sendEmptyMessage only queues the message, so whatever handles it does not run inside
        // this call, ahead of initView and initEvent below.
        handler.sendEmptyMessage(0);
        initView();
        initEvent();
        return view;
    }

    private void initEvent() {
        // Occupied slot: slot 1 is filled when equSpace1 holds at least one item. The helper
        // receives the item and the pet first, then the item's show() runs with Equ.mode at 1,
        // which is put back to 0 straight afterwards so later show() calls see the default mode.
        layout1.setOnClickListener(v -> {
            if (pet == null)
                return;
            if (pet.equSpace1.size() >= 1) {
                EquEquHelper.getInstance().selEqu = pet.equSpace1.get(0);
                EquEquHelper.getInstance().setEquData(pet);
                Equ.mode = 1;
                pet.equSpace1.get(0).show();
                Equ.mode = 0;
            } else {
                EquEquHelper.getInstance().pet = pet;
                SelectDialog.getInstance().dialogText.titleStr = "选择装备类型";
                EquEquHelper.getInstance().selIndex = 0;
                EquEquHelper.getInstance().init();
                SelectDialog.getInstance().init(EquEquHelper.getInstance());
                SelectDialog.getInstance().show();
            }
        });
        // Filled only when equSpace1 holds two or more items, so with a single item in equSpace1
        // this slot takes the empty-slot branch and opens the picker.
        layout2.setOnClickListener(v -> {
            if (pet == null)
                return;
            if (pet.equSpace1.size() >= 2) {
                EquEquHelper.getInstance().selEqu = pet.equSpace1.get(1);
                EquEquHelper.getInstance().setEquData(pet);
                Equ.mode = 1;
                pet.equSpace1.get(1).show();
                Equ.mode = 0;
            } else {
                EquEquHelper.getInstance().pet = pet;
                SelectDialog.getInstance().dialogText.titleStr = "选择装备类型";
                EquEquHelper.getInstance().selIndex = 0;
                EquEquHelper.getInstance().init();
                SelectDialog.getInstance().init(EquEquHelper.getInstance());
                SelectDialog.getInstance().show();
            }
        });
        // Third slot of the group uses index 2; every slot follows the rule that a list size of at
        // least index + 1 means occupied.
        layout3.setOnClickListener(v -> {
            if (pet == null)
                return;
            if (pet.equSpace1.size() >= 3) {
                EquEquHelper.getInstance().selEqu = pet.equSpace1.get(2);
                EquEquHelper.getInstance().setEquData(pet);
                Equ.mode = 1;
                pet.equSpace1.get(2).show();
                Equ.mode = 0;
            } else {
                EquEquHelper.getInstance().pet = pet;
                SelectDialog.getInstance().dialogText.titleStr = "选择装备类型";
                EquEquHelper.getInstance().selIndex = 0;
                EquEquHelper.getInstance().init();
                SelectDialog.getInstance().init(EquEquHelper.getInstance());
                SelectDialog.getInstance().show();
            }
        });
        // Second group starts here: items come from equSpace2 and the picker uses selIndex 1.
        layout4.setOnClickListener(v -> {
            if (pet == null)
                return;
            if (pet.equSpace2.size() >= 1) {
                EquEquHelper.getInstance().selEqu = pet.equSpace2.get(0);
                EquEquHelper.getInstance().setEquData(pet);
                Equ.mode = 1;
                pet.equSpace2.get(0).show();
                Equ.mode = 0;
            } else {
                EquEquHelper.getInstance().pet = pet;
                SelectDialog.getInstance().dialogText.titleStr = "选择装备类型";
                EquEquHelper.getInstance().selIndex = 1;
                EquEquHelper.getInstance().init();
                SelectDialog.getInstance().init(EquEquHelper.getInstance());
                SelectDialog.getInstance().show();
            }
        });
        layout5.setOnClickListener(v -> {
            if (pet == null)
                return;
            if (pet.equSpace2.size() >= 2) {
                EquEquHelper.getInstance().selEqu = pet.equSpace2.get(1);
                EquEquHelper.getInstance().setEquData(pet);
                Equ.mode = 1;
                pet.equSpace2.get(1).show();
                Equ.mode = 0;
            } else {
                EquEquHelper.getInstance().pet = pet;
                SelectDialog.getInstance().dialogText.titleStr = "选择装备类型";
                EquEquHelper.getInstance().selIndex = 1;
                EquEquHelper.getInstance().init();
                SelectDialog.getInstance().init(EquEquHelper.getInstance());
                SelectDialog.getInstance().show();
            }
        });
        layout6.setOnClickListener(v -> {
            if (pet == null)
                return;
            if (pet.equSpace2.size() >= 3) {
                EquEquHelper.getInstance().selEqu = pet.equSpace2.get(2);
                EquEquHelper.getInstance().setEquData(pet);
                Equ.mode = 1;
                pet.equSpace2.get(2).show();
                Equ.mode = 0;
            } else {
                EquEquHelper.getInstance().pet = pet;
                SelectDialog.getInstance().dialogText.titleStr = "选择装备类型";
                EquEquHelper.getInstance().selIndex = 1;
                EquEquHelper.getInstance().init();
                SelectDialog.getInstance().init(EquEquHelper.getInstance());
                SelectDialog.getInstance().show();
            }
        });
        // Third group: items come from equSpace3 and the picker uses selIndex 2.
        layout7.setOnClickListener(v -> {
            if (pet == null)
                return;
            if (pet.equSpace3.size() >= 1) {
                EquEquHelper.getInstance().selEqu = pet.equSpace3.get(0);
                EquEquHelper.getInstance().setEquData(pet);
                Equ.mode = 1;
                pet.equSpace3.get(0).show();
                Equ.mode = 0;
            } else {
                EquEquHelper.getInstance().pet = pet;
                SelectDialog.getInstance().dialogText.titleStr = "选择装备类型";
                EquEquHelper.getInstance().selIndex = 2;
                EquEquHelper.getInstance().init();
                SelectDialog.getInstance().init(EquEquHelper.getInstance());
                SelectDialog.getInstance().show();
            }
        });
        layout8.setOnClickListener(v -> {
            if (pet == null)
                return;
            if (pet.equSpace3.size() >= 2) {
                EquEquHelper.getInstance().selEqu = pet.equSpace3.get(1);
                EquEquHelper.getInstance().setEquData(pet);
                Equ.mode = 1;
                pet.equSpace3.get(1).show();
                Equ.mode = 0;
            } else {
                EquEquHelper.getInstance().pet = pet;
                SelectDialog.getInstance().dialogText.titleStr = "选择装备类型";
                EquEquHelper.getInstance().selIndex = 2;
                EquEquHelper.getInstance().init();
                SelectDialog.getInstance().init(EquEquHelper.getInstance());
                SelectDialog.getInstance().show();
            }
        });
        layout9.setOnClickListener(v -> {
            if (pet == null)
                return;
            if (pet.equSpace3.size() >= 3) {
                EquEquHelper.getInstance().selEqu = pet.equSpace3.get(2);
                EquEquHelper.getInstance().setEquData(pet);
                Equ.mode = 1;
                pet.equSpace3.get(2).show();
                Equ.mode = 0;
            } else {
                EquEquHelper.getInstance().pet = pet;
                SelectDialog.getInstance().dialogText.titleStr = "选择装备类型";
                EquEquHelper.getInstance().selIndex = 2;
                EquEquHelper.getInstance().init();
                SelectDialog.getInstance().init(EquEquHelper.getInstance());
                SelectDialog.getInstance().show();
            }
        });
        // Unequips every item of the pet, shows a message, then asks this page and the attribute
        // page to refresh; PetAttrFragment.instance must already be set when this runs.
        tv_remove.setOnClickListener(v -> {
            if (pet == null)
                return;
            pet.noEquAll();
            MsgController.show("全部卸载已经卸载");
            handler.sendEmptyMessage(0);
            PetAttrFragment.instance.handler.sendEmptyMessage(0);
        });
    }

    /**
     * Binds the nine slot layouts and their labels; it must run before updateUI writes to any
     * label.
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
        layout9 = view.findViewById(R.id.equ_9);

        // Each slot layout must have a TextView as its second child (index 1); any other view in
        // that position makes the cast fail.
        tv1 = (TextView) layout1.getChildAt(1);
        tv2 = (TextView) layout2.getChildAt(1);
        tv3 = (TextView) layout3.getChildAt(1);
        tv4 = (TextView) layout4.getChildAt(1);
        tv5 = (TextView) layout5.getChildAt(1);
        tv6 = (TextView) layout6.getChildAt(1);
        tv7 = (TextView) layout7.getChildAt(1);
        tv8 = (TextView) layout8.getChildAt(1);
        tv9 = (TextView) layout9.getChildAt(1);

        tv_remove = view.findViewById(R.id.equ_remove);
    }

    /**
     * Resolves the pet and redraws all nine labels. PetList.clickPetSort is used directly as a
     * position in mPets, so it must match that list's order. An empty list, or a clickPetSort of
     * -1 as PetFragment sets when nothing is selected, returns early and leaves both the labels
     * and the pet field as they were.
     */
    @Override
    public void updateUI() {
        if (PetList.getInstance().mPets.size() != 0 && PetList.clickPetSort >= 0) {
            pet = PetList.getInstance().mPets.get(PetList.clickPetSort);
        } else {
            return;
        }
        if(pet == null){
            return;
        }
        // Each label joins name, "LV" and level with no spaces: an item named Axe at level 5 reads
        // AxeLV5, drawn in the item's colour. An empty slot gets blank text, but its colour is not
        // reset.
        if (pet.equSpace1.size() >= 1) {
            Equ equ = pet.equSpace1.get(0);
            tv1.setText(equ.name + "LV" + equ.lv);
            tv1.setTextColor(equ.color.ColorInt);
        } else {
            tv1.setText("");
        }
        if (pet.equSpace1.size() >= 2) {
            Equ equ = pet.equSpace1.get(1);
            tv2.setText(equ.name + "LV" + equ.lv);
            tv2.setTextColor(equ.color.ColorInt);
        } else {
            tv2.setText("");
        }
        if (pet.equSpace1.size() >= 3) {
            Equ equ = pet.equSpace1.get(2);
            tv3.setText(equ.name + "LV" + equ.lv);
            tv3.setTextColor(equ.color.ColorInt);
        } else {
            tv3.setText("");
        }
        if (pet.equSpace2.size() >= 1) {
            Equ equ = pet.equSpace2.get(0);
            tv4.setText(equ.name + "LV" + equ.lv);
            tv4.setTextColor(equ.color.ColorInt);
        } else {
            tv4.setText("");
        }
        if (pet.equSpace2.size() >= 2) {
            Equ equ = pet.equSpace2.get(1);
            tv5.setText(equ.name + "LV" + equ.lv);
            tv5.setTextColor(equ.color.ColorInt);
        } else {
            tv5.setText("");
        }
        if (pet.equSpace2.size() >= 3) {
            Equ equ = pet.equSpace2.get(2);
            tv6.setText(equ.name + "LV" + equ.lv);
            tv6.setTextColor(equ.color.ColorInt);
        } else {
            tv6.setText("");
        }
        if (pet.equSpace3.size() >= 1) {
            Equ equ = pet.equSpace3.get(0);
            tv7.setText(equ.name + "LV" + equ.lv);
            tv7.setTextColor(equ.color.ColorInt);
        } else {
            tv7.setText("");
        }
        if (pet.equSpace3.size() >= 2) {
            Equ equ = pet.equSpace3.get(1);
            tv8.setText(equ.name + "LV" + equ.lv);
            tv8.setTextColor(equ.color.ColorInt);
        } else {
            tv8.setText("");
        }
        if (pet.equSpace3.size() >= 3) {
            Equ equ = pet.equSpace3.get(2);
            tv9.setText(equ.name + "LV" + equ.lv);
            tv9.setTextColor(equ.color.ColorInt);
        } else {
            tv9.setText("");
        }
    }
}
