/*
 * Carries a query callback and one argument to WKDBHelper: action 0 delivers the argument as a
 * result, and any other action delivers it as a failure.
 */
package com.lorvevan.wukongim.db;

public final class DbQueryTask implements Runnable {

    public final WKDBHelper.QueryCallback callback;

    public final Object arg;

    public final int action;

    public DbQueryTask(WKDBHelper.QueryCallback callback, Object arg, int action) {
        this.action = action;
        this.callback = callback;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0:
                WKDBHelper.deliverQueryResult(callback, arg);
                break;
            default:
                WKDBHelper.deliverQueryFailure(callback, arg);
                break;
        }
    }
}
