/*
 * Builds every server address the app calls from one host setting, all computed once when the
 * class is first initialized. HOST comes from the lewen.host system property, and BASE_URL wraps
 * it in a scheme and a trailing slash. Each endpoint constant then appends "api/" or "h5/" plus
 * its own path. Constants ending in "=" or "?" are prefixes that callers complete with values,
 * while the static get methods assemble a full query from their arguments. Nothing here encodes
 * values, so callers must pass strings already fit for a query.
 */
package com.lorbezo.lewen.lewen;

/**
 * 全局配置：服务器地址与各接口、H5页面的地址。
 * HOST 是一个设置（系统属性 lewen.host），默认指向本机的服务端。
 * 每个接口为 BASE_URL + "api/" + 常量名，每个H5页面为 BASE_URL + "h5/" + 常量名。
 */
public class AppConfig {

    /**
     * 正式版标记：为 true 时打开友盟、极光的调试日志，极光标签为 "Doem"，否则为 "Loving"。
     */
    public static final boolean isOfficial = false;

    /**
     * 友盟统计渠道名
     */
    public static final String UMENG_CHANNEL = "lewen";

    public static final String HOST = System.getProperty("lewen.host", "127.0.0.1:18080");

    /**
     * Must stay declared after HOST, since static fields initialize in text order and this one
     * reads HOST. The trailing slash is why every path below starts with "api/" or "h5/" and not
     * with a slash.
     */
    public static final String BASE_URL = "http://" + HOST + "/";

    /**
     * 弹幕聊天的 WebSocket 地址（系统属性 lewen.chat）
     */
    public static final String CHAT_SOCKET_URL = "ws://" + System.getProperty("lewen.chat", "127.0.0.1:18081") + "/websocket/chat";

    // ---------------- 接口 ----------------
    public static final String AFTERTODAYLIVE_LIST = BASE_URL + "api/AFTERTODAYLIVE_LIST";
    public static final String AGENCY_INFORMATION = BASE_URL + "api/AGENCY_INFORMATION";
    public static final String APPROVE_OSS_URL = BASE_URL + "api/APPROVE_OSS_URL";
    public static final String APPROVE_SAVE_URL = BASE_URL + "api/APPROVE_SAVE_URL";
    public static final String APPROVE_URL = BASE_URL + "api/APPROVE_URL";
    public static final String APP_ALIPAY = BASE_URL + "api/APP_ALIPAY";
    public static final String APP_WEIXINPAY = BASE_URL + "api/APP_WEIXINPAY";
    /**
     * AssignmentsDetailsActivity.playTaskMedia queries this with RESOURCE_ID and CREATER and reads
     * back a playable url; the ...URL2 constant below is a separate path.
     */
    public static final String ASSIGNMENTS_RESOURCE_URL = BASE_URL + "api/ASSIGNMENTS_RESOURCE_URL";
    public static final String ASSIGNMENTS_RESOURCE_URL2 = BASE_URL + "api/ASSIGNMENTS_RESOURCE_URL2";
    // 作业详情（AssignmentsDetailsActivity）与交作业（HomeworkReleaseActivity）
    public static final String ASSIGNMENTS_DETAILS_URL = BASE_URL + "api/ASSIGNMENTS_DETAILS_URL";
    public static final String ASSIGNMENTS_HAND_URL = BASE_URL + "api/ASSIGNMENTS_HAND_URL";
    // 国家、民族列表（GradeStateListActivity、GradeNationListActivity）
    public static final String GRADE_STATE_URL = BASE_URL + "api/GRADE_STATE_URL";
    public static final String GRADE_NATION_URL = BASE_URL + "api/GRADE_NATION_URL";
    // 问答老师列表（InterlocutionActivity）
    public static final String INTERLOCUTIO_TEACHER_LIST = BASE_URL + "api/INTERLOCUTIO_TEACHER_LIST";
    // 发布作品展示视频（ClassShowFieldActivity）
    public static final String SAVE_EXERCISE_URL = BASE_URL + "api/SAVE_EXERCISE_URL";
    /**
     * Endpoints here are absolute URLs with no query part; request parameters travel separately,
     * as the parameter maps built in AssignmentsDetailsActivity show.
     */
    public static final String BINDING_SMS_URL = BASE_URL + "api/BINDING_SMS_URL";
    public static final String BIND_PHONE_URL = BASE_URL + "api/BIND_PHONE_URL";
    public static final String CANCEL_CLASS_COLLECT = BASE_URL + "api/CANCEL_CLASS_COLLECT";
    public static final String CANCEL_LIVE_COLLECT = BASE_URL + "api/CANCEL_LIVE_COLLECT";
    public static final String CANCLE_COURSE_COLLECT_URL = BASE_URL + "api/CANCLE_COURSE_COLLECT_URL";
    public static final String CLASS_ALIPAY = BASE_URL + "api/CLASS_ALIPAY";
    public static final String CLASS_ASSIGNMENTS_LIST_URL = BASE_URL + "api/CLASS_ASSIGNMENTS_LIST_URL";
    public static final String CLASS_COLLECT = BASE_URL + "api/CLASS_COLLECT";
    public static final String CLASS_COMMENT_LIST = BASE_URL + "api/CLASS_COMMENT_LIST";
    public static final String CLASS_COMMENT_SEND = BASE_URL + "api/CLASS_COMMENT_SEND";
    public static final String CLASS_DETAILS = BASE_URL + "api/CLASS_DETAILS";
    public static final String CLASS_EXAM_LIST_URL = BASE_URL + "api/CLASS_EXAM_LIST_URL";
    public static final String CLASS_HOME = BASE_URL + "api/CLASS_HOME";
    public static final String CLASS_LIVE_SIGNATURE = BASE_URL + "api/CLASS_LIVE_SIGNATURE";
    public static final String CLASS_OPTION = BASE_URL + "api/CLASS_OPTION";
    public static final String CLASS_PAY_STATE = BASE_URL + "api/CLASS_PAY_STATE";
    public static final String CLASS_PLAY_URL = BASE_URL + "api/CLASS_PLAY_URL";
    public static final String CLASS_SHARE_COUNT = BASE_URL + "api/CLASS_SHARE_COUNT";
    public static final String CLASS_WEIXINPAY = BASE_URL + "api/CLASS_WEIXINPAY";
    public static final String COLUMN_DETAILS = BASE_URL + "api/COLUMN_DETAILS";
    public static final String CONSULT_SCORE = BASE_URL + "api/CONSULT_SCORE";
    public static final String COURSE_ADDRESS_URL = BASE_URL + "api/COURSE_ADDRESS_URL";
    public static final String COURSE_COLLECT_URL = BASE_URL + "api/COURSE_COLLECT_URL";
    public static final String COURSE_DETAILS_URL = BASE_URL + "api/COURSE_DETAILS_URL";
    public static final String COURSE_INFO_URL = BASE_URL + "api/COURSE_INFO_URL";
    public static final String COURSE_LIST_COMMENT = BASE_URL + "api/COURSE_LIST_COMMENT";
    public static final String COURSE_LIST_INFO_URL = BASE_URL + "api/COURSE_LIST_INFO_URL";
    public static final String COURSE_SHARE_COUNT = BASE_URL + "api/COURSE_SHARE_COUNT";
    public static final String COURSE_SUBCOMMENT_URL = BASE_URL + "api/COURSE_SUBCOMMENT_URL";
    public static final String COURSE_SUBSCORE_URL = BASE_URL + "api/COURSE_SUBSCORE_URL";
    public static final String DELETE_COURSE_ORDER = BASE_URL + "api/DELETE_COURSE_ORDER";
    public static final String EDIT_PERSONINFO = BASE_URL + "api/EDIT_PERSONINFO";
    public static final String EXAMINEE_LIST = BASE_URL + "api/EXAMINEE_LIST";
    public static final String EXERCIS_THUMBUP_URL = BASE_URL + "api/EXERCIS_THUMBUP_URL";
    public static final String FINDBUSINESSTYPE = BASE_URL + "api/FINDBUSINESSTYPE";
    public static final String FORGET_PWD_URL = BASE_URL + "api/FORGET_PWD_URL";
    public static final String GETEXERCISE_LIST_URL = BASE_URL + "api/GETEXERCISE_LIST_URL";
    public static final String GET_ADDRESS_BOOK = BASE_URL + "api/GET_ADDRESS_BOOK";
    public static final String GET_AGENTRESOURCELIST = BASE_URL + "api/GET_AGENTRESOURCELIST";
    public static final String GET_DAY_URL = BASE_URL + "api/GET_DAY_URL";
    public static final String GET_PERSONINFO_URL = BASE_URL + "api/GET_PERSONINFO_URL";
    public static final String GET_PUBLICRESOURCE = BASE_URL + "api/GET_PUBLICRESOURCE";
    public static final String GET_RESOURCE_CDN_URL = BASE_URL + "api/GET_RESOURCE_CDN_URL";
    public static final String GET_SCORE_INFO = BASE_URL + "api/GET_SCORE_INFO";
    public static final String GRADE_ADD_STUDENT = BASE_URL + "api/GRADE_ADD_STUDENT";
    public static final String GRADE_ALIPAY = BASE_URL + "api/GRADE_ALIPAY";
    public static final String GRADE_CERTIFICATE_TYPE = BASE_URL + "api/GRADE_CERTIFICATE_TYPE";
    public static final String GRADE_CHECK_TASK_ISSUCESS_URL = BASE_URL + "api/GRADE_CHECK_TASK_ISSUCESS_URL";
    public static final String GRADE_DELETE_STUDENT = BASE_URL + "api/GRADE_DELETE_STUDENT";
    public static final String GRADE_ENTER_INFO = BASE_URL + "api/GRADE_ENTER_INFO";
    public static final String GRADE_FXKOALA_URL = BASE_URL + "api/GRADE_FXKOALA_URL";
    public static final String GRADE_GETOSSINFO = BASE_URL + "api/GRADE_GETOSSINFO";
    public static final String GRADE_GRADE = BASE_URL + "api/GRADE_GRADE";
    public static final String GRADE_HOLDSESTUDENT_INFO = BASE_URL + "api/GRADE_HOLDSESTUDENT_INFO";
    public static final String GRADE_INSTITUTION_LIST = BASE_URL + "api/GRADE_INSTITUTION_LIST";
    public static final String GRADE_MAJOR_PLACE = BASE_URL + "api/GRADE_MAJOR_PLACE";
    public static final String GRADE_RESOURCE_URL = BASE_URL + "api/GRADE_RESOURCE_URL";
    public static final String GRADE_REVISESTUDENTINFO = BASE_URL + "api/GRADE_REVISESTUDENTINFO";
    public static final String GRADE_SIGNDETAIL_URL = BASE_URL + "api/GRADE_SIGNDETAIL_URL";
    public static final String GRADE_WXPAY = BASE_URL + "api/GRADE_WXPAY";
    public static final String HOME_INFO_URL = BASE_URL + "api/HOME_INFO_URL";
    public static final String HOT_TAG_LIST = BASE_URL + "api/HOT_TAG_LIST";
    public static final String INFO_OSS_URL = BASE_URL + "api/INFO_OSS_URL";
    public static final String INTERLOCUTIO_DETAILS = BASE_URL + "api/INTERLOCUTIO_DETAILS";
    public static final String INTERLOCUTIO_KEY = BASE_URL + "api/INTERLOCUTIO_KEY";
    public static final String INTERLOCUTIO_SUBMIT_INFO = BASE_URL + "api/INTERLOCUTIO_SUBMIT_INFO";
    public static final String INTERLOCUTIO_TEACHER_ADVICE = BASE_URL + "api/INTERLOCUTIO_TEACHER_ADVICE";
    public static final String INTERLOCUTIO_TEACHER_COURSE = BASE_URL + "api/INTERLOCUTIO_TEACHER_COURSE";
    public static final String INTERLOCUTIO_TEACHER_INFORMATION = BASE_URL + "api/INTERLOCUTIO_TEACHER_INFORMATION";
    public static final String LANCLASS_CHECK_ORDER = BASE_URL + "api/LANCLASS_CHECK_ORDER";
    public static final String LANCLASS_LIVE_SIGNATURE = BASE_URL + "api/LANCLASS_LIVE_SIGNATURE";
    public static final String LIVE_ADDRESS_URL = BASE_URL + "api/LIVE_ADDRESS_URL";
    public static final String LIVE_COLLECT = BASE_URL + "api/LIVE_COLLECT";
    public static final String LIVE_COMMENT_URL = BASE_URL + "api/LIVE_COMMENT_URL";
    public static final String LIVE_DETAILS_URL = BASE_URL + "api/LIVE_DETAILS_URL";
    public static final String LIVE_INFO_URL = BASE_URL + "api/LIVE_INFO_URL";
    public static final String LIVE_LIST = BASE_URL + "api/LIVE_LIST";
    public static final String LIVE_LIST_INFO_URL = BASE_URL + "api/LIVE_LIST_INFO_URL";
    public static final String LIVE_PLAY_BACK_URL = BASE_URL + "api/LIVE_PLAY_BACK_URL";
    public static final String LIVE_SHARE_COUNT = BASE_URL + "api/LIVE_SHARE_COUNT";
    /**
     * Like every endpoint here it uses plain http, because BASE_URL fixes the scheme; changing the
     * scheme means changing BASE_URL, not individual constants.
     */
    public static final String LOGIN_URL = BASE_URL + "api/LOGIN_URL";
    public static final String MY_CERTIFICATE_URL = BASE_URL + "api/MY_CERTIFICATE_URL";
    public static final String MY_CLASS_URL = BASE_URL + "api/MY_CLASS_URL";
    public static final String MY_COLLECT_INFO_URL = BASE_URL + "api/MY_COLLECT_INFO_URL";
    public static final String MY_GRADE_URL = BASE_URL + "api/MY_GRADE_URL";
    public static final String MY_INTERLOCUTION_INFO_URL = BASE_URL + "api/MY_INTERLOCUTION_INFO_URL";
    public static final String MY_STUDY_INFO_URL = BASE_URL + "api/MY_STUDY_INFO_URL";
    public static final String NEAREST_LIVE = BASE_URL + "api/NEAREST_LIVE";
    public static final String NEW_LIVE_DETAILS = BASE_URL + "api/NEW_LIVE_DETAILS";
    public static final String NOTBIND_PHONE = BASE_URL + "api/NOTBIND_PHONE";
    public static final String OSS_USERINFO = BASE_URL + "api/OSS_USERINFO";
    public static final String PACK_CONDITION_VIEW = BASE_URL + "api/PACK_CONDITION_VIEW";
    public static final String PACK_LIST = BASE_URL + "api/PACK_LIST";
    public static final String PAY_STATE_URL = BASE_URL + "api/PAY_STATE_URL";
    public static final String PLAYBACK_LIST = BASE_URL + "api/PLAYBACK_LIST";
    public static final String PROMOTE_ADD_VIDEO = BASE_URL + "api/PROMOTE_ADD_VIDEO";
    public static final String PROMOTE_EDIT_VIDEO = BASE_URL + "api/PROMOTE_EDIT_VIDEO";
    public static final String PROMOTE_GET_INFO = BASE_URL + "api/PROMOTE_GET_INFO";
    public static final String PROMOTE_MY_LIST = BASE_URL + "api/PROMOTE_MY_LIST";
    public static final String PROMOTE_PUBLISH = BASE_URL + "api/PROMOTE_PUBLISH";
    public static final String REGISTER_SMS_URL = BASE_URL + "api/REGISTER_SMS_URL";
    public static final String REGISTER_URL = BASE_URL + "api/REGISTER_URL";
    public static final String RESET_PWD_FORGET = BASE_URL + "api/RESET_PWD_FORGET";
    public static final String SAVE_FEEDACK_URL = BASE_URL + "api/SAVE_FEEDACK_URL";
    public static final String SAVE_GRADERESOURCES_URL = BASE_URL + "api/SAVE_GRADERESOURCES_URL";
    public static final String SAVE_PHOTOWALL = BASE_URL + "api/SAVE_PHOTOWALL";
    public static final String SAVE_USERAPI_INFO = BASE_URL + "api/SAVE_USERAPI_INFO";
    public static final String SEND_LIVE_COMMENT = BASE_URL + "api/SEND_LIVE_COMMENT";
    public static final String SHARE = BASE_URL + "api/SHARE";
    public static final String SHARE_COMPLATE_URL = BASE_URL + "api/SHARE_COMPLATE_URL";
    public static final String SHARE_COURSE_URL = BASE_URL + "api/SHARE_COURSE_URL";
    public static final String SHARE_LIVE_URL = BASE_URL + "api/SHARE_LIVE_URL";
    public static final String SIGNUP_LIST_NOTEXAM_URL = BASE_URL + "api/SIGNUP_LIST_NOTEXAM_URL";
    public static final String SONGINFO_PAGE = BASE_URL + "api/SONGINFO_PAGE";
    public static final String SONG_LOG = BASE_URL + "api/SONG_LOG";
    /**
     * The mixed-case name is also the path, so the request goes to "api/System_Message_URL" with
     * exactly that casing.
     */
    public static final String System_Message_URL = BASE_URL + "api/System_Message_URL";
    public static final String THUMBUP_URL = BASE_URL + "api/THUMBUP_URL";
    public static final String TODAYLIVE_LIST = BASE_URL + "api/TODAYLIVE_LIST";
    public static final String UPLOAD_PHOTO = BASE_URL + "api/UPLOAD_PHOTO";
    public static final String USER_INDENT_URL = BASE_URL + "api/USER_INDENT_URL";
    public static final String WEIXING_REGISTER = BASE_URL + "api/WEIXING_REGISTER";
    public static final String WX_LIVE_PAY_URL = BASE_URL + "api/WX_LIVE_PAY_URL";
    public static final String WX_PAY_URL = BASE_URL + "api/WX_PAY_URL";
    public static final String ZFB_LIVE_PAY_URL = BASE_URL + "api/ZFB_LIVE_PAY_URL";
    public static final String ZFB_PAY_URL = BASE_URL + "api/ZFB_PAY_URL";
    /**
     * From here the names are lower camel case, and the path keeps that casing, for example
     * "api/classEnterRoom".
     */
    public static final String classEnterRoom = BASE_URL + "api/classEnterRoom";
    public static final String exitroom = BASE_URL + "api/exitroom";
    public static final String getNewestAd = BASE_URL + "api/getNewestAd";
    public static final String getcourseware_list = BASE_URL + "api/getcourseware_list";
    public static final String isCanin = BASE_URL + "api/isCanin";
    public static final String liveInteractionDetail = BASE_URL + "api/liveInteractionDetail";
    public static final String myLiveInteractionlist = BASE_URL + "api/myLiveInteractionlist";
    /**
     * This is the last plain endpoint. SONG_DETAIL below already ends in a query key, so callers
     * append only the value.
     */
    public static final String saveusersummary = BASE_URL + "api/saveusersummary";
    // 三件套详情：后接曲目的 pk_id
    public static final String SONG_DETAIL = BASE_URL + "api/SONG_DETAIL?pk_id=";

    // ---------------- H5 页面 ----------------
    public static final String APP_DOWNLOAD = BASE_URL + "h5/APP_DOWNLOAD";
    /**
     * APP_DOWNLOAD and APP_HELP are complete page addresses that need no parameters, unlike the
     * prefixes that follow.
     */
    public static final String APP_HELP = BASE_URL + "h5/APP_HELP";
    // 以下页面后接用户的 TOKEN
    public static final String LOVIN_NEWUSER_TOKEN = BASE_URL + "h5/LOVIN_NEWUSER_TOKEN?TOKEN=";
    /**
     * MALL_MAIN + "abc" yields ".../h5/MALL_MAIN?TOKEN=abc". A null token turns into the text
     * "null" through string concatenation.
     */
    public static final String MALL_MAIN = BASE_URL + "h5/MALL_MAIN?TOKEN=";
    public static final String MY_LEDOU_URL = BASE_URL + "h5/MY_LEDOU_URL?TOKEN=";
    public static final String MALL_ADDRESS = BASE_URL + "h5/MALL_ADDRESS?TOKEN=";
    public static final String CHOOSE_ADDRESS = BASE_URL + "h5/CHOOSE_ADDRESS?TOKEN=";
    public static final String GRADE_SIGNNOTICE = BASE_URL + "h5/GRADE_SIGNNOTICE?TOKEN=";
    // 后接证书的 CERTIFICATE_ID
    public static final String MY_CERTIFICATE = BASE_URL + "h5/MY_CERTIFICATE?CERTIFICATE_ID=";
    // 订单页：后接 "COURSE_ID=..&TOKEN=.."、"CLASS_ID=..&TOKEN=.."、"LIVE_ID=..&TOKEN=.."
    public static final String COURSE_ORDER_TOKEN = BASE_URL + "h5/COURSE_ORDER_TOKEN?";
    /**
     * These end in "?" alone, so the caller writes the whole query, first key included. Starting
     * it with "&" or adding another "?" would produce a different query.
     */
    public static final String CLASS_ORDER_TOKEN = BASE_URL + "h5/CLASS_ORDER_TOKEN?";
    public static final String LIVE_ORDER_TOKEN = BASE_URL + "h5/LIVE_ORDER_TOKEN?";
    // 分享链接：后接 id 与 "&inviter=" + 用户id
    public static final String LIVE_SHARE_URL = BASE_URL + "h5/LIVE_SHARE_URL?LIVE_ID=";
    /**
     * Example: LANCLASS_SHARE_URL + "r5" + "&inviter=" + "u2" gives
     * ".../h5/LANCLASS_SHARE_URL?ROOM_ID=r5&inviter=u2".
     */
    public static final String LANCLASS_SHARE_URL = BASE_URL + "h5/LANCLASS_SHARE_URL?ROOM_ID=";
    public static final String PACK_SHARE_URL = BASE_URL + "h5/PACK_SHARE_URL?PACK_ID=";
    // 曲库分享：后接曲目的 pk_id
    public static final String SONGLIBRARY = BASE_URL + "h5/SONGLIBRARY?pk_id=";

    // 参数：TOKEN, CLASS_ID
    public static String getDetailToken(String token, String classId) {
        return BASE_URL + "h5/getDetailToken?TOKEN=" + token + "&CLASS_ID=" + classId;
    }

    // 参数：ROOM_ID, TOKEN
    public static String getLanclassOrder(String roomId, String token) {
        // Argument order differs from getDetailToken: the id comes first, then the token. Swapping
        // them at a call site silently sends each value under the wrong key.
        return BASE_URL + "h5/getLanclassOrder?ROOM_ID=" + roomId + "&TOKEN=" + token;
    }

    // 参数：PACK_ID, TOKEN
    public static String getPackOrder(String packId, String token) {
        // Same shape as getLanclassOrder but keyed by PACK_ID. Both keys are always present, so
        // two empty strings give "PACK_ID=&TOKEN=".
        return BASE_URL + "h5/getPackOrder?PACK_ID=" + packId + "&TOKEN=" + token;
    }

    // 参数：CERTIFICATE_ID, UPPER_TYPE
    public static String getMyGradeCertificate(String certificateId, String upperType) {
        // Carries no token, so the page is addressed only by certificate id and UPPER_TYPE;
        // getMyCertificateGradeToken below is the token-keyed page instead.
        return BASE_URL + "h5/getMyGradeCertificate?CERTIFICATE_ID=" + certificateId + "&UPPER_TYPE=" + upperType;
    }

    // 参数：CLASS_ID, CREATEBY, PK_ID, TOKEN
    public static String getNewExercisedetail(String classId, String createby, String pkId, String token) {
        // The only builder with four values. The expression spans two source lines but yields one
        // query ordered CLASS_ID, CREATEBY, PK_ID, TOKEN, with each "&" supplied here.
        return BASE_URL + "h5/getNewExercisedetail?CLASS_ID=" + classId + "&CREATEBY=" + createby
                + "&PK_ID=" + pkId + "&TOKEN=" + token;
    }

    // 参数：TOKEN
    public static String getMallOrder(String token) {
        // Gives the same kind of address as appending a token to a prefix such as MALL_MAIN, only
        // with a different path.
        return BASE_URL + "h5/getMallOrder?TOKEN=" + token;
    }

    // 参数：TOKEN
    public static String getMyCard(String token) {
        // Single-value page keyed by TOKEN. For example, "t1" gives ".../h5/getMyCard?TOKEN=t1".
        return BASE_URL + "h5/getMyCard?TOKEN=" + token;
    }

    // 参数：TOKEN
    public static String getMyCertificateGradeToken(String token) {
        // Token-keyed, unlike getMyGradeCertificate, which is keyed by certificate id.
        return BASE_URL + "h5/getMyCertificateGradeToken?TOKEN=" + token;
    }

    // 参数：PK_ID
    public static String getSharePromoteVideo(String pkId) {
        // The query holds only the promoted video's PK_ID, with no user token.
        return BASE_URL + "h5/getSharePromoteVideo?PK_ID=" + pkId;
    }

    // 参数：TOKEN
    public static String getTao(String token) {
        // Single-value page keyed by TOKEN; the token is appended verbatim.
        return BASE_URL + "h5/getTao?TOKEN=" + token;
    }

    // 参数：TOKEN
    public static String getUCenter(String token) {
        // Single-value page keyed by TOKEN; the token is appended verbatim.
        return BASE_URL + "h5/getUCenter?TOKEN=" + token;
    }

    // 参数：ORDER_ID
    public static String getCheckPay(String orderId) {
        // Keyed by order id alone, with no token in the query.
        return BASE_URL + "h5/getCheckPay?ORDER_ID=" + orderId;
    }
}
