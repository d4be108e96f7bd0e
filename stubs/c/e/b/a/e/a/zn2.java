package c.e.b.a.e.a;

import android.os.RemoteException;

/**
 * Stand-in for the ad service's client (the ad service is not rebuilt): no ad ever loads, nothing
 * goes to the network and no listener is ever told of a load.
 */
public class zn2 {

    /**
     * The loaded ad; null while no ad is loaded, which is always.
     */
    public LoadedAd e;

    public interface LoadedAd {
        boolean A0() throws RemoteException;
    }
}
