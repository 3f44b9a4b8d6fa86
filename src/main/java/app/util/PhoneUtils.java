package app.util;

/**
 * Phone numbers as the sign-in server names its subjects.
 */
public final class PhoneUtils {
    private PhoneUtils() {
    }

    /**
     * The number in international form: "+", the zone's digits (a leading "00" or "+" dropped),
     * then the phone's digits; "0086" and "138 0013 8000" give "+8613800138000". Without a zone
     * only the phone's digits are given.
     */
    public static String formatPhone(String zone, String phone) {
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        String code = zone == null ? "" : zone.replaceAll("[^0-9]", "");
        if (code.startsWith("00")) {
            code = code.substring(2);
        }
        return code.isEmpty() ? digits : "+" + code + digits;
    }
}
