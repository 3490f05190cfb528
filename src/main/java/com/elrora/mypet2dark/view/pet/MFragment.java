package com.elrora.mypet2dark.view.pet;

import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

/**
 * Subclasses implement updateUI. Any message sent to handler redraws on the thread that created
 * it.
 */
public abstract class MFragment extends Fragment {
    // 每条消息都刷新界面，刷新时的异常被忽略
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                updateUI();
            } catch (Exception e) {
            }
        }
    };

    protected abstract void updateUI();
}
