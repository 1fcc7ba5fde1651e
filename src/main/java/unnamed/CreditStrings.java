package unnamed;

/**
 * Texts of the chosen language; the language picker fills them.
 */
public final class CreditStrings {
    /**
     * All null until the picker fills them; BitmapFont draws a null text as nothing.
     */
    public static String developedBy;
    public static String codeLabel;
    public static String artLabel;
    public static String instructions;
    public static String uploadingText;
    public static String uploadSuccess;
    public static String uploadFailed;
    public static String privacyPolicy;
    public static String scoreLabel;
    public static String nameLabel;
}
