/*
 * One catchable wild pet row. The constructor looks up the pet's static data and builds a label
 * with a rarity tag from its group tier plus an optional money tag. Clicking an idle row opens a
 * detail dialog through WildPetHelper. runTask(Task_Catch) costs 1 energy and starts startCatch on
 * a new thread, which animates progress, then rolls the catch and saves the pet to PetList and
 * PetListDB on success. pro is 0 when the row is idle and nonzero while a catch runs.
 */
package com.elrora.mypetplus.game.mode.petmode;

import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.dialog.ShowDesDialog;
import com.elrora.mypetplus.game.data.PetJson;
import com.elrora.mypetplus.game.data.StaticData;
import com.elrora.mypetplus.game.mode.BtnEvent;
import com.elrora.mypetplus.game.mode.helper.WildPetHelper;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.utils.MColor;
import com.elrora.mypetplus.game.utils.TextUtils;
import com.elrora.mypetplus.game.utils.Utils;
import com.elrora.mypetplus.sql.PetListDB;

public class WildPetEvent extends BtnEvent {

    public Pet pet;
    public PetJson petJson;

    /**
     * The first four tags come from the pet's group tier and the coin tags from its money. Only
     * the coin tags set catchPos, which then replaces the group's catch value.
     */
    private enum WildType {
        normal("普通", MColor.gray.ColorInt),
        better("精英", MColor.blue.ColorInt),
        good("宝宝", MColor.purple.ColorInt),
        best("变异", MColor.orange.ColorInt),

        //钱币野生宠物
        coin1("贵重", MColor.blue.ColorInt, 20),
        coin2("奇珍", MColor.purple.ColorInt, 8),
        coin3("稀世", MColor.orange.ColorInt, 5),
        coin4("无价", MColor.red.ColorInt, 2);

        public int color;
        public String name;
        public int catchPos;

        WildType(String name, int color, int catchPos) {
            this.name = name;
            this.color = color;
            this.catchPos = catchPos;
        }

        WildType(String name, int color) {
            this.name = name;
            this.color = color;
        }
    }

    private WildType wildType;
    /**
     * wildType comes from the group tier switch; wildType2 stays null unless money falls in a coin
     * band.
     */
    private WildType wildType2;

    public WildPetEvent(Pet pet) {
        this.pet = pet;
        this.petJson = StaticData.getPetJson(pet.id);
        init();
    }

    public boolean hasCatch = false;

    private void addPetBaseData() {
        builder1.append("No." + TextUtils.strAppendStr("" + petJson.day, 2, " ") + "[" + pet.kind.name + "] " + TextUtils.strAppendStr(pet.name, 8, "  "));
        TextUtils.addColorText(builder1, wildType.name, wildType.color);
        if(wildType2 != null) {
            builder1.append(" ");
            TextUtils.addColorText(builder1, wildType2.name, wildType2.color);
        }
    }

    @Override
    protected void init() {
        builder1.clear();
        click = () -> {
            // Clicks are ignored while a catch is running.
            if(pro != 0) return;
            WildPetHelper.getInstance().wildPetEvent = this;
            WildPetHelper.getInstance().init();
            ShowDesDialog.getInstance().init(WildPetHelper.getInstance());
            ShowDesDialog.getInstance().show();
        };
        //初始化stype类型
        switch (pet.group.groupType) {
            case C:
            case B:
            case A:
                wildType = WildType.normal;
                break;
            case S:
            case SPlus:
                wildType = WildType.better;
                break;
            case SS:
            case SSPlus:
                wildType = WildType.good;
                break;
            case SSS:
            case SSSPlus:
                wildType = WildType.best;
                break;
        }
        // Money bands: 5000–9999 gives coin1, 10000–99999 coin2, 100000–299999 coin3, and
        // 300000–999999 coin4. Below 5000 or from 1000000 up there is no money tag; for example,
        // 25000 gives coin2.
        if(pet.money >= 5000) {
            if(pet.money < 10000) {
                wildType2 = WildType.coin1;
            }
            else if(pet.money < 100000) {
                wildType2 = WildType.coin2;
            }
            else if(pet.money < 300000) {
                wildType2 = WildType.coin3;
            }
            else if(pet.money < 1000000) {
                wildType2 = WildType.coin4;
            }
        }
        addPetBaseData();
    }

    public static final int Task_Catch = 1;

    /**
     * 执行任务
     */
    public void runTask(int taskId) {
        if(pro != 0) return;

        if(taskId == Task_Catch) {
            if(User.getInstance().energy < 1) {
                MsgController.show("体力不足1");
            }
            else {
                MsgController.show("开始抓捕宠物");
                // pro is set nonzero before the thread starts, so a second runTask, a click or
                // PetMode.start arriving before the thread runs is already rejected.
                pro = Float.MIN_VALUE;
                new Thread(this::startCatch).start();
            }
        }

    }

    public void startCatch() {
        User.getInstance().energy--;
        pro = Float.MIN_VALUE;
        // The step is 1/5 = 0.2 per 500 ms tick, so the bar rises in 20% steps until pro exceeds
        // 1, about 2.5 to 3 seconds.
        float proFloat = (float) (1 * 1.0 / ( 1 * 5));
        while (pro <= 1) {
            try {
                Thread.sleep(500);
            }catch (Exception e) {
                e.printStackTrace();
            }
            pro += proFloat;
            builder1.clear();
            addPetBaseData();
            builder1.append(" 抓捕中..." + Utils.float2Int_100(pro) + "%");
            updateUI();
        }

        builder1.clear();
        addPetBaseData();
        // Resetting pro to 0 makes the row idle again before the result text is shown.
        pro = 0;
        // The chance value comes from the group tier unless a money tag overrides it; for example,
        // a coin3 pet uses 5 whatever its group.
        int pos = pet.group.groupType.catchPos;
        if(wildType2 != null) {
            pos = wildType2.catchPos;
        }
        if(Utils.possible(pos)) {
            // hasCatch records success on this row, and the pet is then added to the in-memory
            // PetList and stored through PetListDB.
            hasCatch = true;
            TextUtils.addColorText(builder1, " 抓捕成功", MColor.YELLOW.ColorInt);
            //加入到数据库中
            PetList.getInstance().addPet(pet);
            PetListDB.getInstance().addData(pet);
        }
        else {
            TextUtils.addColorText(builder1, " 抓捕失败", MColor.RED.ColorInt);
        }
        updateUI();
    }
}
