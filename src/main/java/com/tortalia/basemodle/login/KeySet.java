/*
 * Holds the preference file name and keys under which UserInfo stores the logged-in user, along
 * with other key strings, default titles and addresses. The user keys are the ones read and
 * written in this package.
 */
package com.tortalia.basemodle.login;

public class KeySet {
    ////登陆

    public static String SP_FILE_NAME = "user_info";
    public static String KEY_NAME = "name";
    public static String KEY_CREATE_TIME = "create_time";
    public static String KEY_PHONE = "phone";
    /**
     * The id is stored with putInt while the other user keys hold strings, so it must always be
     * read back with getInt; reading it with getString throws ClassCastException.
     */
    public static String KEY_ID = "id";


    public static String KEY_BUNDLE = "bundle";
    public static String KEY_HEAD = "head";
    public static String MESSAGE_HEAD = "message_head";
    public static String MESSAGE_TITLE = "message_title";
    public static String MESSAGE_CONTENT = "message_content";
    public static String MESSAGE_ISREAD = "message_isread";
    public static String MESSAGE_TIME = "message_time";




    public static String title = "迷人景点";
    public static String url = "https://m.ly.com/go/scenery/394.html";
    public static int index = 1;

    public static String BAOCUN_URL = "https://m.ly.com/go/scenery/394.html";

    public static String BAOCUN_TITLE = "迷人景点";

    public static String KEY_URL = "history_url";
    public static String KEY_INDEX = "history_index";
    public static String KEY_TITLE = "history_title";

    public static final String KEY_CODE = "code";

    public static final String KEY_FILENAME = "file_name";

    public static final String KEY_KAIJIANG_BEAN = "kaijiang_bean";

    public static final String KEY_ZIXUN_INFO = "zixun_info";

    /**
     * Passed to setResult after a successful login. It is the plain number 200, not the platform's
     * Activity.RESULT_OK, so callers must compare against this field.
     */
    public static int RESULT_OK = 200;

    /**
     * Posted on the default EventBus when login succeeds, so subscribers must match on this exact
     * string.
     */
    public static String LOGIN_SUCCESS = "login_success";
}
