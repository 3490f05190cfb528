/*
 * Redeems codes through the Codes helper and checks the reward fields on User, the toast for an
 * already-used code, and persistence. A fresh user starts with 0 coin, so the totals are absolute:
 * 10000 from the first code, then 5000 more from the ten-minute code. The ten-minute code is built
 * from the current Calendar hour and ten-minute slot, so the test first waits until at least 30
 * seconds remain in the slot. After isUse is reset in memory, CodeDB.load must mark every listed
 * code used again, and Play.savedUser must hold the rewards.
 */
package com.elrora.mypetplus.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.data.CodeJson;
import com.elrora.mypetplus.game.data.StaticData;
import com.elrora.mypetplus.sql.CodeDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** Redeem code (其他 → 兑换码): a common code pays once, a ten-minute code only in its slot. */
@RunWith(RobolectricTestRunner.class)
public class CodeTest {
    @Test
    public void codesPayOnceAndTenMinuteCodesOnlyInTheirSlot() throws Exception {
        Play.clock();
        MainActivity main = Play.main();
        User user = User.getInstance();
        int energy = user.energy;

        Codes.redeem(main, "nothing");
        assertEquals("兑换码无效", Play.toast());
        assertEquals(0, user.coin);

        Codes.redeem(main, "xinshou");
        String paid = Play.toast();
        assertTrue(paid, paid.contains("金币*10000") && paid.contains("装备卡*10") && paid.contains("体力*50"));
        assertEquals(10000, user.coin);
        // The code pays more fields than the toast check covers, including mKey and speedDay.
        assertEquals(100, user.mKey);
        assertEquals(10, user.equCard);
        assertEquals(1, user.speedDay);
        assertEquals(energy + 50, user.energy);
        // A redemption leaves no dialog open.
        assertTrue(Play.dialog() == null);

        Codes.redeem(main, "xinshou");
        assertEquals("该兑换码已经使用过", Play.toast());
        assertEquals(10000, user.coin);

        // The ten-minute code "vip" is typed as <hour>vip<minute/10>: the last slot's form is refused.
        Play.waitFor("a ten-minute slot with time left", () -> {
            Calendar time = Calendar.getInstance();
            // This is the number of seconds into the current ten-minute slot; 570 is 9:30, so at
            // 12:37:10 the value is 7*60+10=430, which passes.
            return time.get(Calendar.MINUTE) % 10 * 60 + time.get(Calendar.SECOND) < 570;
        });
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int slot = now.get(Calendar.MINUTE) / 10;
        // (slot + 5) % 6 is the previous slot, wrapping around: at minute 3 the slot is 0 and the
        // refused form ends in 5.
        Codes.redeem(main, hour + "vip" + (slot + 5) % 6);
        assertEquals("兑换码无效", Play.toast());
        // The bare word without an hour and a slot is also refused.
        Codes.redeem(main, "vip");
        assertEquals("兑换码无效", Play.toast());
        Codes.redeem(main, hour + "vip" + slot);
        assertTrue(Play.toast().contains("身份*1"));
        assertEquals(User.UserType.vip1, user.userType);
        // 15000 is the 10000 from the first code plus the 5000 paid by the ten-minute code.
        assertEquals(15000, user.coin);
        Codes.redeem(main, hour + "vip" + slot);
        assertEquals("该兑换码已经使用过", Play.toast());

        // A restart reads the used codes back from code.db, and the rewards from user.db.
        for (CodeJson code : StaticData.codeJsonList) {
            code.isUse = false;
        }
        // Loading from code.db must mark used again every code that the reset above cleared.
        CodeDB.getInstance().load();
        for (CodeJson code : StaticData.codeJsonList) {
            assertTrue(code.code, code.isUse);
        }
        User saved = Play.savedUser();
        assertEquals(15000, saved.coin);
        assertEquals(10, saved.equCard);
        assertEquals(User.UserType.vip1, saved.userType);
        Codes.redeem(main, "xinshou");
        assertEquals("该兑换码已经使用过", Play.toast());
        assertEquals(15000, User.getInstance().coin);
    }
}
