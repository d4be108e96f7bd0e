package c.e.b.a.a;

/**
 * Stand-in for the ad service's client (the ad service is not rebuilt): no ad ever loads, nothing
 * goes to the network and no listener is ever told of a load.
 */
public class e {

    public e(a_2 builder) {
    }

    public static class a_2 {
    }
}
