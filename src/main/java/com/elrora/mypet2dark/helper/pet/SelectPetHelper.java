/*
 * Builds the pet-list filter dialog, which shows the current pet kind and filter option and offers
 * a sub-list for changing each. Choosing a value stores it in the singleton and calls init, which
 * clears and rebuilds the content and buttons; updateDialogText then shows the new choice.
 * Confirming passes both choices to PetList.select and hands the result to the pet fragment. The
 * chosen kind and option stay in the singleton between openings.
 */
package com.elrora.mypet2dark.helper.pet;

import com.elrora.mypet2dark.dialog.SelectDialog;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.game.obj.FightObj;
import com.elrora.mypet2dark.game.obj.PetList;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.view.pet.PetFragment;

import java.util.List;

public class SelectPetHelper extends Helper {
    public FightObj.PetKind selPetKind = FightObj.PetKind.all;
    public SelectOpt selectOpt = SelectOpt.None;

    private static SelectPetHelper instance;

    public static SelectPetHelper getInstance(){
        if(instance == null){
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
        // Each sub-list clears and refills the shared btnDataList, so the main dialog's buttons
        // come back only when a choice calls init.
        addBtn("宠物类型", () -> {
            SelectDialog.getInstance().dialogText.titleStr = "选择宠物类型";
            btnDataList.clear();
            for(FightObj.PetKind _kind : FightObj.PetKind.values()){
                addBtn(_kind.name, () -> {
                    selPetKind = _kind;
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
            for(SelectOpt _selectOpt : SelectOpt.values()){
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
        // PetList.select builds the filtered list for the fragment, and the sort is refreshed only
        // after the fragment has received it.
        addBtn("确认", () -> {
            ShowDesDialog.getInstance().dismiss();
            List<Pet> petList = PetList.getInstance().select(selPetKind, selectOpt);
            PetFragment.instance.setPetList(petList);
            PetList.getInstance().updateSort();
        });
    }

    @Override
    public void init() {
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }

    /**
     * Filter options passed to PetList.select, each carrying the label the dialog shows.
     */
    public enum SelectOpt {
        None("所有"),
        Lv("等级"),
        Score("评分"),
        rawScore("初始评分"),
        WuAtk("物攻"),
        FaAtk("法攻"),
        WuDef("物防"),
        FaDef("法防"),
        Life("生命");
        public String name;

        SelectOpt(String _name){
            this.name = _name;
        }
    }
}
