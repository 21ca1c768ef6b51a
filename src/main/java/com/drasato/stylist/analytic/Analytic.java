/*
 * Groups the string keys used for analytics into four static nested holders: event names in Event,
 * per-event parameter keys in Property, parameter values in Value and per-user attribute keys in
 * UserProperty. There are no methods and no mutable state. Callers reference the constants by
 * qualified name, such as Analytic.Event.launch_app, so each string is spelled in one place.
 * Changing a string changes the name under which data is recorded, so existing values should stay
 * stable.
 */
package com.drasato.stylist.analytic;

/**
 * Final and holding only nested classes and constants, so nothing here needs an instance.
 */
public final class Analytic {
  /**
   * Event names, where each constant's value equals its field name; renaming only the field or
   * only the value breaks that match and records the event under a different name.
   */
  public static class Event {

    public static final String first_start = "first_start";
    public static final String launch_screen = "launch_screen";
    public static final String permission = "permission";
    public static final String launch_app = "launch_app";
    public static final String wt_view = "wt_view";
    public static final String camera_screen = "camera_screen";
    public static final String rec_finish = "rec_finish";
    public static final String export_screen = "export_screen";
    public static final String gallery_export = "gallery_export";
    public static final String instagram = "instagram";
    public static final String tiktok = "tiktok";
    public static final String ss_view = "ss_view";
    public static final String ss_purchase = "ss_purchase";
    public static final String ss_cancel = "ss_cancel";
    public static final String filter_view = "filter_view";
    public static final String effect_view = "effect_view";
    public static final String back = "back";
    public static final String feedback = "feedback";
    public static final String info = "info";
    /**
     * legalInfo is the one camelCase event name among snake_case ones, and the recorded string
     * keeps that casing.
     */
    public static final String legalInfo = "legalInfo";

    public static final String cancel_button = "cancel_button";
  }

  /**
   * Keys for properties attached to events; their values are camelCase except FOOTAGE_TYPE.
   */
  public static class Property {

    /**
     * "inAppId" is also the value of UserProperty.IN_APP_ID, so the same key string can appear
     * both as an event property and as a user property.
     */
    public static final String IN_APP_ID = "inAppId";
    public static final String TRANSACTION_ID = "transactionId";
    public static final String ID_CONTENT = "idContent";
    public static final String SOURCE = "source";
    public static final String WT_TYPE = "wtType";
    public static final String IMPORT_TYPE = "importType";
    public static final String EFFECT_ID = "effectId";
    public static final String EFFECT_NAME = "effectName";
    public static final String FILTER_NAME = "filterName";
    public static final String FILTER_ID = "filterId";
    public static final String IS_SAVE = "isSave";

    public static final String SS_TYPE = "ssType";
    public static final String SCREEN = "screen";
    public static final String MIC_ACCESS = "micAccess";
    public static final String CAMERA_ACCESS = "cameraAccess";
    public static final String GALLERY_ACCESS = "galleryAccess";
    public static final String CAMERA_MODE = "cameraMode";
    public static final String CAMERA_TYPE = "cameraType";
    public static final String FLASH = "flash";
    public static final String GRID = "grid";
    public static final String FOCUS = "focus";
    public static final String PHOTO_RESOLUTION = "photoResolution";
    public static final String EXPOSITION = "exposition";
    public static final String VIDEO_RESOLUTION = "videoResolution";
    public static final String FPS = "fps";
    public static final String DOLLYZOOM_MODE = "dollyzoomMode";

    public static final String FILE_TYPE = "fileType";
    public static final String VIDEO_ASPECT_RATIO = "videoAspectRatio";
    public static final String PHOTO_ASPECT_RATIO = "photoAspectRatio";
    public static final String VIDEO_DURATION = "videoDuration";
    public static final String VIDEO_DURATION_GROUPED = "videoDurationGrouped";
    public static final String AUDIO_DURATION = "audioDuration";
    public static final String IS_AUDIO = "isAudio";
    public static final String VIDEO_LENGTH = "videoLength";

    public static final String LIST_IN_APPS = "listInApps";
    public static final String IS_VIP_EFFECT = "isVipEffect";
    public static final String IS_VIP_FILTER = "isVipFilter";

    /**
     * Spelled "footage_type" in snake_case, unlike the camelCase keys around it, so anything
     * reading recorded data must match that exact string.
     */
    public static final String FOOTAGE_TYPE = "footage_type";
    public static final String SCREEN_NUM = "screenNum";
  }

  /**
   * Values for the properties above, all plain lowercase words; EMPTY sends the word "empty"
   * rather than leaving a value blank.
   */
  public static class Value {

    public static final String EMPTY = "empty";
    public static final String PHOTO = "photo";
    public static final String VIDEO = "video";
    public static final String TERMS = "terms";
    public static final String PRIVACY = "privacy";
    public static final String CAMERA = "camera";
    public static final String GALLERY = "gallery";
    public static final String SHOW = "show";
    public static final String EDITOR = "editor";
    public static final String SETTINGS = "settings";
    public static final String RATE = "rate";
    public static final String SHARE = "share";
    public static final String ON = "on";
    public static final String LOCK = "lock";
    public static final String TAP = "tap";
    /**
     * TIME_PLAY is the only snake_case value here; the others are single words.
     */
    public static final String TIME_PLAY = "time_play";
    public static final String FRONT = "front";
    public static final String REAR = "rear";
    public static final String FILTER = "filter";
    public static final String EFFECT = "effect";
    /**
     * INFO carries the same string as Event.info, so "info" can appear both as an event name and
     * as a property value.
     */
    public static final String INFO = "info";

    public static final String WT = "wt";
    public static final String BOOMERANG = "boomerang";
    public static final String DOLLYZOOM = "dollyzoom";
    public static final String FORWARD = "forward";
    public static final String BACKWARD = "backward";
    public static final String WRITE = "write";
  }

  /**
   * Keys for attributes attached to the user rather than to one event; the styles are mixed: the
   * cohort keys are snake_case, EXPERIMENT starts with a capital letter and USER_ID is "userID".
   */
  public static class UserProperty {

    public static final String IN_APP_ID = "inAppId";
    public static final String USER_ID = "userID";
    public static final String COHORT_DATE = "cohort_date";
    public static final String COHORT_WEEK = "cohort_week";
    public static final String COHORT_MONTH = "cohort_month";
    public static final String COHORT_YEAR = "cohort_year";
    public static final String COHORT_YEAR_ISO = "cohort_year_iso";
    public static final String EXPERIMENT = "Experiment";
    public static final String IS_VIP = "isVip";
    public static final String TOTAL_SESSIONS = "totalSessions";
    public static final String TOTAL_EXPORTS = "totalExports";
  }
}
