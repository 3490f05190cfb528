/*
 * Builds and runs the fusion screen for one pet: it sets the coin and evolution-value cost from
 * how many fusions the pet has had, offers a material-pet picker with optional stat filters, and
 * offers pickers for a personality, nature, gene and skill to inherit. The singleton's fields hold
 * the chosen material, the chosen inherited traits and the filter flags between dialog rounds.
 * Each picker replaces btnDataList with its own options, and each choice calls updateData to
 * rebuild the main text and buttons before ShowDesDialog is refreshed. The start button computes
 * the trial group and coinCost, and only then does the confirm callback apply them to the pet.
 */
package com.elrora.mypetplus.helper.pet;

import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.dialog.DialogText;
import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.dialog.SelectDialog;
import com.elrora.mypetplus.dialog.ShowDesDialog;
import com.elrora.mypetplus.dialog.SureDialog;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.Group;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.obj.pet.PetSkill;
import com.elrora.mypetplus.game.obj.pet.Title;
import com.elrora.mypetplus.game.utils.MColor;
import com.elrora.mypetplus.game.utils.TextUtils;
import com.elrora.mypetplus.helper.Helper;
import com.elrora.mypetplus.helper.IDialogNoYes;
import com.elrora.mypetplus.sql.PetListDB;
import com.elrora.mypetplus.view.pet.PetFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the inherited content_builder and btnDataList that the dialogs read, then passes itself to
 * SelectDialog or SureDialog through their init(this) calls.
 */
public class PetComposeHelper extends Helper {
    /**
     * Created on the first getInstance call and reused afterwards, so every field below keeps its
     * value between openings until init clears it.
     */
    private static PetComposeHelper instance;
    /**
     * Base fusion cost set by updateData from pet.compose; the start button copies it into
     * coinCost before adding surcharges.
     */
    private int needCoin=0;
    /**
     * Evolution value needed for the fusion, also chosen by pet.compose; it is both checked and
     * deducted.
     */
    private int needEvoValue=0;
    /**
     * Final coin price shown in the confirm dialog and deducted on yes. It equals needCoin plus
     * 2000 for each inherited trait chosen.
     */
    private int coinCost=0;
    /**
     * The main pet being fused; it must be set before init or updateData runs, because both read
     * pet.compose at once.
     */
    public Pet pet;
    /**
     * Chosen material pet, or null when none is chosen. Most buttons in updateData appear only
     * when it is non-null, and it is removed from PetList when the fusion is confirmed.
     */
    private Pet matPet;
    /**
     * The four extends_ fields hold the material's personality, skill, nature and gene the user
     * picked; null means nothing is inherited. Choosing a new material clears all four.
     */
    private Title extends_gif;
    private PetSkill extends_skill;
    private Title extends_nature;
    private Title extends_shape;
    /**
     * Filter flags for the material picker. Each is toggled from the filter dialog, and while it
     * is true, a candidate is hidden if fusing with it would lower that stat, or the total score
     * for isScoreUp.
     */
    private boolean isScoreUp=false;
    private boolean isSameShape=false;
    private boolean isScore_wu=false;
    private boolean isScore_fa=false;
    private boolean isScore_wuDef=false;
    private boolean isScore_faDef=false;
    private boolean isScore_life=false;
    /**
     * Set to false by the start button when coins or evolution value fall short; onYesClick
     * refuses to apply while it is false.
     */
    private boolean pass_compose = true;

    /**
     * Lazy creation with no locking, so callers are expected to reach it from one thread.
     */
    public static PetComposeHelper getInstance() {
        if(instance==null)
            instance = new PetComposeHelper();
        return instance;
    }

    /**
     * Rebuilds the filter dialog's buttons. Each label shows its flag as true or false, so a click
     * flips the flag and calls this method again, which re-inits the dialog with the new labels.
     */
    private void initSelectOpt()
    {
        btnDataList.clear();
        SelectDialog.getInstance().dialogText.titleStr="筛选条件";
        addBtn("总评分↑("+isScoreUp+")",()->{
            isScoreUp=!isScoreUp;
            initSelectOpt();
        });
        addBtn("相同基因("+isSameShape+")",()->{
            isSameShape=!isSameShape;
            initSelectOpt();
        });
        addBtn("物攻↑("+isScore_wu+")",()->{
            isScore_wu=!isScore_wu;
            initSelectOpt();
        });
        addBtn("法攻↑("+isScore_fa+")",()->{
            isScore_fa=!isScore_fa;
            initSelectOpt();
        });
        addBtn("物防↑("+isScore_wuDef+")",()->{
            isScore_wuDef=!isScore_wuDef;
            initSelectOpt();
        });
        addBtn("法防↑("+isScore_faDef+")",()->{
            isScore_faDef=!isScore_faDef;
            initSelectOpt();
        });
        addBtn("生命↑("+isScore_life+")",()->{
            isScore_life=!isScore_life;
            initSelectOpt();
        });
        // Hands the rebuilt list to the dialog; it does not show it, because the filter button
        // that opens it calls show itself.
        SelectDialog.getInstance().init(this);
    }

    /**
     * Recomputes costs and rebuilds every text line and button for the current pet, material and
     * chosen traits. It is called after each choice, so the conditions below decide which buttons
     * exist at that moment.
     */
    @Override
    public void updateData() {

        // For compose values 0 to 4 the cost is (compose+1)*10000 coins and (compose+1)*1000
        // evolution value; for example, compose 2 gives 30000 and 3000. Any other value leaves
        // both fields as they were.
        switch (pet.compose)
        {
            case 0:
                needCoin=10000;
                needEvoValue=1000;
                break;
            case 1:
                needCoin=20000;
                needEvoValue=2000;
                break;
            case 2:
                needCoin=30000;
                needEvoValue=3000;
                break;
            case 3:
                needCoin=40000;
                needEvoValue=4000;
                break;
            case 4:
                needCoin=50000;
                needEvoValue=5000;
                break;
        }

        // Both lists are refilled from scratch, because pickers overwrite btnDataList and earlier
        // rounds leave text in content_builder.
        btnDataList.clear();
        content_builder.clear();
        addTitle("宠物融合");
        addValue(pet.compose+"");
        addContent("宠物融合的前提是宠物需要主宠物需要达到最终形态同时需要消耗一定的进化值和金币。" +
                "需要另一只宠物作为材料宠物(没有任何限制条件)，如果材料宠物的成长系数越高，那么融合后宠物的成长系数也越高。\n" +
                "注：\n1、融合会把宠物等级降为1级，一只宠物最多可以融合5次，融合时可以选择继承的特征、性格和基因\n2、融合后材料宠物会消失\n3、锁定和出战的宠物不会添加到消耗的宠物列表里\n");
        if(matPet!=null)
            addContent("\n材料宠物:"+matPet.name+"lv."+matPet.lv+" "+matPet.group.groupType.name+"\n");
        if(extends_gif!=null)
            addContent("继承的性格:"+extends_gif.name+" \n");
        if(extends_nature!=null)
            addContent("继承的特性:"+extends_nature.name+" \n");
        if(extends_shape!=null)
            addContent("继承的基因:"+extends_shape.name+" \n");
        if(extends_skill!=null)
            addContent("继承的技能:"+extends_skill.name+" \n");

        // At five fusions the pet can take no more, so the filter and material buttons are left
        // out, matching the five-fusion limit in the help text.
        if(pet.compose<5) {
            addBtn("筛选条件",()->{
                btnDataList.clear();
                initSelectOpt();
                SelectDialog.getInstance().show();
            });
        }

        if(pet.compose<5) {
            addBtn("选择材料宠物", () -> {
                SelectDialog.getInstance().dialogText.titleStr = "选择材料宠物";
                btnDataList.clear();
                // One scratch Group is reused for every candidate: it is reset by copying the main
                // pet's group, then fused with the candidate to preview the result.
                Group test_group = new Group();
                boolean pass;
                for (Pet _pet : PetList.getInstance().mPets) {
                    pass = true;
                    // The pet itself, locked pets and pets currently out are never offered as
                    // material.
                    if (_pet != pet && !_pet.lock && !_pet.isOut) {
                        test_group.copy(pet.group);
                        test_group.compose(_pet.group);
                        // A candidate passes a filter when the trial value is at least the current
                        // one. For example, with current wu_group 120, a trial value of 118 hides
                        // the candidate when isScore_wu is on, while 120 keeps it.
                        if (isScoreUp && test_group.score < pet.group.score) {
                            pass = false;
                        }
                        if (isSameShape && !pet.petTitle.hasSameShape(_pet.petTitle)) {
                            pass = false;
                        }
                        if (isScore_wu && pet.group.wu_group > test_group.wu_group) {
                            pass = false;
                        }
                        if (isScore_fa && pet.group.fa_group > test_group.fa_group) {
                            pass = false;
                        }
                        if (isScore_wuDef && pet.group.wuDef_group > test_group.wuDef_group) {
                            pass = false;
                        }
                        if (isScore_faDef && pet.group.faDef_group > test_group.faDef_group) {
                            pass = false;
                        }
                        if (isScore_life && pet.group.life_group > test_group.life_group) {
                            pass = false;
                        }
                        if (pass) {
                            addBtn(_pet.name + "lv." + _pet.lv + " " + _pet.group.groupType.name + _pet.petTitle.getTypeStr(false), () -> {
                                // A new material makes traits picked from the old one invalid, so
                                // all four inherited choices are cleared here.
                                matPet = _pet;
                                extends_shape=null;
                                extends_nature=null;
                                extends_gif=null;
                                extends_skill=null;
                                // The picker replaced btnDataList, so the main lists are rebuilt
                                // before the description dialog redraws and the picker closes.
                                updateData();
                                ShowDesDialog.getInstance().updateDialogText();
                                ShowDesDialog.getInstance().updateBtn();
                                SelectDialog.getInstance().dismiss();
                            });
                        }
                    }
                }
                SelectDialog.getInstance().init(this);
                SelectDialog.getInstance().show();
            });
        }
        // Offered only while the pet has not yet inherited a personality and the material has one.
        if(pet.petTitle.gif_extends==null&&matPet!=null&&matPet.petTitle.gif!=null) {
            addBtn("继承性格", () -> {
                btnDataList.clear();
                List<Title> titleList = new ArrayList<>();
                // The material's own personality and any personality it inherited are both
                // candidates.
                titleList.add(matPet.petTitle.gif);
                if(matPet.petTitle.gif_extends!=null)
                    titleList.add(matPet.petTitle.gif_extends);
                for (Title title : titleList) {
                    // Skips titles the pet already holds, compared by reference, so it never
                    // inherits a duplicate.
                    if (pet.petTitle.gif != title && pet.petTitle.gif_extends != title) {
                        addBtn(title.name + "(" + title.des + ")", () -> {
                            extends_gif = title;
                            updateData();
                            ShowDesDialog.getInstance().updateDialogText();
                            ShowDesDialog.getInstance().updateBtn();
                            SelectDialog.getInstance().dismiss();
                        });
                    }
                }
                SelectDialog.getInstance().dialogText.titleStr = "选择性格";
                SelectDialog.getInstance().init(this);
                SelectDialog.getInstance().show();
            });
        }
        // Offered while the pet has fewer than five natures; natures the pet already contains are
        // filtered out below.
        if(pet.petTitle.natureList.size()<5&&matPet!=null&&matPet.petTitle.natureList.size()>0) {
            addBtn("继承特性", () -> {
                btnDataList.clear();
                for (Title title : matPet.petTitle.natureList) {
                    if (!pet.petTitle.natureList.contains(title)) {
                        addBtn(title.name + "(" + title.des + ")", () -> {
                            extends_nature = title;
                            updateData();
                            ShowDesDialog.getInstance().updateDialogText();
                            ShowDesDialog.getInstance().updateBtn();
                            SelectDialog.getInstance().dismiss();
                        });
                    }
                }
                SelectDialog.getInstance().init(this);
                SelectDialog.getInstance().dialogText.titleStr = "选择特性";
                SelectDialog.getInstance().show();
            });
        }
        // Collects the material's non-null genes; the button is shown only when there is at least
        // one and the pet still has a free second gene slot.
        List<Title> shapeList = new ArrayList<>();
        if(matPet!=null&&matPet.petTitle.k_shape1!=null)
            shapeList.add(matPet.petTitle.k_shape1);
        if(matPet!=null&&matPet.petTitle.k_shape2!=null)
            shapeList.add(matPet.petTitle.k_shape2);
        if(matPet!=null&&pet.petTitle.k_shape2==null&&shapeList.size()>0) {

            addBtn("继承基因", () -> {
                btnDataList.clear();
                for (Title title : shapeList) {
                    addBtn(title.name + "(" + title.des + ")", () -> {
                        extends_shape = title;
                        updateData();
                        ShowDesDialog.getInstance().updateDialogText();
                        ShowDesDialog.getInstance().updateBtn();
                        SelectDialog.getInstance().dismiss();
                    });
                }
                SelectDialog.getInstance().init(this);
                SelectDialog.getInstance().dialogText.titleStr = "选择基因";
                SelectDialog.getInstance().show();
            });
        }
        //extends_skill
        if(matPet!=null&&matPet.skillList.size()>0&&pet.skillList.size()<7) {
            // Offered when the material has skills and the pet has fewer than seven. Skills the
            // pet already has, matched by id in hasSkill, are skipped.
            addBtn("继承技能", () -> {
                btnDataList.clear();
                for (PetSkill skill : matPet.skillList) {
                    if (hasSkill(skill))
                        continue;
                    addBtn(skill.name + "(" + skill.des + ")", () -> {
                        extends_skill = skill;
                        updateData();
                        ShowDesDialog.getInstance().updateDialogText();
                        ShowDesDialog.getInstance().updateBtn();
                        SelectDialog.getInstance().dismiss();
                    });
                }
                SelectDialog.getInstance().init(this);
                SelectDialog.getInstance().dialogText.titleStr = "选择技能";
                SelectDialog.getInstance().show();
            });
        }
        // The confirm callback is built here, whenever a material exists, and it captures
        // test_group and titleList. The start button fills test_group before showing the dialog
        // whose yes button runs this callback.
        if(matPet!=null) {
            Group test_group = new Group();
            test_group.copy(pet.group);

            // Shape titles the fusion would grant, computed from both pets when updateData runs;
            // at most enough to bring shapeList to two are added on confirm.
            final List<Title> titleList = pet.petTitle.getShapeList(matPet.petTitle);
            dialogNoYes = new IDialogNoYes() {
                @Override
                public void onYesClick() {
                    // Relies on the flag that the start button set during this dialog round.
                    if(!pass_compose)
                    {
                        MsgController.show("条件不满足！");
                        return;
                    }
                    // The previewed group object itself becomes the pet's group; the next
                    // updateData creates a fresh scratch group, so the two are not shared
                    // afterwards.
                    pet.group = test_group;
                    pet.compose++;
                    pet.lv = 1;
                    pet.exp = 0;
                    // Only adds titles while shapeList holds fewer than two entries; further
                    // titles are dropped.
                    for (Title title : titleList) {
                        if (pet.petTitle.shapeList.size() < 2) {
                            pet.petTitle.shapeList.add(title);
                        }
                    }
                    if (extends_gif != null) {
                        pet.petTitle.gif_extends = extends_gif;
                    }
                    if (extends_nature != null) {
                        pet.petTitle.natureList.add(extends_nature);
                        // The new nature is added to the list and then initOnce is called with it
                        // and the pet.
                        pet.petTitle.initOnce(extends_nature,pet);
                    }
                    // The inherited gene fills the first empty slot, k_shape1 before k_shape2, and
                    // is dropped if both are taken.
                    if (extends_shape != null) {
                        if (pet.petTitle.k_shape1 == null) {
                            pet.petTitle.k_shape1 = extends_shape;
                        } else if (pet.petTitle.k_shape2 == null) {
                            pet.petTitle.k_shape2 = extends_shape;
                        }
                    }
                    if (extends_skill != null) {
                        if (pet.skillList.size() < 7) {
                            pet.skillList.add(extends_skill);
                        }
                    }
                    // pet.update runs after every attribute change, before the costs are deducted.
                    pet.update();
                    // coinCost and needEvoValue are the values checked and shown when the confirm
                    // dialog was opened.
                    User.getInstance().coin -= coinCost;
                    pet.evolvingValue -= needEvoValue;
                    // The material is removed from the pet list, and the main pet is written to
                    // the database.
                    PetList.getInstance().removePet(matPet);
                    PetListDB.getInstance().updateData(pet);
                    SureDialog.getInstance().dismiss();
                    ShowDesDialog.getInstance().dismiss();
                    // Refreshes the pet list view, which no longer holds the material, and
                    // reselects the fused pet.
                    PetFragment.instance.setPetList(null);
                    PetFragment.instance.selectPet(pet);
                }

                @Override
                public void onNoClick() {
                    SureDialog.getInstance().dismiss();
                }
            };
            // Builds the confirm preview. It resets pass_compose and recomputes test_group and
            // coinCost on every click, so changes to the chosen traits since the last click are
            // reflected.
            addBtn("开始融合", () -> {
                content_builder.clear();
                pass_compose = true;
                DialogText dialogText = SureDialog.getInstance().dialogText;
                dialogText.titleStr = pet.name + "->宠物融合";
                dialogText.sureStr = "是否融合宠物？";
                // start from the pet's own group so repeated clicks don't compose twice
                test_group.copy(pet.group);
                test_group.compose(matPet.group);
                // Worked example: at compose 1 with a personality and a skill inherited, coinCost
                // is 20000 + 2000 + 2000 = 24000.
                coinCost = needCoin;
                content_builder.append("材料宠物:" + matPet.name + "lv." + matPet.lv + " " + matPet.group.groupType.name + "\n");
                if (titleList.size() > 0) {
                    content_builder.append("获得形态:\n\n");
                    for (Title title : titleList) {
                        content_builder.append(title.name + "  (" + title.des + ")\n\n");
                    }
                }
                if (extends_gif != null) {
                    coinCost+=2000;
                    content_builder.append("继承性格:\n\n" + extends_gif.name + "  (" + extends_gif.des + ")\n\n");
                }
                if (extends_nature != null) {
                    coinCost+=2000;
                    content_builder.append("继承特性:\n\n" + extends_nature.name + "  (" + extends_nature.des + ")\n\n");
                }
                if (extends_shape != null) {
                    coinCost+=2000;
                    content_builder.append("继承基因:\n\n" + extends_shape.name + "  (" + extends_shape.des + ")\n\n");
                }
                if (extends_skill != null) {
                    coinCost+=2000;
                    content_builder.append("继承技能:\n\n" + extends_skill.name + "  (" + extends_skill.des + ")\n\n");
                }
                // If funds are short, the line is drawn in red and the fusion is blocked through
                // pass_compose, but the dialog still opens so the shortfall can be seen.
                if (User.getInstance().coin >= coinCost) {
                    content_builder.append("消耗金币:" + coinCost + "/有" + User.getInstance().coin + "\n");
                } else {
                    pass_compose=false;
                    TextUtils.addColorText(content_builder,"消耗金币:" + coinCost + "/有" + User.getInstance().coin + "\n", MColor.red.ColorInt);
                }
                if (pet.evolvingValue >= needEvoValue) {
                    content_builder.append("消耗进化值:" + needEvoValue + "/有" + pet.evolvingValue + "\n");
                } else {
                    pass_compose=false;
                    TextUtils.addColorText(content_builder,"消耗进化值:" + needEvoValue + "/有" + pet.evolvingValue + "\n",MColor.red.ColorInt);
                }
                content_builder.append("=>\n");
                // Each stat line shows current value, trial value and their difference. For
                // example, life 500 -> 530 prints 30 with an up arrow.
                content_builder.append(TextUtils.strAppendStr("生命" + pet.group.life_group, 10, "  ") + "-> " +
                        TextUtils.strAppendStr("" + test_group.life_group, 8, "  ") + (test_group.life_group - pet.group.life_group));
                // Only a positive difference gets the up arrow; a zero change is shown with the
                // down arrow.
                if (test_group.life_group - pet.group.life_group > 0)
                    content_builder.append(" ↑\n");
                else
                    content_builder.append(" ↓\n");
                content_builder.append(TextUtils.strAppendStr("物攻" + pet.group.wu_group, 10, "  ") + "-> " +
                        TextUtils.strAppendStr("" + test_group.wu_group, 8, "  ") + (test_group.wu_group - pet.group.wu_group));
                if (test_group.wu_group - pet.group.wu_group > 0)
                    content_builder.append(" ↑\n");
                else
                    content_builder.append(" ↓\n");
                content_builder.append(TextUtils.strAppendStr("法攻" + pet.group.fa_group, 10, "  ") + "-> " +
                        TextUtils.strAppendStr("" + test_group.fa_group, 8, "  ") + (test_group.fa_group - pet.group.fa_group));
                if (test_group.fa_group - pet.group.fa_group > 0)
                    content_builder.append(" ↑\n");
                else
                    content_builder.append(" ↓\n");
                content_builder.append(TextUtils.strAppendStr("物防" + pet.group.wuDef_group, 10, "  ") + "-> " +
                        TextUtils.strAppendStr("" + test_group.wuDef_group, 8, "  ") + (test_group.wuDef_group - pet.group.wuDef_group));
                if (test_group.wuDef_group - pet.group.wuDef_group > 0)
                    content_builder.append(" ↑\n");
                else
                    content_builder.append(" ↓\n");
                content_builder.append(TextUtils.strAppendStr("法防" + pet.group.faDef_group, 10, "  ") + "-> " +
                        TextUtils.strAppendStr("" + test_group.faDef_group, 8, "  ") + (test_group.faDef_group - pet.group.faDef_group));
                if (test_group.faDef_group - pet.group.faDef_group > 0)
                    content_builder.append(" ↑\n");
                else
                    content_builder.append(" ↓\n");
                content_builder.append(TextUtils.strAppendStr("评分" + pet.group.score, 10, "  ") + "-> " +
                        TextUtils.strAppendStr("" + test_group.score, 8, "  ") + (test_group.score - pet.group.score));
                if (test_group.score - pet.group.score > 0)
                    content_builder.append(" ↑\n");
                else
                    content_builder.append(" ↓\n");
                // SureDialog reads the text just built and this helper's dialogNoYes.
                SureDialog.getInstance().init(this);
                SureDialog.getInstance().show();
            });
        }
    }

    /**
     * Matches by id, not by reference, so a separate PetSkill object with the same id still counts
     * as owned.
     */
    private boolean hasSkill(PetSkill skill) {
        for (PetSkill own : pet.skillList) {
            if (own.id == skill.id)
                return true;
        }
        return false;
    }

    /**
     * Clears the material, the inherited choices, the filter flags and both lists, then rebuilds
     * through updateData, so pet must already be assigned.
     */
    @Override
    public void init() {
        extends_gif = null;
        extends_nature = null;
        extends_shape = null;
        extends_skill = null;
        matPet = null;
        isSameShape=false;
        isScoreUp=false;
        isScore_wu=false;
        isScore_fa=false;
        isScore_life=false;
        isScore_wuDef=false;
        isScore_faDef=false;
        pass_compose = true;
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
