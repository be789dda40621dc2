// Stand-in for the mobile ads SDK (not served by Maven Central): fetches and shows nothing.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.a.b;

/** The SDK's settings object. */
public class dkx {
    public void a(li status) throws RemoteException {
    }

    public void a() throws RemoteException {
    }

    public void a(String appId, b onStarted) throws RemoteException {
    }
}
