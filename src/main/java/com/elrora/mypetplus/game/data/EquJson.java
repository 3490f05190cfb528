/*
 * Builds one equipment item from JSON. The id fixes a star tier and a drop weight, and each
 * valList entry becomes a typed ValItem. Then update spends a score budget that depends on the
 * star. Base stats (life, physical and magic attack and defence, speed) keep their JSON values and
 * are charged against the budget. Every other stat has its value replaced by a share of what is
 * left. The budget and the share live in static fields, so each construction recomputes them, and
 * afterwards they hold the figures of the last item built. An unknown stat type makes the
 * constructor throw.
 */
package com.elrora.mypetplus.game.data;

import android.util.Log;

import com.elrora.mypetplus.game.value.ValItem;
import com.elrora.mypetplus.game.value.ValType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EquJson {

    /**
     * Shared by all instances and reset at the start of each update call, so read them right after
     * constructing the item they belong to.
     */
    public static int score = 0;//总分
    public static int aver_score = 0;//平分

    public EquJson(JSONObject _equ) {
        try {
            this.id = _equ.getInt("id");
            this.name = _equ.getString("name");
            // Only the last three digits of the id count toward the tier.
            final int _lv = id % 1000;
            // The tier is the hundreds digit plus one, so endings 000-099 give star 1 and 400-499
            // give star 5. For example, id 3305 gives 305, then 3, then star 4.
            star = (_lv / 100) +1;
            // Drop weight falls with each star. A star with no case here leaves pos at 0; for
            // example, id%1000 of 600 or more gives star 7 or higher.
            switch (star) {
                case 1:
                    pos = 100;
                    break;
                case 2:
                    pos = 50;
                    break;
                case 3:
                    pos = 25;
                    break;
                case 4:
                    pos = 10;
                    break;
                case 5:
                    pos = 4;
                    break;
                case 6:
                    pos = 2;
                    break;
            }

            JSONArray val_array = _equ.getJSONArray("valList");
            for (int index = 0; index < val_array.length(); index++) {
                JSONObject json_val = val_array.getJSONObject(index);
                // rawVal holds the JSON number for now; update overwrites it for every non-base
                // type.
                ValItem valItem = new ValItem();
                valItem.rawVal = json_val.getInt("value");

                // The item is added before its type is set. An unknown type throws out of the
                // constructor, so the half-built entry is never used.
                valItemList.add(valItem);

                // Star-5 items get flat bonuses before scoring: +150 life, +30 on each attack and
                // +12 on each defence. The bonus also uses up budget, so a 5-star life of 500
                // becomes 650 and costs 130.
                switch (json_val.getString("type")) {
                    case "生命":
                        valItem.type = ValType.life;
                        if (star == 5) {
                            valItem.rawVal += 150;
                        }
                        break;
                    case "物攻":
                        valItem.type = ValType.wu;
                        if (star == 5) {
                            valItem.rawVal += 30;
                        }
                        break;
                    case "法攻":
                        valItem.type = ValType.fa;
                        if (star == 5) {
                            valItem.rawVal += 30;
                        }
                        break;
                    case "物防":
                        valItem.type = ValType.wuDef;
                        if (star == 5) {
                            valItem.rawVal += 12;
                        }
                        break;
                    case "法防":
                        valItem.type = ValType.faDef;
                        if (star == 5) {
                            valItem.rawVal += 12;
                        }
                        break;
                    case "速度":
                        valItem.type = ValType.speed;
                        break;
                    case "力量":
                        valItem.type = ValType.power;
                        break;
                    case "智力":
                        valItem.type = ValType.intel;
                        break;
                    case "体质":
                        valItem.type = ValType.phys;
                        break;
                    case "敏捷":
                        valItem.type = ValType.agile;
                        break;
                    case "物穿":
                        valItem.type = ValType.wuDefPer;
                        break;
                    case "法穿":
                        valItem.type = ValType.faDefPer;
                        break;
                    case "恢复效果":
                        valItem.type = ValType.huiEffectInt;
                        break;
                    case "火":
                        valItem.type = ValType.huo;
                        break;
                    case "风":
                        valItem.type = ValType.fen;
                        break;
                    case "水":
                        valItem.type = ValType.shui;
                        break;
                    case "电":
                        valItem.type = ValType.dian;
                        break;
                    case "伤害★":
                        valItem.type = ValType.enhance;
                        break;
                    case "生命★":
                        valItem.type = ValType.life_str;
                        break;
                    case "防御★":
                        valItem.type = ValType.def_str;
                        break;
                    case "攻击★":
                        valItem.type = ValType.atk_str;
                        break;
                    case "吸血★":
                        valItem.type = ValType.suck;
                        break;
                    case "暴击★":
                        valItem.type = ValType.bao;
                        break;
                    case "暴伤★":
                        valItem.type = ValType.baoshnag;
                        break;
                    case "减暴伤★":
                        valItem.type = ValType.def_baoshnag;
                        break;
                    case "格挡★":
                        valItem.type = ValType.halfDef;
                        break;
                    case "减暴击★":
                        valItem.type = ValType.def_bao;
                        break;
                    case "减输出★":
                        valItem.type = ValType.def_enhance;
                        break;
                    case "减格挡★":
                        valItem.type = ValType.def_halfDef;
                        break;
                    case "命中★":
                        valItem.type = ValType.hit;
                        break;
                    case "闪避★":
                        valItem.type = ValType.miss;
                        break;
                    case "兽族★":
                        valItem.type = ValType.wild;
                        break;
                    case "精灵★":
                        valItem.type = ValType.sprite;
                        break;
                    case "龙族★":
                        valItem.type = ValType.dragon;
                        break;
                    case "普攻★":
                        valItem.type = ValType.atk_normal;
                        break;
                    case "技伤★":
                        valItem.type = ValType.atk_skill;
                        break;
                    case "首攻★":
                        valItem.type = ValType.first_atk;
                        break;
                    case "中毒★":
                        valItem.type = ValType.du;
                        break;
                    case "流血★":
                        valItem.type = ValType.liu;
                        break;
                    case "Exp★":
                        valItem.type = ValType.exp;
                        break;
                    case "金币★":
                        valItem.type = ValType.coin;
                        break;
                    case "能量★":
                        valItem.type = ValType.maxEnergy;
                        break;
                    // An unknown type string is logged, and the resulting exception is rethrown
                    // below as IllegalArgumentException.
                    default:
                        Log.i("未匹配",json_val.getString("type"));
                        throw new Exception("还有没有匹配的");
                }
            }



            // Must run after every ValItem has its type, because both the costing and the derived
            // values switch on type.
            update();
        } catch (Exception e) {
            // Unlike the other data classes, a bad entry here makes construction fail instead of
            // leaving defaults.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Resets the static totals and sets the budget from star. It then subtracts the cost of the
     * base stats, splits the remainder into aver_score and writes the derived values.
     */
    private void update() {
        score = 0;
        aver_score = 0;
        // Star 0 shares star 1's budget of 90. Stars 6 and above match no case and get a budget of
        // 0.
        switch (star){
            case 1:
            case 0:
                score = 90;
                break;
            case 2:
                score = 100;
                break;
            case 3:
                score = 130;
                break;
            case 4:
                score = 160;
                break;
            case 5:
                score = 220;
                break;
        }

        // Counts the base-stat items; _costScore also deducts their cost from score as a side
        // effect.
        int base_num = 0;
        for (ValItem valItem:valItemList) {
            if(_costScore(valItem)){
                base_num += 1;
            }
        }
        // For ids of 8000 and above, every item, base or not, counts in the divisor, plus 0.75.
        // Example: star 2 (budget 100) with physical attack 20 and crit leaves 80, and 80/2.75
        // truncates to 29.
        if(id >= 8000){
            aver_score = (int) (score/(valItemList.size()+0.75));
        }else{
            // Otherwise only non-base items share the remainder, by integer division. With only
            // base stats, aver_score stays 0. Example: star 4 (budget 160) with physical attack
            // 40, strength and fire leaves 120; split over 2 items, that gives 60.
            if(valItemList.size() != base_num){
                aver_score = score/(valItemList.size() - base_num);
            }
        }
        // This second pass runs only after aver_score is final. Base-stat items keep the values
        // they were read with.
        for (ValItem valItem:valItemList) {
            _applyScore(valItem);
        }
    }

    /**
     * Returns true for base stats and deducts their cost from the static score. Life costs a fifth
     * of its value, the attacks cost their value, and the defences and speed cost 2.6 times it.
     */
    private boolean _costScore(ValItem item){
        boolean _flag = false;
        switch (item.type){
            case life:
                _flag = true;
                score -= item.rawVal/5;
                break;
            case wu:
            case fa:
                _flag = true;
                score -= item.rawVal;
                break;
            case wuDef:
            case faDef:
            case speed:
                _flag = true;
                // Truncated toward zero, so a defence of 12 costs 31 (from 31.2).
                score -= (int) (item.rawVal*2.6);
                break;
        }
        return _flag;
    }

    /**
     * Replaces a non-base item's value with a fraction of aver_score. Base stats fall into the
     * empty cases and are left alone.
     */
    private void _applyScore(ValItem item){
        switch (item.type){
            case wu:
            case fa:
                break;
            case life:
                break;
            case wuDef:
            case faDef:
                break;
            case speed:
                break;
            case power:
            case intel:
            case phys:
            case agile:
                // Divides as a double and then rounds, so an aver_score of 60 gives 24.
                item.rawVal = (int) Math.round(aver_score/2.5);
                break;
            case wuDefPer:
            case faDefPer:
                item.rawVal = (int) Math.round(aver_score/2.5);
                break;
            case huiEffectInt:
                // With an int argument, Math.round rounds the widened float, so the value is just
                // aver_score.
                item.rawVal = Math.round(aver_score);
                break;
            case huo:
            case fen:
            case shui:
            case dian:
                item.rawVal = Math.round(aver_score);
                break;
            case enhance:
                // aver_score/8 is int division done before rounding, so it truncates: 60 gives 7,
                // not 7.5 rounded up to 8. The same holds for every other integer divisor below.
                item.rawVal = Math.round(aver_score/8);
                break;
            case life_str:
                item.rawVal = Math.round(aver_score/8);
                break;
            case def_str:
                item.rawVal = Math.round(aver_score/5);
                break;
            case atk_str:
                item.rawVal = Math.round(aver_score/8);
                break;
            case suck:
                item.rawVal = Math.round(aver_score/7);
                break;
            case bao:
                item.rawVal = Math.round(aver_score/8);
                break;
            case baoshnag:
                item.rawVal = Math.round(aver_score/5);
                break;
            case def_baoshnag:
                item.rawVal = Math.round(aver_score/5);
                break;
            case halfDef:
                item.rawVal = Math.round(aver_score/8);
                break;
            case def_bao:
                item.rawVal = Math.round(aver_score/5);
                break;
            case def_enhance:
                item.rawVal = Math.round(aver_score/5);
                break;
            case def_halfDef:
                item.rawVal = Math.round(aver_score/5);
                break;
            case hit:
                item.rawVal = Math.round(aver_score/5);
                break;
            case miss:
                item.rawVal = Math.round(aver_score/8);
                break;
            case wild:
                item.rawVal = Math.round(aver_score/5);
                break;
            case sprite:
                item.rawVal = Math.round(aver_score/5);
                break;
            case dragon:
                item.rawVal = Math.round(aver_score/5);
                break;
            case atk_normal:
                item.rawVal = Math.round(aver_score/5);
                break;
            case atk_skill:
                item.rawVal = Math.round(aver_score/5);
                break;
            case first_atk:
                item.rawVal = Math.round(aver_score/3);
                break;
            case du:
                item.rawVal = Math.round(aver_score/5);
                break;
            case liu:
                item.rawVal = Math.round(aver_score/5);
                break;
            case exp:
                item.rawVal = Math.round(aver_score/5);
                break;
            case coin:
                item.rawVal = Math.round(aver_score/5);
                break;
            case maxEnergy:
                // Max energy is fixed at 1 whatever the budget.
                item.rawVal = 1;
                break;
        }
    }

    public int id = 0;

    public String name;//装备名

    /**
     * Kept in valList order. After construction, non-base entries hold derived values, not the
     * JSON ones.
     */
    public List<ValItem> valItemList = new ArrayList<>();

    /**
     * For non-negative ids this runs from 1 to 10, taken from the hundreds digit of id%1000.
     */
    public int star = 0;
    /**
     * Set from star in the constructor.
     */
    public int pos = 0;//掉落率
}
