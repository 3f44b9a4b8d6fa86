package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.dispatch.CallbackDispatcher;

/**
 * The platform node provider over a kind-19 dispatcher (AndroidX's compat node provider before
 * API 26): node lookups and actions on virtual views go to the dispatcher.
 */
public class NodeProviderLegacy extends AccessibilityNodeProvider {
    public final CallbackDispatcher provider;

    public NodeProviderLegacy(CallbackDispatcher provider) {
        this.provider = provider;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityNodeInfoCompat info = provider.getItemAt(virtualViewId);
        return info == null ? null : info.unwrap();
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return provider.handleResult(virtualViewId, action, arguments);
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        AccessibilityNodeInfoCompat info = provider.findItem(focus);
        return info == null ? null : info.unwrap();
    }
}
