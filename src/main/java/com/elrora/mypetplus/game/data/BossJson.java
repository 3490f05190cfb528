/*
 * Holds one boss entry read from JSON: name, life, def, level and two reward strings. If a key is
 * missing, the error is printed and that field and every field after it keep their defaults.
 */
package com.elrora.mypetplus.game.data;

import org.json.JSONObject;

public class BossJson {

    public String name;//灵宠名

    public int life;
    public int def;
    public int lv;

    public String foodStr;
    public String numStr;

    public BossJson(JSONObject _boss) {
        try {
            this.name = _boss.getString("name");
            this.life = _boss.getInt("life");
            this.def = _boss.getInt("def");
            this.lv = _boss.getInt("lv");
            this.foodStr = _boss.getString("foodStr");
            this.numStr = _boss.getString("numStr");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
