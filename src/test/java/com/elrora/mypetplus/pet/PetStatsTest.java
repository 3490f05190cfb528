/*
 * Checks the stats page row by row. Before any pet is caught, tapping a row opens nothing. After a
 * pet is caught and selected, each row must show the pet's value as text and open a dialog headed
 * by its label. Finally a pet whose personality is n_26, which shares its display name with n_15,
 * is stored and must reload as n_26.
 */
package com.elrora.mypetplus.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.obj.pet.Title;
import com.elrora.mypetplus.sql.PetListDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J4: each row of the 属性 page shows the selected pet's value and opens its explanation. */
@RunWith(RobolectricTestRunner.class)
public class PetStatsTest {
    @Test
    public void eachRowShowsItsValueAndExplanation() throws Exception {
        MainActivity main = Pets.start();
        Pets.tap(main, R.id.pet_life);
        assertNull(Play.dialog());

        Pet pet = Play.catchPets(main, 1).get(0);
        Pets.select(main, pet);
        // Each row holds the view id, the expected text (null where the row's text is not
        // compared) and the dialog heading. The experience row's heading includes a new pet's
        // level line, LV1 with 0 of 50. The penetration rows print percentage and flat value
        // joined by |.
        Object[][] rows = {
                {R.id.pet_type, pet.petName + "/" + pet.kind.name + "/" + pet.atkType.name + "/" + pet.group.groupType.name, "种族"},
                {R.id.pet_shape, pet.petTitle.getShapeStr(), "宠物形态"},
                {R.id.pet_title, pet.petTitle.getTypeStr(true), "特性"},
                {R.id.pet_star, pet.star + "", "星星等级"},
                {R.id.pet_soul, pet.group.soul + "", "灵魂等级"},
                {R.id.pet_evo, pet.evolvingStep + "(" + pet.evolvingValue + ")", "进化阶段"},
                {R.id.pet_compose, pet.compose + "", "宠物融合"},
                {R.id.pet_money, pet.money + "", "价值"},
                {R.id.pet_potent, pet.petPotential.potential_val + "", "潜力值"},
                {R.id.pet_power, pet.four.power + "", "力量"},
                {R.id.pet_intel, pet.four.intel + "", "智力"},
                {R.id.pet_physical, pet.four.phys + "", "体质"},
                {R.id.pet_agile, pet.four.agile + "", "敏捷"},
                {R.id.pet_add, pet.addPoint + "", "可分配点数"},
                {R.id.pet_maxEnergy, pet.maxEnergy + "", "最大能量"},
                {R.id.pet_energyHui, pet.group.energy_group + "", "能量潜力"},
                {R.id.pet_life, pet.attr.life + "", "生命"},
                {R.id.pet_speed, pet.highAttr.speed + "", "速度"},
                {R.id.pet_wu, pet.attr.wu + "", "物攻"},
                {R.id.pet_wuDef, pet.attr.wuDef + "", "物防"},
                {R.id.pet_wuDefPer, pet.highAttr.wuDef_thr_per + "%|" + pet.highAttr.wuDef_thr, "物理穿透"},
                {R.id.pet_fa, pet.attr.fa + "", "法攻"},
                {R.id.pet_faDef, pet.attr.faDef + "", "法防"},
                {R.id.pet_faDefPer, pet.highAttr.faDef_thr_per + "%|" + pet.highAttr.faDef_thr, "法术穿透"},
                {R.id.pet_bao, pet.highAttr.bao + "", "暴击"},
                {R.id.pet_baoShang, pet.highAttr.baoshang + "", "暴伤"},
                {R.id.pet_hit, pet.highAttr.hit + "", "命中"},
                {R.id.pet_miss, pet.highAttr.miss + "", "闪避"},
                {R.id.pet_more, null, "更多"},
                {R.id.view_exp, null, "等级-" + pet.name + "\n\nLV1(0/50)"},
        };
        for (Object[] row : rows) {
            if (row[1] != null) {
                assertEquals((String) row[2], row[1], Pets.value(main, (int) row[0]));
            }
            Pets.tap(main, (int) row[0]);
            String shown = Play.text(Play.dialog());
            // Only the heading and the blank line after it are checked, not the explanation text.
            assertTrue(shown, shown.startsWith(row[2] + "\n\n"));
            Pets.closeDialogs();
        }
        // The experience row's inner tv2 text is 0, matching the 0 experience in its heading.
        assertEquals("0", ((TextView) main.findViewById(R.id.view_exp).findViewById(R.id.tv2)).getText().toString());

        // a 性格 that shares its name with another (n_15 and n_26 are both 勇敢) comes back as itself
        pet.petTitle.gif = Title.n_26;
        // The changed personality is written straight to the database, so the reload tests only
        // how the stored form maps back to a Title.
        PetListDB.getInstance().updateData(pet);
        assertEquals(Title.n_26, Pets.reloaded(pet).petTitle.gif);
    }
}
