package c.e.b.a.c;

import android.os.IBinder;

/**
 * Stand-in for the ad service's client (the ad service is not rebuilt): no ad ever loads, nothing
 * goes to the network and no listener is ever told of a load.
 */
public interface a_2 {

    abstract class a_3 {

        /**
         * An a_2 for the binder, or null for a null binder.
         */
        public static a_2 I1(IBinder binder) {
            return binder == null ? null : new a_2() {
            };
        }
    }
}
