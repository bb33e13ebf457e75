// Stand-in for the OneTarget analytics SDK's (com.g1.onetargetsdk) monitor event model. Never created here.
package com.g1.onetargetsdk.model;

public class MonitorEvent {
}
