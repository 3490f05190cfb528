package com.elrora.mypetplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elrora.mypetplus.data.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The start of a saved game on a new day: the daily sign-in opens and counts the day. */
@RunWith(RobolectricTestRunner.class)
public class SavedGameSignInTest {
    /** The same date a year on is a new day, and the sign-in counts it once, also when the screen is turned. */
    @Test
    public void aSavedGameOfThisDateLastYearSignsInOnce() throws Exception {
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        Play.saveGame(40, lastYear.getTimeInMillis());
        Play.clock();
        Activity screen = Play.landed(Robolectric.buildActivity(StartActivity.class).setup().get());
        assertEquals(SignInActivity.class, screen.getClass());
        assertEquals(2, User.getInstance().sumSignDay);
        screen = Play.turn(screen);
        assertEquals(2, User.getInstance().sumSignDay);
        assertTrue(Play.text(screen).contains("第2天登录"));
    }
}
