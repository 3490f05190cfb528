/*
 * Browses every pet definition through a two-level SelectDialog. updateData first shows one button
 * per viewing mode. Choosing a mode clears the buttons, fills them with a list for that mode and
 * reopens the same dialog. The normal mode lists definitions grouped by family, and every other
 * mode merges the three families and ranks them by one stat, highest first. Choosing a pet hands
 * its definition to PetLuckGroupHelper and opens it in a ShowDesDialog.
 */
package com.elrora.mypet2dark.helper.pet;

import com.elrora.mypet2dark.dialog.SelectDialog;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.game.data.PetJson;
import com.elrora.mypet2dark.game.data.StaticData;
import com.elrora.mypet2dark.helper.Helper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 查看宠物图鉴
 */
public class PetPicHelper extends Helper {
    private static PetPicHelper instance;
    /**
     * Scratch list used only while a ranking is built; it is emptied afterwards because each
     * button keeps its own captured entry.
     */
    private List<PetJson> petJsonList = new ArrayList<>();

    public static PetPicHelper getInstance() {
        if (instance == null) {
            instance = new PetPicHelper();
        }
        return instance;
    }

    /**
     * The declaration order sets the order of the mode buttons, and each name serves as both the
     * button label and the title of the list it opens.
     */
    private enum showType {
        normal("正常模式"), score("评分排行"), life("生命排行"), wu("物攻排行"), fa("法攻排行"),
        wuDef("物防排行"), faDef("法防排行"), luck("极品等级排行"), groupLv("资质分数排行");

        public String name;

        showType(String _name) {
            name = _name;
        }
    }

    @Override
    public void updateData() {
        SelectDialog.getInstance().dialogText.titleStr = "选择模式";
        SelectDialog.getInstance().isPossibleZero = false;
        // Each button lambda captures its enum constant, so the switch below knows which list to
        // build when the button is tapped.
        for (showType type : showType.values()) {
            addBtn(type.name, () -> {
                // Clearing first stops the mode buttons, or a previous ranking, from mixing into
                // the new list.
                petJsonList.clear();
                btnDataList.clear();
                SelectDialog.getInstance().dialogText.titleStr = type.name;
                SelectDialog.getInstance().isPossibleZero = false;
                switch (type) {
                    case normal:
                        // Each list is built completely before the init and show calls below run.
                        showNormal();
                        break;
                    case score:
                        showScore();
                        break;
                    case life:
                        showLife();
                        break;
                    case wu:
                        showWu();
                        break;
                    case fa:
                        showFa();
                        break;
                    case wuDef:
                        showWuDef();
                        break;
                    case faDef:
                        showFaDef();
                        break;
                    case groupLv:
                        showGroupLv();
                        break;
                    case luck:
                        showLuck();
                        break;


                }
                // Reinitialising with this helper makes the dialog pick up the freshly built
                // buttons in place of the mode menu.
                SelectDialog.getInstance().init(this);
                SelectDialog.getInstance().show();
                // Closing the list dialog drops its buttons, so stale entries are not shown the
                // next time the dialog is built.
                SelectDialog.getInstance().dialogClose = () -> btnDataList.clear();
            });
        }
        // This first show displays the mode menu; the lists above are built only when a mode
        // button is tapped.
        SelectDialog.getInstance().init(this);
        SelectDialog.getInstance().show();
    }

    /**
     * PetLuckGroupHelper must receive the definition before its init runs, and that init must run
     * before ShowDesDialog reads it.
     */
    private void showPetJson(PetJson petJson) {
        PetLuckGroupHelper.getInstance().petJson = petJson;
        PetLuckGroupHelper.getInstance().init();
        ShowDesDialog.getInstance().init(PetLuckGroupHelper.getInstance());
        ShowDesDialog.getInstance().show();
    }

    private void showNormal() {
        // Buttons appear in family order (wild, sprite, dragon), each prefixed with its family tag
        // and unranked within a family.
        for (PetJson petJson : StaticData.getWildDataList()) {
            addBtn("[兽族] " + petJson.name + petJson.star + petJson.isCanCatch(), () -> {
                showPetJson(petJson);
            });
        }
        for (PetJson petJson : StaticData.getSpriteDataList()) {
            addBtn("[精灵] " + petJson.name + petJson.star + petJson.isCanCatch(), () -> {
                showPetJson(petJson);
            });
        }
        for (PetJson petJson : StaticData.getDragonDataList()) {
            addBtn("[龙族] " + petJson.name + petJson.star + petJson.isCanCatch(), () -> {
                showPetJson(petJson);
            });
        }
    }

    private void showScore() {
        petJsonList.addAll(StaticData.wildDataList);
        petJsonList.addAll(StaticData.spriteDataList);
        petJsonList.addAll(StaticData.dragonDataList);
        // Subtracting o1 from o2 sorts in descending order: with scores 500 and 300, comparing
        // (500, 300) gives -200, so 500 comes first. Collections.sort is stable, so ties keep the
        // wild, sprite, dragon merge order.
        Collections.sort(petJsonList, (o1, o2) -> o2.maxScore - o1.maxScore);
        for (PetJson petJson : petJsonList) {
            addBtn("[" + petJson.maxScore + "]" + petJson.name + petJson.star + petJson.isCanCatch(),
                    () -> showPetJson(petJson));
        }
        // The scratch list is emptied here; the buttons still work because each lambda holds its
        // own PetJson.
        petJsonList.clear();
    }

    private void showLife() {
        petJsonList.addAll(StaticData.wildDataList);
        petJsonList.addAll(StaticData.spriteDataList);
        petJsonList.addAll(StaticData.dragonDataList);
        // Same descending pattern keyed on the maximum life; each button label shows that value in
        // brackets before the name.
        Collections.sort(petJsonList, (o1, o2) -> o2.maxAttr.life - o1.maxAttr.life);
        for (PetJson petJson : petJsonList) {
            addBtn("[" + petJson.maxAttr.life + "]" + petJson.name + petJson.star + petJson.isCanCatch(),
                    () -> showPetJson(petJson));
        }
        petJsonList.clear();
    }

    private void showWu() {
        petJsonList.addAll(StaticData.wildDataList);
        petJsonList.addAll(StaticData.spriteDataList);
        petJsonList.addAll(StaticData.dragonDataList);
        // Ranked on maximum physical attack, again by descending subtraction.
        Collections.sort(petJsonList, (o1, o2) -> o2.maxAttr.wu - o1.maxAttr.wu);
        for (PetJson petJson : petJsonList) {
            addBtn("[" + petJson.maxAttr.wu + "]" + petJson.name + petJson.star + petJson.isCanCatch(),
                    () -> showPetJson(petJson));
        }
        petJsonList.clear();
    }

    private void showFa() {
        petJsonList.addAll(StaticData.wildDataList);
        petJsonList.addAll(StaticData.spriteDataList);
        petJsonList.addAll(StaticData.dragonDataList);
        // Ranked on maximum magic attack.
        Collections.sort(petJsonList, (o1, o2) -> o2.maxAttr.fa - o1.maxAttr.fa);
        for (PetJson petJson : petJsonList) {
            addBtn("[" + petJson.maxAttr.fa + "]" + petJson.name + petJson.star + petJson.isCanCatch(),
                    () -> showPetJson(petJson));
        }
        petJsonList.clear();
    }

    private void showFaDef() {
        petJsonList.addAll(StaticData.wildDataList);
        petJsonList.addAll(StaticData.spriteDataList);
        petJsonList.addAll(StaticData.dragonDataList);
        // Ranked on maximum magic defence.
        Collections.sort(petJsonList, (o1, o2) -> o2.maxAttr.faDef - o1.maxAttr.faDef);
        for (PetJson petJson : petJsonList) {
            addBtn("[" + petJson.maxAttr.faDef + "]" + petJson.name + petJson.star + petJson.isCanCatch(),
                    () -> showPetJson(petJson));
        }
        petJsonList.clear();
    }

    private void showWuDef() {
        petJsonList.addAll(StaticData.wildDataList);
        petJsonList.addAll(StaticData.spriteDataList);
        petJsonList.addAll(StaticData.dragonDataList);
        // Ranked on maximum physical defence.
        Collections.sort(petJsonList, (o1, o2) -> o2.maxAttr.wuDef - o1.maxAttr.wuDef);
        for (PetJson petJson : petJsonList) {
            addBtn("[" + petJson.maxAttr.wuDef + "]" + petJson.name + petJson.star + petJson.isCanCatch(),
                    () -> showPetJson(petJson));
        }
        petJsonList.clear();
    }

    private void showLuck() {
        petJsonList.addAll(StaticData.wildDataList);
        petJsonList.addAll(StaticData.spriteDataList);
        petJsonList.addAll(StaticData.dragonDataList);
        // Ranked on luckLv, the value the enum labels as the top-quality level.
        Collections.sort(petJsonList, (o1, o2) -> o2.luckLv - o1.luckLv);
        for (PetJson petJson : petJsonList) {
            addBtn("[" + petJson.luckLv + "]" + petJson.name + petJson.star + petJson.isCanCatch(),
                    () -> showPetJson(petJson));
        }
        petJsonList.clear();
    }

    private void showGroupLv() {
        petJsonList.addAll(StaticData.wildDataList);
        petJsonList.addAll(StaticData.spriteDataList);
        petJsonList.addAll(StaticData.dragonDataList);
        // Ranked on the total from the definition's group, recomputed for each comparison and
        // again for each label.
        Collections.sort(petJsonList, (o1, o2) ->
                o2.group.getAllValue() - o1.group.getAllValue());
        for (PetJson petJson : petJsonList) {
            addBtn("[" + petJson.group.getAllValue() + "]" +
                            petJson.name + petJson.star + petJson.isCanCatch(),
                    () -> showPetJson(petJson));
        }
        petJsonList.clear();
    }

    @Override
    public void init() {
        // Empties the scratch list, content and buttons so each opening starts from the mode menu
        // alone.
        petJsonList.clear();
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
