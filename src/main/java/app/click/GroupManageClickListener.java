package app.click;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.media3.ui.TrackSelectionDialogBuilder;
import androidx.media3.ui.TrackSelectionView;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseModel;
import com.chat.uikit.group.GroupManageView;
import com.lorvevan.wukongim.entity.WKChannelMember;

import java.util.ArrayList;

import app.popup.TextCallback;
import group.GroupModelHolder;
import group.GroupService;
import app.adapter.DelegatingAdapter;
import app.callback.MultiCallback;

/**
 * One click handler for several dialogs. Kind 0 takes a view and a filtered member list. Kind 1
 * takes a GroupManageCallback and a member list. Kind 2 takes track selection. Any other kind
 * takes an EditText and a TextCallback.
 */
public final class GroupManageClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public GroupManageClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialog, int pos) {
        switch (kind) {
            case 0:
                GroupManageView view0 = (GroupManageView) first;
                ArrayList filtered0 = (ArrayList) second;
                // pos indexes the same list the dialog items were built from.
                WKChannelMember member = (WKChannelMember) filtered0.get(pos);
                String memberName = view0.getMemberDisplayName(member);
                // A positive expiration time means the member is muted, so an unmute confirmation
                // is offered. Otherwise the allowed mute durations are fetched first.
                if (member.forbiddenExpirationTime > 0) {
                    new AlertDialog.Builder(view0.getContext())
                        .setTitle(view0.getContext().getString(R.string.group_manage_unforbidden)).setMessage(memberName)
                        .setPositiveButton(view0.getContext().getString(R.string.sure),
                            new MemberClickListener(view0, member, 0))
                        .setNegativeButton(view0.getContext().getString(R.string.cancel), null).show();
                } else {
                    WKBaseModel model = GroupModelHolder.instance;
                    MultiTask task = new MultiTask(view0, 0, memberName, member);
                    model.request(WKBaseModel.createService(GroupService.class).getForbiddenTimes(),
                        new MultiCallback(task, 20));
                }
                break;

            case 1:
                GroupManageCallback callbackData = (GroupManageCallback) first;
                ArrayList list0 = (ArrayList) second;
                WKChannelMember member0 = (WKChannelMember) list0.get(pos);
                // A transfer always asks for confirmation first. The admin toggle sends its
                // request at once.
                switch (callbackData.kind) {
                    case 4:
                        GroupManageView view1 = callbackData.view;
                        new AlertDialog.Builder(view1.getContext()).setTitle(R.string.group_manage_transfer)
                            .setMessage(view1.getContext().getString(R.string.group_manage_transfer_confirm,
                                view1.getMemberDisplayName(member0)))
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.sure, new MemberClickListener(view1, member0, 1)).show();
                        break;

                    default:
                        GroupManageView view3 = callbackData.view;
                        // A member at role 2 is removed from the managers, and any other role is
                        // added.
                        boolean setAdmin = member0.role != 2;
                        ArrayList<String> uidList = new ArrayList<String>();
                        uidList.add(member0.memberUID);
                        if (setAdmin) {
                            WKBaseModel model = GroupModelHolder.instance;
                            GroupManageCallback callback = new GroupManageCallback(view3, 1);
                            // Adding uses DelegatingAdapter and removing uses MultiCallback. Both
                            // report through callback kind 1.
                            model.request(WKBaseModel.createService(GroupService.class)
                                    .addManagers(view3.channelId, uidList), new DelegatingAdapter(callback, 25));
                        } else {
                            WKBaseModel model = GroupModelHolder.instance;
                            GroupManageCallback callback = new GroupManageCallback(view3, 1);
                            model.request(WKBaseModel.createService(GroupService.class)
                                    .removeManagers(view3.channelId, uidList), new MultiCallback(callback, 25));
                        }
                        break;
                }
                break;

            case 2:
                TrackSelectionView trackView = (TrackSelectionView) second;
                ((TrackSelectionDialogBuilder.DialogCallback) first).onTracksSelected(trackView.getIsDisabled(),
                        trackView.getOverrides());
                break;

            default:
                EditText et = (EditText) first;
                ((TextCallback) second).onText(et.getText().toString());
                break;
        }
    }
}
