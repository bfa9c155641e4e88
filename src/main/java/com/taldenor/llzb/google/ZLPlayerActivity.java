/*
 * Hosts the Unity player activity and loads a native library once, when the class is loaded. It
 * relays each lifecycle event, new intent and activity result to the static methods of CInterface,
 * after the superclass has handled it. onCreate builds a CInterface bound to this activity, then
 * configures and initialises it before passing on the saved state. All key, touch and generic
 * motion input is swallowed until InitFinish is called. Uncaught exceptions from any thread pass
 * through a handler that forwards them to the default handler installed before it.
 */
package com.taldenor.llzb.google;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.talnora.core.tools.PermissionUtil;
import com.unity3d.player.UnityPlayerActivity;
import com.fennolor.sdk.CInterface.CInterface;

public class ZLPlayerActivity extends UnityPlayerActivity {
    /**
     * Kept for the activity's lifetime; the lifecycle calls below go through CInterface's static
     * methods, not through this instance.
     */
    protected CInterface uniInterface = null;
    /**
     * Gate for every input override below: while false, each override returns true, which marks
     * the event as handled so it never reaches Unity. Only InitFinish sets it to true.
     */
    protected boolean bEnableInput = false;

    static {
        // Runs once when the class is loaded, before onCreate, so the native library is loaded
        // before the Unity player starts.
        System.loadLibrary("AngelicaMobile");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate so input is blocked from the start of creation until
        // InitFinish runs.
        bEnableInput = false;
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so it takes the place of any default handler installed earlier,
        // for every thread in the process, and hands each crash on to that handler.
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(this));

        uniInterface = new CInterface(this);
        // Debug is switched off before init, and init runs before CInterface.onCreate receives the
        // saved state.
        CInterface.SetDebug(false);
        CInterface.init(0, "");
        CInterface.onCreate(savedInstanceState);
    }

    /**
     * Only logs; it is reached when the audio-recording permission turns out to be held.
     */
    private void record()
    {
        Log.i("efun", "录音中");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 101 is handled, and results for any other code are ignored.
        // grantResults is not read: the permission is checked again through PermissionUtil, so a
        // grant from any earlier request also counts.
        switch (requestCode) {
            case 101: {
                if (!PermissionUtil.hasSelfPermission(this, new String[]{Manifest.permission.RECORD_AUDIO})) {
                    Toast.makeText(this, "권한부여를거절하여녹음기능을사용할수없습니다.", Toast.LENGTH_SHORT).show();
                } else {
                    record();
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands every result to CInterface, whatever the request code or result code.
        CInterface.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CInterface.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        CInterface.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        CInterface.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CInterface.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CInterface.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        CInterface.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CInterface.onDestroy();
    }

    public void InitFinish() 
    {
        bEnableInput = true;        
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) 
    {
        // Returning true here consumes the event before Activity dispatch, so no view and no onKey
        // handler sees it.
        if(!bEnableInput) return true;
        return super.dispatchKeyEvent(event);
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) 
    {
        if(!bEnableInput) return true;
        return super.onKeyUp(keyCode, event);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
        if(!bEnableInput) return true;
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) 
    {
        if(!bEnableInput) return true;
        return super.onTouchEvent(event);
    }
    
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) 
    {
        if(!bEnableInput) return true;
        return super.onGenericMotionEvent(event);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) 
    {
        if(!bEnableInput) return true;
        return super.dispatchTouchEvent(ev);
    }

    public class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {  
        private Context con_;  
        /**
         * Read in the field initializer, which runs when onCreate constructs this handler and
         * before it is installed, so it holds the default handler that was set up to then; it may
         * be null.
         */
        private Thread.UncaughtExceptionHandler default_ = Thread.getDefaultUncaughtExceptionHandler();
        public UncaughtExceptionHandler(Context con) {  
            this.con_ = con;  
        }  
        
        @Override  
        public void uncaughtException(Thread thread, Throwable throwable) {  
            // With no earlier default, the throwable is dropped here and nothing further happens.
            if (default_ != null) default_.uncaughtException(thread, throwable);
        }   
    }
}
