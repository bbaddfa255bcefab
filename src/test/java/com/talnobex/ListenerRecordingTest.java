package com.talnobex;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Base of the WM tests: an activity, a container, and listeners that record their calls. */
public abstract class ListenerRecordingTest {
    protected final List<String> events = new ArrayList<>();
    protected Object lastArg;
    protected Activity activity;
    protected FrameLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
    }

    /** A listener that records each call as "name" or "name:text". */
    @SuppressWarnings("unchecked")
    protected <T> T rec(Class<T> type) {
        // A dynamic proxy, so any listener interface can be recorded without an implementation.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            // Only the first argument is kept; a call without arguments sets lastArg to null.
            lastArg = a == null ? null : a[0];
            events.add(lastArg instanceof String ? m.getName() + ":" + lastArg : m.getName());
            // Null fits only void methods, and every recorded interface has only those.
            return null;
        });
    }
}
