/*
 * Thirteen integer combat modifiers that clear zeroes and updateWithLimit caps.
 */
package com.elrora.mypet2dark.game.value;

public class HighAttr {
    public int wuDef_thr_per = 0;
    public int faDef_thr_per = 0;
    public int wuDef_thr = 0;
    public int faDef_thr = 0;
    public int bao = 0;
    public int baoshang = 0;
    public int def_bao = 0;
    public int def_baoshang = 0;
    public int half_def = 0;
    public int def_half_def = 0;
    public int hit = 0;
    public int miss = 0;
    public int speed = 0;

    public void clear() {
        wuDef_thr_per = 0;
        faDef_thr_per = 0;
        wuDef_thr = 0;
        faDef_thr = 0;
        bao = 0;
        def_bao = 0;
        baoshang = 0;
        def_baoshang = 0;
        half_def = 0;
        def_half_def = 0;
        hit = 0;
        miss = 0;
        speed = 0;
    }

    /**
     * Caps only from above: the two _thr_per values at 100, and bao, def_bao, half_def,
     * def_half_def and miss at 80. wuDef_thr, faDef_thr, baoshang, def_baoshang, hit and speed are
     * not limited, and negative values pass through. Later additions can push past the caps again.
     */
    public void updateWithLimit() {
        if (wuDef_thr_per >= 100) {
            wuDef_thr_per = 100;
        }

        if (faDef_thr_per >= 100) {
            faDef_thr_per = 100;
        }

        if (bao >= 80) {
            bao = 80;
        }

        if (def_bao >= 80) {
            def_bao = 80;
        }

        if (half_def >= 80) {
            half_def = 80;
        }

        if (def_half_def >= 80) {
            def_half_def = 80;
        }

        if (miss >= 80) {
            miss = 80;
        }
    }
}
