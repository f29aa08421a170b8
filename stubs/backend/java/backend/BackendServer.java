/*
 * Stand-in for the app's backend: the B2BSecureService.asmx and plansservices.asmx services.
 * In-memory state, bound to the loopback address only (127.0.0.1, free port). Written from the
 * app's callers: the paths and query names of EndPointInterface, and JSON keys that are exactly
 * the field names of the response classes Gson fills. All values are strings; RESPONSESTATUS
 * "1" = success, "0" = refused (a refusal keeps the call's keys, with a human message).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;

public final class BackendServer {
    public static final String DISTRIBUTOR = "9000000002", DISTRIBUTOR_PASSWORD = "dist@123",
            RETAILER = "9000000003", RETAILER_PASSWORD = "ret@123", RETAILER2 = "9000000004";

    private static final String B2B = "/webservice/B2BSecureService.asmx/", PLANS = "/plansservices.asmx/";
    private static final String INVALID = "Invalid mobile number or password";
    private static final String NEWS = "Welcome! Recharge offers every Friday.";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter DAY = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("dd/MMM/yyyy").toFormatter(Locale.US);
    private static final Set<String> NO_USER = Set.of("GetNews", "GetOperators", "GetNumberList");
    private static final Set<String> PLAN_CALLS = Set.of("RechargePlansNew", "DTHPlans");
    /** Keys each call answers besides RESPONSESTATUS and message; "*" marks a list (empty on refusal). */
    private static final Map<String, String> SHAPES = Map.ofEntries(
            Map.entry("BalanceCheck", "PrepaidWallet UtilityWallet"), Map.entry("GetNews", ""),
            Map.entry("CheckBalanceDownline", "PrepaidWallet UtilityWallet"), Map.entry("BankDetail", "*Table *Table1"),
            Map.entry("KeyUpdate", "Key"), Map.entry("GetOperators", "*Operators"), Map.entry("GetNumberList", "*NumberList"),
            Map.entry("Recharge", ""), Map.entry("LastRechargeStatus", "*RechargeReport"), Map.entry("Ledger", "*LedgerReport"),
            Map.entry("MarkDispute", ""), Map.entry("DisputeReport", "*DisputeReport"), Map.entry("FundTransfer", ""),
            Map.entry("FundReceiveStatus", "*FundReceiveReport"), Map.entry("CommissionSlab", "*CommissionSlab"),
            Map.entry("PaymentRequest", ""), Map.entry("UserCreation", ""), Map.entry("UserList", "*UserList"),
            Map.entry("GetUserDayBook", "Mobile Date RechargeCount RechargeAmount FundReceived FundTransferred ClosingBalance"),
            Map.entry("ChangePassword", ""), Map.entry("ChangePinPassword", ""), Map.entry("Offer", "*Notification"),
            Map.entry("Getnotification", "Title Msg"), Map.entry("RechargePlansNew", "*records"),
            Map.entry("DTHPlans", "*records"), Map.entry("ROffer", "*records"), Map.entry("ROffer_DTHCusInfo", "*records"));

    private static final class User {
        final String id, mobile, role, name, outlet, email, parent;
        String password, pin = "1234";
        final Set<String> keys = new HashSet<>();
        BigDecimal prepaid, utility;

        User(String id, String mobile, String password, String role, String name, String outlet, String email,
             String prepaid, String utility, String parent) {
            this.id = id; this.mobile = mobile; this.password = password; this.role = role; this.name = name;
            this.outlet = outlet; this.email = email; this.prepaid = new BigDecimal(prepaid).setScale(2);
            this.utility = new BigDecimal(utility).setScale(2); this.parent = parent;
        }
    }

    /** A stored row and its owner; tag: a ledger entry's wallet ("1"/"2"), a fund receipt's sender mobile. */
    private record Entry(String owner, String tag, Map<String, String> row) {}

    private final HttpServer http;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Map<String, String>> banks = new ArrayList<>(), operators = new ArrayList<>(),
            numbers = new ArrayList<>(), offers = new ArrayList<>();
    /** Plans "R:<IReffOperator>:<IReffCircle>", DTH plans "D:<roffer>", R-offers "O:<roffer>",
     *  DTH customers "C:<roffer>:<number>", roles a role may create "ROLES:<role>". */
    private final Map<String, List<Map<String, String>>> catalog = new HashMap<>();
    private final List<Entry> recharges = new ArrayList<>(), ledger = new ArrayList<>(), receipts = new ArrayList<>(),
            requests = new ArrayList<>(), disputes = new ArrayList<>();
    /** Every request's address, query included, as it arrived. */
    public final List<String> addresses = new ArrayList<>();
    private int rechargeSeq, transferSeq, keySeq, pinSeq = 5000, userSeq;

    private BackendServer() throws IOException {
        seed();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
    }

    public static BackendServer start() throws IOException {
        BackendServer s = new BackendServer();
        s.http.start();
        return s;
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public synchronized String prepaid(String mobile) {
        User u = users.get(mobile);
        return u == null ? null : money(u.prepaid);
    }

    private void seed() {
        addUser(DISTRIBUTOR, DISTRIBUTOR_PASSWORD, "2", "Dev Distributor", "Dev Traders", "dist@example.com", "5000", "1000", null);
        addUser(RETAILER, RETAILER_PASSWORD, "3", "Ravi Retailer", "Ravi Mobile Shop", "ravi@example.com", "1000", "200", DISTRIBUTOR);
        addUser(RETAILER2, "sita@123", "3", "Sita Retailer", "Sita Store", "sita@example.com", "50", "0", DISTRIBUTOR);
        catalog.put("ROLES:2", List.of(row("Id", "1", "Role", "Retailer", "RoleId", "3")));
        banks.add(row("ID", "1", "BankName", "State Bank", "AccountNo", "30001234567", "Islogin", "1"));
        banks.add(row("ID", "2", "BankName", "City Bank", "AccountNo", "40007654321", "Islogin", "1"));
        String[][] ops = {{"Airtel", "1", "prepaid", "AT"}, {"Jio", "2", "prepaid", "JO"}, {"Airtel Postpaid", "11", "postpaid", ""},
                {"Tata Sky", "21", "dth", "TS"}, {"Dish TV", "22", "dth", "DT"}, {"BSNL Landline", "31", "landline", ""},
                {"City Power", "41", "electricity", ""}, {"State Electricity", "42", "electricity", ""}};
        for (String[] o : ops) operators.add(row("OPNAME", o[0], "OPID", o[1], "Service", o[2],
                "Displayalue1", o[1].equals("41") ? "Consumer Name" : "", "Displayalue2", o[1].equals("41") ? "Bill Unit" : "",
                "Displayalue3", "", "Displayalue4", "", "Roffer", o[3], "Column1", "/images/op" + o[1] + ".png"));
        numbers.add(row("Series", "9876", "Operator", "Airtel", "Circle", "Delhi", "IReffOperator", "2", "IReffCircle", "10"));
        numbers.add(row("Series", "9877", "Operator", "Airtel", "Circle", "Mumbai", "IReffOperator", "2", "IReffCircle", "11"));
        numbers.add(row("Series", "7000", "Operator", "Jio", "Circle", "Delhi", "IReffOperator", "11", "IReffCircle", "10"));
        plans("R:2:10", "199", "1.5GB/day, unlimited calls", "28 days", "399", "2.5GB/day, unlimited calls", "56 days");
        plans("R:2:11", "249", "2GB/day", "28 days");
        plans("R:11:10", "239", "1.5GB/day", "28 days");
        plans("D:TS", "350", "Family Pack", "1 month", "1990", "Family Pack", "6 months");
        plans("D:DT", "299", "Super Family", "1 month");
        plans("O:AT", "149", "Special offer: 1GB/day", "20 days", "49", "Data booster 6GB", "active plan");
        plans("O:JO", "99", "Special offer: 1GB/day", "14 days");
        catalog.put("C:TS:1234567890", List.of(row("customerName", "Asha Rao", "Balance", "120.00", "MonthlyRecharge", "350",
                "NextRechargeDate", "2026-12-30", "planname", "Family Pack", "status", "Active")));
        offers.add(row("NewsType", "Offer", "NewsDetails", "Extra 2% commission on DTH this week, details at https://example.com/offers",
                "UpdatedDate", "2026-12-01T10:30:00"));
        offers.add(row("NewsType", "Notice", "NewsDetails", "Server maintenance on Sunday 2 AM to 3 AM", "UpdatedDate", "2026-12-05T18:00:00"));
    }

    private void addUser(String mobile, String password, String role, String name, String outlet, String email,
                         String prepaid, String utility, String parent) {
        users.put(mobile, new User(String.valueOf(++userSeq), mobile, password, role, name, outlet, email, prepaid, utility, parent));
    }

    private void plans(String key, String... triples) {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < triples.length; i += 3) list.add(row("rs", triples[i], "desc", triples[i + 1], "validity", triples[i + 2]));
        catalog.put(key, list);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath(), name = null;
            if (path.startsWith(B2B)) name = path.substring(B2B.length());
            else if (path.startsWith(PLANS)) name = path.substring(PLANS.length());
            if (name == null || !SHAPES.containsKey(name) || path.startsWith(PLANS) != PLAN_CALLS.contains(name)) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            Map<String, String> q = new HashMap<>();
            addresses.add(ex.getRequestURI().toString());
            // calls that carry a password come as POST forms, the rest as GET queries
            String raw = ex.getRequestMethod().equals("POST")
                    ? new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : ex.getRequestURI().getRawQuery();
            if (raw != null) for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            Map<String, Object> out = shape(name);
            String refusal = call(name, k -> q.getOrDefault(k, ""), out);
            if (refusal != null) {
                out = shape(name);
                out.put("RESPONSESTATUS", "0");
                out.put(out.containsKey("Msg") ? "Msg" : "message", refusal);
            }
            byte[] body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        }
    }

    private static Map<String, Object> shape(String name) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("RESPONSESTATUS", "1");
        if (!name.equals("Getnotification")) out.put("message", ""); // its LoginResponse has Msg, no message
        for (String k : SHAPES.get(name).split(" "))
            if (!k.isEmpty()) out.put(k.replace("*", ""), k.startsWith("*") ? List.of() : "");
        return out;
    }

    /** Fills out for a successful call and returns null, or returns the refusal message. */
    private String call(String name, Function<String, String> p, Map<String, Object> out) {
        User u = switch (name) {
            case "GetNews", "GetOperators", "GetNumberList" -> null;
            case "RechargePlansNew", "DTHPlans" -> auth(p.apply("UMobile"), p.apply("Token"));
            case "MarkDispute" -> auth(p.apply("_u_mobile"), p.apply("_Password"));
            case "ROffer", "ROffer_DTHCusInfo", "ChangePassword" -> users.get(p.apply("_UMobile"));
            case "ChangePinPassword" -> auth(p.apply("_UMobile"), p.apply("_OldPass"));
            default -> auth(p.apply("_UMobile"), p.apply("_UPassword"));
        };
        if (u == null && !NO_USER.contains(name)) return INVALID;
        String now = LocalDateTime.now().withNano(0).format(STAMP);
        switch (name) {
            case "GetNews" -> out.put("message", NEWS);
            case "GetOperators" -> { out.put("message", "Operators"); out.put("Operators", operators); }
            case "GetNumberList" -> { out.put("message", "Number list"); out.put("NumberList", numbers); }
            case "BalanceCheck" -> {
                out.put("message", "Balance fetched");
                out.put("PrepaidWallet", money(u.prepaid));
                out.put("UtilityWallet", money(u.utility));
            }
            case "BankDetail" -> {
                out.put("message", "Bank details");
                out.put("Table", catalog.getOrDefault("ROLES:" + u.role, List.of()));
                out.put("Table1", banks);
            }
            case "KeyUpdate" -> {
                String key = "KEY-" + u.mobile + "-" + (++keySeq);
                u.keys.add(key);
                out.put("message", "Key updated");
                out.put("Key", key);
            }
            case "Recharge" -> {
                Map<String, String> op = find(operators, "OPID", p.apply("_OperatorID"));
                BigDecimal amt = amount(p.apply("_Amount"));
                String no = p.apply("_Mobile").trim();
                if (!u.keys.contains(p.apply("_Key"))) return "Invalid key, please try again";
                if (op == null) return "Invalid operator";
                if (amt == null) return "Invalid amount";
                if (no.isEmpty()) return "Invalid number";
                if (op.get("Service").equals("landline") && p.apply("_STDCode").trim().isEmpty()) return "STD code required";
                if (u.prepaid.compareTo(amt) < 0) return "Insufficient balance";
                u.prepaid = u.prepaid.subtract(amt);
                int id = ++rechargeSeq;
                String tid = "TXN" + (1000 + id);
                recharges.add(new Entry(u.mobile, null, row("ID", String.valueOf(id), "TID", tid, "BalanceAmt", money(u.prepaid),
                        "Amount", money(amt), "RDate", now, "OpID", op.get("OPID"), "OpName", op.get("OPNAME"), "RechargeNo", no,
                        "Status", "SUCCESS", "IsDisputable", "1")));
                ledger(u, "1", tid, "Recharge " + no + " " + op.get("OPNAME"), amt, BigDecimal.ZERO, now);
                out.put("message", "Recharge of " + money(amt) + " to " + no + " successful. TID " + tid);
            }
            case "LastRechargeStatus" -> {
                String no = p.apply("_RechargeMobile").trim();
                report(out, "RechargeReport", owned(recharges, u, e -> no.isEmpty() || no.equals(e.row().get("RechargeNo"))));
            }
            case "Ledger" -> report(out, "LedgerReport", owned(ledger, u, e -> true));
            case "DisputeReport" -> report(out, "DisputeReport", owned(disputes, u, e -> true));
            case "MarkDispute" -> {
                Entry r = recharges.stream().filter(e -> e.owner().equals(u.mobile) && e.row().get("ID").equals(p.apply("_RID")))
                        .findFirst().orElse(null);
                if (r == null || !"1".equals(r.row().get("IsDisputable"))) return "Dispute not allowed";
                r.row().put("IsDisputable", "0");
                disputes.add(new Entry(u.mobile, null, row("TID", r.row().get("TID"), "Amount", r.row().get("Amount"),
                        "RechargeNo", r.row().get("RechargeNo"), "Status", "Pending", "RefundRequest", "Requested",
                        "Remark", "Under review", "RDate", now)));
                out.put("message", "Dispute raised for " + r.row().get("TID"));
            }
            case "FundTransfer" -> {
                User m = users.get(p.apply("_Mobile").trim());
                BigDecimal amt = amount(p.apply("_Amount"));
                String type = p.apply("_FundType");
                if (m == null || !u.mobile.equals(m.parent)) return "Member not found in your downline";
                if (amt == null) return "Invalid amount";
                if (!type.equals("1") && !type.equals("2")) return "Invalid fund type";
                boolean pre = type.equals("1");
                if ((pre ? u.prepaid : u.utility).compareTo(amt) < 0) return "Insufficient balance";
                if (pre) { u.prepaid = u.prepaid.subtract(amt); m.prepaid = m.prepaid.add(amt); }
                else { u.utility = u.utility.subtract(amt); m.utility = m.utility.add(amt); }
                String tid = "FTX" + (1000 + ++transferSeq);
                ledger(u, type, tid, "Fund transfer to " + m.mobile, amt, BigDecimal.ZERO, now);
                ledger(m, type, tid, "Fund received from " + u.mobile, BigDecimal.ZERO, amt, now);
                receipts.add(new Entry(m.mobile, u.mobile, row("TID", tid, "From", u.name + " (" + u.mobile + ")",
                        "Amount", money(amt), "DateTime", now, "Column1", pre ? "Prepaid" : "Utility")));
                out.put("message", "Fund transferred successfully");
            }
            case "FundReceiveStatus" -> {
                String t = p.apply("Fundtype").trim(), col = t.equals("1") ? "Prepaid" : t.equals("2") ? "Utility" : t;
                report(out, "FundReceiveReport", owned(receipts, u, e -> col.isEmpty() || col.equalsIgnoreCase(e.row().get("Column1"))));
            }
            case "CommissionSlab" -> {
                List<Map<String, String>> rows = new ArrayList<>();
                for (Map<String, String> op : operators) {
                    BigDecimal c = new BigDecimal(op.get("Service").matches("prepaid|dth") ? "2.50" : "1.00");
                    if (u.role.equals("2")) c = c.divide(BigDecimal.valueOf(2));
                    rows.add(row("Operator", op.get("OPNAME"), "Comm", money(c), "CommType", "Percent", "AmtType", "Commission"));
                }
                out.put("message", "Commission slab");
                out.put("CommissionSlab", rows);
            }
            case "PaymentRequest" -> {
                String txn = p.apply("_TransactionID").trim();
                BigDecimal amt = amount(p.apply("_Amount"));
                if (find(banks, "AccountNo", p.apply("_AccountNo").trim()) == null) return "Invalid account number";
                if (txn.isEmpty()) return "Transaction ID required";
                if (requests.stream().anyMatch(e -> e.row().get("TransactionID").equals(txn))) return "Transaction ID already used";
                if (amt == null) return "Invalid amount";
                requests.add(new Entry(u.mobile, null, row("AccountNo", p.apply("_AccountNo").trim(), "TransactionID", txn,
                        "Amount", money(amt), "FundType", p.apply("_FundType"), "DateTime", now, "Status", "Pending")));
                out.put("message", "Payment request of " + money(amt) + " submitted");
            }
            case "UserCreation" -> {
                String nm = p.apply("_Name").trim(), mob = p.apply("_Mobile").trim(), pin = p.apply("_PIN").trim();
                String role = p.apply("_RoleId").trim();
                if (nm.isEmpty() || mob.isEmpty() || pin.isEmpty()) return "Name, mobile and PIN are required";
                if (users.containsKey(mob)) return "Mobile number already registered";
                if (!role.isEmpty() && find(catalog.getOrDefault("ROLES:" + u.role, List.of()), "RoleId", role) == null) return "You cannot create this role";
                addUser(mob, pin, role.isEmpty() ? "3" : role, nm, nm, p.apply("_Email").trim(), "0", "0", u.mobile);
                users.get(mob).pin = pin;
                out.put("message", "User created successfully");
            }
            case "UserList" -> {
                String s = p.apply("_Search").trim().toLowerCase(Locale.ROOT);
                List<Map<String, String>> rows = new ArrayList<>();
                for (User m : users.values())
                    if (u.mobile.equals(m.parent) && (s.isEmpty() || m.name.toLowerCase(Locale.ROOT).contains(s) || m.mobile.contains(s)))
                        rows.add(row("ID", m.id, "Name", m.name, "loginId", m.mobile, "balance_amount", money(m.prepaid), "Column1", m.outlet));
                report(out, "UserList", rows);
            }
            case "CheckBalanceDownline" -> {
                User m = users.get(p.apply("_Child_MobileNo").trim());
                if (m == null || !u.mobile.equals(m.parent)) return "Member not found";
                out.put("message", "Balance of " + m.name);
                out.put("PrepaidWallet", money(m.prepaid));
                out.put("UtilityWallet", money(m.utility));
            }
            case "GetUserDayBook" -> {
                String mob = p.apply("_Child_MobileNo").trim().isEmpty() ? u.mobile : p.apply("_Child_MobileNo").trim();
                User m = users.get(mob);
                if (m == null || !(m == u || u.mobile.equals(m.parent))) return "Member not found";
                String day;
                try { day = LocalDate.parse(p.apply("_FromDate").trim(), DAY).toString(); }
                catch (DateTimeParseException e) { return "Invalid date"; }
                int count = 0;
                BigDecimal sum = BigDecimal.ZERO, in = BigDecimal.ZERO, sent = BigDecimal.ZERO;
                for (Entry e : recharges)
                    if (e.owner().equals(mob) && e.row().get("RDate").startsWith(day) && e.row().get("Status").equals("SUCCESS")) {
                        count++;
                        sum = sum.add(new BigDecimal(e.row().get("Amount")));
                    }
                for (Entry e : receipts)
                    if (e.row().get("DateTime").startsWith(day)) {
                        if (e.owner().equals(mob)) in = in.add(new BigDecimal(e.row().get("Amount")));
                        if (e.tag().equals(mob)) sent = sent.add(new BigDecimal(e.row().get("Amount")));
                    }
                Map<String, String> last = null, next = null;
                for (Entry e : ledger)
                    if (e.owner().equals(mob) && e.tag().equals("1")) {
                        if (e.row().get("DateTime").substring(0, 10).compareTo(day) <= 0) last = e.row();
                        else if (next == null) next = e.row();
                    }
                String closing = last != null ? last.get("Balance") : next != null ? money(new BigDecimal(next.get("Balance"))
                        .add(new BigDecimal(next.get("Debit"))).subtract(new BigDecimal(next.get("Credit")))) : money(m.prepaid);
                out.put("message", "Day book");
                out.putAll(row("Mobile", mob, "Date", p.apply("_FromDate").trim(), "RechargeCount", String.valueOf(count),
                        "RechargeAmount", money(sum), "FundReceived", money(in), "FundTransferred", money(sent), "ClosingBalance", closing));
            }
            case "ChangePassword" -> {
                if (!u.password.equals(p.apply("_OldPass"))) return "Old password is wrong";
                if (p.apply("_NewPass").isEmpty()) return "New password is required";
                u.password = p.apply("_NewPass");
                out.put("message", "Password changed successfully");
            }
            case "ChangePinPassword" -> {
                u.pin = String.valueOf(++pinSeq);
                out.put("message", "New PIN sent to your registered mobile");
            }
            case "Offer" -> { out.put("message", "Offers"); out.put("Notification", offers); }
            case "Getnotification" -> { out.put("Title", "Holiday notice"); out.put("Msg", "Support is closed on 25 December"); }
            case "RechargePlansNew", "DTHPlans" -> {
                List<Map<String, String>> r = catalog.get(name.equals("DTHPlans") ? "D:" + p.apply("OperatorID").trim()
                        : "R:" + p.apply("OperatorID").trim() + ":" + p.apply("ZoneID").trim());
                if (r == null) return "No plans found";
                out.put("message", "Plans found");
                out.put("records", r);
            }
            case "ROffer", "ROffer_DTHCusInfo" -> {
                String tel = p.apply("TelNo").trim(), code = p.apply("Opcode").trim();
                if (tel.isEmpty()) return "Invalid number";
                boolean offer = name.equals("ROffer");
                List<Map<String, String>> r = catalog.get(offer ? "O:" + code : "C:" + code + ":" + tel);
                if (r == null) return offer ? "No offers found" : "Customer not found";
                out.put("message", offer ? "Offers found" : "Customer found");
                out.put("records", r);
            }
            default -> throw new IllegalStateException(name);
        }
        return null;
    }

    /** The user with that mobile if the password matches, else null. */
    private User auth(String mobile, String password) {
        User u = users.get(mobile);
        return u != null && u.password.equals(password) ? u : null;
    }

    private void ledger(User u, String wallet, String tid, String particular, BigDecimal debit, BigDecimal credit, String now) {
        ledger.add(new Entry(u.mobile, wallet, row("TID", tid, "Particular", particular, "Debit", money(debit),
                "Credit", money(credit), "Balance", money(wallet.equals("1") ? u.prepaid : u.utility), "DateTime", now)));
    }

    /** The user's rows of a list that pass the filter, newest first. */
    private static List<Map<String, String>> owned(List<Entry> list, User u, Predicate<Entry> keep) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Entry e : list) if (e.owner().equals(u.mobile) && keep.test(e)) rows.add(0, e.row());
        return rows;
    }

    private static void report(Map<String, Object> out, String key, List<Map<String, String>> rows) {
        out.put("message", rows.isEmpty() ? "No record found" : "Record found");
        out.put(key, rows);
    }

    private static Map<String, String> find(List<Map<String, String>> rows, String key, String value) {
        return rows.stream().filter(r -> r.get(key).equals(value)).findFirst().orElse(null);
    }

    /** A positive amount with two decimals, or null. */
    private static BigDecimal amount(String s) {
        try {
            BigDecimal a = new BigDecimal(s.trim());
            return a.signum() > 0 && a.scale() <= 2 ? a.setScale(2) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String money(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    /** An ordered map from alternating keys and values; rows are serialized by Gson as JSON objects. */
    private static Map<String, String> row(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }
}
