/*
 * Builds data-binding objects for the chat screen layout, act_chat_layout, which is the only
 * layout registered in the internal lookup table. The single-view getDataBinder turns a resource
 * layout id into a local code and checks the root view's tag. It then reads child views from the
 * array that ChatActivityBindingImpl.mapBindings fills, and builds the included header and title
 * bar sub-bindings with strict child lookups. Finally it constructs and invalidates the activity
 * binding. getLayoutId and convertBrIdToString answer tag and id queries from static tables, and
 * collectDependencies adds the base adapters mapper.
 */
package com.chat.uikit;

import app.dispatch.StringBuildHelpers;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.txjdsk.tongxin.R;

import com.chat.base.ui.components.AvatarView;
import com.chat.base.ui.components.ContactEditText;
import com.chat.base.ui.components.CounterView;
import com.chat.base.ui.components.RadialProgressView;
import com.chat.base.views.blurview.ShapeBlurView;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.RelativeContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ChatHeaderBinding;

import lookup.BindingIdNames;
import lookup.LayoutIdMap;

import app.ui.binding.ChatActivityBindingImpl;
import app.ui.binding.ChatBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local code for act_chat_layout. It must be positive, because getDataBinder treats 0, the
     * SparseIntArray default for unknown keys, as unmapped.
     */
    private static final int LAYOUT_ACTCHATLAYOUT = 1;

    /**
     * Maps resource layout ids to local codes and is sized for its single entry. It is filled once
     * by the static block when the class loads.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_chat_layout, LAYOUT_ACTCHATLAYOUT);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unregistered layout id comes back as 0, which skips all binding work and falls
        // through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // For a registered layout, a root view without a tag is rejected with an exception
            // rather than returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTCHATLAYOUT: {
                    // Only the tag layout/act_chat_layout_0 is accepted; any other tag drops to
                    // the IllegalArgumentException after this block.
                    if ("layout/act_chat_layout_0".equals(tag)) {
                        // The count 31 sets the length of the bindings array, so every index read
                        // below must stay within 0 to 30; the highest one used is 30, for
                        // replyPanelView. Each slot position has to match the order used by
                        // ChatActivityBindingImpl.viewIds.
                        Object[] bindings = ChatActivityBindingImpl.mapBindings(component, view, 31, null, ChatActivityBindingImpl.viewIds);
                        // Each cast assumes its slot holds that exact view type; a layout that
                        // puts a different type there fails with ClassCastException.
                        ShapeBlurView blurView = (ShapeBlurView) bindings[7];
                        LinearLayout bottomLayout = (LinearLayout) bindings[15];
                        LinearLayout bottomMenuLayout = (LinearLayout) bindings[11];
                        FrameLayout bottomView = (FrameLayout) bindings[16];
                        // bind the included header layout, failing on the first missing child view
                        ChatHeaderBinding chatHeaderBinding = null;
                        // The header include is optional: when slot 3 is null, chatHeaderBinding
                        // stays null and is passed to the constructor as null.
                        if (bindings[3] != null) {
                            View headerView = (View) bindings[3];
                            // The root is cast before any child lookup, so a header root that is
                            // not a RelativeLayout fails with ClassCastException before the
                            // missing-view check can run.
                            RelativeLayout headerRoot = (RelativeLayout) headerView;
                            // Holds the resource id of the last child looked up, so after an early
                            // break it names exactly the child that was missing.
                            int id;
                            // Labeled block: any failed lookup breaks out at once and leaves
                            // chatHeaderBinding null; only reaching the end of the block assigns
                            // it.
                            missingId:
                            {
                                id = R.id.approveCountTv;
                                CounterView approveCountTv = (CounterView) androidx.viewbinding.ViewBindings.findChildViewById(headerView, id);
                                if (approveCountTv == null) {
                                    break missingId;
                                }
                                id = R.id.groupApproveLayout;
                                FrameLayout groupApproveLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(headerView, id);
                                if (groupApproveLayout == null) {
                                    break missingId;
                                }
                                id = R.id.msgCountTv;
                                CounterView msgCountTv = (CounterView) androidx.viewbinding.ViewBindings.findChildViewById(headerView, id);
                                if (msgCountTv == null) {
                                    break missingId;
                                }
                                id = R.id.msgDownIv;
                                AppCompatImageView msgDownIv = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(headerView, id);
                                if (msgDownIv == null) {
                                    break missingId;
                                }
                                id = R.id.newMsgLayout;
                                FrameLayout newMsgLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(headerView, id);
                                if (newMsgLayout == null) {
                                    break missingId;
                                }
                                id = R.id.progress;
                                RadialProgressView progress = (RadialProgressView) androidx.viewbinding.ViewBindings.findChildViewById(headerView, id);
                                if (progress == null) {
                                    break missingId;
                                }
                                id = R.id.remindCountTv;
                                CounterView remindCountTv = (CounterView) androidx.viewbinding.ViewBindings.findChildViewById(headerView, id);
                                if (remindCountTv == null) {
                                    break missingId;
                                }
                                id = R.id.remindLayout;
                                FrameLayout remindLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(headerView, id);
                                if (remindLayout == null) {
                                    break missingId;
                                }
                                // The binding is created only after all eight children were found,
                                // so a non-null chatHeaderBinding always has every field set.
                                chatHeaderBinding = new ChatHeaderBinding();
                                chatHeaderBinding.root = headerRoot;
                                chatHeaderBinding.approveCountTv = approveCountTv;
                                chatHeaderBinding.groupApproveLayout = groupApproveLayout;
                                chatHeaderBinding.msgCountTv = msgCountTv;
                                chatHeaderBinding.msgDownIv = msgDownIv;
                                chatHeaderBinding.newMsgLayout = newMsgLayout;
                                chatHeaderBinding.progress = progress;
                                chatHeaderBinding.remindCountTv = remindCountTv;
                                chatHeaderBinding.remindLayout = remindLayout;
                            }
                            // For example, if msgDownIv is absent, the break leaves id equal to
                            // R.id.msgDownIv, and the exception message shows that resource's full
                            // name.
                            if (chatHeaderBinding == null) {
                                throw new NullPointerException("Missing required view with ID: ".concat(headerView.getResources().getResourceName(id)));
                            }
                        }
                        // The remaining slots are read by fixed index in the same way; each index
                        // must match the layout's view order.
                        LinearLayout inputMsgLayout = (LinearLayout) bindings[18];
                        RelativeContentContainer inputRootView = (RelativeContentContainer) bindings[5];
                        ContactEditText messageInputEt = (ContactEditText) bindings[22];
                        View messageInputLineView = (View) bindings[26];
                        AppCompatImageView messageInputVoiceBtn = (AppCompatImageView) bindings[24];
                        FrameLayout messagesSendEmojiBtn = (FrameLayout) bindings[14];
                        TextView messagesSendTv = (TextView) bindings[23];
                        AppCompatImageView panelPhotoIv = (AppCompatImageView) bindings[6];
                        AppCompatImageView panelVoiceIv = (AppCompatImageView) bindings[25];
                        AppCompatImageView recordStopIv = (AppCompatImageView) bindings[21];
                        LinearLayout recordingBox = (LinearLayout) bindings[20];
                        LinearLayout recordingMsgBox = (LinearLayout) bindings[19];
                        PanelContainer replyPanelContainer = (PanelContainer) bindings[29];
                        PanelView replyPanelView = (PanelView) bindings[30];
                        PanelSwitchLayout rootPanelLayout = (PanelSwitchLayout) bindings[4];
                        FrameLayout selectMenuLayout = (FrameLayout) bindings[17];
                        LinearLayout showCallLayout = (LinearLayout) bindings[12];
                        RecyclerView tailRv = (RecyclerView) bindings[8];
                        FrameLayout tailView = (FrameLayout) bindings[9];
                        RelativeLayout titleLayout = (RelativeLayout) bindings[1];
                        LinearLayout topLayout = (LinearLayout) bindings[0];
                        LinearLayout topMenuLayout = (LinearLayout) bindings[10];
                        AppCompatImageView topStatusIv = (AppCompatImageView) bindings[27];
                        TextView topTitleTv = (TextView) bindings[13];
                        RecyclerView tvMsgList = (RecyclerView) bindings[28];
                        // bind the included title bar layout, failing on the first missing child view
                        ChatBinding chatBinding = null;
                        // The title bar include in slot 2 follows the same optional rule as the
                        // header: a null slot gives a null chatBinding.
                        if (bindings[2] != null) {
                            View titleBarView = (View) bindings[2];
                            // As in the header block, id keeps the last looked-up child so that
                            // the error message can name it.
                            int id;
                            missingId:
                            {
                                // Nine children are required, and they are checked in this fixed
                                // order; the first absent one decides which name appears in the
                                // exception.
                                id = R.id.avatarView;
                                AvatarView avatarView = (AvatarView) androidx.viewbinding.ViewBindings.findChildViewById(titleBarView, id);
                                if (avatarView == null) {
                                    break missingId;
                                }
                                id = R.id.backIv;
                                AppCompatImageView backIv = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(titleBarView, id);
                                if (backIv == null) {
                                    break missingId;
                                }
                                id = R.id.categoryLayout;
                                LinearLayout categoryLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(titleBarView, id);
                                if (categoryLayout == null) {
                                    break missingId;
                                }
                                id = R.id.otherLayout;
                                FrameLayout otherLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(titleBarView, id);
                                if (otherLayout == null) {
                                    break missingId;
                                }
                                id = R.id.rightView;
                                FrameLayout rightView = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(titleBarView, id);
                                if (rightView == null) {
                                    break missingId;
                                }
                                id = R.id.subtitleCountTv;
                                TextView subtitleCountTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(titleBarView, id);
                                if (subtitleCountTv == null) {
                                    break missingId;
                                }
                                id = R.id.subtitleTv;
                                TextView subtitleTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(titleBarView, id);
                                if (subtitleTv == null) {
                                    break missingId;
                                }
                                id = R.id.subtitleView;
                                LinearLayout subtitleView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(titleBarView, id);
                                if (subtitleView == null) {
                                    break missingId;
                                }
                                id = R.id.titleCenterTv;
                                TextView titleCenterTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(titleBarView, id);
                                if (titleCenterTv == null) {
                                    break missingId;
                                }
                                // The title bar root must be a LinearLayout. It is passed both as
                                // the first constructor argument and as the last.
                                LinearLayout titleBarRoot = (LinearLayout) titleBarView;
                                chatBinding = new ChatBinding(titleBarRoot, avatarView, backIv, categoryLayout, otherLayout,
                                        rightView, subtitleCountTv, subtitleTv, subtitleView, titleCenterTv, titleBarRoot);
                            }
                            // chatBinding is null here only when a break left the labeled block
                            // early, since a null slot 2 skips this check entirely.
                            if (chatBinding == null) {
                                throw new NullPointerException("Missing required view with ID: ".concat(titleBarView.getResources().getResourceName(id)));
                            }
                        }
                        // The header and title bar sub-bindings may be null at this point when
                        // their include slots were empty.
                        ChatActivityBindingImpl chatActivityBinding = new ChatActivityBindingImpl(component, view, blurView, bottomMenuLayout, chatHeaderBinding, messageInputEt, messageInputLineView, panelPhotoIv, showCallLayout, tailRv, titleLayout, topLayout, topTitleTv, chatBinding);
                        // -1 sets every bit of the dirty-flag value, so every binding expression
                        // starts out marked as pending.
                        chatActivityBinding.dirtyFlags = -1;

                        // Clears the tags on the toolbar and top layouts before the root view is
                        // tied to this binding on the next line.
                        chatActivityBinding.toolbarLayout.setTag(null);
                        chatActivityBinding.topLayout.setTag(null);

                        chatActivityBinding.setRootTag(view);
                        // invalidate all pending bindings
                        chatActivityBinding.invalidateAll();
                        return chatActivityBinding;
                    }
                    // Reached only when a registered layout has a tag other than the accepted one;
                    // the message is built from the received tag and this fixed text.
                    throw new IllegalArgumentException(StringBuildHelpers.concatObjectString(tag, "The tag for act_chat_layout is invalid. Received: "));
                }
            }
        }
        // Null means this mapper has no binding for the given layout id.
        return null;
    }



    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty view array returns null before any lookup is done.
        if(views == null || views.length == 0) {
            return null;
        }
        // Even for the registered layout, this multi-view form only checks the first view's tag
        // and then returns null, so act_chat_layout gets a binding only through the single-view
        // overload.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag maps to 0, the same value returned for a tag that is absent from
        // LayoutIdMap.keys.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = (Integer) LayoutIdMap.keys.get(tag);
        // The null check comes before unboxing, so a missing tag returns 0 instead of throwing
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Looks the id up in BindingIdNames.keys; the cast expects the stored value to be a
        // String.
        String tmpVal = (String) BindingIdNames.keys.get(localId);
        return tmpVal;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The list is sized for its one dependency, the androidx base adapters mapper, which is
        // returned so that it is consulted alongside this one.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
