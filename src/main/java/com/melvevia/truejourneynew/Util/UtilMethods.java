/*
 * Builds each server request, sends it asynchronously, and turns the reply into a dialog, a JSON
 * copy cached in SharedPreferences, or a GlobalBus event whose from tag tells the listening screen
 * what arrived. Most calls go through send, which dismisses the loader, handles empty bodies and
 * network failures, and passes only a non-null body to the call's own callback, where
 * RESPONSESTATUS "1" means success. BalanceCheck, BankDetail, getNews, KeyUpdate and
 * GetNotification enqueue directly and show nothing on failure. Credentials come from the login
 * file; cached replies and the recharge key live in the app file.
 */
package com.melvevia.truejourneynew.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.melvevia.truejourneynew.Api.Object.NumberList;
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
import com.melvevia.truejourneynew.DthResponsePlan;
import com.melvevia.truejourneynew.Fragment.NEWS;
import com.melvevia.truejourneynew.Login.dto.LoginResponse;
import com.melvevia.truejourneynew.R;
import com.melvevia.truejourneynew.ROffer.dto.ROfferResponse;
import com.melvevia.truejourneynew.Register.dto.RegisterResponse;
import com.melvevia.truejourneynew.Userlist.dto.UserListResponse;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Every server call of the app and the stored values they need. Calls read UMobile/UPassword from
 * the login preferences, dismiss the loader they are given, and show their result with
 * CustomAlertDialog; answers reach the screens on the main thread.
 */
public enum UtilMethods {
    /**
     * The single enum constant is the shared instance. It has no fields, so all state lives in the
     * two preference files.
     */
    INSTANCE;

    /**
     * Retrofit knows Android only by the VM name, so callbacks are put on the main looper here.
     */
    public EndPointInterface getEndPoint(String baseUrl) {
        // A new Retrofit and interface are built on every call, and nothing is reused between
        // requests.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable runnable) {
                        // Each callback is posted to the main thread's queue, so callbacks may
                        // update views and show dialogs directly.
                        new Handler(Looper.getMainLooper()).post(runnable);
                    }
                })
                .build();
        return retrofit.create(EndPointInterface.class);
    }

    private EndPointInterface api() {
        // Every call except the plan lookups uses this base URL; DTHPlans and RechargePlans build
        // their own endpoint with rechargePlanBaseUrl.
        return getEndPoint(ApplicationConstant.INSTANCE.baseUrl);
    }

    private SharedPreferences loginPref(Context context) {
        // Login file holding UMobile, UPassword, RoleId and the PIN settings; logout clears it.
        return context.getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE);
    }

    private SharedPreferences appPref(Context context) {
        // App file holding the cached replies, the balance, and the recharge key and its id.
        // Preferences wraps the same file.
        return context.getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE);
    }

    private String mobile(Context context) {
        // Gives "" when nobody is logged in or after logout, and requests are still sent with that
        // value.
        return loginPref(context).getString(ApplicationConstant.INSTANCE.UMobile, "");
    }

    private String password(Context context) {
        return loginPref(context).getString(ApplicationConstant.INSTANCE.UPassword, "");
    }

    private void dismiss(CustomLoader loader) {
        // Several callers pass null, and the isShowing check keeps a loader that is already closed
        // from being dismissed again.
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
    }

    private boolean isSuccess(String status) {
        // Only the exact string "1" counts as success; "0", " 1", "01" and null are all failures.
        return status != null && status.equals("1");
    }

    /**
     * Hands a successful body to done; a refusal shows the server's message, a failed call the
     * network error. Either way the loader is dismissed first.
     */
    private <T> void send(final Context context, Call<T> call, final CustomLoader loader, final Callback<T> done) {
        // The wrapper never forwards onFailure, so each caller's own onFailure body is never
        // reached. Callers can also read response.body() without a null check.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                dismiss(loader);
                // Retrofit leaves body null for non-2xx replies, so an HTTP 500 shows "Something
                // went wrong (500)".
                if (response.body() != null) {
                    done.onResponse(call, response);
                } else {
                    Error(context, "Something went wrong (" + response.code() + ")");
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                dismiss(loader);
                // The cause goes only to the log; the user sees the generic network error.
                Log.e("apiFailure", "" + t.getMessage());
                NetworkError(context, context.getString(R.string.err_msg_network_title), context.getString(R.string.err_msg_network));
            }
        });
    }

    public boolean isNetworkAvialable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void NetworkError(Context context, String title, String message) {
        // Uses SweetAlertDialog directly, unlike Error and Successful, which go through
        // CustomAlertDialog.
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(title)
                .setContentText(message)
                .show();
    }

    public void Error(Context context, String message) {
        new CustomAlertDialog(context, true).Error(message);
    }

    public void Error(Context context, String message, Context activity) {
        new CustomAlertDialog(context, true).Error(message, activity);
    }

    private void Successful(Context context, String message) {
        new CustomAlertDialog(context, true).Successful(message);
    }

    public String getRoleId(Context context) {
        // Gives "" when no role was stored.
        return loginPref(context).getString(ApplicationConstant.INSTANCE.RoleId, "");
    }

    public String getKeyId(Context context) {
        return appPref(context).getString(ApplicationConstant.INSTANCE.regKeyIdPref, "");
    }

    public String getRegKey(Context context) {
        // Unlike the other getters this defaults to null, so when no key was stored the Recharge
        // request gets null rather than "".
        return appPref(context).getString(ApplicationConstant.INSTANCE.regKeyPref, null);
    }

    public void BalanceCheck(final Context context, final CustomLoader loader) {
        // Enqueued directly instead of through send, so a refusal, an empty body or a network
        // failure only closes the loader and shows nothing.
        api().BalanceCheck(mobile(context), password(context)).enqueue(new Callback<BalanceCheckResponse>() {
            @Override
            public void onResponse(Call<BalanceCheckResponse> call, Response<BalanceCheckResponse> response) {
                dismiss(loader);
                if (response.body() != null && isSuccess(response.body().getRESPONSESTATUS())) {
                    // The JSON is written before the event is posted. apply updates the in-memory
                    // copy at once, so a listener reading balancePref on "balanceUpdate" sees the
                    // new value.
                    appPref(context).edit().putString(ApplicationConstant.INSTANCE.balancePref, new Gson().toJson(response.body())).apply();
                    GlobalBus.getBus().post(new ActivityActivityMessage("balanceUpdate", "BalanceCheck"));
                }
            }

            @Override
            public void onFailure(Call<BalanceCheckResponse> call, Throwable t) {
                dismiss(loader);
            }
        });
    }

    public void BankDetail(final Context context, final CustomLoader loader) {
        // Like BalanceCheck, it shows nothing on refusal or failure and posts no event, so readers
        // must pick up bankDetailListPref on their own.
        api().BankDetail(mobile(context), password(context)).enqueue(new Callback<BankDetailResponse>() {
            @Override
            public void onResponse(Call<BankDetailResponse> call, Response<BankDetailResponse> response) {
                dismiss(loader);
                if (response.body() != null && isSuccess(response.body().getRESPONSESTATUS())) {
                    appPref(context).edit().putString(ApplicationConstant.INSTANCE.bankDetailListPref, new Gson().toJson(response.body())).apply();
                }
            }

            @Override
            public void onFailure(Call<BankDetailResponse> call, Throwable t) {
                dismiss(loader);
            }
        });
    }

    public void getNews(Context context, final NEWS news) {
        // Runs with no loader and no dialog; NEWS.getnews is called only with a successful body.
        api().news(ApplicationConstant.INSTANCE.APP_ID).enqueue(new Callback<BalanceCheckResponse>() {
            @Override
            public void onResponse(Call<BalanceCheckResponse> call, Response<BalanceCheckResponse> response) {
                if (response.body() != null && isSuccess(response.body().getRESPONSESTATUS())) {
                    news.getnews(response.body());
                }
            }

            @Override
            public void onFailure(Call<BalanceCheckResponse> call, Throwable t) {
                Log.e("news", "" + t.getMessage());
            }
        });
    }

    public void KeyUpdate(final Context context, String keyId) {
        api().KeyUpdate(mobile(context), password(context), keyId).enqueue(new Callback<KeyUpdateResponse>() {
            @Override
            public void onResponse(Call<KeyUpdateResponse> call, Response<KeyUpdateResponse> response) {
                if (response.body() != null && isSuccess(response.body().getRESPONSESTATUS())) {
                    // The returned key is what getRegKey later supplies to each recharge.
                    appPref(context).edit().putString(ApplicationConstant.INSTANCE.regKeyPref, response.body().getKey()).apply();
                }
            }

            @Override
            public void onFailure(Call<KeyUpdateResponse> call, Throwable t) {
                Log.e("keyUpdate", "" + t.getMessage());
            }
        });
    }

    /**
     * The notification for Home's popup, kept under regNotification; a reply with a message is
     * posted as ActivityActivityMessage("notification", "Getnotification").
     */
    public void GetNotification(final Context context) {
        api().Notification(mobile(context), password(context)).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // Only a successful reply with a non-empty message is stored and announced;
                // otherwise the notification stored earlier is kept.
                if (response.body() != null && isSuccess(response.body().getRESPONSESTATUS())
                        && response.body().getMsg() != null && response.body().getMsg().length() > 0) {
                    appPref(context).edit().putString(ApplicationConstant.INSTANCE.regNotification, new Gson().toJson(response.body())).apply();
                    GlobalBus.getBus().post(new ActivityActivityMessage("notification", "Getnotification"));
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Log.e("notification", "" + t.getMessage());
            }
        });
    }

    /**
     * The recharge form's entry: flagVisible and the trailing string are the form's, the recharge
     * itself is rechargeParams.
     */
    public void afterLogintoPreviousWindow(Context context, String number, String amount, String opId, String stdCode, boolean flagVisible,
                                           String option1, String option2, String option3, String option4, String from, CustomLoader loader) {
        rechargeParams(context, number, amount, opId, stdCode, option1, option2, option3, option4, loader);
    }

    /**
     * Sends the recharge with the stored key. The Recharge call has no place for the bill's extra
     * fields, so option1..4 are not sent.
     */
    public void rechargeParams(final Context context, String number, String amount, String opId, String stdCode,
                               String option1, String option2, String option3, String option4, CustomLoader loader) {
        // Every recharge carries the key stored by KeyUpdate.
        send(context, api().Recharge(mobile(context), password(context), number, amount, opId, stdCode, getRegKey(context)), loader,
                new Callback<RechargeResponse>() {
                    @Override
                    public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                        // A refusal shows the server's message; nothing is posted and no balance
                        // refresh runs.
                        if (isSuccess(response.body().getRESPONSESTATUS())) {
                            Successful(context, response.body().getMessage());
                            // A success triggers three things: the success dialog, a
                            // "refreshvalue" event for the form, and a BalanceCheck with no
                            // loader, which in turn posts "balanceUpdate" once the new balance is
                            // cached.
                            GlobalBus.getBus().post(new FragmentActivityMessage("", "refreshvalue"));
                            BalanceCheck(context, null);
                        } else {
                            Error(context, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<RechargeResponse> call, Throwable t) {
                    }
                });
    }

    /**
     * "operatorCode,circleCode" of the cached number series that the first four digits belong to,
     * or "" when none does.
     */
    public String fetchOperator(Context context, String number) {
        // Reads the series list cached by GetOperators. With nothing cached the JSON is null, Gson
        // returns null, and the result is "".
        String json = appPref(context).getString(ApplicationConstant.INSTANCE.numberListPref, null);
        NumberListResponse response = new Gson().fromJson(json, NumberListResponse.class);
        // Numbers shorter than four characters never match. The first series equal to the first
        // four characters wins: for "9876543210", a series "9876" with operator 12 and circle 5
        // gives "12,5".
        if (response != null && response.getNumberList() != null && number.length() >= 4) {
            for (NumberList series : response.getNumberList()) {
                if (number.substring(0, 4).equals(series.getSeries())) {
                    return series.getIReffOperator() + "," + series.getIReffCircle();
                }
            }
        }
        return "";
    }

    /**
     * One plan or offer as the lists show it: "₹ amount - what it gives (validity)".
     */
    public String planText(Context context, ResponsePlan.Record plan) {
        // Any null part prints as "null". Rs "199", Desc "2GB/day" and Validity "28 days" give the
        // rupiya text followed by " 199 - 2GB/day (28 days)".
        return context.getString(R.string.rupiya) + " " + plan.getRs() + " - " + plan.getDesc() + " (" + plan.getValidity() + ")";
    }

    /**
     * A list of plans or offers to pick from; the picked amount is posted as from.
     */
    private void showPlans(Context context, String title, final ArrayList<ResponsePlan.Record> records, final String from) {
        // items[i] is built from records.get(i), so the tapped index maps straight back to its
        // record; records must not be null.
        String[] items = new String[records.size()];
        for (int i = 0; i < records.size(); i++) {
            items[i] = planText(context, records.get(i));
        }
        // Tapping an item closes the list and posts; dismissing the list without a tap posts
        // nothing.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the amount is posted, and listeners tell a plan pick from an offer
                        // pick by the from tag.
                        GlobalBus.getBus().post(new FragmentActivityMessage(records.get(which).getRs(), from));
                    }
                })
                .show();
    }

    public void GetROffer(final Context context, String number, String rofferCode, CustomLoader loader) {
        // Unlike most calls, this sends the number and the operator's R-offer code but not the
        // password.
        send(context, api().RofferPlans(mobile(context), number, rofferCode), loader, new Callback<ROfferResponse>() {
            @Override
            public void onResponse(Call<ROfferResponse> call, Response<ROfferResponse> response) {
                if (isSuccess(response.body().getRESPONSESTATUS())) {
                    showPlans(context, "R-Offer", response.body().getRecords(), "rOffer_Amount");
                } else {
                    Error(context, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ROfferResponse> call, Throwable t) {
            }
        });
    }

    public void DTHCustomerInfo(final Context context, String number, String rofferCode, CustomLoader loader) {
        send(context, api().GetCustomerInfo(mobile(context), number, rofferCode), loader, new Callback<DthResponsePlan>() {
            @Override
            public void onResponse(Call<DthResponsePlan> call, Response<DthResponsePlan> response) {
                // Only the first record is shown. A successful reply with no records is handled
                // like a refusal and shows the server's message.
                if (isSuccess(response.body().getRESPONSESTATUS()) && response.body().getRecords().size() > 0) {
                    final DthResponsePlan.Record info = response.body().getRecords().get(0);
                    // Each field goes on its own line exactly as it came from the server, so
                    // missing fields read "null".
                    new AlertDialog.Builder(context)
                            .setTitle("DTH Info")
                            .setMessage("Name : " + info.getCustomerName()
                                    + "\nBalance : " + info.getBalance()
                                    + "\nMonthly Recharge : " + info.getMonthlyRecharge()
                                    + "\nNext Recharge Date : " + info.getNextRechargeDate()
                                    + "\nPlan : " + info.getPlanname()
                                    + "\nStatus : " + info.getStatus())
                            .setPositiveButton("Take Plan", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Taking the plan posts the customer's monthly recharge amount
                                    // as "dthCustomerPlan"; Cancel only closes the dialog.
                                    GlobalBus.getBus().post(new FragmentActivityMessage(info.getMonthlyRecharge(), "dthCustomerPlan"));
                                }
                            })
                            .setNegativeButton("Cancel", null)
                            .show();
                } else {
                    Error(context, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<DthResponsePlan> call, Throwable t) {
            }
        });
    }

    public void DTHPlans(final Context context, String rofferCode, CustomLoader loader) {
        // Plan lookups go to rechargePlanBaseUrl instead of the base URL used by api(), and the
        // last argument is sent empty.
        send(context, getEndPoint(ApplicationConstant.INSTANCE.rechargePlanBaseUrl).DTHPlans(mobile(context), password(context), rofferCode, ""),
                loader, new Callback<ResponsePlan>() {
                    @Override
                    public void onResponse(Call<ResponsePlan> call, Response<ResponsePlan> response) {
                        if (isSuccess(response.body().getRESPONSESTATUS())) {
                            showPlans(context, "DTH Plans", response.body().getRecords(), "planSelected");
                        } else {
                            Error(context, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponsePlan> call, Throwable t) {
                    }
                });
    }

    /**
     * Plans of one operator and circle, posted as ActivityActivityMessage(json, "browsePlan").
     */
    public void RechargePlans(final Context context, String opRef, String circleRef, CustomLoader loader) {
        send(context, getEndPoint(ApplicationConstant.INSTANCE.rechargePlanBaseUrl).RechargePlans(mobile(context), password(context), opRef, circleRef),
                loader, new Callback<ResponsePlan>() {
                    @Override
                    public void onResponse(Call<ResponsePlan> call, Response<ResponsePlan> response) {
                        if (isSuccess(response.body().getRESPONSESTATUS())) {
                            // The whole reply is posted as JSON for the listening screen to parse
                            // back; no dialog is shown here.
                            GlobalBus.getBus().post(new ActivityActivityMessage(new Gson().toJson(response.body()), "browsePlan"));
                        } else {
                            Error(context, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponsePlan> call, Throwable t) {
                    }
                });
    }

    /**
     * Operators and number series, cached under operatorListPref and numberListPref (Recharge reads
     * both), then FragmentActivityMessage("", "operatorList") once both are in.
     */
    public void GetOperators(final Context context, final CustomLoader loader) {
        // No loader is given to this first call, so the loader stays up until the number list also
        // arrives and the second send dismisses it.
        send(context, api().GetOperators(ApplicationConstant.INSTANCE.APP_ID), null, new Callback<GetOperatorResponse>() {
            @Override
            public void onResponse(Call<GetOperatorResponse> call, Response<GetOperatorResponse> response) {
                // Stored without checking RESPONSESTATUS, so any non-null body is cached.
                appPref(context).edit().putString(ApplicationConstant.INSTANCE.operatorListPref, new Gson().toJson(response.body())).apply();
                // Nested inside the first reply, so the series request starts only after the
                // operators are stored; if the first call fails, this one is never sent.
                send(context, api().GetNumberList(ApplicationConstant.INSTANCE.APP_ID), loader, new Callback<NumberListResponse>() {
                    @Override
                    public void onResponse(Call<NumberListResponse> call, Response<NumberListResponse> response) {
                        // Also cached without a status check; fetchOperator reads it.
                        appPref(context).edit().putString(ApplicationConstant.INSTANCE.numberListPref, new Gson().toJson(response.body())).apply();
                        GlobalBus.getBus().post(new FragmentActivityMessage("", "operatorList"));
                    }

                    @Override
                    public void onFailure(Call<NumberListResponse> call, Throwable t) {
                    }
                });
            }

            @Override
            public void onFailure(Call<GetOperatorResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Offers and notifications, kept in Preferences under Notification and posted as
     * FragmentActivityMessage(json, "setNotification").
     */
    public void Offer(final Context context, CustomLoader loader) {
        send(context, api().Offer(mobile(context), password(context)), loader, new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                if (isSuccess(response.body().getRESPONSESTATUS())) {
                    // The same JSON string is stored and posted, so the listener and any later
                    // reader of Notification see identical text.
                    String json = new Gson().toJson(response.body());
                    // Preferences uses the same app file as appPref, so logout wipes this copy
                    // too.
                    new Preferences(context).set(ApplicationConstant.INSTANCE.Notification, json);
                    GlobalBus.getBus().post(new FragmentActivityMessage(json, "setNotification"));
                } else {
                    Error(context, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
            }
        });
    }

    /**
     * One report (Recharge, Ledger, Dispute, FundReceive or Commission) of the user, posted as
     * ActivityActivityMessage(json, report).
     */
    public void Report(final Context context, final String report, CustomLoader loader) {
        String mobile = mobile(context), password = password(context);
        Call<RechargeReportResponse> call;
        // The report name picks the endpoint, ignoring case. "Recharge" and any unknown name fall
        // through to LastRechargeStatus.
        if (report.equalsIgnoreCase("Ledger")) {
            call = api().Ledger(mobile, password, "", "", "");
        } else if (report.equalsIgnoreCase("Dispute")) {
            call = api().DisputeReport(mobile, password);
        } else if (report.equalsIgnoreCase("FundReceive")) {
            call = api().FundReceiveStatus(mobile, password, "");
        } else if (report.equalsIgnoreCase("Commission")) {
            call = api().CommissionSlab(mobile, password);
        } else {
            // All four filter arguments are sent empty.
            call = api().LastRechargeStatus(mobile, password, "", "", "", "");
        }
        send(context, call, loader, new Callback<RechargeReportResponse>() {
            @Override
            public void onResponse(Call<RechargeReportResponse> call, Response<RechargeReportResponse> response) {
                if (isSuccess(response.body().getRESPONSESTATUS())) {
                    // The event tag is report exactly as passed, so the listener's from check must
                    // match that spelling or compare ignoring case.
                    GlobalBus.getBus().post(new ActivityActivityMessage(new Gson().toJson(response.body()), report));
                } else {
                    Error(context, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<RechargeReportResponse> call, Throwable t) {
            }
        });
    }

    /**
     * The user's downline, posted as ActivityActivityMessage(json, "userList").
     */
    public void UserList(final Context context, String search, CustomLoader loader) {
        send(context, api().UserListStatus(mobile(context), password(context), search), loader, new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                if (isSuccess(response.body().getRESPONSESTATUS())) {
                    // On a refusal nothing is posted, so DisMemberList keeps its previous list.
                    GlobalBus.getBus().post(new ActivityActivityMessage(new Gson().toJson(response.body()), "userList"));
                } else {
                    Error(context, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Shows a plain status reply: the server's message as success or as error.
     */
    private Callback<RechargeResponse> showStatus(final Context context) {
        // One shared callback for replies where only the message needs showing; it posts no event.
        return new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                if (isSuccess(response.body().getRESPONSESTATUS())) {
                    Successful(context, response.body().getMessage());
                } else {
                    Error(context, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
            }
        };
    }

    public void PaymentRequest(Context context, String amount, String accountNo, String transactionId, String fundType, String remark, CustomLoader loader) {
        // The endpoint takes the account number and transaction id before the amount, unlike this
        // method's parameter order.
        send(context, api().PaymentRequest(mobile(context), password(context), accountNo, transactionId, amount, fundType), loader, showStatus(context));
    }

    public void FundTransfer(final Context context, String number, String amount, String fundType, CustomLoader loader) {
        send(context, api().FundTransfer(mobile(context), password(context), number, amount, fundType), loader, new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                if (isSuccess(response.body().getRESPONSESTATUS())) {
                    Successful(context, response.body().getMessage());
                    // Posted before the balance refresh is even sent, so listeners hear about the
                    // transfer first and about the new balance later through "balanceUpdate".
                    GlobalBus.getBus().post(new ActivityActivityMessage("fund_transfer", "FundTransfer"));
                    BalanceCheck(context, null);
                } else {
                    Error(context, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
            }
        });
    }

    public void userCreation(Context context, String name, String email, String mobile, String pin, CustomLoader loader) {
        // The parameter mobile is the new user's number. mobile(context) still calls the method,
        // since Java keeps method and variable names apart, so the logged-in number is sent first.
        send(context, api().UserCreation(mobile(context), password(context), name, email, mobile, pin), loader, showStatus(context));
    }

    /**
     * Creates a member of the picked role; the register screen closes on OK.
     */
    public void CreateUser(final Context context, String name, String email, String mobile, String pin, String roleId, CustomLoader loader) {
        // As in userCreation, mobile(context) is the caller's login and mobile is the new member's
        // number; roleId is whatever the register screen picked.
        send(context, api().CreateUser(mobile(context), password(context), name, email, mobile, pin, roleId), loader, new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                if (isSuccess(response.body().getRESPONSESTATUS())) {
                    new CustomAlertDialog(context, true).SuccessfulWithFinsh(response.body().getMessage());
                } else {
                    Error(context, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
            }
        });
    }

    /**
     * On success the new password replaces UPassword, so every later call sends it.
     */
    public void changePassword(final Context context, String oldPassword, final String newPassword, CustomLoader loader) {
        // The old password sent is the one typed into the form, not the stored UPassword.
        send(context, api().changePassword(mobile(context), oldPassword, newPassword), loader, new Callback<HelloWorldResponse>() {
            @Override
            public void onResponse(Call<HelloWorldResponse> call, Response<HelloWorldResponse> response) {
                if (isSuccess(response.body().getRESPONSESTATUS())) {
                    // Written only after the server accepts the change; without this write, later
                    // calls would keep sending the old password.
                    loginPref(context).edit().putString(ApplicationConstant.INSTANCE.UPassword, newPassword).apply();
                    Successful(context, response.body().getMessage());
                } else {
                    Error(context, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<HelloWorldResponse> call, Throwable t) {
            }
        });
    }

    public void changePinPassword(final Context context, String password) {
        // No loader is passed, so nothing blocks the screen while this runs.
        send(context, api().changePinPassword(mobile(context), password), null, new Callback<HelloWorldResponse>() {
            @Override
            public void onResponse(Call<HelloWorldResponse> call, Response<HelloWorldResponse> response) {
                if (isSuccess(response.body().getRESPONSESTATUS())) {
                    Successful(context, response.body().getMessage());
                } else {
                    Error(context, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<HelloWorldResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Keeps the PIN passcode switch (Recharge and the password form read it) and the PIN given.
     */
    public void pinpasscode(Context context, String pin, boolean flag) {
        // One editor and one apply, so the PIN and its switch are stored together.
        loginPref(context).edit()
                .putString(ApplicationConstant.INSTANCE.PinPasscode, pin)
                .putBoolean(ApplicationConstant.INSTANCE.PinPasscodeFlag, flag)
                .apply();
    }

    public void Dispute(final Context context, String id, String remark) {
        // Runs without a loader, and the reply is shown as a success or error dialog.
        send(context, api().MarkDispute(mobile(context), password(context), id), null, new Callback<RechargeReportResponse>() {
            @Override
            public void onResponse(Call<RechargeReportResponse> call, Response<RechargeReportResponse> response) {
                if (isSuccess(response.body().getRESPONSESTATUS())) {
                    Successful(context, response.body().getMessage());
                } else {
                    Error(context, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<RechargeReportResponse> call, Throwable t) {
            }
        });
    }

    public void GetUserDayBook(final Context context, String mobile, String fromDate, CustomLoader loader) {
        // Here mobile is the member whose day book is requested, while mobile(context) is the
        // caller sending the request.
        send(context, api().GetUserDayBook(mobile(context), password(context), mobile, fromDate), loader, new Callback<UserDayBookResponse>() {
            @Override
            public void onResponse(Call<UserDayBookResponse> call, Response<UserDayBookResponse> response) {
                // Never null here, because send only forwards non-empty bodies.
                UserDayBookResponse book = response.body();
                if (isSuccess(book.getRESPONSESTATUS())) {
                    String rupiya = context.getString(R.string.rupiya) + " ";
                    // Builds one multi-line summary in which the amounts carry the rupiya prefix
                    // and the recharge count does not; 3 recharges totalling 500 read "Recharges :
                    // 3 (" then the rupiya text and "500)".
                    Successful(context, "Day Book of " + book.getMobile() + " on " + book.getDate()
                            + "\nRecharges : " + book.getRechargeCount() + " (" + rupiya + book.getRechargeAmount() + ")"
                            + "\nFund Received : " + rupiya + book.getFundReceived()
                            + "\nFund Transferred : " + rupiya + book.getFundTransferred()
                            + "\nClosing Balance : " + rupiya + book.getClosingBalance());
                } else {
                    Error(context, book.getMessage());
                }
            }

            @Override
            public void onFailure(Call<UserDayBookResponse> call, Throwable t) {
            }
        });
    }

    public void CheckBalanceDownline(final Context context, String number, final Dialog dialog, String from, CustomLoader loader) {
        send(context, api().CheckBalanceDownline(mobile(context), password(context), number), loader, new Callback<BalanceCheckResponse>() {
            @Override
            public void onResponse(Call<BalanceCheckResponse> call, Response<BalanceCheckResponse> response) {
                // The given dialog closes on any non-empty reply, success or refusal, but stays
                // open when send reports an error instead.
                dialog.dismiss();
                // On success, the server's message comes first, followed by the member's two
                // wallet balances.
                if (isSuccess(response.body().getRESPONSESTATUS())) {
                    String rupiya = context.getString(R.string.rupiya) + " ";
                    Successful(context, response.body().getMessage()
                            + "\nPrepaid : " + rupiya + response.body().getPrepaidWallet()
                            + "\nUtility : " + rupiya + response.body().getUtilityWallet());
                } else {
                    Error(context, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BalanceCheckResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Forgets the login and the cached replies, and closes every screen of the app.
     */
    public void logout(Activity activity) {
        // Both files are cleared before the screens close. This removes the credentials, the
        // recharge key and every cached reply, so later calls send "".
        loginPref(activity).edit().clear().apply();
        appPref(activity).edit().clear().apply();
        // finishAffinity finishes this activity and those below it in the same task.
        activity.finishAffinity();
    }

    /**
     * The OTP read from an SMS, for the login screen: ActivityActivityMessage(otp, "otp").
     */
    public void getOtpMessage(String otp) {
        // Posted to whichever screen is registered; if none is listening, the OTP is lost.
        GlobalBus.getBus().post(new ActivityActivityMessage(otp, "otp"));
    }
}
