/*
 * Checks parcel round trips. A Bundle holding a GroupEntity and a GroupMemberEntity is written and
 * read back with every set field intact. A Play services Status is read through ParcelCreator(19)
 * and compared with what Status.CREATOR reads from the same bytes.
 */
package app.click;

import static org.junit.Assert.assertEquals;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.chat.uikit.group.GroupEntity;
import com.chat.uikit.group.GroupMemberEntity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.lorvevan.wukongim.entity.WKChannelMember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        // The member wraps a WKChannelMember, and checked and isCanCheck get different values, 1
        // and 0, so a swap between them would show.
        GroupMemberEntity member = new GroupMemberEntity(channelMember);
        member.checked = 1;
        member.isCanCheck = 0;
        Bundle out = new Bundle();
        out.putParcelable("group", group);
        out.putParcelable("member", member);

        Parcel parcel = Parcel.obtain();
        out.writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts from the first byte.
        parcel.setDataPosition(0);
        // The test's class loader lets the bundle find the entity classes when it unparcels them.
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

    @Test
    public void aStatusKeepsItsConnectionResult() {
        PendingIntent resolution = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent("sign-in"), PendingIntent.FLAG_IMMUTABLE);
        // The Status carries a ConnectionResult with code SIGN_IN_REQUIRED and a PendingIntent as
        // its resolution.
        Status status = new Status(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, resolution), "sign in");
        Parcel parcel = Parcel.obtain();
        status.writeToParcel(parcel, 0);

        parcel.setDataPosition(0);
        Status read = (Status) new ParcelCreator(19).createFromParcel(parcel);
        // Rewinds again so the library creator reads exactly the same bytes.
        parcel.setDataPosition(0);
        Status library = Status.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // Apart from equality with the library's reading, the error code and the resolution must
        // both come back.
        assertEquals(library, read);
        assertEquals(ConnectionResult.SIGN_IN_REQUIRED, read.getConnectionResult().getErrorCode());
        assertEquals(resolution, read.getResolution());
    }
}
