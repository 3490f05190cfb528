/*
 * Builds the pet filter panel shown in the description dialog: it prints the chosen pet kind and
 * filter option and offers three buttons. The two choice buttons reuse this helper's own button
 * list to fill the selection dialog with one entry per enum value. Each entry stores the choice
 * and calls init() to rebuild the panel, then refreshes the description dialog. The confirm button
 * hands the filtered list to the pet fragment.
 */
package com.elrora.mypetplus.helper.pet;

import com.elrora.mypetplus.dialog.SelectDialog;
import com.elrora.mypetplus.dialog.ShowDesDialog;
import com.elrora.mypetplus.game.obj.FightObj;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.helper.Helper;
import com.elrora.mypetplus.view.pet.PetFragment;

import java.util.List;

public class SelectPetHelper extends Helper {
    private static SelectPetHelper instance;

    /**
     * Each constant carries its display label in name, which updateData prints and also uses as
     * the button text in the selection dialog.
     */
    public enum SelectOpt{
        None("所有"),
        Lv("等级"),
        Day("获得日期"),    // 获得日期
        Score("评分"),
        rawScore("初始评分"),
        WuAtk("物攻"),
        FaAtk("法攻"),
        WuDef("物防"),
        FaDef("法防"),
        Life("生命"),
        BossHurt("累计Boss伤害"),
        AllHurt("累计伤害"),
        Kill("击败个数"),
        FightNum("战斗次数"),
        money("价值");

        public String name;
        SelectOpt(String _name){
            this.name = _name;
        }
    }
    /**
     * Both selections persist between openings because the helper is a lazily created singleton.
     */
    public FightObj.PetKind selPetKind = FightObj.PetKind.all;  //选中的宠物类型

    public SelectOpt selectOpt = SelectOpt.None;    //筛选类型
    public static SelectPetHelper getInstance(){
        if (instance == null){
            instance = new SelectPetHelper();
        }
        return instance;
    }

    @Override
    public void updateData() {
        addTitle("筛选宠物");
        addContent("注意：选择的宠物类型为所有时会同步宠物列表\n");
        addContent("宠物类型:" + selPetKind.name + "\n");
        addContent("筛选类型:" + selectOpt.name + "\n");
        addBtn("宠物类型", () -> {
            SelectDialog.getInstance().dialogText.titleStr = "选择宠物类型";
            // The panel's buttons are dropped so the selection dialog, initialised with this
            // helper, shows only the kind choices; init() later restores the three panel buttons.
            btnDataList.clear();
            for (FightObj.PetKind kind : FightObj.PetKind.values()) {
                addBtn(kind.name, () -> {
                    selPetKind = kind;
                    // Rebuilding here brings the three panel buttons back and puts the new kind
                    // into the content text before the description dialog is refreshed.
                    init();
                    ShowDesDialog.getInstance().updateDialogText();
                    SelectDialog.getInstance().dismiss();
                });
            }
            SelectDialog.getInstance().init(this);
            SelectDialog.getInstance().show();
        });
        addBtn("筛选类型", () -> {
            SelectDialog.getInstance().dialogText.titleStr = "选择筛选类型";
            btnDataList.clear();
            for (SelectOpt _selectOpt : SelectOpt.values()) {
                addBtn(_selectOpt.name, () -> {
                    selectOpt = _selectOpt;
                    init();
                    ShowDesDialog.getInstance().updateDialogText();
                    SelectDialog.getInstance().dismiss();
                });
            }
            SelectDialog.getInstance().init(this);
            SelectDialog.getInstance().show();
        });
        // Filter with the current kind and option, give the result to PetFragment, re-sort, and
        // keep the selected pet selected where the result shows it.
        addBtn("确认", () -> {
            ShowDesDialog.getInstance().dismiss();
            Pet selected = PetList.getInstance().getSelectPet();
            List<Pet> petList = PetList.getInstance().select(selPetKind, selectOpt);
            PetFragment.instance.setPetList(petList);
            PetList.getInstance().updateSort();
            PetFragment.instance.selectPet(selected);
        });
    }

    @Override
    public void init() {
        // Content and buttons are cleared first so that repeated calls do not stack duplicate
        // lines or buttons.
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
