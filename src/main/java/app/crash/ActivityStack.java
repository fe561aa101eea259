/*
 * Keeps a list of live activities by acting as an activity lifecycle callback: each created
 * activity is added and each destroyed one is removed. Other code queries that list by class name
 * or finishes tracked activities, and release finishes all of them. The list is set to null when
 * the last activity leaves and is rebuilt on the next add. Until then, the iterating methods hit a
 * NullPointerException, catch it, and return false or do nothing. Every method catches and prints
 * exceptions instead of throwing them.
 */
package app.crash;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.belrero.trifohome.view.DeviceListAcitity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Lifecycle callbacks exist from API 14 on, and the list only fills once an instance is registered
 * with the Application.
 */
@TargetApi(14)
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    /**
     * Holds activities that are created and not yet destroyed, in creation order; contains and
     * remove match them by Activity equality.
     */
    private List<Activity> activities = new LinkedList<>();
    /**
     * Exit animation resource passed to overridePendingTransition when activities are finished
     * here; the enter animation of 0 means none.
     */
    public static int transitionAnim;

    public ActivityStack() {
    }

    public void addActivity(Activity act) {
        try {
            // Rebuilds the list after removeActivity set it to null when the last activity left.
            if (this.activities == null) {
                this.activities = new LinkedList<>();
            }

            // Skips an activity that is already tracked, so repeated adds keep a single entry.
            if (!this.activities.contains(act)) {
                this.activities.add(act);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // True when an activity of this class is tracked (created and not yet destroyed).
    public boolean hasActivity(String activityName) {
        try {
            Iterator<Activity> iterator = this.activities.iterator();

            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (activity.getClass().getName().equals(activityName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public void removeActivity(Activity act) {
        try {
            if (this.activities.contains(act)) {
                this.activities.remove(act);
            }

            if (this.activities.size() == 0) {
                this.activities = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void finishActivity(String className) {
        try {
            Iterator<Activity> iterator = this.activities.iterator();

            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (activity.getClass().getName().equals(className)) {
                    // An activity that is already finishing is only dropped from tracking, through
                    // the iterator so the traversal stays valid. Any other match is asked to
                    // finish and leaves the list later through onActivityDestroyed.
                    if (activity.isFinishing()) {
                        iterator.remove();
                    } else {
                        activity.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void release() {
        try {
            Iterator<Activity> iterator = this.activities.iterator();

            while (iterator.hasNext()) {
                Activity act = iterator.next();
                if (act != null) {
                    // finish does not remove the entry here; onActivityDestroyed removes it later,
                    // so the loop still visits every tracked activity.
                    act.finish();
                    act.overridePendingTransition(0, transitionAnim);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works like release, but DeviceListAcitity instances are left running.
     */
    public void finishAllExceptDeviceList() {
        try {
            Iterator<Activity> iterator = this.activities.iterator();

            while (iterator.hasNext()) {
                Activity act = iterator.next();
                if (act != null && !(act instanceof DeviceListAcitity)) {
                    act.finish();
                    act.overridePendingTransition(0, transitionAnim);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        this.removeActivity(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
