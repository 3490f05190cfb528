/*
 * A randomly rolled badge item with a few attribute bonuses. The no-argument constructor picks a
 * family id and a quality, and builds the name. Higher qualities may tie the badge to one pet. It
 * then rolls attribute values scaled by the player's `worldTreeLv` and derives `score` from them.
 * Only the attribute list goes into the zip string, joined by "-". `showDialog` builds the detail
 * dialog with compose, unequip or discard actions. `apply` adds the bonuses to a pet, raised by
 * half for the tied pet. `compareTo` sorts badges by descending `score`, which is the order
 * `Bag.updateSort` gives the badge list.
 */
package com.elrora.mypet2dark.game.thing;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.MDialog;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.data.PetJson;
import com.elrora.mypet2dark.game.data.StaticData;
import com.elrora.mypet2dark.game.obj.PetList;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.utils.Utils;
import com.elrora.mypet2dark.game.value.EquQualityType;
import com.elrora.mypet2dark.game.value.IZip;
import com.elrora.mypet2dark.game.value.ValItem;
import com.elrora.mypet2dark.game.value.ValType;
import com.elrora.mypet2dark.helper.DesHelper;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;
import com.elrora.mypet2dark.helper.equ.BadgeComposeHelper;
import com.elrora.mypet2dark.helper.equ.EquEquHelper;
import com.elrora.mypet2dark.view.bag.BagFragment;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class Badge extends BaseThing implements IZip {
    public String uuid;
    /**
     * Recomputed by `update` as the sum of each item's `val` times its type's `value`.
     */
    public int score; //虽然影响不了战斗值,但也要提供参考
    public int compose;
    public ValItem[] valItems;
    /**
     * Static, so it is shared by every badge; `showDialog`'s close callback sets it back to 0.
     */
    public static int mode = 0; //为1时显示卸载按钮,关闭对话框后重置为0
    public int petId; //0为条件不成立,为宠物Id为宠物专属
    /**
     * When not -1, it is used as an index into `PetList.getInstance().mPets` to show which pet
     * wears the badge.
     */
    public int useSort = -1; //如果-1为未使用

    public Badge() {
        this.type = ThingType.badge;
        this.uuid = UUID.randomUUID().toString();
        this.compose = 0;
        // The family id; the name switches below handle the cases 1, 2 and 3.
        this.id = Utils.getRandomInt(1, 3);
        this.petId = 0;
        EquQualityType equQualityType = EquQualityType.getQualityType();//属性数由品质决定
        this.color = equQualityType.color;
        // The attribute count is the quality's ordinal plus one, so the first quality gives one
        // attribute.
        int attrNum = equQualityType.ordinal() + 1;
        if (attrNum >= 4) {
            // Only qualities giving four or more attributes can roll this 25% chance of tying the
            // badge to a random pet from the family's static list.
            if (Utils.possible(25)) {
                PetJson petJson = null;
                switch (id) {
                    case 1:
                        petJson = StaticData.wildDataList.get((int) (Math.random() * StaticData.wildDataList.size()));
                        name = "Lv" + User.getInstance().worldTreeLv + petJson.name + "の野兽徽章" + equQualityType.name;
                        break;
                    case 2:
                        petJson = StaticData.spriteDataList.get((int) (Math.random() * StaticData.spriteDataList.size()));
                        name = "Lv" + User.getInstance().worldTreeLv + petJson.name + "の精灵徽章" + equQualityType.name;
                        break;
                    case 3:
                        petJson = StaticData.dragonDataList.get((int) (Math.random() * StaticData.dragonDataList.size()));
                        name = "Lv" + User.getInstance().worldTreeLv + petJson.name + "の龙族徽章" + equQualityType.name;
                        break;
                }
                // Links the badge to that pet's id, which `apply` compares with `pet.id`.
                this.petId = petJson.petId;
            } else {
                switch (id) {
                    case 1:
                        name = "Lv" + User.getInstance().worldTreeLv + "野兽徽章" + equQualityType.name;
                        break;
                    case 2:
                        name = "Lv" + User.getInstance().worldTreeLv + "精灵徽章" + equQualityType.name;
                        break;
                    case 3:
                        name = "Lv" + User.getInstance().worldTreeLv + "龙族徽章" + equQualityType.name;
                        break;
                }
            }
        } else {
            switch (id) {
                case 1:
                    name = "Lv" + User.getInstance().worldTreeLv + "野兽徽章" + equQualityType.name;
                    break;
                case 2:
                    name = "Lv" + User.getInstance().worldTreeLv + "精灵徽章" + equQualityType.name;
                    break;
                case 3:
                    name = "Lv" + User.getInstance().worldTreeLv + "龙族徽章" + equQualityType.name;
                    break;
            }
        }
        this.valItems = new ValItem[attrNum];
        for (int i = 0; i < attrNum; i++) {
            ValItem valItem = new ValItem();
            valItem.type = ValType.allAttach[(int) (Math.random() * ValType.allAttach.length)];
            // With `worldTreeLv` 2 the raw roll lies between min 70 and max 330, and both bounds
            // grow with the level.
            int max = 250 + User.getInstance().worldTreeLv * 40;
            int min = 50 + User.getInstance().worldTreeLv * 10;
            int r = Utils.getRandomInt(min, max);
            // The roll is turned into points of the chosen stat by dividing by the type's `value`,
            // so `val` times `value`, as summed in `update`, comes back near the raw roll.
            valItem.val = r / valItem.type.value;
            this.valItems[i] = valItem;
        }
        // Items are ordered by `ValItem`'s own ordering; `score` is a plain sum, so the order does
        // not change it.
        Arrays.sort(this.valItems);
        this.update();
    }

    /**
     * Sets only the type, leaving `uuid`, `name` and `valItems` unset. `valItems` must be filled,
     * for example by `setByZipString`, before `update`, `getZipString` or display.
     */
    public Badge(int test) {
        this.type = ThingType.badge;
    }

    @Override
    public void setByZipString(String zipStr) {
        // Replaces all attribute items but does not call `update`, so `score` keeps its old value
        // until `update` runs.
        String[] split = zipStr.split("-");
        valItems = new ValItem[split.length];
        for (int i = 0; i < split.length; i++) {
            ValItem equEnItem = new ValItem();
            equEnItem.setByZipString(split[i]);
            valItems[i] = equEnItem;
        }
    }

    @Override
    public String getZipString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < valItems.length; i++) {
            if (i == 0) {
                builder.append(valItems[i].getZipString());
            } else {
                // Each item's zip string must not contain "-", since `setByZipString` splits on
                // it.
                builder.append("-" + valItems[i].getZipString());
            }
        }
        return builder.toString();
    }

    public void update() {
        score = 0;
        for (ValItem valItem : valItems) {
            score += valItem.val * valItem.type.value;
        }
    }

    @Override
    public SpannableStringBuilder getShowBuilder() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (compose > 0) {
            // A composed badge shows its compose level after the name, for example "+2".
            TextUtils.addColorText(builder, name + "+" + compose, color.ColorInt);
        } else {
            TextUtils.addColorText(builder, name, color.ColorInt);
        }
        builder.append("[" + score + "]");
        if (useSort != -1) {
            // Looks up the equipped pet's name by list index, so `useSort` must be a valid index
            // into `mPets`.
            builder.append("   [" + PetList.getInstance().mPets.get(useSort).name + "]");
        }
        // A zero-length inclusive span at the current end, so the attribute lines appended after
        // it fall inside it and are drawn at 39 px.
        builder.setSpan(new AbsoluteSizeSpan(39), builder.length(), builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        for (ValItem valItem : valItems) {
            builder.append("\n");
            builder.append(TextUtils.strAppendStr(valItem.type.name + "+" + valItem.val, 12, "  "));
        }
        return builder;
    }

    @Override
    public void showDialog() {
        DesHelper.getInstance().init();
        if (compose > 0) {
            MDialog.addTitle(DesHelper.getInstance().content_builder, name + "+" + compose, color.ColorInt);
        } else {
            MDialog.addTitle(DesHelper.getInstance().content_builder, name, color.ColorInt);
        }
        StringBuilder builder = new StringBuilder();
        builder.append("类型:[");
        builder.append(type.name + "]\n");
        builder.append("评分:" + score + "\n");
        // A non-zero `petId` marks a pet-specific badge, matching the 1.5 factor in `apply`.
        if (petId != 0) {
            builder.append("\n专属+50%的徽章属性 (特定宠物装备后生效)\n");
        }
        builder.append("\n附加属性:\n");
        for (ValItem valItem : valItems) {
            builder.append(valItem.type.name + "+" + valItem.val + "\n");
        }
        // The compose action is always offered; it hands this badge to `BadgeComposeHelper` before
        // initialising it.
        DesHelper.getInstance().addBtn("徽章融合", () -> {
            BadgeComposeHelper.getInstance().badge = Badge.this;
            BadgeComposeHelper.getInstance().init();
        });
        // With `mode` 1 the dialog offers unequipping through `EquEquHelper` instead of
        // discarding.
        if (mode == 1) {
            DesHelper.getInstance().addBtn("卸载装备", () -> {
                EquEquHelper.getInstance().selBadge = Badge.this;
                SureDialog.getInstance().init(EquEquHelper.getInstance());
                SureDialog.getInstance().show();
            });
        } else {
            // Discarding is offered only for a badge that is not equipped.
            if (useSort == -1) {
                DesHelper.getInstance().addBtn("丢弃徽章", () -> {
                    Helper helper = new Helper() {
                        @Override
                        public void updateData() {
                            SureDialog.getInstance().dialogText.titleStr = "丢弃徽章";
                            SureDialog.getInstance().dialogText.sureStr = "是否徽章？";
                            dialogNoYes = new IDialogNoYes() {
                                @Override
                                public void onYesClick() {
                                    // On confirmation the badge leaves the bag and its database
                                    // row, then both the confirm and the detail dialogs close.
                                    Bag.instance.removeBadge(Badge.this);
                                    SureDialog.getInstance().dismiss();
                                    ShowDesDialog.getInstance().dismiss();
                                }

                                @Override
                                public void onNoClick() {
                                    SureDialog.getInstance().dismiss();
                                }
                            };
                        }

                        @Override
                        public void init() {
                            content_builder.clear();
                            btnDataList.size();
                            updateData();
                        }
                    };
                    helper.init();
                    SureDialog.getInstance().init(helper);
                    SureDialog.getInstance().show();
                });
            }
        }
        // The text body is appended after the buttons are registered, and `ShowDesDialog` is
        // initialised from `DesHelper` only once both are in place.
        DesHelper.getInstance().content_builder.append(builder);
        ShowDesDialog.getInstance().init(DesHelper.getInstance());
        ShowDesDialog.getInstance().show();
        // When the detail dialog closes, this callback posts message 0 to the bag view's handler
        // and resets the shared `mode` back to 0.
        ShowDesDialog.getInstance().dialogClose = () -> {
            BagFragment.instance.handler.sendEmptyMessage(0);
            mode = 0;
        };
    }

    @Override
    public int compareTo(Object o) {
        Badge badge = (Badge) o;
        // Highest `score` first: scores 120 and 80 put the 120 badge ahead.
        return badge.score - this.score;
    }

    public void apply(Pet pet) {
        double enhance = 1;
        // The 1.5 factor applies only when the pet's id equals `petId`.
        if (pet.id == this.petId)
            enhance = 1.5;
        for (ValItem valItem : valItems) {
            // Truncated toward zero after scaling: `val` 33 on the tied pet gives 49.5, which
            // becomes 49.
            int val = (int) (valItem.val * enhance);
            // Each stat type is added to its matching pet field; any type not listed here adds
            // nothing.
            switch (valItem.type) {
                case wu:
                    pet.attr.wu += val;
                    break;
                case fa:
                    pet.attr.fa += val;
                    break;
                case wuDef:
                    pet.attr.wuDef += val;
                    break;
                case faDef:
                    pet.attr.faDef += val;
                    break;
                case life:
                    pet.attr.life += val;
                    break;
                case speed:
                    pet.highAttr.speed += val;
                    break;
                case power:
                    pet.four.power += val;
                    break;
                case intel:
                    pet.four.intel += val;
                    break;
                case phys:
                    pet.four.phys += val;
                    break;
                case agile:
                    pet.four.agile += val;
                    break;
                case huo:
                    pet.elementFlagData.element.huo += val;
                    break;
                case fen:
                    pet.elementFlagData.element.fen += val;
                    break;
                case shui:
                    pet.elementFlagData.element.shui += val;
                    break;
                case dian:
                    pet.elementFlagData.element.dian += val;
                    break;
            }
        }
    }
}
