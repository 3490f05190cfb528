/*
 * Walks the encyclopedia entry of 火尾狐, fetched as StaticData.getPetJson(1), through its upgrade
 * dialogs and checks prices, refusals, levels, the coins and mKey spent, and persistence. A
 * refused upgrade comes first with no coins; then funds are set and each of the four upgrades is
 * confirmed once. Setting the species' fields back in memory and loading soulStar.db must bring
 * the levels and growth back.
 */
package com.elrora.mypetplus.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.data.PetJson;
import com.elrora.mypetplus.game.data.StaticData;
import com.elrora.mypetplus.game.value.Attr;
import com.elrora.mypetplus.sql.SoulStarListDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Pet encyclopedia (其他 → 宠物图鉴): the unlocked species, and a species' star, soul, luck and growth upgrades. */
@RunWith(RobolectricTestRunner.class)
public class PetPicTest {
    @Test
    public void listsUnlockedSpeciesAndUpgradesOne() throws Exception {
        Play.clock();
        MainActivity main = Play.main();
        User user = User.getInstance();

        main.findViewById(R.id.tv_petpic).performClick();
        List<String> rows = Arrays.asList(Play.text(Play.dialog()).split("\n"));
        // Rows are compared whole, so the name, number and √√√ marks must match exactly.
        assertTrue(rows.toString(), rows.contains("[兽族] 火尾狐 No.0 √√√"));
        // 雷鸣幼龙 comes on the second sign-in day.
        assertTrue(rows.toString(), rows.toString().contains("[精灵] 月影妖 No.0"));
        assertFalse(rows.toString(), rows.toString().contains("雷鸣幼龙"));
        Play.tap(main, "火尾狐");
        String card = Play.text(Play.dialog());
        assertTrue(card, card.contains("No.0 火尾狐") && card.contains("星星等级:0") && card.contains("幸运等级:1"));

        Play.button(main, "提升星星等级");
        // With 0 coins the star upgrade asks for 4000, and confirming it is refused.
        assertTrue(Play.text(Play.dialog()).contains("需金币*4000/有0"));
        Play.tap(main, "确定");
        assertEquals("条件不满足", Play.toast());
        Play.tap(main, "取消");

        user.coin = 100000;
        user.mKey = 5000;
        Play.button(main, "提升星星等级");
        Play.tap(main, "确定");
        assertEquals("升星成功", Play.toast());
        assertTrue(Play.text(Play.dialog()).contains("星星等级1"));
        Play.tap(main, "取消");
        Play.button(main, "提升灵魂等级");
        Play.tap(main, "确定");
        assertEquals("灵魂等级提升成功", Play.toast());
        Play.tap(main, "取消");
        Play.button(main, "提升幸运等级");
        assertTrue(Play.text(Play.dialog()).contains("需金币*50000"));
        Play.tap(main, "确定");
        assertEquals("幸运等级提升成功", Play.toast());
        Play.tap(main, "取消");
        Play.button(main, "提升成长资质");
        Play.tap(main, "确定");
        assertTrue(Play.toast().startsWith("成长资质提升成功"));
        Play.tap(main, "取消");
        // The four upgrades cost 64000 coins in all, leaving 36000, and 2550 mKey, leaving 2450.
        assertEquals(100000 - 4000 - 5000 - 50000 - 5000, user.coin);
        assertEquals(5000 - 200 - 200 - 2000 - 150, user.mKey);

        PetJson fox = StaticData.getPetJson(1);
        int growth = fox.group_attr.getAllValue();
        // The growth total is not fixed by the test; it is only bounded to 5..50 and then expected
        // on the card as (+growth).
        assertTrue(growth >= 5 && growth <= 50);
        main.findViewById(R.id.tv_petpic).performClick();
        Play.tap(main, "火尾狐");
        card = Play.text(Play.dialog());
        assertTrue(card, card.contains("星星等级:1") && card.contains("灵魂等级:1") && card.contains("幸运等级:2"));
        assertTrue(card, card.contains("(+" + growth + ")"));

        // A restart reads the species' levels back from soulStar.db.
        fox.starLv = 0;
        fox.soulLv = 0;
        fox.luckLv = 1;
        fox.group_attr = new Attr();
        SoulStarListDB.getInstance().load();
        assertEquals(1, fox.starLv);
        assertEquals(1, fox.soulLv);
        assertEquals(2, fox.luckLv);
        assertEquals(growth, fox.group_attr.getAllValue());
        assertEquals(user.coin, Play.savedUser().coin);

        // The soul upgrade is priced by the soul level, whatever the star level.
        fox.starLv = 5;
        main.findViewById(R.id.tv_petpic).performClick();
        Play.tap(main, "火尾狐");
        Play.button(main, "提升灵魂等级");
        assertTrue(Play.text(Play.dialog()).contains("需金币*5000/"));
    }
}
