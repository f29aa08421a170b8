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
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface EndPointInterface {

    @GET("/webservice/B2BSecureService.asmx/DMTOutletRegistration?")
    Call<LoginSenderResponse> OutletRegistration_MRupay(@Query("_UMobile") String _UMobile,
                                                        @Query("_UPassword") String _UPassword,
                                                        @Query("jsonOfOutletReg") String jsonOfOutletReg);

    @GET("/webservice/B2BSecureService.asmx/DMTOutlet_Send_OTP?")
    Call<LoginSenderResponse> Outlet_Send_OTP_MRupay(@Query("_UMobile") String _UMobile,
                                                     @Query("_UPassword") String _UPassword);

    @GET("/webservice/B2BSecureService.asmx/ForgotPassword?")
    Call<LoginResponse> forgotPassword(@Query("_UMobile") String _UMobile);

    @GET("/webservice/B2BSecureService.asmx/ChangePinPassword?")
    Call<HelloWorldResponse> changePinPassword(@Query("_UMobile") String _UMobile,
                                               @Query("_OldPass") String _NewPass);

    @GET("/webservice/B2BSecureService.asmx/ChangePassword?")
    Call<HelloWorldResponse> changePassword(@Query("_UMobile") String _UMobile,
                                            @Query("_OldPass") String _OldPass,
                                            @Query("_NewPass") String _NewPass);

    @GET("/webservice/B2BSecureService.asmx/UserList?")
    Call<UserListResponse> UserListStatus(@Query("_UMobile") String _UMobile,
                                          @Query("_UPassword") String _UPassword,
                                          @Query("_Search") String _Search);

    @GET("/webservice/B2BSecureService.asmx/PaymentRequest?")
    Call<RechargeResponse> PaymentRequest(@Query("_UMobile") String _UMobile,
                                          @Query("_UPassword") String _UPassword,
                                          @Query("_AccountNo") String _AccountNo,
                                          @Query("_TransactionID") String _TransactionID,
                                          @Query("_Amount") String _Amount,
                                          @Query("_FundType") String _FundType);

    @GET("/webservice/B2BSecureService.asmx/GetNumberList?")
    Call<NumberListResponse> GetNumberList(@Query("_AppInfo") String _AppInfo);

    @GET("/webservice/B2BSecureService.asmx/FundReceiveStatus?")
    Call<RechargeReportResponse> FundReceiveStatus(@Query("_UMobile") String _UMobile,
                                                   @Query("_UPassword") String _UPassword,
                                                   @Query("Fundtype") String Fundtype);

    @GET("/webservice/B2BSecureService.asmx/KeyUpdate?")
    Call<KeyUpdateResponse> KeyUpdate(@Query("_UMobile") String _UMobile,
                                      @Query("_UPassword") String _UPassword,
                                      @Query("_DeviceId") String _DeviceId);

    @GET("/webservice/B2BSecureService.asmx/BankDetail?")
    Call<BankDetailResponse> BankDetail(@Query("_UMobile") String _UMobile,
                                        @Query("_UPassword") String _UPassword);

    @GET("/webservice/B2BSecureService.asmx/FundTransfer?")
    Call<RechargeResponse> FundTransfer(@Query("_UMobile") String _UMobile,
                                        @Query("_UPassword") String _UPassword,
                                        @Query("_Mobile") String _Mobile,
                                        @Query("_Amount") String _Amount,
                                        @Query("_FundType") String _FundType);

    @GET("/webservice/B2BSecureService.asmx/UserCreation?")
    Call<RechargeResponse> UserCreation(@Query("_UMobile") String _UMobile,
                                        @Query("_UPassword") String _UPassword,
                                        @Query("_Name") String _Name,
                                        @Query("_Email") String _Email,
                                        @Query("_Mobile") String _Mobile,
                                        @Query("_PIN") String _PIN);

    @GET("/webservice/B2BSecureService.asmx/UserCreation?")
    Call<RegisterResponse> CreateUser(@Query("_UMobile") String _UMobile,
                                      @Query("_UPassword") String _UPassword,
                                      @Query("_Name") String _Name,
                                      @Query("_Email") String _Email,
                                      @Query("_Mobile") String _Mobile,
                                      @Query("_PIN") String _PIN,
                                      @Query("_RoleId") String _RoleId);

    @GET("/webservice/B2BSecureService.asmx/DMTGet_Outlet?")
    Call<LoginSenderResponse> OutletRegistartionOTP(@Query("_UMobile") String _UMobile,
                                                    @Query("_UPassword") String _UPassword);

    @GET("/webservice/B2BSecureService.asmx/DMTBankList?")
    Call<LoginSenderResponse> BankList(@Query("_UMobile") String _UMobile,
                                       @Query("_UPassword") String _UPassword);

    @GET("/webservice/B2BSecureService.asmx/DMTCreate_Sender?")
    Call<LoginSenderResponse> CreateSender(@Query("_UMobile") String _UMobile,
                                           @Query("_UPassword") String _UPassword,
                                           @Query("_OutletId") String _OutletId,
                                           @Query("jsonOfCreateSender") String jsonOfCreateSender);

    @GET("/webservice/B2BSecureService.asmx/DMTSender_Verify?")
    Call<LoginSenderResponse> DMTSender_Verify(@Query("_UMobile") String _UMobile,
                                               @Query("_UPassword") String _UPassword,
                                               @Query("_SenderMobileNo") String _SenderMobileNo,
                                               @Query("_OutletId") String _OutletId,
                                               @Query("OTP") String OTP,
                                               @Query("OTP_Ref") String OTP_Ref,
                                               @Query("jsonOfCreateSender") String jsonOfCreateSender);

    @GET("/webservice/B2BSecureService.asmx/ResendOtp?")
    Call<LoginSenderResponse> ResendOtp(@Query("_UMobile") String _UMobile,
                                        @Query("_UPassword") String _UPassword,
                                        @Query("_SenderMobileNo") String _SenderMobileNo);

    @GET("/webservice/B2BSecureService.asmx/DMTGet_Sender_Limit?")
    Call<LoginSenderResponse> GetSender(@Query("_UMobile") String _UMobile,
                                        @Query("_UPassword") String _UPassword,
                                        @Query("_SenderMobileNo") String _SenderMobileNo,
                                        @Query("_OutletId") String _OutletId);

    @GET("/webservice/B2BSecureService.asmx/DMTVerify_Beneficiary_Account?")
    Call<LoginSenderResponse> VerifyBeneficiary(@Query("_UMobile") String _UMobile,
                                                @Query("_UPassword") String _UPassword,
                                                @Query("_SenderMobileNo") String _SenderMobileNo,
                                                @Query("_OutletId") String _OutletId,
                                                @Query("_AccountNo") String _AccountNo,
                                                @Query("_IFSC") String _IFSC,
                                                @Query("_Bankname") String _Bankname,
                                                @Query("_BeneMobile") String _BeneMobile);

    @GET("/webservice/B2BSecureService.asmx/DMTAdd_Beneficiary?")
    Call<LoginSenderResponse> AddBeneficiary(@Query("_UMobile") String _UMobile,
                                             @Query("_UPassword") String _UPassword,
                                             @Query("_SenderMobileNo") String _SenderMobileNo,
                                             @Query("_OutletId") String _OutletId,
                                             @Query("_AccountNo") String _AccountNo,
                                             @Query("_BankName") String _BankName,
                                             @Query("_IFSC") String _IFSC,
                                             @Query("_BeneficiaryName") String _BeneficiaryName,
                                             @Query("_BeneMobile") String _BeneMobile);

    @GET("/webservice/B2BSecureService.asmx/DMTSendMoney?")
    Call<LoginSenderResponse> SendMoney(@Query("_UMobile") String _UMobile,
                                        @Query("_UPassword") String _UPassword,
                                        @Query("_SenderMobileNo") String _SenderMobileNo,
                                        @Query("_Amount") String _Amount,
                                        @Query("_TransferType") String _TransferType,
                                        @Query("_BeneficiaryId") String _BeneficiaryId,
                                        @Query("_AccountNo") String _AccountNo,
                                        @Query("_IFSC") String _IFSC,
                                        @Query("_BenMobile") String _BenMobile,
                                        @Query("_Bankname") String _Bankname,
                                        @Query("senderName") String senderName,
                                        @Query("Benename") String Benename);

    @GET("/webservice/B2BSecureService.asmx/DMTGet_Beneficiary?")
    Call<LoginSenderResponse> GetBeneficiary(@Query("_UMobile") String _UMobile,
                                             @Query("_UPassword") String _UPassword,
                                             @Query("_SenderMobileNo") String _SenderMobileNo,
                                             @Query("_OutletId") String _OutletId);

    @GET("/webservice/B2BSecureService.asmx/DMTDelete_Beneficiary?")
    Call<LoginSenderResponse> DeleteBeneficiary(@Query("_UMobile") String _UMobile,
                                                @Query("_UPassword") String _UPassword,
                                                @Query("_SenderMobileNo") String _SenderMobileNo,
                                                @Query("_OutletId") String _OutletId,
                                                @Query("_BeneficiaryId") String _BeneficiaryId);

    @GET("/webservice/B2BSecureService.asmx/Getnotification")
    Call<LoginResponse> Notification(@Query("_UMobile") String _UMobile,
                                     @Query("_UPassword") String _UPassword);

    @GET("/webservice/B2BSecureService.asmx/GetUserDayBook?")
    Call<UserDayBookResponse> GetUserDayBook(@Query("_UMobile") String _UMobile,
                                             @Query("_UPassword") String _UPassword,
                                             @Query("_Child_MobileNo") String _Child_MobileNo,
                                             @Query("_FromDate") String _FromDate);

    @GET("/webservice/B2BSecureService.asmx/GetSlab?")
    Call<GetSlabResponse> GetSlab(@Query("_UMobile") String _UMobile,
                                  @Query("_Password") String _Password);

    @GET("/webservice/B2BSecureService.asmx/CommissionSlab?")
    Call<RechargeReportResponse> CommissionSlab(@Query("_UMobile") String _UMobile,
                                                @Query("_UPassword") String _UPassword);


    @GET("/plansservices.asmx/DTHPlans?")
    Call<ResponsePlan> DTHPlans(@Query("UMobile") String UMobile,
                                @Query("Token") String Token,
                                @Query("OperatorID") String OperatorID,
                                @Query("ZoneID") String ZoneID);

    @GET("/webservice/B2BSecureService.asmx/Getmoneycharges?")
    Call<LoginSenderResponse> Getmoneycharges(@Query("_UMobile") String _UMobile,
                                              @Query("_UPassword") String _UPassword,
                                              @Query("amount") String amount);

    @GET("/webservice/B2BSecureService.asmx/ROffer?")
    Call<ROfferResponse> RofferPlans(@Query("_UMobile") String _UMobile,
                                     @Query("TelNo") String TelNo,
                                     @Query("Opcode") String Opcode);

    @GET("/webservice/B2BSecureService.asmx/DMRTransaction?")
    Call<DMRReportResponse> DMRTransaction(@Query("_UMobile") String _UMobile,
                                           @Query("_UPassword") String _UPassword,
                                           @Query("_FromDate") String _FromDate,
                                           @Query("_ToDate") String _ToDate,
                                           @Query("_AccontNo") String _AccontNo);

    @GET("plansservices.asmx/RechargePlansNew?")
    Call<ResponsePlan> RechargePlans(@Query("UMobile") String UMobile,
                                     @Query("Token") String Token,
                                     @Query("OperatorID") String OperatorID,
                                     @Query("ZoneID") String ZoneID);


    @GET("/webservice/B2BSecureService.asmx/ROffer_DTHCusInfo?")
    Call<DthResponsePlan> GetCustomerInfo(@Query("_UMobile") String _UMobile,
                                          @Query("TelNo") String TelNo,
                                          @Query("Opcode") String Opcode);

    @GET("/webservice/B2BSecureService.asmx/CheckBalanceDownline?")
    Call<BalanceCheckResponse> CheckBalanceDownline(@Query("_UMobile") String _UMobile,
                                                    @Query("_UPassword") String _UPassword,
                                                    @Query("_Child_MobileNo") String _Child_MobileNo);

    @GET("/webservice/B2BSecureService.asmx/DMTCheck_Sender?")
    Call<LoginSenderResponse> Check_Sender_MRupay(@Query("_UMobile") String _UMobile,
                                                  @Query("_UPassword") String _UPassword,
                                                  @Query("_SenderMobileNo") String _SenderMobileNo);

    @GET("/webservice/B2BSecureService.asmx/Login?")
    Call<LoginResponse> secureLogin(@Query("_UMobile") String _UMobile,
                                    @Query("_UPassword") String _UPassword,
                                    @Query("_DeviceId") String _DeviceId);

    @GET("/webservice/B2BSecureService.asmx/Ledger?")
    Call<RechargeReportResponse> Ledger(@Query("_UMobile") String _UMobile,
                                        @Query("_UPassword") String _UPassword,
                                        @Query("_FromDate") String _FromDate,
                                        @Query("_ToDate") String _ToDate,
                                        @Query("id") String id);

    @GET("/webservice/B2BSecureService.asmx/DMTGetCharge?")
    Call<LoginSenderResponse> GetCharge_MRupay(@Query("_UMobile") String _UMobile,
                                               @Query("_UPassword") String _UPassword,
                                               @Query("_Amount") String _Amount,
                                               @Query("_TransferType") String _TransferType,
                                               @Query("_RemainingLimit") String _RemainingLimit);

    @GET("/webservice/B2BSecureService.asmx/Recharge?")
    Call<RechargeResponse> Recharge(@Query("_UMobile") String _UMobile,
                                    @Query("_UPassword") String _UPassword,
                                    @Query("_Mobile") String _Mobile,
                                    @Query("_Amount") String _Amount,
                                    @Query("_OperatorID") String _OperatorID,
                                    @Query("_STDCode") String _STDCode,
                                    @Query("_Key") String _Key);

    @GET("/webservice/B2BSecureService.asmx/DisputeReport?")
    Call<RechargeReportResponse> DisputeReport(@Query("_UMobile") String _UMobile,
                                               @Query("_UPassword") String _UPassword);

    @GET("/webservice/B2BSecureService.asmx/LastRechargeStatus?")
    Call<RechargeReportResponse> LastRechargeStatus(@Query("_UMobile") String _UMobile,
                                                    @Query("_UPassword") String _UPassword,
                                                    @Query("_RechargeMobile") String _RechargeMobile,
                                                    @Query("_Child_Mobileno") String _Child_Mobileno,
                                                    @Query("_FromDate") String _FromDate,
                                                    @Query("_ToDate") String _ToDate);

    @GET("/webservice/B2BSecureService.asmx/MarkDispute?")
    Call<RechargeReportResponse> MarkDispute(@Query("_u_mobile") String _u_mobile,
                                             @Query("_Password") String _Password,
                                             @Query("_RID") String _RID);

    @GET("/webservice/B2BSecureService.asmx/GetOperators")
    Call<GetOperatorResponse> GetOperators(@Query("_AppId") String appId);

    @GET("/webservice/B2BSecureService.asmx/Offer?")
    Call<RechargeResponse> Offer(@Query("_UMobile") String _UMobile,
                                 @Query("_UPassword") String _UPassword);

    @GET("/webservice/B2BSecureService.asmx/GetNews?")
    Call<BalanceCheckResponse> news(@Query("_AppId") String _AppId);

    @GET("/webservice/B2BSecureService.asmx/BalanceCheck?")
    Call<BalanceCheckResponse> BalanceCheck(@Query("_UMobile") String _UMobile,
                                            @Query("_UPassword") String _UPassword);

}
