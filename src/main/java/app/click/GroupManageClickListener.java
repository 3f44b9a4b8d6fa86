/*
 * Dialog click listener whose kind decides how the two held objects are cast and used. Kind 0
 * handles a member picked from the mute list: a member who is already muted gets an unmute
 * confirmation, and otherwise the mute durations are fetched. Kind 1 handles a member picked in a
 * picker, and the picker callback's kind decides between confirming an ownership transfer and
 * toggling that member's manager role. Kind 2 passes a track selection view's state to its dialog
 * callback, and any other kind passes an EditText's text to a TextCallback.
 */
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
                GroupManageView view = (GroupManageView) first;
                ArrayList filtered = (ArrayList) second;
                // filtered is the list whose display names filled the dialog rows in
                // GroupManageTask, so pos points at the same member.
                WKChannelMember member = (WKChannelMember) filtered.get(pos);
                String memberName = view.getMemberDisplayName(member);
                // A positive forbiddenExpirationTime counts as an active mute; zero or less goes
                // on to choosing a duration.
                if (member.forbiddenExpirationTime > 0) {
                    new AlertDialog.Builder(view.getContext())
                        .setTitle(view.getContext().getString(R.string.group_manage_unforbidden)).setMessage(memberName)
                        .setPositiveButton(view.getContext().getString(R.string.sure),
                            new MemberClickListener(view, member, 0))
                        .setNegativeButton(view.getContext().getString(R.string.cancel), null).show();
                } else {
                    WKBaseModel model = GroupModelHolder.instance;
                    // The fetched durations reach this MultiTask of kind 0 through a
                    // MultiCallback, together with the view, the display name and the member.
                    MultiTask task = new MultiTask(view, 0, memberName, member);
                    model.request(WKBaseModel.createService(GroupService.class).getForbiddenTimes(),
                        new MultiCallback(task, 20));
                }
                break;

            case 1:
                GroupManageCallback picker = (GroupManageCallback) first;
                ArrayList members = (ArrayList) second;
                WKChannelMember chosen = (WKChannelMember) members.get(pos);
                // Kind 4 comes from the transfer entry in GroupManageTask; kind 5, from the
                // manager entry, falls through to default.
                switch (picker.kind) {
                    case 4:
                        GroupManageView transferView = picker.view;
                        new AlertDialog.Builder(transferView.getContext()).setTitle(R.string.group_manage_transfer)
                            .setMessage(transferView.getContext().getString(R.string.group_manage_transfer_confirm,
                                transferView.getMemberDisplayName(chosen)))
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.sure, new MemberClickListener(transferView, chosen, 1)).show();
                        break;

                    default:
                        GroupManageView managerView = picker.view;
                        // A member with role 2 is removed from the managers; a member with any
                        // other role is added.
                        boolean setAdmin = chosen.role != 2;
                        // Both requests take a list, which here holds only the chosen member's
                        // UID.
                        ArrayList<String> uidList = new ArrayList<String>();
                        uidList.add(chosen.memberUID);
                        if (setAdmin) {
                            WKBaseModel model = GroupModelHolder.instance;
                            GroupManageCallback callback = new GroupManageCallback(managerView, 1);
                            // Adding uses DelegatingAdapter and removing uses MultiCallback. Both
                            // report through callback kind 1.
                            model.request(WKBaseModel.createService(GroupService.class)
                                    .addManagers(managerView.channelId, uidList), new DelegatingAdapter(callback, 25));
                        } else {
                            WKBaseModel model = GroupModelHolder.instance;
                            GroupManageCallback callback = new GroupManageCallback(managerView, 1);
                            model.request(WKBaseModel.createService(GroupService.class)
                                    .removeManagers(managerView.channelId, uidList), new MultiCallback(callback, 25));
                        }
                        break;
                }
                break;

            case 2:
                // The view's state is read when the button is clicked, so choices made in the
                // dialog are included.
                TrackSelectionView trackView = (TrackSelectionView) second;
                ((TrackSelectionDialogBuilder.DialogCallback) first).onTracksSelected(trackView.getIsDisabled(),
                        trackView.getOverrides());
                break;

            default:
                // The text is read at click time, not when the dialog opened.
                EditText editText = (EditText) first;
                ((TextCallback) second).onText(editText.getText().toString());
                break;
        }
    }
}
