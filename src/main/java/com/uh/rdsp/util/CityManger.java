/*
 * Keeps one shared instance that maps a name to its list of area results. getIndenter creates both
 * the instance and the static map on its first call, so it must run before setCitys or getCitys.
 * Setting an existing name replaces its list, and an unknown name returns null.
 */
package com.uh.rdsp.util;

import com.uh.rdsp.bean.mycenterbean.AreaResultListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityManger {
    public static CityManger manger;

    public static CityManger getIndenter() {
        if (manger == null) {
            manger = new CityManger();
            cityMap = new HashMap<>();
        }
        return manger;
    }


    public static Map<String, List<AreaResultListBean.AreaResult>> cityMap;

    public void setCitys(String name, List<AreaResultListBean.AreaResult> list) {
        cityMap.put(name, list);
    }

    public List<AreaResultListBean.AreaResult> getCitys(String name) {
        return cityMap.get(name);
    }


}
