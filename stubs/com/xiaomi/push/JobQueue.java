// Stand-in for the MiPush SDK's job queue: where its tasks are queued.
package com.xiaomi.push;

public interface JobQueue {
}
