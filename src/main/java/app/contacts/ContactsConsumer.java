package app.contacts;

import com.chat.uikit.fragment.ContactsFragment;
import com.lorvevan.wukongim.entity.WKChannel;

import io.reactivex.rxjava3.functions.Consumer;

/** Kind 4: a contact's refreshed info reaches the contacts page, which redraws that contact. */
public final class ContactsConsumer implements Consumer<Object> {
    public final ContactsFragment fragment;
    public final int kind;

    public ContactsConsumer(ContactsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        fragment.onContactChanged((WKChannel) value);
    }
}
