// Stand-in for the AndRouter library (not served by any registry here): only the members this app calls.
package cn.campusapp.router.router;

import android.app.Activity;

import java.util.Map;

/**
 * Fills the route table: URL patterns to the activities they open. A path segment ":{name}"
 * matches any segment and hands it to the activity as the string extra "name".
 */
public interface IActivityRouteTableInitializer {
    void initRouterTable(Map<String, Class<? extends Activity>> router);
}
