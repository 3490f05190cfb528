/*
 * Hosts the main tabbed screen, records itself in shared static state and keeps the title bar
 * showing the user's energy. onCreate sets StaticData.context, activityFlag and activityCount,
 * builds the tab pager, installs a custom title view, then starts a background loop that refreshes
 * the energy text. On a restart where only this screen is counted, it shows a blocking SureDialog
 * and compares the device clock with a web server's Date header. UserDB.Save_Flag is set and
 * cleared by these lifecycle callbacks and by that clock check.
 */
package com.elrora.mypet2dark;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elrora.mypet2dark.data.StaticData;
import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.EditDialog;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.helper.CheckTimeHelper;
import com.elrora.mypet2dark.sql.UserDB;
import com.elrora.mypet2dark.view.MainPagerAdapter;
import com.elrora.mypetplus.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

public class MainActivity extends AppCompatActivity implements Runnable{
    private MainPagerAdapter mainPagerAdapter;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * The latest created instance; onRestart restores StaticData.context from it after other
     * screens have replaced it.
     */
    public static MainActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        StaticData.context = this;
        // Flag 1 marks the main screen; MapActivity sets 2 and puts it back to 1 when destroyed.
        StaticData.activityFlag = 1;
        StaticData.activityCount++;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        initTitle();
        // Started only after initTitle, because run() reads the custom title view that initTitle
        // installs.
        new Thread(this::run).start();
    }
    @Override
    protected void onRestart() {
        StaticData.context = instance;
         super.onRestart();
         // MapActivity also increments activityCount, so a count of 2 means we are coming back
         // from it: the count drops to 1 and no check runs. Example: main opens (1), map opens
         // (2), back to main (2 to 1); a later return from the background sees 1 and runs the
         // check.
         if(StaticData.activityCount == 2){
            StaticData.activityCount--;
         }else if (StaticData.activityCount == 1){
             CheckTimeHelper.getInstance().init();
             SureDialog.getInstance().init(CheckTimeHelper.getInstance());
             SureDialog.getInstance().show();
             new Thread(this::checkTime).start();
         }
    }

    /**
     * Runs on a worker thread because it does network I/O. getDate() gives the server's Date
     * header in milliseconds, or 0 if it is absent.
     */
    private void checkTime() {
        try {
            URL url= new URL("http://www.baidu.com");
            URLConnection uc=url.openConnection();
            uc.connect();
            long ld=uc.getDate();
            if (uc instanceof HttpURLConnection) {
                ((HttpURLConnection) uc).disconnect();
            }
            Date date=new Date();
            // Allows 10000 ms of drift. A device 15 s ahead gives 15000, so EditDialog is shown
            // and SureDialog stays up. A missing header (0) always fails. Within 10 s the dialog
            // is released and saving is re-enabled.
            if(Math.abs(date.getTime() - ld) >= 10000){
                EditDialog.getInstance().show();
            }else {
                SureDialog.getInstance().dismiss();
                SureDialog.getInstance().setCancelable(true);
                UserDB.Save_Flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() ->{
                MsgController.show("请打开网络检查时间");
            });
        }
    }

    @Override
    protected void onPause() {
        UserDB.getInstance().save();
        super.onPause();
    }

    @Override
    protected void onStop() {
        UserDB.getInstance().save();
        super.onStop();
        // If StaticData.context is still this screen, no other screen took over, so the app went
        // to the background and saving is switched off. Otherwise a newly created screen has set
        // the context, and saving stays on.
        if(StaticData.context == this){
            UserDB.Save_Flag = false;
        }else {
            UserDB.Save_Flag = true;
        }
    }

    private void initTitle() {
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.title_layout);
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView(){
        mTabLayout = (TabLayout) findViewById(R.id.main_tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.main_viewPager);
        mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        mViewPager.setAdapter(mainPagerAdapter);
        // Keeps up to four pages on each side alive, so switching tabs does not rebuild their
        // fragments.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back only sends the task to the background, so this activity survives and comes back
            // through onRestart.
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void run() {
        // Posts the energy text every 200 ms; the loop ends only when sleep throws, for example on
        // interrupt.
        ActionBar actionBar = getSupportActionBar();
        TextView textView =  (TextView) actionBar.getCustomView().findViewById(R.id.display_title);
        while (true){
            try{
                Thread.sleep(200);
            }catch (Exception e){
                e.printStackTrace();
                break;
            }
            runOnUiThread(() -> textView.setText("体力"+ User.getInstance().energy));
        }
    }
}
