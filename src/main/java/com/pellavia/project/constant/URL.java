/*
 * Builds every server address as a compile-time string constant. API endpoints append a method
 * name to BASE_URL or to the v2 base BASE_URLv2, and web pages append a controller/action path to
 * BASE_WEB_URL. Because each value is a static final concatenation of literals, Java inlines it
 * into the classes that use it, so changing a base only takes effect once those classes are
 * recompiled. Several constants end in an open query parameter such as "=" so callers append an
 * id, code or keyword.
 */
package com.pellavia.project.constant;

/**
 * API constants use the base on port 9001 while web page constants use the separate base on port
 * 9008; switching servers means editing each base.
 */
public class URL {
    /**
     * HTTP请求地址
     */
    public static final String API_URL = "http://www.server.example:9001/api";
    /**
     * HTTP请求基本地址
     */
    public static final String BASE_URL = "http://www.server.example:9001/api/app/";
    /**
     * 基本地址Version V2
     */
    public static final String BASE_URLv2 = "http://www.server.example:9001/api/appv2/";
    /**
     * 查询书籍列表 版本2
     */
    public static final String GET_COMMON_BOOKS_URL = BASE_URLv2
            + "QueryMemberBook";
    /**
     * 请求书籍列表地址 版本2
     */
    public static final String GET_MEMBER_BOOKS_URL = BASE_URLv2
            + "QueryMemberBooks";
    /**
     * 查询套餐书籍列表 版本2
     */
    public static final String GET_LIST_BOOKS_URL = BASE_URLv2
            + "QueryMemberPackageBook";
    /**
     * 查询免费书籍列表 版本2
     */
    public static final String GET_MEMBER_FREE_BOOKS_URL = BASE_URLv2
            + "QueryMemberFreeBooks";

    /**
     * 请求的Web URL
     */
    public static final String BASE_WEB_URL = "http://www.server.example:9008/";
    public static final String WEB_LOGIN_URL = BASE_WEB_URL + "Login/Login";
    public static final String WEB_INDEX_URL = BASE_WEB_URL + "Home/index";
    public static final String WEB_FRIEND_URL = BASE_WEB_URL + "Author/MemberFriend";
    public static final String WEB_ADD_TAOCAN_URL = BASE_WEB_URL + "Author/AddOrEditPackage";
    /**
     * 激活
     */
    public static final String ACTIVE_BOOK_URL = BASE_URL
            + "UseMachineCode?machineCodeValue=";
    public static final String BOOK_DETAIL_MAKRORDER_URL = BASE_WEB_URL + "/Home/ProductDetail?makeorder=1&product_ID=";
    /**
     * A complete address with the fixed flag isSelf=1 and no parameter left open for the caller.
     */
    public static final String ACTIVITY_BOOK_URL = BASE_WEB_URL + "/Member/MyMachineCode?isSelf=1";
    /**
     * Same product page as the makeorder address but with isSelf=1 in place of makeorder=1; the
     * caller still appends the product id.
     */
    public static final String BOOK_DETAIL_URL = BASE_WEB_URL + "/Home/ProductDetail?isSelf=1&product_ID=";
    /**
     * 添加书本
     */
    public static final String ADD_BOOK_URL = BASE_URL
            + "UploadProduct";
    /**
     * 删除书籍
     */
    public static final String DELETE_BOOK_URL = BASE_URL
            + "DelProductInBookshelf";

    /**
     * 开启推送
     */
    public static final String OPEN_PERMISITION_URL = BASE_URL
            + "CheckPushAuthority";

    /**
     * 验证书籍是否可被关注
     */
    public static final String CHEACK_SEE_THE_ASSITANT_URL = BASE_URL
            + "CheckEnableLookingAssistanLimit";

    /**
     * 关注书籍/取消关注
     */
    public static final String UPLOAD_SEE_ASSITANT_URL = BASE_URL
            + "UploadLookingAssistant";
    /**
     * 获取书籍ID
     */
    public static final String GET_BOOK_ID_URL = BASE_URL
            + "CreateProductId";

    /**
     * 获取书籍类型
     */
    public static final String GET_BOOK_TYPE_URL = BASE_URL
            + "ProductTypeLinkage";

    /**
     * 获取书籍仓库类型
     */
    public static final String GET_BOOK_CASE_TYPE = BASE_URL
            + "/GetBookTypes";
    /**
     * 获取书籍内容
     */
    public static final String GET_BOOK_ITEM_URL = BASE_URLv2
            + "QueryProduct";
    /**
     * 获取授权列表
     */
    public static final String SELECT_LIST_URL = BASE_URL
            + "QueryAuthorPackageProduct?keyword='张三'";
    /**
     * 获取好友列表
     */
    public static final String GET_FRIENDS_URL = BASE_URL
            + "QueryMemberFriend?keyword=";
    /**
     * 添加好友
     */
    public static final String ADD_FRIEND_URL = BASE_WEB_URL
            + "Author/AddFriend?isApp=1";
    /**
     * 获取版本信息
     */
    public static final String CHEACK_VERISON_URL = BASE_URLv2
            + "/GetAppVersion";

    /**
     * 获取书籍套装分类
     */
    public static final String GET_SUIT_GROUP_URL = BASE_URLv2
            + "GetGroupList";

    /**
     * 获取书籍套装列表 / 书组列表
     */
    public static final String GET_SUIT_LIST_URL = BASE_URLv2
            + "QuerySuitProducts";

    /**
     * 获取书籍套装详情
     */
    public static final String GET_SUIT_DETAIL_URL = BASE_URLv2
            + "QuerySuitDetail";

    /**
     * 留言
     */
    public static final String POST_LEAVEMESSAGE_URL = BASE_URLv2
            + "LeaveMessage";
}
