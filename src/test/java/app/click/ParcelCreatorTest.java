package app.click;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import com.chat.uikit.group.GroupEntity;
import com.chat.uikit.group.GroupMemberEntity;
import com.lorvevan.wukongim.entity.WKChannelMember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorTest {

    @Test
    public void groupsAndMembersSurviveABundleRoundTrip() {
        GroupEntity group = new GroupEntity();
        group.group_no = "g1";
        group.name = "Team";
        WKChannelMember channelMember = new WKChannelMember();
        channelMember.memberUID = "u7";
        channelMember.memberName = "Ann";
        GroupMemberEntity member = new GroupMemberEntity(channelMember);
        member.checked = 1;
        member.isCanCheck = 0;
        Bundle out = new Bundle();
        out.putParcelable("group", group);
        out.putParcelable("member", member);

        Parcel parcel = Parcel.obtain();
        out.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle in = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();

        GroupEntity group2 = in.getParcelable("group");
        GroupMemberEntity member2 = in.getParcelable("member");
        assertEquals("g1", group2.group_no);
        assertEquals("Team", group2.name);
        assertEquals("u7", member2.member.memberUID);
        assertEquals("Ann", member2.member.memberName);
        assertEquals(1, member2.checked);
        assertEquals(0, member2.isCanCheck);
    }
}
