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

/**
 * Energy: a saved game started half an hour after its last save gets a point per offline minute;
 * regeneration stops at the cap, food energy passes it, and the user row keeps what it holds.
 */
@RunWith(RobolectricTestRunner.class)
public class EnergyTest {
    @Test
    public void offlineMinutesAddEnergyUpToTheCap() throws Exception {
        Play.saveGame(40, System.currentTimeMillis() - (30 * 60 + 10) * 1000L);
        Play.clock();
        MainActivity main = Play.mainOfSavedGame();
        User user = User.getInstance();

        assertEquals(40 + 30, user.energy);
        main.findViewById(R.id.tv_user).performClick();
        assertTrue(Play.text(Play.dialog()).contains("体力值:70(100)"));
        Play.waitFor("the title bar", () -> Play.text(main).contains("体力70"));

        // A regeneration tick adds one, and none goes past the cap (lv*10+100).
        user.addEnergy(1);
        assertEquals(71, user.energy);
        user.addEnergy(60);
        assertEquals(100, user.energy);
        // Energy from a code passes the cap; regeneration then waits until it is spent below it.
        Codes.redeem(main, "xinshou");
        assertEquals(150, user.energy);
        user.addEnergy(1);
        assertEquals(150, user.energy);
        assertEquals(150, Play.savedUser().energy);
        assertEquals(100, User.getInstance().maxEnergy);
    }
}
