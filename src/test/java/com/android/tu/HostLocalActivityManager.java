/*
 * Replaces LocalActivityManager so that tab content can run under Robolectric. All the overridden
 * methods share one map of activity controllers keyed by id, plus currentId, the id started last.
 * startActivity pauses the running child and decides whether to reuse the record under the id. If
 * not, it destroys that record and calls build, which makes a new child of the manager's parent
 * and takes it from create to postResume. destroyActivity and the getters work on the same map, so
 * a destroyed id no longer resolves.
 */
package com.android.tu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Test host support: Robolectric cannot launch the embedded activities of a LocalActivityManager
 * (ActivityThread.startActivityNow fails in its sandbox), so this shadow builds them with
 * Robolectric's activity controllers, as children of the manager's parent, the way the platform
 * does: one activity per id, the started one resumed and the one before it paused.
 */
@Implements(LocalActivityManager.class)
public class HostLocalActivityManager {

    @RealObject
    LocalActivityManager real;

    /**
     * Insertion-ordered, with at most one controller per id. A destroyed id is removed, so
     * getActivity then returns null for it.
     */
    private final Map<String, ActivityController<? extends Activity>> activities = new LinkedHashMap<>();
    private String currentId;

    @Implementation
    protected Window startActivity(String id, Intent intent) {
        ActivityController<? extends Activity> current = currentId == null ? null : activities.get(currentId);
        ActivityController<? extends Activity> record = activities.get(id);
        // Reuse needs a live record of the same component and a start flag of REORDER_TO_FRONT or
        // SINGLE_TOP. For example, starting the same class under its id with SINGLE_TOP keeps the
        // activity; without either flag, or with another class, it is rebuilt.
        boolean reuse = record != null && !record.get().isFinishing()
                && record.get().getIntent().getComponent().equals(intent.getComponent())
                && (intent.getFlags() & (Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP)) != 0;
        // Only a different, unfinished current activity is paused. A finishing one is left alone,
        // and restarting the current id does not pause it first.
        if (current != null && current != record && !current.get().isFinishing()) {
            current.pause();
        }
        if (record != null && !reuse) {
            // destroyActivity also clears currentId when this id was current, and currentId is set
            // again below.
            destroyActivity(id, true);
            record = null;
        }
        if (record == null) {
            record = build(intent);
            activities.put(id, record);
        } else if (record != current) {
            record.resume();
        }
        currentId = id;
        return record.get().getWindow();
    }

    private ActivityController<? extends Activity> build(Intent intent) {
        try {
            Activity parent = parent();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            // Both the shadow's parent and the real mParent field are set, so getParent answers
            // the tab group the way it does on a device.
            shadowOf(controller.get()).setParent(parent);
            Field f = Activity.class.getDeclaredField("mParent");
            f.setAccessible(true);
            f.set(controller.get(), parent);
            // Runs the full start sequence, so the new child ends up resumed, like a started child
            // on a device.
            return controller.create().start().postCreate(null).resume().postResume();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private Activity parent() throws ReflectiveOperationException {
        // Reads the manager's private mParent, the activity that owns the manager and becomes each
        // child's parent.
        Field f = LocalActivityManager.class.getDeclaredField("mParent");
        f.setAccessible(true);
        return (Activity) f.get(real);
    }

    @Implementation
    protected Window destroyActivity(String id, boolean finish) {
        ActivityController<? extends Activity> record = activities.remove(id);
        if (record == null) {
            return null;
        }
        // Clearing currentId keeps getCurrentActivity from returning a destroyed activity.
        if (id.equals(currentId)) {
            currentId = null;
        }
        // Steps down through pause, stop and destroy, in the order the controller requires.
        record.pause().stop().destroy();
        return record.get().getWindow();
    }

    @Implementation
    protected Activity getActivity(String id) {
        ActivityController<? extends Activity> record = activities.get(id);
        return record == null ? null : record.get();
    }

    @Implementation
    protected Activity getCurrentActivity() {
        return currentId == null ? null : getActivity(currentId);
    }

    @Implementation
    protected String getCurrentId() {
        return currentId;
    }
}
