/*
 * Integer codes that choose which splash activity variant UnitySplashActivity.start launches.
 */
package com.talbeza.adlime.core.api.ad.splash;

/**
 * 开屏广告Orientation：竖屏、横屏、取决于当前Activity
 */
public interface SplashOrientation {
    int UNSPECIFIED = 0;
    int PORTRAIT = 1;
    int LANDSCAPE = 2;
}
