/*
 * Runs a ring-crafting screen. The player picks a design from the bag, commits minerals and
 * attribute-bearing odds, then pays coins and materials to receive a generated Ring. updateData
 * rebuilds the description and button list on the shared Helper builders and reshows
 * ShowDesDialog. Each selection dialog changes the helper's selection fields and then calls
 * updateData, so the screen follows the current state. A design must come first, because
 * updateRequire derives the coin, mineral and odds targets from its id. startMade deducts
 * materials, then getRing turns the recorded minerals into a base value and rolls one attribute
 * per odds entry.
 */
package com.elrora.mypet2dark.helper.other;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.DialogText;
import com.elrora.mypet2dark.dialog.EditDialog;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.SelectThingDialog;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.thing.Ring;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.utils.Utils;
import com.elrora.mypet2dark.game.value.EquQualityType;
import com.elrora.mypet2dark.game.value.ValItem;
import com.elrora.mypet2dark.game.value.ValType;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;

import java.util.ArrayList;
import java.util.List;

public class MadeRingHelper extends Helper {


    private static MadeRingHelper instance;
    /**
     * Creates the single shared helper on the first call and returns that same object afterwards,
     * so selections stay in its fields until init or a reset clears them.
     */
    public static MadeRingHelper getInstance(){
        return instance==null?instance = new MadeRingHelper():instance;
    }

    private BaseThing ringBook;
    private int oddsKindNum;    //杂种数
    private int aver_oddsNum;   //平均数
    private int use_money;      //消耗的钱
    /**
     * One entry per odds pick. The same object may appear twice, and each entry costs aver_oddsNum
     * units when crafting.
     */
    private List<BaseThing> selectOddsList = new ArrayList<>();
    /**
     * now_sum_stoneNum is the mineral total committed so far; sum_stoneNum is the target set by
     * the chosen design.
     */
    int now_sum_stoneNum,sum_stoneNum;    //石头数量

    /**
     * Maps design ids 2501 to 2510 to targets that scale with n = id - 2500: oddsKindNum is
     * (n+1)/2, sum_stoneNum is 10n and use_money is 1000n. For example, 2505 gives 3 odds, 50
     * minerals and 5000 coins. Any other id leaves the previous targets unchanged, while
     * aver_oddsNum becomes 5 in every case.
     */
    private void updateRequire(){
        switch (ringBook.id){
            case 2501:
                oddsKindNum = 1;
                sum_stoneNum = 10;
                use_money = 1000;
                break;
            case 2502:
                oddsKindNum = 1;
                sum_stoneNum = 20;
                use_money = 2000;
                break;
            case 2503:
                oddsKindNum = 2;
                sum_stoneNum = 30;
                use_money = 3000;
                break;
            case 2504:
                oddsKindNum = 2;
                sum_stoneNum = 40;
                use_money = 4000;
                break;
            case 2505:
                oddsKindNum = 3;
                sum_stoneNum = 50;
                use_money = 5000;
                break;
            case 2506:
                oddsKindNum = 3;
                sum_stoneNum = 60;
                use_money = 6000;
                break;
            case 2507:
                oddsKindNum = 4;
                sum_stoneNum = 70;
                use_money = 7000;
                break;
            case 2508:
                oddsKindNum = 4;
                sum_stoneNum = 80;
                use_money = 8000;
                break;
            case 2509:
                oddsKindNum = 5;
                sum_stoneNum = 90;
                use_money = 9000;
                break;
            case 2510:
                oddsKindNum = 5;
                sum_stoneNum = 100;
                use_money = 10000;
                break;
        }
        aver_oddsNum = 5;
    }

    //选择 设计图  如果有一份的话重置
    private void selectRingBook(){
        // The button list is shared with the main screen, so it is emptied before it is filled
        // with design choices. updateData refills it afterwards.
        btnDataList.clear();
        SelectThingDialog.getInstance().dialogText.titleStr = "选择设计图";
        for (BaseThing _thing : Bag.instance.thingMap.get(BaseThing.ThingType.ringBook)){
            if (_thing.number > 0){
                addBtn(_thing, () -> {
                    // Choosing a design drops every earlier mineral and odds pick, since the
                    // targets change with the design.
                    ringBook = _thing;
                    now_sum_stoneNum = 0;
                    selectStoneNumList.clear();
                    selectStoneList.clear();
                    selectOddsList.clear();
                    updateRequire();
                    updateData();
                    SelectThingDialog.getInstance().dismiss();
                });
            }
        }
        SelectThingDialog.getInstance().init(this);
        SelectThingDialog.getInstance().show();
    }

    /**
     * Parallel lists: index i of selectStoneNumList holds the count committed for selectStoneList
     * entry i, and the same mineral may appear in several entries.
     */
    List<BaseThing> selectStoneList = new ArrayList<>();
    List<Integer> selectStoneNumList = new ArrayList<>();
    //选择 投入的矿物
    private void selectStone(){
        btnDataList.clear();
        SelectThingDialog.getInstance().dialogText.titleStr = "选择矿物";
        for (BaseThing _thing : Bag.instance.thingMap.get(BaseThing.ThingType.mineral)){
            // Only minerals with ids below 600 are offered. getRing treats id - 500 as the
            // mineral's level.
            if (_thing.id < 600){
                addBtn(_thing, () -> {
                    EditDialog.getInstance().dialogText.titleStr = "输入投入矿物数字";
                    EditDialog.getInstance().dialogText.hintStr = "输入数字(最多6个字符)";
                    dialogNoYes = new IDialogNoYes() {
                        @Override
                        public void onYesClick() {
                            String str = EditDialog.getInstance().edit_tv.getText().toString();
                            // The six-character limit keeps the parsed value within int range
                            // before parseInt runs.
                            if (str.length() > 6 ){
                                MsgController.show("字符数超过6");
                            }else if (Utils.isNumber(str)){
                                int num = Integer.parseInt(str);

                                // Adds up earlier entries for this same mineral so the combined
                                // commitment cannot exceed stock. With stock 30 and 20 already
                                // committed, entering 15 is refused because 35 > 30.
                                int useNum = 0;
                                for (int i=0;i<selectStoneList.size();++i){
                                    BaseThing thing = selectStoneList.get(i);
                                    if (thing.id == _thing.id){
                                        useNum+=selectStoneNumList.get(i);
                                    }
                                }
                                if (_thing.number >= (num+useNum)){
                                    // The committed total is recomputed from the list rather than
                                    // taken from the field.
                                    now_sum_stoneNum = 0;
                                    for (Integer _num:selectStoneNumList){
                                        now_sum_stoneNum +=_num;
                                    }

                                    // Clamps the entry so the total lands exactly on the target.
                                    // With a target of 50 and 42 committed, entering 20 records
                                    // only 8. The pass value set here is recomputed by the
                                    // updateData call below.
                                    if (now_sum_stoneNum+num>=sum_stoneNum) {
                                        num = sum_stoneNum - now_sum_stoneNum;
                                        pass = true;
                                    }else pass = false;
                                    now_sum_stoneNum +=num;
                                    selectStoneNumList.add(num);
                                    selectStoneList.add(_thing);
                                    // Closes both dialogs; updateData then reshows the main screen
                                    // with the new entry.
                                    EditDialog.getInstance().dismiss();
                                    SelectThingDialog.getInstance().dismiss();
                                    updateData();
                                    MsgController.show("投入"+_thing.name+"*"+num);
                                }else  MsgController.show("数量不足");
                            }else  MsgController.show("请输入数字");
                        }

                        @Override
                        public void onNoClick() {
                            EditDialog.getInstance().dismiss();
                        }
                    };
                    // Inside the lambda, this still refers to the helper, not to the anonymous
                    // listener above.
                    EditDialog.getInstance().init(this);
                    EditDialog.getInstance().show();
                });
            }
        }
        SelectThingDialog.getInstance().init(this);
        SelectThingDialog.getInstance().show();
    }

    //选择 含属性杂物
    private void selectOdds(){
        btnDataList.clear();
        SelectThingDialog.getInstance().dialogText.titleStr = "选择杂物";
        for (BaseThing _thing : Bag.instance.thingMap.get(BaseThing.ThingType.odds)){
            // Lists only odds holding at least aver_oddsNum units, which covers the cost of a
            // first pick.
            if (_thing.number >= aver_oddsNum ){
                addBtn(_thing, () -> {
                    // num counts this pick plus earlier picks of the same object, compared by
                    // reference, so a third pick of one odds is rejected.
                    int num = 1;
                    for (BaseThing _odds:selectOddsList){
                        if (_odds == _thing && ++num >= 3) {
                            MsgController.show("不能选择超过2种相同的杂物");
                            return;
                        }
                    }
                    // A second pick of the same odds needs twice aver_oddsNum in stock, e.g. 10
                    // units at 5 each. The first pick is already covered by the list filter.
                    int all = aver_oddsNum * num;
                    if (num > 1 && all > _thing.number){
                        MsgController.show("数量不足"+all);
                        return;
                    }
                    selectOddsList.add(_thing);
                    MsgController.show("选择"+_thing.name+"*"+all);
                    updateData();
                    SelectThingDialog.getInstance().dismiss();
                });
            }
        }
        SelectThingDialog.getInstance().init(this);
        SelectThingDialog.getInstance().show();
    }

    //获取戒指 算法:矿物(等级+8)*数量之和,按杂物种类数均分
    private void getRing(){
        // One ValItem per odds entry, in selection order.
        ValItem[] valItems = new ValItem[selectOddsList.size()];
        int ringVal = 0;  //算出的石头均值（相当于装备的总质量）
        for (int i = 0;i<selectStoneList.size();++i){
            BaseThing stone = selectStoneList.get(i);
            // Each mineral contributes (id - 500 + 8) × count. Twenty of id 503 give 11 × 20 =
            // 220.
            ringVal+=(stone.id-500+8) * selectStoneNumList.get(i);
        }
        // Integer division shares the value across the odds kinds. 220 with 2 kinds becomes 110.
        ringVal = ringVal/oddsKindNum;

        int i = 0;
        for (BaseThing _odds:selectOddsList){
            ValItem valItem = new ValItem();
            valItems[i] = valItem;
            valItem.type = apply(_odds.id);
            // The rolled type's id picks one of three tiers: below 100, below 200, and the rest.
            if (valItem.type.id<100){
                int val = ringVal*3/valItem.type.value;
                // p is the smaller of two random draws whose range widens with worldTreeLv, so
                // lower percentages are favoured. At level 1 the range is 58 to 120, and val 330
                // with p 90 becomes 297.
                int p = Math.min(Utils.getRandomInt(50 + User.getInstance().worldTreeLv * 8, 100 + User.getInstance().worldTreeLv * 20), Utils.getRandomInt(50 + User.getInstance().worldTreeLv * 8, 100 + User.getInstance().worldTreeLv * 20));
                valItem.val = (int) (val * p / (double) (100));
            }else if (valItem.type.id<200){
                int val = ringVal/valItem.type.value;
                // A narrower band for this tier. At level 1 it runs from 53 to 100.
                int p = Math.min(Utils.getRandomInt(50 + User.getInstance().worldTreeLv * 3, 100 + (User.getInstance().worldTreeLv-1) * 8), Utils.getRandomInt(50 + User.getInstance().worldTreeLv * 3, 100 + (User.getInstance().worldTreeLv-1) * 8));
                valItem.val = (int) (val *p/ (double) (100));
                // A maxValue of 0 means the type has no cap.
                if (valItem.type.maxValue != 0){
                    if (valItem.val > valItem.type.maxValue) valItem.val = valItem.type.maxValue;
                }
                // Integer scaling can round to 0, so the attribute is kept at least 1.
                if (valItem.val == 0) valItem.val = 1;
            }else{
                // Types not handled by the switch below keep the value 1.
                valItem.val = 1;
                // rand is uniform from 0 up to ringVal × (1 + 0.1 × level). With ringVal 110 at
                // level 1 it stays below 121, so these types always get 1.
                double rand = (Math.random() * ((double)ringVal * (1 + 0.1*User.getInstance().worldTreeLv)));
                switch (valItem.type){
                    case maxEnergy://满怒
                    case mustBao://必暴
                    case immunity://免疫
                        // Each further 300 of rand adds one, up to 5 from 1200 upward.
                        if (rand<300){ //平均出现值
                            valItem.val = 1;
                        }else if (rand<600){
                            valItem.val = 2;
                        }else if (rand<900){
                            valItem.val = 3;
                        }else if (rand<1200){
                            valItem.val = 4;
                        }else {
                            valItem.val = 5;
                        }
                        break;
                    case addEnergy:
                        // addEnergy uses two thresholds: below 340 gives 1, below 1000 gives 2,
                        // otherwise 3.
                        if (rand<340){ //平均出现值
                            valItem.val = 1;
                        }else if (rand<1000){
                            valItem.val = 2;
                        }else {
                            valItem.val = 3;
                        }
                        break;
                }
            }
            i++;
        }

        Ring ring = new Ring();
        ring.id = ringBook.id;
        ring.valItems = valItems;

        // The last two digits of the design id select the quality, so 2501 maps to index 0 and
        // 2510 to index 9.
        EquQualityType equQualityType = EquQualityType.values()[ring.id%100-1];
        ring.color = equQualityType.color;
        // The name records the crafting level current at creation time.
        ring.name = "Lv"+User.getInstance().worldTreeLv+"戒指"+equQualityType.name;

        Bag.instance.addRing(ring);
    }

    //开始打造
    private void startMade(){
        DialogText dialogText = SureDialog.getInstance().dialogText;
        dialogText.titleStr = "打造戒指";
        dialogText.sureStr = "是否打造戒指？";
        content_builder.clear();
        // The listener is stored on the helper before SureDialog is initialised with it.
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                // The start button only appears when the last rebuild found enough coins, so the
                // amount is deducted here without a second check.
                User.getInstance().coin -=use_money;
                // Each entry deducts aver_oddsNum, so an odds chosen twice loses 10 units.
                for (BaseThing _odds:selectOddsList){
                    _odds.setNumber(_odds.number - aver_oddsNum , true );
                }
                ringBook.setNumber(ringBook.number-1,true);

                for (int i=0; i <selectStoneList.size();++i){
                    BaseThing stone = selectStoneList.get(i);
                    stone.setNumber(stone.number - selectStoneNumList.get(i) ,true);
                }
                // getRing reads the stone and odds lists, so it must run before the mineral lists
                // are cleared below.
                getRing();
                MsgController.show("打造成功");
                SureDialog.getInstance().dismiss();
                ShowDesDialog.getInstance().dismiss();
                // Only the mineral lists are cleared here; the design and odds picks stay in their
                // fields.
                selectStoneNumList.clear();
                selectStoneList.clear();
            }

            @Override
            public void onNoClick() {
                SureDialog.getInstance().dismiss();
            }
        };
        SureDialog.getInstance().init(this);
        SureDialog.getInstance().show();
    }

    boolean pass = true;
    @Override
    public void updateData() {
        content_builder.clear();
        btnDataList.clear();
        // pass starts true, and any unmet requirement found while building the text sets it to
        // false.
        pass = true;
        addTitle("戒指打造台");
        addValue("第"+ User.getInstance().worldTreeLv+"代打造工艺\n");
        addContent("这里可以根据你提供的设计图打造出戒指\n注：\n1、杂物会让戒指具有不同的属性,数量越多品质更好的矿物使得戒指基础属性越高\n2、世界树等级改变着打造工艺等级,更高的工艺让打造出的戒指具有更高的属性\n3、每种杂物最多可以选择2次,矿物没有限制\n");

        if (ringBook != null){
            content_builder.append("\n选择设计图:");
            TextUtils.addColorThing(content_builder ,ringBook);
            content_builder.append("\n");
            // A coin shortfall shows the line in red and blocks crafting.
            if (User.getInstance().coin>=use_money){
                content_builder.append("消耗金币:"+ use_money +"/有" + User.getInstance().coin + "\n");
            }else{
                pass = false;
                TextUtils.addColorText(content_builder , "消耗金币:"+ use_money +"/有" + User.getInstance().coin + "\n", MColor.red.ColorInt);
            }
            content_builder.append("\n");
            // The mineral line turns red until the committed total reaches the target.
            if ( now_sum_stoneNum>=sum_stoneNum){
                content_builder.append("矿物总数:" + sum_stoneNum + "/有" + now_sum_stoneNum + "\n");
            }else{
                pass = false;
                TextUtils.addColorText(content_builder , "矿物总数:" + sum_stoneNum + "/有" + now_sum_stoneNum + "\n", MColor.red.ColorInt);
            }
            for (int i=0;i<selectStoneList.size();++i){
                if (i<selectStoneList.size()){
                    BaseThing stone = selectStoneList.get(i);
                    content_builder.append("矿物"+(i+1)+"、");
                    TextUtils.addColorThing(content_builder ,stone);
                    content_builder.append("*"+selectStoneNumList.get(i)+"\n");
                }
            }
            content_builder.append("\n");
            if (selectOddsList.size()>=oddsKindNum){
                content_builder.append("杂物总类:" + oddsKindNum + "/有" + selectOddsList.size() + "\n");
            }else{
                pass = false;
                TextUtils.addColorText(content_builder , "杂物种类:" + oddsKindNum + "/有" + selectOddsList.size() + "\n" , MColor.red.ColorInt);
            }
            // Walks up to oddsKindNum slots and prints each filled one with its per-pick cost and
            // current stock.
            for (int i=0;i<oddsKindNum;++i){
                if (i<selectOddsList.size()){
                    BaseThing odd = selectOddsList.get(i);
                    content_builder.append("杂物"+(i+1)+"、"+odd.name+"*"+aver_oddsNum+"/"+odd.number+"\n");
                }
            }

        }

        addBtn("选择设计图纸", () -> selectRingBook());

        if (ringBook != null) {
            // The mineral button appears only while the total is below target, and its label
            // numbers the next entry.
            if (now_sum_stoneNum < sum_stoneNum)
                addBtn("选择矿物"+(selectStoneNumList.size()+1), () -> selectStone());
            // Missing odds also clear pass, matching the check in the text above.
            if ( selectOddsList.size() < oddsKindNum) {
                pass = false;
                addBtn("选择杂物"+(selectOddsList.size()+1), () -> selectOdds());
            }
            // Reset keeps the chosen design and its targets and only drops the picks.
            addBtn("重置选择", () -> {
                now_sum_stoneNum = 0;
                selectOddsList.clear();
                selectStoneNumList.clear();
                selectStoneList.clear();
                updateData();
            });
        }
        // Crafting is offered only when a design is chosen and every requirement passed.
        if (pass && ringBook!=null)
            addBtn("开始打造", () -> startMade());

        ShowDesDialog.getInstance().init(this);
        ShowDesDialog.getInstance().show();
    }

    @Override
    public void init() {
        // Clears the design and all selections, so the rebuilt screen offers only the design
        // button.
        pass = false;
        ringBook = null;
        oddsKindNum = 0;
        aver_oddsNum = 0;
        now_sum_stoneNum = 0;
        sum_stoneNum = 0;
        selectOddsList.clear();
        selectStoneList.clear();
        selectStoneNumList.clear();
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }

    /**
     * 杂物与属性的映射|按权重随机|杂物id在2001~2024
     */
    private enum ValMapping{
        life(2001 , new ValType[]{ValType.life,ValType.life_str} , new int[]{30,10} , 40),//生命
        wuAtk(2002 , new ValType[]{ValType.wu,ValType.atk_str} , new int[]{30,10} , 40),//物攻
        faAtk(2003 , new ValType[]{ValType.fa,ValType.atk_str} , new int[]{30,10} , 40),//法攻
        wuDefense(2004 , new ValType[]{ValType.wuDef,ValType.def_str} , new int[]{30,10} , 40),//物防
        faDefense(2005 , new ValType[]{ValType.faDef,ValType.def_str} , new int[]{30,10} , 40),//法防
        wuDefPercent(2006 , new ValType[]{ValType.wuDefPer,ValType.defPer} , new int[]{30,10} , 40),//物防%
        faDefPercent(2007 , new ValType[]{ValType.faDefPer,ValType.defPer} , new int[]{30,10} , 40),//法防%
        hit(2008 , new ValType[]{ValType.hit} , new int[]{30} , 30),//命中
        miss(2009 , new ValType[]{ValType.miss} , new int[]{30} , 30),//闪避
        critical(2010 , new ValType[]{ValType.bao,ValType.baoshnag} , new int[]{10,10} , 20),//暴击
        defCritical(2011 , new ValType[]{ValType.def_bao,ValType.def_baoshnag,ValType.def_halfDef} , new int[]{10,10,10} , 30),//防退
        halfDefense(2012 , new ValType[]{ValType.halfDef,ValType.defEffect,ValType.wu_defEffect,ValType.fa_defEffect,ValType.def_enhance} , new int[]{10,10,5,5,10} , 40),//物减半 法减半 减伤
        enhance(2013 , new ValType[]{ValType.enhance,ValType.atk_skill,ValType.atk_normal} , new int[]{10,7,7} , 24),//增伤
        heal(2014 , new ValType[]{ValType.huiEffect,ValType.huiEffectInt , ValType.suck} , new int[]{15,20,10} , 45),//治疗 回复 吸血
        liu(2015 , new ValType[]{ValType.liu} , new int[]{15} , 15),//流血
        du(2016 , new ValType[]{ValType.du} , new int[]{15} , 15),//中毒
        fire(2017 , new ValType[]{ValType.huo,ValType.huoStr} , new int[]{10,5} , 15),//火
        wind(2018 , new ValType[]{ValType.fen,ValType.fenStr} , new int[]{10,5} , 15),//风
        water(2019 , new ValType[]{ValType.shui,ValType.shuiStr} , new int[]{10,5} , 15),//水
        lightning(2020 , new ValType[]{ValType.dian,ValType.dianStr} , new int[]{10,5} , 15),//电

        /**
         * The only mapping that can yield the tier-three types handled in getRing's switch.
         */
        mixedBonus(2021 , new ValType[]{ValType.first_atk,ValType.addSkillPos,ValType.addEnergy,ValType.maxEnergy,ValType.immunity,ValType.mustBao} , new int[]{15,8,3,3,3,5} , 37),//先攻 引导 加速 满怒 免疫 必暴
        wild(2022 , new ValType[]{ValType.wild} , new int[]{10} , 10),//野性
        sprite(2023 , new ValType[]{ValType.sprite} , new int[]{10} , 10),//精灵
        dragon(2024 , new ValType[]{ValType.dragon} , new int[]{10} , 10);  //巨龙

        public int oddsId;
        public ValType[] typeArr;
        public int[] posArr;
        public int sumPos;

        ValMapping(int _oddsId,ValType[] _typeArr, int[] _posArr,int _sumPos){
            this.oddsId = _oddsId;
            this.typeArr = _typeArr;
            this.posArr = _posArr;
            this.sumPos = _sumPos;
        }
    }
    /**
     * Finds the mapping whose oddsId equals the given id and draws an integer from 0 to below
     * sumPos. It then walks the weights cumulatively and returns the first type whose running
     * total exceeds the draw. For heal, draws 0 to 14 give huiEffect, 15 to 34 give huiEffectInt,
     * and 35 to 44 give suck.
     */
    private ValType apply(int bookId){
        ValMapping valMapping = null;
        for (ValMapping _mapping:ValMapping.values()){
            if (bookId == _mapping.oddsId) {
                valMapping = _mapping;
                break;
            }
        }
        int sumPos = (int) (Math.random()*valMapping.sumPos);
        int _sum = 0;
        for (int i=0;i<valMapping.typeArr.length;++i){
            _sum+=valMapping.posArr[i];
            if (sumPos<_sum){
                return valMapping.typeArr[i];
            }
        }
        // Every sumPos equals its weight total, so for a matched id the loop always returns before
        // this line.
        return null;
    }

}
