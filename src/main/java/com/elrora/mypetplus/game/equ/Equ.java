/*
 * Builds an equipment item from its static data by id, scales its stats by level, adds them onto a
 * pet's attributes, and renders the item as styled list text or as a detail dialog. The
 * constructor copies the data's stat entries, picks a colour from the star count, then calls
 * update() to fill each entry's current value. update() must run again whenever lv changes, or
 * apply and the text keep the old values. apply only adds to the pet, so applying the same item
 * twice counts it twice. The static mode flag decides whether show() offers an unequip button.
 */
package com.elrora.mypetplus.game.equ;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import com.elrora.mypetplus.dialog.MDialog;
import com.elrora.mypetplus.dialog.ShowDesDialog;
import com.elrora.mypetplus.dialog.SureDialog;
import com.elrora.mypetplus.game.data.EquJson;
import com.elrora.mypetplus.game.data.StaticData;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.thing.BaseThing;
import com.elrora.mypetplus.game.utils.MColor;
import com.elrora.mypetplus.game.utils.TextUtils;
import com.elrora.mypetplus.game.value.ValItem;
import com.elrora.mypetplus.helper.DesHelper;
import com.elrora.mypetplus.helper.equ.EquEquHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One owned equipment item; EquList keeps one Equ per id and a duplicate draw raises lv. useSort is
 * -1 while the item is free, otherwise the wearer's sort.
 */
public class Equ extends BaseThing {
    /**
     * 1 only while PetEquFragment calls show() for a worn item; show() reads it at once.
     */
    public static int mode = 0;

    public int lv = 1;
    public int star = 0;
    public int useSort = -1;
    // Own copies of the EquJson items: rawVal from the data, val from lv.
    private List<ValItem> valItemList = new ArrayList<>();

    /**
     * StaticData.getEquJson(id) must return data for this id, because its name, star and stat list
     * are read straight away.
     */
    public Equ(int id, int lv) {
        this.id = id;
        this.lv = lv;
        EquJson json = StaticData.getEquJson(id);
        name = json.name;
        star = json.star;
        for (ValItem item : json.valItemList) {
            valItemList.add(new ValItem(item.type, item.rawVal));
        }
        // The star count sets the display colour: 1 to 5 map to gray, blue, green, purple and
        // orange, and any other value, including 0, falls to red.
        switch (star) {
            case 1: color = MColor.gray; break;
            case 2: color = MColor.blue; break;
            case 3: color = MColor.green; break;
            case 4: color = MColor.purple; break;
            case 5: color = MColor.orange; break;
            default: color = MColor.red; break;
        }
        // Fills val for the given lv before the item can be shown or applied.
        update();
    }

    /**
     * Plain stats (ValType.islvUp) gain 10% of their base per level above 1, e.g. 100 at lv 3 gives
     * 120; ★ stats keep their base value.
     */
    public void update() {
        for (ValItem item : valItemList) {
            if (item.type.islvUp) {
                // Integer arithmetic truncates the result. For example, rawVal 15 at lv 2 gives
                // 15*11/10 = 16, and at lv 1 the result is exactly rawVal.
                item.val = item.rawVal * (9 + lv) / 10;
            } else {
                item.val = item.rawVal;
            }
        }
    }

    //应用到PET上
    public void apply(Pet pet) {
        for (ValItem item : valItemList) {
            int val = item.val;
            // Any stat type without a case here adds nothing to the pet.
            switch (item.type) {
                case life: pet.attr.life += val; break;
                case wu: pet.attr.wu += val; break;
                case fa: pet.attr.fa += val; break;
                case wuDef: pet.attr.wuDef += val; break;
                case faDef: pet.attr.faDef += val; break;
                case speed: pet.highAttr.speed += val; break;

                case power: pet.four.power += val; break;
                case intel: pet.four.intel += val; break;
                case phys: pet.four.phys += val; break;
                case agile: pet.four.agile += val; break;

                case wuDefPer: pet.highAttr.wuDef_thr_per += val; break;
                case faDefPer: pet.highAttr.faDef_thr_per += val; break;
                case huiEffectInt: pet.special.hui_effectInt += val; break;
                case huo: pet.elementFlagData.element.huo += val; break;
                case fen: pet.elementFlagData.element.fen += val; break;
                case shui: pet.elementFlagData.element.shui += val; break;
                case dian: pet.elementFlagData.element.dian += val; break;

                case enhance: pet.special.enhance += val; break;
                case life_str: pet.strBase.strLife += val; break;
                case def_str: pet.strBase.strDef += val; break;
                case atk_str: pet.strBase.strAtk += val; break;
                case suck: pet.special.suck += val; break;
                case bao: pet.highAttr.bao += val; break;
                case baoshnag: pet.highAttr.baoshang += val; break;
                case def_baoshnag: pet.highAttr.def_baoshang += val; break;
                case halfDef: pet.highAttr.half_def += val; break;
                case def_bao: pet.highAttr.def_bao += val; break;
                case def_enhance: pet.special.def_enhance += val; break;
                case def_halfDef: pet.highAttr.def_half_def += val; break;
                case hit: pet.highAttr.hit += val; break;
                case miss: pet.highAttr.miss += val; break;

                // A kind stat raises two values by the same amount: the pet's attack bonus against
                // that kind and its defence against that kind.
                case wild: pet.flagData.def_wild_enhance += val; pet.flagData.add_wild_enhance += val; break;
                case sprite: pet.flagData.def_sprite_enhance += val; pet.flagData.add_sprite_enhance += val; break;
                case dragon: pet.flagData.def_dragon_enhance += val; pet.flagData.add_dragon_enhance += val; break;
                case atk_normal: pet.special.normal_enhance += val; break;
                case atk_skill: pet.special.skill_enhance += val; break;
                case first_atk: pet.special.first_enhance += val; break;

                case du: pet.elementFlagData.du_enhance += val; break;
                case liu: pet.elementFlagData.liu_enhance += val; break;

                case exp: pet.flagData.add_exp_pos += val; break;
                case coin: pet.flagData.add_coin_pos += val; break;
                case maxEnergy: pet.maxEnergy += val; break;
            }
        }
    }

    private EquType getType() {
        // Types are in id order, so the last one whose _id is not above id is the category.
        EquType type = EquType.knife;
        // This relies on values() being declared in ascending _id order. For example, id 2350
        // passes knife, sword and staff, but magical's 3000 is above it, so the result is staff.
        // Ids below 0 stay knife.
        for (EquType _type : EquType.values()) {
            if (id >= _type._id) {
                type = _type;
            }
        }
        return type;
    }

    /**
     * The wearer is looked up in the pet lists, since useSort goes stale when pets are renumbered.
     */
    private Pet getWearer() {
        if (useSort == -1) {
            return null;
        }
        // The match goes by membership in the three equip slots, not by useSort. A set useSort
        // with no pet holding the item still returns null.
        for (Pet pet : PetList.getInstance().mPets) {
            if (pet.equSpace1.contains(this) || pet.equSpace2.contains(this) || pet.equSpace3.contains(this)) {
                return pet;
            }
        }
        return null;
    }

    private String getStarStr() {
        StringBuilder str = new StringBuilder();
        // A star of 0 or below gives an empty string.
        for (int s = 0; s < star; s++) {
            str.append("★");
        }
        return str.toString();
    }

    @Override
    public int compareTo(Object o) {
        // The argument must be an Equ, or the cast throws. For example, ids 2005 and 2003 sort
        // with 2005 first.
        Equ twoEqu = (Equ) o;
        // Highest id first, so higher stars come first within a category.
        return twoEqu.id - id;
    }

    public SpannableStringBuilder getShowBuilder() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The header line shows stars, name and level in the star colour, followed by the wearer's
        // name in brackets when there is one.
        TextUtils.addColorText(builder, getStarStr() + name + "LV" + lv, color.ColorInt);
        Pet pet = getWearer();
        if (pet != null) {
            builder.append("   [" + pet.name + "]");
        }
        // A zero-length span at the end, so only text appended after it gets size 39.
        builder.setSpan(new AbsoluteSizeSpan(39), builder.length(), builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append("\n");
        // After the newline, every stat is appended on the same line as its type name, a plus sign
        // and its level-scaled value.
        for (ValItem item : valItemList) {
            builder.append(TextUtils.strAppendStr(item.type.name + "+" + item.val, 12, "  "));
        }
        return builder;
    }

    @Override
    public SpannableStringBuilder getShowMsg() {
        return getShowBuilder();
    }

    public void show() {
        // init() runs before anything is appended to the shared DesHelper content builder. The
        // dialog is built from that builder only after all text and buttons are in place.
        DesHelper.getInstance().init();

        MDialog.addTitle(DesHelper.getInstance().content_builder, name, color.ColorInt);

        StringBuilder content = new StringBuilder();
        content.append("类型:[" + getType().name + "]\n");
        content.append("星级:" + getStarStr() + "\n");
        content.append("等级:LV" + lv + "\n");
        Pet pet = getWearer();
        // The wearer line is written only when getWearer finds a pet holding this item.
        if (pet != null) {
            content.append("装备宠物:" + pet.name + "\n");
        }
        content.append("\n装备属性:\n");
        for (ValItem item : valItemList) {
            content.append(item.type.name + "+" + item.val + "\n");
        }
        DesHelper.getInstance().content_builder.append(content);

        // EquEquHelper.setEquData has already set selEqu and the SureDialog text.
        if (mode == 1) {
            // The button only opens a confirm dialog bound to EquEquHelper. Nothing here changes
            // useSort or the pet's slots.
            DesHelper.getInstance().addBtn("卸载装备", () -> {
                SureDialog.getInstance().init(EquEquHelper.getInstance());
                SureDialog.getInstance().show();
            });
        }

        // This must come last, after the title, the content and any button have been added to
        // DesHelper.
        ShowDesDialog.getInstance().init(DesHelper.getInstance());
        ShowDesDialog.getInstance().show();
    }

    /**
     * One constant per EquList list; _id is the first id of its band.
     */
    public enum EquType {
        /**
         * Each band runs up to the next constant's _id, so knife covers 0 to 999 and sword 1000 to
         * 1999. Ring has no upper bound in getType.
         */
        knife("匕首", 0),
        sword("剑", 1000),
        staff("法杖", 2000),
        magical("魔器", 3000),
        armor("铠甲", 4000),
        robe("斗篷", 5000),
        helmet("头盔", 6000),
        shoes("鞋", 7000),
        ring("戒指", 8000);

        public String name;
        public int _id;

        EquType(String _name, int id) {
            name = _name;
            _id = id;
        }
    }
}
