/*
 * A one-value enum that serves as an app-wide holder of strings: two base addresses, an app id and
 * many key names. The fields are public and not final, so any code can reassign them, and the
 * change is seen by every caller through INSTANCE. Nothing in this enum reads or checks the
 * values.
 */
package com.melvevia.truejourneynew.Util;

public enum ApplicationConstant
{
	/**
	 * The only constant, so the JVM creates it once when the class loads and every caller shares
	 * these field values.
	 */
	INSTANCE;

	/**
	 * Base addresses for two separate servers. Because these are instance fields and not
	 * compile-time constants, a runtime reassignment reaches every later reader.
	 */
	public String baseUrl = "https://app-backend.example";

	public String rechargePlanBaseUrl = "http://plans-provider.example";

	public String APP_ID = "YOUR_APP_ID";

	/**
	 * Some values differ only in letter case, for example banklist holds "banklist" and
	 * bankListPref holds "bankList". String keys compare case-sensitively, so these are two
	 * distinct keys.
	 */
	public String prefNamePref = "roundPayPref";
	public String operatorListPref = "operatorList";
	public String beneficiaryListPref = "beneficiaryList";
	public String senderInfoPref = "senderInfo";
	public String senderNumberPref = "senderNumber";
	public String slabListPref = "slabList";
	public String regKeyPref = "regkey";
	public String regNotification = "notification";
	public String regKeyIdPref = "regkeyid";
	public String regKeyStatusPref = "regkeystatus";
	public String balancePref = "balanceCheck";
	public String jsondeta = "jsondeta";
	public String prefNameLoginPref = "roundPayPrefLogin";
	public String CompanyDetailPref = "CompanyDetailPref";
	public String servicesPref = "servicesPref";
	public String numberListPref = "numberListPref";
	public String bankDetailListPref = "bankDetailListPref";
	public String regRecentLoginPref = "recentLoginid";
	public String CommissionDetailListPref = "CommissionDetailListPref";

	public String OTP = "OTP_PREF";
	public String SessionID = "SESSION_ID_PREF";
	public String UMail = "UMAIL_PREF";
	public String UMobile = "UMOBILE_PREF";
	public String UPassword = "UPASSWORD_PREF";
	public String UName = "UNAME_PREF";
	public String IsExist = "ISEXIST_PREF";
	public String PinPasscode = "PIN_PASSCODE";
	public String PrepaidWallet = "PREPAID_WALLET";
	public String UtilityWallet = "UTILITY_WALLET";
	public String Key = "KEY";
	public String RoleId = "RoleId";
	public String BusinessModuleID = "BusinessModuleID";
	public String supportEmail = "supportEmail";
	public String supportNumber = "supportNumber";
	public String OutletName = "OutletName";
	public String prefapi = "prefapi";
	public String icon = "icon";
	public String PinPasscodeFlag = "PIN_PASSCODE_FLAG";
	public String Services_Postpaid = "Services_Postpaid";
	public String Services_Prepaid = "Services_Prepaid";
	public String Services_Landline = "Services_Landline";
	public String Services_DTH_Datacard = "Services_DTH_Datacard";
	/**
	 * Callers get the value text, not the field name, and a few differ. Services_Electricity holds
	 * "Services_Electricitya" and CompanyPhone holds "ComapnyPhone", so any stored data is keyed
	 * by those exact strings.
	 */
	public String Services_Electricity = "Services_Electricitya";
	public String Services_DMR = "Services_DMR";
	public String Services_Hotel = "Services_Hotel";
	public String Services_Flight = "Services_Flight";
	public String Services_InsurancePremium = "Services_InsurancePremium";
	public String Services_Gas = "Services_Gas";
	public String Services_WaterBills = "Services_WaterBills";
	public String Services_DTHConnections = "Services_DTHConnections";

	public String downline = "downline";
	public String countrylist = "countrylist";
	public String statelist = "statelist";
	public String citylist = "citylist";
	public String arealist = "arealist";
	public String banklist = "banklist";
	public String EPinList = "EPinList";
	public String News = "News";
	public String CompanyBanklist = "CompanyBanklist";
	public String txnId = "txnId";
	public String UserDetail = "UserDetail";
	public String catlist = "catlist";
	public String CompanyId = "CompanyId";
	public String Designation = "Designation";
	public String Companyname = "Companyname";
	public String CompanyPhone = "ComapnyPhone";
	public String Alternatephone = "Alternatephone";
	public String Companyemail = "Companyemail";
	public String alternateemail = "alternateemail";
	public String website = "website";
	public String logo = "logo";
	public String categoryid = "categoryid";
	public String address = "address";
	public String countryid = "countryid";
	public String stateid = "stateid";
	public String cityid = "cityid";
	public String areaid = "areaid";
	public String pincode = "pincode";
	public String description = "description";
	public String regDate = "regDate";
	public String HomeProductList = "HomeProductList";


	public String PackageList = "PackageList";
	public String ProductList = "ProductList";
	public String BalanceAmount = "BalanceAmount";
	public String RewardBalance = "RewardBalance";
	public String CitiesList = "CitiesList";
	public String FilterCitiesList = "FilterCitiesList";

	public String Notification = "Notification";
	public String OutletRegistartionres = "OutletRegistartionres";
	public String bankListPref = "bankList";
	public String setRemaining = "setRemaining";
}
