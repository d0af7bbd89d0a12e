package app.docs;

import z9.j_2;

public final class SharedInstances {
    /**
     * Created once at class load. It is not final, so it can be reassigned.
     */
    public static j_2 services = new j_2();
}
