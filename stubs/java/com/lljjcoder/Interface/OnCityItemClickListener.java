// Stand-in for CityPicker 4.x (com.lljjcoder.Interface.OnCityItemClickListener): the result of the city picker.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {

    /** A province, a city of it and a district of that city were picked. */
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    /** The picker was closed without a choice. */
    public void onCancel() {
    }
}
