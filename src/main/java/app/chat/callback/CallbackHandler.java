/*
 * Routes many unrelated callback interfaces through one final class. Each instance holds a target
 * object and an integer type. Every callback method casts target to the class it expects, and
 * where several cases share one interface method it switches on type to pick the branch. The
 * branches cover content committed from an input method, text collected from parsed nodes, clicks
 * in search and chat-picker lists, request results where code 200 counts as success, SQLite
 * maintenance on an event store inside transactions, and a calendar of message days pushed to an
 * RxJava emitter. A type code paired with a target of the wrong class fails with a
 * ClassCastException at the cast.
 */
package app.chat.callback;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.camera.camera2.internal.StartupTask;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.ViewCompat;

import app.adapter.DelegatingAdapter;
import avatar.AvatarCallback;
import calendar.DateItem;
import androidx.camera.view.TextureViewImpl;
import app.click.MultiTask;
import appcontext.AppContextHolder;
import databinding.ActivityPerfectUserInfoBinding;
import dialogs.ApplyRemarkCallback;
import app.dispatch.ActionDispatcher;
import forward.ChooseChatItem;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import image.ImagePathCallback;
import imaging.AvatarLoader;
import itemclick.ItemChildClickListener;
import itemclick.ItemClickListener;
import listener.StatusCallback;
import listener.UserSearchCallback;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStoreBase;
import app.popup.IndexClickListener;
import app.popup.ListUtils;
import app.popup.PopupManager;
import presenter.SearchUserPresenter;
import com.google.android.datatransport.runtime.scheduling.UploadScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection;
import app.dispatch.StringBuildHelpers;
import sync.SyncConfig;
import sync.SyncEntry;
import sync.SyncListener;
import sync.SyncManager;
import sync.SyncSource;
import util.ClickGuard;

import cn.txjdsk.tongxin.R;

import com.chat.base.config.ChatConfig;
import com.chat.base.config.UrlConfig;
import com.chat.login.ui.ChooseAreaCodeActivity;
import com.chat.login.ui.PCLoginViewActivity;
import com.chat.login.ui.PerfectUserInfoActivity;
import com.chat.login.ui.WKWebLoginConfirmActivity;
import com.chat.uikit.chat.ChatActivity;
import com.chat.uikit.chat.ChooseChatActivity;
import com.chat.uikit.chat.PreviewNewImgActivity;
import com.chat.uikit.chat.search.date.SearchWithDateActivity;
import com.chat.uikit.search.SearchMsgResultActivity;
import com.chat.uikit.search.SearchUserActivity;
import com.chat.uikit.search.SearchUserEntity;
import com.chat.uikit.search.remote.GlobalActivity;
import com.chat.uikit.user.UpdateUserInfoActivity;
import com.chat.uikit.user.UserDetailActivity;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.common.reflect.FilesAndWorkScheduler;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKMessageGroupByDate;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.File;
import java.lang.ref.Reference;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Each method reads only target and, in some methods, type. The caller must pair the type code
 * with a target of the matching class, because a code with no case label falls to a default branch
 * that casts target to yet another class.
 */
public final class CallbackHandler implements StatusCallback, ImagePathCallback, UserSearchCallback, IndexClickListener, SyncListener, CriticalSection, CallbackToFutureAdapter.Resolver, ItemChildClickListener, ItemClickListener,
ObservableOnSubscribe
{
    /**
     * Picks the branch in attachCompleter, execute, onItemClick and onResult. Codes without a case
     * label take that switch's default branch, and the other methods never read this field.
     */
    public final int type;
    /**
     * The object every callback acts on; each method or branch casts it to the single class it
     * needs.
     */
    public final Object target;

    /**
     * Stores the pair as given; nothing checks that type matches the class of target.
     */
    public CallbackHandler(Object target, int type)
    {
        this.type = type;
        this.target = target;
    }

    /**
     * Fixes type at 10 and keeps only the session as target; config is not stored. No switch here
     * has a case for 10, so each switch sends such an instance to its default branch.
     */
    public CallbackHandler(StartupTask session, SyncConfig config)
    {
        this.type = 10;
        this.target = session;
    }

    /**
     * Hands the future's completer to the target, which can resolve the future later. The returned
     * string is the label that CallbackToFutureAdapter shows for the future in its toString.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer)
    {
        switch(this.type) {
            default: {
                // Default branch: the listener keeps the completer in a plain field, and its own
                // toString goes into the label.
                androidx.camera.camera2.internal.RequestCompleteListener listener = (androidx.camera.camera2.internal.RequestCompleteListener)this.target;
                listener.completer = completer;
                return "RequestCompleteListener[" + listener + "]";
            }
            // Type 18 puts the completer into the texture view's nextFrameCompleter holder with
            // set, not into a plain field.
            case 18: {
                ((TextureViewImpl)this.target).nextFrameCompleter.set(completer);
                return "textureViewImpl_waitForNextFrame";
            }
        }
    }

    /**
     * Takes rich content that an input method commits into the edit text held in target and passes
     * it on through ViewCompat.performReceiveContent. Returns true only when that call returns
     * null, which means the receiver consumed all of the content.
     */
    public boolean onCommitContent(InputContentInfoCompat content, int flags, Bundle bundle) {
        AppCompatEditText editText = (AppCompatEditText)this.target;
        int sdk = Build.VERSION.SDK_INT;
        // Bit 1 of flags asks for read permission on the content URI, and it is honoured only on
        // API 25 and above. If requestPermission throws, the commit is rejected with false before
        // anything is built or inserted.
        if(sdk >= Build.VERSION_CODES.N_MR1 && (flags & 1) != 0) {
            try {
                content.requestPermission();
            }
            catch(Exception e) {
                Log.w("InputConnectionCompat", "Can\'t insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable)content.unwrap();
            // On this path the extras are copied, or created when null, before the content info is
            // added. The caller's bundle is therefore never modified.
            if(bundle == null) {
                bundle = new Bundle();
            }
            else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        // The content URI becomes the single item of a ClipData that carries the content's
        // description.
        android.content.ClipData clipData = new android.content.ClipData(content.getDescription(), new ClipData.Item(content.getContentUri()));
        androidx.core.view.ContentInfoBuilder builder;
        // API 31 and above use the DelegatingAdapter builder. Older releases fill the legacy
        // builder's clip and source fields directly, with source 2, ContentInfoCompat's
        // SOURCE_INPUT_METHOD.
        if(sdk >= Build.VERSION_CODES.S) {
            builder = new DelegatingAdapter(clipData, 2);
        }
        else {
            androidx.core.view.LegacyContentInfoBuilder compatBuilder = new androidx.core.view.LegacyContentInfoBuilder();
            builder = compatBuilder;
            compatBuilder.clip = clipData;
            compatBuilder.source = 2;
        }
        // The extras set here may still be null when the permission bit was not set and the caller
        // passed no bundle.
        builder.setLinkUri(content.getLinkUri());
        builder.setExtras(bundle);
        return ViewCompat.performReceiveContent(editText, builder.build()) == null;
    }

    /**
     * Appends the raw contents of CDATA, data and comment nodes to the StringBuilder held in
     * target. Visiting a tree node by node therefore concatenates only those contents, in visit
     * order. depth is not read.
     */
    public void appendNodeText(int depth, org.jsoup.nodes.VisitableNode node) {
        String text;
        StringBuilder builder = (StringBuilder)this.target;
        if(node instanceof org.jsoup.nodes.VisitableCDataNode) {
            text = ((org.jsoup.nodes.VisitableCDataNode)node).getWholeText();
        }
        else if(node instanceof org.jsoup.nodes.VisitableDataNode) {
            text = ((org.jsoup.nodes.VisitableDataNode)node).getWholeData();
        }
        else {
            // Every other node kind returns here, before append, and adds nothing.
            if(!(node instanceof org.jsoup.nodes.VisitableComment)) {
                return;
            }
            text = ((org.jsoup.nodes.VisitableComment)node).getData();
        }
        builder.append(text);
    }

    /**
     * Handles child-view clicks in the user search list owned by the SearchUserActivity in target.
     * A null entry at position is ignored.
     */
    @Override
    public void onApplyOrAvatarClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        SearchUserActivity searchUserActivity = (SearchUserActivity)this.target;
        SearchUserEntity searchUserEntity = (SearchUserEntity)adapter.getData().get(position);
        if(searchUserEntity != null) {
            // The apply button opens an input dialog for a remark. The dialog gets 20 and an
            // ApplyRemarkCallback holding the entry, adapter and position, so the callback can act
            // on that row. The method returns so that no other view id is checked.
            if(view.getId() == R.id.applyBtn) {
                PopupManager.showInputDialog(searchUserActivity, searchUserActivity.getString(R.string.apply), searchUserActivity.getString(R.string.input_remark), "", searchUserActivity.getString(R.string.input_remark), 20, new ApplyRemarkCallback(searchUserActivity, searchUserEntity, adapter, position));
                return;
            }
            if(view.getId() == R.id.avatarIv) {
                // The keyboard is hidden before the detail screen opens. When nothing has focus, a
                // new unattached View is used instead; its window token is null.
                View focusedView = searchUserActivity.getCurrentFocus();
                if(focusedView == null) {
                    focusedView = new View(searchUserActivity);
                }
                InputMethodManager inputMethodManager = (InputMethodManager)searchUserActivity.getSystemService("input_method");
                if(inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
                // The detail screen receives the entry's uid and vercode as extras.
                Intent intent = new Intent(searchUserActivity, UserDetailActivity.class);
                intent.putExtra("uid", searchUserEntity.data.uid);
                intent.putExtra("vercode", searchUserEntity.data.vercode);
                searchUserActivity.startActivity(intent);
            }
        }
    }

    /**
     * Runs one database job against an event store. Each branch opens its own transaction and
     * calls setTransactionSuccessful only after all its statements have run, so an exception ends
     * the transaction in finally without committing.
     */
    @Override
    public Object execute() {
        switch(this.type) {
            case 12: {
                // Type 12 reads every dropped-event row through tryWithCursor with a MultiTask
                // built from the store, code 16, droppedBySource and the prepared holder. Whatever
                // tryWithCursor returns is cast to ClientMetrics and returned.
                SQLiteEventStoreBase eventStore = (SQLiteEventStoreBase)this.target;
                // The holder starts with null first and third, an empty list second and an empty
                // string fourth before it is handed to the cursor callback.
                com.xiaomi.push.ValueHolder builder = new com.xiaomi.push.ValueHolder(0);
                builder.first = null;
                builder.second = new ArrayList();
                builder.third = null;
                builder.fourth = "";
                HashMap droppedBySource = new HashMap();
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                ClientMetrics snapshot;
                try {
                    snapshot = (ClientMetrics)SQLiteEventStoreBase.tryWithCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new MultiTask(eventStore, 16, droppedBySource, builder));
                    database.setTransactionSuccessful();
                }
                finally {
                    database.endTransaction();
                }
                return snapshot;
            }
            case 13: {
                SQLiteEventStoreBase eventStore = (SQLiteEventStoreBase)this.target;
                // Type 13 purges events older than maxAgeMs. For example, with now at 100000 and
                // maxAgeMs at 30000, the cutoff is 70000, and rows with timestamp_ms below 70000
                // are counted and deleted.
                long cutoff = eventStore.clock.now() - eventStore.config.maxAgeMs;
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                int deleted;
                try {
                    String[] args = {String.valueOf(cutoff)};
                    // Old rows are counted per transport and recorded as MESSAGE_TOO_OLD drops
                    // before the delete, because once deleted they can no longer be counted.
                    Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);
                    try {
                        while(cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            eventStore.recordLogEventDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, transportName);
                        }
                    }
                    finally {
                        // Closed in finally so the cursor is released even if recording a drop
                        // throws.
                        cursor.close();
                    }
                    // Uses the same cutoff argument as the count query, so it removes the rows
                    // that were just counted. The number of deleted rows is the return value.
                    deleted = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                }
                finally {
                    database.endTransaction();
                }
                return deleted;
            }
            case 14: {
                // Type 14 reaches the store through the upload scheduler. It clears every
                // dropped-event row and stamps last_metrics_upload_ms with the current clock
                // value, in one transaction, so neither change commits without the other.
                SQLiteEventStoreBase eventStore = (SQLiteEventStoreBase)((UploadScheduler)this.target).eventStore;
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The clock value is concatenated into the SQL text as a long rather than
                    // bound as an argument.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.now()).execute();
                    database.setTransactionSuccessful();
                }
                finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                // Default branch: the target carries the store in second and a scheduler in third.
                com.xiaomi.mipush.sdk.TinyDataClient uploadTask = (com.xiaomi.mipush.sdk.TinyDataClient)this.target;
                SQLiteDatabase database = ((SQLiteEventStoreBase)uploadTask.second).getDatabase();
                database.beginTransaction();
                List contexts;
                try {
                    // The join on context_id with distinct lists each transport context that has
                    // at least one event. What ActionDispatcher(8) builds from the cursor is
                    // iterated as TransportContext objects.
                    contexts = (List)SQLiteEventStoreBase.tryWithCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new ActionDispatcher(8));
                    database.setTransactionSuccessful();
                }
                finally {
                    database.endTransaction();
                }
                // Scheduling runs after endTransaction, outside the transaction, passing 1 and
                // false for each context.
                for(Object context: contexts) {
                    ((FilesAndWorkScheduler)uploadTask.third).schedule(((TransportContext)context), 1, false);
                }
                return null;
            }
        }
    }

    /**
     * Forwards the change unaltered to the delegate of the SyncManager held in target.
     */
    @Override
    public void notifyDataChanged(SyncSource source, SyncEntry entry, Collection collection) {
        ((SyncManager)this.target).delegate.dispatch(source, entry, collection);
    }

    /**
     * Item clicks for four lists. Types 0 and 5 hand the view and an ItemClickRunnable, with
     * variant 0 or 1, to ClickGuard.run. Type 8 delegates to a static helper on GlobalActivity.
     */
    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        switch(this.type) {
            case 0: {
                ChooseAreaCodeActivity chooseAreaCodeActivity = (ChooseAreaCodeActivity)this.target;
                ClickGuard.run(view, new ItemClickRunnable(chooseAreaCodeActivity, adapter, position, 0));
                return;
            }
            case 5: {
                SearchMsgResultActivity searchMsgResultActivity = (SearchMsgResultActivity)this.target;
                ClickGuard.run(view, new ItemClickRunnable(searchMsgResultActivity, adapter, position, 1));
                return;
            }
            case 8: {
                GlobalActivity.onResultItemClick(((GlobalActivity)this.target), adapter, view, position);
                return;
            }
            default: {
                // Default branch: toggles selection in the chat picker. Null, disabled or locked
                // items are left unchanged.
                ChooseChatActivity chooseChatActivity = (ChooseChatActivity)this.target;
                ChooseChatItem item = (ChooseChatItem)adapter.getData().get(position);
                if(item == null || item.disabled || item.locked) {
                    return;
                }
                // Selection is flipped first and then counted over chatList, so the count already
                // includes this click.
                item.selected = !item.selected;
                int selectedCount = 0;
                for(int index = 0; index < chooseChatActivity.chatList.size(); ++index) {
                    if(((ChooseChatItem)chooseChatActivity.chatList.get(index)).selected) {
                        ++selectedCount;
                    }
                }
                // If this click raised the count to 10, the toggle is undone and a dialog shows
                // the limit text formatted with 9. For example, with nine chats picked, a tenth
                // click counts 10, reverts that item and shows the dialog.
                if(item.selected && selectedCount == 10) {
                    item.selected = false;
                    chooseChatActivity.showSingleBtnDialog(String.format(chooseChatActivity.getString(R.string.max_select_count_chat), 9));
                    // The adapter position is shifted by one when a header layout is present,
                    // because the header takes the first adapter row.
                    adapter.notifyItemChanged(position + (adapter.hasHeaderLayout() ? 1 : 0));
                    return;
                }
                // Passing the item as payload asks RecyclerView for a partial rebind of that row
                // only.
                adapter.notifyItemChanged(position + (adapter.hasHeaderLayout() ? 1 : 0), item);
                // Recounts after the change to label the confirm button; for example, three picks
                // show the sure text followed by (3).
                int checkedCount = 0;
                for(int index = 0; index < chooseChatActivity.chatList.size(); ++index) {
                    if(((ChooseChatItem)chooseChatActivity.chatList.get(index)).selected) {
                        ++checkedCount;
                    }
                }
                if(checkedCount > 0) {
                    chooseChatActivity.sureButton.setVisibility(View.VISIBLE);
                    chooseChatActivity.sureButton.setText(chooseChatActivity.getString(R.string.sure) + "(" + checkedCount + ")");
                    return;
                }
                // With nothing picked, the plain label comes back and the button is hidden with
                // INVISIBLE, which keeps its space in the layout.
                chooseChatActivity.sureButton.setText(R.string.sure);
                chooseChatActivity.sureButton.setVisibility(View.INVISIBLE);
                return;
            }
        }
    }

    /**
     * Result of a request made for the screen in target. Each branch that checks the code treats
     * 200 as success.
     */
    @Override
    public void onResult(int code, String message) {
        switch(this.type) {
            case 1: {
                PCLoginViewActivity pcLoginViewActivity = (PCLoginViewActivity)this.target;
                if(code == 200) {
                    pcLoginViewActivity.finish();
                    return;
                }
                // The failure message is shown as a short toast near the top, offset 400 pixels
                // down, using the context from AppContextHolder.
                Toast toast = Toast.makeText(AppContextHolder.instance.getContext(), message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP, 0, 400);
                toast.show();
                return;
            }
            case 2: {
                // Types 2 and 16 pass the result to static handlers on their activities; type 16
                // also passes message.
                PerfectUserInfoActivity.onSaveResult(((PerfectUserInfoActivity)this.target), code);
                return;
            }
            case 4: {
                WKWebLoginConfirmActivity webLoginConfirmActivity = (WKWebLoginConfirmActivity)this.target;
                if(code == 200) {
                    webLoginConfirmActivity.finish();
                    return;
                }
                webLoginConfirmActivity.showToast(message);
                return;
            }
            case 16: {
                UpdateUserInfoActivity.onUpdateResult(((UpdateUserInfoActivity)this.target), code, message);
                return;
            }
            // Type 19 clears isPending on the chat screen only on success and only when
            // pendingState is 0. A failure changes nothing and shows no message.
            case 19: {
                androidx.recyclerview.widget.ChatScreenRef holder = (androidx.recyclerview.widget.ChatScreenRef)this.target;
                if(code == 200) {
                    ChatActivity chatActivity = (ChatActivity)holder.chatActivity;
                    if(chatActivity.pendingState == 0) {
                        chatActivity.isPending = false;
                    }
                }
                return;
            }
            default: {
                // Default branch: success shows the applyed string from the provider's context,
                // and failure shows the server message, both as the same top toast.
                com.chad.library.adapter.base.provider.BaseItemProvider provider = (com.chad.library.adapter.base.provider.BaseItemProvider)this.target;
                if(code == 200) {
                    String appliedText = provider.getContext().getString(R.string.applyed);
                    Toast appliedToast = Toast.makeText(AppContextHolder.instance.getContext(), appliedText, Toast.LENGTH_SHORT);
                    appliedToast.setGravity(Gravity.TOP, 0, 400);
                    appliedToast.show();
                    return;
                }
                Toast errorToast = Toast.makeText(AppContextHolder.instance.getContext(), message, Toast.LENGTH_SHORT);
                errorToast.setGravity(Gravity.TOP, 0, 400);
                errorToast.show();
            }
        }
    }

    /**
     * Result of the user search. The presenter reaches the screen only through a Reference, so a
     * screen that is already gone gets no list update, while a failure toast is shown either way.
     */
    public void onSearchResult(int code, String message, SearchUserEntity searchUserEntity) {
        Reference viewRef = ((SearchUserPresenter)this.target).viewRef;
        if(code == 200) {
            if(viewRef.get() != null) {
                SearchUserActivity searchUserActivity = (SearchUserActivity)viewRef.get();
                ArrayList results = new ArrayList();
                // A found user (exist equal to 1) becomes the single row. If that user's channel
                // exists with follow 1 and isDeleted 0, showApply is turned off. Otherwise one
                // bare entry with itemType 1 is listed.
                if(searchUserEntity != null && searchUserEntity.exist == 1) {
                    WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(searchUserEntity.data.uid, ((byte)1));
                    if(channel != null && channel.follow == 1 && channel.isDeleted == 0) {
                        searchUserEntity.showApply = false;
                    }
                    results.add(searchUserEntity);
                }
                else {
                    SearchUserEntity emptyEntity = new SearchUserEntity();
                    emptyEntity.itemType = 1;
                    results.add(emptyEntity);
                }
                // setList replaces the whole list, so each search shows only its own result.
                searchUserActivity.adapter.setList(results);
            }
            return;
        }
        Toast toast = Toast.makeText(AppContextHolder.instance.getContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 400);
        toast.show();
    }

    /**
     * Index 1 passes the context in target and the channel id wk_new_msg_notification to
     * openChannelSettings. Any other index does nothing.
     */
    @Override
    public void onClick(int index) {
        Context context = (Context)this.target;
        if(index == 1) {
            com.google.android.material.sidesheet.SharedHelpers.openChannelSettings(context, "wk_new_msg_notification");
        }
    }

    /**
     * Avatar upload result for the profile setup screen. On 200, the avatar is reloaded from the
     * URL built for the current uid and the upload hint is hidden; other codes leave the screen as
     * it is.
     */
    public void refreshAvatar(int code) {
        PerfectUserInfoActivity perfectUserInfoActivity = (PerfectUserInfoActivity)((AvatarCallback)this.target).owner;
        if(code == 200) {
            String uid = ChatConfig.getUid();
            ShapeableImageView avatarIv = ((ActivityPerfectUserInfoBinding)PerfectUserInfoActivity.getViewBinding(perfectUserInfoActivity)).avatarView.avatarIv;
            AvatarLoader.loadAvatar(perfectUserInfoActivity, UrlConfig.getAvatarUrl(uid, (byte)1), "", avatarIv);
            ((ActivityPerfectUserInfoBinding)PerfectUserInfoActivity.getLayoutBinding(perfectUserInfoActivity)).uploadHint.setVisibility(View.GONE);
        }
    }

    /**
     * Sends back the absolute path of the first file as the path extra with RESULT_OK and closes
     * the preview. A list that ListUtils.isNotEmpty rejects leaves the screen open with no result
     * set.
     */
    public void returnImagePath(ArrayList files) {
        Activity activity = (PreviewNewImgActivity)this.target;
        if(ListUtils.isNotEmpty(files)) {
            Intent intent = new Intent();
            intent.putExtra("path", ((File)files.get(0)).getAbsolutePath());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * Builds the calendar list for the date search screen and emits it once through onNext;
     * onComplete is not called here. For each month it adds a header item of type 1 labelled
     * year-month, then a row item of type 0 whose children are that month's day cells. Months run
     * from the month of groups.get(0) up to today.
     */
    @Override
    public void subscribe(ObservableEmitter emitter) {
        SearchWithDateActivity searchWithDateActivity = (SearchWithDateActivity)this.target;
        DateFormat dateFormat = searchWithDateActivity.dateFormat;
        ArrayList items = new ArrayList();
        List<WKMessageGroupByDate> groups = WKIM.getInstance().getMsgManager().getMessageGroupByDateWithChannel(searchWithDateActivity.channelId, searchWithDateActivity.channelType);
        if(ListUtils.isNotEmpty(groups)) {
            // Year and month are the first two dash-separated fields of the first group's date
            // string.
            String firstDate = groups.get(0).date;
            int year = Integer.parseInt(firstDate.split("-")[0]);
            int month = Integer.parseInt(firstDate.split("-")[1]);
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so one is added to compare it with the one-based month
            // parsed from the string.
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            // There are three layouts: the first group falls in the current month, in an earlier
            // month of this year, or in an earlier year.
            if(year == currentYear) {
                if(month == currentMonth) {
                    int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                    String monthText = String.valueOf(month);
                    if(month < 10) {
                        monthText = StringBuildHelpers.concatIntString(month, "0");
                    }
                    DateItem header = new DateItem(1);
                    header.sectionFlag = 1;
                    header.monthLabel = year + "-" + monthText;
                    items.add(header);
                    DateItem monthRow = new DateItem(0);
                    ArrayList dayCells = new ArrayList();
                    // Cells run from day 1 through today, and the last cell is marked both
                    // selected and today.
                    for(int day = 1; day <= today; ++day) {
                        String dayText = String.valueOf(day);
                        if(day < 10) {
                            dayText = StringBuildHelpers.concatIntString(day, "0");
                        }
                        String dateText = year + "-" + monthText + "-" + dayText;
                        // Before day 1, getWeekdayOffset blank cells with empty set are added so
                        // the first day starts in its weekday column. For example, an offset of 3
                        // puts three blanks before day 1.
                        if(day == 1) {
                            int offset = SearchWithDateActivity.getWeekdayOffset(dateText);
                            if(offset > 0) {
                                for(int index = 0; index < offset; ++index) {
                                    DateItem blank = new DateItem(0);
                                    blank.empty = true;
                                    dayCells.add(blank);
                                }
                            }
                        }
                        DateItem cell = new DateItem(2);
                        cell.day = dayText;
                        if(day == today) {
                            cell.selected = true;
                            cell.today = true;
                        }
                        // A day whose dateText matches a group carries that group's count and
                        // orderSeq; other days keep the defaults of a new DateItem.
                        WKMessageGroupByDate group = SearchWithDateActivity.findGroupByDate(dateText, groups);
                        if(group != null) {
                            cell.count = group.count;
                            cell.orderSeq = group.orderSeq;
                        }
                        dayCells.add(cell);
                    }
                    monthRow.children = dayCells;
                    items.add(monthRow);
                }
                else {
                    // Walks from the first group's month up to the current month, adding a header
                    // and a row for each.
                    while(month <= currentMonth) {
                        String monthText = String.valueOf(month);
                        if(month < 10) {
                            monthText = StringBuildHelpers.concatIntString(month, "0");
                        }
                        DateItem header = new DateItem(1);
                        header.sectionFlag = 1;
                        header.monthLabel = year + "-" + monthText;
                        items.add(header);
                        ArrayList dayCells = new ArrayList();
                        DateItem monthRow = new DateItem(0);
                        try {
                            int dayCount;
                            // The current month stops at today. Earlier months use the length
                            // reported for year-month parsed with dateFormat; for example, a
                            // February in a leap year gives 29.
                            if(month == currentMonth) {
                                dayCount = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                            }
                            else {
                                Date monthDate = dateFormat.parse(year + "-" + monthText);
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(monthDate);
                                dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                            }
                            for(int day = 1; day <= dayCount; ++day) {
                                String dayText = String.valueOf(day);
                                if(day < 10) {
                                    dayText = "0" + day;
                                }
                                String dateText = year + "-" + monthText + "-" + dayText;
                                if(day == 1) {
                                    int offset = SearchWithDateActivity.getWeekdayOffset(dateText);
                                    if(offset > 0) {
                                        for(int index = 0; index < offset; ++index) {
                                            DateItem blank = new DateItem(0);
                                            blank.empty = true;
                                            dayCells.add(blank);
                                        }
                                    }
                                }
                                DateItem cell = new DateItem(2);
                                cell.day = dayText;
                                if(month == currentMonth && day == dayCount) {
                                    cell.selected = true;
                                    cell.today = true;
                                }
                                WKMessageGroupByDate group = SearchWithDateActivity.findGroupByDate(dateText, groups);
                                if(group != null) {
                                    cell.count = group.count;
                                    cell.orderSeq = group.orderSeq;
                                }
                                dayCells.add(cell);
                            }
                        }
                        catch(ParseException e) {
                            // the month keeps the days collected so far
                        }
                        // The row is attached and added after the try, whether or not parsing
                        // failed.
                        monthRow.children = dayCells;
                        items.add(monthRow);
                        ++month;
                    }
                }
            }
            else {
                // Each year from the first group's year up to the current one is walked. For
                // example, a first month of 11 two years back yields months 11 and 12 of that
                // year, 1 to 12 of the next, and 1 to the current month of this year.
                for(int shownYear = year; shownYear <= currentYear; ++shownYear) {
                    int lastMonth;
                    int shownMonth;
                    if(shownYear == currentYear) {
                        lastMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                        shownMonth = 1;
                    }
                    else {
                        lastMonth = 12;
                        // only the first year starts at the month of the oldest message
                        shownMonth = shownYear == year ? month : 1;
                    }
                    for(; shownMonth <= lastMonth; ++shownMonth) {
                        String monthText = String.valueOf(shownMonth);
                        if(shownMonth < 10) {
                            monthText = StringBuildHelpers.concatIntString(shownMonth, "0");
                        }
                        DateItem header = new DateItem(1);
                        header.sectionFlag = 1;
                        header.monthLabel = shownYear + "-" + monthText;
                        items.add(header);
                        ArrayList dayCells = new ArrayList();
                        DateItem monthRow = new DateItem(0);
                        try {
                            int dayCount;
                            // Only the current month of the current year is cut off at today;
                            // every other month gets its full length.
                            if(shownYear == currentYear && shownMonth == lastMonth) {
                                dayCount = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                            }
                            else {
                                Date monthDate = dateFormat.parse(shownYear + "-" + monthText);
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(monthDate);
                                dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                            }
                            for(int day = 1; day <= dayCount; ++day) {
                                String dayText = String.valueOf(day);
                                if(day < 10) {
                                    dayText = "0" + day;
                                }
                                DateItem cell = new DateItem(2);
                                cell.day = dayText;
                                // The selected and today flags go only on the last cell of the
                                // current month of the current year, which is today's cell.
                                if(shownMonth == currentMonth && day == dayCount && shownYear == currentYear) {
                                    cell.selected = true;
                                    cell.today = true;
                                }
                                String dateText = shownYear + "-" + monthText + "-" + dayText;
                                if(day == 1) {
                                    int offset = SearchWithDateActivity.getWeekdayOffset(dateText);
                                    if(offset > 0) {
                                        for(int index = 0; index < offset; ++index) {
                                            DateItem blank = new DateItem(0);
                                            blank.empty = true;
                                            dayCells.add(blank);
                                        }
                                    }
                                }
                                WKMessageGroupByDate group = SearchWithDateActivity.findGroupByDate(dateText, groups);
                                if(group != null) {
                                    cell.count = group.count;
                                    cell.orderSeq = group.orderSeq;
                                }
                                dayCells.add(cell);
                            }
                            monthRow.children = dayCells;
                        }
                        catch(ParseException e) {
                            // the month is added without its days
                        }
                        items.add(monthRow);
                    }
                }
            }
        }
        // The whole list, empty when there are no groups, is emitted at once. An exception thrown
        // earlier, such as a non-numeric date field in parseInt, leaves subscribe instead;
        // Observable.create passes it to onError.
        emitter.onNext(items);
    }
}
