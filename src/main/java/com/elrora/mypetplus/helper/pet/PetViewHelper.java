/*
 * Builds the text and buttons of the detail dialogs for the pet currently selected in PetList. A
 * caller first runs init(), which empties the shared content_builder and btnDataList and loads the
 * selected pet. It then calls one set* method, which appends a title, a value, a description and
 * sometimes buttons. Button actions change the pet (attribute points, evolving value, skills) and
 * save it through PetListDB. They then either clear and rebuild the text and call
 * ShowDesDialog.updateDialogText, or hand this helper to SureDialog/SelectDialog with dialogNoYes
 * set to the confirm and cancel actions.
 */
package com.elrora.mypetplus.helper.pet;

import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.dialog.DialogText;
import com.elrora.mypetplus.dialog.MDialog;
import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.dialog.SelectDialog;
import com.elrora.mypetplus.dialog.ShowDesDialog;
import com.elrora.mypetplus.dialog.SureDialog;
import com.elrora.mypetplus.game.obj.FightObj;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.obj.pet.PetSkill;
import com.elrora.mypetplus.game.obj.pet.Title;
import com.elrora.mypetplus.game.utils.MColor;
import com.elrora.mypetplus.game.utils.TextUtils;
import com.elrora.mypetplus.game.value.ValType;
import com.elrora.mypetplus.helper.Helper;
import com.elrora.mypetplus.helper.IDialogNoYes;
import com.elrora.mypetplus.sql.PetListDB;
import com.elrora.mypetplus.view.pet.PetAttrFragment;
import com.elrora.mypetplus.view.pet.PetSkillFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on Helper for content_builder, btnDataList, dialogNoYes, addTitle, addBtn and addContent.
 * Every set* method only appends to those buffers, so output from a previous call stays unless
 * init() or content_builder.clear() runs first.
 */
public class PetViewHelper extends Helper{
    /**
     * Created lazily by getInstance; because the instance is shared, the pet and buffers are
     * shared by every caller.
     */
    private static PetViewHelper instance;
    /**
     * Always 300, the same amount leanSkill checks and deducts as a literal.
     */
    private final int needLeanSkillCoin;
    public PetViewHelper(){
        needLeanSkillCoin=300;
    }

    /**
     * Not synchronized: the first call creates the instance and every later call returns that same
     * object.
     */
    public static PetViewHelper getInstance(){
        if (instance==null){
            instance=new PetViewHelper();
        }
        return instance;

    }

    /**
     * Filled only by init(); every set* method and button action dereferences it, so init() must
     * run before any of them.
     */
    Pet pet;
/**
 * Appends a rounded, coloured tag for str to the shared content_builder through MDialog.
 */
private void addRectRound(String str, int color){
    MDialog.addRectRound(content_builder,str,color);
}
    @Override
   public void  addValue(String str){
    MDialog.addValue(content_builder,str);
}
/**
 * Appends des as description text; setData and the trait/shape sections use it for their headings.
 */
private void addDes(String des){
    MDialog.addDes(content_builder,des);
}

    /**
     * Each of the three parts is skipped when it is null or empty, so passing "" as des (as setExp
     * does) adds only a title and a value.
     */
    private void setData(String title,String value,String des){
        if (title!=null&&title.length()>0){
            addTitle(title);
        }
            if (value!=null&&value.length()>0){
        addValue(value);
            }
        if (des!=null&&des.length()>0){
        addDes(des);
            }

    }
    /**
     * Skill variant: the type tag, and the rare tag, appear only when value is non-empty, and only
     * then is petSkill dereferenced; the value line itself is always added.
     */
    private void setData(String title,PetSkill petSkill, String value, String des){
        if (title!=null&&title.length()>0){
            addTitle(title);
        }
        if (value!=null&&value.length()>0){
            addRectRound(petSkill.type.name,petSkill.type.colorInt);
        // Skills whose lean_pos is below 10 get an extra orange tag after the type tag, separated
        // by one space.
        if (petSkill.lean_pos<10){
            content_builder.append(" ");
            addRectRound("稀有",MColor.ORANGE.ColorInt);
        }
        }
        // Runs even when value is empty, and the two leading spaces separate the text from the
        // tags before it.
        addValue("  "+value);
        if (des!=null&&des.length()>0){
            addDes(des);
        }

    }
    /**
     * Does nothing; this helper refreshes by clearing content_builder and calling the matching
     * set* method again inside its button actions.
     */
    @Override
    public void updateData() {

    }

    /**
     * Resets all shared state before a new section is built: text, buttons and any leftover
     * confirm handler from a previous skill dialog.
     */
    @Override
      public void init() {
        content_builder.clear();
        btnDataList.clear();
        dialogNoYes=null;
        // Reads the selection again on each init, so changing the selected pet takes effect only
        // at the next init() call.
        pet=PetList.getInstance().getSelectPet();
    }

       /**
        * Adds x, which may be negative, to one of the pet's useFour attributes. A positive x is
        * capped at pet.addPoint and the result is clamped at 0. The pet is then recomputed, saved
        * and the attribute page is notified. This method does not change pet.addPoint itself.
        */
       private void addPoint(ValType attr,int x){
        // Only increases are blocked when no points remain; decreases always go through. Example:
        // addPoint 0 with x=-1 passes the guard.
        if (pet.addPoint<=0&&x>0){
            return;
        }
        switch (attr){
            case power:
                // Caps the increase at the remaining points. Example: addPoint 3 with x=5 adds
                // only 3. A negative x is always below addPoint here, so it is added in full.
                if(x<=pet.addPoint){
            pet.useFour.power+=x;
        }else{
            pet.useFour.power+=pet.addPoint;
        }
                // Stops a decrease from going below zero. Example: power 2 with x=-5 gives -3,
                // which is reset to 0.
                if (pet.useFour.power<=0){
                    pet.useFour.power=0;
                }
                break;
            case intel:
                if(x<=pet.addPoint){
                    pet.useFour.intel+=x;
                }else{
                    pet.useFour.intel+=pet.addPoint;
                }
                if (pet.useFour.intel<=0){
                    pet.useFour.intel=0;
                }
                break;
            case agile:
                if(x<=pet.addPoint){
                    pet.useFour.agile+=x;
                }else{
                    pet.useFour.agile+=pet.addPoint;
                }
                if (pet.useFour.agile<=0){
                    pet.useFour.agile=0;
                }
                break;
            case phys:
                if(x<=pet.addPoint){
                    pet.useFour.phys+=x;
                }else{
                    pet.useFour.phys+=pet.addPoint;
                }
                if (pet.useFour.phys<=0){
                    pet.useFour.phys=0;
                }
                break;
            default:
                break;
        }
        // The order matters: update() recomputes the pet from the new values before the database
        // write, and only after saving is the attribute fragment told to redraw.
        pet.update();
        PetListDB.getInstance().updateData(pet);
        // Sends an empty message with what=0 to the attribute page's handler; this requires
        // PetAttrFragment.instance to exist when a point button is pressed.
        PetAttrFragment.instance.handler.sendEmptyMessage(0);
    }
    public void setExp(){
        // Shows level and progress. Example: lv 5 with exp 30 prints "LV5(30/n)", where n is
        // Pet.getNextLvExp(5).
        setData("等级-"+pet.name,("LV"+pet.lv+"("+pet.exp+"/"+Pet.getNextLvExp(pet.lv)+")"),"");
    }
    public void setType(){
        // The attack type is physical unless the kind is dragon or sprite, which show as magic.
        String kind="物理";
        if (pet.kind== FightObj.PetKind.dragon||pet.kind== FightObj.PetKind.sprite){
            kind="法术";
        }
        setData("种族",(pet.kind.name+"/"+kind+"/"+pet.group.groupType.name),"种族:分为兽族、精灵和龙族\n攻击类型:分为物理和法术攻击\n");
    }

    public void setSoul(){
        setData("灵魂等级",pet.group.soul+"","灵魂等级提升捕捉宠物时宠物资质(生命、物攻、法攻、物防、法防)的范围,每升一级提高1%");
    }
    public void setStar(){
        setData("星星等级",pet.star+"","星星等级越高可以获得的分配点数也越多,每一级提升5点。在宠物图鉴中升级,星星等级是通用的,同一种类型的宠物共享同一个星星等级");
    }
    public void setMoney(){
        setData("价值",pet.money+"","宠物所具有的价值，出售可以获得相应的金币");
    }
    public void setEvo(){
        setData("进化阶段",pet.evolvingStep+"("+pet.evolvingValue+")","宠物有初始，中级，终极三种状态，冲刺下一阶段需要消耗进化值和金币，进化成功后，宠物成长系数会提高一个层次\n");
    // The evolve button appears only while evolvingStep is 0 or 1; at step 2 or higher only the
    // four evolving-value buttons are offered.
    if (pet.evolvingStep<2){
        // Passes this pet to PetEvoHelper, initialises it and shows it inside SureDialog, so the
        // evolve confirmation is handled by that helper.
        addBtn("进化", () -> {
            PetEvoHelper.getInstance().pet=pet;
            PetEvoHelper.getInstance().init();

            SureDialog.getInstance().init(PetEvoHelper.getInstance());
            SureDialog.getInstance().show();

        });
    }
        addBtn("获取进化值 1体力", () -> {
            // The energy check comes before any deduction, so a short balance changes nothing and
            // only shows a message.
            if (User.getInstance().energy<1){
                MsgController.show("体力不足1");
                return;
            }
            User.getInstance().energy-=1;
            // Math.random() is in [0,1), so the gain is 2 to 11 for 1 energy. The cast truncates,
            // so 0.999*10+2 = 11.99 becomes 11.
            int val=(int)(Math.random()*10+2);
            MsgController.show("获得进化值"+val);
            pet.evolvingValue+=val;
            PetListDB.getInstance().updateData(pet);
            // Rebuilds the section by clearing the text and running setEvo again, so the new
            // evolving value shows once ShowDesDialog redraws.
            content_builder.clear();
        setEvo();
        ShowDesDialog.getInstance().updateDialogText();

        });
        addBtn("获取进化值 2体力", () -> {
            if (User.getInstance().energy<2){
                MsgController.show("体力不足2");
                return;
            }
            User.getInstance().energy-=2;
            // For 2 energy the gain is 5 to 24 (random*20+5, truncated).
            int val=(int)(Math.random()*20+5);
            MsgController.show("获得进化值"+val);
            pet.evolvingValue+=val;
            PetListDB.getInstance().updateData(pet);
            content_builder.clear();
           setEvo();
            ShowDesDialog.getInstance().updateDialogText();
        });
        addBtn("获取进化值 3体力", () -> {
            if (User.getInstance().energy<3){
                MsgController.show("体力不足3");
                return;
            }
            User.getInstance().energy-=3;
            // For 3 energy the gain is 8 to 37 (random*30+8, truncated).
            int val=(int)(Math.random()*30+8);
            MsgController.show("获得进化值"+val);
            pet.evolvingValue+=val;
            PetListDB.getInstance().updateData(pet);
            content_builder.clear();
            setEvo();
            ShowDesDialog.getInstance().updateDialogText();

        });
    addBtn("获取进化值 5体力", () -> {
        if (User.getInstance().energy<5){
            MsgController.show("体力不足5");
            return;
        }
        User.getInstance().energy-=5;
        // For 5 energy the gain is 12 to 61 (random*50+12, truncated).
        int val=(int)(Math.random()*50+12);
        MsgController.show("获得进化值"+val);
        pet.evolvingValue+=val;
        PetListDB.getInstance().updateData(pet);
        content_builder.clear();
        setEvo();
        ShowDesDialog.getInstance().updateDialogText();

    });
    }
    public void setShape(){
        setData("宠物形态","","在宠物融合时，如果主宠物和副宠物具有相同的形态基因，宠物便可以自动获得新形态，同时形态基因也可以从副宠物继承获得，每个宠物最多拥有两个形态\n");
        // The second gene is shown only inside the first gene's block, so a k_shape2 without a
        // k_shape1 is never printed.
        if (pet.petTitle.k_shape1!=null){
            addDes("\n基因\n\n");
            addRoundText(pet.petTitle.k_shape1);
            if (pet.petTitle.k_shape2!=null){
                addRoundText(pet.petTitle.k_shape2);
            }
        }
        // shapeList must not be null; an empty list skips the heading.
        if (pet.petTitle.shapeList.size()>0){
            addDes("\n形态\n\n");
            for (Title title:pet.petTitle.shapeList){
                addRoundText(title);
            }
        }

    }
    /**
     * Lists the personality, weakness, genes, traits and titles under letter-coded headings. gif
     * is printed without a null check, so it must always be set; every other section is optional.
     */
    public void setTitle(){
        addTitle("特性");
        addDes("性格(X)\n\n");
        addRoundText(pet.petTitle.gif);
        if (pet.petTitle.gif_extends!=null){
            addRoundText(pet.petTitle.gif_extends);
        }

        if (pet.petTitle.weak_title!=null){
            addDes("\n弱点(W)\n\n");
            addRoundText(pet.petTitle.weak_title);
        }
        if (pet.petTitle.k_shape1!=null){
            addDes("\n基因(S)\n\n");
            addRoundText(pet.petTitle.k_shape1);
            if (pet.petTitle.k_shape2!=null){
                addRoundText(pet.petTitle.k_shape2);
            }
        }
        // natureList and getList are read with size(), so both lists must exist even when empty.
        if (pet.petTitle.natureList.size()>0){
            addDes("\n特性(N)\n\n");
            for (Title title:pet.petTitle.natureList){
                addRoundText(title);
            }
        }
        if (pet.petTitle.getList.size()>0){
            addDes("\n称号(C)\n\n");
            for (Title title:pet.petTitle.getList){
                addRoundText(title);
            }
        }

    }
    // pads the tag to a fixed width before appending its description
    private void addRoundText(Title title){
        int len= TextUtils.getChineseLength(title.name);
        addRectRound(title.name,title.color);
        // Adds two spaces for each character the name falls short of 8. Example: getChineseLength
        // returns 2, so 6 pairs (12 spaces) are added; a length of 8 or more adds none.
        for (int i=0;i<8-len;i++){
            content_builder.append("  ");
        }
        content_builder.append(title.des+"\n");

    }
    /**
     * Builds the strength section with four buttons that call addPoint with +1, +5, -1 or -5. Each
     * button then clears the text, writes it again and asks ShowDesDialog to redraw. The figure
     * shown comes from pet.four, while addPoint changes pet.useFour.
     */
    public void setPower(){
        setData("力量",pet.four.power+"(剩余"+pet.addPoint+")","力量提升宠物的物攻属性，每一点力量额外提升2点伤害\n");
        addBtn("+1", () -> {
            // addPoint saves the pet and notifies the attribute page before the text below is
            // rebuilt with the new remaining points.
            addPoint(ValType.power,1);
            content_builder.clear();
            setData("力量",pet.four.power+"(剩余"+pet.addPoint+")","力量提升宠物的物攻属性，每一点力量额外提升2点伤害\n");
            ShowDesDialog.getInstance().updateDialogText();

        });
        addBtn("+5", () -> {
            addPoint(ValType.power,5);
            content_builder.clear();
            setData("力量",pet.four.power+"(剩余"+pet.addPoint+")","力量提升宠物的物攻属性，每一点力量额外提升2点伤害\n");
            ShowDesDialog.getInstance().updateDialogText();

        });
        addBtn("-1", () -> {
            addPoint(ValType.power,-1);
            content_builder.clear();
            setData("力量",pet.four.power+"(剩余"+pet.addPoint+")","力量提升宠物的物攻属性，每一点力量额外提升2点伤害\n");
            ShowDesDialog.getInstance().updateDialogText();

        });
        addBtn("-5", () -> {
            addPoint(ValType.power,-5);
            content_builder.clear();
            setData("力量",pet.four.power+"(剩余"+pet.addPoint+")","力量提升宠物的物攻属性，每一点力量额外提升2点物理伤害\n");
            ShowDesDialog.getInstance().updateDialogText();

        });
    }
    /**
     * Same four-button layout as setPower, applied to intel.
     */
    public void setIntel(){
        setData("智力",pet.four.intel+"(剩余"+pet.addPoint+")","智力提升宠物的法攻属性，每一点智力额外提升2点法术伤害\n");
        addBtn("+1", () -> {
            addPoint(ValType.intel,1);
            content_builder.clear();
            setData("智力",pet.four.intel+"(剩余"+pet.addPoint+")","智力提升宠物的法攻属性，每一点智力额外提升2点法术伤害\n");
            ShowDesDialog.getInstance().updateDialogText();
        });
        addBtn("+5", () -> {
            addPoint(ValType.intel,5);
            content_builder.clear();
            setData("智力",pet.four.intel+"(剩余"+pet.addPoint+")","智力提升宠物的法攻属性，每一点智力额外提升2点法术伤害\n");
            ShowDesDialog.getInstance().updateDialogText();
        });
        addBtn("-1", () -> {
            addPoint(ValType.intel,-1);
            content_builder.clear();
            setData("智力",pet.four.intel+"(剩余"+pet.addPoint+")","智力提升宠物的法攻属性，每一点智力额外提升2点法术伤害\n");
            ShowDesDialog.getInstance().updateDialogText();
        });
        addBtn("-5", () -> {
            addPoint(ValType.intel,-5);
            content_builder.clear();
            setData("智力",pet.four.intel+"(剩余"+pet.addPoint+")","智力提升宠物的法攻属性，每一点智力额外提升2点法术伤害\n");
            ShowDesDialog.getInstance().updateDialogText();
        });
    }
    /**
     * Same four-button layout as setPower, applied to phys.
     */
    public void setPhysical(){
        setData("体质",pet.four.phys+"(剩余"+pet.addPoint+")","体质提升宠物的生命属性，同时提升少量的物理、法术防御，每一点额外减少1点受到的伤害\n");
        addBtn("+1", () -> {
            addPoint(ValType.phys,1);
            content_builder.clear();
            setData("体质",pet.four.phys+"(剩余"+pet.addPoint+")","体质提升宠物的生命属性，同时提升少量的物理、法术防御，每一点额外减少1点受到的伤害\n");
            ShowDesDialog.getInstance().updateDialogText();
        });
        addBtn("+5", () -> {
            addPoint(ValType.phys,5);
            content_builder.clear();
            setData("体质",pet.four.phys+"(剩余"+pet.addPoint+")","体质提升宠物的生命属性，同时提升少量的物理、法术防御，每一点额外减少1点受到的伤害\n");
            ShowDesDialog.getInstance().updateDialogText();
        });
        addBtn("-1", () -> {
            addPoint(ValType.phys,-1);
            content_builder.clear();
            setData("体质",pet.four.phys+"(剩余"+pet.addPoint+")","体质提升宠物的生命属性，同时提升少量的物理、法术防御，每一点额外减少1点受到的伤害\n");
            ShowDesDialog.getInstance().updateDialogText();
        });
        addBtn("-5", () -> {
            addPoint(ValType.phys,-5);
            content_builder.clear();
            setData("体质",pet.four.phys+"(剩余"+pet.addPoint+")","体质提升宠物的生命属性，同时提升少量的物理、法术防御，每一点额外减少1点受到的伤害\n");
            ShowDesDialog.getInstance().updateDialogText();
        });
    }
    /**
     * Same four-button layout as setPower, applied to agile.
     */
    public void setAgile(){
        setData("敏捷",pet.four.agile+"(剩余"+pet.addPoint+")","敏捷提升宠物的速度属性，同时提升少量闪避率，最多提升10%\n");
        addBtn("+1", () -> {
            addPoint(ValType.agile,1);
            content_builder.clear();
            setData("敏捷",pet.four.agile+"(剩余"+pet.addPoint+")","敏捷提升宠物的速度属性，同时提升少量闪避率，最多提升10%\n");
            ShowDesDialog.getInstance().updateDialogText();
        });
        addBtn("+5", () -> {
            addPoint(ValType.agile,5);
            content_builder.clear();
            setData("敏捷",pet.four.agile+"(剩余"+pet.addPoint+")","敏捷提升宠物的速度属性，同时提升少量闪避率，最多提升10%\n");
            ShowDesDialog.getInstance().updateDialogText();
        });
        addBtn("-1", () -> {
            addPoint(ValType.agile,-1);
            content_builder.clear();
            setData("敏捷",pet.four.agile+"(剩余"+pet.addPoint+")","敏捷提升宠物的速度属性，同时提升少量闪避率，最多提升10%\n");
            ShowDesDialog.getInstance().updateDialogText();
        });
        addBtn("-5", () -> {
            addPoint(ValType.agile,-5);
            content_builder.clear();
            setData("敏捷",pet.four.agile+"(剩余"+pet.addPoint+")","敏捷提升宠物的速度属性，同时提升少量闪避率，最多提升10%\n");
            ShowDesDialog.getInstance().updateDialogText();
        });
    }
    public void setPotent(){
        // Lists the potential figures and the attribute gains it converts into. The percentages
        // are appended with a "%" sign after the raw values.
        setData("潜力值",pet.petPotential.potential_val+"","可以用于转化为属性值\n");
        content_builder.append("可获得潜力:"+pet.petPotential.can_potential+"\n");
        content_builder.append("获得的潜力:"+pet.petPotential.get_potential+"\n");
        content_builder.append("潜力双倍几率:"+pet.petPotential.bao_pos+"%\n");
        content_builder.append("获得潜力几率:"+pet.petPotential.get_pos+"%\n");
        content_builder.append("注：潜力双倍几率是指在获得双倍潜力和潜力转化为属性的几率\n");
        content_builder.append("\n");
        content_builder.append("属性转化\n");
        content_builder.append("生命:+"+pet.petPotential.attr.life+"\n");
        content_builder.append("物攻:+"+pet.petPotential.attr.wu+"\n");
        content_builder.append("法攻:+"+pet.petPotential.attr.fa+"\n");
        content_builder.append("物防:+"+pet.petPotential.attr.wuDef+"\n");
        content_builder.append("法防:+"+pet.petPotential.attr.faDef+"\n");
        content_builder.append("\n");
        // Passes this pet to PetPotentHelper, initialises it and shows it in SureDialog, which
        // handles the conversion confirmation.
        addBtn("潜力转化", () -> {
            PetPotentHelper.getInstance().pet=pet;
            PetPotentHelper.getInstance().init();

            SureDialog.getInstance().init(PetPotentHelper.getInstance());
            SureDialog.getInstance().show();

        });

    }
    public void setAdd(){
        setData("可分配点数",pet.addPoint+"","剩余可以分配的四维点数");
    }
    public void setMaxEnergy(){
        setData("最大能量",pet.maxEnergy+"","战斗时可以最多存储的能量，释放技能需要能量，没有能量不能发动技能");
    }
    public void setEnergyHui(){
        setData("能量潜力",pet.group.energy_group+"","能量潜能越大，战斗结束后。有几率恢复更多的能量\n");
    }
    public void setLife(){
        setData("生命",pet.attr.life+"","当战斗时生命值为0将会死亡");
    }
    public void setSpeed(){
        setData("速度",pet.highAttr.speed+"","战斗时决定你是否先进攻的关键属性，同时也会影响你战斗前的行为");
    }
    public void setWu(){
        setData("物攻",pet.attr.wu+"","物理攻击越高，造成的物理伤害越高");
    }
    public void setWuDef(){
        setData("物防",pet.attr.wuDef+"","物理防御越高，可以抵抗的物理伤害就越多");
    }
    public void setWuDefPer(){
        // Shows the percentage and the flat value separated by "|". Example: 10 and 25 give
        // "10%|25".
        setData("物理穿透",pet.highAttr.wuDef_thr_per+"%|"+pet.highAttr.wuDef_thr,"物理穿透越高，可以无视更多的物理防御");
    }
    public void setFa(){
        setData("法攻",pet.attr.fa+"","法术攻击越高，造成的法术伤害越高");
    }
    public void setFaDef(){
        setData("法防",pet.attr.faDef+"","法术防御越高，可以抵抗的物理伤害就越多");
    }
    public void setFaDefPer(){
        setData("法术穿透",pet.highAttr.faDef_thr_per+"%|"+pet.highAttr.faDef_thr,"法术穿透越高，可以无视更多的法术防御");
    }
    public void setBao(){
        setData("暴击",pet.highAttr.bao+"%","暴击概率越高，触发暴击的概率越高");
    }
    public void setBaoShang(){
        // The + operators run left to right, so 200 is added to the number before the text is
        // joined. Example: baoshang 50 shows "250%", not "50200%".
        setData("暴伤",pet.highAttr.baoshang+200+"%","暴伤越高，造成的暴击伤害越高");
    }
    public void setHit(){
        setData("命中",pet.highAttr.hit+"%","提高命中的几率");
    }
    public void setMiss(){
        setData("闪避",pet.highAttr.miss+"%","提高闪避的几率");
    }

    public void setGroup(){
        // Shows the current growth value followed by the starting value in brackets.
        setData("成长系数",pet.group.group+"  (初始"+pet.group.rawGroup+")","成长系数越高，相同资质下，每级提高的属性越高");
    }
    public void setGroupSkill(){
        setData("技能悟性",pet.group.skill_group+"","技能悟性越高，习得更好技能的几率越高");
    }
    public void setGroupLife(){
        setData("生命资质",pet.group.life_group+"","生命资质越高，每级获得的生命属性越高");
    }
    public void setGroupSpeed(){
        setData("速度资质",pet.group.speed_group+"","速度资质越高，初始的速度属性越高");
    }
    public void setGroupWu(){
        setData("物攻资质",pet.group.wu_group+"","物攻资质越高，每级获得的物攻属性越高");
    }
    public void setGroupWuDef(){
        setData("物防资质",pet.group.wuDef_group+"","物防资质越高，每级获得的物防属性越高");
    }
    public void setGroupFa(){
        setData("法攻资质",pet.group.fa_group+"","法攻资质越高，每级获得的法攻属性越高");
    }
    public void setGroupFaDef(){
        setData("法防资质",pet.group.faDef_group+"","法防资质越高，每级获得的法防属性越高");
    }
    public void setGroupBao(){
        setData("暴击资质",pet.group.bao_group+"","暴击资质越高，初始的暴击属性越高");
    }
    public void setGroupBaoShang(){
        setData("暴伤资质",pet.group.baoShang_group+"","暴伤资质越高，初始的暴伤属性越高");
    }
    public void setGroupHit(){
        setData("命中资质",pet.group.hit_group+"","命中资质越高，初始的命中属性越高");
    }
    public void setGroupMiss(){
        setData("闪避资质",pet.group.miss_group+"","闪避资质越高，初始的闪避属性越高");
    }
    public void setGroupScore(){
        // Shows the current score followed by the initial score in square brackets.
        setData("总分",pet.group.score+" [初始:"+pet.group.rawScore+"]","宠物强弱的参考之一：宠物资质");
    }
    /**
     * Returns false and appends nothing when the pet has no innate skill, which lets a caller skip
     * this section.
     */
    public boolean setSkill(){
        if (pet.gifSkill!=null){
            setData("天生技能",pet.gifSkill,pet.gifSkill.name,pet.gifSkill.des+"\n");
            return true;

        }else {
            return false;
        }

    }
    /**
     * skill must not be null, because its name and des are read directly; this always returns
     * true.
     */
    public boolean setSkill(String title, PetSkill skill){
        setData(title,skill,skill.name,skill.des+"\n");
        return true;

    }
    /**
     * Charges 300 coins for a draw of three skills, shows them as choices in SelectDialog and
     * wires each choice to a confirmation in SureDialog. The draw fee is deducted before anything
     * is shown, and it is kept even if no skill is then learned.
     */
    private void leanSkill(){
        if (User.getInstance().coin<300){
            MsgController.show("金币不足300");
            return;
        }
        User.getInstance().coin-=300;
        // draw three random skills the pet does not know yet
        List<PetSkill> skillList=new ArrayList<>();
        int cnt=0;
        // There is no attempt limit, so this loop depends on getRandomLeanSkill returning at least
        // three draws whose ids the pet does not already know. Each draw is compared only against
        // pet.skillList.
        while (cnt<3){
            PetSkill skill=PetSkill.getRandomLeanSkill();
            boolean isOk=true;
            for (PetSkill skill1:pet.skillList){
                if (skill1.id==skill.id){
                    isOk=false;
                    break;
                }
            }
            if (isOk){
                skillList.add(skill);
                cnt++;
            }
        }
        // Replaces the detail buttons with the three skill choices.
        btnDataList.clear();
        for (PetSkill skill1:skillList){
            // The price grows with the number of known skills. Example: with 3 skills, val =
            // 3*40+200 = 320 evolving value and coin = 3*400+2000 = 3200 coins. Both are fixed
            // when the buttons are built.
            int val=pet.skillList.size()*40+200;
            int coin=pet.skillList.size()*400+2000;
            SelectDialog.getInstance().dialogText.titleStr="学习技能";
            // The button text shows the costs. Pressing it rebuilds content_builder as a
            // confirmation page and marks any shortfall line in red.
            addBtn(skill1.name+" [进化值 "+(val)+" 金币"+(coin)+"]", () -> {
                DialogText dialogText= SureDialog.getInstance().dialogText;
                dialogText.titleStr=pet.name+"->学习技能";
                content_builder.clear();
                boolean isOK=true;
                content_builder.append(skill1.name+"\n"+skill1.des+"\n\n");
                if (pet.evolvingValue>=val){
                    content_builder.append("需进化值"+val+"/有"+pet.evolvingValue+"\n");
                }else{
                    isOK=false;
                    TextUtils.addColorText(content_builder,"需进化值"+val+"/有"+pet.evolvingValue+"\n",MColor.RED.ColorInt);
                }
                if (User.getInstance().coin>=coin){
                    content_builder.append("需金币"+coin+"/有"+User.getInstance().coin+"\n");
                }else{
                    isOK=false;
                    TextUtils.addColorText(content_builder,"需金币"+coin+"/有"+User.getInstance().coin+"\n",MColor.RED.ColorInt);
                }
                // isOK is reassigned above, so an effectively final copy is needed for the
                // anonymous class. It records the check at the moment the confirmation page was
                // built.
                boolean finalIsOK = isOK;
                if (!isOK){
                    dialogText.sureStr="条件不满足!";
                }else {
                    dialogText.sureStr="是否学习该技能？";
                }
                // Set as this helper's dialogNoYes just before the helper is passed to SureDialog,
                // so the confirm buttons act on this particular skill.
                dialogNoYes=new IDialogNoYes() {
                    @Override
                    public void onYesClick() {
                        // On success the skill is added and both costs are deducted. Then all
                        // three dialogs are closed, the skill page is refreshed and the pet is
                        // saved.
                        if (finalIsOK){
                        pet.skillList.add(skill1);
                            User.getInstance().coin-=coin;
                            pet.evolvingValue-=val;
                        MsgController.show("成功学习该技能");
                            SureDialog.getInstance().dismiss();
                            SelectDialog.getInstance().dismiss();
                            ShowDesDialog.getInstance().dismiss();
                            PetSkillFragment.instance.updateUI();
                            PetListDB.getInstance().updateData(pet);
                        }else {
                            MsgController.show("条件不满足");
                        }
                    }

                    @Override
                    public void onNoClick() {
                        SureDialog.getInstance().dismiss();
                    }
                };
                // Inside a lambda, this still refers to the PetViewHelper, so SureDialog receives
                // this helper with the confirmation text and dialogNoYes just set.
                SureDialog.getInstance().init(this);
                SureDialog.getInstance().show();

            }
            );
            // Called inside the loop, so SelectDialog is initialised and shown after each choice
            // button is added.
            SelectDialog.getInstance().init(this);
            SelectDialog.getInstance().show();
        }
    }
/**
 * Shows a confirmation for the skill at index pos. pos must be below pet.skillList.size(), or
 * get() throws before any dialog opens.
 */
private void forgetSkill(int pos){
    DialogText dialogText= SureDialog.getInstance().dialogText;
    dialogText.titleStr=pet.name+"->遗忘技能";
    content_builder.clear();
    PetSkill skill=pet.skillList.get(pos);
    content_builder.append(skill.name+"\n"+skill.des+"\n\n");
    dialogText.sureStr="是否遗忘该技能？";
    dialogNoYes=new IDialogNoYes() {
        @Override
        public void onYesClick() {
            // pos is an int, so this removes by index. Every later skill shifts down one slot,
            // which changes what the setSkillN methods show.
            pet.skillList.remove(pos);
            MsgController.show("成功遗忘该技能");
            SureDialog.getInstance().dismiss();
            ShowDesDialog.getInstance().dismiss();
            PetSkillFragment.instance.updateUI();
            // The pet is recomputed after the removal and before saving, so the stored data no
            // longer carries anything the removed skill added.
            pet.update();
            PetListDB.getInstance().updateData(pet);
        }

        @Override
        public void onNoClick() {
            SureDialog.getInstance().dismiss();
        }
    };
    SureDialog.getInstance().init(this);
    SureDialog.getInstance().show();
}
    /**
     * Shows skill slot 1 (index 0). An empty list or a null entry both show "[空]" with a learn
     * button, and a filled slot offers a forget button. This always returns true.
     */
    public boolean setSkill1(){
        if (pet.skillList.size()<1){
            setData("技能1","[空]","");
            addBtn("学习技能 [300金币]", () -> {
                leanSkill();

            });
            return true;
        }
        // get(0) is safe here because the guard above guarantees at least one skill.
        PetSkill skill=pet.skillList.get(0);
        if (skill!=null){
            setData("技能1",skill,skill.name,skill.des+"\n");
            addBtn("遗忘技能", () -> {
                forgetSkill(0);
            });
        }else{
            setData("技能1","[空]","");
            addBtn("学习技能 [300金币]", () -> {
                leanSkill();

            });
        }
        return true;
    }
   /**
    * Same as setSkill1 for slot 2, index 1; forget removes index 1.
    */
   public boolean setSkill2(){
        if (pet.skillList.size()<2){
            setData("技能2","[空]","");
            addBtn("学习技能 [300金币]", () -> {
                leanSkill();

            });
            return true;
        }
        PetSkill skill=pet.skillList.get(1);
        if (skill!=null){
            setData("技能2",skill,skill.name,skill.des+"\n");
            addBtn("遗忘技能", () -> {
                forgetSkill(1);
            });
        }else{
            setData("技能2","[空]","");
            addBtn("学习技能 [300金币]", () -> {
                leanSkill();

            });
        }
        return true;
    }
    /**
     * Same as setSkill1 for slot 3, index 2.
     */
    public boolean setSkill3(){
        if (pet.skillList.size()<3){
            setData("技能3","[空]","");
            addBtn("学习技能 [300金币]", () -> {
                leanSkill();

            });
            return true;
        }
        PetSkill skill=pet.skillList.get(2);
        if (skill!=null){
            setData("技能3",skill,skill.name,skill.des+"\n");
            addBtn("遗忘技能", () -> {
                forgetSkill(2);
            });
        }else{
            setData("技能3","[空]","");
            addBtn("学习技能 [300金币]", () -> {
                leanSkill();
            });
        }
        return true;
    }
    /**
     * Same as setSkill1 for slot 4, index 3.
     */
    public boolean setSkill4(){
        if (pet.skillList.size()<4){
            setData("技能4","[空]","");
            addBtn("学习技能 [300金币]", () -> {
                leanSkill();

            });
            return true;
        }
        PetSkill skill=pet.skillList.get(3);
        if (skill!=null){
            setData("技能4",skill,skill.name,skill.des+"\n");
            addBtn("遗忘技能", () -> {
                forgetSkill(3);
            });
        }else{
            setData("技能4","[空]","");
            addBtn("学习技能 [300金币]", () -> {
                leanSkill();
            });
        }
        return true;
    }
    /**
     * Same as setSkill1 for slot 5, index 4; every branch returns true.
     */
    public boolean setSkill5(){
        if (pet.skillList.size()<5){
            setData("技能5","[空]","");
            addBtn("学习技能 [300金币]", () -> {
                leanSkill();

            });
            return true;
        }
        PetSkill skill=pet.skillList.get(4);
        if (skill!=null){
            setData("技能5",skill,skill.name,skill.des+"\n");
            addBtn("遗忘技能", () -> {
                forgetSkill(4);
            });
            return true;
        }else{
            setData("技能5","[空]","");
            addBtn("学习技能 [300金币]", () -> {
                leanSkill();

            });
            return true;
        }
    }
    /**
     * Same as setSkill1 for slot 6, index 5.
     */
    public boolean setSkill6(){
        if (pet.skillList.size()<6){
            setData("技能6","[空]","");
            addBtn("学习技能 [300金币]", () -> {
                leanSkill();

            });
            return true;
        }
        PetSkill skill=pet.skillList.get(5);
        if (skill!=null){
            setData("技能6",skill,skill.name,skill.des+"\n");
            addBtn("遗忘技能", () -> {
                forgetSkill(5);
            });
        }else{
            setData("技能6","[空]","");
            addBtn("学习技能 [300金币]", () -> {
                leanSkill();

            });
        }
        return true;
    }
    /**
     * Same as setSkill1 for slot 7, index 6.
     */
    public boolean setSkill7(){
        if (pet.skillList.size()<7){
            setData("技能7","[空]","");
            addBtn("学习技能 [300金币]", () -> {
                leanSkill();

            });
            return true;
        }
        PetSkill skill=pet.skillList.get(6);
        if (skill!=null){
            setData("技能7",skill,skill.name,skill.des+"\n");
            addBtn("遗忘技能", () -> {
                forgetSkill(6);
            });
            return true;
        }else{
            setData("技能7","[空]","");
            addBtn("学习技能 [300金币]", () -> {
                leanSkill();

            });
        }
        return true;
    }

    /**
     * Appends a heading with no value or description, then one line per figure. Most lines end in
     * "%"; the element lines show a percentage plus a flat bonus, such as "12%+30".
     */
    public void setMore(){
        setData("更多","","");
        addContent("生命:"+pet.strBase.strLife+"%\n");
        addContent("攻击:"+pet.strBase.strAtk+"%\n");
        addContent("防御:"+pet.strBase.strDef+"%\n");
        addContent("火元素:"+pet.elementFlagData.huo_enhance+"%+"+pet.elementFlagData.element.huo+"\n");
        addContent("风元素:"+pet.elementFlagData.fen_enhance+"%+"+pet.elementFlagData.element.fen+"\n");
        addContent("水元素:"+pet.elementFlagData.shui_enhance+"%+"+pet.elementFlagData.element.shui+"\n");
        addContent("电元素:"+pet.elementFlagData.dian_enhance+"%+"+pet.elementFlagData.element.dian+"\n");
        addContent("中毒加成:"+pet.elementFlagData.du_enhance+"%\n");
        addContent("流血加成:"+pet.elementFlagData.liu_enhance+"%\n");
        addContent("火抗性:"+pet.elementFlagData.huo_resist+"%\n");
        addContent("风抗性:"+pet.elementFlagData.fen_resist+"%\n");
        addContent("水抗性:"+pet.elementFlagData.shui_resist+"%\n");
        addContent("电抗性:"+pet.elementFlagData.dian_resist+"%\n");
        addContent("中毒抗性:"+pet.elementFlagData.du_resist+"%\n");
        addContent("流血抗性:"+pet.elementFlagData.liu_resist+"%\n");
        addContent("忽视暴击:"+pet.highAttr.def_bao+"%\n");
        addContent("忽视暴伤:"+pet.highAttr.def_baoshang+"%\n");
        addContent("格挡:"+pet.highAttr.half_def+"%\n");
        addContent("忽视格挡:"+pet.highAttr.def_half_def+"%\n");
        addContent("首攻:"+pet.special.first_enhance+"%\n");
        addContent("伤害抵抗:"+pet.special.def_effect+"%\n");
        addContent("最终伤害:"+pet.special.enhance+"%\n");
        addContent("减少输出伤害:"+pet.special.def_enhance+"%\n");
        addContent("恢复效果:"+pet.special.hui_effect+"%+"+pet.special.hui_effectInt+"\n");
        addContent("吸血率:"+pet.special.suck+"%\n");
        addContent("技伤加成:"+pet.special.skill_enhance+"%\n");
        addContent("普攻加成:"+pet.special.normal_enhance+"%\n");
        addContent("被攻击的几率:"+pet.flagData.hurtPos+"%\n");
        // The double newline separates the combat figures above from the lifetime statistics that
        // follow.
        addContent("必定暴击次数:"+pet.special.must_bao+"\n\n");
        addContent("年龄:"+pet.codeData.getOldStr()+"\n");
        addContent("总攻击伤害:"+pet.codeData.allHurt+"\n");
        addContent("总受到伤害:"+pet.codeData.allBeHurt+"\n");
        addContent("总回复血量:"+pet.codeData.allHuiBlood+"\n");
        addContent("对Boss伤害:"+pet.codeData.allBossHurt+"\n");
        addContent("总击败数量:"+pet.codeData.allKill+"\n");
        addContent("总战斗次数:"+pet.codeData.fightNum+"\n");


    }

}
