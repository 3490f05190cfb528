package com.elrora.mypetplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.data.StaticData;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.PetSkill;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The start job: a fresh install, the privacy dialog accepted, the data loaded, the next screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void freshInstallLandsOnSignInWithDataLoaded() throws Exception {
        Play.clock();
        Activity screen = Play.landed(Play.startAndAccept());

        assertFalse(User.getInstance().isFirst);
        assertTrue(User.isSafe);
        assertFalse(StaticData.getWildDataList().isEmpty());
        assertFalse(StaticData.worldDataList.isEmpty());
        assertFalse(StaticData.bossJsonList.isEmpty());
        assertFalse(PetSkill.getRandomLeanSkill() == null);
        assertTrue(PetList.getInstance().mPets.isEmpty());
        // A fresh install's last game time is 1 Jan 1970: any other day of the month is a new day.
        boolean newDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) != 1;
        assertEquals(newDay ? SignInActivity.class : MainActivity.class, screen.getClass());
        if (newDay) {
            assertEquals(1, User.getInstance().sumSignDay);
            String shown = Play.text(screen);
            assertTrue(shown, shown.contains("第1天"));
            screen = Play.landed(tapSignIn(screen));
        }
        String main = Play.text(screen);
        for (String tab : new String[]{"战斗", "宠物", "背包", "其他"}) {
            assertTrue(main, main.contains(tab));
        }
        // Polled, not read once, because the title text shows only after the looper and worker
        // threads have run.
        Play.waitFor("the title bar", () -> Play.text(MainActivity.instance).contains("召唤师lv.0\n体力"));
    }

    /**
     * Returns the sign-in screen itself so Play.landed can wait for the activity the tap starts.
     */
    private static Activity tapSignIn(Activity signIn) {
        signIn.findViewById(R.id.tv_signin).performClick();
        return signIn;
    }
}
