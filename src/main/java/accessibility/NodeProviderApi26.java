package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import app.dispatch.CallbackDispatcher;

/**
 * The node provider from API 26 on; the dispatcher adds no extra data to nodes.
 */
public class NodeProviderApi26 extends NodeProviderLegacy {
    public NodeProviderApi26(CallbackDispatcher provider) {
        super(provider);
    }

    @Override
    public void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey,
            Bundle arguments) {
    }
}
