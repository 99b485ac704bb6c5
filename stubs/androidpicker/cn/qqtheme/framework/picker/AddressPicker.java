// Stand-in for the AndroidPicker 1.x library (not served by any registry here): only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, a city and a county from the given tree (read by Gson from JSON with the
 * fields areaId, areaName, cities and counties). Changing the province or city resets the columns
 * below it. A city without counties gives "" as the county.
 */
public class AddressPicker extends WheelPicker {

    private final ArrayList<Province> provinces;
    private String selectedProvince;
    private String selectedCity;
    private String selectedCounty;
    private OnAddressPickListener onAddressPickListener;
    private Column provinceColumn;
    private Column cityColumn;
    private Column countyColumn;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setSelectedItem(String province, String city, String county) {
        this.selectedProvince = province;
        this.selectedCity = city;
        this.selectedCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.onAddressPickListener = listener;
    }

    private static List<String> names(List<? extends Area> areas) {
        List<String> names = new ArrayList<>();
        if (areas != null) {
            for (Area area : areas) {
                names.add(area.getAreaName());
            }
        }
        return names;
    }

    private List<City> citiesOf(int provinceIndex) {
        if (provinceIndex < 0 || provinceIndex >= provinces.size() || provinces.get(provinceIndex).getCities() == null) {
            return new ArrayList<>();
        }
        return provinces.get(provinceIndex).getCities();
    }

    private List<County> countiesOf(int provinceIndex, int cityIndex) {
        List<City> cities = citiesOf(provinceIndex);
        if (cityIndex < 0 || cityIndex >= cities.size() || cities.get(cityIndex).getCounties() == null) {
            return new ArrayList<>();
        }
        return cities.get(cityIndex).getCounties();
    }

    @Override
    protected void makeColumns(LinearLayout row) {
        List<String> provinceNames = names(provinces);
        int p = indexOfName(provinceNames, selectedProvince);
        List<String> cityNames = names(citiesOf(p));
        int c = indexOfName(cityNames, selectedCity);
        List<String> countyNames = names(countiesOf(p, c));
        int k = indexOfName(countyNames, selectedCounty);

        provinceColumn = addColumn(row, provinceNames, p, new OnColumnChangeListener() {
            @Override
            public void onChanged(int position) {
                cityColumn.setItems(names(citiesOf(position)), 0);
                countyColumn.setItems(names(countiesOf(position, 0)), 0);
            }
        });
        cityColumn = addColumn(row, cityNames, c, new OnColumnChangeListener() {
            @Override
            public void onChanged(int position) {
                countyColumn.setItems(names(countiesOf(provinceColumn.getSelected(), position)), 0);
            }
        });
        countyColumn = addColumn(row, countyNames, k, null);
    }

    @Override
    protected void onSubmit() {
        if (onAddressPickListener != null) {
            onAddressPickListener.onAddressPicked(provinceColumn.getSelectedItem(),
                    cityColumn.getSelectedItem(), countyColumn.getSelectedItem());
        }
    }

    public interface OnAddressPickListener {
        void onAddressPicked(String province, String city, String county);
    }

    public static class Area {
        String areaId;
        String areaName;

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }
    }

    public static class Province extends Area {
        ArrayList<City> cities = new ArrayList<>();

        public ArrayList<City> getCities() {
            return cities;
        }
    }

    public static class City extends Area {
        ArrayList<County> counties = new ArrayList<>();

        public ArrayList<County> getCounties() {
            return counties;
        }
    }

    public static class County extends Area {
    }
}
