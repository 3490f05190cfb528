/*
 * Base for fragments that redraw through a handler: any message posted to it calls updateUI,
 * whatever its what value.
 */
package com.elrora.mypetplus.view.pet;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.fragment.app.Fragment;

public abstract class MFragment extends Fragment {

    protected abstract void updateUI();

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A failed refresh is logged and dropped, so the message loop keeps running.
            try{
                updateUI();
            }catch (Exception e){
                Log.e("MFragment", "updateUI failed", e);
            }
        }
    };
}
