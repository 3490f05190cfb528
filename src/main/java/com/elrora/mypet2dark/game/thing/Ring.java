/*
 * Models an equippable ring as a list of attribute bonuses. A ring can be built from a RingType
 * preset, packed to and from a dash-separated string, drawn as a coloured text line, shown in a
 * detail dialog, and added onto a pet's stats. The static mode flag is read by showDialog to
 * choose between an unequip button and a discard button, and the dialog's close callback resets it
 * to 0. useSort links a worn ring to its pet's index in PetList; both the list line and the
 * discard button check it.
 */
package com.elrora.mypet2dark.game.thing;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.elrora.mypet2dark.dialog.MDialog;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.obj.PetList;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.value.EquQualityType;
import com.elrora.mypet2dark.game.value.IZip;
import com.elrora.mypet2dark.game.value.ValItem;
import com.elrora.mypet2dark.game.value.ValType;
import com.elrora.mypet2dark.helper.DesHelper;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;
import com.elrora.mypet2dark.helper.equ.EquEquHelper;
import com.elrora.mypet2dark.view.bag.BagFragment;

import java.util.UUID;

public class Ring extends BaseThing implements IZip {
    /**
     * Bonuses this ring grants, in display and apply order. getShowBuilder, showDialog,
     * getZipString and apply all walk this array, so it must be non-null before any of them runs.
     */
    public ValItem[] valItems;
    /**
     * Set to a random UUID by the no-argument and preset constructors; the int constructor leaves
     * it null.
     */
    public String uuid;
    /**
     * Index of the wearing pet in PetList.getInstance().mPets. While this is not -1 it must be a
     * valid index, because getShowBuilder looks the pet up by it.
     */
    public int useSort = -1;//-1为没有被佩戴

    /**
     * Shared by all rings. A value of 1 makes showDialog offer the unequip button, and any other
     * value offers the discard button instead. The dialog's close callback sets it back to 0.
     */
    public static int mode;//用于判断对话框按钮类型

    /**
     * Rebuilds valItems from the getZipString format by splitting on '-' and parsing one ValItem
     * per piece, so three pieces give a three-item array. The old array is replaced, not merged.
     */
    public void setByZipString(String zipStr) {
        String[] its = zipStr.split("-");
        this.valItems = new ValItem[its.length];
        for (int i = 0; i < its.length; i++) {
            ValItem valItem = new ValItem();
            valItem.setByZipString(its[i]);
            valItems[i] = valItem;
        }
    }

    /**
     * Joins each item's own zip string with '-' and no trailing separator, so items packed as A, B
     * and C give A-B-C. An item's string must not contain '-', or setByZipString will split it
     * apart.
     */
    public String getZipString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < valItems.length; i++) {
            if (i == 0) {
                sb.append(valItems[i].getZipString());
            } else {
                sb.append("-" + valItems[i].getZipString());
            }
        }
        return sb.toString();
    }

    /**
     * Builds a ring from a preset with id 2511. valItems is the preset's own array, so changing
     * its items changes every ring made from that preset. The colour comes from the quality type
     * whose ordinal equals the bonus count; sign2, with two bonuses, takes
     * EquQualityType.values()[2]. A preset with at least as many bonuses as there are quality
     * types would throw.
     */
    public Ring(RingType type) {
        id = 2511;
        uuid = UUID.randomUUID().toString();
        this.type = ThingType.ring;
        this.name = type.name;
        this.valItems = type.valItems;
        color = EquQualityType.values()[valItems.length].color;
    }

    /**
     * Sets only the type. uuid, name, colour and valItems stay null until they are filled in, for
     * example by setByZipString.
     */
    public Ring(int num) {//构造函数，初始化Ring，不生成uuid
        type = ThingType.ring;
    }

    /**
     * Gives the ring a fresh random uuid but no name, colour or bonuses; these must be set before
     * the ring is shown.
     */
    public Ring() {//生成随机uuid
        this.uuid = UUID.randomUUID().toString();
        this.type = ThingType.ring;
    }

    @Override
    public SpannableStringBuilder getShowBuilder() {
        SpannableStringBuilder str_bui = new SpannableStringBuilder();
        TextUtils.addColorText(str_bui, name, color.ColorInt);
        if (useSort != -1) {
            str_bui.append("   [" + PetList.getInstance().mPets.get(useSort).name + "]");//戒指被佩戴在宠物身上，显示宠物名字
        }
        // Adds a zero-length size span anchored at the current end of the text, after the name and
        // any pet tag.
        str_bui.setSpan(new AbsoluteSizeSpan(39), str_bui.length(), str_bui.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        for (int i = 0; i < valItems.length; i++) {//戒指基础属性显示
            ValItem valItem = valItems[i];
            str_bui.append("\n");
            // Each bonus goes on its own line as its label, a plus sign and its value, passed
            // through TextUtils.strAppendStr with 12 and two spaces.
            str_bui.append(TextUtils.strAppendStr(valItem.type.name + "+" + valItem.val, 12, "  "));
        }
        return str_bui;
    }

    @Override
    public void showDialog() {//戒指被点击显示对话框，通过按钮设置显示不同内容
        DesHelper.getInstance().init();
        MDialog.addTitle(DesHelper.getInstance().content_builder, name, color.ColorInt);
        // The body text is built separately and appended to content_builder only after the buttons
        // are registered, so it comes after the title.
        StringBuilder sb = new StringBuilder();
        sb.append("类型:[" + type.name + "]" + "\n");//显示戒指类型
        sb.append("\n附加属性:" + "\n");

        // Writes one line per bonus as label+value, followed by the type's special description
        // when it has one.
        for (int i = 0; i < valItems.length; i++) {
            ValItem _val = valItems[i];
            sb.append(_val.type.name + "+" + _val.val);
            if (_val.type.specialDes != null) {
                sb.append("  " + _val.type.specialDes);
            }
            sb.append("\n");
        }

        if (mode == 1) {
            DesHelper.getInstance().addBtn("卸载装备", () -> {
                // selRing must be set before SureDialog.init, so that EquEquHelper already holds
                // this ring when the confirmation dialog is built from it.
                EquEquHelper.getInstance().selRing = this;
                SureDialog.getInstance().init(EquEquHelper.getInstance());
                SureDialog.getInstance().show();
            });//显示卸载装备按钮

            } else {
            //显示丢弃戒指按钮首先要判断戒指并没有被装备
            if (useSort == -1) {
                // This branch runs only when useSort is -1, so a ring still worn by a pet gets no
                // discard button here.
                DesHelper.getInstance().addBtn("丢弃戒指", () -> {
                    // A one-off Helper that supplies only the confirmation texts and the yes/no
                    // handlers. Its init clears its content and then calls updateData to fill it.
                    // It is initialised before SureDialog.init reads it.
                    Helper helper = new Helper() {
                        @Override
                        public void updateData() {
                            SureDialog.getInstance().dialogText.titleStr = "丢弃戒指";
                            SureDialog.getInstance().dialogText.sureStr = "是否丢弃？";
                            dialogNoYes = new IDialogNoYes() {
                                @Override
                                public void onYesClick() {
                                    // Yes removes this ring from the bag and closes both the
                                    // confirmation and the ring's detail dialog; No closes only
                                    // the confirmation.
                                    Bag.instance.removeRing(Ring.this);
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

        DesHelper.getInstance().content_builder.append(sb);
        ShowDesDialog.getInstance().init(DesHelper.getInstance());
        ShowDesDialog.getInstance().show();
        // The close callback is assigned after show. It sends message 0 to the bag fragment's
        // handler and resets mode to 0, so unequip mode lasts for one dialog only.
        ShowDesDialog.getInstance().dialogClose = () -> {
            BagFragment.instance.handler.sendEmptyMessage(0);
            Ring.mode = 0;
        };
    }

    @Override
    public int compareTo(Object o) {
        // Orders rings by ascending id using plain subtraction; for example, 2511 against 0 gives
        // a positive result. Comparing with a non-Ring throws ClassCastException. Preset rings
        // have id 2511, and the others keep 0 unless it is set.
        Ring e = (Ring) o;
        int d = id - e.id;
        return d;
    }

    /**
     * Adds every bonus onto the matching pet field and never resets anything, so applying the same
     * ring twice counts it twice. Bonus types with no case here are skipped.
     */
    public void apply(Pet pet) {
        for (ValItem _item : valItems) {
            switch (_item.type) {
                case wu:
                    pet.attr.wu += _item.val;
                    break;
                case fa:
                    pet.attr.fa += _item.val;
                    break;
                case wuDef:
                    pet.attr.wuDef += _item.val;
                    break;
                case faDef:
                    pet.attr.faDef += _item.val;
                    break;

                case life:
                    pet.attr.life += _item.val;
                    break;
                case speed:
                    pet.highAttr.speed += _item.val;
                    break;

                case atk_str:
                    pet.strBase.strAtk += _item.val;
                    break;
                case def_str:
                    pet.strBase.strDef += _item.val;
                    break;
                case life_str:
                    pet.strBase.strLife += _item.val;
                    break;
                case wuDefPer:
                    pet.highAttr.wuDef_thr += _item.val;
                    break;
                case faDefPer:
                    pet.highAttr.faDef_thr += _item.val;
                    break;
                // A single percentage bonus raises both the physical and the magic per-cent fields
                // by the same value.
                case defPer:
                    pet.highAttr.wuDef_thr_per += _item.val;
                    pet.highAttr.faDef_thr_per += _item.val;
                    break;
                case hit:
                    pet.highAttr.hit += _item.val;
                    break;
                case miss:
                    pet.highAttr.miss += _item.val;
                    break;
                case bao:
                    pet.highAttr.bao += _item.val;
                    break;
                case baoshnag:
                    pet.highAttr.baoshang += _item.val;
                    break;
                case def_bao:
                    pet.highAttr.def_bao += _item.val;
                    break;
                case def_baoshnag:
                    pet.highAttr.def_baoshang += _item.val;
                    break;
                case def_halfDef:
                    pet.highAttr.def_half_def += _item.val;
                    break;
                case defEffect:
                    pet.special.def_effect += _item.val;
                    break;
                case wu_defEffect:
                    pet.special.wu_def_effect += _item.val;
                    break;
                case fa_defEffect:
                    pet.special.fa_def_effect += _item.val;
                    break;
                case halfDef:
                    pet.highAttr.half_def += _item.val;
                    break;
                case def_enhance:
                    pet.special.def_enhance += _item.val;
                    break;
                case enhance:
                    pet.special.enhance += _item.val;
                    break;
                case atk_skill:
                    pet.special.skill_enhance += _item.val;
                    break;
                case atk_normal:
                    pet.special.normal_enhance += _item.val;
                    break;
                case suck:
                    pet.special.suck += _item.val;
                    break;
                case huiEffect:
                    pet.special.hui_effect += _item.val;
                    break;
                case huiEffectInt:
                    pet.special.hui_effectInt += _item.val;
                    break;
                case du:
                    pet.elementFlagData.du_enhance += _item.val;
                    break;
                case liu:
                    pet.elementFlagData.liu_enhance += _item.val;
                    break;
                case power:
                    pet.four.power += _item.val;
                    break;
                case intel:
                    pet.four.intel += _item.val;
                    break;
                case phys:
                    pet.four.phys += _item.val;
                    break;
                case agile:
                    pet.four.agile += _item.val;
                    break;
                case huo:
                    pet.elementFlagData.element.huo += _item.val;
                    break;
                case fen:
                    pet.elementFlagData.element.fen += _item.val;
                    break;
                case shui:
                    pet.elementFlagData.element.shui += _item.val;
                    break;
                case dian:
                    pet.elementFlagData.element.dian += _item.val;
                    break;
                case huoStr:
                    pet.elementFlagData.huo_enhance += _item.val;
                    break;
                case fenStr:
                    pet.elementFlagData.fen_enhance += _item.val;
                    break;
                case shuiStr:
                    pet.elementFlagData.shui_enhance += _item.val;
                    break;
                case dianStr:
                    pet.elementFlagData.dian_enhance += _item.val;
                    break;
                case first_atk:
                    pet.special.first_enhance += _item.val;
                    break;
                case mustBao:
                    pet.special.must_bao += _item.val;
                    break;
                case immunity:
                    pet.flagData.immunity_num += _item.val;
                    break;
                case maxEnergy:
                    pet.maxEnergy += _item.val;
                    break;
                case addEnergy:
                    pet.flagData.add_energy += _item.val;
                    break;
                case addSkillPos:
                    pet.flagData.add_skill_pos += _item.val;
                    break;
                // The wild, sprite and dragon bonuses each raise both the attacking and the
                // defending enhancement for that group.
                case wild:
                    pet.flagData.add_wild_enhance += _item.val;
                    pet.flagData.def_wild_enhance += _item.val;
                    break;
                case sprite:
                    pet.flagData.add_sprite_enhance += _item.val;
                    pet.flagData.def_sprite_enhance += _item.val;
                    break;
                case dragon:
                    pet.flagData.add_dragon_enhance += _item.val;
                    pet.flagData.def_dragon_enhance += _item.val;
                    break;
            }
        }
    }

    /**
     * Fixed ring presets, each with a display name and its bonus list. The number of bonuses sets
     * the ring's quality colour in Ring(RingType); sign4, with five bonuses, uses quality index 5,
     * while tapper1, with two, uses index 2.
     */
    public enum RingType {
        sign1("萌新戒指", new ValItem[]{new ValItem(ValType.life, 100), new ValItem(ValType.fa, 20), new
                ValItem(ValType.wu, 20)})
        , sign2("菜鸟戒指", new ValItem[]{new ValItem(ValType.life_str, 6), new ValItem(ValType.enhance, 6)}),
        sign3("高手戒指", new ValItem[]{new ValItem(ValType.huo, 25), new ValItem(ValType.fen, 25),
                new ValItem(ValType.shui, 25), new ValItem(ValType.dian, 25)}),
        sign4("大师戒指", new ValItem[]{new ValItem(ValType.power, 20),
                new ValItem(ValType.intel, 20), new ValItem(ValType.phys, 20),
                new ValItem(ValType.agile, 20), new ValItem(ValType.mustBao, 2)
        }),

        tapper1("taper生命戒指", new ValItem[]{new ValItem(ValType.life_str, 10), new ValItem(ValType.life, 2000)}),
        tapper2("taper攻击戒指", new ValItem[]{new ValItem(ValType.atk_str, 10), new ValItem(ValType.wu,
                400), new ValItem(ValType.fa, 400)}),
        tapper3("taper防御戒指", new ValItem[]{new ValItem(ValType.def_str, 30), new ValItem(ValType.wuDef,150), new ValItem(ValType.faDef, 150)}),
        tapper4("taper元素戒指", new ValItem[]{new ValItem(ValType.huo, 200), new ValItem(ValType.fen, 200), new ValItem(ValType.shui, 200), new ValItem(ValType.dian, 200)});

        public String name;
        public ValItem[] valItems;

        RingType(String _name, ValItem[] _valItems) {
            name = _name;
            valItems = _valItems;
        }
    }
}
