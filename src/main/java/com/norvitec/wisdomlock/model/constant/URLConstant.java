/*
 * Holds the relative request paths the client sends to its server, plus a few other fixed strings,
 * all as public static final String fields with no instance state and no required call order. None
 * of the values begins with a slash or names a host, so whatever builds a request must join each
 * path to a base address; if that join is plain string concatenation, the base has to end with a
 * slash. The first segment of each path names the server module, and the existing comments mark
 * feature blocks. Each field is a compile-time constant, so the compiler copies its value into
 * every class that reads it, and a changed value only reaches those classes once they are
 * recompiled.
 */
package com.norvitec.wisdomlock.model.constant;

/**
 * Every member is static, so callers read the fields through the class name; an instance would add
 * nothing because there is no per-object data.
 */
public class URLConstant {
    /**
     * Relative upload path under the v1 module; the caller supplies the base address and any
     * request body.
     */
    public static final String UP_LOAD_PICTURE = "v1/file/upload";
    /**
     * The account entry points here (login, register, SMS code, user confirmation) share the v1/
     * prefix, while the two profile paths below use user/ instead, so changing one prefix means
     * editing each affected string rather than one shared value.
     */
    public static final String LOGIN="v1/login";
    public static final String QUERY_COUTY_DATA="";
    /**
     * The value is sent exactly as written, so the v1/ segment and the casing must match what the
     * server routes on.
     */
    public static final String REGISTER="v1/register";
    public static final String GET_PHONE_CODE="v1/getSms";
    public static final String CHECK_INFO="v1/confirmUser";
    /**
     * Profile update and fetch live under user/ rather than v1/, unlike the account paths above.
     */
    public static final String UPDATE_USER_INFO="user/updateUser";
    public static final String GET_NEW_USER_INFO="user/getUserInfo";

    /**
     * Key operations are spread across the keys/, v1/ and carKeys/ modules; the constant name does
     * not reveal the module, so read the value before reusing one.
     */
    public static final String DELETE_KEY = "keys/delKey";
    public static final String KEY_LIST = "v1/keyList";
    /**
     * Ends with a slash, so any text a caller concatenates onto it becomes a new path segment;
     * removing the slash would merge that text into the last segment instead.
     */
    public static final String FRIEND_LIST = "v1/contacts/";
    public static final String SUBLET_LIST = "keys/getAllotmentByKeyId";
    public static final String JINJI_LINK_PERSION_LIST = "v1/urgentContacts/";
    /**
     * OPEN_MEN and CLOSE_MEN end with a slash but OPEN_CHUANG and CLOSE_CHUANG below do not, so
     * only the first pair can take an appended segment without the caller adding a separator.
     */
    public static final String OPEN_MEN = "v1/control/openDoor/";
    public static final String CLOSE_MEN = "v1/control/closeDoor/";
    public static final String OPEN_CHUANG = "v1/control/openWindow";
    public static final String CLOSE_CHUANG = "v1/control/closeWindow";
    public static final String RETURN_KEY = "keys/retractKey";
    public static final String PEIFA_YAO_SHI = "keys/assignKey";
    public static final String ADD_YAO_SHI = "v1/addKey";
    /**
     * The add and delete variants for this list both end with a slash, matching the list path
     * above, so all three accept a concatenated trailing segment in the same way.
     */
    public static final String ADD_JINJI_LINK_PERSION = "v1/addUrgentContacts/";
    public static final String DELETE_JINJI_LINK_PERSION = "v1/delUrgentContacts/";
    /**
     * ADD_KEY_USED and DELETE_KEY_USED differ in module (keys/ and v1/), in verb and in the
     * trailing slash, so neither path can be derived from the other by string edits.
     */
    public static final String ADD_KEY_USED = "keys/updateCommonlyKey";
    public static final String DELETE_KEY_USED = "v1/delKeyUsed/";
    public static final String CAR_LIST = "v1/carList";
    public static final String GET_CAR_INFO = "v1/getCarInfo";
    /**
     * Despite its short name, this path belongs to the message/ module, the same module as the
     * notice block further down.
     */
    public static final String NOTICE_LIST = "message/searchMessageForPage";
    public static final String CHANG_YONG = "keys/getUsedKey";
    public static final String VERSION_NEW = "v1/appVersion";
    public static final String ADD_FRIEND="user/addFriend";
    public static final String SEARCH_FRIEND="user/searchUserByAdd";

    /**
     * SHARE_CONSTANT and GET_CUSTOMER_INFO hold identical text that is not a path, so any
     * comparison by value treats them as the same key.
     */
    public static final String SHARE_CONSTANT="GET_CUSTOMER_INFO";
    public static final String GET_CUSTOMER_INFO="GET_CUSTOMER_INFO";
    /**
     * Goods and personal-order actions sit in goods/ and personalOrder/, while order creation
     * alone uses settleOrder/; these are separate from the litemall store paths further down.
     */
    public static final String GOODS_LIST = "goods/goodsList";
    public static final String GOODS_DETAIL = "goods/goodsDetail";
    public static final String ORDER_LIST = "personalOrder/orderList";
    public static final String ORDER_CREATE = "settleOrder/orderSettle";
    public static final String ORDER_CANCEL = "personalOrder/cancellationOrder";
    public static final String ORDER_DETAIL = "personalOrder/orderDetail";
    public static final String CONFIRM_RECEIVE = "personalOrder/confirmReceipt";
    public static final String WARN_TO_SEND = "personalOrder/reminderShipment";

    /**
     * Address actions use the litemallAddress/ module; one more path in that module, for the
     * default address, appears in the store block below.
     */
    public static final String SET_DEFAULT_ADDRESS = "litemallAddress/isDefault";
    public static final String DELETE_ADDRESS = "litemallAddress/delete";
    public static final String LITEMALLADDRESS_GETADDRESSLIST = "litemallAddress/getAddressList";
    public static final String LITEMALLADDRESS_SAVE = "litemallAddress/save";

    public static final String APP_ID_WX="YOUR_WX_APP_ID";//登陆AppID

    public static final String APP_SECRET_WX="YOUR_WX_APP_SECRET";//登录私钥

    /**
     * Request path, unlike the two WX values above it, which are not paths and must never be
     * joined to a base address.
     */
    public static final String API_WX_WXSHAREVIEW = "wx/WXShareView";
    public static final String API_RECIPES_GETRECIPES = "recipes/getRecipes";
    /**
     * The plain query and the coupon query are distinct paths in the pay/ module, so each flow has
     * to pick its own constant.
     */
    public static final String API_PAY_EXECUTEQUERY="pay/executeQuery";
    public static final String API_PAY_EXECUTEQUERYFORCOUPON="pay/executeQueryForCoupon";
    //相关协议
    public static final String API_PROTOCOL_CLBAOXIAN = "protocol/CLbaoxian.html";
    /**
     * Both protocol values end in a .html file name, unlike the action paths around them, so they
     * address a document rather than an action name.
     */
    public static final String API_PROTOCOL_PAYMENT = "protocol/payment.html";

    //设备模块
    public static final String API_DEVICE_GETMETERSBYKEYID = "device/getMetersByKeyId";//获取院内所有表计
    public static final String API_DEVICE_GETMETERSINFOBYID = "device/getMetersInfoById";//获取院内左侧表计数据
    /**
     * The value is device/queryDeviceByKeyId; go by that path rather than by the constant's name
     * when deciding what it requests.
     */
    public static final String API_INSTRUCTIONS_BALANCEQUERY = "device/queryDeviceByKeyId";//设备指令（查询）

    //车辆信息模块 start
    public static final String API_CARRENTAL_GETVEHICLESFORPAGE = "carRental/getVehiclesForPage";//查询车位信息
    /**
     * Shares its existing comment with the constant above, but the two are different carRental/
     * paths and are not interchangeable.
     */
    public static final String API_CARRENTAL_VEHICLEINFOR = "carRental/vehicleInfor";//查询车位信息
    public static final String API_CARRENTAL_VEHICLEAPPLICATION = "carRental/vehicleApplication";//车位申请
    public static final String API_CARRENTAL_ENDVEHICLE = "carRental/endVehicle";//申请转让
    public static final String API_CARRENTAL_DELAPPLY = "carRental/delApply";//撤销申请
    public static final String API_CARRENTAL_DELAPPLICANT = "carRental/delApplicant";//撤销申请记录
    public static final String API_CARRENTAL_GETAPPLYFORPAGE = "carRental/getApplyForPage";//车位申请记录
    /**
     * The server path contains a lowercase "clos" after the capital "And"; the string is sent as
     * written, so keep its exact casing when editing.
     */
    public static final String API_CARRENTAL_GETVEHICLESOPENANDCLOS = "carRental/getVehiclesOpenAndclos";//查询外接口(开闭闸)
    public static final String API_CARRENTAL_AUDITVEHICLE = "carRental/auditVehicle";//访客车位申请
    //车辆信息模块 end

    public static final String API_CLASSCIRCLE_QUERY="classCircle/query";//班级圈模块
    /**
     * Circle posting splits text and batch uploads into two paths, addMsg and addMsgBatch, so a
     * sender picks one or the other by content type.
     */
    public static final String API_CLASSCIRCLE_FUZZYQUERY="classCircle/fuzzyQuery";//获取社团信息
    public static final String API_CLASSCIRCLE_ADDMSG="classCircle/addMsg";//发送文本
    public static final String API_CLASSCIRCLE_ADDMSGBATCH="classCircle/addMsgBatch";//发送图片等批量上传
    public static final String API_CLASSCIRCLE_QUERYUSERS="classCircle/queryUsers";//好友选择器
    /**
     * Friend list, requests, counts, agreement, removal and renaming all live under user/,
     * alongside the older ADD_FRIEND and SEARCH_FRIEND constants in the same module.
     */
    public static final String API_USER_SEARCHFRIEND="user/searchFriend";//获取好友列表
    public static final String API_USER_FORWARDORALLOCATEFRIENDLIST="user/forwardOrAllocateFriendList";//已授权有转授权好友列表
    public static final String API_USER_SEARCHFRIENDAPPLY="user/searchFriendApply";//获取申请好友列表
    public static final String API_USER_GETFRIENDAPPLYCOUNT="user/getFriendApplyCount";//获取申请好友未读数量
    public static final String API_USER_AGREEFRIEND="user/agreeFriend";//同意好友申请
    public static final String API_USER_DELFRIEND="user/delFriend";//删除申请好友
    public static final String API_USER_RENAMEFRIEND="user/renameFriend";//申请好友改名

    /**
     * Trailing slash again: whatever is concatenated onto this value becomes the last path segment
     * of the delete request.
     */
    public static final String API_CLASSCIRCLE_DELETE="classCircle/delete/";//删除说说

    public static final String API_KEYS_GETUSERKEYS="keys/getUserKeys";//获取用户钥匙列表（不区分社区酒店）
    public static final String API_KEYS_USERKEYSORT="keys/userKeySort";//用户钥匙排序
    public static final String API_KEYS_RENAMEKEY="keys/renameKey";//用户钥匙重命名
    /**
     * The constant name says GETKEYINFO but the path is keys/toUpdateKeyInfo; requests use the
     * path, so search by value when tracing server behaviour.
     */
    public static final String API_KEYS_GETKEYINFO="keys/toUpdateKeyInfo";//获取绑定钥匙页面参数
    public static final String API_KEYS_GETKEYINFOFORDETAILSPAGE="keys/getKeyInfoForDetailsPage";//获取钥匙详情
    public static final String API_KEYS_UPDATECOMMUNITYKEY="keys/updateCommunityKey";//更改社区钥匙信息
    public static final String API_KEYS_ADDCOMMUNITYKEY="keys/addCommunityKey";//提交绑定
    public static final String API_KEYS_GETTRANSFERRECORD="keys/getTransferRecord";//获取当前用户分配记录
    public static final String API_KEYS_ISASSIGNKEY="keys/isAssignKey";//是否有可用钥匙
    public static final String API_KEYS_GETKEYBUTTON="keys/getKeyButton";//按钮权限
    /**
     * The car-key block mixes names with and without the API_ prefix, so the prefix does not mark
     * a different module; every value here starts with carKeys/.
     */
    public static final String CARKEYS_OPENDOOR="carKeys/openDoor"; //控制车门锁
    public static final String CARKEYS_CLOSEDOOR="carKeys/closeDoor"; //控制车门锁
    public static final String CARKEYS_STARTUP="carKeys/startUp"; //启动车辆
    public static final String CARKEYS_TRUNK="carKeys/trunk"; //控制后备箱
    public static final String CARKEYS_SELECTALERTMESSAGEFORPAGE="carKeys/selectAlertMessageForPage"; //查询车辆告警信息
    public static final String API_CARKEYS_READALERTMESSAGE="carKeys/readAlertMessage"; //读取车辆告警信息
    public static final String API_CARKEYS_UPDATECARKEY="carKeys/updateCarKey"; //用户车辆车辆手机钥匙使用记录
    public static final String CARKEYS_ASSIGNCARKEY="carKeys/assignCarKey";//手机钥匙分配
    public static final String API_CARKEYS_ADDCARKEY="carKeys/addCarKey"; //手机钥匙配发记录
    public static final String CARKEYS_GETLOCATION="carKeys/getLocation"; //获取车辆位置信息

    /**
     * Retract and delete stay in carKeys/, separate from RETURN_KEY, which points to
     * keys/retractKey for non-car keys.
     */
    public static final String CARKEYS_RETRACTCARKEY="carKeys/retractCarKey"; //身份解除手机钥匙
    public static final String API_CARKEYS_DELCARKEY="carKeys/delCarKey"; //刪除用戶车辆使用记录

    public static final String API_KEYS_UPDATEFACEINFORMATION="keys/updateFaceInformation";//上报门口图片
    public static final String API_KEYS_ADDALLOTMENTRECORD="keys/addAllotmentRecord"; //编辑配发分配
    /**
     * Allotment and transfer each have an add path and a record path here; they are distinct
     * server actions, so pick the pair that matches the record type.
     */
    public static final String API_KEYS_ADDTRANSFERRECORD="keys/addTransferRecord"; // 分配记录提交
    public static final String API_KEYS_ALLOTMENTRECORD="keys/allotmentRecord"; // 配发记录
    public static final String API_KEYS_TRANSFERCOMMUNITYKEY="keys/transferCommunityKey"; // 社区钥匙转让


    public static final String API_KEYS_DELISHANDLED="keys/delIshandled";//删除待配发钥匙
    /** app主界面-右下角首页功能列表接口 */
    public static final String API_APP_HOMELIST_SELECTTYPELIST="homeList/selectTypeList";// app主界面-右下角首页功能列表接口
    public static final String API_HOMELIST_SELECTCAROUSELLISTE="homeList/selectCarouselList";// 首页轮播列表
    public static final String API_HOMELIST_SELECTINFOBYID="homeList/selectInfoById";
    public static final String API_HOMELIST_SELECTLISTBYTYPE="homeList/selectListByType";
    public static final String API_USERCARD_SELETLIST="userCard/seletList";// 用户卡片列表
    public static final String API_USERCARD_ADD="userCard/add";// 添加用户卡片
    public static final String API_USERCARD_REMOVE="userCard/remove";// 删除用户卡片

    //成就模块
    public static final String API_ACHIEVEMENT_ADDACHIEVEMENTSUBJECT = "achievement/addAchievementSubject";
    public static final String API_ACHIEVEMENT_CREATEACHIEVEMENT = "achievement/createAchievement";
    public static final String API_ACHIEVEMENT_DELETEACHIEVEMENT = "achievement/deleteAchievement";
    public static final String API_ACHIEVEMENT_LISTACHIEVEMENT = "achievement/listAchievement";
    public static final String API_ACHIEVEMENT_LISTACHIEVEMENTITEM = "achievement/listAchievementItem";
    public static final String API_ACHIEVEMENT_READACHIEVEMENT = "achievement/readAchievement";
    public static final String API_ACHIEVEMENT_UPDATEACHIEVEMENTITEM = "achievement/updateAchievementItem";

    //通讯录
    public static final String API_ADDRESSBOOK_LIST = "addressBook/list";
    public static final String API_ADDRESSBOOK_UPDATEPHONE = "addressBook/updatePhone";

    //注销账号
    public static final String API_CANCELACCOUNT_ADDCANCELACCOUNT = "cancelAccount/addCancelAccount";
    public static final String API_CANCELACCOUNT_DELCANCELACCOUNT = "cancelAccount/delCancelAccount";
    public static final String API_CANCELACCOUNT_GETCANCELACCOUNTCOUNT = "cancelAccount/getCancelAccountCount";

    //车辆年审
    public static final String API_CARANNUALREVIEW_ADD = "carAnnualReview/add";
    public static final String API_CARANNUALREVIEW_GETFORPAGE = "carAnnualReview/getForPage";
    public static final String API_CARANNUALREVIEW_REMOVE = "carAnnualReview/remove";

    //车辆年审申请
    public static final String API_CARAPPLY_ANNUALPERSONAPPLY = "carApply/annualPersonApply";
    /**
     * Two paths here begin with an uppercase "AuditOrder" after the module name; that casing is
     * part of the string sent and differs from the lower camel case used elsewhere.
     */
    public static final String API_CARAPPLY_AUDITORDERCOMPLETETOAGENT = "carApply/AuditOrderCompleteToAgent";
    public static final String API_CARAPPLY_AUDITORDERTOAGENT = "carApply/AuditOrderToAgent";
    public static final String API_CARAPPLY_GETANNUALAUDITORDER = "carApply/getAnnualAuditOrder";
    public static final String API_CARAPPLY_GETANNUALCOMPANYLIST = "carApply/getAnnualCompanyList";
    public static final String API_CARAPPLY_GETANNUALPERSONAPPLY = "carApply/getAnnualPersonApply";
    /**
     * orderPayment appears both here under carApply/ and under coupon/ below; the module prefix
     * alone separates the two payment actions.
     */
    public static final String API_CARAPPLY_ORDERPAYMENT = "carApply/orderPayment";
    public static final String API_CARAPPLY_RECEIVINGAUDITORDER = "carApply/receivingAuditOrder";

    //车辆司机、违章、保险、维修、洗车
    public static final String API_CARCHAUFFEUR_ADD = "carChauffeur/add";
    public static final String API_CARCHAUFFEUR_GETFORPAGE = "carChauffeur/getForPage";
    public static final String API_CARCHAUFFEUR_REMOVE = "carChauffeur/remove";
    public static final String API_CARILLEGAL_ADD = "carIllegal/add";
    public static final String API_CARILLEGAL_GETFORPAGE = "carIllegal/getForPage";
    public static final String API_CARILLEGAL_REMOVE = "carIllegal/remove";
    public static final String API_CARINSURANCE_ADD = "carInsurance/add";
    public static final String API_CARINSURANCE_GETFORPAGE = "carInsurance/getForPage";
    public static final String API_CARINSURANCE_REMOVE = "carInsurance/remove";
    public static final String API_CARREPAIRS_ADD = "carRepairs/add";
    public static final String API_CARREPAIRS_GETFORPAGE = "carRepairs/getForPage";
    public static final String API_CARREPAIRS_REMOVE = "carRepairs/remove";
    public static final String API_CARWASH_ADD = "carWash/add";
    public static final String API_CARWASH_GETFORPAGE = "carWash/getForPage";
    public static final String API_CARWASH_REMOVE = "carWash/remove";

    //班级消息
    public static final String API_CLASSNEWS_ADDCLASSNEWS = "classNews/addClassNews";
    /**
     * The constant name is spelled differently from its value; the value
     * classNews/classNewsDeleted is what gets requested.
     */
    public static final String API_CLASSNEWS_CLASSNRWSDELETED = "classNews/classNewsDeleted";
    public static final String API_CLASSNEWS_GETCLASSNEWS = "classNews/getClassNews";
    public static final String API_CLASSNEWS_UPDATECLASSNEWSISREAD = "classNews/updateClassNewsIsRead";

    //社区门禁
    public static final String API_COMMUNITY_GETCOMMUNITYBYUSERID = "community/getCommunityByUserId";
    public static final String API_COMMUNITY_GETCOMMUNITYGATE = "community/getCommunityGate";
    public static final String API_COMMUNITY_GETHOUSINGESTATE = "community/getHousingEstate";
    public static final String API_COMMUNITY_GETHOUSINGINFO = "community/getHousingInfo";
    public static final String API_COMMUNITY_GETISBRUSHFACE = "community/getIsBrushFace";
    /**
     * Both values are open actions under community/, the gate and the hotel room, although their
     * constant names start with CLOSE_.
     */
    public static final String CLOSE_COMMUNITY_OPENCOMMUNITYGATE = "community/openCommunityGate";
    public static final String CLOSE_COMMUNITY_OPENHOTELROOM = "community/openHotelRoom";

    //优惠券
    public static final String API_COUPON_GETCOUPON = "coupon/getCoupon";
    public static final String API_COUPON_GETCOUPONTYPE = "coupon/getCouponType";
    /**
     * Price difference and coupon use are separate requests in coupon/, each with its own path
     * constant.
     */
    public static final String API_COUPON_GETPRICEDIFFERENCE = "coupon/getPriceDifference";
    public static final String API_COUPON_ORDERPAYMENT = "coupon/orderPayment";
    public static final String API_COUPON_USECOUPON = "coupon/useCoupon";

    //课程表
    public static final String API_CURRICULUM_ADDCLASSCURRICULUM = "curriculum/addClassCurriculum";
    public static final String API_CURRICULUM_GETCLASSCURRICULUMLIST = "curriculum/getClassCurriculumList";
    public static final String API_CURRICULUM_UPDATECLASSCURRICULUM = "curriculum/updateClassCurriculum";

    //电费缴纳
    public static final String API_ELECTRICITYPAYMENT_GETELECTRICITYPAYMENTLIST = "electricityPayment/getElectricityPaymentList";
    public static final String API_ELECTRICITYPAYMENT_SUBMIT = "electricityPayment/submit";

    //设备报修
    public static final String API_EQUIPMENT_ADDEQUIPMENT = "equipment/addEquipment";
    public static final String API_EQUIPMENT_DELEREPAIRS = "equipment/deleRepairs";
    public static final String API_EQUIPMENT_GETREPAIRSFORPAGE = "equipment/getRepairsForPage";

    //意见反馈
    public static final String API_FEEDBACK_ADDFEEDBACK = "feedback/addFeedback";
    /**
     * Feedback has two add paths, addFeedback and addFeedbackApp, which are distinct server
     * routes.
     */
    public static final String API_FEEDBACK_ADDFEEDBACKAPP = "feedback/addFeedbackApp";
    public static final String API_FEEDBACK_DELEFEEDBACK = "feedback/deleFeedback";
    public static final String API_FEEDBACK_GETFEEDBACKSFORPAGE = "feedback/getFeedbacksForPage";

    //班级园地
    public static final String API_GARDENPLOT_ADDCLASSGARDEN = "gardenPlot/addClassGarden";
    public static final String API_GARDENPLOT_DELETECLASSGARDEN = "gardenPlot/deleteClassGarden";
    public static final String API_GARDENPLOT_GETGARDENPLOT = "gardenPlot/getGardenPlot";
    public static final String API_GARDENPLOT_UPDATECLASSGARDEN = "gardenPlot/updateClassGarden";

    //学习计划
    public static final String API_LEARNPLAN_QUERY = "learnPlan/query";
    public static final String API_LEARNPLAN_UPDATE = "learnPlan/update";

    //请假
    public static final String API_LEAVE_ADDLEAVE = "leave/addLeave";
    public static final String API_LEAVE_APPROVELEAVE = "leave/approveLeave";
    public static final String API_LEAVE_DELETELEAVE = "leave/deleteLeave";
    public static final String API_LEAVE_GETALLOTMENTRELATIVES = "leave/getAllotmentRelatives";
    public static final String API_LEAVE_SALESLEAVE = "leave/salesLeave";
    public static final String API_LEAVE_SELECTLEAVE = "leave/selectLeave";
    public static final String API_LEAVE_SELECTLEAVECOUNT = "leave/selectLeaveCount";
    public static final String API_UNITLEAVE_ADDUNITLEAVE = "unitLeave/addUnitLeave";
    public static final String API_UNITLEAVE_SELECTUNITLEAVE = "unitLeave/selectUnitLeave";

    //商城
    public static final String API_LITEMALLADDRESS_DEFAULTADDRESS = "litemallAddress/defaultAddress";
    public static final String API_LITEMALLAFTERSALE_DETAIL = "litemallAftersale/detail";
    public static final String API_LITEMALLAFTERSALE_SUBMIT = "litemallAftersale/submit";
    public static final String API_LITEMALLCART_ADDLITEMALLCART = "litemallCart/addLitemallCart";
    public static final String API_LITEMALLCART_CHECKED = "litemallCart/checked";
    public static final String API_LITEMALLCART_DELETE = "litemallCart/delete";
    public static final String API_LITEMALLCART_GETALLCARTLIST = "litemallCart/getAllCartList";
    public static final String API_LITEMALLCART_GOODSCOUNT = "litemallCart/goodsCount";
    public static final String API_LITEMALLCART_UPDATEQUANTITY = "litemallCart/updateQuantity";
    public static final String API_LITEMALLCATALOG_GETFIRSTCATEGORY = "litemallCatalog/getFirstCategory";
    public static final String API_LITEMALLGOODS_DETAIL = "litemallGoods/detail";
    public static final String API_LITEMALLGOODS_LIST = "litemallGoods/list";
    public static final String API_LITEMALLORDER_CANCEL = "litemallOrder/cancel";
    public static final String API_LITEMALLORDER_CONFIRM = "litemallOrder/confirm";
    public static final String API_LITEMALLORDER_DETAIL = "litemallOrder/detail";
    public static final String API_LITEMALLORDER_LIST = "litemallOrder/list";
    public static final String API_LITEMALLORDER_REFUND = "litemallOrder/refund";
    public static final String API_LITEMALLORDER_SUBMIT = "litemallOrder/submit";
    public static final String API_LITEMALLORDER_SUBMITGOODS = "litemallOrder/submitGoods";

    //消息通知
    public static final String API_MESSAGE_DELETENOTICE = "message/deleteNotice";
    public static final String API_MESSAGE_MESSAGEDELETED = "message/messageDeleted";
    public static final String API_MESSAGE_MESSAGEDETAIL = "message/messageDetail";
    public static final String API_MESSAGE_NOTREADMESSAGECOUNT = "message/notReadMessageCount";
    public static final String API_MESSAGE_ONLINEOROFFLINENOTICE = "message/onlineOrOfflineNotice";
    public static final String API_MESSAGE_RELEASENOTICE = "message/releaseNotice";
    public static final String API_MESSAGE_SEARCHFIRSTMESSAGE = "message/searchFirstMessage";
    public static final String API_MESSAGE_UPDATENOTICE = "message/updateNotice";
    /**
     * Unlike its neighbours this constant has no API_ prefix, but its value is in the same
     * message/ module.
     */
    public static final String MESSAGE_SELECTRELEASENOTICE = "message/selectReleaseNotice";

    //物业
    public static final String API_PROPERTYPAYMENT_GETPAYMENTDETAILS = "propertyPayment/getPaymentDetails";
    public static final String API_PROPERTYPAYMENT_GETPROPERTYPAYMENTLIST = "propertyPayment/getPropertyPaymentList";
    public static final String API_PROPERTYPAYMENT_SUBMIT = "propertyPayment/submit";
    public static final String API_PROPERTY_GETPROPERTYPHONE = "property/getPropertyPhone";

    //记录模块
    public static final String API_RECORD_GETACCOUNTING = "record/getAccounting";
    public static final String API_RECORD_GETALLBUTTONCOUNT = "record/getAllButtonCount";
    public static final String API_RECORD_GETATTENDANCERECORD = "record/getAttendanceRecord";
    public static final String API_RECORD_GETPASSRECORD = "record/getPassRecord";
    public static final String API_RECORD_GETSTAYRECORD = "record/getStayRecord";
    public static final String API_RECORD_GETSTAYRECORDCOUNT = "record/getStayRecordCount";
    public static final String API_RECORD_UPDATEALLISDEL = "record/updateAllIsDel";
    public static final String API_RECORD_UPDATEALLISREAD = "record/updateAllIsRead";
    public static final String API_RECORD_UPDATEATTENDANCEALLISDEL = "record/updateAttendanceAllIsDel";
    public static final String API_RECORD_UPDATEATTENDANCEALLISREAD = "record/updateAttendanceAllIsRead";
    public static final String API_RECORD_UPDATEISDELETE = "record/updateIsDelete";
    public static final String API_RECORD_UPDATEISREAD = "record/updateIsRead";
    public static final String API_RECORD_UPDATESTAYALLISDEL = "record/updateStayAllIsDel";
    public static final String API_RECORD_UPDATESTAYALLISREAD = "record/updateStayAllIsRead";
    public static final String API_RECORD_UPDATESTAYISDELETE = "record/updateStayIsDelete";
    public static final String API_RECORD_UPDATESTAYISREAD = "record/updateStayIsRead";

    //报修
    public static final String API_REPAIRSUNIT_ADDREPAIRS = "repairsUnit/addRepairs";
    public static final String API_REPAIRSUNIT_DELEREPAIRS = "repairsUnit/deleRepairs";
    public static final String API_REPAIRSUNIT_GETREPAIRSFORPAGE = "repairsUnit/getRepairsForPage";
    public static final String API_REPAIRS_ADDREPAIRS = "repairs/addRepairs";
    public static final String API_REPAIRS_DELEREPAIRS = "repairs/deleRepairs";
    public static final String API_REPAIRS_GETREPAIRSFORPAGE = "repairs/getRepairsForPage";

    //作息表
    public static final String API_SCHEDULE_LISTCLASSSCHEDUL = "schedule/listClassSchedul";
    public static final String API_SCHEDULE_UPDATECLASSSCHEDULE = "schedule/updateClassSchedule";

    /**
     * These remaining v1/ paths cover payment agreement, carousel, counters, dictionary data,
     * units by parent code and password change.
     */
    public static final String API_V1_AGREETOPAYMENTAGREEMENT = "v1/agreeToPaymentAgreement";
    public static final String API_V1_GETCAROUSELLIST = "v1/getCarouselList";
    public static final String API_V1_GETCOUNTER = "v1/getCounter";
    public static final String API_V1_GETDICTDATABYTYPE = "v1/getDictDataByType";
    public static final String API_V1_GETUNITBYPARENTCODE = "v1/getUnitByParentCode";
    public static final String API_V1_UPDATEPASSWORD = "v1/updatePassWord";

    //水费缴纳
    public static final String API_WATERPAYMENT_GETWATERORDERLIST = "waterPayment/getWaterOrderList";
    public static final String API_WATERPAYMENT_GETWATERSBYKEYID = "waterPayment/getWatersByKeyId";
    public static final String API_WATERPAYMENT_GETWATERSINFOBYID = "waterPayment/getWatersInfoById";
    public static final String API_WATERPAYMENT_QUERYINFOBYKEYID = "waterPayment/queryInfoByKeyId";
    public static final String API_WATERPAYMENT_WATERSUBMIT = "waterPayment/waterSubmit";

}
