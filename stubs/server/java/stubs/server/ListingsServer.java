package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;

/**
 * A stand-in for the app's listings server (the api10.php GET calls and the form POSTs of the
 * matchlistings and app-host hosts), for this project's build and tests.
 *
 * It answers from its own data (listings.json on the class path, match days stored as offsets from
 * today) and from the request headers (Langid, Countryid, Userid, Removeads and the per-call ones),
 * keeps what the app posts per user, and serves the images its answers name as solid-colour PNGs.
 */
public final class ListingsServer {

    private static final String API = "/apps/mtv/api10.php/";
    private static final String SCRIPTS = "/apps/mtv/";
    private static final Set<String> KNOWN_SCRIPTS = new LinkedHashSet<>(Arrays.asList(
            "fcmregister", "countryregister", "savenotifications", "rateus", "followteam", "reportProblem"));
    private static final DateTimeFormatter SHORT_DATE = DateTimeFormatter.ofPattern("dd.MM.yy");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    // Texts go out as written, HTML entities included, as the app's server sends them.
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final String url;
    private final JsonObject data;
    private final List<JsonObject> matches = new ArrayList<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> userIdsByToken = new HashMap<>();
    private final Map<String, List<Map<String, String>>> posts = new HashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private long lastUserId = 1000;

    /** Scripts (e.g. "fcmregister") whose calls are cut off unanswered, as on a failing network. */
    public final Set<String> dropped = ConcurrentHashMap.newKeySet();

    private final AtomicInteger calls = new AtomicInteger();
    private volatile long lastCallEnded;

    /** What the server keeps for one user id. */
    private static final class User {
        String token = "";
        String countryId = "0";
        String langId = "0";
        final Set<String> teams = new LinkedHashSet<>();
        final Map<String, Set<String>> notifications = new HashMap<>();

        boolean notified(String matchId) {
            return !notifications.getOrDefault(matchId, Collections.emptySet()).isEmpty();
        }
    }

    /** One request's view: its headers, language (0 English, 1 Bulgarian), region, user and ads. */
    private final class Req {
        final Headers headers;
        final User user;
        final int lang;
        final String region;
        final boolean noAds;
        final LocalDate today = LocalDate.now();

        Req(Headers headers) {
            this.headers = headers;
            this.user = users.getOrDefault(String.valueOf(headers.getFirst("Userid")), new User());
            this.lang = "2".equals(first(headers.getFirst("Langid"), user.langId, "2")) ? 1 : 0;
            this.region = first(headers.getFirst("Countryid"), user.countryId, "2");
            this.noAds = "1".equals(headers.getFirst("Removeads"));
        }

        String date(JsonObject m, DateTimeFormatter format) {
            return today.plusDays(m.get("day").getAsLong()).format(format);
        }
    }

    /** An answer other than 200, sent as {"error": message}. */
    @SuppressWarnings("serial")
    private static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private ListingsServer(int port) throws IOException {
        try (InputStream in = ListingsServer.class.getResourceAsStream("listings.json")) {
            if (in == null) throw new IOException("listings.json is not on the class path");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement m : data.getAsJsonArray("matches")) matches.add(m.getAsJsonObject());
        matches.sort(Comparator.comparingInt((JsonObject m) -> m.get("day").getAsInt()).thenComparing(m -> str(m, "time")));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "listings-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static ListingsServer start(int port) throws IOException {
        ListingsServer server = new ListingsServer(port);
        server.http.start();
        return server;
    }

    /** The base address, "http://127.0.0.1:<port>". */
    public String getUrl() {
        return url;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The form fields of each POST to that script (e.g. "rateus"), in the order they came. */
    public synchronized List<Map<String, String>> getPosts(String script) {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> form : posts.getOrDefault(script, Collections.emptyList())) {
            copy.add(Collections.unmodifiableMap(new LinkedHashMap<>(form)));
        }
        return copy;
    }

    /**
     * What is stored for a user id, or null for an unknown one: "token", "countryId", "langId",
     * "teams" (followed team ids, comma-separated, in follow order) and one "notifications.<matchId>"
     * per match with chosen options (option ids, comma-separated).
     */
    public synchronized Map<String, String> getUser(String userId) {
        User user = users.get(userId);
        if (user == null) return null;
        Map<String, String> out = new LinkedHashMap<>();
        out.put("token", user.token);
        out.put("countryId", user.countryId);
        out.put("langId", user.langId);
        out.put("teams", String.join(",", user.teams));
        user.notifications.forEach((matchId, chosen) -> {
            if (!chosen.isEmpty()) out.put("notifications." + matchId, String.join(",", chosen));
        });
        return out;
    }

    public static void main(String[] args) throws IOException {
        ListingsServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.getUrl());
    }

    // region HTTP

    private void handle(HttpExchange exchange) throws IOException {
        calls.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if ("GET".equals(method) && path.matches("/img/[A-Za-z0-9_-]+\\.png")) {
                send(exchange, 200, "image/png", image(path.substring(5, path.length() - 4)));
                return;
            }
            String script = path.startsWith(SCRIPTS) && path.endsWith(".php") ? path.substring(SCRIPTS.length(), path.length() - 4) : "";
            // Closing the exchange before any answer drops the connection.
            if (dropped.contains(script)) return;
            JsonElement body;
            synchronized (this) {
                if ("GET".equals(method) && path.startsWith(API)) {
                    body = get(path.substring(API.length()), new Req(exchange.getRequestHeaders()));
                } else if ("POST".equals(method) && KNOWN_SCRIPTS.contains(script)) {
                    body = post(script, form(exchange), exchange.getRequestHeaders());
                } else {
                    throw new Fail(404, "Not found: " + method + " " + path);
                }
            }
            sendJson(exchange, 200, body);
        } catch (Fail e) {
            sendJson(exchange, e.status, obj("error", e.getMessage()));
        } catch (RuntimeException e) {
            sendJson(exchange, 500, obj("error", String.valueOf(e)));
        } finally {
            exchange.close();
            lastCallEnded = System.currentTimeMillis();
            calls.decrementAndGet();
        }
    }

    /** Whether no call is under way and none has ended for [millis]. */
    public boolean quietFor(long millis) {
        return calls.get() == 0 && System.currentTimeMillis() - lastCallEnded >= millis;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void sendJson(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A small PNG of one colour, the colour taken from the name; ad images are banner-shaped. */
    private byte[] image(String name) {
        return images.computeIfAbsent(name, n -> {
            int hash = n.hashCode() * 0x9E3779B1;
            int width = n.startsWith("ad_") ? 320 : 48, height = n.startsWith("ad_") ? 50 : 48;
            int[] pixels = new int[width * height];
            Arrays.fill(pixels, (hash ^ (hash >>> 15)) & 0xFFFFFF);
            BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            picture.setRGB(0, 0, width, height, pixels, 0, width);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(picture, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    // endregion

    // region GET calls

    private JsonObject get(String name, Req r) {
        JsonElement answer;
        switch (name) {
            case "regions": answer = regions(r); break;
            case "menu": answer = menu(r); break;
            case "all": answer = all(r); break;
            case "ontv": answer = onTv(r); break;
            case "details": answer = details(r); break;
            case "teamslist": answer = teamsList(r); break;
            case "team": answer = teamPage(r); break;
            case "about": answer = obj("img", img("about"), "text", array(text("about1", r), text("about2", r))); break;
            default: throw new Fail(404, "Unknown call: " + name);
        }
        JsonObject out = obj("data", answer,
                "beGambleAware", localized(data.getAsJsonObject("beGambleAware"), r),
                "additionalInfo", obj("langontvbut", text("tabOnTv", r), "langallbut", text("tabAll", r),
                        "langlivebut", text("tabLive", r), "livecount", String.valueOf(liveCount())));
        if ("ontv".equals(name) && "1".equals(r.headers.getFirst("Askforrateus"))) {
            out.add("RateUs", localized(data.getAsJsonObject("rateUs"), r));
        }
        return out;
    }

    private JsonArray regions(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("regions")) {
            JsonObject region = e.getAsJsonObject();
            out.add(obj("id", region.get("id"), "name", tr(region.get("name"), r), "imageUrl", img(str(region, "img")),
                    "defLang", region.get("defLang")));
        }
        return out;
    }

    private JsonObject menu(Req r) {
        JsonArray items = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("menu")) {
            JsonObject item = e.getAsJsonObject();
            items.add(obj("id", item.get("id"), "name", tr(item.get("name"), r),
                    "badgeCount", item.has("badge") ? String.valueOf(liveCount()) : "0", "posOrder", item.get("pos")));
        }
        return obj("appName", text("appName", r), "menu", items);
    }

    private JsonArray all(Req r) {
        String showDate = first(r.headers.getFirst("Showdate"), r.today.toString(), null);
        LocalDate date;
        try {
            date = LocalDate.parse(showDate);
        } catch (DateTimeParseException e) {
            throw new Fail(400, "Bad Showdate: " + showDate);
        }
        boolean liveOnly = "1".equals(r.headers.getFirst("Liveonly"));
        long day = ChronoUnit.DAYS.between(r.today, date);
        JsonArray leagues = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("leagues")) {
            JsonObject league = e.getAsJsonObject();
            JsonArray events = new JsonArray();
            for (JsonObject m : matches) {
                if (m.get("day").getAsLong() == day && str(m, "league").equals(str(league, "id")) && (!liveOnly || isLive(m))) {
                    events.add(event(m, r));
                }
            }
            if (events.size() > 0) {
                leagues.add(obj("imgUrl", img("league_" + str(league, "id")), "groupname", tr(league.get("name"), r), "events", events));
            }
        }
        return array(obj("livecount", String.valueOf(liveCount()), "liveOnly", liveOnly ? 1 : 0, "date", date.toString(),
                "noMatchesUrl", img("no_matches"), "noMatchesMsg", text("noLive", r), "leagues", leagues));
    }

    /** From today on, a group per day with its televised matches (channels of the user's region). */
    private JsonArray onTv(Req r) {
        DateTimeFormatter heading = DateTimeFormatter.ofPattern("dd.MM.yyyy | EEEE d MMMM", r.lang == 1 ? new Locale("bg") : Locale.ENGLISH);
        int lastDay = matches.get(matches.size() - 1).get("day").getAsInt();
        JsonArray out = new JsonArray();
        for (int day = 0; day <= lastDay; day++) {
            JsonArray events = new JsonArray();
            int count = 0;
            for (JsonObject m : matches) {
                if (m.get("day").getAsInt() != day) continue;
                count++;
                if (!tvs(m, r).isEmpty()) events.add(event(m, r));
            }
            if (events.size() > 0) {
                out.add(obj("dateString", r.today.plusDays(day).format(heading),
                        "allCount", String.format(text("allCount", r), count), "events", events));
            }
        }
        return out;
    }

    private JsonArray details(Req r) {
        JsonObject m = match(r.headers.getFirst("Matchid"));
        if (m == null) throw new Fail(404, text("noMatch", r));
        String team1 = teamName(str(m, "t1"), r);
        String team2 = teamName(str(m, "t2"), r);

        JsonObject tvs = new JsonObject();
        JsonArray tvNames = new JsonArray();
        tvs(m, r).forEach((id, tv) -> {
            tvs.addProperty(id, img("tv_" + id));
            tvNames.add(str(tv, "name"));
        });
        Set<String> chosen = r.user.notifications.getOrDefault(str(m, "id"), Collections.emptySet());
        JsonArray options = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("notifications")) {
            JsonObject option = e.getAsJsonObject();
            options.add(obj("name", tr(option.get("name"), r), "id", str(option, "id"),
                    "isChecked", chosen.contains(str(option, "id")), "isCheckable", !"finished".equals(str(m, "state"))));
        }
        JsonObject bell = obj("tvs", tvs, "tvDesc", tvNames, "tv", tvs.size() == 0 ? "" : tvs.entrySet().iterator().next().getValue(),
                "tvTitle", text("tvTitle", r), "isNotificationEnabled", !chosen.isEmpty(), "bellTitle", text("bellTitle", r),
                "notifWindow", options);

        JsonArray events = new JsonArray();
        for (JsonElement e : list(m, "events")) {
            JsonArray row = e.getAsJsonArray();
            events.add(obj("team", row.get(0), "player", row.get(3), "eventimg", img(row.get(2).getAsString()), "minute", row.get(1)));
        }
        JsonObject lineup = m.has("lineup") ? m.getAsJsonObject("lineup") : new JsonObject();
        JsonArray form = list(lineup, "form");
        JsonArray odds = new JsonArray();
        JsonArray bookies = data.getAsJsonArray("bookies");
        JsonArray matchOdds = list(m, "odds");
        for (int i = 0; i < matchOdds.size() && i < bookies.size(); i++) {
            JsonArray bets = matchOdds.get(i).getAsJsonArray();
            JsonObject odd = bookies.get(i).getAsJsonObject().deepCopy();
            odd.add("bet1", bets.get(0));
            odd.add("betx", bets.get(1));
            odd.add("bet2", bets.get(2));
            odds.add(odd);
        }
        List<JsonObject> sameDay = new ArrayList<>();
        for (JsonObject other : matches) {
            if (other != m && other.get("day").equals(m.get("day"))) sameDay.add(other);
        }
        JsonArray blocks = array(
                block(text("lastMatches", r), team1, "last", lastMatches(str(m, "t1"), m, 5), null, r),
                block(text("lastMatches", r), team2, "last", lastMatches(str(m, "t2"), m, 5), null, r),
                block(text("otherMatches", r), r.date(m, DATE), "other", sameDay, str(data, "otherMatchesAd"), r));

        return array(obj(
                "header", tr(league(str(m, "league")).get("name"), r) + " | " + r.date(m, DATE) + " " + str(m, "time"),
                "event", event(m, r),
                "tvAndBellInfo", bell,
                "matchEventsTitle1", team1, "matchEventsTitle2", team2,
                "matchEvents", events,
                "statistics", m.has("stats") ? statistics(m, r) : null,
                "matchLineUpTitle1", team1, "matchLineUpTitle2", team2,
                "matchLineUp", lineUp(list(lineup, "rows")),
                "matchLineUpFormation", obj("firstTeamEventFormation", form.size() > 0 ? form.get(0) : "",
                        "secondTeamEventFormation", form.size() > 1 ? form.get(1) : ""),
                "matchLineUpSubsTitle", text("substitutes", r),
                "matchLineUpSubs", lineUp(list(lineup, "subs")),
                "oddsTitle", text("odds", r), "odds", odds,
                "tablesTitle", text("standings", r), "tablesColumns", columns(r), "tables", tables(str(m, "league"), r),
                "matchTeamStats", blocks,
                "reportProblemShareMatchInfo", obj("reportProblemTitle", text("reportProblem", r),
                        "shareMatchTitle", text("shareMatch", r),
                        "reportProblemDialogTranslates", localized(data.getAsJsonObject("reportDialog"), r))));
    }

    /** Statistics rows, each with the home and away shares of the two values in percent. */
    private JsonObject statistics(JsonObject m, Req r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : list(m, "stats")) {
            JsonArray row = e.getAsJsonArray();
            int home = number(row.get(1).getAsString());
            int away = number(row.get(2).getAsString());
            int homeShare = home + away == 0 ? 0 : Math.round(100f * home / (home + away));
            rows.add(obj("statisticRowLineText", text(row.get(0).getAsString(), r),
                    "homeDisplayValue", row.get(1), "awayDisplayValue", row.get(2),
                    "statisticsGraphicItem", obj("homePercentage", homeShare, "awayPercentage", home + away == 0 ? 0 : 100 - homeShare)));
        }
        return obj("headerRow", text("statistics", r), "valuesRows", rows);
    }

    private static JsonArray lineUp(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            JsonArray row = e.getAsJsonArray();
            out.add(obj("firstTeamEventPlayerNumber", row.get(0), "firstTeamEventPlayer", row.get(1), "firstTeamSubInfo", row.get(2),
                    "secondTeamEventPlayerNumber", row.get(3), "secondTeamEventPlayer", row.get(4), "secondTeamSubInfo", row.get(5)));
        }
        return out;
    }

    /** Without Teamscid the user's followed teams and all countries; with it that country's teams. */
    private JsonArray teamsList(Req r) {
        String countryId = r.headers.getFirst("Teamscid");
        JsonArray teams = new JsonArray();
        if (countryId == null) {
            for (String teamId : r.user.teams) teams.add(myTeam(teamId, r));
            JsonArray countries = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("countries")) {
                JsonObject country = e.getAsJsonObject();
                countries.add(obj("cid", str(country, "cid"), "name", tr(country.get("name"), r), "countryLogo", img(str(country, "img"))));
            }
            return array(obj("TeamTableTitle", text("myTeams", r), "CountryTableTitle", text("countries", r),
                    "teams", teams, "countries", countries));
        }
        boolean known = false;
        for (JsonElement e : data.getAsJsonArray("countries")) known |= str(e.getAsJsonObject(), "cid").equals(countryId);
        if (!known) throw new Fail(404, text("noCountry", r));
        for (String teamId : data.getAsJsonObject("teams").keySet()) {
            if (str(league(str(team(teamId), "league")), "country").equals(countryId)) teams.add(myTeam(teamId, r));
        }
        return array(obj("teams", teams));
    }

    private JsonObject myTeam(String teamId, Req r) {
        return obj("teamid", teamId, "team", teamName(teamId, r), "teamLogo", img("team_" + teamId));
    }

    private JsonArray teamPage(Req r) {
        String teamId = String.valueOf(r.headers.getFirst("TeamId"));
        JsonObject team = team(teamId);
        if (team == null) throw new Fail(404, text("noTeam", r));
        String name = teamName(teamId, r);
        List<JsonObject> next = new ArrayList<>();
        for (JsonObject m : matches) {
            if (plays(m, teamId) && !"finished".equals(str(m, "state"))) next.add(m);
        }
        JsonArray colors = data.getAsJsonArray("loadMoreColors");
        return array(obj("teamImage", img("team_" + teamId), "teamName", name,
                "teamFollowTitle", text("follow", r), "isTeamFollowed", r.user.teams.contains(teamId) ? "1" : "0",
                "adInfo", adInfo(str(data, "teamAd"), r),
                "teamFollowYes", text("yes", r), "teamFollowNo", text("no", r),
                "tablesTitle", text("standings", r), "tablesColumns", columns(r), "tables", tables(str(team, "league"), r),
                "matchTeamStats", array(
                        block(text("lastMatches", r), name, "last", lastMatches(teamId, null, Integer.MAX_VALUE), null, r),
                        block(text("nextMatches", r), name, "next", next, null, r)),
                "loadMore", text("loadMore", r), "loadMorecolor", colors.get(0), "loadMoretextcolor", colors.get(1)));
    }

    // endregion

    // region POST calls

    private JsonElement post(String script, Map<String, String> form, Headers headers) {
        posts.computeIfAbsent(script, k -> new ArrayList<>()).add(form);
        User user = user(first(form.get("Userid"), headers.getFirst("Userid"), "0"));
        String action = form.get("Action");
        switch (script) {
            case "fcmregister":
                if (action == null) return new JsonPrimitive(register(form.get("Token"), form.get("Oldtoken")));
                if (form.get("Token") != null) user.token = form.get("Token");
                break;
            case "countryregister":
                if (!"change".equals(action)) return obj("data", array(obj("coutryId", user.countryId, "langid", user.langId)));
                user.countryId = first(form.get("Country_id"), user.countryId, "0");
                user.langId = first(form.get("Lang_id"), user.langId, "0");
                break;
            case "followteam":
                String teamId = form.get("Teamid");
                if (teamId == null || team(teamId) == null) throw new Fail(404, "No such team: " + teamId);
                if ("ClickedOn".equals(action)) user.teams.add(teamId);
                else if ("ClickedOff".equals(action)) user.teams.remove(teamId);
                else throw new Fail(400, "Unknown Action: " + action);
                break;
            case "savenotifications":
                JsonObject m = match(form.get("Matchid"));
                if (m == null) throw new Fail(404, "No such match: " + form.get("Matchid"));
                Set<String> chosen = new TreeSet<>();
                form.forEach((key, value) -> {
                    if (key.startsWith("rem") && "1".equals(value)) chosen.add(key.substring(3));
                });
                user.notifications.put(str(m, "id"), chosen);
                break;
            default:
                break;
        }
        return obj("success", true);
    }

    /** A known old token or token keeps its user id; a new token gets a new one. */
    private String register(String token, String oldToken) {
        if (token == null || token.isEmpty()) throw new Fail(400, "Token missing");
        String userId = oldToken == null ? null : userIdsByToken.get(oldToken);
        if (userId == null) userId = userIdsByToken.get(token);
        if (userId == null) userId = String.valueOf(++lastUserId);
        userIdsByToken.put(token, userId);
        user(userId).token = token;
        return userId;
    }

    private User user(String userId) {
        return users.computeIfAbsent(userId, k -> new User());
    }

    // endregion

    // region Building blocks

    private JsonObject event(JsonObject m, Req r) {
        String state = str(m, "state");
        Map<String, JsonObject> tvs = tvs(m, r);
        JsonArray tvNames = new JsonArray();
        tvs.values().forEach(tv -> tvNames.add(str(tv, "name")));
        String tvImage = tvs.isEmpty() ? "" : img("tv_" + tvs.keySet().iterator().next());
        return obj("id", m.get("id"), "team1Id", m.get("t1"), "team2Id", m.get("t2"),
                "leagueImgUrl", img("league_" + str(m, "league")),
                "team1", teamName(str(m, "t1"), r), "team2", teamName(str(m, "t2"), r),
                "tvImgUrl", tvImage, "tvDesc", tvNames, "tvCount", tvs.size(),
                "startTime", str(m, "time"),
                "isFinished", "finished".equals(state) ? 1 : 0, "isLive", isLive(m) ? 1 : 0,
                "score", m.has("score") ? str(m, "score") : "-:-",
                "time", isLive(m) ? str(m, "minute") : str(m, "time"),
                "HTscore", str(m, "ht"), "ftScore", str(m, "ft"),
                "hasTv", tvs.isEmpty() ? 0 : 1,
                "teamLogo1", img("team_" + str(m, "t1")), "teamLogo2", img("team_" + str(m, "t2")),
                "tvMainlogo", tvImage,
                "postponed", "postponed".equals(state) ? 1 : 0,
                "extraInfo", "postponed".equals(state) ? text("postponed", r) : str(m, "extra"),
                "adInfo", adInfo(str(m, "ad"), r),
                "isNotificationEnabled", r.user.notified(str(m, "id")));
    }

    /** A matchTeamStats block: titles, its matches as rows, and an ad when one is named. */
    private JsonObject block(String title1, String title2, String type, List<JsonObject> list, String ad, Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject m : list) {
            String state = str(m, "state");
            rows.add(obj("id", m.get("id"), "team1", teamName(str(m, "t1"), r), "team2", teamName(str(m, "t2"), r),
                    "date", r.date(m, SHORT_DATE), "imgUrl", img("league_" + str(m, "league")),
                    "score", m.has("score") ? str(m, "score") : "-:-",
                    "time", isLive(m) ? str(m, "minute") + "'" : "postponed".equals(state) ? text("postponed", r) : str(m, "time"),
                    "isFinished", "finished".equals(state) ? 1 : 0, "isLive", isLive(m) ? 1 : 0));
        }
        return obj("statsTitle1", title1, "statsTitle2", title2, "statsType", type, "matches", rows, "adInfo", adInfo(ad, r));
    }

    /** The team's finished matches, newest first, leaving out one match. */
    private List<JsonObject> lastMatches(String teamId, JsonObject except, int limit) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = matches.size() - 1; i >= 0 && out.size() < limit; i--) {
            JsonObject m = matches.get(i);
            if (m != except && plays(m, teamId) && "finished".equals(str(m, "state"))) out.add(m);
        }
        return out;
    }

    private JsonObject columns(Req r) {
        return obj("teamid", null, "pos", "#", "tn", text("colTeam", r), "pl", text("colPl", r), "gd", text("colGd", r),
                "pts", text("colPts", r), "bgclr", "");
    }

    /** The league's table as one group named after the league; rows carry their zone colour, if any. */
    private JsonArray tables(String leagueId, Req r) {
        JsonObject league = league(leagueId);
        JsonArray stats = new JsonArray();
        for (JsonElement e : league.getAsJsonArray("table")) {
            JsonArray row = e.getAsJsonArray();
            stats.add(obj("teamid", row.get(0).getAsString(), "pos", String.valueOf(stats.size() + 1),
                    "tn", teamName(row.get(0).getAsString(), r), "pl", row.get(1).getAsString(), "gd", row.get(2),
                    "pts", row.get(3).getAsString(), "bgclr", row.size() > 4 ? row.get(4) : ""));
        }
        return array(obj("groupname", tr(league.get("name"), r), "stats", stats));
    }

    /** The ad named in the data, or null when none is named or the user has removed ads. */
    private JsonObject adInfo(String name, Req r) {
        if (r.noAds || name == null || name.isEmpty()) return null;
        JsonObject ad = data.getAsJsonObject("ads").getAsJsonObject(name);
        JsonObject out = obj("adType", ad.get("adType"));
        if (ad.has("img")) out.addProperty("imageUrl", img(str(ad, "img")));
        if (ad.has("redirectUrl")) out.add("redirectUrl", ad.get("redirectUrl"));
        if (ad.has("adText")) out.addProperty("adText", tr(ad.get("adText"), r));
        return out;
    }

    /** The match's TV channels of the request's region, by channel id, in the match's order. */
    private Map<String, JsonObject> tvs(JsonObject m, Req r) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonElement id : list(m, "tvs")) {
            JsonObject tv = data.getAsJsonObject("tvs").getAsJsonObject(id.getAsString());
            if (str(tv, "region").equals(r.region)) out.put(id.getAsString(), tv);
        }
        return out;
    }

    /** Today's live matches. */
    private int liveCount() {
        int count = 0;
        for (JsonObject m : matches) {
            if (m.get("day").getAsInt() == 0 && isLive(m)) count++;
        }
        return count;
    }

    private JsonObject match(String id) {
        for (JsonObject m : matches) {
            if (str(m, "id").equals(id)) return m;
        }
        return null;
    }

    private JsonObject team(String id) {
        JsonElement team = data.getAsJsonObject("teams").get(id);
        return team == null ? null : team.getAsJsonObject();
    }

    private JsonObject league(String id) {
        for (JsonElement e : data.getAsJsonArray("leagues")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        throw new IllegalStateException("No league " + id + " in listings.json");
    }

    private String teamName(String id, Req r) {
        return tr(team(id).get("name"), r);
    }

    private static boolean plays(JsonObject m, String teamId) {
        return str(m, "t1").equals(teamId) || str(m, "t2").equals(teamId);
    }

    private static boolean isLive(JsonObject m) {
        return "live".equals(str(m, "state"));
    }

    private String text(String key, Req r) {
        return tr(data.getAsJsonObject("texts").get(key), r);
    }

    /** A copy of the object with each [en, bg] pair replaced by the text of the request's language. */
    private static JsonObject localized(JsonObject source, Req r) {
        JsonObject out = new JsonObject();
        source.entrySet().forEach(e -> out.addProperty(e.getKey(), tr(e.getValue(), r)));
        return out;
    }

    /** A plain string, or from an [en, bg] pair the one of the request's language. */
    private static String tr(JsonElement value, Req r) {
        return value.isJsonArray() ? value.getAsJsonArray().get(r.lang).getAsString() : value.getAsString();
    }

    private String img(String name) {
        return url + "/img/" + name + ".png";
    }

    /** A JSON object from key, value pairs; a value is a JsonElement, String, Number, Boolean or null. */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            o.add((String) pairs[i], value == null ? JsonNull.INSTANCE
                    : value instanceof JsonElement ? (JsonElement) value
                    : value instanceof Number ? new JsonPrimitive((Number) value)
                    : value instanceof Boolean ? new JsonPrimitive((Boolean) value)
                    : new JsonPrimitive(value.toString()));
        }
        return o;
    }

    private static JsonArray array(Object... items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(item instanceof JsonElement ? (JsonElement) item : new JsonPrimitive(item.toString()));
        return a;
    }

    private static String str(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonArray list(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static int number(String text) {
        String digits = text.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** The first value that is set: a, or b unless empty or "0", or else c. */
    private static String first(String a, String b, String c) {
        if (a != null && !a.isEmpty()) return a;
        return b != null && !b.isEmpty() && !"0".equals(b) ? b : c;
    }

    // endregion
}
