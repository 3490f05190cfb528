/*
 * Hosts the main tabbed screen and keeps a title bar showing the player's level and energy up to
 * date. onCreate registers this activity in the shared StaticData fields, builds the ViewPager
 * with its TabLayout and installs the custom action-bar view. It then starts a background loop
 * that rewrites the title every 200 ms. finish only sends the task to the background, so this
 * activity stays alive and onRestart runs when the user returns. There a shared activity counter
 * decides whether a network time check must pass before play continues.
 */
package com.elrora.mypetplus;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elrora.mypetplus.data.StaticData;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.dialog.EditDialog;
import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.dialog.SureDialog;
import com.elrora.mypetplus.helper.CheckTimeHelper;
import com.elrora.mypetplus.view.MainPagerAdapter;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

public class MainActivity extends AppCompatActivity implements Runnable{
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private MainPagerAdapter mainPagerAdapter;
    public static MainActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        StaticData.context = this;
        StaticData.activityFlag = 1;
        // Counts open screens, and MapActivity.onCreate adds another. onRestart reads the total to
        // tell a return from the map (2) from a return to the app (1).
        StaticData.activityCount++;
        setContentView(R.layout.activity_main);
        initView();
        initTitle();
        // Must come after initTitle, because run reads the custom title view that initTitle
        // installs.
        new Thread(this::run).start();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // A count of 2 means MapActivity is closing, so the count drops back to 1 and no check
        // runs. A count of 1 means the app itself was reopened, so isSafe is cleared and
        // SureDialog stays up until checkTime finishes.
        if(StaticData.activityCount == 2){
            StaticData.activityCount--;
        }else if(StaticData.activityCount == 1){
            User.isSafe = false;
            CheckTimeHelper.getInstance().init();
            SureDialog.getInstance().init(CheckTimeHelper.getInstance());
            SureDialog.getInstance().show();
            new Thread(() -> checkTime()).start();
        }
    }
    /**
     * Runs on a worker thread and compares the HTTP Date header with the local clock. A gap of 10
     * s or more in either direction opens EditDialog: local 12:00:15 against server 12:00:00 gives
     * 15000 ms. URLConnection.getDate returns 0 when the header is missing, which also goes past
     * the limit. Any exception, such as having no network, leaves isSafe false and posts a message
     * to the UI thread.
     */
    private void checkTime() {
        try {
            URL url=new URL("http://www.baidu.com");//取得资源对象
            URLConnection uc=url.openConnection();//生成连接对象
            uc.connect(); //发出连接
            long ts = uc.getDate(); //取得网站日期时间
            if (uc instanceof HttpURLConnection) {
                ((HttpURLConnection) uc).disconnect();
            }
            Date date = new Date();
            if(Math.abs(date.getTime()-ts)>=10000){
                EditDialog.getInstance().show();
            }else{
                //安全时间
                User.isSafe = true;
                SureDialog.getInstance().dismiss();
                SureDialog.getInstance().setCancelable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> MsgController.show("请打开网络检查时间"));
        }
    }
    private void initTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

            actionBar.setCustomView(R.layout.title_layout);

            actionBar.setHomeButtonEnabled(false);

            actionBar.setDisplayHomeAsUpEnabled(false);

            actionBar.setDisplayShowCustomEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    private void initView() {
        mTabLayout = findViewById(R.id.main_tabLayout);
        mViewPager = findViewById(R.id.main_viewPager);
        // With this behaviour each fragment receives setUserVisibleHint calls. An offscreen limit
        // of 4 keeps up to four pages on each side alive, so swiping does not rebuild them.
        mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        mViewPager.setAdapter(mainPagerAdapter);
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setupWithViewPager(mViewPager);
    }
    @Override
    public void finish() {
        // Replaces finishing with moving the whole task back. The activity, its title loop and
        // instance survive, and the next visit goes through onRestart.
        moveTaskToBack(true);
    }

    @Override
    public void run() {
        ActionBar actionBar = getSupportActionBar();
        TextView textView = actionBar.getCustomView().findViewById(R.id.display_title);
        runOnUiThread(() -> textView.setText("召唤师lv."+ User.getInstance().lv +"" +
                "\n体力"+User.getInstance().energy));
        while (true){
            try {
                Thread.sleep(200);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
            runOnUiThread(() -> {
                textView.setText("召唤师lv."+ User.getInstance().lv +"" +
                        "\n体力"+User.getInstance().energy);
            });
        }
    }
}
