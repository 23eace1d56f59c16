/*
 * Tracks the app's open activities in a weakly referenced stack and turns pushes, pops, focus
 * changes and pauses into four app-state events for registered listeners. pushActivity and
 * popActivity maintain the stack. They fire onActive when it goes from empty to one entry and
 * onInactive when it becomes empty. setCurrentActivity and onActivityPaused track the resumed
 * activity, firing onForeground when none was current and onBackground when the current one pauses
 * or is popped. Listeners are also held weakly, so a listener with no other strong reference stops
 * receiving events. The shared instance comes from ActivityStackHolder.
 */
package com.cydalin.main;

import android.app.Activity;
import android.content.Context;

import com.cydalin.common.util.ReferenceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Stack;

public class ActivityStack {

    public static ActivityStack getInstance() {
        return ActivityStackHolder.instance;
    }

    private Context appContext = AppContext.getInstance().getContext();
    /**
     * The oldest entry is at index 0 and the newest at the end. An entry whose activity was
     * collected stays in place, because no lookup can match it, so size-based methods count it
     * too.
     */
    private Stack<WeakReference<Activity>> activityStack;
    /**
     * Non-null only between setCurrentActivity and the matching pause or pop. lastActivity
     * survives pauses and is cleared only when that same activity is popped.
     */
    private Activity currentActivity = null;
    private Activity lastActivity = null;
    private ArrayList<WeakReference<AppStateListener>> listeners;

    ActivityStack() {
        this.activityStack = new Stack<>();
        this.listeners = new ArrayList<>();
    }

    /**
     * Each dispatch method skips listeners that were already collected but leaves their dead
     * references in the list.
     */
    private void dispatchOnActive(Activity activity) {
        for (WeakReference<AppStateListener> ref : listeners) {
            AppStateListener listener = ref.get();
            if (listener != null) {
                listener.onActive(activity);
            }
        }
    }

    private void dispatchOnForeground(Activity activity) {
        for (WeakReference<AppStateListener> ref : listeners) {
            AppStateListener listener = ref.get();
            if (listener != null) {
                listener.onForeground(activity);
            }
        }
    }

    private void dispatchOnBackground(Activity activity) {
        for (WeakReference<AppStateListener> ref : listeners) {
            AppStateListener listener = ref.get();
            if (listener != null) {
                listener.onBackground(activity);
            }
        }
    }

    private void dispatchOnInactive(Activity activity) {
        for (WeakReference<AppStateListener> ref : listeners) {
            AppStateListener listener = ref.get();
            if (listener != null) {
                listener.onInactive(activity);
            }
        }
    }

    /**
     * Scans linearly and compares by identity, not equals. It returns -1 for null, or when the
     * only entry for the activity has already been cleared.
     */
    private int indexOfActivity(Activity activity) {
        if (activity != null) {
            int i = 0;
            while (i < activityStack.size()) {
                WeakReference<Activity> ref = activityStack.get(i);
                Activity a = ref.get();
                if (a == activity) {
                    return i;
                }

                i += 1;
            }
        }
        return -1;
    }

    /**
     * Calls finish on every live activity without changing the stack; entries leave it only when
     * popActivity is called for each one.
     */
    public void finishAll() {
        int i = 0;
        while (i < activityStack.size()) {
            WeakReference<Activity> activityWeakReference = activityStack.get(i);
            Activity activity = activityWeakReference.get();
            if (activity != null) {
                activity.finish();
            }

            i += 1;
        }
    }

    public void addListener(AppStateListener listener) {
        if (listener != null) {
            // The ReferenceUtils lookup stops the same listener from being registered twice, so it
            // receives each event once.
            if (ReferenceUtils.indexOfReference(listeners, listener) < 0) {
                listeners.add(new WeakReference<AppStateListener>(listener));
            }
        }
    }

    /**
     * Matches a substring of the fully qualified class name, so "Main" matches an activity class
     * such as com.x.MainActivity as well as any other name containing it.
     */
    public boolean isActivityOpen(String fragment) {
        if (fragment != null) {
            for (WeakReference<Activity> ref : activityStack) {
                Activity activity = ref.get();
                if (activity != null && activity.getClass().getName().contains(fragment)) {
                    return true;
                }
            }
        }
        return false;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        if (activity != null) {
            // onForeground fires only on the change from null to an activity. Switching from A to
            // B while A is still current fires nothing. If A pauses first and then B is set, the
            // sequence is onBackground(A) followed by onForeground(B).
            boolean changed = currentActivity == null;

            currentActivity = activity;
            lastActivity = activity;
            if (changed) {
                dispatchOnForeground(activity);
            }
        }
    }

    public Activity getLastActivity() {
        return lastActivity;
    }

    public void onActivityPaused(Activity activity) {
        // A pause from an activity that is not current is ignored, for example when another
        // activity has already been set current.
        if (activity == currentActivity) {
            currentActivity = null;
            dispatchOnBackground(activity);
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    public void finishOthers(Activity mainActivity) {
        for (WeakReference<Activity> ref : activityStack) {
            Activity activity = ref.get();
            if (activity != null && activity != mainActivity) {
                activity.finish();
            }
        }
    }

    /**
     * 添加Activity到堆栈
     */
    public void pushActivity(Activity activity) {
        // Re-pushing an activity moves it to the top instead of adding a duplicate.
        int index = indexOfActivity(activity);
        if (index >= 0) {
            activityStack.remove(index);
        }

        // Checked after the old entry is removed, so re-pushing the only activity in the stack
        // fires onActive again.
        boolean changed = activityStack.isEmpty();

        activityStack.add(new WeakReference<>(activity));

        if (changed) {
            dispatchOnActive(activity);
        }
    }

    public void popActivity(Activity activity) {
        int index = indexOfActivity(activity);
        if (index >= 0) {
            activityStack.remove(index);
            // On pop, onBackground fires first for a still-current activity, then onInactive if
            // the stack is now empty. An activity not found in the stack fires neither.
            if (activity == currentActivity) {
                currentActivity = null;
                dispatchOnBackground(activity);
            }
            if (activity == lastActivity) {
                lastActivity = null;
            }
            if (activityStack.isEmpty()) {
                dispatchOnInactive(activity);
            }
        }
    }

    public boolean hasActivities() {
        return activityStack.size() > 0;
    }

    public int getActivityCount() {
        return activityStack.size();
    }
}
