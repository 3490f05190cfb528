package com.elrora.mypetplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program as Android would, with Robolectric as its host and the clock stand-in of
 * stubs/ up: a fresh install, the privacy dialog accepted, and what the screens that open show.
 * Run: mvn -B -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        Play.clock();
        Activity screen = Play.landed(Play.startAndAccept());
        show(screen);
        if (screen instanceof SignInActivity) {
            screen.findViewById(R.id.tv_signin).performClick();
            show(Play.open(shadowOf(screen).getNextStartedActivity()));
        }
    }

    private static void show(Activity screen) {
        String shown;
        if (screen instanceof MainActivity) {
            TextView title = ((MainActivity) screen).getSupportActionBar().getCustomView()
                    .findViewById(R.id.display_title);
            Play.waitFor("the title bar", () -> title.getText().length() > 0);
            TabLayout tabs = screen.findViewById(R.id.main_tabLayout);
            shown = "title bar: " + title.getText().toString().replace('\n', ' ') + "\ntabs:";
            for (int i = 0; i < tabs.getTabCount(); i++) {
                shown += " " + tabs.getTabAt(i).getText();
            }
        } else {
            shown = Play.text(screen);
        }
        System.out.println("== " + screen.getClass().getSimpleName() + " ==\n" + shown);
    }
}
