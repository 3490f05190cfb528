/*
 * Twelve integer modifiers that clear zeroes; updateWithLimit caps def_effect at 80.
 */
package com.elrora.mypet2dark.game.value;

public class Special {
    public int must_bao = 0;
    public int first_enhance = 0;
    public int def_effect = 0;
    public int wu_def_effect = 0;
    public int fa_def_effect = 0;
    public int enhance = 0;
    public int def_enhance = 0;
    public int hui_effectInt = 0;
    public int hui_effect = 0;
    public int suck = 0;
    public int skill_enhance = 0;
    public int normal_enhance = 0;

    public void updateWithLimit() {
        // Only def_effect is bounded; the other eleven fields and negative values are left as they
        // are.
        if (def_effect >= 80) {
            def_effect = 80;
        }
    }

    public void clear() {
        first_enhance = 0;
        def_effect = 0;
        wu_def_effect = 0;
        fa_def_effect = 0;
        enhance = 0;
        def_enhance = 0;
        hui_effectInt = 0;
        hui_effect = 0;
        suck = 0;
        skill_enhance = 0;
        normal_enhance = 0;
        must_bao = 0;
    }
}
