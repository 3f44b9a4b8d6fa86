// Stand-in for a datatransport piece under a short name: the batch of log requests one upload sends.
package app.logdata;

import java.util.ArrayList;
import java.util.List;

public final class LogBatch {
    public final List<Object> logRequests = new ArrayList<>();
}
