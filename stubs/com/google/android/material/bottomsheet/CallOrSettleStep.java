// Stand-in for a shortened piece under Material's package that serves two roles: a remote call builder (its call, features, auto-resolve flag and method key; build() builds) and a side sheet's settle step (pending flag, behavior and target state).
package com.google.android.material.bottomsheet;

public class CallOrSettleStep {
    /** The remote call of a call builder. */
    public Object call;
    /** The features of a call, or the side sheet behavior of a settle step. */
    public Object featuresOrBehavior;
    /** Auto-resolves missing features for a call; marks a settle step as pending. */
    public boolean autoResolveOrPending = true;
    /** The method key of a call, or the state a settle step moves to. */
    public int methodKeyOrState;

    public static CallOrSettleStep builder() {
        return new CallOrSettleStep();
    }

    /** The built call: a copy of this builder's settings. */
    public CallOrSettleStep build() {
        if (call == null) {
            throw new IllegalArgumentException("execute parameter required");
        }
        CallOrSettleStep built = new CallOrSettleStep();
        built.call = call;
        built.featuresOrBehavior = featuresOrBehavior;
        built.autoResolveOrPending = autoResolveOrPending;
        built.methodKeyOrState = methodKeyOrState;
        return built;
    }

    /** Marks a settle step for the state as pending. */
    public void continueSettlingToState(int state) {
        this.methodKeyOrState = state;
        this.autoResolveOrPending = true;
    }
}
