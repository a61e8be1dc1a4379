package app.net.api;

import text.TextFormatter;

/**
 * 集中管理所有 API 接口 URL（端点路径）。
 */
public abstract class ApiEndpoints {

    /** 动态视频列表 */
    public static final String dynamicVideoListUrl = TextFormatter.concat("https://forum.example/api/", "dynamic/videoList");
    /** 评论列表 */
    public static final String commentListUrl      = TextFormatter.concat("https://forum.example/api/", "comment/list");
    /** 评论保存 */
    public static final String commentSaveUrl      = TextFormatter.concat("https://forum.example/api/", "comment/save");
    /** science 列表 */
    public static final String scienceListsUrl     = TextFormatter.concat("https://forum.example/api/", "science/lists");

    // 登录类
    /** 微信登录 */
    public static final String wechatLoginUrl          = TextFormatter.concat("https://service.example/api/", "member/auth/login/wechat");
    /** 手机号登录-获取验证码 */
    public static final String phoneCodeUrl            = TextFormatter.concat("https://service.example/api/", "member/auth/phone/code");
    /** 手机号登录 */
    public static final String phoneLoginUrl           = TextFormatter.concat("https://service.example/api/", "member/auth/login/phone");
    /** 账号登录 */
    public static final String accountLoginUrl         = TextFormatter.concat("https://service.example/api/", "member/auth/login/account");
    /** 获取用户资料 */
    public static final String informationUrl          = TextFormatter.concat("https://service.example/api/", "user/center/setting/getInformation");

    // 首页 / 课程列表
    /** 首页 Banner 列表 */
    public static final String bannerListUrl           = TextFormatter.concat("https://service.example/api/", "app/user/getIndexUserBannerList");
    /** 首页课程列表 */
    public static final String courseListUrl           = TextFormatter.concat("https://service.example/api/", "app/user/getIndexUserCourseList");

    // 课程学习
    /** 课程进度上报 */
    public static final String sendProcess5SecondUrl   = TextFormatter.concat("https://service.example/api/", "course/app/sendProcess5Second");
    /** 课程完成 */
    public static final String courseFinishUrl         = TextFormatter.concat("https://service.example/api/", "course/app/finish");

    // 动态
    /** 动态点赞 */
    public static final String dynamicLikeUrl          = TextFormatter.concat("https://forum.example/api/", "dynamic/like");

    // 设置
    /** 取消 / 注销 */
    public static final String cancelSettingUrl        = TextFormatter.concat("https://service.example/api/", "user/center/setting/cancel");

    /** 上报接口 */
    public static final String reportUrl               = TextFormatter.concat("https://service.example/api/", "report");
    /** 文件上传 */
    public static final String uploadUrl               = TextFormatter.concat("https://forum.example/api/", "upload/upload");

    /** science 详情 */
    public static final String scienceDetailUrl        = TextFormatter.concat("https://forum.example/api/", "science/detail");

    // 个人信息
    /** 修改个人信息 */
    public static final String setInformationUrl       = TextFormatter.concat("https://service.example/api/", "user/center/setting/setInformation");

    /** 获取 training access token */
    public static final String trainingAccessTokenUrl  = TextFormatter.concat("https://service.example/api/", "member/auth/training/access/token");
    /** 创建用户视图 */
    public static final String createViewUrl           = TextFormatter.concat("https://service.example/api/", "app/user/createView");
    /** 账号列表 */
    public static final String accountListUrl          = TextFormatter.concat("https://service.example/api/", "member/auth/account/list");
    /** 选择账号 */
    public static final String accountSelectUrl        = TextFormatter.concat("https://service.example/api/", "member/auth/account/select");
    /** 绑定手机号 */
    public static final String bindPhoneUrl            = TextFormatter.concat("https://service.example/api/", "member/auth/bindPhone");
    /** 按题库获取题目列表 */
    public static final String questionListUrl         = TextFormatter.concat("https://service.example/api/", "app/question/getListByQuestionBank");
    /** 提交答题 */
    public static final String answerQuestionUrl          = TextFormatter.concat("https://service.example/api/", "app/question/answerQuestion");
    /** 查询是否获得红包或积分 */
    public static final String redEnvelopeOrScoreUrl    = TextFormatter.concat("https://service.example/api/", "app/question/isGetRedEnvelopeOrScore");
    /** 发放答题奖励 */
    public static final String rewardGrantUrl           = TextFormatter.concat("https://service.example/api/", "app/answer/reward/grant");
    /** 积分汇总 */
    public static final String rewardScoreSummaryUrl    = TextFormatter.concat("https://service.example/api/", "app/answer/reward/score/summary");
    /** 积分明细 */
    public static final String rewardScoreDetailUrl     = TextFormatter.concat("https://service.example/api/", "app/answer/reward/score/detail");
    /** 查询按钮启用状态 */
    public static final String controlButtonEnableUrl   = TextFormatter.concat("https://service.example/api/", "app/question/controlButtonEnable");
    /** Android 版本检测 */
    public static final String androidVersionUrl         = TextFormatter.concat("https://service.example/api/", "app/version/android");
    /** 注销确认（设置页注销账号） */
    public static final String CONFIRM_URL = cancelSettingUrl;
    /** 修改手机号（设置页） */
    public static final String PHONE_URL = setInformationUrl;
    /** 微信 AppID */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /** 答题展示配置 */
    public static final String displayConfigUrl          = TextFormatter.concat("https://service.example/api/", "app/answer/display/config");

}
