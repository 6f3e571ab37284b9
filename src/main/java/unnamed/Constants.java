/*
 * Each digit is a one-character string; changing one changes the default user id that getUserId
 * reports when signed out.
 */
package unnamed;

/**
 * The digits that UserSessionManager.getDefaultUserIdText() joins into the default user id.
 */
public final class Constants {
    public static final String DEFAULT_ID_OUTER_DIGIT = "9";
    public static final String DEFAULT_ID_INNER_DIGIT = "0";
    public static final String DEFAULT_ID_THIRD_DIGIT = "4";
    public static final String DEFAULT_ID_FOURTH_DIGIT = "2";
}
