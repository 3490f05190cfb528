/*
 * Holds secondary combat stats, mostly percentages: penetration, crit, crit damage, block, hit,
 * dodge and speed. clear zeroes all thirteen fields, and updateWithLimit caps some of them.
 */
package com.elrora.mypetplus.game.value;

public class HighAttr {
    public int wuDef_thr_per = 0;//物攻穿透%
    public int faDef_thr_per = 0;//法攻穿透%
    public int wuDef_thr = 0;//物攻穿透
    public int faDef_thr = 0;//法攻穿透
    public int bao = 0;//暴击%
    public int def_bao = 0;//减暴击%
    public int baoshang = 0;//暴伤%
    public int def_baoshang = 0;//减暴伤%
    public int half_def = 0;//格挡%
    public int def_half_def = 0;//减格挡%
    public int hit = 0;//命中%
    public int miss = 0;//闪避%
    public int speed = 0;//速度

    public void clear() {
        this.wuDef_thr_per = 0;
        this.faDef_thr_per = 0;
        this.wuDef_thr = 0;
        this.faDef_thr = 0;
        this.bao = 0;
        this.def_bao = 0;
        this.baoshang = 0;
        this.def_baoshang = 0;
        this.half_def = 0;
        this.def_half_def = 0;
        this.hit = 0;
        this.miss = 0;
        this.speed = 0;
    }

    /**
     * 更新属性值至限制
     */
    public void updateWithLimit() {
        // Applies only upper bounds. Both penetration percents cap at 100, and bao, def_bao,
        // half_def, def_half_def and miss cap at 80, so bao 95 becomes 80. Negative values and the
        // remaining fields are left unchanged.
        if (wuDef_thr_per>=100){
            wuDef_thr_per=100;
        }
        if (faDef_thr_per>=100){
            faDef_thr_per=100;
        }
        if (bao>=80) {
            this.bao = 80;
        }
        if (def_bao>=80){
            def_bao=80;
        }
        if (half_def>=80) {
            this.half_def = 80;
        }
        if (def_half_def>=80){
            def_half_def=80;
        }
        if (miss>=80) {
            this.miss = 80;
        }
    }
}
