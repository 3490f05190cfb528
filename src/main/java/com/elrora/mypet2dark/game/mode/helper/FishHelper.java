/*
 * Runs the fishing dialog for the current FishEvent. setPoolFish rolls a pool size, names the pool
 * and keeps exactly that many fish types. updateData lists those fish with their rewards and the
 * hook count, and adds normal and one-click buttons that both call fishEvent.runTask. getFish
 * draws one fish from the kept types, weighted by pos, against a fixed total of 200000. init must
 * run after fishEvent is set and after setPoolFish, because updateData reads poolName and
 * fishTypes.
 */
package com.elrora.mypet2dark.game.mode.helper;

import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.game.mode.fightmode.FishEvent;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.utils.Utils;
import com.elrora.mypet2dark.helper.Helper;

import java.util.ArrayList;
import java.util.List;

public class FishHelper extends Helper {
    private static FishHelper instance = null;

    public static FishHelper getInstance(){
        if(instance == null){
            instance = new FishHelper();
        }
        return instance;
    }

    public FishEvent fishEvent;
    public BaseThing fishhook;
    public String poolName;
    /**
     * All 22 weights add up to 114000. Any draw at or above the pool's summed weight therefore
     * makes getFish return null, which happens on at least 43% of draws even with every type kept.
     */
    private final int sum_pos = 200000;
    /**
     * This records which button started the run, and it is set just before runTask is called.
     */
    public boolean isQuick = false;

    @Override
    public void updateData() {
        content_builder.clear();
        addTitle(poolName);
        for(FishType _type:fishTypes){
            if(_type.isDiamond){
                content_builder.append(_type.name+"(积分*"+_type.value+")\n");
            }else {
                content_builder.append(_type.name+"(金币*"+_type.value+")\n");
            }
        }
        content_builder.append("\n");
        if(fishhook.number > 0){
            TextUtils.addColorThing(content_builder,fishhook);
            content_builder.append("*1/有" + fishhook.number + "\n");
        }else {
            TextUtils.addColorText(content_builder,fishhook.name + "*1/有" + fishhook.number + "\n", MColor.red.ColorInt);
        }
        addBtn("开始捕鱼",()->{
            if(fishhook.number <= 0){
                MsgController.show(fishhook.name+"数量不足1");
                return;
            }
            isQuick = false;
            // Here a hook is spent only when runTask reports that the run started.
            if (fishEvent.runTask())
                fishhook.setNumber(fishhook.number-1,true);
            ShowDesDialog.getInstance().dismiss();
        });
        addBtn("一键捕鱼",()->{
            if(fishhook.number <= 0){
                MsgController.show(fishhook.name+"数量不足1");
                return;
            }
            isQuick = true;
            fishEvent.runTask();
            ShowDesDialog.getInstance().dismiss();
        });
        ShowDesDialog.getInstance().init(this);
        ShowDesDialog.getInstance().show();
    }

    public void setPoolFish(){
        // Taking the smallest of three rolls skews pools toward small sizes. For example, rolls of
        // 17, 8 and 12 give 8, which makes a medium pool (6 to 10).
        int val = Math.min(Utils.getRandomInt(2,22),Utils.getRandomInt(2,22));
        val = Math.min(val,Utils.getRandomInt(2,22));
        if(val <= 5)
            poolName = "小型鱼塘";
        else if(val <= 10)
            poolName = "中型鱼塘";
        else if(val <= 15)
            poolName = "大型鱼塘";
        else
            poolName = "巨型鱼塘";
        fishTypes.clear();
        for(FishType type:FishType.values()){
            // When val is below 5, types with pos up to 3500 are dropped, leaving 11. When val is
            // below 12, types with pos up to 1000 are dropped, leaving 16. Otherwise all 22 stay.
            // For val from 2 to 22 this leaves at least val candidates, so the trimming loop below
            // ends.
            if((val < 5 && type.pos <= 3500)||(val < 12 && type.pos <= 1000))
                continue;
            fishTypes.add(type);
        }
        // Random removal continues until exactly val fish types remain.
        while (fishTypes.size() != val){
            fishTypes.remove((int)(Math.random()*fishTypes.size()));
        }
    }

    private List<FishType> fishTypes = new ArrayList<>();

    public FishType getFish(){
        double random = Math.random()*sum_pos;
        int temp = 0;
        // This uses the same cumulative-weight walk as a weighted pick. Because the bound is
        // sum_pos rather than the pool's own total, a smaller pool misses more often.
        for(FishType _fish:fishTypes){
            temp += _fish.pos;
            if(random < temp){
                return _fish;
            }
        }
        return null;
    }

    @Override
    public void init() {
        fishhook = Bag.instance.getThing(23);
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }

    /**
     * pos is both the draw weight in getFish and the filter key in setPoolFish. value is the
     * reward shown in the list, with the currency label chosen by isDiamond.
     */
    public enum FishType {
        fish1("小黑鱼",15000,100,false),
        fish2("小灰鱼",13000,200,false),
        fish3("小绿鱼",12000,300,false),
        fish4("小蓝鱼",11000,500,false),
        fish5("小紫鱼",10000,1250,false),
        fish6("小橙鱼",9000,1500,false),
        fish7("小红鱼",8000,1750,false),
        fish8("小金鱼",7000,2000,false),

        fish9("大黑鱼",6000,3500,false),
        fish10("大灰鱼",5000,4000,false),
        fish11("大绿鱼",4000,4500,false),
        fish12("大蓝鱼",3000,5000,false),
        fish13("大紫鱼",2500,5500,false),
        fish14("大橙鱼",2000,6000,false),
        fish15("大红鱼",1500,8000,false),
        fish16("大金鱼",1000,10000,false),

        fish17("青铜鱼",2000,50,true),
        fish18("白银鱼",1000,100,true),
        fish19("黄金鱼",500,250,true),
        fish20("铂金鱼",250,350,true),
        fish21("砖石鱼",150,400,true),
        fish22("王者鱼",100,500,true);

        public String name;
        public int pos;
        public int value;
        public boolean isDiamond;

        FishType(String _name, int _pos, int _value,boolean _isDiamond) {
            this.name = _name;
            this.pos = _pos;
            this.value = _value;
            this.isDiamond = _isDiamond;
        }
    }
}
