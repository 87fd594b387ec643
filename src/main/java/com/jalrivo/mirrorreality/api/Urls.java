/*
 * Holds the absolute addresses of the server's HTTP endpoints as string constants, each built by
 * joining one shared base address with an endpoint path. The constants are grouped by area:
 * articles and banners, search, messaging and push, customer profile, coupons, body measurement,
 * stylists, styling orders and payouts, the topic circle, face lookup and appraisal reports. The
 * class holds no state beyond these constants and calls nothing, so other code reads them in any
 * order. A value ending in a slash, such as BANNER_CLICK, GET_MY_MONEY or GET_TASK_LIST, stops at
 * a path separator, so any text a caller appends becomes the last path segment. Each path is
 * written out separately, so editing one constant never changes another. This holds even where two
 * names give the same address: ACTIVITY_TIP and GET_ACTIVITIES, and GET_SEVER_ORDER and
 * GET_SERVER_DETAIL.
 */
package com.jalrivo.mirrorreality.api;

/**
 * Every field is public static final and set from a string literal or a concatenation of such
 * constants, so each is a compile-time constant that Java copies into the classes that read it.
 * After a change to BASE_URL or any path, those classes must be recompiled as well. Otherwise they
 * keep the old address.
 */
public class Urls {

    /**
     * BASE_URL
     */
        public static final String BASE_URL = "https://api.app.example";
    /**
     * BASE_URL has no trailing slash, so every path below must begin with one. This constant
     * resolves to the base address followed directly by /customerArticle/getCommunityAll. Adding a
     * slash to the end of BASE_URL would put a double slash into every address.
     */
    public static final String HOME_RECOMMEND = BASE_URL + "/customerArticle/getCommunityAll";
    //发布笔记-个人标签
    public static final String SAVE_LABEL = BASE_URL + "/customerArticle/saveCustomLabel";
    //发布笔记-系统标签
    public static final String NOTE_LABEL = BASE_URL + "/customerArticle/getArticleLabels";
    //返回Banner图片
    public static final String BANNER_LIST = BASE_URL + "/banner/getBanners";
    //Banner  被点击次数加1
    public static final String BANNER_CLICK = BASE_URL + "/banner/clickBanner/";
    //获取活动列表
    public static final String GET_ACTIVITIES = BASE_URL + "/banner/getActivities";
    //活动被点击次数加1
    public static final String ACTIVITY_CLICK = BASE_URL + "/banner/clickActivity/";
    //测量服务小贴士
    public static final String ACTIVITY_TIP = BASE_URL + "/banner/getActivities";
    //获取应该弹出的活动
    public static final String ACTIVITY_CHECK = BASE_URL + "/master/getActivityIfPopping/";
    //获取改造推荐文章
    public static final String GET_TRANSFORMATION = BASE_URL + "/customerArticle/getTransformationRecommend";
    //获取美妆推荐文章
    public static final String BEAUTY_MAKEUP_ARTICLE = BASE_URL + "/customerArticle/getBeautyMakeupArticle";
    //获取每日推荐文章
    public static final String GET_EVERYDAY_RECOMMEND = BASE_URL + "/customerArticle/getEverydayRecommend";
    //获取日常匹配文章
    public static final String MATCH_ARTICLE_DETAIL = BASE_URL + "/customerArticle/getMatchArticle";
    //文章点赞或取消点赞
    public static final String PARSE_OR_NOT = BASE_URL + "/customerArticle/praiseOrNot";
    //关联话题搜索
    public static final String SEARCH_TOPIC = BASE_URL + "/customerArticle/searchTopicRelevance";
    //热门搜索(默认搜索热词)
    public static final String FIVE_HOTTOP = BASE_URL + "/esCustomerArticleController/hotTopicList";
    //获取搜索记录
    public static final String SEARCH_HISTORY = BASE_URL + "/esCustomerArticleController/searchHistory";
    //文章中搜索(搜索笔记、达人等)
    public static final String SEARCH_ARTICLE = BASE_URL + "/esCustomerArticleController/searchArticle";
    //清除搜索记录
    public static final String CLEAR_SEARCH_HISTORY = BASE_URL + "/esCustomerArticleController/deleteSearchHistory";
    //搜索达人
    public static final String SEARCH_MASTER = BASE_URL + "/esCustomerArticleController/searchMaster";
    //获取用户签名
    public static final String USER_SIG = BASE_URL + "/imServer/getUserSig/";
    //发送消息
    public static final String SEND_MSG = BASE_URL + "/imServer/sendMsgContent";
    //绑定推送客户端ID
    public static final String BINDING_CLIENT_ID = BASE_URL + "/pushServer/bindingClientId";
    //更新用户信息
    public static final String UPDATE_USER = BASE_URL + "/customer/update";
    //获取系统公告
    public static final String SYSTEM_NOTICE = BASE_URL + "/customer/getSystemMessagePage";
    //粉丝-关注列表
    public static final String FANS_LIST = BASE_URL + "/customer/fansList";
    //粉丝-粉丝列表
    public static final String FANS_MESSAGE_LIST = BASE_URL + "/customer/fansMessageList";
    //根据id查看用户信息
    public static final String FIND_BY_ID = BASE_URL + "/customer/findById";
    //绑定标签
    public static final String BIND_LABEL = BASE_URL + "/customer/bingLabelList";
    //获取邀请列表
    public static final String GET_INVITE_PAGE = BASE_URL + "/customer/invitePage";
    //查看优惠券所有
    public static final String GET_COUPON_AII_PAGE = BASE_URL + "/coupon/AllPage";
    //根据状态查询优惠券
    public static final String USABLE_COUPON_PAGE = BASE_URL + "/coupon/usableCouponPage";
    //填写优惠劵号兑换优惠卷
    public static final String VERIFY_CODE = BASE_URL + "/coupon/verifyCode";
    //发现阅读
    public static final String FOUND_LIST = BASE_URL + "/mojing/foundReading";
    //话题热词
    public static final String HOT_SEARCH = BASE_URL + "/mojing/topicList";
    //穿衣规则
    public static final String WEAR_RULES = BASE_URL + "/wearRules";
    //推荐笔记按标签分类=私人定制
    public static final String HOME_HOT_NOTE = BASE_URL + "/mojing/recommendList";
    //关注列表
    public static final String ATTENTION_LIST = BASE_URL + "/mojing/attentionList";
    //点赞列表
    public static final String LIKE_LIST = BASE_URL + "/mojing/likeList";
    //私人定制视频
    public static final String VIDEO_LIST = BASE_URL + "/mojing/videoList";
    //我的发布
    public static final String MY_PUBLISH = BASE_URL + "/mojing/issueList";
    //我的收藏
    public static final String MY_COLLECTION = BASE_URL + "/mojing/collectList";
    //其他用户的发布
    public static final String OTHER_PUBLISH = BASE_URL + "/mojing/othersiIssueList";
    //我的或他人的发布列表
    public static final String MYOROTHER_LIST = BASE_URL + "/customerArticle/getMyOrOtherPublishList";
    //服务介绍页面
    public static final String INTRODUCE_TEACHER = BASE_URL + "/skipServer";
    //推荐页面
    public static final String SKIP_RECOMMEND = BASE_URL + "/skipRecommend";
    //测试页面
    public static final String TEST = BASE_URL + "/skipTest";
    //个人数码照片上传
    public static final String MEASURE_PHOTOS = BASE_URL + "/measure/photos";
    //更新个人身材信息
    public static final String MEASURE_UPDATE = BASE_URL + "/measure/update";
    //获取默认的个人身材数据
    public static final String DEFAULT_MEASURE = BASE_URL + "/measure/defaultUserMeasure/";
    //创建本地虚拟形象之前的身材数据
    public static final String FIRST_MEASURE = BASE_URL + "/measure/getFirstMeasure";
    //获取达人列表
    public static final String MASTER_LIST = BASE_URL + "/master/getMasterListPage";
    //获取达人等级列表
    public static final String LEVEL_LIST = BASE_URL + "/master/levelList";
    //匹配达人
    public static final String MATCHING = BASE_URL + "/master/matching";
    // 获取服务列表
    public static final String GET_SERVICE_LIST = BASE_URL + "/master/getSeverList";
    //筛选达人列表
    public static final String FILTRATION_MASTER_LIST = BASE_URL + "/master/filtrationMasterListPage";


    /****************************首席造型相关接口*****************************************/
    //首席造型验证接口
    public static final String FASHION_AUTHENTICATE = BASE_URL + "/fashion/authenticate";
    //首席造型-获取个人测量信息
    public static final String FASHION_GET_USER_MEASURE = BASE_URL + "/fashion/getUserMeasure/";
    //创建首席造型-测量
    public static final String FASHION_MEASURING = BASE_URL + "/fashion/measuring";
    //查询测量记录
    public static final String FASHION_QUERY_RECORD_PAGE = BASE_URL + "/fashion/queryRecordPage";
    //首席造型风格测试
    public static final String FASHION_STYLE_AUTHENTICATE = BASE_URL + "/fashion/styleAuthenticate";

    //定制达人详情
    public static final String MASTER_DETAIL = BASE_URL + "/master/getMasterInfo";
    //点评列表
    public static final String MASTER_EVALUATE_LIST = BASE_URL + "/master/getMasterEvaluateList";
    //服务达人列表
    public static final String SEVER_MATCHING_LIST = BASE_URL + "/master/serverMatchingList";
    //是否预约过该位达人
    public static final String GET_RESERVED_MASTER = BASE_URL + "/master/getIfReservedMaster";
    //预约达人
    public static final String RESERVED_MASTER = BASE_URL + "/master/reservedMaster";
    //提交点赞
    public static final String STAR_MASTER = BASE_URL + "/master/starMaster";
    //明星达人
    public static final String STAR_MASTER_LIST = BASE_URL + "/master/getStarMaster";
    //值得造型
    public static final String WORTH_MASTER_LIST = BASE_URL + "/master/getWorthMasters";
    //官方标签
    public static final String TEACHER_LABEL = BASE_URL + "/master/getOfficialTags";
    //举报
    public static final String TEACHER_REPORT = BASE_URL + "/master/reportCustomer";


    /**
     * 造型服务器相关接口
     */
    //获取服务页面信息所有的状态都获取出来
    public static final String GET_SERVER_PAGE = BASE_URL + "/server/getServerPage";
    //跳过提问
    public static final String SKIP_QUESTION = BASE_URL + "/serverQuestion/skipQuestion";
    // 跳问题答案
    public static final String SKIP_QUESTION_SELECT = BASE_URL + "/serverQuestion/skipQuestionSelect/";
    // 跳问 跳问题
    public static final String SKIP_QUESTION_OPTION = BASE_URL + "/serverQuestion/skipQuestionOption/";
    //形象疑问
    public static final String SKIP_IDENTITY = BASE_URL + "/skipIdentify";
    //体型测量
    public static final String SKIP_FIGURE = BASE_URL + "/skipFigure";
    //测量时提交问题  生成预约订单
    public static final String SKIP_SEVER_ORDER = BASE_URL + "/server/skipServerOrder";
    //根据状态获取服务信息（客户端）
    public static final String GET_SEVER_STATUS = BASE_URL + "/server/getServerStatus";
    //拒绝接单
    public static final String REFUSE_SEVER_ORDER = BASE_URL + "/server/refuseServerOrder";
    //接受接单
    public static final String RECEIVE_SEVER_ORDER = BASE_URL + "/server/receiveServerOrder";
    //更新服务信息
    public static final String UPDATE_SERVER = BASE_URL + "/server/updateServer";
    //完成接单
    public static final String FINISH_SEVER_ORDER = BASE_URL + "/server/finishServerOrder";
    //上传报告
    public static final String FINISH_SERVER_REPORT = BASE_URL + "/server/finishServerReport";
    //获取订单信息
    public static final String GET_SEVER_ORDER = BASE_URL + "/server/getServerOrderInfo";
    //获取订单详情
    public static final String GET_SERVER_DETAIL = BASE_URL + "/server/getServerOrderInfo";
    //获取造型师信息
    public static final String GET_MASTER_INFO = BASE_URL + "/server/getMasterInfo/";
    //获取微信预支付订单（服务预付费）
    public static final String GET_WECHAT_PAY_ORDER_STR = BASE_URL + "/server/weChatPrepaid";
    //获取支付宝预支付订单（服务预付费）
    public static final String GET_ALI_PAY_ORDER_STR = BASE_URL + "/server/getAliPayOrderStr";
    //获取我的收益
    public static final String GET_MY_MONEY = BASE_URL + "/server/getMyMoney/";
    //获取我的收支明细
    public static final String GET_MY_PAYMENT_DETAIL = BASE_URL + "/server/getMyPaymentDetails";
    //余额支付
    public static final String GET_BALANCE_PAY_STR = BASE_URL + "/server/balancePay";

    //新增单个用户信息
    public static final String ADD_USER_INFO = BASE_URL + "/fashionIdentification/addNewUser";
    //获取服务数量统计
    public static final String GET_SEVER_COUNT = BASE_URL + "/server/getServerCount/";
    //获取用户查看报告
    public static final String GET_SERVER_REPORT = BASE_URL + "/server/customerViewReport/";
    //查看师傅自己发布的报告
    public static final String GET_MASTER_VIEW_REPORT = BASE_URL + "/server/masterViewReport/";


    /**
     * 话题圈
     */
    //获取热搜、随机列表
    public static final String TOPIC_CIRCLE_RAND_LIST = BASE_URL + "/topicCircle/getRandList";
    //获取动态（点赞、新发、热门）
    public static final String GET_TOPIC_PAGE = BASE_URL + "/topicCircle/getPage";
    //获取话题信息详情
    public static final String GET_TOPIC_CIRCLE_INFO = BASE_URL + "/topicCircle/getTopicCircleInfo";
    //获取某贴子相关贴子列表
    public static final String GET_CORRELATION_POST_PAGE = BASE_URL + "/topicCircle/correlationPostPage";
    //获取帖子第一次评论列表
    public static final String TOPIC_CIRCLE_GET_COMMENT_POST_FIRST = BASE_URL + "/topicCircle/getCommentPostFirst";
    //获取帖子第二次评论列表
    public static final String TOPIC_CIRCLE_GET_COMMENT_POST_SECOND = BASE_URL + "/topicCircle/getCommentPostSecond";
    //获取帖子在各个详情页面出现的信息
    public static final String TOPIC_CIRCLE_GET_POST_INFO = BASE_URL + "/topicCircle/getPostInfo";
    //获取首页热门动态列表
    public static final String GET_HOME_TOPIC_PAGE = BASE_URL + "/topicCircle/getHostPostPage";
    //获取最新动态列表
    public static final String GET_NEW_POST_PAGE = BASE_URL + "/topicCircle/getNewPostPage";
    //推荐动态列表
    public static final String GET_RECOMMEND_POST_PAGE = BASE_URL + "/topicCircle/getRecommendPostPage";
    //收到的评论列表详情
    public static final String RECEIVE_COMMENT_PAGE = BASE_URL + "/topicCircle/receiveCommentPage";
    //发表评论
    public static final String COMMENT_POST_SECOND = BASE_URL + "/topicCircle/commentPostSecond";
    //发布的作品列表
    public static final String CUS_POST_PAGE = BASE_URL + "/topicCircle/cusPostPage";
    //点赞作品列表
    public static final String CUS_LIKE_POST_PAGE = BASE_URL + "/topicCircle/cusLikePostPage";
    //收到点赞列表
    public static final String PRAISE_PAGE = BASE_URL + "/topicCircle/praisePage";
    //获取搜索的动态
    public static final String GET_SEARCH_POSTS = BASE_URL + "/topicCircle/searchPostPage";
    //关注话题/取消话题/关注著者/取消著者
    public static final String TOPIC_CIRCLE_ATTENTION = BASE_URL + "/topicCircle/attention";
    //获取我的关注列表
    public static final String TOPIC_CIRCLE_GET_ATTENTION = BASE_URL + "/topicCircle/getAttentionPage";
    //根据作者查找作者所有对应的作品列表（用于话题圈查看他人作品用）
    public static final String TOPIC_CIRCLE_GET_AUTHOR_COMMENT_PAGE = BASE_URL + "/topicCircle/getAuthorCommentPage";
    //搜索全部
    public static final String SEARCH_PAGE_ALL = BASE_URL + "/topicCircle/searchPage";
    //点赞贴子
    public static final String TOPIC_CIRCLE_LIKE_POST = BASE_URL + "/topicCircle/likePost";
    //点赞评论
    public static final String TOPIC_CIRCLE_LIKE_COMMENT = BASE_URL + "/topicCircle/likeComment";
    //发表贴子
    public static final String TOPIC_CIRCLE_PUBLISH_POST = BASE_URL + "/topicCircle/publishPost";
    //删除某条贴子
    public static final String TOPIC_CIRCLE_DELETE_POST = BASE_URL + "/topicCircle/deletePost";
    //完成浏览贴子
    public static final String POST_FINISH_BROWSE = BASE_URL + "/topicCircle/finishBrowsePost";
    //分享贴子
    public static final String SHARE_POST = BASE_URL + "/topicCircle/sharePost";
    //举报贴子
    public static final String TOPIC_CIRCLE_REPORT_POST = BASE_URL + "/topicCircle/reportPost";
    //举报评论
    public static final String TOPIC_CIRCLE_REPORT_COMMENT = BASE_URL + "/topicCircle/reportComment";
    //置顶贴子
    public static final String TOPIC_CIRCLE_TOP_POST = BASE_URL + "/topicCircle/topPost";

    //解除贴子置顶
    public static final String TOPIC_CIRCLE_CANCEL_TOP_POST = BASE_URL + "/topicCircle/cancelTopPost";
    //删除评论
    public static final String TOPIC_CIRCLE_DETELE_COMMENT = BASE_URL + "/topicCircle/deleteComment";
    //创建服务订单
    public static final String CREATE_SERVER_ORDER = BASE_URL + "/server/createServerOrder";

    //更新问诊状态
    public static final String UPDATE_SERVER_STATUS = BASE_URL + "/server/updateAdvisoryStatus";
    /**
     * 创建匹配自己的虚拟形象
     */
    //只创建人脸报告
    public static final String FIND_CREATE_ONLY_REPORT = BASE_URL + "/face/createOnlyFaceReport";
    //人脸验证查找用户
    public static final String FIND_USER_BY_FACE = BASE_URL + "/face/verification";
    //服务信息页面
    public static final String GET_SERVICE_INFO = BASE_URL + "/skipServerInfo";
    //完善个人信息
    public static final String UPDATE_USER_INFO = BASE_URL + "/fashionIdentification/updateUserMeasure";

    //获取问诊设置
    public static final String GET_ADVISORY_SETTING = BASE_URL + "/server/getAdvisorySetting/";

    //获取点评信息
    public static final String GET_EVALUATE_INFO = BASE_URL + "/server/getEvaluateInfo/";

    //获取任务列表
    public static final String GET_TASK_LIST = BASE_URL + "/task/findList/";

    //获取服务价格列表
    public static final String GET_SERVER_PRICE_LIST = BASE_URL + "/server/getServerPriceList/";


    //微信分账相关
    //微信转账
    public static final String WECHAT_FUND_TRANS = BASE_URL + "/server/weChatTransfers";
    //获取用户微信账号信息
    public static final String ALI_PAY_USER_WECHAT_INFO = BASE_URL + "/server/weChatUserInfo";
    //支付宝分账绑定支付宝账号
    public static final String ALI_PAY_FUND_TRANS = BASE_URL + "/server/aliPayFundTrans";
    //获得造型师的支付宝账号列表
    public static final String ALI_PAY_USER_INFO = BASE_URL + "/server/aliPayUserInfo";
    //解绑支付方式
    public static final String DEL_TRANSFER_BIND = BASE_URL + "/server/delTransferBind";

    //获取用户问诊列表
    public static final String GET_ADVISORY_PAGE = BASE_URL + "/server/getAdvisoryPage";

    //问诊分享接口 生成分享记录
    public static final String SHARE_REPORT = BASE_URL + "/shareReport";

    //存入支付宝分账授权码
    public static final String GET_ALI_AUTH_INFO = BASE_URL + "/server/getAliAuthInfo";

    //删除评测列表中的其他人评测
    public static final String DELETE_APPRAISAL_REPORT = BASE_URL + "/fashionIdentification/deleteOtherAppraisalReport";
    //其他用户对用户进行的评测结构
    public static final String GET_APPRAISAL_REPORT = BASE_URL + "/fashionIdentification/getAppraisalReport";
    //获取评测列表中的其他评测
    public static final String GET_APPRAISAL_LIST = BASE_URL + "/fashionIdentification/getAppraisalReportList";
    //删除评测列表
    public static final String DELETE_APPRAISAL_LIST = BASE_URL + "/fashionIdentification/deleteAppraisalReportList";

}
