// Stand-in for the ad SDK's (com.ads.control) base Application class.
package com.ads.control.application;

import android.app.Application;

public class AdsMultiDexApplication extends Application {
}
