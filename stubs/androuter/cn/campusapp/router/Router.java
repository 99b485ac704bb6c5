// Stand-in for the AndRouter library (not served by any registry here): only the members this app calls.
package cn.campusapp.router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import cn.campusapp.router.router.IActivityRouteTableInitializer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Opens activities by URL through the table the app registers. A URL matches a pattern with the
 * same scheme, host and number of path segments whose segments are equal or are ":{name}"
 * placeholders. The activity is started from the activity last resumed, or else from the
 * application context as a new task.
 */
public class Router {

    private static final String TAG = "Router";
    private static final Map<String, Class<? extends Activity>> routeTable = new LinkedHashMap<>();
    private static Context appContext;
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static synchronized void initActivityRouter(Context context, IActivityRouteTableInitializer initializer) {
        appContext = context.getApplicationContext();
        currentActivity = new WeakReference<>(null); // none of a former application
        routeTable.clear();
        initializer.initRouterTable(routeTable);
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    currentActivity = new WeakReference<>(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    currentActivity = new WeakReference<>(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (currentActivity.get() == activity) {
                        currentActivity = new WeakReference<>(null);
                    }
                }
            });
        }
    }

    /** Opens the activity the URL maps to; false when no route matches. */
    public static synchronized boolean open(String url) {
        if (appContext == null || url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        for (Map.Entry<String, Class<? extends Activity>> route : routeTable.entrySet()) {
            Map<String, String> params = match(Uri.parse(route.getKey()), uri);
            if (params == null) {
                continue;
            }
            Activity from = currentActivity.get();
            Context context = from != null && !from.isFinishing() ? from : appContext;
            Intent intent = new Intent(context, route.getValue());
            for (Map.Entry<String, String> param : params.entrySet()) {
                intent.putExtra(param.getKey(), param.getValue());
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }
        Log.w(TAG, "no route for " + url);
        return false;
    }

    /** The placeholder values when the URL fits the pattern, else null. */
    private static Map<String, String> match(Uri pattern, Uri uri) {
        if (!equal(pattern.getScheme(), uri.getScheme()) || !equal(pattern.getHost(), uri.getHost())) {
            return null;
        }
        List<String> expected = pattern.getPathSegments();
        List<String> actual = uri.getPathSegments();
        if (expected.size() != actual.size()) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < expected.size(); i++) {
            String segment = expected.get(i);
            if (segment.startsWith(":{") && segment.endsWith("}")) {
                params.put(segment.substring(2, segment.length() - 1), actual.get(i));
            } else if (!segment.equals(actual.get(i))) {
                return null;
            }
        }
        return params;
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
