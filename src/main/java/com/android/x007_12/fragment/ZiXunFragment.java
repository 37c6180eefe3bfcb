package com.android.x007_12.fragment;

/**
 * The 对比 tab: the same news catalog list as HangYeFragment, whose view binding it shares.
 */
public class ZiXunFragment extends HangYeFragment {
}
