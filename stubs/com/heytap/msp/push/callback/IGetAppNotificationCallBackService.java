// Stand-in for the OPPO/Heytap push SDK's callback for reading the app's notification switch (a push service).
package com.heytap.msp.push.callback;

public interface IGetAppNotificationCallBackService {
    void onGetAppNotificationSwitch(int responseCode, int status);
}
