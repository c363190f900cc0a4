// Stand-in for the ad SDK's mediation manager (the ad service is not served): reports the eCPM that a
// test has set in showEcpm, none otherwise.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationManager {
    public static String showEcpm;

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm == null ? null : new MediationAdEcpmInfo(showEcpm);
    }

    public void destroy() {
    }
}
