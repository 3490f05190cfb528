package com.elrora.mypetplus.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.MapActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.obj.pet.PetSkill;
import com.elrora.mypetplus.sql.SkillPicDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: after a fight a skill-book row appears by its chance; its skill is then unlocked under 学习技能. */
@RunWith(RobolectricTestRunner.class)
public class SkillBookTest {
    @Test
    public void aFoundSkillBookUnlocksItsSkill() throws Exception {
        Play.clock();
        MainActivity main = Play.main();
        Steps.catchPets(main, 1);
        MapActivity map = Steps.map(main, R.id.tv_startfight);
        Steps.fillSlot(map);
        // a book comes with a third of the fights
        for (int fight = 0; fight < 16 && !Steps.shown(map).contains("[技能]"); fight++) {
            Steps.fight(map);
        }
        String book = Steps.rows(map).stream().filter(row -> row.startsWith("[技能] ")).findFirst().get();
        PetSkill skill = PetSkill.lockSkillList.stream().filter(s -> book.equals("[技能] " + s.name + " ")).findFirst().get();
        assertFalse(skill.isUnLock);
        Steps.tapRow(map, Steps.rows(map).indexOf(book));
        String shown = Play.text(Play.dialog());
        assertTrue(shown, shown.startsWith("《" + skill.name + "》\n这是一本技能书"));
        Play.button(map, "关闭");
        Play.back(map);

        main.findViewById(R.id.tv_code).performClick();
        Play.type("xinshou");
        Play.button(main, "确定");
        int coin = User.getInstance().coin;
        main.findViewById(R.id.tv_leanSkill).performClick();
        Play.type(skill.name);
        Play.button(main, "确定");

        assertEquals("解锁技能->" + skill.name, Play.toast());
        assertEquals(coin - 100, User.getInstance().coin);
        assertTrue(skill.isUnLock && PetSkill.unLockSkillList.contains(skill));
        try (Cursor saved = SkillPicDB.getInstance().getReadableDatabase()
                .query("unLockSkillList", null, "id = ?", new String[]{"" + skill.id}, null, null, null)) {
            assertEquals(1, saved.getCount());
        }
    }
}
