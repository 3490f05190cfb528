/*
 * Builds and shows a confirmation dialog for raising the current pet's star level by one. It lists
 * the coin and stone costs and marks in red any cost the player cannot meet. init looks up the
 * three stone entries in the bag and must run before updateData, because updateData reads their
 * counts; pet must be set on the singleton before either call. A confirm click spends the costs,
 * raises the star and rebuilds the dialog text. The dialog's close callback then writes the pet
 * and stones to their databases and refreshes the star displays.
 */
package com.elrora.mypet2dark.helper.pet;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;
import com.elrora.mypet2dark.sql.PetListDB;
import com.elrora.mypet2dark.sql.ThingListDB;

public class StarHelper extends Helper {
    public Pet pet;
    private static StarHelper instance;
    private BaseThing starStone, moonStone, sunStone;
    private int use_money = 0;
    private int use_star = 0;
    private int use_moon = 0;
    private int use_sun = 0;

    //单例
    public static StarHelper getInstance() {
        if (instance == null) {
            instance = new StarHelper();
        }
        return instance;
    }

    @Override
    public void updateData() {
        content_builder.clear();
        btnDataList.clear();
        SureDialog.getInstance().dialogText.titleStr = "提升星星等级";
        SureDialog.getInstance().dialogText.sureStr = "是否提升星星等级?";

        content_builder.clear();
        boolean pass = true;
        // setUseStar must run before any cost line is built, because every line below reads the
        // use_ fields it sets for the current star level.
        setUseStar();
        content_builder.append("星星等级" + pet.star + "\n");
        if (User.getInstance().coin >= use_money) {
            content_builder.append("金币*" + use_money + "/有" + User.getInstance().coin + "\n");
        } else {
            pass = false;
            TextUtils.addColorText(content_builder, "金币*" + use_money + "/有" + User.getInstance().coin + "\n", MColor.RED.ColorInt);
        }
        if (starStone.number >= use_star) {
            TextUtils.addColorThing(content_builder, starStone);
            content_builder.append("*" + use_star + "/有" + starStone.number + "\n");
        } else {
            pass = false;
            TextUtils.addColorText(content_builder, starStone.name + "*" + use_star + "/有" + starStone.number + "\n", MColor.RED.ColorInt);
        }
        // Moon and sun stone lines appear only once their cost is above zero, which setUseStar
        // arranges from star 31 and star 51 onwards.
        if (use_moon > 0) {
            if (moonStone.number >= use_moon) {
                TextUtils.addColorThing(content_builder, moonStone);
                content_builder.append("*" + use_moon + "/有" + moonStone.number + "\n");
            } else {
                pass = false;
                TextUtils.addColorText(content_builder, moonStone.name + "*" + use_moon + "/有" + moonStone.number + "\n", MColor.RED.ColorInt);
            }
        }
        if (use_sun > 0) {
            if (sunStone.number >= use_sun) {
                TextUtils.addColorThing(content_builder, sunStone);
                content_builder.append("*" + use_sun + "/有" + sunStone.number + "\n");
            } else {
                pass = false;
                TextUtils.addColorText(content_builder, sunStone.name + "*" + use_sun + "/有" + sunStone.number + "\n", MColor.RED.ColorInt);
            }
        }
        // pass is copied into a final local so the anonymous listener can read it; it reflects the
        // costs checked when this text was built.
        boolean finalPass = pass;
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                // The cap is checked before the cost check, so at star 99 nothing is spent even
                // when every resource is enough.
                if (pet.star >= 99) {
                    MsgController.show("超过最大星星等级99");
                    return;
                }
                if (finalPass) {
                    pet.star++;
                    User.getInstance().coin -= use_money;
                    starStone.setNumber(starStone.getNumber() - use_star);
                    // Below star 31 use_moon is 0 and below star 51 use_sun is 0, so these
                    // subtractions leave those counts unchanged.
                    moonStone.setNumber(moonStone.getNumber() - use_moon);
                    sunStone.setNumber(sunStone.getNumber() - use_sun);
                    MsgController.show("升星成功");
                    // Recomputes the costs for the new star level and replaces dialogNoYes, so the
                    // next confirm click checks fresh numbers rather than the old finalPass.
                    updateData();
                    SureDialog.getInstance().updateDialogText();
                } else {
                    MsgController.show("条件不满足");
                }
            }

            @Override
            public void onNoClick() {
                SureDialog.getInstance().dismiss();
            }
        };

        SureDialog.getInstance().init(this);
        SureDialog.getInstance().show();
        // Saving is done on close rather than on each click, so several upgrades in one dialog
        // session are written once; a stone whose count has dropped to 0 is not written here.
        SureDialog.getInstance().dialogClose = () -> {
            pet.update();
            PetListDB.getInstance().updateData(pet);
            if (starStone.number > 0) {
                ThingListDB.getInstance().updateData(starStone);
            }
            if (moonStone.number > 0) {
                ThingListDB.getInstance().updateData(moonStone);
            }
            if (sunStone.number > 0) {
                ThingListDB.getInstance().updateData(sunStone);
            }
            PetViewHelper.getInstance().setStar();
            ShowDesDialog.getInstance().updateDialogText();
        };

    }

    //得到升星要求
    private void setUseStar() {
        // Costs step up every 5 stars; for example, at star 37 the cost is 37/5 = 7, giving 2300
        // coins and 9 star stones, with moon stones (37-30)/5+1 = 2 and sun stones 0. At star 0
        // the cost is 200 coins and 2 star stones.
        use_money = (pet.star / 5) * 300 + 200;
        use_star = (pet.star / 5) * 1 + 2;
        use_moon = 0;
        use_sun = 0;
        if (pet.star > 30) {
            use_moon = (pet.star - 30) / 5 * 1 + 1;
        }
        if (pet.star > 50) {
            use_sun = (pet.star - 50) / 5 * 1 + 1;
        }
    }

    @Override
    public void init() {
        // The stone entries are cached once here; updateData and both callbacks work on these same
        // objects, so their count changes show up in the bag.
        starStone = Bag.instance.getThing(9);
        moonStone = Bag.instance.getThing(10);
        sunStone = Bag.instance.getThing(11);

        content_builder.clear();
        btnDataList.clear();
        updateData();
    }

}
