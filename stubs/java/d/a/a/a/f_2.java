// Fabric stand-in (not the real SDK, a service that can't run here): Fabric.with. It keeps the
// kits it is given; none of them reaches a service.
package d.a.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class f_2 {
    private static final List<Object> kits = new ArrayList<Object>();

    private f_2() {
    }

    /** with */
    public static synchronized void a(Context context, Object... kitsToStart) {
        kits.addAll(Arrays.asList(kitsToStart));
    }
}
