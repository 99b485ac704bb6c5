/*
 * Keeps one shared instance holding three f objects under keys 1, 2 and 4, each built from the
 * given context. p() checks them in that key order and returns the first record that is non-null
 * and whose c field h.c accepts, else a new c. a(String) takes that record, sets c and d, fills a
 * and b from the context when h.a rejects them, and passes it to every stored f.
 */
package com.tencent.a.a.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.nd;
import unnamed.ne;

public final class g {
	private static g d = null;

	private Map<Integer, f> a = null;

	private int b = 0;

	private Context c = null;

	private g(Context appContext) {
		this.c = appContext.getApplicationContext();
		a = new HashMap<Integer, f>(3);

		a.put(1, new e(appContext));
		a.put(2, new nd(appContext));
		a.put(4, new ne(appContext));
	}

	/**
	 * Once the instance exists, the context passed on later calls is ignored.
	 */
	public synchronized static g C(Context context) {
		if (d == null) {
			d = new g(context);
		}
		return d;
	}

	// Returns the first stored record with a valid value, or an empty one.
	private c a(List<Integer> sortedRoutes) {
		int routesCount = sortedRoutes.size();
		if (routesCount >= 0) {
			for (Integer route : sortedRoutes) {
				f provider = a.get(route);
				if (provider != null) {
					c info = provider.o();
					if (info != null && h.c(info.c)) {
						return info;
					}
				}
			}
		}
		return new c();
	}

	public final void a(String appKey) {
		c info = p();
		info.c = appKey;
		if (!h.a(info.a)) {
			info.a = h.a(c);
		}
		if (!h.a(info.b)) {
			info.b = h.b(c);
		}
		info.d = System.currentTimeMillis();
		for (Map.Entry<Integer, f> entry : a.entrySet()) {
			f provider = entry.getValue();
			provider.a(info);
		}
	}

	public final c p() {
		List<Integer> defaultRoutes = new ArrayList<Integer>(Arrays.asList(1, 2, 4));
		return a(defaultRoutes);
	}
}
