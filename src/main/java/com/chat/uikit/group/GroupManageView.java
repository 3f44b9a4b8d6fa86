/*
 * Builds the group profile's management section as a vertical list of clickable rows, chosen by
 * the logged-in user's role in the group channel. Role 1 gets transfer, managers, mute-all,
 * mute-member and disband rows, role 2 gets only the two muting rows, and any other role or a
 * missing member record gets none. Each row comes from createItemLayout and runs a GroupManageTask
 * with its own int code when tapped. The remaining helpers support those tasks: picking a member
 * from a dialog, sending a member update through GroupService, showing result toasts and finishing
 * the host activity.
 */
package com.chat.uikit.group;

import app.click.ClickListener;
import app.click.GroupManageCallback;
import app.click.GroupManageClickListener;
import app.click.GroupManageTask;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.adapter.DelegatingAdapter;

import group.GroupModelHolder;
import group.GroupService;

import cn.txjdsk.tongxin.R;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.base.WKBaseModel;
import com.chat.base.config.ChatConfig;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKChannelMember;

import java.util.ArrayList;
import java.util.List;

import theme.ThemeUtils;

import appcontext.AppContextHolder;

/**
 * 群资料页「群管理」区：
 * <ul>
 *   <li>群主：移交群主、设置管理员、全员禁言、禁言群成员、解散群</li>
 *   <li>管理员：全员禁言、禁言群成员</li>
 *   <li>普通成员：不显示任何项</li>
 * </ul>
 */
public class GroupManageView extends LinearLayout {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Group channel id; every lookup and request in this view pairs it with channel type byte 2.
     */
    public final String channelId;
    /**
     * Read once at construction; used to find the viewer's own member record and to leave the
     * viewer out of getSelectableMembers.
     */
    public final String loginUid;

    public GroupManageView(Context context, String channelId) {
        super(context);
        this.channelId = channelId;
        this.loginUid = ChatConfig.getLoginUid();
        this.setOrientation(LinearLayout.VERTICAL);

        // A null record falls back to role 0, so a user missing from the local member list sees no
        // rows.
        WKChannelMember self = WKIM.getInstance().getChannelMembersManager().getMember(channelId, (byte) 2, loginUid);
        int role = self == null ? 0 : self.role;

        // Rows appear in this order on screen while the task codes run 0, 1, 3, 4, 2, so a task's
        // code does not give its position; disband alone uses a red title.
        if (role == 1) {
            addItem(getContext().getString(R.string.group_manage_transfer), Color.rgb(51, 51, 51), new GroupManageTask(this, 0));
            addItem(getContext().getString(R.string.group_manage_manager), Color.rgb(51, 51, 51), new GroupManageTask(this, 1));
            addForbiddenItem();
            addItem(getContext().getString(R.string.group_manage_forbidden_member), Color.rgb(51, 51, 51), new GroupManageTask(this, 4));
            addItem(getContext().getString(R.string.group_manage_disband), Color.rgb(230, 67, 64), new GroupManageTask(this, 2));
        } else if (role == 2) {
            // Role 2 shares the two muting rows with role 1 but has no transfer, manager or
            // disband rows.
            addForbiddenItem();
            addItem(getContext().getString(R.string.group_manage_forbidden_member), Color.rgb(51, 51, 51), new GroupManageTask(this, 4));
        }
        // 普通成员无群管理区
    }

    /**
     * Adds the mute-all row with an on/off value instead of an arrow; the state is read from the
     * local channel at build time (forbidden == 1 is on, a null channel is off) and is not
     * refreshed by this view afterwards.
     */
    public final void addForbiddenItem() {
        WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(channelId, (byte) 2);
        boolean forbidden = channel != null && channel.forbidden == 1;
        String status = getContext().getString(forbidden ?
                R.string.group_manage_on : R.string.group_manage_off);

        LinearLayout row = createItemLayout(
                getContext().getString(R.string.group_manage_forbidden), status,
                Color.rgb(51, 51, 51), new GroupManageTask(this, 3));
        this.addView(row);
        View divider = new View(getContext());
        divider.setBackgroundColor(Color.rgb(237, 237, 237));
        // Converts 1dp to pixels and truncates, e.g. 3 px at density 3 and 1 px at density 1.5.
        int dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        divider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight));
        this.addView(divider);
    }

    /**
     * Adds a plain row that shows an arrow instead of a value, then the same 1dp light-gray
     * divider as the mute-all row.
     */
    public final void addItem(String title, int titleColor, Runnable action) {
        LinearLayout row = createItemLayout(title, null, titleColor, action);
        this.addView(row);
        View divider = new View(getContext());
        divider.setBackgroundColor(Color.rgb(237, 237, 237));
        int dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        divider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight));
        this.addView(divider);
    }

    /**
     * Builds one white row with 15dp padding on all sides; the title gets width 0 and weight 1, so
     * it takes the free space and pushes the value or arrow to the right edge.
     */
    public final LinearLayout createItemLayout(String title, String value, int titleColor, Runnable action) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setBackgroundColor(Color.WHITE);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        item.setPadding(pad, pad, pad, pad);

        TextView tvTitle = new TextView(getContext());
        tvTitle.setText(title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setTextColor(titleColor);
        item.addView(tvTitle, new LinearLayout.LayoutParams(
                0, LayoutParams.WRAP_CONTENT, 1));

        // A non-null value is shown in the secondary text colour; null selects the arrow glyph
        // instead, so callers pass null for rows that open something.
        if (value != null) {
            TextView tvValue = new TextView(getContext());
            tvValue.setText(value);
            tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvValue.setTextColor(ThemeUtils.secondaryTextColor);
            item.addView(tvValue);
        } else {
            TextView tvArrow = new TextView(getContext());
            tvArrow.setText("›");
            tvArrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            int primaryColor = ThemeUtils.primaryColor;
            tvArrow.setTextColor(Color.rgb(204, 204, 204));
            item.addView(tvArrow);
        }
        // The click effect is applied before the listener; the row's tap is handed to
        // ClickListener wrapping the caller's action.
        ThemeUtils.applyClickEffect(item);
        item.setOnClickListener(new ClickListener(action, 0));
        return item;
    }

    /**
     * Sends a member update for this channel, with a JSON body holding member_uid, action and key,
     * through the shared GroupModelHolder model. The response goes to a GroupManageCallback with
     * code 3 via DelegatingAdapter. member must be non-null because its uid is read at once.
     */
    public final void updateMemberSetting(WKChannelMember member, int action, int key) {
        WKBaseModel model = GroupModelHolder.instance;
        String memberUID = member.memberUID;
        GroupManageCallback callback = new GroupManageCallback(this, 3);
        JSONObject body = new JSONObject();
        body.put("member_uid", memberUID);
        body.put("action", Integer.valueOf(action));
        body.put("key", Integer.valueOf(key));
        model.request(WKBaseModel.createService(GroupService.class).updateMember(channelId, body), new DelegatingAdapter(callback, 21));
    }

    /**
     * Picks the first non-blank name in the order remark, memberRemark, memberName, then falls
     * back to memberUID; whitespace-only values count as blank. A positive forbiddenExpirationTime
     * appends the muted tag in full-width brackets, e.g. remark "  ", memberName "Tom" gives
     * "Tom（tag）". A null member yields "".
     */
    public final String getMemberDisplayName(WKChannelMember member) {
        if (member == null) return "";
        String name;
        if (member.remark != null && member.remark.trim().length() != 0) {
            name = member.remark;
        } else if (member.memberRemark != null && member.memberRemark.trim().length() != 0) {
            name = member.memberRemark;
        } else if (member.memberName != null && member.memberName.trim().length() != 0) {
            name = member.memberName;
        } else {
            name = member.memberUID;
        }
        if (member.forbiddenExpirationTime > 0) {
            name = new StringBuilder(name)
                    .append("（")
                    .append(getContext().getString(R.string.group_manage_forbidden_tag))
                    .append("）")
                    .toString();
        }
        return name;
    }

    /**
     * Walks down the ContextWrapper chain until it finds an Activity and finishes it. If the chain
     * ends without one, for example at an application context, it returns without doing anything.
     */
    public final void finishHostActivity() {
        android.content.Context ctx = getContext();
        while (ctx instanceof android.content.ContextWrapper) {
            if (ctx instanceof Activity) {
                ((Activity) ctx).finish();
                return;
            }
            ctx = ((android.content.ContextWrapper) ctx).getBaseContext();
        }
    }

    /**
     * Lists every member of the channel except null entries and the viewer's own record; owners
     * and managers stay in. Returns an empty list when the member lookup gives null.
     */
    public final ArrayList getSelectableMembers() {
        ArrayList result = new ArrayList<>();
        java.util.List all = WKIM.getInstance().getChannelMembersManager().getMembers(channelId, (byte) 2);
        if (all != null) {
            for (Object item : all) {
                WKChannelMember member = (WKChannelMember) item;
                if (member == null) continue;
                if (loginUid != null && loginUid.equals(member.memberUID)) continue;
                result.add(member);
            }
        }
        return result;
    }

    /**
     * On status 200 the passed msg is replaced by the generic done text and, when needFinish is
     * set, the host activity is finished. Any other status shows msg as given.
     */
    public final void showResultToast(String msg, int status, boolean needFinish) {
        if (status == 200) {
            msg = getContext().getString(R.string.group_manage_done);
            // Toasts use the application context from AppContextHolder and sit at the top of the
            // screen, 400 px down; the failure branch below uses the same placement.
            Toast toast = Toast.makeText(AppContextHolder.instance.getContext(), msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 400);
            toast.show();
            if (needFinish) finishHostActivity();
        } else {
            Toast toast = Toast.makeText(AppContextHolder.instance.getContext(), msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 400);
            toast.show();
        }
    }

    /**
     * Shows a list dialog of members, or only a toast when the list is empty. labels[i] is built
     * from members.get(i), and the same list goes to GroupManageClickListener, so a tapped index
     * maps back to its member.
     */
    public final void showMemberPicker(String hint, ArrayList members, GroupManageCallback callback) {
        if (members.isEmpty()) {
            String empty = getContext().getString(R.string.group_manage_empty);
            Toast toast = Toast.makeText(AppContextHolder.instance.getContext(), empty, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 400);
            toast.show();
            return;
        }
        String[] labels = new String[members.size()];
        for (int i = 0; i < members.size(); i++) {
            WKChannelMember member = (WKChannelMember) members.get(i);
            String label = getMemberDisplayName(member);
            // Role suffixes come after any muted tag, e.g. a muted owner reads
            // "Name（muted）（owner）".
            if (member.role == 1) {
                label = new StringBuilder(label)
                        .append("（")
                        .append(getContext().getString(R.string.group_owner))
                        .append("）")
                        .toString();
            } else if (member.role == 2) {
                label = new StringBuilder(label)
                        .append("（")
                        .append(getContext().getString(R.string.group_manager))
                        .append("）")
                        .toString();
            }
            labels[i] = label;
        }
        // The cancel button has no listener, so it only dismisses the dialog and the callback is
        // not run.
        new AlertDialog.Builder(getContext())
                .setTitle(hint)
                .setItems(labels, new GroupManageClickListener(callback, members, 1))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
