/*
 * Holds string constants that each spell a fully qualified class name under
 * com.prisanor.FeiNuoAgent.model, built by prefixing PACKAGE_NAME to a relative name that may
 * include a subpackage such as login., me., more., message. or my. Nothing here loads or checks
 * those classes; the values are plain compile-time strings for other code to use.
 */
package com.prisanor.FeiNuoAgent.model.base;

public class ModelToken {
    /**
     * Ends with a dot so a relative name joins cleanly: PACKAGE_NAME + "login.LoginModel" gives
     * "com.prisanor.FeiNuoAgent.model.login.LoginModel"; without the dot "model" would merge into
     * the next segment.
     */
    private static final String PACKAGE_NAME = "com.prisanor.FeiNuoAgent.model.";

    public static final String LOGIN_DATA = PACKAGE_NAME + "login.LoginModel";
    /**
     * Names with no subpackage prefix resolve directly in the model package, for example
     * "com.prisanor.FeiNuoAgent.model.ProjectDataModel".
     */
    public static final String GET_PROJECT_DATA = PACKAGE_NAME + "ProjectDataModel";
    public static final String GET_PROJECT_LIST_DATA = PACKAGE_NAME + "ProjectListModel";
    public static final String GET_FOLLOW_UP_LIST_DATA = PACKAGE_NAME + "FollowUpListModel";
    public static final String GET_RECORD_LIST_DATA = PACKAGE_NAME + "RecordListModel";
    public static final String GET_RECORD_LIST_ME_DATA = PACKAGE_NAME + "RecordListMeModel";
    /**
     * The "me." prefix places this class in the model.me subpackage; "more." below does the same
     * for model.more.
     */
    public static final String GET_IMG_LIBRARY_DATA = PACKAGE_NAME + "me.ImgLibraryModel";
    public static final String GET_BACKLONG_LIST_DATA = PACKAGE_NAME + "more.BacklongListModel";
    public static final String GET_CUSTOMER_LIST_DATA = PACKAGE_NAME + "CustomerListModel";
    public static final String GET_COMPLETE_LIST_DATA = PACKAGE_NAME + "more.CompleteListModel";
    public static final String GET_ALL_PROJECT_DATA = PACKAGE_NAME + "AllProjectDataModel";
    public static final String GET_ONE_MARK_DATA = PACKAGE_NAME + "OneMarkModel";
    public static final String GET_CUSTOMER_INFO_DATA = PACKAGE_NAME + "GetCustomerInfoModel";
    public static final String GET_PROJECT_ALL_LIST_DATA = PACKAGE_NAME + "ProjectAllListModel";
    public static final String GET_CUSTOMER_PROJECT = PACKAGE_NAME + "GetCustomerProjectModel";
    public static final String GET_RELEVANT_TEAMS = PACKAGE_NAME + "more.GetRelevantModel";
    public static final String GET_ADD_STATE_DATA = PACKAGE_NAME + "AddStateModel";
    public static final String ALL_CUSTOMER_LIST_DATA = PACKAGE_NAME + "more.AllCustomerListModel";
    public static final String GET_USER_INFO_DATA = PACKAGE_NAME + "me.UserInfoModel";
    public static final String GET_TRIP_INFO_DATA = PACKAGE_NAME + "TripInfoModel";
    public static final String PROJECT_MANAGE_LIST_DATA = PACKAGE_NAME + "more.ProjectManageModel";
    public static final String COLONEL_TYPE_PROJECT_DATA = PACKAGE_NAME + "more.ColonelTypeProjectModel";
    public static final String PROJECT_FRONT_INFO_DATA = PACKAGE_NAME + "more.ProjectFrontInfoModel";
    public static final String RANKING_LIST_DATA = PACKAGE_NAME + "me.RankingListModel";
    public static final String MY_TEAM_DATA = PACKAGE_NAME + "me.MyTeamModel";
    public static final String ORDER_LIST_DATA = PACKAGE_NAME + "more.OrderListModel";
    public static final String NEW_ORDER_LIST_DATA = PACKAGE_NAME + "more.NewOrderListModel";
    /**
     * Same simple name as CUSTOMER_INFO_SHOW_OR_HIDE, but the "more." prefix makes it a different
     * class, model.more.CustomerInfoModel.
     */
    public static final String CUSTOMER_INFO_DATA = PACKAGE_NAME + "more.CustomerInfoModel";

    //添加修改删除
    public static final String ADD_CUSTOMER_DATA = PACKAGE_NAME + "AddCustomerModel";
    /**
     * These add, edit and delete entries each resolve to a class directly in the model package.
     */
    public static final String EDIT_RECORD_DATA = PACKAGE_NAME + "EditRecordModel";
    public static final String DELETE_RECORD_DATA = PACKAGE_NAME + "DeleteRecordModel";
    public static final String ADD_RECORD_DATA = PACKAGE_NAME + "AddRecordModel";
    public static final String SAVE_FOLLOW_RECORD_DATA = PACKAGE_NAME + "FollowRecordModel";

    public static final String UPDATA_CUSTOMER_REMARK_DATA = PACKAGE_NAME + "UpdateCustomerRemarkModel";
    /**
     * Resolves to the UpdateLabelModel in this package, whose execute posts userid, uid and label
     * taken from params().
     */
    public static final String UPDATA_CUSTOMER_LABEL_DATA = PACKAGE_NAME + "UpdateLabelModel";
    public static final String UPDATA_COLLEAGUE_DATA = PACKAGE_NAME + "UpdateColleagueModel";
    /**
     * Unlike its neighbours this one lives in model.me.
     */
    public static final String UPDATA_PHONE_DATA = PACKAGE_NAME + "me.UpdatePhoneModel";
    /**
     * Resolves to UpdateProjectStateModel, which sends its request with tag "1" and reads no
     * params.
     */
    public static final String UPDATA_PROJECT_STATE_DATA = PACKAGE_NAME + "UpdateProjectStateModel";

    public static final String UPDATE_CUSTOMER_ADDRESS_DATA = PACKAGE_NAME + "UpdateCustomerAddressModel";
    public static final String UPDATE_CUSTOMER_ID_DATA = PACKAGE_NAME + "UpdateCustomerIDModel";
    /**
     * Points at model.more.UpdateTripInformationModel, a different class from the
     * UpdateTripInfoModel named by UPDATE_TRIP_INFO_DATA.
     */
    public static final String UPDATE_TRIP_INFORMATION_DATA = PACKAGE_NAME + "more.UpdateTripInformationModel";
    public static final String UPDATE_TYPE_COLONEL_DATA = PACKAGE_NAME + "more.UpdateTypeColonelModel";

    /**
     * Resolves to UpdateTimeModel, a request with tag "1" that reads no params.
     */
    public static final String UPDATE_TIME_DATA = PACKAGE_NAME + "UpdateTimeModel";
    /**
     * Resolves to UpdateTripInfoModel, the only one of these update models that passes tag "2".
     */
    public static final String UPDATE_TRIP_INFO_DATA = PACKAGE_NAME + "UpdateTripInfoModel";
    public static final String CUSTOMER_ANALYSIS_DATA = PACKAGE_NAME + "CustomerAnalysisModel";
    /**
     * Resolves in the base model package to model.CustomerInfoModel, not the model.more class held
     * by CUSTOMER_INFO_DATA.
     */
    public static final String CUSTOMER_INFO_SHOW_OR_HIDE = PACKAGE_NAME + "CustomerInfoModel";
    /**
     * The message. prefix groups these three under model.message.
     */
    public static final String BINDING_GT_DATA = PACKAGE_NAME + "message.BindingGTModel";
    public static final String MESSAGE_LIST_DATA = PACKAGE_NAME + "message.MessageListModel";
    public static final String UNREAD_MESSAGE_ANNOUNCEMENT_DATA = PACKAGE_NAME + "message.UnreadMessageAnnouncementModel";

    /**
     * Both resolve under model.login, alongside LOGIN_DATA.
     */
    public static final String SEND_CODE_DATA = PACKAGE_NAME + "login.SendCodeModel";
    public static final String SINGLE_LONGIN_DATA = PACKAGE_NAME + "login.SingleLoginModel";

    public static final String ADD_STAFF_DATA = PACKAGE_NAME + "me.AddStaffModel";
    public static final String UPDATE_STAFF_DATA = PACKAGE_NAME + "me.UpdateStaffModel";
    public static final String UPDATE_USER_IMAGE = PACKAGE_NAME + "me.UpdateImgModel";
    public static final String DELETE_STAFF_DATA = PACKAGE_NAME + "me.DeleteStaffModel";
    public static final String SET_TYPE_DATA = PACKAGE_NAME + "SetTypeModel";
    public static final String SELECT_RECORD_DATA = PACKAGE_NAME + "SelectRecordModel";
    public static final String BROWSE_RECORD_DATA = PACKAGE_NAME + "me.BrowseRecordModel";
    /**
     * The only constant using the my. subpackage:
     * com.prisanor.FeiNuoAgent.model.my.MyProjectModel.
     */
    public static final String MY_OBJECT_DATA = PACKAGE_NAME + "my.MyProjectModel";
    public static final String HOUSE_INFO_DATA = PACKAGE_NAME + "HouseInfoModel";

    /**
     * Order, payment and agent entries, all resolved under model.more.
     */
    public static final String ORDER_DETAIL_DATA = PACKAGE_NAME + "more.OrderDetailModel";
    public static final String NEW_ORDER_DETAIL_DATA = PACKAGE_NAME + "more.NewOrderDetailModel";
    public static final String REF_BPM_DATA = PACKAGE_NAME + "more.RefBpmModel";
    public static final String CANCEL_ORDER_DATA = PACKAGE_NAME + "more.CancelOrderModel";
    public static final String LEADERS_ORDER_STATE = PACKAGE_NAME + "more.LeadersOrderStateModel";
    public static final String TASTING_ORDER_STATE = PACKAGE_NAME + "more.TastingOrderStateModel";
    public static final String LEADERS_PAY_DATA = PACKAGE_NAME + "more.LeadersPayModel";
    public static final String CANCEL_LEADERS_ORDER_DATA = PACKAGE_NAME + "more.CancelLeadersOrderModel";
    public static final String AGENT_TEAM_DATA = PACKAGE_NAME + "more.AgentTeamModel";
    public static final String AGENT_SET_VISIBILITY = PACKAGE_NAME + "more.AgentSetVisibilityModel";
    public static final String AGENT_AUDIT_DATA = PACKAGE_NAME + "more.AgentAuditModel";

    /**
     * These three resolve directly in model; the last value is
     * "com.prisanor.FeiNuoAgent.model.SelectProjectSingUp", with no Model suffix.
     */
    public static final String INSURANCE_LIST_DATA = PACKAGE_NAME + "InsuranceListModel";
    public static final String INSURANCE_DETAIL_DATA = PACKAGE_NAME + "InsuranceDetailModel";
    public static final String SELECT_PROJECT_SING_UP = PACKAGE_NAME + "SelectProjectSingUp";
}
