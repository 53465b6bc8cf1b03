package com.talbeza.adlime.core.api.ad.splash;

/**
 * 仅SDK内部使用
 */
public class UnitySplashLandscapeActivity extends UnitySplashActivity {

}
