/*
 * Declares the app's Retrofit service interface: each method maps one server endpoint to a typed
 * reply. Most calls POST form-encoded fields to B2BSecureService.asmx, a few use GET with query
 * parameters, and the plan lookups go to plansservices.asmx. Callers get an implementation from a
 * configured Retrofit instance and receive a Call, which does nothing until it is executed or
 * enqueued. The reply body is then converted into the declared response class. Nearly every call
 * sends the user's mobile and password as fields, and no session state is kept here.
 */
package com.melvevia.truejourneynew.Util;

import com.melvevia.truejourneynew.Api.Response.BalanceCheckResponse;
import com.melvevia.truejourneynew.Api.Response.BankDetailResponse;
import com.melvevia.truejourneynew.Api.Response.GetOperatorResponse;
import com.melvevia.truejourneynew.Api.Response.HelloWorldResponse;
import com.melvevia.truejourneynew.Api.Response.KeyUpdateResponse;
import com.melvevia.truejourneynew.Api.Response.NumberListResponse;
import com.melvevia.truejourneynew.Api.Response.RechargeReportResponse;
import com.melvevia.truejourneynew.Api.Response.RechargeResponse;
import com.melvevia.truejourneynew.Api.Response.UserDayBookResponse;
import com.melvevia.truejourneynew.BrowsePlan.dto.ResponsePlan;
import com.melvevia.truejourneynew.DMR.dto.LoginSenderResponse;
import com.melvevia.truejourneynew.DMRReport.dto.DMRReportResponse;
import com.melvevia.truejourneynew.DthResponsePlan;
import com.melvevia.truejourneynew.Login.dto.LoginResponse;
import com.melvevia.truejourneynew.ROffer.dto.ROfferResponse;
import com.melvevia.truejourneynew.Register.dto.RegisterResponse;
import com.melvevia.truejourneynew.Userlist.dto.UserListResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface EndPointInterface {

    /**
     * The outlet details go as one caller-built string in jsonOfOutletReg, since this interface
     * does no JSON work itself. Like most DMT calls here, the reply is parsed into
     * LoginSenderResponse.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/DMTOutletRegistration?")
    Call<LoginSenderResponse> OutletRegistration_MRupay(@Field("_UMobile") String _UMobile,
                                                        @Field("_UPassword") String _UPassword,
                                                        @Field("jsonOfOutletReg") String jsonOfOutletReg);

    /**
     * Only the credential pair is sent, as a form body, and the reply shares the
     * LoginSenderResponse type with the other DMT endpoints.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/DMTOutlet_Send_OTP?")
    Call<LoginSenderResponse> Outlet_Send_OTP_MRupay(@Field("_UMobile") String _UMobile,
                                                     @Field("_UPassword") String _UPassword);

    /**
     * A GET, so the mobile number goes in the URL query string rather than a form body, and no
     * password is sent. The reply uses LoginResponse, the same type as secureLogin.
     */
    @GET("/webservice/B2BSecureService.asmx/ForgotPassword?")
    Call<LoginResponse> forgotPassword(@Query("_UMobile") String _UMobile);

    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/ChangePinPassword?")
    Call<HelloWorldResponse> changePinPassword(@Field("_UMobile") String _UMobile,
                                               @Field("_OldPass") String _NewPass);

    /**
     * The current and new password go as separate fields next to the mobile number, and the reply
     * type HelloWorldResponse is shared with changePinPassword.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/ChangePassword?")
    Call<HelloWorldResponse> changePassword(@Field("_UMobile") String _UMobile,
                                            @Field("_OldPass") String _OldPass,
                                            @Field("_NewPass") String _NewPass);

    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/UserList?")
    Call<UserListResponse> UserListStatus(@Field("_UMobile") String _UMobile,
                                          @Field("_UPassword") String _UPassword,
                                          @Field("_Search") String _Search);

    /**
     * All six values, the amount included, are Strings. Any number formatting is up to the caller,
     * and the value is sent URL-encoded but otherwise unchanged.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/PaymentRequest?")
    Call<RechargeResponse> PaymentRequest(@Field("_UMobile") String _UMobile,
                                          @Field("_UPassword") String _UPassword,
                                          @Field("_AccountNo") String _AccountNo,
                                          @Field("_TransactionID") String _TransactionID,
                                          @Field("_Amount") String _Amount,
                                          @Field("_FundType") String _FundType);

    /**
     * Needs no credentials: only the _AppInfo query parameter goes with the request.
     */
    @GET("/webservice/B2BSecureService.asmx/GetNumberList?")
    Call<NumberListResponse> GetNumberList(@Query("_AppInfo") String _AppInfo);

    /**
     * The key here is Fundtype with no leading underscore, unlike _FundType in PaymentRequest and
     * FundTransfer. Each key is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/FundReceiveStatus?")
    Call<RechargeReportResponse> FundReceiveStatus(@Field("_UMobile") String _UMobile,
                                                   @Field("_UPassword") String _UPassword,
                                                   @Field("Fundtype") String Fundtype);

    /**
     * Posts the device id with the credentials. secureLogin sends the same three keys to the Login
     * endpoint, so the two calls take the same arguments.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/KeyUpdate?")
    Call<KeyUpdateResponse> KeyUpdate(@Field("_UMobile") String _UMobile,
                                      @Field("_UPassword") String _UPassword,
                                      @Field("_DeviceId") String _DeviceId);

    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/BankDetail?")
    Call<BankDetailResponse> BankDetail(@Field("_UMobile") String _UMobile,
                                        @Field("_UPassword") String _UPassword);

    /**
     * Unlike PaymentRequest, the receiving side is named by _Mobile instead of _AccountNo and
     * _TransactionID. Both replies still parse into RechargeResponse.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/FundTransfer?")
    Call<RechargeResponse> FundTransfer(@Field("_UMobile") String _UMobile,
                                        @Field("_UPassword") String _UPassword,
                                        @Field("_Mobile") String _Mobile,
                                        @Field("_Amount") String _Amount,
                                        @Field("_FundType") String _FundType);

    /**
     * Posts to the same UserCreation endpoint as CreateUser, but without _RoleId and with the
     * reply parsed as RechargeResponse. Choose the method whose reply type the calling code reads.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/UserCreation?")
    Call<RechargeResponse> UserCreation(@Field("_UMobile") String _UMobile,
                                        @Field("_UPassword") String _UPassword,
                                        @Field("_Name") String _Name,
                                        @Field("_Email") String _Email,
                                        @Field("_Mobile") String _Mobile,
                                        @Field("_PIN") String _PIN);

    /**
     * Same endpoint and fields as UserCreation plus _RoleId, with the reply parsed as
     * RegisterResponse. If the endpoint's fields change, both methods need the same change.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/UserCreation?")
    Call<RegisterResponse> CreateUser(@Field("_UMobile") String _UMobile,
                                      @Field("_UPassword") String _UPassword,
                                      @Field("_Name") String _Name,
                                      @Field("_Email") String _Email,
                                      @Field("_Mobile") String _Mobile,
                                      @Field("_PIN") String _PIN,
                                      @Field("_RoleId") String _RoleId);

    /**
     * Whatever the method name suggests, this posts to DMTGet_Outlet with only the credential
     * pair.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/DMTGet_Outlet?")
    Call<LoginSenderResponse> OutletRegistartionOTP(@Field("_UMobile") String _UMobile,
                                                    @Field("_UPassword") String _UPassword);

    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/DMTBankList?")
    Call<LoginSenderResponse> BankList(@Field("_UMobile") String _UMobile,
                                       @Field("_UPassword") String _UPassword);

    /**
     * The outlet id goes as its own field, while the sender details are a caller-built JSON string
     * in jsonOfCreateSender.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/DMTCreate_Sender?")
    Call<LoginSenderResponse> CreateSender(@Field("_UMobile") String _UMobile,
                                           @Field("_UPassword") String _UPassword,
                                           @Field("_OutletId") String _OutletId,
                                           @Field("jsonOfCreateSender") String jsonOfCreateSender);

    /**
     * Reuses the jsonOfCreateSender key from CreateSender and adds OTP and OTP_Ref, whose keys
     * have no leading underscore, unlike most fields here.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/DMTSender_Verify?")
    Call<LoginSenderResponse> DMTSender_Verify(@Field("_UMobile") String _UMobile,
                                               @Field("_UPassword") String _UPassword,
                                               @Field("_SenderMobileNo") String _SenderMobileNo,
                                               @Field("_OutletId") String _OutletId,
                                               @Field("OTP") String OTP,
                                               @Field("OTP_Ref") String OTP_Ref,
                                               @Field("jsonOfCreateSender") String jsonOfCreateSender);

    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/ResendOtp?")
    Call<LoginSenderResponse> ResendOtp(@Field("_UMobile") String _UMobile,
                                        @Field("_UPassword") String _UPassword,
                                        @Field("_SenderMobileNo") String _SenderMobileNo);

    /**
     * The path is DMTGet_Sender_Limit, keyed by sender mobile and outlet id.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/DMTGet_Sender_Limit?")
    Call<LoginSenderResponse> GetSender(@Field("_UMobile") String _UMobile,
                                        @Field("_UPassword") String _UPassword,
                                        @Field("_SenderMobileNo") String _SenderMobileNo,
                                        @Field("_OutletId") String _OutletId);

    /**
     * Note _Bankname here against _BankName in AddBeneficiary. The keys differ in case, and each
     * is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/DMTVerify_Beneficiary_Account?")
    Call<LoginSenderResponse> VerifyBeneficiary(@Field("_UMobile") String _UMobile,
                                                @Field("_UPassword") String _UPassword,
                                                @Field("_SenderMobileNo") String _SenderMobileNo,
                                                @Field("_OutletId") String _OutletId,
                                                @Field("_AccountNo") String _AccountNo,
                                                @Field("_IFSC") String _IFSC,
                                                @Field("_Bankname") String _Bankname,
                                                @Field("_BeneMobile") String _BeneMobile);

    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/DMTAdd_Beneficiary?")
    Call<LoginSenderResponse> AddBeneficiary(@Field("_UMobile") String _UMobile,
                                             @Field("_UPassword") String _UPassword,
                                             @Field("_SenderMobileNo") String _SenderMobileNo,
                                             @Field("_OutletId") String _OutletId,
                                             @Field("_AccountNo") String _AccountNo,
                                             @Field("_BankName") String _BankName,
                                             @Field("_IFSC") String _IFSC,
                                             @Field("_BeneficiaryName") String _BeneficiaryName,
                                             @Field("_BeneMobile") String _BeneMobile);

    /**
     * The widest call here, with twelve form fields. It mixes underscored keys with senderName and
     * Benename, which have none. Amount, transfer type and ids are all plain Strings sent as
     * given.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/DMTSendMoney?")
    Call<LoginSenderResponse> SendMoney(@Field("_UMobile") String _UMobile,
                                        @Field("_UPassword") String _UPassword,
                                        @Field("_SenderMobileNo") String _SenderMobileNo,
                                        @Field("_Amount") String _Amount,
                                        @Field("_TransferType") String _TransferType,
                                        @Field("_BeneficiaryId") String _BeneficiaryId,
                                        @Field("_AccountNo") String _AccountNo,
                                        @Field("_IFSC") String _IFSC,
                                        @Field("_BenMobile") String _BenMobile,
                                        @Field("_Bankname") String _Bankname,
                                        @Field("senderName") String senderName,
                                        @Field("Benename") String Benename);

    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/DMTGet_Beneficiary?")
    Call<LoginSenderResponse> GetBeneficiary(@Field("_UMobile") String _UMobile,
                                             @Field("_UPassword") String _UPassword,
                                             @Field("_SenderMobileNo") String _SenderMobileNo,
                                             @Field("_OutletId") String _OutletId);

    /**
     * The beneficiary to remove is picked by _BeneficiaryId, within the given sender mobile and
     * outlet id.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/DMTDelete_Beneficiary?")
    Call<LoginSenderResponse> DeleteBeneficiary(@Field("_UMobile") String _UMobile,
                                                @Field("_UPassword") String _UPassword,
                                                @Field("_SenderMobileNo") String _SenderMobileNo,
                                                @Field("_OutletId") String _OutletId,
                                                @Field("_BeneficiaryId") String _BeneficiaryId);

    /**
     * Unlike the other B2B paths, this one has no trailing question mark, and the reply is parsed
     * as LoginResponse.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/Getnotification")
    Call<LoginResponse> Notification(@Field("_UMobile") String _UMobile,
                                     @Field("_UPassword") String _UPassword);

    /**
     * Only a start date is sent, as a string in whatever format the caller supplies. This call has
     * no end-date field.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/GetUserDayBook?")
    Call<UserDayBookResponse> GetUserDayBook(@Field("_UMobile") String _UMobile,
                                             @Field("_UPassword") String _UPassword,
                                             @Field("_Child_MobileNo") String _Child_MobileNo,
                                             @Field("_FromDate") String _FromDate);

    /**
     * Uses _Password rather than _UPassword as the password key. The reply GetSlabResponse is the
     * class in this package whose Table and Table1 lists hold the slab rows.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/GetSlab?")
    Call<GetSlabResponse> GetSlab(@Field("_UMobile") String _UMobile,
                                  @Field("_Password") String _Password);

    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/CommissionSlab?")
    Call<RechargeReportResponse> CommissionSlab(@Field("_UMobile") String _UMobile,
                                                @Field("_UPassword") String _UPassword);


    /**
     * Served from plansservices.asmx rather than the B2B web service. All four values go in the
     * query string, with a Token instead of a password.
     */
    @GET("/plansservices.asmx/DTHPlans?")
    Call<ResponsePlan> DTHPlans(@Query("UMobile") String UMobile,
                                @Query("Token") String Token,
                                @Query("OperatorID") String OperatorID,
                                @Query("ZoneID") String ZoneID);

    /**
     * The amount key is lowercase amount, unlike _Amount elsewhere.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/Getmoneycharges?")
    Call<LoginSenderResponse> Getmoneycharges(@Field("_UMobile") String _UMobile,
                                              @Field("_UPassword") String _UPassword,
                                              @Field("amount") String amount);

    /**
     * A GET whose three values all go in the query string. Only the mobile number is sent, with no
     * password.
     */
    @GET("/webservice/B2BSecureService.asmx/ROffer?")
    Call<ROfferResponse> RofferPlans(@Query("_UMobile") String _UMobile,
                                     @Query("TelNo") String TelNo,
                                     @Query("Opcode") String Opcode);

    /**
     * Filters by a date range and an account. The key is spelled _AccontNo, and changing that
     * spelling changes the request the server receives.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/DMRTransaction?")
    Call<DMRReportResponse> DMRTransaction(@Field("_UMobile") String _UMobile,
                                           @Field("_UPassword") String _UPassword,
                                           @Field("_FromDate") String _FromDate,
                                           @Field("_ToDate") String _ToDate,
                                           @Field("_AccontNo") String _AccontNo);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path, while
     * the leading-slash paths resolve from the host root. The two only agree when the base URL has
     * no path. The reply type is shared with DTHPlans.
     */
    @GET("plansservices.asmx/RechargePlansNew?")
    Call<ResponsePlan> RechargePlans(@Query("UMobile") String UMobile,
                                     @Query("Token") String Token,
                                     @Query("OperatorID") String OperatorID,
                                     @Query("ZoneID") String ZoneID);


    /**
     * Same query keys as RofferPlans, but a different endpoint and a DthResponsePlan reply.
     */
    @GET("/webservice/B2BSecureService.asmx/ROffer_DTHCusInfo?")
    Call<DthResponsePlan> GetCustomerInfo(@Query("_UMobile") String _UMobile,
                                          @Query("TelNo") String TelNo,
                                          @Query("Opcode") String Opcode);

    /**
     * Asks for the balance of the account named in _Child_MobileNo, using the caller's own
     * credentials.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/CheckBalanceDownline?")
    Call<BalanceCheckResponse> CheckBalanceDownline(@Field("_UMobile") String _UMobile,
                                                    @Field("_UPassword") String _UPassword,
                                                    @Field("_Child_MobileNo") String _Child_MobileNo);

    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/DMTCheck_Sender?")
    Call<LoginSenderResponse> Check_Sender_MRupay(@Field("_UMobile") String _UMobile,
                                                  @Field("_UPassword") String _UPassword,
                                                  @Field("_SenderMobileNo") String _SenderMobileNo);

    /**
     * Its LoginResponse reply type is also used by forgotPassword and Notification.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/Login?")
    Call<LoginResponse> secureLogin(@Field("_UMobile") String _UMobile,
                                    @Field("_UPassword") String _UPassword,
                                    @Field("_DeviceId") String _DeviceId);

    /**
     * Besides the date range, it sends an id key with no underscore.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/Ledger?")
    Call<RechargeReportResponse> Ledger(@Field("_UMobile") String _UMobile,
                                        @Field("_UPassword") String _UPassword,
                                        @Field("_FromDate") String _FromDate,
                                        @Field("_ToDate") String _ToDate,
                                        @Field("id") String id);

    /**
     * Amount, transfer type and remaining limit all go as strings, and nothing here checks the
     * amount against the limit.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/DMTGetCharge?")
    Call<LoginSenderResponse> GetCharge_MRupay(@Field("_UMobile") String _UMobile,
                                               @Field("_UPassword") String _UPassword,
                                               @Field("_Amount") String _Amount,
                                               @Field("_TransferType") String _TransferType,
                                               @Field("_RemainingLimit") String _RemainingLimit);

    /**
     * Seven fields, including _STDCode and _Key. Values go as given, and Retrofit leaves any null
     * one out of the body.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/Recharge?")
    Call<RechargeResponse> Recharge(@Field("_UMobile") String _UMobile,
                                    @Field("_UPassword") String _UPassword,
                                    @Field("_Mobile") String _Mobile,
                                    @Field("_Amount") String _Amount,
                                    @Field("_OperatorID") String _OperatorID,
                                    @Field("_STDCode") String _STDCode,
                                    @Field("_Key") String _Key);

    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/DisputeReport?")
    Call<RechargeReportResponse> DisputeReport(@Field("_UMobile") String _UMobile,
                                               @Field("_UPassword") String _UPassword);

    /**
     * _Child_Mobileno here differs in case from _Child_MobileNo in GetUserDayBook and
     * CheckBalanceDownline.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/LastRechargeStatus?")
    Call<RechargeReportResponse> LastRechargeStatus(@Field("_UMobile") String _UMobile,
                                                    @Field("_UPassword") String _UPassword,
                                                    @Field("_RechargeMobile") String _RechargeMobile,
                                                    @Field("_Child_Mobileno") String _Child_Mobileno,
                                                    @Field("_FromDate") String _FromDate,
                                                    @Field("_ToDate") String _ToDate);

    /**
     * Uses _u_mobile and _Password as the credential keys instead of the _UMobile and _UPassword
     * pair most calls send. The disputed item is named by _RID.
     */
    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/MarkDispute?")
    Call<RechargeReportResponse> MarkDispute(@Field("_u_mobile") String _u_mobile,
                                             @Field("_Password") String _Password,
                                             @Field("_RID") String _RID);

    /**
     * No trailing question mark. The app id is the only query parameter, and no user credentials
     * are sent.
     */
    @GET("/webservice/B2BSecureService.asmx/GetOperators")
    Call<GetOperatorResponse> GetOperators(@Query("_AppId") String appId);

    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/Offer?")
    Call<RechargeResponse> Offer(@Field("_UMobile") String _UMobile,
                                 @Field("_UPassword") String _UPassword);

    /**
     * The news reply is parsed with BalanceCheckResponse, the same type BalanceCheck returns.
     */
    @GET("/webservice/B2BSecureService.asmx/GetNews?")
    Call<BalanceCheckResponse> news(@Query("_AppId") String _AppId);

    @FormUrlEncoded
    @POST("/webservice/B2BSecureService.asmx/BalanceCheck?")
    Call<BalanceCheckResponse> BalanceCheck(@Field("_UMobile") String _UMobile,
                                            @Field("_UPassword") String _UPassword);

}
