/*
 * Plays one round of the guessing game through its dialogs and checks the stake, the payout and
 * the saved coins; the drawn number is read back from the result text, so the test holds whichever
 * number comes.
 */
package com.elrora.mypetplus.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Guessing game (其他 → 猜倍数): the stake is taken, a number drawn, stake × multiplier paid on a hit. */
@RunWith(RobolectricTestRunner.class)
public class MachineTest {
    @Test
    public void stakeIsTakenAndHitsPayTheMultiplier() throws Exception {
        Play.clock();
        MainActivity main = Play.main();
        User user = User.getInstance();

        main.findViewById(R.id.tv_machine).performClick();
        Play.tap(main, "查看结果");
        // At zero coins the 1000 stake is refused and nothing is taken.
        assertEquals("金币不足1000", Play.toast());
        assertEquals(0, user.coin);

        user.coin = 10000;
        // The game dialog is opened again after each setting, before the next step.
        Play.button(main, "设置倍数");
        Play.tap(main, "3倍");
        main.findViewById(R.id.tv_machine).performClick();
        Play.button(main, "设置金币");
        Play.tap(main, "2000金币");
        main.findViewById(R.id.tv_machine).performClick();
        String shown = Play.text(Play.dialog());
        assertTrue(shown, shown.contains("设置倍数 3倍") && shown.contains("设置金币 2000"));

        Play.tap(main, "查看结果");
        String result = Play.text(Play.dialog());
        Matcher drawn = Pattern.compile("随机数字 (\\d+)").matcher(result);
        assertTrue(result, drawn.find());
        int number = Integer.parseInt(drawn.group(1));
        // A hit is a number divisible by 3: 12 gives 10000 - 2000 + 6000 = 14000, while 13 gives
        // 10000 - 2000 = 8000.
        int coin = number % 3 == 0 ? 10000 - 2000 + 6000 : 10000 - 2000;
        assertEquals(coin, user.coin);
        assertTrue(result, result.contains("拥有金币 " + coin));
        assertTrue(result, result.contains(number % 3 == 0 ? "恭喜获得金币*6000" : "很遗憾没猜中"));
        Play.tap(main, "确定");
        assertTrue(Play.text(Play.dialog()).contains("拥有金币 " + coin));
        assertEquals(coin, Play.savedUser().coin);
    }
}
