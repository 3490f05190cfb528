package com.elrora.mypetplus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrora.mypetplus.data.StaticData;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.sql.UserDB;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import clock.ClockServer;

/** Plays the program as a player does: starts it from StartActivity and taps what is on screen. */
public final class Play {
    private Play() {
    }

    /** Brings up the clock stand-in (the program's start checks its clock against it). */
    public static ClockServer clock() throws Exception {
        return ClockServer.start();
    }

    /** Runs the main looper until the condition holds, letting worker threads go on meanwhile. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A fresh install's start: StartActivity, the privacy dialog accepted. */
    public static StartActivity startAndAccept() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return start;
    }

    /** The screen that an activity opens, once it has opened it (from any thread). */
    public static Activity landed(Activity from) {
        waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return open(shadowOf(from).getNextStartedActivity());
    }

    public static Activity open(Intent intent) {
        return build(intent, true);
    }

    /**
     * Like landed, but the screen's window is never laid out. A map mode's worker thread rebuilds
     * MapActivity's row list while it runs; a layout pass of the list that meets a rebuild throws
     * (IndexOutOfBounds, "content of the adapter has changed"). The rows are still read and tapped
     * through the list's adapter; back() closes the screen.
     */
    public static Activity landedUnlaid(Activity from) {
        waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return build(shadowOf(from).getNextStartedActivity(), false);
    }

    /** Creates, starts and resumes the screen an intent names; laid out (made visible) or not. */
    private static Activity build(Intent intent, boolean laidOut) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            controller = laidOut ? controller.setup() : controller.create().start().postCreate(null).resume();
            controllers.put(controller.get(), controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    /** Presses back on a screen that open() started; if it closes, it runs on to onDestroy as on a device. */
    public static void back(Activity screen) {
        idle();
        screen.onBackPressed();
        idle();
        if (screen.isFinishing()) {
            controllers.remove(screen).pause().stop().destroy();
            idle();
        }
    }

    /** Turns the device: the screen is destroyed and made again from the state it saved. */
    public static Activity turn(Activity screen) {
        ActivityController<? extends Activity> controller = controllers.remove(screen);
        controller.recreate();
        controllers.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** Starts the program and goes on to the main screen (through the sign-in screen if it opens). */
    public static MainActivity main() {
        return main(startAndAccept());
    }

    /** The start of a saved game (its user row in user.db, so no privacy dialog), on to the main screen. */
    public static MainActivity mainOfSavedGame() {
        return main(Robolectric.buildActivity(StartActivity.class).setup().get());
    }

    /** Writes a saved game's user row to user.db: signed in on one day, with the energy and last game time given. */
    public static void saveGame(int energy, long lastGameTime) {
        StaticData.context = RuntimeEnvironment.getApplication();
        ContentValues saved = new ContentValues();
        saved.put("id", 0);
        saved.put("isFirst", 0);
        saved.put("uuid", "a saved game");
        saved.put("queueName", "队伍名称");
        saved.put("userType", "平民");
        saved.put("outPetIds", "");
        saved.put("sumSignDay", 1);
        saved.put("energy", energy);
        saved.put("lastGameTime", lastGameTime);
        UserDB.getInstance().getWritableDatabase().insert("user", null, saved);
    }

    private static MainActivity main(StartActivity start) {
        Activity screen = landed(start);
        if (screen instanceof SignInActivity) {
            screen.findViewById(R.id.tv_signin).performClick();
            screen = open(shadowOf(screen).getNextStartedActivity());
        }
        return (MainActivity) screen;
    }

    public static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The dialog on top, if one is showing. */
    public static Dialog dialog() {
        idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** All visible text on a screen or dialog, list rows included. */
    public static String text(View root) {
        idle();
        StringBuilder builder = new StringBuilder();
        for (TextView view : textViews(root)) {
            builder.append(view.getText()).append('\n');
        }
        return builder.toString();
    }

    public static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    public static String text(Dialog dialog) {
        return text(dialog.getWindow().getDecorView());
    }

    /** Taps the first visible text that contains the words: on the top dialog, else on the screen. */
    public static void tap(Activity screen, String words) {
        Dialog top = dialog();
        tap(top != null ? top.getWindow().getDecorView() : screen.getWindow().getDecorView(), words);
    }

    public static void tap(View root, String words) {
        idle();
        for (TextView view : textViews(root)) {
            if (view.getText().toString().contains(words)) {
                View target = view;
                while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("nothing shows \"" + words + "\" in:\n" + text(root));
    }

    /** Taps the button whose whole text is the name (where other text also contains the name): on the top dialog, else on the screen. */
    public static void button(Activity screen, String name) {
        Dialog top = dialog();
        View root = top != null ? top.getWindow().getDecorView() : screen.getWindow().getDecorView();
        for (TextView view : textViews(root)) {
            if (view.getText().toString().equals(name)) {
                tap(view, name);
                return;
            }
        }
        throw new AssertionError("no button \"" + name + "\" in:\n" + text(root));
    }

    /** Types the words into the input field of the top dialog (as EditDialog shows it). */
    public static void type(String words) {
        Dialog top = dialog();
        for (TextView view : textViews(top.getWindow().getDecorView())) {
            if (view instanceof EditText) {
                view.setText(words);
                return;
            }
        }
        throw new AssertionError("no input field in:\n" + text(top));
    }

    /**
     * What a restart reads of the user row: once the program's autosave has written the row after
     * this call, its own UserDB.load reads user.db into a fresh User (which the program uses from
     * then on).
     */
    public static User savedUser() {
        long now = System.currentTimeMillis();
        waitFor("the user row saved", () -> {
            try (Cursor row = UserDB.getInstance().getReadableDatabase()
                    .query("user", new String[]{"lastGameTime"}, null, null, null, null, null)) {
                return row.moveToFirst() && row.getLong(0) > now;
            }
        });
        try {
            Field instance = User.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        UserDB.getInstance().load();
        return User.getInstance();
    }

    /** The visible text views under a root; a list's rows are built by its adapter. */
    static List<TextView> textViews(View root) {
        List<TextView> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    private static void collect(View view, List<TextView> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            if (list.getAdapter() != null) {
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    collect(list.getAdapter().getView(i, null, (ViewGroup) list), found);
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), found);
            }
        }
    }

    /** FightFragment's 宠物地图, 刷新 and each row's 抓捕, one catch at a time, until the list holds n pets. */
    public static List<Pet> catchPets(MainActivity main, int n) throws InterruptedException {
        main.findViewById(R.id.tv_petmap).performClick();
        Activity map = landed(main);
        ListView rows = map.findViewById(R.id.map_listView);
        for (int round = 0; round < 10 && PetList.getInstance().mPets.size() < n; round++) {
            map.findViewById(R.id.map_flush).performClick();
            idle();
            int count = rows.getAdapter().getCount();
            for (int i = 1; i < count && PetList.getInstance().mPets.size() < n; i++) {
                rows.getAdapter().getView(i, null, rows).performClick();
                Set<Thread> before = Thread.getAllStackTraces().keySet();
                tap(map, "抓捕 [1体力]");
                // the catch runs on a thread of its own: wait for it to end
                for (Thread thread : Thread.getAllStackTraces().keySet()) {
                    if (!before.contains(thread)) {
                        thread.join(10000);
                    }
                }
                idle();
            }
        }
        back(map);
        assertEquals(n, PetList.getInstance().mPets.size());
        return new ArrayList<>(PetList.getInstance().mPets);
    }
}
