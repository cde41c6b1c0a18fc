package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's REST backend. It answers every path of RetrofitService that the app
 * calls from the catalogue in data.json and from state kept in memory while it runs: users and
 * their OTPs, passwords, profiles and pictures, packages bought, schedules, test instances,
 * answers and the results and dashboard figures computed from them.
 *
 * A path is matched on its last segment, so any prefix before it is accepted. Request bodies are
 * JSON (a form-encoded body is read too); replies use the app models' keys. The user is the one
 * named by the UserId header, or else by the MobileOrEmail header. OTPs and mails are printed on
 * the console in place of SMS and mail.
 */
public class StubServer {

    static final String BUY_MESSAGE = "Please buy the package to continue or Re-schedule test!";
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final DateTimeFormatter DISPLAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm a", Locale.US);

    private interface Route {
        Object handle(Req r);
    }

    private final HttpServer http;
    private final Data data;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, Route> routes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final List<User> users = new ArrayList<>();
    private final Map<Integer, Schedule> schedules = new LinkedHashMap<>();
    private final Map<Integer, Attempt> attempts = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private int nextUserId = 101, nextScheduleId = 1, nextAttemptId = 1;

    private StubServer(int port, Data data) throws IOException {
        this.data = data;
        addRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.start();
    }

    /**
     * Starts on 127.0.0.1; port 0 takes a free port. The catalogue is read from the file named by
     * the stub.data system property, by default stubs/server/data.json under the working folder.
     */
    public static StubServer start(int port) {
        try (Reader in = new InputStreamReader(Files.newInputStream(
                Paths.get(System.getProperty("stub.data", "stubs/server/data.json"))), StandardCharsets.UTF_8)) {
            return new StubServer(port, new Gson().fromJson(in, Data.class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StubServer server = start(Integer.getInteger("stub.port", 8080));
        System.out.println("Stub server listening on http://127.0.0.1:" + server.port() + "/");
    }

    // ---------------------------------------------------------------- state

    static class User {
        int id;
        boolean verified, reset;
        String password, otp;
        /** Profile by the keys of GetProfileResult; image_url only once a picture is uploaded. */
        final Map<String, String> p = new LinkedHashMap<>();
        Purchase buy;

        String email() {
            return p.get("email");
        }

        String mobile() {
            return p.get("mobile");
        }
    }

    static class Purchase {
        int packageId, classId;
        List<Integer> subjects;
        String amount;
        LocalDateTime at;
    }

    static class Schedule {
        int id, userId, testId, topicId, levelId, patternId, minutes;
        String kind, type;
        LocalDateTime at;
        List<Integer> questions;
        Attempt attempt;
    }

    static class Attempt {
        int id;
        Schedule s;
        LocalDateTime started;
        /** Question id to {option id (0 = skipped), question read, answer read, submit seconds}. */
        final Map<Integer, int[]> answers = new LinkedHashMap<>();
    }

    /** Counts and marks of one or more test instances. */
    class Score {
        int attempted, correct, wrong, served;
        double marks, negative;
        long questionRead, answerRead, spent;

        Score add(Attempt a) {
            served += a.s.questions.size();
            for (Map.Entry<Integer, int[]> e : a.answers.entrySet()) {
                int[] v = e.getValue();
                questionRead += v[1];
                answerRead += v[2];
                spent += v[1] + v[2] + v[3];
                if (v[0] == 0) continue;
                attempted++;
                Data.Question q = question(e.getKey());
                if (option(q, v[0]).correct) {
                    correct++;
                    marks += q.marks;
                } else {
                    wrong++;
                    negative += q.negative_marks;
                }
            }
            return this;
        }
    }

    // ---------------------------------------------------------------- HTTP

    static class Req {
        final HttpExchange ex;
        final JsonObject body;

        Req(HttpExchange ex, JsonObject body) {
            this.ex = ex;
            this.body = body;
        }

        String s(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) return "";
            return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        int i(String key) {
            try {
                return (int) Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean b(String key) {
            return Boolean.parseBoolean(s(key));
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v.trim();
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            byte[] out;
            String type = "application/json; charset=utf-8";
            int code = 200;
            synchronized (this) {
                Route route = routes.get(name);
                if (path.contains("/images/") && images.containsKey(name)) {
                    out = images.get(name);
                    type = name.endsWith(".png") ? "image/png" : "image/jpeg";
                } else {
                    Object reply;
                    if (route == null) {
                        code = 404;
                        reply = result(false, "Unknown path " + path);
                    } else {
                        try {
                            reply = route.handle(new Req(ex, parse(read(ex.getRequestBody()))));
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            code = 500;
                            reply = result(false, "Server error: " + e);
                        }
                    }
                    out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
                }
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8).trim();
    }

    /** A JSON object, or a form body read as one; anything else is an empty object. */
    private static JsonObject parse(String raw) throws UnsupportedEncodingException {
        if (raw.startsWith("{")) {
            try {
                return new JsonParser().parse(raw).getAsJsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }
        JsonObject form = new JsonObject();
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                    URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    static Map<String, Object> result(boolean status, String message) {
        return map("status", status, "message", message);
    }

    /** status and message plus the rows under key; an empty list answers status false. */
    static Map<String, Object> rows(String key, List<?> rows, String emptyMessage) {
        Map<String, Object> m = result(!rows.isEmpty(), rows.isEmpty() ? emptyMessage : "Success");
        m.put(key, rows);
        return m;
    }

    // ---------------------------------------------------------------- routes

    private void addRoutes() {
        routes.put("MobileVerify", this::register);
        routes.put("MobileVerifyOTP", this::verifySignUp);
        routes.put("MobileVerifyresendOTP", this::resendSignUpOtp);
        routes.put("LoginEmail", this::loginCheck);
        routes.put("LoginPassword", this::loginPassword);
        routes.put("LoginOTP", this::loginOtp);
        routes.put("ResendOtp", this::resendLoginOtp);
        routes.put("forgotPassword", r -> map("forgotPasswordResult", forgotPassword(r)));
        routes.put("setforgot_password", this::resetPassword);
        routes.put("set_password", this::setPassword);
        routes.put("change_password", this::changePassword);
        routes.put("GetProfile", r -> map("GetProfileResult", profile(r)));
        routes.put("ProfileUpdation", this::updateProfile);
        routes.put("FileUpload", r -> map("FileUploadResult", upload(r)));

        routes.put("classlist", r -> classList());
        routes.put("packagedetails", this::packageDetails);
        routes.put("GetClassDataUpgrade", this::upgradeOptions);
        routes.put("getdatadb", this::buy);
        routes.put("Dashboard", this::dashboard);

        routes.put("QuestionPatterns", r -> map("QuestionPatternsResult",
                rows("scheduleLiveTest", items(data.patterns, "pattern_name"), "No question patterns found")));
        routes.put("GetSubjects", r -> map("GetSubjectsResult", subjectRows(r, 0)));
        routes.put("GetSubjectsMock", r -> map("GetSubjectsMockResult", subjectRows(r, 0)));
        routes.put("GetSubjectByLevel", r -> subjectRows(r, r.i("level_id")));
        routes.put("GetTopicByCategoryId", this::topics);
        routes.put("GetTopicByCategoryIdMock", this::topics);
        routes.put("GetLevels", r -> levels(0, r.i("category_id")));
        routes.put("GetLevelsByTopicId", r -> levels(r.i("topic_id"), 0));
        routes.put("GetLevelsByTopicIdMock", r -> levels(r.i("topic_id"), 0));
        routes.put("GetTestByTopicId", r -> rows("scheduleLiveTest", tests(r.i("topic_id"), 0, 0), "No tests found"));
        routes.put("GetTestBycategoryId", r -> rows("scheduleLiveTest", tests(0, 0,
                r.i(r.s("category_test_id").isEmpty() ? "category_id" : "category_test_id")), "No tests found"));
        routes.put("GetTestByLevelIdMock", r -> rows("scheduleLiveTest", tests(r.i("topic_id"), r.i("level_id"), 0), "No tests found"));
        routes.put("GetMockTestByTopicId", r -> map("GetMockTestByTopicIdResult",
                rows("topicwisetest", tests(r.i("topic_id"), 0, 0), "No tests found")));
        routes.put("GetMockTestByCategoryId", r -> map("GetMockTestByCategoryIdResult",
                rows("subjectwisetest", tests(0, 0, r.i("category_id")), "No tests found")));
        routes.put("GetDurationByTestId", r -> durations());
        routes.put("GetDurationByTestIdMock", r -> durations());
        routes.put("QuestionsetTypes", r -> map("QuestionsetTypesResult",
                rows("questionset", items(data.question_sets, "question_set_name"), "No question sets found")));
        routes.put("JumbleTypes", r -> map("JumbleTypesResult",
                rows("jumbleType", items(data.jumble_types, "type_name"), "No jumble types found")));
        routes.put("AvailableYears", r -> map("AvailableYearsResult",
                rows("Year", items(data.years, "year"), "No years found")));

        routes.put("ScheduleLiveTest", r -> schedule(r, "live"));
        routes.put("ScheduleMockTest", r -> schedule(r, "mock"));
        routes.put("ScheduleMockTYPTest", r -> schedule(r, "typ"));
        routes.put("GetCatLiveData", r -> map("GetCatLiveDataResult", scheduleList(r, "live")));
        routes.put("GetCatMockData", r -> map("GetCatMockDataResult", scheduleList(r, "mock")));
        routes.put("GetCatMockTYPData", r -> map("GetCatMockTYPDataResult", scheduleList(r, "typ")));
        routes.put("GetCategoryLiveData", r -> map("GetCategoryLiveDataResult", startTest(r, true)));
        routes.put("GetCategoryMockData", r -> map("GetCategoryMockDataResult", startTest(r, false)));
        routes.put("SaveCategoryLiveData", this::saveAnswer);
        routes.put("SaveCategoryMockData", this::saveAnswer);
        routes.put("StudentAllResult", r -> map("StudentAllResultResult", results(r)));
    }

    // ---------------------------------------------------------------- users and passwords

    /** The user named by the UserId header, else by MobileOrEmail; null when neither is known. */
    private User user(Req r) {
        String id = r.header("UserId");
        for (User u : users) if (u.verified && String.valueOf(u.id).equals(id)) return u;
        return find(r.header("MobileOrEmail"));
    }

    /** A signed-up user whose email or mobile is the given text. */
    private User find(String emailOrMobile) {
        if (emailOrMobile.isEmpty()) return null;
        for (User u : users) {
            if (u.verified && (emailOrMobile.equalsIgnoreCase(u.email()) || emailOrMobile.equals(u.mobile()))) return u;
        }
        return null;
    }

    private String sendOtp(User u, String to) {
        u.otp = String.format("%06d", random.nextInt(1000000));
        System.out.println("OTP for " + to + ": " + u.otp);
        return "OTP sent to " + to;
    }

    private Object register(Req r) {
        String email = r.s("email"), mobile = r.s("mobile_no"), name = r.s("full_name");
        if (email.isEmpty() || mobile.isEmpty() || name.isEmpty()) return result(false, "Please enter all fields!");
        if (find(email) != null || find(mobile) != null) {
            return result(false, "User already registered with this email or mobile number");
        }
        users.removeIf(u -> !u.verified && (email.equalsIgnoreCase(u.email()) || mobile.equals(u.mobile())));
        User u = new User();
        for (String key : new String[]{"name", "email", "mobile", "gender", "address", "father_name", "mother_name",
                "parent_email", "parent_mobile", "parentalternative_email", "parentalternative_mobile"}) {
            u.p.put(key, "");
        }
        u.p.put("name", name);
        u.p.put("email", email);
        u.p.put("mobile", mobile);
        users.add(u);
        Map<String, Object> m = result(true, sendOtp(u, mobile));
        m.put("email", email);
        m.put("full_name", name);
        m.put("mobile_no", mobile);
        return m;
    }

    private User pendingSignUp(Req r) {
        for (User u : users) {
            if (!u.verified && (r.s("mobile_no").equals(u.mobile()) || r.s("email").equalsIgnoreCase(u.email()))) return u;
        }
        return null;
    }

    private Object verifySignUp(Req r) {
        User u = pendingSignUp(r);
        if (u == null) return result(false, "No sign up is waiting for this number, please sign up again");
        if (r.s("verification_code").isEmpty() || !r.s("verification_code").equals(u.otp)) return result(false, "Invalid OTP");
        u.verified = true;
        u.otp = null;
        u.id = nextUserId++;
        Map<String, Object> m = result(true, "Registered successfully");
        m.put("email", u.email());
        m.put("full_name", u.p.get("name"));
        m.put("mobile_no", u.mobile());
        m.put("user_id", String.valueOf(u.id));
        return m;
    }

    private Object resendSignUpOtp(Req r) {
        User u = pendingSignUp(r);
        if (u == null) return result(false, "No sign up is waiting for this number, please sign up again");
        return result(true, sendOtp(u, u.mobile()));
    }

    private Object loginCheck(Req r) {
        String data = r.s("user_data");
        User u = find(data);
        if (u == null) return map("success", false, "message", "User not registered, please sign up");
        boolean hasPassword = u.password != null;
        return map("success", true, "message", hasPassword ? "Enter your password" : sendOtp(u, data),
                "is_email", data.contains("@"), "is_password", hasPassword, "user_data", data);
    }

    /** The reply of a successful login, in the keys of LoginOtpResponse and LoginPasswordResponse. */
    private Object loggedIn(User u, boolean isEmail) {
        return map("success", true, "message", "Logged in successfully", "user_id", String.valueOf(u.id),
                "user_name", u.p.get("name"), "email_id", u.email(), "mobile", u.mobile(), "is_email", isEmail);
    }

    private Object loginPassword(Req r) {
        User u = find(r.s("email_id"));
        if (u == null) return map("success", false, "message", "User not registered, please sign up");
        if (u.password == null) return map("success", false, "message", "No password set, please log in with OTP");
        if (!u.password.equals(r.s("password"))) return map("success", false, "message", "Invalid password");
        return loggedIn(u, r.b("is_email"));
    }

    private Object loginOtp(Req r) {
        User u = find(r.s(r.b("is_email") ? "email_id" : "mobile"));
        if (u == null) return map("success", false, "message", "User not registered, please sign up");
        if (u.otp == null || !u.otp.equals(r.s("verification_code"))) return map("success", false, "message", "Invalid OTP");
        u.otp = null;
        return loggedIn(u, r.b("is_email"));
    }

    private Object resendLoginOtp(Req r) {
        User u = find(r.s("data"));
        if (u == null) return map("success", false, "message", "User not registered, please sign up");
        return map("success", true, "message", sendOtp(u, r.s("data")), "is_email", r.b("is_email"), "data", r.s("data"));
    }

    private Object forgotPassword(Req r) {
        User u = find(r.s("email"));
        if (u == null || !r.s("email").contains("@")) return result(false, "No account with this email");
        u.reset = true;
        System.out.println("Mail to " + u.email() + ": a password reset was asked for your account;"
                + " enter a new password in the app to finish.");
        return result(true, "Mail sent to " + u.email());
    }

    /** The error for a new password and its confirmation, or null when they are fine. */
    private static String checkNew(Req r) {
        if (r.s("new_password").isEmpty()) return "Please enter the new password";
        if (!r.s("new_password").equals(r.s("confirm_paswword"))) return "Passwords do not match";
        return null;
    }

    private Object resetPassword(Req r) {
        User u = find(r.s("email"));
        if (u == null) return result(false, "No account with this email");
        if (!u.reset) return result(false, "Please ask for a password reset first");
        String error = checkNew(r);
        if (error != null) return result(false, error);
        u.password = r.s("new_password");
        u.reset = false;
        return result(true, "Password reset successfully");
    }

    private Object setPassword(Req r) {
        User u = user(r);
        if (u == null) return result(false, "Unknown user, please log in again");
        if (u.password != null) return result(false, "Password already set, use change password");
        String error = checkNew(r);
        if (error != null) return result(false, error);
        u.password = r.s("new_password");
        return result(true, "Password set successfully");
    }

    private Object changePassword(Req r) {
        User u = user(r);
        if (u == null) return result(false, "Unknown user, please log in again");
        if (u.password == null) return result(false, "No password set yet, please set one first");
        if (!u.password.equals(r.s("old_password"))) return result(false, "Old password is wrong");
        String error = checkNew(r);
        if (error != null) return result(false, error);
        u.password = r.s("new_password");
        return result(true, "Password changed successfully");
    }

    // ---------------------------------------------------------------- profile

    private Object profile(Req r) {
        User u = user(r);
        if (u == null) return result(false, "Unknown user, please log in again");
        Map<String, Object> m = result(true, "Success");
        m.putAll(u.p);
        return m;
    }

    private Object updateProfile(Req r) {
        User u = user(r);
        if (u == null) return result(false, "Unknown user, please log in again");
        String name = r.s("name"), email = r.s("email"), mobile = r.s("mobile");
        if (name.isEmpty() || email.isEmpty() || mobile.isEmpty()) return result(false, "Name, email and mobile are required");
        User byEmail = find(email), byMobile = find(mobile);
        if ((byEmail != null && byEmail != u) || (byMobile != null && byMobile != u)) {
            return result(false, "This email or mobile number belongs to another user");
        }
        for (String key : u.p.keySet().toArray(new String[0])) {
            if (!key.equals("image_url") && r.body.has(key)) u.p.put(key, r.s(key));
        }
        return result(true, "Profile updated successfully");
    }

    private Object upload(Req r) {
        User u = user(r);
        if (u == null) return map("Status", false, "message", "Unknown user, please log in again");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(r.s("image"));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) return map("Status", false, "message", "Please choose an image");
        String file = r.s("file_name").toLowerCase(Locale.US);
        String name = "user" + u.id + "-" + (images.size() + 1) + (file.endsWith(".png") ? ".png" : ".jpg");
        images.put(name, bytes);
        String url = "http://" + r.header("Host") + "/images/" + name;
        u.p.put("image_url", url);
        return map("image", url, "message", "Profile picture updated", "Status", true);
    }

    // ---------------------------------------------------------------- packages

    private Data.Pack pack(int id) {
        for (Data.Pack p : data.packages) if (p.id == id) return p;
        return null;
    }

    private static double amount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    static String num(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private Object classList() {
        List<Object> rows = new ArrayList<>();
        for (Data.Item c : data.classes) rows.add(map("class_name", c.name, "id", String.valueOf(c.id)));
        return rows("pkgselection", rows, "No classes found");
    }

    /** A package in the keys of AvailableUpgradeClass; valid_till is its end if bought today. */
    private Map<String, Object> packRow(Data.Pack p, double paid) {
        return map("id", p.id, "package_name", p.name, "total_amount", p.total_amount, "amount_per_month", p.amount_per_month,
                "difference_amount", num(amount(p.total_amount) - paid), "back_color", p.color, "logo_url", p.logo_url,
                "options", String.join(",", p.tags), "valid_till", LocalDate.now().plusMonths(p.months).format(DAY));
    }

    /** The class's packages and subjects under key; bought subjects come checked. */
    private Object classPackages(int classId, String key, List<Data.Pack> packs, double paid, List<Integer> bought, String empty) {
        Data.Item c = item(data.classes, classId);
        if (c == null) return result(false, "Please select a class");
        List<Object> rows = new ArrayList<>(), subjects = new ArrayList<>();
        for (Data.Pack p : packs) rows.add(packRow(p, paid));
        for (Data.Item s : data.subjects) {
            if (s.class_id == classId) subjects.add(map("subject_id", s.id, "subject_name", s.name, "is_checked", bought.contains(s.id)));
        }
        Map<String, Object> m = rows(key, rows, empty);
        m.put("class_id", classId);
        m.put("class_name", c.name);
        m.put("getsubjectlist", subjects);
        return m;
    }

    private Object packageDetails(Req r) {
        int classId = r.i(r.s("class_id").isEmpty() ? "id" : "class_id");
        List<Data.Pack> packs = new ArrayList<>();
        for (Data.Pack p : data.packages) if (p.class_id == classId) packs.add(p);
        return classPackages(classId, "AvailableClass", packs, 0, Collections.<Integer>emptyList(), "No packages for this class");
    }

    /** Packages of the user's class that cost more than the one bought. */
    private List<Data.Pack> upgrades(User u) {
        List<Data.Pack> packs = new ArrayList<>();
        Data.Pack current = pack(u.buy.packageId);
        for (Data.Pack p : data.packages) {
            if (p.class_id == current.class_id && amount(p.total_amount) > amount(current.total_amount)) packs.add(p);
        }
        return packs;
    }

    private Object upgradeOptions(Req r) {
        User u = user(r);
        if (u == null) return result(false, "Unknown user, please log in again");
        if (u.buy == null) return result(false, "Please buy a package first");
        return classPackages(u.buy.classId, "AvailableupgradeClass", upgrades(u),
                amount(pack(u.buy.packageId).total_amount), u.buy.subjects, "No more packages to upgrade");
    }

    /** getdatadb: records a package bought (or upgraded to) with its class, subjects and amount. */
    private Object buy(Req r) {
        User u = user(r);
        if (u == null) return result(false, "Unknown user, please log in again");
        Data.Pack p = pack(r.i("package_id"));
        if (p == null) return result(false, "Please select a package");
        int classId = r.s("class_id").isEmpty() ? p.class_id : r.i("class_id");
        if (classId != p.class_id) return result(false, "This package is not offered for the class");
        List<Integer> subjects = new ArrayList<>();
        for (Matcher m = Pattern.compile("\\d+").matcher(r.s("subject_ids")); m.find(); ) {
            Data.Item s = item(data.subjects, Integer.parseInt(m.group()));
            if (s == null || s.class_id != classId) return result(false, "Subject " + m.group() + " is not offered for the class");
            if (!subjects.contains(s.id)) subjects.add(s.id);
        }
        if (subjects.isEmpty()) return result(false, "Please select subjects");
        if (Double.isNaN(amount(r.s("amount")))) return result(false, "Amount is missing");
        Purchase buy = new Purchase();
        buy.packageId = p.id;
        buy.classId = classId;
        buy.subjects = subjects;
        buy.amount = r.s("amount");
        buy.at = LocalDateTime.now();
        u.buy = buy;
        return result(true, "Package " + p.name + " is active till " + buy.at.plusMonths(p.months).format(DAY));
    }

    // ---------------------------------------------------------------- catalogue

    private static Data.Item item(List<Data.Item> list, int id) {
        for (Data.Item it : list) if (it.id == id) return it;
        return null;
    }

    private Data.Question question(int id) {
        for (Data.Question q : data.questions) if (q.id == id) return q;
        return null;
    }

    private static Data.Option option(Data.Question q, int id) {
        for (Data.Option o : q.options) if (o.id == id) return o;
        return null;
    }

    private static List<Object> items(List<Data.Item> list, String nameKey) {
        List<Object> rows = new ArrayList<>();
        for (Data.Item it : list) rows.add(map("id", String.valueOf(it.id), nameKey, it.name));
        return rows;
    }

    /** Whether some question is of the topic, level and subject given (0 matches any). */
    private boolean hasQuestions(int topic, int level, int subject) {
        for (Data.Question q : data.questions) {
            if ((topic == 0 || q.topic_id == topic) && (level == 0 || q.level_id == level)
                    && (subject == 0 || item(data.topics, q.topic_id).subject_id == subject)) return true;
        }
        return false;
    }

    /** The subjects a user may test: those of the package bought, or all before buying one. */
    private boolean allowed(User u, int subject) {
        return u == null || u.buy == null || u.buy.subjects.contains(subject);
    }

    private Object subjectRows(Req r, int level) {
        User u = user(r);
        List<Object> rows = new ArrayList<>();
        for (Data.Item s : data.subjects) {
            if (allowed(u, s.id) && hasQuestions(0, level, s.id)) rows.add(map("id", String.valueOf(s.id), "subject_name", s.name));
        }
        return rows("scheduleLiveTest", rows, "No subjects found");
    }

    private Object topics(Req r) {
        List<Object> rows = new ArrayList<>();
        for (Data.Item t : data.topics) {
            if (t.subject_id == r.i("category_id") && hasQuestions(t.id, 0, 0)) rows.add(map("id", String.valueOf(t.id), "topic_name", t.name));
        }
        return rows("scheduleLiveTest", rows, "No topics found");
    }

    private Object levels(int topic, int subject) {
        List<Object> rows = new ArrayList<>();
        for (Data.Item l : data.levels) {
            if (hasQuestions(topic, l.id, subject)) rows.add(map("id", String.valueOf(l.id), "level_name", l.name));
        }
        return rows("scheduleLiveTest", rows, "No levels found");
    }

    /** Tests of the topic, level and subject given (0 matches any), in the keys of a test row. */
    private List<Object> tests(int topic, int level, int subject) {
        List<Object> rows = new ArrayList<>();
        for (Data.Item t : data.tests) {
            Data.Item tp = item(data.topics, t.topic_id);
            if ((topic == 0 || t.topic_id == topic) && (level == 0 || t.level_id == level) && (subject == 0 || tp.subject_id == subject)) {
                rows.add(map("id", String.valueOf(t.id), "test_name", t.name, "topic_name", tp.name,
                        "level_name", item(data.levels, t.level_id).name));
            }
        }
        return rows;
    }

    private Object durations() {
        List<Object> rows = new ArrayList<>();
        for (Data.Item d : data.durations) {
            rows.add(map("id", String.valueOf(d.id), "minutes", d.minutes + " minutes", "duration_minute", String.valueOf(d.minutes)));
        }
        return rows("scheduleLiveTest", rows, "No durations found");
    }

    // ---------------------------------------------------------------- schedules and tests

    /** yyyy-MM-dd with hh:mm a; an hour above 12 is read as a 24-hour clock whatever the marker. */
    static LocalDateTime when(String date, String time) {
        Matcher d = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})").matcher(date);
        Matcher t = Pattern.compile("(\\d{1,2}):(\\d{2})\\s*([AaPp]?).*").matcher(time);
        if (!d.matches() || !t.matches()) return null;
        int hour = Integer.parseInt(t.group(1));
        if (!t.group(3).isEmpty() && hour <= 12) hour = hour % 12 + (t.group(3).equalsIgnoreCase("p") ? 12 : 0);
        try {
            return LocalDateTime.of(Integer.parseInt(d.group(1)), Integer.parseInt(d.group(2)), Integer.parseInt(d.group(3)),
                    hour, Integer.parseInt(t.group(2)));
        } catch (DateTimeException e) {
            return null;
        }
    }

    /**
     * The questions of a topic and level picked by the question set: "year" keeps one year, a
     * "jumble" set shuffles and its "range" type keeps from_year to to_year ("0" means unset).
     */
    private List<Integer> pick(Req r, int topic, int level, long seed) {
        Data.Item set = item(data.question_sets, r.i("question_set"));
        Data.Item jumble = item(data.jumble_types, r.i("jumble_type"));
        String mode = set == null ? "all" : set.mode;
        int year = r.i("year"), from = Math.min(r.i("from_year"), r.i("to_year")), to = Math.max(r.i("from_year"), r.i("to_year"));
        boolean byYear = year > 0 && (mode.equals("year") || (mode.equals("jumble") && jumble == null));
        boolean byRange = from > 0 && mode.equals("jumble") && jumble != null && "range".equals(jumble.mode);
        List<Integer> ids = new ArrayList<>();
        for (Data.Question q : data.questions) {
            int y = Integer.parseInt(q.year);
            if (q.topic_id == topic && q.level_id == level && (!byYear || y == year) && (!byRange || (y >= from && y <= to))) ids.add(q.id);
        }
        if (mode.equals("jumble")) Collections.shuffle(ids, new Random(seed));
        return ids;
    }

    private int count(User u, String kind) {
        int n = 0;
        for (Schedule s : schedules.values()) if (s.userId == u.id && s.kind.equals(kind)) n++;
        return n;
    }

    /**
     * ScheduleLiveTest, ScheduleMockTest and ScheduleMockTYPTest. A test_id names the topic and
     * level, else topic_id and level_id do. A user with no package gets one mock schedule.
     */
    private Object schedule(Req r, String kind) {
        User u = user(r);
        if (u == null) return result(false, "Unknown user, please log in again");
        if (kind.equals("mock") && u.buy == null && count(u, "mock") > 0) return result(false, BUY_MESSAGE);
        LocalDateTime at = when(r.s("date"), r.s("time"));
        if (at == null) return result(false, "Please pick a valid date and time");
        if (at.isBefore(LocalDateTime.now().minusMinutes(5))) return result(false, "Please pick a date and time in the future");
        Data.Item pattern = item(data.patterns, r.i("question_pattern_id"));
        if (pattern == null) return result(false, "Please select a question pattern");
        Data.Item test = item(data.tests, r.i("test_id"));
        Data.Item topic = item(data.topics, test != null ? test.topic_id : r.i("topic_id"));
        Data.Item level = item(data.levels, test != null ? test.level_id : r.i("level_id"));
        if (topic == null || level == null) return result(false, "Please select a test, or a topic and a level");
        if (!allowed(u, topic.subject_id)) return result(false, "This subject is not in your package");
        Data.Item duration = r.s("duration_id").isEmpty() ? data.durations.get(0) : item(data.durations, r.i("duration_id"));
        if (duration == null) return result(false, "Please select a duration");
        Schedule s = new Schedule();
        s.id = nextScheduleId;
        s.questions = pick(r, topic.id, level.id, s.id);
        if (s.questions.isEmpty()) return result(false, "No questions match this selection");
        nextScheduleId++;
        s.userId = u.id;
        s.kind = kind;
        s.type = r.s("type");
        s.at = at;
        s.testId = test == null ? 0 : test.id;
        s.topicId = topic.id;
        s.levelId = level.id;
        s.patternId = pattern.id;
        s.minutes = duration.minutes;
        schedules.put(s.id, s);
        return result(true, "Test scheduled on " + at.format(DATE) + " at " + at.format(TIME));
    }

    private List<Schedule> schedulesOf(User u) {
        List<Schedule> list = new ArrayList<>();
        for (Schedule s : schedules.values()) if (s.userId == u.id) list.add(s);
        list.sort(Comparator.comparing((Schedule s) -> s.at).thenComparing(s -> s.id));
        return list;
    }

    private String testName(Schedule s) {
        return s.testId != 0 ? item(data.tests, s.testId).name
                : item(data.topics, s.topicId).name + " (" + item(data.levels, s.levelId).name + ")";
    }

    private Object scheduleList(Req r, String kind) {
        User u = user(r);
        if (u == null) return result(false, "Unknown user, please log in again");
        List<Object> rows = new ArrayList<>();
        for (Schedule s : schedulesOf(u)) {
            if (!s.kind.equals(kind)) continue;
            rows.add(map("id", s.id, "date", s.at.format(DATE), "time", s.at.format(TIME),
                    "topic_name", item(data.topics, s.topicId).name, "test_name", testName(s), "type", s.type));
        }
        Map<String, Object> m = result(true, rows.isEmpty() ? "No tests scheduled yet" : "Success");
        m.put("schedule_mock_test", rows);
        return m;
    }

    /** The test instance of a schedule that is due, made at its first start, with its questions. */
    private Object startTest(Req r, boolean live) {
        User u = user(r);
        if (u == null) return result(false, "Unknown user, please log in again");
        Schedule s = schedules.get(r.i("id"));
        if (s == null || s.userId != u.id || live != s.kind.equals("live")) return result(false, "Test not found");
        if (s.at.isAfter(LocalDateTime.now().plusMinutes(1))) {
            return result(false, "This test starts on " + s.at.format(DATE) + " at " + s.at.format(TIME));
        }
        if (s.attempt == null) {
            Attempt a = new Attempt();
            a.id = nextAttemptId++;
            a.s = s;
            a.started = LocalDateTime.now();
            attempts.put(a.id, a);
            s.attempt = a;
        }
        List<Object> ansque = new ArrayList<>();
        for (int id : s.questions) {
            Data.Question q = question(id);
            List<Object> options = new ArrayList<>();
            for (Data.Option o : q.options) {
                options.add(map("id", o.id, "answer", o.text, "is_correct", o.correct, "is_image", false, "image", "",
                        "testquestionmock_id", q.id));
            }
            ansque.add(map("question_id", q.id, "question", q.text, "available_mcqanswer", options,
                    "mcq_count", options.size(), "is_image", false, "imageurl", "", "refno", "Q" + q.id));
        }
        Map<String, Object> m = result(true, "Success");
        m.put("studenttest_id", s.attempt.id);
        m.put("category_id", item(data.topics, s.topicId).subject_id);
        m.put("duration", s.minutes);
        m.put("ansque", ansque);
        return m;
    }

    /** SaveCategoryLiveData and SaveCategoryMockData: one answer, replacing an earlier one. */
    private Object saveAnswer(Req r) {
        User u = user(r);
        if (u == null) return result(false, "Unknown user, please log in again");
        Attempt a = attempts.get(r.i("studenttestid"));
        if (a == null || a.s.userId != u.id) return result(false, "Test not found");
        if (!a.s.questions.contains(r.i("testquestionid"))) return result(false, "This question is not in the test");
        Data.Question q = question(r.i("testquestionid"));
        int answer = r.i("mcq_answerid");
        if (answer != 0 && option(q, answer) == null) return result(false, "This answer is not an option of the question");
        a.answers.put(q.id, new int[]{answer, Math.max(0, r.i("quesread_time")), Math.max(0, r.i("ansread_time")),
                Math.max(0, r.i("ans_submittime"))});
        return result(true, answer == 0 ? "Question skipped" : "Answer submitted successfully");
    }

    /** StudentAllResult: one test instance's result, or all of the user's with id 0, newest first. */
    private Object results(Req r) {
        User u = user(r);
        if (u == null) return result(false, "Unknown user, please log in again");
        int id = r.i("studenttestId1");
        List<Object> rows = new ArrayList<>();
        for (Attempt a : attempts.values()) {
            if (a.s.userId != u.id || (id != 0 && a.id != id)) continue;
            Score sc = new Score().add(a);
            rows.add(0, map("id", String.valueOf(a.id), "studenttest_id", String.valueOf(a.id),
                    "marks_obtained", num(sc.marks), "total_attempt", String.valueOf(sc.attempted),
                    "totalcorrect_ans", String.valueOf(sc.correct), "totalwrong_ans", String.valueOf(sc.wrong),
                    "totalnegative_marks", num(sc.negative), "totalobtained_marks", num(sc.marks - sc.negative),
                    "question_patternName", item(data.patterns, a.s.patternId).name, "created_on", a.started.format(STAMP),
                    "test_name", testName(a.s), "topic_name", item(data.topics, a.s.topicId).name,
                    "QReadTimeDbl", String.valueOf(sc.questionRead), "OptnReadTimeDbl", String.valueOf(sc.answerRead)));
        }
        return rows("AvailablestudentResult", rows, id == 0 ? "No test results yet" : "No result for this test");
    }

    // ---------------------------------------------------------------- dashboard

    private static String percent(int part, int whole) {
        return String.valueOf(whole == 0 ? 0 : Math.round(part * 100f / whole));
    }

    private Object dashboard(Req r) {
        User u = user(r);
        if (u == null) return map("Status", false, "Message", "Unknown user, please log in again");
        Score sc = new Score();
        int taken = 0;
        for (Attempt a : attempts.values()) {
            if (a.s.userId == u.id) {
                sc.add(a);
                taken++;
            }
        }
        List<Object> scheduled = new ArrayList<>();
        Schedule next = null;
        int waiting = 0;
        for (Schedule s : schedulesOf(u)) {
            scheduled.add(map("id", s.id, "test_id", s.testId, "date", s.at.format(DAY), "display_date", s.at.format(DISPLAY),
                    "time", s.at.format(TIME), "topic_name", item(data.topics, s.topicId).name, "type", s.type));
            if (s.attempt == null) waiting++;
            if (s.attempt == null && next == null && !s.at.isBefore(LocalDate.now().atStartOfDay())) next = s;
        }
        Map<String, Object> progress = map("accuracy", percent(sc.correct, sc.served),
                "correctans_percentage", percent(sc.correct, sc.attempted), "wrongans_percentage", percent(sc.wrong, sc.attempted),
                "speed", String.valueOf(sc.attempted == 0 ? 0 : sc.spent / sc.attempted), "test_schedule", String.valueOf(waiting),
                "time_practiced", String.valueOf(sc.spent), "total_attempt", String.valueOf(sc.attempted),
                "total_test", String.valueOf(taken), "totalcorrect_ans", String.valueOf(sc.correct),
                "totalwrong_ans", String.valueOf(sc.wrong));
        Map<String, Object> packages;
        List<Object> subjects = new ArrayList<>();
        if (u.buy == null) {
            packages = map("Package", "No package", "amount", "0", "color", "#9E9E9E", "package_id", "0",
                    "remender_days", "0", "valid_till", "-", "Is_upgrade", false, "is_maximum_package", false);
        } else {
            Data.Pack p = pack(u.buy.packageId);
            LocalDate till = u.buy.at.toLocalDate().plusMonths(p.months);
            packages = map("Package", p.name + " - " + item(data.classes, u.buy.classId).name, "amount", u.buy.amount,
                    "color", p.color, "package_id", String.valueOf(p.id),
                    "remender_days", String.valueOf(Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), till))),
                    "valid_till", till.format(DAY), "Is_upgrade", true, "is_maximum_package", upgrades(u).isEmpty());
            for (int id : u.buy.subjects) subjects.add(map("subject_name", item(data.subjects, id).name));
        }
        return map("Status", true, "Message", "Success", "classid", u.buy == null ? 0 : u.buy.classId,
                "is_buy_first", u.buy == null, "is_buyed_enable", u.buy == null, "pakages", packages,
                "profile", u.p.get("image_url"), "scheduledDate", next == null ? null : next.at.format(STAMP),
                "test_scheduled", next != null, "StudentProgress", progress, "subject_list", subjects,
                "scheduledtests", scheduled);
    }
}
