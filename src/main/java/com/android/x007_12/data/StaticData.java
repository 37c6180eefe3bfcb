/*
 * Holds one app-wide, mutable list of results that any class can read or change.
 */
package com.android.x007_12.data;

import com.android.x007_12.bean.AllCarBean;

import java.util.ArrayList;

public class StaticData {
    public static ArrayList<AllCarBean.ResultBean> result = new ArrayList<>();

}
