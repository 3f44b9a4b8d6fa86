/*
 * Adapts one three-argument callback to several targets, and kind picks how the target is used.
 * The search-result kinds forward the arguments to a static handleSearchResult on the matching
 * activity. The other kinds pass an error to a ValueFunction, release a mutex or release a
 * semaphore. Every branch casts the target and arguments without checks, so kind must match the
 * object passed in.
 */
package app.search;

import androidx.camera.core.impl.utils.ValueFunction;

import com.chat.base.entity.GlobalSearch;
import com.chat.uikit.chat.search.MessageRecordActivity;
import com.chat.uikit.chat.search.image.SearchWithImgActivity;
import com.chat.uikit.chat.search.member.SearchWithMemberActivity;
import com.chat.uikit.search.remote.GlobalActivity;

import kotlin.Unit;

import kotlinx.coroutines.sync.OwnedMutex;
import kotlinx.coroutines.sync.PermitSemaphore;

import kotlin.jvm.functions.Function3;

public final class SearchDispatcher implements Function3 {
    public final int kind;
    public final Object target;

    public SearchDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always builds the mutex-unlocking kind 2, and the owner argument is not stored.
     */
    public SearchDispatcher(OwnedMutex mutex, kotlinx.coroutines.sync.OwnedWaiter owner) {
        this.kind = 2;
        this.target = mutex;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.kind) {
            case 0:
                GlobalActivity.handleSearchResult((GlobalActivity) this.target, (Short) first, (String) second, (GlobalSearch) third);
                return Unit.INSTANCE;
            case 1:
                Throwable error = (Throwable) first;
                ValueFunction callback = (ValueFunction) this.target;
                callback.invoke(error);
                return Unit.INSTANCE;
            case 2:
                // The recorded owner is cleared before unlock, so no stale owner remains after
                // release.
                OwnedMutex.OWNER.set((OwnedMutex) this.target, null);
                ((OwnedMutex) this.target).unlock(null);
                return Unit.INSTANCE;
            case 3:
                ((PermitSemaphore) this.target).release();
                return Unit.INSTANCE;
            case 4:
                MessageRecordActivity.handleSearchResult((MessageRecordActivity) this.target, (Short) first, (String) second, (GlobalSearch) third);
                return Unit.INSTANCE;
            // Kind 5 uses only the third argument, and kinds 5 and above return null instead of
            // Unit.
            case 5:
                SearchWithImgActivity.handleSearchResult((SearchWithImgActivity) this.target, (GlobalSearch) third);
                return null;
            default:
                SearchWithMemberActivity.handleSearchResult((SearchWithMemberActivity) this.target, (Short) first, (String) second, (GlobalSearch) third);
                return null;
        }
    }
}
