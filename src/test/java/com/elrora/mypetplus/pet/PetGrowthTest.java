/*
 * Checks the growth page of a caught pet and its battle oath and lock. Each aptitude row must show
 * the value on the pet's group and open a dialog headed by its label and that value. The oath
 * dialog is then walked through its refusals: too few coins, too little evolving value, blank text
 * and over 15 characters. A valid oath is then charged and saved. Finally the lock is toggled
 * twice, checking label, toast and saved flag after each tap.
 */
package com.elrora.mypetplus.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.obj.pet.Group;
import com.elrora.mypetplus.game.obj.pet.Pet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J10: the 成长 page: aptitudes with their explanations, the battle oath (战斗誓言) and the lock. */
@RunWith(RobolectricTestRunner.class)
public class PetGrowthTest {
    @Test
    public void aptitudesOathAndLock() throws Exception {
        MainActivity main = Pets.start();
        Pet pet = Play.catchPets(main, 1).get(0);
        Pets.select(main, pet);
        Group group = pet.group;
        // Each row holds the view id, the expected value and the dialog title. Values are compared
        // as text by string concatenation, so numeric fields of any type compare by how they
        // print.
        Object[][] rows = {
                {R.id.pet_group, group.group, "成长系数"},
                {R.id.pet_group_skill, group.skill_group, "技能悟性"},
                {R.id.pet_group_life, group.life_group, "生命资质"},
                {R.id.pet_group_speed, group.speed_group, "速度资质"},
                {R.id.pet_group_wu, group.wu_group, "物攻资质"},
                {R.id.pet_group_wuDef, group.wuDef_group, "物防资质"},
                {R.id.pet_group_fa, group.fa_group, "法攻资质"},
                {R.id.pet_group_faDef, group.faDef_group, "法防资质"},
                {R.id.pet_group_bao, group.bao_group, "暴击资质"},
                {R.id.pet_group_baoshang, group.baoShang_group, "暴伤资质"},
                {R.id.pet_group_hit, group.hit_group, "命中资质"},
                {R.id.pet_group_miss, group.miss_group, "闪避资质"},
                {R.id.pet_group_score, group.score, "总分"},
        };
        for (Object[] row : rows) {
            assertEquals((String) row[2], row[1] + "", Pets.value(main, (int) row[0]));
            Pets.tap(main, (int) row[0]);
            String shown = Play.text(Play.dialog());
            assertTrue(shown, shown.startsWith(row[2] + "\n\n" + row[1]));
            Pets.closeDialogs();
        }

        // the oath costs 1000 coins and 100 evolving value
        User.getInstance().coin = 0;
        // The helper types and confirms, so the first toast comes from the coin check. The dialog
        // stays open, so the next 确定 retries the same text.
        oath(main, "必胜");
        assertEquals("金币不足1000", Play.toast());
        // With coins now sufficient, the same confirmation reaches the evolving value check, so
        // coins are checked first.
        User.getInstance().coin = 1000;
        Play.button(main, "确定");
        assertEquals("进化值不足100", Play.toast());
        Pets.closeDialogs();
        Pets.tap(main, R.id.pet_evo);
        // Earns the 100 evolving value the oath needs, with at most 20 five-energy presses.
        for (int i = 0; i < 20 && pet.evolvingValue < 100; i++) {
            Play.button(main, "获取进化值 5体力");
        }
        int value = pet.evolvingValue;
        Pets.closeDialogs();
        // Blank text is refused even though coins and value now suffice.
        oath(main, "   ");
        assertEquals("不能全为空格", Play.toast());
        // Sixteen characters, one past the 15 allowed.
        Play.type("一二三四五六七八九十一二三四五六");
        Play.button(main, "确定");
        assertEquals("超过15个字符", Play.toast());
        Play.type("必胜");
        Play.button(main, "确定");
        assertEquals(pet.name + "修改誓言成功", Play.toast());
        assertNull(Play.dialog());
        assertEquals("必胜", Pets.value(main, R.id.tv_say));
        // The 1000 coins set earlier are all spent, and exactly 100 evolving value is taken.
        assertEquals(0, User.getInstance().coin);
        assertEquals(value - 100, pet.evolvingValue);
        assertEquals("必胜", Pets.reloaded(pet).say);
        assertEquals(0, Play.savedUser().coin);

        // Each tap on the lock row toggles it, and the saved flag follows every tap.
        Pets.tap(main, R.id.pet_unLock);
        assertEquals("已锁定", Play.toast());
        assertEquals("已锁定", Pets.value(main, R.id.pet_unLock));
        assertTrue(Pets.reloaded(pet).lock);
        Pets.tap(main, R.id.pet_unLock);
        assertEquals("解除锁定", Play.toast());
        assertEquals("未锁定", Pets.value(main, R.id.pet_unLock));
        assertFalse(Pets.reloaded(pet).lock);
    }

    /** 战斗誓言's 修改誓言 with the words typed and confirmed. */
    private static void oath(MainActivity main, String words) {
        // Opens the oath row's dialog, then the edit prompt where the words are typed before
        // confirming.
        Pets.tap(main, R.id.tv_say);
        Play.button(main, "修改誓言");
        Play.type(words);
        Play.button(main, "确定");
    }
}
