// Stand-in for the OPPO/Heytap push SDK's callback for setting the app's notification switch (a push service).
package com.heytap.msp.push.callback;

public interface ISetAppNotificationCallBackService {
    void onSetAppNotificationSwitch(int responseCode);
}
