/*
 * Base class for fragments that are redrawn through a message handler: a subclass supplies
 * updateUI, and handler, bound to the Looper of the thread that constructs the fragment, calls it
 * for each message it receives.
 */
package com.elrora.mypet2dark.view.pet;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.fragment.app.Fragment;

public abstract class MFragment extends Fragment {
    // 每条消息都刷新界面，刷新时的异常被记录到日志
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                updateUI();
            } catch (Exception e) {
                Log.e("MFragment", "updateUI failed", e);
            }
        }
    };

    protected abstract void updateUI();
}
