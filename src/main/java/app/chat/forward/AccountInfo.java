/*
 * Mutable account record: a byte type plus name, token and url strings, all unset until assigned.
 */
package app.chat.forward;

public final class AccountInfo {
    public byte type;
    public String name;
    public String token;
    public String url;
}
