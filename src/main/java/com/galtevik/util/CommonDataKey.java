/*
 * Central list of the string keys for locally cached values, each a public static final String so
 * every caller uses one spelling. The first block holds suffixes that name a value type. The rest
 * are keys for the version, user identity, membership, first launch, saved lists, date locks,
 * usage count and ad strategy switches. Because keys are plain strings, two constants with the
 * same value would share one entry. For example, PAYLIMIT_INT and PAYLIMIT_SWITCH_BOOL are kept
 * apart only by their suffixes.
 */
package com.galtevik.util;

public class CommonDataKey {
    /**
     * Most keys below end with the suffix matching their type, e.g. USERID_STR is "userid_str".
     * Some carry none, such as VERSION_CODE_INT ("version_code") and LOCAL_OAID_STR
     * ("local_oaid"), so a key's type can't be read from its string alone.
     */
    public static final String POSTFIX_STR = "_str"; // 字符类型后缀
    public static final String POSTFIX_BOOL = "_bool"; // boolean类型后缀
    public static final String POSTFIX_INT = "_int"; // int类型后缀
    public static final String POSTFIX_LONG = "_long"; // long类型后缀
    public static final String POSTFIX_DOUBLE = "_double"; // double类型后缀
    public static final String POSTFIX_FLOAT = "_float"; // float类型后缀
    public static final String POSTFIX_OBJECT = "_object"; // object类型后缀

    /** 版本号 */
    public static final String VERSION_CODE_INT = "version_code";

    /** 本地安全Oaid */
    public static final String LOCAL_OAID_STR = "local_oaid";

    /** 是否付费-bool */
    public static final String IS_OPEND_VIP_BOOL = "is_opend_vip_bool";

    /** 是否勾选服务条款-bool */
    public static final String IS_LOOK_XIEYI_BOOL = "is_look_xieyi";

    /** 是否是第一次打开app-bool */
    public static final String FRISTOPEN_BOOL = "fristopen_bool";
    /**
     * 用户代码
     */
    public static final String USERID_STR = "userid_str";

    /**
     * 会员过期时间
     */
    public static final String VIPEXPIREDATE_STR = "vipExpireDate_str";

    /**
     * 会员标识
     */
    public static final String VIPFLAG_STR = "vipFlag_str";

    /** 笔记本列表 */
    public static final String NOTE_LIST = "note_list_str";
    /** 录音列表 */
    public static final String AUDIO_LIST = "audio_list_str";
    /** 日期锁 */
    public static final String JIESUO_DATE_ONE_STR_TYPE1 = "jiesuo_date_one_type1_str";
    /**
     * These keys come in ONE and TWO pairs for type1 to type4, and each stored string ends in
     * _str. Note that the constant names differ in form: JIESUO_DATE_TWO_STRTYPE1 holds
     * "jiesuo_date_two_type1_str", so match keys by value.
     */
    public static final String JIESUO_DATE_TWO_STRTYPE1 = "jiesuo_date_two_type1_str";
    public static final String JIESUO_DATE_ONE_STR_TYPE2 = "jiesuo_date_one_type2_str";
    public static final String JIESUO_DATE_TWO_STRTYPE2 = "jiesuo_date_two_type2_str";
    public static final String JIESUO_DATE_ONE_STR_TYPE3 = "jiesuo_date_one_type3_str";
    public static final String JIESUO_DATE_TWO_STRTYPE3 = "jiesuo_date_two_type3_str";
    public static final String JIESUO_DATE_ONE_STR_TYPE4 = "jiesuo_date_one_type4_str";
    public static final String JIESUO_DATE_TWO_STRTYPE4 = "jiesuo_date_two_type4_str";

    /**
     * 用户使用次数
     */
    public static final String USE_COUNT_INT = "user_count_int";

    /**
     * 用户昵称
     */
    public static final String NICKNAME_STR = "nickName_str";
    /**
     * 是否选择过节点 -bool
     */
    public static final String IS_SELECT_SUCC_BOOL = "is_select_succ_bool";
    /**
     * 奖励广告 展示A样式
     */
    public static final String REWARDA_BOOL = "RewardA_bool";
    /**
     * 全屏广告 展示A样式
     */
    public static final String FULLSCREENAD_BOOL = "FullScreenAD_bool";
    /**
     * 双屏广告 展示A样式
     */
    public static final String DOUBLEFULLSCREENAD_BOOL = "DoubleFullScreenAD_bool";
    /**
     * 解锁功能广告 展示A样式
     */
    public static final String UNLOCKCONTROL_BOOL = "UnlockControl_bool";
    /**
     * 点击品牌强制看广告 展示A样式
     */
    public static final String UNLOCKBRAND_BOOL = "UnlockBrand_bool";
    /**
     * 解锁功能等待付费页 展示A样式
     */
    public static final String PAYLEADPAGE_BOOL = "PayLeadpage_bool";

    /**
     * 每日充电限制次数int
     */
    public static final String PAYLIMIT_INT = "PayLimit_int";
    /**
     * 每日充电限制次数 是否开启-bool
     */
    public static final String PAYLIMIT_SWITCH_BOOL = "PayLimit_bool";

    /**
     * 广告强制加载 策略bool
     */
    public static final String FORCELOADAD_BOOL = "ForceloadAD_bool";

    /**
     * 首页信息流广告策略A是否开启
     */
    public static final String HOMEPAGEWINDOWA_BOOL = "HomePageWindowA_bool";
    /**
     * 首页信息流广告策略B是否开启
     */
    public static final String HOMEPAGEWINDOWB_BOOL = "HomePageWindowB_bool";
    /**
     * 首页信息流广告策略C是否开启
     */
    public static final String HOMEPAGEWINDOWC_BOOL = "HomePageWindowC_bool";

    /**
     * 首页Banner广告策略是否开启
     */
    public static final String HOMEPAGEBANNERA_BOOL = "HomePageBannerA_bool";
    /**
     * 首页Banner广告策略是否开启
     */
    public static final String HOMEPAGEBANNERB_BOOL = "HomePageBannerB_bool";


}
