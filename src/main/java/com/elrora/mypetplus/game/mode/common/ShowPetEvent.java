/*
 * Builds the text of a list row that shows one pet, formatted by its ShowType, and on click hands
 * the row and pet to ShowPetHelper and opens ShowDesDialog with it. Rows compare so that the
 * highest group score, in king mode, or the highest damage dealt comes first. The other public
 * methods rewrite the row's first or second text line for a fight summary, a race rank or a share
 * of the damage dealt to a boss.
 */
package com.elrora.mypetplus.game.mode.common;

import android.graphics.Color;

import com.elrora.mypetplus.dialog.ShowDesDialog;
import com.elrora.mypetplus.game.mode.BtnEvent;
import com.elrora.mypetplus.game.mode.helper.ShowPetHelper;
import com.elrora.mypetplus.game.obj.FightObj;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.utils.MColor;
import com.elrora.mypetplus.game.utils.TextUtils;
import com.elrora.mypetplus.game.value.ElementText;

public class ShowPetEvent extends BtnEvent implements Comparable {
    public Pet pet;
    public ShowType showType;

    @Override
    public int compareTo(Object o) {
        // Ordering is descending because the other row's value is subtracted from this one's: with
        // king scores of 10 here and 30 there the result is 20, so this row sorts after. Every
        // other ShowType sorts by hitCode.getHurt() in the same way, and the argument must be a
        // ShowPetEvent or the cast throws ClassCastException.
        ShowPetEvent rp = (ShowPetEvent) o;
        if (showType == ShowType.king) {
            return rp.pet.group.score - pet.group.score;
        }
        return rp.pet.hitCode.getHurt() - pet.hitCode.getHurt();
    }

    public ShowPetEvent(Pet _pet, ShowType _type) {
        this.pet = _pet;
        this.showType = _type;
        // init() runs last because it reads pet and showType, which are set just above.
        init();
    }

    @Override
    protected void init() {
        // Clearing first lets init() run again, as updateRacePet does, and rebuild the line
        // instead of appending to it.
        builder1.clear();
        switch (showType) {
            case king:
                // In king rows the flag mark appears only for objects of type pet; other types
                // show the name alone.
                if (pet.objType == FightObj.ObjType.pet) {
                    TextUtils.addColorText(builder1, "\u2690", pet.objType.colorInt);
                }
                builder1.append(pet.name + " [" + pet.group.groupType.name + "] " + pet.group.rawScore);
                break;
            case normal:
                TextUtils.addColorText(builder1, "\u2690", pet.objType.colorInt);
                builder1.append(pet.name + "lv." + pet.lv + " [" + pet.group.groupType.name + "]");
                break;
            case Boss:
                TextUtils.addBoldColorText(builder1, pet.petName, Color.RED);
                // Building a Boss row also resets the pet's hit tally, so the damage shares that
                // setBossNo computes later start from zero.
                pet.hitCode.clear();
                break;
            case player:
                // Player rows colour the flag with the monster type's colour, whatever the pet's
                // own type is.
                TextUtils.addColorText(builder1, "\u2690", FightObj.ObjType.monster.colorInt);
                builder1.append(pet.name + "lv." + pet.lv + " [" + pet.group.groupType.name + "]");
                break;
        }

        click = () -> {
            // Clicks are ignored while pro is nonzero, and setBossNo stores the damage share in
            // pro.
            if (pro != 0) {
                return;
            }
            ShowPetHelper.getInstance().showPetEvent = this;
            ShowPetHelper.getInstance().pet = pet;
            ShowPetHelper.getInstance().init();
            ShowDesDialog.getInstance().init(ShowPetHelper.getInstance());
            ShowDesDialog.getInstance().show();
        };
    }

    public void setText2(String text2) {
        this.builder2.clear();
        this.builder2.append(text2);
    }

    /**
     * A null newpet keeps the current pet, but the row is rebuilt either way. The second line then
     * gets the rank: 1 in red, 2 and 3 in gold, and any other number as plain text.
     */
    public void updateRacePet(Pet newpet, int no) {
        if (newpet != null) {
            this.pet = newpet;
        }

        init();

        this.builder2.clear();
        if (no == 1) {
            TextUtils.addColorText(builder2, "1", MColor.RED.ColorInt);
        } else if (no == 2) {
            TextUtils.addColorText(builder2, "2", MColor.Gold.ColorInt);
        } else if (no == 3) {
            TextUtils.addColorText(builder2, "3", MColor.Gold.ColorInt);
        } else {
            builder2.append("" + no);
        }
    }

    public void setFightData() {
        builder1.clear();
        builder1.append(TextUtils.strAppendStr(pet.name, 7, "  "));
        String str = " ";
        // A final_atk of zero is shown as Miss; otherwise the number is shown, with an extra mark
        // when is_bao is set.
        if (pet.atkData.final_atk == 0) {
            str += "Miss";
        } else {
            str += pet.atkData.final_atk;
            if (pet.atkData.is_bao) {
                str += "\u2798";
            }
        }

        TextUtils.addBoldColorText(builder1, str + " ", pet.atkData.usePhysicalColor);

        // Each element text follows in its own colour, with its baoStr appended.
        for (ElementText elementText : pet.atkData.fightMsg.elementTextList) {
            TextUtils.addBoldColorText(builder1, elementText.attach + elementText.baoStr + " ", elementText.colorInt);
        }
    }

    public void setBossNo(int no, Pet boss) {
        builder2.clear();
        // For example, a pet with 250 hurt against a boss whose beHurt is 1000 gets a value of
        // 0.25, which becomes pro, and the text 25.0%(250).
        float value = (float) (pet.hitCode.getHurt() * 1.0 / boss.hitCode.getBeHurt());
        pro = value;
        if (pro > 100) {
            pro = 100f;
        }
        value *= 100f;

        // Rank numbers up to 3 are drawn in gold; higher ranks are plain.
        if (no <= 3) {
            TextUtils.addColorText(builder2, String.format("%.1f", value) + "%(" + pet.hitCode.getHurt() + ")", MColor.Gold.ColorInt);
        } else {
            builder2.append(String.format("%.1f", value) + "%(" + pet.hitCode.getHurt() + ")");
        }
    }
}
