/*
 * Builds the world-tree screen, which shows a title, rules text and buttons for daily sign-in,
 * raising the tree level, and two exchange menus: one paid from a bag stone and one paid from
 * points. init must run first, because it caches the two bag entries (ids 18 and 601) that lvUp
 * and the stone exchange read and change. The Helper-owned content_builder, btnDataList and
 * dialogNoYes are shared: each action rewrites them before opening SureDialog or SelectDialog.
 * Confirms and dialog closes refresh the screen through updateData and ShowDesDialog. Rewards and
 * costs go straight into User and the bag and are persisted through UserDB and ThingListDB.
 */
package com.elrora.mypet2dark.helper.other;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.DialogText;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.SelectDialog;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.thing.Ring;
import com.elrora.mypet2dark.game.thing.Thing;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;
import com.elrora.mypet2dark.sql.ThingListDB;
import com.elrora.mypet2dark.sql.UserDB;

import java.util.ArrayList;
import java.util.Calendar;

public class WorldTreeHelper extends Helper {
    /**
     * Lazily created singleton; getInstance has no synchronization, so creation assumes a single
     * calling thread.
     */
    private static WorldTreeHelper instance;

    /**
     * Bag entry with id 18, cached by init; the stone exchange checks its number and lowers it.
     */
    private BaseThing jinStone;
    /**
     * Bag entry with id 601, cached by init; it is the item that lvUp consumes.
     */
    private BaseThing treeStone;

    public static WorldTreeHelper getInstance(){
        if(instance == null){
            instance = new WorldTreeHelper();
        }
        return instance;
    }



    /**
     * Rebuilds all text and buttons from scratch. The sign-in button shows only while hasSign is
     * false, and the level-up button disappears at level 20, which matches the cap checked again
     * in lvUp's confirm handler.
     */
    @Override
    public void updateData() {
        content_builder.clear();
        btnDataList.clear();

        addTitle("世界树LV" + User.getInstance().worldTreeLv);
        addContent("1、世界树等级可以提升打造工艺等级,更高的工艺让打造出的戒指具有更高的属性,同时也可以提高签到时的奖励以及提高体力上限\n");
        content_builder.append("2、天晶石在12:00-14:00,20:00-22:00打怪有几率掉落\n");
        content_builder.append("3、每签到2次时翻倍");
        // Displays the running sign-in total whose parity decides the doubling in signIn.
        content_builder.append(" (一共"+User.getInstance().sumSignDay+"次)\n");

        if(!User.getInstance().hasSign){
            addBtn("签到",()->{
                signIn();
            });
        }
        if(User.getInstance().worldTreeLv < 20){
            addBtn("提高等级",()->{
                lvUp();
            });
        }
        addBtn("天晶石兑换",()->{
            changeByStone();
        });
        addBtn("积分兑换",()->{
            changeByKey();
        });

    }


    /**
     * The reward base is finalNum = double_num*10 + (worldTreeLv-1)*2. Example: at level 3 with
     * the total reaching 4 (even, so doubled), finalNum = 20 + 4 = 24. Ids 23, 24, 25 and 7 each
     * get 24, id 26 gets 48, and points rise by 240.
     */
    private void signIn(){
        User.getInstance().lastSignDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // The total is incremented before the parity test, so the new count decides doubling: the
        // 1st sign-in is single and the 2nd is doubled.
        User.getInstance().sumSignDay++;
        User.getInstance().hasSign = true;
        int double_num = 1;
        if(User.getInstance().sumSignDay%2 == 0){
            double_num = 2;
        }

        int finalNum = double_num * 10 + (User.getInstance().worldTreeLv-1)*2;

        // These Things supply names and counts for the message; the quantity is passed again to
        // addThing.
        Thing thing1 = new Thing(23,finalNum);
        Thing thing2 = new Thing(24,finalNum);
        Thing thing3 = new Thing(25,finalNum);
        Thing thing4 = new Thing(7,finalNum);

        Thing thing5 = new Thing(26,finalNum*2);

        Bag.instance.addThing(thing1,finalNum);
        Bag.instance.addThing(thing2,finalNum);
        Bag.instance.addThing(thing3,finalNum);
        Bag.instance.addThing(thing4,finalNum);
        Bag.instance.addThing(thing5,finalNum*2);

        // Bag entries are re-read by id so that ThingListDB stores the bag's own records rather
        // than the temporary Things.
        BaseThing baseThing1 = Bag.instance.getThing(thing1.id);
        BaseThing baseThing2 = Bag.instance.getThing(thing2.id);
        BaseThing baseThing3 = Bag.instance.getThing(thing3.id);
        BaseThing baseThing4 = Bag.instance.getThing(thing4.id);
        BaseThing baseThing5 = Bag.instance.getThing(thing5.id);
        User.getInstance().mKey += finalNum * 10;

        UserDB.getInstance().save();
        ThingListDB.getInstance().updateData(baseThing1);
        ThingListDB.getInstance().updateData(baseThing2);
        ThingListDB.getInstance().updateData(baseThing3);
        ThingListDB.getInstance().updateData(baseThing4);
        ThingListDB.getInstance().updateData(baseThing5);

        StringBuilder builder = new StringBuilder();
        builder.append("获得:" + thing1.name + "*" + thing1.number + "\n获得:" + thing2.name + "*" + thing2.number
         + "\n获得:"+ thing3.name + "*" + thing3.number + "\n获得:"+ thing4.name + "*" + thing4.number
         + "\n获得:"+ thing5.name + "*" + thing5.number + "\n积分*" + finalNum * 10);

        // Milestone rings are appended to the same message before it is shown.
        signIn_new(builder);

        MsgController.show(builder.toString());

        // The refresh hides the sign-in button, since hasSign is now true.
        updateData();
        ShowDesDialog.getInstance().updateBtn();
        ShowDesDialog.getInstance().updateDialogText();
    }

    // Extra ring rewards on the 1st, 3rd, 5th and 7th sign-in
    private void signIn_new(StringBuilder builder){
        // Reads sumSignDay after signIn has incremented it, so each milestone matches exactly one
        // sign-in count; any other count adds nothing.
        if(User.getInstance().sumSignDay == 1){
            Ring ring = new Ring(Ring.RingType.sign1);
            Bag.instance.addRing(ring);
            builder.append("\n"+ring.name);
        }else if(User.getInstance().sumSignDay == 3){
            Ring ring = new Ring(Ring.RingType.sign2);
            Bag.instance.addRing(ring);
            builder.append("\n"+ring.name);
        }else if(User.getInstance().sumSignDay == 5){
            Ring ring = new Ring(Ring.RingType.sign3);
            Bag.instance.addRing(ring);
            builder.append("\n"+ring.name);
        }else if(User.getInstance().sumSignDay == 7){
            Ring ring = new Ring(Ring.RingType.sign4);
            Bag.instance.addRing(ring);
            builder.append("\n"+ring.name);
        }
    }

    private void signIn_holiday(StringBuilder builder){
    }


    /**
     * Costs scale with the current level, and the rate doubles from level 10. At level 9 it costs
     * 450000 coins, 4500 points and 45 of the tree item; at level 10 it costs 1000000, 10000 and
     * 100. At level 19, the highest level that can still upgrade, the coin cost is 1900000, well
     * inside int range.
     */
    private void lvUp(){
        DialogText dialogText = SureDialog.getInstance().dialogText;
        dialogText.titleStr = "提升世界树等级";
        dialogText.sureStr = "是否提升世界树等级？";
        content_builder.clear();
        content_builder.append("世界树等级LV" + User.getInstance().worldTreeLv + "\n\n");
        int use_money = User.getInstance().worldTreeLv < 10 ? User.getInstance().worldTreeLv * 50000 :
                User.getInstance().worldTreeLv * 100000;

        int use_key = User.getInstance().worldTreeLv < 10 ? User.getInstance().worldTreeLv * 500 :
                User.getInstance().worldTreeLv * 1000;
        int use_tree = User.getInstance().worldTreeLv < 10 ? User.getInstance().worldTreeLv * 5 :
                User.getInstance().worldTreeLv * 10;
        // pass accumulates across all three checks instead of returning early, so every shortfall
        // is listed in red at once.
        boolean pass = true;


        if(treeStone.number >= use_tree){
            TextUtils.addColorThing(content_builder,treeStone);
            content_builder.append("*" + use_tree + "/有"+treeStone.number+"\n");
        }else {
            pass = false;
            TextUtils.addColorText(content_builder,treeStone.name + "*" + use_tree + "/有"+treeStone.number+"\n",MColor.RED.ColorInt);
        }
        if(User.getInstance().coin >= use_money){
            content_builder.append("金币*" + use_money + "/有"+User.getInstance().coin+"\n");
        }else {
            pass = false;
            TextUtils.addColorText(content_builder,"金币*" + use_money + "/有"+User.getInstance().coin+"\n",MColor.RED.ColorInt);
        }
        if(User.getInstance().mKey >= use_key){
            content_builder.append("积分*" + use_key + "/有"+User.getInstance().mKey+"\n");
        }else {
            pass = false;
            TextUtils.addColorText(content_builder,"积分*" + use_key + "/有"+User.getInstance().mKey+"\n",MColor.RED.ColorInt);
        }

        // Effectively final copies let the anonymous handler capture these values.
        boolean finalPass = pass;
        int use_tree_final = use_tree;
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                // The cap is checked at confirm time as well, because the dialog can stay open
                // across several upgrades.
                if(User.getInstance().worldTreeLv >= 20){
                    MsgController.show("已经达到最大世界树等级");
                    return;
                }
                // finalPass reflects resources when the dialog text was built; because lvUp
                // rebuilds after each success, it stays current for repeated clicks.
                if(!finalPass){
                    MsgController.show("条件不满足");
                    return;
                }
                treeStone.setNumber(treeStone.number - use_tree_final,true);
                User.getInstance().coin -= use_money;
                User.getInstance().mKey -= use_key;
                User.getInstance().worldTreeLv ++;
                // Energy cap grows 10 per level from 100, e.g. level 5 gives (5-1)*10+100 = 140.
                User.getInstance().maxEnergy = (User.getInstance().worldTreeLv-1)*10+100;
                MsgController.show("升级成功");

                // Re-running lvUp recomputes the next level's costs and installs a new handler, so
                // the open dialog shows and charges the new prices.
                lvUp();
                SureDialog.getInstance().updateDialogText();
                UserDB.getInstance().save();
            }

            @Override
            public void onNoClick() {
                SureDialog.getInstance().dismiss();
            }
        };

        // On close, the main screen and description dialog are refreshed, which shows the new
        // level and, at 20, drops the level-up button.
        SureDialog.getInstance().dialogClose = ()->{
            updateData();
            ShowDesDialog.getInstance().updateDialogText();
        };

        SureDialog.getInstance().init(this);
        SureDialog.getInstance().show();

    }

    /**
     * Lists only type 0 entries as buttons. Each button carries a throwaway Thing used for its
     * name and then opens the confirmation dialog.
     */
    private void changeByStone(){
        SelectDialog.getInstance().dialogText.titleStr = "选择需要兑换的东西";
        btnDataList.clear();
        for(ChangeType _type:ChangeType.values()){
            if(_type.type != 0){
                continue;
            }
            BaseThing _thing = new Thing(_type.thingId);
            // Label format is name*count/需cost. The lambda captures this iteration's _type and
            // _thing.
            addBtn(_thing.name+"*"+_type.num+"/需"+_type.cost,()->{
                updateChangeByStone(_type,_thing);
            });
        }
        SelectDialog.getInstance().init(this);
        SelectDialog.getInstance().show();
        // btnDataList is replaced by a fresh list rather than cleared, so the list object handed
        // over during init is left unchanged.
        btnDataList = new ArrayList<>();
    }

    /**
     * Costs are paid in jinStone. On confirm, the stone count is lowered, the item is added, and
     * the bag entry is persisted. The method then calls itself so that the affordability check and
     * the text reflect the reduced stone count for the next exchange.
     */
    private void updateChangeByStone(ChangeType _type,BaseThing _thing){

        DialogText dialogText = SureDialog.getInstance().dialogText;
        dialogText.titleStr = "天晶石兑换物品";
        dialogText.sureStr = "是否兑换？";
        content_builder.clear();
        boolean pass = true;
        if(jinStone.number >= _type.cost){
            TextUtils.addColorThing(content_builder,jinStone);
            content_builder.append("*" + _type.cost + "/有"+jinStone.number+"\n");
        }else {
            pass = false;
            TextUtils.addColorText(content_builder,jinStone.name+"*" + _type.cost + "/有"+jinStone.number+"\n",MColor.RED.ColorInt);
        }

        content_builder.append("=>\n");
        TextUtils.addColorThing(content_builder,_thing);
        content_builder.append("*" + _type.num+"\n");

        boolean finalPass = pass;
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                if(!finalPass){
                    MsgController.show("条件不满足");
                    return;
                }
                jinStone.setNumber(jinStone.number - _type.cost,true);

                Bag.instance.addThing(_thing,_type.num);
                // The bag's entry for this id, not _thing, is what gets stored.
                BaseThing _bagThing = Bag.instance.getThing(_thing.id);
                ThingListDB.getInstance().updateData(_bagThing);
                updateChangeByStone(_type, _thing);
                SureDialog.getInstance().updateDialogText();
                MsgController.show("获得"+_thing.name + "*" + _type.num);
            }

            @Override
            public void onNoClick() {
                SureDialog.getInstance().dismiss();
            }
        };

        SureDialog.getInstance().init(this);
        SureDialog.getInstance().show();

        SureDialog.getInstance().dialogClose = ()->{
            updateData();
            ShowDesDialog.getInstance().updateDialogText();
        };

    }

    /**
     * Type 1 entries all use ids -1 to -4, which stand for non-item rewards; the switch only picks
     * their label. The label is copied to a final variable for the button lambda.
     */
    private void changeByKey(){
        SelectDialog.getInstance().dialogText.titleStr = "选择需要兑换的东西";
        btnDataList.clear();
        for(ChangeType _type:ChangeType.values()){
            if(_type.type != 1){
                continue;
            }
            String string = "";
            switch (_type.thingId){
                case -1:
                    string = "体力";
                    break;
                case -2:
                    string = "双倍经验次数";
                    break;
                case -3:
                    string = "双倍掉率次数";
                    break;
                case -4:
                    string = "10敌人次数";
                    break;

            }
            String finalString = string;
            addBtn(string+"*"+_type.num+"/需"+_type.cost,()->{
                updateChangeByKey(finalString,_type);
            });
        }
        SelectDialog.getInstance().init(this);
        SelectDialog.getInstance().show();
        btnDataList = new ArrayList<>();
    }

    /**
     * Costs are paid in points. On confirm, the cost is deducted and the reward is applied
     * according to the same negative id. The dialog is rebuilt by recursion and the user is saved.
     */
    private void updateChangeByKey(String finalString,ChangeType _type){

        DialogText dialogText = SureDialog.getInstance().dialogText;
        dialogText.titleStr = "积分兑换物品";
        dialogText.sureStr = "是否兑换？";
        content_builder.clear();
        boolean pass = true;
        if(User.getInstance().mKey >= _type.cost){
            content_builder.append("积分*" + _type.cost + "/有"+User.getInstance().mKey+"\n");
        }else {
            pass = false;
            TextUtils.addColorText(content_builder,"积分*" + _type.cost + "/有"+User.getInstance().mKey+"\n",MColor.RED.ColorInt);
        }

        content_builder.append("=>\n");
        content_builder.append(finalString+"*" + _type.num+"\n");

        boolean finalPass = pass;
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                if(!finalPass){
                    MsgController.show("条件不满足");
                    return;
                }
                User.getInstance().mKey -= _type.cost;

                // -1 goes through addFoodEnergy, while the others add directly to a User counter:
                // -2 to double_exp_times, -3 to double_thing_times and -4 to six_monster_times.
                switch (_type.thingId){
                    case -1:
                        User.getInstance().addFoodEnergy(_type.num);
                        break;
                    case -2:
                        User.getInstance().double_exp_times += _type.num;
                        break;
                    case -3:
                        User.getInstance().double_thing_times += _type.num;
                        break;
                    case -4:
                        User.getInstance().six_monster_times += _type.num;
                        break;

                }
                updateChangeByKey(finalString,_type);
                SureDialog.getInstance().updateDialogText();
                MsgController.show("获得"+finalString + "*" + _type.num);
                UserDB.getInstance().save();
            }

            @Override
            public void onNoClick() {
                SureDialog.getInstance().dismiss();
            }
        };

        SureDialog.getInstance().init(this);
        SureDialog.getInstance().show();

        SureDialog.getInstance().dialogClose = ()->{
            updateData();
            ShowDesDialog.getInstance().updateDialogText();
        };

    }




    /**
     * Caches the two bag entries before anything else, because lvUp and the stone exchange
     * dereference them. The method then builds the screen.
     */
    @Override
    public void init() {
        jinStone = Bag.instance.getThing(18);
        treeStone = Bag.instance.getThing(601);
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }

    /**
     * Each entry holds a menu type (0 for the stone exchange, 1 for the points exchange), a bag
     * thing id or a negative reward id, the amount granted, and the cost. Example: stone3a grants
     * 5 of id 25 for 15, which is 3 per unit, while stone1a grants 5 of id 23 for 5.
     */
    private enum ChangeType{
        stone1(0,23,1,1),
        stone1a(0,23,5,5),
        stone1aa(0,23,10,10),

        stone2(0,24,1,1),
        stone2a(0,24,5,5),
        stone2aa(0,24,10,10),

        stone3(0,25,1,3),
        stone3a(0,25,5,15),
        stone3aa(0,25,10,30),

        stone4(0,7,1,1),
        stone4a(0,7,5,5),
        stone4aa(0,7,10,10),

        vote1(0,26,1,1),
        vote1a(0,26,5,5),
        vote1aa(0,26,10,10),

        discount(0,27,1,5),

        /**
         * Ids 2501 to 2510 each grant one, with the cost rising by 5 per step from 5 to 50.
         */
        stone5(0,2501,1,5),
        stone6(0,2502,1,10),
        stone7(0,2503,1,15),
        stone8(0,2504,1,20),
        stone9(0,2505,1,25),
        stone10(0,2506,1,30),
        stone11(0,2507,1,35),
        stone12(0,2508,1,40),
        stone13(0,2509,1,45),
        stone14(0,2510,1,50),



        /**
         * key1 entries cost 1.5 points per unit of energy; the other key entries cost one point
         * per unit.
         */
        key1(1,-1,10,15),
        key1a(1,-1,50,75),
        key1aa(1,-1,100,150),

        key2(1,-2,10,10),
        key2a(1,-2,50,50),
        key2aa(1,-2,100,100),

        key3(1,-3,10,10),
        key3a(1,-3,50,50),
        key3aa(1,-3,100,100),

        key4(1,-4,10,10),
        key4a(1,-4,50,50),
        key4aa(1,-4,100,100),
        ;

        private int type;
        public int thingId;
        public int num;
        public int cost;
        ChangeType(int _type,int _thingId,int _num,int _cost){
            type = _type;
            thingId = _thingId;
            num = _num;
            cost = _cost;
        }
    }
}
