/*
 * Drives a two-step skill picker in the selection dialog: the first list offers five skill
 * categories, and picking one replaces the list with the unlocked skills of that category. Picking
 * a skill resets the pet view helper and passes it the category label and the skill. The
 * description dialog opens only when that call returns true. Both lists share this helper's single
 * button list, which is cleared before each refill.
 */
package com.elrora.mypetplus.helper.pet;

import com.elrora.mypetplus.dialog.SelectDialog;
import com.elrora.mypetplus.dialog.ShowDesDialog;
import com.elrora.mypetplus.game.data.PetJson;
import com.elrora.mypetplus.game.obj.pet.PetSkill;
import com.elrora.mypetplus.helper.Helper;

import java.util.List;

public class SkillPicHelper extends Helper {
    private static SkillPicHelper instance;
    private String selectType;
    /**
     * These labels double as the case keys of the switch in updateData, so a label changed here
     * must be changed there too.
     */
    private String[] skillTypes = new String[]{
            "天生技能",
            "被动技能",
            "物理技能",
            "法术技能",
            "增益技能"
    };

    public static SkillPicHelper getInstance(){
        if (instance == null){
            instance = new SkillPicHelper();
        }
        return instance;
    }
    @Override
    public void updateData() {
        btnDataList.clear();
        SelectDialog.getInstance().dialogText.titleStr = "选择技能类型";
        for (String s:skillTypes){
            addBtn(s, () -> {
                List<PetSkill> petSkillList = null;
                // For example, the third label selects physicalSkillList; the same label s is also
                // passed on to setSkill.
                switch (s){
                    case "天生技能"://天生
                        petSkillList = PetSkill.gifSkillList;
                        break;
                    case "被动技能"://被动
                        petSkillList = PetSkill.noActSkillList;
                        break;
                    case "物理技能"://物理
                        petSkillList = PetSkill.physicalSkillList;
                        break;
                    case "法术技能"://法术
                        petSkillList = PetSkill.magicalSkillList;
                        break;
                    case "增益技能"://辅助
                        petSkillList = PetSkill.buffSkillList;
                        break;
                }
                SelectDialog.getInstance().dismiss();
                btnDataList.clear();
                for (PetSkill petSkill:petSkillList){
                    // Locked skills get no button, so a category whose skills are all locked
                    // yields an empty list.
                    if (petSkill.isUnLock){
                        addBtn(petSkill.name, () -> {
                            PetViewHelper.getInstance().init();
                            if (PetViewHelper.getInstance().setSkill(s,petSkill)){
                                ShowDesDialog.getInstance().init(PetViewHelper.getInstance());
                                ShowDesDialog.getInstance().show();
                            }
                        });
                    }
                }
                // The dialog was dismissed above and is reopened here so that it rebinds to the
                // refilled button list.
                SelectDialog.getInstance().init(this);
                SelectDialog.getInstance().show();
            });
        }
    }
    private void showPetJson(PetJson petJson){
        PetStarHelper.getInstance().petJson = petJson;
        PetStarHelper.getInstance().init();
        ShowDesDialog.getInstance().init(PetStarHelper.getInstance());
        ShowDesDialog.getInstance().show();
    }

    @Override
    public void init() {
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
