// Stand-in for the app's backend (NOT the real server): one row of routes.tsv, parsed and matched.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A route row: path, operation (+ options), collection, auth, shape (the notes column is for readers). See routes.tsv for the format.
 * Operation options (space separated after the operation name):
 *   mine | mine=F        only rows whose userId (or F) is the caller's user id (same as where:userId=$user)
 *   where:F=V            fixed filter; V may be $user (caller's id) or $now
 *   set:F=V              field written by create/update (V may be $user / $user.F / $now / empty)
 *   param:A=B            request param A is read as B (e.g. param:dictValue=keyType, param:feedbackId=id)
 *   filter:A,B           only these params filter rows (default: every param that names a field of the rows)
 *   desc                 newest first
 *   msg:TEXT             success message instead of "success" (no spaces)
 *   sort:F               rows ordered by field F (numbers as numbers), before desc
 *   like:A               request param A matches when the row's A contains it (search text)
 *   bykey:F              the key named by the request's keyId (collection keys) gives F: rows must have that F
 */
final class Route {
    static final List<String> OPS = Arrays.asList("list", "get", "create", "update", "delete", "seed", "count",
            "sms", "register", "login", "updatePassword", "upload", "sortKeys", "unread", "homeSections",
            "addKey", "updateKey", "applyKey", "resolveApply", "assignKey", "grants", "retractKey", "keyDict", "brushFace", "myCommunities",
            "notice", "dropNotice",
            "payOrder", "payStatus", "payRecords", "agreePayment", "addRepair", "fees",
            "updateUser", "latest",
            "searchUser", "addFriend", "friendApplies", "agreeFriend", "delFriend",
            "carService", "auditVehicle", "applyDetail",
            "cardBag", "agentApply", "saveAddress",
            "goodsDetail", "cartAdd", "cartCount", "cartList", "cartChecked", "orderSubmit", "orderList", "orderDetail",
            "leave", "records", "recipes", "addressBook", "garden", "schedule", "achievement", "classNews", "circle", "badge", "trajectory");
    static final List<String> SHAPES = Arrays.asList("none", "object", "array", "rows", "data", "scalar", "login", "url");

    final String path, op, collection, shape;
    final boolean auth;
    final Map<String, String> where = new LinkedHashMap<String, String>();
    final Map<String, String> set = new LinkedHashMap<String, String>();
    final Map<String, String> rename = new LinkedHashMap<String, String>();
    Set<String> filter;          // null = any param naming a row field
    boolean desc;
    String msg = "success", sort;
    final Set<String> like = new LinkedHashSet<String>(), byKey = new LinkedHashSet<String>();
    private final Pattern pattern;    // null for a plain path
    private final List<String> names = new ArrayList<String>();

    Route(String[] c, int line) {
        path = c[0].trim();
        String[] op = col(c, 1).split("\\s+");
        this.op = op[0];
        collection = col(c, 2);
        auth = !col(c, 3).equalsIgnoreCase("no");
        shape = col(c, 4).isEmpty() ? "none" : col(c, 4);
        if (!OPS.contains(this.op)) throw bad(line, "unknown operation '" + this.op + "'");
        if (!SHAPES.contains(shape)) throw bad(line, "unknown shape '" + shape + "'");
        for (int i = 1; i < op.length; i++) option(op[i], line);
        if (path.contains("{")) {
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuilder re = new StringBuilder();
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            pattern = Pattern.compile(re.append(Pattern.quote(path.substring(last))).toString());
        } else {
            pattern = null;
        }
    }

    private void option(String o, int line) {
        int colon = o.indexOf(':');
        String kind = colon < 0 ? o : o.substring(0, colon), rest = colon < 0 ? "" : o.substring(colon + 1);
        if (kind.equals("desc")) desc = true;
        else if (kind.equals("mine")) where.put("userId", "$user");
        else if (kind.startsWith("mine=")) where.put(kind.substring(5), "$user");
        else if (kind.equals("msg")) msg = rest;
        else if (kind.equals("sort")) sort = rest;
        else if (kind.equals("like")) like.addAll(Arrays.asList(rest.split(",")));
        else if (kind.equals("bykey")) byKey.addAll(Arrays.asList(rest.split(",")));
        else if (kind.equals("filter")) filter = new LinkedHashSet<String>(Arrays.asList(rest.split(",")));
        else if (kind.equals("where") || kind.equals("set") || kind.equals("param")) {
            int eq = rest.indexOf('=');
            if (eq <= 0) throw bad(line, "option '" + o + "' needs NAME=VALUE");
            Map<String, String> m = kind.equals("where") ? where : kind.equals("set") ? set : rename;
            m.put(rest.substring(0, eq), rest.substring(eq + 1));
        } else throw bad(line, "unknown option '" + o + "'");
    }

    /** Path-parameter values when this route serves {@code p}, else null. */
    Map<String, String> match(String p) {
        Map<String, String> caps = new LinkedHashMap<String, String>();
        if (pattern == null) return path.equals(p) ? caps : null;
        Matcher m = pattern.matcher(p);
        if (!m.matches()) return null;
        for (int i = 0; i < names.size(); i++) caps.put(names.get(i), m.group(i + 1));
        return caps;
    }

    boolean isPattern() {
        return pattern != null;
    }

    /** Parses routes.tsv: tab separated, '#' comments and the header row ("path ...") skipped. */
    static List<Route> load(String tsv) {
        List<Route> out = new ArrayList<Route>();
        Set<String> seen = new LinkedHashSet<String>();
        String[] lines = tsv.split("\r?\n");
        for (int i = 0; i < lines.length; i++) {
            String l = lines[i];
            if (l.trim().isEmpty() || l.startsWith("#") || l.startsWith("path\t")) continue;
            Route r = new Route(l.split("\t", -1), i + 1);
            if (!seen.add(r.path)) throw bad(i + 1, "duplicate path " + r.path);
            out.add(r);
        }
        return out;
    }

    private static String col(String[] c, int i) {
        return i < c.length ? c[i].trim() : "";
    }

    private static IllegalStateException bad(int line, String what) {
        return new IllegalStateException("routes.tsv line " + line + ": " + what);
    }
}
