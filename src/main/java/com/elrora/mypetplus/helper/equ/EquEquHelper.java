/*
 * Equips a free item into one of a pet's three spaces and unequips a worn one. init resets selEqu
 * and the buffers, then updateData adds one button per type allowed in space selIndex. A type
 * button calls selectEqu, which lists free items of that type. Picking one adds it to the space,
 * stamps useSort, saves the item and the pet, and refreshes three fragments. To unequip, the
 * caller sets selEqu, calls setEquData(pet) for the confirm text, and SureDialog's yes runs
 * dialogNoYes. The shared fields pet, selIndex and selEqu must be set before the matching step
 * runs.
 */
package com.elrora.mypetplus.helper.equ;

import com.elrora.mypetplus.dialog.DialogText;
import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.dialog.SelectDialog;
import com.elrora.mypetplus.dialog.SelectThingDialog;
import com.elrora.mypetplus.dialog.ShowDesDialog;
import com.elrora.mypetplus.dialog.SureDialog;
import com.elrora.mypetplus.game.equ.Equ;
import com.elrora.mypetplus.game.equ.Equ.EquType;
import com.elrora.mypetplus.game.equ.EquList;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.utils.TextUtils;
import com.elrora.mypetplus.helper.Helper;
import com.elrora.mypetplus.helper.IDialogNoYes;
import com.elrora.mypetplus.sql.EquListDB;
import com.elrora.mypetplus.sql.PetListDB;
import com.elrora.mypetplus.view.bag.BagFragment;
import com.elrora.mypetplus.view.pet.PetAttrFragment;
import com.elrora.mypetplus.view.pet.PetEquFragment;

import java.util.List;

/**
 * Singleton that equips and unequips items on one pet. selIndex 0, 1, 2 names equSpace1, 2, 3: the
 * first takes weapons, the second armour, the third rings, up to 3 items each. A worn item's
 * useSort holds the wearer's sort, -1 means the item is free.
 */
public class EquEquHelper extends Helper {
    private static EquEquHelper instance;

    /**
     * Row order must match getSpace. A selIndex outside 0..2 throws ArrayIndexOutOfBoundsException
     * here, while getSpace falls back to equSpace1.
     */
    private static final EquType[][] spaceTypes = {
            {EquType.knife, EquType.sword, EquType.staff, EquType.magical},
            {EquType.armor, EquType.robe, EquType.helmet, EquType.shoes},
            {EquType.ring}
    };

    private EquEquHelper() {
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                // Removing from all three spaces means unequip needs no slot index; remove on a
                // list that lacks the item leaves it unchanged.
                pet.equSpace1.remove(selEqu);
                pet.equSpace2.remove(selEqu);
                pet.equSpace3.remove(selEqu);
                // With useSort back at -1, selectEqu lists this item again.
                selEqu.useSort = -1;
                EquListDB.getInstance().updateData(selEqu);
                // The item is saved first, then pet.update() runs after the space change and
                // before the pet row is saved.
                pet.update();
                PetListDB.getInstance().updateData(pet);

                SureDialog.getInstance().dismiss();
                ShowDesDialog.getInstance().dismiss();

                // Runs after both dialogs close, so the bag, equipment and attribute views redraw
                // with the item gone.
                refresh();
                MsgController.show("装备卸载成功");
            }

            @Override
            public void onNoClick() {
                ShowDesDialog.getInstance().dismiss();
                SureDialog.getInstance().dismiss();
            }
        };
    }

    public static EquEquHelper getInstance() {
        if (instance == null) {
            instance = new EquEquHelper();
        }
        return instance;
    }

    public Equ selEqu;
    public Pet pet;
    public int selIndex = 0;

    /**
     * Builds the unequip confirm text for selEqu, which must be set first.
     */
    public void setEquData(Pet _pet) {
        pet = _pet;
        content_builder.clear();
        DialogText dialogText = SureDialog.getInstance().dialogText;
        dialogText.sureStr = "是否卸载?";
        dialogText.titleStr = "卸载";
        // The item name is added in the item's own color, so a null selEqu throws here.
        TextUtils.addColorText(content_builder, selEqu.name, selEqu.color.ColorInt);
    }

    /**
     * 1 and 2 map directly; 0 and any other value fall to equSpace1.
     */
    private List<Equ> getSpace() {
        switch (selIndex) {
            case 1:
                return pet.equSpace2;
            case 2:
                return pet.equSpace3;
            default:
                return pet.equSpace1;
        }
    }

    private void refresh() {
        // Each fragment's static instance must exist, or this throws NullPointerException.
        BagFragment.instance.handler.sendEmptyMessage(0);
        PetEquFragment.instance.handler.sendEmptyMessage(0);
        PetAttrFragment.instance.handler.sendEmptyMessage(0);
    }

    /**
     * One button per type the space selIndex takes.
     */
    @Override
    public void updateData() {
        btnDataList.clear();
        // For example, selIndex 2 gives a single ring button, and selIndex 0 gives four weapon
        // buttons.
        for (EquType _equType : spaceTypes[selIndex]) {
            addBtn(_equType.name, () -> selectEqu(_equType));
        }
    }

    /**
     * Lists the free items of one type. The type list is closed first, since both dialogs share
     * btnDataList.
     */
    private void selectEqu(EquType _equType) {
        SelectDialog.getInstance().dismiss();
        btnDataList.clear();
        for (Equ _equ : EquList.instance.getEquList(_equType.name, "0")) {
            // Worn items hold their wearer's sort, so they are skipped.
            if (_equ.useSort != -1) {
                continue;
            }
            // Each lambda captures its own _equ; selEqu is set only when a button is picked.
            addBtn(_equ, () -> {
                selEqu = _equ;
                getSpace().add(selEqu);
                // Setting useSort to the pet's sort makes later lists skip this item.
                selEqu.useSort = pet.sort;
                EquListDB.getInstance().updateData(selEqu);
                pet.update();
                PetListDB.getInstance().updateData(pet);

                SelectThingDialog.getInstance().dismiss();
                refresh();
                // Clears the item buttons after the pick so the shared list starts empty next
                // time.
                btnDataList.clear();
            });
        }
        SelectThingDialog.getInstance().dialogText.titleStr = "宠物装备";
        // Buttons are built before init so the dialog gets the full list.
        SelectThingDialog.getInstance().init(this);
        SelectThingDialog.getInstance().show();
    }

    @Override
    public void init() {
        // Clearing selEqu stops an old selection from carrying into a new session.
        selEqu = null;
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
