/*
 * Builds the text and buttons of the pet detail dialog for one attribute of the currently selected
 * pet. Callers run init(), which clears the shared content builder, the button list and the yes/no
 * callback and picks the selected pet from PetList; they then call one set* method, which appends
 * rich text to content_builder and may register buttons. Some buttons change the pet directly
 * (points, strengthen reset, learning or forgetting skills); after the change the pet is
 * recalculated with pet.update(), saved through PetListDB, and the open fragments and dialogs are
 * refreshed. Other buttons pass the same pet to a specialised helper (star, evolution, shape,
 * strengthen, soul, potential) and call its init(). The shape and strengthen views also register a
 * close hook on ShowDesDialog that clears that helper's pending selection.
 */
package com.elrora.mypet2dark.helper.pet;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.DialogText;
import com.elrora.mypet2dark.dialog.MDialog;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.SelectThingDialog;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.obj.FightObj;
import com.elrora.mypet2dark.game.obj.PetList;
import com.elrora.mypet2dark.game.obj.pet.Exp;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.obj.pet.PetSkill;
import com.elrora.mypet2dark.game.obj.pet.PetSoul;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.value.ValType;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;
import com.elrora.mypet2dark.sql.PetListDB;
import com.elrora.mypet2dark.view.pet.PetAttrFragment;
import com.elrora.mypet2dark.view.pet.PetFragment;
import com.elrora.mypet2dark.view.pet.PetSkillFragment;

/**
 * Singleton view helper for the selected pet. It reuses the content_builder, btnDataList and
 * dialogNoYes state from Helper, so each set* method writes into the builder that the dialog
 * showing this helper will display.
 */
public class PetViewHelper extends Helper {
    /**
     * The pet that every set* method reads and every button edits. It is null until init() runs,
     * and it is reassigned on each init() call, so the buttons built earlier capture whichever pet
     * was selected when they were built.
     */
    Pet pet;
    private static PetViewHelper instance;

    /**
     * Creates the instance on the first call and returns the same one afterwards, so all callers
     * share one builder, one button list and one pet.
     */
    public static PetViewHelper getInstance() {
        if (instance == null) {
            instance = new PetViewHelper();
        }
        return instance;
    }

    /**
     * Appends a rounded, coloured label to the shared builder; setData uses it for a skill's type
     * badge.
     */
    private void addRectRound(String value, int bgColor) {
        MDialog.addRectRound(content_builder, value, bgColor);
    }

    @Override
    public void addValue(String value) {
        MDialog.addValue(content_builder, value);
    }

    private void addDes(String value) {
        MDialog.addDes(content_builder, value);
    }

    /**
     * Appends each non-empty part in the order title, value, description and skips any part that
     * is null or empty. For example, setData("更多", "", "") adds only the title.
     */
    private void setData(String title, String value, String des) {
        if (title != null && title.length() > 0) {
            addTitle(title);
        }
        if (value != null && value.length() > 0) {
            addValue(value);
        }
        if (des != null && des.length() > 0) {
            addDes(des);
        }
    }

    /**
     * Skill version of setData. When the value text is non-empty, it draws the skill type as a
     * coloured badge before the value, so type must be non-null in that case. The value always
     * follows with a two-space indent.
     */
    private void setData(String title, PetSkill type, String value, String des) {
        if (title != null && title.length() > 0) {
            addTitle(title);
        }
        if (value != null && value.length() > 0) {
            addRectRound(type.type.name, type.type.colorInt);
            // A lean_pos below 10 adds an orange rare badge after a separating space. For example,
            // lean_pos 9 gets the badge and lean_pos 10 does not.
            if (type.lean_pos < 10) {
                content_builder.append(" ");
                addRectRound("稀有", MColor.ORANGE.ColorInt);
            }
        }
        addValue("  " + value);
        if (des != null && des.length() > 0) {
            addDes(des);
        }
    }

    @Override
    public void updateData() {

    }

    @Override
    public void init() {
        content_builder.clear();
        btnDataList.clear();
        dialogNoYes = null;
        pet = PetList.getInstance().getSelectPet();
    }

    /**
     * Moves free points into one of the four base stats held in pet.useFour. A positive request is
     * refused when no free points remain, and it is capped at the remaining pool: with addPoint 3,
     * a request of 5 adds 3. A negative request is applied as given and then floored at zero:
     * power 2 with -5 becomes -3, then 0. This method never writes pet.addPoint itself.
     */
    private void addPoint(ValType valType, int num) {
        // Blocks only additions. Removals still go through when the pool is empty, so points
        // already spent can always be taken back.
        if (pet.addPoint <= 0 && num > 0) {
            return;
        }
        switch (valType) {
            case power:
                if (num <= pet.addPoint) {
                    pet.useFour.power += num;
                } else {
                    pet.useFour.power += pet.addPoint;
                }
                if (pet.useFour.power <= 0) {
                    pet.useFour.power = 0;
                }
                break;

            case intel:
                if (num <= pet.addPoint) {
                    pet.useFour.intel += num;
                } else {
                    pet.useFour.intel += pet.addPoint;
                }
                if (pet.useFour.intel <= 0) {
                    pet.useFour.intel = 0;
                }
                break;
            case agile:
                if (num <= pet.addPoint) {
                    pet.useFour.agile += num;
                } else {
                    pet.useFour.agile += pet.addPoint;
                }
                if (pet.useFour.agile <= 0) {
                    pet.useFour.agile = 0;
                }
                break;

            case phys:
                if (num <= pet.addPoint) {
                    pet.useFour.phys += num;
                } else {
                    pet.useFour.phys += pet.addPoint;
                }
                if (pet.useFour.phys <= 0) {
                    pet.useFour.phys = 0;
                }
                break;
        }
        // The pet is recalculated first so that the saved row and the refreshed attribute page
        // both use the new totals. The empty message prompts PetAttrFragment to redraw.
        pet.update();
        PetListDB.getInstance().updateData(pet);
        PetAttrFragment.instance.handler.sendEmptyMessage(0);
    }

    /**
     * Shows level and experience as "LV<lv>(<exp>/<next>)", where next comes from Exp.getNextLvExp
     * for the current level. For example, level 12 with 300 of 500 experience reads
     * "LV12(300/500)". The builder is not cleared here, so the caller relies on init().
     */
    public void setExp() {
        setData("等级/经验", "LV" + pet.lv + "(" + pet.exp + "/" + Exp.getNextLvExp(pet.lv) + ")", "最大等级:" + pet.maxLv + "\n提高进化等级可以提高等级上限");
    }

    /**
     * The attack type is derived from the kind: dragon and sprite pets show magic (法术), and every
     * other kind shows physical (物理). The three parts are joined with "/".
     */
    public void setType() {
        content_builder.clear();
        String value = "物理";
        if (pet.kind == FightObj.PetKind.dragon || pet.kind == FightObj.PetKind.sprite) {
            value = "法术";
        }
        setData("种族", pet.kind.name + "/" + value + "/" + pet.group.groupType.name, "种族:分为兽族、精灵和龙族\n攻击类型:分为物理和法术攻击\nC、B、A、S、S+、SS、SS+、SSS、闪光代表当前宠物初始资质的评级");
    }

    /**
     * The raise button appears only while the star level is below 99. The pet is handed to
     * StarHelper before its init() so that the helper works on this same pet.
     */
    public void setStar() {
        content_builder.clear();
        setData("星星等级", pet.star + "", "提升每一级可以获得5个分配点\n最大等级为99\n");
        if (pet.star < 99) {
            addBtn("提升星星等级", () -> {
                StarHelper.getInstance().pet = pet;
                StarHelper.getInstance().init();
            });
        }
    }

    /**
     * The evolve button appears only while evolvingStep is below 10. PetEvoHelper gets the pet
     * before init(), as in setStar.
     */
    public void setEvo() {
        content_builder.clear();
        setData("进化阶段", pet.evolvingStep + "", "冲刺下一进化等级需要消耗进化石和金币，进化成功后，可以提高宠物融合的次数以及宠物的最大等级\n");
        //进化冲刺
        if (pet.evolvingStep < 10) {
            addBtn("进化", () -> {
                PetEvoHelper.getInstance().pet = pet;
                PetEvoHelper.getInstance().init();
            });
        }
    }

    /**
     * Lists both shape slots, showing 封印中 for an empty one, and offers at most one unlock button.
     * When shape1 is empty, unlocking uses fruit (isSelectByFruit true). When only shape2 is
     * empty, unlocking uses another pet (isSelectByFruit false). When both are filled, no button
     * is shown. The button list is cleared here as well as the text, so a repeated call does not
     * stack buttons.
     */
    public void setShape() {
        content_builder.clear();
        btnDataList.clear();
        setData("宠物形态", "", "开启第1个形态需要食用3个形态果实,开启第二个形态需要消耗一只已经开启形态的宠物,之后便可以获得副宠的形态,同时副宠也随之消失。\n");
        addDes("\n第一形态:\n");
        if (pet.shape1 == null) {
            addDes("封印中");
        } else {
            addDes(pet.shape1.name + "  " + pet.shape1.des);
        }
        addDes("\n\n第二形态:\n");
        if (pet.shape2 == null) {
            addDes("封印中");
        } else {
            addDes(pet.shape2.name + "  " + pet.shape2.des);
        }
        content_builder.append("\n");
        if (pet.shape1 == null) {
            addBtn("开启形态1", () -> {
                PetShapeHelper.getInstance().isSelectByFruit = true;
                PetShapeHelper.getInstance().pet = pet;
                PetShapeHelper.getInstance().init();
            });
        } else if (pet.shape2 == null) {
            addBtn("开启形态2", () -> {
                PetShapeHelper.getInstance().isSelectByFruit = false;
                PetShapeHelper.getInstance().pet = pet;
                PetShapeHelper.getInstance().init();
            });
        }
        // Runs when the description dialog closes. It drops the material pet, the fruit and the
        // fruit list picked in PetShapeHelper so the next opening starts empty, then redraws the
        // attribute page and the pet list, which may have changed if a material pet was used.
        ShowDesDialog.getInstance().dialogClose = () -> {
            PetShapeHelper.getInstance().matPet = null;
            PetShapeHelper.getInstance().fruit = null;
            PetShapeHelper.getInstance().shapeFruitList.clear();
            PetAttrFragment.instance.updateUI();
            PetFragment.instance.setPetList(null);
        };
    }

    /**
     * While strong is below 20, shows the material pet currently picked in PetStrongHelper, or 空
     * when none is picked. It then adds three buttons: pick a material pet, strengthen, and reset.
     * The first two drive the same PetStrongHelper and differ only in isSelectPetMode.
     */
    public void setStrong() {
        content_builder.clear();
        setData("宠物强化", "" + pet.strong, "宠物强化可以提高宠物的成长率(20~40),最多强化20次。强化时需要消耗一定数量的宠物强化石和一只相同种族的副宠\n");
        //进行强化
        if (pet.strong < 20) {
            if (PetStrongHelper.getInstance().matPet == null) {
                addContent("\n材料宠物:空\n");
            } else {
                Pet pet2 = PetStrongHelper.getInstance().matPet;
                // The material pet line reads name, then "lv." and level, then the group type
                // name, for example "材料宠物:Foo lv.10 <group>".
                addContent("\n材料宠物:" + pet2.name + "lv." + pet2.lv + " " + pet2.group.groupType.name + "\n");
            }
            addBtn("选择宠物", () -> {
                PetStrongHelper.getInstance().pet = pet;
                PetStrongHelper.getInstance().isSelectPetMode = true;
                PetStrongHelper.getInstance().init();
            });
            addBtn("宠物强化", () -> {
                PetStrongHelper.getInstance().pet = pet;
                PetStrongHelper.getInstance().isSelectPetMode = false;
                PetStrongHelper.getInstance().init();
            });
            //重置
            addBtn("强化重置", () -> {
                // A one-off Helper for the reset confirmation. It has its own builder and
                // callback, so the outer helper's content stays intact while SureDialog is open.
                // Its init() clears itself and then builds the text and the yes/no handling in
                // updateData().
                Helper helper = new Helper() {
                    @Override
                    public void updateData() {
                        DialogText dialogText = SureDialog.getInstance().dialogText;
                        dialogText.titleStr = "强化重置";
                        dialogText.sureStr = "是否强化重置？(强化等级归0)\n";
                        content_builder.append("强化等级" + pet.strong + "\n\n");
                        // The coin line turns red when the player has fewer than 10000 coins. This
                        // is only a visual hint; the real check happens on confirm.
                        if (User.getInstance().coin >= 10000) {
                            content_builder.append("金币*10000/有" + User.getInstance().coin + "\n");
                        } else {
                            TextUtils.addColorText(content_builder, "金币*10000/有" + User.getInstance().coin + "\n", MColor.RED.ColorInt);
                        }
                        this.dialogNoYes = new IDialogNoYes() {
                            @Override
                            public void onYesClick() {
                                // Checks the coins again at confirm time, since the amount can
                                // differ from when the dialog text was built. With fewer than
                                // 10000 coins, nothing is deducted or reset.
                                if (User.getInstance().coin < 10000) {
                                    MsgController.show("金币不足10000");
                                    return;
                                }
                                // Takes the 10000 coins, then puts the growth value back to its
                                // raw value and strong back to 0, undoing what strengthening
                                // changed. The pet is recalculated and saved after that.
                                User.getInstance().coin -= 10000;
                                pet.group.group = pet.group.rawGroup;
                                pet.strong = 0;
                                pet.update();
                                PetListDB.getInstance().updateData(pet);
                                SureDialog.getInstance().dismiss();
                                MsgController.show("强化重置成功");
                                // Rebuilds the outer strengthen view (now showing level 0 and no
                                // pending material text) and then asks ShowDesDialog to redraw.
                                // The rebuild must come first, or the dialog would redraw the old
                                // text.
                                PetViewHelper.this.setStrong();
                                ShowDesDialog.getInstance().updateDialogText();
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
                        btnDataList.clear();
                        updateData();
                    }
                };
                // The helper's content has to be built before SureDialog takes it, and SureDialog
                // must be initialised before show(), so these three calls stay in this order.
                helper.init();
                SureDialog.getInstance().init(helper);
                SureDialog.getInstance().show();
            });
        }
        // When the dialog closes, forgets the picked material pet so it is not reused for a
        // different pet, and refreshes the attribute page and the pet list.
        ShowDesDialog.getInstance().dialogClose = () -> {
            PetStrongHelper.getInstance().matPet = null;
            PetAttrFragment.instance.updateUI();
            PetFragment.instance.setPetList(null);
        };
    }

    /**
     * Always lists eight soul slots. Slot i shows the soul at that index when the list is long
     * enough, and 空 otherwise. The two buttons open PetSoulHelper either to insert a soul
     * (isGetSoul true) or to upgrade one (false).
     */
    public void setSoul() {
        content_builder.clear();
        btnDataList.clear();
        addTitle("灵魂");
        for (int i = 0; i < 8; i++) {
            // Java evaluates left to right, so i + 1 is integer addition before the string join.
            // For i = 0 this gives "1、", not "01、".
            addDes(i + 1 + "、");
            //有
            if (i < pet.soulList.size()) {
                PetSoul soul = pet.soulList.get(i);
                addRoundText(soul);
            } else {
                addDes("空\n\n");
            }
        }
        //置入灵魂
        addBtn("置入灵魂", () -> {
            PetSoulHelper.getInstance().pet = pet;
            PetSoulHelper.getInstance().isGetSoul = true;
            PetSoulHelper.getInstance().init();
        });
        //灵魂升级
        addBtn("灵魂升级", () -> {
            PetSoulHelper.getInstance().pet = pet;
            PetSoulHelper.getInstance().isGetSoul = false;
            PetSoulHelper.getInstance().init();
        });
    }

    /**
     * Souls whose type colour equals the orange colour show only the type name. Every other soul
     * is prefixed with "LV" and its level, for example "LV3" plus the name. The label goes through
     * TextUtils.strAppendStr with 8 and two spaces, and the description follows on the same line.
     */
    private void addRoundText(PetSoul soul) {
        if (soul.type.color == MColor.orange.ColorInt) {
            content_builder.append(TextUtils.strAppendStr(soul.type.name, 8, "  "));
        } else {
            content_builder.append(TextUtils.strAppendStr("LV" + soul.lv + soul.type.name, 8, "  "));
        }
        content_builder.append("  " + soul.type.des + "\n\n");
    }

    /**
     * Shows the displayed strength from pet.four with the remaining pool in brackets, plus four
     * buttons that apply +1, +5, -1 or -5 through addPoint.
     */
    public void setPower() {
        content_builder.clear();
        setData("力量", pet.four.power + "(剩余" + pet.addPoint + ")", "力量提升宠物的物攻属性，每一点力量额外提升2点伤害\n");
        addBtn("+1", () -> {
            // The builder is cleared before setData runs again because setData only appends.
            // Without the clear, the dialog would show the old and new blocks one after the other.
            // updateDialogText then pushes the new text to the open dialog.
            addPoint(ValType.power, 1);
            content_builder.clear();
            setData("力量", pet.four.power + "(剩余" + pet.addPoint + ")", "力量提升宠物的物攻属性，每一点力量额外提升2点伤害\n");
            ShowDesDialog.getInstance().updateDialogText();
        });
        addBtn("+5", () -> {
            addPoint(ValType.power, 5);
            content_builder.clear();
            setData("力量", pet.four.power + "(剩余" + pet.addPoint + ")", "力量提升宠物的物攻属性，每一点力量额外提升2点伤害\n");
            ShowDesDialog.getInstance().updateDialogText();
        });
        addBtn("-1", () -> {
            addPoint(ValType.power, -1);
            content_builder.clear();
            setData("力量", pet.four.power + "(剩余" + pet.addPoint + ")", "力量提升宠物的物攻属性，每一点力量额外提升2点伤害\n");
            ShowDesDialog.getInstance().updateDialogText();
        });
        addBtn("-5", () -> {
            addPoint(ValType.power, -5);
            content_builder.clear();
            setData("力量", pet.four.power + "(剩余" + pet.addPoint + ")", "力量提升宠物的物攻属性，每一点力量额外提升2点物理伤害\n");
            ShowDesDialog.getInstance().updateDialogText();
        });
    }

    /**
     * Same layout and button set as setPower, working on the intelligence stat.
     */
    public void setIntel() {
        content_builder.clear();
        setData("智力", pet.four.intel + "(剩余" + pet.addPoint + ")", "智力提升宠物的法攻属性，每一点智力额外提升2点法术伤害\n");
        addBtn("+1", () -> {
            addPoint(ValType.intel, 1);
            content_builder.clear();
            setData("智力", pet.four.intel + "(剩余" + pet.addPoint + ")", "智力提升宠物的法攻属性，每一点智力额外提升2点法术伤害\n");
            ShowDesDialog.getInstance().updateDialogText();
        });
        addBtn("+5", () -> {
            addPoint(ValType.intel, 5);
            content_builder.clear();
            setData("智力", pet.four.intel + "(剩余" + pet.addPoint + ")", "智力提升宠物的法攻属性，每一点智力额外提升2点法术伤害\n");
            ShowDesDialog.getInstance().updateDialogText();
        });
        addBtn("-1", () -> {
            addPoint(ValType.intel, -1);
            content_builder.clear();
            setData("智力", pet.four.intel + "(剩余" + pet.addPoint + ")", "智力提升宠物的法攻属性，每一点智力额外提升2点法术伤害\n");
            ShowDesDialog.getInstance().updateDialogText();
        });
        addBtn("-5", () -> {
            addPoint(ValType.intel, -5);
            content_builder.clear();
            setData("智力", pet.four.intel + "(剩余" + pet.addPoint + ")", "智力提升宠物的法攻属性，每一点智力额外提升2点法术伤害\n");
            ShowDesDialog.getInstance().updateDialogText();
        });
    }

    /**
     * Same layout and button set as setPower, working on the physique stat.
     */
    public void setPhysical() {
        content_builder.clear();
        setData("体质", pet.four.phys + "(剩余" + pet.addPoint + ")", "体质提升宠物的生命属性，同时提升少量的物理、法术防御，每一点额外减少1点受到的伤害\n");
        addBtn("+1", () -> {
            addPoint(ValType.phys, 1);
            content_builder.clear();
            setData("体质", pet.four.phys + "(剩余" + pet.addPoint + ")", "体质提升宠物的生命属性，同时提升少量的物理、法术防御，每一点额外减少1点受到的伤害\n");
            ShowDesDialog.getInstance().updateDialogText();
        });
        addBtn("+5", () -> {
            addPoint(ValType.phys, 5);
            content_builder.clear();
            setData("体质", pet.four.phys + "(剩余" + pet.addPoint + ")", "体质提升宠物的生命属性，同时提升少量的物理、法术防御，每一点额外减少1点受到的伤害\n");
            ShowDesDialog.getInstance().updateDialogText();
        });
        addBtn("-1", () -> {
            addPoint(ValType.phys, -1);
            content_builder.clear();
            setData("体质", pet.four.phys + "(剩余" + pet.addPoint + ")", "体质提升宠物的生命属性，同时提升少量的物理、法术防御，每一点额外减少1点受到的伤害\n");
            ShowDesDialog.getInstance().updateDialogText();
        });
        addBtn("-5", () -> {
            addPoint(ValType.phys, -5);
            content_builder.clear();
            setData("体质", pet.four.phys + "(剩余" + pet.addPoint + ")", "体质提升宠物的生命属性，同时提升少量的物理、法术防御，每一点额外减少1点受到的伤害\n");
            ShowDesDialog.getInstance().updateDialogText();
        });
    }

    /**
     * Same layout and button set as setPower, working on the agility stat.
     */
    public void setAgile() {
        content_builder.clear();
        setData("敏捷", pet.four.agile + "(剩余" + pet.addPoint + ")", "敏捷提升宠物的速度属性，同时提升少量闪避率，最多提升10%\n");
        addBtn("+1", () -> {
            addPoint(ValType.agile, 1);
            content_builder.clear();
            setData("敏捷", pet.four.agile + "(剩余" + pet.addPoint + ")", "敏捷提升宠物的速度属性，同时提升少量闪避率，最多提升10%\n");
            ShowDesDialog.getInstance().updateDialogText();
        });
        addBtn("+5", () -> {
            addPoint(ValType.agile, 5);
            content_builder.clear();
            setData("敏捷", pet.four.agile + "(剩余" + pet.addPoint + ")", "敏捷提升宠物的速度属性，同时提升少量闪避率，最多提升10%\n");
            ShowDesDialog.getInstance().updateDialogText();
        });
        addBtn("-1", () -> {
            addPoint(ValType.agile, -1);
            content_builder.clear();
            setData("敏捷", pet.four.agile + "(剩余" + pet.addPoint + ")", "敏捷提升宠物的速度属性，同时提升少量闪避率，最多提升10%\n");
            ShowDesDialog.getInstance().updateDialogText();
        });
        addBtn("-5", () -> {
            addPoint(ValType.agile, -5);
            content_builder.clear();
            setData("敏捷", pet.four.agile + "(剩余" + pet.addPoint + ")", "敏捷提升宠物的速度属性，同时提升少量闪避率，最多提升10%\n");
            ShowDesDialog.getInstance().updateDialogText();
        });
    }

    /**
     * Shows the potential pool. The green bonus after the maximum is evolvingStep × 500, so step 3
     * shows "(+1500)". Each attribute row then shows the amount already converted and, after "/",
     * the cap raised by fruit. The only button passes the pet to PetPotentHelper.
     */
    public void setPotent() {
        content_builder.clear();
        setData("潜力值", pet.petPotential.potential_val + "", "");
        content_builder.append("最大潜力:" + pet.petPotential.max_potential);
        TextUtils.addColorText(content_builder, " (+" + (pet.evolvingStep * 500) + ")", MColor.green.ColorInt);
        content_builder.append("\n拥有潜力:" + pet.petPotential.potential_val);
        content_builder.append("\n转化潜力:" + pet.petPotential.potential_use + "\n\n");
        content_builder.append("注：\n1、潜力值可以用于转化为属性值,提升进化等级可以提高最大潜力值\n2、转化的属性不可以超过右边的限制属性,食用果实可以提高限制属性\n3、战斗有几率触发潜力转化\n");
        content_builder.append("\n");
        content_builder.append("属性转化\n生命+");
        // Each converted value goes through strAppendStr with 5 and two spaces before its "/cap"
        // part. The next row's label is appended in the same call as the cap, so every cap text
        // ends with the following label.
        content_builder.append(TextUtils.strAppendStr(pet.petPotential.attr.life + "", 5, "  "));
        content_builder.append("/" + pet.petPotential.fruitAttr.life + "\n物攻+");
        content_builder.append(TextUtils.strAppendStr(pet.petPotential.attr.wu + "", 5, "  "));
        content_builder.append("/" + pet.petPotential.fruitAttr.wu + "\n法攻+");
        content_builder.append(TextUtils.strAppendStr(pet.petPotential.attr.fa + "", 5, "  "));
        content_builder.append("/" + pet.petPotential.fruitAttr.fa + "\n物防+");
        content_builder.append(TextUtils.strAppendStr(pet.petPotential.attr.wuDef + "", 5, "  "));
        content_builder.append("/" + pet.petPotential.fruitAttr.wuDef + "\n法防+");
        content_builder.append(TextUtils.strAppendStr(pet.petPotential.attr.faDef + "", 5, "  "));
        content_builder.append("/" + pet.petPotential.fruitAttr.faDef + "\n");
        content_builder.append("\n");
        addBtn("食用果实", () -> {
            PetPotentHelper.getInstance().pet = pet;
            PetPotentHelper.getInstance().init();
        });
    }

    /**
     * This and the simple stat views below do not clear the builder. They rely on init() having
     * cleared it and add one title, value and description block each.
     */
    public void setAdd() {
        setData("可分配点数", pet.addPoint + "", "剩余可以分配的四维点数");
    }

    public void setMaxEnergy() {
        setData("最大能量", pet.maxEnergy + "", "战斗时可以最多存储的能量，释放技能需要能量，没有能量不能发动技能");
    }

    public void setEnergyHui() {
        setData("能量潜力", pet.group.energy_group + "", "能量潜能越大，战斗结束后。有几率恢复更多的能量\n");
    }

    public void setLife() {
        setData("生命", pet.attr.life + "", "当战斗时生命值为0将会死亡");
    }

    public void setSpeed() {
        setData("速度", pet.highAttr.speed + "", "战斗时决定你是否先进攻的关键属性，同时也会影响你战斗前的行为");
    }

    public void setWu() {
        setData("物攻", pet.attr.wu + "", "物理攻击越高，造成的物理伤害越高");
    }

    public void setWuDef() {
        setData("物防", pet.attr.wuDef + "", "物理防御越高，可以抵抗的物理伤害就越多");
    }

    public void setWuDefPer() {
        // Shows the percentage and the flat value joined by "|". For example, 10 and 50 read
        // "10%|50".
        setData("物理穿透", pet.highAttr.wuDef_thr_per + "%|" + pet.highAttr.wuDef_thr, "物理穿透越高，可以无视更多的物理防御");
    }

    public void setFa() {
        setData("法攻", pet.attr.fa + "", "法术攻击越高，造成的法术伤害越高");
    }

    public void setFaDef() {
        setData("法防", pet.attr.faDef + "", "法术防御越高，可以抵抗的物理伤害就越多");
    }

    public void setFaDefPer() {
        setData("法术穿透", pet.highAttr.faDef_thr_per + "%|" + pet.highAttr.faDef_thr, "法术穿透越高，可以无视更多的法术防御");
    }

    public void setBao() {
        setData("暴击", pet.highAttr.bao + "%", "暴击概率越高，触发暴击的概率越高");
    }

    public void setBaoShang() {
        // The shown crit damage is 200 plus the stored bonus, so a bonus of 35 reads "235%".
        setData("暴伤", (200 + pet.highAttr.baoshang) + "%", "暴伤越高，造成的暴击伤害越高");
    }

    public void setHit() {
        setData("命中", pet.highAttr.hit + "%", "提高命中的几率");
    }

    public void setMiss() {
        setData("闪避", pet.highAttr.miss + "%", "提高闪避的几率");
    }

    public void setGroup() {
        // Shows the current growth value with the raw value in brackets. The strengthen reset
        // copies the raw value back into the current one.
        setData("成长系数", pet.group.group + "" + "  (初始" + pet.group.rawGroup + ")", "成长系数越高，相同资质下，每级提高的属性越高");
    }

    public void setGroupSkill() {
        setData("技能悟性", pet.group.skill_group + "", "技能悟性越高，习得更好技能的几率越高");
    }

    public void setGroupLife() {
        setData("生命资质", pet.group.life_group + "", "生命资质越高，每级获得的生命属性越高");
    }

    public void setGroupSpeed() {
        setData("速度资质", pet.group.speed_group + "", "速度资质越高，初始的速度属性越高");
    }

    public void setGroupWu() {
        setData("物攻资质", pet.group.wu_group + "", "物攻资质越高，每级获得的物攻属性越高");
    }

    public void setGroupWuDef() {
        setData("物防资质", pet.group.wuDef_group + "", "物防资质越高，每级获得的物防属性越高");
    }

    public void setGroupFa() {
        setData("法攻资质", pet.group.fa_group + "", "法攻资质越高，每级获得的法攻属性越高");
    }

    public void setGroupFaDef() {
        setData("法防资质", pet.group.faDef_group + "", "法防资质越高，每级获得的法防属性越高");
    }

    public void setGroupBao() {
        setData("暴击资质", pet.group.bao_group + "", "暴击资质越高，初始的暴击属性越高");
    }

    public void setGroupBaoShang() {
        setData("暴伤资质", pet.group.baoShang_group + "", "暴伤资质越高，初始的暴伤属性越高");
    }

    public void setGroupHit() {
        setData("命中资质", pet.group.hit_group + "", "命中资质越高，初始的命中属性越高");
    }

    public void setGroupMiss() {
        setData("闪避资质", pet.group.miss_group + "", "闪避资质越高，初始的闪避属性越高");
    }

    public void setGroupScore() {
        // Shows the current score with the raw score in brackets.
        setData("评分", pet.group.score + " [初始:" + pet.group.rawScore + "]", "初始评分是获得宠物时(没有经过融合)的评分,也就是宠物所有资质的总和\n评分也就是当前宠物资质的总和");
    }

    /**
     * Returns false, and adds nothing, when the pet has no innate skill, so the caller can tell
     * whether anything was shown. The skill object is passed as the type for its coloured badge.
     */
    public boolean setSkill() {
        if (pet.gifSkill != null) {
            setData("天生技能", pet.gifSkill, pet.gifSkill.name, pet.gifSkill.des + "\n");
            return true;
        }
        return false;
    }

    /**
     * 学习技能
     */
    private void leanSkill() {
        btnDataList.clear();
        for (BaseThing thing : Bag.instance.thingMap.get(BaseThing.ThingType.skillBook)) {
            // Sets the selection dialog's title; it is written again on each pass of the loop but
            // always to the same text.
            SelectThingDialog.getInstance().dialogText.titleStr = "学习技能";
            if (thing.number > 0) {
                addBtn(thing, () -> {
                    for (PetSkill skill : pet.skillList) {
                        if (skill.id == thing.id - 10000) {
                            MsgController.show("不能学习相同的技能");
                            return;
                        }
                    }
                    // The confirmation reuses this helper's builder and callback, because
                    // SureDialog is initialised with this helper below, so the old text must be
                    // cleared first.
                    content_builder.clear();
                    DialogText dialogText = SureDialog.getInstance().dialogText;
                    dialogText.titleStr = "学习技能";
                    TextUtils.addColorThing(content_builder, thing);
                    content_builder.append("*" + thing.number + "\n\n");
                    dialogText.sureStr = "是否学习该技能？";
                    // The skill is looked up once, when the book is chosen, and that same object
                    // is added on confirm.
                    PetSkill petSkill = PetSkill.getSkillById(thing.id - 10000);
                    dialogNoYes = new IDialogNoYes() {
                        @Override
                        public void onYesClick() {
                            pet.skillList.add(petSkill);
                            MsgController.show("成功学习该技能");
                            SureDialog.getInstance().dismiss();
                            SelectThingDialog.getInstance().dismiss();
                            ShowDesDialog.getInstance().dismiss();
                            PetSkillFragment.instance.updateUI();
                            pet.update();
                            PetListDB.getInstance().updateData(pet);
                            thing.setNumber(thing.number - 1, true);
                        }

                        @Override
                        public void onNoClick() {
                            SureDialog.getInstance().dismiss();
                        }
                    };
                    SureDialog.getInstance().init(this);
                    SureDialog.getInstance().show();
                });
            }
        }
        SelectThingDialog.getInstance().init(this);
        SelectThingDialog.getInstance().show();
    }

    /**
     * 遗忘技能
     */
    private void forgetSkill(final int index) {
        // Asks for confirmation, then removes the skill at index, closes the dialogs, refreshes
        // the skill page, and recalculates and saves the pet. Removal shifts later skills down:
        // forgetting index 1 of [A, B, C] leaves [A, C], so slot 2 then shows C.
        DialogText dialogText = SureDialog.getInstance().dialogText;
        dialogText.titleStr = "遗忘技能";
        content_builder.clear();
        PetSkill skill1 = pet.skillList.get(index);

        dialogText.sureStr = "是否遗忘该技能？";
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                pet.skillList.remove(index);
                MsgController.show("成功遗忘该技能");
                SureDialog.getInstance().dismiss();
                ShowDesDialog.getInstance().dismiss();
                PetSkillFragment.instance.updateUI();
                pet.update();
                PetListDB.getInstance().updateData(pet);
            }

            @Override
            public void onNoClick() {
                SureDialog.getInstance().dismiss();
            }
        };
        SureDialog.getInstance().init(PetViewHelper.this);
        SureDialog.getInstance().show();
    }

    /**
     * Slot n shows skill n−1 of the list with a forget button, or "[空]" with a learn button when
     * the list has fewer than n entries. For example, with two skills, setSkill3 shows an empty
     * slot. This method and setSkill2 to setSkill7 always return true.
     */
    public boolean setSkill1() {
        if (pet.skillList.size() < 1) {
            setData("技能1", "[空]", "");
            addBtn("学习技能", () -> leanSkill());
            return true;
        }
        PetSkill skill = pet.skillList.get(0);
        if (skill != null) {
            setData("技能1", skill, skill.name, skill.des + "\n");
            addBtn("遗忘技能", () -> forgetSkill(0));
        }
        return true;
    }

    /**
     * Same as setSkill1 for slot 2, list index 1.
     */
    public boolean setSkill2() {
        if (pet.skillList.size() < 2) {
            setData("技能2", "[空]", "");
            addBtn("学习技能", () -> leanSkill());
            return true;
        }
        PetSkill skill = pet.skillList.get(1);
        if (skill != null) {
            setData("技能2", skill, skill.name, skill.des + "\n");
            addBtn("遗忘技能", () -> forgetSkill(1));
        }
        return true;
    }

    /**
     * Same as setSkill1 for slot 3, list index 2.
     */
    public boolean setSkill3() {
        if (pet.skillList.size() < 3) {
            setData("技能3", "[空]", "");
            addBtn("学习技能", () -> leanSkill());
            return true;
        }
        PetSkill skill = pet.skillList.get(2);
        if (skill != null) {
            setData("技能3", skill, skill.name, skill.des + "\n");
            addBtn("遗忘技能", () -> forgetSkill(2));
        }
        return true;
    }

    /**
     * Same as setSkill1 for slot 4, list index 3.
     */
    public boolean setSkill4() {
        if (pet.skillList.size() < 4) {
            setData("技能4", "[空]", "");
            addBtn("学习技能", () -> leanSkill());
            return true;
        }
        PetSkill skill = pet.skillList.get(3);
        if (skill != null) {
            setData("技能4", skill, skill.name, skill.des + "\n");
            addBtn("遗忘技能", () -> forgetSkill(3));
        }
        return true;
    }

    /**
     * Same as setSkill1 for slot 5, list index 4.
     */
    public boolean setSkill5() {
        if (pet.skillList.size() < 5) {
            setData("技能5", "[空]", "");
            addBtn("学习技能", () -> leanSkill());
            return true;
        }
        PetSkill skill = pet.skillList.get(4);
        if (skill != null) {
            setData("技能5", skill, skill.name, skill.des + "\n");
            addBtn("遗忘技能", () -> forgetSkill(4));
        }
        return true;
    }

    /**
     * Same as setSkill1 for slot 6, list index 5.
     */
    public boolean setSkill6() {
        if (pet.skillList.size() < 6) {
            setData("技能6", "[空]", "");
            addBtn("学习技能", () -> leanSkill());
            return true;
        }
        PetSkill skill = pet.skillList.get(5);
        if (skill != null) {
            setData("技能6", skill, skill.name, skill.des + "\n");
            addBtn("遗忘技能", () -> forgetSkill(5));
        }
        return true;
    }

    /**
     * Same as setSkill1 for slot 7, list index 6.
     */
    public boolean setSkill7() {
        if (pet.skillList.size() < 7) {
            setData("技能7", "[空]", "");
            addBtn("学习技能", () -> leanSkill());
            return true;
        }
        PetSkill skill = pet.skillList.get(6);
        if (skill != null) {
            setData("技能7", skill, skill.name, skill.des + "\n");
            addBtn("遗忘技能", () -> forgetSkill(6));
        }
        return true;
    }

    /**
     * 更多
     */
    public void setMore() {
        // Adds one labelled line per extra attribute. Positive values appear in bold green with
        // "↑", zero appears as plain "0", and for the three strBase rows negative values appear in
        // bold red with "↓".
        setData("更多", "", "");
        addContent("生命 ");
        if (pet.strBase.strLife > 0) {
            TextUtils.addBoldColorText(content_builder, pet.strBase.strLife + "%↑\n", MColor.green.ColorInt);
        } else if (pet.strBase.strLife == 0) {
            addContent("0\n");
        } else if (pet.strBase.strLife < 0) {
            TextUtils.addBoldColorText(content_builder, pet.strBase.strLife + "%↓\n", MColor.red.ColorInt);
        }

        addContent("攻击 ");
        if (pet.strBase.strAtk > 0) {
            TextUtils.addBoldColorText(content_builder, pet.strBase.strAtk + "%↑\n", MColor.green.ColorInt);
        } else if (pet.strBase.strAtk == 0) {
            addContent("0\n");
        } else if (pet.strBase.strAtk < 0) {
            TextUtils.addBoldColorText(content_builder, pet.strBase.strAtk + "%↓\n", MColor.red.ColorInt);
        }

        addContent("防御 ");
        if (pet.strBase.strDef > 0) {
            TextUtils.addBoldColorText(content_builder, pet.strBase.strDef + "%↑\n", MColor.green.ColorInt);
        } else if (pet.strBase.strDef == 0) {
            addContent("0\n");
        } else if (pet.strBase.strDef < 0) {
            TextUtils.addBoldColorText(content_builder, pet.strBase.strDef + "%↓\n", MColor.red.ColorInt);
        }

        addContent("火伤 ");
        // The elemental damage rows combine a percentage and a flat amount. The line is green when
        // either one is positive, so 10 and 5 read "10%+5↑", and 0 and 5 read "0%+5↑".
        if (pet.elementFlagData.huo_enhance > 0 || pet.elementFlagData.element.huo > 0) {
            TextUtils.addBoldColorText(content_builder, pet.elementFlagData.huo_enhance + "%+" + pet.elementFlagData.element.huo + "↑\n", MColor.green.ColorInt);
        } else {
            addContent("0\n");
        }

        addContent("风伤 ");
        if (pet.elementFlagData.fen_enhance > 0 || pet.elementFlagData.element.fen > 0) {
            TextUtils.addBoldColorText(content_builder, pet.elementFlagData.fen_enhance + "%+" + pet.elementFlagData.element.fen + "↑\n", MColor.green.ColorInt);
        } else {
            addContent("0\n");
        }

        addContent("水伤 ");
        if (pet.elementFlagData.shui_enhance > 0 || pet.elementFlagData.element.shui > 0) {
            TextUtils.addBoldColorText(content_builder, pet.elementFlagData.shui_enhance + "%+" + pet.elementFlagData.element.shui + "↑\n", MColor.green.ColorInt);
        } else {
            addContent("0\n");
        }

        addContent("电伤 ");
        if (pet.elementFlagData.dian_enhance > 0 || pet.elementFlagData.element.dian > 0) {
            TextUtils.addBoldColorText(content_builder, pet.elementFlagData.dian_enhance + "%+" + pet.elementFlagData.element.dian + "↑\n", MColor.green.ColorInt);
        } else {
            addContent("0\n");
        }

        addContent("中毒 ");
        if (pet.elementFlagData.du_enhance > 0) {
            TextUtils.addBoldColorText(content_builder, pet.elementFlagData.du_enhance + "%↑\n", MColor.green.ColorInt);
        } else if (pet.elementFlagData.du_enhance == 0) {
            addContent("0\n");
        }

        addContent("流血 ");
        if (pet.elementFlagData.liu_enhance > 0) {
            TextUtils.addBoldColorText(content_builder, pet.elementFlagData.liu_enhance + "%↑\n", MColor.green.ColorInt);
        } else if (pet.elementFlagData.liu_enhance == 0) {
            addContent("0\n");
        }

        addContent("火抗性 ");
        if (pet.elementFlagData.huo_resist > 0) {
            TextUtils.addBoldColorText(content_builder, pet.elementFlagData.huo_resist + "%↑\n", MColor.green.ColorInt);
        } else if (pet.elementFlagData.huo_resist == 0) {
            addContent("0\n");
        }

        addContent("风抗性 ");
        if (pet.elementFlagData.fen_resist > 0) {
            TextUtils.addBoldColorText(content_builder, pet.elementFlagData.fen_resist + "%↑\n", MColor.green.ColorInt);
        } else if (pet.elementFlagData.fen_resist == 0) {
            addContent("0\n");
        }

        addContent("水抗性 ");
        if (pet.elementFlagData.shui_resist > 0) {
            TextUtils.addBoldColorText(content_builder, pet.elementFlagData.shui_resist + "%↑\n", MColor.green.ColorInt);
        } else if (pet.elementFlagData.shui_resist == 0) {
            addContent("0\n");
        }

        addContent("电抗性 ");
        if (pet.elementFlagData.dian_resist > 0) {
            TextUtils.addBoldColorText(content_builder, pet.elementFlagData.dian_resist + "%↑\n", MColor.green.ColorInt);
        } else if (pet.elementFlagData.dian_resist == 0) {
            addContent("0\n");
        }

        addContent("中毒抗性 ");
        if (pet.elementFlagData.du_resist > 0) {
            TextUtils.addBoldColorText(content_builder, pet.elementFlagData.du_resist + "%↑\n", MColor.green.ColorInt);
        } else if (pet.elementFlagData.du_resist == 0) {
            addContent("0\n");
        }

        addContent("流血抗性 ");
        if (pet.elementFlagData.liu_resist > 0) {
            TextUtils.addBoldColorText(content_builder, pet.elementFlagData.liu_resist + "%↑\n", MColor.green.ColorInt);
        } else if (pet.elementFlagData.liu_resist == 0) {
            addContent("0\n");
        }

        addContent("忽视暴击 ");
        if (pet.highAttr.def_bao > 0) {
            TextUtils.addBoldColorText(content_builder, pet.highAttr.def_bao + "%↑\n", MColor.green.ColorInt);
        } else if (pet.highAttr.def_bao == 0) {
            addContent("0\n");
        }
        addContent("忽视暴伤 ");
        if (pet.highAttr.def_baoshang > 0) {
            TextUtils.addBoldColorText(content_builder, pet.highAttr.def_baoshang + "%↑\n", MColor.green.ColorInt);
        } else if (pet.highAttr.def_baoshang == 0) {
            addContent("0\n");
        }

        addContent("格挡 ");
        if (pet.highAttr.half_def > 0) {
            TextUtils.addBoldColorText(content_builder, pet.highAttr.half_def + "%↑\n", MColor.green.ColorInt);
        } else if (pet.highAttr.half_def == 0) {
            addContent("0\n");
        }
        addContent("忽视格挡 ");
        if (pet.highAttr.def_half_def > 0) {
            TextUtils.addBoldColorText(content_builder, pet.highAttr.def_half_def + "%↑\n", MColor.green.ColorInt);
        } else if (pet.highAttr.def_half_def == 0) {
            addContent("0\n");
        }

        addContent("首攻 ");
        if (pet.special.first_enhance > 0) {
            TextUtils.addBoldColorText(content_builder, pet.special.first_enhance + "%↑\n", MColor.green.ColorInt);
        } else if (pet.special.first_enhance == 0) {
            addContent("0\n");
        }
        addContent("伤害 ");
        if (pet.special.enhance > 0) {
            TextUtils.addBoldColorText(content_builder, pet.special.enhance + "%↑\n", MColor.green.ColorInt);
        } else if (pet.special.enhance == 0) {
            addContent("0\n");
        }
        addContent("忽视伤害 ");
        if (pet.special.def_enhance > 0) {
            TextUtils.addBoldColorText(content_builder, pet.special.def_enhance + "%↑\n", MColor.green.ColorInt);
        } else if (pet.special.def_enhance == 0) {
            addContent("0\n");
        }
        addContent("伤害抵抗 ");
        if (pet.special.def_effect > 0) {
            TextUtils.addBoldColorText(content_builder, pet.special.def_effect + "%↑\n", MColor.green.ColorInt);
        } else if (pet.special.def_effect == 0) {
            addContent("0\n");
        }
        addContent("物理抗性 ");
        if (pet.special.wu_def_effect > 0) {
            TextUtils.addBoldColorText(content_builder, pet.special.wu_def_effect + "%↑\n", MColor.green.ColorInt);
        } else if (pet.special.wu_def_effect == 0) {
            addContent("0\n");
        }
        addContent("法术抵抗 ");
        if (pet.special.fa_def_effect > 0) {
            TextUtils.addBoldColorText(content_builder, pet.special.fa_def_effect + "%↑\n", MColor.green.ColorInt);
        } else if (pet.special.fa_def_effect == 0) {
            addContent("0\n");
        }
        addContent("恢复效果 ");
        // Healing combines a percentage and a flat amount in the same way as the elemental rows,
        // for example "20%+30↑".
        if (pet.special.hui_effect > 0 || pet.special.hui_effectInt > 0) {
            TextUtils.addBoldColorText(content_builder, pet.special.hui_effect + "%+" + pet.special.hui_effectInt + "↑\n", MColor.green.ColorInt);
        } else {
            addContent("0\n");
        }
        addContent("吸血 ");
        // Any value that is not positive, including a negative one, is shown as plain "0".
        if (pet.special.suck > 0) {
            TextUtils.addBoldColorText(content_builder, pet.special.suck + "%↑\n", MColor.green.ColorInt);
        } else {
            addContent("0\n");
        }
        addContent("技伤 ");
        if (pet.special.skill_enhance > 0) {
            TextUtils.addBoldColorText(content_builder, pet.special.skill_enhance + "%↑\n", MColor.green.ColorInt);
        } else if (pet.special.skill_enhance == 0) {
            addContent("0\n");
        }
        addContent("普攻 ");
        if (pet.special.normal_enhance > 0) {
            TextUtils.addBoldColorText(content_builder, pet.special.normal_enhance + "%↑\n", MColor.green.ColorInt);
        } else if (pet.special.normal_enhance == 0) {
            addContent("0\n");
        }
        addContent("被攻击几率 ");
        // 100 counts as the neutral value and is shown plain as "100%". Any other value, above or
        // below 100, is shown in green with no arrow.
        if (pet.flagData.hurtPos != 100) {
            TextUtils.addBoldColorText(content_builder, pet.flagData.hurtPos + "%\n", MColor.green.ColorInt);
        } else if (pet.flagData.hurtPos == 100) {
            addContent("100%\n");
        }
        addContent("暴击次数 ");
        if (pet.special.must_bao > 0) {
            TextUtils.addBoldColorText(content_builder, pet.special.must_bao + "↑\n", MColor.green.ColorInt);
        } else if (pet.special.must_bao == 0) {
            addContent("0\n");
        }
        addContent("回合能量 ");
        if (pet.flagData.add_energy > 0) {
            TextUtils.addBoldColorText(content_builder, pet.flagData.add_energy + "↑\n", MColor.green.ColorInt);
        } else if (pet.flagData.add_energy == 0) {
            addContent("0\n");
        }
        addContent("最大能量 ");
        // The maximum energy is compared with 5. Above 5 it is shown in green with "↑", exactly 5
        // plain, and below 5 in red with "↓"; for example, 7 reads "7↑" and 4 reads "4↓".
        if (pet.maxEnergy > 5) {
            TextUtils.addBoldColorText(content_builder, pet.maxEnergy + "↑\n", MColor.green.ColorInt);
        } else if (pet.maxEnergy == 5) {
            addContent("5\n");
        } else if (pet.maxEnergy < 5) {
            TextUtils.addBoldColorText(content_builder, pet.maxEnergy + "↓\n", MColor.red.ColorInt);
        }
        addContent("免疫死亡次数 ");
        if (pet.flagData.immunity_num > 0) {
            TextUtils.addBoldColorText(content_builder, pet.flagData.immunity_num + "↑\n", MColor.green.ColorInt);
        } else if (pet.flagData.immunity_num == 0) {
            addContent("0\n");
        }
        addContent("技能释放几率 ");
        if (pet.flagData.add_skill_pos > 0) {
            TextUtils.addBoldColorText(content_builder, pet.flagData.add_skill_pos + "%↑\n", MColor.green.ColorInt);
        } else if (pet.flagData.add_skill_pos == 0) {
            addContent("0\n");
        }
        addContent("对野兽伤害 ");
        if (pet.flagData.add_wild_enhance > 0) {
            TextUtils.addBoldColorText(content_builder, pet.flagData.add_wild_enhance + "%↑\n", MColor.green.ColorInt);
        } else if (pet.flagData.add_wild_enhance == 0) {
            addContent("0\n");
        }
        addContent("对精灵伤害 ");
        if (pet.flagData.add_sprite_enhance > 0) {
            TextUtils.addBoldColorText(content_builder, pet.flagData.add_sprite_enhance + "%↑\n", MColor.green.ColorInt);
        } else if (pet.flagData.add_sprite_enhance == 0) {
            addContent("0\n");
        }
        addContent("对龙族伤害 ");
        if (pet.flagData.add_dragon_enhance > 0) {
            TextUtils.addBoldColorText(content_builder, pet.flagData.add_dragon_enhance + "%↑\n", MColor.green.ColorInt);
        } else if (pet.flagData.add_dragon_enhance == 0) {
            addContent("0\n");
        }
        addContent("对野兽抗性 ");
        if (pet.flagData.def_wild_enhance > 0) {
            TextUtils.addBoldColorText(content_builder, pet.flagData.def_wild_enhance + "%↑\n", MColor.green.ColorInt);
        } else if (pet.flagData.def_wild_enhance == 0) {
            addContent("0\n");
        }
        addContent("对精灵抗性 ");
        if (pet.flagData.def_sprite_enhance > 0) {
            TextUtils.addBoldColorText(content_builder, pet.flagData.def_sprite_enhance + "%↑\n", MColor.green.ColorInt);
        } else if (pet.flagData.def_sprite_enhance == 0) {
            addContent("0\n");
        }
        addContent("对龙族抗性 ");
        if (pet.flagData.def_dragon_enhance > 0) {
            TextUtils.addBoldColorText(content_builder, pet.flagData.def_dragon_enhance + "%↑\n", MColor.green.ColorInt);
        } else if (pet.flagData.def_dragon_enhance == 0) {
            addContent("0\n");
        }
    }
}
