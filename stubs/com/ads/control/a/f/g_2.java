// Stand-in for the ad SDK's (com.ads.control, obfuscated) reward item passed to com.ads.control.a.c.s(). Never created here.
package com.ads.control.a.f;

public class g_2 {
}
