/*
 * Holds one process-wide NfcAdapter wrapper. Enable, disable and isEnabled each catch every
 * Throwable and report it as false.
 */
package com.brirevan.ultraframework.nfc;

import android.content.Context;
import android.nfc.NfcAdapter;

public class NfcAdapterEx {
    public static NfcAdapterEx sInstance;
    public NfcAdapter mNfcAdapter;
    public Context mContext;

    public NfcAdapterEx(Context context){
        this.mContext = context;
        // getDefaultAdapter gives null on a device without NFC; every call below then throws
        // inside its try and returns false.
        mNfcAdapter = NfcAdapter.getDefaultAdapter(mContext);
    }

    public static NfcAdapterEx getInstance(Context context){
        if (sInstance == null){
            // Double-checked so the lock is only taken while no instance exists. The application
            // context is kept so no shorter-lived context is held.
            synchronized (NfcAdapterEx.class){
                if (sInstance == null){
                    sInstance = new NfcAdapterEx(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    public boolean disable(){
        boolean enable = false;
        try {
            enable = mNfcAdapter.disable();
        } catch (Throwable t){
            t.printStackTrace();
        }
        return enable;
    }

    public boolean enable(){
        boolean enable = false;
        try {
            enable = mNfcAdapter.enable();
        } catch (Throwable t){
            t.printStackTrace();
        }
        return enable;
    }

    public boolean isEnabled(){
        boolean enable = false;
        try {
            enable = mNfcAdapter.isEnabled();
        } catch (Throwable t){
            t.printStackTrace();
        }
        return enable;
    }

    /**
     * Calls the overload that takes a saveState flag; on any failure it returns false, just like
     * the plain disable.
     */
    public boolean disable(boolean saveState){
        boolean disable = false;
        try {
            disable = mNfcAdapter.disable(saveState);
        } catch (Throwable t){
            t.printStackTrace();
        }
        return disable;
    }

}
