/*
 * Holds one redeem code read from JSON: its id, the code text and two reward strings, plus a
 * common flag given by the caller and a use flag. FoodType lists the reward kinds, each with a key
 * and a display label.
 */
package com.elrora.mypetplus.game.data;

import org.json.JSONObject;

public class CodeJson {

    public CodeJson(JSONObject _code, boolean isCommon) {
        try {
            // Set before any JSON read, so it holds even when a read below fails.
            this.common = isCommon;
            this.id = _code.getInt("id");
            this.code = _code.getString("code");
            this.foodStr = _code.getString("foodStr");
            this.numStr = _code.getString("numStr");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public int id = 0;

    public String code;

    public String foodStr;
    public String numStr;

    public boolean common;
    /**
     * Not read from JSON; every code starts unused.
     */
    public boolean isUse = false;


    public enum FoodType{
        userType("userType","身份"),
        coin("coin","金币"),
        lottery("lottery","彩票"),
        equCard("equCard","装备卡"),
        mKey("mKey","研究值"),
        speedDay("speedDay","加速天数"),
        energy("energy","体力"),
        exp("exp","用户经验");


        public String name;
        public String name_en;

        /**
         * The key comes first and the label second.
         */
        FoodType(String _name_en,String _name){
            this.name = _name;
            this.name_en = _name_en;
        }
    }
}
