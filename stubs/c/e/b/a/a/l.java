package c.e.b.a.a;

import android.content.Context;

import c.e.b.a.e.a.zn2;

/**
 * Stand-in for the ad service's client (the ad service is not rebuilt): no ad ever loads, nothing
 * goes to the network and no listener is ever told of a load.
 */
public class l {

    /**
     * Never null; its ad stays null.
     */
    public final zn2 a = new zn2();

    public l(Context context) {
    }

    public void c(String unitId) {
    }

    /**
     * Loads nothing.
     */
    public void a(e request) {
    }

    public void b(c_2 listener) {
    }

    /**
     * Shows nothing, as no ad is loaded.
     */
    public void e() {
    }
}
